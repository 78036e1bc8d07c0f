// Stand-in for the outside Swing toolkit class oracle.bali.ewt.model.ArrayOneDModel: a small working replacement on Swing.
package oracle.bali.ewt.model;

import java.util.ArrayList;

/**
 * A one-dimensional model that keeps its items in a list.
 */
public class ArrayOneDModel implements OneDModel
{
  public ArrayOneDModel()
  {
    this(0);
  }

  public ArrayOneDModel(int count)
  {
    for (int i = 0; i < count; i++)
      m_items.add(null);
  }

  public int getItemCount()
  {
    return m_items.size();
  }

  public Object getData(int index)
  {
    if (index < 0 || index >= m_items.size())
      return null;
    return m_items.get(index);
  }

  public void setData(int index, Object data)
  {
    if (index < 0 || index >= m_items.size())
      return;
    m_items.set(index, data);
    fireModelEvent(ModelEvent.COLUMNS_INVALID, index, 1);
  }

  /** Inserts count empty items at start. */
  public void addItems(int start, int count)
  {
    for (int i = 0; i < count; i++)
      m_items.add(start, null);
    fireModelEvent(ModelEvent.COLUMNS_ADDED, start, count);
  }

  public void removeItems(int start, int count)
  {
    for (int i = 0; i < count && start < m_items.size(); i++)
      m_items.remove(start);
    fireModelEvent(ModelEvent.COLUMNS_REMOVED, start, count);
  }

  public void addOneDModelListener(OneDModelListener listener)
  {
    if (listener != null && !m_listeners.contains(listener))
      m_listeners.add(listener);
  }

  public void removeOneDModelListener(OneDModelListener listener)
  {
    m_listeners.remove(listener);
  }

  protected void fireModelEvent(int type, int start, int count)
  {
    if (m_listeners.isEmpty())
      return;
    ModelEvent e = new ModelEvent(this, type, start, count, 0, 0);
    Object[] ls = m_listeners.toArray();
    for (int i = 0; i < ls.length; i++)
      ((OneDModelListener)ls[i]).modelChanged(e);
  }

  private final ArrayList m_items = new ArrayList();
  private final transient ArrayList m_listeners = new ArrayList();
}
