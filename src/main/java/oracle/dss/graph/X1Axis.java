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
 * Represents attributes and properties of the X1 axis.
 */
public class X1Axis extends BaseDataAxis
{
  /**
   * The width of the x1 axis line.
   */
  protected int lineWidth;
  /**
   * The color of the x1 axis line.
   */
  protected Color lineColor;
  /**
   * If true, the minimum value of x1 axis range is automatically calculated.
   */
  protected boolean axisMinAutoScaled;
  /**
   * If true, the maximum value of x1 axis range is automatically calculated.
   */
  protected boolean axisMaxAutoScaled;
  /**
   * If true, the labels of the maximum value of the x1 axis is visible.
   */
  protected boolean axisMaxLabelVisible;
  /**
   * If true, the labels of the minimum value of the x1 axis is visible.
   */
  protected boolean axisMinLabelVisible;
  /**
   * If true, the x1 axis major tick step is automatically calculated.
   */
  protected boolean majorTickStepAutomatic;
  /**
   * If true, the x1 axis grid is scaled logarithmic.
   */
  protected boolean scaledLogarithmic;
  /**
   * The log base of the x1 axis grid.
   */
  protected double logarithmicBase;
  /**
   * If true, the x1 axis grid is sorted in ascending order.
   */
  protected boolean acsending;
  /**
   * The location of the axis.
   */
  protected int axisLocation;
  /**
   * If true, the x1 axis is displayed.
   */
  protected boolean visible;
  /**
   * If true, the minimum value of x1 axis range is auto-scaled starting from 0.
   */
  protected boolean axisAutoScaledFromZero;

  public X1Axis(Graph pl)
  {
    super(pl);
    m_identObj = ((PerspectiveBase)m_pfj).getX1Axis();
    m_identObj2 = ((PerspectiveBase)m_pfj).getX1AxisLine();
    m_labelIdentObj = ((PerspectiveBase)m_pfj).getX1Label();
    m_id = 41;
    initDefaultValues();
  }

  /**
   * These fields keep the defaults as they were at construction. They are not updated when a
   * setter runs; getXML compares them with the live values to write only the properties that
   * changed.
   */
  private void initDefaultValues()
  {
    lineWidth = GraphDefaultValues.getX1AxisLineWidth();
    lineColor = GraphDefaultValues.getX1AxisLineColor();
    axisMinAutoScaled = GraphDefaultValues.isX1AxisMinAutoScaled();
    axisMaxAutoScaled = GraphDefaultValues.isX1AxisMaxAutoScaled();
    majorTickStepAutomatic = GraphDefaultValues.isX1MajorTickStepAutomatic();
    scaledLogarithmic = GraphDefaultValues.isX1AxisScaledLogarithmic();
    logarithmicBase = GraphDefaultValues.getX1AxisLogBase();
    visible = GraphDefaultValues.isX1AxisVisible();
    axisMaxLabelVisible = GraphDefaultValues.isX1AxisMaxLabelVisible();
    axisMinLabelVisible = GraphDefaultValues.isX1AxisMinLabelVisible();
    acsending = GraphDefaultValues.isX1AxisAscending();
    axisLocation = GraphDefaultValues.getX1AxisLocation();
    axisAutoScaledFromZero = GraphDefaultValues.isX1AxisAutoScaledFromZero();
  }
  /**
   * Sets the x1 axis major tick step.
   * If the value is negative, an error is logged and the step is not changed.
   * @param value The tick step.
   */
  public void setMajorTickStep(double value)
  {
    // Only negative steps are rejected, and the error is logged with nothing thrown. A step of
    // zero is passed through.
    if(value<0)
    {
      ((Dataview)m_graph).getErrorHandler().log("invalid major tick step", this.getClass().getName(),"setMajorTickStep (double value)");
    }
    else
      ((PerspectiveBase)m_pfj).setX1MajorGridStep(value);
  }

  /**
   * Returns the current major tick step of the x1 axis.
   * @return current step size based on tick step and min. and max. axis range.
   */
  public double getMajorTickStep()
  {
    // Reading the step may first run a full placement calculation, so this getter can be
    // expensive. getXML calls it whenever the step is not automatic.
    if(!m_pfj.isCalculated())
      m_graph.calculatePlacement();
    return ((PerspectiveBase)m_pfj).getX1MajorGridStep();
  }

  /**
   * Returns a value indicating whether the minimum value of the x1 axis 
   * is automatically calculated starting from 0.
   *  @return true if it will automatically be calculated.
   *  @see #setAxisAutoScaledFromZero
   */
  public boolean isAxisAutoScaledFromZero()
  {
    return ((PerspectiveBase)m_pfj).getX1MustIncludeZero();
  }

