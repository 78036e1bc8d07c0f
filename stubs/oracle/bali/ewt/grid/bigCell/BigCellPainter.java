// Stand-in for the outside Swing toolkit class oracle.bali.ewt.grid.bigCell.BigCellPainter: a small working replacement on Swing.
package oracle.bali.ewt.grid.bigCell;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.selection.Cell;

/**
 * Paints a cell through a wrapped painter; for a big cell it can also draw the grid's separators
 * between the cells the big cell covers.
 */
public class BigCellPainter implements Painter
{
  public BigCellPainter(Painter wrapped)
  {
    m_wrapped = wrapped;
  }

  public boolean getHorizontalSeparatorsVisible()
  {
    return m_hSeparators;
  }

  public void setHorizontalSeparatorsVisible(boolean visible)
  {
    m_hSeparators = visible;
  }

  public boolean getVerticalSeparatorsVisible()
  {
    return m_vSeparators;
  }

  public void setVerticalSeparatorsVisible(boolean visible)
  {
    m_vSeparators = visible;
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return m_wrapped.getPreferredSize(context);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return m_wrapped.getMinimumSize(context);
  }

  public Dimension getSize(PaintContext context, int availableWidth, int availableHeight)
  {
    return m_wrapped.getSize(context, availableWidth, availableHeight);
  }

  public int getRepaintFlags(PaintContext context)
  {
    return m_wrapped.getRepaintFlags(context);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    m_wrapped.paint(context, g, x, y, width, height);
    if (!(m_hSeparators || m_vSeparators) || !(context.getComponent() instanceof Grid))
      return;
    Grid grid = (Grid)context.getComponent();
    Object c = context.getPaintData("Cell");
    if (!(c instanceof Cell))
      return;
    AbstractBigCell bc = AbstractBigCell.getBigCell(grid, ((Cell)c).column, ((Cell)c).row);
    if (bc == null)
      return;
    Object b = context.getPaintData(Grid.KEY_CELL_BOUNDS);
    if (!(b instanceof java.awt.Rectangle))
      return;
    java.awt.Rectangle cb = (java.awt.Rectangle)b;

    if (m_hSeparators && grid.getHorizontalSeparatorPainter() != null)
    {
      Painter p = grid.getHorizontalSeparatorPainter();
      int t = p.getMinimumSize(context).height;
      for (int r = bc.getRow(); r < bc.getRow() + bc.getRowCount() - 1; r++)
      {
        int yy = grid.getRowPosition(r) + grid.getRowHeight(r) - t;
        p.paint(context, g, cb.x, yy, cb.width, t);
      }
    }
    if (m_vSeparators && grid.getVerticalSeparatorPainter() != null)
    {
      Painter p = grid.getVerticalSeparatorPainter();
      int t = p.getMinimumSize(context).width;
      for (int col = bc.getColumn(); col < bc.getColumn() + bc.getColumnCount() - 1; col++)
      {
        int xx = grid.getColumnPosition(col) + grid.getColumnWidth(col) - t;
        p.paint(context, g, xx, cb.y, t, cb.height);
      }
    }
  }

  private final Painter m_wrapped;
  private boolean m_hSeparators;
  private boolean m_vSeparators;
}
