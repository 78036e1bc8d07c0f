// Stand-in for the outside Swing toolkit class oracle.bali.ewt.pivot.PivotTableSelection: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import oracle.bali.ewt.selection.TwoDSelection;

/**
 * The selections of a pivot table: of its data grid and of the grids of its row and column pivot
 * headers.
 */
public class PivotTableSelection
{
  public PivotTableSelection(TwoDSelection gridSelection, TwoDSelection rowSelection,
                             TwoDSelection columnSelection)
  {
    m_grid = (gridSelection == null) ? new TwoDSelection() : gridSelection;
    m_row = (rowSelection == null) ? new TwoDSelection() : rowSelection;
    m_column = (columnSelection == null) ? new TwoDSelection() : columnSelection;
  }

  public TwoDSelection getGridSelection()
  {
    return m_grid;
  }

  /** The selection in the row pivot header's grid. */
  public TwoDSelection getRowSelection()
  {
    return m_row;
  }

  /** The selection in the column pivot header's grid. */
  public TwoDSelection getColumnSelection()
  {
    return m_column;
  }

  private final TwoDSelection m_grid;
  private final TwoDSelection m_row;
  private final TwoDSelection m_column;
}
