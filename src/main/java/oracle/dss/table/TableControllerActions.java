package oracle.dss.table;

/**
 * The gestures of a Table that its model carries out.
 */
public interface TableControllerActions
{
  /**
   * the user asked for more rows (clicked the incremental fetch row)
   * @param source the component clicked
   * @param numRowsInView the number of data rows the table shows
   * @param fetchIncrement the number of rows to fetch
   * @return false if a listener refused the fetch
   */
  public boolean incrementalFetchGestureHappened(Object source, int numRowsInView, int fetchIncrement);
}
