/*
 * Holds the right wall of a 3D graph cube, storing its fill and border styling and moving it to
 * and from XML. The constructor links the wall, floor and left-wall cube faces from the
 * perspective engine and loads baseline values from GraphDefaultValues. setXML applies whichever
 * properties the node contains. getXML writes only the values that differ from those baselines,
 * unless force is set.
 */
package oracle.dss.graph;

import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.PerspectiveBase;

public class ThreeDRightWall extends Base3DPanel
{
	public ThreeDRightWall(Graph graph)
	{
		super(graph);

		// The inherited m_pfj is cast to PerspectiveBase, so a PFJ of any other type throws
		// ClassCastException here.
		m_identObj = ((PerspectiveBase)m_pfj).getCubeRightWall();
		m_identObj2 = ((PerspectiveBase)m_pfj).getCubeFloor();
		m_identObj3 = ((PerspectiveBase)m_pfj).getCubeLeftWall();


		// These lines run after the field initializers, so the GraphDefaultValues results replace
		// the literals below as getXML's baseline.
		fillColor = GraphDefaultValues.get3DRightWallFillColor();
		borderColor = GraphDefaultValues.get3DRightWallBorderColor();
		borderTransparent = GraphDefaultValues.get3DRightWallBorderTransparent();
		fillTransparent = GraphDefaultValues.get3DRightWallFillTransparent();
		sharePanelProperty = GraphDefaultValues.get3DRightWallSharePanelProperty();
	}

  protected void setXML(ObjectNode xmlObjectNode)
  {
		ContainerNode cn = xmlObjectNode.getContainer("SFX");
		if ( cn != null ) getSFX().setXML(cn);

		PropertyNode prop = ((BaseObjectNode)xmlObjectNode).getProperty("fillColor");
		// The Color(int) constructor ignores the top alpha byte, so only the RGB part of the
		// stored hex value takes effect.
		if ( prop != null )  setFillColor( new java.awt.Color(BaseGraphComponent.hexStringToInt(prop.getValueAsString())) );

		prop = ((BaseObjectNode)xmlObjectNode).getProperty("borderColor");
		if ( prop != null )  setBorderColor( new java.awt.Color(BaseGraphComponent.hexStringToInt(prop.getValueAsString())) );

		prop = ((BaseObjectNode)xmlObjectNode).getProperty("borderTransparent");
		if ( prop != null )  setBorderTransparent( prop.getValueAsBoolean() );

		prop = ((BaseObjectNode)xmlObjectNode).getProperty("fillTransparent");
		if ( prop != null )  setFillTransparent( prop.getValueAsBoolean() );
  }
 
  protected ObjectNode getXML(boolean force)
  {
    ObjectNode objectnode = new ObjectNode("ThreeDRightWall");
    boolean objectWrite = false;

		// The fill color is written only when forced or when panel properties are not shared. It
		// is compared as a hex string against the fillColor baseline.
		if ( force || !isSharePanelProperties() )
		{
	    if ( !BaseGraphComponent.toHexString(getFillColor().getRGB()).equals(fillColor) )
	    {
	      ((BaseObjectNode)objectnode).addProperty("fillColor", BaseGraphComponent.toHexString(getFillColor().getRGB()));
		    objectWrite = true;
	    }
		}

    // This compares the full ARGB int, so an alpha difference alone causes the border color to be
    // written.
    if ( force || (borderColor != getBorderColor().getRGB()) )
    {
      ((BaseObjectNode)objectnode).addProperty("borderColor", BaseGraphComponent.toHexString(getBorderColor().getRGB()));
      objectWrite = true;
    }

    if ( force || (borderTransparent != isBorderTransparent()) )
    {
      ((BaseObjectNode)objectnode).addProperty("borderTransparent", isBorderTransparent());
      objectWrite = true;
    }

    if ( force || (fillTransparent != isFillTransparent()) )
    {
      ((BaseObjectNode)objectnode).addProperty("fillTransparent", isFillTransparent());
      objectWrite = true;
    }

		ContainerNode cn = getSFX().getXML(force);
		if ( cn != null )
		{
      objectnode.addContainer(cn);
      objectWrite = true;
		}

    // Null means no property differed from its baseline and the SFX returned no container.
    if ( objectWrite )
      return objectnode;
    else
      return null;
  }

  // Default Values
	protected String fillColor = "#c0c0c0";
	protected int borderColor = 0xff000000;
	protected boolean borderTransparent = false;
	protected boolean fillTransparent = false;
	protected boolean sharePanelProperty = false;
}
