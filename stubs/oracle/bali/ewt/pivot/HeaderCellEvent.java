// Stand-in for the outside Swing toolkit's header cell events (package oracle.bali.ewt.pivot): a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import java.util.EventObject;

import oracle.bali.ewt.table.SpreadTable;

/**
 * A gesture on a cell (column, row) of a pivot header of the given orientation (0 column
 * header, 1 row header). The source is the table that fired it.
 */
public class HeaderCellEvent extends EventObject
{
  public HeaderCellEvent(Object source, int id, int orientation, int column, int row,
                         SpreadTable pivotHeader)
  {
    super(source);
    m_id = id;
    m_orientation = orientation;
    m_column = column;
    m_row = row;
    m_pivotHeader = pivotHeader;
  }

  public int getID()
  {
    return m_id;
  }

  public int getOrientation()
  {
    return m_orientation;
  }

  public int getColumn()
  {
    return m_column;
  }

  public int getRow()
  {
    return m_row;
  }

  /** The pivot header of the cell: the one of that orientation in the source pivot table. */
  public SpreadTable getPivotHeader()
  {
    if (m_pivotHeader != null)
      return m_pivotHeader;
    if (getSource() instanceof PivotTable)
      return ((PivotTable)getSource()).getPivotHeader(m_orientation);
    return (getSource() instanceof SpreadTable) ? (SpreadTable)getSource() : null;
  }

  private final int m_id;
  private final int m_orientation;
  private final int m_column;
  private final int m_row;
  private final SpreadTable m_pivotHeader;
}