  /**
   * Sets a value indicating whether the x1 axis minimum value 
   * is calculated automatically starting from 0.
   * @param autoScaledFromZero If true, the minimum value is automatically calculated.
   *  @see #isAxisAutoScaledFromZero
   */
  public void setAxisAutoScaledFromZero(boolean autoScaledFromZero)
  {
    ((PerspectiveBase)m_pfj).setX1MustIncludeZero(autoScaledFromZero);
  }

  /**
   * Returns a value indicating whether the maximum value of the x1 axis is automatically calculated.
   * @return true if the x1 axis maximum value will be automatically calculated.
   * @see #setAxisMaxAutoScaled
   */
  public boolean isAxisMaxAutoScaled()
  {
    return ((PerspectiveBase)m_pfj).getX1ScaleMaxAuto();
  }

  /**
   * Sets a value indicating whether the x1 axis maximum value 
   * is calculated automatically.
   * @param autoScaled If true, the maximum value is automatically calculated.
   * @see #isAxisMaxAutoScaled
   */
  public void setAxisMaxAutoScaled(boolean autoScaled)
  {
    ((PerspectiveBase)m_pfj).setX1ScaleMaxAuto(autoScaled);
  }

  /**
   * Returns a value indicating whether the minimum value of the x1 axis 
   * is automatically calculated.
   *  @return true if it will automatically be calculated.
   *  @see #setAxisMinAutoScaled
   */
  public boolean isAxisMinAutoScaled()
  {
    return ((PerspectiveBase)m_pfj).getX1ScaleMinAuto();
  }

  /**
   * Sets a value indicating whether the x1 axis minimum value 
   * is calculated automatically.
   * @param autoScaled If true, the minimum value is automatically calculated.
   *  @see #isAxisMinAutoScaled
   */
  public void setAxisMinAutoScaled(boolean autoScaled)
  {
    ((PerspectiveBase)m_pfj).setX1ScaleMinAuto(autoScaled);
  }

  /**
   * Returns the automatically calculated maximum value of the x1 axis.
   * If <code>isAxisMaxAutoScaled</code> is false, the returned value
   * is identical to <code>getAxisMaxValue</code>.
   * @return the automatically calculated maximum value of the x1 axis.
   * @see #getAxisMaxValue
   * @see #isAxisMaxAutoScaled
   */
  public double getAxisMaxAutoValue()
  {
    // The automatic maximum is known only after placement, so placement is calculated on demand.
    if(!m_pfj.isCalculated())
      m_graph.calculatePlacement();
    return ((Perspective)m_pfj).getX1ScaleMaxAutoValue();
  }

  /**
   * Returns the maximum value of the x1 axis.
   * @return the maximum value of the x1 axis.
   * @see #isAxisMaxAutoScaled
   */
  public double getAxisMaxValue()
  {
    return ((PerspectiveBase)m_pfj).getX1ScaleMax();
  }

  /**
   * Sets the maximum value of the x1 axis.
   * @param maxValue The maximum x1 axis value.
   * @see #isAxisMaxAutoScaled
   */
  public void setAxisMaxValue(double maxValue)
  {
    ((PerspectiveBase)m_pfj).setX1ScaleMax(maxValue);
  }

  /**
   * Returns the automatically calculated minimum value of the x1 axis.
   * If <code>isAxisMinAutoScaled</code> is false, the returned value
   * is identical to <code>getAxisMinValue</code>.
   * @return the automatically calculated minimum value of the x1 axis.
   * @see #getAxisMinValue
   * @see #isAxisMinAutoScaled
   */
  public double getAxisMinAutoValue()
  {
    // The automatic minimum is known only after placement, so placement is calculated on demand.
    if(!m_pfj.isCalculated())
      m_graph.calculatePlacement();
    return ((Perspective)m_pfj).getX1ScaleMinAutoValue();
  }
  /**
   * Returns the minimum value of the x1 axis.
   * @return the minimum value of the x1 axis.
   * @see #isAxisMinAutoScaled
   */
  public double getAxisMinValue()
  {
    return ((PerspectiveBase)m_pfj).getX1ScaleMin();
  }

  /**
   * Sets the minimum value of the x1 axis.
   * @param minValue The minimum x1 axis value.
   * @see #isAxisMinAutoScaled
   */
  public void setAxisMinValue(double minValue)
  {
    ((PerspectiveBase)m_pfj).setX1ScaleMin(minValue);
  }

