package oracle.dss.graph;

/**
 * Represents properties attributes of tick labels.
 */
public interface UITickLabel extends UIGraphFontAttribute
{
  /**
  * Sets how the Graph determines whether to skip tick labels. (Or force one to be shown.)  The
  * default value is TICK_LABEL_SKIP_COUNT.
  * @see #getTickLabelSkipCount
  * @param m The method to use for determining skipped tick labels.
  */
  public void setTickLabelSkipMode(int m);
  
  /**
   * Gets how the Graph determines whether to skip tick labels. (Or force one to be shown.)
   * The return value is one of either <code>TICK_LABEL_SKIP_AUTO</code> or
   * <code>TICK_LABEL_SKIP_COUNT</code>.  The default value is
   * <code>TICK_LABEL_SKIP_COUNT</code>.
   * @return the method to use for determining skipped tick labels
   */
  public int  getTickLabelSkipMode();

  /**
   * Sets the number of tick labels to skip between those that are shown.
   * @param numToSkip The number to skip. 0 means every tick label is shown; 1 means
   * every second tick label is shown, and so on.
   */
  public void setTickLabelSkipCount(int numToSkip);
    
  /**
   * Returns the number of tick labels to skip between those that are shown.
   * @return the number to skip.
   * @see #setTickLabelSkipCount
   */
  public int  getTickLabelSkipCount();

  /**
  * Sets the number of leading tick labels to skip.
  * @param numToSkip The number to skip. 0 means the first tick label is shown; 1 means
  * the first tick label is not shown, and so on.
  */
  public void setTickLabelSkipFirst(int numToSkip);
  /**
  * Returns the number of leading tick labels to skip.
  * @return the number to skip.
  * @see #setTickLabelSkipFirst
  */
  public int  getTickLabelSkipFirst();


  /**
  * Returns Text rotation enum code.
  */
  public int getTextRotation();

  /**
  * Specifies whether the text is to be rotated vertically.
  * @param textRotation Angle of the rotation. Use the integer enumeration
  * <code>GraphConstants.ROT_SMART</code> to allow the Graph to select either arrangement based
  * on the available space.  Use the integer enumeration <code>GraphConstants.ROT_0</code> for 0-degree
  *  rotation (text appears horizontally); use the integer enumeration
  * <code>GraphConstants.ROT_90</code> to rotate the text 90 degrees.
  * @see oracle.dss.graph.GraphConstants
  */
  public void setTextRotation(int textRotation);  
  
  /**
  * Determines whether the x1 labels are rotated to 90 degree
  * depending upon space and other parameters.
  * Valid values are Constants.AUTO_TRUE, Constants.AUTO_FALSE and
  * Constants.AUTO_NA (Not applicable).
  * @deprecated
  */
  public int getAutomaticRotation();

  /**
  * Determines whether the x1 labels are rotated to 90 degree
  * depending upon space and other parameters.
  * Valid values are Constants.AUTO_TRUE, Constants.AUTO_FALSE and
  * Constants.AUTO_NA (Not applicable).
  * @deprecated
  */
  public void setAutomaticRotation(int automaticRotation);
}
