package oracle.dss.graph;

import java.awt.Color;
import java.awt.Font;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewFont;
import oracle.dss.dataView.DataviewFontAttribute;
import oracle.dss.dataView.HorizontalAlignment;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;

/**
 * Y2 axis tick labels. Every live setting is held by the perspective under m_identObj; the fields
 * below only record defaults, so getXML can emit just what differs from them.
 */
public class Y2TickLabel extends BaseGraphComponent implements
		UIDataTickLabel, DataviewFontAttribute, HorizontalAlignment {
	protected GraphFont m_font;

	protected String fontTypeface;

	protected int fontColor;

	protected int fontStyle;

	protected int fontSize;

	protected int textRotation;

	protected int graphProportionalFontSize;

	protected boolean textFittingAutomatic;

	protected boolean tickLabelStaggered;

	protected int horizontalAlignment;

	public Y2TickLabel(Graph g) {
		super(g);
		m_identObj = ((PerspectiveBase) m_pfj).getY2Label();
		initDefaultValues();
	}

	/**
	 * Fields hold defaults only and are never updated by the setters; getXML compares live
	 * perspective values against them.
	 */
	private void initDefaultValues() {
		fontTypeface = GraphDefaultValues.getY2TickFontTypeface();
		fontColor = GraphDefaultValues.getY2TickFontColor();
		fontStyle = GraphDefaultValues.getY2TickFontStyle();
		fontSize = GraphDefaultValues.getY2TickFontSize();
		textRotation = GraphDefaultValues.getY2TickTextRotation();
		graphProportionalFontSize = GraphDefaultValues
				.getY2TickGraphProportionalFontSize();
		textFittingAutomatic = GraphDefaultValues
				.isY2TickTextFittingAutomatic();
		tickLabelStaggered = GraphDefaultValues.isY2TickStaggered();
		horizontalAlignment = GraphDefaultValues
				.getY2TickHorizontalAlignment();
	}

	/** Returns the font of the labels, creating it on first use. */
	public GraphFont getGraphFont() {
		// Lazy creation; getUIGraphFont, setFont and getFont repeat this check, so all share one
		// GraphFont bound to the same identifier.
		if (m_font == null)
			m_font = new GraphFont(m_graph, m_identObj);
		return m_font;
	}

	/** implemented for DataviewFontAttribute interface */
	public DataviewFont getDataviewFont() {
		return getGraphFont();
	}

	/** Returns the font of the labels, creating it on first use. */
	public UIGraphFont getUIGraphFont() {
		if (m_font == null)
			m_font = new GraphFont(m_graph, m_identObj);
		return m_font;
	}

	/** Selects the labels; returns true if the selection took effect. */
	public boolean selectObject(int x, int y) {
		((Perspective) m_pfj).setSelection(m_identObj);
		// The perspective may refuse or alter the selection, so success is judged by reading the
		// selection back rather than assuming it.
		if (m_identObj.equals(((Perspective) m_pfj).getSelectionID()))
			return true;
		return false;
	}

	/**
	 * Should the labels text size be 'font size relative to actual text size'
	 * or 'font size relative to reference pixel size.'
	 * 
	 * @return true if 'font size relative to actual text size' false if 'font
	 *         size relative to reference pixel size.'
	 */
	public boolean isFontSizeAbsolute() {
		return ((PerspectiveBase) m_pfj).getFontSizeAbsolute(m_identObj);
	}

	/**
	 * Set whether the labels text size should be 'font size relative to actual
	 * text size' or 'font size relative to reference pixel size.'
	 * 
	 * @param absoluteSize
	 *            true if 'font size relative to actual text size' false if
	 *            'font size relative to reference pixel size.'
	 */
	public void setFontSizeAbsolute(boolean absoluteSize) {
		((PerspectiveBase) m_pfj)
				.setFontSizeAbsolute(m_identObj, absoluteSize);
	}

	/**
	 * Get preferred horizontal alignment of labels.
	 * 
	 * @return a HorizontalAlignment value of the labels.
	 */
	public int getHorizontalAlignment() {
		// The perspective stores its own justification codes, so reads and writes convert between
		// those and the HorizontalAlignment values callers use.
		return convertPFJHAlignmentToSwing(((PerspectiveBase) m_pfj)
				.getTextJustHoriz(m_identObj));
	}

	/**
	 * Set preferred horizontal alignment of labels.
	 * 
	 * @param value
	 *            a HorizontalAlignment value
	 */
	public void setHorizontalAlignment(int value) {
		// An unconvertible value is logged and dropped, leaving the current alignment unchanged;
		// no exception reaches the caller.
		if (convertSwingHAlignmentToPFJ(value) == -1) {
			((Dataview) m_graph).getErrorHandler().log("invalid horizontal aligment",
					getClass().getName(), "setHorizontalAlignment(a)");
		} else
			((PerspectiveBase) m_pfj).setTextJustHoriz(m_identObj,
					convertSwingHAlignmentToPFJ(value));
	}

	/**
	 * Is automatic text fitting enabled?
	 * 
	 * @return true if text fitting is enabled. false if text fitting is not
	 *         enabled.
	 */
	public boolean isTextFittingAutomatic() {
		// Autofit is a single Y2 label setting on the perspective, not one keyed by m_identObj.
		return ((PerspectiveBase) m_pfj).getY2LabelAutofit();
	}

	/**
	 * Set whether automatic text fitting is enabled.
	 * 
	 * @param enable
	 *            true enables text fitting. false disables it.
	 */
	public void setTextFittingAutomatic(boolean enable) {
		((PerspectiveBase) m_pfj).setY2LabelAutofit(enable);
	}

	/**
	 * Sets the font.
	 * 
	 * @param font
	 *            the font.
	 */
	public void setFont(Font font) {
		if (m_font == null)
			m_font = new GraphFont(m_graph, m_identObj);
		m_font.setFont(font);
	}

	/**
	 * Gets the font.
	 * 
	 * @return the font
	 */
	public Font getFont() {
		if (m_font == null)
			m_font = new GraphFont(m_graph, m_identObj);
		return m_font.getFont();
	}

	/**
	 * Returns the text rotation.
	 * 
	 * @return an int specifying the text rotation: 0 (TR_HORIZ),
	 *         1 (TR_HORIZ_ROTATE_90) or 2 (TR_HORIZ_ROTATE_270)
	 */

	public int getTextRotation() {
		return ((PerspectiveBase) m_pfj).getTextRotation(m_identObj);
	}

	/**
	 * Sets the text rotation.
	 * 
	 * @param option
	 *            an int specifying the text rotation. Must be 0 (TR_HORIZ),
	 *            1 (TR_HORIZ_ROTATE_90) or 2 (TR_HORIZ_ROTATE_270)
	 */
	public void setTextRotation(int option) {
		// Only 0, 1 and 2 are accepted; anything else is logged and the current rotation is kept.
		if (option < 0 || option > 2) {
			((Dataview) m_graph).getErrorHandler().log("invalid value for TextRotation",
					getClass().getName(), "setTextRotation(int orient)");
		} else
			((PerspectiveBase) m_pfj).setTextRotation(m_identObj, option);
	}

	/**
	 * Gets the value for whether the tick labels are staggered so that they
	 * don't overlap.
	 * 
	 * @return boolean
	 */
	public boolean isTickLabelStaggered() {
		return ((PerspectiveBase) m_pfj).getY2LabelStagger();
	}

	/**
	 * Sets the value for whether the tick labels are staggered so that they
	 * don't overlap.
	 * 
	 * @param doStagger
	 *            A boolean value
	 */
	public void setTickLabelStaggered(boolean doStagger) {
		((PerspectiveBase) m_pfj).setY2LabelStagger(doStagger);
	}

	/**
	 * Set the member attributes based on corresponding properties found in the
	 * supplied ObjectNode.
	 */
	protected void setXML(ObjectNode node) {
		BaseObjectNode objectNode = null;
		PropertyNode propertyNode = null;
		ObjectNode graphFontNode = null;

		// The font is restored before the other properties, so the later alignment and rotation
		// settings are not overwritten by it.
		graphFontNode = node.getPropertyValueAsObjectNode("GraphFont", true);
		// delegate setting of GraphFont values to the GraphFont object
		if (graphFontNode != null) {
			getGraphFont().setXML(graphFontNode);
		}

		objectNode = (BaseObjectNode) node;
		propertyNode = objectNode.getProperty("textFittingAutomatic");
		if (propertyNode != null) {
			boolean automatic = propertyNode.getValueAsBoolean();
			setTextFittingAutomatic(automatic);
		}

		objectNode = (BaseObjectNode) node;
		propertyNode = objectNode.getProperty("fontSizeAbsolute");
		if (propertyNode != null) {
			boolean fontSizeAbsolute = propertyNode.getValueAsBoolean();
			setFontSizeAbsolute(fontSizeAbsolute);
		}

		objectNode = (BaseObjectNode) node;
		propertyNode = objectNode.getProperty("horizontalAlignment");
		if (propertyNode != null) {
			String alignment = propertyNode.getValueAsString();
			// An unknown alignment string that converts to an invalid value is logged by
			// setHorizontalAlignment and ignored.
			setHorizontalAlignment(convertHorizontalAlignmentToInt(alignment));
		}

		objectNode = (BaseObjectNode) node;
		propertyNode = objectNode.getProperty("textRotation");
		if (propertyNode != null) {
			String rotation = propertyNode.getValueAsString();
			// A rotation name outside these three is silently ignored and the current rotation is
			// kept.
			if (rotation.equals("TR_HORIZ"))
				setTextRotation(0);
			else if (rotation.equals("TR_HORIZ_ROTATE_90"))
				setTextRotation(1);
			else if (rotation.equals("TR_HORIZ_ROTATE_270"))
				setTextRotation(2);

		}

		objectNode = (BaseObjectNode) node;
		propertyNode = objectNode.getProperty("tickLabelStaggered");
		if (propertyNode != null) {
			boolean staggered = propertyNode.getValueAsBoolean();
			setTickLabelStaggered(staggered);
		}
	}

	/**
	 * Get the XML representation of this object in an ObjectNode.
	 * 
	 * @param getAttributes
	 *            tells whether or not to get the values of the attributes of
	 *            this object
	 * @return the XML representation of this object in an ObjectNode, or null
	 *         if nothing differs from the defaults
	 */
	protected ObjectNode getXML(boolean getAttributes) {
		ObjectNode rootNode = new ObjectNode("Y2TickLabel");
		boolean isNonDefault = false;
		ObjectNode graphFontNode = null;
		// delegate return of GraphFont XML node to the GraphFont object
		graphFontNode = getGraphFont().getXML(fontTypeface, fontStyle,
				fontSize, new Color(fontColor), graphProportionalFontSize,
				getAttributes);
		if (graphFontNode != null) {
			rootNode.addProperty(graphFontNode);
			isNonDefault = true;
		}

		if (getAttributes
				|| !(textFittingAutomatic == isTextFittingAutomatic())) {
			rootNode.addProperty("textFittingAutomatic",
					isTextFittingAutomatic());
			isNonDefault = true;
		}

		// Font size mode is compared against the global default, since no per-label default is
		// kept in this class.
		if (getAttributes
				|| !(GraphDefaultValues.isFontsizeabsolute() == isFontSizeAbsolute())) {
			rootNode.addProperty("fontSizeAbsolute", isFontSizeAbsolute());
			isNonDefault = true;
		}

		if (getAttributes
				|| !(horizontalAlignment == getHorizontalAlignment())) {
			rootNode.addProperty("horizontalAlignment",
					convertHorizontalAlignmentToString(getHorizontalAlignment()));
			isNonDefault = true;
		}

		if (getAttributes || !(getTextRotation() == textRotation)) {
			// Any value other than 0 or 1 is written as TR_HORIZ_ROTATE_270.
			if (getTextRotation() == 0)
				rootNode.addProperty("textRotation", "TR_HORIZ");
			else if (getTextRotation() == 1)
				rootNode.addProperty("textRotation", "TR_HORIZ_ROTATE_90");
			else
				rootNode.addProperty("textRotation", "TR_HORIZ_ROTATE_270");
			isNonDefault = true;
		}

		if (getAttributes
				|| !(tickLabelStaggered == isTickLabelStaggered())) {
			rootNode.addProperty("tickLabelStaggered", isTickLabelStaggered());
			isNonDefault = true;
		}

		// Returning null lets the caller omit the element entirely when every value equals its
		// default.
		if (isNonDefault)
			return rootNode;
		else
			return null;
	}
}
