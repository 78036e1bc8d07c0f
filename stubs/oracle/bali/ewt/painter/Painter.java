// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.painter.Painter: a small working replacement on Swing.
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Paints something (text, image, border, ...) into a rectangle, reading what to paint from a PaintContext.
 */
public interface Painter
{
  public Dimension getPreferredSize(PaintContext context);

  public Dimension getMinimumSize(PaintContext context);

  /** The size needed when at most the given space is available. */
  public Dimension getSize(PaintContext context, int availableWidth, int availableHeight);

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height);

  /** Which changes of the paint state (PaintContext.STATE_*) need a repaint. */
  public int getRepaintFlags(PaintContext context);
}
