package oracle.dss.table;

/**
 * A cell of the column header of a Table: the layer is the column, the slice
 * the row.
 */
public class ColHeaderCell extends TableHeaderCell
{
  /**
   * @param table the table the header cell belongs to
   * @param id the column of the cell
   */
  public ColHeaderCell(Table table, int id)
  {
    // For a column header, the column id is the cell's layer.
    super(table, id);
  }

  /**
   * @return the edge of the column header, 0
   */
  protected int getEdge()
  {
    return 0;
  }
}
