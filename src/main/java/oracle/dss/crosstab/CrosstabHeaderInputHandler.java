package oracle.dss.crosstab;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

import javax.swing.SwingUtilities;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.grid.bigCell.AbstractBigCell;
import oracle.bali.ewt.pivot.AbstractPivotHeaderCell;
import oracle.bali.ewt.pivot.PivotHeader;
import oracle.bali.ewt.pivot.PivotHeaderInputHandler;
import oracle.bali.ewt.pivot.PivotScrollPaneView;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.bali.ewt.table.SpreadTable;
import oracle.dss.dataView.Dataview;
import oracle.dss.gridView.GridView;

/**
 * Handles mouse gestures on crosstab headers, intercepting drill-out clicks and right-button
 * selection before passing the rest to the pivot header handler.
 */
public class CrosstabHeaderInputHandler extends PivotHeaderInputHandler
{
  public CrosstabHeaderInputHandler(Crosstab crosstab)
  {
    super();

    this.crosstab = crosstab;
    _crosstabmodel = crosstab.getCrosstabModel();
  }

  /**
   * Receives a mouse event from the data view.
   *
   */
  public void mousePressed(MouseEvent event, Grid grid, int column, int row)
  {
    // Negative indices are logged and the event is dropped without reaching the superclass.
    if (column < 0) 
    {
      ((Dataview)crosstab).getErrorHandler().log("invalid column index", this.getClass().getName(), m_method_mousepressed);
      return;
    }
    if (row < 0) 
    {
      ((Dataview)crosstab).getErrorHandler().log("invalid row index", this.getClass().getName(), m_method_mousepressed);
      return;
    }
    if (event.isConsumed())
      return;

    boolean leftMouseClicked = SwingUtilities.isLeftMouseButton(event);

    // Check if the mouse is over a drill out cell (at the cell level, not the
    // bohby cell level).
    PivotHeader header = _getHeader(grid);
    AbstractPivotHeaderCell bigCell = getPivotHeaderCell(header, column, row);
    // A left click on a drill-out spot fires the drill-out gesture and stops there; a left click
    // anywhere else falls through to default handling.
    if ((bigCell != null)&&(leftMouseClicked))
    {
      // Get bohby cell's pixel coordinate relative to the big cell.
      Point p = _convertPoint(grid, bigCell, column, row, event.getX(), 
                              event.getY());
      // Drill out.
      int bigCellColumn = ((AbstractBigCell)bigCell).getColumn();
      int bigCellRow = ((AbstractBigCell)bigCell).getRow();
      if (((CrosstabPivotHeader)header).isDrillOut(bigCellColumn, bigCellRow, p.x, p.y))
      {
        int edge;
        int layer;
        int ext;
        
        // Orientation 0 is the column header: layer runs down the rows and position along the
        // columns; otherwise the roles swap for the row header.
        if (header.getOrientation() == 0)
        {
          edge = 0;  // column header
          layer = row;
          ext = column;
        }
        else
        {
          edge = 1; // row header
          layer = column;
          ext = row;
        }
        getCrosstabModel().getGridViewControllerActions().headerDrillOutGestureHappened((Crosstab)crosstab, edge, layer, ext);
        return;
      }
    }
    else if ((bigCell != null)&&(!leftMouseClicked))
    {
      // Select the cell under the mouse unless it is already selected.
      int i = column;
      int j = row;

      // A non-left click keeps an existing selection that already holds the cell, so a context
      // gesture does not collapse a multi-cell selection.
      if (!(grid).getSelection().containsCell(i, j))
      {
        try
        {
          (grid).deselectAll();
          (grid).setSelection(new TwoDSelection(i, j));
        } 
        catch (PropertyVetoException pve)
        {
        }
      }
      // Non-left clicks on a header cell never reach the superclass handler.
      return;
    }

    // Goody cell input handling.
    super.mousePressed(event, grid, column, row);
  }

