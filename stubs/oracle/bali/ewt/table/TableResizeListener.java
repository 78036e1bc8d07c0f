// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.table.TableResizeListener: a small working replacement on Swing.
package oracle.bali.ewt.table;

import java.util.EventListener;

/**
 * Told about column and row resizes and focus cell moves of a spread table; the "-ing" events
 * come first and can be canceled.
 */
public interface TableResizeListener extends EventListener
{
  public void columnResizing(TableEvent e);

  public void columnResized(TableEvent e);

  public void rowResizing(TableEvent e);

  public void rowResized(TableEvent e);

  public void focusCellChanging(TableEvent e);

  public void focusCellChanged(TableEvent e);
}
