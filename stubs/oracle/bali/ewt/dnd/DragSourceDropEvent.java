// Stand-in for the outside Swing toolkit class oracle.bali.ewt.dnd.DragSourceDropEvent: a small working replacement on Swing (java.awt.dnd).
package oracle.bali.ewt.dnd;

public class DragSourceDropEvent extends java.awt.dnd.DragSourceDropEvent
{
  public DragSourceDropEvent(java.awt.dnd.DragSourceDropEvent e)
  {
    super(e.getDragSourceContext(), e.getDropAction(), e.getDropSuccess());
  }
}
