/*
 * Keeps several column locations for one handle. The first one also becomes the base class's
 * single component info, which stays null for a null or empty array.
 */
package oracle.dss.dataView;

import oracle.dss.util.ColumnComponentInfo;

/**
 * Handle of a set of whole columns.
 */
public class ColumnRangeComponentHandle extends ComponentHandle
{
  protected ColumnComponentInfo[] m_locations;

  public ColumnRangeComponentHandle(int id, String name, Object component, ColumnComponentInfo[] locations)
  {
    super(id, name, component);
    m_locations = locations;
    if (locations != null && locations.length > 0)
      m_componentInfo = locations[0];
  }

  public ColumnComponentInfo[] getLocationList()
  {
    return m_locations;
  }
}
