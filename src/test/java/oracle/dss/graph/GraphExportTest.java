/*
 * Exports a graph of the sample data as PNG bytes in memory, then decodes them. It checks that the
 * result is an image of the chart component's size that shows the first series color.
 */
package oracle.dss.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import oracle.dss.dataView.LocalDataSource;

import org.junit.Test;

/**
 * PNG export of a graph.
 */
public class GraphExportTest
{
  @Test
  public void exportWritesAPngOfTheGraph() throws Exception
  {
    Graph graph = new Graph(new LocalDataSource());
    // The chart component's size sets the size of the exported image, checked below as 320 by 240.
    graph.getPFJ().setSize(320, 240);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    graph.exportToPNGWithException(out);
    byte[] bytes = out.toByteArray();
    assertTrue(bytes.length > 8);
    // A PNG starts with byte 0x89 and then the letters PNG; the cast makes the literal compare as
    // a signed byte.
    assertEquals((byte)0x89, bytes[0]);
    assertEquals('P', bytes[1]);
    assertEquals('N', bytes[2]);
    assertEquals('G', bytes[3]);
    BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
    assertNotNull(image);
    assertEquals(320, image.getWidth());
    assertEquals(240, image.getHeight());
    // the bars of the sample data are drawn in the first series color
    boolean seriesColor = false;
    // The scan stops at the first matching pixel; the alpha byte is masked off, so only the RGB
    // part is compared.
    for (int x = 0; x < image.getWidth() && !seriesColor; x++)
      for (int y = 0; y < image.getHeight() && !seriesColor; y++)
        seriesColor = (image.getRGB(x, y) & 0xFFFFFF) == 0x3366CC;
    assertTrue(seriesColor);
  }
}
