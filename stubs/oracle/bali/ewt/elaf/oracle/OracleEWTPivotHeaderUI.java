// Stand-in for the outside Swing toolkit class oracle.bali.ewt.elaf.oracle.OracleEWTPivotHeaderUI: a small working replacement on Swing.
package oracle.bali.ewt.elaf.oracle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.elaf.EWTPivotHeaderUI;

/**
 * The pivot header look of the toolkit's own look and feel.
 */
public class OracleEWTPivotHeaderUI extends EWTPivotHeaderUI
{
  public OracleEWTPivotHeaderUI()
  {
  }

  public static ComponentUI createUI(JComponent c)
  {
    return s_ui;
  }

  private static final OracleEWTPivotHeaderUI s_ui = new OracleEWTPivotHeaderUI();
}
