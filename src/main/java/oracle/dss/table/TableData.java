package oracle.dss.table;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.bali.ewt.grid.bigCell.BigCellTwoDModel;
import oracle.dss.dataView.Dataview;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewData;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.WaitData;

/**
 * This class is the BigCellTableModel for the Table. It converts
 * Data coordinates to Table coordinates, and vice-versa.. Overridden
 * BigCellTableModel methods convert the row, column parameters from
 * Table -> Data-space before reading from the DataAccess.
 */
public class TableData extends BigCellTwoDModel implements GridViewData, Serializable
{
  /**
   * Constructor
   */  
  public TableData(TableModel tableModel, Table table) throws EdgeOutOfRangeException
  {
    // edge 0 holds the columns, edge 1 the rows
    super(tableModel.getTableFromDataColumnCount(tableModel.getDataAccess().getEdgeExtent(0)),
          tableModel.getTableFromDataRowCount(tableModel.getDataAccess().getEdgeExtent(1)));
    // Built here as well as in the field because the field is transient and a deserialized object
    // would have it null; clearCache checks for that.
    valueCache = new Hashtable();
    this.table = table;
    this.tableModel = tableModel;
    dataAccess = this.tableModel.getDataAccess();
  }

  /**
   * get column count
   */
  public int getColumnCount()
  {
    try
    {
      return (tableModel.getTableFromDataColumnCount(dataAccess.getEdgeExtent(0)));
    }
    catch (EdgeOutOfRangeException e)
    {
      // An edge that cannot be read is reported as an empty grid, not as an error.
      return 0;
    }
  }

  /**
   * get row count
   */
  public int getRowCount()
  {
    try
    {
      int dataRowCount = tableModel.getTableFromDataRowCount(dataAccess.getEdgeExtent(1));
      // One extra trailing row is reported only when incremental fetch is enabled and its
      // placeholder row is visible. For example, 20 data rows give 21, and the last row goes
      // through the incremental fetch branch in getData and getRawData.
      if (table != null && table.getTable() != null && table.isIncrementalFetchEnabled() && table.getTable().isIncrementalFetchRowVisible())  
        return dataRowCount+1;
      else
        return dataRowCount;
    }
    catch (EdgeOutOfRangeException e)
    {
      return 0;
    }
  }

