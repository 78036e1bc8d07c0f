package oracle.dss.graph;

import java.awt.Color;
import java.awt.Font;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewFont;
import oracle.dss.dataView.DataviewFontAttribute;
import oracle.dss.dataView.FontAttribute;
import oracle.dss.dataView.managers.Formattable;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewFormatCallback;
import oracle.dss.util.format.BaseViewFormat;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

/**
 * <p>
 * The <code>SliceLabel</code> component of a Graph allows you
 * to set the properties of pie slice labels on the Graph.
 */
public class SliceLabel extends BaseGraphComponent implements Visible,
  UISliceLabel, FontAttribute,Formattable,ViewFormatCallback,DataviewFontAttribute
{
    /**
     * Constructor for the <code>SliceLabel</code> attribute class.
     * The object created from the constructor can be used to control the slice labels on a Graph.
     *
     * @param graph a <code>Graph</code> which provides the <code>SliceLabel</code> component.
     */
    public SliceLabel( Graph graph )
    {
        // The superclass constructor must run first because it sets m_pfj and m_graph, which the
        // following lines read.
        super( graph );

        // Every font, rotation and size call on this label is keyed by this identifier, so it must
        // be assigned before any GraphFont is created.
        m_identObj = (( PerspectiveBase )m_pfj).getPieSliceLabel();
		m_viewFormat = new ViewFormat();
		// The callback links format edits back to this label; formatChanged then marks the graph
		// for recalculation.
		m_viewFormat.setViewFormatCallback (this);
		m_viewFormat.setView (m_graph);
		// These fields hold defaults only; getXML compares the live values against them to decide
		// what to write.
		initDefaultValues();
    }
	/**
	 * Records the default values used as the baseline for writing only changed properties in
	 * getXML.
	 */
	private void initDefaultValues()
	{
		fontTypeface = GraphDefaultValues.getSliceLabelFontTypeface();
		fontColor = GraphDefaultValues.getSliceLabelFontColor();
		fontStyle = GraphDefaultValues.getSliceLabelFontStyle();
		fontSize = GraphDefaultValues.getSliceLabelFontSize();

		textType = GraphDefaultValues.getSliceLabelTextType();
		graphProportionalFontSize = GraphDefaultValues.getSliceLabelGraphProportionalFontSize();
		visible = GraphDefaultValues.isSliceLabelVisible();
		textRotation = GraphDefaultValues.getSliceLabelTextRotation();
	}

	/**
	 * Replaces the number format with a fresh one wired to this label and graph; font, text type,
	 * rotation and visibility are left as they are.
	 */
	public void resetToDefault ()
	{
		m_viewFormat = new ViewFormat();
		m_viewFormat.setViewFormatCallback (this);
		m_viewFormat.setView (m_graph);
	}
    /**
     * Retrieves the label's font properties.
     *
     * @return a {@link GraphFont} object with this label's font properties.
     */
    public GraphFont getGraphFont()
    {
		
		// The GraphFont is created lazily and shared by getGraphFont, getUIGraphFont, setFont and
		// getFont, so all four act on the same object.
		if (m_font == null)
				m_font = new GraphFont(m_graph, m_identObj);
			return m_font;
		
    }
	public DataviewFont getDataviewFont()
	{
		return getGraphFont();
	
	}
	
	public UIGraphFont getUIGraphFont()
	{
		
		if (m_font == null)
				m_font = new GraphFont(m_graph, m_identObj);
			return m_font;
		
	}
		
    /**
     * Selects a label.
     *
     * @param nSeries the series index.
     * @param nRef the group index.
     * @return whether or not the label was selected.
     */
    public boolean selectObject( int nSeries, int nRef )
    {
        boolean result = false;
        // Negative indexes are rejected without touching the current selection.
        if ( nSeries >= 0 && nRef >= 0 )
        {
			// A copy of the label identifier is made so that setting series and group does not
			// change m_identObj itself.
			IdentObj id = new IdentObj(m_identObj);
			id.setSeriesID(nSeries);
			id.setGroupID(nRef);
			((Perspective)m_pfj).setSelection(id);
			IdentObj selID = ((Perspective)m_pfj).getSelectionID();
                // Returns true only when the perspective actually accepted the selection, which is
                // checked by reading it back.
                if(id.equals(selID))
                    result = true;		  
        }
        return result;
    }

    /**
     * Determines if the font size of the label is absolute.
     * Absolute font size sets the font to a fixed size.
     *
     * @return whether or not the font size is absolute.
     */
    public boolean isFontSizeAbsolute()
    {
        return (( PerspectiveBase )m_pfj).getFontSizeAbsolute( m_identObj );        
    }

    /**
     * Specifies whether or not the <code>SliceLabel</code> font size is absolute.
     *
     * @param bAbsolute whether or not the font size is absolute.
     */
    public void setFontSizeAbsolute( boolean bAbsolute )
    {
		((PerspectiveBase)m_pfj).setFontSizeAbsolute (m_identObj, bAbsolute);
    }

    /**
     * Sets the <code>SliceLabel</code>'s AWT Font object. This method will set the
     * <code>SliceLabel</code>'s font name, size, and style according to
     * the settings of the specified font object.
     *
     * @param font font object used to set the <code>SliceLabel</code>'s font properties.
     * @see java.awt.Font
     */
    public void setFont(Font font)
    {
		if (m_font == null)
				m_font = new GraphFont(m_graph, m_identObj);
			m_font.setFont(font);	
    }
    
	/**
     * Gets the <code>SliceLabel</code>'s AWT Font object.
     *
     * @see java.awt.Font
     */
    public Font getFont()
    {
		if (m_font == null)
                m_font = new GraphFont(m_graph, m_identObj);
            return m_font.getFont();	
    }
	
    /**
     * Retrieves the specified slice's label type.
     *
     * @return the slice's label type which is one of the following:
     * <ul>
     * <li> {@link #LD_VALUE} - Display the label value.
     * <li> {@link #LD_PERCENT} - Display the percent value.
     * <li> {@link #LD_TEXT} - Display the label text.
     * <li> {@link #LD_TEXT_PERCENT} - Display the text and percent.
     * </ul>
     */
    public int getTextType()
    {
        return (( PerspectiveBase )m_pfj).getPieLabelDisplay();
    }

    /**
     * Sets the specified slice's label type.
     *
     * @param type the slice's new label type which is one of the following:
     * <ul>
     * <li> {@link #LD_VALUE} - Display the label value.
     * <li> {@link #LD_PERCENT} - Display the percent value.
     * <li> {@link #LD_TEXT} - Display the label text.
     * <li> {@link #LD_TEXT_PERCENT} - Display the text and percent.
     * </ul>
     */
    public void setTextType( int type )
    {
        // Accepts only the range LD_VALUE to LD_TEXT_PERCENT; any other value is logged and leaves
        // the text type unchanged.
        if ( type >= LD_VALUE && type <= LD_TEXT_PERCENT )
            (( PerspectiveBase )m_pfj).setPieLabelDisplay( type );
        else
            ((Dataview)m_graph).getErrorHandler().log("invalid text type", 
		     "oracle.dss.graph.SliceLabel", "setTextType(int i)");
    }

    /**
     * Determines the label's rotation.
     *
     * @return the label's rotation which is one of the following:
     * <ul>
     * <li> {@link #TR_HORIZ} - No rotation.
     * <li> {@link #TR_HORIZ_ROTATE_90} - Rotate label 90 degrees.
     * <li> {@link #TR_HORIZ_ROTATE_270} - Rotate label 270 degrees.
     * </ul>
     */
    public int getTextRotation()
    {
        return (( PerspectiveBase )m_pfj).getTextRotation( m_identObj );
    }

    /**
     * Sets the label's rotation.
     *
     * @param rotate the new label's rotation which is one of the following.
     * <ul>
     * <li> {@link #TR_HORIZ} - No rotation.
     * <li> {@link #TR_HORIZ_ROTATE_90} - Rotate label 90 degrees.
     * <li> {@link #TR_HORIZ_ROTATE_270} - Rotate label 270 degrees.
     * </ul>
     */
    public void setTextRotation( int rotate )
    {
		// Accepts only the range TR_HORIZ to TR_HORIZ_ROTATE_270; any other value is logged and
		// leaves the rotation unchanged.
		if (rotate >= TR_HORIZ && rotate <= TR_HORIZ_ROTATE_270)
			(( PerspectiveBase )m_pfj).setTextRotation( m_identObj, rotate );
		else
			((Dataview)m_graph).getErrorHandler().log("invalid value for TextRotation", 
		     getClass().getName(), "setTextRotation(int rotate)");	
    }
    private static final String m_method_setViewFormat = "setViewFormat(ViewFormat viewFormat)";

	public ViewFormat getViewFormat()
	{
		return m_viewFormat;
		
	}
	
	public void setViewFormat(ViewFormat viewFormat)
	{
		// A null format is logged and ignored, so the current format is kept.
		if (viewFormat == null)
		{
			((Dataview)m_graph).getErrorHandler().log("invalid ViewFormat", 
		     getClass().getName(), m_method_setViewFormat);
		     return;
		}
		// The format is cloned so that later changes by the caller do not reach this label, and
		// the copy is given this label's callback and view.
		m_viewFormat = (ViewFormat)viewFormat.clone();
		m_viewFormat.setViewFormatCallback(this);
		m_viewFormat.setView(m_graph);
		((Perspective)m_pfj).needRecalc(); // trigger change event
		
	}
	
	public void formatChanged(int type,String fileName,Object data1,Object data2)
	{
		((Perspective)m_pfj).needRecalc(); // trigger change event
		
	}
    /**
     * Determines whether or not labels are enabled for a slice on this Graph.
     *
     * @return whether or not labels are visible.
     */
    public boolean isVisible()
    {
        boolean retVal = true;
        // A text display setting of 0 means hidden; any other value counts as visible.
        if( (( PerspectiveBase )m_pfj).getPieFeelerTextDisplay() == 0 )
		retVal = false;
	return retVal;
    }

    /**
     * Sets label visibility for slices.
     *
     * @param shown whether or not labels are visible.
     */
    public void setVisible( boolean shown )
    {
		if (shown)
			(( PerspectiveBase )m_pfj).setPieFeelerTextDisplay( 1 );	
		else
			(( PerspectiveBase )m_pfj).setPieFeelerTextDisplay( 0 );
    }

	/**
	 * Applies only the properties present in the node; a missing property or an unrecognised enum
	 * name leaves the current value unchanged.
	 */
	protected void setXML(ObjectNode objectNode, String fileName, int version)
	{
		ObjectNode objNode;
		objNode = (ObjectNode)objectNode.getPropertyValueAsObjectNode("GraphFont", true);
		if (objNode != null)
		{
			getGraphFont().setXML(objNode);
		}
		objNode = (ObjectNode)objectNode.getPropertyValueAsObjectNode("ViewFormat", true);
		if (objNode != null)
		{
			((BaseViewFormat)getViewFormat()).setXML(objNode, fileName, version);
		}
		PropertyNode propertyNode;
		String propertyValue;
		propertyNode = ((BaseObjectNode)objectNode).getProperty("textType");
		if (propertyNode != null)
		{
			propertyValue = propertyNode.getValueAsString();
			if (propertyValue.equals("LD_VALUE"))
			{
				setTextType(LD_VALUE);
			}
			else if (propertyValue.equals("LD_PERCENT"))
			{
				setTextType(LD_PERCENT);
			}
			else if(propertyValue.equals("LD_TEXT"))
			{
				setTextType(LD_TEXT);
			}
			else if (propertyValue.equals("LD_TEXT_PERCENT"))
			{
				setTextType(LD_TEXT_PERCENT);
			}
		}
		propertyNode = ((BaseObjectNode)objectNode).getProperty("fontSizeAbsolute");
		if (propertyNode != null)
		{
			setFontSizeAbsolute(propertyNode.getValueAsBoolean());
		}
		propertyNode = ((BaseObjectNode)objectNode).getProperty("textRotation");
		if (propertyNode != null)
		{
			propertyValue = propertyNode.getValueAsString();
			if (propertyValue.equals("TR_HORIZ"))
			{
				setTextRotation(TR_HORIZ);
			}
			else if (propertyValue.equals("TR_HORIZ_ROTATE_90"))
			{
				setTextRotation(TR_HORIZ_ROTATE_90);
			}
			else if (propertyValue.equals("TR_HORIZ_ROTATE_270"))
			{
				setTextRotation(TR_HORIZ_ROTATE_270);
			}
		}
		propertyNode = ((BaseObjectNode)objectNode).getProperty("visible");
		if (propertyNode != null)
		{
			setVisible(propertyNode.getValueAsBoolean());
		}
	}
	/**
	 * Returns null when nothing differs from the defaults and writeAll is false, so an unchanged
	 * label adds no element.
	 */
	protected ObjectNode getXML(boolean writeAll)
	{
		ObjectNode retVal = new ObjectNode("SliceLabel");
		boolean changed = false;
		if (writeAll || textType != getTextType())
		{
			int tempTextType = getTextType();
			if (tempTextType == LD_VALUE)
			{
				((BaseObjectNode)retVal).addProperty("textType", "LD_VALUE");
			}
			else if (tempTextType == LD_PERCENT)
			{
				((BaseObjectNode)retVal).addProperty("textType","LD_PERCENT");
			}
			else if (tempTextType == LD_TEXT)
			{
				((BaseObjectNode)retVal).addProperty("textType","LD_TEXT");
			}
			else if(tempTextType == LD_TEXT_PERCENT)
			{
				((BaseObjectNode)retVal).addProperty("textType","LD_TEXT_PERCENT");
			}
			changed = true;
		}
		// Absolute font size is compared against the graph-wide setting, not a value held by this
		// label.
		if (writeAll || m_graph.fontsizeabsolute != isFontSizeAbsolute())
		{
			((BaseObjectNode)retVal).addProperty("fontSizeAbsolute",isFontSizeAbsolute());
			changed = true;
		}
		if (writeAll || visible != isVisible())
		{
			((BaseObjectNode)retVal).addProperty("visible", isVisible());
			changed = true;
		}
		if (writeAll || getTextRotation() != textRotation)
		{
			// Any rotation other than the first two is written as TR_HORIZ_ROTATE_270.
			if (getTextRotation() == TR_HORIZ)
			{
				((BaseObjectNode)retVal).addProperty("textRotation", "TR_HORIZ");
			}
			else if (getTextRotation() == TR_HORIZ_ROTATE_90)
			{
				((BaseObjectNode)retVal).addProperty("textRotation", "TR_HORIZ_ROTATE_90");
			}
			else
			{
				((BaseObjectNode)retVal).addProperty("textRotation", "TR_HORIZ_ROTATE_270");
			}
			changed = true;
		}
		ObjectNode objNode;
		objNode = getGraphFont().getXML(fontTypeface, fontStyle, fontSize, fontColor, graphProportionalFontSize, writeAll);
		if (objNode != null)
		{
			retVal.addProperty(objNode);
			changed = true;
		}
		objNode = ((BaseViewFormat)getViewFormat()).getXML(writeAll);
		if (objNode != null)
		{
			retVal.addProperty(objNode);
			changed = true;
		}
		if (changed)
		{
			return retVal;
		}
		else
		{
			return null;
		}
	}
    
    protected String fontTypeface;
	protected Color fontColor;
	protected int fontStyle;
	protected int fontSize;
	protected int graphProportionalFontSize;
	protected int textType;

	protected boolean visible;
	protected int textRotation;
    protected GraphFont m_font;
	protected ViewFormat m_viewFormat;
}