  /**
   * Receives a mouse event from the data view.
   *
   */
  public void mouseMoved(MouseEvent event, Grid grid, int column, int row)
  {
    if (column < 0) 
    {
      ((Dataview)crosstab).getErrorHandler().log("invalid column index", this.getClass().getName(), m_method_mousemoved);
      return;
    }
    if (row < 0) 
    {
      ((Dataview)crosstab).getErrorHandler().log("invalid row index", this.getClass().getName(), m_method_mousemoved);
      return;
    }
    if (event.isConsumed())
      return;

    // Check if the mouse is over a drill out cell (at the cell level, not the
    // bohby cell level).
    PivotHeader header = _getHeader(grid);
    AbstractPivotHeaderCell bigCell = getPivotHeaderCell(header, column, row);
    if (bigCell != null)
    {
      // Get bohby cell's pixel coordinate relative to the big cell.
      Point p = _convertPoint(grid, bigCell, column, row, event.getX(), 
                              event.getY());
      // Check if mouse is over the drill out cell.
      int bigCellColumn = ((AbstractBigCell)bigCell).getColumn();
      int bigCellRow = ((AbstractBigCell)bigCell).getRow();
      // Over a drill-out spot the cursor is switched and default move handling is skipped;
      // elsewhere the superclass sets the cursor.
      if (((CrosstabPivotHeader)header).isDrillOut(bigCellColumn, bigCellRow, 
                                                   p.x, p.y))
      {
        // Change the cursor.
        ((Component)grid).setCursor(((GridView)crosstab).getGridViewController().getCursorType(13));
        return;
      }
    }

    // Mouse is over a goodie cell.
    super.mouseMoved(event, grid, column, row);
  }

  /**
   * Returns the CrosstabModel of the crosstab this handler belongs to.
   */
  public CrosstabModel getCrosstabModel()
  {
    return _crosstabmodel;
  }

  /**
   * Gets the header associated with the grid.
   */
  private PivotHeader _getHeader(Grid grid)
  {
    // The grid sits either directly in the header or in a scroll pane view; any other parent
    // yields null.
    Container c = ((Component)grid).getParent();
    PivotHeader header = null;
    if (c instanceof PivotHeader)
      header = (PivotHeader)c;
    else if (c instanceof PivotScrollPaneView)
    {
      PivotScrollPaneView view = (PivotScrollPaneView)c;
      header = view.getPivotTable().getPivotHeader(view.getOrientation());
    }

    return header;
  }

  /**
   * Converts the given pixel location, relative to the cell's big cells
   * bounds, to a pixel location relative to the given cell.
   */
  private Point _convertPoint(Grid grid, AbstractPivotHeaderCell bigCell,
                              int column, int row, int x, int y)
  {
    // Reading direction 1 is taken as left-to-right; otherwise x is mirrored within the big cell's
    // first column so offsets grow from the leading edge.
    boolean leftToRight = (((LWComponent)grid).getActualReadingDirection() == 1);

    if (! leftToRight)
      x = grid.getColumnWidth(((AbstractBigCell)bigCell).getColumn()) - x;

    // Accumulate column widths together taking multiple columns and spanning
    // into account.
    for (int i = ((AbstractBigCell)bigCell).getColumn(); i < column; i++)
      x += grid.getColumnWidth(i);
    // Widths and heights of the cells between the big cell's origin and the clicked cell are added
    // in. Example: big cell starting at column 2, click in column 4 at x=5 with widths 30 and 40
    // gives x=75.
    for (int i = ((AbstractBigCell)bigCell).getRow(); i < row; i++)
      y += grid.getRowHeight(i);

    return new Point(x, y);
  }

  /**
   * Gets the cell at the given column and row from the grid given the
   * header.
   */
  private AbstractPivotHeaderCell getPivotHeaderCell(PivotHeader header,
                                                     int column, int row)
  {
    Grid grid = ((SpreadTable)header).getGrid();
    // The cell is read from the header's own grid, not from the grid that received the event.
    Object cell = grid.getModel().getData(column, row);
    if (cell instanceof AbstractPivotHeaderCell)
      return (AbstractPivotHeaderCell)cell;

    return null;
  }

  private CrosstabModel _crosstabmodel = null;
  private Crosstab crosstab = null;
  private static final String m_method_mousemoved  = "mouseMoved(MouseEvent e, Grid grid, int column, int row)";
  private static final String m_method_mousepressed = "mousePressed(MouseEvent e, Grid grid, int column, int row)";
}
