package oracle.dss.util;

/**
 * Thrown when a layer index passed to a data access method is outside the valid range.
 */
public class LayerOutOfRangeException extends DataException
{
  public LayerOutOfRangeException()
  {
    super();
  }

  public LayerOutOfRangeException(String message)
  {
    super(message);
  }

  /**
   * @param index the layer index that was asked for
   * @param max   the number of layers available
   */
  public LayerOutOfRangeException(int index, int max)
  {
    // Example: index 4, max 2 gives "layer 4 out of range (0..1)"; max 0 gives "(0..-1)".
    super("layer " + index + " out of range (0.." + (max - 1) + ")");
  }
}
