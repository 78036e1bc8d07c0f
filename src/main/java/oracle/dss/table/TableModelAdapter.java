package oracle.dss.table;

import java.util.EventListener;
import java.util.Vector;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.ModelAdapter;
import oracle.dss.gridView.GridViewModelAdapter;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataMap;
import oracle.dss.util.DataSource;
import oracle.dss.util.LayerMetadataMap;
import oracle.dss.util.MetadataMap;

/**
 * TableModelAdapter is a generic implementation of TableModel - where you only
 * need to override the methods that you are interested in in order to get your
 * custom behavior.
 * TableModelAdapter implements default versions of getLayerMetadataMap,
 * getMetadataMap, and getDataMap.
 * TableModelAdapter implements the event model interfaces, namely,
 *  addTableDataListener, removeTableDataListener.
 * TableModelAdapter implements the controller related methods and you are
 * supposed to override it if you are interested in any of them.
 * All gesture happened methods are expected to fire some event to the other
 * objects that are interested in the gesture.
 */
public class TableModelAdapter extends GridViewModelAdapter implements TableModel, TableControllerActions, Cloneable {

  /**
   * Constructs the model adapter for the given Table.
   */
  public TableModelAdapter (Table table) {
    // The table is kept both in the superclass and in the typed field that the table-specific
    // calls use.
    super (table);
    this.table = table;
  }

  public void setDataSource (DataSource newDataSource) {
    super.setDataSource (newDataSource);
    // If the current DataDirectorFactory is not null (it should be) then
    // use it to create and initialize the data director for the new DataSource.
    if (dataDirectorFactory != null) {
      // Without a factory, the previous data director stays in place for the new data source.
      setDataDirector (dataDirectorFactory.createRelationalDataDirector ());
    }
  }

  public void setDataDirector (DataDirector dataDirector) {
    // The fetch row is taken out and marked hidden before the new director is installed, so the
    // row is not carried over onto the new director's rows.
    if (table != null && table.getTable() != null) {
      // If the incremental fetch row is visible, we need to remove it.
      if (table.getTable().isIncrementalFetchRowVisible()) {
        table.getTable().removeIncrementalFetchRow();
        table.getTable().setIncrementalFetchRowVisible (false);
      }
    }
    super.setDataDirector (dataDirector);
  }

  /**
   * Checks whether the current data director supports the data layer flags
   * <CODE>DataMap.DATA_GROUPSORT</CODE> and
   * <CODE>LayerMetadataMap.LAYER_METADATA_CANPIVOT</CODE>, and passes the
   * results on to the Table.
   * @see DataMap
   * @see LayerMetadataMap
   */
  protected void setSupportedDataLayerFlags () {
    super.setSupportedDataLayerFlags ();

    boolean result = false;

    // A null list of supported names is treated as no support. Support is matched by the
    // property-name strings.
    Vector supportedDataMap = getDataDirector().getSupportedDataMap();
    if (supportedDataMap != null) result = supportedDataMap.contains ("dataGroupSort");
    table.setDataGroupsortSupported (result);
    if (!result) {
      // Log that current data source does not support DataMap.DATA_GROUPSORT.
      table.getErrorHandler().trace("Current DataSource does not support requested type: DataMap.DATA_GROUPSORT",(this.getClass().getName()),m_method_setsupporteddatalayerflags );
    }

    Vector supportedLayerMetadataMap = getDataDirector().getSupportedLayerMetadataMap ();
    if (supportedLayerMetadataMap != null) result = supportedLayerMetadataMap.contains ("dimCanPivot");
    table.setLayerMetaCanPivotSupported (result);
    if (!result) {
      // Log that current data source does not support LayerMetadataMap.LAYER_METADATA_CANPIVOT.
      table.getErrorHandler().trace("Current DataSource does not support requested type: LayerMetadataMap.LAYER_METADATA_CANPIVOT",(this.getClass().getName()),m_method_setsupporteddatalayerflags );
    }
  }