  /**
   * The line, label and major grid displays always follow this single flag, so they cannot be set
   * separately through this method.
   */
  public void setVisible(boolean visible)
  {
    // Set visibility of the element and its labels
    super.setVisible(visible);
    
    ((PerspectiveBase)m_pfj).setX1AxisLineDisplay(visible);
    ((PerspectiveBase)m_pfj).setX1LabelDisplay(visible);
    ((PerspectiveBase)m_pfj).setX1MajorGridDisplay(visible); 
  }

  /**
   * Returns a value indicating whether the major tick step is automatically calculated.
   * @return true if the major tick step will be automatically calculated.
   * @see #setMajorTickStepAutomatic
   */
  public boolean isMajorTickStepAutomatic()
  {
    return ((PerspectiveBase)m_pfj).getX1MajorGridStepAuto();
  }

  /**
   * Sets a value indicating whether the major tick step is to be automatically calculated.
   * @param automatic If true, the major tick step is automatically calculated.
   * @see #isMajorTickStepAutomatic
   */
  public void setMajorTickStepAutomatic(boolean automatic)
  {
    ((PerspectiveBase)m_pfj).setX1MajorGridStepAuto(automatic);
  }

  /**
   * Called from BaseGraph class to set the graph component properties
   * from xml document.  
   * @param oNode XMLObjectNode
   */
  protected void setXML(ObjectNode oNode, String oracleRoot, int nodeIndex)
  {
    ObjectNode elem;
    PropertyNode prop;
    
    elem = oNode.getPropertyValueAsObjectNode("ViewFormat", true);
    if(elem != null)
      ((BaseViewFormat)getViewFormat()).setXML(elem, oracleRoot, nodeIndex);

    prop = ((BaseObjectNode)oNode).getProperty("lineWidth");
    if(prop != null)
      setLineWidth(prop.getValueAsInteger());

    prop = ((BaseObjectNode)oNode).getProperty("lineColor");
    if(prop != null)
      setLineColor(new Color(BaseGraphComponent.hexStringToInt(prop.getValueAsString())));
    
    // Each auto-scaled flag is applied before its explicit value, and majorTickStepAutomatic
    // before majorTickStep, so a document that sets both leaves the same flag and value as the one
    // that was written.
    prop = ((BaseObjectNode)oNode).getProperty("axisMinAutoScaled");
    if(prop != null)
      setAxisMinAutoScaled(prop.getValueAsBoolean());

    prop = ((BaseObjectNode)oNode).getProperty("axisMinValue");
    if(prop != null)
      setAxisMinValue(prop.getValueAsDouble());

    prop = ((BaseObjectNode)oNode).getProperty("axisMaxAutoScaled");
    if(prop != null)
      setAxisMaxAutoScaled(prop.getValueAsBoolean());

    prop = ((BaseObjectNode)oNode).getProperty("axisMaxValue");
    if(prop != null)
      setAxisMaxValue(prop.getValueAsDouble());

    prop = ((BaseObjectNode)oNode).getProperty("axisMaxLabelVisible");
    if(prop != null)
      setAxisMaxLabelVisible(prop.getValueAsBoolean());

    prop = ((BaseObjectNode)oNode).getProperty("axisMinLabelVisible");
    if(prop != null)
      setAxisMinLabelVisible(prop.getValueAsBoolean());

    prop = ((BaseObjectNode)oNode).getProperty("majorTickStepAutomatic");
    if(prop != null)
      setMajorTickStepAutomatic(prop.getValueAsBoolean());

    prop = ((BaseObjectNode)oNode).getProperty("majorTickStep");
    // Values read from the document pass through setMajorTickStep, so a negative step in the
    // document is logged and skipped.
    if(prop != null)
      setMajorTickStep(prop.getValueAsDouble());

    prop = ((BaseObjectNode)oNode).getProperty("scaledLogarithmic");
    if(prop != null)
      setScaledLogarithmic(prop.getValueAsBoolean());

    prop = ((BaseObjectNode)oNode).getProperty("logarithmicBase");
    if(prop != null)
      setLogarithmicBase(prop.getValueAsDouble());

    prop = ((BaseObjectNode)oNode).getProperty("axisAutoScaledFromZero");
    if(prop != null)
      setAxisAutoScaledFromZero(prop.getValueAsBoolean());

    prop = ((BaseObjectNode)oNode).getProperty("ascending");
    if(prop != null)
      setAscending(prop.getValueAsBoolean());

    prop = ((BaseObjectNode)oNode).getProperty("axisLocation");
    if(prop != null)
      setAxisLocation(convertAxisLocationToInt(prop.getValueAsString()));

    // Visibility is applied last. setVisible also switches the axis line, labels and major grid
    // display together, so any earlier per-part display state is overridden by it.
    prop = ((BaseObjectNode)oNode).getProperty("visible");
    if(prop != null)
      setVisible(prop.getValueAsBoolean());
  }

