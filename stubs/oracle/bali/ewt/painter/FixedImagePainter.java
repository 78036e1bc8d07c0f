// Stand-in for the outside Swing toolkit class oracle.bali.ewt.painter.FixedImagePainter: a small working replacement on Swing.
package oracle.bali.ewt.painter;

import java.awt.Image;

/**
 * An image painter that always paints the one image it was given.
 */
public class FixedImagePainter extends ImagePainter
{
  public FixedImagePainter(Image image)
  {
    this(image, 0);
  }

  public FixedImagePainter(Image image, int padding)
  {
    super(padding);
    m_image = image;
  }

  protected Image getImageData(PaintContext context)
  {
    return m_image;
  }

  private final Image m_image;
}
