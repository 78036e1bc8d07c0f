package oracle.dss.graph;

/**
 * The pie slice labels as the graph panels see them, with the kinds of text and the rotations
 * a label can have.
 */
public interface UISliceLabel extends UIGraphFontAttribute
{
  /** The label shows the value. */
  public static final int LD_VALUE = 0;
  /** The label shows the percentage of the pie. */
  public static final int LD_PERCENT = 1;
  /** The label shows the series name. */
  public static final int LD_TEXT = 2;
  /** The label shows the series name and the percentage. */
  public static final int LD_TEXT_PERCENT = 3;

  /** No rotation. */
  public static final int TR_HORIZ = 0;
  /** Rotated 90 degrees. */
  public static final int TR_HORIZ_ROTATE_90 = 1;
  /** Rotated 270 degrees. */
  public static final int TR_HORIZ_ROTATE_270 = 2;
}
