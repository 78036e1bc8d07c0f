package oracle.dss.table;

import oracle.dss.gridView.GridViewModel;

/**
 * The model of a Table: its three data sources (the cells, the column header
 * and the row header), incremental fetch and the table listeners.
 */
public interface TableModel extends GridViewModel
{
  /** creates the data source of the cells */
  public void newDataSource();

  /** creates the data source of the row header */
  public void newRowDataSource();

  /** creates the data source of the column header */
  public void newColDataSource();

  public TableData getTableDataSource();

  public ColHeaderData getColumnDataSource();

  public RowHeaderData getRowDataSource();

  /**
   * incrementalFetchGestureHappened returns false when a listener refuses the fetch.
   */
  public TableControllerActions getTableControllerActions();

  public boolean isIncrementalFetchEnabled();

  public void setIncrementalFetchEnabled(boolean enabled);

  public String getFetchMessage();

  public void setFetchMessage(String message);

  public int getFetchIncrement();

  public void setFetchIncrement(int increment);

  /**
   * A listener refuses a fetch by consuming the event in viewIncrementalFetchRequesting.
   */
  public void addTableDataListener(TableDataListener l);

  public void removeTableDataListener(TableDataListener l);

  /**
   * Unlike TableSizingManager.clone, this clone can throw CloneNotSupportedException.
   */
  public Object clone() throws CloneNotSupportedException;
}
