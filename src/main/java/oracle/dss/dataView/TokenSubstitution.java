package oracle.dss.dataView;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Replaces the tokens in the text of titles, headers and footers by their values.
 * <p>
 * A token is stored in the text as a key, such as <code>&amp;[Date]</code>; the editors show it
 * as a display token, such as <code>&lt;Date&gt;</code>, and offer the list of token names to
 * insert. The values: the current date and time (in the view's locale), the number of the page
 * being printed, and the current members of the page edge. Subclasses supply the page items of
 * their view.
 */
public class TokenSubstitution
{
  /** Token names, as offered in the editors' insert lists. */
  public static final String DATE = "Date";
  public static final String TIME = "Time";
  public static final String PAGE_NUMBER = "Page Number";
  public static final String PAGE_ITEMS = "Page Items";

  /**
   * The order of the insert lists. Keys and display tokens are also replaced in this order. No key
   * is part of another key, so the order does not change the result.
   */
  protected static final String[] s_names = { DATE, TIME, PAGE_NUMBER, PAGE_ITEMS };

  protected Locale m_locale = null;
  protected int m_pageNumber = 1;

  public TokenSubstitution()
  {
  }

  public void setLocale(Locale locale)
  {
    m_locale = locale;
  }

  public Locale getLocale()
  {
    // Without a locale set, dates and times follow the JVM default locale.
    return (m_locale != null) ? m_locale : Locale.getDefault();
  }

  /**
   * Sets the number of the page being printed, the value of the page number token.
   */
  public void setPageNumber(int pageNumber)
  {
    m_pageNumber = pageNumber;
  }

  public int getPageNumber()
  {
    return m_pageNumber;
  }

  /**
   * @return the names of the tokens that can be inserted
   */
  public String[] getListItems()
  {
    // A copy, so callers cannot change the shared list.
    return (String[])s_names.clone();
  }

  /**
   * @return the display token for a token name, e.g. "&lt;Date&gt;" for "Date"; the name itself
   * when it is not a token name
   */
  public String getToken(String name)
  {
    // Unknown names come back unchanged, so non-token text passes through.
    for (int i = 0; i < s_names.length; i++)
      if (s_names[i].equals(name))
        return displayToken(s_names[i]);
    return name;
  }

  /**
   * Turns the stored keys of a text into display tokens.
   */
  public String getTokenString(String keyString)
  {
    if (keyString == null)
      return null;
    String s = keyString;
    // Example: "Page &[Page Number]" becomes "Page <Page Number>". Text without keys is returned
    // unchanged.
    for (int i = 0; i < s_names.length; i++)
      s = replace(s, key(s_names[i]), displayToken(s_names[i]));
    return s;
  }

  /**
   * Turns the display tokens of a text into stored keys: the reverse of getTokenString.
   */
  public String getKeyString(String tokenString)
  {
    if (tokenString == null)
      return null;
    String s = tokenString;
    for (int i = 0; i < s_names.length; i++)
      s = replace(s, displayToken(s_names[i]), key(s_names[i]));
    return s;
  }

  /**
   * @return the text with every key (and display token) replaced by its value
   */
  public String getParsedString(String text)
  {
    if (text == null)
      return null;
    // Fast path: text with neither a key opening nor a '<' cannot hold a token, so it is returned
    // as is.
    if (text.indexOf("&[") < 0 && text.indexOf('<') < 0)
      return text;
    // Display tokens become keys first, so text typed as "<Date>" is also replaced by the date.
    String s = getKeyString(text);
    for (int i = 0; i < s_names.length; i++)
    {
      String key = key(s_names[i]);
      // Values are computed only for tokens that occur, so the page items are not read unless
      // used.
      if (s.indexOf(key) >= 0)
        s = replace(s, key, getValue(s_names[i]));
    }
    return s;
  }

  /**
   * @return the value of a token
   */
  protected String getValue(String name)
  {
    if (DATE.equals(name))
      return DateFormat.getDateInstance(DateFormat.MEDIUM, getLocale()).format(new Date());
    if (TIME.equals(name))
      return DateFormat.getTimeInstance(DateFormat.SHORT, getLocale()).format(new Date());
    if (PAGE_NUMBER.equals(name))
      return String.valueOf(m_pageNumber);
    if (PAGE_ITEMS.equals(name))
      return getPageItems();
    // An unknown name yields an empty value.
    return "";
  }

  /**
   * @return the current members of the page edge; none without a view
   */
  protected String getPageItems()
  {
    return "";
  }

  protected static String key(String name)
  {
    return "&[" + name + "]";
  }

  protected static String displayToken(String name)
  {
    return "<" + name + ">";
  }

  /**
   * Replaces every non-overlapping match, left to right. The search resumes after each match, so
   * text inserted by a replacement is never searched again. It needs a non-empty from, so that
   * start moves forward. Example: replace("&[Date]-&[Date]", "&[Date]", "<Date>") gives
   * "<Date>-<Date>".
   */
  protected static String replace(String s, String from, String to)
  {
    StringBuffer b = new StringBuffer();
    int start = 0;
    int i;
    while ((i = s.indexOf(from, start)) >= 0)
    {
      b.append(s, start, i).append(to);
      start = i + from.length();
    }
    b.append(s.substring(start));
    return b.toString();
  }
}
