// Stand-in for the outside chart drawing engine class tdg.PerspectiveBase: the chart as a Swing
// component. It keeps the properties it is given, per chart and per chart object (IdentObj),
// returns them or a default, hands out stable object ids, holds the data grid and tells its
// listeners about chart events. The drawing itself is in tdg.Perspective.
package tdg;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;

import tdg.data.in.TDGDataGrid;
import tdg.draw.IdentObj;
import tdg.event.TDGError;
import tdg.event.TDGErrorListener;
import tdg.event.TDGEvent;
import tdg.event.TDGListener;

/**
 * Holds the chart's settings in two hashtables: one for chart-wide values by name, with static
 * defaults, and one with a table of values for each IdentObj. Per-object lookups fall back from
 * the exact object to its series, then to its object kind alone, and finally to a default worked
 * out from the kind and key. Storing a value goes through setChartValue or setIdValue, which call
 * needRecalc. needRecalc sets the chart state back to 0 and repaints unless manual redraw is on.
 * Listener and error events are sent at once to every listener in a snapshot of its Vector, in the
 * order they were added.
 */
public class PerspectiveBase extends JComponent
{
    // Object kinds (IdentObj.getObjectID()). The text objects use the numbers the graph beans
    // address them with.
    protected static final int ID_GLOBAL = 0;
    protected static final int ID_BACKGROUND = 1;
    protected static final int ID_LEGEND_AREA = 2;
    protected static final int ID_FOOTNOTE = 3;
    protected static final int ID_SUBTITLE = 4;
    protected static final int ID_TITLE = 5;
    protected static final int ID_Y1_TITLE = 6;
    protected static final int ID_Y2_TITLE = 7;
    protected static final int ID_O1_TITLE = 8;
    protected static final int ID_O2_TITLE = 9;
    protected static final int ID_X1_TITLE = 10;
    protected static final int ID_FRAME = 11;
    protected static final int ID_FRAME_SIDE = 12;
    protected static final int ID_LEGEND_MARKER = 13;
    protected static final int ID_LEGEND_TEXT = 14;
    protected static final int ID_FRAME_BOTTOM = 15;
    protected static final int ID_PIE_FRAME = 16;
    protected static final int ID_RISER = 20;
    protected static final int ID_CURVE_FIT = 21;
    protected static final int ID_PARETO_RISER = 22;
    protected static final int ID_PARETO_MARKER = 23;
    protected static final int ID_STOCK_FALLING = 24;
    protected static final int ID_STOCK_RISING = 25;
    protected static final int ID_STOCK_VOLUME = 26;
    protected static final int ID_QUADRANT_LINE = 27;
    protected static final int ID_CUBE_FLOOR = 30;
    protected static final int ID_CUBE_LEFT_WALL = 31;
    protected static final int ID_CUBE_RIGHT_WALL = 32;
    protected static final int ID_CUBE_FLOOR_GRID_X = 33;
    protected static final int ID_CUBE_FLOOR_GRID_Z = 34;
    protected static final int ID_CUBE_LEFT_WALL_GRID_Y = 35;
    protected static final int ID_CUBE_LEFT_WALL_GRID_Z = 36;
    protected static final int ID_CUBE_RIGHT_WALL_GRID_X = 37;
    protected static final int ID_CUBE_RIGHT_WALL_GRID_Y = 38;
    protected static final int ID_CUBE_RISER_GRID_Y = 39;
    protected static final int ID_O1_AXIS = 40;
    protected static final int ID_O1_AXIS_LINE = 41;
    protected static final int ID_O1_MAJOR_GRID = 42;
    protected static final int ID_X1_AXIS = 43;
    protected static final int ID_X1_AXIS_LINE = 44;
    protected static final int ID_X1_MAJOR_GRID = 45;
    protected static final int ID_Y1_AXIS = 46;
    protected static final int ID_Y1_AXIS_LINE = 47;
    protected static final int ID_Y1_MAJOR_GRID = 48;
    protected static final int ID_Y1_ZERO_LINE = 49;
    protected static final int ID_Y2_AXIS = 50;
    protected static final int ID_Y2_AXIS_LINE = 51;
    protected static final int ID_Y2_MAJOR_GRID = 52;
    protected static final int ID_Y2_ZERO_LINE = 53;
    protected static final int ID_DATA_TEXT = 260;
    protected static final int ID_O1_LABEL = 270;
    protected static final int ID_O2_LABEL = 274;
    protected static final int ID_X1_LABEL = 280;
    protected static final int ID_Y1_LABEL = 284;
    protected static final int ID_Y2_LABEL = 288;
    protected static final int ID_PIE_SLICE_LABEL = 295;
    protected static final int ID_PIE_LABEL = 296;
    protected static final int ID_PIE_RING_LABEL = 297;

    /** Default series colours, repeated when there are more series. */
    protected static final Color[] SERIES_COLORS = {
        new Color(0x33, 0x66, 0xCC), new Color(0xDC, 0x39, 0x12), new Color(0xFF, 0x99, 0x00),
        new Color(0x10, 0x96, 0x18), new Color(0x99, 0x00, 0x99), new Color(0x00, 0x99, 0xC6),
        new Color(0xDD, 0x44, 0x77), new Color(0x66, 0xAA, 0x00), new Color(0xB8, 0x2E, 0x2E),
        new Color(0x31, 0x63, 0x95), new Color(0x99, 0x44, 0x99), new Color(0x22, 0xAA, 0x99)
    };

    public PerspectiveBase()
    {
        setFocusable(true);
        setOpaque(true);
    }

    // ------------------------------------------------------------------ listeners

    public void addPerspectiveListener(TDGListener l)
    {
        if (!m_listeners.contains(l))
            m_listeners.addElement(l);
    }

    public void removePerspectiveListener(TDGListener l)
    {
        m_listeners.removeElement(l);
    }

    public void addErrorListener(TDGErrorListener l)
    {
        if (!m_errorListeners.contains(l))
            m_errorListeners.addElement(l);
    }

    public void removeErrorListener(TDGErrorListener l)
    {
        m_errorListeners.removeElement(l);
    }

    protected void firePerspectiveEvent(int id, Object dataObject, int bitSet)
    {
        TDGEvent event = new TDGEvent(this, id, dataObject, bitSet);
        Object[] ls = m_listeners.toArray();
        for (int i = 0; i < ls.length; i++)
            ((TDGListener)ls[i]).perspectiveEvent(event);
    }

    protected void fireErrorEvent(int id)
    {
        TDGError error = new TDGError(this, id);
        Object[] ls = m_errorListeners.toArray();
        for (int i = 0; i < ls.length; i++)
            ((TDGErrorListener)ls[i]).errorEvent(error);
    }

    // ------------------------------------------------------------------ data

    /**
     * The data the chart draws: rows are series, columns are groups.
     */
    public void setDataGrid(TDGDataGrid grid)
    {
        m_grid = grid;
        needRecalc();
    }

    public TDGDataGrid getDataGrid()
    {
        return m_grid;
    }

    /**
     * The formatter of the numbers the chart draws (axis labels, slice labels, marker text).
     */
    public void setNumberFormatCallBack(NumberFormatCallBack callBack)
    {
        m_formatCallBack = callBack;
        needRecalc();
    }

    public NumberFormatCallBack getNumberFormatCallBack()
    {
        return m_formatCallBack;
    }

    public void setGraphType(int type)
    {
        m_graphType = type;
        needRecalc();
    }

    public int getGraphType()
    {
        return m_graphType;
    }

