package oracle.dss.graph;

/**
 * A graph component with a graph font.
 */
public interface UIGraphFontAttribute
{
  /**
   * The font the graph panels edit for this component's text.
   */
  public UIGraphFont getUIGraphFont();
}
