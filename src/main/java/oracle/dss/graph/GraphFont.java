/*
 * Wraps one drawable object of the graph's rendering perspective, identified by an IdentObj, and
 * exposes its typeface, style, point size, proportional size and color. Each getter and setter
 * reads or writes the perspective directly, so no font state is cached here, and most setters
 * check their input and report bad values through the graph's error handler. Style is a bit set
 * where 1 is italic, 2 bold and 4 underline; setFont and getFont translate it to and from
 * java.awt.Font styles. setXML and getXML load and save the same properties as a GraphFont XML
 * node, writing only values that differ from caller-supplied baselines.
 */
package oracle.dss.graph;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

public class GraphFont implements UIGraphFont {

    protected int graphHeightInVC;
    protected int pointsPerInch;
    protected Graph m_graph;
    /**
     * Rendering perspective of the owning graph, fetched once in the constructor; the methods
     * below cast it to Perspective, PerspectiveBase or Component as each call needs.
     */
    protected PFJ m_pfj;
    /**
     * Identifies which object in the perspective this font belongs to and is passed to every
     * perspective call.
     */
    protected IdentObj m_identObj;

    protected static final String a_name = "name";
    protected static final String a_style = "style";
    protected static final String a_size = "size";
    protected static final String a_fontColor = "fontColor";
    protected static final String a_graphProportionalFontSize = "graphProportionalFontSize";

    private static final int MaxFontSizeinFullScreen = 5300;

    public GraphFont(Graph g, IdentObj identObj) {
        m_graph = g;
        m_pfj = m_graph.getPFJ();
        m_identObj = identObj;
        graphHeightInVC = GraphDefaultValues.getGraphFontHeightInVC();
        pointsPerInch = GraphDefaultValues.getGraphFontPointsPerInch();
    }

    /**
     * Height of the perspective component in pixels, falling back to 500 when it reports zero or
     * less, as an AWT component does before it is laid out.
     */
    private int _getGraphHeight() {
        int height = ((Component)m_pfj).getSize().height;
        if(height <= 0)height = 500; //default
        return height;
    }
    
    /**
     * Dots per inch from the component's toolkit, with 96 used when the toolkit reports zero or
     * less.
     */
    private int _getScreenResolution() {
    	int screenResolution = ((Component)m_pfj).getToolkit().getScreenResolution();
    	if(screenResolution <= 0)screenResolution = 96; //default
    	return screenResolution;
    }
    
    /**
     * The font color is stored as the fill color of the identified object, so this and
     * setGraphFontColor share that perspective attribute.
     */
    public Color getGraphFontColor() {
        return ((Perspective)m_pfj).getFillColor(m_identObj);
    }

    /**
     * A null color is logged and ignored, leaving the current color unchanged.
     */
    public void setGraphFontColor(Color newColor) {
    	if(newColor == null) {
	        ((Dataview)m_graph).getErrorHandler().log("invalid Color value",getClass().toString(),
	                "setGraphFontColor( Color newColor)");
    	}else ((Perspective)m_pfj).setFillColor(m_identObj, newColor);
    }

    public int getGraphFontSize() {
        return ((PerspectiveBase)m_pfj).getFontSize(m_identObj);
    }

    /**
     * Reads the proportional size from the perspective's getFontSizeVC, which is kept apart from
     * the point size returned by getGraphFontSize.
     */
    public int getGraphProportionalFontSize()
    {
        return ((PerspectiveBase)m_pfj).getFontSizeVC(m_identObj);
    }

    /**
     * Accepts 1 to 128 inclusive; for example 0 or 129 is logged and the current size stays.
     */
    public void setGraphFontSize(int newSize) {
        if(newSize < 1 || newSize > 128)
            ((Dataview)m_graph).getErrorHandler().log("invalid graph font size",getClass().getName(),
                "setGraphFontSize(int size)");
    	else m_pfj.setFontSize(m_identObj, newSize);
    }

    /**
     * Passes the value straight to the perspective without a range check.
     */
    public void setGraphProportionalFontSize(int newSize) {
        ((PerspectiveBase)m_pfj).setFontSizeVC(m_identObj, newSize);
    }

