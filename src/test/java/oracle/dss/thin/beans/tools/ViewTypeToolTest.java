/*
 * Puts a view toolbar with its view type tool over a table, then posts the tool's bi_viewType
 * event to switch to a graph. The toolbar passes the choice on as a ViewTypeChangedEvent. The
 * listener here acts as the page: it sets the graph's type and subtype and hands the graph to the
 * toolbar. The test checks the rendered radio and list state before and after the event, and the
 * graph type that the converter derives.
 */
package oracle.dss.thin.beans.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import oracle.dss.dataView.LocalDataSource;
import oracle.dss.graph.GraphTypeAndSubtype;
import oracle.dss.thin.beans.TestPages;
import oracle.dss.thin.beans.TestQueryParameterProvider;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.table.ThinTable;
import oracle.dss.thin.beans.toolbar.ViewToolbar;
import oracle.dss.thin.beans.toolbar.ViewToolbarBean;

import org.junit.Test;

public class ViewTypeToolTest
{
  // The view type tool's bi_viewType, sent through the toolbar, switches the page from a
  // table to the graph with the chosen graph type (pie type, ring subtype)
  @Test
  public void testViewTypeSwitchesToGraph() throws Exception
  {
    ThinTable table = new ThinTable();
    table.setThinBeanName("tb");
    table.resetToDefault(2);
    final ThinGraph graph = new ThinGraph(new LocalDataSource());
    graph.setThinBeanName("gr");
    final ViewToolbar toolbar = new ViewToolbar();
    toolbar.setView(table);
    // The tool name vtvtt is appended to the rendered field names, as in bi_vtvtvtt, and is sent
    // back as bi_origin in the request below.
    toolbar.setVisibleTool("vtvtt");
    // the page's part: show the view the user chose
    toolbar.addViewToolListener(new ViewToolListener()
    {
      public void handleViewToolEvent(ViewToolEvent event)
      {
        ViewTypeChangedEvent changed = (ViewTypeChangedEvent)event;
        // Only a "graph" choice changes the view. Any other type leaves the toolbar on the table.
        if ("graph".equals(changed.getViewType()))
        {
          // The converter turns the posted pair, type 4 and subtype 1, into graph type 56, which
          // is asserted after the event.
          graph.getGraphTypeConverter().setTypeAndSubtype(
            new GraphTypeAndSubtype(changed.getGraphType(), changed.getGraphSubtype()));
          // Replacing the toolbar's view here is what makes getView return the graph once
          // handleEvent returns.
          toolbar.setView(graph);
        }
      }
    });
    String html = TestPages.render(new ViewToolbarBean(toolbar));
    assertTrue(html.contains("<input type=\"radio\" name=\"bi_vtvtvtt\" value=\"table\" checked=\"checked\">"));
    assertTrue(html.contains("'source':'vt','event':'bi_viewType','bi_origin':'vtvtt'"));

    // The source "vt" and the origin vtvtt route the event to the tool. The view type, graph type
    // and subtype travel in fields suffixed with the tool name.
    int result = toolbar.handleEvent(new TestQueryParameterProvider(
      "source", "vt", "event", "bi_viewType", "bi_origin", "vtvtt",
      "bi_vtvtvtt", "graph", "bi_gtvtvtt", "4", "bi_gstvtvtt", "1"));

    assertEquals(0, result);
    assertSame(graph, toolbar.getView());
    assertEquals(56, graph.getGraphType());  // ring
    html = TestPages.render(new ViewToolbarBean(toolbar));
    assertTrue(html.contains("<input type=\"radio\" name=\"bi_vtvtvtt\" value=\"graph\" checked=\"checked\">"));
    // The graph type list now renders with option 4 selected, matching the type that was posted.
    assertTrue(html.contains("<option value=\"4\" selected=\"selected\">"));
  }
}
