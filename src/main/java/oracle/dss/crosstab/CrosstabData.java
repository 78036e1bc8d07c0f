package oracle.dss.crosstab;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.bali.ewt.model.AbstractTwoDModel;
import oracle.dss.dataView.Dataview;
import oracle.dss.gridView.GridViewData;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.WaitData;

/**
 * Default implementation of the GridViewData interface for the crosstab.
 *      <p>
 * This class deals in data coordinates  of the dat cell.
 * The CrosstabModel does this mapping
 */
public class CrosstabData extends AbstractTwoDModel implements GridViewData, Serializable
{
  /**
   * Constructs a new CrosstabData.
   * @param crosstabModel 
   */
  public CrosstabData(CrosstabModel crosstabModel,Crosstab m_crosstab)
  {
        // The cache maps a (data row, data column) key to its display string. It is transient, so
        // it is not serialized.
        valueCache = new Hashtable();
    this.crosstabModel = crosstabModel;
    this.dataAccess = this.crosstabModel.getDataAccess();
    
    // If the extent lookup fails, the counts that have not been set yet stay 0.
    try
    {
      m_colCount = this.dataAccess.getEdgeExtent(0);
      m_rowCount = this.dataAccess.getEdgeExtent(1);

    } catch (EdgeOutOfRangeException e){
      this.crosstabModel.getErrorHandler().error(e,this.getClass().getName(),"CrosstabData"); 
    }         
        this.m_crosstab=m_crosstab; 
  }

  /**
   * Returns the current number of columns at the data level.
   *
   * <p>@return 
   * the data level number of columns
   */
  public int getColumnCount()
  {
    // m_colCount is a count in data coordinates, and the model maps it to the number of table
    // columns.
    return crosstabModel.getTableFromDataColumnCount(m_colCount);
  }

  /**
   * Returns the current number of rows at the data level.
   *
   * <p>@return 
   * the data level number of rows
   */
  public int getRowCount()
  {
      return crosstabModel.getTableFromDataRowCount(m_rowCount);
  }

  /**
   * Gets the data at the cell given by the specified column and row indexes.
   *
   * <p>@param rowIndex 
   * the row index to retrieve data for
   *
   * <p>@param columnIndex 
   * the column index to retrieve data for
   *
   * <p>@return 
   * the data to display in the specified cell
   */
  public Object getData(int columnIndex, int rowIndex)
  {
	  // Negative indexes are logged and yield null, so they never reach the coordinate mapping.
	  if(columnIndex<0)
	  {
	    ((Dataview)m_crosstab).getErrorHandler().log("invalid column index",this.getClass().getName(), m_method_getdata);
        return null;
	  }
	  if(rowIndex<0)
	  {
		((Dataview)m_crosstab).getErrorHandler().log("invalid row index",this.getClass().getName(), m_method_getdata); 
        return null; 
	  }

	  // Table coordinates are mapped to data coordinates before the cache and the data access are
	  // used.
	  int datacol = crosstabModel.getDataFromTableCol(columnIndex);
	  int datarow = crosstabModel.getDataFromTableRow(rowIndex);
	  String value = null;
	  // The shared info object is reused as a lookup key to avoid creating a new object on every
	  // call. Only a clone is stored in the cache, so later reuse cannot change stored keys.
	  if (info == null)
	    info = new DataComponentInfo(0,0);
	  if (valueCache == null)
	    valueCache = new Hashtable();
	  info.setRowCol(datarow, datacol);
	  value = (String)valueCache.get(info);
		
	  if (value != null)
		  return value;
		  
	  try
	  {
		  Object iteration = null;
		  Object dataRec = null;
		  // While a row is still waiting for data, its wait message is shown and nothing is
		  // cached.
		  if(((Dataview)m_crosstab).getWaitDataForRow(datarow)!=null)return ((Dataview)m_crosstab).getWaitDataForRow(datarow).getCellMessage(); 
		  boolean isFormatted = false;
		  // Formatted data is preferred. Unformatted data is fetched only when the formatted value
		  // is unsupported or null.
		  if(m_crosstab.isDataFormattedSupported())
		  {
			  dataRec = dataAccess.getValue(datarow, datacol, "dataFormatted");
			  if(dataRec!=null)
				  isFormatted = true;
		  }
		  if(!isFormatted&&((Dataview)m_crosstab).isDataUnformattedSupported())
		  {
            dataRec = dataAccess.getValue(datarow, datacol, "dataUnformatted");
		  }
		  // A WaitData result is recorded against its row and returned without caching, so the
		  // real value is fetched on a later call.
		  if(dataRec instanceof WaitData)
		  {
			WaitData waitData = (WaitData)dataRec; 
			((Dataview)m_crosstab).setWaitDataForRow(datarow, waitData);
		    return waitData.getCellMessage(); 
		  }
		  if(isFormatted)
		    value = dataRec.toString(); 
		  else
		  {
		    // Unformatted values are formatted by the format manager, which receives the current
		    // position on edge 2.
		    Object obValue = crosstabModel.getGridViewFormatManager().formatDataValue(m_crosstab, dataRec, datacol, datarow, dataAccess.getEdgeCurrentHPos(2),crosstabModel.getViewFormat());
		    if (obValue != null)
              value = obValue.toString();
			else
			  value = "";
		  }    
	  }catch (DataException e){
		 crosstabModel.getErrorHandler().error(e,this.getClass().getName(),m_method_getdata); 
		 return null;
	  }
	  // Null is stored as "" so the cached entry is non-null and a later lookup hits the cache.
	  if (value == null)
	    value = "";
	  valueCache.put(info.clone(), value);
	  return value;    
  }
  
