package oracle.dss.thin.beans.graph;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import oracle.dss.dataView.LocalDataSource;
import oracle.dss.thin.beans.TestPages;
import oracle.dss.thin.beans.TestQueryParameterProvider;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataMap;

import org.junit.Test;

public class GraphControllerAdapterTest
{
  // Bi_measrl chooses the measures a scatter graph shows; the measures go to the data edge
  // and the graph shows the chosen measures only
  @Test
  public void testMeasureLayoutChangesShownMeasures() throws Exception
  {
    ThinGraph graph = new ThinGraph(new LocalDataSource());
    graph.setThinBeanName("gr");
    graph.setGraphType(61);  // scatter
    // This is rendered before the event so its tooltips can be compared with those shown after it.
    String before = TestPages.render(new GraphBean(graph));

    // bi_m0gr and bi_m1gr pick measures 1 and 2. bi_mngr gives the total number of measures, 3.
    int result = graph.handleEvent(new TestQueryParameterProvider(
      "source", "gr", "event", "bi_measrl", "bi_m0gr", "1", "bi_m1gr", "2", "bi_mngr", "3"));

    assertEquals(0, result);
    assertArrayEquals(new int[] {1, 2}, graph.getDataFilter().getMeasures());
    assertEquals(3, graph.getDataFilter().getTotalMeasures());
    DataAccess da = graph.getModel().getDataAccess();
    int layers = da.getLayerCount(0);
    // The measures form the last layer of edge 0.
    assertEquals("MEASURES", da.getLayerMetadata(0, layers - 1, "dimName"));

    // Sales (measure 0) of 2000 in the World is no longer shown, Costs and Units are
    String sales = shown(da.getValue(0, 0, DataMap.DATA_UNFORMATTED));
    String costs = shown(da.getValue(0, 1, DataMap.DATA_UNFORMATTED));
    String units = shown(da.getValue(0, 2, DataMap.DATA_UNFORMATTED));
    assertTrue(before.contains("TITLE=\"" + sales + "\""));
    String after = TestPages.render(new GraphBean(graph));
    assertFalse(after.contains("TITLE=\"" + sales + "\""));
    assertTrue(after.contains("TITLE=\"" + costs + "\""));
    assertTrue(after.contains("TITLE=\"" + units + "\""));
  }

  // The state of a graph whose measure selection alone changed restores that selection
  @Test
  public void testStateKeepsMeasureSelection() throws Exception
  {
    ThinGraph graph = new ThinGraph(new LocalDataSource());
    graph.setThinBeanName("gr");
    graph.setGraphType(61);  // scatter
    // Both graphs take the same type and base state. getState then carries only what changed from
    // that base.
    graph.setBaseState();
    graph.handleEvent(new TestQueryParameterProvider(
      "source", "gr", "event", "bi_measrl", "bi_m0gr", "1", "bi_m1gr", "2", "bi_mngr", "3"));

    ThinGraph restored = new ThinGraph(new LocalDataSource());
    restored.setGraphType(61);
    restored.setBaseState();
    restored.setState(graph.getState());

    assertArrayEquals(new int[] {1, 2}, restored.getDataFilter().getMeasures());
  }

  // a value as the graph's tooltips show it
  private static String shown(Object value)
  {
    // This uses US symbols with grouping and two decimals, so 120290 becomes "120,290.00".
    // Tooltips are compared as exact text.
    return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US)).format(value);
  }
}
