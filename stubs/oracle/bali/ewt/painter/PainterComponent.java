// Stand-in for the outside Swing toolkit class oracle.bali.ewt.painter.PainterComponent: a small working replacement on Swing.
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;

/**
 * A component that shows what a painter paints, inside its insets, with its own font and colours
 * as the paint context.
 */
public class PainterComponent extends JComponent implements PaintContextComponent
{
  public PainterComponent(Painter painter)
  {
    m_painter = painter;
  }

  /**
   * Replaces the painter; the component is measured and painted again.
   */
  public void setPainter(Painter painter)
  {
    m_painter = painter;
    revalidate();
    repaint();
  }

  public PaintContext getPaintContext()
  {
    if (m_paintContext == null)
      m_paintContext = new PaintContext(this);
    return m_paintContext;
  }

  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet() || m_painter == null)
      return super.getPreferredSize();
    return _addInsets(m_painter.getPreferredSize(getPaintContext()));
  }

  public Dimension getMinimumSize()
  {
    if (isMinimumSizeSet() || m_painter == null)
      return super.getMinimumSize();
    return _addInsets(m_painter.getMinimumSize(getPaintContext()));
  }

  protected void paintComponent(Graphics g)
  {
    if (isOpaque())
    {
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    if (m_painter == null)
      return;
    Insets in = getInsets();
    g.setFont(getFont());
    m_painter.paint(getPaintContext(), g, in.left, in.top,
                    getWidth() - in.left - in.right, getHeight() - in.top - in.bottom);
  }

  private Dimension _addInsets(Dimension d)
  {
    Insets in = getInsets();
    return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
  }

  private Painter m_painter;
  private PaintContext m_paintContext;
}
