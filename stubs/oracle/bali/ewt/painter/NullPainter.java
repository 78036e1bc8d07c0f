// Stand-in for the outside Swing toolkit class oracle.bali.ewt.painter.NullPainter: a small working replacement on Swing.
package oracle.bali.ewt.painter;

import java.awt.Graphics;

/**
 * Paints nothing and has no size.
 */
public class NullPainter extends AbstractPainter
{
  public NullPainter()
  {
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
  }

  public static Painter getPainter()
  {
    return _sInstance;
  }

  private static final NullPainter _sInstance = new NullPainter();
}
