package oracle.dss.crosstab;

import java.util.EventListener;
import java.util.Vector;

import oracle.dss.dataView.Dataview;
import oracle.dss.gridView.GridViewModelAdapter;
import oracle.dss.util.DataMap;
import oracle.dss.util.DataSource;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerMetadataMap;
import oracle.dss.util.MetadataMap;

public class CrosstabModelAdapter extends GridViewModelAdapter
                                  implements CrosstabModel, Cloneable {

  /* Constructs a CrosstabModel that uses the particular Crosstab as its view.
   */                                  
  public CrosstabModelAdapter(Crosstab crosstab) {
  
    super(crosstab);
    
    this.crosstab = crosstab;
  }
  
  /**
   * Each new data source also replaces the data director, when a factory is set.
   */
  public void setDataSource(DataSource ds) {
    super.setDataSource(ds);

    // Create the default CubeDataDirector, given the current DataSource.
    if (dataDirectorFactory != null)
    {
      setDataDirector(dataDirectorFactory.createCubeDataDirector());
    }
  }
    
  /* Sets/adjusts the flags that define support for metadata fields that are 
   * not part of the standard CubeDataDirector.
   */   
  protected void setSupportedDataLayerFlags () {
    super.setSupportedDataLayerFlags();
    
    boolean bSupported = false;
    // A null supported list turns all three flags off.
    Vector supportedMetadataList = getDataDirector().getSupportedMetadataMap();
    // The result of this call is discarded.
    getDataDirector().getSupportedLayerMetadataMap();
      
    //MetadataMap.METADATA_INDENT support
    if (supportedMetadataList != null)
      bSupported = supportedMetadataList.contains("hierLevel");
   
    crosstab.setMetadataIndentSupported(bSupported);
    if (!bSupported) {
      ((Dataview)crosstab).getErrorHandler().trace("Current DataSource does not support requested type: MetadataMap.METADATA_INDENT", this.getClass().getName(), m_method_setsupporteddatalayerflags);
    }
    
    //MetadataMap.METADATA_REL_INDENT support
    bSupported = false;
    if (supportedMetadataList != null)
      bSupported = supportedMetadataList.contains("relIndent");
      
    crosstab.setMetadataRelIndentSupported(bSupported);
    if (!bSupported) {
      ((Dataview)crosstab).getErrorHandler().trace("Current DataSource does not support requested type: MetadataMap.METADATA_REL_INDENT", this.getClass().getName(), m_method_setsupporteddatalayerflags);
    }
    
    //MetadataMap.METADATA_VALUE support
    bSupported = false;
    if (supportedMetadataList != null)
      bSupported = supportedMetadataList.contains("value");
   
    crosstab.setMetadataValueSupported(bSupported);
    if (!bSupported) {
      ((Dataview)crosstab).getErrorHandler().trace("Current DataSource does not support requested type: MetadataMap.METADATA_VALUE", this.getClass().getName(), m_method_setsupporteddatalayerflags);
    }
  }//end of setSupportedDataLayerFlags() method

  //##################################################################
  //##
  //##      Implementation of adapter support for CrosstabModel methods.
  //##
  //##################################################################	

  /* Gets the current Crosstab column header data source.
   */
  public ColHeaderData getColumnDataSource() {
    return colHeaderData;
  }
  
  /* Gets the current Crosstab row header data source.
   */
  public RowHeaderData getRowDataSource() {
    return rowHeaderData;
  }

  /* Pipe through method for the interface.
   */
  public CrosstabData getCrosstabDataSource() {
    return dataSource;
  }
  
  /* Gets the current Crosstab  row pivot handle data source.
   */
  public RowHeaderPivotHandleData getRowHeaderHandleDataSource() {
    return rowHandleData;
  }

  /* Gets the current Crosstab column pivot handle data source.
   */
  public ColumnHeaderPivotHandleData getColumnHeaderHandleDataSource() {
    return colHandleData;
  }
  
  /* Create a new Crosstab row pivot handle data source.
   */
  public void newRowPivotHandleDataSource(){
    // The pivot handle data is rebuilt only while the header is visible, and cleared otherwise; an
    // edge error leaves the previous value unchanged.
    try
    {
      if(crosstab.getCrosstabModel().isRowHeaderVisible())
      {
        rowHandleData = new RowHeaderPivotHandleData(this, crosstab);
      }
      else
        rowHandleData = null;
    } catch (EdgeOutOfRangeException eoore) { }
  }

  /* Create a new Crosstab column pivot handle data source.
   */
  public void newColumnPivotHandleDataSource(){
    try
    {
      if(crosstab.getCrosstabModel().isColumnHeaderVisible())
        colHandleData = new ColumnHeaderPivotHandleData(this, crosstab);
      else
        colHandleData = null;
    } catch (EdgeOutOfRangeException eoore) { }
  }

  /* Create a new Crosstab row data source.
   */
  public void newRowDataSource(){
    if(crosstab.getCrosstabModel().isRowHeaderVisible())
      rowHeaderData = new RowHeaderData(crosstab);
    else
      rowHeaderData = null;
  }

  /* Create a new Crosstab column data source.
   */
  public void newColDataSource(){

    if(crosstab.getCrosstabModel().isColumnHeaderVisible())
      colHeaderData = new ColHeaderData(crosstab);
    else
      colHeaderData = null;
  }

  /* Create a new Crosstab data source.
   */
  public void newDataSource(){
    // The new data source is also handed to the grid view so both keep the same instance.
    dataSource = new CrosstabData(this, crosstab);
    super.setGridViewDataSource(dataSource);
  }

  /**
   * Controls whether the spaces/indentation is added to labels 
   * in Crosstab Row Header.
   * @param b true enables indentation, false disables indentation
   */
  public void setIndentEnabled(boolean b) 
  {
    // The cache is cleared only on a real change, since cached labels already contain the
    // indentation.
    if (enableIndent != b)
    {
      enableIndent = b;
      clearMetadataCache();
    }
  }
  
  /**
   * Returns whether the spaces/indentation is added to labels.
   * @return whether the indentation is enabled.
   */
  public boolean isIndentEnabled()
  {
    return enableIndent;
  }
  
  /** Sets the number of spaces to indent members in auto indent mode.
    *
    * @param i the number of spaces to indent members.
    * 
    */
  public void setAutoIndent(int i) {
    // Negative values are logged and ignored, leaving the previous setting in place.
    if (i < 0)
      getErrorHandler().log("invalid number of spaces", this.getClass().getName(), m_method_setautoindent);
    else if (autoIndent != i)
    {
      autoIndent = i;
      // Cached labels embed the old indent width, so they must be rebuilt.
      clearMetadataCache();
    }
  }
   
  /**
   * Returns the number of spaces to indent Outline members. 
   * @return the number of spaces
   */
  public int getAutoIndent() {
    return autoIndent;
  }

  /**
   * Returns a new CrosstabModelAdapter for the same crosstab that
   * carries over the registered listeners.
   */
  public Object clone() throws CloneNotSupportedException {
    CrosstabModelAdapter dvma = new CrosstabModelAdapter(crosstab);
    
    // add the old listener list to the new dvma
    Object[] listeners = listenerList.getListenerList();
    // Listener entries come as class/listener pairs; starting at index 2 skips the first pair, so
    // the clone does not carry over the first registered listener.
    for (int i = 2; i < listeners.length; i += 2)
    {
      dvma.listenerList.add((Class)listeners[i], (EventListener)listeners[i + 1]);
    }
    return dvma;
  }
  
  /**
   * Controls the display of CrosstabRowLabels.<br>
   * If 'ol' is true, the the CrosstabRowLabels are displayed in an outline form.
   * @param ol flag to display the CrosstabRowLabels used as a header in an outline form
   */
  public void setOutline(boolean ol) 
  {
    this.ol = ol;
  }
  
  /**
   * Returns whether CrosstabRowLabels
   * will be displayed in an outline form.
   *
   * @return true if the row labels will be displayed in an outline form.
   */
  public boolean isOutline() 
  {
    return ol;
  }
  
  /**
  *Returns whether the RowHeader is currently visible.
  */
  public boolean isRowHeaderVisible(){
    // A header is visible only when its edge has at least one layer and at least one slice; an
    // edge error is reported and counts as not visible.
    try 
    {
      // edge 1 is the row edge
      return getDataAccess().getLayerCount(1) > 0 &&
             getDataAccess().getEdgeExtent(1) > 0;
    } catch (EdgeOutOfRangeException eoore) {
      ((Dataview)crosstab).getErrorHandler().error(eoore, this.getClass().getName(), "isRowHeaderVisible");
    }
    return false;
  }

  /**
  *Returns whether the ColumnHeader is currently visible.
  */
  public boolean isColumnHeaderVisible(){
    try 
    {
      // edge 0 is the column edge
      return getDataAccess().getLayerCount(0) > 0 &&
             getDataAccess().getEdgeExtent(0) > 0;
    } catch (EdgeOutOfRangeException eoore) {
      ((Dataview)crosstab).getErrorHandler().error(eoore, this.getClass().getName(), "isColumnHeaderVisible");
    }
    return false;
  }

  /**
   * Returns the layer metadata map, used to format layer metadata, that is associated with
   * the layer supplied as argument.  The layer metadata map defines how the layer metadata is
   * formatted. 
   *
   * @param layerId The layer within a CDM edge that the layer metadata should be formatted
   * 
   */
  public LayerMetadataMap getLayerMetadataMap(int layerId)
  {
    // The layerId argument is not used, so every layer gets the same three keys.
    int LAYER_METADATA_FIELD_COUNT = 3;
    String[] metadataKeys = new String[LAYER_METADATA_FIELD_COUNT];
    metadataKeys[0] = "dimName";
    metadataKeys[1] = "dimLongName";
    metadataKeys[2] = "dimShortName";
    return new LayerMetadataMap(metadataKeys);
  }

  /**
   * Returns the metadata map, used to format layer metadata, that is associated with
   * the layer supplied as argument.  The metadata map defines how the layer metadata is
   * formatted. 
   *
   * @param layerId The layer within a CDM edge that the layer metadata should be formatted
   * 
   */
  public MetadataMap getMetadataMap(int layerId)
  {
    // The key order here gives the field positions in the map, and the same map is returned for
    // every layer.
    int METADATA_FIELD_COUNT = 7;
    String[] metadataKeys = new String[METADATA_FIELD_COUNT];
    metadataKeys[0] = "value";
    metadataKeys[1] = "longName";
    metadataKeys[2] = "shortName";
    metadataKeys[3] = "hierLevel";
    metadataKeys[4] = "relIndent";
    metadataKeys[5] = "drillState";
    metadataKeys[6] = "viewStyle";    
    return new MetadataMap(metadataKeys);
  }

  /**
   * Returns a description of the default format to be used to format the data.  Included in the
   * description are the data view format and style ids used to determine how to format the data.
   * A data view format id is supplied for each of the available format types (unformatted, formatted, 
   * ratio).If there is a formatted value for the specified data view format key, then that formatted 
   * data value will appear in the data view.  In order to have the style of the specified format 
   * reflected in the data view, a data view style id must also be supplied.
   * 
   * @return The data map defining the default format to be used to format the data
   * 
   */
  public DataMap getDataMap()
  {
    // Keys are ordered: unformatted, formatted and ratio values first, then the format and style
    // ids.
    String[] dataKeys = new String[5];
    dataKeys[0] = "dataUnformatted";
    dataKeys[1] = "dataFormatted";
    dataKeys[2] = "dataRatio";
    dataKeys[3] = "dataViewFormat";
    dataKeys[4] = "dataViewStyle";
    return new DataMap(dataKeys);
  }
  
  //**************************************************************
  //**************************************************************
  //********************************** Member Variables
  //**************************************************************
  //**************************************************************
	
  protected RowHeaderData rowHeaderData = null;
  protected ColHeaderData colHeaderData = null;
  protected ColumnHeaderPivotHandleData colHandleData = null;
  protected RowHeaderPivotHandleData rowHandleData = null;
   
  protected boolean enableIndent = CrosstabDefaultValues.isIndentEnabled();
  protected int autoIndent = CrosstabDefaultValues.getAutoIndent();
  
  protected boolean ol = CrosstabDefaultValues.isOutline();
  
  protected CrosstabData dataSource = null;
  
  protected Crosstab crosstab = null;
  private static final String m_method_setautoindent = "setAutoIndent (int i)";
  private static final String m_method_setsupporteddatalayerflags = "setSupportedDataLayerFlags ()";
}
