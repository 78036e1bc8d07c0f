package oracle.dss.crosstab;

/**
 * Pivot header for the column edge. In its handle area a row is a layer index and a column is a
 * depth.
 */
public class ColPivotHeader extends CrosstabPivotHeader
{
  /**
   * Creates a column pivot header for a Crosstab.
   *
   * @param  crosstab 
   *         the Crosstab object used by this ColPivotHeader
   */
  public ColPivotHeader(Crosstab crosstab)
  {        
    // The trailing 0 is the edge number, matching getEdge.
    super(crosstab, crosstab.getCrosstabModel().getColumnDataSource(), 0);
    // The row header shows one pivot handle per column-edge layer.
    getRowHeader().setModel(crosstab.getCrosstabModel().getColumnHeaderHandleDataSource());
  }

  public int getID()
  {
    // 10 is also the ID passed to getNameFromID in getComponentName, so the two values must change
    // together.
    return(10); // column pivot area
  }

  /**
   * Gets the name of this component suitable for use with error messages.
   *
   * @return a String containing the component name
   */
  public String getComponentName()
  {
    return(crosstab.getNameFromID(10));
  }
  
  protected int getEdge()
  {
    return(0);
  }
  
  protected int getDepth(int row, int col)
  {
    return(col);  // col == depth
  }      

  protected int getIndex(int row, int col)
  {
    return(row);  // row == index
  }

  protected void refreshPivotHandleStyle()
  {
    // update styles
    int rowCount = getRowHeader().getItemCount();
    int row;
    for (row = 0; row < rowCount; row++)
    {
      // Each handle row is styled from column 0 of its own row.
      getRowHeader().setItemAppearance(row, getStyle(0, row));
    }
    // The handle size is recalculated after the styles change.
    crosstab.updatePivotHandleSize();
  }
  
}
