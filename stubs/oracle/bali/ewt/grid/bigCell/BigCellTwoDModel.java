// Stand-in for the outside Swing toolkit class oracle.bali.ewt.grid.bigCell.BigCellTwoDModel: a small working replacement on Swing.
package oracle.bali.ewt.grid.bigCell;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.bali.ewt.model.AbstractTwoDModel;
import oracle.bali.ewt.model.ModelEvent;

/**
 * A two-dimensional model whose data may span several columns and rows ("big cells"). Every
 * covered position gives the same data object.
 */
public class BigCellTwoDModel extends AbstractTwoDModel
{
  public BigCellTwoDModel()
  {
  }

  public BigCellTwoDModel(int columnCount, int rowCount)
  {
    m_columnCount = columnCount;
    m_rowCount = rowCount;
  }

  public int getColumnCount()
  {
    return m_columnCount;
  }

  public int getRowCount()
  {
    return m_rowCount;
  }

  /** The data of the big cell covering the position, or null. */
  public Object getData(int column, int row)
  {
    Entry e = (Entry)m_cells.get(_key(column, row));
    return (e == null) ? null : e.data;
  }

  /** The data only at the origin (top left) of its big cell; null at the other covered positions. */
  public Object getRealData(int column, int row)
  {
    Entry e = (Entry)m_cells.get(_key(column, row));
    if (e == null || e.column != column || e.row != row)
      return null;
    return e.data;
  }

  /** The big cell covering the position (the stored cell itself when it is one), or null. */
  public AbstractBigCell getBigCell(int column, int row)
  {
    Entry e = (Entry)m_cells.get(_key(column, row));
    if (e == null)
      return null;
    if (e.data instanceof AbstractBigCell)
      return (AbstractBigCell)e.data;
    return new SimpleBigCell(e.column, e.row, e.columnCount, e.rowCount);
  }

  /** Stores data covering columnCount columns from column and rowCount rows from row. */
  protected void storeCell(int column, int columnCount, int row, int rowCount, Object data)
  {
    if (data instanceof AbstractBigCell)
      ((AbstractBigCell)data).setCellBounds(column, row, columnCount, rowCount);
    Entry e = new Entry(column, columnCount, row, rowCount, data);
    for (int c = column; c < column + Math.max(1, columnCount); c++)
      for (int r = row; r < row + Math.max(1, rowCount); r++)
        m_cells.put(_key(c, r), e);
  }

  /** Sets data spanning the given cells and tells the listeners. */
  public void setBigCellData(int column, int columnCount, int row, int rowCount, Object data)
  {
    storeCell(column, columnCount, row, rowCount, data);
    fireModelEvent(ModelEvent.ALL_INVALID, column, columnCount, row, rowCount);
  }

  public void setData(int column, int row, Object data)
  {
    setBigCellData(column, 1, row, 1, data);
  }

  /** Removes all stored cells. */
  protected void clearCells()
  {
    m_cells.clear();
  }

  public void addColumns(int start, int count)
  {
    _shift(true, start, count);
    m_columnCount += count;
    fireModelEvent(ModelEvent.COLUMNS_ADDED, start, count);
  }

  public void addRows(int start, int count)
  {
    _shift(false, start, count);
    m_rowCount += count;
    fireModelEvent(ModelEvent.ROWS_ADDED, start, count);
  }

  /** Appends count rows. */
  public void addRows(int count)
  {
    addRows(m_rowCount, count);
  }

  public void removeColumns(int start, int count)
  {
    _shift(true, start + count, -count);
    m_columnCount = Math.max(0, m_columnCount - count);
    fireModelEvent(ModelEvent.COLUMNS_REMOVED, start, count);
  }

  public void removeRows(int start, int count)
  {
    _shift(false, start + count, -count);
    m_rowCount = Math.max(0, m_rowCount - count);
    fireModelEvent(ModelEvent.ROWS_REMOVED, start, count);
  }

  /** Removes count rows at the end. */
  public void removeRows(int count)
  {
    removeRows(Math.max(0, m_rowCount - count), count);
  }

  /** Moves the cells at and after start by delta columns (or rows); cells moved before start go. */
  private void _shift(boolean columns, int start, int delta)
  {
    if (m_cells.isEmpty())
      return;
    HashMap moved = new HashMap();
    HashMap done = new HashMap();
    for (Iterator it = m_cells.entrySet().iterator(); it.hasNext();)
    {
      Map.Entry me = (Map.Entry)it.next();
      Entry e = (Entry)me.getValue();
      if (done.containsKey(e))
        continue;
      done.put(e, e);
      int pos = columns ? e.column : e.row;
      if (pos >= start)
        pos += delta;
      else if (delta < 0 && pos >= start + delta)
        continue;
      Entry n = columns ? new Entry(pos, e.columnCount, e.row, e.rowCount, e.data)
                        : new Entry(e.column, e.columnCount, pos, e.rowCount, e.data);
      if (n.data instanceof AbstractBigCell)
        ((AbstractBigCell)n.data).setCellBounds(n.column, n.row, n.columnCount, n.rowCount);
      for (int c = n.column; c < n.column + Math.max(1, n.columnCount); c++)
        for (int r = n.row; r < n.row + Math.max(1, n.rowCount); r++)
          moved.put(_key(c, r), n);
    }
    m_cells = moved;
  }

  private static Long _key(int column, int row)
  {
    return Long.valueOf((((long)column) << 32) | (row & 0xffffffffL));
  }

  private static class Entry
  {
    Entry(int column, int columnCount, int row, int rowCount, Object data)
    {
      this.column = column;
      this.columnCount = columnCount;
      this.row = row;
      this.rowCount = rowCount;
      this.data = data;
    }

    final int column, columnCount, row, rowCount;
    final Object data;
  }

  private static class SimpleBigCell extends AbstractBigCell
  {
    SimpleBigCell(int column, int row, int columnCount, int rowCount)
    {
      super(column, row, columnCount, rowCount);
    }
  }

  private int m_columnCount;
  private int m_rowCount;
  private transient HashMap m_cells = new HashMap();
}
