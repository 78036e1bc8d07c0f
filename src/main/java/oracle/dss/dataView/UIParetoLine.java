package oracle.dss.dataView;

/**
 * Marks the pareto line of a graph.
 */
public interface UIParetoLine
{
}
