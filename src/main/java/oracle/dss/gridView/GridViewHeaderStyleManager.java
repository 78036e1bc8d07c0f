package oracle.dss.gridView;

import java.util.Vector;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.UIBundle;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Gives each header cell of a grid view its ViewStyle.
 */
public interface GridViewHeaderStyleManager extends UIBundle
{
  /**
   * @param initStyle the style of the header the rules start from
   * @return the style of the header cell at (edge, depth, index), or null
   */
  public ViewStyle getMetadataStyle(GridViewCommon view, Object metadata, ViewStyle initStyle, int edge, int depth, int index);

  /**
   * getMetadataStyle above places a cell by edge, depth and index, as formatMetadataValue does;
   * edge 0 is the column header, 1 the row header.
   */
  public void setBundles(DataviewCommon view, Vector bundles);

  public void metadataStyleChanged();

  public void dataSourceChanged();

  public Object clone() throws CloneNotSupportedException;
}
