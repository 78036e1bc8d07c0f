package oracle.dss.dataView;

import java.awt.AWTEvent;
import java.util.EventObject;

import oracle.bali.ewt.event.Cancelable;

/**
 * An event of a view's controller: the handle of the component concerned and, for the view
 * mouse, key and focus events, the input event that caused it. Listeners of "-ing" events can
 * cancel them.
 */
public class ControllerEvent extends EventObject implements Cancelable
{
  protected ComponentHandle m_handle;
  protected AWTEvent m_inputEvent;
  /**
   * Once canceled, an event stays canceled; nothing clears the flag.
   */
  protected boolean m_canceled = false;

  public ControllerEvent(Object source, ComponentHandle handle)
  {
    // Selection and sizing events carry no input event.
    this(source, handle, null);
  }

  public ControllerEvent(Object source, ComponentHandle handle, AWTEvent inputEvent)
  {
    // EventObject rejects a null source with an IllegalArgumentException.
    super(source);
    m_handle = handle;
    m_inputEvent = inputEvent;
  }

  /**
   * @return the handle of the component concerned, or null
   */
  public ComponentHandle getComponentHandle()
  {
    return m_handle;
  }

  /**
   * @return the mouse, key or focus event behind a view event, or null
   */
  public AWTEvent getInputEvent()
  {
    return m_inputEvent;
  }

  public void cancel()
  {
    m_canceled = true;
  }

  public boolean isCanceled()
  {
    return m_canceled;
  }
}
