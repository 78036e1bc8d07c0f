// Stand-in for the outside Swing toolkit class oracle.bali.ewt.spinBox.SpinBox: a small working replacement on Swing.
package oracle.bali.ewt.spinBox;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;

/**
 * A text field with up and down arrows that steps through the values of a model. Change
 * listeners get events whose source is the spin box.
 */
public class SpinBox extends JSpinner
{
  public SpinBox(SpinnerModel model)
  {
    super(model);
  }

  /**
   * Focus goes to the text field, where the value is typed.
   */
  public void requestFocus()
  {
    JComponent editor = getEditor();
    if (editor instanceof JSpinner.DefaultEditor)
      ((JSpinner.DefaultEditor)editor).getTextField().requestFocus();
    else
      super.requestFocus();
  }
}
