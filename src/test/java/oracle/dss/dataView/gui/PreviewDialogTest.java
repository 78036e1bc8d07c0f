/*
 * Opens the preview dialog on a default Table's printer and pages forward and back, checking the
 * page number and that each rendered page image holds content. countDarkPixels is also used by the
 * print dialog test.
 */
package oracle.dss.dataView.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import oracle.dss.table.Table;
import oracle.dss.table.TablePrinter;

import org.junit.Test;

public class PreviewDialogTest
{
  /**
   * The preview dialog shows the pages the view's printer prints, and its Next Page button
   * goes on to the next one.
   */
  @Test
  public void showsPagesOfTheView() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        Table table = new Table();
        table.resetToDefault();
        TablePrinter printer = new TablePrinter(table);

        PreviewDialog dialog = new PreviewDialog(null, "Print Preview", printer, null);
        PreviewPanel panel = dialog.getPreviewPanel();

        BufferedImage first = panel.getPageImage();
        assertNotNull(first);
        assertTrue("the first page is blank", countDarkPixels(first) > 1000);
        // Page numbers start at 1. Next and Previous then move one page each way.
        assertEquals(1, panel.getPageNumber());

        // the sample rows need more than one page
        assertTrue(panel.m_nextButton.isEnabled());
        panel.m_nextButton.doClick();
        assertEquals(2, panel.getPageNumber());
        BufferedImage second = panel.getPageImage();
        assertNotNull(second);
        assertTrue("the second page is blank", countDarkPixels(second) > 1000);

        panel.m_prevButton.doClick();
        assertEquals(1, panel.getPageNumber());

        dialog.closeButton.doClick();
        dialog.dispose();
      }
    });
  }

  static int countDarkPixels(BufferedImage image)
  {
    int n = 0;
    for (int y = 0; y < image.getHeight(); y++)
      for (int x = 0; x < image.getWidth(); x++)
      {
        int rgb = image.getRGB(x, y);
        // A pixel counts only when red, green and blue are each below 128. More than 1000 such
        // pixels is taken to mean the page has printed content.
        if (((rgb >> 16) & 255) < 128 && ((rgb >> 8) & 255) < 128 && (rgb & 255) < 128)
          n++;
      }
    return n;
  }
}
