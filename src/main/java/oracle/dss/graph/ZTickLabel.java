package oracle.dss.graph;

import java.awt.Color;
import java.awt.Font;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewFont;
import oracle.dss.dataView.DataviewFontAttribute;
import oracle.dss.dataView.FontAttribute;
import oracle.dss.dataView.HorizontalAlignment;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

/**
 * An object that represents the tick labels of the Z axis.
 * Note that there is no <code>setText</code> method for tick labels.
 * Tick labels in the Z axis are automatically generated.
 * However, you can use the <code>setTickLabelSkipCount</code>,
 * <code>setTickLabelSkipFirst</code>, and the
 * <code>setTickLabelSkipMode</code> methods to control which tick labels are displayed.
 *
 * @see oracle.dss.graph.Graph#getZTitle
 * @see oracle.dss.graph.Graph#getYTickLabel
 */
public class ZTickLabel extends BaseGraphComponent implements FontAttribute, DataviewFontAttribute, HorizontalAlignment
{
	/**
	 * Created lazily by getGraphFont, setFont and getFont, so it stays null until one of them
	 * runs; read it through those methods rather than directly.
	 */
	protected GraphFont     m_font;
	/**
	 * The fields from here to d_tickLabelSkipFirst hold the defaults, not the live state. getXML
	 * compares the live renderer values against them and writes only those that differ.
	 */
	protected String		fontTypeface;
	protected int			fontColor;
	protected int			fontStyle;
	protected int			fontSize;
	protected int			graphProportionalFontSize;
	protected int			textRotation;
	protected int			horizontalAlignment;
    protected int   d_tickLabelSkipMode;
    protected int   d_tickLabelSkipCount;
    protected int   d_tickLabelSkipFirst;

	private static final String	m_method_setTickLabelSkipCount	= "void setTickLabelSkipCount( int count )";
	private static final String	m_method_setTickLabelSkipFirst	= "void setTickLabelSkipFirst( int first )";
	private static final String	m_method_setTickLabelSkipMode	= "void setTickLabelSkipMode( int mode )";

	/**
	 * Constructs a ZTickLabel object with the specified Graph object
	 * as its parent.
	 * <p>
	 * This method is intended for internal use only.
	 */
	public ZTickLabel( Graph graph )
	{
		super( graph );
		// The label's identity object must be set before any accessor runs, because every getter
		// and setter below addresses the renderer through it.
		m_identObj = ((PerspectiveBase)m_pfj).getO2Label();
		// Defaults are captured once at construction. Later setters change only the renderer, so
		// these fields keep serving as the baseline for getXML.
		initDefaultValues();
	}

	private void initDefaultValues()
	{
		fontTypeface = GraphDefaultValues.getZTickLabelFontTypeface();
		fontColor = GraphDefaultValues.getZTickLabelFontColor();
		fontStyle = GraphDefaultValues.getZTickLabelFontStyle();
		fontSize = GraphDefaultValues.getZTickLabelFontSize();
		graphProportionalFontSize = GraphDefaultValues.getZTickLabelGraphProportionalFontSize();
		textRotation = GraphDefaultValues.getZTickLabelTextRotation();
		horizontalAlignment = GraphDefaultValues.getZTickLabelHorizontalAlignment();
		d_tickLabelSkipMode = GraphDefaultValues.getZTickLabelSkipMode();
		d_tickLabelSkipCount = GraphDefaultValues.getZTickLabelSkipCount();
		d_tickLabelSkipFirst = GraphDefaultValues.getZTickLabelSkipFirst();
	}

	// Adjusts the horizontal justification to suit the current text rotation.
	void setAutoHorizAlignment()
	{
		// Rotations 0 and 1 get justification 2, and rotation 2 gets justification 0. Any other
		// rotation leaves the justification untouched.
		switch ( ((PerspectiveBase)m_pfj).getTextRotation( m_identObj ) )
		{
			case 0:
			case 1:
				((PerspectiveBase)m_pfj).setTextJustHoriz( m_identObj, 2 );
				break;
			case 2:
				((PerspectiveBase)m_pfj).setTextJustHoriz( m_identObj, 0 );
				break;
		}
	}

