/*
 * Holds the graph-wide settings as plain fields, with each getter returning its field and each
 * setter overwriting it, with no checks on range and no events fired. Every data, series and
 * component getter returns null or zero, and the listener and axis-change methods do nothing, so
 * no state is shared between calls except those fields. A Series panel built on this adapter gets
 * a null data filter, so its series count is zero, its controls are disabled, and its apply writes
 * nothing.
 */
package oracle.dss.graph.gui;

import java.util.Locale;

import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.ControllerListener;
import oracle.dss.dataView.Footnote;
import oracle.dss.dataView.Subtitle;
import oracle.dss.dataView.Title;
import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.graph.Baseline;
import oracle.dss.graph.DataFilterImpl;
import oracle.dss.graph.GraphFootnote;
import oracle.dss.graph.GraphSubtitle;
import oracle.dss.graph.GraphTitle;
import oracle.dss.graph.GraphTypeConverter;
import oracle.dss.graph.LegendArea;
import oracle.dss.graph.LegendText;
import oracle.dss.graph.MarkerText;
import oracle.dss.graph.O1Axis;
import oracle.dss.graph.O1MajorTick;
import oracle.dss.graph.O1TickLabel;
import oracle.dss.graph.O1Title;
import oracle.dss.graph.PieFrame;
import oracle.dss.graph.Slice;
import oracle.dss.graph.SliceLabel;
import oracle.dss.graph.ThreeDFloor;
import oracle.dss.graph.UIGraph;
import oracle.dss.graph.UISeries;
import oracle.dss.graph.X1Axis;
import oracle.dss.graph.X1MajorTick;
import oracle.dss.graph.X1TickLabel;
import oracle.dss.graph.X1Title;
import oracle.dss.graph.Y1Axis;
import oracle.dss.graph.Y1MajorTick;
import oracle.dss.graph.Y1TickLabel;
import oracle.dss.graph.Y1Title;
import oracle.dss.graph.Y2Axis;
import oracle.dss.graph.Y2MajorTick;
import oracle.dss.graph.Y2TickLabel;
import oracle.dss.graph.Y2Title;

/**
 * A UIGraph without a chart: it keeps the graph-wide settings it is given (graph type, depth,
 * markers, data lines, tooltips, type converter) with the defaults of a new graph, and has no
 * data and no components (their getters return null). It stands in for a graph where only those
 * settings are needed, e.g. to list the graph types before any graph exists.
 */
public class UIGraphAdapter implements UIGraph
{
    /**
     * Nothing to set up: every setting starts from its field initializer below.
     */
    public UIGraphAdapter()
    {
    }

    // UIDataview

    public void addControllerListener(ControllerListener l)
    {
    }

    /**
     * No listener is ever kept, so removing one has nothing to undo.
     */
    public void removeControllerListener(ControllerListener l)
    {
    }

    public Title getDataviewTitle()
    {
        // Like the subtitle and footnote getters below, there is no dataview text to return.
        return null;
    }

    public Subtitle getDataviewSubtitle()
    {
        return null;
    }

    public Footnote getDataviewFootnote()
    {
        return null;
    }

    /**
     * @return the default locale
     */
    public Locale getLocale()
    {
        // Never null here, so a Series panel built on this adapter always loads its resource
        // bundle for the JVM's default locale.
        return Locale.getDefault();
    }

    public ComponentHandle getSelectedObject()
    {
        return null;
    }

    public TokenSubstitution getTokenSubstitution()
    {
        return null;
    }

    /**
     * @return 1, a graph
     */
    public int getViewType()
    {
        // Fixed: setGraphType changes only getGraphType and isHorizontal, never this value.
        return 1;
    }

    // graph type

    public int getGraphType()
    {
        return m_graphType;
    }

    public void setGraphType(int type)
    {
        m_graphType = type;
    }

    /**
     * @return true for the horizontal bar types
     */
    public boolean isHorizontal()
    {
        // Both ends are inclusive. With the default type 17 this is false, setGraphType(24) or
        // setGraphType(30) makes it true, and 31 makes it false again.
        return m_graphType >= 24 && m_graphType <= 30;
    }

    public GraphTypeConverter getGraphTypeConverter()
    {
        // Null until setGraphTypeConverter is called; the adapter only stores it and never uses it
        // to convert m_graphType.
        return m_graphTypeConverter;
    }

    public void setGraphTypeConverter(GraphTypeConverter converter)
    {
        m_graphTypeConverter = converter;
    }

    // data: none

    public int getColumnCount()
    {
        return 0;
    }

    public int getRowCount()
    {
        return 0;
    }

    public boolean isDataRowShownAsASeries()
    {
        // Fixed true; there are no rows either way, since getRowCount is 0.
        return true;
    }

    public DataFilterImpl getDataFilter()
    {
        // Callers must handle null. Series._load turns it into a series count of 0, so it never
        // calls getUISeries and leaves its series list empty and disabled.
        return null;
    }

    public UISeries getUISeries()
    {
        // Series.apply never reaches this on the adapter, because its kept arrays have length 0
        // after _load.
        return null;
    }

    public int getSeriesObjectCount()
    {
        return 0;
    }

    // components: none

    public GraphTitle getUITitle()
    {
        return null;
    }

    public GraphSubtitle getUISubtitle()
    {
        return null;
    }