    /** Number of series in the data grid. */
    public int getNumTotalSeries()
    {
        return m_grid == null ? 0 : Math.max(0, m_grid.getRows());
    }

    /** Number of series shown: all of them, or the viewable window from the scroll offset. */
    public int getNumSeries()
    {
        int total = getNumTotalSeries();
        int viewable = getViewableSeries();
        if (viewable <= 0 || viewable >= total)
            return total;
        return Math.min(viewable, total - getScrollOffsetSeries());
    }

    /** Number of groups: the grid's columns, taken getNumColumnsInGroup() at a time. */
    public int getNumGroups()
    {
        if (m_grid == null)
            return 0;
        return Math.max(0, m_grid.getColumns()) / Math.max(1, getNumColumnsInGroup());
    }

    /** Data columns that make up one group; 1 for the chart types drawn here. */
    public int getNumColumnsInGroup()
    {
        return 1;
    }

    /** Number of series that have their own properties (at least 12, more with more data). */
    public int getSeriesLooping()
    {
        return Math.max(SERIES_COLORS.length, getNumTotalSeries());
    }

    // ------------------------------------------------------------------ state

    /** Marks the chart for a new layout, and repaints unless redraw is manual. */
    public void needRecalc()
    {
        m_chartState = 0;
        if (!m_manualRedraw)
            repaint();
    }

    /** 0 before the chart is laid out, 1 after. */
    public int getChartState()
    {
        return m_chartState;
    }

    public void setManualRedraw(boolean manual)
    {
        m_manualRedraw = manual;
    }

    /** Puts every property back to its default. */
    public void restoreDefaults()
    {
        m_chart.clear();
        m_props.clear();
        m_selection = null;
        needRecalc();
    }

    // ------------------------------------------------------------------ selection

    public void setSelection(IdentObj id)
    {
        m_selection = (id == null) ? null : new IdentObj(id);
        repaint();
    }

    public void setNoSelection()
    {
        setSelection(null);
    }

    /** The selected object, or null. */
    public IdentObj getSelectionID()
    {
        return m_selection == null ? null : new IdentObj(m_selection);
    }

    // ------------------------------------------------------------------ chart-wide properties

