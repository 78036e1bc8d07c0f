/*
 * Maps a 3D graph's left wall panel to and from XML property nodes. The constructor makes the left
 * wall the panel this object edits, puts the floor and right wall beside it as the other cube
 * panels, and records default values. setXML applies a saved node through the inherited setters.
 * getXML writes only the values that differ from those defaults and returns null if none do.
 */
package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.PerspectiveBase;

/**
<p>
The <code>ThreeDLeftWall</code> class can be used to determine or control
the appearance of a Graph's left wall.
*/
public class ThreeDLeftWall extends Base3DPanel
{
	public ThreeDLeftWall(Graph graph)
	{
		super(graph);
		m_identObj = ((PerspectiveBase)m_pfj).getCubeLeftWall();
		m_identObj2 = ((PerspectiveBase)m_pfj).getCubeFloor();
		m_identObj3 = ((PerspectiveBase)m_pfj).getCubeRightWall();

		// Each field initializer below is replaced here by the configured default, because
		// initializers run before the constructor body. These values are the baselines getXML
		// compares against.
		fillColor = 
				GraphDefaultValues.get3DLeftWallFillColor();
		borderColor = 
				GraphDefaultValues.get3DLeftWallBorderColor();
		borderTransparent = 
				GraphDefaultValues.get3DLeftWallBorderTransparent();
		fillTransparent = 
				GraphDefaultValues.get3DLeftWallFillTransparent();
		sharePanelProperty = 
				GraphDefaultValues.get3DLeftWallSharePanelProperty();
	}

	protected void setXML (ObjectNode objectNode) {
		
		ContainerNode containerNode; 
		// The SFX child container is applied before the plain color and transparency properties. A
		// node that lacks any property leaves the current value unchanged.
		containerNode = (ContainerNode)objectNode.getContainer("SFX");
		if (containerNode != null) {
			getSFX().setXML(containerNode);
		}
		PropertyNode propertyNode;
		propertyNode = ((BaseObjectNode)objectNode).getProperty("fillColor");
		if (propertyNode != null) {
			// new Color(int) sets alpha to 255, so a saved fill is restored opaque. Transparency
			// is handled by the separate fillTransparent property.
			setFillColor(new Color((int)BaseGraphComponent.hexStringToInt(propertyNode.getValueAsString())));
		}
		propertyNode = ((BaseObjectNode)objectNode).getProperty("borderColor");
		if (propertyNode != null) {
			setBorderColor(new Color((int)BaseGraphComponent.hexStringToInt(propertyNode.getValueAsString())));
		}
		propertyNode = ((BaseObjectNode)objectNode).getProperty("borderTransparent");
		if (propertyNode != null) {
			setBorderTransparent(propertyNode.getValueAsBoolean());
		}		
		propertyNode = ((BaseObjectNode)objectNode).getProperty("fillTransparent");
		if (propertyNode != null) {
			setFillTransparent(propertyNode.getValueAsBoolean());
		}
	}
	
	protected ObjectNode getXML (boolean writeAll) {
		ObjectNode retVal = new ObjectNode("ThreeDLeftWall");
		boolean changed = false;
		// Two tests must both pass. Either writeAll is set or the wall does not share panel
		// properties, and the fill's hex text must differ from the stored default string. Because
		// of the second test, an unchanged fill is never written, even with writeAll.
		if ((writeAll || !isSharePanelProperties()) && 
				!(BaseGraphComponent.toHexString(getFillColor().getRGB()).equals(fillColor))) {
			((BaseObjectNode)retVal).addProperty("fillColor", BaseGraphComponent.toHexString(getFillColor().getRGB()));
			changed = true;
		}
		// The colors are compared as full ARGB ints, so the opaque black default is -16777216
		// (0xFF000000).
		if (writeAll || borderColor != getBorderColor().getRGB()) {
			((BaseObjectNode)retVal).addProperty("borderColor", BaseGraphComponent.toHexString(getBorderColor().getRGB()));
			changed = true;
		}
		if (writeAll || borderTransparent != isBorderTransparent()) {
			((BaseObjectNode)retVal).addProperty("borderTransparent", isBorderTransparent());
			changed = true;
		}
		if (writeAll || fillTransparent != isFillTransparent()) {
			((BaseObjectNode)retVal).addProperty("fillTransparent", isFillTransparent());
			changed = true;
		}
		ContainerNode containerNode =(ContainerNode)getSFX().getXML(writeAll);
		if (containerNode != null) {
			retVal.addContainer(containerNode);
			changed = true;
		}
		// A null result lets the caller omit the ThreeDLeftWall element entirely.
		if (changed) {
			return retVal;
		} else {
			return null;
		}
	}
	protected String fillColor = "#c0c0c0";
	// opaque black
	protected int borderColor = -16777216;
	protected boolean borderTransparent = false;
	protected boolean fillTransparent = false;
	protected boolean sharePanelProperty = false;
}
