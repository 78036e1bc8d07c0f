package oracle.dss.dataView;

/**
 * A part of a view that a host asks to print into an area of its own (calcPageBounds and
 * printPage of the printers): the host sets the first row and column, the printer fills in the
 * last row and column and the bounds.
 */
public class DataSubsetRecord extends PaginationRecord
{
  public DataSubsetRecord()
  {
  }

  /**
   * Only the first row and column are set here; the printer fills in the rest.
   */
  public DataSubsetRecord(int firstRow, int firstColumn)
  {
    this.firstRow = firstRow;
    this.firstColumn = firstColumn;
  }
}
