/*
 * Exposes the major tick marks of the X1 axis as a graph component. Its properties live on the
 * perspective object m_pfj, under the identity fetched in the constructor. The getters and setters
 * read or write that object directly, and the setters log invalid input through the graph's error
 * handler and then ignore it. The protected fields hold defaults only: getXML compares the live
 * values with them and writes just the changed properties, and setXML replays a saved node through
 * the public setters.
 */
package oracle.dss.graph;

import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public class X1MajorTick extends BaseGraphComponent implements MajorTick
{
  /**
   * These defaults are loaded once by initDefaultValues, and in this class they serve only as the
   * baseline for the change checks in getXML.
   */
  protected boolean visible;
  protected int lineColor;
  protected int lineWidth;
  protected int tickStyle;

  @SuppressWarnings("unchecked")
  public X1MajorTick(Graph grph)
  {
    super(grph);
    // Color and width calls use the X1 major grid identity as their key, while style and
    // visibility use axis-wide grid methods that take no identity.
    m_identObj = ((tdg.PerspectiveBase)m_pfj).getX1MajorGrid();

    initDefaultValues();
  }

  // Initialize default values.
  private void initDefaultValues() {
    visible = GraphDefaultValues.isX1MajorTickVisible();
    lineColor = GraphDefaultValues.getX1MajorTickLineColor();
    lineWidth = GraphDefaultValues.getX1MajorTickLineWidth();
    tickStyle = GraphDefaultValues.getX1MajorTickStyle();
  }

  @SuppressWarnings("unchecked")
  public boolean selectObject(int x, int y)
  {
    ((tdg.Perspective)m_pfj).setSelection(m_identObj);
    // The selection is requested and then read back, so the result is true only when the
    // perspective actually reports this identity as selected.
    if (m_identObj.equals(((tdg.Perspective)m_pfj).getSelectionID()))
       return true; 
    return false;
 }


  @SuppressWarnings("unchecked")
  public java.awt.Color getLineColor()
  {
     return((tdg.Perspective)m_pfj).getBorderColor(m_identObj);
  }

  @SuppressWarnings("unchecked")
  public void setLineColor(java.awt.Color newColor)
 {
    // A null color is logged and ignored, so the current color stays unchanged.
    if ((newColor == null))
    {
	 ((oracle.dss.dataView.Dataview)m_graph).getErrorHandler().log("invalid Color value", getClass().toString(), "setLineColor( Color newColor )");
     return;
    }
    ((tdg.Perspective)m_pfj).setBorderColor(m_identObj,newColor);
  }


  @SuppressWarnings("unchecked")
  public int getLineWidth()
  {
    return((tdg.Perspective)m_pfj).getLineWidth(m_identObj);
  }

  @SuppressWarnings("unchecked")
  public void setLineWidth(int width)
  {
    // Negative widths are logged and dropped, while zero passes through to the perspective.
    if (width < 0)
      ((oracle.dss.dataView.Dataview)m_graph).getErrorHandler().log("invalid line width", getClass().getName(), "setLineWidth (int width)");
    else
      ((tdg.Perspective)m_pfj).setLineWidth(m_identObj, width);
  }


  @SuppressWarnings("unchecked")
   public int getTickStyle()
  {
    return((tdg.PerspectiveBase)m_pfj).getX1MajorGridStyle();
  }
  @SuppressWarnings("unchecked")
   public void setTickStyle(int style)
  {

    // Only styles 0 through 4 are accepted, which is the same range that setXML and getXML map to
    // names.
    if ((style < 0) || (style > 4))
      ((oracle.dss.dataView.Dataview)m_graph).getErrorHandler().log("invalid style", "oracle.dss.graph.X1MajorTick", "setTickStyle(int style)");
    else
      ((tdg.PerspectiveBase)m_pfj).setX1MajorGridStyle(style);
  }

  @SuppressWarnings("unchecked")
  public boolean isVisible()
  {
    return((tdg.PerspectiveBase)m_pfj).getX1MajorGridDisplay();
  }
  @SuppressWarnings("unchecked")
  public void setVisible(boolean newVal)
  {
    ((tdg.PerspectiveBase)m_pfj).setX1MajorGridDisplay(newVal);
  }
  protected void setXML(oracle.dss.util.xml.ObjectNode node)
  {
    PropertyNode prop;
    prop = ((BaseObjectNode)node).getProperty("visible");
    if (prop != null)
    {
       setVisible(((PropertyNode)prop).getValueAsBoolean());
    }
    prop = ((BaseObjectNode)node).getProperty("lineWidth");
    if (prop != null)
    {
       setLineWidth(((PropertyNode)prop).getValueAsInteger());
    }
    prop = ((BaseObjectNode)node).getProperty("lineColor");
    if (prop != null)
    {
       // The saved hex string is parsed to an int and passed to the single-int Color constructor,
       // which uses the low 24 RGB bits and makes the color opaque.
       setLineColor(new java.awt.Color(hexStringToInt(((PropertyNode)prop).getValueAsString())));
    }
    prop = ((BaseObjectNode)node).getProperty("tickStyle");
    if (prop != null)
    {
       String tmp = ((PropertyNode)prop).getValueAsString();
       // Any name other than the four listed, including GS_SPAN, becomes style 4, so an unknown
       // name is read as the last style instead of being rejected.
       if (tmp.equals("GS_GRID"))
           setTickStyle(0);
       else if (tmp.equals("GS_EXTENDED"))
           setTickStyle(1);
       else if (tmp.equals("GS_IN"))
           setTickStyle(2);
       else if (tmp.equals("GS_OUT"))
           setTickStyle(3);
       else
           setTickStyle(4);

    }
  }

  protected oracle.dss.util.xml.ObjectNode getXML(boolean copyAll)
  {
    ObjectNode thisNode = new ObjectNode("X1MajorTick");
    boolean changed = false;

    if(copyAll || visible != isVisible())
    {
       ((BaseObjectNode)thisNode).addProperty("visible",   ((boolean)isVisible()));
       changed = true;
    }
    if(copyAll || lineWidth != getLineWidth())
    {
       ((BaseObjectNode)thisNode).addProperty("lineWidth", ((int)getLineWidth()));
       changed = true;
    }
    // The default lineColor is compared with the int from getRGB, and that int includes the alpha
    // byte.
    if(copyAll || lineColor != getLineColor().getRGB())
    {
       ((BaseObjectNode)thisNode).addProperty("lineColor", BaseGraphComponent.toHexString(getLineColor().getRGB()));
       changed = true;
    }
    if(copyAll || tickStyle != getTickStyle())
    {
       int tmp = getTickStyle();
       // Style 4, and any value outside 0 to 3, is written as GS_SPAN, which setXML reads back as
       // 4.
       if (tmp == 0)
           ((BaseObjectNode)thisNode).addProperty("tickStyle", "GS_GRID");
       else if (tmp == 1)
           ((BaseObjectNode)thisNode).addProperty("tickStyle", "GS_EXTENDED");
       else if (tmp == 2)
           ((BaseObjectNode)thisNode).addProperty("tickStyle", "GS_IN");
       else if (tmp == 3)
           ((BaseObjectNode)thisNode).addProperty("tickStyle", "GS_OUT");
       else
           ((BaseObjectNode)thisNode).addProperty("tickStyle", "GS_SPAN");
       changed = true;
    }
    // When copyAll is false and every property is at its default, this returns null, so a caller
    // can leave the component out of the saved tree. When copyAll is true, the node carries all
    // four properties.
    return(changed ? thisNode : null);
  }
}
