package oracle.dss.graph;

import java.awt.Color;
import java.awt.Font;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewFont;
import oracle.dss.dataView.DataviewFontAttribute;
import oracle.dss.dataView.FontAttribute;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

/**
 * This class creates pie chart label
 */
public class PieLabel extends BaseGraphComponent implements FontAttribute, DataviewFontAttribute {

    /**
     * Created lazily by getGraphFont, setFont and getFont. Use getGraphFont rather than this field
     * directly.
     */
    protected GraphFont m_font;

    /**
     * Current label text. It starts empty and is changed only through setText.
     */
    protected String m_text;

    /**
     * Default text from GraphDefaultValues. getXML exports the current text only when it differs
     * from this.
     */
    protected String text;

    protected String fontTypeface;

    protected Color fontColor;

  protected int fontStyle;

    protected int fontSize;

  protected int graphProportionalFontSize;

    /**
     * Constructor
     */
    public PieLabel( Graph _graph ) {
        super( _graph );

        // The label's identity is fetched from the perspective, so it must be set after super has
        // set m_pfj.
        m_identObj = ((PerspectiveBase) m_pfj).getPieLabel();
        m_text = "";

        initDefaultValues();
    } // PieLabel Constructor

    private void initDefaultValues() {

        // Initialize all of the default values

        text = GraphDefaultValues.getPieLabelText();
        fontTypeface = GraphDefaultValues.getPieLabelFontTypeface();
        fontColor = GraphDefaultValues.getPieLabelFontColor();
        fontStyle = GraphDefaultValues.getPieLabelFontStyle();
        fontSize = GraphDefaultValues.getPieLabelFontSize();
        graphProportionalFontSize = GraphDefaultValues.getPieLabelGraphProportionalFontSize();
    }

/**
 * Builds the font wrapper on first use, so repeated calls return the same object.
 */
public GraphFont getGraphFont(){
	if(m_font == null ){
		m_font = new GraphFont( m_graph, m_identObj);
	}
	return m_font;
}
    public DataviewFont getDataviewFont(){
	return (DataviewFont)getGraphFont();	

    }

    /**
     * Sets the selected object
     *
     * @returns true if object selected, false - no object selected
     * @param xPos
     * @param yPos
     */
    public boolean selectObject( int xPos, int yPos ) {

       // yPos is used as the group ID of the selected label. Negative values never select
       // anything.
       if ( yPos >= 0 ) {
            IdentObj idObj = new IdentObj( m_identObj );
            idObj.setGroupID( yPos );
            ((Perspective) m_pfj).setSelection( idObj );

            // Success is judged by reading the selection back, so a selection the perspective
            // rejects returns false.
            if ( idObj.equals( ((Perspective) m_pfj).getSelectionID() ) )
               return true;
        }

       return false;
    }


    /**
    * When true, label text is always the same relative size regardless of zoom level. When false,
    * label text scales as chart scrolls and zooms.
    * @return boolean
    */
    public boolean isFontSizeAbsolute(){
	return((PerspectiveBase)m_pfj).getFontSizeAbsolute( m_identObj );
     }

    /**
    * When true, label text is always the same relative size regardless of zoom level. When false,
    * label text scales as chart scrolls and zooms
    */
    public void setFontSizeAbsolute( boolean fontSizeAbsolute ){
	((PerspectiveBase)m_pfj).setFontSizeAbsolute( m_identObj, fontSizeAbsolute );
     }

     public void setFont (Font font) {

       // Check if the GraphFont object has been instantiated
       if( m_font == null )
           m_font = new GraphFont( m_graph, m_identObj );

       // Set the pie label font for this component
       m_font.setFont( font );
   }

    public Font getFont()
    {
	// Check if the GraphFont object has been instantiated
       if( m_font == null )
           m_font = new GraphFont( m_graph, m_identObj );

       return( m_font.getFont());
    }

    public String getText() {
        return m_text;
    }

    public void setText(String str) {
      // A null text is logged and ignored, so m_text is never null.
      if (str == null) {
        ((Dataview)m_graph).getErrorHandler().log("invalid text", getClass().toString(), "setText");
        return;
      }
      m_text = str;

      ((PerspectiveBase)m_pfj).setPieBarLabelString(m_text);

    }

     // Called by the Graph XML DocumentHandler when a start
     // tag is encountered for this component
     protected void setXML( ObjectNode obj ) {
          // Access the encapsulated group object for the pie label
          // attributes and parse the XML input into the object
          String sVal;
          PropertyNode node;

          // Text read from XML goes through setText, so it reaches the perspective just as an API
          // call would.
          if( (node = ((BaseObjectNode) obj).getProperty( "text" )) != null ) {

            sVal = node.getValueAsString();
            setText( sVal );
          }

          if ( (node = ((BaseObjectNode) obj).getProperty( "fontSizeAbsolute" ) ) != null ) {
              setFontSizeAbsolute( node.getValueAsBoolean( ) );
          }

          ObjectNode objNode = obj.getPropertyValueAsObjectNode( "GraphFont",true );
	  if(objNode != null)
             getGraphFont().setXML( objNode );

     }

     // Called by the Graph XML DocumentHandler when a request to retrieve
     // exported data from the component is made
     protected ObjectNode getXML( boolean force ) {
          // Access the encapsulated group object for the pie label
          // attributes and store them in the XML object
          ObjectNode objNode = null;
          ObjectNode pielabel_obj = new ObjectNode( "PieLabel" );

	  boolean changed = false;

          // The text is compared against the default; equals is called on the default, so a null
          // default would throw here.
          if( force || ! text.equals(getText()) ) {
          ((BaseObjectNode) pielabel_obj).addProperty( "text", getText() );
            changed = true;
          }

	     // fontSizeAbsolute is exported only when it differs from the graph-wide setting, not from
	     // a per-label default.
	     if (force || (m_graph.fontsizeabsolute != isFontSizeAbsolute() )) {
		((BaseObjectNode) pielabel_obj).addProperty( "fontSizeAbsolute", isFontSizeAbsolute() );
		 changed = true;
		}


	    // The defaults are passed in so that GraphFont can itself export only the font attributes
	    // that differ from them.
	    objNode = getGraphFont().getXML(fontTypeface, fontStyle, fontSize, fontColor, graphProportionalFontSize, force);

          if( objNode != null ) {
               pielabel_obj.addProperty( objNode );
               changed = true;
          }

          return( changed ? pielabel_obj : null );
     }

}
