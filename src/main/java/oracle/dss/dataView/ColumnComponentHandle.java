package oracle.dss.dataView;

import oracle.dss.util.ColumnComponentInfo;

/**
 * Handle of one whole column (of the data, or of a header grid for the grabbers).
 */
public class ColumnComponentHandle extends ComponentHandle
{
  public ColumnComponentHandle(int id, String name, Object component, int column)
  {
    super(id, name, component);
    // getColumn casts m_componentInfo back to ColumnComponentInfo, so it must stay one.
    m_componentInfo = new ColumnComponentInfo(column);
  }

  public int getColumn()
  {
    return ((ColumnComponentInfo)m_componentInfo).getColumn();
  }
}
