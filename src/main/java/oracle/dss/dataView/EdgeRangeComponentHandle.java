package oracle.dss.dataView;

import oracle.dss.util.EdgeComponentInfo;

/**
 * Handle of a set of header cells.
 */
public class EdgeRangeComponentHandle extends ComponentHandle
{
  protected EdgeComponentInfo[] m_locations;

  public EdgeRangeComponentHandle(int id, String name, Object component, EdgeComponentInfo[] locations)
  {
    super(id, name, component);
    m_locations = locations;
    // The first location stands for the range; with no locations the component info is not set
    // here.
    if (locations != null && locations.length > 0)
      m_componentInfo = locations[0];
  }

  /**
   * @return the header cells of the range
   */
  public EdgeComponentInfo[] getLocationList()
  {
    return m_locations;
  }
}
