package oracle.dss.table;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class TablePrinterTest
{
  /**
   * The table printer prints the pages of the table to the Graphics of an image;
   * every page has content and all the rows need several pages.
   */
  @Test
  public void printsPagesToImage() throws Exception
  {
    // Swing components are built and printed on the event dispatch thread. A failed assertion
    // inside run() reaches the test as an InvocationTargetException, so the test still fails.
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        Table table = new Table();
        table.resetToDefault();
        TablePrinter printer = new TablePrinter(table);
        PageFormat format = new PageFormat();
        assertTrue(printer.startPrint(false));

        int pages = 0;
        // The cap of 100 pages stops the loop if print never stops returning PAGE_EXISTS. The
        // final assertion then fails instead of the test hanging.
        while (pages < 100)
        {
          BufferedImage image = new BufferedImage((int)format.getWidth(), (int)format.getHeight(),
                                                  BufferedImage.TYPE_INT_RGB);
          Graphics2D g = image.createGraphics();
          // The background is white, so only what the printer draws counts as dark pixels.
          g.setColor(Color.white);
          g.fillRect(0, 0, image.getWidth(), image.getHeight());
          int result = printer.print(g, format, pages);
          g.dispose();
          if (result != Printable.PAGE_EXISTS)
            break;
          assertTrue("page " + pages + " is blank", countDarkPixels(image) > 100);
          pages++;
        }
        printer.endPrint();

        // the sample rows need several pages, and the printer says when there are no more
        assertTrue(pages > 1 && pages < 100);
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
        // A pixel is dark only when each of red, green and blue is below 128. For example,
        // 0x404040 counts, but 0x808080 does not, because 0x80 is 128.
        if (((rgb >> 16) & 255) < 128 && ((rgb >> 8) & 255) < 128 && (rgb & 255) < 128)
          n++;
      }
    return n;
  }
}
