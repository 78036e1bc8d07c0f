package oracle.dss.gridView;

/**
 * The gestures of a grid view that its model carries out.
 */
public interface GridViewControllerActions
{
  /**
   * a drill-out image of a data cell was clicked
   */
  public void databodyDrillOutGestureHappened(Object source, int column, int row);

  /**
   * a drill-out image of a header cell was clicked
   */
  public void headerDrillOutGestureHappened(Object source, int edge, int depth, int index);
}
