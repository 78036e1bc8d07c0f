package oracle.dss.thin.beans.crosstab;

/**
 * The row header of a thin crosstab (vertical).
 */
public class RowPivotHeader extends CrosstabPivotHeader
{
  public RowPivotHeader(ThinCrosstab crosstab)
  {
    // Edge 1 is the rows, the same numbering as drill-out edges.
    super(crosstab, 1);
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
    // The crosstab supplies the name for id 11.
    return crosstab.getNameFromID(11);
  }
}
