package oracle.dss.thin.beans.tools;

import java.util.EventListener;

/**
 * Listens to the events that view tools fire, such as the change of view type
 * ({@link ViewTypeChangedEvent}).
 */
public interface ViewToolListener extends EventListener
{
  /**
   * Called when a view tool fires an event.
   * @param event the event; its action names what happened, for example "bi_viewType"
   */
  public void handleViewToolEvent(ViewToolEvent event);
}
