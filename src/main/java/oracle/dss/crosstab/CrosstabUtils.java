package oracle.dss.crosstab;

import java.beans.PropertyVetoException;

import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.grid.GridSelectionManager;
import oracle.bali.ewt.pivot.PivotTable;
import oracle.bali.ewt.pivot.PivotTableSelection;
import oracle.bali.ewt.selection.CellRange;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.bali.share.collection.Range;
import oracle.dss.dataView.ColumnComponentHandle;
import oracle.dss.dataView.ColumnRangeComponentHandle;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.RowComponentHandle;
import oracle.dss.dataView.RowRangeComponentHandle;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewUtils;
import oracle.dss.util.ColumnComponentInfo;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.EdgeComponentInfo;
import oracle.dss.util.RowComponentInfo;

/**
 * Static selection and handle helpers for Crosstab; every select method below clears the grid's
 * current selection before adding its own.
 */
class CrosstabUtils extends GridViewUtils
{
  /**
   * Creates a DataComponentHandle object.
   */
  static ComponentHandle createDataComponent(Crosstab crosstab, int type, 
                                             String name, Object model, int col, int row, 
                                             CellRange[] convertedRangeList, 
                                             boolean isColLabelHidden)
  {
    return GridViewUtils.createDataComponent(crosstab, type, name, model, col, row,
                                             convertedRangeList, isColLabelHidden);
  }
  

  /**
   * Utility method to select all cells.
   */
  static void selectAllCells(boolean isSelected, Grid grid, 
                             Crosstab crosstab)
  {
    // Help kill the cycle of selection events.
    crosstab.getCrosstabController().setSelectingCells(true);
  
    // The controller flag is reset after the try, so an unchecked exception from selectAll or
    // deselectAll would leave it set to true.
    try
    {
      if (isSelected)
        grid.selectAll();
      else
        grid.deselectAll(); 
    }
    catch (PropertyVetoException e)
    {
      // ignore property veto exception..
    }
  
    // unlock input events
    crosstab.getCrosstabController().setSelectingCells(false);
  }


  /**
   * Utility for selecting a row.
   */
  static void selectRow(RowComponentInfo rowInfo, Grid grid, 
                        Crosstab crosstab)
  {
    // With no selection manager there is nothing to select, so the method returns before the
    // controller flag is raised.
    GridSelectionManager selectionMgr = grid.getGridSelectionManager();
  
    if (selectionMgr == null)
      return;
  
    // Help kill the cycle of selection events.
    crosstab.getCrosstabController().setSelectingCells(true);
  
    try
    {
      // The row replaces any earlier selection instead of adding to it.
      grid.deselectAll();
      // The true flag marks the index as a row; the column helpers pass false.
      selectionMgr.addSelection(new TwoDSelection(rowInfo.getRow(), true));
    }
    catch (PropertyVetoException e)
    {
      // ignore property veto exception..
    }
  
    // unlock input events
    crosstab.getCrosstabController().setSelectingCells(false);
  }
  
  
  /**
   * Utility for selecting rows.
   */
  static void selectRows(RowComponentInfo[] rowInfo, Grid grid, 
                         Crosstab crosstab)
  {
    GridSelectionManager selectionMgr = grid.getGridSelectionManager();
  
    if (selectionMgr == null)
      return;
  
    // Help kill the cycle of selection events.
    crosstab.getCrosstabController().setSelectingCells(true);
    
    try
    {
      // Clearing first makes the array the whole new selection. An empty array leaves nothing
      // selected, and a null array throws once the flag is set, leaving it set.
      grid.deselectAll();
      
      // A PropertyVetoException skips the remaining entries, so rows added before the veto stay
      // selected.
      for (int i = 0; i < rowInfo.length; i++)
        selectionMgr.addSelection(new TwoDSelection(rowInfo[i].getRow(), true));
    }
    catch (PropertyVetoException e)
    {
      // ignore property veto exception..
    }
    
    // unlock input events
    crosstab.getCrosstabController().setSelectingCells(false);
  }

  
  /**
   * Utility for selecting a column.
   */
  static void selectColumn(ColumnComponentInfo colInfo, Grid grid, 
                           Crosstab crosstab)
  {
    GridSelectionManager selectionMgr = grid.getGridSelectionManager();
   
    if (selectionMgr == null)
      return;
    
    // Help kill the cycle of selection events.
    crosstab.getCrosstabController().setSelectingCells(true);
  
    try
    {
      // The column replaces any earlier selection instead of adding to it.
      grid.deselectAll();
      selectionMgr.addSelection(new TwoDSelection(colInfo.getColumn(), false));
    }
    catch (PropertyVetoException e)
    {
      // ignore property veto exception..
    }
  
    // unlock input events
    crosstab.getCrosstabController().setSelectingCells(false);
  }
  
  
  /**
   * Utility for selecting columns.
   */
  static void selectColumns(ColumnComponentInfo[] colInfo, Grid grid, 
                            Crosstab crosstab)
  {
    GridSelectionManager selectionMgr = grid.getGridSelectionManager();
   
    if (selectionMgr == null)
      return;
    
    // Help kill the cycle of selection events.
    crosstab.getCrosstabController().setSelectingCells(true);
  
    try
    {
      // Clearing first makes the array the whole new selection; an empty array leaves nothing
      // selected.
      grid.deselectAll();
      
      for (int i = 0; i < colInfo.length; i++)
        selectionMgr.addSelection(new TwoDSelection(colInfo[i].getColumn(), false));
    }
    catch (PropertyVetoException e)
    {
      // ignore property veto exception..
    }
  
    // unlock input events
    crosstab.getCrosstabController().setSelectingCells(false);
  }
  
  
  /**
   * Utility for selecting data cells.
   */
  static void selectCells(DataComponentInfo[] dataInfo, Grid grid, 
                          Crosstab crosstab)
  {
    GridSelectionManager selectionMgr = grid.getGridSelectionManager();
    
    if (selectionMgr == null)
      return;
  
    // Help kill the cycle of selection events.
    crosstab.getCrosstabController().setSelectingCells(true);
    
    try
    {
      // Each data cell is added as a single cell at its column and row with no row or column
      // header part; duplicates are passed on unchanged.
      grid.deselectAll();
      
      for (int i = 0; i < dataInfo.length; i++)
        selectionMgr.addSelection(new TwoDSelection(null, null, dataInfo[i].getColumn(), 
                                                                dataInfo[i].getRow()));
    }
    catch (PropertyVetoException e)
    {
      // ignore property veto exception..
    }
  
    // unlock input events
    crosstab.getCrosstabController().setSelectingCells(false);
  }
  

