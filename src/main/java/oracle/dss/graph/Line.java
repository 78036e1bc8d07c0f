package oracle.dss.graph;

/**
 * Marks a graph component drawn as a line (zero lines, quadrant lines, marker grids).
 */
public interface Line
{
}
