// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.model.OneDModelListener: a small working replacement on Swing.
package oracle.bali.ewt.model;

import java.util.EventListener;

public interface OneDModelListener extends EventListener
{
  public void modelChanged(ModelEvent e);
}
