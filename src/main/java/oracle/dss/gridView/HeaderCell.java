package oracle.dss.gridView;

import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeComponentInfo;

/**
 * A cell of a grid view header: the member that starts at a layer and a slice
 * of an edge, spanning a number of layers (the depth) and slices (the extent).
 */
public abstract class HeaderCell
{
  /**
   * @param view the grid view the header belongs to
   * @param layer the layer at which the cell starts
   * @param depth the number of layers the cell spans
   * @param slice the slice at which the cell starts
   * @param extent the number of slices the cell spans
   */
  public HeaderCell(GridView view, int layer, int depth, int slice, int extent)
  {
    m_gridView = view;
    m_layer = layer;
    m_depth = depth;
    m_slice = slice;
    m_extent = extent;
  }

  /**
   * @return the label of the cell
   */
  public abstract Object getData();

  /**
   * @return the edge of the cell: 0 for columns, 1 for rows
   */
  protected abstract int getEdge();

  /** The label, which is the text the header's painters show. */
  public String toString()
  {
    // Never returns null: a cell without a label gives an empty string.
    Object data = getData();
    return (data == null) ? "" : data.toString();
  }

  /**
   * @return the drill state of the member: 0 not drillable, 1 drillable,
   * 2 drilled (collapsible); 0 when the data source gives none
   */
  public int getDrillState()
  {
    // Without a view or model there is no data access, so the member counts as not drillable.
    if (m_gridView == null || m_gridView.getGridViewModel() == null)
      return 0;

    try
    {
      DataAccess dataAccess = m_gridView.getGridViewModel().getDataAccess();
      if (dataAccess == null)
        return 0;
      // Looked up by the starting layer and slice, so a cell spanning several slices reports the
      // state of its first slice.
      Object state = dataAccess.getMemberMetadata(getEdge(), m_layer, m_slice, "drillState");
      // Any value that is not a Number gives 0 below.
      if (state instanceof Number)
        return ((Number)state).intValue();
    }
    catch (Exception e)
    {
      // no drill state for this member
    }
    return 0;
  }

  protected transient GridView m_gridView = null;
  protected int m_layer;
  protected int m_depth;
  protected int m_slice;
  protected int m_extent;

  /**
   * key used to look the label up in the model's metadata cache
   */
  protected transient EdgeComponentInfo info = new EdgeComponentInfo(0, 0, 0);
}
