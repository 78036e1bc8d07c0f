package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewFont;
import oracle.dss.dataView.DataviewFontAttribute;
import oracle.dss.dataView.HorizontalAlignment;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;

/**
 *  This class is used to set Y1 tick label properties such as 
 *  fonts, alignment, automatic text fitting, staggering and rotation.
 *
 *  This class defines a series of methods to get and set the axis tick labels properties.
 *  The {@link #getUIGraphFont() UIGraphFont } object associated with an instance of
 *  this class describes the font and font properties to be used. 
 *  The interfaces  {@link oracle.dss.dataView.DataviewFontAttribute  DataviewFontAttribute}, 
 *  {@link oracle.dss.dataView.DataviewFont DataviewFont} also allow the user to define 
 *  and modify the axis tick font and font properties.
 *  The tick text alignment and rotation describe the placement of the text that appears on the 
 *  axis tick.
 *  <p>
 *  The interface {@link oracle.dss.graph.UIDataTickLabel UIDataTickLabel} allows 
 *  the developer to control the tick label font properties.
 *
 */

public class Y1TickLabel extends BaseGraphComponent implements UIDataTickLabel, DataviewFontAttribute, HorizontalAlignment
{

   /**
    * Created lazily on first use and shared by getGraphFont, getUIGraphFont, setFont and getFont,
    * so all four work on the same GraphFont bound to m_identObj.
    */
   protected GraphFont m_font;

   /**
    * These fields hold the default values only and never track live state. getXML compares the
    * live Perspective values against them to decide which properties to write.
    */
   protected String fontTypeface;
   protected int fontColor;
   protected int fontStyle;
   protected int fontSize;
   protected int graphProportionalFontSize;

   protected boolean textFittingAutomatic;
   protected int textRotation;
   protected boolean tickLabelStaggered;
   protected int horizontalAlignment;

    /**
     * Constructor for this class.
     *
     *  @param graph the parent graph for this component
     */
   public Y1TickLabel( Graph graph )
   {
      super( graph );
      // m_identObj must be assigned here, because every later GraphFont and Perspective call on
      // this component is keyed by it.
      m_identObj = ((PerspectiveBase)m_pfj).getY1Label();

      // The defaults are loaded after construction so the getXML baseline matches the graph's
      // default tick label settings.
      initDefaultValues();
   }

   /**
    * Initialize the default values
    */
   private void initDefaultValues(){

      fontTypeface = GraphDefaultValues.getY1TickFontTypeface();
      fontColor = GraphDefaultValues.getY1TickFontColor();
      fontStyle = GraphDefaultValues.getY1TickFontStyle();
      fontSize = GraphDefaultValues.getY1TickFontSize();

      textRotation = GraphDefaultValues.getY1TickTextRotation();
      graphProportionalFontSize = GraphDefaultValues.getY1TickGraphProportionalFontSize();
      textFittingAutomatic = GraphDefaultValues.isY1TickTextFittingAutomatic();
      tickLabelStaggered = GraphDefaultValues.isY1TickStaggered();
      horizontalAlignment = GraphDefaultValues.getY1TickHorizontalAlignment();
   }

	   
    /**
     * Retrieves properties about the tick labels font
     *
     *  @return the {@link GraphFont GraphFont} object associated with this
     *  component
     */
   public GraphFont getGraphFont()
   {
      // GraphFont is built on first request with the current m_graph and m_identObj.
      if( m_font == null )
      {
         m_font  = new GraphFont( m_graph, m_identObj );
      }
      return m_font;
   }

   /**
    * Exposes the same lazily created GraphFont through the Dataview font interface.
    */
   public DataviewFont getDataviewFont(){
      return getGraphFont();
   }

    /**
     * Retrieves properties about this graph component's font.
     *
     *  @return the {@link GraphFont GraphFont} object associated 
     *  with this component
     */

   public UIGraphFont getUIGraphFont()
   {
      if( m_font == null )
      {
         m_font  = new GraphFont( m_graph, m_identObj );
      }
      return m_font;
   }

    /**
     * Causes the selection to be set to this component's graph object.
     *<br>
     * <b>Note:</b>Only developers with experience using Perspective<sup>TM</sup>
     * should consider using this method.
     *
     *  @param x Currently, not used.
     *  @param y Currently, not used.
     *  @return boolean Whether or not the selection was made.
     */

   public boolean selectObject( int x , int y )
   {  
      ((Perspective)m_pfj).setSelection( m_identObj );
      // The selection is requested first, then read back. This returns true only if Perspective
      // actually selected this object.
      if( m_identObj.equals( ((Perspective)m_pfj).getSelectionID() ) )
         return true;
         return false;
   }

    /**
     * Specifies whether the font sizes of the tick labels are absolute or relative
     *
     *  @return boolean true if font size is absolute
     */