  /**
   * Gets the unformatted data at the cell given by the specified column and row indexes.
   *
   * <p>@param rowIndex 
   * the row index to retrieve data for
   *
   * <p>@param columnIndex 
   * the column index to retrieve data for
   *
   * <p>@return 
   * the unformatted data of the specified cell
   */  
  public Object getRawData(int columnIndex,int rowIndex)
  {
    if(columnIndex<0)
    {
      ((Dataview)m_crosstab).getErrorHandler().log("invalid column index",this.getClass().getName(), m_method_getrawdata);
        return null;
    }
    if(rowIndex<0)
    {
      ((Dataview)m_crosstab).getErrorHandler().log("invalid row index",this.getClass().getName(), m_method_getrawdata); 
        return null; 
    }
    try
    {
      int datacol = crosstabModel.getDataFromTableCol(columnIndex);
      int datarow = crosstabModel.getDataFromTableRow(rowIndex); 
      Object dataRec = null;
      Object iteration = null;
      // This lookup is keyed by the data row, as in getData.
      if(((Dataview)m_crosstab).getWaitDataForRow(datarow)!=null)return ((Dataview)m_crosstab).getWaitDataForRow(datarow); 
      // If unformatted data is unsupported, null is returned.
      if(((Dataview)m_crosstab).isDataUnformattedSupported())
      {
        dataRec = dataAccess.getValue(datarow, datacol, "dataUnformatted");
        if(dataRec instanceof WaitData)
        {
          WaitData waitData = (WaitData)dataRec;
          ((Dataview)m_crosstab).setWaitDataForRow(datarow, waitData);
          return waitData; 
        }
      }
      return dataRec;
    }catch (DataException e){
    	crosstabModel.getErrorHandler().error(e,this.getClass().getName(),m_method_getrawdata); 
    	return null;
    }
  }

  /**
   * Sets the data at the specified  cell.
   *
   * <p>@param columnIndex 
   * the column index to set data for
   *
   * <p>@param rowIndex 
   * the row index to set data for
   *
   * <p>@param value
   * the data to store at the specified cell
   */
  public void setData(int columnIndex, int rowIndex, Object value)
  {
  	  if(columnIndex<0)
  	  {
		((Dataview)m_crosstab).getErrorHandler().log("invalid column index",this.getClass().getName(), m_method_setdata);
	    return;
	  }
	  if(rowIndex<0)
	  {
		((Dataview)m_crosstab).getErrorHandler().log("invalid row index",this.getClass().getName(), m_method_setdata);
		return;
	  }
	  
	try
	{
	  // The cache is cleared and the format and style managers are notified before the write, so
	  // no old cached string is reused.
	  clearCache();  
	  crosstabModel.getGridViewFormatManager().valueFormatChanged();
	  crosstabModel.getGridViewDatabodyStyleManager().dataStyleChanged();
	  // Writes go to the unformatted value at the mapped data coordinates.
	  dataAccess.setValue(value,crosstabModel.getDataFromTableRow(rowIndex), crosstabModel.getDataFromTableCol(columnIndex),"dataUnformatted");      
    }catch(DataException e){
      crosstabModel.getErrorHandler().error(e,this.getClass().getName(),m_method_setdata);       
	} 
  } 
  
  public void clearCache()
  {
    if(valueCache != null)
      valueCache.clear(); 	
  }
  
  void removeRows(int startRow,int length)
  {
	// The numbers passed to fireModelEvent are event type codes, and each trailing comment names
	// the event.
	this.fireModelEvent(2005, startRow, length); // rows removed
  }
  
  void addRows(int startRow,int length)
  {
	this.fireModelEvent(2004, startRow, length); // rows added
  }
  
  void removeColumns(int startColumn,int length)
  {
	this.fireModelEvent(2002,startColumn,length); // columns removed
  }
  
  void addColumns(int startColumn,int length)
  {
    this.fireModelEvent(2001, startColumn, length); // columns added
  } 
  
  void invalidateData()
  {
	// The whole table area is invalidated, from column 0 to the column count and from row 0 to the
	// row count.
	this.fireModelEvent(2007,0,getColumnCount(),0,getRowCount()); // data invalidated
  }
  
  void invalidateRows()
  {
	this.fireModelEvent(2006, 0, getRowCount()); // rows invalidated
  }
  
  void invalidateColumns()
  {
	this.fireModelEvent(2003, 0, getColumnCount()); // columns invalidated
  }   

  /// the java bridge for Data access
  protected DataAccess dataAccess = null;
  
  /// the crosstab model
  private CrosstabModel crosstabModel;  
  
  ///a pointer to the crosstab
  protected Crosstab m_crosstab = null;

  /// int to get the column count
  protected int m_colCount = 0;
  
  ///int to get the row count 
  protected int m_rowCount = 0;

  ///the value cache
  protected transient Hashtable valueCache = null;

  // field to hold row and col info for mapping
  protected transient DataComponentInfo info = new DataComponentInfo(0,0);
  
  private static final String m_method_getdata = "getData(int columnIndex, int rowIndex)";
  private static final String m_method_getrawdata = "getRawData(int columnIndex, int rowIndex)";
  private static final String m_method_setdata = "setData(int columnIndex, int rowIndex, Object data)";
}
