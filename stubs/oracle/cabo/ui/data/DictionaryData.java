// Stand-in for the outside web page node framework class oracle.cabo.ui.data.DictionaryData: a small working replacement.
package oracle.cabo.ui.data;

import java.util.HashMap;

import oracle.cabo.ui.RenderingContext;

/**
 * A data object holding values by key.
 */
public class DictionaryData implements DataObject
{
  public DictionaryData()
  {
  }

  public DictionaryData(Object key, Object value)
  {
    put(key, value);
  }

  public void put(Object key, Object value)
  {
    m_values.put(key, value);
  }

  public Object get(Object key)
  {
    return m_values.get(key);
  }

  public Object selectValue(RenderingContext context, Object select)
  {
    return m_values.get(select);
  }

  private final HashMap m_values = new HashMap();
}
