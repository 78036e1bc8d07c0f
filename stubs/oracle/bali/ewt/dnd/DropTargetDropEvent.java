// Stand-in for the outside Swing toolkit class oracle.bali.ewt.dnd.DropTargetDropEvent: a small working replacement on Swing (java.awt.dnd).
package oracle.bali.ewt.dnd;

public class DropTargetDropEvent extends java.awt.dnd.DropTargetDropEvent
{
  public DropTargetDropEvent(java.awt.dnd.DropTargetDropEvent e)
  {
    super(e.getDropTargetContext(), e.getLocation(), e.getDropAction(), e.getSourceActions(),
          e.isLocalTransfer());
  }
}