    public GraphFootnote getUIFootnote()
    {
        return null;
    }

    public O1Title getUIO1Title()
    {
        return null;
    }

    public X1Title getUIX1Title()
    {
        return null;
    }

    public Y1Title getUIY1Title()
    {
        return null;
    }

    public Y2Title getUIY2Title()
    {
        return null;
    }

    public O1Axis getUIO1Axis()
    {
        return null;
    }

    public X1Axis getUIX1Axis()
    {
        return null;
    }

    public Y1Axis getUIY1Axis()
    {
        return null;
    }

    public Y2Axis getUIY2Axis()
    {
        return null;
    }

    public O1TickLabel getUIO1TickLabel()
    {
        return null;
    }

    public X1TickLabel getUIDataX1TickLabel()
    {
        return null;
    }

    public Y1TickLabel getUIDataY1TickLabel()
    {
        return null;
    }

    public Y2TickLabel getUIDataY2TickLabel()
    {
        return null;
    }

    public O1MajorTick getUIO1MajorTick()
    {
        return null;
    }

    public X1MajorTick getUIX1MajorTick()
    {
        return null;
    }

    public Y1MajorTick getUIY1MajorTick()
    {
        return null;
    }

    public Y2MajorTick getUIY2MajorTick()
    {
        return null;
    }

    public LegendArea getUILegendArea()
    {
        return null;
    }

    public LegendText getUILegendText()
    {
        return null;
    }

    public MarkerText getUIMarkerText()
    {
        return null;
    }

    public SliceLabel getUISliceLabel()
    {
        return null;
    }

    public Slice getUISlice()
    {
        return null;
    }

    public oracle.dss.graph.PlotArea getUIPlotArea()
    {
        return null;
    }

    public PieFrame getUIPieFrame()
    {
        return null;
    }

    public ThreeDFloor getUI3DFloor()
    {
        return null;
    }

    public Baseline getUIY1Baseline()
    {
        return null;
    }

    public Baseline getUIY2Baseline()
    {
        return null;
    }

    // axis changes: there are no axes to lay out

    public void beginAxisChanges()
    {
    }

    /**
     * With nothing to lay out, begin and end need not be paired, and calling either alone is
     * harmless.
     */
    public void endAxisChanges()
    {
    }

    // graph-wide settings

    public int getAutoLayout()
    {
        // There is no setter, so this always returns the initial value of m_autoLayout.
        return m_autoLayout;
    }

    public int getDepthAngle()
    {
        return m_depthAngle;
    }

    public void setDepthAngle(int angle)
    {
        m_depthAngle = angle;
    }

    public int getDepthRadius()
    {
        return m_depthRadius;
    }

    public void setDepthRadius(int radius)
    {
        m_depthRadius = radius;
    }

    public void setPieDepth(int depth)
    {
        // The value is only stored in m_pieDepth; no getter for it is defined in this class.
        m_pieDepth = depth;
    }

    public void setPieTilt(int tilt)
    {
        // The value is only stored in m_pieTilt; as with the pie depth, this class has no getter
        // for it.
        m_pieTilt = tilt;
    }

    public boolean isMarkerDisplayed()
    {
        // Series ANDs this with its series count, so with the adapter the marker controls stay
        // disabled even though the default here is true.
        return m_markerDisplayed;
    }

    public void setMarkerDisplayed(boolean displayed)
    {
        m_markerDisplayed = displayed;
    }

    public boolean isLineDataLineDisplayed()
    {
        return m_lineDataLineDisplayed;
    }

    public void setLineDataLineDisplayed(boolean displayed)
    {
        m_lineDataLineDisplayed = displayed;
    }

    public int getMarkerTooltipType()
    {
        return m_markerTooltipType;
    }

    public void setMarkerTooltipType(int type)
    {
        m_markerTooltipType = type;
    }

    public int getSeriesTooltipLabelType()
    {
        return m_seriesTooltipLabelType;
    }

    public void setSeriesTooltipLabelType(int type)
    {
        m_seriesTooltipLabelType = type;
    }

    public int getGroupTooltipLabelType()
    {
        return m_groupTooltipLabelType;
    }

    public void setGroupTooltipLabelType(int type)
    {
        m_groupTooltipLabelType = type;
    }

    /**
     * @return false: without data there are no series or groups to name in tooltips
     */
    public boolean isGroupSeriesTooltipSupported(int edge)
    {
        // The edge argument is ignored; every edge gets false.
        return false;
    }

    // the settings, with the defaults of a new graph
    protected int m_graphType = 17;
    /**
     * Stays null until a converter is set.
     */
    protected GraphTypeConverter m_graphTypeConverter = null;
    /**
     * Read only through getAutoLayout.
     */
    protected int m_autoLayout = 1;
    protected int m_depthAngle = 0;
    protected int m_depthRadius = 0;
    protected int m_pieDepth = 0;
    protected int m_pieTilt = 0;
    /**
     * Markers and data lines are on by default, as in a new graph.
     */
    protected boolean m_markerDisplayed = true;
    protected boolean m_lineDataLineDisplayed = true;
    /**
     * This default differs from the series and group tooltip label defaults, which are both 0.
     */
    protected int m_markerTooltipType = 1;
    protected int m_seriesTooltipLabelType = 0;
    protected int m_groupTooltipLabelType = 0;
}
