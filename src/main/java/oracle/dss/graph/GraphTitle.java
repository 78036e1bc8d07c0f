package oracle.dss.graph;

import java.awt.Color;
import java.awt.Rectangle;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.dataView.VerticalAlignment;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.PerspectiveBase;

/**
 * <p>The GraphTitle class controls the appearance of a graph title.
 * This class can be accessed through the 
 * {@link Graph#getTitle} method.
 */
public class GraphTitle extends GraphBaseTitle
	implements
		VerticalAlignment,
		Rect {

	/**
	 * These fields hold the factory defaults from GraphDefaultValues; getXML writes a property
	 * only when its live value differs from one of them, unless storeAll is set.
	 */
	protected boolean visible; // default visibility
	protected String text; // default text of title
	protected int horizontalAlignment; // default horizontal alignment
	protected int verticalAlignment; // default vertical alignment
	protected String fontTypeface; // default font typeface
	protected Color fontColor; // default font color
	protected int fontStyle; // default font style
	protected int fontSize; // default font size
	protected int graphProportionalFontSize; // whether or not font size is 'proportional to graph'
	protected int textRotation; // default text rotation
	protected int rect_Height; // default height of bounding rectangle
	protected int rect_Width; // default width of bounding rectangle
	protected int rect_X; // default x coord of bounding rectangle
	protected int rect_Y; // default y coord of bounding rectangle
	/**
	 * True until setRect is called; only after that does getRectXML compare the rectangle against
	 * the defaults.
	 */
	private boolean m_bRectDefault;

	/**
	 * Constructor for GraphTitle.
	 */
	public GraphTitle(Graph graph) {
		super(graph);
		// Picks the title inside the view; every accessor below depends on this identity object.
		m_identObj = ((PerspectiveBase)m_pfj).getTitle();
		m_text = "";
		m_graph = graph;
		// The title starts hidden, whatever GraphDefaultValues reports; the fields loaded
		// afterwards are only comparison baselines.
		setVisible(false);
		
		initDefaultValues();
	}

	private void initDefaultValues(){
		visible = GraphDefaultValues.isTitleVisible();
		text = GraphDefaultValues.getTitleText();
		horizontalAlignment = GraphDefaultValues.getTitleHorizontalAlignment();
		fontTypeface = GraphDefaultValues.getTitleFontTypeface();
		fontColor = GraphDefaultValues.getTitleFontColor();
		fontStyle = GraphDefaultValues.getTitleFontStyle();
		fontSize = GraphDefaultValues.getTitleFontSize();
		textRotation = GraphDefaultValues.getTitleTextRotation();
		verticalAlignment = GraphDefaultValues.getTitleVerticalAlignment();
		graphProportionalFontSize = GraphDefaultValues.getTitleGraphProportionalFontSize();
		rect_Height = GraphDefaultValues.getTitleRectHeight();
		rect_Width = GraphDefaultValues.getTitleRectWidth();
		rect_X = GraphDefaultValues.getTitleRectX();
		rect_Y = GraphDefaultValues.getTitleRectY();
		m_bRectDefault = true;
	}
	/**
	 * Sets the text in the title of the graph.
	 * @param text The text in the title of the graph.
	 */
	public void setText(String text) {
		// Null text is logged and ignored, keeping the current text.
		if (text == null) {
			((Dataview)m_graph).getErrorHandler().log(
				"invalid text",
				getClass().toString(),
				"setText");
			return;
		}
		// Kept unparsed so getXML saves the text with its tokens.
		m_text = text;

		// keep the raw text; the view gets the token-substituted text
		TokenSubstitution ts = ((Dataview)m_graph).getTokenSubstitution();
		((PerspectiveBase)m_pfj).setTitleString(ts.getParsedString(text));
	}

	/**
	 * Gets the vertical alignment of the string in the Title.
	 * @return the vertical alignment
	 * @see oracle.dss.dataView.VerticalAlignment
	 */
	public int getVerticalAlignment() {
		return convertPFJVAlignmentToSwing(((PerspectiveBase)m_pfj).getTextJustVert(m_identObj));
	}

	/**
	 * Sets the vertical alignment.  Invalid values are logged and ignored.
	 * @param alignment 0 (top), 1 (center) or 2 (bottom)
	 * @see oracle.dss.dataView.VerticalAlignment
	 */
	public void setVerticalAlignment(int alignment) {
		int pfj = convertSwingVAlignmentToPFJ(alignment);
		// -1 means the converter rejected the alignment.
		if (pfj == -1)
			((Dataview)m_graph).getErrorHandler().log(
				"invalid vertical aligment",
				getClass().toString(),
				"setVerticalAlignment(alignment)");
		else
			((PerspectiveBase)m_pfj).setTextJustVert(m_identObj, pfj);
	}

	/**
	 * Gets the bounding rectangle information--height, width, and
	 * coordinates--of the title.
	 * @return rectangle
	 */
	public Rectangle getRect() {
		Rectangle rect = new Rectangle(((PerspectiveBase)m_pfj).getRect(m_identObj));
		// only the Y coordinate is inverted
		rect.y += rect.height;
		return rect;
	}

	/**
	 * Sets the bounding rectangle of the title.
	 * The given rectangle is not modified.
	 * @param r The bounding rectangle
	 */
	public void setRect(Rectangle r) {
		// only the Y coordinate is inverted
	    Rectangle rClone = new Rectangle(r);
		// Inverse of getRect: given y=50 and height=20, the view stores y=30.
		rClone.y -= rClone.height;
		((PerspectiveBase)m_pfj).setRect(m_identObj, rClone);
		// Any explicit rectangle, even one equal to the defaults, disables the default-rectangle
		// shortcut in getRectXML.
		setRectDefault(false);
	}
	/* package */ void setRectDefault(boolean val){
	    	m_bRectDefault = val;
    }

	private boolean _isRectDefault(){
	    return m_bRectDefault;
    }

    /**
     * Fields absent from the XML keep their current values. setRect at the end also clears the
     * default flag.
     */
    private void setRectXML(ObjectNode xml) {
		Rectangle rect = getRect();

		PropertyNode prop;
		prop = ((BaseObjectNode)xml).getProperty("height");
		if (prop != null)
			rect.height = prop.getValueAsInteger();
		prop = ((BaseObjectNode)xml).getProperty("width");
		if (prop != null)
			rect.width = prop.getValueAsInteger();
		prop = ((BaseObjectNode)xml).getProperty("x");
		if (prop != null)
			rect.x = prop.getValueAsInteger();
		prop = ((BaseObjectNode)xml).getProperty("y");
		if (prop != null)
			rect.y = prop.getValueAsInteger();

		setRect(rect);
	}

	private ObjectNode getRectXML(boolean storeAll) {
		ObjectNode xml = new ObjectNode("Rect");
		boolean ok = false;

		Rectangle rect = getRect();

		// A still-default rectangle is never written, even if the view has changed it.
		if(storeAll || !_isRectDefault()) {
	
			if (storeAll || rect.height != rect_Height) {
				((BaseObjectNode)xml).addProperty("height", rect.height);
				ok = true;
			}
	
			if (storeAll || rect.width != rect_Width) {
				((BaseObjectNode)xml).addProperty("width", rect.width);
				ok = true;
			}
	
			if (storeAll || rect.x != rect_X) {
				((BaseObjectNode)xml).addProperty("x", rect.x);
				ok = true;
			}
	
			if (storeAll || rect.y != rect_Y) {
				((BaseObjectNode)xml).addProperty("y", rect.y);
				ok = true;
			}
		}
		if (ok)
			return xml;
		else
			return null;
	}

	protected void setXML(ObjectNode xml) {
		PropertyNode prop;

		//GraphTitle properties

		prop = ((BaseObjectNode)xml).getProperty("text");
		if (prop != null)
			setText(prop.getValueAsString());
		prop = ((BaseObjectNode)xml).getProperty("textRotation");
		if (prop != null)
			setTextRotation(convertTextRotationToInt(prop.getValueAsString()));
		prop = ((BaseObjectNode)xml).getProperty("visible");
		if (prop != null)
			setVisible(prop.getValueAsBoolean());
		prop = ((BaseObjectNode)xml).getProperty("fontSizeAbsolute");
		if (prop != null)
			setFontSizeAbsolute(prop.getValueAsBoolean());
		prop = ((BaseObjectNode)xml).getProperty("horizontalAlignment");
		if (prop != null)
			setHorizontalAlignment(
				convertHorizontalAlignmentToInt(prop.getValueAsString()));
		prop = ((BaseObjectNode)xml).getProperty("verticalAlignment");
		if (prop != null) {
			String alignModeStr = prop.getValueAsString();
			// Any value other than TOP or CENTER is treated as BOTTOM.
			if (alignModeStr.equals("TOP"))
				setVerticalAlignment(0);
			else if (alignModeStr.equals("CENTER"))
				setVerticalAlignment(1);
			else //alignModeStr.equals("BOTTOM")
				setVerticalAlignment(2);
		}

		ObjectNode child = xml.getPropertyValueAsObjectNode("GraphFont", true);
		if (child != null)
			getGraphFont().setXML(child);

		child = xml.getPropertyValueAsObjectNode("Rect", true);
		if (child != null)
			setRectXML(child);
	}

	/**
	 * Returns null when nothing differs from the defaults and storeAll is false.
	 */
	protected ObjectNode getXML(boolean storeAll) {
		ObjectNode xml = new ObjectNode("Title");
		boolean ok = false;
		ObjectNode child;

		//GraphTitle properties

		if (storeAll || !text.equals(getUnParseText())) {
			((BaseObjectNode)xml).addProperty("text", getUnParseText());
			ok = true;
		}

		if (storeAll || visible != isVisible()) {
			((BaseObjectNode)xml).addProperty("visible", isVisible());
			ok = true;
		}

		// Compared with the graph-wide setting, not with a title default.
		if (storeAll || m_graph.fontsizeabsolute != isFontSizeAbsolute()) {
			((BaseObjectNode)xml).addProperty(
				"fontSizeAbsolute",
				isFontSizeAbsolute());
			ok = true;
		}

		if (storeAll || horizontalAlignment != getHorizontalAlignment()) {
			((BaseObjectNode)xml).addProperty(
				"horizontalAlignment",
				convertHorizontalAlignmentToString(getHorizontalAlignment()));
			ok = true;
		}

		if (storeAll || verticalAlignment != getVerticalAlignment()) {
			int align = getVerticalAlignment();
			// Any alignment other than 0 or 1 is written as BOTTOM, matching what setXML accepts.
			if (align == 0)
				((BaseObjectNode)xml).addProperty("verticalAlignment", "TOP");
			else if (align == 1)
				((BaseObjectNode)xml).addProperty("verticalAlignment", "CENTER");
			else //bottom
				((BaseObjectNode)xml).addProperty("verticalAlignment", "BOTTOM");
			ok = true;
		}

		if (storeAll || getTextRotation() != textRotation) {
			((BaseObjectNode)xml).addProperty(
				"textRotation",
				convertTextRotationToString(getTextRotation()));
			ok = true;
		}

		child =
			getGraphFont().getXML(
				fontTypeface,
				fontStyle,
				fontSize,
				fontColor,
				graphProportionalFontSize,
				storeAll);
		if (child != null) {
			xml.addProperty(child);
			ok = true;
		}

		child = getRectXML(storeAll);
		if (child != null) {
			xml.addProperty(child);
			ok = true;
		}

		if (ok)
			return xml;
		else
			return null;
	}
}
