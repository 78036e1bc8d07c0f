// Stand-in for the outside web page node framework class oracle.cabo.ui.RenderingContext: a small working replacement.
package oracle.cabo.ui;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.StyleContextImpl;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.io.OutputMethod;

/**
 * The state of one rendering pass: where the output goes, the locale and browser of the page,
 * properties by (namespace, name), data objects for bound values, the name of the enclosing form
 * and the nodes being rendered.
 */
public abstract class RenderingContext
{
  protected RenderingContext()
  {
  }

  public abstract OutputMethod getOutputMethod();

  public abstract LocaleContext getLocaleContext();

  public abstract Agent getAgent();

  public abstract URLEncoder getURLEncoder();

  public ErrorLog getErrorLog()
  {
    return s_errorLog;
  }

  /**
   * The style context of the page, made from its locale and agent.
   */
  public StyleContext getStyleContext()
  {
    if (m_styleContext == null)
      m_styleContext = new StyleContextImpl(getLocaleContext(), getAgent(), null, null);
    return m_styleContext;
  }

  public Object getProperty(String namespace, Object key)
  {
    return m_properties.get(_propertyKey(namespace, key));
  }

  public void setProperty(String namespace, Object key, Object value)
  {
    if (value == null)
      m_properties.remove(_propertyKey(namespace, key));
    else
      m_properties.put(_propertyKey(namespace, key), value);
  }

  /**
   * Returns the data object registered under the namespace and name, or null.
   */
  public DataObject getDataObject(String namespace, String name)
  {
    return null;
  }

  /**
   * The data object that bound values without namespace select from, for example the row of a
   * table being rendered.
   */
  public DataObject getCurrentDataObject()
  {
    return m_currentDataObject;
  }

  public void setCurrentDataObject(DataObject dataObject)
  {
    m_currentDataObject = dataObject;
  }

  /**
   * The name of the form enclosing the node being rendered, or null outside any form.
   */
  public String getFormName()
  {
    return m_formName;
  }

  public void setFormName(String formName)
  {
    m_formName = formName;
  }

  /**
   * The URI under which the web program's static files (the page script) are served, without a
   * trailing '/'.
   */
  public String getContextURI()
  {
    return "";
  }

  // The nodes being rendered, innermost last; kept by BaseUINode.render
  public void pushRenderedNode(UINode node)
  {
    m_renderedNodes.add(node);
  }

  public void popRenderedNode()
  {
    m_renderedNodes.remove(m_renderedNodes.size() - 1);
  }

  /**
   * Returns the node being rendered (depth 0), its parent (depth 1), and so on, or null.
   */
  public UINode getRenderedAncestor(int depth)
  {
    int index = m_renderedNodes.size() - 1 - depth;
    return (index >= 0) ? (UINode)m_renderedNodes.get(index) : null;
  }

  private static String _propertyKey(String namespace, Object key)
  {
    return namespace + " " + key;
  }

  private final HashMap m_properties = new HashMap();
  private final ArrayList m_renderedNodes = new ArrayList();
  private DataObject m_currentDataObject;
  private String m_formName;
  private StyleContext m_styleContext;

  private static final ErrorLog s_errorLog = new ErrorLog("oracle.cabo.ui");
}
