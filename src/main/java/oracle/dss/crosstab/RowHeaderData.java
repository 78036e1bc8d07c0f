package oracle.dss.crosstab;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.EdgeOutOfRangeException;

/**
 *  The RowHeaderData is the data resource for the row header component. It
 *  defines the number of rows and columns to use for displaying the row
 *  header component. The number of rows is the extent of the row edge; the
 *  number of columns is its layer count, or 1 when it has no layer.
 */
public class RowHeaderData extends HeaderData
{

  /**
   *  Constructor of the data resource. Rows and columns are added from the
   *  extent and the layer count of the row edge.
   */
  RowHeaderData(Crosstab acrosstab)
  {
    super(acrosstab);
    try{
        // If the extent lookup fails, m_rowCount stays 0 and no rows are added.
        m_rowCount = dataAccess.getEdgeExtent(1);
    } catch (EdgeOutOfRangeException ex) {
        ((Dataview)acrosstab).getErrorHandler().error(ex, this.getClass().getName(), m_rowHeader);
    }
    // addRows relies on getRowCount, so m_rowCount must be set before this call.
    addRows(0, getRowCount());
    try{
       int cnt = dataAccess.getLayerCount(1);
       // An edge with no layers still gets one column, so the header always has at least one
       // column.
       addColumns(0, (cnt==0?1:cnt) );
    } catch (EdgeOutOfRangeException ex1) {
       ((Dataview)acrosstab).getErrorHandler().error(ex1, this.getClass().getName(), m_rowHeader);
    }
  }
  
  public int getColumnCount()
  {
    return super.getColumnCount();
  }

  public int getRowCount()
  {
    return m_rowCount;
  }
  
  protected boolean isRowHeader()
  {
    return true;
  }

//****************************************************************************************************************
//
// Private members
//
//****************************************************************************************************************

  protected int m_rowCount = 0;
  private static final String m_rowHeader = "RowHeaderData";
}
