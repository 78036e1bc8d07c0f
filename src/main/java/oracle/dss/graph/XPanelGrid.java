/*
 * Exposes the X grid lines on the cube floor and right wall as a single panel-grid component with
 * two identities. Color and visibility come from PanelGrid. This class adds selection and XML
 * saving and loading, and it compares the current values against defaults kept as fields.
 */
package oracle.dss.graph;

import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public class XPanelGrid extends PanelGrid
{
  /**
   * These initializers run after super(grph) returns and before the identities are set.
   */
  protected boolean visible = GraphDefaultValues.isXPanelGridVisible();
  protected String color = GraphDefaultValues.getXPanelGridColor();

  @SuppressWarnings("unchecked")
  public XPanelGrid(Graph grph)
  {
      super(grph);

      m_identObj = ((tdg.PerspectiveBase)m_pfj).getCubeFloorGridX();
      // Selection below uses only m_identObj, and this class never reads m_identObj2.
      m_identObj2 = ((tdg.PerspectiveBase)m_pfj).getCubeRightWallGridX();
  }

  @SuppressWarnings("unchecked")
  public boolean selectObject(int x, int y)
  {
    ((tdg.Perspective)m_pfj).setSelection(m_identObj);
    if (m_identObj.equals(((tdg.Perspective)m_pfj).getSelectionID()))
       return true; 
    return false;
  }

  protected void setXML(oracle.dss.util.xml.ObjectNode node)
  {
    PropertyNode prop;
    prop = ((BaseObjectNode)node).getProperty("color");
    if (prop != null)
    {
       setColor(new java.awt.Color(hexStringToInt(((PropertyNode)prop).getValueAsString())));
    }
    prop = ((BaseObjectNode)node).getProperty("visible");
    if (prop != null)
    {
       setVisible(((PropertyNode)prop).getValueAsBoolean());
    }
 }

 protected oracle.dss.util.xml.ObjectNode getXML(boolean copyAll)
  {
    ObjectNode thisNode = new ObjectNode("XPanelGrid");
    boolean changed = false;
    // The default color is kept as a hex string, so the current color goes through toHexString and
    // the two are compared as strings, not ints.
    if(copyAll || !toHexString(getColor().getRGB()).equals(color))
    {
       ((BaseObjectNode)thisNode).addProperty("color", BaseGraphComponent.toHexString(getColor().getRGB()));
       changed = true;
    }
    if(copyAll || visible != isVisible())
    {
       ((BaseObjectNode)thisNode).addProperty("visible", ((boolean)isVisible()));
       changed = true;
    }
    // This returns null when both properties match their defaults and copyAll is false.
    return(changed ? thisNode : null);
  }
}
