package oracle.dss.thin.beans;

import java.util.Dictionary;

/**
 * An event target: the bean, the destination URI, the window or frame the response goes to and
 * extra parameters of an event.
 */
public class EventTargetImpl implements EventTarget
{
  /**
   * An event target that sends the event to a bean through the form's own action.
   * @param thinBeanTarget the name of the bean that handles the event
   * @param destination the URI the form is posted to, or null for the form's action
   */
  public EventTargetImpl(String thinBeanTarget, String destination)
  {
    // The bean name is the first parameter here but the third of the full constructor. This target
    // has no window and no extra parameters.
    this(destination, null, thinBeanTarget, null);
  }

  /**
   * An event target with every detail.
   * @param destination the URI the form is posted to, or null for the form's action
   * @param targetWindow the name of the window or frame that shows the response, or null for
   *        the page's own window
   * @param thinBeanTarget the name of the bean that handles the event
   * @param extraEventParameters parameters (names to values) sent with the event, or null
   */
  public EventTargetImpl(String destination, String targetWindow, String thinBeanTarget,
                         Dictionary extraEventParameters)
  {
    m_destination = destination;
    m_targetWindow = targetWindow;
    m_thinBeanTarget = thinBeanTarget;
    // The dictionary is stored as given, so later changes to it show in scripts rendered
    // afterwards.
    m_extraEventParameters = extraEventParameters;
  }

  public String getThinBeanTarget()
  {
    return m_thinBeanTarget;
  }

  public String getDestination()
  {
    return m_destination;
  }

  /**
   * Returns the name of the window or frame that shows the response.
   * @return the name, or null for the page's own window
   */
  public String getTargetWindow()
  {
    return m_targetWindow;
  }

  public Dictionary getExtraEventParameters()
  {
    return m_extraEventParameters;
  }

  protected String m_thinBeanTarget;
  protected String m_destination;
  protected String m_targetWindow;
  protected Dictionary m_extraEventParameters;
}
