package oracle.dss.crosstab;

import java.io.Serializable;

import oracle.bali.ewt.model.ArrayOneDModel;
import oracle.dss.dataView.Dataview;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;

/**
 * Default implementation of data interface for the column header pivot area.
 */
public class ColumnHeaderPivotHandleData extends ArrayOneDModel implements Serializable
{

  /**
   * One-dimensional model holding one entry per layer of edge 0. It reads labels from the data
   * access and ignores writes.
   */
  public ColumnHeaderPivotHandleData(CrosstabModel model, Crosstab crosstab) throws EdgeOutOfRangeException
  {
    // The size is fixed at the layer count when the object is built, so a later change in the
    // number of layers is not reflected here.
    super(model.getDataAccess().getLayerCount(0)); // it's one dimensional 
    this.crosstab = crosstab;
    this.model = model;
  }

  /**
   * Sets the data at the specified index. Does nothing.
   *
   * <p>@param index 
   * the index to set data for
   *
   * <p>@param data 
   * the data to set
   */
  public void setData(int index, java.lang.Object data)
  {
    // not used
  }

  /**
   * Gets the data at the specified index.
   *
   * <p>@param index 
   * the layer index to retrieve data for
   *
   * <p>@return 
   * the data to display in the column header pivot area
   */
  public Object getData(int index)
  {
	 // A negative index is logged and yields null instead of reaching the data access.
	 if(index<0)
	 {
	   ((Dataview)crosstab).getErrorHandler().log("invalid column index",this.getClass().getName(), m_method_getdata); 
       return null;
	 }
	 // When pivot labels are hidden, every handle reports null.
	 if (crosstab.isPivotLabelVisible())
    {
      Object value = null;
      // If long layer labels are not supported, value stays null, so visible labels still come
      // back as null.
      if (((Dataview)crosstab).isLayerMetaLongLabelSupported())
      {
        try
        {
          // The metadata is read from edge 0 at the given layer, under the "dimLongName" key.
          value = model.getDataAccess().getLayerMetadata(0, index, "dimLongName");
        }catch (EdgeOutOfRangeException e){
        	((Dataview)crosstab).getErrorHandler().log("invalid edge", this.getClass().getName(), m_method_getdata); 
        	return null;
        }catch (LayerOutOfRangeException e){
        	((Dataview)crosstab).getErrorHandler().log("invalid layer", this.getClass().getName(), m_method_getdata); 
            return null;
        }
      }
      return(value);
    }
    else
    {
      // pivot label not visible
      return(null);
    }
  }
    
	  

  protected CrosstabModel model = null;
  protected Crosstab crosstab = null;
  
  /**
   * Method name passed to the error handler with log entries.
   */
  private static final String m_method_getdata = "getData(int index)";
}
