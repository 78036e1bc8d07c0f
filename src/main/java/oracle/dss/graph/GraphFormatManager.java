package oracle.dss.graph;

import java.math.BigDecimal;
import java.math.MathContext;

import java.text.NumberFormat;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.util.QDR;

/**
 * Formats the numbers the graph shows: axis tick labels, pie slice labels and data marker texts.
 * A value is formatted with the ViewFormat of the component that shows it; without one, with a
 * plain number format (axis labels get as many decimals as their step needs).
 */
public class GraphFormatManager
{
  public GraphFormatManager()
  {
  }

  /**
   * @param value      the tick value
   * @param viewFormat the format of the axis, or null
   * @param axisMax    the largest value of the axis
   * @param axisMin    the smallest value of the axis
   * @param axisStep   the step between ticks
   * @param axisId     66 X1, 67 Y1, 68 Y2
   * @param isDivLabel true for the axes of percent graphs
   * @param logScaling true for a logarithmic axis
   * @param logBase    the base of a logarithmic axis
   * @return the text of the tick label
   */
  public String formatAxisValue(double value, ViewFormat viewFormat, double axisMax, double axisMin,
                                double axisStep, int axisId, boolean isDivLabel, boolean logScaling,
                                double logBase)
  {
    // A view format takes over entirely: the step, axis range, axis id and log settings then have
    // no effect on the text.
    if (viewFormat != null)
      return viewFormat.DoubleToString(Double.valueOf(value));
    NumberFormat nf = NumberFormat.getNumberInstance();
    int decimals = 0;
    double step = Math.abs(axisStep);
    // Log axes, zero steps and NaN steps get no decimals. Otherwise the step's own decimals are
    // used. Rounding to 10 significant digits removes binary noise: 0.1 gives 1 decimal and 0.25
    // gives 2. A step of 50 strips to 5E+1, whose scale is -1, so it is raised to 0.
    if (!logScaling && step > 0)
      decimals = Math.max(0, new BigDecimal(step).round(new MathContext(10)).stripTrailingZeros().scale());
    // The minimum equals the maximum, so every label on the axis has the same decimals, as in
    // 0.50, 0.75, 1.00.
    nf.setMinimumFractionDigits(decimals);
    nf.setMaximumFractionDigits(decimals);
    return nf.format(value);
  }

  /**
   * @param value      the value (a percentage when percent is true)
   * @param viewFormat the format of the slice labels, or null
   * @param percent    true when the value is a percentage of the pie
   * @param qdr        the data item of the slice, or null
   * @param tooltip    true for a tooltip text
   * @return the text of the slice label
   */
  public String formatPieValue(double value, ViewFormat viewFormat, boolean percent, QDR qdr, boolean tooltip)
  {
    // The slice data item and the tooltip flag do not change the text. Slice labels are formatted
    // just like data values.
    return _format(value, viewFormat, percent);
  }

  /**
   * @param value      the value (a percentage when percent is true)
   * @param viewFormat the format of the marker text, or null
   * @param valueType  the kind of value of the data point (X, Y, size ...)
   * @param column     the data access column of the value
   * @param row        the data access row of the value
   * @param percent    true for the values of percent graphs
   * @param qdr        the data item, or null
   * @param tooltip    true for a tooltip text
   * @return the text of the data marker
   */
  public String formatDataValue(double value, ViewFormat viewFormat, int valueType, int column, int row,
                                boolean percent, QDR qdr, boolean tooltip)
  {
    return _format(value, viewFormat, percent);
  }

  private String _format(double value, ViewFormat viewFormat, boolean percent)
  {
    if (viewFormat != null)
      return viewFormat.DoubleToString(Double.valueOf(value));
    NumberFormat nf = NumberFormat.getNumberInstance();
    // Only a maximum is set, so a percentage of 12.5 shows as "12.5" and 12 shows as "12". Other
    // values get up to 2 decimals.
    nf.setMaximumFractionDigits(percent ? 1 : 2);
    return nf.format(value);
  }
}
