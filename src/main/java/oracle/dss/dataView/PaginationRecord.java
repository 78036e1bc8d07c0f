package oracle.dss.dataView;

/**
 * Where one printed page of a view lies: its bounds on the page (x, y, width, height), the
 * rows and columns of the data it shows, its page number, and for pages that start inside a
 * column the pixel range across (x1 to x2).
 */
public class PaginationRecord
{
  public int x = 0;
  public int y = 0;
  public int width = 0;
  public int height = 0;

  public int firstRow = 0;
  /**
   * -1 before firstRow 0 marks an empty row range until the page is laid out.
   */
  public int lastRow = -1;
  public int firstColumn = 0;
  /**
   * Likewise an empty column range until set.
   */
  public int lastColumn = -1;

  /** Pixel range across the view, -1 when the page starts at a column boundary. */
  public int x1 = -1;
  public int x2 = -1;

  /**
   * Shown by toString with the ranges and bounds.
   */
  public int pageNum = 0;

  /** True when the bounds must be computed again. */
  public boolean needsRecalc = true;

  public PaginationRecord()
  {
  }

  public String toString()
  {
    return "page " + pageNum + ": rows " + firstRow + "-" + lastRow + ", columns " + firstColumn + "-" + lastColumn
      + " at (" + x + "," + y + "," + width + "," + height + ")";
  }
}
