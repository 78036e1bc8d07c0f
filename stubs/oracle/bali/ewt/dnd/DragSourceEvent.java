// Stand-in for the outside Swing toolkit class oracle.bali.ewt.dnd.DragSourceEvent: a small working replacement on Swing (java.awt.dnd).
package oracle.bali.ewt.dnd;

public class DragSourceEvent extends java.awt.dnd.DragSourceEvent
{
  public DragSourceEvent(java.awt.dnd.DragSourceEvent e)
  {
    super(e.getDragSourceContext());
  }
}
