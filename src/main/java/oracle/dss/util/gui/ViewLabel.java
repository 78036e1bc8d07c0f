package oracle.dss.util.gui;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Label that can show its text underlined, double underlined and struck through, as a view
 * cell shows text with those styles. The label paints its text; the lines are drawn over it.
 * Subclasses that paint the text themselves use m_fm and m_baseline, which hold the metrics of
 * the label font and its baseline offset from the top of the text.
 */
public class ViewLabel extends JLabel
{
  protected FontMetrics m_fm = null;
  protected int m_baseline = 0;

  protected boolean m_underline = false;
  protected boolean m_doubleUnderline = false;
  protected boolean m_strikeThrough = false;

  public ViewLabel()
  {
    super();
  }

  public void setUnderline(boolean underline)
  {
    m_underline = underline;
    repaint();
  }

  public boolean isUnderline()
  {
    return m_underline;
  }

  public void setDoubleUnderline(boolean doubleUnderline)
  {
    m_doubleUnderline = doubleUnderline;
    repaint();
  }

  public boolean isDoubleUnderline()
  {
    return m_doubleUnderline;
  }

  public void setStrikeThrough(boolean strikeThrough)
  {
    m_strikeThrough = strikeThrough;
    repaint();
  }

  public boolean isStrikeThrough()
  {
    return m_strikeThrough;
  }

  /**
   * Paints the label, then its lines: the text line is placed inside the insets by the vertical
   * alignment (centred by default).
   */
  protected void paintComponent(Graphics g)
  {
    // The label paints the text first; the lines are drawn over it.
    super.paintComponent(g);

    if (!m_underline && !m_doubleUnderline && !m_strikeThrough)
      return;

    String text = getText();
    // Empty text gets no lines.
    if (text == null || text.length() == 0)
      return;

    // Stored for subclasses that paint the text themselves.
    m_fm = g.getFontMetrics(getFont());
    m_baseline = m_fm.getAscent();

    Insets insets = getInsets();
    int w = getWidth() - insets.left - insets.right;
    int h = getHeight() - insets.top - insets.bottom;

    // For example, with insets.top 2, h 30 and a font height of 16, centred text puts y at 2 + 7 =
    // 9.
    int y;
    if (getVerticalAlignment() == SwingConstants.TOP)
      y = insets.top;
    else if (getVerticalAlignment() == SwingConstants.BOTTOM)
      y = insets.top + h - m_fm.getHeight();
    else
      y = insets.top + (h - m_fm.getHeight()) / 2;

    drawAlignedString(g, text, insets.left, y, w, m_baseline);
  }

  /**
   * Draws the lines of the string placed in the width by the horizontal alignment; y is the top
   * of the text line.
   */
  protected void drawAlignedString(Graphics g, String s, int x, int y, int width, int height)
  {
    int strWidth = m_fm.stringWidth(s);
    int alignment = getHorizontalAlignment();
    boolean leftToRight = getComponentOrientation().isLeftToRight();

    // Leading and trailing become left or right by the component orientation.
    if (alignment == SwingConstants.LEADING)
      alignment = leftToRight ? SwingConstants.LEFT : SwingConstants.RIGHT;
    else if (alignment == SwingConstants.TRAILING)
      alignment = leftToRight ? SwingConstants.RIGHT : SwingConstants.LEFT;

    // For example, with width 100 and text 60 wide, centre adds 20 and right adds 40; text wider
    // than the width starts left of x.
    if (alignment == SwingConstants.CENTER)
      x += (width - strWidth) / 2;
    else if (alignment == SwingConstants.RIGHT)
      x += width - strWidth;

    g.setColor(getForeground());
    drawEnhancedAdornments(m_fm, g, x, y + m_baseline, strWidth, isUnderline(),
                           isDoubleUnderline(), isStrikeThrough());
  }

  /**
   * Draws the lines of a text of the width whose baseline is at y.
   */
  protected void drawEnhancedAdornments(FontMetrics fm, Graphics g, int x, int y, int width,
                                        boolean underline, boolean doubleUnderline,
                                        boolean strikeThrough)
  {
    // The underline, and the first line of a double underline, is 1 pixel below the baseline; the
    // second line is 3 pixels below.
    if (underline || doubleUnderline)
      g.drawLine(x, y + 1, x + width, y + 1);
    if (doubleUnderline)
      g.drawLine(x, y + 3, x + width, y + 3);
    if (strikeThrough)
      g.drawLine(x, y - fm.getAscent() / 3, x + width, y - fm.getAscent() / 3);
  }
}
