package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;

/**
 * This object contains information about the Y1 major tick.
 * It simply contains the accessor and mutator functions.<br>
 * <p>
 */
public class Y1MajorTick extends BaseGraphComponent implements MajorTick
{
  protected boolean          visible;
  protected int              lineColor;
  protected int              lineWidth;
  protected int              tickStyle;

  /**
   * The tick shares the Y1 major grid identity with the perspective, so its colour and width are
   * those of the major grid.
   */
  public Y1MajorTick( Graph g )
  {
    super(g);
    m_identObj = ((PerspectiveBase)m_pfj).getY1MajorGrid();
    initDefaultValues();
  }


  /**
   * Snapshot of the defaults. getXML compares live values against these to decide what to write.
   */
  private void initDefaultValues()
  {
   visible = GraphDefaultValues.isY1MajorTickVisible();
   lineColor = GraphDefaultValues.getY1MajorTickLineColor();
   lineWidth = GraphDefaultValues.getY1MajorTickLineWidth();
   tickStyle = GraphDefaultValues.getY1MajorTickStyle();
  }

  /**
   * Selects this tick and reports whether it became the current selection.
   * @param x int the x position
   * @param y int the y position
   */
  public boolean selectObject( int x, int y )
  {
    ((Perspective)m_pfj).setSelection(m_identObj);
    // The selection is requested and then read back. The result is true only if the perspective
    // actually accepted this grid as the selection; x and y are not used.
    if( m_identObj.equals(((Perspective)m_pfj).getSelectionID()) )
    { return true; }
    else
    { return false; }
  }


  /**
   * Gets the line color of the tick line.
   * @return Color object.
   */
  public Color getLineColor()
  {
    return ((Perspective)m_pfj).getBorderColor(m_identObj);
  }

  /**
   * Set line color of the tick line.
   * @param newColor Color object, should not be null.
   */
  public void setLineColor( Color newColor )
  {
    // A null colour is logged and ignored, leaving the current colour in place.
    if( newColor == null )
    {
      ((Dataview)m_graph).getErrorHandler().log("invalid Color value", this.getClass().toString(), "setLineColor( Color newColor )");
      return;
    }
    ((Perspective)m_pfj).setBorderColor(m_identObj, newColor);
  }

  /**
   * Gets the width of the tick line
   * @return the line width
   */
 public int getLineWidth()
 {
   return ((Perspective)m_pfj).getLineWidth( m_identObj );
 }

  /**
   * Sets the width of the tick line
   * @param width  the line width
   */
  public void setLineWidth(int width)
  {
    // Negative widths are logged and ignored. Zero is passed through.
    if( width < 0 )
     ((Dataview)m_graph).getErrorHandler().log("invalid line width", this.getClass().getName(), "setLineWidth (int width)");
    else
     ((Perspective)m_pfj).setLineWidth( m_identObj, width );
  }


  /**
  * Gets the grid style of the tick.<br>
  */
  public int getTickStyle()
  {
    return ((PerspectiveBase)m_pfj).getY1MajorGridStyle();
  }

  // Sets the grid style of the tick; styles outside 0..4 are logged and ignored.
  public void setTickStyle( int style )
  {
     // Only codes 0 to 4 are accepted; these match the five names used in setXML and getXML.
     if( style >= 0 && style <= 4 )
       ((PerspectiveBase)m_pfj).setY1MajorGridStyle( style );
     else
      ((Dataview)m_graph).getErrorHandler().log("invalid style", "oracle.dss.graph.Y1MajorTick", "setTickStyle(int style)");
  }

  /**
   * Tests if this tick is visible
   * @return true if the tick is visible.
   */
  public boolean isVisible()
  {
    return ((PerspectiveBase)m_pfj).getY1MajorGridDisplay();
  }

  /**
   * Sets the visibility of the tick.
   * @param <b>visible</b> indicates whether this component is visible
   */
  public void setVisible( boolean visible )
  {
    ((PerspectiveBase)m_pfj).setY1MajorGridDisplay(visible);
  }





 /**
   * Performs the data property setting from the XML representation
   */
  protected void setXML(ObjectNode objNode)
  {
    //Process individual properties
    PropertyNode propNode;

    // Each property is optional. Absent nodes leave the current value.
    propNode = ((oracle.dss.util.xml.BaseObjectNode)objNode).getProperty("visible");
      if(propNode != null)
    {
      setVisible(propNode.getValueAsBoolean());
    }

    propNode = ((oracle.dss.util.xml.BaseObjectNode)objNode).getProperty("lineWidth");
    if( propNode != null)
    {
      setLineWidth(propNode.getValueAsInteger());
    }

    propNode = ((oracle.dss.util.xml.BaseObjectNode)objNode).getProperty("lineColor");
    if( propNode != null)
    {
      setLineColor( new Color(BaseGraphComponent.hexStringToInt(propNode.getValueAsString())) );
    }

    propNode = ((oracle.dss.util.xml.BaseObjectNode)objNode).getProperty("tickStyle");
      if(propNode != null)
    {
      String tickStyleString = propNode.getValueAsString();
      // Any name other than the four listed, including GS_SPAN, maps to style 4. A GS_SPAN written
      // by getXML therefore reads back as 4.
      if(tickStyleString.equals("GS_GRID"))
        setTickStyle(0);
      else if(tickStyleString.equals("GS_EXTENDED"))
        setTickStyle(1);
      else if(tickStyleString.equals("GS_IN"))
        setTickStyle(2);
      else if(tickStyleString.equals("GS_OUT"))
        setTickStyle(3);
      else
        setTickStyle(4);
    }
  }

  /**
   * Return the XML object node that represents the data property under the objNode;
   * return null if force=false and data properties have not been changed;
   * return an XML object node with all data properties (with attribute value set) with force=true
   */
  protected ObjectNode getXML(boolean force)
  {
    ObjectNode returnNode = new ObjectNode("Y1MajorTick");
    boolean forcedOutput = false;

    if(force || visible != isVisible())
    {
      ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("visible", isVisible());
      forcedOutput = true;
    }

    // The width default is compared as an int against the perspective's live value.
    if(force || lineWidth != getLineWidth())
    {
      ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("lineWidth", getLineWidth());
      forcedOutput = true;
    }

    // The default is held as an int, so the comparison uses the RGB int of the live colour, alpha
    // included.
    if(force || lineColor != getLineColor().getRGB())
    {
      ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("lineColor", BaseGraphComponent.toHexString( getLineColor().getRGB( )));
      forcedOutput = true;
    }

    if(force || tickStyle != getTickStyle())
    {
      int tempTickStyle = getTickStyle();
      // Codes 0 to 3 map to the names read by setXML. Every other value is written as GS_SPAN,
      // which setXML turns into 4.
      if(tempTickStyle == 0)
        ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("tickStyle", "GS_GRID");
      else if(tempTickStyle == 1)
        ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("tickStyle", "GS_EXTENDED");
      else if(tempTickStyle == 2)
        ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("tickStyle", "GS_IN");
      else if(tempTickStyle == 3)
        ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("tickStyle", "GS_OUT");
      else
        ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("tickStyle", "GS_SPAN");

       forcedOutput = true;
    }


    // Null means nothing differs from the defaults and force was false.
    if( forcedOutput )
     return returnNode;
    else
      return null;
  }


}
