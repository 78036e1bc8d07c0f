/*
 * Adapts a data source to a grid view: it holds the grid view, its data source, a view format, a
 * format manager and two style managers (headers and data body), and it turns controller drill-out
 * gestures into events for registered listeners. The constructor installs rule-based managers and
 * defaults, and subclasses supply the data-source reactions and cloning.
 * setSupportedDataLayerFlags reads the data director's supported maps and copies what they offer
 * into per-feature flags on the grid view. The table/data index mappings are identity by default
 * and exist to be overridden when table and data coordinates differ.
 */
package oracle.dss.gridView;

import java.util.Hashtable;
import java.util.Vector;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.ModelAdapter;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.gridView.managers.GridViewDatabodyRuleStyles;
import oracle.dss.gridView.managers.GridViewHeaderRuleStyles;
import oracle.dss.gridView.managers.GridViewRuleFormatter;
import oracle.dss.util.TypeNotSupportedException;

public abstract class GridViewModelAdapter extends ModelAdapter implements GridViewModel, GridViewControllerActions
{
  /**
   * Target of every error-handler call and of the capability flags, so it must be non-null before
   * any method here that reports or sets flags runs.
   */
  protected GridView                   gridView                    = null;
  protected GridViewData               dataSource                  = null;
  protected GridViewFormatManager      gridViewFormatManager       = null;
  protected GridViewHeaderStyleManager gridViewHeaderStyleManager  = null;
  protected GridViewDatabodyStyleManager gridViewDatabodyStyleManager = null;

  protected ViewFormat                 viewFormat                  = null;

  /**
   * Transient, so if the object is ever serialized this field is not written, and a restored
   * instance can hold null here; clearMetadataCache guards against that.
   */
  private transient Hashtable          metadataCache               = new Hashtable();

  /**
   * These method-name strings are passed as the location argument to the error handler, so
   * messages identify which method reported them.
   */
  private static final String m_method_getdatafromtablecol =
    "getDataFromTableCol(int col)";
  private static final String m_method_getdatafromtablerow =
    "getDataFromTableRow(int row)";
  private static final String m_method_gettablefromdatacolumncount =
    "getTableFromDataColumnCount(int count)";
  private static final String m_method_gettablefromdatarowcount =
    "getTableFromDataRowCount(int count)";
  private static final String m_method_setsupporteddatalayerflags =
    "setSupportedDataLayerFlags ()";

  /**
   * Order matters: the view format is bound to the grid view first, then the three default
   * rule-based managers are installed, and initDefaults runs last so the managers are already in
   * place.
   */
  public GridViewModelAdapter(GridView gridView)
  {
    super();
    this.gridView = gridView;

    // Viewformat defaults
    viewFormat = new ViewFormat();
    // Both the callback and the view are set to the same grid view, so formatting requests from
    // the view format reach it.
    viewFormat.setViewFormatCallback(this.gridView);
    viewFormat.setView(this.gridView);

    // use default rule based formatter
    setGridViewFormatManager(new GridViewRuleFormatter());

    // use default rule based style manager for headers
    setGridViewHeaderStyleManager(new GridViewHeaderRuleStyles());
    
    // use default rule based style manager for data body
    setGridViewDatabodyStyleManager(new GridViewDatabodyRuleStyles());

    // initialize Styles, Format, etc. from ...DefaultValues class
    initDefaults(new GridViewDefaultValues());
  }

  protected void initDefaults(GridViewDefaultValues defaults)
  {
    super.initDefaults(defaults);
  }

  public GridViewData getGridViewDataSource()
  {
    return this.dataSource;
  }

  protected void setGridViewDataSource(GridViewData gridViewData)
  {
    this.dataSource = gridViewData;
  }

