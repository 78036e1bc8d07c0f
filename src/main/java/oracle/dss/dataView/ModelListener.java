package oracle.dss.dataView;

/**
 * Receives the data events of a Model: new data, changed data and data that was waited for.
 */
public interface ModelListener extends java.util.EventListener
{
  /**
   * ModelAdapter tells its model listeners in the reverse order of adding.
   */
  public void modelDataAvailable(oracle.dss.util.DataAvailableEvent e);

  public void modelDataChanged(oracle.dss.util.DataChangedEvent e);

  public void modelWaitDataAvailable(oracle.dss.util.WaitDataAvailableEvent e);
}
