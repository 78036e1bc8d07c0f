package oracle.dss.thin.test;

import java.util.Locale;
import java.util.Vector;

import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBeanUI;
import oracle.dss.thin.beans.ThinException;

/**
 * One user's test page: the beans it shows and the handler that passes each request to them.
 * TestServlet keeps one per HTTP session.
 */
public abstract class TestSession
{
  /**
   * TestServlet builds each page by reflection through this exact signature; a subclass must keep
   * a public constructor of this form.
   */
  public TestSession(TestServlet servlet)
  {
  }

  /**
   * Sets the locale of the page; the registered beans get it too.
   */
  public void setLocale(Locale locale)
  {
    // Beans registered after this call do not get the locale until the next call.
    m_locale = locale;
    m_handler.setLocale(locale);
  }

  /**
   * Returns the nodes of the page, rendered in order inside the page's form.
   */
  public abstract UINode[] getUINodes();

  /**
   * Called on the rendering context of each page before the nodes are rendered.
   */
  public void initRenderingContext(ServletRenderingContext context)
  {
  }

  /**
   * The beans of a page: each request goes to them in the order they were registered until one
   * takes it.
   */
  public static class BeanHandler
  {
    /**
     * Registers a bean; a bean registered before is kept once, in its first place.
     */
    public void registerThinBean(ThinBeanUI bean)
    {
      // Compared with equals.
      if (!m_beans.contains(bean))
        m_beans.addElement(bean);
    }

    public void setLocale(Locale locale)
    {
      for (int i = 0; i < m_beans.size(); i++)
        ((ThinBeanUI)m_beans.elementAt(i)).setLocale(locale);
    }

    /**
     * Gives the request (its "source" and "event" parameters name the bean and the event) to
     * each bean in turn until one does not answer 1 (not mine).
     * @return the answer of that bean: 0 handled, 2 response already written; 1 when none took it
     */
    public int handleEvent(QueryParameterProvider provider) throws ThinException
    {
      for (int i = 0; i < m_beans.size(); i++)
      {
        int result = ((ThinBeanUI)m_beans.elementAt(i)).handleEvent(provider);
        // Any answer but 1 stops the loop, so later beans never see that request.
        if (result != 1)
          return result;
      }
      // Also the answer when no bean is registered.
      return 1;
    }

    private final Vector m_beans = new Vector();
  }

  protected BeanHandler m_handler = new BeanHandler();
  protected Locale m_locale;
}
