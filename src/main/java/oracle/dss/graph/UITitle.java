package oracle.dss.graph;

import oracle.dss.dataView.Titles;

/**
 * UIClass to control controls title properties like text, font, size, visible,
 * underlined, etc.
 */
public interface UITitle extends Titles, UIGraphFontAttribute
{
  /**
  * Returns title text rotation enum code.
  */
  public int getTextRotation();

  /**
  * Specifies whether the text is to be rotated vertically.
  * @param textRotation Angle of the rotation. Use the integer enumeration
  * <code>GraphConstants.ROT_SMART</code> to allow the Graph to select either arrangement based
  * on the available space.  Use the integer enumeration <code>GraphConstants.ROT_0</code> for 0-degree
  * rotation (text appears horizontally); use the integer enumeration
  * <code>GraphConstants.ROT_90</code> to rotate the text 90 degrees.
  * @see oracle.dss.graph.GraphConstants
  */
  public void setTextRotation(int textRotation);
       
}
