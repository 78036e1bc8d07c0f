package oracle.dss.util;

/**
 * Thrown when a row index passed to a data access method is outside the valid range.
 */
public class RowOutOfRangeException extends DataException
{
  public RowOutOfRangeException()
  {
    super();
  }

  public RowOutOfRangeException(String message)
  {
    super(message);
  }

  /**
   * @param index the row index that was asked for
   * @param max   the number of rows available
   */
  public RowOutOfRangeException(int index, int max)
  {
    // Example: index 7, max 5 gives "row 7 out of range (0..4)"; max 0 gives "(0..-1)".
    super("row " + index + " out of range (0.." + (max - 1) + ")");
  }
}
