package oracle.dss.dataView.gui;

import oracle.dss.dataView.managers.ViewStyle;

/**
 * Toggle button that shows and sets whether the text of the selected component is bold: it
 * reads and writes the component's ViewStyle.
 */
public class BoldFontTool extends FontStyleTool
{
  public static final String PROPERTY_FONT_BOLD = "FontBold";

  public BoldFontTool()
  {
    super("Bold", PROPERTY_FONT_BOLD);
  }

  /**
   * Reads only the bold flag of the style.
   */
  protected boolean isSet(ViewStyle style)
  {
    return style.isFontBold();
  }

  protected void set(ViewStyle style, boolean value)
  {
    // Changes only the bold flag of the style.
    style.setFontBold(value);
  }
}