	public GraphFont getGraphFont()
	{
		// This lazy creation is repeated in setFont and getFont. All three must build the font
		// against the same m_identObj so they share one GraphFont.
		if ( m_font == null )
		{
			m_font = new GraphFont( m_graph, m_identObj );
		}
		return m_font;
	}

	public DataviewFont getDataviewFont()
	{
		return getGraphFont();
	}


	/**
	 * Reserved for internal use only.
	 */
	public boolean selectObject( int seriesID, int row )
	{
		// A negative series ID selects nothing and returns false without touching the current
		// selection.
		if ( seriesID >= 0 )
		{
			IdentObj ido = m_identObj;
			// This writes into the shared m_identObj rather than a copy, so the series ID stays
			// set on this label after the call.
			ido.setSeriesID( seriesID );
			((Perspective)m_pfj).setSelection( ido );
			// Returns true only if the renderer actually accepted this object as the selection.
			if ( ido.equals( ((Perspective)m_pfj).getSelectionID() ) )
			{
				return true;
			}
		}
		return false;
	}


	/**
	 * Sets the font of this object to the specified Font object.
	 *
	 * @param font The Font object to be used for the font of this object.
	 *
	 * @see #getFont
	 */
	public void setFont( Font font )
	{
		if ( m_font == null )
		{
			m_font = new GraphFont( m_graph, m_identObj );
		}
		m_font.setFont( font );
	}


	/**
	 * Gets the current font of this object.
	 *
	 * @return The current font.
	 * @see #setFont
	 */
	public Font getFont()
	{
		if ( m_font == null )
		{
			m_font = new GraphFont( m_graph, m_identObj );
		}
		return m_font.getFont();
	}


	/**
	 * Determines whether or not this object's font size is absolute.
	 * If this is <code>true</code>, then the text is displayed in the actual
	 * font size.
	 * If font size absolute is <code>false</code>,
	 * then the actual font size used is calculated so as to compensate
	 * for any scaling that has been applied to the graph.
	 *
	 * @param absolute Determines whether the font size is absolute.
	 *
	 * @see #isFontSizeAbsolute
	 * @see oracle.dss.graph.Graph#setFontSizeAbsolute
	 */
	public void setFontSizeAbsolute( boolean absolute )
	{
		((PerspectiveBase)m_pfj).setFontSizeAbsolute( m_identObj, absolute );
	}

	/**
	 * Determines whether the font size of this object is absolute.
	 * This method returns a boolean value
	 * that indicates whether the font size is absolute.
	 *
	 * @return Whether the font size of this object is absolute.
	 *
	 * @see #setFontSizeAbsolute
	 * @see oracle.dss.graph.Graph#setFontSizeAbsolute
	 */
	public boolean isFontSizeAbsolute()
	{
		return(((PerspectiveBase)m_pfj).getFontSizeAbsolute( m_identObj ));
	}

	/**
	 * Sets the rotation of the tick labels.
	 * Valid values are 0 (TR_HORIZ), 1 (TR_HORIZ_ROTATE_90) and
	 * 2 (TR_HORIZ_ROTATE_270); other values are logged as errors.
	 * The horizontal alignment is adjusted to suit the new rotation.
	 *
	 * @param orientation  The rotation constant.
	 *
	 * @see #getTextRotation
	 */
	public void setTextRotation( int orientation )
	{
		// Only rotations 0 to 2 are stored. An out-of-range value is logged, and both the rotation
		// and the alignment keep their previous values.
		if ( ( orientation >= 0 ) && ( orientation <= 2 ) )
		{
			((PerspectiveBase)m_pfj).setTextRotation( m_identObj, orientation );
			// Runs after the rotation is stored because it reads the rotation back from the
			// renderer. Any alignment set earlier by the caller is overwritten.
			setAutoHorizAlignment();
		}
		else
		{
			((Dataview)m_graph).getErrorHandler().log( "invalid value for TextRotation", getClass().getName(), "setTextRotation(int orient)" );
		}
	}