    public double getCubeFocusFactor() { return dbl("CubeFocusFactor"); }
    public void setCubeFocusFactor(double v) { setChartValue("CubeFocusFactor", Double.valueOf(v)); }
    public boolean getCubeIsometricProjection() { return bool("CubeIsometricProjection"); }
    public void setCubeIsometricProjection(boolean v) { setChartValue("CubeIsometricProjection", Boolean.valueOf(v)); }
    public double getCubeLightSourceX() { return dbl("CubeLightSourceX"); }
    public void setCubeLightSourceX(double v) { setChartValue("CubeLightSourceX", Double.valueOf(v)); }
    public double getCubeLightSourceY() { return dbl("CubeLightSourceY"); }
    public void setCubeLightSourceY(double v) { setChartValue("CubeLightSourceY", Double.valueOf(v)); }
    public double getCubeLightSourceZ() { return dbl("CubeLightSourceZ"); }
    public void setCubeLightSourceZ(double v) { setChartValue("CubeLightSourceZ", Double.valueOf(v)); }
    public double getCubePanX() { return dbl("CubePanX"); }
    public void setCubePanX(double v) { setChartValue("CubePanX", Double.valueOf(v)); }
    public double getCubePanY() { return dbl("CubePanY"); }
    public void setCubePanY(double v) { setChartValue("CubePanY", Double.valueOf(v)); }
    public double getCubeSizeX() { return dbl("CubeSizeX"); }
    public void setCubeSizeX(double v) { setChartValue("CubeSizeX", Double.valueOf(v)); }
    public double getCubeSizeY() { return dbl("CubeSizeY"); }
    public void setCubeSizeY(double v) { setChartValue("CubeSizeY", Double.valueOf(v)); }
    public double getCubeSizeZ() { return dbl("CubeSizeZ"); }
    public void setCubeSizeZ(double v) { setChartValue("CubeSizeZ", Double.valueOf(v)); }
    public boolean getCubeSquareRisers() { return bool("CubeSquareRisers"); }
    public void setCubeSquareRisers(boolean v) { setChartValue("CubeSquareRisers", Boolean.valueOf(v)); }
    public double getCubeTranslationX() { return dbl("CubeTranslationX"); }
    public void setCubeTranslationX(double v) { setChartValue("CubeTranslationX", Double.valueOf(v)); }
    public double getCubeTranslationY() { return dbl("CubeTranslationY"); }
    public void setCubeTranslationY(double v) { setChartValue("CubeTranslationY", Double.valueOf(v)); }
    public double getCubeTranslationZ() { return dbl("CubeTranslationZ"); }
    public void setCubeTranslationZ(double v) { setChartValue("CubeTranslationZ", Double.valueOf(v)); }
    public double getCubeViewerX() { return dbl("CubeViewerX"); }
    public void setCubeViewerX(double v) { setChartValue("CubeViewerX", Double.valueOf(v)); }
    public double getCubeViewerY() { return dbl("CubeViewerY"); }
    public void setCubeViewerY(double v) { setChartValue("CubeViewerY", Double.valueOf(v)); }
    public double getCubeViewerZ() { return dbl("CubeViewerZ"); }
    public void setCubeViewerZ(double v) { setChartValue("CubeViewerZ", Double.valueOf(v)); }
    public double getCubeWallThickX() { return dbl("CubeWallThickX"); }
    public void setCubeWallThickX(double v) { setChartValue("CubeWallThickX", Double.valueOf(v)); }
    public double getCubeWallThickY() { return dbl("CubeWallThickY"); }
    public void setCubeWallThickY(double v) { setChartValue("CubeWallThickY", Double.valueOf(v)); }
    public double getCubeWallThickZ() { return dbl("CubeWallThickZ"); }
    public void setCubeWallThickZ(double v) { setChartValue("CubeWallThickZ", Double.valueOf(v)); }
    public double getCubeZoomFactor() { return dbl("CubeZoomFactor"); }
    public void setCubeZoomFactor(double v) { setChartValue("CubeZoomFactor", Double.valueOf(v)); }
    public int getDataTextAngleDefault() { return num("DataTextAngleDefault"); }
    public void setDataTextAngleDefault(int v) { setChartValue("DataTextAngleDefault", Integer.valueOf(v)); }
    public int getDataTextPosition() { return num("DataTextPosition"); }
    public void setDataTextPosition(int v) { setChartValue("DataTextPosition", Integer.valueOf(v)); }
    public int getDataTextRadiusDefault() { return num("DataTextRadiusDefault"); }
    public void setDataTextRadiusDefault(int v) { setChartValue("DataTextRadiusDefault", Integer.valueOf(v)); }
    public boolean getIgnoreGridSkip() { return bool("IgnoreGridSkip"); }
    public void setIgnoreGridSkip(boolean v) { setChartValue("IgnoreGridSkip", Boolean.valueOf(v)); }
    public boolean getLegendAutomatic() { return bool("LegendAutomatic"); }
    public void setLegendAutomatic(boolean v) { setChartValue("LegendAutomatic", Boolean.valueOf(v)); }
    public int getLegendMarkerPosition() { return num("LegendMarkerPosition"); }
    public void setLegendMarkerPosition(int v) { setChartValue("LegendMarkerPosition", Integer.valueOf(v)); }
    public int getLegendMarkerSize() { return num("LegendMarkerSize"); }
    public void setLegendMarkerSize(int v) { setChartValue("LegendMarkerSize", Integer.valueOf(v)); }
    public int getLegendMarkersPerRow() { return num("LegendMarkersPerRow"); }
    public void setLegendMarkersPerRow(int v) { setChartValue("LegendMarkersPerRow", Integer.valueOf(v)); }
    public int getLegendOrient() { return num("LegendOrient"); }
    public void setLegendOrient(int v) { setChartValue("LegendOrient", Integer.valueOf(v)); }
    public boolean getLegendTextAutofit() { return bool("LegendTextAutofit"); }
    public void setLegendTextAutofit(boolean v) { setChartValue("LegendTextAutofit", Boolean.valueOf(v)); }
    public int getMarkerSizeDefault() { return num("MarkerSizeDefault"); }
    public void setMarkerSizeDefault(int v) { setChartValue("MarkerSizeDefault", Integer.valueOf(v)); }
    public int getO1LabelAutoAngle() { return num("O1LabelAutoAngle"); }
    public void setO1LabelAutoAngle(int v) { setChartValue("O1LabelAutoAngle", Integer.valueOf(v)); }
    public int getO1MajorGridStyle() { return num("O1MajorGridStyle"); }
    public void setO1MajorGridStyle(int v) { setChartValue("O1MajorGridStyle", Integer.valueOf(v)); }
    public double getParetoY2MajorGridStep() { return dbl("ParetoY2MajorGridStep"); }
    public void setParetoY2MajorGridStep(double v) { setChartValue("ParetoY2MajorGridStep", Double.valueOf(v)); }
    public int getPieFeelerTextDisplay() { return num("PieFeelerTextDisplay"); }
    public void setPieFeelerTextDisplay(int v) { setChartValue("PieFeelerTextDisplay", Integer.valueOf(v)); }
    public int getPieLabelDisplay() { return num("PieLabelDisplay"); }
    public void setPieLabelDisplay(int v) { setChartValue("PieLabelDisplay", Integer.valueOf(v)); }
    public int getQuadrantLineCountX() { return num("QuadrantLineCountX"); }
    public void setQuadrantLineCountX(int v) { setChartValue("QuadrantLineCountX", Integer.valueOf(v)); }
    public int getQuadrantLineCountY() { return num("QuadrantLineCountY"); }
    public void setQuadrantLineCountY(int v) { setChartValue("QuadrantLineCountY", Integer.valueOf(v)); }
    public Color getSeriesDefaultBorderColor() { return color("SeriesDefaultBorderColor"); }
    public void setSeriesDefaultBorderColor(Color v) { setChartValue("SeriesDefaultBorderColor", v); }
    public boolean getSeriesDefaultTransparentBorderColor() { return bool("SeriesDefaultTransparentBorderColor"); }
    public void setSeriesDefaultTransparentBorderColor(boolean v) { setChartValue("SeriesDefaultTransparentBorderColor", Boolean.valueOf(v)); }
    public int getTextAutofitMax() { return num("TextAutofitMax"); }
    public void setTextAutofitMax(int v) { setChartValue("TextAutofitMax", Integer.valueOf(v)); }
    public int getTextAutofitMin() { return num("TextAutofitMin"); }
    public void setTextAutofitMin(int v) { setChartValue("TextAutofitMin", Integer.valueOf(v)); }
    public boolean getUseSeriesBorderDefaults() { return bool("UseSeriesBorderDefaults"); }
    public void setUseSeriesBorderDefaults(boolean v) { setChartValue("UseSeriesBorderDefaults", Boolean.valueOf(v)); }
    public boolean getX1LabelAutofit() { return bool("X1LabelAutofit"); }
    public void setX1LabelAutofit(boolean v) { setChartValue("X1LabelAutofit", Boolean.valueOf(v)); }
    public boolean getX1LabelStagger() { return bool("X1LabelStagger"); }
    public void setX1LabelStagger(boolean v) { setChartValue("X1LabelStagger", Boolean.valueOf(v)); }
    public int getX1MajorGridStyle() { return num("X1MajorGridStyle"); }
    public void setX1MajorGridStyle(int v) { setChartValue("X1MajorGridStyle", Integer.valueOf(v)); }
    public boolean getX1MustIncludeZero() { return bool("X1MustIncludeZero"); }
    public void setX1MustIncludeZero(boolean v) { setChartValue("X1MustIncludeZero", Boolean.valueOf(v)); }
    public double getX1ScaleMax() { return getX1ScaleMaxAuto() ? scaleInUse(0, 1, "X1ScaleMax") : dbl("X1ScaleMax"); }
    public void setX1ScaleMax(double v) { setChartValue("X1ScaleMax", Double.valueOf(v)); }
    public boolean getX1ScaleMaxAuto() { return bool("X1ScaleMaxAuto"); }
    public void setX1ScaleMaxAuto(boolean v) { setChartValue("X1ScaleMaxAuto", Boolean.valueOf(v)); }
    public double getX1ScaleMin() { return getX1ScaleMinAuto() ? scaleInUse(0, 0, "X1ScaleMin") : dbl("X1ScaleMin"); }
    public void setX1ScaleMin(double v) { setChartValue("X1ScaleMin", Double.valueOf(v)); }
    public boolean getX1ScaleMinAuto() { return bool("X1ScaleMinAuto"); }
    public void setX1ScaleMinAuto(boolean v) { setChartValue("X1ScaleMinAuto", Boolean.valueOf(v)); }
    public boolean getY1LabelAutofit() { return bool("Y1LabelAutofit"); }
    public void setY1LabelAutofit(boolean v) { setChartValue("Y1LabelAutofit", Boolean.valueOf(v)); }
    public boolean getY1LabelStagger() { return bool("Y1LabelStagger"); }
    public void setY1LabelStagger(boolean v) { setChartValue("Y1LabelStagger", Boolean.valueOf(v)); }
    public int getY1MajorGridStyle() { return num("Y1MajorGridStyle"); }
    public void setY1MajorGridStyle(int v) { setChartValue("Y1MajorGridStyle", Integer.valueOf(v)); }
    public boolean getY1MustIncludeZero() { return bool("Y1MustIncludeZero"); }
    public void setY1MustIncludeZero(boolean v) { setChartValue("Y1MustIncludeZero", Boolean.valueOf(v)); }
    public double getY1ScaleMax() { return getY1ScaleMaxAuto() ? scaleInUse(1, 1, "Y1ScaleMax") : dbl("Y1ScaleMax"); }
    public void setY1ScaleMax(double v) { setChartValue("Y1ScaleMax", Double.valueOf(v)); }
    public boolean getY1ScaleMaxAuto() { return bool("Y1ScaleMaxAuto"); }
    public void setY1ScaleMaxAuto(boolean v) { setChartValue("Y1ScaleMaxAuto", Boolean.valueOf(v)); }
    public double getY1ScaleMin() { return getY1ScaleMinAuto() ? scaleInUse(1, 0, "Y1ScaleMin") : dbl("Y1ScaleMin"); }
    public void setY1ScaleMin(double v) { setChartValue("Y1ScaleMin", Double.valueOf(v)); }
    public boolean getY1ScaleMinAuto() { return bool("Y1ScaleMinAuto"); }
    public void setY1ScaleMinAuto(boolean v) { setChartValue("Y1ScaleMinAuto", Boolean.valueOf(v)); }
    public boolean getY2LabelAutofit() { return bool("Y2LabelAutofit"); }
    public void setY2LabelAutofit(boolean v) { setChartValue("Y2LabelAutofit", Boolean.valueOf(v)); }
    public boolean getY2LabelStagger() { return bool("Y2LabelStagger"); }
    public void setY2LabelStagger(boolean v) { setChartValue("Y2LabelStagger", Boolean.valueOf(v)); }
    public int getY2MajorGridStyle() { return num("Y2MajorGridStyle"); }
    public void setY2MajorGridStyle(int v) { setChartValue("Y2MajorGridStyle", Integer.valueOf(v)); }
    public boolean getY2MustIncludeZero() { return bool("Y2MustIncludeZero"); }
    public void setY2MustIncludeZero(boolean v) { setChartValue("Y2MustIncludeZero", Boolean.valueOf(v)); }
    public double getY2ScaleMax() { return getY2ScaleMaxAuto() ? scaleInUse(2, 1, "Y2ScaleMax") : dbl("Y2ScaleMax"); }
    public void setY2ScaleMax(double v) { setChartValue("Y2ScaleMax", Double.valueOf(v)); }
    public boolean getY2ScaleMaxAuto() { return bool("Y2ScaleMaxAuto"); }
    public void setY2ScaleMaxAuto(boolean v) { setChartValue("Y2ScaleMaxAuto", Boolean.valueOf(v)); }
    public double getY2ScaleMin() { return getY2ScaleMinAuto() ? scaleInUse(2, 0, "Y2ScaleMin") : dbl("Y2ScaleMin"); }
    public void setY2ScaleMin(double v) { setChartValue("Y2ScaleMin", Double.valueOf(v)); }
    public boolean getY2ScaleMinAuto() { return bool("Y2ScaleMinAuto"); }
    public void setY2ScaleMinAuto(boolean v) { setChartValue("Y2ScaleMinAuto", Boolean.valueOf(v)); }
    public int getScrollOffsetSeries() { return num("ScrollOffsetSeries"); }
    public int getViewableSeries() { return num("ViewableSeries"); }
    public void setSeriesLineWidthDefault(int v) { setChartValue("SeriesLineWidthDefault", Integer.valueOf(v)); }
    public void setRiserWidth(int v) { setChartValue("RiserWidth", Integer.valueOf(v)); }
    public void setTitleString(String v) { setChartValue("TitleString", v); }
    public void setSubtitleString(String v) { setChartValue("SubtitleString", v); }
    public void setFootnoteString(String v) { setChartValue("FootnoteString", v); }
    public void setO1TitleString(String v) { setChartValue("O1TitleString", v); }
    public void setO2TitleString(String v) { setChartValue("O2TitleString", v); }
    public void setX1TitleString(String v) { setChartValue("X1TitleString", v); }
    public void setY1TitleString(String v) { setChartValue("Y1TitleString", v); }
    public void setY2TitleString(String v) { setChartValue("Y2TitleString", v); }
    public void setPieBarLabelString(String v) { setChartValue("PieBarLabelString", v); }