  /**
   * Each supported item is looked up by string in one of three vectors; a null vector is traced
   * once and then makes every lookup in it false. Optional items set the matching grid view flag
   * and trace when missing, while unformatted data and long metadata labels are reported through
   * the error path with a TypeNotSupportedException.
   */
  protected void setSupportedDataLayerFlags()
  {
    Vector dataMap;
    Vector metadataMap;
    Vector layerMap;
    boolean blnSupport;

    dataMap = getDataDirector().getSupportedDataMap();
    metadataMap = getDataDirector().getSupportedMetadataMap();
    layerMap = getDataDirector().getSupportedLayerMetadataMap();

    if (dataMap == null)
    {
      gridView.getErrorHandler().trace("Current DataSource has a null DataMap",
        getClass().getName(),
        m_method_setsupporteddatalayerflags);
    }

    if (metadataMap == null)
    {
      gridView.getErrorHandler().trace(
        "Current DataSource has a null MetadataMap",
        getClass().getName(),
        m_method_setsupporteddatalayerflags);
    }

    if (layerMap == null)
    {
      gridView.getErrorHandler().trace(
        "Current DataSource has a null LayerMetadataMap",
        getClass().getName(),
        m_method_setsupporteddatalayerflags);
    }

    // Data Map
    blnSupport = (dataMap != null) ? dataMap.contains("dataUnformatted")
      : false;
    // Unformatted data goes through error() rather than trace(), unlike the optional data items
    // below.
    if (!blnSupport)
    {
      gridView.getErrorHandler().error(
        new TypeNotSupportedException("DataMap", "DATA_UNFORMATTED"),
        getClass().getName(),
        m_method_setsupporteddatalayerflags);
    }
    gridView.setDataUnformattedSupported(true);

    blnSupport = (dataMap != null) ? dataMap.contains("dataFormatted")
      : false;
    gridView.setDataFormattedSupported(blnSupport);
    if (!blnSupport)
    {
      gridView.getErrorHandler().trace(
        "Current DataSource does not support requested type: DataMap.DATA_FORMATTED",
        getClass().getName(),
        m_method_setsupporteddatalayerflags);
    }

    blnSupport = (dataMap != null) ? dataMap.contains("dataRatio")
      : false;
    gridView.setDataRatioSupported(blnSupport);
    if (!blnSupport)
    {
      gridView.getErrorHandler().trace(
        "Current DataSource does not support requested type: DataMap.DATA_RATIO",
        getClass().getName(),
        m_method_setsupporteddatalayerflags);
    }

    blnSupport = (dataMap != null)
      ? dataMap.contains("dataViewFormat")
      : false;
    gridView.setDataViewFormatSupported(blnSupport);
    if (!blnSupport)
    {
      gridView.getErrorHandler().trace(
        "Current DataSource does not support requested type: DataMap.DATA_VIEWFORMAT",
        getClass().getName(),
        m_method_setsupporteddatalayerflags);
    }

    blnSupport = (dataMap != null) ? dataMap.contains("dataViewStyle")
      : false;
    gridView.setDataViewStyleSupported(blnSupport);
    if (!blnSupport)
    {
      gridView.getErrorHandler().trace(
        "Current DataSource does not support requested type: DataMap.DATA_VIEWSTYLE",
        getClass().getName(),
        m_method_setsupporteddatalayerflags);
    }

    // Metadata Map
    blnSupport = (metadataMap != null)
      ? metadataMap.contains("longName")
      : false;
    // Long labels are handled like unformatted data: their absence is reported with error()
    // instead of a trace message.
    if (!blnSupport)
    {
      gridView.getErrorHandler().error(
        new TypeNotSupportedException("MetadataMap", "METADATA_LONGLABEL"),
        getClass().getName(),
        m_method_setsupporteddatalayerflags);
    }
    gridView.setMetadataLongLabelSupported(true);

    blnSupport = (metadataMap != null)
      ? metadataMap.contains("drillState")
      : false;
    gridView.setMetadataDrillSupported(blnSupport);
    if (!blnSupport)
    {
      gridView.getErrorHandler().trace(
        "Current DataSource does not support requested type: MetadataMap.METADATA_DRILLSTATE",
        getClass().getName(),
        m_method_setsupporteddatalayerflags);
    }

    blnSupport = (metadataMap != null)
      ? metadataMap.contains("shortName")
      : false;
    gridView.setMetadataShortLabelSupported(blnSupport);
    if (!blnSupport)
    {
      gridView.getErrorHandler().trace(
        "Current DataSource does not support requested type: MetadataMap.METADATA_SHORTLABEL",
        getClass().getName(),
        m_method_setsupporteddatalayerflags);
    }

    blnSupport = (metadataMap != null)
      ? metadataMap.contains("viewStyle")
      : false;
    gridView.setMetadataViewStyleSupported(blnSupport);
    if (!blnSupport)
    {
      gridView.getErrorHandler().trace(
        "Current DataSource does not support requested type: MetadataMap.METADATA_VIEWSTYLE",
        getClass().getName(),
        m_method_setsupporteddatalayerflags);
    }

    // Layer Map
    blnSupport = (layerMap != null)
      ? layerMap.contains("dimShortName")
      : false;
    gridView.setLayerMetaShortLabelSupported(blnSupport);
    if (!blnSupport)
    {
      gridView.getErrorHandler().trace(
        "Current DataSource does not support requested type: LayerMetadata.LAYER_METADATA_SHORTLABEL",
        getClass().getName(),
        m_method_setsupporteddatalayerflags);
    }

    blnSupport = (layerMap != null)
      ? layerMap.contains("dimLongName")
      : false;
    gridView.setLayerMetaLongLabelSupported(blnSupport);
    if (!blnSupport)
    {
      gridView.getErrorHandler().trace(
        "Current DataSource does not support requested type: LayerMetadata.LAYER_METADATA_LONGLABEL",
        getClass().getName(),
        m_method_setsupporteddatalayerflags);
    }
  }

