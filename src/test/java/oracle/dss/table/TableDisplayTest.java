/*
 * Builds a Table with its default sample data and checks what it shows. The first test puts the
 * table in an 800x600 frame and paints it into an image. It then compares the grid's cells, the
 * row count and the column headers with the table's DataAccess. The second test checks the table's
 * state after autoFit when the callback returns Range(2, 1). Both tests run inside invokeAndWait,
 * so the Swing components are used only on the event thread.
 */
package oracle.dss.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.table.SpreadTable;
import oracle.dss.gridView.AutoFitColumnRangeCallback;
import oracle.dss.util.DataAccess;
import oracle.dss.util.Range;

import org.junit.Test;

public class TableDisplayTest
{
  /**
   * A new Table reset to its defaults shows the sample data in a window: its column
   * headers hold the data source's column labels and its cells the data source's values.
   */
  @Test
  public void showsSampleRowsAndColumns() throws Exception
  {
    // invokeAndWait wraps anything thrown inside run in an InvocationTargetException and rethrows
    // it, so a failed assertion still fails the test.
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        Table table = new Table();
        table.resetToDefault();
        JFrame frame = new JFrame();
        // The finally block disposes the frame even when an assertion fails.
        try
        {
          frame.getContentPane().add(table);
          frame.setSize(800, 600);
          frame.setVisible(true);
          // Validating lays the table out, which gives it the nonzero width and height that
          // BufferedImage needs.
          frame.validate();
          assertTrue(table.isShowing());

          // the window paints its headers and cells
          BufferedImage image = new BufferedImage(table.getWidth(), table.getHeight(),
                                                  BufferedImage.TYPE_INT_RGB);
          Graphics g = image.getGraphics();
          table.paint(g);
          g.dispose();
          assertTrue(countDarkPixels(image) > 1000);

          DataAccess da = table.getTableModel().getDataAccess();
          SpreadTable spread = table.getTable();
          TwoDModel cells = spread.getGrid().getModel();
          OneDModel columnHeader = spread.getColumnHeader().getModel();
          // Edge 0 gives the column count and edge 1 the row count; the grid model takes the
          // column first, as in getData(c, r).
          int columns = da.getEdgeExtent(0);
          int rows = da.getEdgeExtent(1);
          assertTrue(columns > 0 && rows > 0);
          assertEquals(columns, cells.getColumnCount());
          assertEquals(rows, cells.getRowCount());
          assertEquals(rows, spread.getRowHeader().getModel().getItemCount());

          for (int c = 0; c < columns; c++)
          {
            // Each column header cell holds the longName of the layer-0 member of its column.
            assertEquals(da.getMemberMetadata(0, c, 0, "longName"),
                         ((TableHeaderCell)columnHeader.getData(c)).getData());
            // At most the first five rows are compared, fewer when the data has fewer rows.
            for (int r = 0; r < Math.min(rows, 5); r++)
            {
              Object value = da.getValue(r, c, "dataUnformatted");
              String shown = (String)cells.getData(c, r);
              // The shown text may contain thousands separators, so they are removed before
              // parsing; for example "1,234.5" parses to 1234.5 and is compared within 0.001.
              if (value instanceof Number)
                assertEquals(((Number)value).doubleValue(), Double.parseDouble(shown.replace(",", "")), 0.001);
              else
                assertEquals(value.toString(), shown);
            }
          }
        }
        catch (Exception e)
        {
          // run cannot throw checked exceptions, so DataAccess exceptions are wrapped to reach
          // invokeAndWait.
          throw new RuntimeException(e);
        }
        finally
        {
          frame.dispose();
        }
      }
    });
  }

  private static int countDarkPixels(BufferedImage image)
  {
    int n = 0;
    for (int y = 0; y < image.getHeight(); y++)
      for (int x = 0; x < image.getWidth(); x++)
      {
        int rgb = image.getRGB(x, y);
        // The shifts take red (bits 16 to 23), green (8 to 15) and blue (0 to 7); 0x404040 counts
        // as dark, but 0x808080 does not, because 128 is not below 128.
        if (((rgb >> 16) & 255) < 128 && ((rgb >> 8) & 255) < 128 && (rgb & 255) < 128)
          n++;
      }
    return n;
  }

  /** An auto-fit that stops on an empty column range leaves the table free to size again. */
  @Test
  public void autoFitOnAnEmptyRangeLeavesSizingOn() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        Table table = new Table();
        table.resetToDefault();
        // startAutoFit ignores the column it is given and always returns Range(2, 1); endAutoFit
        // does nothing, so the test checks only the table's own state.
        table.setAutoFitColumnRangeCallback(new AutoFitColumnRangeCallback()
        {
          public Range startAutoFit(int firstColumn) { return new Range(2, 1); }
          public void endAutoFit() { }
        });
        table.autoFit();

        // Both package-visible fields are read directly; each must be back at its resting value
        // once autoFit returns.
        assertFalse(table.m_bAutoFitting);
        assertTrue(table.canResizeWidths);
      }
    });
  }
}
