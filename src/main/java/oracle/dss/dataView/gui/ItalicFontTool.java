package oracle.dss.dataView.gui;

import oracle.dss.dataView.managers.ViewStyle;

/**
 * Toggle button that shows and sets whether the text of the selected component is italic: it
 * reads and writes the component's ViewStyle.
 */
public class ItalicFontTool extends FontStyleTool
{
  public static final String PROPERTY_FONT_ITALIC = "FontItalic";

  public ItalicFontTool()
  {
    // "Italic" is both the image name and the tool tip key; the property names the change event.
    super("Italic", PROPERTY_FONT_ITALIC);
  }

  protected boolean isSet(ViewStyle style)
  {
    return style.isFontItalic();
  }

  protected void set(ViewStyle style, boolean value)
  {
    style.setFontItalic(value);
  }
}
