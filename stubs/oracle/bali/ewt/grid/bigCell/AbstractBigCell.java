// Stand-in for the outside Swing toolkit class oracle.bali.ewt.grid.bigCell.AbstractBigCell: a small working replacement on Swing.
package oracle.bali.ewt.grid.bigCell;

import java.awt.Rectangle;

import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.model.TwoDModel;

/**
 * A cell that may span several columns and rows of a grid. A BigCellTwoDModel sets its position
 * when the cell is stored.
 */
public abstract class AbstractBigCell
{
  protected AbstractBigCell()
  {
    this(0, 0, 1, 1);
  }

  protected AbstractBigCell(int column, int row, int columnCount, int rowCount)
  {
    setCellBounds(column, row, columnCount, rowCount);
  }

  public void setCellBounds(int column, int row, int columnCount, int rowCount)
  {
    m_column = column;
    m_row = row;
    m_columnCount = Math.max(1, columnCount);
    m_rowCount = Math.max(1, rowCount);
  }

  public int getColumn()
  {
    return m_column;
  }

  public int getRow()
  {
    return m_row;
  }

  public int getColumnCount()
  {
    return m_columnCount;
  }

  public int getRowCount()
  {
    return m_rowCount;
  }

  /** The big cell of the grid's model that covers the given cell, or null. */
  public static AbstractBigCell getBigCell(Grid grid, int column, int row)
  {
    TwoDModel model = grid.getModel();
    if (model instanceof BigCellTwoDModel)
      return ((BigCellTwoDModel)model).getBigCell(column, row);
    if (model != null)
    {
      Object o = model.getData(column, row);
      if (o instanceof AbstractBigCell)
        return (AbstractBigCell)o;
    }
    return null;
  }

  /** The bounds in the grid (canvas coordinates) of the big cell covering the given cell. */
  public static Rectangle getCellBounds(Grid grid, int column, int row)
  {
    AbstractBigCell bc = getBigCell(grid, column, row);
    int c0 = column, r0 = row, c1 = column, r1 = row;
    if (bc != null)
    {
      c0 = bc.getColumn();
      r0 = bc.getRow();
      c1 = c0 + bc.getColumnCount() - 1;
      r1 = r0 + bc.getRowCount() - 1;
    }
    int x = grid.getColumnPosition(c0);
    int y = grid.getRowPosition(r0);
    int w = grid.getColumnPosition(c1) + grid.getColumnWidth(c1) - x;
    int h = grid.getRowPosition(r1) + grid.getRowHeight(r1) - y;
    return new Rectangle(x, y, w, h);
  }

  private int m_column;
  private int m_row;
  private int m_columnCount;
  private int m_rowCount;
}
