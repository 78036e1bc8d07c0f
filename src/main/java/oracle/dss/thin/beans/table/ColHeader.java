package oracle.dss.thin.beans.table;

/**
 * The column header of a thin table (horizontal).
 */
public class ColHeader extends TableHeader
{
  public ColHeader(ThinTable table)
  {
    super(table, 0);
  }

  /**
   * Returns 10, the id of a view's column header.
   */
  public int getID()
  {
    return 10;
  }

  public String getComponentName()
  {
    // A fixed name; a crosstab header asks its crosstab for its name instead.
    return "ColumnHeader";
  }
}
