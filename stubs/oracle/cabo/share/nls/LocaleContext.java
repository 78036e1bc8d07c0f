// Stand-in for the outside web page node framework class oracle.cabo.share.nls.LocaleContext: a small working replacement.
package oracle.cabo.share.nls;

import java.util.Locale;

/**
 * The locale of a page and its reading direction (1 = left to right, 2 = right to left).
 */
public class LocaleContext
{
  public static final int LEFT_TO_RIGHT = 1;
  public static final int RIGHT_TO_LEFT = 2;

  public LocaleContext(Locale locale)
  {
    m_locale = locale;
    String language = (locale == null) ? "" : locale.getLanguage();
    // Arabic, Hebrew (also the old code "iw"), Persian and Urdu are written right to left.
    if ("ar".equals(language) || "he".equals(language) || "iw".equals(language) ||
        "fa".equals(language) || "ur".equals(language))
      m_readingDirection = RIGHT_TO_LEFT;
    else
      m_readingDirection = LEFT_TO_RIGHT;
  }

  public Locale getLocale()
  {
    return m_locale;
  }

  public int getReadingDirection()
  {
    return m_readingDirection;
  }

  public void setReadingDirection(int readingDirection)
  {
    m_readingDirection = readingDirection;
  }

  private final Locale m_locale;
  private int m_readingDirection;
}
