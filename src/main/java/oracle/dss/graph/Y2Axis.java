/*
 * Exposes a graph's secondary Y axis as properties stored in the chart engine's perspective
 * object, and reads and writes them as XML. Most getters and setters call Y2-specific perspective
 * accessors directly, so the live state is in the perspective, not in the fields. The fields are
 * filled once from GraphDefaultValues in the constructor. They serve only as the baseline getXML
 * compares against, so that only non-default values are written. The getters for auto-scaled
 * limits and tick step first force a layout pass when the perspective is not yet calculated.
 */
package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.format.BaseViewFormat;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;

public class Y2Axis extends BaseDataAxis implements UIDataAxis
{
  protected int lineWidth;
  protected Color lineColor;
  protected boolean axisMinAutoScaled;
  protected boolean axisMaxAutoScaled;
  protected boolean axisMaxLabelVisible;
  protected boolean axisMinLabelVisible;

  protected boolean majorTickStepAutomatic;
  protected boolean scaledLogarithmic;
  protected double logarithmicBase;
  protected boolean acsending;
  protected int axisLocation;
  protected boolean visible;

  protected static final String a_paretoMajorTickStep     = "paretoMajorTickStep";
  protected double majorTickStep;
  protected double paretoMajorTickStep;
  protected boolean axisAutoScaledFromZero ;

  /**
   * Binds this component to the perspective's Y2 axis, axis-line and label identifiers before
   * loading defaults; the casts rely on m_pfj being available once the superclass constructor has
   * run.
   */
  public Y2Axis(Graph gobj)
  {
    super(gobj);
    m_identObj  = ((PerspectiveBase)m_pfj).getY2Axis();
    m_identObj2 = ((PerspectiveBase)m_pfj).getY2AxisLine();
    m_labelIdentObj = ((PerspectiveBase)m_pfj).getY2Label();
    // component id of the Y2 axis
    m_id = 51;
    initDefaultValues();
  }

  /**
   * Copies defaults into the fields without touching the perspective, so these values are getXML's
   * comparison baseline rather than the axis's current settings.
   */
  private void initDefaultValues()
  {
    lineWidth               = GraphDefaultValues.getY2AxisLineWidth();
    lineColor               = GraphDefaultValues.getY2AxisLineColor();
    axisMinAutoScaled       = GraphDefaultValues.isY2AxisMinAutoScaled();
    axisMaxAutoScaled       = GraphDefaultValues.isY2AxisMaxAutoScaled();
    majorTickStepAutomatic  = GraphDefaultValues.isY2MajorTickStepAutomatic();
    scaledLogarithmic       = GraphDefaultValues.isY2AxisScaledLogarithmic();
    logarithmicBase         = GraphDefaultValues.getY2AxisLogBase();
    visible                 = GraphDefaultValues.isY2AxisVisible();
    majorTickStep           = GraphDefaultValues.getY2TickStep();
    paretoMajorTickStep     = GraphDefaultValues.getParetoY2TickStep();
    axisMaxLabelVisible     = GraphDefaultValues.isY2AxisMaxLabelVisible();
    axisMinLabelVisible     = GraphDefaultValues.isY2AxisMinLabelVisible();
    acsending               = GraphDefaultValues.isY2AxisAscending();
    axisLocation            = GraphDefaultValues.getY2AxisLocation();
    axisAutoScaledFromZero = GraphDefaultValues.isY2AxisAutoScaledFromZero();
  }

  /**
   * Reads the live include-zero flag from the perspective; the axisAutoScaledFromZero field holds
   * only the default.
   */
  public boolean isAxisAutoScaledFromZero()
  {
    return ( ( PerspectiveBase ) m_pfj ).getY2MustIncludeZero() ;
  }

  public void setAxisAutoScaledFromZero( boolean newMustIncludeZero )
  {
    ( ( PerspectiveBase ) m_pfj ).setY2MustIncludeZero( newMustIncludeZero ) ;
  }

  public boolean isAxisMaxAutoScaled()
  {
    return ( ( PerspectiveBase ) m_pfj ).getY2ScaleMaxAuto();
  }

