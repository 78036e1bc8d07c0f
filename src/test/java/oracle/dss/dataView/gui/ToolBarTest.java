/*
 * Shows a default Table under a tool bar with the common dataview tools, selects one data cell and
 * presses the bold tool. It then checks that only that cell's ViewStyle turns bold. The frame is
 * made visible before the selection and is disposed in finally, even when an assertion fails.
 */
package oracle.dss.dataView.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.table.Table;

import org.junit.Test;

public class ToolBarTest
{
  /**
   * With a data cell selected in the view, the tool bar's bold tool makes that cell's
   * ViewStyle bold.
   */
  @Test
  public void boldToolMakesSelectedCellBold() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        Table table = new Table();
        table.resetToDefault();
        ToolBar toolBar = new ToolBar(table);
        toolBar.addComDataviewTools();
        JFrame frame = new JFrame();
        frame.getContentPane().add(toolBar, "North");
        frame.getContentPane().add(table, "Center");
        frame.setSize(800, 600);
        frame.setVisible(true);
        try
        {
          // The bold tool is found by type with the print dialog test's search.
          BoldFontTool bold = (BoldFontTool)PrintDialogTest.find(toolBar, BoldFontTool.class);
          assertNotNull(bold);

          DataComponentHandle cell = new DataComponentHandle(12, null, null, 1, 1);
          assertTrue(table.selectObject(cell));
          assertFalse(table.getComponentViewStyle(cell).isFontBold());
          // The cell starts out not bold, and the tool must be enabled once the cell is selected.
          assertTrue(bold.isEnabled());

          bold.doClick();
          assertTrue(table.getComponentViewStyle(cell).isFontBold());
          // another cell keeps its style
          assertFalse(table.getComponentViewStyle(new DataComponentHandle(12, null, null, 2, 2)).isFontBold());
        }
        finally
        {
          frame.dispose();
        }
      }
    });
  }
}
