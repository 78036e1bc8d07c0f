// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.TipBean: a small working replacement.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.UIConstants;

/**
 * A short hint shown as "Tip: text".
 */
public class TipBean extends BaseWebBean
{
  public TipBean(String text)
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.TIP_NAME, null);
    setAttributeValue(UIConstants.TEXT_ATTR, text);
  }
}
