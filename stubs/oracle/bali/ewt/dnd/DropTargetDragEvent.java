// Stand-in for the outside Swing toolkit class oracle.bali.ewt.dnd.DropTargetDragEvent: a small working replacement on Swing (java.awt.dnd).
package oracle.bali.ewt.dnd;

public class DropTargetDragEvent extends java.awt.dnd.DropTargetDragEvent
{
  public DropTargetDragEvent(java.awt.dnd.DropTargetDragEvent e)
  {
    super(e.getDropTargetContext(), e.getLocation(), e.getDropAction(), e.getSourceActions());
  }
}