  public ColHeaderData getColumnDataSource () { return colHeaderData; }
  public RowHeaderData getRowDataSource () { return rowHeaderData; }
  public TableData getTableDataSource () { return dataSource; }

  /**
   * Instantiates a RowHeaderData to correspond to the table that it
   * is associated with.
   */
  public void newRowDataSource () { rowHeaderData = new RowHeaderData (table); }

  /**
   * Instantiates a ColHeaderData to correspond to the table that it
   * is associated with.
   */
  public void newColDataSource () { colHeaderData = new ColHeaderData (table); }

  /**
   * Instantiates a TableData to correspond to the table that it is
   * associated with.
   */
  public void newDataSource () {
    // If TableData construction throws, the exception is swallowed and the previous data source
    // stays in both this class and the superclass.
    try {
      dataSource = new TableData (this, table);
      // Call the parent (super) to assign super member variable
      super.setGridViewDataSource (dataSource);
    } catch (Exception e) { }
  }

  public void setIncrementalFetchEnabled (boolean iFetchEnabled) {
    // Setting the same value again does nothing, so the fetch row is never added twice.
    if (iFetchEnabled == m_bIncrementalFetchEnabled) return;

    m_bIncrementalFetchEnabled = iFetchEnabled;

    if (m_bIncrementalFetchEnabled == false) {
      if (table.getTable() != null) {
        if (table.getTable().isIncrementalFetchRowVisible()) {
          // The row is shown as visible again only if its removal failed.
          boolean setincrementalfetchrowvisible = (table.getTable().removeIncrementalFetchRow() == false);
          table.getTable().setIncrementalFetchRowVisible (setincrementalfetchrowvisible);
        }
      }
    } else {
      if (table.getTable() != null) {
        // The row is marked visible only if adding it succeeded. With no inner table, only the
        // flag changes.
        boolean setincrementalfetchrowvisible = table.getTable().addIncrementalFetchRow ();
        table.getTable().setIncrementalFetchRowVisible (setincrementalfetchrowvisible);
      }
    }
  }

  /**
   * Gets whether incremental fetch is enabled.
   */
  public boolean isIncrementalFetchEnabled () { return m_bIncrementalFetchEnabled; }

  /**
   * Depending on how an application supports incremental fetch, setFetchMessage
   * could be called if the responsibilities of extracting more rows, fetching
   * more rows, and adding more rows lie with the same application.
   * In case the application does this in another way, this API is not
   * applicable.
   * So, this API may be called just once, or may be called several times,
   * based on how the application processes an incremental fetch request.
   *
   * At a minimum, it can be called with a status message when the extra
   * rows are being fetched, and called again with a statue message after
   * the extra rows are fetched. These could decide to say what those
   * statuses are. For instance, "Getting more rows...". Next, after the
   * rows are fetched, "% Rows successfully fetched. Requesting again.."
   *
   * These messages are application specific, since they could be presented
   * to the user, they should be translatable.
   *
   * @param fetchMessage The message to be shown (on a per component basis
   * for the table) in the incremental fetch row, when it is made visible.
   */
  public void setFetchMessage(String fetchMessage) {
    // A null message is logged and the previous message is kept. An empty string is accepted.
    if (fetchMessage == null) {
      table.getErrorHandler().log("invalid fetchMessage", (this.getClass().getName()), m_method_setFetchMessage);
      return;
    }
    m_sFetchMessage = fetchMessage;

    // If the incremental fetch row is visible now, then put this message
    // immediately in its visual component.
    if (m_bIncrementalFetchEnabled &&
       table != null &&
       table.getTable() != null) {
      // If the fetch row is hidden, the message is only stored and appears when the row is next
      // shown.
      if (table.getTable().isIncrementalFetchRowVisible()) {
        table.getTable().setFetchMessageInBottomRow (m_sFetchMessage);
      }
    }
  }

  /**
   * Gets the message to show in the incremental fetch row.
   */
  public String getFetchMessage () { return m_sFetchMessage; }