	/**
	 * Returns the current rotation of the tick labels.
	 * This method returns the rotation constant as an integer.
	 *
	 * @return The rotation constant.
	 * @see #setTextRotation
	 */
	public int getTextRotation()
	{
		return(((PerspectiveBase)m_pfj).getTextRotation( m_identObj ));
	}

	/**
	* Returns the current number of ticks that are skipped, between
	* each displayed label.
	* This method returns the integer count of ticks that
	* are skipped.
	* <p>
	* @return count
	* @see #setTickLabelSkipCount
	*/
				public int getTickLabelSkipCount()
	{
		return( ((PerspectiveBase)m_pfj).getSkipCount( m_identObj ) );
	}



	/**
	 * Specifies the number of tick labels to skip between displayed labels.
	 * This setting is available when the <code>setTickLabelSkipMode</code>
	 * is set to TLS_MANUAL. Negative values are logged as errors.
	 *
	 * @param count  Determines the number of tick labels to skip between displayed labels.
	 *
	 * @see #getTickLabelSkipCount
	 * @see #setTickLabelSkipMode
	 * @see #setTickLabelSkipFirst
	 */
	public void setTickLabelSkipCount( int count )
	{
		// Zero is accepted and skips no labels between shown ones; only negatives are rejected and
		// logged.
		if ( count < 0 )
		{
			((Dataview)m_graph).getErrorHandler().log( "invalid Tick Label Skip count", getClass().getName(), m_method_setTickLabelSkipCount );
		}
		else
		{
			((PerspectiveBase)m_pfj).setSkipCount( m_identObj, count );
		}
	}



	/**
	* Retrieves the current starting point for displaying tick labels.
	* This method returns the integer index of the first tick label to be
	* visible.
	* <p>
	* @return count
	* @see #setTickLabelSkipFirst
	*/
				public int getTickLabelSkipFirst()
	{
		return(((PerspectiveBase)m_pfj).getSkipBegin( m_identObj ));
	}


	/**
	 * Specifies the index of the first tick label to be displayed.
	 * This setting is available when the <code>setTickLabelSkipMode</code>
	 * is set to TLS_MANUAL. Negative values are logged as errors.
	 *
	 * @param first Determines the index of the first tick label to be displayed.
	 *
	 * @see #getTickLabelSkipFirst
	 * @see #setTickLabelSkipMode
	 * @see #setTickLabelSkipCount
	 */
	public void setTickLabelSkipFirst( int first )
	{
		if ( first < 0 )
		{
			((Dataview)m_graph).getErrorHandler().log( "invalid first tick label", getClass().getName(), m_method_setTickLabelSkipFirst );
		}
		else
		{
			((PerspectiveBase)m_pfj).setSkipBegin( m_identObj, first );
		}
	}


	/**
	 * Returns the current set of tick label skipping rules.
	 * This method returns the mode as an integer.
	 *
	 * @return The skipping mode.
	 * @see #setTickLabelSkipMode
	 */
	public int getTickLabelSkipMode()
	{
		return(((PerspectiveBase)m_pfj).getAutoSkip( m_identObj ));
	}

