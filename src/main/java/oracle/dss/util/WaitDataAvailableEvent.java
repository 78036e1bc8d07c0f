package oracle.dss.util;

import java.util.EventObject;

/**
 * Sent by a DataDirector when data that was still being fetched (and was shown as WaitData)
 * has arrived.
 */
public class WaitDataAvailableEvent extends EventObject
{
  protected DataAccess m_dataAccess = null;

  public WaitDataAvailableEvent(Object source, DataAccess dataAccess)
  {
    // A null source makes EventObject throw IllegalArgumentException; the DataAccess is kept as
    // given.
    super(source);
    m_dataAccess = dataAccess;
  }

  /**
   * @return the DataAccess to read the arrived data through
   */
  public DataAccess getDataAccess()
  {
    return m_dataAccess;
  }
}
