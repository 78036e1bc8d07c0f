/*
 * Sizes the column-header grid from the data source's column edge (edge 0): its extent gives the
 * column count and its layer count gives the row count. The constructor must set m_colCount before
 * calling addColumns, since getColumnCount returns that field. Failures are reported to the
 * crosstab's error handler rather than thrown.
 */
package oracle.dss.crosstab;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.EdgeOutOfRangeException;

public class ColHeaderData extends HeaderData
{
  /******************************************************************************************
   * METHOD:      ColHeaderData()
   ******************************************************************************************/
  ColHeaderData(Crosstab crosstab)
  {
	
    super(crosstab); 
    try
    {
      // If this throws, m_colCount keeps its initial 0 and addColumns below adds no columns.
      m_colCount = dataAccess.getEdgeExtent(0);

    } catch (EdgeOutOfRangeException e){
      ((Dataview)crosstab).getErrorHandler().error(e,this.getClass().getName(),"ColHeaderData"); 
    }         
	
    addColumns(0, getColumnCount());    

    try
    {
      int rowCount = dataAccess.getLayerCount(0);
      // An edge with no layers still gets one header row, e.g. layer count 0 adds 1 row; if the
      // lookup throws, no rows are added.
      addRows(0, rowCount==0?1:rowCount);
    } catch (EdgeOutOfRangeException e){
      ((Dataview)crosstab).getErrorHandler().error(e,this.getClass().getName(),"ColHeaderData"); 
    }
  }

  /******************************************************************************************
   * METHOD:   getColumnCount
   ******************************************************************************************/
  public int getColumnCount()
  {
    return(m_colCount);
  }

  /******************************************************************************************
   * METHOD:   getRowCount
   ******************************************************************************************/
  public int getRowCount()
  {
    return(super.getRowCount());
  }

  /******************************************************************************************
   * METHOD:   isRowHeader()
   ******************************************************************************************/
  protected boolean isRowHeader()
  {
    return(false);
  }
  
  protected int m_colCount = 0;
}
