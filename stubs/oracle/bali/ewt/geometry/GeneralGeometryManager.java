// Stand-in for the outside Swing toolkit class oracle.bali.ewt.geometry.GeneralGeometryManager: a small working replacement on Swing.
package oracle.bali.ewt.geometry;

import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Sizes and positions of the items along one axis (the column widths or the row heights of a grid
 * and of the headers that share it). An item of size 0 is hidden.
 */
public class GeneralGeometryManager
{
  public GeneralGeometryManager()
  {
  }

  public GeneralGeometryManager(int itemCount, int defaultSize)
  {
    m_defaultSize = defaultSize;
    setItemCount(itemCount);
  }

  public int getItemCount()
  {
    return m_sizes.size();
  }

  /** Grows or shrinks the item list; new items take the default size. */
  public void setItemCount(int count)
  {
    while (m_sizes.size() > count)
      m_sizes.remove(m_sizes.size() - 1);
    while (m_sizes.size() < count)
      m_sizes.add(null);
    fireChange();
  }

  public int getDefaultItemSize()
  {
    return m_defaultSize;
  }

  /** Sets the size of every item not sized on its own. */
  public void setDefaultItemSize(int size)
  {
    m_defaultSize = size;
    fireChange();
  }

  public int getDefaultMinimumItemSize()
  {
    return m_minimumSize;
  }

  /** The smallest size a user can resize an item to. */
  public void setDefaultMinimumItemSize(int size)
  {
    m_minimumSize = size;
  }

  public int getItemSize(int index)
  {
    if (index < 0 || index >= m_sizes.size())
      return 0;
    Integer s = (Integer)m_sizes.get(index);
    return (s == null) ? m_defaultSize : s.intValue();
  }

  public void setItemSize(int index, int size)
  {
    if (index < 0 || index >= m_sizes.size())
      return;
    m_sizes.set(index, Integer.valueOf(Math.max(0, size)));
    fireChange();
  }

  /** Forgets the own sizes; every item takes the default size again. */
  public void resetItemSizes()
  {
    for (int i = 0; i < m_sizes.size(); i++)
      m_sizes.set(i, null);
    fireChange();
  }

  public boolean isItemVisible(int index)
  {
    return getItemSize(index) > 0;
  }

  public int getItemPosition(int index)
  {
    int pos = 0;
    int n = Math.min(index, m_sizes.size());
    for (int i = 0; i < n; i++)
      pos += getItemSize(i);
    return pos;
  }

  /** The item at the given position, or -1 when the position is outside all items. */
  public int getItemAt(int position)
  {
    if (position < 0)
      return -1;
    int pos = 0;
    for (int i = 0; i < m_sizes.size(); i++)
    {
      pos += getItemSize(i);
      if (position < pos)
        return i;
    }
    return -1;
  }

  public int getTotalSize()
  {
    return getItemPosition(m_sizes.size());
  }

  public int getNextVisibleItem(int index)
  {
    for (int i = index + 1; i < m_sizes.size(); i++)
      if (isItemVisible(i))
        return i;
    return -1;
  }

  public int getPreviousVisibleItem(int index)
  {
    for (int i = Math.min(index, m_sizes.size()) - 1; i >= 0; i--)
      if (isItemVisible(i))
        return i;
    return -1;
  }

  /** True while a user drags an item border. */
  public boolean isResizing()
  {
    return m_resizing;
  }

  public void setResizing(boolean resizing)
  {
    m_resizing = resizing;
  }

  public void addChangeListener(ChangeListener l)
  {
    m_listeners.add(l);
  }

  public void removeChangeListener(ChangeListener l)
  {
    m_listeners.remove(l);
  }

  protected void fireChange()
  {
    if (m_listeners == null || m_listeners.isEmpty())
      return;
    ChangeEvent e = new ChangeEvent(this);
    Object[] ls = m_listeners.toArray();
    for (int i = 0; i < ls.length; i++)
      ((ChangeListener)ls[i]).stateChanged(e);
  }

  private final ArrayList m_sizes = new ArrayList();
  private int m_defaultSize = 20;
  private int m_minimumSize = 4;
  private boolean m_resizing;
  private final transient ArrayList m_listeners = new ArrayList();
}
