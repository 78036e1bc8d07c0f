/*
 * Exposes the tick labels of the X1 axis as a graph component whose state lives on the perspective
 * object m_pfj, under the identity fetched in the constructor. Font requests go through a single
 * GraphFont that is created lazily and bound to that identity. Alignment, rotation, fitting and
 * staggering are read and written directly on the perspective, and invalid values are logged and
 * ignored. The protected fields only hold defaults: getXML writes the font node plus each property
 * that differs from its default, and setXML applies a saved node through the same setters.
 */
package oracle.dss.graph;

import oracle.dss.dataView.DataviewFont;
import oracle.dss.dataView.DataviewFontAttribute;
import oracle.dss.dataView.HorizontalAlignment;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public class X1TickLabel extends BaseGraphComponent implements UIDataTickLabel, DataviewFontAttribute, HorizontalAlignment
{
  /**
   * The first font accessor that runs creates this, and it is then reused, so every caller shares
   * one GraphFont for this identity.
   */
  protected GraphFont m_font;
  protected String fontTypeface;
  protected int fontColor;
  protected int fontStyle;
  protected int fontSize;
  /**
   * This is used only as a baseline passed to GraphFont.getXML, as are the other font fields.
   */
  protected int graphProportionalFontSize;
  protected boolean textFittingAutomatic;
  protected int textRotation;
  protected boolean tickLabelStaggered;
  protected int horizontalAlignment;

  @SuppressWarnings("unchecked")
  public X1TickLabel(Graph grph)
  {
      super(grph);
      m_identObj = ((tdg.PerspectiveBase)m_pfj).getX1Label();

      initDefaultValues();
  }

  // Initialize default values.
  private void initDefaultValues() {
     fontTypeface = GraphDefaultValues.getX1TickFontTypeface();
     fontColor = GraphDefaultValues.getX1TickFontColor();
     fontStyle = GraphDefaultValues.getX1TickFontStyle();
     fontSize = GraphDefaultValues.getX1TickFontSize();
     textRotation = GraphDefaultValues.getX1TickTextRotation();
     graphProportionalFontSize = GraphDefaultValues.getX1TickGraphProportionalFontSize();
     textFittingAutomatic = GraphDefaultValues.isX1TickTextFittingAutomatic();
     tickLabelStaggered = GraphDefaultValues.isX1TickStaggered();
     horizontalAlignment = GraphDefaultValues.getX1TickHorizontalAlignment();
  }

  public GraphFont getGraphFont()
  {
    // The same lazy creation is repeated in getUIGraphFont, setFont and getFont, and each path
    // leaves m_font pointing at the one instance.
    if (m_font == null)
      m_font = new GraphFont(m_graph, m_identObj);
    return m_font;
  }

  public DataviewFont getDataviewFont()
  {
    return (DataviewFont)getGraphFont();
  }

  public UIGraphFont getUIGraphFont()
  {
    if (m_font == null)
      m_font = new GraphFont(m_graph, m_identObj);
    return m_font;
  }

    @SuppressWarnings("unchecked")
  public boolean selectObject(int x, int y)
  {
    ((tdg.Perspective)m_pfj).setSelection(m_identObj);
    // This is true only when the perspective reports this identity as its selection after the
    // request.
    if (m_identObj.equals(((tdg.Perspective)m_pfj).getSelectionID()))
       return true; 
    return false;
  }


  /**
    * Gets the value of fontSizeAbsolute
    **/
  @SuppressWarnings("unchecked")
  public boolean isFontSizeAbsolute()
  {
     return((tdg.PerspectiveBase)m_pfj).getFontSizeAbsolute(m_identObj);
  }

  /**
    * Sets the value of fontSizeAbsolute
    * @param absolute the value to set for fontSizeAbsolute
    **/
  @SuppressWarnings("unchecked")
  public void setFontSizeAbsolute(boolean absolute)
  {
      ((tdg.PerspectiveBase)m_pfj).setFontSizeAbsolute(m_identObj,absolute);
  }


  /**
    * Returns one of the integers which are defined in the HorizontalAlignment interface
    * @return The horizontal alignment for the text element
    **/
  @SuppressWarnings("unchecked")
  public int getHorizontalAlignment()
  {
     // The perspective's justification value is converted to the Swing constants used by the
     // HorizontalAlignment interface, so callers and getXML see Swing values.
     return(convertPFJHAlignmentToSwing(((tdg.PerspectiveBase)m_pfj).getTextJustHoriz(m_identObj)));
  }

  /**
    * Sets the horizontal alignment of the text element
    * @param a the horizontal alignment
    **/
  @SuppressWarnings("unchecked")
  public void setHorizontalAlignment(int a)
  {
     // A result of -1 marks a Swing value that has no perspective equivalent, and it is logged
     // with nothing changed. Otherwise the value is converted again and stored.
     if(convertSwingHAlignmentToPFJ(a) == -1)
       ((oracle.dss.dataView.Dataview)m_graph).getErrorHandler().log("invalid horizontal aligment", getClass().getName(), "setHorizontalAlignment(a)");
     else
        ((tdg.PerspectiveBase)m_pfj).setTextJustHoriz(m_identObj, convertSwingHAlignmentToPFJ(a));
  }

  @SuppressWarnings("unchecked")
   public boolean isTextFittingAutomatic()
  {
    // Autofit and stagger are read from axis-wide X1 label flags, not looked up by identity.
    return((tdg.PerspectiveBase)m_pfj).getX1LabelAutofit();
  }
  @SuppressWarnings("unchecked")
   public void setTextFittingAutomatic(boolean enable)
  {
    ((tdg.PerspectiveBase)m_pfj).setX1LabelAutofit(enable);
  }

  /**
    * sets the font this component will use to display text
    * @param f the font
    **/
  public void setFont(java.awt.Font f)
  {
    if (m_font == null)
      m_font = new GraphFont(m_graph, m_identObj);
    m_font.setFont(f);
  }
  /**
    * gets the font this component uses to display text
    * @return the font this component uses to display text
    **/
  public java.awt.Font getFont()
  {
    if (m_font == null)
      m_font = new GraphFont(m_graph, m_identObj);
    return m_font.getFont();
  }

  @SuppressWarnings("unchecked")
  public int getTextRotation()
  {
    return((tdg.PerspectiveBase)m_pfj).getTextRotation(m_identObj);
  }

  @SuppressWarnings("unchecked")
  public void setTextRotation(int orient)
  {
    // Rotation codes 0 to 2 match the three names used by setXML and getXML: horizontal, rotated
    // 90 and rotated 270.
    if ((orient < 0) || (orient > 2))
      ((oracle.dss.dataView.Dataview)m_graph).getErrorHandler().log("invalid value for TextRotation", getClass().getName(), "setTextRotation(int orient)");
    else
      ((tdg.PerspectiveBase)m_pfj).setTextRotation(m_identObj, orient);
  }

  /**
    * gets the value of tickLabelStaggered
    */
  @SuppressWarnings("unchecked")
  public boolean isTickLabelStaggered()
  {
     return((tdg.PerspectiveBase)m_pfj).getX1LabelStagger();
  }

  /**
    * sets the value of tickLabelStaggered
    */
  @SuppressWarnings("unchecked")
  public void setTickLabelStaggered(boolean staggered)
  {
    ((tdg.PerspectiveBase)m_pfj).setX1LabelStagger(staggered);
  }

  protected void setXML(oracle.dss.util.xml.ObjectNode node)
  {
    PropertyNode prop;
    ObjectNode objNode;
    // The font node is applied before any of the other properties.
    objNode = node.getPropertyValueAsObjectNode("GraphFont", true);
    if(objNode != null)
      getGraphFont().setXML(objNode);
    prop = ((BaseObjectNode)node).getProperty("textFittingAutomatic");
    if (prop != null)
    {
       setTextFittingAutomatic(((PropertyNode)prop).getValueAsBoolean());
    }
    prop = ((BaseObjectNode)node).getProperty("fontSizeAbsolute");
    if (prop != null)
    {
       setFontSizeAbsolute(((PropertyNode)prop).getValueAsBoolean());
    }
    prop = ((BaseObjectNode)node).getProperty("horizontalAlignment");
    if (prop != null)
    {
       // convertHorizontalAlignmentToInt turns the saved name into an int, which then goes through
       // the same -1 check as a direct call.
       setHorizontalAlignment(convertHorizontalAlignmentToInt(((PropertyNode)prop).getValueAsString()));
    }
    prop = ((BaseObjectNode)node).getProperty("textRotation");
    if (prop != null)
    {
       String tmp = ((PropertyNode)prop).getValueAsString();
       // Unlike the tick style in X1MajorTick, an unknown rotation name matches no branch and
       // leaves the rotation unchanged.
       if (tmp.equals("TR_HORIZ"))
         setTextRotation(0);
       else if (tmp.equals("TR_HORIZ_ROTATE_90"))
         setTextRotation(1);
       else if (tmp.equals("TR_HORIZ_ROTATE_270"))
         setTextRotation(2);
    }
    prop = ((BaseObjectNode)node).getProperty("tickLabelStaggered");
    if (prop != null)
    {
       setTickLabelStaggered(((PropertyNode)prop).getValueAsBoolean());
    }
  }

  protected oracle.dss.util.xml.ObjectNode getXML(boolean copyAll)
  {
    ObjectNode thisNode = new ObjectNode("X1TickLabel");
    boolean changed = false;

    // GraphFont compares the live font with these defaults to decide whether a font node is
    // needed, with the int color default wrapped as an opaque Color. A null result means the font
    // has not changed.
    ObjectNode xmlFont = getGraphFont().getXML(fontTypeface, fontStyle, fontSize,
                           new java.awt.Color(fontColor), graphProportionalFontSize, copyAll);
    if (xmlFont != null)
    {
      thisNode.addProperty(xmlFont);
      changed = true;
    }
    if(copyAll || textFittingAutomatic != isTextFittingAutomatic())
    {
       ((BaseObjectNode)thisNode).addProperty("textFittingAutomatic", ((boolean)isTextFittingAutomatic()));
       changed = true;
    }
    // Absolute sizing is compared with the graph-wide fontsizeabsolute flag instead of a field of
    // this class, so it is saved only when it differs from the graph's setting.
    if(copyAll || m_graph.fontsizeabsolute != isFontSizeAbsolute())
    {
       ((BaseObjectNode)thisNode).addProperty("fontSizeAbsolute", ((boolean)isFontSizeAbsolute()));
       changed = true;
    }
    if(copyAll || horizontalAlignment != getHorizontalAlignment())
    {
       ((BaseObjectNode)thisNode).addProperty("horizontalAlignment", convertHorizontalAlignmentToString(getHorizontalAlignment()));
       changed = true;
    }
    if(copyAll || getTextRotation() != textRotation)
    {
       // Codes 0, 1 and 2 are written as their names, which is the inverse of the mapping in
       // setXML.
       if(getTextRotation() == 0)
          ((BaseObjectNode)thisNode).addProperty("textRotation", "TR_HORIZ" );
       else if(getTextRotation() == 1)
          ((BaseObjectNode)thisNode).addProperty("textRotation", "TR_HORIZ_ROTATE_90" );
       else if(getTextRotation() == 2)
          ((BaseObjectNode)thisNode).addProperty("textRotation", "TR_HORIZ_ROTATE_270" );
       changed = true;
    }
    if(copyAll || tickLabelStaggered != isTickLabelStaggered())
    {
       ((BaseObjectNode)thisNode).addProperty("tickLabelStaggered", ((boolean)isTickLabelStaggered()));
       changed = true;
    }
   // This returns null when every value matches its default and copyAll is false.
   return(changed ? thisNode : null);
  }
}
