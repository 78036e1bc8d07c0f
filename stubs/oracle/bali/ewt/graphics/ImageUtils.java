// Stand-in for the outside Swing toolkit class oracle.bali.ewt.graphics.ImageUtils: a small working replacement on Swing.
package oracle.bali.ewt.graphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.net.URL;

/**
 * Image helpers: loading image resources, waiting for images to load, filtering images.
 */
public class ImageUtils
{
  private ImageUtils()
  {
  }

  /**
   * Loads the image resource found by name next to the class (Class.getResource). Where the
   * resource is missing a blank 16x16 image is returned, so that callers always get an image.
   */
  public static Image getImageResource(Class c, String name)
  {
    URL url = (c == null || name == null) ? null : c.getResource(name);
    if (url == null)
      return new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
    return Toolkit.getDefaultToolkit().createImage(url);
  }

  /**
   * Waits until the image is loaded; false when it could not be loaded.
   */
  public static boolean loadImage(Image image)
  {
    if (image == null)
      return false;
    if (image instanceof BufferedImage)
      return true;

    MediaTracker tracker = new MediaTracker(_sComponent);
    tracker.addImage(image, 0);
    try
    {
      tracker.waitForID(0);
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
      return false;
    }
    return !tracker.isErrorID(0) && image.getWidth(null) >= 0;
  }

  /**
   * The image shown in place of one that could not be loaded: a small frame with a cross.
   */
  public static Image getNotLoadedImage()
  {
    if (_sNotLoaded == null)
    {
      BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
      Graphics g = image.getGraphics();
      g.setColor(Color.gray);
      g.drawRect(0, 0, 15, 15);
      g.setColor(Color.red);
      g.drawLine(3, 3, 12, 12);
      g.drawLine(12, 3, 3, 12);
      g.dispose();
      _sNotLoaded = image;
    }
    return _sNotLoaded;
  }

  /**
   * The image passed through the filter.
   */
  public static Image createFilteredImage(Image image, ImageFilter filter)
  {
    return Toolkit.getDefaultToolkit().createImage(
      new FilteredImageSource(image.getSource(), filter));
  }

  // MediaTracker needs a component; it is only used as the image observer
  private static final Component _sComponent = new Component() { };
  private static Image _sNotLoaded;
}
