package oracle.dss.dataView;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataException;
import oracle.dss.util.DataSource;
import oracle.dss.util.ErrorHandler;

/**
 * The data side of a view: the data source, the DataDirector that lays its data out and the
 * DataAccess that reads it. The model tells its ModelListeners (the view) when data is available
 * or changed, and carries out the view's gestures (drill, pivot, page change) on the director.
 */
public interface Model
{
  /**
   * The data source is also the factory the data directors are created from.
   */
  public void setDataSource(DataSource dataSource);

  public DataSource getDataSource();

  /**
   * Replaces the director the model listens to; the view gets the director's data through its
   * events.
   */
  public void setDataDirector(DataDirector dataDirector);

  public DataDirector getDataDirector();

  /**
   * The access is what views and rollover managers read cells and members through.
   */
  public void setDataAccess(DataAccess dataAccess);

  public DataAccess getDataAccess();

  /**
   * Model listeners get the data available, changed and wait events passed on from the director.
   */
  public void addModelListener(ModelListener l);

  public void removeModelListener(ModelListener l);

  public void addDataListener(DataListener l);

  public void removeDataListener(DataListener l);

  /**
   * Receives the errors of the model's calls on its director.
   */
  public void setErrorHandler(ErrorHandler eh);

  public ErrorHandler getErrorHandler();

  /**
   * When off, drill gestures are refused before the director is asked.
   */
  public void setDrillingEnabled(boolean enabled);

  public boolean isDrillingEnabled();

  /**
   * @return the object that carries out the view's gestures (the model itself)
   */
  public Model getControllerActions();

  /**
   * @return true if the member at (edge, layer, slice) can be drilled with the flag
   */
  public boolean canDrill(Object view, int edge, int layer, int slice, int flags) throws DataException;

  /**
   * Drills the member at (edge, layer, slice).
   * @return true if the data was drilled
   */
  public boolean drillGestureHappened(Object view, int edge, int layer, int slice, int flags) throws DataException;

  /**
   * @return true if the layer can be moved as asked
   */
  public boolean canPivot(Object view, int fromEdge, int toEdge, int fromLayer, int toLayer, int flags) throws DataException;

  /**
   * Moves a layer (or swaps it) from one edge to another.
   * @return true if the layout changed
   */
  public boolean pivotGestureHappened(Object view, int fromEdge, int toEdge, int fromLayer, int toLayer, int flags) throws DataException;

  /**
   * Shows another page: the page-edge members of <code>hPos</code> up to layer
   * <code>changedLayer</code> (all layers when it is -1).
   * @return true if the page changed
   */
  public boolean pageChangeHappened(Object view, int[] hPos, int changedLayer) throws DataException;
}
