// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.layout.HeaderBean: a small working replacement.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * A section: a heading followed by its children. A header inside another header gets a smaller
 * heading.
 */
public class HeaderBean extends BaseWebBean
{
  public HeaderBean(String text)
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.HEADER_NAME, null);
    setAttributeValue(UIConstants.TEXT_ATTR, text);
  }
}