  /**
   * Sets the number of rows to fetch when a user clicks on the incremental
   * fetch row.
   * @param fetchIncrement The number of additional rows to fetch.
   */
  public void setFetchIncrement (int fetchIncrement) {
    // A negative count is logged and the previous increment is kept; zero is accepted.
    if (fetchIncrement < 0) {
      table.getErrorHandler().log("invalid number of rows to fetch", (this.getClass().getName()), m_method_setfetchincrement);
    } else {
      m_iFetchIncrement = fetchIncrement;
    }
  }

  /**
   * Gets the number of rows to fetch when a user clicks on the incremental
   * fetch row.
   */
  public int getFetchIncrement () { return m_iFetchIncrement; }

  /**
   * Adds a TableDataListener.
   * The TableDataListener will receive events based on changes made
   * to the underlying data model of a view.
   * @param l The TableDataListener.
   * @see TableDataListener
   */
  public void addTableDataListener (TableDataListener l) {
    // The listener is registered both as a grid view listener and under the TableDataListener key.
    // The fire methods below look up only that key.
    addGridViewDataListener (l);
    listenerList.add (TableDataListener.class, l);
  }

  /**
   * Removes a TableDataListener.
   * @param l The TableDataListener.
   * @see TableDataListener
   */
  public void removeTableDataListener (TableDataListener l) {
    removeGridViewDataListener (l);
    listenerList.remove (TableDataListener.class, l);
  }

  /**
   * Called by an object to let the model know that it has performed an
   * action which needs to be acted upon by the model.
   * <BR>
   * Returns false if the gesture was rejected, and true if the event was allowed.
   * Fires a viewIncrementalFetchRequesting event provided it is
   * appropriate. Otherwise, simply returns.
   */
  public boolean incrementalFetchGestureHappened(
    Object source, int numRowsInView, int fetchIncrement) {
    // Invalid arguments are logged and no events are fired.
    if (numRowsInView < 0) {
      table.getErrorHandler().log("invalid rowCount", (this.getClass().getName()), m_method_incrementalfetchgesturehappened);
      return false;
    }
    if (fetchIncrement < 0) {
      table.getErrorHandler().log("invalid fetch increment", (this.getClass().getName()), m_method_incrementalfetchgesturehappened);
      return false;
    }

    // The same event goes to both phases. If a listener consumes it during the requesting phase,
    // the fetch is vetoed, the requested event is not fired, and false is returned.
    IncrementalFetchEvent ife =
      new IncrementalFetchEvent (source, numRowsInView, fetchIncrement);
    fireviewIncrementalFetchRequesting (ife);
    if (ife.isConsumed ()) return false;
    // User has not consumed this event, so inform them by firing
    // another event.
    fireviewIncrementalFetchRequested (ife);

    return true;
  }

  /**
   * Gets the TableControllerActions which allows components such as header,
   * grid or cornerarea to communicate dynamic user actions (such as a drill-down
   * or collapse) to the produce the desired results in a database.
   * Every action is accompanied by the identity of the component that
   * originated the request.
   * @return the TableControllerActions instance for this Table (if any). This API
   * in this class is guaranteed to not return a null.
   * @see TableControllerActions
   */
  public TableControllerActions getTableControllerActions () { return this; }

  //Get dummy meta data
  /**
   * Returns a new LayerMetadataMap with the following metadata properties:
   * "dimName", "dimLongName", "dimShortName", "dimCanPivot".
   * Override this method if your application has different meta data needs
   * for the providing its metadata.
   * @param layerNumber Determines which layer of metadata set to return.
   * @return A LayerMetadataMap object with the metadata properties listed above.
   * @see LayerMetadataMap
   * @see MetadataMap#getMetadata
   */
  public LayerMetadataMap getLayerMetadataMap (int layerNumber) {
    // A new map is built on each call, so callers may change the result.
    String properties[] = {
      "dimName",
      "dimLongName",
      "dimShortName",
      "dimCanPivot"
    };
    return new LayerMetadataMap (properties);
  }

