package oracle.dss.graph;

/**
 * What the graph reports when the data has too few rows or columns for the graph type.
 */
public class NotEnoughData
{
  public NotEnoughData()
  {
  }

  /** 1 too few columns, 2 too few rows, 3 both; -1 when neither count is short. */
  public int insufficientDataCondition;
  /**
   * Each actual count is paired with the required count for the same edge.
   */
  public int actualColumnCount;
  public int requiredColumnCount;
  public int actualRowCount;
  public int requiredRowCount;
}
