package oracle.dss.gridView;

import java.util.Vector;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.UIBundle;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Gives each data cell of a grid view its ViewStyle.
 */
public interface GridViewDatabodyStyleManager extends UIBundle
{
  /**
   * @param initStyle the style of the databody the rules start from
   * @return the style of the data cell at (row, column) in data coordinates, or null
   */
  public ViewStyle getDataStyle(GridViewCommon view, Object data, ViewStyle initStyle, int row, int column, int[] pageHPos);

  /**
   * getDataStyle above takes the row before the column, both in data coordinates;
   * GridViewAppearanceMgr maps its table indexes before calling it.
   */
  public void setBundles(DataviewCommon view, Vector bundles);

  public void dataStyleChanged();

  public void dataSourceChanged();

  public Object clone() throws CloneNotSupportedException;
}
