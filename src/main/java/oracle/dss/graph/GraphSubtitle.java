/*
 * Exposes the graph's subtitle element in the underlying PerspectiveBase view, forwarding text,
 * vertical alignment and the bounding rectangle to it, and saves and restores those settings as a
 * "Subtitle" XML node. The constructor looks up the subtitle's identifier in the view, hides the
 * subtitle, then copies default values from GraphDefaultValues into the protected fields. getXML
 * compares the live view state against those copies, so only changed properties are written unless
 * storeAll is set. setXML applies text, rotation, visibility and alignments first, then the font
 * and rectangle children. The rectangle always passes through getRect and setRect, which flip the
 * Y coordinate between this API and the view.
 */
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
 * <p>The GraphSubtitle class controls the appearance of a graph subtitle.
 * This class can be accessed through the {@link Graph#getSubtitle}
 * method.
 */
public class GraphSubtitle extends GraphBaseTitle implements VerticalAlignment, Rect {

    /**
     * Defaults captured once by initDefaultValues; getXML writes a property only when the live
     * value differs from its counterpart here, so changing these changes what counts as unchanged
     * on save.
     */
    protected boolean visible;    // default visibility
    protected String text;        // default text of subtitle
    protected int horizontalAlignment; // default horizontal alignment
    protected int verticalAlignment; // default vertical alignment
    protected String fontTypeface; // default font typeface
    protected Color fontColor;    // default font color
    protected int fontStyle;      // default font style
    protected int fontSize;       // default font size
    protected int graphProportionalFontSize; // whether or not font size is 'proportional to graph'
    protected int textRotation;   // default text rotation
    protected int rect_Height;       // default height of bounding rectangle
    protected int rect_Width;       // default width of bounding rectangle
    protected int rect_X;           // default x coord of bounding rectangle
    protected int rect_Y;          // default y coord of bounding rectangle
    /**
     * True until setRect runs; while true, getRectXML writes no Rect node unless storeAll is set.
     */
    private boolean m_bRectDefault;

    /**
	 * Constructor for GraphSubtitle.
	 */
    public GraphSubtitle(Graph graph) {
        super(graph);
        m_graph = graph;
        m_text = "";
        // Identifier of the subtitle inside the view; every alignment and rectangle call passes it
        // to address this element.
        m_identObj = ((PerspectiveBase)m_pfj).getSubtitle();
       	// Starts hidden; getXML later compares isVisible() against the default visibility flag to
       	// decide whether to save it.
       	setVisible(false);
       	
       	initDefaultValues();
    }

   private void initDefaultValues(){
   		visible = GraphDefaultValues.isSubtitleVisible();
        text = GraphDefaultValues.getSubtitleText();
        horizontalAlignment = GraphDefaultValues.getSubtitleHorizontalAlignment();
        fontTypeface = GraphDefaultValues.getSubtitleFontTypeface();
        fontColor = GraphDefaultValues.getSubtitleFontColor();
        fontStyle = GraphDefaultValues.getSubtitleFontStyle();
        fontSize = GraphDefaultValues.getSubtitleFontSize();
        textRotation = GraphDefaultValues.getSubtitleTextRotation();
        verticalAlignment = GraphDefaultValues.getSubtitleVerticalAlignment();
        graphProportionalFontSize = GraphDefaultValues.getSubtitleGraphProportionalFontSize();
        rect_Height = GraphDefaultValues.getSubtitleRectHeight();
        rect_Width = GraphDefaultValues.getSubtitleRectWidth();
        rect_X = GraphDefaultValues.getSubtitleRectX();
        rect_Y = GraphDefaultValues.getSubtitleRectY();
        // Rectangle counts as untouched; setRect clears this.
        m_bRectDefault = true;
   }

    /**
	 * Sets the text in the subtitle of the graph.
	 * @param text The text in the subtitle of the graph.
	 */
    public void setText(String text) {
        // A null text is logged and ignored, so the previous text stays in both m_text and the
        // view.
        if(text == null) {
            ((Dataview)m_graph).getErrorHandler().log("invalid text", getClass().toString(), "setText");
            return;
        }
        m_text = text;

        // keep the raw text; the view gets the token-substituted text
        TokenSubstitution ts = ((Dataview)m_graph).getTokenSubstitution();
        ((PerspectiveBase)m_pfj).setSubtitleString(ts.getParsedString(text));
    }

    /**
     * Gets the vertical alignment of the string in the subtitle.
     * @return the vertical alignment
     * @see oracle.dss.dataView.VerticalAlignment
     */
    public int getVerticalAlignment() {
        // The view keeps its own alignment code; it is converted to the 0 (top), 1 (center), 2
        // (bottom) values this API uses.
        return convertPFJVAlignmentToSwing(((PerspectiveBase)m_pfj).getTextJustVert(m_identObj));
    }

    /**
	 * Sets the vertical alignment.  Invalid values are logged and ignored.
	 * @param alignment 0 (top), 1 (center) or 2 (bottom)
	 * @see oracle.dss.dataView.VerticalAlignment
	 */
    public void setVerticalAlignment(int alignment) {
        // The conversion yields -1 for any value it does not recognize; the error is then logged
        // and the view's alignment is left unchanged.
        int pfj = convertSwingVAlignmentToPFJ(alignment);
        if (pfj == -1)
            ((Dataview)m_graph).getErrorHandler().log("invalid vertical aligment", getClass().toString(), "setVerticalAlignment(alignment)");
        else
            ((PerspectiveBase)m_pfj).setTextJustVert(m_identObj, pfj);
    }


    /**
	 * Gets the bounding rectangle information--height, width, and
	 * coordinates--of the subtitle.
	 * @return rectangle
	 */
    public Rectangle getRect() {
        // The copy lets the Y adjustment leave the view's rectangle alone; for example a view
        // rectangle with y=10 and height=20 is returned with y=30.
        Rectangle rect = new Rectangle(((PerspectiveBase)m_pfj).getRect(m_identObj));
        // only the Y coordinate is inverted
        rect.y += rect.height;
        return rect;
    }

    /**
	 * Sets the bounding rectangle of the subtitle.
	 * @param r The bounding rectangle
	 */
    public void setRect(Rectangle r) {
        // only the Y coordinate is inverted
        Rectangle rClone = new Rectangle(r);
        // Inverse of getRect: y=30 with height=20 reaches the view as y=10, so a rectangle read by
        // getRect and passed back here round-trips. Working on a copy leaves the caller's
        // rectangle untouched.
        rClone.y -= rClone.height;
        ((PerspectiveBase)m_pfj).setRect(m_identObj, rClone);
        // Marks the rectangle as set so getRectXML may save it.
        setRectDefault(false);
    }
    
    /* package */ void setRectDefault(boolean val){
    	// Package-level so other graph classes can reset the flag.
    	m_bRectDefault = val;
    }
    private boolean _isRectDefault(){
    	return m_bRectDefault;
    }


    /**
     * Starts from the current rectangle in API coordinates, so any attribute missing from the node
     * keeps its current value; the final setRect clears the default flag even when the node holds
     * no attributes.
     */
    private void setRectXML(ObjectNode xml) {
        Rectangle rect = getRect();

        PropertyNode prop;
        prop = ((BaseObjectNode)xml).getProperty("height");
        if(prop != null)
            rect.height = prop.getValueAsInteger();
        prop = ((BaseObjectNode)xml).getProperty("width");
        if(prop != null)
            rect.width = prop.getValueAsInteger();
        prop = ((BaseObjectNode)xml).getProperty("x");
        if(prop != null)
            rect.x = prop.getValueAsInteger();
        prop = ((BaseObjectNode)xml).getProperty("y");
        if(prop != null)
            rect.y = prop.getValueAsInteger();

        setRect(rect);
    }

    /**
     * Builds a "Rect" node only when storeAll is set or setRect has been called; even then each
     * side is written only if it differs from its default, so a setRect with the default values
     * still yields null.
     */
    private ObjectNode getRectXML(boolean storeAll) {
        ObjectNode xml = new ObjectNode("Rect");
        boolean ok = false;

        Rectangle rect = getRect();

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

        // A null result lets getXML omit the Rect child entirely.
        if(ok)
            return xml;
        else
            return null;
    }


    /**
     * Each property absent from the node leaves the current state as it is; GraphFont and Rect
     * child nodes are applied after the simple properties.
     */
    protected void setXML(ObjectNode xml) {
        PropertyNode prop;

        //GraphSubtitle properties

        prop = ((BaseObjectNode)xml).getProperty("text");
        if(prop != null)
            setText(prop.getValueAsString());
        prop = ((BaseObjectNode)xml).getProperty("textRotation");
        if(prop != null)
            setTextRotation(convertTextRotationToInt(prop.getValueAsString()));
        prop = ((BaseObjectNode)xml).getProperty("visible");
        if(prop != null)
            setVisible(prop.getValueAsBoolean());
        prop = ((BaseObjectNode)xml).getProperty("fontSizeAbsolute");
        if(prop != null)
            setFontSizeAbsolute(prop.getValueAsBoolean());
        prop = ((BaseObjectNode)xml).getProperty("horizontalAlignment");
        if(prop != null)
            setHorizontalAlignment(convertHorizontalAlignmentToInt(prop.getValueAsString()));
        prop = ((BaseObjectNode)xml).getProperty("verticalAlignment");
        if(prop != null) {
            String alignModeStr = prop.getValueAsString();
            // Comparison is case-sensitive, so any value other than exactly TOP or CENTER,
            // including "top", becomes bottom (2).
            if (alignModeStr.equals("TOP"))
                setVerticalAlignment(0);
            else if (alignModeStr.equals("CENTER"))
                setVerticalAlignment(1);
            else //alignModeStr.equals("BOTTOM")
                setVerticalAlignment(2);
        }

        ObjectNode child = xml.getPropertyValueAsObjectNode("GraphFont", true);
        if(child != null)
            getGraphFont().setXML(child);

        child = xml.getPropertyValueAsObjectNode("Rect", true);
        if(child != null)
            setRectXML(child);
    }

    /**
     * Returns a "Subtitle" node holding only the properties that differ from the defaults, or
     * every property when storeAll is true; returns null when nothing was added.
     */
    protected ObjectNode getXML(boolean storeAll) {
        ObjectNode xml = new ObjectNode("Subtitle");
        boolean ok = false;
        ObjectNode child;

        //GraphSubtitle properties

        if(storeAll || !text.equals(getUnParseText())){
            ((BaseObjectNode)xml).addProperty("text", getUnParseText());
            ok = true;
        }

        if (storeAll || visible != isVisible()) {
            ((BaseObjectNode)xml).addProperty("visible", isVisible());
            ok = true;
        }

        // Compared against the graph-wide flag rather than a subtitle default.
        if (storeAll || m_graph.fontsizeabsolute != isFontSizeAbsolute()) {
            ((BaseObjectNode)xml).addProperty("fontSizeAbsolute", isFontSizeAbsolute());
            ok = true;
        }

        if(storeAll || horizontalAlignment != getHorizontalAlignment()) {
            ((BaseObjectNode)xml).addProperty("horizontalAlignment", convertHorizontalAlignmentToString(getHorizontalAlignment()));
            ok = true;
        }

        if (storeAll || verticalAlignment != getVerticalAlignment()) {
            // Any value other than 0 or 1 is written as BOTTOM, matching setXML's fallback.
            int align = getVerticalAlignment();
            if(align == 0)
                ((BaseObjectNode)xml).addProperty("verticalAlignment", "TOP");
            else if(align == 1)
                ((BaseObjectNode)xml).addProperty("verticalAlignment", "CENTER");
            else //bottom
                ((BaseObjectNode)xml).addProperty("verticalAlignment", "BOTTOM");
            ok = true;
        }

        if (storeAll || getTextRotation() != textRotation) {
            ((BaseObjectNode)xml).addProperty("textRotation", convertTextRotationToString(getTextRotation()));
            ok = true;
        }

        // The font node is built by GraphFont from the default font fields, so it decides which
        // font properties differ; null means none do.
        child = getGraphFont().getXML(fontTypeface, fontStyle, fontSize, fontColor,
                        graphProportionalFontSize, storeAll);
        if(child != null) {
            xml.addProperty(child);
            ok = true;
        }

        child = getRectXML(storeAll);
        if(child != null) {
            xml.addProperty(child);
            ok = true;
        }

        // Null tells the caller there is no Subtitle element to store.
        if(ok)
            return xml;
        else
            return null;
    }
}
