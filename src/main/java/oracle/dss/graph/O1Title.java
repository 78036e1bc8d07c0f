/*
 * Manages the axis-1 title of a graph by binding to the charting engine's O1 title object and
 * recording default values from GraphDefaultValues at construction. setText keeps the raw text and
 * sends a token-substituted copy to the engine. setXML applies each property that is present in a
 * node through the setters. getXML writes a property only when getAll is set or the live value
 * differs from its recorded default, and returns null when nothing was written.
 */
package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.PerspectiveBase;

/*
 * Class object to manage the axis 1 title. 
 * 
 */

public class O1Title extends BaseAxisTitle
{
        
	/**
	 * Instantiates a new o1 title.
	 * 
	 * @param pfj the graph
	 */
	public O1Title(Graph pfj)
	{
		super(pfj);
		m_identObj = ((PerspectiveBase)m_pfj).getO1Title();
		m_text = "";
		m_graph = pfj;
		// Defaults must be recorded after super(pfj) and the identity lookup, because getXML
		// compares live getter values against these fields.
		initDefaultValues();
	}
	
	private void initDefaultValues()
	{
		visible = GraphDefaultValues.isO1TitleVisible();
		text = GraphDefaultValues.getO1TitleText();
		horizontalAlignment = GraphDefaultValues.getO1TitleHorizontalAlignment();
		fontTypeface = GraphDefaultValues.getO1TitleFontTypeface();
		fontColor = GraphDefaultValues.getO1TitleFontColor();
		fontStyle = GraphDefaultValues.getO1TitleFontStyle();
		fontSize = GraphDefaultValues.getO1TitleFontSize();
		textRotation = GraphDefaultValues.getO1TitleTextRotation();
		wordWrapEnabled = GraphDefaultValues.isO1TitleWordWrapEnabled();
		graphProportionalFontSize = GraphDefaultValues.getO1TitleGraphProportionalFontSize();
	}

	public void setText(String string)
	{
		// A null is logged and ignored, so both m_text and the engine's title string keep their
		// previous values.
		if(string == null)
		{
			((Dataview)m_graph).getErrorHandler().log("invalid text", getClass().toString(), "setText");
			return;
		}
		
		// The raw string is kept separately from the parsed one sent to the engine, so
		// serialization can write the unsubstituted text.
		m_text = string;
		TokenSubstitution ts = ((Dataview)m_graph).getTokenSubstitution();
		((PerspectiveBase)m_pfj).setO1TitleString(ts.getParsedString(string));
	}
	
    /**
     * Sets the xml.
     * 
     * @param node the new xml
     */
    protected void setXML(ObjectNode node)
    {
        // Each property is applied only when the node contains it, so absent properties keep their
        // current values rather than being reset to defaults.
        PropertyNode text = ((BaseObjectNode)node).getProperty("text");
        if(text != null)
        	setText(text.getValueAsString());
        
        PropertyNode fontSizeAbsolute = ((BaseObjectNode)node).getProperty("fontSizeAbsolute");
        if(fontSizeAbsolute != null)
        	setFontSizeAbsolute(fontSizeAbsolute.getValueAsBoolean());
        
        PropertyNode textRotation = ((BaseObjectNode)node).getProperty("textRotation");
        if(textRotation != null)
        	setTextRotation(convertTextRotationToInt(textRotation.getValueAsString()));
        
        PropertyNode visible = ((BaseObjectNode)node).getProperty("visible");
        if(visible != null)
        	setVisible(visible.getValueAsBoolean());
          
        PropertyNode horizontalAlignment = ((BaseObjectNode)node).getProperty("horizontalAlignment");
        if(horizontalAlignment != null)
		    setHorizontalAlignment(convertHorizontalAlignmentToInt(horizontalAlignment.getValueAsString()));
        
        PropertyNode wordWrapEnabled = ((BaseObjectNode)node).getProperty("wordWrapEnabled");
        if(wordWrapEnabled != null)
        	setWordWrapEnabled(wordWrapEnabled.getValueAsBoolean());
       
        // The nested GraphFont node is handed to the graph font object, which applies its own
        // properties.
        ObjectNode o = node.getPropertyValueAsObjectNode("GraphFont", true);
        if(o != null)
        	getGraphFont().setXML(o);
    }
    
    /**
     * Gets the xml.
     * 
     * @param getAll the get all
     * 
     * @return the xml
     */
    protected ObjectNode getXML(boolean getAll)
    {
        ObjectNode o = new ObjectNode("O1Title");
        boolean bAddedProperty = false;
        
		// For example, with getAll false and the current unparsed text equal to the default text,
		// no "text" property is written.
		if(getAll || !text.equals(getUnParseText()))
		{
		    ((BaseObjectNode)o).addProperty("text", getUnParseText());
			bAddedProperty = true;
		}
		
        // Unlike the other checks, this one compares against the graph-level flag rather than a
        // value recorded by initDefaultValues.
        if(getAll || m_graph.fontsizeabsolute != isFontSizeAbsolute())
        {
            ((BaseObjectNode)o).addProperty("fontSizeAbsolute", isFontSizeAbsolute());
        	bAddedProperty = true;
        }
        
		if(getAll || visible != isVisible())
		{
			((BaseObjectNode)o).addProperty("visible", isVisible());
			bAddedProperty = true;
		}
		
		if(getAll || horizontalAlignment != getHorizontalAlignment())
		{
			((BaseObjectNode)o).addProperty("horizontalAlignment", convertHorizontalAlignmentToString(getHorizontalAlignment()));
			bAddedProperty = true;
		}
		
		if(getAll || getTextRotation() != textRotation)
		{
			((BaseObjectNode)o).addProperty("textRotation", convertTextRotationToString(getTextRotation()));
			bAddedProperty = true;
		}
		
		if(getAll || wordWrapEnabled != isWordWrapEnabled())
		{
			((BaseObjectNode)o).addProperty("wordWrapEnabled", isWordWrapEnabled());
			bAddedProperty = true;
		}
		
		// The font defaults are passed in so the font object can produce its own diff, and it
		// returns null when nothing differs.
		ObjectNode gf = getGraphFont().getXML(fontTypeface, fontStyle, fontSize, fontColor, graphProportionalFontSize, getAll);
		if(gf != null)
		{
			o.addProperty(gf);
			bAddedProperty = true;
		}
		
		// Returning null instead of an empty node lets the caller leave the O1Title element out
		// entirely.
		if(bAddedProperty)
		    return o;

        return null;
    }

    /**
     * These fields hold the defaults recorded at construction, not the live state, which is read
     * back through the getters.
     */
    protected boolean visible;
    protected String text;
    protected int horizontalAlignment;
    protected String fontTypeface;
    protected Color fontColor;
    protected int fontStyle;
    protected int fontSize;
    protected int graphProportionalFontSize;
    protected int textRotation;
}