  public GridViewFormatManager getGridViewFormatManager()
  {
    return this.gridViewFormatManager;
  }

  /**
   * The same manager is handed to the base adapter through setFormatManager and also kept in the
   * typed field, so both references stay identical; setting them separately would let them
   * diverge.
   */
  public void setGridViewFormatManager(GridViewFormatManager gridViewFormatManager)
  {
    this.setFormatManager(gridViewFormatManager);
    this.gridViewFormatManager = gridViewFormatManager;
  }

  public ViewFormat getViewFormat()
  {
    return this.viewFormat;
  }

  public void setViewFormat(ViewFormat viewFormat)
  {
    // keep a private copy of the given format
    this.viewFormat = (ViewFormat)viewFormat.clone();
    // The clone is a fresh object, so the callback and view must be bound again or the copy would
    // keep the bindings of the caller's format.
    this.viewFormat.setViewFormatCallback(this.gridView);
    this.viewFormat.setView(this.gridView);
  }

  public GridViewHeaderStyleManager getGridViewHeaderStyleManager()
  {
    return this.gridViewHeaderStyleManager;
  }

  public void setGridViewHeaderStyleManager(GridViewHeaderStyleManager gridViewHeaderStyleManager)
  {
    this.gridViewHeaderStyleManager = gridViewHeaderStyleManager;
  }

  public GridViewDatabodyStyleManager getGridViewDatabodyStyleManager()
  {
    return this.gridViewDatabodyStyleManager;
  }

  public void setGridViewDatabodyStyleManager(GridViewDatabodyStyleManager gridViewDatabodyStyleManager)
  {
    this.gridViewDatabodyStyleManager = gridViewDatabodyStyleManager;
  }

  abstract public void newDataSource();

  abstract public void newColDataSource();
  
  abstract public void newRowDataSource();

  /**
   * A negative row is logged and mapped to 0; any other value passes through, e.g. row -3 gives 0
   * and row 7 gives 7. Subclasses that reorder or hide rows override this.
   */
  public int getDataFromTableRow(int row)
  {
    if (row < 0)
    {
      gridView.getErrorHandler().log("invalid row index",
        this.getClass().getName(),
        m_method_getdatafromtablerow);
      return 0;
    }

    // default implementation: nothing has changed...
    return row;
  }

  /**
   * Same rule as the row mapping: a negative column is logged and becomes 0, otherwise the index
   * is returned unchanged.
   */
  public int getDataFromTableCol(int col)
  {
    if (col < 0)
    {
      gridView.getErrorHandler().log("invalid column index",
        this.getClass().getName(),
        m_method_getdatafromtablecol);
      return 0;
    }

    // default implementation: nothing has changed...
    return col;
  }

