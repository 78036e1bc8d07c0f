/*
 * Checks that a table's XML, set on another table, brings back its settings. Each test changes a
 * default table, takes getXML(false), applies it with setXML(xml, true) to a new table and reads
 * the properties back. The first test covers grid, editing, header, message, width and colour
 * settings. The second covers a hidden row when no column is hidden. Both tests run on the event
 * thread and wrap checked exceptions so they reach invokeAndWait.
 */
package oracle.dss.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class TableXMLTest
{
  /** The XML of a table, set on a fresh table, restores its settings. */
  @Test
  public void xmlRestoresSettings() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        try
        {
          Table table = new Table();
          table.resetToDefault();
          table.setHGridVisible(false);
          table.setCellEditingAllowed(true);
          table.setRowHeaderVisible(false);
          table.setFetchMessage("More rows");
          table.setCellMaxWidth(300);
          table.setCornerComponentColor(Color.red);
          // The XML is taken after all six setters, so it should carry each of them.
          String xml = table.getXML(false);

          // a fresh table, initialized from the XML
          Table restored = new Table();
          // This table is not reset to its defaults first; setXML alone must restore the six
          // settings checked below.
          restored.setXML(xml, true);

          assertFalse(restored.isHGridVisible());
          assertTrue(restored.isCellEditingAllowed());
          assertFalse(restored.isRowHeaderVisible());
          assertEquals("More rows", restored.getFetchMessage());
          assertEquals(300, restored.getCellMaxWidth());
          assertEquals(Color.red, restored.getCornerComponentColor());
        }
        catch (Exception e)
        {
          throw new RuntimeException(e);
        }
      }
    });
  }

  /** A hidden row comes back from the XML of a table that hides no column. */
  @Test
  public void xmlRestoresHiddenRowsWithoutHiddenColumns() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        try
        {
          Table table = new Table();
          table.resetToDefault();
          // Only row 1 is hidden, and no column is hidden.
          table.setRowVisible(1, false);
          String xml = table.getXML(false);

          Table restored = new Table();
          restored.resetToDefault();
          // Here the new table is reset before setXML, so it has the same sample rows the hidden
          // index refers to.
          restored.setXML(xml, true);

          // The string "[1]" means exactly one hidden row, at index 1.
          assertEquals("[1]", restored.getInvisibleRow().toString());
        }
        catch (Exception e)
        {
          throw new RuntimeException(e);
        }
      }
    });
  }
}
