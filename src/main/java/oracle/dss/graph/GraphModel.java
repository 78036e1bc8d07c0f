package oracle.dss.graph;

import oracle.dss.dataView.Model;

/**
 * The model of a graph: the Dataview model with the graph it serves.
 */
public interface GraphModel extends Model
{
  /**
   * @return the graph this model serves
   */
  public Graph getGraphView();
}
