// Stand-in for the outside Swing toolkit class oracle.bali.ewt.dnd.DragSourceDragEvent: a small working replacement on Swing (java.awt.dnd).
package oracle.bali.ewt.dnd;

public class DragSourceDragEvent extends java.awt.dnd.DragSourceDragEvent
{
  public DragSourceDragEvent(java.awt.dnd.DragSourceDragEvent e)
  {
    super(e.getDragSourceContext(), e.getUserAction(), e.getTargetActions(), e.getGestureModifiers());
  }
}
