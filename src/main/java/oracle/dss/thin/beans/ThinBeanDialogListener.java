package oracle.dss.thin.beans;

import java.util.EventListener;

/**
 * Listens to a dialog bean: it is told when the dialog is opened (its init event arrives), so
 * that the page can show the dialog.
 */
public interface ThinBeanDialogListener extends EventListener
{
  /**
   * The dialog received its init event.
   * @param event the init event
   */
  public void handleInitEvent(InitEvent event);
}
