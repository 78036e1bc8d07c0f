package oracle.dss.table;

import oracle.dss.dataView.DataviewEvent;

/**
 * Carries a request for more rows: how many rows the table shows and how many to fetch.
 * A listener refuses the request by consuming the event.
 */
public class IncrementalFetchEvent extends DataviewEvent
{
  /**
   * Stored unchecked, so a zero or negative increment is passed on as given.
   */
  public IncrementalFetchEvent(Object source, int numRowsInView, int fetchIncrement)
  {
    super(source);
    m_numRowsInView = numRowsInView;
    m_fetchIncrement = fetchIncrement;
  }

  public int getNumRowsInView()
  {
    return m_numRowsInView;
  }

  public int getFetchIncrement()
  {
    return m_fetchIncrement;
  }

  public void consume()
  {
    // No method clears the flag, so a refusal cannot be undone.
    m_consumed = true;
  }

  public boolean isConsumed()
  {
    return m_consumed;
  }

  private int m_numRowsInView;
  private int m_fetchIncrement;
  private boolean m_consumed = false;
}
