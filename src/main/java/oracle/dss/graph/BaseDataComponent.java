package oracle.dss.graph;

import tdg.draw.IdentObj;

/**
 * Base of the components that stand for data items of the chart (data markers, pie slices, stock
 * and volume markers): the chart object names a series, and possibly a group.
 */
public abstract class BaseDataComponent extends BaseGraphComponent
{
  /**
   * @param graph    the graph the component belongs to
   * @param identObj the chart object of the data item
   */
  public BaseDataComponent(Graph graph, IdentObj identObj)
  {
    // The base constructor sets only the graph and chart, so the data item's chart object is set
    // here.
    super(graph);
    m_identObj = identObj;
  }
}
