// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.message.MessageBoxBean: a small working replacement.
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * A box showing a message of a type: "info", "warning", "error" or "confirmation".
 */
public class MessageBoxBean extends BaseWebBean
{
  public MessageBoxBean(String messageType, String message)
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.MESSAGE_BOX_NAME, null);
    setAttributeValue(UIConstants.MESSAGE_TYPE_ATTR, messageType);
    setAttributeValue(UIConstants.MESSAGE_ATTR, message);
  }
}
