// Stand-in for the outside Swing toolkit's border painter base (package oracle.bali.ewt.painter): a small working replacement on Swing.
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.bali.ewt.util.ImmInsets;

/**
 * A painter that draws a border and paints its wrapped painter inside the border's insets.
 * Appearance.getBorderPainter() returns one of these.
 */
public abstract class BorderPainter extends AbstractPainter
{
  public BorderPainter()
  {
  }

  public BorderPainter(Painter wrappedPainter)
  {
    m_wrapped = wrappedPainter;
  }

  /** The space the border takes on each side. */
  public abstract ImmInsets getInsets(PaintContext context);

  /** Draws the border itself; nothing by default. */
  protected void paintBorder(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
  }

  public Painter getWrappedPainter()
  {
    return m_wrapped;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    ImmInsets i = getInsets(context);
    Dimension d = (m_wrapped == null) ? new Dimension() : m_wrapped.getMinimumSize(context);
    return new Dimension(d.width + i.left + i.right, d.height + i.top + i.bottom);
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    ImmInsets i = getInsets(context);
    Dimension d = (m_wrapped == null) ? new Dimension() : m_wrapped.getPreferredSize(context);
    return new Dimension(d.width + i.left + i.right, d.height + i.top + i.bottom);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    paintBorder(context, g, x, y, width, height);
    if (m_wrapped != null)
    {
      ImmInsets i = getInsets(context);
      m_wrapped.paint(context, g, x + i.left, y + i.top,
                      width - i.left - i.right, height - i.top - i.bottom);
    }
  }

  private Painter m_wrapped;
}
