/*
 * Runs the print dialog with a PrinterJob subclass that renders each page into a BufferedImage, so
 * the test can press OK and inspect what was printed. find walks the dialog's component tree to
 * reach its print panel, and ToolBarTest uses it too.
 */
package oracle.dss.dataView.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.Pageable;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import oracle.dss.dataView.ViewPrinter;
import oracle.dss.table.Table;
import oracle.dss.table.TablePrinter;

import org.junit.Test;

public class PrintDialogTest
{
  /**
   * With "current page" chosen, OK in the print dialog prints the view through the given
   * PrinterJob (here one that prints into images).
   */
  @Test
  public void okPrintsCurrentPageThroughPrinterJob() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        Table table = new Table();
        table.resetToDefault();
        TablePrinter printer = new TablePrinter(table);
        ImagePrinterJob job = new ImagePrinterJob();

        PrintDialog dialog = new PrintDialog(null, printer, job);
        dialog.setSystemPrintDialogDisplayed(false);
        PrintPanel panel = (PrintPanel)find(dialog.getContentPane(), PrintPanel.class);
        assertNotNull(panel);
        panel.m_CurrentSelectionsButton.setSelected(true);

        dialog.okButton.doClick();

        // With the current selections button chosen, OK sets the printer's range to RANGE_CURRENT
        // and hides the dialog.
        assertEquals(ViewPrinter.RANGE_CURRENT, printer.getRangeType());
        assertFalse(dialog.isVisible());
        assertTrue(job.m_pages.size() > 0);
        assertTrue("the printed page is blank",
                   PreviewDialogTest.countDarkPixels((BufferedImage)job.m_pages.get(0)) > 1000);
        dialog.dispose();
      }
    });
  }

  /**
   * Searches depth first. Each child is tested before its descendants, the first match in
   * component order is returned, and null means no component of the type exists.
   */
  static Component find(Container c, Class type)
  {
    for (int i = 0; i < c.getComponentCount(); i++)
    {
      Component child = c.getComponent(i);
      if (type.isInstance(child))
        return child;
      if (child instanceof Container)
      {
        Component found = find((Container)child, type);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  /**
   * A printer job whose pages are printed into images.
   */
  static class ImagePrinterJob extends PrinterJob
  {
    /**
     * Rendered pages in print order, read directly by the test.
     */
    List m_pages = new ArrayList();
    private Printable m_printable;
    private PageFormat m_format;
    private String m_jobName = "";
    private boolean m_cancelled = false;

    public void setPrintable(Printable printable)
    {
      // PrinterJob.defaultPage() passes a new PageFormat to defaultPage(PageFormat), which here
      // returns a clone of it.
      setPrintable(printable, defaultPage());
    }

    public void setPrintable(Printable printable, PageFormat format)
    {
      m_printable = printable;
      m_format = format;
    }

    public void setPageable(Pageable document)
    {
      // Only the Printable path works; a dialog that handed over a Pageable would fail here.
      throw new UnsupportedOperationException();
    }

    public boolean printDialog()
    {
      return true;
    }

    public PageFormat pageDialog(PageFormat page)
    {
      return page;
    }

    public PageFormat defaultPage(PageFormat page)
    {
      return (PageFormat)page.clone();
    }

    public PageFormat validatePage(PageFormat page)
    {
      return page;
    }

    public void print() throws PrinterException
    {
      // At most 100 pages are rendered, and a cancel is checked before each page starts. Each
      // image is the format's size, truncated to whole points, and is painted white first so the
      // dark-pixel count sees only printed marks.
      for (int i = 0; i < 100 && !m_cancelled; i++)
      {
        BufferedImage image = new BufferedImage((int)m_format.getWidth(), (int)m_format.getHeight(),
                                                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        int result = m_printable.print(g, m_format, i);
        g.dispose();
        // The first index the Printable reports as missing ends the job, and that image is not
        // kept.
        if (result != Printable.PAGE_EXISTS)
          return;
        m_pages.add(image);
      }
    }

    public void setCopies(int copies)
    {
    }

    public int getCopies()
    {
      // setCopies is ignored, and one copy is always reported.
      return 1;
    }

    public String getUserName()
    {
      return System.getProperty("user.name");
    }

    public void setJobName(String jobName)
    {
      m_jobName = jobName;
    }

    public String getJobName()
    {
      return m_jobName;
    }

    public void cancel()
    {
      m_cancelled = true;
    }

    public boolean isCancelled()
    {
      return m_cancelled;
    }
  }
}
