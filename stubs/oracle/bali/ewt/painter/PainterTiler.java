// Stand-in for the outside Swing toolkit class oracle.bali.ewt.painter.PainterTiler: a small working replacement on Swing.
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Repeats a painter at its preferred size over the whole area (e.g. a background image).
 */
public class PainterTiler extends AbstractPainter
{
  public PainterTiler(Painter painter)
  {
    m_painter = painter;
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Dimension d = m_painter.getPreferredSize(context);
    if (d.width <= 0 || d.height <= 0)
      return;
    Rectangle clip = g.getClipBounds();
    Graphics tg = g.create();
    try
    {
      tg.clipRect(x, y, width, height);
      for (int ty = y; ty < y + height; ty += d.height)
      {
        for (int tx = x; tx < x + width; tx += d.width)
        {
          if (clip == null || clip.intersects(tx, ty, d.width, d.height))
            m_painter.paint(context, tg, tx, ty, d.width, d.height);
        }
      }
    }
    finally
    {
      tg.dispose();
    }
  }

  private final Painter m_painter;
}
