package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

/**
 * <p>
 * This class represents the O1 axis.
 * 
 */
public class O1Axis extends BaseGraphComponent implements UIO1Axis
{
  protected int lineWidth;
  protected Color lineColor;
  protected boolean visible;
  protected IdentObj m_identObj2;

  /**
   * The fields set here are only defaults that getXML compares against.
   */
  public O1Axis(Graph graph)
  {
    super(graph);
    super.m_identObj = ((PerspectiveBase)super.m_pfj).getO1Axis();
    m_identObj2 = ((PerspectiveBase)super.m_pfj).getO1AxisLine();
    lineWidth = GraphDefaultValues.getO1LineWidth();
    lineColor = GraphDefaultValues.getO1LineColor();
    visible = GraphDefaultValues.isO1AxisVisible();
  }
  /**
   * Selects the O1 axis line.
   * @param objectID not used
   * @param typeID not used
   * @return a boolean indicating if the selection was successful
   * */
  public boolean selectObject(int objectID, int typeID)
  {
    ((Perspective)super.m_pfj).setSelection(m_identObj2);
    if (m_identObj2.equals(((Perspective)super.m_pfj).getSelectionID()))
      return true;

    return false;
  }
  /**
   * Returns the line color of the axis.
   * @return the line color of the axis
   */
  public Color getLineColor()
  {
    return ((Perspective)super.m_pfj).getBorderColor(m_identObj2);
  }

  /**
   * Sets the line color of the axis.
   * @param color a <code>Color</code> object that represents the line color of the axis
   */
  public void setLineColor(Color color)
  {
    if (color == null)
    {
      ((Dataview)super.m_graph).getErrorHandler().log("invalid Color value", getClass().toString(), "setLineColor( Color newColor)");
      return;
    }
    ((Perspective)super.m_pfj).setBorderColor(m_identObj2, color);
  }
  
  /**
   * Returns the width of the O1 axis line.
   * @return the width of the O1 axis line
   */
  public int getLineWidth()
  {
    return ((Perspective)super.m_pfj).getLineWidth(m_identObj2);
  }

  /**
   * Sets the width of the O1 axis.
   * @param lineWidth a width of the O1 axis
   */
  public void setLineWidth(int lineWidth)
  {
    // A width of zero is accepted. Negative widths are logged and ignored.
    if (lineWidth < 0)
    {
	((Dataview)super.m_graph).getErrorHandler().log("invalid line width", getClass().getName(), "setLineWidth (int width)");
    }
    else
    {
	((Perspective)super.m_pfj).setLineWidth(m_identObj2, lineWidth);
    }
  }
  
  /**
   * Returns a boolean value that indicates whether the chart framework displays the object.
   * @return a boolean value that indicates whether the chart framework displays the object
   */
  public boolean isVisible()
  {	
    // Visibility is read from the axis line only, while setVisible also switches labels and the
    // major grid.
    return ((PerspectiveBase)super.m_pfj).getDisplay(m_identObj2);
  }

  /**
   * Sets the visibility of the object.
   * @param visible a boolean value that indicates whether the chart framework displays the object
   */
  public void setVisible(boolean visible)
  {
    ((PerspectiveBase)super.m_pfj).setO1AxisLineDisplay(visible);
    ((PerspectiveBase)super.m_pfj).setO1LabelDisplay(visible);
    ((PerspectiveBase)super.m_pfj).setO1MajorGridDisplay(visible);
  }

  protected void setXML(ObjectNode node)
  {
    PropertyNode pNode = ((BaseObjectNode)node).getProperty("lineWidth");

    if( pNode != null)
      setLineWidth(pNode.getValueAsInteger());

    pNode = ((BaseObjectNode)node).getProperty("lineColor");

    if( pNode != null)
      setLineColor(new Color(BaseGraphComponent.hexStringToInt(pNode.getValueAsString())));

    pNode = ((BaseObjectNode)node).getProperty("visible");

    if( pNode != null)
      setVisible(pNode.getValueAsBoolean());
  }
  
  /**
   * Only values that differ from the defaults are written unless writeAll is set. Returns null
   * when nothing is written.
   */
  protected ObjectNode getXML(boolean writeAll)
  {
    boolean isNotEmpty = false;

    ObjectNode node = new ObjectNode( "O1Axis");

    if(writeAll || ( lineWidth != getLineWidth()) )
    {
      ((BaseObjectNode)node).addProperty("lineWidth",getLineWidth());
      isNotEmpty = true;
    }
    // The color is written as a hex string of getRGB(), which setXML turns back into a color
    // through hexStringToInt.
    if(writeAll || !lineColor.equals(getLineColor()) )
    {
      ((BaseObjectNode)node).addProperty("lineColor",BaseGraphComponent.toHexString(getLineColor().getRGB()));
      isNotEmpty = true;
    }
    if(writeAll || visible != isVisible())
    {
      ((BaseObjectNode)node).addProperty( "visible", isVisible());
      isNotEmpty = true;
    }

    if( isNotEmpty)
      return node;
    else
      return null;
  }
}
