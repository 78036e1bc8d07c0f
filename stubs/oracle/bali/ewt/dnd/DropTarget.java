// Stand-in for the outside Swing toolkit class oracle.bali.ewt.dnd.DropTarget: a small working replacement on Swing (java.awt.dnd).
package oracle.bali.ewt.dnd;

import java.awt.Component;

/**
 * Makes a component accept drops and tells a toolkit drop target listener.
 */
public class DropTarget
{
  public DropTarget(Component c, final DropTargetListener listener)
  {
    m_target = new java.awt.dnd.DropTarget(c, new java.awt.dnd.DropTargetListener()
    {
      public void dragEnter(java.awt.dnd.DropTargetDragEvent e) { listener.dragEnter(new DropTargetDragEvent(e)); }
      public void dragOver(java.awt.dnd.DropTargetDragEvent e) { listener.dragOver(new DropTargetDragEvent(e)); }
      public void dropActionChanged(java.awt.dnd.DropTargetDragEvent e) { listener.dropActionChanged(new DropTargetDragEvent(e)); }
      public void dragExit(java.awt.dnd.DropTargetEvent e) { listener.dragExit(new DropTargetEvent(e)); }
      public void drop(java.awt.dnd.DropTargetDropEvent e) { listener.drop(new DropTargetDropEvent(e)); }
    });
  }

  private final java.awt.dnd.DropTarget m_target;
}
