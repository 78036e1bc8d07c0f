package oracle.dss.dataView;

import oracle.dss.util.DataComponentInfo;

/**
 * Handle of one data cell, by row and column of the data. In a graph the row is the series and
 * the column the group.
 */
public class DataComponentHandle extends ComponentHandle
{
  public DataComponentHandle(int id, String name, Object component, int row, int column)
  {
    super(id, name, component);
    // The cell position is stored as the base class's component info, which getRow and getColumn
    // cast back.
    m_componentInfo = new DataComponentInfo(row, column);
  }

  public DataComponentHandle(int id, String name, Object component, DataComponentInfo info)
  {
    super(id, name, component);
    // The info is kept as given; with a null info, getRow and getColumn throw.
    m_componentInfo = info;
  }

  public int getRow()
  {
    // Both constructors store a DataComponentInfo in m_componentInfo, and this cast relies on
    // that.
    return ((DataComponentInfo)m_componentInfo).getRow();
  }

  public int getColumn()
  {
    return ((DataComponentInfo)m_componentInfo).getColumn();
  }

  /**
   * @return the series of a graph data item (its data row)
   */
  public int getSeries()
  {
    return getRow();
  }

  /**
   * @return the group of a graph data item (its data column)
   */
  public int getGroup()
  {
    return getColumn();
  }
}
