package oracle.dss.dataView;

import java.util.EventListener;

/**
 * Receives a view event: a key pressed, released or typed on a component of the view. The event carries the component's handle and the input event.
 */
public interface ViewKeyListener extends EventListener
{
  /**
   * Called once for each key event on a view component.
   */
  public void viewKeyEvent(ControllerEvent e);
}
