package oracle.dss.crosstab;

import java.io.Serializable;

import oracle.bali.ewt.grid.bigCell.BigCellTwoDModel;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
 * Lazily filled header model. Cells are computed and stored on first read, and writes through
 * setData are ignored.
 */
abstract class HeaderData extends BigCellTwoDModel 
                          implements Serializable
{
  HeaderData (Crosstab aCrosstab)
  {
    // let the super make a big cell model with no cell values
    super(0, 0);
    crosstab = aCrosstab;
    model = crosstab.getCrosstabModel();
    dataAccess = model.getDataAccess();
  }

  public void setData(int columnIndex, int rowIndex, Object value)
  {
    return;
  }
  
  protected abstract boolean isRowHeader();
  /** 
   * Get the data for the specified row and column. Calculate if necessary.
   * 
   * @param columnIndex The index of the column for which to retrieve data.
   * @param rowIndex    The index of the row for which to retrieve data.
   */
  public Object getData(int columnIndex, int rowIndex)
  {
    Object value = null;

    // if the big cell is calculating then we don't what to gum this up so bail.
    if(isCalculating())
      return value;
    
    // Out-of-range indexes are only logged; the lookup below still runs with them.
    if(columnIndex < 0 || columnIndex >= getColumnCount())
    {
      model.getErrorHandler().log("columnIndex out of bounds", 
                                  this.getClass().getName(), m_method_getdata);
    }

    if(rowIndex < 0 || rowIndex >= getRowCount())
    {
      model.getErrorHandler().log("rowIndex out of bounds", 
                                  this.getClass().getName(), m_method_getdata);
    }

    // check if the value is already calculated
    value = super.getData(columnIndex, rowIndex);
    // A cached cell is returned as is; only the first read of each cell computes it.
    if(value != null)
      return value;

    // set the calculating flag and get the cell value.
    return calculateCell(columnIndex, rowIndex);
  }

  /**
   * 2007 makes listeners treat the whole header as invalid.
   */
  void invalidateHeader()
  {
    // 2007: table invalid event
    fireModelEvent(2007, 0, getColumnCount(), 0, getRowCount());
  }

  // @return The maximum depth there is within the specified slices.
  protected int getMaximumDepth(int edge, int numSlices)
          throws EdgeOutOfRangeException
  {
    // see if we've already figured out the maximum depth
    if(maxDepth > -1)
      return maxDepth;
    
    // Note: the maximum depth is never reset here, it is only raised.
    
    try
    {
      int slice;
      int tempDepth = 0;
      for(slice = 0; slice < numSlices; slice++)
      {
        tempDepth = dataAccess.getSliceMemberCount(edge, slice);
        if(tempDepth > maxDepth)
          maxDepth = tempDepth;
      }
    }
    catch(SliceOutOfRangeException e)
    {
      model.getErrorHandler().error(e, this.getClass().getName(), 
                                    "getMaximumDepth");
    }    
    
    return maxDepth;
  }

  /**
   *
   * The THEORY of operation
   *
   *
   * Cell boundaries are determined from the natural row or columns being queried.
   *
   * Assume the following headers configuration:
   *
   *                        col0      col1      col3
   *      -------------------------------------------
   *                   |         |         |                row0
   *          row0     |---------|---------|---------------
   *                   |         |         |                row1
   *         row1------|---------|---------|---------------
   *                   |         |         |                row2
   *         row1------|---------|---------|---------------
   *                   |         |         |                row3
   *         row2------|---------|---------|---------------
   *                   |         |         |                row4
   *         row2------|---------|---------|---------------
   *           |       |         |         |                col0...col nth
   *           |       |         | 
   *           |       |         |
   *           -------------------------------------------
   *
   * This is like drawing a cross section.  first the outside boundries are given
   * then the inside boundries.
   *
   * The cell coords are not known unless calculation is complete.  Fortunatly these
   * two configuratins can be trated seperatly.  Rows can have different
   * heights, but those heights may not exceed the number of labels drawing in
   * a column. Simularily the columns may have different display width but not
   * more than what is required to contain the label.
   * Therefore the cell widths are obtained from directly their size. <b>EXCEPT</b>
   * that the rowWidths must be normalized to a uniform width for the row
   * headers. This is done by the <TT>BigCellTwoDModel</TT> , not us,
   * by forcing rows into one cell range.
   *
   */
   protected Object calculateCell(int col, int row)
   {
     // The flag makes reentrant getData calls return null while storeCell runs, instead of
     // starting another calculation.
     setCalculating(true);

     Object cellData = null;

     try
     {
      // column header (edge 0)
      if(!isRowHeader())
      {
        // track col, so member calcs can use the same slice
        int slice = dataAccess.getMemberStartSlice(0, row, col);
        int depth = dataAccess.getMemberStartLayer(0, row, col);
        int span = _mySpan(0, depth, slice);
        cellData = _setCellSize(0, depth, dataAccess.getMemberDepth(0, depth, slice), slice, span);
      }
      else
      {
        // row header (edge 1)
        int slice = dataAccess.getMemberStartSlice(1, col, row);
        int depth = dataAccess.getMemberStartLayer(1, col, row);
        int span;
        // In outline mode every row label sits at depth 0 with a span of 1, so labels stack in one
        // column instead of nesting.
        if(model.isOutline())
        {
          depth = 0;
          span = 1;
        }
        else
        {
          // calculate normal height
          span = _mySpan(1, depth, slice);
        }
        cellData = _setCellSize(1, depth, dataAccess.getMemberDepth(1, depth, slice), slice, span);
      }
    }
    catch(DataException cortex)
    {
      model.getErrorHandler().error(cortex, this.getClass().getName(),
                                    "calculateCell");
    }
    
    // The flag is not cleared in a finally block, so an unchecked exception would leave getData
    // returning null.
    setCalculating(false);
    
    return cellData;
  }

  private Object _setCellSize(int edge, int depth, int layer, int slice, int span)
  {
    Object c=null;

    // classic style
    if (!isRowHeader())
    {
      ColHeaderCell r = new ColHeaderCell(crosstab, depth, layer, slice, span);
      // Column cells store slice and span along the columns and depth and layer down the rows; row
      // cells swap the axes.
      super.storeCell(slice, span, depth, layer, r);
      c = r;
    }
    else
    {
      RowHeaderCell r = new RowHeaderCell(crosstab, depth, layer, slice, span);
      super.storeCell(depth, layer, slice, span, r);
      c = r;
    }
    
    return c;
  }

  private int _mySpan(int edge, int layer, int slice)
          throws LayerOutOfRangeException, EdgeOutOfRangeException, SliceOutOfRangeException
  {
    return dataAccess.getMemberExtent(edge, layer, slice);
  }
  
  protected void setCalculating(boolean calculating)
  {
    this.calculating = calculating;
  }
  
  protected boolean isCalculating()
  {
    return calculating;
  }
  
  protected DataAccess dataAccess = null;

  protected CrosstabModel model = null;

  protected Crosstab crosstab = null;

  protected int maxDepth = -1;
  
  private boolean calculating = false;

  private final static String m_method_getdata = "getData(int columnIndex, int rowIndex)";
}
