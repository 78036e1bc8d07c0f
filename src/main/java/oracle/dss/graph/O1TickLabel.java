package oracle.dss.graph;

import java.awt.Color;
import java.awt.Font;

import oracle.dss.dataView.DataviewFont;
import oracle.dss.dataView.DataviewFontAttribute;
import oracle.dss.dataView.HorizontalAlignment;
import oracle.dss.dataView.WordWrapEnabled;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.draw.IdentObj;

/**
 * <b>Graph O1 tick label</b>
 * <p>
 * The&nbsp;<b>O1TickLabel</b>&nbsp;class manipulates the label appearance of the first dimension of a graph.
 * The label can be displayed with the following properties:
 * <ul>
 * <li>font properties, such as color, size, typeface, and style (bold, italic, etc.).
 * <li>text rotation
 * <li>text fitting mode
 * </ul><br>
 * O1TickLabel is available on all graphs.
 * <p>
 * <br>
 * @see oracle.dss.graph.Graph
 * @see oracle.dss.graph.UITickLabel
 */
public class O1TickLabel extends BaseGraphComponent implements UITickLabel, WordWrapEnabled, DataviewFontAttribute, HorizontalAlignment {
	/**
	 * This is created lazily by the font accessors, and all of them share this single instance.
	 */
	protected GraphFont m_font;							// font object

	// instance variables
	protected int		tickLabelSkipMode;
	/**
	 * Like the fields below, this holds a construction-time default that getXML diffs against, not
	 * the live value.
	 */
	protected int		tickLabelSkipCount;
	protected int		tickLabelSkipFirst;

	protected int		fontColor;
	protected int		fontStyle;
	protected int		fontSize;
	protected int 		graphProportionalFontSize;
	protected String 	fontTypeface;

	protected boolean	textFittingAutomatic;
	protected int		textRotation;
	protected int		autoRotation;  
	
	protected boolean	tickLabelStaggered;
	protected boolean	tickLabelWrapped;
	
	protected boolean 	wordWrapEnabled;
	
	protected int 		horizontalAlignment;


	/**
	 *		Constructs a O1TickLabel object.
	 */
	public O1TickLabel(Graph graph) {
		super(graph);
		m_identObj = m_pfj.getO1Label();
		initDefaultValues();
	}
	
	private void initDefaultValues() {
		tickLabelSkipMode				= GraphDefaultValues.getTickLabelSkipMode();
		tickLabelSkipCount				= GraphDefaultValues.getTickLabelSkipCount();		
		tickLabelSkipFirst				= GraphDefaultValues.getTickLabelSkipFirst();
		
		fontColor						= GraphDefaultValues.getO1TickFontColor();
		fontStyle 						= GraphDefaultValues.getO1TickFontStyle();
		fontSize 						= GraphDefaultValues.getO1TickFontSize();
		fontTypeface 					= GraphDefaultValues.getO1TickFontTypeface();
		
		textRotation					= GraphDefaultValues.getO1TickTextRotation();
		autoRotation					= GraphDefaultValues.getO1TickAutoRotation();
		graphProportionalFontSize		=  GraphDefaultValues.getO1TickGraphProportionalFontSize();
		textFittingAutomatic			= GraphDefaultValues.isO1TickTextFittingAutomatic();		
		tickLabelStaggered				= GraphDefaultValues.isO1TickLabelStaggered();
		tickLabelWrapped				= GraphDefaultValues.isO1TickLabelWrapped(); 
		wordWrapEnabled					= GraphDefaultValues.isO1TickWordWrapEnabled(); 
		horizontalAlignment				= GraphDefaultValues.getO1TickHorizontalAlignment();
	}

	/** 
	 * Returns a reference to the font object associated with this object.
	 * @return the graph font object.
	 */
	public GraphFont getGraphFont() {
		if (m_font == null) {
			m_font = new GraphFont(m_graph,m_identObj);
		}
		return m_font;
	}

	/**
	 * Retrieves specific attributes of the object's font.
	 *
	 * @return DataviewFont object describing the font attributes.
	 */
	public DataviewFont getDataviewFont(){
		return getGraphFont();
	}

	public UIGraphFont getUIGraphFont() {
		if (m_font == null) {
			m_font = new GraphFont(m_graph,m_identObj);
		}
		return m_font;
	}

