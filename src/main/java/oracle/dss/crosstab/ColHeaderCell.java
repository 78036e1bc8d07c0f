/*
 * Exposes a column-header cell's position and span in row/column terms: the inherited slice index
 * is the column, the layer index is the row, the extent is the number of columns spanned and the
 * depth is the number of rows spanned. It reports edge 0, the same edge ColHeaderData reads its
 * column count from, and returns label text unchanged instead of indenting it.
 */
package oracle.dss.crosstab;

import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

public class ColHeaderCell extends CrosstabHeaderCell
{

  public ColHeaderCell(Crosstab crosstab, int slicePos, int layerPos, 
                       int bodyW, int bodyH)
  {
    super(crosstab, slicePos, layerPos, bodyW, bodyH);
  }

  /******************************************************************************************
   * METHOD: getColumn()
   ******************************************************************************************/
  public int getColumn() 
  {
    // Along the column edge each slice is one column, so the slice position doubles as the column
    // index.
    return (m_slice);
  }

  /******************************************************************************************
   * METHOD: getRow()
   * 
   ******************************************************************************************/
  public int getRow() 
  {
    // Each layer of the column edge is one header row, so the layer position is the row index.
    return (m_layer);
  }

  /******************************************************************************************
   * METHOD: getColumnCount()
   ******************************************************************************************/
  public int getColumnCount() 
  {
    // A cell spanning several slices, e.g. extent 3, covers three columns.
    return (m_extent);
  }

  /******************************************************************************************
   * METHOD: getRowCount()
   ******************************************************************************************/
  public int getRowCount() 
  {
    return (m_depth);
  }
  
  /******************************************************************************************
   * METHOD: getEdge
   ******************************************************************************************/
  protected int getEdge()
  {
    return (0);
  }
  
  /******************************************************************************************
   * METHOD: applyIndent
   ******************************************************************************************/
  protected String applyIndent(String s, int edge, int layerPos, int slicePos)
    throws EdgeOutOfRangeException,
           LayerOutOfRangeException,
           SliceOutOfRangeException
  {
    // column headers are not indented
    return(s);
  }
}
