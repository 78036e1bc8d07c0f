package oracle.dss.dataView.gui;

import java.awt.Color;

import oracle.dss.dataView.managers.ViewStyle;

/**
 * Colour choice that shows and sets the text colour of the selected component (its ViewStyle).
 */
public class FontColorTool extends ColorStyleTool
{
  public static final String PROPERTY_FONT_COLOR = "FontColor";

  public FontColorTool()
  {
    super("Font Color", PROPERTY_FONT_COLOR);
  }

  /**
   * The text colour maps to the style's foreground, the same property setColor writes.
   */
  protected Color getColor(ViewStyle style)
  {
    return style.getForeground();
  }

  protected void setColor(ViewStyle style, Color color)
  {
    style.setForeground(color);
  }
}
