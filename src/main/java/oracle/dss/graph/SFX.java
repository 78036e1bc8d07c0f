package oracle.dss.graph;

import java.awt.Color;
import java.awt.Image;
import java.util.Enumeration;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.draw.IdentObj;

/**
 * The SFX class defines and manages the attributes of the component's style. They would be the
 * color, texture, and gradient properties of a graph component for example.
 */
public class SFX
{

  // Default values; fill type 1 is color, gradient direction 1 is right, texture mode 0 is tiled
  protected static final int fillType                = 1;
  /**
   * These defaults are what getXML compares against; a value equal to its default is not written
   * unless preserveOverride is set. Changing one changes which values saved files leave implicit.
   */
  protected static final int gradientDirection       = 1;
  protected static final int gradientNumPins         = 2;
  protected static final int textureDisplayMode      = 0;
  protected static final double position             = 0.5;
  /**
   * Both pin colors default to white in the "#rrggbb" form produced by toHexString, since the
   * comparison is by string.
   */
  protected static final String gradientPinLeftColor  = "#ffffff";
  protected static final String gradientPinRightColor = "#ffffff";

  // The following are the XML attribute name
  protected final static String a_fillType               = "fillType";
  protected final static String a_gradientDirection      = "gradientDirection";
  protected final static String a_gradientNumPins        = "gradientNumPins";
  protected final static String a_textureDisplayMode     = "textureDisplayMode";

  protected final static String a_pinIndex               = "pinIndex";
  protected final static String a_position               = "position";
  protected final static String a_gradientPinLeftColor   = "gradientPinLeftColor";
  protected final static String a_gradientPinRightColor  = "gradientPinRightColor";
  protected final static String a_textureURL             = "textureURL";

  protected final static String SFX_NAME = "SFX";
  protected final static String GRADIENTPINSTYLE_NAME = "GradientPinStyle";

  protected Graph m_graph;
  protected PFJ m_pfj;
  protected IdentObj m_identObj;  // The protected IdentObj for this bean
  /**
   * When a second ident is given, every setter applies the same value to both, keeping the pair in
   * step; getters read only the first.
   */
  protected IdentObj m_identObj2; // The protected IdentObj for this bean
  protected boolean m_isSeries;


  /**
   * The constructor for this bean.
   *
   * @param g The graph.
   * @param idobj the object ID of this object
   */
  public SFX(Graph g, IdentObj idobj)
  {
   this(g, idobj, null);
  }

  public SFX(Graph g, IdentObj idobj, IdentObj idobj2)
  {
    m_graph = g;
    m_pfj = m_graph.getPFJ();
    m_identObj = idobj;
    m_identObj2 = idobj2;

    // m_isSeries only records whether a second ident exists; it is fixed at construction.
    if (m_identObj2 == null)
      m_isSeries = false;
    else
      m_isSeries = true;
  }

  /**
   * This method is used to get the fill type of the component
   *
   * @return fillType The fill Type
   */
  public int getFillType()
  {
    return ((Perspective)m_pfj).getFillType(m_identObj);
  }

  /**
   * This method is used to set the fill type of the component
   *
   * @param type The fill Type (1 color, 2 gradient, 3 texture)
   */
  public void setFillType(int type)
  {
    // Values outside 1 to 3 are logged and ignored; neither ident is changed.
    if ((type < 1) || (type > 3))
    {
       ((Dataview)m_graph).getErrorHandler().log("invalid fill type",
                                                  this.getClass().getName(),
                                                  "setFillType(int type)");
    }
    else
    {
      ((Perspective)m_pfj).setFillType(m_identObj, type);
      if (m_isSeries)
        ((Perspective)m_pfj).setFillType(m_identObj2, type);
    }
  }

  /**
   * This method is used to get interior gradient direction
   *
   * @return gradientDirection The gradient direction of the interior
   */
  public int getGradientDirection()
  {
    return ((Perspective)m_pfj).getGradientDirection(m_identObj);
  }

  /**
   * This method is used to set interior gradient direction
   *
   * @param dir The gradient direction of the interior (1 to 13)
   */
  public void setGradientDirection(int dir)
  {
    // Only 1 to 13 are accepted; setXML maps names onto this whole range.
    if (dir < 1 || dir > 13)
    {
       ((Dataview)m_graph).getErrorHandler().log("invalid gradient direction",
                                                  getClass().getName(),
                                                  "setGradientDirection(int dir)");
    }
    else
    {
      ((Perspective)m_pfj).setGradientDirection(m_identObj, dir);
      if (m_isSeries)
        ((Perspective)m_pfj).setGradientDirection(m_identObj2, dir);
    }
  }

