package oracle.dss.crosstab;

import oracle.dss.gridView.GridlinePainter;

/**
 * Paints the horizontal or vertical grid lines between the cells of a crosstab databody, in the
 * grid color, flat or 3D.
 */
public class CrosstabGridlinePainter extends GridlinePainter
{
  /**
   * All painting is inherited; this class only passes the orientation and the 3D flag on.
   */
  public CrosstabGridlinePainter(boolean horizontal, boolean is3D)
  {
    super(horizontal, is3D);
  }
}
