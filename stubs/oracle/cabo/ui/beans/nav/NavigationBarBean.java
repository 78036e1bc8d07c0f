// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.nav.NavigationBarBean: a small working replacement.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Previous and next links over a range of records shown a block at a time. The value is the
 * first record shown; minValue (1 by default) and maxValue bound the range. A link sends the
 * parameters source (the bar's name), event=goto and value (the first record of the block to
 * show), by submitting the enclosing form when formSubmitted, or else as a link with those
 * parameters.
 */
public class NavigationBarBean extends BaseWebBean
{
  public NavigationBarBean()
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.NAVIGATION_BAR_NAME, null);
  }

  public void setName(String name)
  {
    setAttributeValue(UIConstants.NAME_ATTR, name);
  }

  public void setBlockSize(int blockSize)
  {
    setAttributeValue(UIConstants.BLOCK_SIZE_ATTR, Integer.valueOf(blockSize));
  }

  public void setValue(int value)
  {
    setAttributeValue(UIConstants.VALUE_ATTR, Integer.valueOf(value));
  }

  public void setMinValue(int minValue)
  {
    setAttributeValue(UIConstants.MIN_VALUE_ATTR, Integer.valueOf(minValue));
  }

  public void setMaxValue(int maxValue)
  {
    setAttributeValue(UIConstants.MAX_VALUE_ATTR, Integer.valueOf(maxValue));
  }

  public void setFormSubmitted(boolean formSubmitted)
  {
    setAttributeValue(UIConstants.FORM_SUBMITTED_ATTR, Boolean.valueOf(formSubmitted));
  }
}