	/** Programmatically selects a component
	 * @param nX X coordinate.
	 * @param nY group ID of the label to select.
	 * @return true if successful, false if it is not the selected object
	 */
	public boolean selectObject(int nX, int nY) {
		int nGroupID = nY;
		// nY is used as the label's group ID. A negative value selects nothing and returns false.
		if (nGroupID >= 0) {
			IdentObj nObjID;
			// A copy is made so that setting the group ID does not change the shared m_identObj.
			nObjID = new IdentObj(m_identObj);
			nObjID.setGroupID(nGroupID);
			m_pfj.setSelection(nObjID);
			IdentObj nSelectionID = m_pfj.getSelectionID();
			if (nObjID.equals(nSelectionID))
				return true;
		}
		return false;
	}


	/**
	 *		Internal helper to set automatic horizontal alignment.
	 */
	void setAutoHorizAlignment() {
		boolean is_horizontal = m_graph.isHorizontal();
		int gtype = m_graph.getGraphType();
		int rotation = m_pfj.getTextRotation(m_identObj);
		// Graph types 0 to 14 count as category types for the unrotated, non-horizontal case.
		boolean isCategoryType = gtype >= 0 && gtype <= 14;

		if (is_horizontal) {
			// A rotation outside 0 to 2 matches no case and leaves the justification as it is.
			switch(rotation) {
			case 0:
				m_pfj.setTextJustHoriz(m_identObj,2);
				break;
			case 1:
			case 2:
				m_pfj.setTextJustHoriz(m_identObj,1);
				break;
			}


		} else {
			switch(rotation) {
			case 0:
				if (isCategoryType)
						m_pfj.setTextJustHoriz(m_identObj,0);
				else
						m_pfj.setTextJustHoriz(m_identObj,1);
				break;

			case 1:
				m_pfj.setTextJustHoriz(m_identObj,2);
				break;
			case 2:
				m_pfj.setTextJustHoriz(m_identObj,0);
				break;
			}

		}
	}

	/**
	 * @return true if the font size is absolute.
	 */
	public boolean isFontSizeAbsolute() {
		return m_pfj.getFontSizeAbsolute(m_identObj);
	}

	/**
	 * Sets whether the font size is absolute.
	 * @param absolute true for an absolute font size.
	 */
	public void setFontSizeAbsolute(boolean absolute) {
		m_pfj.setFontSizeAbsolute(m_identObj, absolute);
	}

	// from HorizontalAlignment
	/**
	 * Returns the horizontal alignment
	 * @return int horizontal alignment
	 */
	public int getHorizontalAlignment() {
		return convertPFJHAlignmentToSwing(m_pfj.getTextJustHoriz(m_identObj)); 
	}

	// from HorizontalAlignment
	/**
	 * Sets the horizontal alignment of the tick label
	 * <br>
	 * @param a -
	 * This is specified using one of the following values:
	 * LEFT, CENTER, RIGHT
	 * #see HorizontalAlignment
	 */
	public void setHorizontalAlignment(int a) {
		int nval = convertSwingHAlignmentToPFJ(a);
		// The conversion returns -1 for an unsupported value. That value is logged and not
		// applied.
		if(nval==-1) {
			((oracle.dss.dataView.Dataview)m_graph).getErrorHandler().log(
					"invalid horizontal aligment", this.getClass().getName(), "setHorizontalAlignment(a)");
		}
		else {
			// This overwrites any justification that setTextRotation set automatically.
			m_pfj.setTextJustHoriz(m_identObj,convertSwingHAlignmentToPFJ(a));
		}
	}


	/** 
	 * @return true if auto text fitting mode is set on.
	 */	
	public boolean isTextFittingAutomatic() {
		return m_pfj.getAutofit(m_identObj);
	}		


	/** 
	 * Sets the text fitting mode.
	 * (true = on, false = off)
	 * @param value (boolean) text fitting mode.
	 */
	public void setTextFittingAutomatic (boolean value) {
		m_pfj.setAutofit(m_identObj,value);
	}	


	/**
	 * Sets the font for this object. The font must be used
	 * in cmmunication with the AWT or Swing classes.
	 * <br>
	 * @param font font object.
	 */
	public void setFont(Font font) {
		if (m_font == null) {
			m_font = new GraphFont(m_graph,m_identObj);
		}
		m_font.setFont(font);
	}	

	/**
	 * Returns the font that is being used by this object.
	 * @return font object
	 */
	public Font getFont() {
		if (m_font == null) {
			m_font = new GraphFont(m_graph,m_identObj);
		}
		return m_font.getFont();
	}

	/** 
	 * Returns the orientation used for automatically rotating tick labels. 
	 * If a tick label doesn't fit horizontally, what is a good way to fit it. 
	 * Valid values are:
	 * NO_ROTATE, ROTATE90, ROTATE270
	 * @return (int) automatic text rotation state.
	 */
	public int getAutomaticRotation() {
		return m_pfj.getO1LabelAutoAngle();
	}	

