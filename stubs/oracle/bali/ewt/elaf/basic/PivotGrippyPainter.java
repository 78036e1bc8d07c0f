// Stand-in for the outside Swing toolkit class oracle.bali.ewt.elaf.basic.PivotGrippyPainter: a small working replacement on Swing.
package oracle.bali.ewt.elaf.basic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;

/**
 * The dotted grip on a pivot handle that shows it can be dragged; the vertical grip is for
 * handles stacked vertically.
 */
public class PivotGrippyPainter extends AbstractPainter
{
  private PivotGrippyPainter(boolean vertical)
  {
    m_vertical = vertical;
  }

  public static Painter getPainter(boolean vertical)
  {
    return vertical ? s_vertical : s_horizontal;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return m_vertical ? new Dimension(8, 6) : new Dimension(6, 8);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Color dark = Color.gray, light = Color.white;
    if (m_vertical)
    {
      int yy = y + (height - 4) / 2;
      for (int xx = x + 1; xx + 2 <= x + width; xx += 3)
      {
        g.setColor(light); g.fillRect(xx, yy, 1, 1); g.fillRect(xx, yy + 2, 1, 1);
        g.setColor(dark);  g.fillRect(xx + 1, yy + 1, 1, 1); g.fillRect(xx + 1, yy + 3, 1, 1);
      }
    }
    else
    {
      int xx = x + (width - 4) / 2;
      for (int yy = y + 1; yy + 2 <= y + height; yy += 3)
      {
        g.setColor(light); g.fillRect(xx, yy, 1, 1); g.fillRect(xx + 2, yy, 1, 1);
        g.setColor(dark);  g.fillRect(xx + 1, yy + 1, 1, 1); g.fillRect(xx + 3, yy + 1, 1, 1);
      }
    }
  }

  private final boolean m_vertical;
  private static final PivotGrippyPainter s_vertical = new PivotGrippyPainter(true);
  private static final PivotGrippyPainter s_horizontal = new PivotGrippyPainter(false);
}
