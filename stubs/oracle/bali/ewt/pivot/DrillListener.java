// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.pivot.DrillListener: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import java.util.EventListener;

public interface DrillListener extends EventListener
{
  /** Carry out the drill. */
  public void headerCellDrill(DrillEvent e);

  /** The user asked to drill. */
  public void headerCellDrillRequest(DrillEvent e);
}