  /**
   * Utility for selecting only a specific edge of a cell.
   * Does nothing if a different edge is to be selected than
   *   the one being passed in.
   */
  static void selectCell(EdgeComponentInfo cellInfo, int selectedEdge, 
                         Grid grid, Crosstab crosstab)
  {
    GridSelectionManager selectionMgr = grid.getGridSelectionManager();
     
    if (selectionMgr == null)
      return;
     
    // Help kill the cycle of selection events.
    crosstab.getCrosstabController().setSelectingCells(true);
     
    try
    { 
      // The selection is cleared even when the edges differ, so a mismatched edge leaves nothing
      // selected.
      grid.deselectAll();
    
      int edge = cellInfo.getEdge();
      
      // For the column edge the index is the column and the depth the row; for any other edge the
      // two swap.
      if (selectedEdge == edge)
      {
        // edge 0 is the column edge
        if (edge == 0)
          selectionMgr.addSelection(new TwoDSelection(null, null,
                                                      cellInfo.getIndex(), cellInfo.getDepth()));
        else
          selectionMgr.addSelection(new TwoDSelection(null, null,
                                                      cellInfo.getDepth(), cellInfo.getIndex()));
      }
    }
    catch (PropertyVetoException ev)
    {
      // ignore property veto exception..
    }
    
    // unlock input events
    crosstab.getCrosstabController().setSelectingCells(false);
  }
  
    /**
   * @exclude Do not document ; internal
   * Utility method to unselect all the cells in the pivot table
   */
  final public static void unselectPivotTable(Crosstab ct)
  {
    // Three empty TwoDSelections replace the whole pivot selection at once. A veto goes to the
    // error handler instead of being ignored as in the select helpers.
    try
    {
      ((PivotTable)ct.getPivotTable()).setSelection(
                     new PivotTableSelection(new TwoDSelection(),
                                      new TwoDSelection(), new TwoDSelection()));
    }
    catch(PropertyVetoException ev)
    {
      ((Dataview)ct).getErrorHandler().error(ev, CLASSNAME, unselectPivotTable_method);
    }
  }

