// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.dnd.DragSourceListener: a small working replacement on Swing (java.awt.dnd).
package oracle.bali.ewt.dnd;

import java.util.EventListener;

public interface DragSourceListener extends EventListener
{
  public void dragEnter(DragSourceDragEvent e);
  public void dragOver(DragSourceDragEvent e);
  public void dropActionChanged(DragSourceDragEvent e);
  public void dragExit(DragSourceEvent e);
  public void dragDropEnd(DragSourceDropEvent e);
}
