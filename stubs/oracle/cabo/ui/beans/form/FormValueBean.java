// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.form.FormValueBean: a small working replacement.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * A hidden form field.
 */
public class FormValueBean extends BaseWebBean
{
  public FormValueBean(String name, String value)
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.FORM_VALUE_NAME, null);
    setAttributeValue(UIConstants.NAME_ATTR, name);
    setAttributeValue(UIConstants.VALUE_ATTR, value);
  }
}