   public boolean isFontSizeAbsolute()
   {
      return ((PerspectiveBase)m_pfj).getFontSizeAbsolute( m_identObj );
   }

    /**
     * Used to set whether the font sizes of the tick labels are absolute or relative.
     *
     *  @param absolute Absolute setting for the font size. True if absolute
     */

   public void setFontSizeAbsolute( boolean absolute )
   {
      ((PerspectiveBase)m_pfj).setFontSizeAbsolute( m_identObj, absolute );
   }

    /**
     * Returns the tick label horizontal alignment against the axis (Left, Center, or Right)
     *
     *  @return the Swing horizontal alignment constant
     */

   public int getHorizontalAlignment()
   {
      // Perspective stores its own justification code, so it is converted to the Swing constant on
      // the way out.
      return convertPFJHAlignmentToSwing( ((PerspectiveBase)m_pfj).getTextJustHoriz( m_identObj ) );
   }

    /**
     * Used to set tick labels horizontal alignment against the axis (Left, Center, or Right).
     *
     *  @param alignment Integer specifing the orientation. Use one of the class
     *  constants to set this parameter.
     */

   public void setHorizontalAlignment( int alignment )
   {
      int result =  convertSwingHAlignmentToPFJ( alignment );
      // A result of -1 means the Swing constant was not recognised. It is logged, and the
      // Perspective alignment is left unchanged.
      if( result == -1 )
        ((Dataview)m_graph).getErrorHandler().log( "invalid horizontal aligment", getClass().getName(), "setHorizontalAlignment(a)" );
      else
         ((PerspectiveBase)m_pfj).setTextJustHoriz( m_identObj, convertSwingHAlignmentToPFJ( alignment ) );
   }


    /**
     * Specifies whether the tick label text is automatically fit to the tick marks
     *
     *  @return boolean true if tick label text is automatically fit to the tick marks
     */
   public boolean isTextFittingAutomatic()
   {
      // Autofit is read as a single Y1 label setting rather than being keyed by m_identObj.
      return ((PerspectiveBase)m_pfj).getY1LabelAutofit( );
   }

    /**
     * Used to set whether the tick label text is automatically fit to the tick marks
     *
     *  @param fitting The text fitting setting.
     */
   public void setTextFittingAutomatic( boolean fitting )
   {
      ((PerspectiveBase)m_pfj).setY1LabelAutofit( fitting );
   }
    /**
     * Used to set the font for the items of this component's graph object.
     *
     *  @param font The {@link java.awt.Font AWT Font} object used to 
     *  set this component's font
     */

   public void setFont( java.awt.Font font )
   {
      if( m_font == null )
      {
         m_font  = new GraphFont( m_graph, m_identObj );
      }
      m_font.setFont( font );
   }

    /**
     * Returns the actual font for this component's items.
     *
     *  @return The {@link java.awt.Font AWT Font} object for this object. 
     */
   public java.awt.Font getFont()
   {
      if( m_font == null )
      {
         m_font  = new GraphFont( m_graph, m_identObj );
      }
      return m_font.getFont();
   }


    /**
     * Specifies how the tick labels of the axis are rotated.
     *
     * @return 0 for TR_HORIZ, 1 for TR_HORIZ_ROTATE_90 or 2 for TR_HORIZ_ROTATE_270
    */
   public int getTextRotation( )
   {
      return ((PerspectiveBase)m_pfj).getTextRotation( m_identObj );
   }

    /**
     * Used to set how the data items tick label is rotated
     *
     *  @param rotation 0 for TR_HORIZ, 1 for TR_HORIZ_ROTATE_90 or 2 for TR_HORIZ_ROTATE_270
     */
   public void setTextRotation( int rotation )
   {
      // Only 0, 1 and 2 (TR_HORIZ, TR_HORIZ_ROTATE_90, TR_HORIZ_ROTATE_270) are passed on. Any
      // other value is logged and the rotation is left as it was.
      if( rotation >= 0 &&                                                                                                     
              rotation <= 2 )                                                                                    
          ((PerspectiveBase)m_pfj).setTextRotation( m_identObj, rotation );                                                                                   
      else                                                                                                                                              
          ((Dataview)m_graph).getErrorHandler().log( "invalid value for TextRotation", getClass().getName(), "setTextRotation(int orient)" );                                                                                                                                           
   }

    /**
     * Specifies whether the tick label text of the axis is staggered (with alternating labels raised slightly)
     *
     *  @return boolean true if the tick label text of the axis is staggered
     */

   public boolean isTickLabelStaggered( )
   {
      return ((PerspectiveBase)m_pfj).getY1LabelStagger(); 
   }

    /**
     * Used to set whether the tick label text of the axis is staggered (with alternating labels raised slightly).
     *
     *  @param staggered The staggered setting. When true, the tick label text is staggered
     */
   public void setTickLabelStaggered( boolean staggered )
   {
      ((PerspectiveBase)m_pfj).setY1LabelStagger( staggered );
   } 


