// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.layout.StackLayoutBean: a small working replacement.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.UINode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Stacks its children vertically, with the separator node (if any) between two children.
 */
public class StackLayoutBean extends BaseWebBean
{
  public StackLayoutBean()
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.STACK_LAYOUT_NAME, null);
  }

  public void setSeparator(UINode separator)
  {
    setAttributeValue(UIConstants.SEPARATOR_ATTR, separator);
  }
}
