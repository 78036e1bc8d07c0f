// Stand-in for the outside Swing toolkit class oracle.bali.ewt.LWComponent: a small working replacement on Swing.
package oracle.bali.ewt;

import java.awt.Graphics;

import javax.swing.JComponent;

import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.PaintContextComponent;
import oracle.bali.ewt.painter.Painter;

/**
 * Light-weight component base: a background fill painter, a paint context for painters, reading
 * direction, and repaints that can be frozen while many changes are made.
 */
public class LWComponent extends JComponent implements PaintContextComponent
{
  /** Reading directions. */
  public static final int READING_DIRECTION_DEFAULT = 0;
  public static final int READING_DIRECTION_LEFT_TO_RIGHT = 1;
  public static final int READING_DIRECTION_RIGHT_TO_LEFT = 2;

  public LWComponent()
  {
  }

  /** Stops repaints until the matching unfreezeRepaints(); calls nest. */
  public void freezeRepaints()
  {
    m_freezeCount++;
  }

  public void unfreezeRepaints()
  {
    if (m_freezeCount > 0)
    {
      m_freezeCount--;
      if (m_freezeCount == 0)
        repaint();
    }
  }

  public void repaint(long tm, int x, int y, int width, int height)
  {
    if (m_freezeCount == 0)
      super.repaint(tm, x, y, width, height);
  }

  /** READING_DIRECTION_LEFT_TO_RIGHT or READING_DIRECTION_RIGHT_TO_LEFT, from the component orientation. */
  public int getActualReadingDirection()
  {
    return getComponentOrientation().isLeftToRight()
             ? READING_DIRECTION_LEFT_TO_RIGHT : READING_DIRECTION_RIGHT_TO_LEFT;
  }

  /** The painter that fills the background; null paints the plain background colour. */
  public void setFill(Painter fill)
  {
    m_fill = fill;
    repaint();
  }

  public PaintContext getPaintContext()
  {
    if (m_paintContext == null)
      m_paintContext = new PaintContext(this);
    return m_paintContext;
  }

  /** A paint context for printing into the given graphics. */
  public PaintContext getPrintPaintContext(Graphics g)
  {
    return new PaintContext(this);
  }

  protected void paintComponent(Graphics g)
  {
    if (isOpaque())
    {
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    if (m_fill != null)
      m_fill.paint(getPaintContext(), g, 0, 0, getWidth(), getHeight());
  }

  private int m_freezeCount;
  private Painter m_fill;
  private PaintContext m_paintContext;
}
