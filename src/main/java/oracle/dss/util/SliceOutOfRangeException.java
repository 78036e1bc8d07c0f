package oracle.dss.util;

/**
 * Thrown when a slice index passed to a data access method is outside the valid range.
 */
public class SliceOutOfRangeException extends DataException
{
  public SliceOutOfRangeException()
  {
    super();
  }

  public SliceOutOfRangeException(String message)
  {
    super(message);
  }

  /**
   * @param index the slice index that was asked for
   * @param max   the number of slices available
   */
  public SliceOutOfRangeException(int index, int max)
  {
    // Example: index 9, max 6 gives "slice 9 out of range (0..5)"; max 0 gives "(0..-1)".
    super("slice " + index + " out of range (0.." + (max - 1) + ")");
  }
}
