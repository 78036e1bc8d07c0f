package oracle.dss.graph.managers;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.ViewStyleHandle;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.graph.Graph;
import oracle.dss.graph.GraphStyleManager;
import oracle.dss.util.DataException;

/**
 * The style manager a graph model installs: when the data source gives styles for its members
 * (the "viewStyle" metadata), a page item takes the style of its member over its own.
 */
public class GraphRuleStyles extends GraphStyleManager
{
  public GraphRuleStyles()
  {
  }

  public ViewStyle getMetadataStyle(Graph graph, Object metadata, ViewStyle initStyle, int edge, int depth, int index)
  {
    ViewStyle vs = super.getMetadataStyle(graph, metadata, initStyle, edge, depth, index);
    DataviewCommon view = (DataviewCommon)graph;
    // With no member (a negative index), no support for member styles, or no data access, the
    // inherited style is returned unchanged.
    if (index < 0 || !view.isMetadataViewStyleSupported() || view.getModel() == null || view.getModel().getDataAccess() == null)
      return vs;
    try
    {
      // A member style is merged into the inherited style, so the member's settings apply to the
      // page item.
      Object obj = view.getModel().getDataAccess().getMemberMetadata(edge, depth, index, "viewStyle");
      if (obj instanceof ViewStyleHandle && ((ViewStyleHandle)obj).getViewStyle() != null)
        vs.merge(((ViewStyleHandle)obj).getViewStyle());
    }
    catch (DataException e)
    {
      // A failed lookup is only logged; the inherited style is still returned.
      view.getErrorHandler().log("no member style", getClass().getName(), "getMetadataStyle");
    }
    return vs;
  }
}
