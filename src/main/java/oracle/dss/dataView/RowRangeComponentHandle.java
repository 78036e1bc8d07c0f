/*
 * Handle for several whole rows. The first location also serves as the handle's single component
 * info.
 */
package oracle.dss.dataView;

import oracle.dss.util.RowComponentInfo;

/**
 * Handle of a set of whole rows.
 */
public class RowRangeComponentHandle extends ComponentHandle
{
  protected RowComponentInfo[] m_locations;

  public RowRangeComponentHandle(int id, String name, Object component, RowComponentInfo[] locations)
  {
    super(id, name, component);
    m_locations = locations;
    // With a null or empty array, m_componentInfo keeps whatever the superclass set.
    if (locations != null && locations.length > 0)
      m_componentInfo = locations[0];
  }

  public RowComponentInfo[] getLocationList()
  {
    return m_locations;
  }
}
