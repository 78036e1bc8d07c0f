// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.layout.FlowLayoutBean: a small working replacement.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Writes its children one after the other.
 */
public class FlowLayoutBean extends BaseWebBean
{
  public FlowLayoutBean()
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.FLOW_LAYOUT_NAME, null);
  }
}
