package oracle.dss.thin.beans.gridView;

/**
 * Gives the URIs that the drill-out icons of a thin grid view link to. When a URI is null the
 * icon submits a drill-out event to the view instead (bi_headerDrill, bi_dataDrill), which the
 * view's GridViewDataListeners receive.
 */
public interface DrillOutCallback
{
  /**
   * Returns the URI of the drill-out icon of a header member.
   * @param gridView the view
   * @param edge the edge of the header (0 columns, 1 rows)
   * @param depth the layer of the member
   * @param index the slice of the member
   * @return the URI, or null for a drill-out event
   */
  public String getHeaderDrillOutURI(ThinGridView gridView, int edge, int depth, int index);

  /**
   * Returns the URI of the drill-out icon of a data cell.
   * @param gridView the view
   * @param row the row of the cell
   * @param column the column of the cell
   * @return the URI, or null for a drill-out event
   */
  public String getDataDrillOutURI(ThinGridView gridView, int row, int column);
}
