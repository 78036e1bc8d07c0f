package oracle.dss.util;

/**
 * Thrown when a series index passed to a data access method is outside the valid range.
 */
public class SeriesOutOfRangeException extends DataException
{
  public SeriesOutOfRangeException()
  {
    super();
  }

  public SeriesOutOfRangeException(String message)
  {
    super(message);
  }

  /**
   * @param index the series index that was asked for
   * @param max   the number of seriess available
   */
  public SeriesOutOfRangeException(int index, int max)
  {
    // Example: index 4, max 2 gives "series 4 out of range (0..1)"; max 0 gives "(0..-1)".
    super("series " + index + " out of range (0.." + (max - 1) + ")");
  }
}
