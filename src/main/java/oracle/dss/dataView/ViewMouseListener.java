package oracle.dss.dataView;

import java.util.EventListener;

/**
 * Receives a view event: a mouse pressed, released, clicked, entered or exited on a component of the view. The event carries the component's handle and the input event.
 */
public interface ViewMouseListener extends EventListener
{
  /**
   * Called once for each mouse event on a view component.
   */
  public void viewMouseEvent(ControllerEvent e);
}
