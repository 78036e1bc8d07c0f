package oracle.dss.util;

/**
 * Lays the data of a DataSource out on edges and changes that layout at a view's request
 * (pivot, reorder, drill, page, outline). Listeners hear about the results through
 * DataAvailableEvent and DataChangedEvent, whose DataAccess reads the data.
 * <p>
 * Edges: 0 columns, 1 rows, 2 page.
 */
public interface DataDirector
{
  /** Pivot/reorder flag: the two layers change places. */
  /** Pivot flag: all the layers of the two edges change places (the layers are -1). */
  public static final int PIVOT_SWAP_EDGES = 0;
  /**
   * The flags run 0 to 4. Pivot takes all five; reorder takes only PIVOT_SWAP, PIVOT_MOVE_BEFORE
   * and PIVOT_MOVE_AFTER. With PIVOT_SWAP_EDGES both layers are -1; PIVOT_MOVE_TO needs a target
   * edge without layers.
   */
  public static final int PIVOT_SWAP = 1;
  /** Pivot/reorder flag: the layer moves before the target layer. */
  public static final int PIVOT_MOVE_BEFORE = 2;
  /** Pivot/reorder flag: the layer moves after the target layer. */
  public static final int PIVOT_MOVE_AFTER = 3;
  /** Pivot flag: the layer moves to a target edge that has no layers. */
  public static final int PIVOT_MOVE_TO = 4;

  /** Drill flag: drill down or collapse, as the member's drill state says. */
  public static final int DRILL_DEFAULT = 0;
  /** Drill flag: show the member's children. */
  public static final int DRILL_DOWN = 1;
  /** Drill flag: hide the member's children (collapse). */
  public static final int DRILL_UP = 2;

  /** Drill state (MetadataMap.METADATA_DRILLSTATE): the member has no children. */
  public static final int DRILLSTATE_NOT_DRILLABLE = 0;
  /** Drill state: the member has hidden children and can be drilled down. */
  public static final int DRILLSTATE_DRILLABLE = 1;
  /** Drill state: the member's children are shown; it can be collapsed. */
  public static final int DRILLSTATE_IS_DRILLED = 2;

  /**
   * The listener hears of new data (dataAvailable), changes (dataChanged) and arriving WaitData
   * (waitDataAvailable). A PENDING dataAvailable starts a change, and views stop repainting until
   * an event of another type arrives.
   */
  public void addDataDirectorListener(DataDirectorListener listener);

  /**
   * Removes the listener object that was added.
   */
  public void removeDataDirectorListener(DataDirectorListener listener);

  /**
   * @return the DataAccess of the current layout
   */
  public DataAccess getDataAccess();

  /**
   * @return the data types this director can return
   */
  public DataMap getSupportedDataMap();

  /**
   * @return the member metadata types this director can return
   */
  public MetadataMap getSupportedMetadataMap();

  /**
   * @return the layer metadata types this director can return
   */
  public LayerMetadataMap getSupportedLayerMetadataMap();

  /**
   * Sets the data types the view will read.
   */
  public void setDataMap(DataMap map) throws TypeNotSupportedException;

  /**
   * Sets the member metadata types the view will read on the edge.
   */
  public void setMetadataMap(int edge, MetadataMap map) throws TypeNotSupportedException;

  /**
   * Sets the layer metadata types the view will read.
   */
  public void setLayerMetadataMap(LayerMetadataMap map) throws TypeNotSupportedException;

  /**
   * @return true when the row edge is laid out as an outline (one member per slice)
   */
  public boolean isOutline();

  /**
   * In outline mode each row slice shows one member, and getSliceOutlineLayer tells which layer.
   * The method returns nothing, so a refusal can only come as the exception.
   */
  public void setOutline(boolean outline) throws DataDirectorException;

  /**
   * Moves a layer from one edge to another (or within an edge).
   * @param flags PIVOT_SWAP_EDGES, PIVOT_SWAP, PIVOT_MOVE_BEFORE, PIVOT_MOVE_AFTER or PIVOT_MOVE_TO
   */
  public boolean pivot(int fromEdge, int toEdge, int fromLayer, int toLayer, int flags)
    throws DataDirectorException, EdgeOutOfRangeException, LayerOutOfRangeException;

  /**
   * @return true when the pivot is allowed
   */
  public boolean pivotCheck(int fromEdge, int toEdge, int fromLayer, int toLayer, int flags)
    throws DataDirectorException, EdgeOutOfRangeException, LayerOutOfRangeException;

  /**
   * Moves a slice (member) among its siblings within an edge; in relational data, a column.
   * @param flags PIVOT_SWAP, PIVOT_MOVE_BEFORE or PIVOT_MOVE_AFTER
   */
  public boolean reorder(int edge, int fromLayer, int toLayer, int flags)
    throws DataDirectorException, EdgeOutOfRangeException, LayerOutOfRangeException;

  /**
   * Exchanges all layers of two edges.
   */
  public boolean swap(int fromEdge, int toEdge)
    throws DataDirectorException, EdgeOutOfRangeException;

  /**
   * Drills the member at the slice of the layer.
   * @param flags DRILL_DEFAULT, DRILL_DOWN or DRILL_UP
   */
  public boolean drill(int edge, int layer, int slice, int flags)
    throws DataDirectorException, EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  /**
   * @return true when the drill is allowed
   */
  public boolean drillOK(int edge, int layer, int slice, int flags)
    throws DataDirectorException, EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  /**
   * Shows another position of the edge (the page edge): the members of <code>hPos</code>
   * up to and including layer <code>maxLayerSpecified</code>.
   */
  public boolean changeEdgeCurrentHPos(int edge, int[] hPos, int maxLayerSpecified)
    throws DataDirectorException, EdgeOutOfRangeException;

  /**
   * Shows another slice of the edge (the page edge).
   */
  public boolean changeEdgeCurrentSlice(int edge, int slice)
    throws DataDirectorException, EdgeOutOfRangeException, SliceOutOfRangeException;
}
