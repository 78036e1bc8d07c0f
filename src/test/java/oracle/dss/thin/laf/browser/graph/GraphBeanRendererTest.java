/*
 * Renders a graph bean through a rendering context that writes to a string, then checks both
 * things it produces. The image file named by the img tag must exist under FileUtils' server path,
 * found through the last segment of its URI, and must decode as an image. The number tooltips of
 * the imagemap areas, sorted, must equal every data value of the graph, sorted.
 */
package oracle.dss.thin.laf.browser.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import oracle.cabo.ui.RootRenderingContext;
import oracle.dss.dataView.LocalDataSource;
import oracle.dss.thin.beans.FileUtils;
import oracle.dss.thin.beans.graph.GraphBean;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataMap;

import org.junit.Test;

public class GraphBeanRendererTest
{
  // A ThinGraph of the sample data renders an <img> whose PNG file exists, and an imagemap
  // with one area for each data item (its tooltip is the item's value)
  @Test
  public void testImageAndImagemap() throws Exception
  {
    ThinGraph graph = new ThinGraph(new LocalDataSource());
    graph.setThinBeanName("gr");

    StringWriter out = new StringWriter();
    // Locale.US fixes the comma grouping and dot decimal that the tooltip pattern below parses.
    RootRenderingContext context = new RootRenderingContext(out, Locale.US);
    context.setFormName("f");
    new GraphBean(graph).render(context);
    // Flushing pushes the buffered markup into the StringWriter before it is read.
    context.getOutputMethod().flush();
    String html = out.toString();

    // Group 1 is the image URI. Group 2 is the map name that usemap points to: BI_GR followed by
    // digits.
    Matcher img = Pattern.compile("<img src=\"([^\"]*)\" usemap=\"#(BI_GR\\d+)\"").matcher(html);
    assertTrue(img.find());
    String src = img.group(1);
    assertTrue(src.startsWith(FileUtils.getGraphImageBaseURI(context) + "/"));
    // Only the file name after the last slash is kept, and it is looked up in the server
    // directory, so the image base URI must map to that directory.
    File png = new File(FileUtils.getGraphImageServerPath(context), src.substring(src.lastIndexOf('/') + 1));
    assertTrue(png.isFile());
    // ImageIO.read returns null for a file it cannot decode, so this checks that the file is a
    // readable image.
    assertNotNull(ImageIO.read(png));
    assertTrue(html.contains("<map name=\"" + img.group(2) + "\">"));

    // the areas of the data items carry the values as tooltips
    List<Double> shown = new ArrayList<Double>();
    // Only areas whose TITLE is a number with decimals count. Removing the commas turns
    // "120,290.00" into 120290.0 for parsing.
    Matcher area = Pattern.compile("<area [^>]*TITLE=\"([-\\d,]+\\.\\d+)\"").matcher(html);
    while (area.find())
      shown.add(Double.valueOf(area.group(1).replace(",", "")));
    DataAccess da = graph.getModel().getDataAccess();
    List<Double> values = new ArrayList<Double>();
    // Edge 1 gives the number of rows and edge 0 the number of columns, which matches the (row,
    // column) order of getValue.
    for (int row = 0; row < da.getEdgeExtent(1); row++)
      for (int col = 0; col < da.getEdgeExtent(0); col++)
        values.add(((Number)da.getValue(row, col, DataMap.DATA_UNFORMATTED)).doubleValue());
    // Sorting both lists makes the comparison independent of the order in which the areas appear
    // in the markup.
    Collections.sort(shown);
    Collections.sort(values);
    // With 24 values, equal lists mean exactly one numeric area for each data value.
    assertEquals(24, values.size());
    assertEquals(values, shown);
  }
}
