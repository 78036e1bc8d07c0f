package oracle.dss.table;

import java.awt.event.MouseEvent;

import oracle.bali.ewt.grid.Grid;
import oracle.dss.dataView.Dataview;
import oracle.dss.gridView.GridViewEdit;

/**
 * The <code>TableEdit</code>
 * maintains all of the events that can occur on a Table edit.
 */

public class TableEdit extends GridViewEdit
{
  protected TableEdit(Table table)
  {
    super(table);
    // keep a reference to the table
    m_table = table;
  }

  /**
   * This routine handles the mouse pressed events that occur within a row/column pair for this
   * editor.
   * The column and row indexes are taken from this MouseEvent.
   * @param mouseEvent The mouse pressed event which occurred
   * @param grid The grid on which the mouse event occurred
   * @param column The column that the mouse event occurred on
   * @param row The row that the mouse event occurred on
   */
  public void mousePressed( MouseEvent mouseEvent,
                            Grid grid,
                            int column, int row)
  {
    // make sure the column/row pair is valid
    if (row < 0)
    {
      ((Dataview)m_table).getErrorHandler().log("invalid row index", getClass().getName(), m_method_mousepressed);
      return;
    }

    if (column < 0)
    {
      ((Dataview)m_table).getErrorHandler().log("invalid column index", getClass().getName(), m_method_mousepressed);
      return;
    }


    // only consume the event if the incremental rows are turned on, and the click is on the
    // last row, which is only supplied in this case.
    boolean consumed = false;
    // This uses the same fetch-row test as TableDatabodyInputHandler; a press on that row starts
    // the incremental fetch and never reaches the editor.
    if ((m_table.getTable() != null) && m_table.isIncrementalFetchEnabled() && m_table.getTable().isIncrementalFetchRowVisible())
    {
      if (row >= m_table.getTableModel().getTableDataSource().getRowCount() - 1)
      {
        consumed = true;
        // Consuming the event keeps the editor from starting on the dummy fetch row.
        mouseEvent.consume();

        m_table.getTableModel().getTableControllerActions().
          incrementalFetchGestureHappened(grid, m_table.getTableModel().getTableDataSource().getRowCount() - 1, m_table.getFetchIncrement());
      }
    }

    if (!consumed)
    {
      // call the super mousePressed(...) method to handle the event
      super.mousePressed(mouseEvent, grid, column, row);
    }
  }

  /**
   * This routine
   * handles the mouse clicked events that occur within a row/column pair for this
   * editor.
   * @param mouseEvent The mouse clicked event which occurred
   * @param grid The grid on which the mouse click occurred
   * @param column The column that the mouse clicked on
   * @param row The row that the mouse click occurred
   */
  public void mouseClicked( MouseEvent mouseEvent,
                            Grid grid,
                            int column, int row)
  {
    if (row < 0)
    {
      ((Dataview)m_table).getErrorHandler().log("invalid row index", getClass().getName(), m_method_mouseclicked);
      return;
    }

    if (column < 0)
    {
      ((Dataview)m_table).getErrorHandler().log("invalid column index", getClass().getName(), m_method_mouseclicked);
      return;
    }


    // only consume the event if the incremental rows are turned on, and the click is on the
    // last row, which is only supplied in this case.
    boolean consumed = false;
    if ((m_table.getTable() != null) && m_table.isIncrementalFetchEnabled() && m_table.getTable().isIncrementalFetchRowVisible())
    {
      // A click on the fetch row is only consumed. The fetch itself is started from mousePressed,
      // so a press followed by a click requests just one batch.
      if (row >= m_table.getTableModel().getTableDataSource().getRowCount() - 1)
      {
        consumed = true;
        mouseEvent.consume();
      }
    }

    if (!consumed)
    {
      // run the super method
      super.mouseClicked(mouseEvent, grid, column, row);
    }
  }



  // Property reference to a table
  protected Table m_table = null;



  /***************************************************************
  //
  //                       Private Data
  //
  ***************************************************************/
  private   static final String  m_method_mouseclicked = "mouseClicked(MouseEvent mouseEvent, Grid grid, int column, int row)";
  private   static final String  m_method_mousepressed = "mousePressed(MouseEvent mouseEvent, Grid grid, int column, int row)";
}
