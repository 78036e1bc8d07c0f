/*
 * Links the Y1 axis zero line's visibility, color and width to the matching object in the
 * Perspective engine, and checks values before passing them on. Defaults captured at construction
 * serve as the baseline. getXML writes only the values that differ from that baseline, and setXML
 * reads them back through the same checked setters.
 */
package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;

public class Y1ZeroLine
    extends BaseGraphComponent
    implements Line, Visible
{

    protected boolean visible;
    /**
     * The default color is kept as a hex string, so getXML compares it against the hex form of the
     * live color's RGB value.
     */
    protected String lineColor;
    protected int lineWidth;

    public Y1ZeroLine(Graph graph)
    {
        super(graph);
         visible = GraphDefaultValues.isY1ZeroLineVisible();
         lineColor = GraphDefaultValues.getY1ZeroLineLineColor();

         lineWidth=GraphDefaultValues.getY1ZeroLineLineWidth();
        
        // The zero line's identifier is fetched after the defaults are read, and every color,
        // width and selection call uses it.
        m_identObj = ((PerspectiveBase)m_pfj).getY1ZeroLine();
    }

    /**
     * The coordinates are ignored. The method reports whether the engine accepted the selection by
     * reading the selection back.
     */
    public boolean selectObject(int x, int y)
    {
        ((Perspective)m_pfj).setSelection(m_identObj);
        if(m_identObj.equals(((Perspective)m_pfj).getSelectionID()))
            return true;
        else
            return false;
    }

    public Color getLineColor()
    {
        // The zero line's color is stored and read as the engine's border color for this object.
        return ((Perspective)m_pfj).getBorderColor(m_identObj);
    }

    public void setLineColor(Color c)
    {
        // A null color is logged and the method returns without touching the chart.
        if(c == null)
        {
            ((Dataview)m_graph).getErrorHandler().log("invalid Color value", getClass().toString(), "setLineColor( Color newColor )");
            return;
        } else
        {
            ((Perspective)m_pfj).setBorderColor(m_identObj, c);
            return;
        }
    }

    public int getLineWidth()
    {
        return ((Perspective)m_pfj).getLineWidth(m_identObj);
    }

    public void setLineWidth(int i)
    {
        // Negative widths are logged and dropped, while zero is passed through.
        if(i < 0)
            ((Dataview)m_graph).getErrorHandler().log("invalid line width", getClass().getName(), "setLineWidth (int width)");
        else
            ((Perspective)m_pfj).setLineWidth(m_identObj, i);
    }

    public boolean isVisible()
    {
        // Visibility uses a dedicated Y1 zero line display flag rather than the object identifier.
        return ((PerspectiveBase)m_pfj).getY1ZeroLineDisplay();
    }

    public void setVisible(boolean b)
    {
        ((PerspectiveBase)m_pfj).setY1ZeroLineDisplay(b);
    }

    protected void setXML( ObjectNode y1zeroline )
    {
      PropertyNode tempProperty;
      
      tempProperty = ((BaseObjectNode)y1zeroline).getProperty( "lineColor" );
      if ( tempProperty != null )
      {
         // The hex string is parsed to an int. The Color(int) constructor ignores the top byte, so
         // the result is always opaque.
         setLineColor( new Color( hexStringToInt (tempProperty.getValueAsString()) ) );
      }

      tempProperty = ((BaseObjectNode)y1zeroline).getProperty( "lineWidth" );
      if ( tempProperty != null )
      {
         setLineWidth( tempProperty.getValueAsInteger() );
      }

      tempProperty = ((BaseObjectNode)y1zeroline).getProperty( "visible" );
      if ( tempProperty != null )
      {
         setVisible( tempProperty.getValueAsBoolean() );
      }
   }


   /**
    * Returns a "Y1ZeroLine" node with only the differing properties, or null when all three match
    * their defaults and all is false.
    */
   protected ObjectNode getXML( boolean all )
   {
      ObjectNode y1zeroline = new ObjectNode( "Y1ZeroLine" );
      boolean changes = false;

   if( ( all ) || !toHexString(getLineColor().getRGB()).equals(lineColor))
      {
         ((BaseObjectNode)y1zeroline).addProperty( "lineColor", toHexString(getLineColor().getRGB()) );
         changes = true;
      }

   if( ( all ) || ( lineWidth != getLineWidth() ) )
      {
         ((BaseObjectNode)y1zeroline).addProperty( "lineWidth", getLineWidth() );
         changes = true;
      }

   if( ( all ) || ( visible != isVisible() ) )
      {
         ((BaseObjectNode)y1zeroline).addProperty( "visible", isVisible() );
         changes = true;
      }

      if( changes )
      { 
         return y1zeroline;
      }
      return null;
   }

}
