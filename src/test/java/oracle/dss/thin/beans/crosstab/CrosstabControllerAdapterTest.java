package oracle.dss.thin.beans.crosstab;

import static org.junit.Assert.assertEquals;

import oracle.dss.thin.beans.TestQueryParameterProvider;

import org.junit.Test;

public class CrosstabControllerAdapterTest
{
  // The crosstab's row and column navigation (bi_nextrows, bi_prevcols, ...) move the shown
  // rows and columns by the size chosen in the navigation list ("s" and the number of slices)
  @Test
  public void testNavigationEventsMoveShownRowsAndColumns() throws Exception
  {
    ThinCrosstab crosstab = new ThinCrosstab();
    // The bean name must match "source". It is also the suffix of the navigation parameters:
    // "bi_rownav" + "ct".
    crosstab.setThinBeanName("ct");
    crosstab.resetToDefault(2);

    // Starting from row 0, moving next by 2 gives start row 2. Moving back by 1 then gives row 1.
    // Columns go from 0 to 3.
    crosstab.handleEvent(new TestQueryParameterProvider(
      "source", "ct", "event", "bi_nextrows", "bi_rownavct", "s2"));
    assertEquals(2, crosstab.getStartRow());

    crosstab.handleEvent(new TestQueryParameterProvider(
      "source", "ct", "event", "bi_nextcols", "bi_colnavct", "s3"));
    assertEquals(3, crosstab.getStartColumn());

    crosstab.handleEvent(new TestQueryParameterProvider(
      "source", "ct", "event", "bi_prevrows", "bi_rownavct", "s1"));
    assertEquals(1, crosstab.getStartRow());
  }
}
