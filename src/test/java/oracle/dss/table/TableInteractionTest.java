/*
 * Before each test, shows a default Table in an 800x600 frame and keeps the table and its grid in
 * fields; after each test, disposes the frame. The tests drive the grid through its own methods or
 * through MouseEvents dispatched to the grid and headers. They check the results against the
 * table, the grid's selection and the table's DataAccess. Every step runs inside invokeAndWait.
 * The grid takes (column, row) while DataAccess.getValue takes (row, column), so grid cell (3, 1)
 * is DataAccess row 1, column 3.
 */
package oracle.dss.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.selection.CellRange;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.bali.ewt.table.SpreadTable;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataRangeComponentHandle;
import oracle.dss.dataView.RowComponentHandle;
import oracle.dss.util.DataAccess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Editing, sizing, selection and tool tips of a Table on the sample data.
 */
public class TableInteractionTest
{
  /**
   * These fields are set in showTable's runnable and read in the tests' runnables, all on the
   * event thread.
   */
  private JFrame m_frame;
  private Table m_table;
  private Grid m_grid;

  @Before
  public void showTable() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        m_table = new Table();
        m_table.resetToDefault();
        m_frame = new JFrame();
        m_frame.getContentPane().add(m_table);
        m_frame.setSize(800, 600);
        m_frame.setVisible(true);
        m_frame.validate();
        // The grid comes from the inner SpreadTable; editing, cell bounds and selection all go
        // through it.
        m_grid = ((SpreadTable)m_table.getTable()).getGrid();
      }
    });
  }

  @After
  public void dispose() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // m_frame stays null if showTable failed before creating the frame.
        if (m_frame != null)
          m_frame.dispose();
      }
    });
  }

  /** A cell edited in its text field is written to the data source through DataAccess.setValue. */
  @Test
  public void cellEditWritesThroughDataAccess() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        try
        {
          // Cell editing is switched on before the grid starts editing column 3, row 1.
          m_table.setCellEditingAllowed(true);
          m_grid.startCellEdit(3, 1);
          JTextField field = null;
          // The editor is found by scanning the grid's children for a JTextField; if there are
          // several, the last one wins.
          Component[] children = m_grid.getComponents();
          for (int i = 0; i < children.length; i++)
            if (children[i] instanceof JTextField)
              field = (JTextField)children[i];
          assertNotNull(field);
          field.setText("999");
          // postActionEvent fires the field's action listeners, as pressing Enter would, which
          // ends the edit.
          field.postActionEvent();

          DataAccess da = m_table.getTableModel().getDataAccess();
          // The edited cell is read back at row 1, column 3 of the DataAccess.
          assertEquals(999.0, ((Number)da.getValue(1, 3, "dataUnformatted")).doubleValue(), 0.001);
        }
        catch (Exception e)
        {
          throw new RuntimeException(e);
        }
      }
    });
  }

  /**
   * A column width set is kept; a double click on the border of a column header
   * autofits the column to its widest text.
   */
  @Test
  public void columnWidthSetAndAutofit() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // The width set on the Table is also found on the inner SpreadTable.
        m_table.setColumnWidth(1, 150);
        assertEquals(150, m_table.getColumnWidth(1));
        assertEquals(150, ((SpreadTable)m_table.getTable()).getColumnWidth(1));

        // Column 2 is narrowed to 10 first, so a working autofit must make it wider.
        m_table.setColumnWidth(2, 10);
        Header header = ((SpreadTable)m_table.getTable()).getColumnHeader();
        Rectangle item = header.getItemBounds(2);
        // A click count of 2 at one pixel inside the right edge of header item 2, two pixels below
        // its top, lands on the column border.
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0,
                                            item.x + item.width - 1, item.y + 2, 2, false, MouseEvent.BUTTON1));
        int fitted = m_table.getColumnWidth(2);
        assertTrue(fitted > 10);
        // The width after the double click equals the one autoFitColumnWidth computes for the same
        // column.
        assertEquals(m_table.autoFitColumnWidth(2), fitted);
      }
    });
  }

  /** Selecting a row of the databody makes its row handle the selected object. */
  @Test
  public void selectingRowGivesItsHandle() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        try
        {
          // The row selection is set on the grid directly; the table must turn it into a row
          // handle for row 3.
          m_grid.setSelection(new TwoDSelection(3, true));
        }
        catch (Exception e)
        {
          throw new RuntimeException(e);
        }
        ComponentHandle handle = m_table.getSelectedObject();
        assertTrue(handle instanceof RowComponentHandle);
        assertEquals(15, handle.getID());
        assertEquals(3, ((RowComponentHandle)handle).getRow());
      }
    });
  }

  /** Dragging from one cell to another selects the range of cells between them. */
  @Test
  public void dragSelectsRangeOfCells() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // The drag goes from column 3, row 1 to column 4, row 3, pressing two pixels inside each
        // cell's corner.
        Rectangle from = m_grid.getCellBounds(3, 1);
        Rectangle to = m_grid.getCellBounds(4, 3);
        // Press, drag and release are sent in that order with button 1 held; the drag has a click
        // count of 0.
        m_grid.dispatchEvent(new MouseEvent(m_grid, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK,
                                            from.x + 2, from.y + 2, 1, false, MouseEvent.BUTTON1));
        m_grid.dispatchEvent(new MouseEvent(m_grid, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK,
                                            to.x + 2, to.y + 2, 0, false, MouseEvent.BUTTON1));
        m_grid.dispatchEvent(new MouseEvent(m_grid, MouseEvent.MOUSE_RELEASED, 0, MouseEvent.BUTTON1_DOWN_MASK,
                                            to.x + 2, to.y + 2, 1, false, MouseEvent.BUTTON1));

        CellRange[] ranges = m_grid.getSelection().getCellRanges();
        assertEquals(1, ranges.length);
        assertEquals(3, ranges[0].getLowerLimit().column);
        assertEquals(1, ranges[0].getLowerLimit().row);
        assertEquals(4, ranges[0].getUpperLimit().column);
        assertEquals(3, ranges[0].getUpperLimit().row);
        ComponentHandle handle = m_table.getSelectedObject();
        // The handle's string is the failure message, so a wrong handle type shows what was
        // returned.
        assertTrue(String.valueOf(handle), handle instanceof DataRangeComponentHandle);
        // Two columns times three rows gives six locations.
        assertEquals(6, ((DataRangeComponentHandle)handle).getLocationList().length);
      }
    });
  }

  /** The tool tip of a cell is its value. */
  @Test
  public void toolTipOfCell() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        try
        {
          Rectangle bounds = m_grid.getCellBounds(3, 1);
          // The same move event is dispatched to the grid and then passed to getToolTipText.
          MouseEvent moved = new MouseEvent(m_grid, MouseEvent.MOUSE_MOVED, 0, 0,
                                            bounds.x + 2, bounds.y + 2, 0, false);
          m_grid.dispatchEvent(moved);

          // The formatted value is preferred, and the unformatted one is used when the formatted
          // value is null.
          Object value = m_table.getTableModel().getDataAccess().getValue(1, 3, "dataFormatted");
          if (value == null)
            value = m_table.getTableModel().getDataAccess().getValue(1, 3, "dataUnformatted");
          assertEquals(value.toString(), m_grid.getToolTipText(moved));
        }
        catch (Exception e)
        {
          throw new RuntimeException(e);
        }
      }
    });
  }
}
