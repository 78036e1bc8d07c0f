package oracle.dss.dataView;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * One of the six blocks of text printed in the page margins: header or footer, left, center or
 * right. Each line may hold tokens (page number, date ...), replaced when printed.
 */
public class HeaderAndFooterPainter
{
  /**
   * Distinct bits, headers below 16 and footers from 16 up; isHeader relies on that split.
   */
  public static final int HEADER_LEFT = 1;
  public static final int HEADER_CENTER = 2;
  public static final int HEADER_RIGHT = 4;
  public static final int FOOTER_LEFT = 16;
  public static final int FOOTER_CENTER = 32;
  public static final int FOOTER_RIGHT = 64;

  protected int m_position;
  protected String[] m_strings = null;
  protected Font m_font = new Font("Dialog", Font.PLAIN, 10);

  public HeaderAndFooterPainter(int position)
  {
    m_position = position;
  }

  public int getPosition()
  {
    return m_position;
  }

  /**
   * @return the lines, with their tokens, or null
   */
  public String[] getStrings()
  {
    // Copies in and out, so callers cannot change the lines held here.
    return (m_strings == null) ? null : (String[])m_strings.clone();
  }

  public void setStrings(String[] strings)
  {
    m_strings = (strings == null) ? null : (String[])strings.clone();
  }

  public Font getFont()
  {
    return m_font;
  }

  public void setFont(Font font)
  {
    // A null font keeps the current one; the default is 10-point plain Dialog.
    if (font != null)
      m_font = font;
  }

  public boolean isHeader()
  {
    return m_position < FOOTER_LEFT;
  }

  /**
   * @return the height of the lines in the font, 0 without lines
   */
  public int getHeight(Graphics g)
  {
    if (m_strings == null || m_strings.length == 0)
      return 0;
    FontMetrics fm = g.getFontMetrics(m_font);
    // One font height per line, e.g. 3 lines at height 13 take 39.
    return m_strings.length * fm.getHeight();
  }

  /**
   * Draws the lines, tokens replaced, aligned to the painter's side within the width, starting
   * at the top y.
   */
  public void paint(Graphics g, TokenSubstitution tokens, int x, int y, int width)
  {
    if (m_strings == null)
      return;
    Font oldFont = g.getFont();
    Color oldColor = g.getColor();
    g.setFont(m_font);
    g.setColor(Color.black);
    FontMetrics fm = g.getFontMetrics(m_font);
    // y is the top of the block; the first baseline sits one ascent below it.
    int baseline = y + fm.getAscent();
    for (int i = 0; i < m_strings.length; i++)
    {
      // A null line still takes a line's height and is drawn empty.
      String s = (m_strings[i] == null) ? "" : m_strings[i];
      if (tokens != null)
        s = tokens.getParsedString(s);
      int w = fm.stringWidth(s);
      int sx = x;
      // Text wider than the width starts left of x when centered or right-aligned.
      if (m_position == HEADER_CENTER || m_position == FOOTER_CENTER)
        sx = x + (width - w) / 2;
      else if (m_position == HEADER_RIGHT || m_position == FOOTER_RIGHT)
        sx = x + width - w;
      g.drawString(s, sx, baseline);
      baseline += fm.getHeight();
    }
    g.setFont(oldFont);
    g.setColor(oldColor);
  }
}
