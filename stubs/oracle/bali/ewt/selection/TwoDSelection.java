// Stand-in for the outside Swing toolkit class oracle.bali.ewt.selection.TwoDSelection: a small working replacement on Swing.
package oracle.bali.ewt.selection;

import java.util.ArrayList;

/**
 * A selection in a grid: whole rows, whole columns and rectangles of cells.
 */
public class TwoDSelection
{
  public TwoDSelection()
  {
  }

  public TwoDSelection(TwoDSelection copy)
  {
    if (copy != null)
      add(copy);
  }

  /** One cell. */
  public TwoDSelection(int column, int row)
  {
    addCellRange(new CellRange(new Cell(column, row), new Cell(column, row)));
  }

  /** A whole row (isRow) or a whole column. */
  public TwoDSelection(int index, boolean isRow)
  {
    if (isRow)
      m_rows.add(index);
    else
      m_columns.add(index);
  }

  /** Whole rows, whole columns and one cell. */
  public TwoDSelection(OneDSelection rows, OneDSelection columns, int column, int row)
  {
    m_rows.add(rows);
    m_columns.add(columns);
    addCellRange(new CellRange(new Cell(column, row), new Cell(column, row)));
  }

  public TwoDSelection(OneDSelection rows, OneDSelection columns, CellRange[] ranges)
  {
    m_rows.add(rows);
    m_columns.add(columns);
    if (ranges != null)
      for (int i = 0; i < ranges.length; i++)
        addCellRange(ranges[i]);
  }

  public void addCellRange(CellRange range)
  {
    m_ranges.add(range);
  }

  /** Adds everything the other selection holds. */
  public void add(TwoDSelection other)
  {
    m_rows.add(other.m_rows);
    m_columns.add(other.m_columns);
    m_ranges.addAll(other.m_ranges);
  }

  public OneDSelection getRowSelection()
  {
    return m_rows;
  }

  public OneDSelection getColumnSelection()
  {
    return m_columns;
  }

  /** @return the selected cell ranges, or null when no range is selected */
  public CellRange[] getCellRanges()
  {
    if (m_ranges.isEmpty())
      return null;
    return (CellRange[])m_ranges.toArray(new CellRange[m_ranges.size()]);
  }

  public boolean containsCell(int column, int row)
  {
    if (m_rows.contains(row) || m_columns.contains(column))
      return true;
    for (int i = 0; i < m_ranges.size(); i++)
      if (((CellRange)m_ranges.get(i)).contains(column, row))
        return true;
    return false;
  }

  public boolean isEmpty()
  {
    return m_rows.isEmpty() && m_columns.isEmpty() && m_ranges.isEmpty();
  }

  /**
   * The cell a selection of cells starts from: the anchor of its last range (the one cell of a
   * one-cell selection); null when whole rows or columns or no cells are selected.
   */
  public Cell getSingleCell()
  {
    if (!m_rows.isEmpty() || !m_columns.isEmpty() || m_ranges.isEmpty())
      return null;
    Cell a = ((CellRange)m_ranges.get(m_ranges.size() - 1)).getAnchor();
    return new Cell(a.column, a.row);
  }

  private final OneDSelection m_rows = new OneDSelection();
  private final OneDSelection m_columns = new OneDSelection();
  private final ArrayList m_ranges = new ArrayList();
}
