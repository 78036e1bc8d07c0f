// Stand-in for the outside Swing toolkit class oracle.bali.ewt.graphics.Appearance: a small working replacement on Swing.
package oracle.bali.ewt.graphics;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

import oracle.bali.ewt.painter.BorderPainter;
import oracle.bali.ewt.util.ImmInsets;

/**
 * How a cell or header item looks: colours, fonts, justification, insets, reading direction and
 * border painter. Null colours and fonts mean "take the component's".
 */
public class Appearance implements Cloneable, Serializable
{
  /** Horizontal justification values. */
  public static final int JUSTIFY_LEFT = 0;
  public static final int JUSTIFY_CENTER = 1;
  public static final int JUSTIFY_RIGHT = 2;
  public static final int JUSTIFY_START = 3;
  public static final int JUSTIFY_END = 4;
  /** Vertical justification values. */
  public static final int JUSTIFY_TOP = 0;
  public static final int JUSTIFY_BOTTOM = 2;

  public Appearance()
  {
  }

  public Color getBackground()
  {
    return m_background;
  }

  public void setBackground(Color background)
  {
    m_background = background;
  }

  public Color getForeground()
  {
    return m_foreground;
  }

  public void setForeground(Color foreground)
  {
    m_foreground = foreground;
  }

  public Font getFont()
  {
    return m_font;
  }

  public void setFont(Font font)
  {
    m_font = font;
  }

  public Color getSelectBackground()
  {
    return m_selectBackground;
  }

  public void setSelectBackground(Color color)
  {
    m_selectBackground = color;
  }

  public Color getSelectForeground()
  {
    return m_selectForeground;
  }

  public void setSelectForeground(Color color)
  {
    m_selectForeground = color;
  }

  public Font getSelectFont()
  {
    return m_selectFont;
  }

  public void setSelectFont(Font font)
  {
    m_selectFont = font;
  }

  public int getHorizontalJustify()
  {
    return m_hJustify;
  }

  public void setHorizontalJustify(int justify)
  {
    m_hJustify = justify;
  }

  public int getVerticalJustify()
  {
    return m_vJustify;
  }

  public void setVerticalJustify(int justify)
  {
    m_vJustify = justify;
  }

  public ImmInsets getInsets()
  {
    return m_insets;
  }

  public void setInsets(ImmInsets insets)
  {
    m_insets = (insets == null) ? ImmInsets.EMPTY_INSETS : insets;
  }

  /** One of the LWComponent.READING_DIRECTION_* values. */
  public int getReadingDirection()
  {
    return m_readingDirection;
  }

  public void setReadingDirection(int direction)
  {
    m_readingDirection = direction;
  }

  public BorderPainter getBorderPainter()
  {
    return m_borderPainter;
  }

  public void setBorderPainter(BorderPainter painter)
  {
    m_borderPainter = painter;
  }

  /** The horizontal justification as an alignment factor (0 left .. 1 right). */
  public float getAlignmentX(boolean leftToRight)
  {
    switch (m_hJustify)
    {
      case JUSTIFY_CENTER: return 0.5f;
      case JUSTIFY_RIGHT:  return 1.0f;
      case JUSTIFY_START:  return leftToRight ? 0.0f : 1.0f;
      case JUSTIFY_END:    return leftToRight ? 1.0f : 0.0f;
      default:             return 0.0f;
    }
  }

  /** The vertical justification as an alignment factor (0 top .. 1 bottom). */
  public float getAlignmentY()
  {
    switch (m_vJustify)
    {
      case JUSTIFY_CENTER: return 0.5f;
      case JUSTIFY_BOTTOM: return 1.0f;
      default:             return 0.0f;
    }
  }

  public Appearance copy()
  {
    return (Appearance)clone();
  }

  public Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError(e.toString());
    }
  }

  private Color m_background;
  private Color m_foreground;
  private Font m_font;
  private Color m_selectBackground;
  private Color m_selectForeground;
  private Font m_selectFont;
  private int m_hJustify = JUSTIFY_START;
  private int m_vJustify = JUSTIFY_CENTER;
  private ImmInsets m_insets = ImmInsets.EMPTY_INSETS;
  private int m_readingDirection = 0;
  private BorderPainter m_borderPainter;
}
