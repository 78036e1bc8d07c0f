/*
 * Gives empty bodies for the header and databody drill-out callbacks, on top of the base data
 * listener adapter, so a subclass overrides only the grid events it needs.
 */
package oracle.dss.gridView;

import oracle.dss.dataView.DataListenerAdapter;

public class GridViewDataListenerAdapter extends DataListenerAdapter implements GridViewDataListener {

  /**
  * Implements oracle.dss.gridView.GridViewDataListener.viewHeaderDrillOut
  * @param event oracle.dss.gridView.HeaderDrillOutEvent
  */
  public void viewHeaderDrillOut(oracle.dss.gridView.HeaderDrillOutEvent event){}

  /**
  * Implements oracle.dss.gridView.GridViewDataListener.viewDatabodyDrillOut
  * @param event oracle.dss.gridView.DatabodyDrillOutEvent
  */
  public void viewDatabodyDrillOut(oracle.dss.gridView.DatabodyDrillOutEvent event){}

}
