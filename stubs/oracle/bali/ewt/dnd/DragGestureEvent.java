// Stand-in for the outside Swing toolkit class oracle.bali.ewt.dnd.DragGestureEvent: a small working replacement on Swing (java.awt.dnd).
package oracle.bali.ewt.dnd;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A recognized drag gesture; starts the drag with a toolkit drag source listener.
 */
public class DragGestureEvent extends java.awt.dnd.DragGestureEvent
{
  public DragGestureEvent(java.awt.dnd.DragGestureEvent e)
  {
    super(e.getSourceAsDragGestureRecognizer(), e.getDragAction(), e.getDragOrigin(), _events(e));
  }

  private static java.util.List _events(java.awt.dnd.DragGestureEvent e)
  {
    ArrayList list = new ArrayList();
    for (Iterator it = e.iterator(); it.hasNext();)
      list.add(it.next());
    return list;
  }

  public void startDrag(Cursor cursor, Image image, Point offset, Transferable transferable,
                        final DragSourceListener listener)
  {
    startDrag(cursor, image, offset, transferable, new java.awt.dnd.DragSourceListener()
    {
      public void dragEnter(java.awt.dnd.DragSourceDragEvent e) { listener.dragEnter(new DragSourceDragEvent(e)); }
      public void dragOver(java.awt.dnd.DragSourceDragEvent e) { listener.dragOver(new DragSourceDragEvent(e)); }
      public void dropActionChanged(java.awt.dnd.DragSourceDragEvent e) { listener.dropActionChanged(new DragSourceDragEvent(e)); }
      public void dragExit(java.awt.dnd.DragSourceEvent e) { listener.dragExit(new DragSourceEvent(e)); }
      public void dragDropEnd(java.awt.dnd.DragSourceDropEvent e) { listener.dragDropEnd(new DragSourceDropEvent(e)); }
    });
  }
}
