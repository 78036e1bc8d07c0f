// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.form.OptionContainerBean: a small working replacement.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Base of the select fields: a named field whose children are OptionBeans.
 */
public abstract class OptionContainerBean extends BaseWebBean
{
  protected OptionContainerBean(String localName, String name)
  {
    super(UIConstants.MARLIN_NAMESPACE, localName, null);
    setAttributeValue(UIConstants.NAME_ATTR, name);
  }

  public String getName()
  {
    return getStringAttribute(UIConstants.NAME_ATTR);
  }

  public void addOption(OptionBean option)
  {
    addIndexedChild(option);
  }

  public void setOnChange(String onChange)
  {
    setAttributeValue(UIConstants.ON_CHANGE_ATTR, onChange);
  }

  public void setDisabled(boolean disabled)
  {
    setAttributeValue(UIConstants.DISABLED_ATTR, Boolean.valueOf(disabled));
  }
}
