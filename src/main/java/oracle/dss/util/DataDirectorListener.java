package oracle.dss.util;

import java.util.EventListener;

/**
 * Told by a DataDirector about new and changed data.
 */
public interface DataDirectorListener extends EventListener
{
  /**
   * A whole new set of data is available (or, type PENDING, a change has begun).
   */
  public void dataAvailable(DataAvailableEvent event);

  /**
   * The data has changed.
   */
  public void dataChanged(DataChangedEvent event);

  /**
   * Data shown as WaitData has arrived.
   */
  public void waitDataAvailable(WaitDataAvailableEvent event);
}
