package oracle.dss.thin.beans;

import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.dss.util.DefaultErrorHandler;
import oracle.dss.util.ErrorHandler;

/**
 * Base of the thin beans that are not views (tools, toolbars and dialogs): the bean name, the
 * locale and the strings of the thin beans' resource bundle, the event targets and the error
 * handler. Subclasses handle their events.
 */
public abstract class BaseThinBeanUI implements ThinBeanUI
{
  public BaseThinBeanUI()
  {
    // Field initializers have run by now, so m_locale is null and the strings of the default
    // locale are loaded; getResourceString works before setLocale is called.
    updateResourceBundle();
  }

  public void setThinBeanName(String name)
  {
    m_thinBeanName = name;
  }

  public String getThinBeanName()
  {
    return m_thinBeanName;
  }

  /**
   * Sets the locale and loads the strings of that locale.
   */
  public void setLocale(Locale locale)
  {
    m_locale = locale;
    updateResourceBundle();
  }

  public Locale getLocale()
  {
    return m_locale;
  }

  /**
   * Returns the string of the key in the thin beans' resource bundle.
   * @throws java.util.MissingResourceException when the bundle lacks the key
   */
  public String getResourceString(String key)
  {
    // Without a bundle the key itself is returned, so the page shows keys instead of failing.
    if (m_strings == null)
      return key;
    return m_strings.getString(key);
  }

  public void setEventTarget(String event, EventTarget target)
  {
    // Hashtable takes no null values, so a null target removes the event's entry instead.
    if (target == null)
      m_eventTargets.remove(event);
    else
      m_eventTargets.put(event, target);
  }

  public EventTarget getEventTarget(String event)
  {
    return (EventTarget)m_eventTargets.get(event);
  }

  /**
   * Sets the error handler; null is ignored.
   */
  public void addErrorHandler(ErrorHandler handler)
  {
    if (handler != null)
      m_errorHandler = handler;
  }

  public void removeErrorHandler()
  {
    m_errorHandler = null;
  }

  /**
   * Returns the error handler that was set, or the DefaultErrorHandler, which logs, while none
   * is set.
   */
  public ErrorHandler getErrorHandler()
  {
    return (m_errorHandler != null) ? m_errorHandler : s_defaultErrorHandler;
  }

  /**
   * Beans without a state of their own have nothing to record.
   */
  public void setBaseState()
  {
  }

  public void setState(String state)
  {
  }

  public String getState()
  {
    return null;
  }

  /**
   * Loads the thin beans' bundle for the locale, or for the default locale when none is set.
   */
  protected void updateResourceBundle()
  {
    try
    {
      if (m_locale != null)
        m_strings = ResourceBundle.getBundle(BUNDLE_NAME, m_locale);
      else
        m_strings = ResourceBundle.getBundle(BUNDLE_NAME);
    }
    catch (MissingResourceException e)
    {
      // A missing bundle is logged, not thrown. From the constructor this always goes to the
      // default handler, since no handler can have been set yet.
      getErrorHandler().log("missing resource bundle " + BUNDLE_NAME, getClass().getName(),
                            "updateResourceBundle()");
      m_strings = null;
    }
  }

  /** The resource bundle of the thin beans. */
  public static final String BUNDLE_NAME = "oracle.dss.thin.resource.ThinBeansBundle";

  protected String m_thinBeanName = null;
  protected Locale m_locale = null;
  protected ErrorHandler m_errorHandler = null;
  protected Hashtable m_eventTargets = new Hashtable();
  /**
   * The strings are not serialized. After deserialization getResourceString returns keys until
   * setLocale or updateResourceBundle loads them again.
   */
  protected transient ResourceBundle m_strings = null;

  private static final ErrorHandler s_defaultErrorHandler = new DefaultErrorHandler();
}
