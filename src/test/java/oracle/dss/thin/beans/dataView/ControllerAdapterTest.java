package oracle.dss.thin.beans.dataView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.dss.thin.beans.TestQueryParameterProvider;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.table.ThinTable;
import oracle.dss.util.DataAccess;

import org.junit.Before;
import org.junit.Test;

public class ControllerAdapterTest
{
  private ThinCrosstab m_crosstab;

  /**
   * Every test gets a fresh crosstab, because events change its state.
   */
  @Before
  public void setUp()
  {
    m_crosstab = new ThinCrosstab();
    m_crosstab.setThinBeanName("ct");
    m_crosstab.resetToDefault(2);
  }

  private DataAccess data()
  {
    return m_crosstab.getModel().getDataAccess();
  }

  // Bi_page shows the page item chosen in the paging list of layer 0 ("bi_0" + bean name)
  @Test
  public void testPageEventChangesPageItem() throws Exception
  {
    // Before the event, layer 0 of edge 2 is at its first item, 0.
    assertEquals(0, data().getEdgeCurrentHPos(2)[0]);

    int result = m_crosstab.handleEvent(new TestQueryParameterProvider(
      "source", "ct", "event", "bi_page", "bi_0ct", "1"));

    // Events answered by showing the page return 0. Export and save, which write the response
    // themselves, return 2.
    assertEquals(0, result);
    int[] hPos = data().getEdgeCurrentHPos(2);
    assertEquals(1, hPos[0]);
    // Item 1 of that layer is Costs.
    assertEquals("Costs", data().getMemberMetadata(2, hPos, 0, hPos[0], "longName"));
  }

  // Bi_drill expands a row member (Americas) so that its children are shown
  @Test
  public void testDrillEventDrills() throws Exception
  {
    // This is the row count of edge 1 before drilling. bi_slice 1 names the row member that is
    // drilled.
    int rows = data().getEdgeExtent(1);

    m_crosstab.handleEvent(new TestQueryParameterProvider(
      "source", "ct", "event", "bi_drill", "bi_edge", "1", "bi_layer", "0", "bi_slice", "1"));

    assertTrue(data().getEdgeExtent(1) > rows);
  }

  // Bi_rotate swaps the dimension of the columns (TIME) with the one of the rows (GEOGRAPHY)
  @Test
  public void testRotateEventSwapsDimensions() throws Exception
  {
    assertEquals("TIME", data().getLayerMetadata(0, 0, "dimName"));
    assertEquals("GEOGRAPHY", data().getLayerMetadata(1, 0, "dimName"));

    // The from value is given as "dTIME", while the to value is a bare dimension name.
    m_crosstab.handleEvent(new TestQueryParameterProvider(
      "source", "ct", "event", "bi_rotate", "bi_fromct", "dTIME", "bi_toct", "GEOGRAPHY", "bi_opct", "swap"));

    assertEquals("GEOGRAPHY", data().getLayerMetadata(0, 0, "dimName"));
    assertEquals("TIME", data().getLayerMetadata(1, 0, "dimName"));
  }

  // Bi_export writes the data of the current page as CSV to the response
  @Test
  public void testExportEventWritesCsv() throws Exception
  {
    TestQueryParameterProvider request = new TestQueryParameterProvider(
      "source", "ct", "event", "bi_export", "bi_origin", "ext", "bi_exfext", "csv", "bi_prext", "curPage");

    int result = m_crosstab.handleEvent(request);

    // Lines end in "\r\n". The first line holds the labels of the page layers. The second line
    // starts with an empty cell above the row labels.
    assertEquals(2, result);
    assertEquals("text/csv", request.getContentType());
    String csv = request.getResponseText();
    assertTrue(csv.startsWith("Sales,All Products\r\n,2000,2001,Q1 2001,"));
    // These are World's values for 2000 and 2001.
    assertTrue(csv.contains("\r\nWorld,120290.0,138120.0,"));
    assertTrue(csv.contains("\r\nAsia,"));
  }

  // A table exports one header line (each column is a layer of its own) and then its rows
  @Test
  public void testExportEventWritesTableRows() throws Exception
  {
    // In both export tests, the export parameter names end in the bi_origin value "ext", not in
    // the bean name.
    ThinTable table = new ThinTable();
    table.setThinBeanName("tt");
    table.resetToDefault(2);
    TestQueryParameterProvider request = new TestQueryParameterProvider(
      "source", "tt", "event", "bi_export", "bi_origin", "ext", "bi_exfext", "tab", "bi_prext", "curPage");

    assertEquals(2, table.handleEvent(request));

    assertEquals("text/tab-separated-values", request.getContentType());
    // The first header cell is empty, above the row numbers. Records are numbered from 1, cells
    // are separated by tabs and lines end in "\r\n".
    assertTrue(request.getResponseText().startsWith(
      "\tTime\tGeography\tProduct\tSales\tCosts\tUnits\r\n" +
      "1\tQ1 2000\tUnited States\tDesktop PCs\t460.0\t285.0\t18.0\r\n" +
      "2\tQ1 2000\tUnited States\tLaptops\t575.0\t357.0\t23.0\r\n"));
  }

  // Bi_save writes the view's XML state to the response between the saving and saved events
  @Test
  public void testSaveEventWritesXmlState() throws Exception
  {
    // This records the order in which the listener calls arrive. It is final so the anonymous
    // listener can append to it.
    final StringBuffer events = new StringBuffer();
    m_crosstab.addThinViewListener(new ThinViewListener()
    {
      public void saveConfirmationRequested(SaveEvent e) {}
      public void saving(SaveEvent e) { events.append("saving "); }
      public void saved(SaveEvent e) { events.append("saved"); }
      public void viewExporting(ExportEvent e) {}
      public void viewExported(ExportEvent e) {}
    });
    TestQueryParameterProvider request = new TestQueryParameterProvider("source", "ct", "event", "bi_save");

    int result = m_crosstab.handleEvent(request);

    assertEquals(2, result);
    // Saving comes before saved, and each is called once.
    assertEquals("saving saved", events.toString());
    assertEquals("text/xml", request.getContentType());
    assertTrue(request.getResponseText().contains("<Object name=\"Crosstab\">"));
  }
}
