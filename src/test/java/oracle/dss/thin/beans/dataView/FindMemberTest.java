/*
 * Checks that a FindMember tied to a default crosstab answers a bi_search event by narrowing its
 * list to the page layer members whose names match the text, and that the rendered dialog shows
 * only those matches.
 */
package oracle.dss.thin.beans.dataView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.cabo.ui.data.DataSet;
import oracle.dss.thin.beans.TestPages;
import oracle.dss.thin.beans.TestQueryParameterProvider;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;

import org.junit.Test;

public class FindMemberTest
{
  // Bi_search lists the members of the page layer whose names match the search text
  @Test
  public void testSearchListsMatchingMembers() throws Exception
  {
    ThinCrosstab crosstab = new ThinCrosstab();
    crosstab.setThinBeanName("ct");
    crosstab.resetToDefault(2);
    // The name "fm" given here is what the request's source and its bi_strfm search parameter must
    // carry.
    FindMember findMember = new FindMember("fm", crosstab);

    int result = findMember.handleEvent(new TestQueryParameterProvider(
      "source", "fm", "event", "bi_search", "bi_strfm", "Co"));

    assertEquals(0, result);
    DataSet members = findMember.getModel();
    assertEquals(1, members.getLength());
    assertEquals("Costs", members.getItem(0).selectValue(null, "longName"));
    // HPOS_INDEX gives the member's position in the page layer as text. Costs is at 1, the same
    // value that pages the crosstab to Costs through bi_0ct.
    assertEquals("1", members.getItem(0).selectValue(null, FindMember.HPOS_INDEX));

    String html = TestPages.render(new FindMemberBean(findMember));
    assertTrue(html.contains("Costs"));
    assertTrue(!html.contains("Units"));
  }
}
