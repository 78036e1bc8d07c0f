/*
 * Drives the page setup dialog by setting its margin spinners and orientation button directly,
 * pressing OK or Cancel, and then reading the TablePrinter to see whether the changes reached it.
 * Each test runs on the event dispatch thread through invokeAndWait, which rethrows an assertion
 * failure wrapped in an InvocationTargetException.
 */
package oracle.dss.dataView.gui;

import static org.junit.Assert.assertEquals;

import java.awt.print.PageFormat;

import javax.swing.SwingUtilities;

import oracle.dss.table.Table;
import oracle.dss.table.TablePrinter;

import org.junit.Test;

public class PageSetupDialogTest
{
  /**
   * New margins and landscape orientation set in the page setup dialog reach the view's
   * printer when OK is pressed.
   */
  @Test
  public void okWritesMarginsAndOrientationToPrinter() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        Table table = new Table();
        table.resetToDefault();
        TablePrinter printer = new TablePrinter(table);
        assertEquals(PageFormat.PORTRAIT, printer.getPageFormat().getOrientation());

        PageSetupDialog dialog = new PageSetupDialog(null, "Page Setup", false, printer, null);
        // The spinners take inches: 2.0 × 72 = 144 points for the left margin and 0.5 × 72 = 36
        // for the top.
        dialog.m_PageSetupMarginsPanel.m_leftSpinner.setValue(Double.valueOf(2.0));
        dialog.m_PageSetupMarginsPanel.m_topSpinner.setValue(Double.valueOf(0.5));
        dialog.m_PageSetupGeneralPanel.m_landscapeButton.setSelected(true);
        dialog.m_PageSetupOKButton.doClick();

        PageFormat format = printer.getPageFormat();
        assertEquals(PageFormat.LANDSCAPE, format.getOrientation());
        // landscape: the page is wider than high
        assertEquals(792, printer.getPaperWidth());
        // In landscape, width and height are exchanged. The imageable origin follows the new
        // margins within half a point.
        assertEquals(612, printer.getPaperHeight());
        assertEquals(144, printer.getLeftMargin());
        assertEquals(36, printer.getTopMargin());
        assertEquals(144.0, format.getImageableX(), 0.5);
        assertEquals(36.0, format.getImageableY(), 0.5);
      }
    });
  }

  /**
   * Cancel leaves the printer's page as it was.
   */
  @Test
  public void cancelKeepsPrinterPage() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        Table table = new Table();
        table.resetToDefault();
        TablePrinter printer = new TablePrinter(table);
        // The margin is read before the dialog opens so that Cancel can be checked against it.
        int left = printer.getLeftMargin();

        PageSetupDialog dialog = new PageSetupDialog(null, "Page Setup", false, printer, null);
        dialog.m_PageSetupMarginsPanel.m_leftSpinner.setValue(Double.valueOf(3.0));
        dialog.m_PageSetupGeneralPanel.m_landscapeButton.setSelected(true);
        dialog.m_PageSetupCancelButton.doClick();

        assertEquals(PageFormat.PORTRAIT, printer.getPageFormat().getOrientation());
        assertEquals(left, printer.getLeftMargin());
      }
    });
  }
}
