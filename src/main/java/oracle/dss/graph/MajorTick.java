package oracle.dss.graph;

/**
 * Marks the major tick marks of an axis.
 */
public interface MajorTick
{
}