  // Property veto exception thrown in unselectPivotTable() method.
  private final static String unselectPivotTable_method
                    = "unselectPivotTable()";
  
  
  /**
   * Only compType 14 produces a handle; any other value returns null.
   */
  protected static ComponentHandle createColumnRangeComponent(Crosstab ct, int compType, 
                                                              String name, Object model,
                                                              int offset, Range[] rangeList, 
                                                              boolean isSelectAll)
  {
    ComponentHandle columnComponentHandle = null; 
    
    // 14: column range, 19: leaf column range
    if (compType == 14)
    {
      // Pivot tables can only have a single level of leaf labels in the column header.
      // If selection is according to leaf labels and there is a range of leaf labels 
      // selected, then simply create a range handle.
      if (!GridViewUtils.oneCellOnly(rangeList) && isSelectAll)
      {
        // Several leaf ranges under select-all become one leaf column range handle (type 19),
        // named from the crosstab, not from the name argument.
        ColumnComponentInfo[] cellRangeList = GridViewUtils.convertDataColRangesToCells(rangeList);

        ComponentHandle h = new ColumnRangeComponentHandle(19, 
                                         ct.getNameFromID(19), 
                                         model, cellRangeList);
        
        columnComponentHandle = h;
      }
      else
      {
        // Otherwise, create a non-range column handle. The pivot model only allows selection
        // of complete columns, so more than one change in the range list may be due to
        // a conversion from a range to a set of column cells. Therefore create a column handle
        // based on the lower range limit only.
        if (isSelectAll && rangeList != null && rangeList.length == 1)
        {
          // A single range with select-all resolves the column from the range's lower limit, so a
          // multi-column single range yields only its first column.
          ComponentHandle c = new ColumnComponentHandle(compType, name, model, 
                               ((GridView) ct).getGridViewModel().getDataFromTableCol(rangeList[0].getLowerLimit()));

          columnComponentHandle = c;
        }
        else
        {
          // Otherwise the column comes from the offset argument, which is also used when rangeList
          // is null.
          ComponentHandle colHandle = new ColumnComponentHandle(compType, 
                               name, model, 
                               ((GridView) ct).getGridViewModel().getDataFromTableCol((int) offset));

          columnComponentHandle = colHandle;
        }
      }
    }
    
    return columnComponentHandle;
  }

   /**
    * Row counterpart of createColumnRangeComponent; only compType 15 produces a handle, anything
    * else returns null.
    */
   protected static ComponentHandle createRowRangeComponent(Crosstab ct, int compType, 
                                                            String name, Object model,
                                                            int offset, Range[] rangeList, 
                                                            boolean isSelectAll)
  {
    ComponentHandle rowComponentHandle = null;

    // 15: row range, 20: leaf row range
    if (compType == 15)
    {
      // Pivot tables can only have a single level of leaf labels in the row header.
      // If selection is according to leaf labels and there is a range of leaf labels 
      // selected, then simply create a range handle.
      if (!GridViewUtils.oneCellOnly(rangeList) && isSelectAll)
      {
        // Several leaf ranges under select-all become one leaf row range handle (type 20), named
        // from the crosstab.
        RowComponentInfo[] cellRangeList = GridViewUtils.convertDataRowRangesToCells(rangeList);
        ComponentHandle h = new RowRangeComponentHandle(20, 
                                      ct.getNameFromID(20), 
                                      model, cellRangeList);
          
        rowComponentHandle = h;
      }
      else
      {
        // Otherwise, create a non-range row handle. The pivot model only allows selection
        // of complete rows, so more than one change in the range list may be due to
        // a conversion from a range to a set of row cells. Therefore create a row handle
        // based on the lower range limit only.
        if (isSelectAll && rangeList != null && rangeList.length == 1)
        {
          // A single range with select-all uses its lower limit as the row, so only the first row
          // of that range is kept.
          ComponentHandle r = new RowComponentHandle(compType, name, model, 
                             ((GridView) ct).getGridViewModel().getDataFromTableRow(rangeList[0].getLowerLimit()));
                
          rowComponentHandle = r;
        }
        else
        {
          // Otherwise the row comes from the offset argument, also when rangeList is null.
          ComponentHandle r = new RowComponentHandle(compType, name, model, 
                             ((GridView) ct).getGridViewModel().getDataFromTableRow((int) offset));

          rowComponentHandle = r;
        }
      }
    }
    
    return rowComponentHandle;
  }

  private static final String CLASSNAME = CrosstabUtils.class.getName();
}
