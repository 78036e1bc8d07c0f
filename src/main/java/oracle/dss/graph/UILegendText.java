package oracle.dss.graph;

/**
 * The legend text as the graph panels see it.
 */
public interface UILegendText extends UIGraphFontAttribute
{
}
