// Stand-in for the outside chart drawing engine class tdg.NumberFormatCallBack: turns the numbers
// the chart draws into text. Before each call the chart records what the number is (label type,
// axis and scale, series and group), which a subclass reads back in toString(double).
package tdg;

public class NumberFormatCallBack
{
    public NumberFormatCallBack()
    {
    }

    /**
     * Text of a number drawn by the chart; plain digits, at most two decimals.
     */
    public String toString(double dVal)
    {
        if (dVal == Math.rint(dVal) && Math.abs(dVal) < 1e15)
            return Long.toString((long)dVal);
        return Double.toString(Math.round(dVal * 100.0) / 100.0);
    }

    /**
     * 0 axis label, 1 pie slice label, 2 ring total, 3 marker text, 4 tooltip.
     */
    public int getLabelType()
    {
        return m_labelType;
    }

    public boolean isX1AxisLabel()
    {
        return m_axis == X1;
    }

    public boolean isY1AxisLabel()
    {
        return m_axis == Y1;
    }

    public boolean isY2AxisLabel()
    {
        return m_axis == Y2;
    }

    public double getAxisMin()
    {
        return m_axisMin;
    }

    public double getAxisMax()
    {
        return m_axisMax;
    }

    public double getAxisStep()
    {
        return m_axisStep;
    }

    public int getSeries()
    {
        return m_series;
    }

    public int getGroup()
    {
        return m_group;
    }

    /**
     * Records what the next number is, then formats it.
     */
    String format(double dVal, int labelType, int axis, double min, double max, double step,
                  int series, int group)
    {
        m_labelType = labelType;
        m_axis = axis;
        m_axisMin = min;
        m_axisMax = max;
        m_axisStep = step;
        m_series = series;
        m_group = group;
        return toString(dVal);
    }

    static final int NO_AXIS = 0;
    static final int X1 = 1;
    static final int Y1 = 2;
    static final int Y2 = 3;

    private int m_labelType;
    private int m_axis;
    private double m_axisMin;
    private double m_axisMax;
    private double m_axisStep;
    private int m_series = -1;
    private int m_group = -1;
}
