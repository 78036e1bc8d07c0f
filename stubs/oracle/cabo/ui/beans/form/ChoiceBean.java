// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.form.ChoiceBean: a small working replacement.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.UIConstants;

/**
 * A drop-down list; the selected option is the one marked selected.
 */
public class ChoiceBean extends OptionContainerBean
{
  public ChoiceBean(String name)
  {
    super(UIConstants.CHOICE_NAME, name);
  }
}
