// Stand-in for the outside Swing toolkit class oracle.bali.ewt.LookAndFeel: a small working replacement on Swing.
package oracle.bali.ewt;

/**
 * Names of the UIManager colours the toolkit uses (keys of the Swing look and feel).
 */
public class LookAndFeel
{
  public static final String CONTROL = "control";
  public static final String CONTROL_TEXT = "controlText";
  public static final String TEXT_HIGHLIGHT = "textHighlight";
  public static final String TEXT_HIGHLIGHT_TEXT = "textHighlightText";
}
