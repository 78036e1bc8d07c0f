package oracle.dss.dataView.gui;

import java.awt.Color;

import oracle.dss.dataView.managers.ViewStyle;

/**
 * Colour choice that shows and sets the fill (background) colour of the selected component (its ViewStyle).
 */
public class FillColorTool extends ColorStyleTool
{
  public static final String PROPERTY_FILL_COLOR = "FillColor";

  public FillColorTool()
  {
    super("Fill Color", PROPERTY_FILL_COLOR);
  }

  /**
   * The fill colour maps to the style's background, the same property setColor writes.
   */
  protected Color getColor(ViewStyle style)
  {
    return style.getBackground();
  }

  protected void setColor(ViewStyle style, Color color)
  {
    style.setBackground(color);
  }
}
