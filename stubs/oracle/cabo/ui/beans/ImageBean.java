// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.ImageBean: a small working replacement.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.UIConstants;

/**
 * An image; the short description is its alternative text. With a destination the image is a
 * link.
 */
public class ImageBean extends BaseWebBean
{
  public ImageBean()
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.IMAGE_NAME, null);
  }

  public ImageBean(String source)
  {
    this();
    setSource(source);
  }

  public void setSource(String source)
  {
    setAttributeValue(UIConstants.SOURCE_ATTR, source);
  }

  public void setDestination(String destination)
  {
    setAttributeValue(UIConstants.DESTINATION_ATTR, destination);
  }

  public void setWidth(int width)
  {
    setAttributeValue(UIConstants.WIDTH_ATTR, Integer.valueOf(width));
  }

  public void setHeight(int height)
  {
    setAttributeValue(UIConstants.HEIGHT_ATTR, Integer.valueOf(height));
  }
}