  /**
   * This method is used to get number of color pins
   *
   * @return numPins The number of color pins
   */
  public int getGradientNumPins()
  {
    return ((Perspective)m_pfj).getGradientNumPins(m_identObj);
  }

  /**
   * This method is used to set number of color pins
   *
   * @param numPins The number of color pins
   */
  public void setGradientNumPins( int numPins)
  {
    // Zero pins is accepted; only negative counts are rejected.
    if ( numPins < 0 )
    {
       ((Dataview)m_graph).getErrorHandler().log("invalid number of pins",
                                                  this.getClass().getName(),
                                                  "setGradientNumPins(int numPins)");
    }
    else
    {
      ((Perspective)m_pfj).setGradientNumPins( m_identObj, numPins );
      if (m_isSeries)
        ((Perspective)m_pfj).setGradientNumPins(m_identObj2, numPins);
    }
  }

  /**
   * This method is used to get the color pins position
   *
   * @param index The index of pos to get
   * @return pos The position of the color pin
   */
  public double getGradientPinPosition(int index)
  {
    return ((Perspective)m_pfj).getGradientPinPosition( m_identObj, index );
  }

  /**
   * This method is used to set the color pins position
   *
   * @param pos The position value of the color pin
   * @param index The index of pos to set
   */
  public void setGradientPinPosition(double pos, int index)
  {
    // The index is checked before the position, so a bad index is reported even when the position
    // is also out of range. Positions run from 0.0 to 1.0 inclusive.
    if ( index < 0 )
    {
       ((Dataview)m_graph).getErrorHandler().log("invalid pin index",
                                                  this.getClass().getName(),
                                                  "setGradientPinPosition(double newPos, int pinIndex)");
    }
    else
    if( ( pos < 0.0 ) || ( pos > 1.0 ) )
    {
       ((Dataview)m_graph).getErrorHandler().log("invalid Pin Position",
                                                  this.getClass().getName(),
                                                  "setGradientPinPosition(double newPos, int pinIndex)");
    }
    else
    {
      ((Perspective)m_pfj).setGradientPinPosition(m_identObj, pos, index);
      if (m_isSeries)
        ((Perspective)m_pfj).setGradientPinPosition(m_identObj2,  pos, index);
    }
  }

  /**
   * This method is used to get the left color pin's color
   *
   * @param index The index of color to get
   * @return The left color of the color pin
   */
  public Color getGradientPinLeftColor(int index )
  {
    return ((Perspective)m_pfj).getGradientPinLeftColor( m_identObj, index );
  }

  /**
   * This method is used to set the left color pin's color
   *
   * @param newColor The new color to set
   * @param index The index of color to set
   */
  public void setGradientPinLeftColor( Color newColor, int index )
  {
    // A null color is reported before a bad index; either one leaves both idents unchanged.
    if ( newColor == null )
    {
       ((Dataview)m_graph).getErrorHandler().log("invalid Color value",
                                                  getClass().toString(),
                                                  "setGradientPinLeftColor( Color newColor, int pinIndex )");
    }
    else
    if ( index < 0 )
    {
       ((Dataview)m_graph).getErrorHandler().log("invalid pin index",
                                                  this.getClass().getName(),
                                                  "setGradientPinLeftColor(Color newColor, int pinIndex)");
    }
    else
    {
       ((Perspective)m_pfj).setGradientPinLeftColor(m_identObj, newColor, index);
      if (m_isSeries)
        ((Perspective)m_pfj).setGradientPinLeftColor(m_identObj2, newColor, index);
    }
  }

  /**
   * This method is used to get the color pins right color
   *
   * @param index The index of to get
   * @return The Right color of color pin
   */
  public Color getGradientPinRightColor( int index )
  {
    return ((Perspective)m_pfj).getGradientPinRightColor( m_identObj, index );
  }

  /**
   * This method is used to set the color pins right color
   *
   * @param newColor The color value of color pin right color
   * @param index The index of color to set
   */
  public void setGradientPinRightColor( Color newColor, int index )
  {
    if ( newColor == null )
    {
       ((Dataview)m_graph).getErrorHandler().log("invalid Color value",
                                                  this.getClass().toString(),
                                                  "setGradientPinRightColor( Color newColor, int pinIndex )");
    }
    else
    if ( index < 0 )
    {
       ((Dataview)m_graph).getErrorHandler().log("invalid pin index",
                                                  this.getClass().getName(),
                                                  "setGradientPinRightColor(Color newColor, int pinIndex)");
    }
    else
    {
      ((Perspective)m_pfj).setGradientPinRightColor(m_identObj, newColor, index);
      if (m_isSeries)
        ((Perspective)m_pfj).setGradientPinRightColor(m_identObj2,newColor, index);
    }

  }

