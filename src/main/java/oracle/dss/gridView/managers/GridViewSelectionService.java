package oracle.dss.gridView.managers;

import oracle.dss.dataView.ComponentHandle;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewSelectionManager;

/**
 * The selection manager a grid view controller starts with: every component,
 * cell, row and column may be selected and every cell edited.  Applications
 * that want to restrict selection install their own manager.
 */
public class GridViewSelectionService implements GridViewSelectionManager, Cloneable
{
  public GridViewSelectionService()
  {
  }

  /**
   * Every check here returns true whatever its arguments, so no component, cell, row or column is
   * ever refused.
   */
  public boolean canSelectComponents(GridView view)
  {
    return true;
  }

  public boolean canSelectComponent(GridView view, ComponentHandle handle)
  {
    return true;
  }

  public boolean canSelectCell(int row, int column)
  {
    return true;
  }

  public boolean canSelectRow(int row)
  {
    return true;
  }

  public boolean canSelectColumn(int column)
  {
    return true;
  }

  public boolean canEditCell(int row, int column)
  {
    return true;
  }

  /**
   * nothing is kept per data source
   */
  public void dataSourceChanged()
  {
  }

  /**
   * The service has no fields, so the shallow copy from Object.clone is a full copy.
   */
  public Object clone() throws CloneNotSupportedException
  {
    return super.clone();
  }
}
