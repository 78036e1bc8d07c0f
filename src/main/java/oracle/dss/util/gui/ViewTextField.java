package oracle.dss.util.gui;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

import javax.swing.JTextField;
import javax.swing.text.BadLocationException;

/**
 * Text field that can show its text underlined and struck through, the way a view shows a title
 * with those styles. The lines are drawn over the text in the foreground colour; the font itself
 * stays plain.
 */
public class ViewTextField extends JTextField
{
  protected boolean m_underline = false;
  protected boolean m_strikeThrough = false;

  public ViewTextField()
  {
    super();
  }

  public ViewTextField(String text)
  {
    super(text);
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
   * Paints the field, then the underline and strike-through lines from the first to the last
   * character of the text.
   */
  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);

    if (!m_underline && !m_strikeThrough)
      return;

    String text = getText();
    if (text == null || text.length() == 0)
      return;

    try
    {
      // The positions of the first character and of the end follow the field's scrolling and
      // alignment.
      Rectangle2D start = modelToView2D(0);
      Rectangle2D end = modelToView2D(text.length());
      // There are no positions while the field has no size.
      if (start == null || end == null)
        return;

      FontMetrics fm = g.getFontMetrics(getFont());
      int x1 = (int)start.getX();
      int x2 = (int)end.getX();
      // The top of the first character's box plus the ascent.
      int baseline = (int)start.getY() + fm.getAscent();

      g.setColor(getForeground());
      if (m_underline)
        g.drawLine(x1, baseline + 1, x2, baseline + 1);
      if (m_strikeThrough)
      {
        int y = baseline - fm.getAscent() / 3;
        g.drawLine(x1, y, x2, y);
      }
    }
    catch (BadLocationException e)
    {
      // the text changed while painting: the next paint draws the lines
    }
  }
}
