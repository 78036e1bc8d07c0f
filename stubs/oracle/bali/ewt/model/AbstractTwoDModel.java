// Stand-in for the outside Swing toolkit class oracle.bali.ewt.model.AbstractTwoDModel: a small working replacement on Swing.
package oracle.bali.ewt.model;

import java.util.ArrayList;

/**
 * Listener bookkeeping for two-dimensional models.
 */
public abstract class AbstractTwoDModel implements TwoDModel
{
  public AbstractTwoDModel()
  {
  }

  public void setData(int column, int row, Object data)
  {
  }

  public void addTwoDModelListener(TwoDModelListener listener)
  {
    if (listener != null && !m_listeners.contains(listener))
      m_listeners.add(listener);
  }

  public void removeTwoDModelListener(TwoDModelListener listener)
  {
    m_listeners.remove(listener);
  }

  /** Fires a change of columns (type 2001..2003) or rows (2004..2006). */
  protected void fireModelEvent(int type, int start, int count)
  {
    if (type <= ModelEvent.COLUMNS_INVALID)
      fireModelEvent(type, start, count, 0, 0);
    else
      fireModelEvent(type, 0, 0, start, count);
  }

  protected void fireModelEvent(int type, int columnStart, int columnCount, int rowStart, int rowCount)
  {
    if (m_listeners.isEmpty())
      return;
    ModelEvent e = new ModelEvent(this, type, columnStart, columnCount, rowStart, rowCount);
    Object[] ls = m_listeners.toArray();
    for (int i = 0; i < ls.length; i++)
      ((TwoDModelListener)ls[i]).modelChanged(e);
  }

  private final transient ArrayList m_listeners = new ArrayList();
}
