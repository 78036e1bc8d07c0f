package oracle.dss.dataView.gui;

import oracle.dss.dataView.managers.ViewStyle;

/**
 * Editable drop-down list of font sizes that shows and sets the font size of the selected
 * component's text (its ViewStyle). A typed size that is not a positive whole number is not taken.
 */
public class FontSizeTool extends FontComboTool
{
  public static final String PROPERTY_FONT_SIZE = "FontSize";

  public FontSizeTool()
  {
    super(SIZES, 50, "Font Size", PROPERTY_FONT_SIZE);
    // The box is editable so a size not in the list can be typed; toValue checks what is typed.
    setEditable(true);
  }

  protected Object getValue(ViewStyle style)
  {
    return Integer.valueOf(style.getFontSize());
  }

  protected void setValue(ViewStyle style, Object value)
  {
    style.setFontSize(((Integer)value).intValue());
  }

  /**
   * @return the size typed or picked; null when it is not a positive whole number
   */
  protected Object toValue(Object item)
  {
    try
    {
      // For example, " 14 " gives 14, while "0" or "big" give null.
      int size = Integer.parseInt(item.toString().trim());
      return (size > 0) ? Integer.valueOf(size) : null;
    }
    catch (NumberFormatException ex)
    {
      return null;
    }
  }

  protected Object toItem(Object value)
  {
    // Values are Integers but list items are Strings. 12 becomes "12" so getIndexOf finds the
    // listed item.
    return String.valueOf(value);
  }

  private static final String[] SIZES =
  {
    "8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28", "36", "48", "72"
  };
}
