// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.nav.LinkBean: a small working replacement.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.DataBoundValue;

/**
 * A link to its destination, or running its onclick script.
 */
public class LinkBean extends BaseWebBean
{
  public LinkBean()
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.LINK_NAME, null);
  }

  public void setText(String text)
  {
    setAttributeValue(UIConstants.TEXT_ATTR, text);
  }

  /**
   * Binds the text to the value of the key in the current data object (a table row, say).
   */
  public void setTextBinding(String key)
  {
    setAttributeValue(UIConstants.TEXT_ATTR, new DataBoundValue(key));
  }
}
