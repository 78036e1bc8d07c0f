/*
 * Holds the Z axis title state. setText keeps the raw text and sends a token-substituted copy to
 * the perspective's O2 title. The defaults captured at construction act as baselines for getXML,
 * which writes only the properties whose live value differs from its baseline, unless all is true.
 * setXML reads the same property names back through the public setters, so restored values are
 * validated again.
 */
package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.PerspectiveBase;

/**
 * An object that represents the Z axis title.
 *
 * @see oracle.dss.graph.Graph#getZTickLabel
 * @see oracle.dss.graph.Graph#getYTitle
 */
public class ZTitle extends BaseAxisTitle
{
	/**
	 * Baseline defaults filled by initDefaultValues; getXML compares live values against these to
	 * decide which properties to write.
	 */
	protected boolean			visible;
	protected String			text;
	protected int				horizontalAlignment;
	protected String			fontTypeface;
	protected Color				fontColor;
	protected int				fontStyle;
	protected int				fontSize;
	protected int				graphProportionalFontSize;
	protected int				textRotation;




	/**
	 * Constructs a ZTitle object with the specified Graph object
	 * as its parent.
	 * <p>
	 * This method is intended for internal use only.
	 */
	public ZTitle( Graph g )
	{
		super( g );
		m_identObj = ((PerspectiveBase)m_pfj).getO2Title();
		m_text = "";
		initDefaultValues();
	}

	private void initDefaultValues()
	{
		visible = GraphDefaultValues.isZTitleVisible();
		text = GraphDefaultValues.getZTitleText();
		horizontalAlignment = GraphDefaultValues.getZTitleHorizontalAlignment();
		fontTypeface = GraphDefaultValues.getZTitleFontTypeface();
		fontColor = GraphDefaultValues.getZTitleFontColor();
		fontStyle = GraphDefaultValues.getZTitleFontStyle();
		fontSize = GraphDefaultValues.getZTitleFontSize();
		textRotation = GraphDefaultValues.getZTitleTextRotation();
		wordWrapEnabled = GraphDefaultValues.isZTitleWordWrapEnabled();
		graphProportionalFontSize = GraphDefaultValues.getZTitleGraphProportionalFontSize();
	}

	/**
	 * Sets the text of the axis title.
	 * Tokens in the text are substituted before it is displayed.
	 * A <code>null</code> text is logged as an error and ignored.
	 *
	 * @param text The text of the axis title.
	 *
	 * @see #getText
	 */
	public void setText( String text )
	{
		// A null text is rejected before m_text changes, so the previous title stays displayed.
		if ( text == null )
		{
			((Dataview)m_graph).getErrorHandler().log( "invalid text", getClass().toString(), "setText" );
			return;
		}
		// The raw text is kept here, while only the parsed string reaches the perspective.
		m_text = text;
		// Tokens are substituted once, at set time, so the displayed string changes again only on
		// another setText call.
		TokenSubstitution tokenSubst = ((Dataview)m_graph).getTokenSubstitution();
		((PerspectiveBase)m_pfj).setO2TitleString( tokenSubst.getParsedString( text ) );
	}

	protected void setXML( ObjectNode objectNode )
	{
		PropertyNode pNode = objectNode.getProperty( "text" );
		if ( pNode != null )
		{
			setText( pNode.getValueAsString() );
		}
		pNode = objectNode.getProperty( "visible" );
		if ( pNode != null )
		{
			setVisible( pNode.getValueAsBoolean() );
		}
		pNode = objectNode.getProperty( "fontSizeAbsolute" );
		if ( pNode != null )
		{
			setFontSizeAbsolute( pNode.getValueAsBoolean() );
		}
		pNode = objectNode.getProperty( "horizontalAlignment" );
		if ( pNode != null )
		{
			setHorizontalAlignment( convertHorizontalAlignmentToInt( pNode.getValueAsString() ) );
		}
		pNode = objectNode.getProperty( "textRotation" );
		if ( pNode != null )
		{
			setTextRotation( convertTextRotationToInt( pNode.getValueAsString() ) );
		}
		pNode = objectNode.getProperty( "wordWrapEnabled" );
		if ( pNode != null )
		{
			setWordWrapEnabled( pNode.getValueAsBoolean() );
		}
		// The font is applied after the other properties.
		ObjectNode fontNode = objectNode.getPropertyValueAsObjectNode( "GraphFont", true );
		if ( fontNode != null )
		{
			getGraphFont().setXML( fontNode );
		}
	}

	protected ObjectNode getXML( boolean all )
	{
		ObjectNode objectNode = new ObjectNode( "ZTitle" );
		boolean modified = false;
		// For example, if the default text equals the current unparsed text and all is false, no
		// text property is written.
		if ( all || !text.equals( getUnParseText() ) )
		{
			objectNode.addProperty( "text", getUnParseText() );
			modified = true;
		}
		if ( all || visible != isVisible() )
		{
			objectNode.addProperty( "visible", isVisible() );
			modified = true;
		}
		// The baseline is the graph-wide fontsizeabsolute flag rather than a per-title default, so
		// the flag is saved only when this title differs from the graph setting.
		if ( all || m_graph.fontsizeabsolute != isFontSizeAbsolute() )
		{
			objectNode.addProperty( "fontSizeAbsolute", isFontSizeAbsolute() );
			modified = true;
		}
		if ( all || horizontalAlignment != getHorizontalAlignment() )
		{
			objectNode.addProperty( "horizontalAlignment", convertHorizontalAlignmentToString( getHorizontalAlignment() ) );
			modified = true;
		}
		if ( all || getTextRotation() != textRotation )
		{
			objectNode.addProperty( "textRotation", convertTextRotationToString( getTextRotation() ) );
			modified = true;
		}
		if ( all || wordWrapEnabled != isWordWrapEnabled() )
		{
			objectNode.addProperty( "wordWrapEnabled", isWordWrapEnabled() );
			modified = true;
		}
		// GraphFont does its own comparison against the default typeface, style, size, colour and
		// proportional size; a non-null node means some font value differs.
		ObjectNode fontObjectNode = getGraphFont().getXML( fontTypeface, fontStyle, fontSize, fontColor, graphProportionalFontSize, all );
		if ( fontObjectNode != null )
		{
			objectNode.addProperty( fontObjectNode );
			modified = true;
		}
		// Null means nothing differed from the defaults, so no ZTitle node is produced.
		return modified ? objectNode : null;
	}
}
