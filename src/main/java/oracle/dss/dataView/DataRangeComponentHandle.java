package oracle.dss.dataView;

import oracle.dss.util.DataComponentInfo;

/**
 * Handle of a set of data cells.
 */
public class DataRangeComponentHandle extends ComponentHandle
{
  protected DataComponentInfo[] m_locations;

  public DataRangeComponentHandle(int id, String name, Object component, DataComponentInfo[] locations)
  {
    super(id, name, component);
    m_locations = locations;
    // The first cell stands for the whole range as its component info; a null or empty list leaves
    // it unset.
    if (locations != null && locations.length > 0)
      m_componentInfo = locations[0];
  }

  /**
   * @return the cells of the range
   */
  public DataComponentInfo[] getLocationList()
  {
    return m_locations;
  }
}
