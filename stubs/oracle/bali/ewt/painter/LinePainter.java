// Helper of the stand-in for the outside Swing toolkit package oracle.bali.ewt.painter: a small working replacement on Swing.
package oracle.bali.ewt.painter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Fills its area with one colour; one pixel wide and high (the default grid separators).
 */
public class LinePainter extends AbstractPainter
{
  public LinePainter(Color color)
  {
    m_color = color;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(1, 1);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    g.setColor(m_color);
    g.fillRect(x, y, width, height);
  }

  private final Color m_color;
}
