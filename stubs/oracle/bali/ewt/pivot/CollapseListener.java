// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.pivot.CollapseListener: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import java.util.EventListener;

public interface CollapseListener extends EventListener
{
  public void collapse(CollapseEvent e);
}