  /**
   * Returns a new MetadataMap.
   * This implementation returns the
   * following metadata properties: "longName", "shortName", "drillState", "viewStyle".
   * @param fieldIndex The index of the member (field) for which to return a MetadataMap.
   * @return A MetadataMap object with the metadata properties listed above.
   * @see MetadataMap
   * @see DataComponentHandle#getMetadataProperty
   */
  public MetadataMap getMetadataMap (int fieldIndex) {
    String properties[] = {
        "longName",
        "shortName",
        "drillState",
        "viewStyle"
    };
    return new MetadataMap (properties);
  }

  /**
   * Returns a new DataMap with the following data properties:
   * "dataUnformatted", "dataFormatted", "dataRatio", "dataViewFormat",
   * "dataViewStyle", "dataGroupSort".
   * Override this method if your application has different meta data needs
   * for the providing its metadata.
   * @return a DataMap object.
   * @see DataMap
   * @see DataMap#getData
   */
  public DataMap getDataMap () {
    String properties[] = {
      "dataUnformatted",
      "dataFormatted",
      "dataRatio",
      "dataViewFormat",
      "dataViewStyle",
      "dataGroupSort"
    };
    return new DataMap (properties);
  }

  /**
   * Notifies the registered TableDataListeners that an incremental fetch
   * has been requested.
   */
  protected void fireviewIncrementalFetchRequested (IncrementalFetchEvent ife) {
    // The listener array holds pairs of (class, listener). Walking back in steps of 2 notifies the
    // most recently added listener first.
    Object[] listeners = listenerList.getListenerList();

    for (int i = listeners.length-2; i>=0; i-=2) {
      if (listeners[i]==TableDataListener.class) {
        ((TableDataListener)listeners[i+1]).viewIncrementalFetchRequested (ife);
      }
    }
  }

  /**
   * Notifies the registered TableDataListeners that an incremental fetch
   * is being requested. A listener can veto the fetch by consuming the event.
   */
  protected void fireviewIncrementalFetchRequesting (IncrementalFetchEvent ife) {
    // Listeners are called in the same reverse order as for the requested event.
    Object[] listeners = listenerList.getListenerList();

    for (int i = listeners.length-2; i>=0; i-=2) {
      if (listeners[i]==TableDataListener.class) {
        ((TableDataListener)listeners[i+1]).viewIncrementalFetchRequesting (ife);
      }
    }
  }

  public Object clone () throws CloneNotSupportedException {
    // The clone is a fresh adapter for the same table. Data sources, the data director and the
    // fetch settings are not copied, so the fetch settings start again from TableDefaultValues.
    TableModelAdapter cloneadapter = new TableModelAdapter (table);

    // Copy the set of listeners over to it
    Object[] listeners = listenerList.getListenerList();
    for (int i=2; i<listeners.length; i+=2) {
      cloneadapter.listenerList.add ((Class) listeners[i], (EventListener)listeners[i+1]);
    }

    // The member variables are not copied.
    return cloneadapter;
  }

  protected RowHeaderData rowHeaderData = null;
  protected ColHeaderData colHeaderData = null;
  protected TableData dataSource = null;        // a better name is tableDataSource
  protected Table table = null;

  /**
   * Defaults are read from TableDefaultValues once, when each adapter is created.
   */
  protected boolean m_bIncrementalFetchEnabled = TableDefaultValues.isIncrementalFetchEnabled();
  protected String m_sFetchMessage = TableDefaultValues.getFetchMessage();
  protected int m_iFetchIncrement = TableDefaultValues.getFetchIncrement();


// Methods names for input validation
  private static final String m_method_setfetchincrement = "setFetchIncrement (int r)";
  private static final String m_method_incrementalfetchgesturehappened = "incrementalFetchGestureHappened(Object source, int rowCount, int fetchIncrement)";
  private static final String m_method_setsupporteddatalayerflags = "setSupportedDataLayerFlags ()";
  private static final String m_method_setFetchMessage = "setFetchMessage";
}
