package oracle.dss.thin.beans;

import java.util.Locale;

import oracle.dss.util.ErrorHandler;

/**
 * A thin bean with a user interface: it has a locale and the strings of that locale, event
 * targets that send some of its events to other beans, an error handler and a state that a
 * page can save and restore.
 */
public interface ThinBeanUI extends ThinBean
{
  /**
   * Sets the locale of the strings this bean shows.
   * @param locale the locale, or null for the default locale
   */
  public void setLocale(Locale locale);

  /**
   * Returns the locale of this bean.
   * @return the locale, or null when none was set
   */
  public Locale getLocale();

  /**
   * Returns the string of the given key in this bean's locale.
   * @param key the key, such as a message number
   * @return the string
   */
  public String getResourceString(String key);

  /**
   * Sends the given event, when this bean generates it, to another bean.
   * @param event the name of the event, such as "bi_initFM"
   * @param target where the event is sent
   */
  public void setEventTarget(String event, EventTarget target);

  /**
   * Returns where the given event is sent.
   * @param event the name of the event
   * @return the target, or null when the event goes to this bean
   */
  public EventTarget getEventTarget(String event);

  /**
   * Sets the handler that this bean reports errors and messages to.
   * @param handler the error handler
   */
  public void addErrorHandler(ErrorHandler handler);

  /**
   * Removes the error handler; the bean goes back to its default handler.
   */
  public void removeErrorHandler();

  /**
   * Records the current state as the base state that getState compares against.
   */
  public void setBaseState();

  /**
   * Restores a state returned by getState; null or empty restores the base state.
   * @param state the state
   */
  public void setState(String state);

  /**
   * Returns the current state as a string, in terms of the base state.
   * @return the state
   */
  public String getState();
}
