package oracle.dss.crosstab;

import oracle.dss.dataView.Dataview;
import oracle.dss.gridView.HeaderCell;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
 * Header cell whose label is looked up per (edge, layer, slice) and cached in the model's metadata
 * cache; subclasses supply the indentation through applyIndent.
 */
public abstract class CrosstabHeaderCell extends HeaderCell
{
  /**
   * Constructs a new CrosstabHeaderCell.
   *
   * @param crosstab The crosstab that owns this CrosstabHeaderCell
   *
   * @param edge     The edge of the data source from which this CrosstabHeaderCell 
   *                 represents

   * @param layer    The layer within the edge of the data source from which this CrosstabHeaderCell 
   *                 represents  
   *    
   * @param slice    The slice within the edge of the data source from which this CrosstabHeaderCell 
   *                 represents   
   *              
   * @param extent   The number of slices from 'slice' that this CrosstabHeaderCell represents
   *             
   */
  
  public CrosstabHeaderCell(Crosstab crosstab,
                            int edge, 
                            int layer,
                            int slice,
                            int extent)
  {
    super(crosstab, edge, layer, slice, extent);
    
    m_crosstab = crosstab;
    // The model is fetched once here, so a cell keeps using the model its crosstab had when the
    // cell was built.
    m_model = m_crosstab.getCrosstabModel();
  }
  
  /**
   * Gets the data that is used to display this CrosstabHeaderCell.
   *                
   * @return the data that is used to display this CrosstabHeaderCell

   */

  public Object getData()
  {
    Object o = null;
    
    try 
    {
      // The shared info key is reset to this cell's position before every lookup, so it must never
      // be stored in the cache itself; the put below stores a clone.
      info.setEdgeDepthIndex(getEdge(), m_layer, m_slice);
      o = m_model.getMetadataCache().get(info);
        
      // A cached null is indistinguishable from a miss, so such entries are fetched again on every
      // call.
      if (o == null)
      {
        // When long labels are not supported nothing is computed or cached, and null is returned.
        if (((Dataview)m_crosstab).isMetadataLongLabelSupported()) {
          Object unformattedValue = m_model.getDataAccess().getMemberMetadata(getEdge(), m_layer,
                                       m_slice, "longName");
        
          String formattedValue = m_model.getGridViewFormatManager().formatMetadataValue(
                                         m_crosstab, unformattedValue, getEdge(), 
                                         m_layer, m_slice, null);
        
          o = applyIndent(formattedValue, getEdge(), m_layer, m_slice);
        
          // The key is cloned because info is reused and reset for the next lookup; storing info
          // itself would let later calls change the keys already in the cache.
          m_model.getMetadataCache().put(info.clone(), o);
        }
      }
    } 
    catch (DataException e)
    {
      m_model.getErrorHandler().error(e, this.getClass().getName(), "getData");
      // Any data failure is reported through the error handler and the caller gets null instead of
      // an exception.
      o = null;
    }
    
    return o;
  }    
  
  protected abstract String applyIndent(String label, int edge, int layer, int slice) 
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  /**
   * Gets the indent level for this heder cell.  The return value must be
   * a non-negative integer.
   *<pre>
   * Example:
   * <table>
   * <tr><td><b>Use To Determine</b></td><td><b>Value To Return</b></td></tr>
   * <tr><td>1st column header</td><td>1</td></tr>
   * <tr><td>2nd column header</td><td>2</td></tr>
   * <tr><td>1st sub-column header</td><td>0</td></tr>
   * </table>
   *</pre>
   * @return the number of individual cells to indent to the right

   */

  public int getIndent() 
  {
    // The indent equals the layer index, so the outermost layer (0) gets no indent and each deeper
    // layer one more.
    return m_layer;
  }

  /**
   * The layer at which this cell represents a header.
   * @return the layer at which this cell represents a header.
   */
  protected int getStartLayer() 
  { 
    return m_layer; 
  }
  
  /**
   * The thickness of the whole header.  This value can be different
   * than the extent of a header within this layer.
   *
   * @return the thickness of the whole header
   */
  
  protected int getDepth() 
  { 
    return m_depth;  
  }
  
  /**
   * The slice at which this cell represents a header. Ususally refered to as startSlice.
   * @return the slice at which this cell represents a header.
   */
  protected int getStartSlice() { return m_slice; }
  
  /**
   * The number of slices that this cell will extend.
   * @return the number of slices that this cell will extend.
   */
  protected int getExtent() { return m_extent; }

  protected CrosstabModel m_model = null;
  protected Crosstab m_crosstab = null;
}