  /**
   * get model data 
   */
  public Object getData(int columnIndex, int rowIndex)
  {
    // Negative indexes are logged and give null without touching the data access or the cache.
    if (columnIndex < 0)
    {
      ((Dataview)table).getErrorHandler().log("invalid column index", 
                                              getClass().getName(), m_method_getdata);
                                  
      return null;
    }
    if (rowIndex < 0)
    {
      ((Dataview)table).getErrorHandler().log("invalid row index", 
                                              getClass().getName(), m_method_getdata);
      return null;
    }

    try
    {
      int dataCol = tableModel.getDataFromTableCol(columnIndex);
      int dataRow = tableModel.getDataFromTableRow(rowIndex);
      if (info == null) info = new DataComponentInfo(0, 0);
      if (valueCache == null) valueCache = new Hashtable();
      
      // Set before any return below, so the cache lookup and the stored clone both refer to the
      // current cell.
      info.setRowCol(dataRow, dataCol);
        
      // last row is for incremental fetch on demand
      if (table.isIncrementalFetchEnabled() && 
         // if it is an empty row (visible but not yet fetched)
         ((table.getTable().isIncrementalFetchRowVisible() && dataRow >= this.getRowCount()-1) ||
         // if it is a regular row
         (!table.getTable().isIncrementalFetchRowVisible() && dataRow >= this.getRowCount())))
          return super.getData(columnIndex, rowIndex);

      // Parent data handling
      int groupSort = getGroupSortData(dataCol, dataRow);

      Object value = null;

      // if firstRow of page and group or detail repeat (2 or 3)
      if (((GridView)table).isPrintOrPreviewMode() && table.getFirstPrintedRow() == rowIndex && 
          (groupSort == 2 || groupSort == 3))
      {
        // clear cached row height so it will be recalculated
        table.getTable().m_calculatedRowHeights[rowIndex] = -1;

        // check if DATA_FORMATTED is available
        if (table.isDataFormattedSupported())
        {
          // In print or preview, the first printed row of a page shows group or detail repeat
          // values (group sort 2 or 3) instead of blanking them as the normal path does. Those
          // results skip valueCache, so a repeat cell shown blank on screen is not served from the
          // cache here.
          value = dataAccess.getValue(dataRow, dataCol, "dataFormatted");

          // if value, return
          if (value != null) return value.toString();
        }

        // if still no value check if DATA_UNFORMATTED available
        if (((Dataview)table).isDataUnformattedSupported())
          value = dataAccess.getValue(dataRow, dataCol, "dataUnformatted");

        // if still no value
        if (value == null)
          value = new String("");

        // format the value
        Object obj = tableModel.getGridViewFormatManager().formatDataValue(table,
                                                                           value, 
                                                                           dataCol, 
                                                                           dataRow, 
                                                                           dataAccess.getEdgeCurrentHPos(2),
                                                                           tableModel.getViewFormat());
        String s = (obj != null) ? obj.toString() : "";
        return s;
      }

      // check if it is cached data
      String s = null;
      // The cache key is the shared info object, already set by setRowCol to this cell's data row
      // and column, so lookups need no allocation. Its equality is assumed to follow the row and
      // column.
      s = (String)valueCache.get(info);
      if (s != null) return s;

      // check if it wait data has been made available for this row
      if (((Dataview)table).getWaitDataForRow(dataRow) != null)
        return ((Dataview)table).getWaitDataForRow(dataRow).getCellMessage();

      // check if DATA_FORMATTED is available
      boolean formatted = false;
      if (table.isDataFormattedSupported())
      {
        value = dataAccess.getValue(dataRow, dataCol, "dataFormatted");
        // A non-null formatted value is used as it is; the format manager runs only on unformatted
        // or empty values.
        if (value != null) formatted = true;
      }

      // if still no value & check if DATA_UNFORMATTED available
      if (!formatted && ((Dataview)table).isDataUnformattedSupported())
        value = dataAccess.getValue(dataRow, dataCol, "dataUnformatted");

      // check if it is Waitdata
      if (value instanceof WaitData)
      {
        WaitData wd = (WaitData)value;
        ((Dataview)table).setWaitDataForRow(dataRow, wd);
        // The wait message is shown in place of data and recorded per data row. Later calls return
        // it early, before reading the data access, until the row's wait data is replaced.
        return wd.getCellMessage();
      }
      
      // if it is group repeat or detail repeat then set value to null
      if (groupSort == 2 || groupSort == 3) value = null;

      // if still no value
      if (value == null)
        value = new String("");

      // check if DATA_FORMATTED available
      if (formatted)
      {
        s = value.toString();
      }
      else
      {
        Object obj = tableModel.getGridViewFormatManager().formatDataValue(table,
                                                                           value, 
                                                                           dataCol, 
                                                                           dataRow,
                                                                           dataAccess.getEdgeCurrentHPos(2),
                                                                           tableModel.getViewFormat());
        s = (obj != null) ? obj.toString() : "";
      }

      // A clone is stored because info is reused and overwritten on every call, and a stored key
      // that changed later would no longer match its own entry. Only non-print results are cached;
      // the print-repeat branch returns before this line.
      valueCache.put(info.clone(), s);
      return s;
    }
    catch(DataException e)
    {
      tableModel.getErrorHandler().error(e, getClass().getName(), "getData");
    }
    // Reached only after a DataException has been reported; callers get null rather than an empty
    // string.
    return null;
  }

  /**
   * get raw data
   */
  public Object getRawData(int columnIndex, int rowIndex)
  {
    if (columnIndex < 0)
    {
      ((Dataview)table).getErrorHandler().log("invalid column index", 
                                              getClass().getName(), m_method_getrawdata);
      return null;
    }
    if (rowIndex < 0)
    {
      ((Dataview)table).getErrorHandler().log("invalid row index", 
                                              getClass().getName(), m_method_getrawdata);
      return null;
    }

    try  
    {
      int dataCol = tableModel.getDataFromTableCol(columnIndex);
      int dataRow = tableModel.getDataFromTableRow(rowIndex);
      
      // last row is for incremental fetch on demand
      if (table.isIncrementalFetchEnabled() && table.getTable().isIncrementalFetchRowVisible() && dataRow >= this.getRowCount()-1)
          return super.getRealData(columnIndex, rowIndex);
          
      Object obj = null;

      // check if it wait data has been made available for this row
      if (((Dataview)table).getWaitDataForRow(dataRow) != null)
        return ((Dataview)table).getWaitDataForRow(dataRow);

      // check if DATA_UNFORMATTED is available
      if (((Dataview)table).isDataUnformattedSupported())
      {
        obj = dataAccess.getValue(dataRow, dataCol, "dataUnformatted");
        // check if it is Waitdata
        if (obj instanceof WaitData)
        {
          WaitData wd = (WaitData)obj;
          ((Dataview)table).setWaitDataForRow(dataRow, wd);
          return wd;
        }
      }

      // if still no data returned
      if (obj == null)
        obj = "";

      return obj;
    }
    catch(DataException e)
    {
      tableModel.getErrorHandler().error(e, getClass().getName(), "getRawData");
    }
    return null;
  }

