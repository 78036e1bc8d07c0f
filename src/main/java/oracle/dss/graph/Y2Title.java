package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.PerspectiveBase;

/**
 * Y2 axis title. As with the other components, fields keep defaults for comparison, while the live
 * text and style live in the perspective.
 */
public class Y2Title extends BaseAxisTitle {

	protected boolean visible;
	protected String text;
	protected int horizontalAlignment;
	protected String fontTypeface;
	protected Color fontColor;
	protected int fontStyle;
	protected int fontSize;
	protected int textRotation;
	protected int graphProportionalFontSize;

	/**
	 * Constructor that initializes the reference to a graph.
	 * 
	 * @param g
	 *            the Graph to associate this Title
	 */
	public Y2Title(Graph g) {
		super(g);
		m_identObj = ((PerspectiveBase) m_pfj).getY2Title();
		// m_text keeps the unparsed text; the perspective only receives the token-substituted
		// string.
		m_text = "";

		m_graph = g;
		initDefaultValues();
	}

	private void initDefaultValues() {
		visible = GraphDefaultValues.isY2TitleVisible();
		text = GraphDefaultValues.getY2TitleText();
		horizontalAlignment = GraphDefaultValues
				.getY2TitleHorizontalAlignment();
		fontTypeface = GraphDefaultValues.getY2TitleFontTypeface();
		fontColor = GraphDefaultValues.getY2TitleFontColor();
		fontStyle = GraphDefaultValues.getY2TitleFontStyle();
		fontSize = GraphDefaultValues.getY2TitleFontSize();
		textRotation = GraphDefaultValues.getY2TitleTextRotation();
		wordWrapEnabled = GraphDefaultValues.isY2TitleWordWrapEnabled();
		graphProportionalFontSize = GraphDefaultValues
				.getY2TitleGraphProportionalFontSize();
	}

	/**
	 * Set the text for this Title object. Tokens within the text string are
	 * replaced through the graph's token substitution before display.
	 * 
	 * @param newText
	 *            the string that should be parsed
	 */
	public void setText(String newText) {
		// Null is logged and ignored, so the previous text stays in place.
		if (newText == null)
			((Dataview) m_graph).getErrorHandler().log("invalid text", getClass().toString(),
					"setText");
		else {
			// The raw text is stored before substitution so that getXML can write back the tokens
			// rather than their expanded values.
			m_text = newText;
			TokenSubstitution tokenSubs = ((Dataview) m_graph)
					.getTokenSubstitution();
			((PerspectiveBase) m_pfj)
					.setY2TitleString(tokenSubs.getParsedString(newText));
		}
	}

	/**
	 * Set the member attributes based on corresponding properties found in the
	 * supplied ObjectNode.
	 */
	protected void setXML(ObjectNode node) {
		BaseObjectNode objectNode = null;
		PropertyNode propertyNode = null;
		ObjectNode graphFontNode = null;

		objectNode = (BaseObjectNode) node;
		// Text is applied first, and the font last, so the font node has the final say on styling.
		propertyNode = objectNode.getProperty("text");
		if (propertyNode != null) {
			String xmlText = propertyNode.getValueAsString();
			setText(xmlText);
		}

		propertyNode = objectNode.getProperty("visible");
		if (propertyNode != null) {
			boolean vis = propertyNode.getValueAsBoolean();
			setVisible(vis);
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
			setHorizontalAlignment(convertHorizontalAlignmentToInt(alignment));
		}

		objectNode = (BaseObjectNode) node;
		propertyNode = objectNode.getProperty("textRotation");
		if (propertyNode != null) {
			String rotation = propertyNode.getValueAsString();
			setTextRotation(convertTextRotationToInt(rotation));
		}

		objectNode = (BaseObjectNode) node;
		propertyNode = objectNode.getProperty("wordWrapEnabled");
		if (propertyNode != null) {
			boolean wordWrapEnabled = propertyNode.getValueAsBoolean();
			setWordWrapEnabled(wordWrapEnabled);
		}

		// Unlike Y2TickLabel, the font is applied after alignment and rotation here.
		graphFontNode = node.getPropertyValueAsObjectNode("GraphFont", true);
		// delegate setting of GraphFont values to the GraphFont object
		if (graphFontNode != null) {
			getGraphFont().setXML(graphFontNode);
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
		ObjectNode rootNode = new ObjectNode("Y2Title");
		ObjectNode graphFontNode = null;
		boolean isNonDefault = false;

		// The unparsed text is compared and written, so tokens survive a save and reload round
		// trip.
		if (getAttributes || !text.equals(getUnParseText())) {
			rootNode.addProperty("text", getUnParseText());
			isNonDefault = true;
		}

		if (getAttributes || !(visible == isVisible())) {
			rootNode.addProperty("visible", isVisible());
			isNonDefault = true;
		}

		if (getAttributes
				|| !(m_graph.fontsizeabsolute == isFontSizeAbsolute())) {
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
			rootNode.addProperty("textRotation",
					convertTextRotationToString(getTextRotation()));
			isNonDefault = true;
		}

		if (getAttributes || !(wordWrapEnabled == isWordWrapEnabled())) {
			rootNode.addProperty("wordWrapEnabled", isWordWrapEnabled());
			isNonDefault = true;
		}

		// delegate return of GraphFont XML node to the GraphFont object
		graphFontNode = getGraphFont().getXML(fontTypeface, fontStyle,
				fontSize, fontColor, graphProportionalFontSize, getAttributes);
		if (graphFontNode != null) {
			rootNode.addProperty(graphFontNode);
			isNonDefault = true;
		}

		if (isNonDefault)
			return rootNode;
		else
			return null;
	}

}
