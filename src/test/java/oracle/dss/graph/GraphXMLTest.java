/*
 * Sets the type, the titles and the Y1 axis scaling on one graph, saves them with getXML, and
 * loads that string into a fresh graph with setXML. The fresh graph is first checked to hold the
 * default type and a hidden title. So the later asserts on type and title can only pass if those
 * values came from the XML.
 */
package oracle.dss.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.dss.dataView.LocalDataSource;

import org.junit.Test;

/**
 * The state of a graph saved as XML comes back on a fresh graph.
 */
public class GraphXMLTest
{
  @Test
  public void xmlRestoresTypeTitlesAndAxisSettings() throws Exception
  {
    Graph graph = new Graph(new LocalDataSource());
    graph.setGraphType(24);
    graph.getTitle().setText("Quarterly sales");
    graph.getTitle().setVisible(true);
    graph.getY1Title().setText("Dollars");
    // Each fixed axis value is paired with turning off its automatic flag, and both the flags and
    // the values are checked after loading.
    graph.getY1Axis().setAxisMaxAutoScaled(false);
    graph.getY1Axis().setAxisMaxValue(5000.0);
    graph.getY1Axis().setMajorTickStepAutomatic(false);
    graph.getY1Axis().setMajorTickStep(250.0);
    String xml = graph.getXML(false);

    Graph fresh = new Graph(new LocalDataSource());
    assertEquals(Graph.DEFAULT_GRAPH_TYPE, fresh.getGraphType());
    assertFalse(fresh.getTitle().isVisible());
    // setXML returns true when it accepted the string; the 0 is passed as it stands.
    assertTrue(fresh.setXML(xml, 0));

    assertEquals(24, fresh.getGraphType());
    assertEquals("Quarterly sales", fresh.getTitle().getText());
    assertTrue(fresh.getTitle().isVisible());
    assertEquals("Dollars", fresh.getY1Title().getText());
    assertFalse(fresh.getY1Axis().isAxisMaxAutoScaled());
    // A delta of 0.0 asks for the exact value to come back from the XML.
    assertEquals(5000.0, fresh.getY1Axis().getAxisMaxValue(), 0.0);
    assertFalse(fresh.getY1Axis().isMajorTickStepAutomatic());
    assertEquals(250.0, fresh.getY1Axis().getMajorTickStep(), 0.0);
  }
}
