/*
 * Connects a ThinGridView to its data source capabilities, format and style managers, and
 * drill-out listeners. The constructor binds a ViewFormat to the view, installs rule-based format,
 * header-style and databody-style managers, then passes default values to the superclass.
 * setSupportedDataLayerFlags reads the data director's supported maps and sets one capability flag
 * on the view per type, logging each unsupported one. Drill-out gestures become events, delivered
 * to listeners registered under the GridViewDataListener class, which is resolved by name once and
 * cached in a static field.
 */
package oracle.dss.thin.beans.gridView;

import java.util.Hashtable;
import java.util.Vector;

import oracle.dss.dataView.ModelAdapter;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.gridView.DatabodyDrillOutEvent;
import oracle.dss.gridView.GridViewDataListener;
import oracle.dss.gridView.GridViewDatabodyStyleManager;
import oracle.dss.gridView.GridViewDefaultValues;
import oracle.dss.gridView.GridViewFormatManager;
import oracle.dss.gridView.GridViewHeaderStyleManager;
import oracle.dss.gridView.HeaderDrillOutEvent;
import oracle.dss.gridView.managers.GridViewDatabodyRuleStyles;
import oracle.dss.gridView.managers.GridViewHeaderRuleStyles;
import oracle.dss.gridView.managers.GridViewRuleFormatter;
import oracle.dss.thin.beans.dataView.ThinDataview;

abstract public class GridViewModelAdapter extends ModelAdapter implements GridViewModel
{
  public GridViewModelAdapter(ThinGridView view)
  {
    gridView = view;

    viewFormat = new ViewFormat();
    viewFormat.setView(gridView);

    // set up default formatters and styles
    setGridViewFormatManager(new GridViewRuleFormatter());
    setGridViewHeaderStyleManager(new GridViewHeaderRuleStyles());
    setGridViewDatabodyStyleManager(new GridViewDatabodyRuleStyles());
    // Because initDefaults is called from this constructor, a subclass override runs before that
    // subclass's own field initializers.
    initDefaults(new GridViewDefaultValues());
  }

  /**
   * Only delegates to ModelAdapter, so overriding it is how a subclass changes the default values.
   */
  protected void initDefaults(GridViewDefaultValues defaults ) {
  	// inhert from ModelAdapter
    super.initDefaults( defaults );
  }