	/**
	 * Controls the method for displaying tick labels.
	 * The valid values for the mode are:
	 * <ul>
	 * <li> TLS_NOSKIP (0) &#151; Display all the tick labels.
	 * <li> TLS_AUTOMATIC (1) &#151; Allow the graph to automatically decide how many ticks to skip.
	 * <li> TLS_MANUAL (2) &#151; Skip based on use of the
	 * <code>setTickLabelSkipCount</code> and <code>setTickLabelSkipFirst</code>
	 * methods.
	 * </ul>
	 * Other values are logged as errors.
	 *
	 * @param mode Determines the mode for displaying tick labels.
	 *
	 * @see #getTickLabelSkipMode
	 * @see #setTextRotation
	 * @see #setTickLabelSkipCount
	 * @see #setTickLabelSkipFirst
	 */
	public void setTickLabelSkipMode( int mode )
	{
		// The accepted range 0 to 2 must stay in step with the names in
		// convertTickLabelSkipModeToString and convertTickLabelSkipModeToInt.
		if ( ( mode >= 0 ) && ( mode <= 2 ) )
		{
			((PerspectiveBase)m_pfj).setAutoSkip( m_identObj, mode );
		}
		else
		{
			((Dataview)m_graph).getErrorHandler().log( "invalid TickLabelSkipMode", getClass().getName(), m_method_setTickLabelSkipMode );
		}
	}

	/**
	 * Sets the horizontal alignment for tick labels.
	 * The parameter must be one of the constants
	 * from the HorizontalAlignment interface; other values are logged as errors.
	 *
	 * @param a  The horizontal alignment for the tick labels.
	 * @see #getHorizontalAlignment
	 */
	public void setHorizontalAlignment( int a )
	{
		// A result of -1 from the conversion marks an alignment constant with no renderer
		// equivalent. It is logged instead of passed on.
		if ( convertSwingHAlignmentToPFJ( a ) == -1 )
		{
			((Dataview)m_graph).getErrorHandler().log( "invalid horizontal aligment", getClass().getName(), "setHorizontalAlignment(a)" );
		}
		else
		{
			((PerspectiveBase)m_pfj).setTextJustHoriz( m_identObj, convertSwingHAlignmentToPFJ( a ) );
		}
	}

	/**
	 * Gets the current horizontal text justification for this object.
	 * This method returns the horizontal alignment as an integer.
	 *
	 * @return The current horizontal alignment.
	 *
	 * @see #setHorizontalAlignment
	 */
	public int getHorizontalAlignment()
	{
		return convertPFJHAlignmentToSwing( ((PerspectiveBase)m_pfj).getTextJustHoriz( m_identObj ) );
	}

	protected String convertTickLabelSkipModeToString( int skipMode )
	{
		// Any mode outside 0 to 2 is written as "TLS_NOSKIP".
		String skipModeString = "TLS_NOSKIP";
		switch ( skipMode )
		{
			case 0:
				skipModeString = "TLS_NOSKIP";
				break;
			case 1:
				skipModeString = "TLS_AUTOMATIC";
				break;
			case 2:
				skipModeString = "TLS_MANUAL";
				break;
		}
		return skipModeString;
	}

	/**
	 * Names are case-sensitive, and an unknown name yields -1, which setTickLabelSkipMode then
	 * logs and rejects. A null argument throws NullPointerException.
	 */
	protected int convertTickLabelSkipModeToInt( String skipModeString )
	{
		if ( skipModeString.equals( "TLS_NOSKIP" ) )
		{
			return 0;
		}
		if ( skipModeString.equals( "TLS_AUTOMATIC" ) )
		{
			return 1;
		}
		if ( skipModeString.equals( "TLS_MANUAL" ) )
		{
			return 2;
		}
		return -1;
	}

