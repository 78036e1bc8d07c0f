package oracle.dss.graph;

import java.awt.Rectangle;

import oracle.dss.dataView.UITransparentFillColor;

/**
 * UIClass to control legend background visible,border,fill,transparency,
 * position and automatic placement.
 */
public interface UILegendArea extends Visible, Border, UITransparentFillColor
{
  /**
  * Sets the position of the legend.
  * @param position The desired position. Valid choices are integer constants defined by the
  * <code>GraphConstants.POS_BOTTOM</code>, <code>GraphConstants.POS_INSIDE</code>
  * or <code>GraphConstants.POS_INSIDE</code> or <code>GraphConstants.POS_LEFT</code>
  * @see GraphConstants
  */
  public void setPosition(int position);
  /**
  * Returns the position of the legend inside the graph.
  * Possible return values are integer constants defined by the
  * GraphConstants.POS_BOTTOM, GraphConstants.POS_INSIDE
  * or GraphConstants.POS_INSIDE or GraphConstants.POS_LEFT
  * @see oracle.dss.graph.GraphConstants
  */
  public int getPosition();


  /**
  * Returns the position and size of the legend as a Rectangle object.
  * The size of the Rectangle is based on the setting for the
  * automatic placcement property.
  * Returns null if the Legend is not visible.
  * @see #getAutomaticPlacement()
  */
  public Rectangle getRect();

  /**
  * Returns the state of automatic placement of the legend.
  * To get the actual position and size of the rectangle, set automatic placement
  * of the legend to be true, then call getRect.
  * @see oracle.dss.graph.GraphConstants
  */
  public int getAutomaticPlacement();


  /**
  * Sets the state of automatic placement.  By default, this property is true.
  * If the property is set to true, the plot calculates the position and size of the legend for best fit.
  * If the property is false, the plot does not calculate the size; the size that the plot
  * offers is the size of the legend (making the plot smaller).  The Graph makes sure the legend
  * is the exact size of the space provided. Thus If you change the size (e.g. height and width)
  * of the legend, you also have to change the position.
  * @param automaticPlacement If true, the plot calculates the position and size of the
  * legend.
  * @see #getAutomaticPlacement()
  */
  public void setAutomaticPlacement(int automaticPlacement);
}
