// Stand-in for the outside Swing toolkit class oracle.bali.ewt.text.MultiLineLabel: a small working replacement on Swing.
package oracle.bali.ewt.text;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A read-only label whose text is broken into lines by a text wrapper to fit its width. The
 * number of rows it asks for can be set (preferred, minimum, maximum; 0 = not set).
 * Alignment of the lines: 0 leading, 1 left, 2 right, 3 centre, 4 trailing.
 */
public class MultiLineLabel extends JComponent
{
  public MultiLineLabel()
  {
    this(WordWrapper.getTextWrapper(), null);
  }

  public MultiLineLabel(TextWrapper wrapper, String text)
  {
    m_wrapper = wrapper;
    m_text = text;
    updateUI();
  }

  public void updateUI()
  {
    super.updateUI();
    LookAndFeel.installColorsAndFont(this, "Label.background", "Label.foreground", "Label.font");
  }

  public String getText()
  {
    return m_text;
  }

  public void setText(String text)
  {
    String old = m_text;
    m_text = text;
    firePropertyChange("text", old, text);
    revalidate();
    repaint();
  }

  public void setTextWrapper(TextWrapper wrapper)
  {
    m_wrapper = wrapper;
    revalidate();
    repaint();
  }

  /**
   * How the lines are placed across the width: 0 leading, 1 left, 2 right, 3 centre, 4 trailing.
   */
  public void setAlignment(int alignment)
  {
    m_alignment = alignment;
    repaint();
  }

  public void setPreferredRows(int rows)
  {
    m_preferredRows = rows;
    revalidate();
  }

  public void setMinimumRows(int rows)
  {
    m_minimumRows = rows;
    revalidate();
  }

  public void setMaximumRows(int rows)
  {
    m_maximumRows = rows;
    revalidate();
  }

  /**
   * With preferred rows set: that many rows, each about the text width divided by the rows.
   * Otherwise the text on one line, as many rows high as the text takes at the current width.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();

    Insets in = getInsets();
    FontMetrics fm = _getFontMetrics();
    if (fm == null)
      return new Dimension(in.left + in.right, in.top + in.bottom);

    int textWidth = (m_text == null) ? 0 : fm.stringWidth(m_text);
    int rows;
    int width;
    if (m_preferredRows > 0)
    {
      rows = m_preferredRows;
      width = (textWidth + rows - 1) / rows;
    }
    else
    {
      width = textWidth;
      int available = getWidth() - in.left - in.right;
      rows = (available > 0) ? _getLineCount(fm, available) : 1;
    }
    rows = _clampRows(rows);
    return new Dimension(width + in.left + in.right, rows * fm.getHeight() + in.top + in.bottom);
  }

  public Dimension getMinimumSize()
  {
    if (isMinimumSizeSet())
      return super.getMinimumSize();

    Insets in = getInsets();
    FontMetrics fm = _getFontMetrics();
    if (fm == null)
      return new Dimension(in.left + in.right, in.top + in.bottom);
    int rows = (m_minimumRows > 0) ? m_minimumRows : 1;
    return new Dimension(in.left + in.right, rows * fm.getHeight() + in.top + in.bottom);
  }

  public Dimension getMaximumSize()
  {
    if (isMaximumSizeSet())
      return super.getMaximumSize();

    Dimension pref = getPreferredSize();
    FontMetrics fm = _getFontMetrics();
    int height = pref.height;
    if (fm != null && m_maximumRows > 0)
    {
      Insets in = getInsets();
      height = m_maximumRows * fm.getHeight() + in.top + in.bottom;
    }
    return new Dimension(Integer.MAX_VALUE, height);
  }

  /**
   * Without preferred rows the height asked for depends on the width: a new width lays the
   * parent out again.
   */
  public void setBounds(int x, int y, int width, int height)
  {
    boolean widthChanged = (width != getWidth());
    super.setBounds(x, y, width, height);
    // later: the parent is being laid out now, and would count as valid afterwards
    if (widthChanged && m_preferredRows <= 0 && !isPreferredSizeSet())
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          revalidate();
        }
      });
  }

  protected void paintComponent(Graphics g)
  {
    if (isOpaque())
    {
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    if (m_text == null || getFont() == null)
      return;

    Insets in = getInsets();
    int width = getWidth() - in.left - in.right;
    int bottom = getHeight() - in.bottom;
    g.setFont(getFont());
    g.setColor(isEnabled() ? getForeground() : UIManager.getColor("Label.disabledForeground"));
    FontMetrics fm = g.getFontMetrics();
    WrappedText wrapped = _wrap(fm, width);

    boolean ltr = getComponentOrientation().isLeftToRight();
    int y = in.top + fm.getAscent();
    for (int i = 0; i < wrapped.getLineCount(); i++)
    {
      // lines that do not fit are not painted
      if (y - fm.getAscent() + fm.getHeight() > bottom && i > 0)
        break;
      String line = wrapped.getLine(i);
      int lineWidth = fm.stringWidth(line);
      int x = in.left;
      switch (m_alignment)
      {
        case 0:
          x = ltr ? in.left : in.left + width - lineWidth;
          break;
        case 2:
          x = in.left + width - lineWidth;
          break;
        case 3:
          x = in.left + (width - lineWidth) / 2;
          break;
        case 4:
          x = ltr ? in.left + width - lineWidth : in.left;
          break;
      }
      g.drawString(line, x, y);
      y += fm.getHeight();
    }
  }

  private int _clampRows(int rows)
  {
    if (m_minimumRows > 0 && rows < m_minimumRows)
      rows = m_minimumRows;
    if (m_maximumRows > 0 && rows > m_maximumRows)
      rows = m_maximumRows;
    return rows;
  }

  private int _getLineCount(FontMetrics fm, int width)
  {
    if (m_text == null)
      return 1;
    return Math.max(1, _wrap(fm, width).getLineCount());
  }

  private WrappedText _wrap(FontMetrics fm, int width)
  {
    TextWrapper wrapper = (m_wrapper != null) ? m_wrapper : WordWrapper.getTextWrapper();
    return new WrappedText(m_text, wrapper, width, fm, getLocale(), false);
  }

  private FontMetrics _getFontMetrics()
  {
    return (getFont() == null) ? null : getFontMetrics(getFont());
  }

  private TextWrapper m_wrapper;
  private String m_text;
  private int m_alignment = 0;
  private int m_preferredRows = 0;
  private int m_minimumRows = 0;
  private int m_maximumRows = 0;
}
