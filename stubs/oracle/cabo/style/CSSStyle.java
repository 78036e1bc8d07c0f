// Stand-in for the outside web page node framework class oracle.cabo.style.CSSStyle: a small working replacement.
package oracle.cabo.style;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;

/**
 * A style whose properties are set one by one, in the order they are written out.
 */
public class CSSStyle extends Style
{
  public CSSStyle()
  {
  }

  public String getProperty(String name)
  {
    return (String)m_properties.get(name);
  }

  public Enumeration getPropertyNames()
  {
    return Collections.enumeration(m_properties.keySet());
  }

  /**
   * Sets a property; a null value removes it.
   */
  public void setProperty(String name, String value)
  {
    if (value == null)
      m_properties.remove(name);
    else
      m_properties.put(name, value);
  }

  /**
   * The properties as the value of an HTML style attribute, for example
   * "text-align:right;font-size:10pt".
   */
  public String toInlineString()
  {
    StringBuffer buffer = new StringBuffer();
    Enumeration names = getPropertyNames();
    while (names.hasMoreElements())
    {
      String name = (String)names.nextElement();
      if (buffer.length() > 0)
        buffer.append(';');
      buffer.append(name).append(':').append(getProperty(name));
    }
    return buffer.toString();
  }

  public String toString()
  {
    return toInlineString();
  }

  private final LinkedHashMap m_properties = new LinkedHashMap();
}
