package oracle.dss.gridView;

import oracle.dss.dataView.ComponentHandle;

/**
 * Decides what the user may select or edit in a grid view.
 * Rows, columns and cells are given in data coordinates.
 */
public interface GridViewSelectionManager
{
  /**
   * @return true if components of the view may be selected at all
   */
  public boolean canSelectComponents(GridView view);

  /**
   * @return true if the component may be selected
   */
  public boolean canSelectComponent(GridView view, ComponentHandle handle);

  /**
   * Row first, then column, in data coordinates: the reverse of the (column, row) order of the
   * table calls.
   */
  public boolean canSelectCell(int row, int column);

  public boolean canSelectRow(int row);

  public boolean canSelectColumn(int column);

  public boolean canEditCell(int row, int column);

  /**
   * called when the view gets a new data source
   */
  public void dataSourceChanged();

  public Object clone() throws CloneNotSupportedException;
}
