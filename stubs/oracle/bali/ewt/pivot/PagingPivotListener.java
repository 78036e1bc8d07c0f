// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.pivot.PagingPivotListener: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import java.util.EventListener;

public interface PagingPivotListener extends EventListener
{
  public void pivot(PagingPivotEvent e);

  public void swap(PagingPivotEvent e);
}
