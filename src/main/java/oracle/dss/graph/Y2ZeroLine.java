package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;

/**
 * Zero line on the Y2 axis. Color, width and visibility are read from and written to the
 * perspective; the fields keep only defaults.
 */
public class Y2ZeroLine extends BaseGraphComponent implements Line, Visible {
	protected boolean visible;

	protected String lineColor;

	protected int lineWidth;

	/**
	 * Constructs a Y2ZeroLine object.
	 * 
	 * @param g
	 *            Graph that uses this grid line.
	 */
	public Y2ZeroLine(Graph g) {
		super(g);
		
		/* Set up default values */
		visible = GraphDefaultValues.isY2ZeroLineVisible();
		lineColor = GraphDefaultValues.getY2ZeroLineLineColor();
		lineWidth = GraphDefaultValues.getY2ZeroLineLineWidth();
		
		m_identObj = ((PerspectiveBase) m_pfj).getY2ZeroLine();
	}

	/** Selects the zero line; returns true if the selection took effect. */
	public boolean selectObject(int x, int y) {
		((Perspective) m_pfj).setSelection(m_identObj);
		if (m_identObj.equals(((Perspective) m_pfj).getSelectionID())) {
			return true;
		}
		return false;
	}

	/**
	 * Get the color of the zero line.
	 * 
	 * @return java.awt.Color value. The color of the zero line.
	 */
	public java.awt.Color getLineColor() {
		// The line color is stored in the perspective as a border color for this identifier.
		return ((Perspective) m_pfj).getBorderColor(m_identObj);
	}

	/**
	 * Set the color of the zero line.
	 * 
	 * @param newColor
	 *            java.awt.Color value. The new color of the zero line.
	 */
	public void setLineColor(Color newColor) {
		// A null color is logged and dropped; the current color is kept.
		if (newColor == null)
			((Dataview) m_graph).getErrorHandler().log("invalid Color value",
					getClass().toString(), "setLineColor( Color newColor )");
		else
			((Perspective) m_pfj).setBorderColor(m_identObj, newColor);
	}

	/**
	 * Get the width of the zero line.
	 * 
	 * @return int value. The width of the zero line.
	 */
	public int getLineWidth() {
		return ((Perspective) m_pfj).getLineWidth(m_identObj);
	}

	/**
	 * Set the width of the zero line.
	 * 
	 * @param newWidth
	 *            int value. The width of the zero line.
	 */
	public void setLineWidth(int newWidth) {
		// Negative widths are logged and ignored; zero is accepted.
		if (newWidth < 0)
			((Dataview) m_graph).getErrorHandler().log("invalid line width", getClass().getName(),
					"setLineWidth (int width)");
		else
			((Perspective) m_pfj).setLineWidth(m_identObj, newWidth);
	}

	/**
	 * Are zero lines visible?
	 * 
	 * @return true if visible. false if not visible
	 */
	public boolean isVisible() {
		return ((PerspectiveBase) m_pfj).getDisplay(m_identObj);
	}

	/**
	 * Set whether zero lines are visible.
	 * 
	 * @param newVisible
	 *            true to display them. false to not display them.
	 */
	public void setVisible(boolean newVisible) {
		((PerspectiveBase) m_pfj).setDisplay(m_identObj, newVisible);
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
			// The stored string is hex RGB, the same form toHexString writes in getXML; for
			// example ff0000 gives red.
			Color c = new Color(hexStringToInt(propertyNode.getValueAsString()));
			setLineColor(c);
		}

		propertyNode = objectNode.getProperty("lineWidth");
		if (propertyNode != null) {
			int width = propertyNode.getValueAsInteger();
			setLineWidth(width);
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
		ObjectNode rootNode = new ObjectNode("Y2ZeroLine");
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
