// Stand-in for the outside web page node framework class oracle.cabo.style.StyleContextImpl: a small working replacement.
package oracle.cabo.style;

import java.util.HashMap;

import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.nls.LocaleContext;

/**
 * A plain style context.
 */
public class StyleContextImpl implements StyleContext
{
  /**
   * @param generatedFilesPath where generated style sheets would be written (not needed here)
   * @param generatedFilesURI the URI of those files (not needed here)
   */
  public StyleContextImpl(LocaleContext localeContext, Agent agent,
                          String generatedFilesPath, String generatedFilesURI)
  {
    m_localeContext = localeContext;
    m_agent = agent;
  }

  public LocaleContext getLocaleContext()
  {
    return m_localeContext;
  }

  public Agent getAgent()
  {
    return m_agent;
  }

  public Object getProperty(String namespace, Object key)
  {
    return m_properties.get(namespace + " " + key);
  }

  public void setProperty(String namespace, Object key, Object value)
  {
    if (value == null)
      m_properties.remove(namespace + " " + key);
    else
      m_properties.put(namespace + " " + key, value);
  }

  private final LocaleContext m_localeContext;
  private final Agent m_agent;
  private final HashMap m_properties = new HashMap();
}
