// Stand-in for the outside Swing toolkit class oracle.bali.share.collection.ArrayMap: a small working replacement on Swing.
package oracle.bali.share.collection;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * A small map kept in two parallel arrays, in the order the keys were first put. Suited to few
 * entries: look-ups are linear.
 */
public class ArrayMap extends Dictionary
{
  public ArrayMap()
  {
    this(4);
  }

  public ArrayMap(int size)
  {
    m_keys = new Object[Math.max(size, 1)];
    m_values = new Object[m_keys.length];
  }

  public int size()
  {
    return m_count;
  }

  public boolean isEmpty()
  {
    return m_count == 0;
  }

  public Object get(Object key)
  {
    int i = _indexOf(key);
    return (i < 0) ? null : m_values[i];
  }

  /**
   * Sets the value of the key and returns the value it had before (or null).
   */
  public Object put(Object key, Object value)
  {
    int i = _indexOf(key);
    if (i >= 0)
    {
      Object old = m_values[i];
      m_values[i] = value;
      return old;
    }

    if (m_count == m_keys.length)
    {
      Object[] keys = new Object[m_count * 2];
      Object[] values = new Object[m_count * 2];
      System.arraycopy(m_keys, 0, keys, 0, m_count);
      System.arraycopy(m_values, 0, values, 0, m_count);
      m_keys = keys;
      m_values = values;
    }
    m_keys[m_count] = key;
    m_values[m_count] = value;
    m_count++;
    return null;
  }

  public Object remove(Object key)
  {
    int i = _indexOf(key);
    if (i < 0)
      return null;

    Object old = m_values[i];
    int moved = m_count - i - 1;
    System.arraycopy(m_keys, i + 1, m_keys, i, moved);
    System.arraycopy(m_values, i + 1, m_values, i, moved);
    m_count--;
    m_keys[m_count] = null;
    m_values[m_count] = null;
    return old;
  }

  public Enumeration keys()
  {
    return new ArrayEnumeration(m_keys, m_count);
  }

  public Enumeration elements()
  {
    return new ArrayEnumeration(m_values, m_count);
  }

  private int _indexOf(Object key)
  {
    for (int i = 0; i < m_count; i++)
    {
      Object k = m_keys[i];
      if (k == key || (k != null && k.equals(key)))
        return i;
    }
    return -1;
  }

  /**
   * Enumerates a snapshot of the first count entries of an array.
   */
  private static class ArrayEnumeration implements Enumeration
  {
    ArrayEnumeration(Object[] array, int count)
    {
      m_items = new Object[count];
      System.arraycopy(array, 0, m_items, 0, count);
    }

    public boolean hasMoreElements()
    {
      return m_next < m_items.length;
    }

    public Object nextElement()
    {
      if (m_next >= m_items.length)
        throw new NoSuchElementException();
      return m_items[m_next++];
    }

    private final Object[] m_items;
    private int m_next = 0;
  }

  private Object[] m_keys;
  private Object[] m_values;
  private int m_count = 0;
}
