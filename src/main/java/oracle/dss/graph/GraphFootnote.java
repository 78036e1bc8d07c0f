/*
 * Drives the graph's footnote through the perspective's footnote object, handling its text,
 * vertical alignment and placement rectangle plus XML load and save. Text is kept unparsed here
 * and reaches the perspective only after token substitution. The protected fields and rect_*
 * values are loaded from GraphDefaultValues and serve as the baseline getXML compares against, so
 * only changed properties are saved. m_bRectDefault also keeps the rectangle out of saved XML
 * until setRect has been called. setXML restores the same properties, ending with the nested
 * GraphFont and Rect nodes.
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

public class GraphFootnote extends GraphBaseTitle
        implements VerticalAlignment, Rect {

    /**
     * Default values, not the live state: getXML compares each against the current perspective
     * value and writes the property only when they differ.
     */
    protected boolean 	visible;
    protected String 	text;
    protected int 		horizontalAlignment;
    protected int 		verticalAlignment;
    protected String 	fontTypeface;
    protected Color 	fontColor;
    protected int 		fontStyle;
    protected int 		fontSize;
    protected int 		graphProportionalFontSize;
    protected int 		textRotation;

	/**
	 * Default rectangle that getRectXML uses as the per-field baseline.
	 */
	protected int rect_Height;
	protected int rect_Width;
	protected int rect_X;
	protected int rect_Y;

	/**
	 * True until setRect is called; while true and saveAll is false, getRectXML writes no
	 * rectangle.
	 */
	private boolean m_bRectDefault;

    /**
     * Constructs a GraphFootnote for the specified graph.
     * @param root the graph that owns the footnote
     */
    public GraphFootnote(Graph root) {
        super(root);
        // Binds every later perspective call in this class to the footnote object.
        m_identObj = ((PerspectiveBase)m_pfj).getFootnote();
        m_text = "";
        m_graph = root;
        // The footnote starts hidden, while the visible field set next is only the baseline, so a
        // default of true makes the hidden state count as a change in getXML.
        setVisible(false);
        initDefaultValues();
    }

    private void initDefaultValues() {
    	visible					= GraphDefaultValues.isFootnoteVisible();
    	text					= GraphDefaultValues.getFootnoteText();
    	horizontalAlignment		= GraphDefaultValues.getFootnoteHorizontalAlignment();
    	fontTypeface			= GraphDefaultValues.getFootnoteFontTypeface();
    	fontColor				= GraphDefaultValues.getFootnoteFontColor();
    	fontStyle				= GraphDefaultValues.getFootnoteFontStyle();
    	fontSize				= GraphDefaultValues.getFootnoteFontSize();
    	textRotation			= GraphDefaultValues.getFootnoteTextRotation();
    	verticalAlignment		= GraphDefaultValues.getFootnoteVerticalAlignment();
    	graphProportionalFontSize = GraphDefaultValues.getFootnoteGraphProportionalFontSize();
		rect_Height				= GraphDefaultValues.getFootnoteRectHeight();
		rect_Width				= GraphDefaultValues.getFootnoteRectWidth();
		rect_X					= GraphDefaultValues.getFootnoteRectX();
		rect_Y					= GraphDefaultValues.getFootnoteRectY();
		m_bRectDefault			= true;	
    }
    /**
     * Sets the text to display.
     * @param newtext
     */
    public void setText(String newtext) {
    	// A null text is logged and ignored.
    	if(newtext == null) {
			((Dataview) m_graph).getErrorHandler().log("invalid text",
					getClass().toString(), "setText");
			return;
    	}
        // The raw text with its tokens intact is kept in m_text, while the perspective receives
        // the string after the Dataview's token substitution.
        m_text = newtext;
        TokenSubstitution dts = ((Dataview) m_graph).getTokenSubstitution();
        String s = dts.getParsedString(newtext);
        ((PerspectiveBase) m_pfj).setFootnoteString(s);
    }

    /**
     * Returns the text alignment within the title area.
     */
    public int getVerticalAlignment() {
        // Converts the perspective's vertical justification value to the alignment constants this
        // interface uses.
        return convertPFJVAlignmentToSwing(((PerspectiveBase)m_pfj).getTextJustVert(m_identObj));
    }

    /**
     * Sets the alignment of the text within the footnote area.
     */
    public void setVerticalAlignment(int align) {
        // The converter returns -1 for a value it cannot map; such input is logged and leaves the
        // alignment unchanged.
        int tmp = convertSwingVAlignmentToPFJ(align);
        if(tmp == -1) {
            ((Dataview)m_graph).getErrorHandler().log("invalid vertical aligment",
                    getClass().toString(), "setVerticalAlignment(alignment)");
            return;
        }
        ((PerspectiveBase)m_pfj).setTextJustVert(m_identObj, tmp);
    }
    
	/**
	 * Implementing Rect interface; the returned y is shifted down by the height.
 	 * @see oracle.dss.graph.Rect#getRect()
 	 */
    public Rectangle getRect() {
    	// Copies the perspective rectangle before shifting it, so a stored rectangle at y 100 with
    	// height 20 is returned with y 120.
    	Rectangle rect = new Rectangle(((PerspectiveBase)m_pfj).getRect(m_identObj));
    	rect.y += rect.height;
    	return rect;
	}
    /**
	 * Implementing Rect interface; the given y is shifted up by the height.
	 * @see oracle.dss.graph.Rect#setRect(java.awt.Rectangle)
	 */
	public void setRect(Rectangle rect) {
		// Works on a copy so the caller's rectangle is not changed, and subtracting the height
		// undoes getRect's shift: y 120 with height 20 is stored as 100.
		Rectangle newRect = new Rectangle(rect);
		newRect.y -= newRect.height;
		((PerspectiveBase)m_pfj).setRect(m_identObj,newRect);
		// Marks the rectangle as explicitly placed so getRectXML will save it.
		setRectDefault(false);
	}
	
	/** 
	 * Applies only the rectangle properties present in the node; the rest keep their current values.
	 */
	private void setRectXML(ObjectNode obj){

		// Starts from the current rectangle in getRect's shifted coordinates, so a saved y is read
		// in those same coordinates and setRect shifts it back.
		Rectangle rect = getRect();
		
		PropertyNode pn = ((BaseObjectNode) obj).getProperty("height");
		if (pn != null)
			rect.height = pn.getValueAsInteger();

		pn = ((BaseObjectNode) obj).getProperty("width");
		if (pn != null)
			rect.width = pn.getValueAsInteger();

		pn = ((BaseObjectNode) obj).getProperty("x");
		if (pn != null)
			rect.x = pn.getValueAsInteger();

		pn = ((BaseObjectNode) obj).getProperty("y");
		if (pn != null)
			rect.y = pn.getValueAsInteger();

		// Any Rect node, even one with no recognized property, goes through setRect and so clears
		// the default flag.
		setRect(rect);		
	}
	
	/**
	 * Returns a Rect node holding the fields that differ from the rect_* defaults, or all four
	 * when saveAll is true, and null when nothing was written; an explicitly set rectangle equal
	 * to the defaults also yields null.
	 */
	private ObjectNode getRectXML(boolean saveAll){
		boolean addDataToNode = false;
		ObjectNode obj = new ObjectNode("Rect");
	
		Rectangle rect = getRect();

		if (saveAll || !_isRectDefault()){

			if (saveAll || rect.height != rect_Height) {
				((BaseObjectNode) obj).addProperty("height", rect.height);
				addDataToNode = true;
			}
	
			if (saveAll || rect.width != rect_Width) {
				((BaseObjectNode) obj).addProperty("width", rect.width);
				addDataToNode = true;
			}
	
			if (saveAll || rect.x != rect_X) {
				((BaseObjectNode) obj).addProperty("x", rect.x);
				addDataToNode = true;
			}
	
			if (saveAll || rect.y != rect_Y) {
				((BaseObjectNode) obj).addProperty("y", rect.y);
				addDataToNode = true;
			}
		}	
		if (addDataToNode) 
			return obj;
		return null;
	}
	
    /**
     * Applies only the properties present in the node; child GraphFont and Rect nodes are handed
     * to the font's setXML and to setRectXML.
     */
    protected void setXML(ObjectNode obj) {
        PropertyNode pn = ((BaseObjectNode)obj).getProperty("text");
        if(pn != null)
            setText(pn.getValueAsString());
        pn = ((BaseObjectNode)obj).getProperty("textRotation");
        if(pn != null)
            setTextRotation(convertTextRotationToInt(pn.getValueAsString()));
        pn = ((BaseObjectNode)obj).getProperty("visible");
        if(pn != null)
            setVisible(pn.getValueAsBoolean());
        pn = ((BaseObjectNode)obj).getProperty("fontSizeAbsolute");
        if(pn != null)
            setFontSizeAbsolute(pn.getValueAsBoolean());
        pn = ((BaseObjectNode)obj).getProperty("horizontalAlignment");
        if(pn != null)
            setHorizontalAlignment(convertHorizontalAlignmentToInt(pn.getValueAsString()));
        pn = ((BaseObjectNode)obj).getProperty("verticalAlignment");
        if(pn != null) {
            // TOP maps to 0, CENTER to 1 and any other string, BOTTOM included, to 2, the same
            // numbers getXML turns back into these names.
            String alignment = pn.getValueAsString();
	        if(alignment.equals("TOP")) {
	            setVerticalAlignment(0);
	        }
	        else if(alignment.equals("CENTER")) {
	            setVerticalAlignment(1);
	        }
	        else
	            setVerticalAlignment(2);
	    }
        ObjectNode objgf = obj.getPropertyValueAsObjectNode("GraphFont", true);
        if(objgf != null)
            getGraphFont().setXML(objgf);
        ObjectNode objRect = obj.getPropertyValueAsObjectNode("Rect", true);
        if(objRect != null)
        	setRectXML(objRect);
    }

    /**
     * Adds only the properties that differ from the defaults loaded in initDefaultValues, or every
     * one when saveAll is true, and returns null when nothing was added.
     */
    protected ObjectNode getXML(boolean saveAll) {
        boolean addDataToNode = false;
        ObjectNode obj = new ObjectNode("Footnote");

        if(saveAll || !text.equals(getUnParseText())) {
            ((BaseObjectNode)obj).addProperty("text",
                            getUnParseText());
            addDataToNode = true;
        }
        if(saveAll || visible != isVisible()) {
            ((BaseObjectNode)obj).addProperty("visible",
                            isVisible());
            addDataToNode = true;
        }
        // fontSizeAbsolute is compared with the graph's own fontsizeabsolute field rather than
        // with a footnote default.
        if(saveAll || m_graph.fontsizeabsolute != isFontSizeAbsolute()) {
            ((BaseObjectNode)obj).addProperty("fontSizeAbsolute",
                            isFontSizeAbsolute());
            addDataToNode = true;
        }
        if(saveAll || horizontalAlignment != getHorizontalAlignment()) {
            ((BaseObjectNode)obj).addProperty("horizontalAlignment",
                            convertHorizontalAlignmentToString(getHorizontalAlignment()));
            addDataToNode = true;
        }
        if(saveAll || verticalAlignment != getVerticalAlignment()) {
        	// Any value other than 0 or 1 is saved as BOTTOM.
        	int aVal = getVerticalAlignment();
	        if(aVal == 0) {
	            ((BaseObjectNode)obj).addProperty("verticalAlignment","TOP");
	        }
	        else if(aVal == 1) {
	            ((BaseObjectNode)obj).addProperty("verticalAlignment","CENTER");
	        }
	        else if(aVal == 2) {
	            ((BaseObjectNode)obj).addProperty("verticalAlignment","BOTTOM");
	        }
	        else
	            ((BaseObjectNode)obj).addProperty("verticalAlignment","BOTTOM");
	            
	        addDataToNode = true; 
        }
        if(saveAll || getTextRotation() != textRotation) {
            ((BaseObjectNode)obj).addProperty("textRotation",
                            convertTextRotationToString(getTextRotation()));
            addDataToNode = true;
        }
        // graph font
        ObjectNode tmp = getGraphFont().getXML(fontTypeface, fontStyle, fontSize, fontColor, graphProportionalFontSize,
                                               saveAll);
        // The font node is built against the footnote's font defaults and is attached as a child
        // only when it holds at least one property.
        if(tmp != null) {
            obj.addProperty(tmp);
            addDataToNode = true;
        }
        
		// The Rect child is null unless setRect was called or saveAll is true, and is attached
		// only when present.
		ObjectNode rectNodeTmp = getRectXML(saveAll);
		if (rectNodeTmp != null) {
			obj.addProperty(rectNodeTmp);
			addDataToNode= true;
		}

        if(addDataToNode)return obj;
        return null;
    }

	/**
	 * Package-level access to the flag getRectXML checks; passing true keeps the rectangle out of
	 * saved XML until the next setRect.
	 */
	void setRectDefault(boolean bDefault){
		m_bRectDefault = bDefault;
	}
	
	private boolean _isRectDefault(){
		return m_bRectDefault;
	}

}
