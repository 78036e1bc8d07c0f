/*
 * Supplies the labels of the row-edge pivot handles through a one-dimensional model with one entry
 * per layer of edge 1. getData returns a layer's "dimLongName" metadata only when pivot labels are
 * visible and long layer labels are supported, and null in every other case. setData ignores
 * writes, so the labels come only from the data access.
 */
package oracle.dss.crosstab;

import java.io.Serializable;

import oracle.bali.ewt.model.ArrayOneDModel;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;

public class RowHeaderPivotHandleData extends ArrayOneDModel
implements Serializable
{

  public RowHeaderPivotHandleData(CrosstabModel cmodel, Crosstab acrosstab)
    throws EdgeOutOfRangeException
  {
    // The item count is fixed here from the layer count; an invalid edge is thrown to the caller
    // instead of being logged.
    super(cmodel.getDataAccess().getLayerCount(1));
    crosstab = acrosstab;
    model = cmodel;
  }
  
  public void setData(int index, Object value)
  {
  }

  public Object getData(int index)
  {
    // There is no upper bound check here; an index past the last layer reaches getLayerMetadata,
    // and its LayerOutOfRangeException is logged below.
    if (index < 0)
    {
      crosstab.getErrorHandler().log("invalid column index", this.getClass().getName(), m_method_getdata);
      return null;
    }
    else if (crosstab.isPivotLabelVisible())
    {
      try{
        if (crosstab.isLayerMetaLongLabelSupported())
          return model.getDataAccess().getLayerMetadata(1, index,      
                                                        "dimLongName");
      } catch (EdgeOutOfRangeException e) {
        crosstab.getErrorHandler().log("invalid edge", this.getClass().getName(), m_method_getdata);
        return null;
      }catch (LayerOutOfRangeException ex) {
        crosstab.getErrorHandler().log("invalid layer", this.getClass().getName(), m_method_getdata);
        return null;
      }
    }
    return null;
  }
  
//****************************************************************************************************************
//
// private members
//
//****************************************************************************************************************

  protected CrosstabModel model = null;
  protected Crosstab crosstab = null;
    
  private static final String m_method_getdata = "getData(int index)";
}
