package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.UIFillColor;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

/**
 * Represents the volume markers that appear on 3D bar graphs of volume style.
 */
public class VolumeMarker extends BaseDataComponent implements UIFillColor
{
  /**
   * Default fill color of volume marker.
   */
  protected int fillColor = GraphDefaultValues.getVolumeMarkerFillColor();
  /**
   * Creates a VolumeMarker object with the given environment.
   * @param pl The Plot that this volume marker belongs to.
   */
  public VolumeMarker( Graph pl, IdentObj pfj )
  {
    super( pl, pfj );
  }

  /**
   * Returns the fill color of the volume marker, as a Color object.
   */
  public Color getFillColor()
  {
    return ((Perspective)m_pfj).getFillColor( ((PerspectiveBase)m_pfj).getStockVolumeRiser());
  }

  /**
   * Sets the background color of the volume marker, using a Color object to specify the color.
   * @param c The base color
   *                 <br>Should not be <code>null</code>; if <code>null</code>, the object's color is not changed.
   */
  public void setFillColor(Color c)
  {
    // A null color is logged and ignored, so the current color stays as it is.
    if(c==null)
    {
      ((Dataview)m_graph).getErrorHandler().log("invalid Color value", getClass().toString() , "setFillColor( Color newColor)");
      return;
    }
    ((Perspective)m_pfj).setFillColor( ((PerspectiveBase)m_pfj).getStockVolumeRiser(), c);
  }

  /**
   * Called from BaseGraph class to set the graph component properties
   * from xml document.  
   * @param oNode XMLObjectNode
   */
  protected void setXML(ObjectNode oNode)
  {
    PropertyNode elem;
    
    // A missing property leaves the color unchanged. Only a present value replaces it.
    elem = ((BaseObjectNode)oNode).getProperty("fillColor");
    if(elem != null)
      setFillColor(new Color(BaseGraphComponent.hexStringToInt(elem.getValueAsString())));
  }

  /**
   * Returns the graph component as an object node object, used for writing 
   * out the graph as xml document.  
   */
  protected ObjectNode getXML(boolean all)
  {
    ObjectNode vmNode = new ObjectNode("VolumeMarker");
    boolean set = false;
    // The fillColor field holds the default captured at construction. When all is false, the color
    // is written only if the current color differs from that default.
    if(all || fillColor != getFillColor().getRGB())
    {
      ((BaseObjectNode)vmNode).addProperty("fillColor",BaseGraphComponent.toHexString(getFillColor().getRGB()));
      set = true;
    }
    // Returns null when nothing differs from the default, so no element is written.
    if(set)
      return vmNode;
    else
      return null;
  }
}
