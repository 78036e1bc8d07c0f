package oracle.dss.graph.managers;

import oracle.dss.graph.GraphFormatManager;

/**
 * The format manager a graph model installs: the numbers are formatted with the ViewFormats of the
 * graph's components (see GraphFormatManager).
 */
public class GraphRuleFormatter extends GraphFormatManager
{
  /**
   * Adds no behavior; all formatting is GraphFormatManager's.
   */
  public GraphRuleFormatter()
  {
  }
}
