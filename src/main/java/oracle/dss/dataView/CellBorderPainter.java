/*
 * Holds a line style, width and color for each side of a cell border and hands the drawing to
 * BorderPainter.paintBorder, which paints each side inward from the edge of the rectangle. The
 * constructor gives all four sides one color and one width, and the per-side setters can then make
 * them differ. getInsets reserves as much room as drawSide paints, so the cell content starts just
 * inside the drawn lines.
 */
package oracle.dss.dataView;

import java.awt.Color;
import java.awt.Graphics;

import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.util.ImmInsets;

/**
 * The border painter a ViewStyle gives its cells: per side a line style, and either one width
 * and color for all sides or (separate setting) a width and color of its own.
 */
public class CellBorderPainter extends oracle.bali.ewt.painter.BorderPainter
{
  protected int m_topStyle, m_leftStyle, m_bottomStyle, m_rightStyle;
  protected int m_topWidth, m_leftWidth, m_bottomWidth, m_rightWidth;
  protected Color m_topColor, m_leftColor, m_bottomColor, m_rightColor;
  protected boolean m_separate;

  public CellBorderPainter(Color color, int width, int topStyle, int leftStyle, int bottomStyle, int rightStyle,
                           boolean separate)
  {
    // Every side starts with the same color and width; the per-side setters below replace them one
    // side at a time.
    m_topColor = m_leftColor = m_bottomColor = m_rightColor = color;
    m_topWidth = m_leftWidth = m_bottomWidth = m_rightWidth = width;
    m_topStyle = topStyle;
    m_leftStyle = leftStyle;
    m_bottomStyle = bottomStyle;
    m_rightStyle = rightStyle;
    m_separate = separate;
  }

  /**
   * @return a painter for the color, width and side styles
   */
  public static CellBorderPainter getPainter(Color color, int width, int topStyle, int leftStyle, int bottomStyle,
                                             int rightStyle, boolean separate)
  {
    return new CellBorderPainter(color, width, topStyle, leftStyle, bottomStyle, rightStyle, separate);
  }

  public void setBorderTopLineWidth(int w) { m_topWidth = w; }
  public void setBorderLeftLineWidth(int w) { m_leftWidth = w; }
  public void setBorderBottomLineWidth(int w) { m_bottomWidth = w; }
  public void setBorderRightLineWidth(int w) { m_rightWidth = w; }
  public void setBorderTopColor(Color c) { m_topColor = c; }
  public void setBorderLeftColor(Color c) { m_leftColor = c; }
  public void setBorderBottomColor(Color c) { m_bottomColor = c; }
  public void setBorderRightColor(Color c) { m_rightColor = c; }
  public void setBorderSeparateSetting(boolean separate) { m_separate = separate; }

  public boolean isBorderSeparateSetting()
  {
    return m_separate;
  }

  /**
   * @return room for the sides that are drawn (a double line takes three widths)
   */
  public ImmInsets getInsets(PaintContext context)
  {
    return new ImmInsets(side(m_topStyle, m_topWidth), side(m_leftStyle, m_leftWidth),
                         side(m_bottomStyle, m_bottomWidth), side(m_rightStyle, m_rightWidth));
  }

  private static int side(int style, int width)
  {
    // Styles 0 and 7 and a non-positive width draw nothing in drawSide, so they take no room.
    if (style == 0 || style == 7 || width <= 0)
      return 0;
    // A double line is two lines plus a gap of one width. For example, style 6 with width 2
    // reserves 6 pixels, and drawSide starts its second line at offset 2 * 2 = 4. Any other drawn
    // style reserves just its width.
    return (style == 6) ? 3 * width : width;
  }

  protected void paintBorder(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    // The gap of a double line is filled with the host component's background. It falls back to
    // white when there is no context or component.
    Color bg = (context != null && context.getComponent() != null) ? context.getComponent().getBackground() : Color.white;
    // An inset of 0 puts the border on the very edge of the rectangle. The arguments go top,
    // bottom, left, right, not in the top, left, bottom, right order of the fields.
    BorderPainter.paintBorder(g, x, y, width, height, 0, bg,
                              m_topStyle, m_bottomStyle, m_leftStyle, m_rightStyle,
                              m_topWidth, m_bottomWidth, m_leftWidth, m_rightWidth,
                              m_topColor, m_bottomColor, m_leftColor, m_rightColor);
  }
}
