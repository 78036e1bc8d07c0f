// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.pivot.PivotListener: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import java.util.EventListener;

public interface PivotListener extends EventListener
{
  /** A dimension was moved to another place. */
  public void pivot(PivotEvent e);

  /** Two dimensions changed places. */
  public void swap(PivotEvent e);
}
