/*
 * Wraps the secondary Y axis's major grid lines as a graph component whose visibility, color,
 * width and style are stored in the perspective under the Y2 major grid identifier. Defaults are
 * copied into the fields once and serve as getXML's baseline, so only changed properties are
 * written. setXML reads the same names back and converts style names to style codes 0 to 4.
 */
package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;

public class Y2MajorTick extends BaseGraphComponent implements MajorTick
{
  protected boolean visible;
  protected int lineColor;
  protected int lineWidth;
  protected int tickStyle;

  public Y2MajorTick(Graph gobj)
  {
    super(gobj);
    m_identObj = ((PerspectiveBase)m_pfj).getY2MajorGrid();
    initDefaultValues();
  }

  private void initDefaultValues()
  {
    visible   = GraphDefaultValues.isY2MajorTickVisible();
    lineColor = GraphDefaultValues.getY2MajorTickLineColor();
    lineWidth = GraphDefaultValues.getY2MajorTickLineWidth();
    tickStyle = GraphDefaultValues.getY2MajorTickStyle();
  }

  /**
   * The coordinates are ignored. The component asks the perspective to select its own identifier
   * and reports success only if the perspective's selection then equals it.
   */
  public boolean selectObject( int xof, int yof )
  {
    ( ( Perspective ) m_pfj ).setSelection( m_identObj );
    if( m_identObj.equals( ( ( Perspective ) m_pfj ).getSelectionID() ) )
      return( true );
    else
      return( false );
  }

  public Color getLineColor()
  {
    return((( Perspective ) m_pfj).getBorderColor( m_identObj ));
  }

  /**
   * A null color is logged and ignored, leaving the existing border color in place.
   */
  public void setLineColor(Color color)
  {
    if( color == null )
    {
      ((Dataview)m_graph).getErrorHandler().log("invalid Color value", getClass().toString(),
          "setLineColor( Color newColor )");
      return;
    }
    ( ( Perspective ) m_pfj ).setBorderColor( m_identObj, color );
  }

  public int getLineWidth()
  {
    return((( Perspective ) m_pfj).getLineWidth( m_identObj ));
  }

  public void setLineWidth(int value)
  {
    if ((value < 0))
    {
      ((Dataview)m_graph).getErrorHandler().log("invalid line width", getClass().getName(),
        "setLineWidth (int width)");
    }
    else
    {
      ( ( Perspective ) m_pfj ).setLineWidth( m_identObj, value );
    }
  }

  public int getTickStyle()
  {
      return( ( ( PerspectiveBase ) m_pfj ).getY2MajorGridStyle() );
  }

  /**
   * Only codes 0 through 4 are accepted; anything else is logged and the style stays unchanged.
   */
  public void setTickStyle( int value )
  {
    if( value >= 0 && value <= 4 )
    {
      ( ( PerspectiveBase ) m_pfj ).setY2MajorGridStyle( value );
    }
    else
    {
      ((Dataview)m_graph).getErrorHandler().log("invalid style", "oracle.dss.graph.Y2MajorTick", "setTickStyle(int style)");
    }
  }

  public boolean isVisible()
  {
    return ( ( PerspectiveBase ) m_pfj ).getY2MajorGridDisplay();
  }

  public void setVisible(boolean value)
  {
    ( ( PerspectiveBase ) m_pfj ).setY2MajorGridDisplay( value );
  }

  /**
   * Writes properties present in the node into the perspective and leaves absent ones alone. Any
   * tickStyle name other than the four listed becomes 4, so an unknown name such as GS_FOO is
   * stored as 4 and written back by getXML as GS_SPAN.
   */
  protected void setXML( ObjectNode obj )
  {
    PropertyNode prop = obj.getProperty("visible");
    if( prop != null )
      setVisible( prop.getValueAsBoolean() );

    prop = obj.getProperty("lineWidth");
    if( prop != null )
      setLineWidth( prop.getValueAsInteger() );

    prop = obj.getProperty("lineColor");
    if( prop != null )
    {
      // The single-int Color constructor uses only the RGB bits of the parsed value and makes the
      // color fully opaque.
      Color color = new Color( BaseGraphComponent.hexStringToInt( prop.getValueAsString() ) );
      setLineColor( color );
    }

    prop = obj.getProperty("tickStyle");
    if( prop != null )
    {
      String cval = prop.getValueAsString();
      if (cval.equals("GS_GRID"))
        setTickStyle(0);
      else if (cval.equals("GS_EXTENDED"))
        setTickStyle(1);
      else if (cval.equals("GS_IN"))
        setTickStyle(2);
      else if (cval.equals("GS_OUT"))
        setTickStyle(3);
      else
        setTickStyle(4);
    }
  }

  protected ObjectNode getXML( boolean writeAll )
  {
    ObjectNode obj = new ObjectNode("Y2MajorTick");
    boolean props = false;
    if( writeAll || visible != isVisible() )
    {
      obj.addProperty("visible", isVisible());
      props = true;
    }

    if( writeAll || lineWidth != getLineWidth() )
    {
      obj.addProperty("lineWidth", getLineWidth());
      props = true;
    }

    if( writeAll || lineColor != getLineColor().getRGB() )
    {
      String value = BaseGraphComponent.toHexString( getLineColor().getRGB() );
      obj.addProperty("lineColor", value);
      props = true;
    }

    // Style codes are written as names; code 4, and any other value outside 0 to 3, is written as
    // GS_SPAN.
    if( writeAll || tickStyle != getTickStyle() )
    {
      int tstyle = getTickStyle();
      if( tstyle == 0 )
      {
        obj.addProperty("tickStyle", "GS_GRID");
      }
      else if( tstyle == 1 )
      {
        obj.addProperty("tickStyle", "GS_EXTENDED");
      }
      else if( tstyle == 2 )
      {
        obj.addProperty("tickStyle", "GS_IN");
      }
      else if( tstyle == 3 )
      {
        obj.addProperty("tickStyle", "GS_OUT");
      }
      else
      {
        obj.addProperty("tickStyle", "GS_SPAN");
      }

      props = true;
    }

    // Null tells the caller that no property differed from the defaults and writeAll was false.
    if( props )
      return( obj );
    else
      return( null );
  }
}
