package oracle.dss.dataView;

import java.io.Serializable;

import javax.swing.event.EventListenerList;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.DataException;
import oracle.dss.util.DataMap;
import oracle.dss.util.DataSource;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.LayerMetadataMap;
import oracle.dss.util.MetadataMap;
import oracle.dss.util.QDR;
import oracle.dss.util.WaitDataAvailableEvent;

/**
 * Base of the views' models. It keeps the data source (which is also the factory of the data
 * directors the subclasses create), the current DataDirector and its DataAccess, listens to the
 * director and passes its events on to the model listeners (the view), and carries out the
 * view's drill, pivot and page gestures on the director.
 * <p>
 * When a director is set, the data, metadata and layer metadata maps the subclass asks for are
 * set on it and the subclass is asked to record what the director supports
 * (<code>setSupportedDataLayerFlags</code>); then the model listens to it, and the director's
 * first event brings the data to the view.
 */
public class ModelAdapter implements Model, DataDirectorListener, Serializable
{
  /** Model listeners, data listeners and the subclasses' own listeners. */
  protected EventListenerList listenerList = new EventListenerList();

  /** The data source, which creates the data directors. */
  protected transient DataSource dataDirectorFactory = null;

  /**
   * These fields are transient, so after deserialization they are null until set again.
   */
  protected transient DataSource m_dataSource = null;
  protected transient DataDirector m_dataDirector = null;
  protected transient DataAccess m_dataAccess = null;
  protected transient ErrorHandler m_errorHandler = null;
  /**
   * Kept as a plain Object; the model only stores it.
   */
  protected Object m_formatManager = null;
  /**
   * Drilling is on until initDefaults or setDrillingEnabled says otherwise.
   */
  protected boolean m_drillingEnabled = true;

  public ModelAdapter()
  {
  }

  /**
   * Takes the defaults shared by every view.
   */
  protected void initDefaults(DataviewDefaultValues defaults)
  {
    m_drillingEnabled = defaults.d_drillingEnabled;
  }

  //////////////////////////////////////////////////////////////////////
  // data source, director, access
  //////////////////////////////////////////////////////////////////////

  /**
   * Keeps the data source; subclasses then create the director that fits their view from
   * <code>dataDirectorFactory</code>.
   */
  public void setDataSource(DataSource dataSource)
  {
    // Both fields hold the same source; subclasses create their directors from
    // dataDirectorFactory.
    m_dataSource = dataSource;
    dataDirectorFactory = dataSource;
  }

  public DataSource getDataSource()
  {
    return m_dataSource;
  }

  /**
   * Stops listening to the old director, sets the maps on the new one, records what it
   * supports and tells the listeners that its data is available.
   */
  public void setDataDirector(DataDirector dataDirector)
  {
    // Stop listening first, so events of the old director no longer reach the view.
    if (m_dataDirector != null)
      m_dataDirector.removeDataDirectorListener(this);

    m_dataDirector = dataDirector;
    // Cleared so that the old director's access is never read through the new one; with no
    // director getDataAccess falls back to the empty access.
    m_dataAccess = null;

    if (m_dataDirector == null)
      return;

    // A failure here is reported when a handler is set, but the director is still used: flags are
    // recorded and listening starts.
    try
    {
      DataMap dataMap = getDataMap();
      if (dataMap != null)
        m_dataDirector.setDataMap(dataMap);
      // One metadata map per edge, 0 to 2; edge 2 is the page edge.
      for (int edge = 0; edge < 3; edge++)
      {
        MetadataMap metadataMap = getMetadataMap(edge);
        if (metadataMap != null)
          m_dataDirector.setMetadataMap(edge, metadataMap);
      }
      // A single layer metadata map, asked for with layer 0.
      LayerMetadataMap layerMap = getLayerMetadataMap(0);
      if (layerMap != null)
        m_dataDirector.setLayerMetadataMap(layerMap);
    }
    catch (DataException e)
    {
      if (getErrorHandler() != null)
        getErrorHandler().error(e, getClass().getName(), "setDataDirector(DataDirector dataDirector)");
    }

    // Runs after the maps are set, so the subclass checks the director as the view will use it.
    setSupportedDataLayerFlags();

    // Taken before the listener is added: the director's first event may come at once, and its
    // access must not be overwritten by this one.
    m_dataAccess = m_dataDirector.getDataAccess();
    // A director tells a new listener at once that its data is available; that event reaches
    // the view through dataAvailable.
    m_dataDirector.addDataDirectorListener(this);
  }

