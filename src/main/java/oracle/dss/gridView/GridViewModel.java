package oracle.dss.gridView;

import java.util.Hashtable;

import oracle.dss.dataView.Model;
import oracle.dss.dataView.managers.ViewFormat;

/**
 * The model of a grid view: the data of the databody, the mapping between
 * table and data coordinates, the format and style managers and the view format.
 */
public interface GridViewModel extends Model
{
  /**
   * Table and data coordinates can differ; the selection, format and style managers work in data
   * coordinates, so table positions go through the mappings below.
   */
  public GridViewData getGridViewDataSource();

  /**
   * @return the data row shown at a table row
   */
  public int getDataFromTableRow(int row);

  /**
   * @return the data column shown at a table column
   */
  public int getDataFromTableCol(int col);

  /**
   * @return the number of table rows that show a number of data rows
   */
  public int getTableFromDataRowCount(int count);

  /**
   * @return the number of table columns that show a number of data columns
   */
  public int getTableFromDataColumnCount(int count);

  public GridViewFormatManager getGridViewFormatManager();

  public void setGridViewFormatManager(GridViewFormatManager manager);

  public GridViewHeaderStyleManager getGridViewHeaderStyleManager();

  public void setGridViewHeaderStyleManager(GridViewHeaderStyleManager manager);

  public GridViewDatabodyStyleManager getGridViewDatabodyStyleManager();

  public void setGridViewDatabodyStyleManager(GridViewDatabodyStyleManager manager);

  public ViewFormat getViewFormat();

  public void setViewFormat(ViewFormat viewFormat);

  /**
   * @return the cache of formatted header labels
   */
  public Hashtable getMetadataCache();

  /**
   * HeaderCell looks its label up in this cache through its info key; clearing it drops every
   * cached label.
   */
  public void clearMetadataCache();

  public GridViewControllerActions getGridViewControllerActions();

  public void addGridViewDataListener(GridViewDataListener l);

  public void removeGridViewDataListener(GridViewDataListener l);
}
