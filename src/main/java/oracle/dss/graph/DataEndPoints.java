package oracle.dss.graph;

/**
 * The smallest and largest data values an axis shows.
 */
public class DataEndPoints
{
  public DataEndPoints()
  {
  }

  /**
   * @param maximum the largest value
   * @param minimum the smallest value
   */
  public DataEndPoints(double maximum, double minimum)
  {
    // The constructor takes the maximum first, but the fields list the minimum first, so keep the
    // argument order when calling it.
    this.minimum = minimum;
    this.maximum = maximum;
  }

  public double minimum;
  public double maximum;
}
