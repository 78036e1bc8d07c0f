// Stand-in for the outside web page node framework class oracle.cabo.style.util.CSSUtils: a small working replacement.
package oracle.cabo.style.util;

import java.awt.Color;

import oracle.cabo.style.PropertyParseException;

/**
 * CSS value helpers: colours and font sizes.
 */
public class CSSUtils
{
  private CSSUtils()
  {
  }

  /**
   * The CSS value of a colour, for example "#ff0000".
   */
  public static String getColorValue(Color color)
  {
    String hex = Integer.toHexString(color.getRGB() & 0xffffff);
    StringBuffer buffer = new StringBuffer("#");
    for (int i = hex.length(); i < 6; i++)
      buffer.append('0');
    return buffer.append(hex).toString();
  }

  /**
   * Parses "#rgb", "#rrggbb", "rgb(r, g, b)" or a basic colour name; "transparent" gives null.
   * @throws PropertyParseException on any other value
   */
  public static Color parseColor(String value)
  {
    String v = value.trim().toLowerCase();
    try
    {
      if (v.startsWith("#") && v.length() == 4)
      {
        int r = Integer.parseInt(v.substring(1, 2), 16);
        int g = Integer.parseInt(v.substring(2, 3), 16);
        int b = Integer.parseInt(v.substring(3, 4), 16);
        return new Color(r * 17, g * 17, b * 17);
      }
      if (v.startsWith("#") && v.length() == 7)
        return new Color(Integer.parseInt(v.substring(1), 16));
      if (v.startsWith("rgb(") && v.endsWith(")"))
      {
        String[] parts = v.substring(4, v.length() - 1).split(",");
        if (parts.length == 3)
          return new Color(Integer.parseInt(parts[0].trim()),
                           Integer.parseInt(parts[1].trim()),
                           Integer.parseInt(parts[2].trim()));
      }
    }
    catch (IllegalArgumentException e)
    {
      throw new PropertyParseException("colour: " + value);
    }
    if ("transparent".equals(v))
      return null;
    for (int i = 0; i < _COLOR_NAMES.length; i++)
      if (_COLOR_NAMES[i].equals(v))
        return new Color(_COLOR_VALUES[i]);
    throw new PropertyParseException("colour: " + value);
  }

  /**
   * Parses a CSS font size into points: "10pt", "12px" (3/4 of a point each), "1em" (12pt),
   * a plain number (points) or a size keyword such as "small".
   * @throws PropertyParseException on any other value
   */
  public static int parseFontSize(String value)
  {
    String v = value.trim().toLowerCase();
    for (int i = 0; i < _SIZE_NAMES.length; i++)
      if (_SIZE_NAMES[i].equals(v))
        return _SIZE_POINTS[i];
    try
    {
      if (v.endsWith("pt"))
        return (int)Math.round(Double.parseDouble(v.substring(0, v.length() - 2).trim()));
      if (v.endsWith("px"))
        return (int)Math.round(Double.parseDouble(v.substring(0, v.length() - 2).trim()) * 0.75);
      if (v.endsWith("em"))
        return (int)Math.round(Double.parseDouble(v.substring(0, v.length() - 2).trim()) * 12);
      return (int)Math.round(Double.parseDouble(v));
    }
    catch (NumberFormatException e)
    {
      throw new PropertyParseException("font-size: " + value);
    }
  }

  private static final String[] _COLOR_NAMES =
    {"black", "white", "red", "green", "blue", "yellow", "gray", "grey", "silver", "maroon",
     "navy", "purple", "teal", "olive", "lime", "aqua", "fuchsia", "orange"};
  private static final int[] _COLOR_VALUES =
    {0x000000, 0xffffff, 0xff0000, 0x008000, 0x0000ff, 0xffff00, 0x808080, 0x808080, 0xc0c0c0,
     0x800000, 0x000080, 0x800080, 0x008080, 0x808000, 0x00ff00, 0x00ffff, 0xff00ff, 0xffa500};

  private static final String[] _SIZE_NAMES =
    {"xx-small", "x-small", "small", "medium", "large", "x-large", "xx-large"};
  private static final int[] _SIZE_POINTS = {7, 8, 10, 12, 14, 18, 24};
}
