/*
 * Checks that the table's "goto" event moves the first shown row, and that the rendered row labels
 * follow it.
 */
package oracle.dss.thin.beans.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.dss.thin.beans.TestPages;
import oracle.dss.thin.beans.TestQueryParameterProvider;

import org.junit.Test;

public class TableControllerAdapterTest
{
  // "goto" (the table's row navigation) moves the shown rows to the given start row
  @Test
  public void testGotoMovesShownRows() throws Exception
  {
    ThinTable table = new ThinTable();
    table.setThinBeanName("tt");
    table.resetToDefault(2);
    // Row labels start at 1, so label "1" marks the first record before the move.
    assertTrue(TestPages.render(new TableBean(table)).contains("<span>1</span>"));

    int result = table.handleEvent(new TestQueryParameterProvider(
      "source", "tt", "event", "goto", "value", "25"));

    assertEquals(0, result);
    // The start row is zero-based: goto 25 sets start row 25, the first rendered label becomes 26,
    // and label 1 leaves the page.
    assertEquals(25, table.getStartRow());
    String html = TestPages.render(new TableBean(table));
    assertTrue(html.contains("<span>26</span>"));
    assertTrue(!html.contains("<span>1</span>"));
  }
}
