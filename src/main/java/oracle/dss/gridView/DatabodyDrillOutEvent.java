package oracle.dss.gridView;

import oracle.dss.dataView.DataviewEvent;

/**
 * Carries the row and column of a drilled-out data cell.
 */
public class DatabodyDrillOutEvent extends DataviewEvent
{
  /**
   * The column comes before the row, as in databodyDrillOutGestureHappened; both replace the -1
   * the fields start with.
   */
  public DatabodyDrillOutEvent(Object source, int column, int row)
  {
    super(source);
    m_row = row;
    m_column = column;
  }

  public int getRow()
  {
    return m_row;
  }

  public int getColumn()
  {
    return m_column;
  }

  private int m_row = -1;
  private int m_column = -1;
}
