// Stand-in for the outside Swing toolkit class oracle.bali.ewt.painter.ImagePainter: a small working replacement on Swing.
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Paints an image read from the paint context (the main data by default), placed by the
 * context's interior alignment.
 */
public class ImagePainter extends AbstractPainter
{
  public ImagePainter()
  {
    this(0);
  }

  /** @param padding space added around the image on every side */
  public ImagePainter(int padding)
  {
    m_padding = padding;
  }

  protected Image getImageData(PaintContext context)
  {
    Object data = context.getPaintData(null);
    return (data instanceof Image) ? (Image)data : null;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return getPreferredSize(context);
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    Image image = getImageData(context);
    if (image == null)
      return new Dimension(0, 0);
    int w = image.getWidth(context.getImageObserver());
    int h = image.getHeight(context.getImageObserver());
    return new Dimension(Math.max(w, 0) + 2 * m_padding, Math.max(h, 0) + 2 * m_padding);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Image image = getImageData(context);
    if (image == null)
      return;
    int w = image.getWidth(context.getImageObserver());
    int h = image.getHeight(context.getImageObserver());
    if (w < 0 || h < 0)
      return;
    int ix = x + m_padding + (int)((width - 2 * m_padding - w) * context.getInteriorAlignmentX());
    int iy = y + m_padding + (int)((height - 2 * m_padding - h) * context.getInteriorAlignmentY());
    g.drawImage(image, ix, iy, context.getImageObserver());
  }

  private final int m_padding;
}
