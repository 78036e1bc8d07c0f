package oracle.dss.dataView;

/**
 * Empty ControllerListener, to be subclassed by listeners that handle only some events.
 */
public class ControllerListenerAdapter implements ControllerListener
{
  /**
   * Every method does nothing, so a subclass overrides only the events it needs and never vetoes
   * the others.
   */
  public ControllerListenerAdapter()
  {
  }

  public void componentSelecting(ControllerEvent e)
  {
  }

  public void componentSelected(ControllerEvent e)
  {
  }

  public void componentSizing(ControllerEvent e)
  {
  }

  public void componentSized(ControllerEvent e)
  {
  }
}
