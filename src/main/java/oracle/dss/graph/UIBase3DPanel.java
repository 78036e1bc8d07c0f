package oracle.dss.graph;

/**
 * Represents properties attributes of Base 3D Panel.
 */
public interface UIBase3DPanel extends UIBaseFrame
{
  /**
  * Returns the state of the 3D World frame displays panel properties.
  * @see UIRight3DWall
  * @see UITop3DWall
  * @see UILeft3DWall
  */
  public boolean isSharePanelProperties();


  /**
  * Sets the state of the 3D World frame displays panel properties
  * If the value of this property is <code>true</code> the panel
  * assigned border,fill,margin,insets and visible properties are used.
  * @see UIRight3DWall
  * @see UITop3DWall
  * @see UILeft3DWall
   * @deprecated
  */
  public void setSharePanelProperties(boolean bSharePanelProperties);
}
