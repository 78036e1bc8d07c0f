package oracle.dss.thin.beans.crosstab;

import java.util.Vector;

import oracle.dss.crosstab.CrosstabDefaultValues;
import oracle.dss.dataView.ModelAdapter;
import oracle.dss.thin.beans.dataView.ThinDataview;
import oracle.dss.thin.beans.gridView.GridViewModelAdapter;
import oracle.dss.util.DataMap;
import oracle.dss.util.DataSource;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerMetadataMap;
import oracle.dss.util.MetadataMap;

/**
 *  This class extends GridViewModelAdapter and implements the CrosstabModel
 *  interface for the thin client platform. 
 *
 *
 */
public class CrosstabModelAdapter extends GridViewModelAdapter implements CrosstabModel
{
  /**
   *
   * @param crosstab ThinCrosstab
   */
  public CrosstabModelAdapter (ThinCrosstab crosstab)
  {
    // Field initializers, including crosstab = null and the indent defaults, run only after super
    // returns. Any overridden method reached during super therefore sees crosstab as null and
    // those fields at false or 0, so the assignment below must come after super.
    super(crosstab);
    // Keep reference to the ThinCrosstab so that the supported metadata
    // flags can be set on it.
    this.crosstab = crosstab;
  }


  // To handle the case where this is called from Crosstab super class before
  // dataDirectorFactory has been created. If that is the case, then set
  // dataDirectorFactory after it has been created.
  /**
   *
   * @param source DataSource
   */
  public void setDataSource (DataSource source)
  {
      super.setDataSource(source);
      // Without a factory the data director is left unchanged here, and it has to be set once the
      // factory exists.
      if (dataDirectorFactory != null)
          setDataDirector(dataDirectorFactory.createCubeDataDirector());
  }

  /**Sets on the crosstab whether the indent, relative indent and value
   * metadata are supported by the current data source.
   */
  protected void setSupportedDataLayerFlags ()
  {
    super.setSupportedDataLayerFlags ();

    // A null list leaves all three flags false, so the crosstab reports no indent or value
    // support.
    Vector fvector = getDataDirector().getSupportedMetadataMap();
    getDataDirector().getSupportedLayerMetadataMap();
    boolean indentSupported = false,relIndentSupported=false;


    if(fvector!= null)
      relIndentSupported = fvector.contains("relIndent");
    // The flags are written even when false, so support reported for an earlier data source is
    // cleared.
    crosstab.setMetadataRelIndentSupported(relIndentSupported);


    if(fvector!= null)
      indentSupported = fvector.contains("hierLevel");
    crosstab.setMetadataIndentSupported(indentSupported);

    //if neither feature is supported, then indent metadata will be blank 
    if(!indentSupported && !relIndentSupported)
      ((ThinDataview) crosstab).getErrorHandler().log("Current DataSource does not support requested types: MetadataMap.METADATA_REL_INDENT and MetadataMap.METADATA_INDENT",getClass().getName(), m_method_setsupporteddatalayerflags);
    
    
    boolean valueSupported=false;

    if(fvector!= null)
      valueSupported = fvector.contains("value");
    crosstab.setMetadataValueSupported(valueSupported);

    //if the value metadata is not supported, log it
    if(!valueSupported)
      ((ThinDataview) crosstab).getErrorHandler().log("Current DataSource does not support requested type: MetadataMap.METADATA_VALUE",getClass().getName(), m_method_setsupporteddatalayerflags);
  }


  /**
    * Set the indenting state of the crosstab. If false, the row headers
    *     will be displayed as a simple list. If true, any hierarchy/indent typing
    *     which may exist in the row headers will be displayed.
    *     @param flag The state of the indenting.
    *     @see isIndentEnabled */
  public void setIndentEnabled(boolean flag)
  {
    // The metadata cache is cleared only on an actual change, so setting the current value again
    // keeps cached metadata.
    if (enableIndent != flag)
    {
      enableIndent = flag;
      clearMetadataCache();
    }
  }



