package oracle.dss.gridView;

import oracle.dss.util.Range;

/**
 * Tells a grid view which columns to measure when it autofits row heights.
 */
public interface AutoFitColumnRangeCallback
{
  /**
   * @param firstColumn the first column on screen
   * @return the columns to measure (inclusive), or null for the view's own range
   */
  public Range startAutoFit(int firstColumn);

  /**
   * called when the view has finished measuring the range
   */
  public void endAutoFit();
}
