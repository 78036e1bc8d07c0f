package oracle.dss.table;

import oracle.dss.dataView.EdgeRangeComponentHandle;

/**
 * Handle of several header cells of a Table.
 */
public class TableEdgeRangeComponentHandle extends EdgeRangeComponentHandle
{
  /**
   * One TableEdgeComponentInfo per header cell, each with its own edge and depth.
   */
  public TableEdgeRangeComponentHandle(int id, String name, Object component, TableEdgeComponentInfo[] locations)
  {
    super(id, name, component, locations);
  }
}
