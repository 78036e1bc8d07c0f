package oracle.dss.table;

import oracle.dss.dataView.EdgeComponentHandle;

/**
 * Handle of one header cell of a Table: the edge (0 columns, 1 rows) and the
 * depth, the index of the column or row.
 */
public class TableEdgeComponentHandle extends EdgeComponentHandle
{
  public TableEdgeComponentHandle(int id, String name, Object component, TableEdgeComponentInfo info)
  {
    super(id, name, component, info);
  }

  public TableEdgeComponentHandle(int id, String name, Object component, int edge, int depth)
  {
    // In the adapter's drill requests, depth is the data column or row index taken from the table
    // model.
    this(id, name, component, new TableEdgeComponentInfo(edge, depth));
  }
}
