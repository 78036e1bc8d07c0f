package oracle.dss.crosstab;

/**
 *  The RowPivotHeader is the pivot header of the row edge. Its column
 *  header shows the pivot handles of the row header layers.
 */
public class RowPivotHeader extends CrosstabPivotHeader
{
  
  /**
   *  Constructor
   */
  public RowPivotHeader(Crosstab acrosstab)
  {
    // Edge 1 is the row edge.
    super(acrosstab
     , acrosstab.getCrosstabModel().getRowDataSource()
     , 1
     );
    // The column header shows the row pivot handles instead of the default model.
    getColumnHeader().setModel(acrosstab.getCrosstabModel().getRowHeaderHandleDataSource());
  }

  /**
   *  Get the id for the component.
   */
  public int getID()
  {
    // Value 11 is also the argument passed to getNameFromID, so the two must stay the same.
    return 11;
  }

  /**
   *  Get the property
   *  name under which the component is stored in the render table.
   *  By default, getComponentName returns the string
   *  associated with the IDs.
   */
  public String getComponentName()
  {
    return crosstab.getNameFromID(11);
  }

  /**
   *  Get the edge storing the data for this component;.
   */
  protected int getEdge()
  {
    return 1;
  }

  /**
   *  Get the depth given row and column.
   *  @param row row in the GridView object.
   *  @param column the column in the array model.
   *  @return the depth in the axis row header.
   */
  protected int getDepth(int row, int column)
  {
    // Rows of the grid map to depth and columns map to the layer index, following the transposed
    // layout of the row header.
    return row;
  }

  /**
   *  Get the index given row and column.
   *  @param row row in the GridView object.
   *  @param column the column in the array model.
   *  @return the index in the axis row header.
   */
  protected int getIndex(int row, int column)
  {
    return column;
  }
  
  protected void refreshPivotHandleStyle()
  {
    // reapply the style of every pivot handle, then resize the handles once
     int count = getColumnHeader().getItemCount();
     
     // Styles for all handles are applied first and the handle size is updated only once
     // afterwards, so the sizing uses the final styles.
     for (int i=0 ; i<count ; i++)
        getColumnHeader().setItemAppearance(i, getStyle(i, 0));
     crosstab.updatePivotHandleSize();
  }
}
