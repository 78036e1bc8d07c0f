// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.form.TextInputBean: a small working replacement.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.validate.DecimalValidater;

/**
 * A text field (a text area when it has more than one row).
 */
public class TextInputBean extends BaseWebBean
{
  public TextInputBean(String name, String text)
  {
    super(UIConstants.MARLIN_NAMESPACE, UIConstants.TEXT_INPUT_NAME, null);
    setAttributeValue(UIConstants.NAME_ATTR, name);
    setAttributeValue(UIConstants.TEXT_ATTR, text);
  }

  public TextInputBean(String name, String text, int columns, int rows)
  {
    this(name, text);
    setAttributeValue(UIConstants.COLUMNS_ATTR, Integer.valueOf(columns));
    setAttributeValue(UIConstants.ROWS_ATTR, Integer.valueOf(rows));
  }

  /**
   * Checks the field's value in the browser when the field loses the focus.
   */
  public void setOnBlurValidater(DecimalValidater validater)
  {
    setAttributeValue(UIConstants.ON_BLUR_VALIDATER_ATTR, validater);
  }
}
