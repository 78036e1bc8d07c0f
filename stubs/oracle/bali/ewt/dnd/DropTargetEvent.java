// Stand-in for the outside Swing toolkit class oracle.bali.ewt.dnd.DropTargetEvent: a small working replacement on Swing (java.awt.dnd).
package oracle.bali.ewt.dnd;

public class DropTargetEvent extends java.awt.dnd.DropTargetEvent
{
  public DropTargetEvent(java.awt.dnd.DropTargetEvent e)
  {
    super(e.getDropTargetContext());
  }
}