	protected void setXML( ObjectNode objectNode )
	{
		// The font is applied first, and the remaining properties follow. Each property is
		// optional, and a missing node leaves the current value in place.
		ObjectNode fontNode = objectNode.getPropertyValueAsObjectNode( "GraphFont", true );
		if ( fontNode != null )
		{
			getGraphFont().setXML( fontNode );
		}
		PropertyNode pNode = objectNode.getProperty( "tickLabelSkipMode" );
		if ( pNode != null )
		{
			// The mode is set before the count and the first index, so the manual-skip settings
			// arrive after the mode they depend on.
			setTickLabelSkipMode( convertTickLabelSkipModeToInt( pNode.getValueAsString() ) );
		}
		pNode = objectNode.getProperty( "tickLabelSkipCount" );
		if ( pNode != null )
		{
			setTickLabelSkipCount( pNode.getValueAsInteger() );
		}
		pNode = objectNode.getProperty( "tickLabelSkipFirst" );
		if ( pNode != null )
		{
			setTickLabelSkipFirst( pNode.getValueAsInteger() );
		}
        	pNode = objectNode.getProperty( "textRotation" );
		if ( pNode != null )
		{
		   // A rotation name not in this list is silently ignored rather than logged, unlike a bad
		   // value passed directly to setTextRotation.
		   String value = pNode.getValueAsString();		   
		   if ( value.equals("TR_HORIZ") )
		   {
                      setTextRotation( 0 );
		   }
		   else if ( value.equals("TR_HORIZ_ROTATE_90") )
		   {
                      setTextRotation( 1 );
		   }
		   else if ( value.equals("TR_HORIZ_ROTATE_270") )
		   {
                      setTextRotation( 2 );
		   }
		}
		pNode = objectNode.getProperty( "horizontalAlignment" );
		if ( pNode != null )
		{
			setHorizontalAlignment( convertHorizontalAlignmentToInt( pNode.getValueAsString() ) );
		}
		pNode = objectNode.getProperty( "fontSizeAbsolute" );
		if ( pNode != null )
		{
			setFontSizeAbsolute( pNode.getValueAsBoolean() );
		}
	}

	protected ObjectNode getXML( boolean all )
	{
		ObjectNode objectNode = new ObjectNode( "ZTickLabel" );
		boolean modified = false;
		// A property is written only when all is true or its live value differs from the default
		// captured in initDefaultValues. For example, if the default skip count is 0 and the live
		// count is 3, "tickLabelSkipCount" is written with 3.
		if ( all || d_tickLabelSkipMode != getTickLabelSkipMode() )
		{
			objectNode.addProperty( "tickLabelSkipMode", convertTickLabelSkipModeToString( getTickLabelSkipMode()) );
			modified = true;
		}
		if ( all || d_tickLabelSkipCount != getTickLabelSkipCount() )
		{
			objectNode.addProperty( "tickLabelSkipCount", getTickLabelSkipCount() );
			modified = true;
		}
		if ( all || d_tickLabelSkipFirst != getTickLabelSkipFirst() )
		{
			objectNode.addProperty( "tickLabelSkipFirst", getTickLabelSkipFirst() );
			modified = true;
		}
		if ( all || getTextRotation() != textRotation )
		{
		   // Any rotation other than 0 or 1 is written as TR_HORIZ_ROTATE_270.
		   if ( getTextRotation() == 0 )
                   {
                      objectNode.addProperty("textRotation", "TR_HORIZ");
                   }
                   else if (getTextRotation() == 1)
                   {
                      objectNode.addProperty("textRotation", "TR_HORIZ_ROTATE_90");
                   }
                   else
                   {
                      objectNode.addProperty("textRotation", "TR_HORIZ_ROTATE_270");
                   }
		   modified = true;
		}
		if ( all || horizontalAlignment != getHorizontalAlignment() )
		{
			objectNode.addProperty( "horizontalAlignment", convertHorizontalAlignmentToString( getHorizontalAlignment() ) );
			modified = true;
		}
		// Font-size absoluteness is compared against the graph-wide setting, not a per-label
		// default.
		if ( all || m_graph.fontsizeabsolute != isFontSizeAbsolute() )
		{
			objectNode.addProperty( "fontSizeAbsolute", isFontSizeAbsolute() );
			modified = true;
		}

		// fontColor is a packed RGB int, so it is wrapped in a Color for the font's own comparison
		// against the defaults.
		ObjectNode fontObjectNode = getGraphFont().getXML( fontTypeface, fontStyle, fontSize, new Color( fontColor ), graphProportionalFontSize, all );
		if ( fontObjectNode != null )
		{
			objectNode.addProperty( fontObjectNode );
			modified = true;
		}
		// Returns null when nothing differs from the defaults and all is false, so the caller can
		// omit the element.
		return modified ? objectNode : null;
	}
}
