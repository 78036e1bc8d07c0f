package oracle.dss.graph;

import oracle.dss.dataView.managers.ViewStyle;

/**
 * Gives the styles of the metadata the graph shows outside the chart (the page items of the
 * paging control).
 */
public class GraphStyleManager
{
  public GraphStyleManager()
  {
  }

  /**
   * @param graph     the graph
   * @param metadata  the member shown
   * @param initStyle the style the item starts with
   * @param edge      the edge of the member (2 for the page edge)
   * @param depth     the layer of the member
   * @param index     the slice of the member
   * @return the style of the item: a copy of initStyle (a new style when there is none)
   */
  public ViewStyle getMetadataStyle(Graph graph, Object metadata, ViewStyle initStyle, int edge, int depth, int index)
  {
    // Only initStyle matters here; graph, metadata, edge, depth and index do not change the
    // result.
    if (initStyle == null)
      return new ViewStyle();
    // Returns a clone rather than initStyle itself.
    return (ViewStyle)initStyle.clone();
  }
}
