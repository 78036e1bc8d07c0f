// Stand-in for the outside Swing toolkit class oracle.bali.ewt.dnd.DragSource: a small working replacement on Swing (java.awt.dnd).
package oracle.bali.ewt.dnd;

import java.awt.Component;
import java.awt.dnd.DragGestureRecognizer;

/**
 * Starts drags: recognizes drag gestures on a component and tells a toolkit gesture listener.
 */
public class DragSource
{
  private DragSource()
  {
  }

  public static DragSource getDefaultDragSource()
  {
    return s_default;
  }

  public DragGestureRecognizer createDefaultDragGestureRecognizer(Component c, int actions,
                                                                  final DragGestureListener listener)
  {
    return java.awt.dnd.DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
      c, actions, new java.awt.dnd.DragGestureListener()
      {
        public void dragGestureRecognized(java.awt.dnd.DragGestureEvent e)
        {
          listener.dragGestureRecognized(new DragGestureEvent(e));
        }
      });
  }

  private static final DragSource s_default = new DragSource();
}
