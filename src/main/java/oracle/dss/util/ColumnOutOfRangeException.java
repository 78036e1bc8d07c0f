package oracle.dss.util;

/**
 * Thrown when a column index passed to a data access method is outside the valid range.
 */
public class ColumnOutOfRangeException extends DataException
{
  public ColumnOutOfRangeException()
  {
    super();
  }

  public ColumnOutOfRangeException(String message)
  {
    super(message);
  }

  /**
   * @param index the column index that was asked for
   * @param max   the number of columns available
   */
  public ColumnOutOfRangeException(int index, int max)
  {
    // With index 7 and max 5 the message reads "column 7 out of range (0..4)"; max 0 gives
    // "(0..-1)".
    super("column " + index + " out of range (0.." + (max - 1) + ")");
  }
}
