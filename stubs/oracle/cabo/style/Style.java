// Stand-in for the outside web page node framework class oracle.cabo.style.Style: a small working replacement.
package oracle.cabo.style;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Enumeration;

import oracle.bali.share.collection.ImmutableArray;
import oracle.cabo.style.util.CSSUtils;

/**
 * A set of CSS properties (name to text value). getParsedProperty gives a few properties as Java
 * values: colours as Color, font families as an ImmutableArray of names, the font size in points
 * as Integer, font style and weight as the constants below, text antialiasing as Boolean. A
 * property that is not set gives null.
 */
public abstract class Style
{
  public static final Object BACKGROUND_KEY = new ParsedPropertyKey("background-color");
  public static final Object FOREGROUND_KEY = new ParsedPropertyKey("color");
  public static final Object FONT_FAMILIES_KEY = new ParsedPropertyKey("font-family");
  public static final Object FONT_SIZE_KEY = new ParsedPropertyKey("font-size");
  public static final Object FONT_STYLE_KEY = new ParsedPropertyKey("font-style");
  public static final Object FONT_WEIGHT_KEY = new ParsedPropertyKey("font-weight");
  public static final Object TEXT_ANTIALIAS_KEY = new ParsedPropertyKey("text-antialias");

  public static final Integer PLAIN_FONT_STYLE = Integer.valueOf(0);
  public static final Integer ITALIC_FONT_STYLE = Integer.valueOf(1);
  public static final Integer PLAIN_FONT_WEIGHT = Integer.valueOf(0);
  public static final Integer BOLD_FONT_WEIGHT = Integer.valueOf(1);

  protected Style()
  {
  }

  /**
   * Returns the text value of a property, or null.
   */
  public abstract String getProperty(String name);

  /**
   * Enumerates the names of the properties that are set.
   */
  public abstract Enumeration getPropertyNames();

  /**
   * Returns the value of one of the _KEY properties parsed into a Java value, or null when it is
   * not set.
   * @throws PropertyParseException if the text value cannot be parsed
   */
  public Object getParsedProperty(Object key)
  {
    if (!(key instanceof ParsedPropertyKey))
      return null;
    String name = ((ParsedPropertyKey)key).m_name;
    String value = getProperty(name);
    if (value == null && key == BACKGROUND_KEY)
      value = getProperty("background");
    if (value == null)
      return null;
    value = value.trim();

    if (key == BACKGROUND_KEY || key == FOREGROUND_KEY)
      return CSSUtils.parseColor(value);
    if (key == FONT_FAMILIES_KEY)
      return _parseFontFamilies(value);
    if (key == FONT_SIZE_KEY)
      return Integer.valueOf(CSSUtils.parseFontSize(value));
    if (key == FONT_STYLE_KEY)
    {
      if ("italic".equalsIgnoreCase(value) || "oblique".equalsIgnoreCase(value))
        return ITALIC_FONT_STYLE;
      if ("normal".equalsIgnoreCase(value))
        return PLAIN_FONT_STYLE;
      throw new PropertyParseException("font-style: " + value);
    }
    if (key == FONT_WEIGHT_KEY)
    {
      if ("bold".equalsIgnoreCase(value) || "bolder".equalsIgnoreCase(value))
        return BOLD_FONT_WEIGHT;
      if ("normal".equalsIgnoreCase(value) || "lighter".equalsIgnoreCase(value))
        return PLAIN_FONT_WEIGHT;
      try
      {
        return (Integer.parseInt(value) >= 600) ? BOLD_FONT_WEIGHT : PLAIN_FONT_WEIGHT;
      }
      catch (NumberFormatException e)
      {
        throw new PropertyParseException("font-weight: " + value);
      }
    }
    if (key == TEXT_ANTIALIAS_KEY)
    {
      if ("true".equalsIgnoreCase(value))
        return Boolean.TRUE;
      if ("false".equalsIgnoreCase(value))
        return Boolean.FALSE;
      throw new PropertyParseException("text-antialias: " + value);
    }
    return null;
  }

  // "Arial, 'Times New Roman', serif" gives Arial, Times New Roman, serif
  private static ImmutableArray _parseFontFamilies(String value)
  {
    ArrayList names = new ArrayList();
    String[] parts = value.split(",");
    for (int i = 0; i < parts.length; i++)
    {
      String name = parts[i].trim();
      if (name.length() > 1 &&
          (name.charAt(0) == '"' || name.charAt(0) == '\'') &&
          name.charAt(name.length() - 1) == name.charAt(0))
        name = name.substring(1, name.length() - 1).trim();
      if (name.length() > 0)
        names.add(name);
    }
    return new ImmutableArray(names.toArray());
  }

  private static final class ParsedPropertyKey
  {
    ParsedPropertyKey(String name)
    {
      m_name = name;
    }

    public String toString()
    {
      return m_name;
    }

    private final String m_name;
  }
}
