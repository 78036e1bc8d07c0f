package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.format.BaseViewFormat;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;

/**
 * The Y1 axis for a graph.
 */
public class Y1Axis extends BaseDataAxis implements UIDataAxis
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
  protected double majorTickStep;
  protected boolean axisAutoScaledFromZero;

  public Y1Axis( Graph g )
  {
    super( g );
    // The three identity objects tie this axis to its axis, axis line and label inside the
    // perspective; later getters and setters act on them.
    m_identObj = ((PerspectiveBase)m_pfj).getY1Axis();
    m_identObj2 = ((PerspectiveBase)m_pfj).getY1AxisLine();
    m_labelIdentObj = ((PerspectiveBase)m_pfj).getY1Label();
    m_id = 46;
    initDefaultValues( );
  }

  /**
   * Takes a snapshot of the defaults. getXML compares each live value against these fields, so
   * only properties that differ from the defaults are written out. These fields are never updated
   * after construction.
   */
  private void initDefaultValues()
  {
   lineWidth = GraphDefaultValues.getY1AxisLineWidth();
   lineColor = GraphDefaultValues.getY1AxisLineColor();
   axisMinAutoScaled = GraphDefaultValues.isY1AxisMinAutoScaled();
   axisMaxAutoScaled = GraphDefaultValues.isY1AxisMaxAutoScaled();
   majorTickStepAutomatic = GraphDefaultValues.isY1MajorTickStepAutomatic();
   scaledLogarithmic = GraphDefaultValues.isY1AxisScaledLogarithmic();
   logarithmicBase = GraphDefaultValues.getY1AxisLogBase();
   visible = GraphDefaultValues.isY1AxisVisible();
   majorTickStep = GraphDefaultValues.getY1TickStep();
   axisMaxLabelVisible = GraphDefaultValues.isY1AxisMaxLabelVisible();
   axisMinLabelVisible = GraphDefaultValues.isY1AxisMinLabelVisible();
   acsending = GraphDefaultValues.isY1AxisAscending();
   axisLocation = GraphDefaultValues.getY1AxisLocation();
   axisAutoScaledFromZero = GraphDefaultValues.isY1AxisAutoScaledFromZero();
  }

  /**
   * Determines if the axis should be auto scaled from a zero value.
   * @return boolean
   */
  public boolean isAxisAutoScaledFromZero()
  {
      return ((PerspectiveBase)m_pfj).getY1MustIncludeZero();
  }


  /**
   * Sets whether the axis should be auto scaled from a zero value.
   * @param enabled boolean
   */
  public void setAxisAutoScaledFromZero(boolean enabled)
  {
     ((PerspectiveBase)m_pfj).setY1MustIncludeZero(enabled);
  }


  /**
   * Determines if the axis maximum is automatically scaled from the data.
   * @return boolean
   */
  public boolean isAxisMaxAutoScaled()
  {
    return ((PerspectiveBase)m_pfj).getY1ScaleMaxAuto();
  }

  /**
   * Sets whether the axis maximum is automatically scaled from the data.
   * @param enabled boolean
   */
  public void setAxisMaxAutoScaled(boolean enabled)
  {
    ((PerspectiveBase)m_pfj).setY1ScaleMaxAuto(enabled);
  }

  /**
   * Determines if the axis minimum is automatically scaled from the data.
   * @return boolean
   */
  public boolean isAxisMinAutoScaled()
  {
    return ((PerspectiveBase)m_pfj).getY1ScaleMinAuto();
  }

  /**
   * Sets whether the axis minimum is automatically scaled from the data.
   * @param enabled boolean
   */
  public void setAxisMinAutoScaled(boolean enabled)
  {
    ((PerspectiveBase)m_pfj).setY1ScaleMinAuto(enabled);
  }

  /**
   * Gets the automatic scaled axis maximum value.
   *
   * This returns the maximum value of the axis based on the data that would be
   * rendered if autoscaled. The placement is calculated first if it has not
   * been calculated yet.
   * @return double the calculated maximum value
   */
  public double getAxisMaxAutoValue()
  {
    // The auto value is only valid once placement has been computed, so a graph that has not been
    // laid out yet is laid out on demand. Calling this can therefore trigger a full placement
    // pass.
    if( !m_pfj.isCalculated() )
    {
     m_graph.calculatePlacement();
    }
    return ((Perspective)m_pfj).getY1ScaleMaxAutoValue();
  }

  /**
   * Gets the axis maximum value.
   * @return double
   */
  public double getAxisMaxValue()
  {
    // For graph type 102 the stored scale maximum is not used. The computed auto value is returned
    // instead, which may force a placement calculation.
    if( m_graph.getGraphType( ) != 102 )
    {
      return ((PerspectiveBase)m_pfj).getY1ScaleMax();
    }
    else
    {
      return getAxisMaxAutoValue( );
    }
  }

  /**
   * Sets the axis maximum value.
   * This will only work for Non-radar graphs.
   * @param value double
   */
  public void setAxisMaxValue(double value)
  {
    ((PerspectiveBase)m_pfj).setY1ScaleMax(value);
    // The value is stored before the type check, so for graph type 102 it is still kept in the
    // perspective and the call only adds a log entry. getAxisMaxValue ignores the stored value for
    // that type.
    if( m_graph.getGraphType( ) == 102 )
    {
     ((Dataview)m_graph).getErrorHandler().log( "Current graph type doesn't support set Y1 axis maximum value", this.getClass().getName(), "setAxisMaxValue (double value)" );
    }
  }

  /**
   * Gets the automatic scaled axis minimum value.
   * This returns the minimum value of the axis based on the data that would be
   * rendered if autoscaled. The placement is calculated first if it has not
   * been calculated yet.
   * @return double
   */
  public double getAxisMinAutoValue()
  {
    if( !m_pfj.isCalculated() )
    {
     m_graph.calculatePlacement();
    }
    return ((Perspective)m_pfj).getY1ScaleMinAutoValue();
  }

  /**
   * Gets the axis minimum value.
   * @return double
   */
  public double getAxisMinValue()
  {
    // Mirrors getAxisMaxValue: for graph type 102 the computed auto minimum is returned in place
    // of the stored one.
    if( m_graph.getGraphType( ) != 102 )
    {
      return ((PerspectiveBase)m_pfj).getY1ScaleMin();
    }
    else
    {
      return getAxisMinAutoValue( );
    }
  }

  /**
   * Sets the axis minimum value.
   * This will only work for Non-radar graphs.
   * @param value double
   */
  public void setAxisMinValue(double value)
  {
    ((PerspectiveBase)m_pfj).setY1ScaleMin(value);
    // As with setAxisMaxValue, the minimum is stored first and type 102 only adds a log entry
    // afterwards.
    if( m_graph.getGraphType( ) == 102 )
    {
     ((Dataview)m_graph).getErrorHandler().log( "Current graph type doesn't support set Y1 axis minimum value", this.getClass().getName(), "setAxisMinValue (double value)" );
    }
  }

  /**
   * Gets the major tick mark step size for the axis.
   * @return double
   */
  public double getMajorTickStep()
  {
    // Placement is computed first so that an automatic step reflects the current data rather than
    // a stale or uncomputed value.
    if( !m_pfj.isCalculated() )
    {
     m_graph.calculatePlacement();
    }
    double majorTickStep = ((PerspectiveBase)m_pfj).getY1MajorGridStep();
    return majorTickStep;
  }

  /**
   * Sets the major tick mark step size for the axis.
   * Negative values are rejected and logged.
   * @param step double
   */
  public void setMajorTickStep(double step)
  {
    // Only negative steps are rejected. Zero passes through to the perspective unchanged.
    if( step < 0 )
     ((Dataview)m_graph).getErrorHandler().log("invalid major tick step", this.getClass().getName(), "setMajorTickStep (double value)");
    else
     ((PerspectiveBase)m_pfj).setY1MajorGridStep(step);
  }

  /**
   * Determines if the major tick step is automatic or manually set.
   * @return boolean
   */
  public boolean isMajorTickStepAutomatic()
  {
    return ((PerspectiveBase)m_pfj).getY1MajorGridStepAuto();
  }

  /**
   * Sets whether the major tick step is automatic or manually set.
   * @param enabled boolean
   */
  public void setMajorTickStepAutomatic(boolean enabled)
  {
    ((PerspectiveBase)m_pfj).setY1MajorGridStepAuto(enabled);
  }

   /**
    * Sets the visibility of the UI component.<br>
    * This method not only invokes its super's setVisible method, but also
    * calls PerspectiveBase.setY1LabelDisplay() and
    * PerspectiveBase.setY1MajorGridDisplay() with the same value.
    * <p>
    * @param <b>enabled</b> indicates whether this component has visibility
    */
   public void setVisible(boolean enabled)
  {
    // Hiding the axis also hides its labels and its major grid. This overwrites whatever
    // Y1MajorTick.setVisible set on the same major grid display flag.
    super.setVisible(enabled);
     ((PerspectiveBase)m_pfj).setY1LabelDisplay(enabled);
     ((PerspectiveBase)m_pfj).setY1MajorGridDisplay(enabled);
  }


 /**
   * Performs the data property setting from the XML representation
   */
  protected void setXML(ObjectNode objNode, String serverCallback, int resolution)
  {
    //process ViewFormat node
    ObjectNode objNode1 = objNode.getPropertyValueAsObjectNode("ViewFormat", true);
    // A missing ViewFormat node leaves the current format untouched.
    if(objNode1 != null)
    {
      BaseViewFormat tempNativeObj = (BaseViewFormat)getViewFormat();
      tempNativeObj.setXML(objNode1, serverCallback, resolution);
    }

    //Process individual properties
    PropertyNode propNode = ((oracle.dss.util.xml.BaseObjectNode)objNode).getProperty("lineWidth");
    // Every property below is optional. An absent node keeps the current value, so partial XML
    // only changes what it names.
    if( propNode != null)
    {
      setLineWidth(propNode.getValueAsInteger());
    }

    propNode = ((oracle.dss.util.xml.BaseObjectNode)objNode).getProperty("lineColor");
    if( propNode != null)
    {
      // The hex string is turned into an int and passed to Color(int), which ignores the alpha
      // bits. Any alpha in the stored value is dropped.
      setLineColor( new Color(BaseGraphComponent.hexStringToInt(propNode.getValueAsString())) );
    }

    // Each auto flag is applied before its explicit value. The minimum value is set after
    // axisMinAutoScaled, and the maximum after axisMaxAutoScaled.
    propNode = ((oracle.dss.util.xml.BaseObjectNode)objNode).getProperty("axisMinAutoScaled");
    if( propNode != null)
    {
      setAxisMinAutoScaled(propNode.getValueAsBoolean());
    }

    propNode = ((oracle.dss.util.xml.BaseObjectNode)objNode).getProperty("axisMinValue");
    if(propNode != null)
    {
      // This goes through setAxisMinValue, so for graph type 102 it only logs.
      setAxisMinValue(propNode.getValueAsDouble());
    }

    propNode = ((oracle.dss.util.xml.BaseObjectNode)objNode).getProperty("axisMaxAutoScaled");
    if( propNode != null)
    {
      setAxisMaxAutoScaled(propNode.getValueAsBoolean());
    }

    propNode = ((oracle.dss.util.xml.BaseObjectNode)objNode).getProperty("axisMaxValue");
    if( propNode != null)
    {
      setAxisMaxValue(propNode.getValueAsDouble());
    }

    propNode = ((oracle.dss.util.xml.BaseObjectNode)objNode).getProperty("axisMaxLabelVisible");
    if( propNode != null)
    {
      setAxisMaxLabelVisible(propNode.getValueAsBoolean());
    }

    propNode = ((oracle.dss.util.xml.BaseObjectNode)objNode).getProperty("axisMinLabelVisible");
    if( propNode != null)
    {
      setAxisMinLabelVisible(propNode.getValueAsBoolean());
    }

    propNode = ((oracle.dss.util.xml.BaseObjectNode)objNode).getProperty("majorTickStepAutomatic");
    if( propNode != null)
    {
      // The automatic flag is set before majorTickStep. A negative step from XML is logged and
      // skipped by setMajorTickStep.
      setMajorTickStepAutomatic(propNode.getValueAsBoolean());
    }

    propNode = ((oracle.dss.util.xml.BaseObjectNode)objNode).getProperty("majorTickStep");
    if(propNode != null)
    {
      setMajorTickStep(propNode.getValueAsDouble());
    }

    propNode = ((oracle.dss.util.xml.BaseObjectNode)objNode).getProperty("scaledLogarithmic");
    if( propNode != null)
    {
      // The log scale flag is applied before the log base.
      setScaledLogarithmic(propNode.getValueAsBoolean());
    }

     propNode = ((oracle.dss.util.xml.BaseObjectNode)objNode).getProperty("logarithmicBase");
    if( propNode != null)
    {
      setLogarithmicBase(propNode.getValueAsDouble());
    }

     propNode = ((oracle.dss.util.xml.BaseObjectNode)objNode).getProperty("axisAutoScaledFromZero");
    if( propNode != null)
    {
      setAxisAutoScaledFromZero( propNode.getValueAsBoolean( ) );
    }

    propNode = ((oracle.dss.util.xml.BaseObjectNode)objNode).getProperty("ascending");
    if(propNode != null)
    {
      setAscending(propNode.getValueAsBoolean());
    }

    propNode = ((oracle.dss.util.xml.BaseObjectNode)objNode).getProperty("axisLocation");
    if(propNode != null)
    {
      // The string form is converted back to the int location code; getXML uses
      // convertAxisLocationToString for the reverse.
      setAxisLocation(convertAxisLocationToInt(propNode.getValueAsString()));
    }

    // Visibility is applied last. setVisible also changes label display and major grid display, so
    // it overrides any earlier grid display setting on the same perspective.
    propNode = ((oracle.dss.util.xml.BaseObjectNode)objNode).getProperty("visible");
    if(propNode != null)
    {
      setVisible(propNode.getValueAsBoolean());
    }

  }

  /**
   * Return the XML object node that represents the data property under the objNode;
   * return null if force=false and data properties have not been changed;
   * return an XML object node with all data properties (with attribute value set) with force=true
   */
  protected ObjectNode getXML(boolean force)
  {
    // Each block adds a property only when force is true or the live value differs from the
    // snapshot taken in initDefaultValues. forcedOutput records whether anything was added.
    ObjectNode returnNode = new ObjectNode("Y1Axis");
    boolean forcedOutput = false;

    //The width of the axis line.
    if(force || lineWidth != getLineWidth())
    {
      ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("lineWidth", getLineWidth());
      // The base component's live width is compared with the construction default.
      forcedOutput = true;
    }

    //The line color of the axis line.
    if(force || !lineColor.equals(getLineColor()))
    {
      ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("lineColor", BaseGraphComponent.toHexString(getLineColor().getRGB()));
      forcedOutput = true;
    }

    //Specifies whether or not the minimum value of the axis is automatically scaled from the data.
    if(force || axisMinAutoScaled != isAxisMinAutoScaled())
    {
      ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("axisMinAutoScaled", isAxisMinAutoScaled());
      forcedOutput = true;
    }

    //The minimum axis value.
    if(force || !isAxisMinAutoScaled())
    {
      ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("axisMinValue", getAxisMinValue());
      // Unlike the other properties, the minimum is written whenever it is not auto-scaled, even
      // if it equals its default. For graph type 102 getAxisMinValue may trigger placement here.
      forcedOutput = true;
    }

    //Specifies whether or not the maximum value of the axis is automatically scaled from the data.
    if(force || axisMaxAutoScaled != isAxisMaxAutoScaled())
    {
      ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("axisMaxAutoScaled", isAxisMaxAutoScaled());
      forcedOutput = true;
    }

    //The maximum axis value.
    if(force || !isAxisMaxAutoScaled())
    {
      ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("axisMaxValue", getAxisMaxValue());
      // The maximum likewise is written whenever it is not auto-scaled. It may trigger placement
      // for graph type 102.
      forcedOutput = true;
    }

    //Specifies the visibility property of axis-maximum-label.
    if(force || axisMaxLabelVisible != isAxisMaxLabelVisible())
    {
      ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("axisMaxLabelVisible", isAxisMaxLabelVisible());
      forcedOutput = true;
    }

    //Specifies the visibility property of axis-minimum-label.
    if(force || axisMinLabelVisible != isAxisMinLabelVisible())
    {
      ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("axisMinLabelVisible", isAxisMinLabelVisible());
      forcedOutput = true;
    }

    //Whether the major tick step is automatic.
    if(force || majorTickStepAutomatic != isMajorTickStepAutomatic())
    {
      ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("majorTickStepAutomatic", isMajorTickStepAutomatic());
      forcedOutput = true;
    }

    //The major tick step.
    if(force || !isMajorTickStepAutomatic())
    {
      ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("majorTickStep", getMajorTickStep());
      // The step is written whenever it is manual. getMajorTickStep may compute placement first.
      forcedOutput = true;
    }

    //Controls the scale type of the data axis.
    if(force || scaledLogarithmic != isScaledLogarithmic())
    {
      ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("scaledLogarithmic", isScaledLogarithmic());
      forcedOutput = true;
    }

    //Controls the logarithmic base of the data axis.
    if(force || logarithmicBase != getLogarithmicBase())
    {
      ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("logarithmicBase", getLogarithmicBase());
      // Doubles are compared with !=, so any difference from the default base, however small, is
      // written.
      forcedOutput = true;
    }

    //Determines if the axis should be auto scaled from a zero value.
    if(force || axisAutoScaledFromZero != isAxisAutoScaledFromZero())
    {
      ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("axisAutoScaledFromZero", isAxisAutoScaledFromZero());
      forcedOutput = true;
    }

    //Specifies whether the axis values are plotted in ascending order.
    if(force || acsending != isAscending())
    {
      ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("ascending", isAscending());
      forcedOutput = true;
    }

    //The location of the axis
    if(force || axisLocation != getAxisLocation())
    {
      ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("axisLocation", convertAxisLocationToString(getAxisLocation()));
      forcedOutput = true;
    }

    //Specifies whether or not the axis is visible.
    if(force || visible != isVisible())
    {
      ((oracle.dss.util.xml.BaseObjectNode)returnNode).addProperty("visible", isVisible());
      forcedOutput = true;
    }

    //Process ViewFormat node
    ObjectNode tempNode = ((BaseViewFormat)getViewFormat()).getXML(force);
    // The nested ViewFormat node counts as output. A changed format alone makes this method return
    // a non-null node.
    if( tempNode != null )
    {
      returnNode.addProperty(tempNode);
      forcedOutput = true;
    }

    // Returning null lets a caller omit the Y1Axis element entirely when nothing differs and force
    // is false.
    if( forcedOutput )
      return returnNode;
    else
      return null;
  }

}
