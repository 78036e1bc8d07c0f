package oracle.dss.graph;

/**
 * Marks the ordinal (group) axis of the graph for the graph panels.
 */
public interface UIO1Axis
{
}
