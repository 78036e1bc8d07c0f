package oracle.dss.dataView;

import oracle.dss.util.RowComponentInfo;

/**
 * Handle of one whole row (of the data, or of a header grid for the grabbers).
 */
public class RowComponentHandle extends ComponentHandle
{
  /**
   * The row is kept in a RowComponentInfo that getRow reads back.
   */
  public RowComponentHandle(int id, String name, Object component, int row)
  {
    super(id, name, component);
    m_componentInfo = new RowComponentInfo(row);
  }

  /**
   * The constructor stored the info as a RowComponentInfo.
   */
  public int getRow()
  {
    return ((RowComponentInfo)m_componentInfo).getRow();
  }
}
