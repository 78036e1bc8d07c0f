package oracle.dss.util;

/**
 * Read (and write) access to the data a DataDirector has laid out on edges.
 * <p>
 * Edges: 0 is the column edge, 1 the row edge, 2 the page edge. Each edge has layers
 * (the dimensions placed on it, outermost first) and slices (the tuples along it). A member
 * starts at a slice of a layer and spans a number of slices (its extent) and of layers (its
 * depth). The data body is addressed by row (a slice of edge 1) and column (a slice of edge 0).
 * Hierarchical positions (hPos) give one member index per layer of an edge; they are used
 * for the page edge, where only the current position is shown.
 * <p>
 * The type strings are the keys of DataMap, MetadataMap and LayerMetadataMap.
 */
public interface DataAccess
{
  /** QDR flag: the QDR leaves out the page edge (as the rules are made). */
  public static final int QDR_WITHOUT_PAGE = 0;
  /** QDR flag: the QDR includes the members of the current page (as a cell is matched against the rules). */
  public static final int QDR_WITH_PAGE = 1;

  /** findMember flag: the member label contains the search string (else it must be equal). */
  public static final int FIND_CONTAINS = 2;
  /** findMember flag: compare without regard to case. */
  public static final int FIND_CASE_INSENSITIVE = 128;

  /**
   * @return the number of edges (2 without page edge, 3 with)
   */
  public int getEdgeCount();

  /**
   * @return the number of slices along the edge
   */
  public int getEdgeExtent(int edge) throws EdgeOutOfRangeException;

  /**
   * @return the number of layers (dimensions) on the edge
   */
  public int getLayerCount(int edge) throws EdgeOutOfRangeException;

  /**
   * @return the layer metadata of the given type (e.g. "dimName", "dimLongName")
   */
  public Object getLayerMetadata(int edge, int layer, String type)
    throws EdgeOutOfRangeException, LayerOutOfRangeException;

  /**
   * @return the member metadata of the given type (e.g. "value", "longName", "drillState")
   *         of the member found at the slice of the layer
   */
  public Object getMemberMetadata(int edge, int layer, int slice, String type)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  /**
   * Member metadata by hierarchical position: the member with index <code>hIndex</code>
   * among the members of <code>memberLayer</code> under the outer members of <code>hPos</code>.
   */
  public Object getMemberMetadata(int edge, int[] hPos, int memberLayer, int hIndex, String type)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  /**
   * @return the first slice of the member found at the slice of the layer
   */
  public int getMemberStartSlice(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  /**
   * @return the first layer of the member found at the slice of the layer
   */
  public int getMemberStartLayer(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  /**
   * @return the number of slices the member spans
   */
  public int getMemberExtent(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  /**
   * @return the number of layers the member spans
   */
  public int getMemberDepth(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  /**
   * @return the hierarchical position (one index per layer, up to and including
   *         <code>layer</code>) of the member found at the slice of the layer
   */
  public int[] getMemberHPos(int edge, int layer, int slice)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  /**
   * @return the number of members of <code>memberLayer</code> under the outer members of
   *         <code>hPos</code>
   */
  public int getMemberSiblingCount(int edge, int[] hPos, int memberLayer)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  /**
   * Searches the members of <code>memberLayer</code> under the outer members of
   * <code>hPos</code>, from index <code>hPos[memberLayer]</code> on, for one whose metadata of
   * <code>type</code> matches <code>searchString</code> (flags FIND_...).
   * @return the index of the member found, -1 when none
   */
  public int findMember(int edge, int[] hPos, int memberLayer, String searchString, String type, int flags)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  /**
   * @return the label of the whole slice (its members' labels of the type, joined)
   */
  public String getSliceLabel(int edge, int slice, String type)
    throws EdgeOutOfRangeException, SliceOutOfRangeException;

  /**
   * @return the number of different members (layers with a member that starts there) in the slice
   */
  public int getSliceMemberCount(int edge, int slice)
    throws EdgeOutOfRangeException, SliceOutOfRangeException;

  /**
   * @return in outline mode, the layer whose member the slice shows
   */
  public int getSliceOutlineLayer(int edge, int slice)
    throws EdgeOutOfRangeException, SliceOutOfRangeException;

  /**
   * @return the data of the given type (e.g. "dataUnformatted") of a data body cell
   */
  public Object getValue(int row, int column, String type)
    throws RowOutOfRangeException, ColumnOutOfRangeException;

  /**
   * Changes the data of a data body cell.
   * @return true when the value was taken
   */
  public boolean setValue(Object data, int row, int column, String type)
    throws RowOutOfRangeException, ColumnOutOfRangeException;

  /**
   * @return the QDR of a data body cell (flags QDR_...)
   */
  public QDR getValueQDR(int row, int column, int flags)
    throws RowOutOfRangeException, ColumnOutOfRangeException;

  /**
   * @return the QDR of a slice: the members of all its layers
   */
  public QDR getSliceQDR(int edge, int slice, int flags)
    throws EdgeOutOfRangeException, SliceOutOfRangeException;

  /**
   * @return the QDR of a member: the member and its outer members
   */
  public QDR getMemberQDR(int edge, int layer, int slice, int flags)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

  /**
   * @return the QDR of a layer: its dimension (and the page members)
   */
  public QDR getLayerQDR(int edge, int layer, int flags)
    throws EdgeOutOfRangeException, LayerOutOfRangeException;

  /**
   * @return the current hierarchical position of the edge (the page shown)
   */
  public int[] getEdgeCurrentHPos(int edge) throws EdgeOutOfRangeException;

  /**
   * @return the current slice of the edge (the page shown)
   */
  public int getEdgeCurrentSlice(int edge) throws EdgeOutOfRangeException;

  /**
   * @return the first hierarchical position of the edge
   */
  public int[] getFirstHPos(int edge) throws EdgeOutOfRangeException;

  /**
   * @return the hierarchical position after <code>hPos</code>, or null at the last
   */
  public int[] getNextHPos(int edge, int[] hPos) throws EdgeOutOfRangeException;

  /**
   * @return the hierarchical position before <code>hPos</code>, or null at the first
   */
  public int[] getPrevHPos(int edge, int[] hPos) throws EdgeOutOfRangeException;

  /**
   * @param startSlice the first slice of each edge (index = edge)
   * @param endSlice   the last slice of each edge, inclusive
   * @return true when the block is in memory
   */
  public boolean isFetched(int[] startSlice, int[] endSlice) throws DataException;

  /**
   * Fetches the block of slices (see isFetched) now.
   */
  public void forceFetch(int[] startSlice, int[] endSlice) throws DataException;
}