    public int getGraphFontStyle() {
        return ((PerspectiveBase)m_pfj).getFontStyle(m_identObj);
    }

    /**
     * Styles 0 to 7 cover every combination of the italic (1), bold (2) and underline (4) bits
     * named in convertStyleToString.
     */
    public void setGraphFontStyle(int style) {
        if(style < 0 || style > 7)
            ((Dataview)m_graph).getErrorHandler().log("invalid graph font size",getClass().getName(),
                "setGraphFontStyle( int style )");
        m_pfj.setFontStyle(m_identObj, style);
    }

    public String getGraphFontTypeface() {
        return ((PerspectiveBase)m_pfj).getFontName(m_identObj);
    }

    /**
     * A null name is logged and nothing is changed.
     */
    public void setGraphFontTypeface(String newName) {
    	if(newName == null) {
	        ((Dataview)m_graph).getErrorHandler().log("invalid font name",getClass().toString(),
	                "setGraphFontTypeface");
	        return;
    	}
        m_pfj.setFontName(m_identObj, newName);
    }
    
    /**
     * Applies name, style and size of the given font; the underline bit of the
     * current style is kept.
     * @param font java.awt.Font
     */
    public void setFont(Font font) {
    	if(font == null) {
            ((Dataview)m_graph).getErrorHandler().log("invalid font",getClass().toString(),
                    "setFont");
	        return;
    	}
    	// The perspective swaps the AWT bit positions: AWT BOLD is 1 and ITALIC is 2, while the
    	// perspective uses 2 for bold and 1 for italic.
    	int style = 0;
    	switch(font.getStyle()) {
    		case Font.PLAIN:
    			style = 0;
    			break;
    		case Font.BOLD:
    			style = 2;  
    			break;
    		case Font.ITALIC:
    			style = 1;
    			break;
    		case Font.ITALIC | Font.BOLD:
    			style = 3;  
    			break;
    		default:
    			break;
    	}
        // Worked example: a current style of 6 (bold underline) and an italic font give (6 & 4) |
        // 1 = 5, italic underline.
        int perspectiveStyle = ((getGraphFontStyle()) & 0x04) | style;
        // Name and style are written straight to the perspective before the size, so a size
        // outside 1 to 128 is logged by setGraphFontSize while the new name and style still take
        // effect.
        m_pfj.setFontName(m_identObj, font.getName());
        m_pfj.setFontStyle(m_identObj, perspectiveStyle);
        setGraphFontSize(font.getSize());
    }

    /**
     * @return java.awt.Font
     */
    public Font getFont() {
    	// AWT fonts carry no underline, so the 4 bit is dropped: 4 reads as plain, 6 as bold, 5 as
    	// italic and 7 as bold italic; any value outside 0 to 7 falls back to plain.
    	int style = Font.PLAIN;
    	switch(((PerspectiveBase)m_pfj).getFontStyle(m_identObj)) {
    		case 0:
    		case 4:
    			style = Font.PLAIN;
    			break;
    		case 2:
    		case 6:
    			style = Font.BOLD;  
    			break;
    		case 1:
    		case 5:
    			style = Font.ITALIC;
    			break;
    		case 3:
    		case 7:
    			style = Font.ITALIC | Font.BOLD;  
    			break;
    		default:
    			break;
    	}
        return new Font(((PerspectiveBase)m_pfj).getFontName(m_identObj), style, 
        		((PerspectiveBase)m_pfj).getFontSize(m_identObj));    	
    }
    
    /**
     * Gives the name saved to XML for a style bit set; values outside 0 to 7 are written as
     * FS_PLAIN.
     */
    protected String convertStyleToString(int style) {
        String retval = "";

        switch(style) {
        case 0:
            retval = "FS_PLAIN";
            break;
        case 1:
            retval = "FS_ITALIC";
            break;
        case 2:
            retval = "FS_BOLD";
            break;
        case 3:
            retval = "FS_ITALIC_BOLD";
            break;
        case 4:
            retval = "FS_UNDERLINE";
            break;
        case 5:
            retval = "FS_ITALIC_UNDERLINE";
            break;
        case 6:
            retval = "FS_BOLD_UNDERLINE";
            break;
        case 7:
            retval = "FS_BOLD_ITALIC_UNDERLINE";
            break;
        default:
            retval = "FS_PLAIN";
            break;
        }
        return retval;
    }

