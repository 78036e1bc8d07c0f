// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.form.OptionBean: a small working replacement.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * One option of a ChoiceBean or ListBean: the text shown and the value submitted.
 */
public class OptionBean extends BaseWebBean
{
  public OptionBean(String text, String value)
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.OPTION_NAME, null);
    setAttributeValue(UIConstants.TEXT_ATTR, text);
    setAttributeValue(UIConstants.VALUE_ATTR, value);
  }

  public OptionBean(String text, String value, boolean selected)
  {
    this(text, value);
    setSelected(selected);
  }

  public Object getValue()
  {
    return getAttributeValue(UIConstants.VALUE_ATTR);
  }

  public void setSelected(boolean selected)
  {
    setAttributeValue(UIConstants.SELECTED_ATTR, Boolean.valueOf(selected));
  }
}
