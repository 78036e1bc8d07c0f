package oracle.dss.thin.beans;

import java.util.Dictionary;

/**
 * Where an event that a bean generates is sent: the bean that handles it, the URI the form is
 * posted to and parameters sent along with the event.
 */
public interface EventTarget
{
  /**
   * Returns the name of the bean the event is sent to (the "source" parameter).
   * @return the bean name, or null for the bean that generates the event
   */
  public String getThinBeanTarget();

  /**
   * Returns the URI the form is posted to.
   * @return the URI, or null for the form's own action
   */
  public String getDestination();

  /**
   * Returns parameters (names to values) sent with the event.
   * @return the parameters, or null
   */
  public Dictionary getExtraEventParameters();
}
