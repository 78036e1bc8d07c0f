package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;

/**
 * Z grid on the cube. m_identObj is the floor grid and m_identObj2 the left wall grid.
 */
public class ZPanelGrid extends PanelGrid {
	protected boolean visible;

	protected String color;

	/**
	 * Constructs a ZPanelGrid object.
	 * 
	 * @param g
	 *            Graph that uses this grid line.
	 */
	public ZPanelGrid(Graph g) {
		super(g);
		// Identifiers are set before the defaults here, unlike YPanelGrid; the order does not
		// matter, since neither step reads the other.
		this.m_identObj = ((PerspectiveBase) m_pfj).getCubeFloorGridZ();
		this.m_identObj2 = ((PerspectiveBase) m_pfj).getCubeLeftWallGridZ();

		/* Set up default values. */
		visible = GraphDefaultValues.isZPanelGridVisible();
		color = GraphDefaultValues.getZPanelGridColor();
	}

	/** Selects the floor grid; returns true if the selection took effect. */
	public boolean selectObject(int x, int y) {
		((Perspective) m_pfj).setSelection(m_identObj);
		// Selection targets the floor grid, not the left wall.
		if (m_identObj.equals(((Perspective) m_pfj).getSelectionID())) {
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
			// The color is parsed from hex, the same form getXML writes.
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
		ObjectNode rootNode = new ObjectNode("ZPanelGrid");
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
