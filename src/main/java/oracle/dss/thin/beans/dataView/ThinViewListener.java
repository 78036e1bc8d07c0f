package oracle.dss.thin.beans.dataView;

import java.util.EventListener;

/**
 * Listens to the saving and the exporting of a thin view.
 */
public interface ThinViewListener extends EventListener
{
  /**
   * The view asks whether it may be saved.
   */
  public void saveConfirmationRequested(SaveEvent e);

  /**
   * The view is about to be saved.
   */
  public void saving(SaveEvent e);

  /**
   * The view was saved.
   */
  public void saved(SaveEvent e);

  /**
   * The view is about to be exported; a listener that exports it itself consumes the event.
   */
  public void viewExporting(ExportEvent e);

  /**
   * The view was exported.
   */
  public void viewExported(ExportEvent e);
}