  public void setAxisMaxAutoScaled(boolean value)
  {
    ( ( PerspectiveBase ) m_pfj ).setY2ScaleMaxAuto( value );
  }

  public boolean isAxisMinAutoScaled()
  {
    return ( ( PerspectiveBase ) m_pfj ).getY2ScaleMinAuto();
  }

  public void setAxisMinAutoScaled(boolean value)
  {
    ( ( PerspectiveBase ) m_pfj ).setY2ScaleMinAuto( value );
  }

  /**
   * The auto-computed maximum exists only after layout, so an uncalculated perspective makes the
   * graph run calculatePlacement first. The result is the limit the engine chose, not the user
   * value returned by getAxisMaxValue.
   */
  public double getAxisMaxAutoValue()
  {
    if  ( !( ( m_pfj ).isCalculated() ) )
    {
      m_graph.calculatePlacement();
    }
    return (((Perspective)m_pfj).getY2ScaleMaxAutoValue());
  }

  public double getAxisMaxValue()
  {
    return ( ( PerspectiveBase ) m_pfj ).getY2ScaleMax();
  }

  public void setAxisMaxValue(double value)
  {
    ( ( PerspectiveBase ) m_pfj ).setY2ScaleMax( value );
  }

  /**
   * Runs the same on-demand layout pass as getAxisMaxAutoValue, for the lower limit.
   */
  public double getAxisMinAutoValue()
  {
    if  ( !( ( m_pfj ).isCalculated() ) )
    {
      m_graph.calculatePlacement();
    }
    return (((Perspective)m_pfj).getY2ScaleMinAutoValue());
  }

  public double getAxisMinValue()
  {
    return ( ( PerspectiveBase ) m_pfj ).getY2ScaleMin();
  }

  public void setAxisMinValue(double value)
  {
    ( ( PerspectiveBase ) m_pfj ).setY2ScaleMin( value );
  }

  /**
   * Forces layout if needed, then picks the step by graph type. For type 102 it returns the Pareto
   * step and for any other type the ordinary Y2 step, so callers get whichever step governs the
   * current chart.
   */
  public double getMajorTickStep()
  {
    if  ( !( ( m_pfj ).isCalculated() ) )
    {
      m_graph.calculatePlacement();
    }

    // 102 is the Pareto graph type
    if( m_graph.getGraphType() == 102 )
    {
      return  ( ( PerspectiveBase ) m_pfj ).getParetoY2MajorGridStep();
    }

    return  ( ( PerspectiveBase ) m_pfj ).getY2MajorGridStep();
  }

  /**
   * Negative steps are logged and dropped, leaving both stored steps unchanged; zero is accepted.
   * Like the getter, it writes only the step for the current graph type, e.g. on a Pareto graph
   * setMajorTickStep(5) leaves the ordinary Y2 step as it was.
   */
  public void setMajorTickStep(double value)
  {
    if ((value < 0))
    {
      ((Dataview)m_graph).getErrorHandler().log("invalid major tick step", getClass().getName(),"setMajorTickStep (double value)");
    }
    else
    {
      // 102 is the Pareto graph type
      if( m_graph.getGraphType() == 102 )
      {
        ( ( PerspectiveBase ) m_pfj ).setParetoY2MajorGridStep( value );
      }
      else
      {
        ( ( PerspectiveBase ) m_pfj ).setY2MajorGridStep( value );
      }
    }
  }

  public boolean isMajorTickStepAutomatic()
  {
    return ( ( PerspectiveBase ) m_pfj ).getY2MajorGridStepAuto();
  }

  public void setMajorTickStepAutomatic(boolean value)
  {
    ( ( PerspectiveBase ) m_pfj ).setY2MajorGridStepAuto( value );
  }

  /**
   * Besides setting the inherited visibility, this also sets Y2 label display and Y2 major grid
   * display. Y2MajorTick.isVisible reads that same grid flag, so hiding this axis also hides its
   * major ticks.
   */
  public void setVisible(boolean value)
  {
    super.setVisible(value);
    ( ( PerspectiveBase ) m_pfj ).setY2LabelDisplay( value );

    ( ( PerspectiveBase ) m_pfj ).setY2MajorGridDisplay( value );
  }