  /**Return true if displaying hierarchy/indent typing.
   * @see setIndentEnabled
   */
  public boolean isIndentEnabled () { return enableIndent; }


  // headers
  /**
   * Set the number of spaces used for auto indenting. An indent of 0 means
   * that no characters will be added for indenting headers.
   * @see getAutoIndent */
  public void setAutoIndent(int i)
  {
    // A negative count is logged and ignored, and the previous value is kept. Zero is accepted.
    if (i < 0)
      ((ModelAdapter)this).getErrorHandler().log("invalid number of spaces",getClass().getName(), m_method_setautoindent);
    else if (autoIndent != i)
    {
      autoIndent = i;
      clearMetadataCache();
    }
  }


  /**
   * Returns number of spaces used for auto indenting.
   *
   * @see setAutoIndent */
  public int getAutoIndent() { return autoIndent; }


  // outline
  /**
   * Set the crosstab outline property.
   * @param ol Outline
   * @see isOutline */
  public void setOutline(boolean ol) { this.ol = ol; }


  /**
   * Get the Outline property.
   * @see setOutline
   */
  public boolean isOutline() { return ol; }

  /**
   * isRowHeaderVisible returns true if at least one row header is visible.
   */
  public boolean isRowHeaderVisible()
  {
    // Headers count as visible only if the edge has layers and at least one slice. An edge the
    // data access rejects reads as not visible.
    try
    {
      // edge 1 is the row edge
      return ((ModelAdapter)this).getDataAccess().getLayerCount(1) > 0 && ((ModelAdapter)this).getDataAccess().getEdgeExtent(1) > 0;
    }
    catch (EdgeOutOfRangeException e)
    {
      return false;
    }
  }

  /**
   * isColumnHeaderVisible returns true if at least one column header is visible.
   */
  public boolean isColumnHeaderVisible()
  {
    try
    {
      // edge 0 is the column edge
      return ((ModelAdapter)this).getDataAccess().getLayerCount(0) > 0 && ((ModelAdapter)this).getDataAccess().getEdgeExtent(0) > 0;
    }
    catch (EdgeOutOfRangeException e)
    {
      return false;
    }
  }


  /**
   * Returns the list of layer metadata supported by this model.
   * @param layer int
   * @return <code>LayerMetadataMap</code>
   */
  public LayerMetadataMap getLayerMetadataMap(int layer)
  {
    // The layer argument is not used. Every layer reports the same three names, in a new map on
    // each call.
    String[] names = {"dimName", "dimLongName", "dimShortName"};
    return new LayerMetadataMap(names);
  }


  /**
   * Returns the list of member metadata supported by this model.
   * @param edge
   * @return <code>MetadataMap</code>
   */
    public MetadataMap getMetadataMap(int edge)
    {
	// The edge argument is not used. The names "value", "relIndent" and "hierLevel" are the ones
	// checked in setSupportedDataLayerFlags.
	String[] names = {"value", "longName", "levelLabel", "level", "shortName", "relIndent", "hierLevel", "drillState", "viewStyle"};
	return new MetadataMap(names);
    }


  /**
   * Returns the list of data supported by this model.
   * @return <code>DataMap</code>
   */
  public DataMap getDataMap()
  {
    String[] names = {"dataUnformatted", "dataFormatted",  "dataViewFormat",  "dataViewStyle",  "dataRatio"};
    return new DataMap(names);
  }


  /**
   * Defaults come from CrosstabDefaultValues, and the setters above change them per instance.
   */
  protected boolean enableIndent = CrosstabDefaultValues.isIndentEnabled();
  protected int autoIndent = CrosstabDefaultValues.getAutoIndent();
  protected boolean ol = CrosstabDefaultValues.isOutline();
  protected ThinCrosstab crosstab = null;
  private static final String m_method_setautoindent = "setAutoIndent (int i)";
  private static final String m_method_setsupporteddatalayerflags ="setSupportedDataLayerFlags ()";

}