   /**
    * Applies only the properties present in the node. Anything absent keeps its current value.
    */
   protected void setXML( ObjectNode y1ticklabel )
   {
      ObjectNode tempNode;
      PropertyNode tempProperty;
      
      // The font is applied before the other properties.
      tempNode = y1ticklabel.getPropertyValueAsObjectNode( "GraphFont", true );
      if( tempNode != null )
      {
         getGraphFont().setXML( tempNode );
      }

      tempProperty = ((BaseObjectNode)y1ticklabel).getProperty( "textFittingAutomatic" );
      if ( tempProperty != null )
      {
         setTextFittingAutomatic( tempProperty.getValueAsBoolean() );
      }

      tempProperty = ((BaseObjectNode)y1ticklabel).getProperty( "fontSizeAbsolute" );
      if ( tempProperty != null )
      {
         setFontSizeAbsolute( tempProperty.getValueAsBoolean() );
      }

      tempProperty = ((BaseObjectNode)y1ticklabel).getProperty( "horizontalAlignment" );
      if ( tempProperty != null )
      {
         setHorizontalAlignment( convertHorizontalAlignmentToInt( tempProperty.getValueAsString() ) );
      }

      tempProperty = ((BaseObjectNode)y1ticklabel).getProperty( "textRotation" );
      if ( tempProperty != null )
      {
	String rotation_string = tempProperty.getValueAsString();
	// A rotation string other than the three names is ignored without logging.
	if( rotation_string.equals( "TR_HORIZ" ) )
         {
	    setTextRotation( 0 );
	}
	else if( rotation_string.equals( "TR_HORIZ_ROTATE_90" ) )
	{
	    setTextRotation( 1 );
	}
	else if( rotation_string.equals( "TR_HORIZ_ROTATE_270" ) )
	{
	    setTextRotation( 2 );
	}
      }

      tempProperty = ((BaseObjectNode)y1ticklabel).getProperty( "tickLabelStaggered" );
      if ( tempProperty != null )
      {
         setTickLabelStaggered( tempProperty.getValueAsBoolean() );
      }
   }


   /**
    * Writes only the properties whose live value differs from the stored default, or every
    * property when all is true. Returns null when nothing was written, so callers can omit the
    * element.
    */
   protected ObjectNode getXML( boolean all )
   {
      ObjectNode y1ticklabel = new ObjectNode( "Y1TickLabel" );
      boolean changes = false;

	// GraphFont returns null when the font matches the given defaults and all is false.
	ObjectNode tempObjectNode = getGraphFont().getXML( fontTypeface, fontStyle, fontSize, new Color( fontColor ), graphProportionalFontSize, all );
	if( tempObjectNode != null )
	{
   	y1ticklabel.addProperty( tempObjectNode );
   	changes = true;
	}

   if( ( all ) || ( textFittingAutomatic != isTextFittingAutomatic() ) )
      {
   		((BaseObjectNode)y1ticklabel).addProperty( "textFittingAutomatic", isTextFittingAutomatic() );
   		changes = true;
      }

   // The font-size mode is compared with the graph-wide fontsizeabsolute setting rather than with
   // a per-label default.
   if( ( all ) || m_graph.fontsizeabsolute != isFontSizeAbsolute() )
      {
   		((BaseObjectNode)y1ticklabel).addProperty( "fontSizeAbsolute", isFontSizeAbsolute() );
   		changes = true;
      }

   if( ( all ) || ( horizontalAlignment != getHorizontalAlignment() ) )
      {
   		((BaseObjectNode)y1ticklabel).addProperty( "horizontalAlignment", convertHorizontalAlignmentToString( getHorizontalAlignment() ) );
   		changes = true;
      }

   if( ( all ) ||( getTextRotation() != textRotation) )
      {
      	// A rotation outside 0 to 2 writes no textRotation property, but the element still counts
      	// as changed.
      	if( getTextRotation() == 0 )
      	{
	  	((BaseObjectNode)y1ticklabel).addProperty( "textRotation", "TR_HORIZ" );
		}
      	else if( getTextRotation() == 1 )
      	{
	  	((BaseObjectNode)y1ticklabel).addProperty( "textRotation", "TR_HORIZ_ROTATE_90" );
		}
      	else if( getTextRotation() == 2 )
      	{
	  	((BaseObjectNode)y1ticklabel).addProperty( "textRotation", "TR_HORIZ_ROTATE_270" );
		}
   		changes = true;
      }

      if( ( all ) || ( tickLabelStaggered != isTickLabelStaggered() ) )
      {
   		((BaseObjectNode)y1ticklabel).addProperty( "tickLabelStaggered", isTickLabelStaggered() );
   		changes = true;
      }

      // Returning null rather than an empty node keeps unchanged components out of the saved XML.
      if( changes )
      {
		return y1ticklabel;
      }
	return null;
   }

}