  public DataDirector getDataDirector()
  {
    return m_dataDirector;
  }

  public void setDataAccess(DataAccess dataAccess)
  {
    m_dataAccess = dataAccess;
  }

  /**
   * @return the DataAccess of the last data event, or the director's when none came yet
   */
  public DataAccess getDataAccess()
  {
    // Taken lazily from the director when no event has supplied an access yet.
    if (m_dataAccess == null && m_dataDirector != null)
      m_dataAccess = m_dataDirector.getDataAccess();
    // without a director the view sees empty edges
    return (m_dataAccess != null) ? m_dataAccess : EMPTY_DATA_ACCESS;
  }

  /** The data access of a model without data: three edges without layers or slices. */
  protected static final DataAccess EMPTY_DATA_ACCESS = new EmptyDataAccess();

  /**
   * Every read returns null, 0 or -1 and isFetched reports true, so a view built on it draws
   * nothing and never waits for a fetch.
   */
  protected static class EmptyDataAccess implements DataAccess, Serializable
  {
    public int getEdgeCount() { return 3; }
    public int getEdgeExtent(int edge) { return 0; }
    public int getLayerCount(int edge) { return 0; }
    public Object getLayerMetadata(int edge, int layer, String type) { return null; }
    public Object getMemberMetadata(int edge, int layer, int slice, String type) { return null; }
    public Object getMemberMetadata(int edge, int[] hPos, int memberLayer, int hIndex, String type) { return null; }
    public int getMemberStartSlice(int edge, int layer, int slice) { return 0; }
    public int getMemberStartLayer(int edge, int layer, int slice) { return 0; }
    public int getMemberExtent(int edge, int layer, int slice) { return 0; }
    public int getMemberDepth(int edge, int layer, int slice) { return 0; }
    public int[] getMemberHPos(int edge, int layer, int slice) { return null; }
    public int getMemberSiblingCount(int edge, int[] hPos, int memberLayer) { return 0; }
    public int findMember(int edge, int[] hPos, int memberLayer, String searchString, String type, int flags) { return -1; }
    public String getSliceLabel(int edge, int slice, String type) { return null; }
    public int getSliceMemberCount(int edge, int slice) { return 0; }
    public int getSliceOutlineLayer(int edge, int slice) { return 0; }
    public Object getValue(int row, int column, String type) { return null; }
    public boolean setValue(Object data, int row, int column, String type) { return false; }
    public QDR getValueQDR(int row, int column, int flags) { return null; }
    public QDR getSliceQDR(int edge, int slice, int flags) { return null; }
    public QDR getMemberQDR(int edge, int layer, int slice, int flags) { return null; }
    public QDR getLayerQDR(int edge, int layer, int flags) { return null; }
    public int[] getEdgeCurrentHPos(int edge) { return null; }
    public int getEdgeCurrentSlice(int edge) { return -1; }
    public int[] getFirstHPos(int edge) { return null; }
    public int[] getNextHPos(int edge, int[] hPos) { return null; }
    public int[] getPrevHPos(int edge, int[] hPos) { return null; }
    public boolean isFetched(int[] startSlice, int[] endSlice) { return true; }
    public void forceFetch(int[] startSlice, int[] endSlice) { }
  }

  /**
   * Records in the view which data and metadata types the director supports. Subclasses do the
   * checks; the base has none.
   */
  protected void setSupportedDataLayerFlags()
  {
  }

  /**
   * @return the data types the view reads, or null to leave the director's map
   */
  public DataMap getDataMap()
  {
    // The base asks for no maps; a null keeps the director's own map.
    return null;
  }

  /**
   * @return the member metadata types the view reads on the edge, or null
   */
  public MetadataMap getMetadataMap(int edge)
  {
    return null;
  }

  /**
   * @return the layer metadata types the view reads, or null
   */
  public LayerMetadataMap getLayerMetadataMap(int layer)
  {
    return null;
  }

  //////////////////////////////////////////////////////////////////////
  // managers and settings
  //////////////////////////////////////////////////////////////////////

  public void setFormatManager(Object formatManager)
  {
    m_formatManager = formatManager;
  }

  public Object getFormatManager()
  {
    return m_formatManager;
  }

  public void setErrorHandler(ErrorHandler eh)
  {
    m_errorHandler = eh;
  }

  public ErrorHandler getErrorHandler()
  {
    return m_errorHandler;
  }

  public void setDrillingEnabled(boolean enabled)
  {
    m_drillingEnabled = enabled;
  }

