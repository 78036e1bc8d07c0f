// Stand-in for the outside web page node framework class oracle.cabo.ui.AttributeKey: a small working replacement.
package oracle.cabo.ui;

import java.util.Hashtable;

/**
 * Names one attribute of a node. Keys are shared: the same name always gives the same key, so
 * keys can be compared by identity and used in hash tables.
 */
public final class AttributeKey
{
  private AttributeKey(String name)
  {
    m_name = name;
  }

  /**
   * Returns the key of the given name, creating it on first use.
   */
  public static AttributeKey getAttributeKey(String name)
  {
    synchronized (s_keys)
    {
      AttributeKey key = (AttributeKey)s_keys.get(name);
      if (key == null)
      {
        key = new AttributeKey(name);
        s_keys.put(name, key);
      }
      return key;
    }
  }

  public String getAttributeName()
  {
    return m_name;
  }

  public String toString()
  {
    return m_name;
  }

  private final String m_name;
  private static final Hashtable s_keys = new Hashtable();
}
