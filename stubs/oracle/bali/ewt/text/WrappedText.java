// Stand-in for the outside Swing toolkit class oracle.bali.ewt.text.WrappedText: a small working replacement on Swing.
package oracle.bali.ewt.text;

import java.awt.FontMetrics;
import java.util.Locale;

/**
 * A text broken into lines by a text wrapper for a width and font.
 */
public class WrappedText
{
  /**
   * @param ignoreLineFeeds true wraps line feeds like spaces; false starts a new line at each
   */
  public WrappedText(String text, TextWrapper wrapper, int width, FontMetrics metrics,
                     Locale locale, boolean ignoreLineFeeds)
  {
    m_text = text;
    m_width = width;
    m_metrics = metrics;
    String t = (ignoreLineFeeds && text != null) ? text.replace('\n', ' ') : text;
    m_lines = wrapper.wrapText(t, metrics, width, locale);
  }

  public String getText()
  {
    return m_text;
  }

  public int getWrapWidth()
  {
    return m_width;
  }

  public FontMetrics getFontMetrics()
  {
    return m_metrics;
  }

  public int getLineCount()
  {
    return m_lines.length;
  }

  public String getLine(int index)
  {
    return m_lines[index];
  }

  private final String m_text;
  private final int m_width;
  private final FontMetrics m_metrics;
  private final String[] m_lines;
}
