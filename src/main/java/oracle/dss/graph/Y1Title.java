/*
 * Holds the Y1 axis title and passes its text, visibility, alignment, rotation, word wrap and font
 * size mode through to the chart's Y1 title object in the Perspective engine. Creating the
 * component first snapshots each default from GraphDefaultValues. getXML compares the chart's live
 * values against those snapshots and writes only the ones that differ, unless asked for all.
 * setXML reads the same property names back through the setters, so the chart gets the same checks
 * and token substitution as a direct call.
 */
package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.PerspectiveBase;

/**
 * This class defines the title for the Y1 axis in a graph, with
 * features such as title text, font, alignment and rotation.
 * <br>
 * Y1Title inherits from {@link oracle.dss.graph.BaseAxisTitle BaseAxisTitle}.
 * Properties that differ from their default values are written out and
 * read back through XML.
 */
public class Y1Title extends BaseAxisTitle
{

   /**
    * Default snapshots filled once by initDefaultValues. getXML compares live values against them
    * to decide what to write, and nothing in this class updates them later.
    */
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
    * Constructor for this class.
    */
   public Y1Title( Graph graph )
   {
      super( graph );

      // Every getter and setter addresses the chart through this identifier, so it is set before
      // any property is touched.
      this.m_identObj = ((PerspectiveBase)m_pfj).getY1Title();

      // Starts the stored raw text as empty until setText stores the text as given, before any
      // token substitution.
      m_text = "";

      this.m_graph = graph;

      initDefaultValues();

   }

   /**
    * Initialize the default values
    */
   private void initDefaultValues(){
 
      visible = GraphDefaultValues.isY1TitleVisible();
      text = GraphDefaultValues.getY1TitleText();
      horizontalAlignment = GraphDefaultValues.getY1TitleHorizontalAlignment();
      fontTypeface = GraphDefaultValues.getY1TitleFontTypeface();
      fontColor = GraphDefaultValues.getY1TitleFontColor();
      fontStyle = GraphDefaultValues.getY1TitleFontStyle();
      fontSize = GraphDefaultValues.getY1TitleFontSize();
      textRotation = GraphDefaultValues.getY1TitleTextRotation();
      wordWrapEnabled = GraphDefaultValues.isY1TitleWordWrapEnabled();
      graphProportionalFontSize = GraphDefaultValues.getY1TitleGraphProportionalFontSize();

   }

   /**
   * Sets the text of the title.
   *
   *  @param Text title text
   */
   public void setText( String Text )
   {
      // A null text is logged and ignored, so both the stored text and the chart's title stay as
      // they were.
      if ( Text == null )
      {
        ((Dataview)m_graph).getErrorHandler().log( "invalid text", getClass().toString(), "setText" );
      }
      else
      {
   	   // The raw text with its tokens is kept for saving to XML, while the chart receives only the
   	   // substituted string. This way a saved title still carries its tokens.
   	   this.m_text = Text;
         TokenSubstitution ts = ((Dataview)m_graph).getTokenSubstitution();
         ((PerspectiveBase)m_pfj).setY1TitleString( ts.getParsedString( Text ) );
      }

   }

   /**
    * Each property is applied only when present, so missing entries leave the current setting
    * alone. The font node is applied last, after the plain properties.
    */
   protected void setXML( ObjectNode y1title )
   {
      PropertyNode tempProperty;


      tempProperty = ((BaseObjectNode)y1title).getProperty( "text" );
      if ( tempProperty != null )
      {
	      setText( tempProperty.getValueAsString() );
      }

      tempProperty = ((BaseObjectNode)y1title).getProperty( "visible" );
      if ( tempProperty != null )
      {
         setVisible( tempProperty.getValueAsBoolean() );
      }

      tempProperty = ((BaseObjectNode)y1title).getProperty( "fontSizeAbsolute" );
      if ( tempProperty != null )
      {
         setFontSizeAbsolute( tempProperty.getValueAsBoolean() );
      }

      tempProperty = ((BaseObjectNode)y1title).getProperty( "horizontalAlignment" );
      if ( tempProperty != null )
      {
         setHorizontalAlignment( convertHorizontalAlignmentToInt( tempProperty.getValueAsString() ) );
      }

      tempProperty = ((BaseObjectNode)y1title).getProperty( "textRotation" );
      if ( tempProperty != null )
      {
       	// The rotation name is turned back into its integer code before reaching the setter.
       	setTextRotation( convertTextRotationToInt( tempProperty.getValueAsString() ) );
      }

      tempProperty = ((BaseObjectNode)y1title).getProperty( "wordWrapEnabled" );
      if ( tempProperty != null )
      {
         setWordWrapEnabled( tempProperty.getValueAsBoolean() );
      }

      ObjectNode tempNode;
      tempNode = y1title.getPropertyValueAsObjectNode( "GraphFont", true );
      if( tempNode != null )
      {
         getGraphFont().setXML( tempNode );
      }
   }

   /**
    * Returns a "Y1Title" node holding only changed properties, or null when nothing was written so
    * the caller can leave the node out. For example, with all false and only word wrap changed
    * from its default, the node holds just "wordWrapEnabled".
    */
   protected ObjectNode getXML( boolean all )
   {
      ObjectNode y1title = new ObjectNode( "Y1Title" );

      boolean changes = false;

   if( ( all ) || ( !text.equals( getUnParseText() ) ))
      { 
         ((BaseObjectNode)y1title).addProperty( "text", getUnParseText() );
         changes = true;
      }

   if( ( all ) || (  visible != isVisible() ) )
      {
         ((BaseObjectNode)y1title).addProperty( "visible", isVisible() );
         changes = true;
      }

   // Font size mode is compared against the graph-wide fontsizeabsolute flag rather than a default
   // captured by this component.
   if( ( all ) || (  m_graph.fontsizeabsolute != isFontSizeAbsolute() ) )
      {
         ((BaseObjectNode)y1title).addProperty( "fontSizeAbsolute", isFontSizeAbsolute() );
         changes = true;
      }

   if( ( all ) || ( horizontalAlignment != getHorizontalAlignment() ) )
      {
         ((BaseObjectNode)y1title).addProperty( "horizontalAlignment", convertHorizontalAlignmentToString( getHorizontalAlignment() ) );
         changes = true;
      }

   if( ( all ) || ( getTextRotation() != textRotation ) )
      {
         ((BaseObjectNode)y1title).addProperty( "textRotation", convertTextRotationToString( getTextRotation() ) );
         changes = true;
      }

      if( ( all ) || ( wordWrapEnabled != isWordWrapEnabled() ) )
      {
         ((BaseObjectNode)y1title).addProperty( "wordWrapEnabled", isWordWrapEnabled() );
         changes = true;
      }


      // GraphFont decides from the supplied defaults whether any font detail differs, and returns
      // null when it does not.
      ObjectNode tempObjectNode = getGraphFont().getXML( fontTypeface, fontStyle, fontSize, fontColor, graphProportionalFontSize, all );
      if( tempObjectNode != null )
      {
         y1title.addProperty( tempObjectNode );
         changes = true;
      }

      if( changes )
      {
         return y1title;
      }
      return null;
   }

}