  /**
   * Returns the graph component as an object node object, used for writing 
   * out the graph as xml document.  
   */
  protected ObjectNode getXML(boolean all)
  {
    ObjectNode x1Node = new ObjectNode("X1Axis");
    ObjectNode vfNode;
    boolean set = false;
    
    if(all || lineWidth != getLineWidth())
    {
      ((BaseObjectNode)x1Node).addProperty("lineWidth",getLineWidth());
      set = true;
    }
    // lineColor comes from the defaults and must be non-null here, or this comparison fails.
    if(all || !lineColor.equals(getLineColor()))
    {
      ((BaseObjectNode)x1Node).addProperty("lineColor", BaseGraphComponent.toHexString(getLineColor().getRGB()));
      set = true;
    }
    if(all || axisMinAutoScaled != isAxisMinAutoScaled())
    {
      ((BaseObjectNode)x1Node).addProperty("axisMinAutoScaled", isAxisMinAutoScaled());
      set = true;
    }
    // No default is kept for the minimum value. It is therefore written whenever the minimum is
    // not auto-scaled, even if it did not change.
    if(all || !isAxisMinAutoScaled())
    {
      ((BaseObjectNode)x1Node).addProperty("axisMinValue", getAxisMinValue());
      set = true;
    }  
    if(all || axisMaxAutoScaled != isAxisMaxAutoScaled())
    {
      ((BaseObjectNode)x1Node).addProperty("axisMaxAutoScaled", isAxisMaxAutoScaled());
      set = true;
    }  
    // No default is kept for the maximum value. It is therefore written whenever the maximum is
    // not auto-scaled, even if it did not change.
    if(all || !isAxisMaxAutoScaled())
    {
      ((BaseObjectNode)x1Node).addProperty("axisMaxValue", getAxisMaxValue());
      set = true;
    }  
    if(all || axisMaxLabelVisible != isAxisMaxLabelVisible())
    {
      ((BaseObjectNode)x1Node).addProperty("axisMaxLabelVisible", isAxisMaxLabelVisible());
      set = true;
    }
    if(all || axisMinLabelVisible != isAxisMinLabelVisible())
    {
      ((BaseObjectNode)x1Node).addProperty("axisMinLabelVisible", isAxisMinLabelVisible());
      set = true;
    }  
    if(all || majorTickStepAutomatic != isMajorTickStepAutomatic())
    {
      ((BaseObjectNode)x1Node).addProperty("majorTickStepAutomatic", isMajorTickStepAutomatic());
      set = true;
    }
    // The step is written whenever it is not automatic. This read may trigger the placement
    // calculation in getMajorTickStep.
    if(all || !isMajorTickStepAutomatic())
    {
      ((BaseObjectNode)x1Node).addProperty("majorTickStep", getMajorTickStep());
      set = true;
    }  
    if(all || scaledLogarithmic != isScaledLogarithmic())
    {
      ((BaseObjectNode)x1Node).addProperty("scaledLogarithmic", isScaledLogarithmic());
      set = true;
    }  
    if(all || logarithmicBase != getLogarithmicBase())
    {
      ((BaseObjectNode)x1Node).addProperty("logarithmicBase", getLogarithmicBase());
      set = true;
    }  
    if(all || axisAutoScaledFromZero != isAxisAutoScaledFromZero())
    {
      ((BaseObjectNode)x1Node).addProperty("axisAutoScaledFromZero", isAxisAutoScaledFromZero());
      set = true;
    }  
    if(all || acsending != isAscending())
    {
      ((BaseObjectNode)x1Node).addProperty("ascending", isAscending());
      set = true;
    }  
    // The location is stored as text and converted back by convertAxisLocationToInt in setXML, so
    // the two conversions must stay matching.
    if(all || axisLocation != getAxisLocation())
    {
      ((BaseObjectNode)x1Node).addProperty("axisLocation", convertAxisLocationToString(getAxisLocation()));
      set = true;
    }  
    if(all || visible != isVisible())
    {
      ((BaseObjectNode)x1Node).addProperty("visible", isVisible());
      set = true;
    }  

    // A non-null view format node counts as a change, so the axis element is written even when
    // every axis property is at its default.
    vfNode = ((BaseViewFormat)getViewFormat()).getXML(all);
    if(vfNode != null)
    {
      x1Node.addProperty(vfNode);
      set = true;
    }
    
    // Returns null when nothing differs from the defaults, so the caller can leave out the X1Axis
    // element.
    if(set)
      return x1Node;
    else
      return null;
  }
}
