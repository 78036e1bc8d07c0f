// Stand-in for the outside Swing toolkit class oracle.bali.ewt.spinBox.NumericSpinBox: a small working replacement on Swing.
package oracle.bali.ewt.spinBox;

import javax.swing.SpinnerNumberModel;

/**
 * A spin box of whole numbers between a minimum and a maximum, stepping by one; it starts at the
 * minimum.
 */
public class NumericSpinBox extends SpinBox
{
  public NumericSpinBox(int minimum, int maximum)
  {
    super(new SpinnerNumberModel(minimum, minimum, Math.max(minimum, maximum), 1));
  }

  public int getIntValue()
  {
    return ((Number)getValue()).intValue();
  }

  /**
   * Sets the value, kept between the minimum and the maximum.
   */
  public void setIntValue(int value)
  {
    SpinnerNumberModel model = _getNumberModel();
    int min = ((Number)model.getMinimum()).intValue();
    int max = ((Number)model.getMaximum()).intValue();
    setValue(Integer.valueOf(Math.max(min, Math.min(max, value))));
  }

  /**
   * Sets the largest value; a current value above it is lowered to it.
   */
  public void setMaximum(int maximum)
  {
    SpinnerNumberModel model = _getNumberModel();
    model.setMaximum(Integer.valueOf(maximum));
    if (getIntValue() > maximum)
      setValue(Integer.valueOf(maximum));
  }

  private SpinnerNumberModel _getNumberModel()
  {
    return (SpinnerNumberModel)getModel();
  }
}
