// Stand-in for the outside Swing toolkit class oracle.bali.ewt.pivot.PivotHeaderPainter: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.painter.TextPainter;
import oracle.bali.ewt.selection.Cell;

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

  /**
   * Paints the member's drill image (if its header has one) at the top left of the cell, then
   * the wrapped painter in the rest, one pixel further.
   */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Object cell = context.getPaintData("Cell");
    Image image = (cell instanceof Cell) ? m_header.getDrillImage(((Cell)cell).column, ((Cell)cell).row) : null;
    if (image != null)
    {
      int w = image.getWidth(null);
      g.drawImage(image, x, y, null);
      x += w + 1;
      width -= w + 1;
    }
    getWrappedPainter(context).paint(context, g, x, y, width, height);
  }

  private final PivotHeader m_header;
  private Painter m_painter = new TextPainter();
}
