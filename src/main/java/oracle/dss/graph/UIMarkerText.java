package oracle.dss.graph;

/**
 * The data marker text as the graph panels see it.
 */
public interface UIMarkerText extends UIGraphFontAttribute
{
}
