// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.model.TwoDModelListener: a small working replacement on Swing.
package oracle.bali.ewt.model;

import java.util.EventListener;

public interface TwoDModelListener extends EventListener
{
  public void modelChanged(ModelEvent e);
}
