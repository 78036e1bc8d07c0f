package oracle.dss.gridView;

import oracle.dss.dataView.DataListener;

/**
 * Receives the drill-out events of a grid view.
 */
public interface GridViewDataListener extends DataListener
{
  public void viewHeaderDrillOut(HeaderDrillOutEvent event);

  /**
   * The event's getRow and getColumn give the drilled data cell.
   */
  public void viewDatabodyDrillOut(DatabodyDrillOutEvent event);
}