  /**
   * This method is used to get imaged pattern display mode
   *
   * @return displayMode The display mode for pattern fill
   */
  public int getTextureDisplayMode()
  {
    return ((Perspective)m_pfj).getTextureDisplayMode(m_identObj);
  }

  /**
   * This method is used to set imaged pattern display mode
   *
   * @param mode The display mode for pattern fill (1 stretched, 0 tiled)
   */
  public void setTextureDisplayMode(int mode)
  {
    // Only 0 (tiled) and 1 (stretched) are accepted.
    if ((mode != 1) && (mode != 0))
    {
       ((Dataview)m_graph).getErrorHandler().log("invalid texture mode",
                                                  getClass().getName(),
                                                  "setTextureDisplayMode(int mode)");
    }
    else
    {
      ((Perspective)m_pfj).setTextureDisplayMode(m_identObj, mode);
      if (m_isSeries)
        ((Perspective)m_pfj).setTextureDisplayMode(m_identObj2, mode);
    }
  }

  /**
   * This method is used to get imaged pattern
   *
   * @return texture The texture for pattern fill
   */
  public String getTexture()
  {
    return ((Perspective)m_pfj).getTexture(m_identObj);
  }

  /**
   * This method is used to set imaged pattern
   *
   * @param urlString URL to get Texture from
   */
  public void setTextureURL(String urlString)
  {
    if( (urlString == null) )
    {
       ((Dataview)m_graph).getErrorHandler().log("invalid URL",getClass().getName(),"setTextureURL");
    }
    else
    {
      ((Perspective)m_pfj).setTextureURL(m_identObj, urlString);
      if (m_isSeries)
        ((Perspective)m_pfj).setTextureURL(m_identObj2, urlString);

      // m_url marks that the texture came from a URL, so getXML writes textureURL only in that
      // case; an image set directly is not written.
      m_url = true;
    }
  }

  public void setTextureImage(String id, Image img) {
    ((Perspective)m_pfj).setTextureURL(m_identObj, id, img );
    if (m_isSeries)
      ((Perspective)m_pfj).setTextureURL(m_identObj2, id, img );

    // An image set in memory has no URL to save, so the flag is cleared and getXML leaves
    // textureURL out.
    m_url = false;
  }


  /**
   * Sets a gradient pin's attributes from an XML object node.
   *
   * @param objNode the object node that contains the pin attributes in prop nodes
   * @param pin the pin index
   */
  protected void setGradientPinStyleXML(ObjectNode objNode, int pin)
  {
    // Each pin property is optional; a missing one keeps the pin's current value.
    PropertyNode pnode = objNode.getProperty(a_position);
    if (pnode != null)
      this.setGradientPinPosition(pnode.getValueAsDouble(), pin);

    pnode = objNode.getProperty(a_gradientPinLeftColor);
    if (pnode != null)
    {
      // The hex string is parsed to an int and passed to Color(int), which uses only the RGB bits,
      // so any alpha in the saved value is dropped.
      Color color = new Color(BaseGraphComponent.hexStringToInt(
                                                 pnode.getValueAsString()));
      this.setGradientPinLeftColor(color, pin);
    }

    pnode = objNode.getProperty(a_gradientPinRightColor);
    if (pnode != null)
    {
      Color color = new Color(BaseGraphComponent.hexStringToInt(
                                                 pnode.getValueAsString()));
      this.setGradientPinRightColor(color, pin);
    }
  }

  /**
   * Returns the SFX's gradient style in a XML object node.
   *
   * @param preserveOverride if true, preserve override information
   * @param pin the pin number
   */
  protected ObjectNode getGradientStyleXML( boolean preserveOverride, int pin)
  {
    ObjectNode gradientNode = new ObjectNode(GRADIENTPINSTYLE_NAME);
    boolean somethingChanged = false;

    // The pin index is always written but does not count as a change, so a pin whose values all
    // equal the defaults yields null and no child node.
    gradientNode.addProperty(a_pinIndex, pin);

    // Positions are compared exactly against 0.5; any other value, however close, is written.
    if (preserveOverride || SFX.position != this.getGradientPinPosition(pin))
    {
      gradientNode.addProperty(a_position, this.getGradientPinPosition(pin));
      somethingChanged = true;
    }

    // The getters' colors are turned into hex strings so they can be compared with the string
    // defaults; a null color from the renderer would throw here.
    if (preserveOverride || !SFX.gradientPinLeftColor.equals(
                             BaseGraphComponent.toHexString(
                             this.getGradientPinLeftColor(pin).getRGB())))
    {
      gradientNode.addProperty(a_gradientPinLeftColor,
                               BaseGraphComponent.toHexString(
                               this.getGradientPinLeftColor(pin).getRGB()));
      somethingChanged = true;
    }

    if (preserveOverride || !SFX.gradientPinRightColor.equals(
                             BaseGraphComponent.toHexString(
                             this.getGradientPinRightColor(pin).getRGB())))
    {
      gradientNode.addProperty(a_gradientPinRightColor,
                               BaseGraphComponent.toHexString(
                               this.getGradientPinRightColor(pin).getRGB()));
      somethingChanged = true;
    }

    if (somethingChanged)
      return gradientNode;
    else
      return null;
  }