    public void setTextAntialiasing(boolean v) { setChartValue("TextAntialiasing", Boolean.valueOf(v)); }
    public boolean getTextAntialiasing() { return bool("TextAntialiasing"); }

    // Display switches and grid steps of axes, kept as properties of the axis objects.
    public void setO1AxisLineDisplay(boolean v) { setDisplay(id(ID_O1_AXIS_LINE), v); }
    public void setO1LabelDisplay(boolean v) { setDisplay(id(ID_O1_LABEL), v); }
    public boolean getO1MajorGridDisplay() { return getDisplay(id(ID_O1_MAJOR_GRID)); }
    public void setO1MajorGridDisplay(boolean v) { setDisplay(id(ID_O1_MAJOR_GRID), v); }
    public void setX1AxisLineDisplay(boolean v) { setDisplay(id(ID_X1_AXIS_LINE), v); }
    public void setX1LabelDisplay(boolean v) { setDisplay(id(ID_X1_LABEL), v); }
    public boolean getX1MajorGridDisplay() { return getDisplay(id(ID_X1_MAJOR_GRID)); }
    public void setX1MajorGridDisplay(boolean v) { setDisplay(id(ID_X1_MAJOR_GRID), v); }
    public void setY1LabelDisplay(boolean v) { setDisplay(id(ID_Y1_LABEL), v); }
    public boolean getY1MajorGridDisplay() { return getDisplay(id(ID_Y1_MAJOR_GRID)); }
    public void setY1MajorGridDisplay(boolean v) { setDisplay(id(ID_Y1_MAJOR_GRID), v); }
    public boolean getY1ZeroLineDisplay() { return getDisplay(id(ID_Y1_ZERO_LINE)); }
    public void setY1ZeroLineDisplay(boolean v) { setDisplay(id(ID_Y1_ZERO_LINE), v); }
    public void setY2LabelDisplay(boolean v) { setDisplay(id(ID_Y2_LABEL), v); }
    public boolean getY2MajorGridDisplay() { return getDisplay(id(ID_Y2_MAJOR_GRID)); }
    public void setY2MajorGridDisplay(boolean v) { setDisplay(id(ID_Y2_MAJOR_GRID), v); }
    public double getX1MajorGridStep() { return getGridStep(id(ID_X1_AXIS)); }
    public void setX1MajorGridStep(double v) { setGridStep(id(ID_X1_AXIS), v); }
    public boolean getX1MajorGridStepAuto() { return getGridStepAuto(id(ID_X1_AXIS)); }
    public void setX1MajorGridStepAuto(boolean v) { setGridStepAuto(id(ID_X1_AXIS), v); }
    public double getY1MajorGridStep() { return getGridStep(id(ID_Y1_AXIS)); }
    public void setY1MajorGridStep(double v) { setGridStep(id(ID_Y1_AXIS), v); }
    public boolean getY1MajorGridStepAuto() { return getGridStepAuto(id(ID_Y1_AXIS)); }
    public void setY1MajorGridStepAuto(boolean v) { setGridStepAuto(id(ID_Y1_AXIS), v); }
    public double getY2MajorGridStep() { return getGridStep(id(ID_Y2_AXIS)); }
    public void setY2MajorGridStep(double v) { setGridStep(id(ID_Y2_AXIS), v); }
    public boolean getY2MajorGridStepAuto() { return getGridStepAuto(id(ID_Y2_AXIS)); }
    public void setY2MajorGridStepAuto(boolean v) { setGridStepAuto(id(ID_Y2_AXIS), v); }

    /** Position of the quadrant line index on the X1 axis. */
    public double getQuadrantLineValueX(int index) { return dbl("QuadrantLineValueX." + index); }
    public void setQuadrantLineValueX(int index, double v) { setChartValue("QuadrantLineValueX." + index, Double.valueOf(v)); }
    public double getQuadrantLineValueY(int index) { return dbl("QuadrantLineValueY." + index); }
    public void setQuadrantLineValueY(int index, double v) { setChartValue("QuadrantLineValueY." + index, Double.valueOf(v)); }

    /**
     * Part (0 min, 1 max, 2 step) of the scale in use on axis 0 (X1), 1 (Y1) or 2 (Y2); the
     * renderer works it out. Here: the value kept under key, or for a step the kept step.
     */
    protected double scaleInUse(int axis, int part, String key)
    {
        if (part == 2)
            return idDbl(id(axis == 0 ? ID_X1_AXIS : axis == 1 ? ID_Y1_AXIS : ID_Y2_AXIS), "GridStep");
        return dbl(key);
    }

    protected void setChartValue(String key, Object value)
    {
        m_chart.put(key, value);
        needRecalc();
    }

    /** The chart-wide value of key, or its default (null when it has none). */
    protected Object chartValue(String key)
    {
        Object v = m_chart.get(key);
        return v != null ? v : CHART_DEFAULTS.get(key);
    }

