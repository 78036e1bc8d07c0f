package oracle.dss.thin.beans.crosstab;

/**
 * The column header of a thin crosstab (horizontal).
 */
public class ColPivotHeader extends CrosstabPivotHeader
{
  public ColPivotHeader(ThinCrosstab crosstab)
  {
    // Edge 0 is the columns, the same numbering as drill-out edges.
    super(crosstab, 0);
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
    // The crosstab supplies the name for id 10.
    return crosstab.getNameFromID(10);
  }
}