	/** 
	 * Sets the orientation used for automatically rotating tick labels. 
	 * If a tick label doesn't fit horizontally, what is a good way to fit it. 
	 * Valid values are:
	 * NO_ROTATE, ROTATE90, ROTATE270
	 * @param orient (int) automatic text rotation state.
	 */
	public void setAutomaticRotation(int orient) {
			// Values 0 to 2 match AR_NO_ROTATE, AR_HORIZ_ROTATE_90 and AR_HORIZ_ROTATE_270 in the
			// XML.
			if ( (orient < 0) || (orient > 2) ) {
				((oracle.dss.dataView.Dataview)m_graph).getErrorHandler().log(
						"invalid value for TextRotation", this.getClass().getName(), "setAutomaticRotation(int orient)");
			}
			else {
				m_pfj.setO1LabelAutoAngle(orient);
			}


	}

	/** 
	 * Returns the orientation used for rendering the tick labels. 
	 * Valid values are:
	 * TR_HORIZ, TR_ROTATE90, TR_ROTATE270
	 * @return (int) the rotation of the tick label in it's horizontal axis
	 */
	public int getTextRotation() {
		return m_pfj.getTextRotation(m_identObj);
	}	


	/** 
	 * Sets the orientation used for rendering the tick labels. 
	 * Valid values are:
	 * TR_HORIZ, TR_ROTATE90, TR_ROTATE270
	 * @param orient (int) the rotation of the tick labels.
	 */
	public void setTextRotation(int orient) {
		if ( (orient < 0) || (orient > 2) ) {
			((oracle.dss.dataView.Dataview)m_graph).getErrorHandler().log(
					"invalid value for TextRotation", this.getClass().getName(), "setTextRotation(int orient)");
		}
		else {		
			m_pfj.setTextRotation(m_identObj,orient);
			// Changing the rotation resets the horizontal justification, which discards any
			// alignment set earlier.
			setAutoHorizAlignment();
		}
	}	


	/** 
	 * @return (int) count tick label skip count.
	 */
	public int getTickLabelSkipCount() {
		return m_pfj.getSkipCount(m_identObj);
	}

	/** 
	 * Sets the tick label skip count.
	 */
	public void setTickLabelSkipCount(int count) {
		// Zero is accepted. Only negative counts are rejected.
		if (count < 0)
			((oracle.dss.dataView.Dataview)m_graph).getErrorHandler().log(
					"invalid Tick Label Skip count", "oracle.dss.graph.O1TickLabel", "setTickLabelSkipCount(int count)");
		else {
			m_pfj.setSkipCount(m_identObj, count);
		}
	}


	/** 
	 * @return (int) the first tick to draw the tick label.
	 */
	public int getTickLabelSkipFirst() {
		return m_pfj.getSkipBegin(m_identObj);
	}

	/** 
	 * Sets the tick label skip first.
	 * @param first (int) first tick to display
	 */
	public void setTickLabelSkipFirst(int first) {
		if (first < 0)
				((oracle.dss.dataView.Dataview)m_graph).getErrorHandler().log(
					"invalid first tick label", this.getClass().getName(), "setTickLabelSkipFirst (int first)");
		else {
			m_pfj.setSkipBegin(m_identObj, first);
		}
	}


	/** 
	 * @return (int) the status of the auto skip for the tick label.
	 */
	public int getTickLabelSkipMode() {
			return m_pfj.getAutoSkip(m_identObj);
	}	

	/** 
	 * Sets the skip mode for the axis tick labels.
	 * valid values are:  
	 *		0 = do not skip any tick labels
	 *		1 = automatically skip tick labels, fitting as many as allowable
	 *		2 = manual skip count mode, used for skipping every nth tick label
	 * @param mode (int) the status of the auto skip for the tick label.
	 */
	public void setTickLabelSkipMode( int mode )
	{
			if ((mode < 0) || (mode > 2)) {
				((oracle.dss.dataView.Dataview)m_graph).getErrorHandler().log(
					"invalid TickLabelSkipMode", this.getClass().getName(), "void setTickLabelSkipMode( int mode )");
			}
			else {
				m_pfj.setAutoSkip(m_identObj, mode);
			}
	}	


	/** 
	 * @return (boolean) true if tick labels are to be displayed as staggered.
	 */
	public boolean isTickLabelStaggered() {
		return m_pfj.getLabelStagger(m_identObj);
	}	


