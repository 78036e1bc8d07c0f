/*
 * Renders the rotate tool of a graph and checks the operations, edges and dimensions that the tool
 * writes into its page script. It then posts bi_rotate to the graph and checks that Time and
 * Geography swapped edges. Finally it re-renders the same tool to show that its dimension list
 * follows the new layout.
 */
package oracle.dss.thin.laf.browser.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.dss.dataView.LocalDataSource;
import oracle.dss.thin.beans.TestPages;
import oracle.dss.thin.beans.TestQueryParameterProvider;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.tools.RotateTool;
import oracle.dss.util.DataAccess;

import org.junit.Test;

public class RotateToolRendererTest
{
  // The rotate tool lists the operations, edges and dimensions of its view, and bi_rotate
  // (its Go button's event) pivots the view: here Time and Geography swap edges
  @Test
  public void testRotateChoicesAndPivot() throws Exception
  {
    ThinGraph graph = new ThinGraph(new LocalDataSource());
    graph.setThinBeanName("gr");
    RotateTool tool = new RotateTool(graph);

    String html = TestPages.render(tool.getContentUINode());
    assertTrue(html.contains("<option value=\"move\">Move</option><option value=\"swap\">Swap</option>"));
    assertTrue(html.contains("new Array(\"Groups\",\"Series\",\"Pages\")"));
    // Dimension values carry a prefix before the name, such as 9TIME. The request below posts this
    // form as bi_fromgr but the plain GEOGRAPHY as bi_togr, and both are accepted.
    assertTrue(html.contains("new Array(\"9TIME\",\"9GEOGRAPHY\",\"2MEASURES\",\"2PRODUCT\")"));
    // The label array lists the dimensions in the same order as the value array before it.
    assertTrue(html.contains("new Array(\"Time (2000)\",\"Geography (World)\",\"Measures\",\"Product\")"));
    assertTrue(html.contains("'source':'gr','event':'bi_rotate'"));

    int result = graph.handleEvent(new TestQueryParameterProvider(
      "source", "gr", "event", "bi_rotate", "bi_opgr", "swap", "bi_fromgr", "9TIME", "bi_togr", "GEOGRAPHY"));

    assertEquals(0, result);
    DataAccess da = graph.getModel().getDataAccess();
    // Layer 0 of edge 0 now holds GEOGRAPHY, and layer 0 of edge 1 holds TIME.
    assertEquals("GEOGRAPHY", da.getLayerMetadata(0, 0, "dimName"));
    assertEquals("TIME", da.getLayerMetadata(1, 0, "dimName"));
    // The tool is rendered again with no new event, so it reads the graph's current layout each
    // time it renders.
    assertTrue(TestPages.render(tool.getContentUINode()).contains(
      "new Array(\"Geography (World)\",\"Time (2000)\",\"Measures\",\"Product\")"));
  }
}
