// Stand-in for the outside Swing toolkit class oracle.bali.ewt.pivot.PivotHeaderPainter: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.painter.TextPainter;

/**
 * The painter of the member cells of a pivot header: paints through the painter it wraps.
 */
public class PivotHeaderPainter extends AbstractPainter
{
  public PivotHeaderPainter(PivotHeader header)
  {
    m_header = header;
  }

  public PivotHeader getPivotHeader()
  {
    return m_header;
  }

  public void setPainter(Painter painter)
  {
    m_painter = (painter == null) ? new TextPainter() : painter;
  }

  /** The painter that paints the cell in the given context. */
  public Painter getWrappedPainter(PaintContext context)
  {
    return m_painter;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return getWrappedPainter(context).getMinimumSize(context);
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return getWrappedPainter(context).getPreferredSize(context);
  }

  public Dimension getSize(PaintContext context, int availableWidth, int availableHeight)
  {
    return getWrappedPainter(context).getSize(context, availableWidth, availableHeight);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    getWrappedPainter(context).paint(context, g, x, y, width, height);
  }

  private final PivotHeader m_header;
  private Painter m_painter = new TextPainter();
}
