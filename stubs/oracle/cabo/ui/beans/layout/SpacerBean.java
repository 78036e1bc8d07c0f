// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.layout.SpacerBean: a small working replacement.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Empty space of a given width and height in pixels.
 */
public class SpacerBean extends BaseWebBean
{
  public SpacerBean()
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.SPACER_NAME, null);
  }

  public SpacerBean(int width, int height)
  {
    this();
    setWidth(width);
    setHeight(height);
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
