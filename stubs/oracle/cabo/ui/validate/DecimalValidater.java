// Stand-in for the outside web page node framework class oracle.cabo.ui.validate.DecimalValidater: a small working replacement.
package oracle.cabo.ui.validate;

/**
 * Checks in the browser that a field holds a decimal number.
 */
public class DecimalValidater
{
  public DecimalValidater()
  {
  }

  /**
   * The script checking the field "this": an empty field passes; otherwise the value must be a
   * number, or the user is told so and the field gets the focus back.
   */
  public String getValidationScript()
  {
    return "if(this.value!=''&&isNaN(Number(this.value))){alert('Please enter a number.');this.focus();}";
  }
}
