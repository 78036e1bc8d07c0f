package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;

/**
 * Y grid drawn on the 3D cube risers. There is no visibility setting, only color and width.
 */
public class Y3DMarkerGrid extends BaseGraphComponent implements Line {
	protected String lineColor;

	protected int lineWidth;

	/**
	 * Constructs a Y3DMarkerGrid object.
	 * 
	 * @param g
	 *            Graph that uses this grid line.
	 */
	public Y3DMarkerGrid(Graph g) {
		super(g);

		/* Set up default values. */
		lineColor = GraphDefaultValues.getY3DMarkerGridLineColor();
		lineWidth = GraphDefaultValues.getY3DMarkerGridLineWidth();

		// Bound to the cube riser Y grid in the perspective; every getter and setter acts on this
		// identifier.
		this.m_identObj = ((PerspectiveBase) m_pfj).getCubeRiserGridY();
	}

	/** Selects the marker grid; returns true if the selection took effect. */
	public boolean selectObject(int x, int y) {
		((Perspective) m_pfj).setSelection(m_identObj);
		if (m_identObj.equals(((Perspective) m_pfj).getSelectionID())) {
			return true;
		}
		return false;
	}

	/**
	 * Get the color of the marker grid.
	 * 
	 * @return java.awt.Color value. The color of the marker grid.
	 */
	public java.awt.Color getLineColor() {
		return ((Perspective) m_pfj).getBorderColor(m_identObj);
	}

	/**
	 * Set the color of the marker grid.
	 * 
	 * @param newColor
	 *            java.awt.Color value. The new color of the marker grid.
	 */
	public void setLineColor(Color newColor) {
		// A null color is logged and ignored.
		if (newColor == null)
			((Dataview) m_graph).getErrorHandler().log("invalid Color value",
					getClass().toString(), "setLineColor( Color newColor )");
		else
			((Perspective) m_pfj).setBorderColor(m_identObj, newColor);
	}

	/**
	 * Get the width of the marker grid.
	 * 
	 * @return int value. The width of the marker grid.
	 */
	public int getLineWidth() {
		return ((Perspective) m_pfj).getLineWidth(m_identObj);
	}

	/**
	 * Set the width of the marker grid.
	 * 
	 * @param newWidth
	 *            int value. The width of the marker grid.
	 */
	public void setLineWidth(int newWidth) {
		// Negative widths are logged and ignored; zero passes through.
		if (newWidth < 0)
			((Dataview) m_graph).getErrorHandler().log("invalid line width", getClass().getName(),
					"setLineWidth (int width)");
		else
			((Perspective) m_pfj).setLineWidth(m_identObj, newWidth);
	}

	/**
	 * Set the member attributes based on corresponding properties found in the
	 * supplied ObjectNode.
	 */
	protected void setXML(ObjectNode node) {
		BaseObjectNode objectNode = null;
		PropertyNode propertyNode = null;

		objectNode = (BaseObjectNode) node;
		propertyNode = objectNode.getProperty("lineColor");
		if (propertyNode != null) {
			// The hex string read here is in the same form getXML writes, so saved colors load
			// back unchanged.
			Color c = new Color( 
					hexStringToInt(propertyNode.getValueAsString()));
			setLineColor(c);
		}

		propertyNode = objectNode.getProperty("lineWidth");
		if (propertyNode != null) {
			int width = propertyNode.getValueAsInteger();
			setLineWidth(width);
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
		ObjectNode rootNode = new ObjectNode("Y3DMarkerGrid");
		boolean isNonDefault = false;

		if (getAttributes
				|| !(toHexString(getLineColor().getRGB()).equals(lineColor))) {
			rootNode.addProperty("lineColor",
					toHexString(getLineColor().getRGB()));
			isNonDefault = true;
		}

		if (getAttributes || !(lineWidth == getLineWidth())) {
			rootNode.addProperty("lineWidth", getLineWidth());
			isNonDefault = true;
		}

		if (isNonDefault)
			return rootNode;
		else
			return null;
	}

}