  /**
   * Sets various 'supported' flags based on the supported DataLayer types.
   */
  protected void setSupportedDataLayerFlags()
  {
    boolean value;
    final String m_method = "setSupportedDataLayerFlags ()";

    // Each map lists the type names the data source can deliver; a null map is logged here and
    // then treated as supporting nothing.
    Vector dmap = getDataDirector().getSupportedDataMap();
    Vector mmap = getDataDirector().getSupportedMetadataMap();
    Vector lmap = getDataDirector().getSupportedLayerMetadataMap();

    if (dmap == null)
      ((ThinDataview) gridView).getErrorHandler().log("Current DataSource has a null DataMap", getClass().getName(), m_method);

    if (mmap == null)
      ((ThinDataview) gridView).getErrorHandler().log("Current DataSource has a null MetadataMap", getClass().getName(), m_method);

    if (lmap == null)
      ((ThinDataview) gridView).getErrorHandler().log("Current DataSource has a null LayerMetadataMap", getClass().getName(), m_method);

    // Every flag follows this pattern: true only when the map exists and contains the name, and
    // each false result is logged as unsupported, including when the map itself is null.
    value = dmap != null ? dmap.contains("dataUnformatted") : false;
    gridView.setDataUnformattedSupported(value);
    if (!value)
      ((ThinDataview) gridView).getErrorHandler().log("Current DataSource does not support requested type: DataMap.DATA_UNFORMATTED", getClass().getName(), m_method);

    value = dmap != null ? dmap.contains("dataFormatted") : false;
    gridView.setDataFormattedSupported(value);
    if (!value)
      ((ThinDataview) gridView).getErrorHandler().log("Current DataSource does not support requested type: DataMap.DATA_FORMATTED", getClass().getName(), m_method);

    value = dmap != null ? dmap.contains("dataRatio") : false;
    gridView.setDataRatioSupported(value);
    if (!value)
      ((ThinDataview) gridView).getErrorHandler().log("Current DataSource does not support requested type: DataMap.DATA_RATIO", getClass().getName(), m_method);

    value = dmap != null ? dmap.contains("dataViewFormat") : false;
    gridView.setDataViewFormatSupported(value);
    if (!value)
      ((ThinDataview) gridView).getErrorHandler().log("Current DataSource does not support requested type: DataMap.DATA_VIEWFORMAT", getClass().getName(), m_method);

    value = dmap != null ? dmap.contains("dataViewStyle") : false;
    gridView.setDataViewStyleSupported(value);
    if (!value)
      ((ThinDataview) gridView).getErrorHandler().log("Current DataSource does not support requested type: DataMap.DATA_VIEWSTYLE", getClass().getName(), m_method);

    value = mmap != null ? mmap.contains("longName") : false;
    gridView.setMetadataLongLabelSupported(value);
    if (!value)
      ((ThinDataview) gridView).getErrorHandler().log("Current DataSource does not support requested type: MetadataMap.METADATA_LONGLABEL", getClass().getName(), m_method);

    // Unlike its neighbours, this falls back to the previous value when mmap is null; that value
    // comes from the longName check above, which is false when mmap is null, so the result is
    // still false.
    value = mmap != null ? mmap.contains("drillState") : value;
    gridView.setMetadataDrillSupported(value);
    if (!value)
      ((ThinDataview) gridView).getErrorHandler().log("Current DataSource does not support requested type: MetadataMap.METADATA_DRILLSTATE", getClass().getName(), m_method);

    value = mmap != null ? mmap.contains("shortName") : false;
    gridView.setMetadataShortLabelSupported(value);
    if (!value)
      ((ThinDataview) gridView).getErrorHandler().log("Current DataSource does not support requested type: MetadataMap.METADATA_SHORTLABEL", getClass().getName(), m_method);

    // Layer-level labels are looked up in the layer metadata map, not in the metadata map.
    value = lmap != null ? lmap.contains("dimShortName") : false;
    gridView.setLayerMetaShortLabelSupported(value);
    if (!value)
      ((ThinDataview) gridView).getErrorHandler().log("Current DataSource does not support requested type: LayerMetadata.LAYER_METADATA_SHORTLABEL", getClass().getName(), m_method);

    value = lmap != null ? lmap.contains("dimLongName") : false;
    gridView.setLayerMetaLongLabelSupported(value);
    if (!value)
      ((ThinDataview) gridView).getErrorHandler().log("Current DataSource does not support requested type: LayerMetadata.LAYER_METADATA_LONGLABEL", getClass().getName(), m_method);

    value = mmap != null ? mmap.contains("viewStyle") : false;
    gridView.setMetadataViewStyleSupported(value);
    if (!value)
      ((ThinDataview) gridView).getErrorHandler().log("Current DataSource does not support requested type: MetadataMap.METADATA_VIEWSTYLE", getClass().getName(), m_method);
  }

  public GridViewFormatManager getGridViewFormatManager()
  {
    // The format manager is held by the superclass, so this casts whatever was set there, and it
    // succeeds only if that manager is a GridViewFormatManager.
    return (GridViewFormatManager) getFormatManager();
  }


  public void setGridViewFormatManager(GridViewFormatManager gridViewFormatManager)
  {
    setFormatManager(gridViewFormatManager);
  }


  public ViewFormat getViewFormat()
  {
    return viewFormat;
  }


  /**
   * Stores the result of clone() rather than the argument and binds it to this grid view; a null
   * argument throws NullPointerException.
   */
  public void setViewFormat(ViewFormat viewFormat)
  {
    this.viewFormat = (ViewFormat) viewFormat.clone();
    this.viewFormat.setView(gridView);
  }


  public GridViewHeaderStyleManager getGridViewHeaderStyleManager()
  {
    return gridViewHeaderStyleManager;
  }


  public void setGridViewHeaderStyleManager(GridViewHeaderStyleManager gridViewHeaderStyleManager)
  {
    this.gridViewHeaderStyleManager = gridViewHeaderStyleManager;
  }