	/** 
	 * Sets the tick labels to be displayed as staggered.
	 * if true, then the tick labels will be wrapped to display on two rows.
	 * <br>
	 * @param staggered (boolean) true if tick labels are to be displayed as staggered.
	 */
	public void setTickLabelStaggered(boolean staggered) {
		m_pfj.setLabelStagger(m_identObj, staggered);
	}	

	/** 
	 * @return (boolean) true if tick labels are to be displayed as wrapped (word wrap set on).
	 */
	public boolean isTickLabelWrapped() {
		// This reads the same engine flag as isWordWrapEnabled, so tickLabelWrapped and
		// wordWrapEnabled are one setting.
		return m_pfj.getTextWrap(m_identObj);
	}	

	/** 
	 * Sets the tick labels to be displayed as wrapped (word wrap set on)
	 * @param wrapped (boolean) true if tick labels are to be displayed as wrapped (word wrap set on).
	 */
	public void setTickLabelWrapped(boolean wrapped) {
		m_pfj.setTextWrap(m_identObj, wrapped);
	}

	/** 
	 * returns the text word wrap mode (true = on, false = off).
	 * @return (boolean) true of the word is wrapping enabled
	 */
	public boolean isWordWrapEnabled() {
		return m_pfj.getTextWrap(m_identObj);
	}	

	/** 
	 * Sets wordwrap mode (true = on, false = off)
	 * @param enabled (boolean) true to enable word wrapping
	 */
	public void setWordWrapEnabled(boolean enabled) {
		m_pfj.setTextWrap(m_identObj, enabled);
	}	


	/*------------------------------------------*/
	/*									*/
	/*			PROTECTED METHODS				*/
	/*										*/
	/*------------------------------------------*/

	protected String convertTickLabelSkipModeToString( int mode )
	{
		// An unknown mode becomes "TLS_NOSKIP", because the default case leaves this initial
		// value.
		String strMode = "TLS_NOSKIP";
		switch( mode )
		{
			case 0 :
				strMode = "TLS_NOSKIP";
				break;
			case 1 :
				strMode = "TLS_AUTOMATIC";
				break;
			case 2 :
				strMode = "TLS_MANUAL";
				break;
			default :
		}
	
		return strMode;
	}

	protected int convertTickLabelSkipModeToInt( String strMode )
	{
		// An unrecognized name stays -1. setTickLabelSkipMode then logs it and keeps the current
		// mode. A null name throws.
		int mode = -1;

		if( strMode.equals( "TLS_NOSKIP" ) )
			mode = 0;
		else if( strMode.equals( "TLS_AUTOMATIC" ) )
			mode = 1;
		else if( strMode.equals( "TLS_MANUAL" ) )
			mode = 2;
		return mode;
	}

	protected void setXML(ObjectNode node)
	{
		PropertyNode prop = null;

		prop = node.getProperty("tickLabelSkipMode");
		if( prop != null )
			setTickLabelSkipMode( convertTickLabelSkipModeToInt( prop.getValueAsString()));

		prop = node.getProperty("fontSizeAbsolute");
		if( prop != null )
			setFontSizeAbsolute( prop.getValueAsBoolean());

		prop = node.getProperty("tickLabelSkipCount");
		if( prop != null)
			setTickLabelSkipCount( prop.getValueAsInteger());
		
		prop = node.getProperty("tickLabelSkipFirst");
		if( prop != null)
			setTickLabelSkipFirst( prop.getValueAsInteger());

		prop = node.getProperty("textFittingAutomatic");
		if( prop != null)
			setTextFittingAutomatic( prop.getValueAsBoolean());

		prop = node.getProperty("automaticRotation");
		if( prop != null)
		{
			String strName = prop.getValueAsString();
			// Unlike the tick style, an unknown rotation name is silently ignored here.
			if( strName.equals("AR_NO_ROTATE" ))
				setAutomaticRotation( 0 );
			else if( strName.equals("AR_HORIZ_ROTATE_90" ))
				setAutomaticRotation( 1 );
			else if( strName.equals("AR_HORIZ_ROTATE_270" ))
				setAutomaticRotation( 2 );
		}

		// Text rotation must be applied before horizontal alignment, because setTextRotation
		// recomputes the justification and would overwrite an alignment restored earlier.
		prop = node.getProperty("textRotation");
		if( prop != null)
		{
			String strName = prop.getValueAsString();
			if( strName.equals("TR_HORIZ" ))
				setTextRotation( 0 );
			else if( strName.equals("TR_HORIZ_ROTATE_90" ))
				setTextRotation( 1 );
			else if( strName.equals("TR_HORIZ_ROTATE_270" ))
				setTextRotation( 2 );
		}

		prop = node.getProperty("horizontalAlignment");
		if( prop != null)
			setHorizontalAlignment( convertHorizontalAlignmentToInt( prop.getValueAsString() ));
				
		prop = node.getProperty("tickLabelStaggered");
		if( prop != null)
			setTickLabelStaggered( prop.getValueAsBoolean());

		prop = node.getProperty("tickLabelWrapped");
		// Both wrap properties write the same flag. When both are present, wordWrapEnabled,
		// applied later, wins.
		if( prop != null)
			setTickLabelWrapped( prop.getValueAsBoolean());

		prop = node.getProperty("wordWrapEnabled");
		if( prop != null)
			setWordWrapEnabled( prop.getValueAsBoolean());

		// The font is restored last. getGraphFont creates the font object if it does not yet
		// exist.
		ObjectNode oNode = node.getPropertyValueAsObjectNode("GraphFont", true);
		if( oNode != null)
			getGraphFont().setXML(oNode);
	}

