// Stand-in for the outside Swing toolkit class oracle.bali.ewt.painter.AbstractPainter: a small working replacement on Swing.
package oracle.bali.ewt.painter;

import java.awt.Dimension;

/**
 * Base painter: preferred size is the minimum size, the constrained size is the preferred size.
 */
public abstract class AbstractPainter implements Painter
{
  public AbstractPainter()
  {
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return getMinimumSize(context);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(0, 0);
  }

  public Dimension getSize(PaintContext context, int availableWidth, int availableHeight)
  {
    return getPreferredSize(context);
  }

  public int getRepaintFlags(PaintContext context)
  {
    return 0;
  }
}
