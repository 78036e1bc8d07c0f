package oracle.dss.dataView.gui;

import java.awt.GraphicsEnvironment;

import oracle.dss.dataView.managers.ViewStyle;

/**
 * Drop-down list of the font names that shows and sets the font name of the selected
 * component's text (its ViewStyle).
 */
public class FontNameTool extends FontComboTool
{
  public static final String PROPERTY_FONT_NAME = "FontName";

  public FontNameTool()
  {
    // This lists the font families installed on this machine in a 150-pixel box; "Font" is the
    // tool tip key.
    super(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(), 150, "Font", PROPERTY_FONT_NAME);
    setMaximumRowCount(12);
  }

  protected Object getValue(ViewStyle style)
  {
    return style.getFontName();
  }

  protected void setValue(ViewStyle style, Object value)
  {
    style.setFontName((String)value);
  }
}
