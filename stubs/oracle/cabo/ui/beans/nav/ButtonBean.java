// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.nav.ButtonBean: a small working replacement.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * A push button running its onclick script (it does not submit the form by itself).
 */
public class ButtonBean extends BaseWebBean
{
  public ButtonBean()
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.BUTTON_NAME, null);
  }

  public ButtonBean(String text)
  {
    this();
    setText(text);
  }

  public void setText(String text)
  {
    setAttributeValue(UIConstants.TEXT_ATTR, text);
  }
}
