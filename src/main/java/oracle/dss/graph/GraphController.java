package oracle.dss.graph;

/**
 * Marks the controller of a graph: it turns the chart's mouse, key and selection events into the
 * view's events.
 */
public interface GraphController
{
}
