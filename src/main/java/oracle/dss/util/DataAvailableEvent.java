package oracle.dss.util;

import java.util.EventObject;

/**
 * Sent by a DataDirector when a whole new set of data is available (first fetch, new data
 * source, new maps). Type 1 (PENDING) says that a change has begun and more events follow, so
 * views stop repainting until an event of another type arrives.
 */
public class DataAvailableEvent extends EventObject
{
  /** New data is available. */
  public static final int AVAILABLE = 0;
  /** A change has begun; the data is not ready yet. */
  public static final int PENDING = 1;

  protected DataAccess m_dataAccess = null;
  protected int m_type = AVAILABLE;

  public DataAvailableEvent(Object source, DataAccess dataAccess)
  {
    // Without a type the event announces available data.
    this(source, dataAccess, AVAILABLE);
  }

  public DataAvailableEvent(Object source, DataAccess dataAccess, int type)
  {
    super(source);
    m_dataAccess = dataAccess;
    // Not checked against AVAILABLE and PENDING; views treat any type other than PENDING as the
    // end of a change.
    m_type = type;
  }

  /**
   * @return the DataAccess to read the new data through
   */
  public DataAccess getDataAccess()
  {
    return m_dataAccess;
  }

  /**
   * @return AVAILABLE or PENDING
   */
  public int getType()
  {
    return m_type;
  }
}
