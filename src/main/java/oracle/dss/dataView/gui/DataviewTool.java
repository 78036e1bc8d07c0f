package oracle.dss.dataView.gui;

import oracle.dss.dataView.ControllerEvent;
import oracle.dss.dataView.UIDataview;

/**
 * A tool of a ToolBar: it follows the component selected in the tool bar's view and changes
 * that component's format or style.
 */
public interface DataviewTool
{
  /**
   * Called when a component of the view is selected.
   * @param e the selection event (its component handle names the selected component)
   * @param dataview the view the tool bar operates on
   * @param toolBar the tool bar that holds the tool
   */
  public void selectedAction(ControllerEvent e, UIDataview dataview, ToolBar toolBar);

  /**
   * Shows the current values of the selected component again.
   */
  public void update();

  /**
   * Drops the listeners and references of the tool.
   */
  public void cleanUp();
}
