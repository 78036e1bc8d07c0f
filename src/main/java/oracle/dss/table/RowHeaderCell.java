package oracle.dss.table;

import oracle.bali.ewt.model.ArrayOneDModel;

/**
 * For a row header cell, the slice is the column, the layer is the row, the extent is the column
 * count and the depth is the row count.
 */
public class RowHeaderCell extends TableHeaderCell {

  /**
   * This constructor creates a new Header Cell with
   * the specified id, and table.
   * @param table The table with which the Header Cell is associated.
   * @param id The unique ID for the Header Cell.
   */
  public RowHeaderCell(Table table, int id) {
    super(table, id);
  }

  /**
   * This function returns the U-coordinate of
   * the row header.
   * @return The U-coordinate of the row header.
   */
  public int getColumn() {
    return m_slice;
  }

  /**
   * This function returns the V-coordinate of the row header.
   * @return The V-coordinate of the row header.
   */
  public int getRow() {
    return m_layer;
  }

  /**
   * This function returns the horizontal extent.
   */
  public int getColumnCount() {
    return m_extent;
  }

  /**
    * This function returns the vertical extent.
   */
  public int getRowCount() {
    return m_depth;
  }

  /*
   * The incremental fetch row has no header data, so null is returned for it;
   * otherwise the data for the cell is returned.
   */
  public Object getData() {
    // Runs before the fetch row test, so the edge depth is set for the fetch row too.
    info.setEdgeDepth(getEdge(), m_layer);      
    Object obj = null;
    // The limit here comes from the row data source's item count. With 20 items, layers 19 and up
    // return null.
    if ( m_table.isIncrementalFetchEnabled() && m_table.getTable().isIncrementalFetchRowVisible() && m_layer >= ((ArrayOneDModel) m_model.getRowDataSource()).getItemCount()-1 ) {
      obj = null;
    } else
      obj = super.getData();
    return obj;
  }

  /**
   * Return the edge associated with this cell header.
   */
  protected int getEdge() {
    return 1;
  }
}