  public GridViewDatabodyStyleManager getGridViewDatabodyStyleManager()
  {
    return gridViewDatabodyStyleManager;
  }


  public void setGridViewDatabodyStyleManager(GridViewDatabodyStyleManager gridViewDatabodyStyleManager)
  {
    this.gridViewDatabodyStyleManager = gridViewDatabodyStyleManager;
  }


  public Hashtable getMetadataCache()
  {
    return metadataCache;
  }


  /**
   * The null check covers the case described at the field, where no table exists.
   */
  public void clearMetadataCache()
  {
    if (metadataCache != null)
      metadataCache.clear();
  }


  /**
   * Registers the listener twice, in the superclass data-listener list and in listenerList under
   * the GridViewDataListener class, because the drill-out fire methods scan only listenerList.
   */
  public void addGridViewDataListener(GridViewDataListener listener)
  {
    addDataListener(listener);
    // The class is resolved on first use and stored in the static field, so later calls reuse it.
    listenerList.add(gridViewDataListenerClass == null ? (gridViewDataListenerClass = classForName("oracle.dss.gridView.GridViewDataListener")) : gridViewDataListenerClass, listener);
  }


  public void removeGridViewDataListener(GridViewDataListener listener)
  {
    // Mirrors addGridViewDataListener so that the listener leaves both lists.
    removeDataListener(listener);
    listenerList.remove(gridViewDataListenerClass == null ? (gridViewDataListenerClass = classForName("oracle.dss.gridView.GridViewDataListener")) : gridViewDataListenerClass, listener);
  }


  public void databodyDrillOutGestureHappened(Object drillInObject, int col, int row)
  {
    // The drill object, column and row, plus the level for headers, are wrapped in an event and
    // sent to each matching listener.
    DatabodyDrillOutEvent e = new DatabodyDrillOutEvent(drillInObject, col, row);
    fireDatabodyDrillOut(e);
  }


  public void headerDrillOutGestureHappened(Object drillInObject, int col, int row, int level)
  {
    HeaderDrillOutEvent e = new HeaderDrillOutEvent(drillInObject, col, row, level);
    fireHeaderDrillOut(e);
  }


  /**
   * listenerList holds pairs of class then listener, so the loop steps by two from the last pair,
   * and only pairs registered under GridViewDataListener are called; with three pairs the array
   * has six entries and i goes 4, 2, 0.
   */
  protected void fireHeaderDrillOut(HeaderDrillOutEvent event)
  {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i>=0; i-=2)
      if (listeners[i]==(gridViewDataListenerClass == null ? (gridViewDataListenerClass = classForName("oracle.dss.gridView.GridViewDataListener")) : gridViewDataListenerClass))
	((GridViewDataListener)listeners[i+1]).viewHeaderDrillOut(event);
  }


  /**
   * Same scan as fireHeaderDrillOut, but it calls viewDatabodyDrillOut.
   */
  protected void fireDatabodyDrillOut(DatabodyDrillOutEvent event)
  {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length-2; i>=0; i-=2)
      if (listeners[i]==(gridViewDataListenerClass == null ? (gridViewDataListenerClass = classForName("oracle.dss.gridView.GridViewDataListener")) : gridViewDataListenerClass))
	((GridViewDataListener)listeners[i+1]).viewDatabodyDrillOut(event);
  }


  protected ThinGridView gridView = null;
  protected GridViewFormatManager gridViewFormatManager = null;
  protected GridViewHeaderStyleManager gridViewHeaderStyleManager = null;
  protected GridViewDatabodyStyleManager gridViewDatabodyStyleManager = null;
  protected ViewFormat viewFormat = null;
  /**
   * Being transient, the table is not serialized and is null after deserialization, so
   * getMetadataCache may then return null.
   */
  private transient Hashtable metadataCache = new Hashtable();
  private final static String m_method_setsupporteddatalayerflags = "setSupportedDataLayerFlags ()";
  /**
   * Static, so one resolved class is shared by all adapters; it stays null until a listener method
   * first needs it.
   */
  static Class gridViewDataListenerClass;

  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked error, so the callers need no
   * try block; the message is taken from the original exception.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }


}
