package oracle.dss.dataView;

import java.util.EventListener;

/**
 * Receives the selection and sizing events of a view's controller. A listener vetoes a
 * selection or sizing in progress by cancelling the event it gets in componentSelecting or
 * componentSizing.
 */
public interface ControllerListener extends EventListener
{
  /**
   * Called while the selection is still pending; a listener that cancels the event keeps the
   * current selection.
   */
  public void componentSelecting(ControllerEvent e);

  public void componentSelected(ControllerEvent e);

  public void componentSizing(ControllerEvent e);

  public void componentSized(ControllerEvent e);
}