  /**
   * Converts a data row count to a table row count; a negative count is logged and yields 0, e.g.
   * -1 gives 0 and 12 gives 12.
   */
  public int getTableFromDataRowCount(int count)
  {
    if (count < 0)
    {
      gridView.getErrorHandler().log("invalid row count",
        this.getClass().getName(),
        m_method_gettablefromdatarowcount);
      return 0;
    }

    // default implementation: nothing has changed...
    return count;
  }

  /**
   * Column counterpart of getTableFromDataRowCount, with the same negative-to-0 rule and identity
   * mapping otherwise.
   */
  public int getTableFromDataColumnCount(int count)
  {
    if (count < 0)
    {
      gridView.getErrorHandler().log("invalid column count",
        this.getClass().getName(),
        m_method_gettablefromdatacolumncount);
      return 0;
    }

    // default implementation: nothing has changed...
    return count;
  }

  /**
   * Returns the live table, not a copy, so callers share and can modify the cached metadata.
   */
  public Hashtable getMetadataCache()
  {
    return this.metadataCache;
  }

  public void clearMetadataCache()
  {
    if (this.metadataCache != null)
      this.metadataCache.clear();
  }

  /**
   * Clones the model
   * @return the clone
   */
  abstract public Object clone() throws java.lang.CloneNotSupportedException;

  /**
   * The listener is registered twice: through addDataListener for data events, and in listenerList
   * under GridViewDataListener.class, which is the entry the drill-out fire methods search for.
   */
  public void addGridViewDataListener(GridViewDataListener l)
  {
    // this is for getting events to the model.
    addDataListener(l);

    // this is for registering the controller with the model.
    listenerList.add(
      GridViewDataListener.class,
      l);
  }

  /**
   * Mirrors the two registrations made in addGridViewDataListener; removing only one would leave
   * the listener receiving either data events or drill-out events.
   */
  public void removeGridViewDataListener(GridViewDataListener l)
  {
    // this is for removing events to the model.
    removeDataListener(l);

    // this is for unregistering the controller from the model.
    listenerList.remove(
      GridViewDataListener.class,
      l);
  }

  /**
   * Controllers obtain their actions here, and the adapter itself implements them, so gesture
   * calls land on the methods below.
   */
  public GridViewControllerActions getGridViewControllerActions()
  {
    // The Adapter implements the Actions interface. Returns itself
    return this;
  }

  /**
   * Wraps the data-body cell coordinates in a DatabodyDrillOutEvent and broadcasts it to every
   * GridViewDataListener.
   */
  public void databodyDrillOutGestureHappened(
    Object source,
    int row,
    int col)
  {
    fireDatabodyDrillOut(new DatabodyDrillOutEvent(
      source,
      row,
      col));
  }

  /**
   * Wraps the header position (point on the dimension, edge index, dimension position) in a
   * HeaderDrillOutEvent and broadcasts it.
   */
  public void headerDrillOutGestureHappened(
    Object source,
    int pointOnDim,
    int edgeIndex,
    int dimPos)
  {
    fireHeaderDrillOut(new HeaderDrillOutEvent(
      source,
      pointOnDim,
      edgeIndex,
      dimPos));
  }

  // Send the registered listeners a header drillout event
  protected void fireHeaderDrillOut(HeaderDrillOutEvent e)
  {
    // The array holds pairs of class then listener, so the loop starts at the last pair's class
    // slot and steps back by two, reading the listener at i + 1; with three pairs it visits
    // indices 4, 2 and 0.
    Object[] listeners = listenerList.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2)
    {
      // Pairs registered under other listener classes share the array and are skipped by this
      // identity check.
      if (listeners[i] == GridViewDataListener.class)
      {
        ((GridViewDataListener)listeners[i + 1]).viewHeaderDrillOut(
          e);
      }
    }
  }

  // Send the registered listeners a databody drillout event
  protected void fireDatabodyDrillOut(DatabodyDrillOutEvent e)
  {
    // Same pair walk as fireHeaderDrillOut, only the listener method called differs.
    Object[] listeners = listenerList.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2)
    {
      if (listeners[i] == GridViewDataListener.class)
      {
        ((GridViewDataListener)listeners[i + 1]).viewDatabodyDrillOut(
          e);
      }
    }
  }
}
