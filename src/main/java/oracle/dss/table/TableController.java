package oracle.dss.table;

import oracle.dss.gridView.GridViewController;

/**
 * The controller of a Table.
 */
public interface TableController extends GridViewController
{
  /**
   * In TableControllerAdapter, setting a manager also sizes the table at once.
   */
  public void setTableSizingManager(TableSizingManager manager);

  public TableSizingManager getTableSizingManager();

  /** @return a controller like this one for another table */
  public Object cloneForNewView(Table table);
}
