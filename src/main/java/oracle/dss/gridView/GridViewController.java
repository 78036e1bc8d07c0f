package oracle.dss.gridView;

import java.awt.Cursor;

import oracle.dss.dataView.ComponentHandle;

/**
 * The controller of a grid view: selection, sizing and cursor handling.
 */
public interface GridViewController
{
  /**
   * The selection manager's rules take data coordinates, so table rows and columns are mapped
   * before asking it.
   */
  public GridViewSelectionManager getGridViewSelectionManager();

  public void setGridViewSelectionManager(GridViewSelectionManager manager);

  /**
   * The interface offers no setter for the sizing manager, unlike the selection manager.
   */
  public GridViewSizingManager getGridViewSizingManager();

  /**
   * @return the handle of the selected component, or null
   */
  public ComponentHandle getSelectedObject();

  /**
   * selects a component
   * @param handle the component to select, or null to clear the selection
   * @param mouseEvent true when the selection comes from the mouse
   * @return true if the component was selected
   */
  public boolean setSelectedObject(ComponentHandle handle, boolean mouseEvent);

  /**
   * set while the view itself changes the selection of its grids
   */
  public void setSelectingCells(boolean flag);

  /**
   * @return the cursor of a type: 0 default, 2 wait, 13 drill
   */
  public Cursor getCursorType(int type);

  public void fireComponentSized(Object source, ComponentHandle component);

  /**
   * removes the listeners the controller added to the view
   */
  public void cleanUp();
}