    protected double dbl(String key) { Object v = chartValue(key); return v == null ? 0.0 : ((Number)v).doubleValue(); }
    protected int num(String key) { Object v = chartValue(key); return v == null ? 0 : ((Number)v).intValue(); }
    protected boolean bool(String key) { Object v = chartValue(key); return v != null && ((Boolean)v).booleanValue(); }
    protected Color color(String key) { Object v = chartValue(key); return v == null ? Color.black : (Color)v; }
    protected String str(String key) { return (String)chartValue(key); }

    private static final Hashtable CHART_DEFAULTS = new Hashtable();
    static
    {
        Hashtable d = CHART_DEFAULTS;
        d.put("CubeFocusFactor", Double.valueOf(1.0));
        d.put("CubeIsometricProjection", Boolean.valueOf(false));
        d.put("CubeLightSourceX", Double.valueOf(0.5));
        d.put("CubeLightSourceY", Double.valueOf(1.0));
        d.put("CubeLightSourceZ", Double.valueOf(0.5));
        d.put("CubePanX", Double.valueOf(0.0));
        d.put("CubePanY", Double.valueOf(0.0));
        d.put("CubeSizeX", Double.valueOf(1.0));
        d.put("CubeSizeY", Double.valueOf(1.0));
        d.put("CubeSizeZ", Double.valueOf(1.0));
        d.put("CubeSquareRisers", Boolean.valueOf(false));
        d.put("CubeTranslationX", Double.valueOf(0.0));
        d.put("CubeTranslationY", Double.valueOf(0.0));
        d.put("CubeTranslationZ", Double.valueOf(0.0));
        d.put("CubeViewerX", Double.valueOf(0.0));
        d.put("CubeViewerY", Double.valueOf(0.0));
        d.put("CubeViewerZ", Double.valueOf(0.0));
        d.put("CubeWallThickX", Double.valueOf(0.02));
        d.put("CubeWallThickY", Double.valueOf(0.02));
        d.put("CubeWallThickZ", Double.valueOf(0.02));
        d.put("CubeZoomFactor", Double.valueOf(1.0));
        d.put("DataTextAngleDefault", Integer.valueOf(0));
        d.put("DataTextPosition", Integer.valueOf(0));
        d.put("DataTextRadiusDefault", Integer.valueOf(0));
        d.put("IgnoreGridSkip", Boolean.valueOf(false));
        d.put("LegendAutomatic", Boolean.valueOf(true));
        d.put("LegendMarkerPosition", Integer.valueOf(0));
        d.put("LegendMarkerSize", Integer.valueOf(50));
        d.put("LegendMarkersPerRow", Integer.valueOf(0));
        d.put("LegendOrient", Integer.valueOf(0));
        d.put("LegendTextAutofit", Boolean.valueOf(false));
        d.put("MarkerSizeDefault", Integer.valueOf(50));
        d.put("O1LabelAutoAngle", Integer.valueOf(0));
        d.put("O1MajorGridStyle", Integer.valueOf(0));
        d.put("ParetoY2MajorGridStep", Double.valueOf(10.0));
        d.put("PieFeelerTextDisplay", Integer.valueOf(1));
        d.put("PieLabelDisplay", Integer.valueOf(1));
        d.put("QuadrantLineCountX", Integer.valueOf(0));
        d.put("QuadrantLineCountY", Integer.valueOf(0));
        d.put("SeriesDefaultBorderColor", Color.black);
        d.put("SeriesDefaultTransparentBorderColor", Boolean.valueOf(false));
        d.put("TextAutofitMax", Integer.valueOf(12));
        d.put("TextAutofitMin", Integer.valueOf(6));
        d.put("UseSeriesBorderDefaults", Boolean.valueOf(true));
        d.put("X1LabelAutofit", Boolean.valueOf(false));
        d.put("X1LabelStagger", Boolean.valueOf(false));
        d.put("X1MajorGridStyle", Integer.valueOf(0));
        d.put("X1MustIncludeZero", Boolean.valueOf(true));
        d.put("X1ScaleMax", Double.valueOf(100.0));
        d.put("X1ScaleMaxAuto", Boolean.valueOf(true));
        d.put("X1ScaleMin", Double.valueOf(0.0));
        d.put("X1ScaleMinAuto", Boolean.valueOf(true));
        d.put("Y1LabelAutofit", Boolean.valueOf(false));
        d.put("Y1LabelStagger", Boolean.valueOf(false));
        d.put("Y1MajorGridStyle", Integer.valueOf(0));
        d.put("Y1MustIncludeZero", Boolean.valueOf(true));
        d.put("Y1ScaleMax", Double.valueOf(100.0));
        d.put("Y1ScaleMaxAuto", Boolean.valueOf(true));
        d.put("Y1ScaleMin", Double.valueOf(0.0));
        d.put("Y1ScaleMinAuto", Boolean.valueOf(true));
        d.put("Y2LabelAutofit", Boolean.valueOf(false));
        d.put("Y2LabelStagger", Boolean.valueOf(false));
        d.put("Y2MajorGridStyle", Integer.valueOf(0));
        d.put("Y2MustIncludeZero", Boolean.valueOf(true));
        d.put("Y2ScaleMax", Double.valueOf(100.0));
        d.put("Y2ScaleMaxAuto", Boolean.valueOf(true));
        d.put("Y2ScaleMin", Double.valueOf(0.0));
        d.put("Y2ScaleMinAuto", Boolean.valueOf(true));
        d.put("ScrollOffsetSeries", Integer.valueOf(0));
        d.put("ViewableSeries", Integer.valueOf(0));
        d.put("SeriesLineWidthDefault", Integer.valueOf(1));
        d.put("RiserWidth", Integer.valueOf(75));
    }

    // ------------------------------------------------------------------ properties per object

    public Color getFillColor(IdentObj id) { return (Color)idValue(id, "FillColor"); }
    public void setFillColor(IdentObj id, Color v) { setIdValue(id, "FillColor", v); }
    public boolean getTransparentFillColor(IdentObj id) { return idBool(id, "TransparentFillColor"); }
    public void setTransparentFillColor(IdentObj id, boolean v) { setIdValue(id, "TransparentFillColor", Boolean.valueOf(v)); }
    public Color getBorderColor(IdentObj id) { return (Color)idValue(id, "BorderColor"); }
    public void setBorderColor(IdentObj id, Color v) { setIdValue(id, "BorderColor", v); }
    public boolean getTransparentBorderColor(IdentObj id) { return idBool(id, "TransparentBorderColor"); }
    public void setTransparentBorderColor(IdentObj id, boolean v) { setIdValue(id, "TransparentBorderColor", Boolean.valueOf(v)); }
    public int getLineWidth(IdentObj id) { return idNum(id, "LineWidth"); }
    public void setLineWidth(IdentObj id, int v) { setIdValue(id, "LineWidth", Integer.valueOf(v)); }
    public int getMarkerShape(IdentObj id) { return idNum(id, "MarkerShape"); }
    public void setMarkerShape(IdentObj id, int v) { setIdValue(id, "MarkerShape", Integer.valueOf(v)); }

