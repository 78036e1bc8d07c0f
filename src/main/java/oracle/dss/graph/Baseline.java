package oracle.dss.graph;

/**
 * The baseline of a value axis (Y1 or Y2): the value the bars and areas of the axis rise from.
 * The graph value axis panel reads and sets it.
 */
public class Baseline
{
  public Baseline(Graph graph)
  {
    m_graph = graph;
  }

  /**
   * @return the value the bars rise from (0 by default)
   */
  public double getValue()
  {
    return m_value;
  }

  /**
   * Sets the value the bars rise from; the graph repaints.
   */
  public void setValue(double value)
  {
    m_value = value;
    // The value is kept in this object, not in the chart; only a repaint is asked for.
    m_graph.getPFJ().repaint();
  }

  protected Graph m_graph;
  protected double m_value = 0.0;
}
