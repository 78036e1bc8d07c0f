package oracle.dss.dataView;

/**
 * Handle of a graph component that belongs to one series (a legend marker, a series line ...).
 */
public class SeriesComponentHandle extends ComponentHandle
{
  /**
   * Kept in a field, not in component info like the row handles.
   */
  protected int m_series;

  public SeriesComponentHandle(int id, String name, Object component, int series)
  {
    super(id, name, component);
    m_series = series;
  }

  public int getSeries()
  {
    return m_series;
  }
}
