package oracle.dss.dataView;

import java.util.EventListener;

/**
 * Receives a view event: a mouse moved or dragged over a component of the view. The event carries the component's handle and the input event.
 */
public interface ViewMouseMotionListener extends EventListener
{
  /**
   * Called once for each mouse move or drag over a view component.
   */
  public void viewMouseMotionEvent(ControllerEvent e);
}
