// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.layout.SeparatorBean: a small working replacement.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * A horizontal rule.
 */
public class SeparatorBean extends BaseWebBean
{
  public SeparatorBean()
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.SEPARATOR_NAME, null);
  }

  /**
   * A separator that can be shared, as it carries no attributes.
   */
  public static UINode sharedInstance()
  {
    return s_sharedInstance;
  }

  private static final SeparatorBean s_sharedInstance = new SeparatorBean();
}