  /**
   * Sets SFX custom attributes from XML object node.
   *
   * @param objNode the ContainerNode that contains SFX definition
   */
  protected void setXML(ContainerNode objNode)
  {
    String attString;
    PropertyNode pnode = objNode.getProperty(a_fillType);
    if (pnode != null)
    {
      attString = pnode.getValueAsString();
      // Unknown fill type names are skipped without logging, leaving the current fill type.
      if (attString.equals("FT_COLOR"))
        this.setFillType(1);
      else if (attString.equals("FT_GRADIENT"))
        this.setFillType(2);
      else if (attString.equals("FT_TEXTURE"))
        this.setFillType(3);
    }

    // The texture URL is applied before direction, pins and mode, and sets m_url so the URL is
    // written again on export.
    pnode = objNode.getProperty(a_textureURL);
    if (pnode != null)
    {
      attString = pnode.getValueAsString();
      this.setTextureURL(attString);
    }

    pnode = objNode.getProperty(a_gradientDirection);
    if (pnode != null)
    {
      attString = pnode.getValueAsString();
      // Names map to their direction numbers regardless of order; getXML must use the same mapping
      // in reverse for a round trip to keep the value. Unknown names are ignored.
      if (attString.equals("GD_RIGHT"))
        this.setGradientDirection(1);
      else if (attString.equals("GD_LEFT"))
        this.setGradientDirection(2);
      else if (attString.equals("GD_DOWN"))
        this.setGradientDirection(3);
      else if (attString.equals("GD_UP"))
        this.setGradientDirection(4);
      else if (attString.equals("GD_DOWN_LEFT"))
        this.setGradientDirection(5);
      else if (attString.equals("GD_DOWN_RIGHT"))
        this.setGradientDirection(7);
      else if (attString.equals("GD_UP_RIGHT"))
        this.setGradientDirection(8);
      else if (attString.equals("GD_RADIAL_TOP_LEFT"))
        this.setGradientDirection(10);
      else if (attString.equals("GD_RADIAL_BOTTOM_LEFT"))
        this.setGradientDirection(12);
      else if (attString.equals("GD_RADIAL_BOTTOM_RIGHT"))
        this.setGradientDirection(13);
      else if (attString.equals("GD_RADIAL_TOP_RIGHT"))
        this.setGradientDirection(11);
      else if (attString.equals("GD_RADIAL"))
        this.setGradientDirection(9);
      else if (attString.equals("GD_UP_LEFT"))
        this.setGradientDirection(6);
    }

    // The pin count is set before the per-pin children are read, so pins up to the new count exist
    // when their values arrive.
    pnode = objNode.getProperty(a_gradientNumPins);
    if (pnode != null)
    {
      this.setGradientNumPins(pnode.getValueAsInteger());
    }

    pnode = objNode.getProperty(a_textureDisplayMode);
    if (pnode != null)
    {
      attString = pnode.getValueAsString();
      if (attString.equals("TDM_STRETCHED"))
        this.setTextureDisplayMode(1);
      else if (attString.equals("TDM_TILED"))
        this.setTextureDisplayMode(0);
    }

    //
    // Load all the individual gradient pin properties in the XML node. These are
    // stored as child nodes, each specifying attributes for a single pin. Use the
    // pinIndex to map to the correct index when setting.
    //
    Enumeration enumChild = objNode.getContainedObject();

    // Every child is cast to ObjectNode, so a child of another node type would fail here. Children
    // without a pinIndex are skipped.
    while (enumChild.hasMoreElements())
    {
      ObjectNode pinStyleNode = (ObjectNode)enumChild.nextElement();
      pnode = pinStyleNode.getProperty(a_pinIndex);
      if (pnode != null)
      {
        // The pin is taken from pinIndex, not from the child's order, so children may appear in
        // any order; negative indices are rejected by the setters.
        int pin = pnode.getValueAsInteger();

        pnode = pinStyleNode.getProperty(a_position);
        if (pnode != null)
          this.setGradientPinPosition(pnode.getValueAsDouble(), pin);

        pnode = pinStyleNode.getProperty(a_gradientPinLeftColor);
        if (pnode != null)
        {
          Color color = new Color(BaseGraphComponent.hexStringToInt(
                                                     pnode.getValueAsString()));
          this.setGradientPinLeftColor(color, pin);
        }

        pnode = pinStyleNode.getProperty(a_gradientPinRightColor);
        if (pnode != null)
        {
          Color color = new Color(BaseGraphComponent.hexStringToInt(
                                                     pnode.getValueAsString()));
          this.setGradientPinRightColor(color, pin);
        }
      } // end if (pnode != null)
    } // while (enumChild.hasMoreElements())
  }