  /**
   * Applies each property present in the node and leaves absent ones untouched. Auto-scale flags
   * are applied before the matching explicit limits. The visible flag is applied last, so its
   * effect on label and grid display comes after everything else here.
   */
  protected void setXML( ObjectNode obj, String baseDir, int dpi )
  {
    ObjectNode subObj = obj.getPropertyValueAsObjectNode("ViewFormat",true);
    if( subObj != null )
      ((BaseViewFormat)getViewFormat()).setXML( subObj, baseDir, dpi );

    PropertyNode prop = obj.getProperty("lineWidth");
    if( prop != null )
      setLineWidth( prop.getValueAsInteger() );

    prop = obj.getProperty("lineColor");
    if( prop != null )
    {
      Color color = new Color( BaseGraphComponent.hexStringToInt( prop.getValueAsString() ) );
      setLineColor( color );
    }

    prop = obj.getProperty("axisMinAutoScaled");
    if( prop != null )
      setAxisMinAutoScaled( prop.getValueAsBoolean() );

    prop = obj.getProperty("axisMinValue");
    if( prop != null )
      setAxisMinValue( prop.getValueAsDouble() );

    prop = obj.getProperty("axisMaxAutoScaled");
    if( prop != null )
      setAxisMaxAutoScaled( prop.getValueAsBoolean() );

    prop = obj.getProperty("axisMaxValue");
    if( prop != null )
      setAxisMaxValue( prop.getValueAsDouble() );

    prop = obj.getProperty("axisMaxLabelVisible");
    if( prop != null )
      setAxisMaxLabelVisible( prop.getValueAsBoolean() );

    prop = obj.getProperty("axisMinLabelVisible");
    if( prop != null )
      setAxisMinLabelVisible( prop.getValueAsBoolean() );

    prop = obj.getProperty("majorTickStepAutomatic");
    if( prop != null )
      setMajorTickStepAutomatic( prop.getValueAsBoolean() );

    // Tick steps skip setMajorTickStep and go straight to the perspective, so both the ordinary
    // and the Pareto step are restored whatever the current graph type; negative values are logged
    // through logError and skipped.
    prop = obj.getProperty("majorTickStep");
    if( prop != null )
    {
      double value = prop.getValueAsDouble();
      if( value < 0 )
      {
        logError();
      }
      else
      {
        ( ( PerspectiveBase ) m_pfj ).setY2MajorGridStep( value );
      }
    }

    prop = obj.getProperty(a_paretoMajorTickStep);
    if( prop != null )
    {
      double value = prop.getValueAsDouble();
      if( value < 0 )
      {
        logError();
      }
      else
      {
        ( ( PerspectiveBase ) m_pfj ).setParetoY2MajorGridStep( value );
      }
    }

    prop = obj.getProperty("scaledLogarithmic");
    if( prop != null )
      setScaledLogarithmic( prop.getValueAsBoolean() );

    prop = obj.getProperty("logarithmicBase");
    if( prop != null )
      setLogarithmicBase( prop.getValueAsDouble() );

    prop = obj.getProperty("axisAutoScaledFromZero");
    if( prop != null )
    {
      boolean b = prop.getValueAsBoolean();
      setAxisAutoScaledFromZero( b );
    }

    prop = obj.getProperty("ascending");
    if( prop != null )
      setAscending( prop.getValueAsBoolean() );

    prop = obj.getProperty("axisLocation");
    // The stored form is a name string, converted back into the int location code before it is
    // applied.
    if( prop != null )
      setAxisLocation( convertAxisLocationToInt( prop.getValueAsString() ) );

    prop = obj.getProperty("visible");
    if( prop != null )
      setVisible( prop.getValueAsBoolean() );

  }

