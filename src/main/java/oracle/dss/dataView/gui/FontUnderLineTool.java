package oracle.dss.dataView.gui;

import oracle.dss.dataView.managers.ViewStyle;

/**
 * Toggle button that shows and sets whether the text of the selected component is underlined: it
 * reads and writes the component's ViewStyle.
 */
public class FontUnderLineTool extends FontStyleTool
{
  public static final String PROPERTY_FONT_UNDERLINE = "FontUnderline";

  public FontUnderLineTool()
  {
    // "Underline" is both the image name and the tool tip key; the property names the change
    // event.
    super("Underline", PROPERTY_FONT_UNDERLINE);
  }

  protected boolean isSet(ViewStyle style)
  {
    return style.isUnderline();
  }

  protected void set(ViewStyle style, boolean value)
  {
    style.setUnderline(value);
  }
}