	protected ObjectNode getXML( boolean all )
	{
		ObjectNode node = new ObjectNode( "O1TickLabel" );
		boolean objChanged = false;

		if( all || tickLabelSkipMode != getTickLabelSkipMode())
		{
			node.addProperty("tickLabelSkipMode", convertTickLabelSkipModeToString( getTickLabelSkipMode()));
			objChanged = true;
		}

		// Font-size absoluteness is compared to the graph-wide setting, not to a default stored
		// here.
		if( all || m_graph.fontsizeabsolute != isFontSizeAbsolute())
		{
			node.addProperty("fontSizeAbsolute", isFontSizeAbsolute());
			objChanged = true;
		}

		if( all || tickLabelSkipCount != getTickLabelSkipCount())
		{
			node.addProperty("tickLabelSkipCount", getTickLabelSkipCount());
			objChanged = true;
		}
		
		if( all || tickLabelSkipFirst != getTickLabelSkipFirst())
		{
			node.addProperty("tickLabelSkipFirst", getTickLabelSkipFirst());
			objChanged = true;
		}

		if( all || textFittingAutomatic != isTextFittingAutomatic())
		{
			node.addProperty("textFittingAutomatic", isTextFittingAutomatic());
			objChanged = true;
		}

		if( all || getAutomaticRotation() != autoRotation)
		{
			// A stored value outside 0 to 2 still marks the node as changed but writes no
			// automaticRotation property.
			if( getAutomaticRotation() == 0  )
				node.addProperty("automaticRotation", "AR_NO_ROTATE");
			else if( getAutomaticRotation() == 1 )
				node.addProperty("automaticRotation", "AR_HORIZ_ROTATE_90");
			else if( getAutomaticRotation() == 2 )
				node.addProperty("automaticRotation", "AR_HORIZ_ROTATE_270");
			objChanged = true;
		}

		if( all || getTextRotation() != textRotation)
		{
			if( getTextRotation() == 0  )
				node.addProperty("textRotation", "TR_HORIZ");
			else if( getTextRotation() == 1 )
				node.addProperty("textRotation", "TR_HORIZ_ROTATE_90");
			else if( getTextRotation() == 2 )
				node.addProperty("textRotation", "TR_HORIZ_ROTATE_270");
			objChanged = true;
		}

		if( all || horizontalAlignment != getHorizontalAlignment())
		{
			node.addProperty("horizontalAlignment", convertHorizontalAlignmentToString(getHorizontalAlignment()));
			objChanged = true;
		}

		if( all || tickLabelStaggered != isTickLabelStaggered())
		{
			node.addProperty("tickLabelStaggered", isTickLabelStaggered());
			objChanged = true;
		}

		if( all || tickLabelWrapped != isTickLabelWrapped())
		{
			node.addProperty("tickLabelWrapped", isTickLabelWrapped());
			objChanged = true;
		}

		if( all || wordWrapEnabled != isWordWrapEnabled())
		{
			node.addProperty("wordWrapEnabled", isWordWrapEnabled());
			objChanged = true;
		}

		// GraphFont does its own diff against the stored font defaults. It returns null when
		// nothing differs.
		ObjectNode oNode = getGraphFont().getXML( fontTypeface, fontStyle, fontSize, 
							new Color(fontColor), graphProportionalFontSize, all );
		if( oNode != null) {
			node.addProperty( oNode );
			objChanged = true;
		}

		// Null tells the caller that this label matches its defaults, so it can leave out the
		// element.
		if( objChanged )
			return node;
		else
			return null;
	}
					
}
