package oracle.dss.crosstab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

/**
 * The crosstab printer prints the crosstab's pages to the Graphics of an image.
 */
public class CrosstabPrinterTest
{
  private final JFrame m_frame = new JFrame();

  @After
  public void tearDown()
  {
    m_frame.dispose();
  }

  /**
   * Counts pixels whose blue channel is below 128. The page is filled white first, so only painted
   * text and lines count.
   */
  private static int darkPixels(BufferedImage image)
  {
    int n = 0;
    for (int y = 0; y < image.getHeight(); y++)
      for (int x = 0; x < image.getWidth(); x++)
        if ((image.getRGB(x, y) & 0xff) < 128)
          n++;
    return n;
  }

  @Test
  public void printsPagesToImageGraphics() throws Exception
  {
    CrosstabFixture.onEdt(() -> {
      Crosstab crosstab = CrosstabFixture.show(m_frame);
      CrosstabPrinter printer = new CrosstabPrinter(crosstab);
      printer.setRangeType(CrosstabPrinter.RANGE_CURRENT);
      assertTrue(printer.startPrint());
      int pages = 0;
      try
      {
        // The cap of 40 ends the loop even if the printer never stops returning PAGE_EXISTS.
        while (pages < 40)
        {
          // 612 by 792 points is a letter-size sheet at 72 points per inch.
          BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
          Graphics2D g = page.createGraphics();
          g.setColor(Color.white);
          g.fillRect(0, 0, 612, 792);
          // Page indexes start at 0; no PageFormat is passed.
          int rc = printer.print(g, null, pages);
          g.dispose();
          if (rc != Printable.PAGE_EXISTS)
            break;
          // the page shows the headers and the cells' text
          assertTrue(darkPixels(page) > 500);
          pages++;
        }
      }
      finally
      {
        // endPrint runs in finally, so a failed assertion still ends the print job.
        printer.endPrint();
      }
      // the six columns of the current page do not fit the width of one sheet
      assertEquals(2, pages);
      return null;
    });
  }
}
