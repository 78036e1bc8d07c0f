package oracle.dss.graph;

import java.awt.Color;

/**
 * A graph component with a border whose color can be set.
 */
public interface Border
{
  /**
   * The color of the border line of the component's chart object.
   */
  public Color getBorderColor();

  public void setBorderColor(Color color);
}
