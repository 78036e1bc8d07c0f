package oracle.dss.thin.beans.gridView;

import oracle.dss.dataView.Model;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.gridView.GridViewDatabodyStyleManager;
import oracle.dss.gridView.GridViewFormatManager;
import oracle.dss.gridView.GridViewHeaderStyleManager;

/**
 * The model of a thin grid view: the data model with the format and style managers of the
 * grid, the view format, and the drill-out gestures.
 */
public interface GridViewModel extends Model
{
  /**
   * Each setter replaces the manager that its matching getter returns.
   */
  public GridViewFormatManager getGridViewFormatManager();

  public void setGridViewFormatManager(GridViewFormatManager gridViewFormatManager);

  /**
   * Header cells and data body cells have separate style managers, matching GridViewHeader and
   * GridViewDatabody.
   */
  public GridViewHeaderStyleManager getGridViewHeaderStyleManager();

  public void setGridViewHeaderStyleManager(GridViewHeaderStyleManager gridViewHeaderStyleManager);

  public GridViewDatabodyStyleManager getGridViewDatabodyStyleManager();

  public void setGridViewDatabodyStyleManager(GridViewDatabodyStyleManager gridViewDatabodyStyleManager);

  /**
   * One view format for the whole grid, beside the grid's own format manager.
   */
  public ViewFormat getViewFormat();

  public void setViewFormat(ViewFormat viewFormat);

  /**
   * Tells the GridViewDataListeners that a data cell was drilled out.
   * @param drillInObject the view
   * @param col the column of the cell
   * @param row the row of the cell
   */
  public void databodyDrillOutGestureHappened(Object drillInObject, int col, int row);

  /**
   * Tells the GridViewDataListeners that a header member was drilled out.
   * @param drillInObject the view
   * @param edge the edge of the header
   * @param layer the layer of the member
   * @param slice the slice of the member
   */
  public void headerDrillOutGestureHappened(Object drillInObject, int edge, int layer, int slice);
}
