// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.layout.ContentFooterBean: a small working replacement.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * The foot of a content area (usually its buttons), set off by a rule.
 */
public class ContentFooterBean extends BaseWebBean
{
  public ContentFooterBean()
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.CONTENT_FOOTER_NAME, null);
  }
}
