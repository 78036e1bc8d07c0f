/*
 * Renders a default crosstab over the sample data and checks that the HTML contains column
 * members, row members and one formatted cell value.
 */
package oracle.dss.thin.laf.browser.crosstab;

import static org.junit.Assert.assertTrue;

import oracle.dss.thin.beans.TestPages;
import oracle.dss.thin.beans.crosstab.CrosstabBean;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;

import org.junit.Test;

public class CrosstabRendererTest
{
  // A ThinCrosstab on the sample data renders its column and row members and the cell values
  @Test
  public void testCrosstabRendersLabelsAndValues() throws Exception
  {
    ThinCrosstab crosstab = new ThinCrosstab();
    crosstab.setThinBeanName("ct");
    crosstab.resetToDefault(2);

    String html = TestPages.render(new CrosstabBean(crosstab));

    assertTrue(html.contains("<span>2000</span>"));
    assertTrue(html.contains("<span>Q1 2001</span>"));
    assertTrue(html.contains("<span>World</span>"));
    assertTrue(html.contains("<span>Americas</span>"));
    // World's 2000 value, 120290.0 in the CSV export, renders with comma grouping and two
    // decimals.
    assertTrue(html.contains("<span>120,290.00</span>"));
  }
}