    // Fill effects: 0 plain colour, then gradient and texture kinds.
    public int getFillType(IdentObj id) { return idNum(id, "FillType"); }
    public void setFillType(IdentObj id, int v) { setIdValue(id, "FillType", Integer.valueOf(v)); }
    public int getGradientDirection(IdentObj id) { return idNum(id, "GradientDirection"); }
    public void setGradientDirection(IdentObj id, int v) { setIdValue(id, "GradientDirection", Integer.valueOf(v)); }
    public int getGradientNumPins(IdentObj id) { return idNum(id, "GradientNumPins"); }
    public void setGradientNumPins(IdentObj id, int v) { setIdValue(id, "GradientNumPins", Integer.valueOf(v)); }
    public double getGradientPinPosition(IdentObj id, int index) { return idDbl(id, "GradientPinPosition." + index); }
    public void setGradientPinPosition(IdentObj id, double v, int index) { setIdValue(id, "GradientPinPosition." + index, Double.valueOf(v)); }
    public Color getGradientPinLeftColor(IdentObj id, int index) { return (Color)idValue(id, "GradientPinLeftColor." + index); }
    public void setGradientPinLeftColor(IdentObj id, Color v, int index) { setIdValue(id, "GradientPinLeftColor." + index, v); }
    public Color getGradientPinRightColor(IdentObj id, int index) { return (Color)idValue(id, "GradientPinRightColor." + index); }
    public void setGradientPinRightColor(IdentObj id, Color v, int index) { setIdValue(id, "GradientPinRightColor." + index, v); }
    public int getTextureDisplayMode(IdentObj id) { return idNum(id, "TextureDisplayMode"); }
    public void setTextureDisplayMode(IdentObj id, int v) { setIdValue(id, "TextureDisplayMode", Integer.valueOf(v)); }
    public String getTexture(IdentObj id) { return (String)idValue(id, "Texture"); }

    /** The texture of the object, by URL; an empty URL reports error 3978 (no texture image). */
    public void setTextureURL(IdentObj id, String url)
    {
        if (url == null || url.length() == 0)
            fireErrorEvent(3978);
        setIdValue(id, "Texture", url == null ? "" : url);
    }

    /** The texture of the object, as an image known by the name textureID. */
    public void setTextureURL(IdentObj id, String textureID, Image image)
    {
        if (image == null)
            fireErrorEvent(3978);
        setIdValue(id, "TextureImage", image);
        setIdValue(id, "Texture", textureID == null ? "" : textureID);
    }

    // Text. Font styles are bits: 1 italic, 2 bold, 4 underline.
    public String getFontName(IdentObj id) { return (String)idValue(id, "FontName"); }
    public void setFontName(IdentObj id, String v) { setIdValue(id, "FontName", v); }
    public int getFontSize(IdentObj id) { return idNum(id, "FontSize"); }
    public void setFontSize(IdentObj id, int v) { setIdValue(id, "FontSize", Integer.valueOf(v)); }
    public int getFontStyle(IdentObj id) { return idNum(id, "FontStyle"); }
    public void setFontStyle(IdentObj id, int v) { setIdValue(id, "FontStyle", Integer.valueOf(v)); }
    public int getFontSizeVC(IdentObj id) { return idNum(id, "FontSizeVC"); }
    public void setFontSizeVC(IdentObj id, int v) { setIdValue(id, "FontSizeVC", Integer.valueOf(v)); }
    public boolean getFontSizeAbsolute(IdentObj id) { return idBool(id, "FontSizeAbsolute"); }
    public void setFontSizeAbsolute(IdentObj id, boolean v) { setIdValue(id, "FontSizeAbsolute", Boolean.valueOf(v)); }
    /** 0 centre, 1 left, 2 right. */
    public int getTextJustHoriz(IdentObj id) { return idNum(id, "TextJustHoriz"); }
    public void setTextJustHoriz(IdentObj id, int v) { setIdValue(id, "TextJustHoriz", Integer.valueOf(v)); }
    /** 0 centre, 1 top, 2 bottom. */
    public int getTextJustVert(IdentObj id) { return idNum(id, "TextJustVert"); }
    public void setTextJustVert(IdentObj id, int v) { setIdValue(id, "TextJustVert", Integer.valueOf(v)); }
    /** 0 horizontal, 1 turned 90 degrees, 2 turned 270 degrees. */
    public int getTextRotation(IdentObj id) { return idNum(id, "TextRotation"); }
    public void setTextRotation(IdentObj id, int v) { setIdValue(id, "TextRotation", Integer.valueOf(v)); }
    public boolean getTextWrap(IdentObj id) { return idBool(id, "TextWrap"); }
    public void setTextWrap(IdentObj id, boolean v) { setIdValue(id, "TextWrap", Boolean.valueOf(v)); }

    // Tick labels.
    public int getAutoSkip(IdentObj id) { return idNum(id, "AutoSkip"); }
    public void setAutoSkip(IdentObj id, int v) { setIdValue(id, "AutoSkip", Integer.valueOf(v)); }
    public boolean getAutofit(IdentObj id) { return idBool(id, "Autofit"); }
    public void setAutofit(IdentObj id, boolean v) { setIdValue(id, "Autofit", Boolean.valueOf(v)); }
    public boolean getLabelStagger(IdentObj id) { return idBool(id, "LabelStagger"); }
    public void setLabelStagger(IdentObj id, boolean v) { setIdValue(id, "LabelStagger", Boolean.valueOf(v)); }
    public int getSkipBegin(IdentObj id) { return idNum(id, "SkipBegin"); }
    public void setSkipBegin(IdentObj id, int v) { setIdValue(id, "SkipBegin", Integer.valueOf(v)); }
    public int getSkipCount(IdentObj id) { return idNum(id, "SkipCount"); }
    public void setSkipCount(IdentObj id, int v) { setIdValue(id, "SkipCount", Integer.valueOf(v)); }
    public boolean getExcludeMinLabel(IdentObj id) { return idBool(id, "ExcludeMinLabel"); }
    public void setExcludeMinLabel(IdentObj id, boolean v) { setIdValue(id, "ExcludeMinLabel", Boolean.valueOf(v)); }
    public boolean getExcludeMaxLabel(IdentObj id) { return idBool(id, "ExcludeMaxLabel"); }
    public void setExcludeMaxLabel(IdentObj id, boolean v) { setIdValue(id, "ExcludeMaxLabel", Boolean.valueOf(v)); }

    // Axes.
    public boolean getAxisDescending(IdentObj id) { return idBool(id, "AxisDescending"); }
    public void setAxisDescending(IdentObj id, boolean v) { setIdValue(id, "AxisDescending", Boolean.valueOf(v)); }
    public int getAxisSide(IdentObj id) { return idNum(id, "AxisSide"); }
    public void setAxisSide(IdentObj id, int v) { setIdValue(id, "AxisSide", Integer.valueOf(v)); }
    /** The step of the axis gridlines: the one in use while it is automatic. */
    public double getGridStep(IdentObj id)
    {
        int kind = id == null ? -1 : id.getObjectID();
        int axis = kind == ID_X1_AXIS ? 0 : kind == ID_Y1_AXIS ? 1 : kind == ID_Y2_AXIS ? 2 : -1;
        if (axis >= 0 && getGridStepAuto(id))
            return scaleInUse(axis, 2, null);
        return idDbl(id, "GridStep");
    }
    public void setGridStep(IdentObj id, double v) { setIdValue(id, "GridStep", Double.valueOf(v)); }
    public boolean getGridStepAuto(IdentObj id) { return idBool(id, "GridStepAuto"); }
    public void setGridStepAuto(IdentObj id, boolean v) { setIdValue(id, "GridStepAuto", Boolean.valueOf(v)); }
    public boolean getLogScale(IdentObj id) { return idBool(id, "LogScale"); }
    public void setLogScale(IdentObj id, boolean v) { setIdValue(id, "LogScale", Boolean.valueOf(v)); }
    public double getLogScaleBase(IdentObj id) { return idDbl(id, "LogScaleBase"); }
    public void setLogScaleBase(IdentObj id, double v) { setIdValue(id, "LogScaleBase", Double.valueOf(v)); }

