package oracle.dss.dataView;

import java.util.EventListener;

/**
 * Receives a view event: a component of the view that gained or lost the focus. The event carries the component's handle and the input event.
 */
public interface ViewFocusListener extends EventListener
{
  /**
   * Called once for each focus gain or loss on a view component.
   */
  public void viewFocusEvent(ControllerEvent e);
}
