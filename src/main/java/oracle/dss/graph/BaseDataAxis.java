package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.managers.Formattable;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewFormatCallback;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.SeriesOutOfRangeException;

import tdg.Perspective;
import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

/**
 * Base class for data axis objects.
 */
public abstract class BaseDataAxis extends BaseGraphComponent
  implements UIDataAxis, Visible, Formattable, ViewFormatCallback
{
  /**
   * Sets the identifiers for another <code>DataAxis</code>
   */
  protected IdentObj m_identObj2;

  /**
   * Sets the identifier for the axis label
   */
  protected IdentObj m_labelIdentObj;

  /**
   * The axis label <code>ViewFormat</code>
   */
  protected ViewFormat m_viewFormat;

  /**
   * The data axis identifier
   */
  protected int m_id = 0;

  /**
   * Constructor
   * @param graph <code>Graph</code> with which the axis is associated
   */
  public BaseDataAxis(Graph graph)
  {
    super(graph);

    // The format uses this axis as its callback, so any label format change reaches formatChanged
    // and triggers a perspective recalc.
    m_viewFormat = new ViewFormat();
    m_viewFormat.setViewFormatCallback(this);

    m_viewFormat.setView(super.m_graph);
  }

  /**
   * Returns the boolean value indicating the selected <code>DataAxis</code>
   * @param x x-coordinate
   * @param y y-coordinate
   * @return <code>true</code> if the <code>DataAxis</code> is selected,
   * otherwise <code>false</code>.
   */
  public boolean selectObject(int x, int y)
  {
    ((Perspective)super.m_pfj).setSelection(((PerspectiveBase)super.m_pfj).getGlobal());
    ((Perspective)super.m_pfj).setNoSelection();
    ((Perspective)super.m_pfj).setSelection(m_identObj2);

    // The global object is selected and then cleared first, so this check sees only the selection
    // of m_identObj2; x and y are ignored.
    if (m_identObj2.equals(((Perspective)super.m_pfj).getSelectionID()))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Restores all <code>DataAxis</code> property values to their defaults.
   */
  public void resetToDefault()
  {
    // recreate the axes label format object; set a default format for the axis labels
    m_viewFormat = new ViewFormat();
    // A fresh format needs the callback and view set again, as in the constructor. Without this,
    // later label format edits would not trigger a recalc.
    m_viewFormat.setViewFormatCallback(this);

    m_viewFormat.setView(super.m_graph);
  }
  
  /**
   * Sets whether the axis is ascending.
   * @param enabled <code>true</code> for an ascending axis,
   * <code>false</code> for a descending one.
   */
  public void setAscending(boolean enabled)
  {
    ((PerspectiveBase) super.m_pfj).setAxisDescending(super.m_identObj, !enabled);
  }

  /**
   * @return <code>true</code> if the axis is ascending,
   * otherwise <code>false</code>.
   */
  public boolean isAscending()
  {
    // The perspective stores a descending flag, so ascending is its negation in both the getter
    // and the setter.
    return !((PerspectiveBase) super.m_pfj).getAxisDescending(super.m_identObj);
  }

  /**
   * Returns a boolean value regarding the auto-scaling of the axis.
   * @return <code>true</code> if value is set to auto-scale, otherwise
   * <code>false</code>.
   */
  public abstract boolean isAxisAutoScaledFromZero();

  /**
   *  Autoscales the axis (based on the <code>boolean</code> setting)
   *  to either start or not start at zero.
   * @param val <code>true</code> if the axis is scaled from zero,
   * otherwise <code>false</code>.
   */
  public abstract void setAxisAutoScaledFromZero(boolean val);
    
  /**
   * Scale, location, tick and log settings address m_identObj. Line color, width and visibility
   * address m_identObj2. Min and max label exclusion addresses m_labelIdentObj.
   */
  public abstract boolean isAxisMaxAutoScaled();

  public abstract void setAxisMaxAutoScaled(boolean value);

  public abstract boolean isAxisMinAutoScaled();

  public abstract void setAxisMinAutoScaled(boolean value);

  public abstract double getAxisMaxAutoValue();

  public abstract double getAxisMaxValue();

  public abstract void setAxisMaxValue(double max);

  public abstract double getAxisMinAutoValue();

  public abstract double getAxisMinValue();

  public abstract void setAxisMinValue(double min);

  /**
   * Returns the axis location<br>
   * @return 0 = <code>AL_LEFT</code><br>
   * 1 = <code>AL_RIGHT</code><br>
   * 2 = <code>AL_BOTH</code>
   */
  public int getAxisLocation()
  {
    return ((PerspectiveBase) super.m_pfj).getAxisSide(super.m_identObj);
  }

  /**
   * @param location - 0 = <code>AL_LEFT</code><br>
   * 1 = <code>AL_RIGHT</code><br>
   * 2 = <code>AL_BOTH</code>
   */
  public void setAxisLocation(int location)
  {
    // Only 0, 1 and 2 are accepted; anything else is logged and leaves the side unchanged. A valid
    // change also re-aligns the axis title vertically.
    if ((location < 0) || (location > 2))
    {
      ((Dataview)super.m_graph).getErrorHandler().log(
        "invalid value for AxisLocation", this.getClass().getName(), "setAxisLocation( int location )"); //$NON-NLS-1$
    }
    else
    {
      ((PerspectiveBase) super.m_pfj).setAxisSide(super.m_identObj, location);
      super.m_graph.autoSetAxisTitleVerticalAlignment (super.m_identObj.getObjectID());
    }
  }

  /**
   * Returns <code>boolean</code> indicating if the axis minimum
   * value label is visible.
   */
  public boolean isAxisMinLabelVisible()
  {
    // The perspective stores an exclude flag, so visibility is its negation here and in the max
    // label accessors.
    return !((PerspectiveBase)super.m_pfj).getExcludeMinLabel(m_labelIdentObj);
  }
  
  /**
   * Sets visibility of axis minimum value label.
   * @param value is a boolean value.
   */
  public void setAxisMinLabelVisible(boolean value)
  {
    ((PerspectiveBase)super.m_pfj).setExcludeMinLabel(m_labelIdentObj,!value);
  }

 /**
   * Return <code>boolean</code> indicating if the axis maximum
   * value label is visible.
   */
  public boolean isAxisMaxLabelVisible()
  {
    return !((PerspectiveBase)super.m_pfj).getExcludeMaxLabel(m_labelIdentObj);
  }

  /**
   * Sets visibility of <code>DataAxis</code> maximum value label.
   * @param value is a boolean value.
   */
  public void setAxisMaxLabelVisible(boolean value)
  {
    ((PerspectiveBase)super.m_pfj).setExcludeMaxLabel(m_labelIdentObj,!value);
  }

  public Color getLineColor()
  {
    return ((Perspective)super.m_pfj).getBorderColor(m_identObj2);
  }

  public void setLineColor(Color color)
  {
    // A null color is logged and the line color is left unchanged.
    if (color == null)
    {
      ((Dataview)super.m_graph).getErrorHandler().log(
        "invalid Color value", this.getClass().toString(), "setLineColor( Color newColor)"); //$NON-NLS-1$
      return;
    }

    ((Perspective)super.m_pfj).setBorderColor(m_identObj2, color);
  }

  /**
   * Gets the value specifying the axis line width.
   */
  public int getLineWidth()
  {
    return ((Perspective)super.m_pfj).getLineWidth(m_identObj2);
  }
  
  /**
   * Sets the value specifying the axis line width.
   * @param value must not be negative.
   */
  public void setLineWidth(int value)
  {
    // Negative widths are logged and ignored; zero passes the check.
    if (value < 0)
    {
      ((Dataview)super.m_graph).getErrorHandler().log(
        "invalid line width", this.getClass().getName(), "setLineWidth (int width)"); //$NON-NLS-1$
    }
    else
    {
      ((Perspective)super.m_pfj).setLineWidth(m_identObj2,value);  
    }
  }

  /**
   * Gets the size of major ticks step
   * @return value
   */
  public double getMajorTickStep()
  {
    return ((PerspectiveBase) super.m_pfj).getGridStep(super.m_identObj);
  }

  /**
   * Sets the size of major ticks step
   * @param value must not be negative.
   */
  public void setMajorTickStep(double value)
  {
    // Negative steps are logged and ignored; zero passes the check.
    if (value < 0)
    {
      ((Dataview)super.m_graph).getErrorHandler().log(
        "invalid major tick step", this.getClass().getName(), "setMajorTickStep (double value)"); //$NON-NLS-1$
    }
    else
    {
      ((PerspectiveBase) super.m_pfj).setGridStep(super.m_identObj, value);
    }
  }

  /**
   * Indicates automatic setting for the major ticks step.
   */
  public boolean isMajorTickStepAutomatic()
  {
    return ((PerspectiveBase) super.m_pfj).getGridStepAuto(super.m_identObj);
  }

  /**
   * Sets or clears automatic setting for the major tick step.
   */
  public void setMajorTickStepAutomatic(boolean value)
  {
    ((PerspectiveBase) super.m_pfj).setGridStepAuto(super.m_identObj, value);
  }

  /**
   * Gets the visual format object
   * @return the <code>ViewFormat</code> object.
   */
  public ViewFormat getViewFormat()
  {
    return m_viewFormat;
  }

  /**
   * Sets a new visual format object
   * @param viewFormat <code>ViewFormat</code>
   */
  public void setViewFormat(ViewFormat viewFormat)
  {
    if (viewFormat == null)
    {
      ((Dataview)super.m_graph).getErrorHandler().log(
        "invalid ViewFormat", this.getClass().getName(), m_method_setViewFormat);
      return;
    }

    // The stored format is the clone, not the argument, and the callback and view are set on the
    // clone. A recalc follows because the label format changed.
    m_viewFormat = (ViewFormat) viewFormat.clone();
    m_viewFormat.setViewFormatCallback(this);
    m_viewFormat.setView(super.m_graph);

    ((Perspective)super.m_pfj).needRecalc();
  }

  /**
   * ViewFormat change callback method, for implementing the ViewFormatCallback
   * interface.
   * @param type int indicating the type of change.
   * @param name name of the variable.
   * @param newValue an object with the new value of the variable.
   * @param oldValue an object with the old value of the variable.
   */
  public void formatChanged(int type, String name, Object newValue, Object oldValue)
  {
    // If the axis label format has changed, recalculate.
    ((Perspective)super.m_pfj).needRecalc();
  }

  /**
   * Returns the current logarithmic base value.
   * @return base is the value used for logarithmic scaling of the axis.
   */
  public double getLogarithmicBase()
  {
    return ((PerspectiveBase) super.m_pfj).getLogScaleBase(super.m_identObj);
  }

  /**
   * Sets the base for the logarithmic scaling.
   * 
   * <p>If the value is less than or equal to zero, an error
   * is logged and the base is left unchanged. Zero cannot be log
   * scaled at any base.</p>
   * @param value the base to use for log scaling.
   */
  public void setLogarithmicBase(double value)
  {
    // Zero and negative bases are logged and leave the current base unchanged.
    if (value <= 0)
    {
      ((Dataview)super.m_graph).getErrorHandler().log(
        "invalid logarithmicBase", this.getClass().getName(), "setLogarithmicBase (double value)"); //$NON-NLS-1$
    }
    else
    {
      ((PerspectiveBase) super.m_pfj).setLogScaleBase(super.m_identObj, value);
    }
  }

  public boolean isScaledLogarithmic()
  {
    return ((PerspectiveBase) super.m_pfj).getLogScale(super.m_identObj);
  }

  public void setScaledLogarithmic(boolean value)
  {
    ((PerspectiveBase) super.m_pfj).setLogScale(super.m_identObj, value);
  }
  
  public boolean isVisible()
  {
    return ((PerspectiveBase) super.m_pfj).getDisplay(m_identObj2);
  }

  public void setVisible(boolean value)
  {
    ((PerspectiveBase) super.m_pfj).setDisplay(m_identObj2, value);
  }

  /**
   * Searches for the end points of this axis.
   * @return <code>DataEndPoints</code>. Returns the min and max values
   * of the axis.
   */

  public DataEndPoints getDataEndPoints()
  {
    // Uses m_id, which is 0 unless a subclass sets it.
    return getDataEndPoints(super.m_graph, m_id);
  }

  /**
   * Finds the end points for an axis.
   * @param graph <code>UIGraph</code> with which the axis is associated
   * @param id axis ID
   * @return the minimum and maximum end values for the axis
   */
  public static DataEndPoints getDataEndPoints
    (UIGraph graph, int id)
  {
    // Every early exit returns this null, so callers must handle a missing result.
    DataEndPoints ret = null;
    int selected;
    double currentValue = 0.0d;
    double xMax = 0.0d;
    double xmin = 0.0d;
    boolean bFirst = true;
    Object theData;
    int maxColCount = 0, maxRowCount = 0;
    int graphType;
    int beginNdx = 0, skip = 1, endNdx;
    int dummyCount;

  /*
    if we are looking for x or z then we have to make sure that
    there is at least one valid x-col.s.t. x-col < data_col
    if we are looking for y
      for each data row
         if row is to be related to y1
       then for each x-col
        if x-col < data_col
        then check the value
   */

    try
    {
      // When data rows are not series, the roles swap: maxColCount counts values per series and
      // maxRowCount counts series.
      if (graph.isDataRowShownAsASeries())
      {
        maxColCount = graph.getColumnCount();
        maxRowCount = graph.getRowCount();
      }
      else
      {
        maxColCount = graph.getRowCount();
        maxRowCount = graph.getColumnCount();
      }
    } catch (EdgeOutOfRangeException EORE )
    {
      return ret;
    }

    dummyCount = 0;
    graphType = graph.getGraphType();

    // start column, column step and skipped columns depend on the graph type
    switch (graphType)
    {
      // beginNdx is the first value column read and skip is the stride. Example: types 63, 64, 89
      // and 91 read columns 1, 4, 7 for id 46 or 51, and 0, 3, 6 for other ids.
      case 61:
      case 62:
      case 65:
      case 66:
        if ((id == 46) || (id == 51))
        {
          beginNdx = 1;
        }
        skip = 2;
        break;

      case 63:
      case 64:
      case 89:
      case 91:
        if ((id == 46) || (id == 51))
        {
          beginNdx = 1;
        }
        skip = 3;
        break;

      case 71:
      case 83:
        if (id == 51)
        {
          skip = 5;
          beginNdx = 4;
        }
        // Here id 46 keeps stride 1 but dummyCount 5 skips one column in every five, so it reads
        // 0–3, 5–8, 10–13. Id 51 (begin 4, stride 5) reads exactly the skipped 4, 9, 14.
        if (id == 46)
        {
          dummyCount = 5;
        }
        break;

      case 82:
      case 84:
        if (id == 51)
        {
          skip = 3;
          beginNdx = 2;
        }
        // Same split with 3: id 46 skips columns 2, 5, 8, which id 51 reads.
        if (id == 46)
        {
          dummyCount = 3;
        }
        break;

      case 88:
        if (id == 51)
        {
          skip = 4;
          beginNdx = 3;
        }
        // Same split with 4: id 46 skips columns 3, 7, 11, which id 51 reads.
        if (id == 46)
        {
          dummyCount = 4;
        }
        break;

      case 90:
      case 92:
        if ((id == 46) || (id == 51))
        {
          beginNdx = 1;
        }
        skip = 4;
        break;
    }
    // Types not listed read every column from 0 with stride 1. selected is set here only for the
    // range check below; the loop resets it.
    selected = beginNdx;
    endNdx = maxColCount - 1;

    // A stride wider than the number of values, or no column to read, yields null.
    if ((skip > maxColCount) || (endNdx < selected))
    {
      return ret;
    }
    boolean isDuelAxisGraph = isDual(graphType);

    for (int row = 0; row < maxRowCount; row++)
    {
      try
      {
        // For dual-axis types, id 41 takes every row, id 46 only rows not assigned to Y2, and id
        // 51 only rows assigned to Y2. Any other id reads no row. Series settings are looked up by
        // row modulo the series object count.
        if ((!graph.getUISeries().isAssignedToY2(row % graph.getSeriesObjectCount())) && (id == 46) && isDuelAxisGraph
          || (graph.getUISeries().isAssignedToY2(row % graph.getSeriesObjectCount())) && (id == 51) && isDuelAxisGraph
          || (!isDuelAxisGraph) || (isDuelAxisGraph && (id == 41)))
        {
          int count = 0;

          for (selected = beginNdx; selected < maxColCount; selected += skip)
          {
            if ((dummyCount > 0) && (++count == dummyCount))
            {
              selected += 1;
              count = 1;
            }

            // The extra step after a dummy skip can move past the last column.
            if (selected > (maxColCount - 1))
            {
              break;
            }

            if (graph.isDataRowShownAsASeries())
            {
              theData = ((DataFilterImpl) graph.getDataFilter()).getValue(row, selected);
            }
            else
            {
              theData = ((DataFilterImpl) graph.getDataFilter()).getValue(selected, row);
            }

            // A single null cell makes the whole result null, even after values were already
            // found.
            if (theData == null)
            {
              return ret;
            }
            if (theData instanceof Number)
            {
              if (theData instanceof Double)
              {
                currentValue = ((Double) theData).doubleValue();
              }
              else if (theData instanceof Integer)
              {
                currentValue = ((Integer) theData).doubleValue();
              }
              else if (theData instanceof Long)
              {
                currentValue = ((Long) theData).doubleValue();
              }
              else if (theData instanceof Float)
              {
                currentValue = ((Float) theData).doubleValue();
              }
              else if (theData instanceof Short)
              {
                currentValue = ((Short) theData).doubleValue();
              }

              // The first numeric value seeds both bounds, so a value cannot need to update both
              // afterwards.
              if (bFirst)
              {
                xMax = xmin = currentValue;
                bFirst = false;
              }

              if (currentValue > xMax)
              {
                xMax = currentValue;
              }
              else if (currentValue < xmin)
              {
                xmin = currentValue;
              }
            }
          }
        }
      } catch (SeriesOutOfRangeException SOBE )
      {
        return ret;
      }
    }

    // With no numeric cell read, including zero rows, both ends are 0.0. The maximum is passed
    // first.
    ret = new DataEndPoints(xMax, xmin);
    return ret;
  }

  /**
   * Returns the name of the axes location.<br>
   * @param value a number.
   * <br>
   * values: <br>
   * 0 - "AL_LEFT" <br>
   * 1 - "AL_RIGHT" <br>
   * 2 - "AL_BOTH" <br>
   * any other value - ""
   * @return String
   */
  protected String convertAxisLocationToString(int value)
  {
    // Values outside 0–2 give an empty string.
    String axisLocation = ""; //$NON-NLS-1$
    switch (value)
    {
      case 0:
      {
        axisLocation = "AL_LEFT";
        break;
      }
      case 1:
      {
        axisLocation = "AL_RIGHT";
        break;
      }
      case 2:
      {
        axisLocation = "AL_BOTH";
        break;
      }
    }
    return axisLocation;
  }

  /**
   * Returns the location/side of the axes.<br>
   * Use this method to exactly determine the side/location for a value.
   * @param name a String.
   * values:  <br>
   * "AL_LEFT" <br>
   * "AL_RIGHT" <br>
   * "AL_BOTH" <br>
   * <i>default:</i> "AL_LEFT"
   * @return int 
   */
  protected int convertAxisLocationToInt(String name)
  {
    // Any unrecognized name maps to 0, the same as "AL_LEFT". The name must not be null, since
    // equals is called on it.
    int axisLocation = 0;
    if (name.equals("AL_RIGHT"))
    {
      axisLocation = 1;
    }
    else if (name.equals("AL_BOTH"))
    {
      axisLocation = 2;
    }
    return axisLocation;
  }

  //checks to see if this graph it must have 2 y axis
  private static boolean isDual(int type)
  {
    // For the graph types listed here, getDataEndPoints splits rows by their Y2 assignment.
    switch (type)
    {
      case 19:
      case 20:
      case 21:
      case 22:
      case 26:
      case 27:
      case 28:
      case 29:
      case 33:
      case 34:
      case 38:
      case 39:
      case 43:
      case 44:
      case 45:
      case 46:
      case 50:
      case 51:
      case 52:
      case 53:
      case 62:
      case 64:
      case 66:
      case 69:
      case 74:
      case 75:
      case 77:
      case 78:
      case 80:
      case 81:
      case 91:
      case 92:
        return true;
    }
    return false;
  }



  protected static final String a_axisMaxLabelVisible = "axisMaxLabelVisible"; //$NON-NLS-1$
  protected static final String a_axisMinLabelVisible = "axisMinLabelVisible"; //$NON-NLS-1$
  protected static final String a_ascending = "ascending"; //$NON-NLS-1$
  protected static final String a_axisLocation = "axisLocation"; //$NON-NLS-1$
  private  static final String m_method_setViewFormat = "setViewFormat(ViewFormat viewFormat)"; //$NON-NLS-1$
}
