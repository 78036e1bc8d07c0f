// Stand-in for the outside Swing toolkit class oracle.bali.ewt.olaf.ColorScheme: a small working replacement on Swing.
package oracle.bali.ewt.olaf;

/**
 * Names of the colours of the toolkit's colour scheme, as keys for javax.swing.UIManager.getColor.
 */
public class ColorScheme
{
  private ColorScheme()
  {
  }

  /**
   * The darker dialog surface, the colour of the push buttons: dialogs paint their frame in it.
   */
  public static final String DARK_LOOK = "Button.background";
}