  /**
   * set model data  
   */
  public void setData(int columnIndex, int rowIndex, Object data)
  {
    if (columnIndex < 0)
    {
      ((Dataview)table).getErrorHandler().log("invalid column index", 
                                              getClass().getName(), m_method_setdata);
      return;
    }
    if (rowIndex < 0)
    {
      ((Dataview)table).getErrorHandler().log("invalid row index", 
                                              getClass().getName(), m_method_setdata);
      return;
    }

    try
    {
      // clear the cache
      clearCache();
      
      // flag in typemanager format changed
      tableModel.getGridViewFormatManager().valueFormatChanged();

      // flag in typemanager databody styles changed
      tableModel.getGridViewDatabodyStyleManager().dataStyleChanged();
      
      dataAccess.setValue(data, 
                          tableModel.getDataFromTableRow(rowIndex), 
                          tableModel.getDataFromTableCol(columnIndex), 
                          "dataUnformatted");
    }
    catch (DataException e)
    {
      tableModel.getErrorHandler().error(e, getClass().getName(), "setData");
    }
  }
  
  /**
   * clear the cache
   */
  public void clearCache()
  {
    if (valueCache != null)
    {
      valueCache.clear();
    }
  }

  /**
   * given a data row and column, return the group sort value (0 to 3).
   * Returns 0 if there is no usable value.
   */  
  protected int getGroupSortData(int dataCol, int dataRow)
  {
    Object obj = null;

    // A row already waiting for data is treated as group sort 0 without reading the data access.
    if (((Dataview)table).getWaitDataForRow(dataRow) != null) return 0;

    if (table.isDataGroupsortSupported())
    {
      try
      {
        obj = dataAccess.getValue(dataRow, dataCol, "dataGroupSort");
      }
      catch (DataException e)
      {
        ((Dataview)table).getErrorHandler().error(e, getClass().getName(), "getGroupSortData");
        return 0;
      }

      if (obj == null) 
      {
        ((Dataview)table).getErrorHandler().log("DataMap.DATA_GROUPSORT value null", getClass().getName(), 
                                                "getGroupSortData");
        return 0;
      }
      if (obj instanceof WaitData)
      {
        WaitData wd = (WaitData)obj;
        ((Dataview)table).setWaitDataForRow(dataRow, wd);
        return 0;
      }
      if (!(obj instanceof Integer)) 
      {
        ((Dataview)table).getErrorHandler().log("non-Integer DataMap.DATA_GROUPSORT value", getClass().getName(), 
                                                "getGroupSortData");
        return 0;
      }
      int groupSortVal = ((Integer)obj).intValue();
      
      // Only 0 to 3 are accepted; any other Integer is logged and treated as 0, which getData
      // handles as a plain value.
      if (groupSortVal < 0 || groupSortVal > 3)
      {
        ((Dataview)table).getErrorHandler().log("DataMap.DATA_GROUPSORT value out of range", getClass().getName(), 
                                                "getGroupSortData");
        return 0;
      }
      return groupSortVal;
    }
    return 0;
  }

  void invalidateData()
  {
    // Announces that the whole grid, from column 0 and row 0 up to the current counts, must be
    // reread. The code numbers are those of the grid model's event set.
    fireModelEvent(2007, 0, getColumnCount(), 0, getRowCount());
  }
  
  void invalidateRows()
  {
    fireModelEvent(2006, 0, getRowCount());
  }
  
  void invalidateColumns()
  {
    fireModelEvent(2003, 0, getColumnCount());
  }

  protected DataAccess dataAccess = null;

  // Reference to the table model
  private TableModel tableModel;

  // cache hashtable for values
  protected transient Hashtable valueCache = null;
  /**
   * Reused for every getData call, so getData is not safe to run from several threads at once.
   */
  protected transient DataComponentInfo info = new DataComponentInfo(0, 0);

  // Table parent
  protected Table table = null;

  // used in error messages
  private final static String m_method_setdata = "setData(int columnIndex, int rowIndex, Object data)";
  private final static String m_method_getdata = "getData(int columnIndex, int rowIndex)";
  private final static String m_method_getrawdata = "getRawData(int columnIndex, int rowIndex)";
}
