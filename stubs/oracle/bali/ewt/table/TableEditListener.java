// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.table.TableEditListener: a small working replacement on Swing.
package oracle.bali.ewt.table;

import java.util.EventListener;

public interface TableEditListener extends EventListener
{
  /** Before a cell edit starts; cancel the event to stop it. */
  public void cellEditing(TableEvent e);

  /** After an edit was put into the model. */
  public void cellEdited(TableEvent e);
}
