package oracle.dss.util;

/**
 * Returned in place of a value that is still being fetched. Views show its cell message
 * until a WaitDataAvailableEvent arrives.
 */
public class WaitData
{
  protected String m_cellMessage = null;

  public WaitData()
  {
    // Without a message the cell shows "..."; a null message is stored as given.
    this("...");
  }

  public WaitData(String cellMessage)
  {
    m_cellMessage = cellMessage;
  }

  /**
   * @return the text to show in a cell whose value is not there yet
   */
  public String getCellMessage()
  {
    return m_cellMessage;
  }
}
