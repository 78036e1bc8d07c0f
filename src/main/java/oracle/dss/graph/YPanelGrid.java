package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;

/**
 * Y grid on both side walls of the cube. m_identObj is the left wall and m_identObj2 the right
 * wall.
 */
public class YPanelGrid extends PanelGrid {
	protected boolean visible;

	protected String color;

	/**
	 * Constructs a YPanelGrid object.
	 * 
	 * @param g
	 *            Graph that uses this grid line.
	 */
	public YPanelGrid(Graph g) {
		super(g);
		
		/* Set up default values */
		visible = GraphDefaultValues.isYPanelGridVisible();
		color = GraphDefaultValues.getYPanelGridColor();
		
		// Both wall identifiers must be set before any inherited PanelGrid accessor uses them.
		this.m_identObj = ((PerspectiveBase) m_pfj).getCubeLeftWallGridY();
		this.m_identObj2 = ((PerspectiveBase) m_pfj).getCubeRightWallGridY();
	}

	/** Selects the right wall grid; returns true if the selection took effect. */
	public boolean selectObject(int x, int y) {
		((Perspective) m_pfj).setSelection(m_identObj2);
		// Only the right wall is selected, even though the grid covers both walls.
		if (m_identObj2.equals(((Perspective) m_pfj).getSelectionID())) {
			return true;
		}
		return false;
	}

	/**
	 * Set the member attributes based on corresponding properties found in the
	 * supplied ObjectNode.
	 */
	protected void setXML(ObjectNode node) {
		BaseObjectNode objectNode = null;
		PropertyNode propertyNode = null;

		objectNode = (BaseObjectNode) node;
		propertyNode = objectNode.getProperty("color");
		if (propertyNode != null) {
			// Color and visibility go through the inherited PanelGrid setters.
			Color c = new Color(
					hexStringToInt(propertyNode.getValueAsString()));
			setColor(c);
		}

		propertyNode = objectNode.getProperty("visible");
		if (propertyNode != null) {
			boolean vis = propertyNode.getValueAsBoolean();
			setVisible(vis);
		}
	}

	/**
	 * Get the XML representation of this object in an ObjectNode.
	 * 
	 * @param getAttributes
	 *            indicates wether or not to get the values of the attributes of
	 *            this object
	 * @return ObjectNode the XML representation of this object in an
	 *         ObjectNode, or null if nothing differs from the defaults
	 */
	protected ObjectNode getXML(boolean getAttributes) {
		ObjectNode rootNode = new ObjectNode("YPanelGrid");
		boolean isNonDefault = false;

		if (getAttributes
				|| !(toHexString(getColor().getRGB()).equals(color))) {
			rootNode.addProperty("color", toHexString(getColor().getRGB()));
			isNonDefault = true;
		}

		if (getAttributes || !(visible == isVisible())) {
			rootNode.addProperty("visible", isVisible());
			isNonDefault = true;
		}

		if (isNonDefault)
			return rootNode;
		else
			return null;
	}

}
