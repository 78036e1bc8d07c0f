package oracle.dss.thin.beans.table;

/**
 * The row header of a thin table (vertical).
 */
public class RowHeader extends TableHeader
{
  public RowHeader(ThinTable table)
  {
    // Edge 1 is the rows, as for drill-out edges.
    super(table, 1);
  }

  /**
   * Returns 11, the id of a view's row header.
   */
  public int getID()
  {
    return 11;
  }

  public String getComponentName()
  {
    // A fixed name, not taken from the table.
    return "RowHeader";
  }
}
