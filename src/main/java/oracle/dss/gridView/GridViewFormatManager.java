package oracle.dss.gridView;

import java.util.Vector;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.UIBundle;
import oracle.dss.dataView.managers.ViewFormat;

/**
 * Formats the values of the data cells and the labels of the headers of a grid view.
 */
public interface GridViewFormatManager extends UIBundle
{
  /**
   * @return the value of a data cell formatted for display
   */
  public Object formatDataValue(DataviewCommon view, Object value, int column, int row, int[] pageHPos, ViewFormat viewFormat);

  /**
   * @return a header label formatted for display
   */
  public String formatMetadataValue(GridViewCommon view, Object value, int edge, int depth, int index, ViewFormat viewFormat);

  /**
   * @return the ViewFormat of a data cell (data coordinates)
   */
  public ViewFormat getDataCellViewFormat(GridViewCommon view, int row, int column);

  /**
   * The argument order differs above: formatDataValue takes the column first,
   * getDataCellViewFormat the row first.
   */
  public void setBundles(DataviewCommon view, Vector bundles);

  public void valueFormatChanged();

  public void metadataFormatChanged();

  public void dataSourceChanged();

  public Object clone() throws CloneNotSupportedException;
}