    // Display and placement. Rectangles are in virtual coordinates (see tdg.draw.VirtualCoords).
    public boolean getDisplay(IdentObj id) { return idBool(id, "Display"); }
    public void setDisplay(IdentObj id, boolean v) { setIdValue(id, "Display", Boolean.valueOf(v)); }
    public Rectangle getRect(IdentObj id) { return new Rectangle((Rectangle)idValue(id, "Rect")); }
    public void setRect(IdentObj id, Rectangle v) { setIdValue(id, "Rect", v == null ? null : new Rectangle(v)); }

    // Series. 0 assigns a series to the Y1 axis, 1 to Y2. Series types: 0 as the graph type,
    // 1 bar, 2 line, 3 area.
    public int getAxisAssignment(IdentObj id) { return idNum(id, "AxisAssignment"); }
    public int getAxisAssignment(int series) { return getAxisAssignment(getSeries(series)); }
    public void setAxisAssignment(IdentObj id, int v) { setIdValue(id, "AxisAssignment", Integer.valueOf(v)); }
    public int getSeriesType(IdentObj id) { return idNum(id, "SeriesType"); }
    public int getSeriesType(int series) { return getSeriesType(getSeries(series)); }
    public void setSeriesType(IdentObj id, int v) { setIdValue(id, "SeriesType", Integer.valueOf(v)); }
    public int getCurveFitType(int series) { return idNum(getSeries(series), "CurveFitType"); }
    public void setCurveFitType(int series, int v) { setCurveFitType(getSeries(series), v); }
    public void setCurveFitType(IdentObj id, int v) { setIdValue(id, "CurveFitType", Integer.valueOf(v)); }
    public int getPieSliceDetach(IdentObj id) { return idNum(id, "PieSliceDetach"); }
    public void setPieSliceDetach(IdentObj id, int v) { setIdValue(id, "PieSliceDetach", Integer.valueOf(v)); }

    /** Drops the line widths of series from..to-1, so they take the series default again. */
    public void removeLineWidths(int from, int to)
    {
        for (int s = from; s < to; s++)
            setIdValue(getSeries(s), "LineWidth", null);
    }

    /** Drops the marker shapes of series from..to-1, so they take the automatic shape again. */
    public void removeMarkerShapes(int from, int to)
    {
        for (int s = from; s < to; s++)
            setIdValue(getSeries(s), "MarkerShape", null);
    }

    /** Sets (or, with null, removes) the value of key for exactly this object. */
    protected void setIdValue(IdentObj id, String key, Object value)
    {
        if (id == null)
            return;
        Hashtable p = (Hashtable)m_props.get(id);
        if (p == null)
        {
            if (value == null)
                return;
            p = new Hashtable();
            m_props.put(new IdentObj(id), p);
        }
        if (value == null)
            p.remove(key);
        else
            p.put(key, value);
        needRecalc();
    }

    /**
     * The value of key for the object: its own, else the one of its series, else the one of its
     * kind, else the default.
     */
    protected Object idValue(IdentObj id, String key)
    {
        if (id == null)
            return defaultValue(new IdentObj(ID_GLOBAL), key);
        Object v = ownValue(id, key);
        if (v == null && id.getGroupID() >= 0 && id.getSeriesID() >= 0)
            v = ownValue(new IdentObj(id.getObjectID(), id.getSeriesID(), -1), key);
        if (v == null && (id.getGroupID() >= 0 || id.getSeriesID() >= 0))
            v = ownValue(new IdentObj(id.getObjectID()), key);
        return v != null ? v : defaultValue(id, key);
    }

    private Object ownValue(IdentObj id, String key)
    {
        Hashtable p = (Hashtable)m_props.get(id);
        return p == null ? null : p.get(key);
    }

    protected int idNum(IdentObj id, String key) { Object v = idValue(id, key); return v == null ? 0 : ((Number)v).intValue(); }
    protected double idDbl(IdentObj id, String key) { Object v = idValue(id, key); return v == null ? 0.0 : ((Number)v).doubleValue(); }
    protected boolean idBool(IdentObj id, String key) { Object v = idValue(id, key); return v != null && ((Boolean)v).booleanValue(); }

    /** Default of key for an object that was given none. */
    protected Object defaultValue(IdentObj id, String key)
    {
        int kind = id.getObjectID();
        int series = Math.max(0, id.getSeriesID());
        if (key.equals("FillColor") || key.startsWith("GradientPinLeftColor"))
        {
            if (isText(kind))
                return Color.black;
            switch (kind)
            {
                case ID_RISER: case ID_LEGEND_MARKER: case ID_CURVE_FIT:
                    return SERIES_COLORS[series % SERIES_COLORS.length];
                case ID_FRAME: case ID_PIE_FRAME:
                    return new Color(0xF8, 0xF8, 0xF8);
                case ID_FRAME_SIDE: case ID_FRAME_BOTTOM: case ID_CUBE_FLOOR: case ID_CUBE_LEFT_WALL: case ID_CUBE_RIGHT_WALL:
                    return Color.lightGray;
                case ID_PARETO_RISER: case ID_PARETO_MARKER:
                    return Color.orange;
                case ID_STOCK_RISING:
                    return new Color(0x10, 0x96, 0x18);
                case ID_STOCK_FALLING:
                    return new Color(0xDC, 0x39, 0x12);
                case ID_STOCK_VOLUME:
                    return Color.gray;
                default:
                    return Color.white;
            }
        }
        if (key.startsWith("GradientPinRightColor"))
            return Color.white;
        if (key.equals("BorderColor"))
        {
            if (isSeriesKind(kind))
                return getSeriesDefaultBorderColor();
            if (kind == ID_O1_MAJOR_GRID || kind == ID_X1_MAJOR_GRID || kind == ID_Y1_MAJOR_GRID || kind == ID_Y2_MAJOR_GRID)
                return Color.lightGray;
            return Color.black;
        }
        if (key.equals("TransparentBorderColor"))
            return Boolean.valueOf(isSeriesKind(kind) && getSeriesDefaultTransparentBorderColor());
        if (key.equals("LineWidth"))
            return Integer.valueOf(isSeriesKind(kind) ? num("SeriesLineWidthDefault") : 1);
        if (key.equals("MarkerShape"))
            return Integer.valueOf(series % 5);
        if (key.equals("FontName"))
            return "Dialog";
        if (key.equals("FontSize"))
            return Integer.valueOf(kind == ID_TITLE ? 14 : kind == ID_SUBTITLE ? 12 : 10);
        if (key.equals("FontSizeVC"))
            return Integer.valueOf(kind == ID_TITLE ? 1000 : kind == ID_SUBTITLE ? 850 : 700);
        if (key.equals("FontStyle"))
            return Integer.valueOf(kind == ID_TITLE ? 2 : 0);
        if (key.equals("Display"))
            return Boolean.valueOf(kind != ID_DATA_TEXT && kind != ID_QUADRANT_LINE && kind != ID_O1_MAJOR_GRID
                                   && kind != ID_X1_MAJOR_GRID && kind != ID_Y2_MAJOR_GRID);
        if (key.equals("Rect"))
            return defaultRect(kind);
        if (key.equals("GridStep"))
            return Double.valueOf(10.0);
        if (key.equals("LogScaleBase"))
            return Double.valueOf(10.0);
        if (key.equals("GridStepAuto"))
            return Boolean.TRUE;
        if (key.equals("GradientNumPins"))
            return Integer.valueOf(2);
        if (key.startsWith("GradientPinPosition"))
            return Double.valueOf(key.endsWith(".0") ? 0.0 : 1.0);
        if (key.equals("Texture"))
            return "";
        return null;
    }

