/*
 * Maps a 3D graph's floor panel to and from XML property nodes. The constructor makes the floor
 * the panel this object edits, puts the two walls beside it as the other cube panels, and records
 * default values. setXML applies a saved node through the inherited setters, and getXML compares
 * live state with the recorded defaults so it writes only what differs, returning null if nothing
 * does.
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
The <code>ThreeDFloor</code> class can be used to determine or control
the appearance of a Graph's floor.
*/
public class ThreeDFloor extends Base3DPanel implements UIBase3DPanel 
{
	public ThreeDFloor(Graph graph)
	{
		super(graph);
		m_identObj = ((PerspectiveBase)m_pfj).getCubeFloor();
		m_identObj2 = ((PerspectiveBase)m_pfj).getCubeLeftWall();
		m_identObj3 = ((PerspectiveBase)m_pfj).getCubeRightWall();
		// These defaults are the baseline getXML compares against. They replace the field
		// initializers below, which have already run by the time the constructor body executes.
		fillTransparent = 
				GraphDefaultValues.is3DFloorFillTransparent();
		sharePanelProperty = 
				GraphDefaultValues.isSharePanelProperties();		
		borderColor = 
				GraphDefaultValues.get3DFloorBorderColor();
		borderTransparent = 
				GraphDefaultValues.get3DFloorBorderTransparent();			
	}

	protected void setXML (ObjectNode objectNode) {
		
		ContainerNode containerNode; 
		containerNode = (ContainerNode)objectNode.getContainer("SFX");
		if (containerNode != null) {
			getSFX().setXML(containerNode);
		}
		PropertyNode propertyNode;
		propertyNode = ((BaseObjectNode)objectNode).getProperty("fillColor");
		if (propertyNode != null) {
			// new Color(int) sets alpha to 255, so a restored fill is always opaque. Transparency
			// comes separately from the fillTransparent property.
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
		ObjectNode retVal = new ObjectNode("ThreeDFloor");
		boolean changed = false;
		// The fill is written only when it differs from the plot area's fill, and writeAll does
		// not force it, so a floor that matches the plot area is left out.
		if (!((Graph)m_graph).getPlotArea().getFillColor().equals(getFillColor())) {
			((BaseObjectNode)retVal).addProperty("fillColor", BaseGraphComponent.toHexString(getFillColor().getRGB()));
			changed = true;
		}
		// getRGB includes the alpha byte, so the opaque black default compares as -16777216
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
		// Returning null lets the caller omit the whole ThreeDFloor element when no property or
		// SFX node was written.
		if (changed) {
			return retVal;
		} else {
			return null;
		}
	}
	// opaque black
	protected int borderColor = -16777216;
	protected boolean borderTransparent = false;
	protected boolean fillTransparent;
	protected boolean sharePanelProperty;
}
