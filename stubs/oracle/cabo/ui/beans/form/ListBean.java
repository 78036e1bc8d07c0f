// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.form.ListBean: a small working replacement.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.UIConstants;

/**
 * A list box showing a number of options at once, allowing several to be selected when multiple.
 */
public class ListBean extends OptionContainerBean
{
  public ListBean(String name)
  {
    super(UIConstants.LIST_NAME, name);
  }

  public void setSize(int size)
  {
    setAttributeValue(UIConstants.SIZE_ATTR, Integer.valueOf(size));
  }

  public void setMultiple(boolean multiple)
  {
    setAttributeValue(UIConstants.MULTIPLE_ATTR, Boolean.valueOf(multiple));
  }

  /**
   * Selects the option at the index, in addition to those marked selected; -1 selects none.
   */
  public void setSelectedIndex(int index)
  {
    setAttributeValue(UIConstants.SELECTED_INDEX_ATTR, Integer.valueOf(index));
  }
}
