// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.pivot.PivotHeaderResListener: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import java.util.EventListener;

public interface PivotHeaderResListener extends EventListener
{
  public void headerColumnResizing(PivotHeaderEvent e);

  public void headerColumnResized(PivotHeaderEvent e);

  public void headerRowResizing(PivotHeaderEvent e);

  public void headerRowResized(PivotHeaderEvent e);
}
