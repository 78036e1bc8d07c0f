package oracle.dss.graph;

/**
 * Marks a value axis (X1, Y1, Y2) of the graph for the graph panels.
 */
public interface UIDataAxis
{
}