  /**
   * Builds a Y2Axis node holding only the properties whose live value differs from the defaults
   * captured in initDefaultValues, or every property when writeAll is true. It returns null when
   * nothing was added, including no view format sub-node.
   */
  protected ObjectNode getXML( boolean writeAll )
  {
    ObjectNode obj = new ObjectNode("Y2Axis");
    boolean props = false;
    if( writeAll || lineWidth != getLineWidth() )
    {
      obj.addProperty("lineWidth", getLineWidth());
      props = true;
    }

    if( writeAll || !lineColor.equals(getLineColor()) )
    {
      String value = BaseGraphComponent.toHexString( getLineColor().getRGB() );
      obj.addProperty("lineColor", value);
      props = true;
    }

    if( writeAll || axisMinAutoScaled != isAxisMinAutoScaled() )
    {
      obj.addProperty("axisMinAutoScaled", isAxisMinAutoScaled());
      props = true;
    }

    // An explicit minimum is written whenever the minimum is not auto-scaled, even if it equals
    // the default, because it is the value in force; the maximum below follows the same rule.
    if( writeAll || !isAxisMinAutoScaled() )
    {
      obj.addProperty("axisMinValue", getAxisMinValue() );
      props = true;
    }

    if( writeAll || axisMaxAutoScaled != isAxisMaxAutoScaled() )
    {
      obj.addProperty("axisMaxAutoScaled", isAxisMaxAutoScaled());
      props = true;
    }

    if( writeAll || !isAxisMaxAutoScaled() )
    {
      obj.addProperty("axisMaxValue", getAxisMaxValue() );
      props = true;
    }

    if( writeAll || axisMaxLabelVisible != isAxisMaxLabelVisible() )
    {
      obj.addProperty("axisMaxLabelVisible", isAxisMaxLabelVisible());
      props = true;
    }

    if( writeAll || axisMinLabelVisible != isAxisMinLabelVisible() )
    {
      obj.addProperty("axisMinLabelVisible", isAxisMinLabelVisible());
      props = true;
    }

    if( writeAll || majorTickStepAutomatic != isMajorTickStepAutomatic() )
    {
      obj.addProperty("majorTickStepAutomatic", isMajorTickStepAutomatic());
      props = true;
    }

    // Reads the ordinary step directly rather than through getMajorTickStep, which would force
    // layout and return the Pareto step on type 102 graphs; the Pareto step is written separately
    // under its own name.
    if( writeAll || !isMajorTickStepAutomatic() )
    {
      obj.addProperty("majorTickStep", ( ( PerspectiveBase ) m_pfj ).getY2MajorGridStep() );
      props = true;
    }
    if( writeAll || paretoMajorTickStep != ( ( PerspectiveBase ) m_pfj ).getParetoY2MajorGridStep() )
    {
      obj.addProperty(a_paretoMajorTickStep, ( ( PerspectiveBase ) m_pfj ).getParetoY2MajorGridStep() );
      props = true;
    }

    if( writeAll || scaledLogarithmic != isScaledLogarithmic() )
    {
      obj.addProperty("scaledLogarithmic", isScaledLogarithmic());
      props = true;
    }

    if( writeAll || logarithmicBase != getLogarithmicBase() )
    {
      obj.addProperty("logarithmicBase", getLogarithmicBase());
      props = true;
    }

    if( writeAll || axisAutoScaledFromZero != isAxisAutoScaledFromZero() )
    {
      boolean b = isAxisAutoScaledFromZero();
      obj.addProperty("axisAutoScaledFromZero", b);
      props = true;
    }
    if( writeAll || acsending != isAscending() )
    {
      obj.addProperty("ascending", isAscending());
      props = true;
    }

    if( writeAll || axisLocation != getAxisLocation() )
    {
      String value = convertAxisLocationToString( getAxisLocation() );
      obj.addProperty("axisLocation", value);
      props = true;
    }

    if( writeAll || visible != isVisible() )
    {
      obj.addProperty("visible", isVisible());
      props = true;
    }

    // The view format serializes itself under the same writeAll rule; a null result means it added
    // nothing and does not mark this node as non-empty.
    ObjectNode subObj = ((BaseViewFormat)getViewFormat()).getXML( writeAll );
    if( subObj != null )
    {
      obj.addProperty( subObj );
      props = true;
    }

    if( props )
      return( obj );
    else
      return( null );
  }

  /**
   * Both tick-step checks in setXML use this method, which is why it reports setXML() as the
   * failing method.
   */
  private void logError()
  {
    ((Dataview)m_graph).getErrorHandler().log("invalid major tick step", getClass().getName(),"setXML()");
  }
}