  public boolean isDrillingEnabled()
  {
    return m_drillingEnabled;
  }

  //////////////////////////////////////////////////////////////////////
  // listeners
  //////////////////////////////////////////////////////////////////////

  public void addModelListener(ModelListener l)
  {
    listenerList.add(ModelListener.class, l);
  }

  public void removeModelListener(ModelListener l)
  {
    listenerList.remove(ModelListener.class, l);
  }

  public void addDataListener(DataListener l)
  {
    listenerList.add(DataListener.class, l);
  }

  public void removeDataListener(DataListener l)
  {
    listenerList.remove(DataListener.class, l);
  }

  protected void fireModelDataAvailable(DataAvailableEvent e)
  {
    // The list holds pairs of class and listener; walking back from the last pair tells the
    // latest-added listener first.
    Object[] listeners = listenerList.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2)
    {
      if (listeners[i] == ModelListener.class)
        ((ModelListener)listeners[i + 1]).modelDataAvailable(e);
    }
  }

  protected void fireModelDataChanged(DataChangedEvent e)
  {
    Object[] listeners = listenerList.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2)
    {
      if (listeners[i] == ModelListener.class)
        ((ModelListener)listeners[i + 1]).modelDataChanged(e);
    }
  }

  protected void fireModelWaitDataAvailable(WaitDataAvailableEvent e)
  {
    Object[] listeners = listenerList.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2)
    {
      if (listeners[i] == ModelListener.class)
        ((ModelListener)listeners[i + 1]).modelWaitDataAvailable(e);
    }
  }

  //////////////////////////////////////////////////////////////////////
  // DataDirectorListener: the director's events go on to the view
  //////////////////////////////////////////////////////////////////////

  public void dataAvailable(DataAvailableEvent event)
  {
    // An event without an access keeps the previous one.
    if (event.getDataAccess() != null)
      m_dataAccess = event.getDataAccess();
    fireModelDataAvailable(event);
  }

  public void dataChanged(DataChangedEvent event)
  {
    if (event.getDataAccess() != null)
      m_dataAccess = event.getDataAccess();
    fireModelDataChanged(event);
  }

  public void waitDataAvailable(WaitDataAvailableEvent event)
  {
    // A wait event carries no access and is only passed on.
    fireModelWaitDataAvailable(event);
  }

  //////////////////////////////////////////////////////////////////////
  // gestures
  //////////////////////////////////////////////////////////////////////

  public Model getControllerActions()
  {
    // The model carries out the gestures itself.
    return this;
  }

  public boolean canDrill(Object view, int edge, int layer, int slice, int flags) throws DataException
  {
    // With no director or drilling off, the director is never asked.
    if (m_dataDirector == null || !isDrillingEnabled())
      return false;
    return m_dataDirector.drillOK(edge, layer, slice, flags);
  }

  public boolean drillGestureHappened(Object view, int edge, int layer, int slice, int flags) throws DataException
  {
    // Drilling goes through canDrill, so drillOK is always checked before drill.
    if (!canDrill(view, edge, layer, slice, flags))
      return false;
    return m_dataDirector.drill(edge, layer, slice, flags);
  }

  /**
   * A pivot within one edge is a reorder; between edges it is a pivot of the director.
   */
  public boolean canPivot(Object view, int fromEdge, int toEdge, int fromLayer, int toLayer, int flags) throws DataException
  {
    if (m_dataDirector == null)
      return false;
    return m_dataDirector.pivotCheck(fromEdge, toEdge, fromLayer, toLayer, flags);
  }

  public boolean pivotGestureHappened(Object view, int fromEdge, int toEdge, int fromLayer, int toLayer, int flags) throws DataException
  {
    if (m_dataDirector == null)
      return false;
    // Within one edge the layer is reordered and toEdge is not passed on.
    if (fromEdge == toEdge)
      return m_dataDirector.reorder(fromEdge, fromLayer, toLayer, flags);
    return m_dataDirector.pivot(fromEdge, toEdge, fromLayer, toLayer, flags);
  }

  public boolean pageChangeHappened(Object view, int[] hPos, int changedLayer) throws DataException
  {
    // A missing position is refused rather than passed to the director.
    if (m_dataDirector == null || hPos == null)
      return false;
    // A negative changedLayer means all layers; for hPos of length 3 that gives maxLayer 2.
    int maxLayer = (changedLayer < 0) ? hPos.length - 1 : changedLayer;
    return m_dataDirector.changeEdgeCurrentHPos(2, hPos, maxLayer);
  }
}
