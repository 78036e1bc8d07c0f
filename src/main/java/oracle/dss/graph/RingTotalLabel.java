package oracle.dss.graph;

import java.awt.Color;
import java.awt.Font;

import oracle.dss.dataView.FontAttribute;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

/**
 * Defines and manages the major attributes of the ring total labels.
 */
public class RingTotalLabel extends BaseGraphComponent implements FontAttribute
{

  // The following are the variables for the class
  protected GraphFont m_font = null;              // The graph font to manage the font properties

  /**
   * Default font values loaded once at construction; getXML compares the current font against
   * these to decide what to write out, so they must match what GraphDefaultValues reports for ring
   * total labels.
   */
  protected String    fontTypeface;
  protected Color     fontColor;
  protected int       fontStyle;
  protected int       fontSize;
  protected int       graphProportionalFontSize;


  public RingTotalLabel(Graph g)
  {
    super(g);
    // The ident comes from the renderer's pie ring label, so every font, size and selection call
    // below acts on that shared object rather than on a copy.
    this.m_identObj = ((PerspectiveBase)m_pfj).getPieRingLabel();

    initDefaultValues();
  }

  private void initDefaultValues()
  {
    fontTypeface = GraphDefaultValues.getRingTotalLabelFontTypeface();
    fontColor    = GraphDefaultValues.getRingTotalLabelFontColor();
    fontStyle    = GraphDefaultValues.getRingTotalLabelFontStyle();
    fontSize     = GraphDefaultValues.getRingTotalLabelFontSize();
    graphProportionalFontSize = GraphDefaultValues.getRingTotalLabelGraphProportionalFontSize();
  }

  /**
   * The methods is for the import and export mechanisms of the graphic format issues to maintain the
   * font style for a component.
   *
   * @return The font for this component
   */
  public GraphFont getGraphFont()
  {
    // The GraphFont is created lazily and reused; getGraphFont, setFont and getFont all build the
    // same wrapper around m_graph and m_identObj, so any of them may run first.
    if( this.m_font == null )
    {
      this.m_font = new GraphFont( this.m_graph, this.m_identObj);
    }
    return( this.m_font);
  }

  /**
   * This method is used to select a specific object. The object is identified by the groupID.
   *
   * @param type  This parameter is not used.
   * @param groupID The group ID of this object
   */
  public boolean selectObject(int type, int groupID)
  {
    // A negative group ID selects nothing and returns false without touching the current
    // selection.
    if (groupID >= 0)
    {
      IdentObj idobj = this.m_identObj;
      // This writes the group ID into the component's own ident, so the change persists after the
      // call whether or not selection succeeds.
      idobj.setGroupID(groupID);
      ((Perspective)m_pfj).setSelection( idobj);

      /* see if selection really happened */
      idobj= ((Perspective)m_pfj).getSelectionID();
      // The renderer may refuse the selection, so success is judged by reading the selection back
      // rather than trusting setSelection.
      if (this.m_identObj.equals(idobj))
              return true;
    }
    return false;
  }

  /**
   * This method is a get method to get the absolute font size flag
   *
   * @return The absolute font size flag
   */
  public boolean isFontSizeAbsolute()
  {
    return ((PerspectiveBase)m_pfj).getFontSizeAbsolute( m_identObj);
  }

  /**
   * This method is a set method to determine if the font size flag is absolute in relation to the background
   * component. Or not absolute which is proportional to the graph (e.g. data tip, label).
   *
   * @param flag The absolute font size flag
   */
  public void setFontSizeAbsolute( boolean flag)
  {
    ((PerspectiveBase)m_pfj).setFontSizeAbsolute( this.m_identObj, flag);
  }

  /**
   * This method is a set method to set the font for this component.
   *
   * @param font The font for this component
   */
  public void setFont(Font font)
  {
    if( this.m_font == null )
    {
      this.m_font = new GraphFont( this.m_graph, this.m_identObj);
    }
    this.m_font.setFont(font);
  }

  /**
   * This method is a get method to get the font for this component.
   *
   * @return The font for this component
   */
  public Font getFont()
  {
    if( this.m_font == null )
    {
      this.m_font = new GraphFont( this.m_graph, this.m_identObj);
    }
    return( this.m_font.getFont());
  }


  /**
   * Sets the custom attributes from an XML object node.
   *
   */
  protected void setXML( ObjectNode objNode)
  {
    //
    // Is the font size absolute according to the background image size?
    //
    PropertyNode pnode = objNode.getProperty("fontSizeAbsolute");
    // Absent properties leave the current setting untouched, so a partial node only changes what
    // it names.
    if (pnode != null)
      this.setFontSizeAbsolute( pnode.getValueAsBoolean());

    //
    // Get Font Attributes
    //
    ObjectNode gfNode = objNode.getPropertyValueAsObjectNode("GraphFont", true);
    if (gfNode != null)
      this.getGraphFont().setXML(gfNode);
  }


  /**
   * Returns the custom attributes in an XML object node.
   *
   * @param preserveOverride if true, preserve override information
   */
  protected ObjectNode getXML( boolean preserveOverride)
  {
    ObjectNode ringTotalLabelNode = new ObjectNode("RingTotalLabel");
    boolean somethingChanged = false;

    // The flag is written only when it differs from the graph-wide setting, unless
    // preserveOverride forces it out.
    if (preserveOverride || m_graph.fontsizeabsolute != this.isFontSizeAbsolute())
    {
      ringTotalLabelNode.addProperty("fontSizeAbsolute", this.isFontSizeAbsolute());
      somethingChanged = true;
    }

    // GraphFont receives the defaults so it can omit values equal to them; a null result means
    // nothing differed.
    ObjectNode gfNode = getGraphFont().getXML(fontTypeface,
                                              fontStyle,
                                              fontSize,
                                              fontColor,
                                              graphProportionalFontSize,
                                              preserveOverride);
    if (gfNode != null)
    {
      ringTotalLabelNode.addProperty(gfNode);
      somethingChanged = true;
    }

    // Null tells the caller there is nothing to store, so unchanged labels add no node to the
    // output.
    if (somethingChanged)
      return ringTotalLabelNode;
    else
      return null;

  }

}
