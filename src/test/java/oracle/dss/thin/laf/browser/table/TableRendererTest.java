package oracle.dss.thin.laf.browser.table;

import static org.junit.Assert.assertTrue;

import oracle.dss.thin.beans.TestPages;
import oracle.dss.thin.beans.table.TableBean;
import oracle.dss.thin.beans.table.ThinTable;

import org.junit.Test;

public class TableRendererTest
{
  // A ThinTable on the sample data renders its column labels and the values of its records
  @Test
  public void testTableRendersLabelsAndValues() throws Exception
  {
    ThinTable table = new ThinTable();
    table.setThinBeanName("tt");
    table.resetToDefault(2);

    String html = TestPages.render(new TableBean(table));

    assertTrue(html.contains("<span>Sales</span>"));
    assertTrue(html.contains("<span>Geography</span>"));
    assertTrue(html.contains("<span>Desktop PCs</span>"));
    // 460 is shown without grouping because it is below 1000.
    assertTrue(html.contains("<span>460.00</span>"));
  }
}
