package oracle.dss.gridView;

import oracle.dss.util.Range;

/**
 * Tells a grid view which rows to measure when it autofits column widths.
 */
public interface AutoFitRowRangeCallback
{
  /**
   * @param firstRow the first row on screen
   * @return the rows to measure (inclusive), or null for the view's own range
   */
  public Range startAutoFit(int firstRow);

  /**
   * called when the view has finished measuring the range
   */
  public void endAutoFit();
}
