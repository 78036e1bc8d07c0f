// Stand-in for the outside Swing toolkit class oracle.bali.ewt.border.BorderAdapter: a small working replacement on Swing.
package oracle.bali.ewt.border;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

import oracle.bali.ewt.painter.BorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.PaintContextComponent;
import oracle.bali.ewt.util.ImmInsets;

/**
 * A Swing border that draws with a border painter of the toolkit.
 */
public class BorderAdapter implements Border
{
  public BorderAdapter(BorderPainter painter)
  {
    m_painter = painter;
  }

  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
  {
    m_painter.paint(_getPaintContext(c), g, x, y, width, height);
  }

  public Insets getBorderInsets(Component c)
  {
    ImmInsets i = m_painter.getInsets(_getPaintContext(c));
    return new Insets(i.top, i.left, i.bottom, i.right);
  }

  public boolean isBorderOpaque()
  {
    return false;
  }

  private static PaintContext _getPaintContext(Component c)
  {
    if (c instanceof PaintContextComponent)
      return ((PaintContextComponent)c).getPaintContext();
    return new PaintContext(c);
  }

  private final BorderPainter m_painter;
}
