// Stand-in for the outside Swing toolkit class oracle.bali.ewt.painter.SeparatorBorderPainter: a small working replacement on Swing.
package oracle.bali.ewt.painter;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.SwingConstants;
import javax.swing.UIManager;

import oracle.bali.ewt.util.ImmInsets;

/**
 * A border of one etched separator line, two pixels wide, along one side (SwingConstants.TOP,
 * LEFT, BOTTOM or RIGHT): a shadow line and a highlight line, sunken unless raised. The line stops
 * inset pixels short of both ends.
 */
public class SeparatorBorderPainter extends BorderPainter
{
  public SeparatorBorderPainter(int side, boolean raised, int inset)
  {
    m_side = side;
    m_raised = raised;
    m_inset = inset;
  }

  public ImmInsets getInsets(PaintContext context)
  {
    switch (m_side)
    {
      case SwingConstants.LEFT:
        return new ImmInsets(0, _THICKNESS, 0, 0);
      case SwingConstants.BOTTOM:
        return new ImmInsets(0, 0, _THICKNESS, 0);
      case SwingConstants.RIGHT:
        return new ImmInsets(0, 0, 0, _THICKNESS);
      default:
        return new ImmInsets(_THICKNESS, 0, 0, 0);
    }
  }

  protected void paintBorder(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Color shadow = UIManager.getColor("controlShadow");
    Color highlight = UIManager.getColor("controlLtHighlight");
    if (shadow == null)
      shadow = Color.gray;
    if (highlight == null)
      highlight = Color.white;
    Color first = m_raised ? highlight : shadow;
    Color second = m_raised ? shadow : highlight;

    boolean vertical = (m_side == SwingConstants.LEFT || m_side == SwingConstants.RIGHT);
    if (vertical)
    {
      int lx = (m_side == SwingConstants.LEFT) ? x : x + width - _THICKNESS;
      int top = y + m_inset;
      int bottom = y + height - 1 - m_inset;
      g.setColor(first);
      g.drawLine(lx, top, lx, bottom);
      g.setColor(second);
      g.drawLine(lx + 1, top, lx + 1, bottom);
    }
    else
    {
      int ly = (m_side == SwingConstants.BOTTOM) ? y + height - _THICKNESS : y;
      int left = x + m_inset;
      int right = x + width - 1 - m_inset;
      g.setColor(first);
      g.drawLine(left, ly, right, ly);
      g.setColor(second);
      g.drawLine(left, ly + 1, right, ly + 1);
    }
  }

  private static final int _THICKNESS = 2;

  private final int m_side;
  private final boolean m_raised;
  private final int m_inset;
}
