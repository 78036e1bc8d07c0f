/*
 * Shows a graph in a frame and then drives a GraphPrinter through startPrint, print and endPrint,
 * all on the event thread. The printer draws onto the Graphics of a white image in place of a
 * printer. The test checks that page 0 exists and that the series color appears on the image. It
 * also checks that the graph is out of print or preview mode once endPrint has run. The frame is
 * disposed in a finally block.
 */
package oracle.dss.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.dss.dataView.LocalDataSource;

import org.junit.Test;

/**
 * GraphPrinter prints the graph onto the Graphics of an image.
 */
public class GraphPrinterTest
{
  /**
   * Fields rather than locals, so that the anonymous runnables can assign them and the later
   * runnables can read them.
   */
  private JFrame m_frame;
  private Graph m_graph;

  @Test
  public void printerPrintsTheGraphToAnImage() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        m_graph = new Graph(new LocalDataSource());
        m_frame = new JFrame("graph");
        m_frame.getContentPane().add(m_graph);
        m_frame.setSize(500, 400);
        m_frame.setVisible(true);
      }
    });
    try
    {
      // A one-element array lets the runnable hand the result of print out to the test thread.
      final int[] result = new int[1];
      // 612 by 792 matches the page size in points of a default PageFormat, so the whole printed
      // page fits on the image.
      final BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
      SwingUtilities.invokeAndWait(new Runnable()
      {
        public void run()
        {
          GraphPrinter printer = new GraphPrinter(m_graph);
          PageFormat format = new PageFormat();
          printer.setPageFormat(format);
          assertTrue(printer.startPrint(false));
          Graphics2D g = page.createGraphics();
          // A white background means that only pixels drawn by the printer can match the series
          // color.
          g.setColor(Color.white);
          g.fillRect(0, 0, page.getWidth(), page.getHeight());
          result[0] = printer.print(g, format, 0);
          g.dispose();
          printer.endPrint();
        }
      });
      assertEquals(Printable.PAGE_EXISTS, result[0]);
      // the bars of the sample data are printed in the first series color
      boolean seriesColor = false;
      for (int x = 0; x < page.getWidth() && !seriesColor; x++)
        for (int y = 0; y < page.getHeight() && !seriesColor; y++)
          seriesColor = (page.getRGB(x, y) & 0xFFFFFF) == 0x3366CC;
      assertTrue(seriesColor);
      assertFalse(m_graph.isPrintOrPreviewMode());
    }
    finally
    {
      // The frame is disposed on the event thread even when an assertion above has failed.
      SwingUtilities.invokeAndWait(new Runnable()
      {
        public void run()
        {
          m_frame.dispose();
        }
      });
    }
  }
}
