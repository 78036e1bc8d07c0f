package oracle.dss.graph;

/**
 * Interface for assigning a new value to a plot point.
 */
public interface UIAssignedValue
{
  /**
   * Retrieve the assigned value of a plot point.
   * @deprecated This property is no longer supported.
   * @return Returns the new assigned value.
   */
  public double getValue();

  /**
   * Assign a new value to a plot point.
   * @deprecated This property is no longer supported.
   * @param newValue The new assigned value for the plot point.
   */
  public void setValue(double newValue);
}