    /**
     * Inverse of convertStyleToString; an unrecognized name yields 0 (plain), and the argument
     * must not be null because equals is called on it.
     */
    protected int convertStyleToInt(String style) {
        int retval = 0;

        if(style.equals("FS_PLAIN"))
            retval = 0;
        else if(style.equals("FS_ITALIC"))
            retval = 1;
        else if(style.equals("FS_BOLD"))
            retval = 2;
        else if(style.equals("FS_ITALIC_BOLD"))
            retval = 3;
        else if(style.equals("FS_UNDERLINE"))
            retval = 4;
        else if(style.equals("FS_ITALIC_UNDERLINE"))
            retval = 5;
        else if(style.equals("FS_BOLD_UNDERLINE"))
            retval = 6;
        else if(style.equals("FS_BOLD_ITALIC_UNDERLINE"))
            retval = 7;
        return retval;
    }

    /**
     * Applies each property only if the node has it, through the public setters so their checks
     * and logging apply; a saved size of 200, for instance, is rejected and the current size
     * stays.
     */
    protected void setXML(ObjectNode obj) {
        PropertyNode pn = ((BaseObjectNode)obj).getProperty(a_name);

        if(pn != null)
            setGraphFontTypeface(pn.getValueAsString());
        pn = ((BaseObjectNode)obj).getProperty(a_style);
        if(pn != null)
            setGraphFontStyle(convertStyleToInt(pn.getValueAsString()));
        pn = ((BaseObjectNode)obj).getProperty(a_size);
        if(pn != null)
            setGraphFontSize(pn.getValueAsInteger());

        pn = ((BaseObjectNode)obj).getProperty(a_graphProportionalFontSize);
        if(pn != null)
            setGraphProportionalFontSize(pn.getValueAsInteger());

        // The color is saved as a hex string of its RGB value and rebuilt with Color(int), which
        // treats the value as opaque RGB.
        pn = ((BaseObjectNode)obj).getProperty(a_fontColor);
        if(pn != null)
            setGraphFontColor(new Color(BaseGraphComponent.hexStringToInt(pn.getValueAsString())));
    }

    /**
     * Compares each current value with the given baseline and adds it only when they differ or
     * saveAll is true; name and color must be non-null because equals is called on them, and null
     * is returned when nothing was added so the caller can omit the node.
     */
    protected ObjectNode getXML(String name, int style, int size, Color color, int graphProportionalFont,
            boolean saveAll) {
        boolean addDataToNode = false;
        ObjectNode obj = new ObjectNode("GraphFont");

        if(saveAll || !name.equals(getGraphFontTypeface())) {
            ((BaseObjectNode)obj).addProperty(a_name,
                            getGraphFontTypeface());
            addDataToNode = true;
        }
        // Style is saved by name, so 3 becomes FS_ITALIC_BOLD, and setXML reads it back through
        // convertStyleToInt.
        if(saveAll || style != getGraphFontStyle()) {
            ((BaseObjectNode)obj).addProperty(a_style,
                            convertStyleToString(getGraphFontStyle()));
            addDataToNode = true;
        }
        if(saveAll || size != getGraphFontSize()) {
            ((BaseObjectNode)obj).addProperty(a_size,
                            getGraphFontSize());
            addDataToNode = true;
        }
        if(saveAll || !color.equals(getGraphFontColor())) {
            ((BaseObjectNode)obj).addProperty(a_fontColor,
                            BaseGraphComponent.toHexString(getGraphFontColor().getRGB()));
            addDataToNode = true;
        }

        if(saveAll || graphProportionalFont != getGraphProportionalFontSize()) {
            ((BaseObjectNode)obj).addProperty(a_graphProportionalFontSize,
                            getGraphProportionalFontSize());
            addDataToNode = true;
        }

        if(addDataToNode)return obj;
        return null;
    }
}
