package oracle.dss.util;

/**
 * Thrown when a edge index passed to a data access method is outside the valid range.
 */
public class EdgeOutOfRangeException extends DataException
{
  public EdgeOutOfRangeException()
  {
    super();
  }

  public EdgeOutOfRangeException(String message)
  {
    super(message);
  }

  /**
   * @param index the edge index that was asked for
   * @param max   the number of edges available
   */
  public EdgeOutOfRangeException(int index, int max)
  {
    // Example: index 5, max 3 gives "edge 5 out of range (0..2)"; max 0 gives "(0..-1)".
    super("edge " + index + " out of range (0.." + (max - 1) + ")");
  }
}
