package oracle.dss.table;

import java.awt.event.MouseEvent;

import oracle.bali.ewt.grid.Grid;
import oracle.dss.dataView.Dataview;
import oracle.dss.gridView.GridViewDatabodyInputHandler;

/**
 * The <code>TableDatabodyInputHandler</code> handles events on a specific
 * Grid. If the default input handler for the Grid is plugged into another
 * Grid, this component will act on the events for that new Grid
 * to avoid duplicating all the same code.
 * <P>
 * This class performs most of the work for unmodified data cells, such as
 * text,drag/resize columns, etc.

 */

public class TableDatabodyInputHandler extends GridViewDatabodyInputHandler
{
  // the reference
  protected Table m_table = null;


  // the constructor
  /**
   * Constructs a <code>TableDatabodyInputHandler</code> that will provide
   * input handling for a <code>Table</code>.
   */
  public TableDatabodyInputHandler(Table table)
  {
    // m_table holds the same object as super's reference but keeps the Table type for calls
    // specific to Table.
    super (table);

    // set the reference
    m_table = table;
  }

  // GridInputHandler
  public void mousePressed(MouseEvent mouseEvent, Grid grid, int column, int row)
  {
    // make sure the column/row pair is valid
    if (column < 0)
    {
      ((Dataview)m_table).getErrorHandler().log("invalid column value", getClass().getName(), m_method_mousePressed);
      return;
    }

    if (row < 0)
    {
      ((Dataview)m_table).getErrorHandler().log("invalid row value", getClass().getName(), m_method_mousePressed);
      return;
    }


    // only consume the event if the incremental rows are turned on, and the click is on the
    // last row, which is only supplied in this case.
    boolean consumed = false;
    // This row test uses the data source's row count, while TableDatabody uses TableData's count;
    // both treat the last row as the fetch row.
    if ((m_table.getTable() != null) && m_table.isIncrementalFetchEnabled() && m_table.getTable().isIncrementalFetchRowVisible())
    {
      if (row >= m_table.getTableModel().getTableDataSource().getRowCount() - 1)
      {
        consumed = true;
        // The event is consumed so the default handler does not select or edit the fetch row; the
        // gesture instead asks for the next batch of rows.
        mouseEvent.consume();

        m_table.getTableModel().getTableControllerActions().
          incrementalFetchGestureHappened(grid, m_table.getTableModel().getTableDataSource().getRowCount() - 1, m_table.getFetchIncrement());
      }
    }

    if (!consumed)
    {
      // default gesture handling
      super.mousePressed(mouseEvent, grid, column, row);
    }
  }


  private final static String m_method_mousePressed        = "mousePressed(MouseEvent e, Grid grid, int column, int row)";
}
