package oracle.dss.graph;

/**
 * Marks a graph component filled with a color (the fill color methods come from
 * <code>oracle.dss.dataView.UIFillColor</code> and its variants).
 */
public interface Fill
{
}
