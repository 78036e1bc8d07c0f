// Stand-in for the outside Swing toolkit class oracle.bali.ewt.pivot.PivotHeaderInputHandler: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import oracle.bali.ewt.grid.CellInputHandler;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.grid.bigCell.AbstractBigCell;

/**
 * Input handler of the member cells of a pivot header: selects cells like any grid; a click on a
 * member's drill image asks the pivot table's drill listeners to drill it, and a double click on a
 * member asks its collapse listeners to collapse (or expand) it.
 */
public class PivotHeaderInputHandler extends CellInputHandler
{
  public PivotHeaderInputHandler()
  {
  }

  public void mousePressed(MouseEvent e, Grid grid, int column, int row)
  {
    if (e.isConsumed())
      return;
    PivotHeader header = _getHeader(grid);
    if (header != null && SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 1)
    {
      AbstractBigCell bc = AbstractBigCell.getBigCell(grid, column, row);
      int c0 = (bc == null) ? column : bc.getColumn();
      int r0 = (bc == null) ? row : bc.getRow();
      int x = e.getX() + grid.getColumnPosition(column) - grid.getColumnPosition(c0);
      int y = e.getY() + grid.getRowPosition(row) - grid.getRowPosition(r0);
      if (header.isDrill(c0, r0, x, y))
      {
        PivotTable table = header.getPivotTable();
        if (table != null)
          table.fireHeaderCellDrillRequest(header.getOrientation(), c0, r0);
        e.consume();
        return;
      }
    }
    super.mousePressed(e, grid, column, row);
  }

  public void mouseClicked(MouseEvent e, Grid grid, int column, int row)
  {
    if (e.isConsumed() || e.getClickCount() != 2 || !SwingUtilities.isLeftMouseButton(e))
      return;
    PivotHeader header = _getHeader(grid);
    PivotTable table = (header == null) ? null : header.getPivotTable();
    if (table == null)
      return;
    AbstractBigCell bc = AbstractBigCell.getBigCell(grid, column, row);
    table.fireCollapse(header.getOrientation(), (bc == null) ? column : bc.getColumn(),
                       (bc == null) ? row : bc.getRow());
    e.consume();
  }

  public void mouseMoved(MouseEvent e, Grid grid, int column, int row)
  {
    PivotHeader header = _getHeader(grid);
    if (header == null)
      return;
    AbstractBigCell bc = AbstractBigCell.getBigCell(grid, column, row);
    int c0 = (bc == null) ? column : bc.getColumn();
    int r0 = (bc == null) ? row : bc.getRow();
    int x = e.getX() + grid.getColumnPosition(column) - grid.getColumnPosition(c0);
    int y = e.getY() + grid.getRowPosition(row) - grid.getRowPosition(r0);
    ((Component)grid).setCursor(header.isDrill(c0, r0, x, y)
                                ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) : null);
  }

  private static PivotHeader _getHeader(Grid grid)
  {
    Component c = grid.getParent();
    return (c instanceof PivotHeader) ? (PivotHeader)c : null;
  }
}