  /**
   * Returns SFX's custom attributes in a XML object node.
   *
   * @param preserveOverride if true, preserve override information
   */
  protected ContainerNode getXML(boolean preserveOverride)
  {
    ContainerNode SFXNode = new ContainerNode(SFX_NAME);
    boolean somethingChanged = false;
    String  attString;

    // An unknown fill type still sets somethingChanged even though no property is added, so a node
    // with no fill type may be returned.
    if (preserveOverride || SFX.fillType != this.getFillType())
    {
      int attValue = this.getFillType();
      if (attValue == 1)
        attString = "FT_COLOR";
      else if (attValue == 2)
        attString = "FT_GRADIENT";
      else if (attValue == 3)
        attString = "FT_TEXTURE";
      else
        attString = null;

      if (attString != null)
        SFXNode.addProperty(a_fillType, attString);
      somethingChanged = true;
    }

    // textureURL is written whenever the last texture came from a URL, even with preserveOverride
    // false and whatever the fill type.
    if (m_url)
    {
       SFXNode.addProperty(a_textureURL, this.getTexture());
       somethingChanged = true;
    }

    if (preserveOverride || SFX.gradientDirection != this.getGradientDirection())
    {
      int attValue = this.getGradientDirection();
      if (attValue == 1)
        attString = "GD_RIGHT";
      else if (attValue == 2)
        attString = "GD_LEFT";
      else if (attValue == 3)
        attString = "GD_DOWN";
      else if (attValue == 4)
        attString = "GD_UP";
      else if (attValue == 5)
        attString = "GD_DOWN_LEFT";
      else if (attValue == 6)
        attString = "GD_UP_LEFT";
      else if (attValue == 9)
        attString = "GD_RADIAL";
      else if (attValue == 7)
        attString = "GD_DOWN_RIGHT";
      else if (attValue == 8)
        attString = "GD_UP_RIGHT";
      else if (attValue == 11)
        attString = "GD_RADIAL_TOP_RIGHT";
      else if (attValue == 10)
        attString = "GD_RADIAL_TOP_LEFT";
      else if (attValue == 13)
        attString = "GD_RADIAL_BOTTOM_RIGHT";
      else if (attValue == 12)
        attString = "GD_RADIAL_BOTTOM_LEFT";
      else
        attString = null;

      if (attString != null)
        SFXNode.addProperty(a_gradientDirection, attString);
      somethingChanged = true;
    }

    if (preserveOverride || SFX.gradientNumPins != this.getGradientNumPins())
    {
      SFXNode.addProperty(a_gradientNumPins, this.getGradientNumPins());
      somethingChanged = true;
    }

    if (preserveOverride || SFX.textureDisplayMode != this.getTextureDisplayMode())
    {
      int attValue = this.getTextureDisplayMode();
      if (attValue == 1)
        attString = "TDM_STRETCHED";
      else if (attValue == 0)
        attString = "TDM_TILED";
      else
        attString = null;

      if (attString != null)
        SFXNode.addProperty(a_textureDisplayMode, attString);
      somethingChanged = true;
    }

    //
    // One child node per gradient pin.
    //
    for (int i = 0; i < this.getGradientNumPins(); i++)
    {
      ObjectNode gpNode = this.getGradientStyleXML(preserveOverride, i);
      if (gpNode != null)
      {
        SFXNode.addContainedObject(gpNode);
        somethingChanged = true;
      }
    }

    // Returning null when nothing differs lets the caller leave out the SFX element entirely.
    if (somethingChanged)
      return SFXNode;
    else
      return null;
  }


  private boolean m_url = false;
}