    /** Default placement of the objects that have one, in virtual coordinates. */
    private static Rectangle defaultRect(int kind)
    {
        switch (kind)
        {
            case ID_TITLE:       return new Rectangle(-15000, 13700, 30000, 2000);
            case ID_SUBTITLE:    return new Rectangle(-15000, 12000, 30000, 1600);
            case ID_FOOTNOTE:    return new Rectangle(-15000, -15950, 30000, 1200);
            case ID_LEGEND_AREA: return new Rectangle(-12540, -14600, 25072, 1900);
            case ID_FRAME: case ID_PIE_FRAME: case ID_FRAME_SIDE: case ID_FRAME_BOTTOM:
                                 return new Rectangle(-12000, -9000, 24500, 20500);
            default:             return new Rectangle();
        }
    }

    protected static boolean isText(int kind)
    {
        return (kind >= ID_FOOTNOTE && kind <= ID_X1_TITLE) || kind == ID_LEGEND_TEXT || kind >= ID_DATA_TEXT;
    }

    protected static boolean isSeriesKind(int kind)
    {
        return kind == ID_RISER || kind == ID_CURVE_FIT || kind == ID_LEGEND_MARKER;
    }

    // ------------------------------------------------------------------ object ids

    protected static IdentObj id(int kind)
    {
        return new IdentObj(kind);
    }

    public IdentObj getGlobal() { return id(ID_GLOBAL); }
    public IdentObj getChartBackground() { return id(ID_BACKGROUND); }
    public IdentObj getTitle() { return id(ID_TITLE); }
    public IdentObj getSubtitle() { return id(ID_SUBTITLE); }
    public IdentObj getFootnote() { return id(ID_FOOTNOTE); }
    public IdentObj getLegendArea() { return id(ID_LEGEND_AREA); }
    public IdentObj getLegendMarker() { return id(ID_LEGEND_MARKER); }
    public IdentObj getLegendText() { return id(ID_LEGEND_TEXT); }
    public IdentObj getFrame() { return id(ID_FRAME); }
    public IdentObj getFrameSide() { return id(ID_FRAME_SIDE); }
    public IdentObj getFrameBottom() { return id(ID_FRAME_BOTTOM); }
    public IdentObj getPieFrame() { return id(ID_PIE_FRAME); }
    public IdentObj getDataText() { return id(ID_DATA_TEXT); }
    public IdentObj getPieLabel() { return id(ID_PIE_LABEL); }
    public IdentObj getPieRingLabel() { return id(ID_PIE_RING_LABEL); }
    public IdentObj getPieSliceLabel() { return id(ID_PIE_SLICE_LABEL); }
    public IdentObj getQuadrantLine() { return id(ID_QUADRANT_LINE); }
    public IdentObj getParetoLineRiser() { return id(ID_PARETO_RISER); }
    public IdentObj getParetoLineMarker() { return id(ID_PARETO_MARKER); }
    public IdentObj getStockFallingRiser() { return id(ID_STOCK_FALLING); }
    public IdentObj getStockRisingRiser() { return id(ID_STOCK_RISING); }
    public IdentObj getStockVolumeRiser() { return id(ID_STOCK_VOLUME); }
    public IdentObj getCubeFloor() { return id(ID_CUBE_FLOOR); }
    public IdentObj getCubeLeftWall() { return id(ID_CUBE_LEFT_WALL); }
    public IdentObj getCubeRightWall() { return id(ID_CUBE_RIGHT_WALL); }
    public IdentObj getCubeFloorGridX() { return id(ID_CUBE_FLOOR_GRID_X); }
    public IdentObj getCubeFloorGridZ() { return id(ID_CUBE_FLOOR_GRID_Z); }
    public IdentObj getCubeLeftWallGridY() { return id(ID_CUBE_LEFT_WALL_GRID_Y); }
    public IdentObj getCubeLeftWallGridZ() { return id(ID_CUBE_LEFT_WALL_GRID_Z); }
    public IdentObj getCubeRightWallGridX() { return id(ID_CUBE_RIGHT_WALL_GRID_X); }
    public IdentObj getCubeRightWallGridY() { return id(ID_CUBE_RIGHT_WALL_GRID_Y); }
    public IdentObj getCubeRiserGridY() { return id(ID_CUBE_RISER_GRID_Y); }
    public IdentObj getO1Axis() { return id(ID_O1_AXIS); }
    public IdentObj getO1AxisLine() { return id(ID_O1_AXIS_LINE); }
    public IdentObj getO1Label() { return id(ID_O1_LABEL); }
    public IdentObj getO1MajorGrid() { return id(ID_O1_MAJOR_GRID); }
    public IdentObj getO1Title() { return id(ID_O1_TITLE); }
    public IdentObj getO2Label() { return id(ID_O2_LABEL); }
    public IdentObj getO2Title() { return id(ID_O2_TITLE); }
    public IdentObj getX1Axis() { return id(ID_X1_AXIS); }
    public IdentObj getX1AxisLine() { return id(ID_X1_AXIS_LINE); }
    public IdentObj getX1Label() { return id(ID_X1_LABEL); }
    public IdentObj getX1MajorGrid() { return id(ID_X1_MAJOR_GRID); }
    public IdentObj getX1Title() { return id(ID_X1_TITLE); }
    public IdentObj getY1Axis() { return id(ID_Y1_AXIS); }
    public IdentObj getY1AxisLine() { return id(ID_Y1_AXIS_LINE); }
    public IdentObj getY1Label() { return id(ID_Y1_LABEL); }
    public IdentObj getY1MajorGrid() { return id(ID_Y1_MAJOR_GRID); }
    public IdentObj getY1Title() { return id(ID_Y1_TITLE); }
    public IdentObj getY1ZeroLine() { return id(ID_Y1_ZERO_LINE); }
    public IdentObj getY2Axis() { return id(ID_Y2_AXIS); }
    public IdentObj getY2AxisLine() { return id(ID_Y2_AXIS_LINE); }
    public IdentObj getY2Label() { return id(ID_Y2_LABEL); }
    public IdentObj getY2MajorGrid() { return id(ID_Y2_MAJOR_GRID); }
    public IdentObj getY2Title() { return id(ID_Y2_TITLE); }
    public IdentObj getY2ZeroLine() { return id(ID_Y2_ZERO_LINE); }
    public IdentObj getSeries(int series) { return new IdentObj(ID_RISER, series, -1); }
    public IdentObj getCurveFitLineRiser(int series) { return new IdentObj(ID_CURVE_FIT, series, -1); }

    /** The riser of one data value, which may take properties apart from its series. */
    public IdentObj getExceptionalRiser(int series, int group) { return new IdentObj(ID_RISER, series, group); }

    /** Makes the riser of one data value keep properties of its own. */
    public void setExceptionalRiser(int series, int group)
    {
        IdentObj riser = getExceptionalRiser(series, group);
        if (m_props.get(riser) == null)
            m_props.put(riser, new Hashtable());
    }

    protected TDGDataGrid m_grid;
    protected NumberFormatCallBack m_formatCallBack;
    protected int m_graphType = 17;
    protected int m_chartState = 0;
    protected boolean m_manualRedraw = false;
    protected IdentObj m_selection;

    /** Chart-wide values by name. */
    private Hashtable m_chart = new Hashtable();
    /** Per object (IdentObj): a Hashtable of values by name. */
    private Hashtable m_props = new Hashtable();
    private Vector m_listeners = new Vector();
    private Vector m_errorListeners = new Vector();
}
