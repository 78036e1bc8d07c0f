// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.form.RadioButtonBean: a small working replacement.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * A radio button with its text; the buttons of one group share the name.
 */
public class RadioButtonBean extends BaseWebBean
{
  public RadioButtonBean(String name, String text)
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.RADIO_BUTTON_NAME, null);
    setAttributeValue(UIConstants.NAME_ATTR, name);
    setAttributeValue(UIConstants.TEXT_ATTR, text);
  }

  public RadioButtonBean(String name, String text, boolean selected)
  {
    this(name, text);
    setSelected(selected);
  }

  public void setValue(String value)
  {
    setAttributeValue(UIConstants.VALUE_ATTR, value);
  }

  public void setSelected(boolean selected)
  {
    setAttributeValue(UIConstants.SELECTED_ATTR, Boolean.valueOf(selected));
  }
}
