// Stand-in for the outside web page node framework class oracle.cabo.ui.RootRenderingContext: a small working replacement.
package oracle.cabo.ui;

import java.io.Writer;
import java.util.HashMap;
import java.util.Locale;

import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.agent.HttpAgents;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.io.OutputMethod;

/**
 * A rendering context that writes HTML to a Writer and keeps the data objects registered with
 * setDataObject.
 */
public class RootRenderingContext extends RenderingContext
{
  /**
   * A context for an unknown browser.
   */
  public RootRenderingContext(Writer out, Locale locale)
  {
    this(out, locale, HttpAgents.getAgent(null));
  }

  public RootRenderingContext(Writer out, Locale locale, Agent agent)
  {
    m_outputMethod = new OutputMethod(out);
    m_localeContext = new LocaleContext(locale == null ? Locale.getDefault() : locale);
    m_agent = agent;
  }

  public OutputMethod getOutputMethod()
  {
    return m_outputMethod;
  }

  public LocaleContext getLocaleContext()
  {
    return m_localeContext;
  }

  public Agent getAgent()
  {
    return m_agent;
  }

  public URLEncoder getURLEncoder()
  {
    return m_urlEncoder;
  }

  public DataObject getDataObject(String namespace, String name)
  {
    return (DataObject)m_dataObjects.get(namespace + " " + name);
  }

  public void setDataObject(String namespace, String name, DataObject dataObject)
  {
    if (dataObject == null)
      m_dataObjects.remove(namespace + " " + name);
    else
      m_dataObjects.put(namespace + " " + name, dataObject);
  }

  private final OutputMethod m_outputMethod;
  private final LocaleContext m_localeContext;
  private final Agent m_agent;
  private final URLEncoder m_urlEncoder = new URLEncoder();
  private final HashMap m_dataObjects = new HashMap();
}
