package oracle.dss.graph;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewDefaultValues;
import oracle.dss.dataView.DataviewXML;
import oracle.dss.dataView.GroupComponentHandle;
import oracle.dss.dataView.NonDataComponentHandle;
import oracle.dss.dataView.PageItemComponentHandle;
import oracle.dss.dataView.SeriesComponentHandle;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataSource;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.persistence.AggregateInfo;
import oracle.dss.util.persistence.Persistable;
import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.dss.util.xml.XMLObjectReader;

import tdg.PerspectiveBase;
import tdg.TDGMouseState;
import tdg.draw.IdentObj;

/**
 * The desktop graph: a Dataview that shows the data of its data source as a chart.
 * <p>
 * The chart is drawn by a PFJ, which sits in the center of the view (the Dataview title,
 * subtitle, footnote and paging control around it). The PFJ reads the data through a
 * DataCallback, the data filter that maps its data grid to the data access of the graph's
 * model, and formats numbers through a GraphNumberFormatCallback. The parts of the chart
 * (titles, axes, tick labels, legend, plot area, series, labels, 3D panels ...) are handed out
 * as graph components, which read and write their properties in the PFJ.
 * <p>
 * Mouse and key input on the chart go through the GraphControllerAdapter; GraphPrinter prints
 * the graph; the state of the graph and of its components is saved and restored as XML;
 * exportToPNGWithException writes the chart as a PNG image and getImagemapEnumeration gives the
 * areas of an image map for the web graph.
 */
public class Graph extends Dataview implements UIGraph, Persistable
{
  //////////////////////////////////////////////////////////////////////
  // component IDs (ComponentHandle.getID())
  //////////////////////////////////////////////////////////////////////

  public static final int GRAPH_TITLE = 0;
  public static final int GRAPH_SUBTITLE = 1;
  public static final int GRAPH_FOOTNOTE = 2;
  /** The chart as a whole (the PFJ). */
  public static final int GRAPH = 9;
  public static final int O1TITLE = 10;
  public static final int X1TITLE = 11;
  public static final int Y1TITLE = 12;
  public static final int Y2TITLE = 13;
  public static final int ZTITLE = 14;
  public static final int LEGEND_TEXT = 15;
  public static final int LEGEND_AREA = 16;
  public static final int LEGEND_MARKER = 17;
  public static final int O1TICKLABEL = 18;
  public static final int X1TICKLABEL = 19;
  public static final int Y1TICKLABEL = 20;
  public static final int Y2TICKLABEL = 21;
  public static final int ZTICKLABEL = 22;
  public static final int O1AXIS = 23;
  public static final int X1AXIS = 24;
  public static final int Y1AXIS = 25;
  public static final int Y2AXIS = 26;
  public static final int PLOT_AREA = 27;
  public static final int GRAPH_BACKGROUND = 28;
  public static final int PIE_FRAME = 29;
  public static final int SERIES = 30;
  public static final int DATA_ITEM = 31;
  public static final int SLICE_LABEL = 32;
  public static final int MARKER_TEXT = 33;
  public static final int THREED_FLOOR = 34;
  public static final int THREED_LEFT_WALL = 35;
  public static final int THREED_RIGHT_WALL = 36;
  public static final int Y1ZEROLINE = 37;
  public static final int Y2ZEROLINE = 38;
  public static final int QUADRANT_LINE = 39;
  public static final int PARETO_LINE = 40;
  public static final int PIE_LABEL = 41;
  public static final int STOCK_MARKER = 42;
  public static final int VOLUME_MARKER = 43;
  public static final int O1MAJORTICK = 44;
  public static final int X1MAJORTICK = 45;
  public static final int Y1MAJORTICK = 46;
  public static final int Y2MAJORTICK = 47;

  /** The graph type a new graph has: clustered vertical bars. */
  public static final int DEFAULT_GRAPH_TYPE = 17;

  /** The version written into the XML. */
  protected static final String XML_VERSION = "3.0.0.0";

  /** The size the chart is drawn at while it has none of its own (not shown on a screen). */
  protected static final Dimension DEFAULT_IMAGE_SIZE = new Dimension(400, 300);

  //////////////////////////////////////////////////////////////////////
  // construction
  //////////////////////////////////////////////////////////////////////

  /**
   * A graph without data; give it a data source with setDataSource.
   */
  public Graph()
  {
    // Every constructor ends in the two-argument one, so the chart and its components are always
    // built the same way.
    this(null, DEFAULT_GRAPH_TYPE);
  }

  /**
   * A graph of the data of the data source.
   */
  public Graph(DataSource dataSource)
  {
    this(dataSource, DEFAULT_GRAPH_TYPE);
  }

  /**
   * A graph of the data of the data source, of the given graph type.
   */
  public Graph(DataSource dataSource, int type)
  {
    super();
    // The chart comes first: the components read their defaults from it, and setGraphType,
    // setDirty and most other members use m_pfj without a null check.
    m_pfj = new PFJ();
    // The type is set before the data filter below reads its category.
    m_pfj.setGraphType(type);

    GraphModelAdapter model = new GraphModelAdapter(this);
    m_graphModel = model;
    // The model is set before the data filter, paging control and controller, which are all built
    // on it.
    setModel(model);

    m_dataFilter = new DataCallback(model);
    // The filter must match the category of the starting type, or scatter, bubble and stock types
    // would read one value per data point.
    m_dataFilter.setGraphCategory(getGraphCategory(type));
    m_pfj.setDataGrid(m_dataFilter);
    m_pfj.setNumberFormatCallBack(new GraphNumberFormatCallback(this));

    // The components are created after the chart has its type and data grid, and before the paging
    // control and the data source. Several take chart objects (frame, pie frame, series 0) from
    // the chart, and refreshData uses m_series.
    _createComponents();

    pagingControl = new GraphPagingControl(this, model);
    addSubcomponent(pagingControl);
    // the paging control shows the page edge of the data: hidden until there is data
    pagingControl.setVisible(false);
    positionPagingControl(DataviewDefaultValues.getPagingControlPosition());
    setController(new GraphControllerAdapter(this, model));

    // The chart fills the center of the Dataview layout; the title, subtitle, footnote and paging
    // control sit around it.
    add(m_pfj, BorderLayout.CENTER);
    addSubcomponent(m_pfj);

    m_graphXML = new GraphXML(this);
    // Loaded here because setLocale skips the load while m_pfj is still null.
    updateResourceBundle();

    if (dataSource != null)
    {
      // The data source is set last: refreshData needs the series component and the paging control
      // created above.
      setDataSource(dataSource);
      // The paging control becomes visible only when the data source gave a data access; otherwise
      // it stays hidden.
      if (getModel().getDataAccess() != null)
        pagingControl.setVisible(DataviewDefaultValues.isPagingControlVisible());
    }
  }

  /**
   * Creates the components, which read their defaults from the chart as it is now.
   */
  private void _createComponents()
  {
    PerspectiveBase pb = m_pfj;
    m_title = new GraphTitle(this);
    m_subtitle = new GraphSubtitle(this);
    m_footnote = new GraphFootnote(this);
    m_o1Title = new O1Title(this);
    m_x1Title = new X1Title(this);
    m_y1Title = new Y1Title(this);
    m_y2Title = new Y2Title(this);
    m_zTitle = new ZTitle(this);
    m_o1Axis = new O1Axis(this);
    m_x1Axis = new X1Axis(this);
    m_y1Axis = new Y1Axis(this);
    m_y2Axis = new Y2Axis(this);
    m_o1TickLabel = new O1TickLabel(this);
    m_x1TickLabel = new X1TickLabel(this);
    m_y1TickLabel = new Y1TickLabel(this);
    m_y2TickLabel = new Y2TickLabel(this);
    m_zTickLabel = new ZTickLabel(this);
    m_o1MajorTick = new O1MajorTick(this);
    m_x1MajorTick = new X1MajorTick(this);
    m_y1MajorTick = new Y1MajorTick(this);
    m_y2MajorTick = new Y2MajorTick(this);
    m_y1ZeroLine = new Y1ZeroLine(this);
    m_y2ZeroLine = new Y2ZeroLine(this);
    m_legendArea = new LegendArea(this);
    m_legendText = new LegendText(this);
    m_legendMarker = new LegendMarker(this);
    m_background = new GraphBackground(this);
    m_plotArea = new PlotArea(this, pb.getFrame());
    m_pieFrame = new PieFrame(this, pb.getPieFrame());
    m_pieLabel = new PieLabel(this);
    m_sliceLabel = new SliceLabel(this);
    m_slice = new Slice(this, pb.getPieSliceLabel());
    m_ringTotalLabel = new RingTotalLabel(this);
    m_markerText = new MarkerText(this);
    m_dataMarker = new DataMarker(this, pb.getSeries(0));
    m_series = new Series(this);
    m_paretoLine = new ParetoLine(this);
    m_quadrantLine = new QuadrantLine(this);
    m_stockMarker = new StockMarker(this, pb.getStockRisingRiser());
    m_volumeMarker = new VolumeMarker(this, pb.getStockVolumeRiser());
    m_3DFloor = new ThreeDFloor(this);
    m_3DLeftWall = new ThreeDLeftWall(this);
    m_3DRightWall = new ThreeDRightWall(this);
    m_3DViewMatrix = new ThreeDViewMatrix(this, m_pfj);
    m_xPanelGrid = new XPanelGrid(this);
    m_yPanelGrid = new YPanelGrid(this);
    m_zPanelGrid = new ZPanelGrid(this);
    m_y3DMarkerGrid = new Y3DMarkerGrid(this);
    m_y1Baseline = new Baseline(this);
    m_y2Baseline = new Baseline(this);
  }

  //////////////////////////////////////////////////////////////////////
  // Dataview
  //////////////////////////////////////////////////////////////////////

  public int getViewType()
  {
    // The graph's Dataview view type code is 1.
    return 1;
  }

  protected void updateResourceBundle()
  {
    try
    {
      // Looked up for the view's locale, with ResourceBundle's usual fallback to less specific
      // locales.
      m_graphStrings = ResourceBundle.getBundle("oracle.dss.graph.resource.GraphBundle", getLocale());
    }
    catch (MissingResourceException e)
    {
      // A missing bundle is not reported: m_graphStrings stays null, and code that reads it must
      // allow for that.
      m_graphStrings = null;
    }
  }

  public void setLocale(Locale locale)
  {
    super.setLocale(locale);
    // Calls made before the constructor has created the chart skip the load; the constructor loads
    // the bundle itself.
    if (m_pfj != null)
      updateResourceBundle();
  }

  /**
   * The data of the model changed: the chart reads its data grid again, new series get the
   * series defaults, and the graph repaints.
   */
  protected void refreshData()
  {
    // Before the chart exists there is nothing to refresh.
    if (m_pfj == null)
      return;
    m_pfj.setLazyDataFetchMessage(null);
    // New series get their defaults before the graph is marked dirty, so the next layout already
    // uses them.
    m_series.setSeriesDefaults();
    // The paging control can still be null while the constructor runs.
    if (pagingControl != null)
      pagingControl.updatePageItems();
    setDirty(true);
  }

  /**
   * Sets the data source; the model creates a cube data director for it.
   */
  public void setDataSource(DataSource dataSource)
  {
    super.setDataSource(dataSource);
    // The base class installs the data source on the model first; refreshData then works on the
    // new data.
    refreshData();
  }

  /**
   * @return 0: the graph reads its data through a cube data director
   */
  public int getDataDirectorType()
  {
    return 0;
  }

  public GraphModel getGraphModel()
  {
    return m_graphModel;
  }

  public GraphFormatManager getGraphFormatManager()
  {
    return m_graphModel.getGraphFormatManager();
  }

  public GraphStyleManager getGraphStyleManager()
  {
    return m_graphModel.getGraphStyleManager();
  }

  public DataFilterImpl getDataFilter()
  {
    return m_dataFilter;
  }

  /**
   * @return the chart
   */
  public PFJ getPFJ()
  {
    return m_pfj;
  }

  /**
   * Marks the data of the chart as changed: the chart lays itself out again and repaints.
   */
  public void setDirty(boolean dirty)
  {
    // Passing false does nothing: the dirty flag is only ever raised here.
    if (!dirty)
      return;
    // Raising the filter's flag makes the chart read the grid again; needRecalc then lays it out
    // before the repaint.
    m_dataFilter.m_isDirtyFlag = true;
    m_pfj.needRecalc();
    m_pfj.repaint();
  }

  /**
   * @return the number of columns of the data
   */
  public int getColumnCount() throws EdgeOutOfRangeException
  {
    DataAccess da = m_graphModel.getDataAccess();
    // Edge 0 is the columns. These are the raw data access counts, not the filtered grid of
    // getDataFilter.
    return (da != null) ? da.getEdgeExtent(0) : 0;
  }

  /**
   * @return the number of rows of the data
   */
  public int getRowCount() throws EdgeOutOfRangeException
  {
    DataAccess da = m_graphModel.getDataAccess();
    // Edge 1 is the rows; without a data access the count is 0.
    return (da != null) ? da.getEdgeExtent(1) : 0;
  }

  public boolean isDataRowShownAsASeries()
  {
    return m_dataRowShownAsASeries;
  }

  /**
   * Sets whether the rows of the data are the series (and the columns the groups) of the chart.
   */
  protected void setDataRowShownAsASeries(boolean rowsAsSeries)
  {
    m_dataRowShownAsASeries = rowsAsSeries;
    // The filter follows the new orientation before the chart is marked dirty.
    m_dataFilter.setSeriesAreRows(rowsAsSeries);
    setDirty(true);
  }

  //////////////////////////////////////////////////////////////////////
  // graph type
  //////////////////////////////////////////////////////////////////////

  /**
   * @return the graph type (a chart type code, see convertGraphTypeToString)
   */
  public int getGraphType()
  {
    return m_pfj.getGraphType();
  }

  /**
   * Sets the graph type; the legend, the frame and the data filter follow it. Codes outside
   * 0..102 are logged and ignored.
   */
  public void setGraphType(int type)
  {
    // 0..102 is the range of type codes that s_typeNames (103 entries) covers. The check runs
    // before anything changes, so a bad code leaves the graph untouched.
    if (type < 0 || type > 102)
    {
      getErrorHandler().log("invalid graph type", getClass().getName(), "setGraphType(int type)");
      return;
    }
    int oldType = getGraphType();
    // Setting the current type again does nothing: no layout, no repaint and no property change
    // event.
    if (oldType == type)
      return;
    // The chart takes the type first, then the filter, legend and frame follow it. Listeners hear
    // of the change last, after the graph is marked dirty.
    m_pfj.setGraphType(type);
    // Each category keeps its own measures array, so going from scatter to bars (category -1,
    // filter off) and back restores the scatter measures.
    m_dataFilter.setGraphCategory(getGraphCategory(type));
    m_legendArea.graphTypeChanged(oldType, type);
    // This only acts when the frame size is automatic.
    setFrameSize(type);
    setDirty(true);
    firePropertyChange(this, "graphType", Integer.valueOf(oldType), Integer.valueOf(type));
  }

  /**
   * @return the measures category of a graph type: 0 scatter, 1 scatter with labels, 2 bubble,
   * 3 bubble with labels, 4 OHLCV, 5 OHLC, 6 HLV, 7 OCV, 8 OC, 9 HL, 10 HLC, 11 HLCV stock;
   * -1 for the types with one value per data point
   */
  protected int getGraphCategory(int type)
  {
    // Types not listed here, such as bars, lines, areas, pies and rings, take one value per data
    // point. Polar (65, 66) shares the scatter category.
    switch (type)
    {
      case 61: case 62: case 65: case 66:
        return 0;
      case 63: case 64:
        return 1;
      case 89: case 91:
        return 2;
      case 90: case 92:
        return 3;
      case 71: case 83:
        return 4;
      case 70: case 75: case 78: case 81:
        return 5;
      case 82:
        return 6;
      case 84:
        return 7;
      case 72:
        return 8;
      case 73: case 76: case 79:
        return 9;
      case 74: case 77: case 80:
        return 10;
      case 88:
        return 11;
      default:
        return -1;
    }
  }

  /**
   * @return the name of a graph type code, e.g. BAR_VERT_CLUST for 17
   */
  public static String convertGraphTypeToString(int type)
  {
    // Codes with no name (0..16, gaps such as 33, negative codes) give "GRAPH_TYPE_" plus the
    // code, so every code gets a string.
    if (type >= 0 && type < s_typeNames.length && s_typeNames[type] != null)
      return s_typeNames[type];
    return "GRAPH_TYPE_" + type;
  }

  /**
   * @return true for the horizontal bar types
   */
  public boolean isHorizontal()
  {
    int type = getGraphType();
    // 24..30 are the BAR_HORIZ_ types of s_typeNames.
    return type >= 24 && type <= 30;
  }

  /**
   * @return true when the graph type has an ordinal (group) axis: not the pies, nor the scatter,
   * bubble and polar types
   */
  public boolean isO1AxisSupported()
  {
    int type = getGraphType();
    // 55..69 covers the pies, rings, scatter and polar types, along with the unnamed codes 59, 60
    // and 67..69; 89..94 covers bubble, pie bar and ring bar.
    return !((type >= 55 && type <= 69) || (type >= 89 && type <= 94));
  }

  public GraphTypeConverter getGraphTypeConverter()
  {
    return m_graphTypeConverter;
  }

  public void setGraphTypeConverter(GraphTypeConverter converter)
  {
    m_graphTypeConverter = converter;
  }

  //////////////////////////////////////////////////////////////////////
  // components
  //////////////////////////////////////////////////////////////////////

  public GraphTitle getTitle() { return m_title; }
  public GraphSubtitle getSubtitle() { return m_subtitle; }
  public GraphFootnote getFootnote() { return m_footnote; }
  public O1Title getO1Title() { return m_o1Title; }
  public X1Title getX1Title() { return m_x1Title; }
  public Y1Title getY1Title() { return m_y1Title; }
  public Y2Title getY2Title() { return m_y2Title; }
  public ZTitle getZTitle() { return m_zTitle; }
  public O1Axis getO1Axis() { return m_o1Axis; }
  public X1Axis getX1Axis() { return m_x1Axis; }
  public Y1Axis getY1Axis() { return m_y1Axis; }
  public Y2Axis getY2Axis() { return m_y2Axis; }
  public O1TickLabel getO1TickLabel() { return m_o1TickLabel; }
  public X1TickLabel getX1TickLabel() { return m_x1TickLabel; }
  public Y1TickLabel getY1TickLabel() { return m_y1TickLabel; }
  public Y2TickLabel getY2TickLabel() { return m_y2TickLabel; }
  public ZTickLabel getZTickLabel() { return m_zTickLabel; }
  public O1MajorTick getO1MajorTick() { return m_o1MajorTick; }
  public X1MajorTick getX1MajorTick() { return m_x1MajorTick; }
  public Y1MajorTick getY1MajorTick() { return m_y1MajorTick; }
  public Y2MajorTick getY2MajorTick() { return m_y2MajorTick; }
  public Y1ZeroLine getY1ZeroLine() { return m_y1ZeroLine; }
  public Y2ZeroLine getY2ZeroLine() { return m_y2ZeroLine; }
  public LegendArea getLegendArea() { return m_legendArea; }
  public LegendText getLegendText() { return m_legendText; }
  public LegendMarker getLegendMarker() { return m_legendMarker; }
  public GraphBackground getGraphBackground() { return m_background; }
  public PlotArea getPlotArea() { return m_plotArea; }
  public PieFrame getPieFrame() { return m_pieFrame; }
  public PieLabel getPieLabel() { return m_pieLabel; }
  public SliceLabel getSliceLabel() { return m_sliceLabel; }
  public Slice getSlice() { return m_slice; }
  public RingTotalLabel getRingTotalLabel() { return m_ringTotalLabel; }
  public MarkerText getMarkerText() { return m_markerText; }
  public DataMarker getDataMarker() { return m_dataMarker; }
  public Series getSeries() { return m_series; }
  public ParetoLine getParetoLine() { return m_paretoLine; }
  public QuadrantLine getQuadrantLine() { return m_quadrantLine; }
  public StockMarker getStockMarker() { return m_stockMarker; }
  public VolumeMarker getVolumeMarker() { return m_volumeMarker; }
  public ThreeDFloor get3DFloor() { return m_3DFloor; }
  public ThreeDLeftWall get3DLeftWall() { return m_3DLeftWall; }
  public ThreeDRightWall get3DRightWall() { return m_3DRightWall; }
  public ThreeDViewMatrix get3DViewMatrix() { return m_3DViewMatrix; }
  public XPanelGrid getXPanelGrid() { return m_xPanelGrid; }
  public YPanelGrid getYPanelGrid() { return m_yPanelGrid; }
  public ZPanelGrid getZPanelGrid() { return m_zPanelGrid; }
  public Y3DMarkerGrid getY3DMarkerGrid() { return m_y3DMarkerGrid; }

  /**
   * @return the exceptional riser of one data item (its own colors); created on first request
   */
  public ExceptionalRiser getExceptionalRiser(int series, int group)
  {
    // The key is "series,group", e.g. "2,5"; the comma keeps (1, 23) and (12, 3) apart.
    String key = series + "," + group;
    // A riser is kept once created: getObjectNode writes each one to the XML, and resetToDefault
    // drops them all.
    ExceptionalRiser riser = (ExceptionalRiser)m_exceptionalRisers.get(key);
    if (riser == null)
    {
      riser = new ExceptionalRiser(this, series, group);
      m_exceptionalRisers.put(key, riser);
    }
    return riser;
  }

  public UISeries getUISeries()
  {
    return m_series;
  }

  /**
   * @return the number of series the series settings cover (at least 1)
   */
  public int getSeriesObjectCount()
  {
    // A series looping of 0 still counts as one series object.
    return Math.max(1, m_pfj.getSeriesLooping());
  }

  // the components as the graph panels see them (UIGraph)

  public GraphTitle getUITitle() { return m_title; }
  public GraphSubtitle getUISubtitle() { return m_subtitle; }
  public GraphFootnote getUIFootnote() { return m_footnote; }
  public O1Title getUIO1Title() { return m_o1Title; }
  public X1Title getUIX1Title() { return m_x1Title; }
  public Y1Title getUIY1Title() { return m_y1Title; }
  public Y2Title getUIY2Title() { return m_y2Title; }
  public O1Axis getUIO1Axis() { return m_o1Axis; }
  public X1Axis getUIX1Axis() { return m_x1Axis; }
  public Y1Axis getUIY1Axis() { return m_y1Axis; }
  public Y2Axis getUIY2Axis() { return m_y2Axis; }
  public O1TickLabel getUIO1TickLabel() { return m_o1TickLabel; }
  public X1TickLabel getUIDataX1TickLabel() { return m_x1TickLabel; }
  public Y1TickLabel getUIDataY1TickLabel() { return m_y1TickLabel; }
  public Y2TickLabel getUIDataY2TickLabel() { return m_y2TickLabel; }
  public O1MajorTick getUIO1MajorTick() { return m_o1MajorTick; }
  public X1MajorTick getUIX1MajorTick() { return m_x1MajorTick; }
  public Y1MajorTick getUIY1MajorTick() { return m_y1MajorTick; }
  public Y2MajorTick getUIY2MajorTick() { return m_y2MajorTick; }
  public LegendArea getUILegendArea() { return m_legendArea; }
  public LegendText getUILegendText() { return m_legendText; }
  public MarkerText getUIMarkerText() { return m_markerText; }
  public SliceLabel getUISliceLabel() { return m_sliceLabel; }
  public Slice getUISlice() { return m_slice; }
  public PlotArea getUIPlotArea() { return m_plotArea; }
  public PieFrame getUIPieFrame() { return m_pieFrame; }
  public ThreeDFloor getUI3DFloor() { return m_3DFloor; }
  public Baseline getUIY1Baseline() { return m_y1Baseline; }
  public Baseline getUIY2Baseline() { return m_y2Baseline; }

  //////////////////////////////////////////////////////////////////////
  // layout of the chart
  //////////////////////////////////////////////////////////////////////

  /**
   * Lays the chart out now, so that values it works out (automatic axis scales, steps) are
   * there to read.
   */
  public void calculatePlacement()
  {
    // Lays the chart out without painting it; call this before reading values the chart works out
    // for itself.
    m_pfj.calcWithoutDrawing();
  }

  public boolean isFrameSizeAutomatic()
  {
    return m_frameSizeAutomatic;
  }

  /**
   * With automatic frame size the plot area and pie frame take the default place for the graph
   * type; moving or sizing them by hand turns it off.
   */
  public void setFrameSizeAutomatic(boolean automatic)
  {
    m_frameSizeAutomatic = automatic;
    // Turning it on also gives the frames their default place right away; turning it off leaves
    // them where they are.
    if (automatic)
      setFrameSize(getGraphType());
  }

  /**
   * Gives the plot area and pie frame their default place when the frame size is automatic.
   */
  public void setFrameSize(int graphType)
  {
    // With the frame size set by hand, this does nothing.
    if (!m_frameSizeAutomatic)
      return;
    // Both the plot frame and the pie frame are reset whatever the type; graphType itself is not
    // read.
    m_pfj.setRect(m_pfj.getFrame(), null);
    m_pfj.setRect(m_pfj.getPieFrame(), null);
  }

  /**
   * Moves the graph title, subtitle and footnote out of the way of a legend that runs along an
   * edge of the graph (position 0 top, 1 bottom, 2 right, 3 left); otherwise they take their
   * default places.
   */
  public void adjustTitlesForLegendAlongEdge(int position, boolean alongEdge)
  {
    // The default Y is turned into the rectangle's y by subtracting the height, e.g. Y 4000 and
    // height 1500 give y 2500.
    Rectangle title = new Rectangle(GraphDefaultValues.getTitleRectX(), GraphDefaultValues.getTitleRectY() - GraphDefaultValues.getTitleRectHeight(),
                                    GraphDefaultValues.getTitleRectWidth(), GraphDefaultValues.getTitleRectHeight());
    Rectangle subtitle = new Rectangle(GraphDefaultValues.getSubtitleRectX(), GraphDefaultValues.getSubtitleRectY() - GraphDefaultValues.getSubtitleRectHeight(),
                                       GraphDefaultValues.getSubtitleRectWidth(), GraphDefaultValues.getSubtitleRectHeight());
    Rectangle footnote = new Rectangle(GraphDefaultValues.getFootnoteRectX(), GraphDefaultValues.getFootnoteRectY() - GraphDefaultValues.getFootnoteRectHeight(),
                                       GraphDefaultValues.getFootnoteRectWidth(), GraphDefaultValues.getFootnoteRectHeight());
    if (alongEdge)
    {
      // the legend takes a band of 2063 units at the top or bottom, or 5535 at a side
      switch (position)
      {
        case 0:
          // Top: the title and subtitle shift by -2063 in y; the footnote keeps its place.
          title.y -= 2063;
          subtitle.y -= 2063;
          break;
        case 1:
          // Bottom: only the footnote shifts, by +2063 in y.
          footnote.y += 2063;
          break;
        case 2:
          // Right: all three lose 5535 of width and keep their x.
          title.width -= 5535;
          subtitle.width -= 5535;
          footnote.width -= 5535;
          break;
        case 3:
          // Left: all three start 5535 further along and are 5535 narrower, so their far edge
          // stays put.
          title.x += 5535;
          title.width -= 5535;
          subtitle.x += 5535;
          subtitle.width -= 5535;
          footnote.x += 5535;
          footnote.width -= 5535;
          break;
      }
    }
    // All three rectangles are always set, so other positions, or alongEdge false, put the texts
    // back in their default places.
    m_pfj.setRect(m_pfj.getTitle(), title);
    m_pfj.setRect(m_pfj.getSubtitle(), subtitle);
    m_pfj.setRect(m_pfj.getFootnote(), footnote);
  }

  /**
   * Aligns an axis title to its axis after its rotation changed: a rotated title is centered
   * vertically, a horizontal one keeps the top.
   * @param objectID the chart object kind of the title
   */
  public void autoSetAxisTitleVerticalAlignment(int objectID)
  {
    IdentObj id = new IdentObj(objectID);
    // Rotation 0 gives justification 1 (top); any other rotation gives 0 (centered).
    m_pfj.setTextJustVert(id, m_pfj.getTextRotation(id) == 0 ? 1 : 0);
  }

  /**
   * Shows the marker shapes (rather than boxes) in the legend.
   */
  public void setMarkerShapeInLegend(boolean shapes)
  {
    // 1 shows the marker shapes; 0 shows boxes.
    m_pfj.setMarkerShape(m_pfj.getLegendMarker(), shapes ? 1 : 0);
  }

  /**
   * Gives the series their colors from the chart's palette again.
   */
  public void setNewColorPalette()
  {
    // Covers the larger of the looped and the actual series counts, so no series of either keeps
    // an old color.
    int n = Math.max(m_pfj.getSeriesLooping(), m_pfj.getNumTotalSeries());
    for (int i = 0; i < n; i++)
    {
      // A null fill color leaves the series to the palette; the curve fit line of each series is
      // reset along with it.
      m_pfj.setFillColor(m_pfj.getSeries(i), null);
      m_pfj.setFillColor(m_pfj.getCurveFitLineRiser(i), null);
    }
    m_pfj.repaint();
  }

  /**
   * @return the size of the chart image: the chart's size on the screen, else 400 x 300
   */
  public Dimension getImageSize()
  {
    Dimension d = m_pfj.getSize();
    if (d.width <= 0 || d.height <= 0)
      return new Dimension(DEFAULT_IMAGE_SIZE);
    return d;
  }

  /**
   * Starts a batch of axis changes (batches may nest).
   */
  public void beginAxisChanges()
  {
    // Batches nest by counting; each begin needs a matching end before the chart is laid out
    // again.
    m_axisChanges++;
  }

  /**
   * Ends a batch of axis changes: at the end of the outermost batch the chart lays itself out
   * again and repaints.
   */
  public void endAxisChanges()
  {
    // An end without a begin keeps the count at 0 and still lays the chart out again.
    if (m_axisChanges > 0)
      m_axisChanges--;
    if (m_axisChanges == 0)
      setDirty(true);
  }

  /**
   * @return how the legend and frame are placed: 0 never automatically, 1 automatically when the
   * graph is created, 2 always automatically
   */
  public int getAutoLayout()
  {
    return m_autoLayout;
  }

  /**
   * The 3D effect of the risers: its depth (0 for none) and angle, in degrees.
   */
  public int getDepthAngle()
  {
    return m_depthAngle;
  }

  public void setDepthAngle(int angle)
  {
    m_depthAngle = angle;
    // The value is kept here, not in the chart; only a repaint is asked for.
    m_pfj.repaint();
  }

  public int getDepthRadius()
  {
    return m_depthRadius;
  }

  public void setDepthRadius(int radius)
  {
    m_depthRadius = radius;
    m_pfj.repaint();
  }

  /**
   * The 3D effect of the pies: the thickness and the tilt of the pie.
   */
  public void setPieDepth(int depth)
  {
    m_pieDepth = depth;
    m_pfj.repaint();
  }

  public void setPieTilt(int tilt)
  {
    m_pieTilt = tilt;
    m_pfj.repaint();
  }

  /**
   * @return true when the data points of line graphs are marked
   */
  public boolean isMarkerDisplayed()
  {
    return m_markerDisplayed;
  }

  /**
   * Marks the data points (the series take the automatic marker shapes) or not (shape MS_NONE).
   */
  public void setMarkerDisplayed(boolean displayed)
  {
    m_markerDisplayed = displayed;
    // -1 lets the series take the automatic shapes; 0 is MS_NONE.
    m_series.setDefaultMarkerShape(displayed ? -1 : 0);
    m_pfj.repaint();
  }

  /**
   * @return true when the data points of line graphs are joined by lines
   */
  public boolean isLineDataLineDisplayed()
  {
    return m_lineDataLineDisplayed;
  }

  /**
   * Joins the data points of line graphs by lines (marker type MT_DEFAULT) or shows the markers
   * only (MT_MARKER).
   */
  public void setLineDataLineDisplayed(boolean displayed)
  {
    m_lineDataLineDisplayed = displayed;
    // 0 is MT_DEFAULT and 2 is MT_MARKER.
    m_series.setDefaultMarkerType(displayed ? 0 : 2);
    m_pfj.repaint();
  }

  /**
   * @return what the tooltips of data items name of their series: 0 nothing, 1 the series label
   */
  public int getSeriesTooltipLabelType()
  {
    return m_seriesTooltipLabelType;
  }

  public void setSeriesTooltipLabelType(int type)
  {
    // There is no range check here; _getTooltips treats any nonzero value as 1.
    m_seriesTooltipLabelType = type;
  }

  /**
   * @return what the tooltips of data items name of their group: 0 nothing, 1 the group label
   */
  public int getGroupTooltipLabelType()
  {
    return m_groupTooltipLabelType;
  }

  public void setGroupTooltipLabelType(int type)
  {
    m_groupTooltipLabelType = type;
  }

  /**
   * @param edge 0 the columns, 1 the rows of the data
   * @return true when the members of the edge have labels to show in tooltips (there is data,
   * and the edge has layers)
   */
  public boolean isGroupSeriesTooltipSupported(int edge)
  {
    DataAccess da = m_graphModel.getDataAccess();
    if (da == null)
      return false;
    try
    {
      // Needs both at least one layer and at least one member. An edge index the data access
      // rejects gives false instead of an exception.
      return da.getLayerCount(edge) > 0 && da.getEdgeExtent(edge) > 0;
    }
    catch (EdgeOutOfRangeException e)
    {
      return false;
    }
  }

  //////////////////////////////////////////////////////////////////////
  // mouse actions and selection
  //////////////////////////////////////////////////////////////////////

  /**
   * @return 0 the mouse only selects, 1 it also moves and resizes the selected title, legend or
   * frame
   */
  public int getMouseActions()
  {
    return m_mouseActions;
  }

  public boolean isMouseMovingEnabled()
  {
    // Only 1 allows moving; any other value only selects.
    return m_mouseActions == 1;
  }

  /**
   * @return the handle of the chart object under the mouse; the graph itself when there is none
   */
  public ComponentHandle getGraphComponentHandle(TDGMouseState state)
  {
    // A null mouse state is treated like empty space and gives the graph's own handle.
    IdentObj id = (state != null) ? state.getIdentObj() : null;
    return getComponentHandle(id);
  }

  /**
   * @return the handle of a chart object: a data item gives a DataComponentHandle (series and
   * group), a series object (legend marker or text) a SeriesComponentHandle, a group label a
   * GroupComponentHandle, other parts a NonDataComponentHandle of their component
   */
  protected ComponentHandle getComponentHandle(IdentObj id)
  {
    // With no object, the graph as a whole is returned (ID GRAPH).
    if (id == null)
      return new NonDataComponentHandle(GRAPH, "Graph", this);
    int kind = id.getObjectID();
    int series = id.getSeriesID();
    int group = id.getGroupID();
    PerspectiveBase pb = m_pfj;
    // Series 0's object ID stands for the data items of every series: only the kind is compared,
    // not the series.
    if (kind == pb.getSeries(0).getObjectID() || kind == pb.getPieSliceLabel().getObjectID() || kind == pb.getDataText().getObjectID())
    {
      // With both a series and a group it is one data item; with a series alone it is the whole
      // series. With neither, the kind falls through to the table below.
      if (series >= 0 && group >= 0)
        return new DataComponentHandle(DATA_ITEM, "DataItem", this, series, group);
      if (series >= 0)
        return new SeriesComponentHandle(SERIES, "Series", m_series, series);
    }
    if ((kind == pb.getLegendMarker().getObjectID() || kind == pb.getLegendText().getObjectID()) && series >= 0)
      return new SeriesComponentHandle(SERIES, "Series", m_series, series);
    // A group label with no group falls through to the table as a plain O1TickLabel.
    if (kind == pb.getO1Label().getObjectID() && group >= 0)
      return new GroupComponentHandle(O1TICKLABEL, "O1TickLabel", m_o1TickLabel, group);
    // _getParts builds the table anew on each call, so it always holds the current components,
    // even after resetToDefault replaces them.
    Object[] part = (Object[])_getParts().get(Integer.valueOf(kind));
    // A kind not in the table gives the graph's handle.
    if (part == null)
      return new NonDataComponentHandle(GRAPH, "Graph", this);
    // part is {component ID, name, component}, as _part stores it.
    return new NonDataComponentHandle(((Integer)part[0]).intValue(), (String)part[1], part[2]);
  }

  /**
   * @return the handle of the selected object: the object selected in the chart, else the title
   * or page item the controller selected, else null
   */
  public ComponentHandle getSelectedObject()
  {
    // A selection in the chart takes precedence over what the controller holds.
    IdentObj sel = m_pfj.getSelectionID();
    if (sel != null)
      return getComponentHandle(sel);
    if (getController() instanceof GraphControllerAdapter)
      return ((GraphControllerAdapter)getController()).getSelectedObject();
    return null;
  }

  /**
   * Selects a page item of the paging control (through the controller).
   */
  public void selectObject(PageItemComponentHandle handle)
  {
    if (getController() instanceof GraphControllerAdapter)
      ((GraphControllerAdapter)getController()).setSelectedObject(handle);
  }

  /**
   * @return edge, layer and slice to drill on from a data item (its group), a series or a group
   * handle; null for other handles or when there is no data
   */
  public int[] getDrillParameters(ComponentHandle handle)
  {
    int edge;
    int index;
    if (handle instanceof DataComponentHandle)
    {
      edge = m_dataRowShownAsASeries ? 0 : 1;
      index = m_dataRowShownAsASeries ? ((DataComponentHandle)handle).getGroup() : ((DataComponentHandle)handle).getSeries();
    }
    else if (handle instanceof SeriesComponentHandle)
    {
      edge = m_dataRowShownAsASeries ? 1 : 0;
      index = ((SeriesComponentHandle)handle).getSeries();
    }
    else if (handle instanceof GroupComponentHandle)
    {
      edge = m_dataRowShownAsASeries ? 0 : 1;
      index = ((GroupComponentHandle)handle).getGroup();
    }
    else
      return null;
    DataAccess da = m_graphModel.getDataAccess();
    // No data, or a negative index (no series or group), gives null.
    if (da == null || index < 0)
      return null;
    try
    {
      int slice = (edge == 0) ? m_dataFilter.getDataAccessColumn(index) : m_dataFilter.getDataAccessRow(index);
      int layers = da.getLayerCount(edge);
      // An edge with no layers, or an index past the edge's extent, gives null.
      if (layers < 1 || slice >= da.getEdgeExtent(edge))
        return null;
      // Returns {edge, layer, slice}, with the innermost layer. Example: 2 layers on edge 0, grid
      // column 4 and the filter off give {0, 1, 4}.
      return new int[] {edge, layers - 1, slice};
    }
    catch (EdgeOutOfRangeException e)
    {
      // The error is reported and null returned, as for any other handle that cannot drill.
      getErrorHandler().error(e, getClass().getName(), "getDrillParameters(ComponentHandle handle)");
    }
    return null;
  }

  /**
   * @return true when the data source can drill (the graph reads it through a cube director)
   */
  public boolean isDrillingSupported()
  {
    // Only checks that a data source is set.
    return getDataSource() != null;
  }

  /**
   * A data condition the chart cannot draw well (see GraphControllerAdapter.perspectiveEvent):
   * the property change listeners get it as "alert".
   */
  public void processAlertEvent(int alert)
  {
    // The alert is passed as the new value, with a null old value.
    firePropertyChange(this, "alert", null, Integer.valueOf(alert));
  }

  /**
   * The data has too few rows or columns for the graph type: the property change listeners get
   * it as "notEnoughData".
   */
  public void notEnoughData(NotEnoughData notEnoughData)
  {
    firePropertyChange(this, "notEnoughData", null, notEnoughData);
  }

  //////////////////////////////////////////////////////////////////////
  // fonts, antialiasing, tooltips
  //////////////////////////////////////////////////////////////////////

  public void setTextAntialiasing(boolean antialiasing)
  {
    m_pfj.setTextAntialiasing(antialiasing);
    m_pfj.repaint();
  }

  public boolean isTextAntialiasing()
  {
    return m_pfj.getTextAntialiasing();
  }

  /**
   * @return the font of the message shown when the data cannot be drawn
   */
  public Font getDataErrorFont()
  {
    // Created on first request, so a font set before then is kept as set.
    if (m_dataErrorFont == null)
      m_dataErrorFont = _createDefaultDataErrorFont();
    return m_dataErrorFont;
  }

  public void setDataErrorFont(Font font)
  {
    m_dataErrorFont = font;
  }

  protected Font _createDefaultDataErrorFont()
  {
    // "Dialog" is one of Java's logical fonts, so it resolves on every platform.
    return new Font("Dialog", Font.PLAIN, 12);
  }

  /**
   * @return what the tooltips of data items show: 0 none, 1 the value, 2 the value and the
   * series and group labels
   */
  public int getMarkerTooltipType()
  {
    return m_markerTooltipType;
  }

  public void setMarkerTooltipType(int type)
  {
    // Out-of-range types are logged and ignored, keeping the previous type.
    if (type < 0 || type > 2)
    {
      getErrorHandler().log("invalid marker tooltip type", getClass().getName(), "setMarkerTooltipType(int type)");
      return;
    }
    m_markerTooltipType = type;
  }

  /**
   * How the legend scrolls when it has more entries than room (the web graph sets none).
   */
  public void setLegendScrollbarPresence(int presence)
  {
    m_legendScrollbarPresence = presence;
  }

  /** The text objects whose font sizes printing scales. */
  private IdentObj[] _getTextObjects()
  {
    PerspectiveBase pb = m_pfj;
    // The order of this array fixes the index of each size in m_savedFontSizes; saveFontSizes,
    // applyFontSizes and resetFontSizes all rely on the same order.
    return new IdentObj[] {pb.getTitle(), pb.getSubtitle(), pb.getFootnote(), pb.getO1Title(), pb.getO2Title(),
                           pb.getX1Title(), pb.getY1Title(), pb.getY2Title(), pb.getO1Label(), pb.getO2Label(),
                           pb.getX1Label(), pb.getY1Label(), pb.getY2Label(), pb.getLegendText(), pb.getDataText(),
                           pb.getPieLabel(), pb.getPieRingLabel(), pb.getPieSliceLabel()};
  }

  /**
   * Remembers the font sizes of the chart's texts (before printing at another size).
   */
  public void saveFontSizes()
  {
    IdentObj[] ids = _getTextObjects();
    // Each call replaces any earlier save.
    m_savedFontSizes = new int[ids.length];
    for (int i = 0; i < ids.length; i++)
      m_savedFontSizes[i] = m_pfj.getFontSize(ids[i]);
  }

  /**
   * Scales the saved font sizes by the ratio.
   */
  public void applyFontSizes(float ratio)
  {
    // If nothing is saved, the current sizes are saved first, so the ratio applies to them and
    // resetFontSizes can bring them back.
    if (m_savedFontSizes == null)
      saveFontSizes();
    IdentObj[] ids = _getTextObjects();
    // The recording state is saved here and put back after the loop, so the caller's setting
    // survives the scaling.
    boolean record = m_pfj.getRecordUseBits();
    m_pfj.setRecordUseBits(false);
    for (int i = 0; i < ids.length; i++)
      ((PerspectiveBase)m_pfj).setFontSize(ids[i], Math.max(1, Math.round(m_savedFontSizes[i] * ratio)));
    m_pfj.setRecordUseBits(record);
  }

  /**
   * Gives the texts the font sizes saved by saveFontSizes again.
   */
  public void resetFontSizes()
  {
    // With nothing saved, there is nothing to reset.
    if (m_savedFontSizes == null)
      return;
    IdentObj[] ids = _getTextObjects();
    boolean record = m_pfj.getRecordUseBits();
    m_pfj.setRecordUseBits(false);
    for (int i = 0; i < ids.length; i++)
      ((PerspectiveBase)m_pfj).setFontSize(ids[i], m_savedFontSizes[i]);
    m_pfj.setRecordUseBits(record);
    // Cleared, so the next applyFontSizes saves the sizes afresh.
    m_savedFontSizes = null;
  }

  //////////////////////////////////////////////////////////////////////
  // printing
  //////////////////////////////////////////////////////////////////////

  public void setPrintOrPreviewMode(boolean printOrPreview)
  {
    super.setPrintOrPreviewMode(printOrPreview);
    // The chart gets the mode after the Dataview does.
    m_pfj.setPrintOrPreviewMode(printOrPreview);
  }

  public void firePrintBegin(Graph graph)
  {
    super.firePrintBegin(graph);
  }

  public void firePrintEnd(Graph graph)
  {
    super.firePrintEnd(graph);
  }

  //////////////////////////////////////////////////////////////////////
  // what the data source supports (set by the graph model)
  //////////////////////////////////////////////////////////////////////

  public void setDataUnformattedSupported(boolean b) { super.setDataUnformattedSupported(b); }
  public void setMetadataLongLabelSupported(boolean b) { super.setMetadataLongLabelSupported(b); }
  public void setMetadataShortLabelSupported(boolean b) { super.setMetadataShortLabelSupported(b); }
  public void setMetadataViewStyleSupported(boolean b) { super.setMetadataViewStyleSupported(b); }
  public void setLayerMetaLongLabelSupported(boolean b) { super.setLayerMetaLongLabelSupported(b); }
  public void setLayerMetaShortLabelSupported(boolean b) { super.setLayerMetaShortLabelSupported(b); }

  //////////////////////////////////////////////////////////////////////
  // images
  //////////////////////////////////////////////////////////////////////

  /**
   * Writes the chart as a PNG image (at the chart's size, 400 x 300 when it has none).
   */
  public void exportToPNGWithException(OutputStream out) throws IOException
  {
    Dimension d = m_pfj.getSize();
    // A chart that was never shown has no size; it is given 400 x 300 and keeps that size
    // afterwards.
    if (d.width <= 0 || d.height <= 0)
      m_pfj.setSize(DEFAULT_IMAGE_SIZE);
    m_pfj.exportToPNG(out);
  }

  /**
   * @param type the kind of areas: -1 all, else only those of this component ID
   * @return the areas of an image map of the chart as last drawn (ImagemapComponents): one for
   * each data item, legend entry and group label drawn, with its polygon and tooltips
   */
  public Enumeration getImagemapEnumeration(int type)
  {
    // If nothing has been drawn yet, the image is drawn once so there are objects to list.
    if (m_pfj.getDrawnObjects().isEmpty())
      m_pfj.getImage();
    Vector areas = new Vector();
    Vector drawn = m_pfj.getDrawnObjects();
    for (int i = 0; i < drawn.size(); i++)
    {
      IdentObj id = (IdentObj)drawn.elementAt(i);
      ComponentHandle handle = getComponentHandle(id);
      // Only data items, series and group labels get areas; titles, axes, the graph and other
      // parts are skipped.
      if (!(handle instanceof DataComponentHandle || handle instanceof SeriesComponentHandle || handle instanceof GroupComponentHandle))
        continue;
      // type is compared with the handle's component ID, e.g. DATA_ITEM (31), SERIES (30) or
      // O1TICKLABEL (18).
      if (type != -1 && handle.getID() != type)
        continue;
      Shape shape = m_pfj.getObjectShape(id);
      // Objects without a shape get no area.
      if (shape == null)
        continue;
      areas.addElement(new ImagemapComponent(handle, _toPolygon(shape), _getTooltips(handle)));
    }
    return areas.elements();
  }

  private String[] _getTooltips(ComponentHandle handle)
  {
    if (handle instanceof DataComponentHandle)
    {
      // Type 0 gives data items no tooltips at all.
      if (m_markerTooltipType == 0)
        return null;
      int series = ((DataComponentHandle)handle).getSeries();
      int group = ((DataComponentHandle)handle).getGroup();
      // The grid is read with the series as row and the group as column.
      Object value = m_dataFilter.getValue(series, group);
      // Numbers are formatted with the marker text's view format for their data access cell. Any
      // other value is shown as its string, and null as "null".
      String text = (value instanceof Number)
        ? getGraphFormatManager().formatDataValue(((Number)value).doubleValue(), m_markerText.getViewFormat(1), 1,
                                                  m_dataFilter.getDataAccessColumn(group), m_dataFilter.getDataAccessRow(series),
                                                  false, null, true)
        : String.valueOf(value);
      Vector tips = new Vector();
      // Type 2 always names both the series and the group; otherwise each is named only when its
      // label type is nonzero. The order is series label, group label, then value.
      if (m_markerTooltipType == 2 || m_seriesTooltipLabelType != 0)
        tips.addElement(m_dataFilter.rowLabel(series));
      if (m_markerTooltipType == 2 || m_groupTooltipLabelType != 0)
        tips.addElement(m_dataFilter.columnLabel(group));
      tips.addElement(text);
      String[] result = new String[tips.size()];
      tips.copyInto(result);
      return result;
    }
    if (handle instanceof SeriesComponentHandle)
      return new String[] {m_dataFilter.rowLabel(((SeriesComponentHandle)handle).getSeries())};
    if (handle instanceof GroupComponentHandle)
      return new String[] {m_dataFilter.columnLabel(((GroupComponentHandle)handle).getGroup())};
    return null;
  }

  private static Polygon _toPolygon(Shape shape)
  {
    Polygon p = new Polygon();
    // Flattening with flatness 1.0 turns curves into line segments, so only MOVETO, LINETO and
    // CLOSE come back; CLOSE adds no point.
    PathIterator it = shape.getPathIterator(null, 1.0);
    double[] c = new double[6];
    while (!it.isDone())
    {
      int seg = it.currentSegment(c);
      if (seg == PathIterator.SEG_MOVETO || seg == PathIterator.SEG_LINETO)
        p.addPoint((int)Math.round(c[0]), (int)Math.round(c[1]));
      it.next();
    }
    // Fewer than 3 points do not enclose an area (e.g. a line), so the bounding box is used
    // instead.
    if (p.npoints < 3)
    {
      Rectangle r = shape.getBounds();
      p = new Polygon(new int[] {r.x, r.x + r.width, r.x + r.width, r.x},
                      new int[] {r.y, r.y, r.y + r.height, r.y + r.height}, 4);
    }
    return p;
  }

  //////////////////////////////////////////////////////////////////////
  // XML
  //////////////////////////////////////////////////////////////////////

  protected DataviewXML getViewXML()
  {
    return m_graphXML;
  }

  /**
   * @return the state of the graph: graph type, how the data is shown, the Dataview properties,
   * the data filter and every component that differs from its defaults (or all with
   * allProperties)
   */
  protected ObjectNode getObjectNode(boolean allProperties)
  {
    ObjectNode node = new ObjectNode("Graph");
    node.addProperty("version", XML_VERSION);
    node.addProperty("graphType", getGraphType());
    // Values at their defaults (both true) are written only with allProperties.
    if (allProperties || !m_dataRowShownAsASeries)
      node.addProperty("dataRowShownAsASeries", m_dataRowShownAsASeries);
    if (allProperties || !m_frameSizeAutomatic)
      node.addProperty("frameSizeAutomatic", m_frameSizeAutomatic);
    if (m_graphXML != null)
      m_graphXML.getObjectNode(node, allProperties);

    // _addNode skips null children, so a component that returns no node leaves no trace.
    _addNode(node, m_dataFilter.getXML(allProperties));
    _addNode(node, m_title.getXML(allProperties));
    _addNode(node, m_subtitle.getXML(allProperties));
    _addNode(node, m_footnote.getXML(allProperties));
    _addNode(node, m_o1Title.getXML(allProperties));
    _addNode(node, m_x1Title.getXML(allProperties));
    _addNode(node, m_y1Title.getXML(allProperties));
    _addNode(node, m_y2Title.getXML(allProperties));
    _addNode(node, m_zTitle.getXML(allProperties));
    _addNode(node, m_o1Axis.getXML(allProperties));
    _addNode(node, m_x1Axis.getXML(allProperties));
    _addNode(node, m_y1Axis.getXML(allProperties));
    _addNode(node, m_y2Axis.getXML(allProperties));
    _addNode(node, m_o1TickLabel.getXML(allProperties));
    _addNode(node, m_x1TickLabel.getXML(allProperties));
    _addNode(node, m_y1TickLabel.getXML(allProperties));
    _addNode(node, m_y2TickLabel.getXML(allProperties));
    _addNode(node, m_zTickLabel.getXML(allProperties));
    _addNode(node, m_o1MajorTick.getXML(allProperties));
    _addNode(node, m_x1MajorTick.getXML(allProperties));
    _addNode(node, m_y1MajorTick.getXML(allProperties));
    _addNode(node, m_y2MajorTick.getXML(allProperties));
    _addNode(node, m_y1ZeroLine.getXML(allProperties));
    _addNode(node, m_y2ZeroLine.getXML(allProperties));
    _addNode(node, m_legendArea.getXML(allProperties));
    _addNode(node, m_legendText.getXML(allProperties));
    _addNode(node, m_legendMarker.getXML(allProperties));
    _addNode(node, m_background.getXML(allProperties));
    _addNode(node, m_plotArea.getXML(allProperties));
    _addNode(node, m_pieFrame.getXML(allProperties));
    _addNode(node, m_pieLabel.getXML(allProperties));
    _addNode(node, m_sliceLabel.getXML(allProperties));
    _addNode(node, m_slice.getXML(allProperties));
    _addNode(node, m_ringTotalLabel.getXML(allProperties));
    _addNode(node, m_markerText.getXML(allProperties));
    _addNode(node, m_dataMarker.getXML(allProperties));
    _addNode(node, m_paretoLine.getXML(allProperties));
    _addNode(node, m_stockMarker.getXML(allProperties));
    _addNode(node, m_volumeMarker.getXML(allProperties));
    _addNode(node, m_3DFloor.getXML(allProperties));
    _addNode(node, m_3DLeftWall.getXML(allProperties));
    _addNode(node, m_3DRightWall.getXML(allProperties));
    _addNode(node, m_3DViewMatrix.getXML(allProperties));
    _addNode(node, m_xPanelGrid.getXML(allProperties));
    _addNode(node, m_yPanelGrid.getXML(allProperties));
    _addNode(node, m_zPanelGrid.getXML(allProperties));
    _addNode(node, m_y3DMarkerGrid.getXML(allProperties));
    // Risers come out in Hashtable order, not in the order they were created.
    Enumeration risers = m_exceptionalRisers.elements();
    while (risers.hasMoreElements())
      _addNode(node, ((ExceptionalRiser)risers.nextElement()).getXML(allProperties));
    // The series and quadrant line are written as containers, not properties; setXML reads them
    // back with getContainer.
    _addContainer(node, m_series.getXML(allProperties));
    _addContainer(node, m_quadrantLine.getXML(allProperties));
    return node;
  }

  private static void _addNode(ObjectNode node, ObjectNode child)
  {
    if (child != null)
      node.addProperty(child);
  }

  private static void _addContainer(ObjectNode node, ContainerNode child)
  {
    if (child != null)
      node.addContainer(child);
  }

  /**
   * Restores the state written by getObjectNode; what the node does not name keeps its value.
   */
  protected void setXML(ObjectNode node, int reset)
  {
    // Components check m_settingXML while restoring; the finally clears it even when a component
    // throws.
    m_settingXML = true;
    try
    {
      PropertyNode prop = node.getProperty("version");
      // XML without a version is taken as the current version.
      m_fromXMLVersion = (prop != null) ? prop.getValueAsString() : XML_VERSION;
      prop = node.getProperty("graphType");
      // The graph type is restored before the data filter and components, so they are read against
      // the restored type and its measures category.
      if (prop != null)
        setGraphType(prop.getValueAsInteger());
      prop = node.getProperty("dataRowShownAsASeries");
      if (prop != null)
        setDataRowShownAsASeries(prop.getValueAsBoolean());
      prop = node.getProperty("frameSizeAutomatic");
      if (prop != null)
        setFrameSizeAutomatic(prop.getValueAsBoolean());
      if (m_graphXML != null)
        m_graphXML.setXML(node);

      ObjectNode child;
      if ((child = _child(node, "DataFilter")) != null) m_dataFilter.setXML(child);
      if ((child = _child(node, "Title")) != null) m_title.setXML(child);
      if ((child = _child(node, "Subtitle")) != null) m_subtitle.setXML(child);
      if ((child = _child(node, "Footnote")) != null) m_footnote.setXML(child);
      if ((child = _child(node, "O1Title")) != null) m_o1Title.setXML(child);
      if ((child = _child(node, "X1Title")) != null) m_x1Title.setXML(child);
      if ((child = _child(node, "Y1Title")) != null) m_y1Title.setXML(child);
      if ((child = _child(node, "Y2Title")) != null) m_y2Title.setXML(child);
      if ((child = _child(node, "ZTitle")) != null) m_zTitle.setXML(child);
      if ((child = _child(node, "O1Axis")) != null) m_o1Axis.setXML(child);
      if ((child = _child(node, "X1Axis")) != null) m_x1Axis.setXML(child, null, 0);
      if ((child = _child(node, "Y1Axis")) != null) m_y1Axis.setXML(child, null, 0);
      if ((child = _child(node, "Y2Axis")) != null) m_y2Axis.setXML(child, null, 0);
      if ((child = _child(node, "O1TickLabel")) != null) m_o1TickLabel.setXML(child);
      if ((child = _child(node, "X1TickLabel")) != null) m_x1TickLabel.setXML(child);
      if ((child = _child(node, "Y1TickLabel")) != null) m_y1TickLabel.setXML(child);
      if ((child = _child(node, "Y2TickLabel")) != null) m_y2TickLabel.setXML(child);
      if ((child = _child(node, "ZTickLabel")) != null) m_zTickLabel.setXML(child);
      if ((child = _child(node, "O1MajorTick")) != null) m_o1MajorTick.setXML(child);
      if ((child = _child(node, "X1MajorTick")) != null) m_x1MajorTick.setXML(child);
      if ((child = _child(node, "Y1MajorTick")) != null) m_y1MajorTick.setXML(child);
      if ((child = _child(node, "Y2MajorTick")) != null) m_y2MajorTick.setXML(child);
      if ((child = _child(node, "Y1ZeroLine")) != null) m_y1ZeroLine.setXML(child);
      if ((child = _child(node, "Y2ZeroLine")) != null) m_y2ZeroLine.setXML(child);
      if ((child = _child(node, "LegendArea")) != null) m_legendArea.setXML(child);
      if ((child = _child(node, "LegendText")) != null) m_legendText.setXML(child);
      if ((child = _child(node, "LegendMarker")) != null) m_legendMarker.setXML(child);
      if ((child = _child(node, "Background")) != null) m_background.setXML(child);
      if ((child = _child(node, "PlotArea")) != null) m_plotArea.setXML(child);
      if ((child = _child(node, "PieFrame")) != null) m_pieFrame.setXML(child);
      if ((child = _child(node, "PieLabel")) != null) m_pieLabel.setXML(child);
      if ((child = _child(node, "SliceLabel")) != null) m_sliceLabel.setXML(child, null, 0);
      if ((child = _child(node, "Slice")) != null) m_slice.setXML(child);
      if ((child = _child(node, "RingTotalLabel")) != null) m_ringTotalLabel.setXML(child);
      if ((child = _child(node, "MarkerText")) != null) m_markerText.setXML(child, null, 0);
      if ((child = _child(node, "DataMarker")) != null) m_dataMarker.setXML(child);
      if ((child = _child(node, "ParetoLine")) != null) m_paretoLine.setXML(child);
      if ((child = _child(node, "StockMarker")) != null) m_stockMarker.setXML(child);
      if ((child = _child(node, "VolumeMarker")) != null) m_volumeMarker.setXML(child);
      if ((child = _child(node, "ThreeDFloor")) != null) m_3DFloor.setXML(child);
      if ((child = _child(node, "ThreeDLeftWall")) != null) m_3DLeftWall.setXML(child);
      if ((child = _child(node, "ThreeDRightWall")) != null) m_3DRightWall.setXML(child);
      if ((child = _child(node, "ThreeDViewMatrix")) != null) m_3DViewMatrix.setXML(child);
      if ((child = _child(node, "XPanelGrid")) != null) m_xPanelGrid.setXML(child);
      if ((child = _child(node, "YPanelGrid")) != null) m_yPanelGrid.setXML(child);
      if ((child = _child(node, "ZPanelGrid")) != null) m_zPanelGrid.setXML(child);
      if ((child = _child(node, "Y3DMarkerGrid")) != null) m_y3DMarkerGrid.setXML(child);

      ContainerNode container = node.getContainer("SeriesItems");
      if (container != null)
        m_series.setXML(container);
      container = node.getContainer("QuadrantLine");
      if (container != null)
        m_quadrantLine.setXML(container);
    }
    finally
    {
      m_settingXML = false;
    }
    // Marked dirty once, after the flag is cleared, so the layout sees everything restored.
    setDirty(true);
  }

  private static ObjectNode _child(ObjectNode node, String name)
  {
    return ((BaseObjectNode)node).getPropertyValueAsObjectNode(name, true);
  }

  /**
   * Restores the state from XML text written by getXML.
   * @param reset 0 keep the current state for what the XML does not name; 1 to 4 reset first
   *              (see resetToDefault)
   */
  public boolean setXML(String xmlString, int reset) throws BIIOException, BISAXException, BIParseException
  {
    XMLObjectReader reader = new XMLObjectReader(xmlString);
    ObjectNode node = reader.readObjectNode();
    // The XML is parsed before the reset argument is checked, so unreadable XML throws and leaves
    // the graph as it was. An invalid reset is logged and treated as 0.
    if (reset < 0 || reset > 4)
    {
      getErrorHandler().log("invalid reset argument", getClass().getName(), "setXML(String xmlString, int reset)");
      reset = 0;
    }
    // Resetting first means that whatever the XML does not name gets its default instead of
    // keeping its old value.
    if (reset != 0)
      resetToDefault(reset);
    setXML(node, reset);
    return true;
  }

  /**
   * Resets the graph: the chart and the components get their defaults back, and the graph type
   * becomes the default one.
   */
  public void resetToDefault(int reset)
  {
    // The base class reset always runs; the graph's own reset runs only for 1 to 4, and only once
    // the chart exists.
    super.resetToDefault(reset);
    if (reset < 1 || reset > 4 || m_pfj == null)
      return;
    m_graphXML.resetGraphXML(reset);
    // Chart defaults come first, then the graph type and category, and then new components, which
    // read their defaults from the reset chart.
    m_pfj.restoreDefaults();
    m_frameSizeAutomatic = true;
    m_dataRowShownAsASeries = true;
    m_dataFilter.setSeriesAreRows(true);
    m_exceptionalRisers.clear();
    m_pfj.setGraphType(DEFAULT_GRAPH_TYPE);
    // The per-category measures arrays are kept; only the current category changes (bars give -1,
    // filter off).
    m_dataFilter.setGraphCategory(getGraphCategory(DEFAULT_GRAPH_TYPE));
    // Every component becomes a new object; references taken from the getters before the reset are
    // no longer the graph's.
    _createComponents();
    setDirty(true);
  }

  //////////////////////////////////////////////////////////////////////
  // persistence
  //////////////////////////////////////////////////////////////////////

  /**
   * @return the attributes the graph is saved with: those set on it, merged with attrs, as a
   * "Graph" titled with the Dataview title
   */
  public PersistableAttributes getPersistableAttributes(PersistableAttributes attrs)
  {
    // With no attributes set on the graph, the result starts from empty attributes.
    PersistableAttributes pa = (m_attrs == null) ? new PersistableAttributes() : (PersistableAttributes)m_attrs.clone();
    if (attrs != null)
      pa.merge(attrs);
    // Type, title and version are set after the merge, so attrs cannot override them.
    pa.setObjectType("Graph");
    pa.setTitle(getDataviewTitle().getText());
    pa.setObjectTypeVersion(1);
    return pa;
  }

  /**
   * The first component is the data source of the graph.
   */
  public void setPersistableComponents(AggregateInfo[] components)
  {
    // Only the first component is read; a null or empty array leaves the data source as it was.
    if (components != null && components.length > 0)
      setDataSource((DataSource)components[0].getPersistable());
  }

  /**
   * The first row and column of the data the graph starts at: a graph shows all its data, so
   * they only record where a page of a web view would start.
   */
  public int getStartRow()
  {
    return m_startRow;
  }

  public void setStartRow(int row)
  {
    // Negative rows become 0.
    m_startRow = Math.max(0, row);
  }

  public int getStartColumn()
  {
    return m_startColumn;
  }

  public void setStartColumn(int column)
  {
    // Negative columns become 0.
    m_startColumn = Math.max(0, column);
  }

  //////////////////////////////////////////////////////////////////////
  // strings and clean up
  //////////////////////////////////////////////////////////////////////

  /**
   * Releases what the graph holds: the controller and the chart stop listening.
   */
  public void cleanUp()
  {
    // The controller is released first, then the chart, then the Dataview.
    if (getController() instanceof GraphControllerAdapter)
      ((GraphControllerAdapter)getController()).cleanUp();
    m_pfj.cleanUp();
    super.cleanUp();
  }

  //////////////////////////////////////////////////////////////////////
  // chart object kinds and their components
  //////////////////////////////////////////////////////////////////////

  /**
   * @return chart object kind -> {component ID, name, component}
   */
  private Hashtable _getParts()
  {
    // Built anew on each call, from the components as they are now.
    Hashtable t = new Hashtable();
    PerspectiveBase pb = m_pfj;
    _part(t, pb.getTitle(), GRAPH_TITLE, "Title", m_title);
    _part(t, pb.getSubtitle(), GRAPH_SUBTITLE, "Subtitle", m_subtitle);
    _part(t, pb.getFootnote(), GRAPH_FOOTNOTE, "Footnote", m_footnote);
    _part(t, pb.getO1Title(), O1TITLE, "O1Title", m_o1Title);
    _part(t, pb.getX1Title(), X1TITLE, "X1Title", m_x1Title);
    _part(t, pb.getY1Title(), Y1TITLE, "Y1Title", m_y1Title);
    _part(t, pb.getY2Title(), Y2TITLE, "Y2Title", m_y2Title);
    // The O2 title and labels stand for the Z axis (ZTITLE, ZTICKLABEL).
    _part(t, pb.getO2Title(), ZTITLE, "ZTitle", m_zTitle);
    _part(t, pb.getLegendArea(), LEGEND_AREA, "LegendArea", m_legendArea);
    _part(t, pb.getLegendText(), LEGEND_TEXT, "LegendText", m_legendText);
    _part(t, pb.getLegendMarker(), LEGEND_MARKER, "LegendMarker", m_legendMarker);
    _part(t, pb.getO1Label(), O1TICKLABEL, "O1TickLabel", m_o1TickLabel);
    _part(t, pb.getX1Label(), X1TICKLABEL, "X1TickLabel", m_x1TickLabel);
    _part(t, pb.getY1Label(), Y1TICKLABEL, "Y1TickLabel", m_y1TickLabel);
    _part(t, pb.getY2Label(), Y2TICKLABEL, "Y2TickLabel", m_y2TickLabel);
    _part(t, pb.getO2Label(), ZTICKLABEL, "ZTickLabel", m_zTickLabel);
    _part(t, pb.getO1Axis(), O1AXIS, "O1Axis", m_o1Axis);
    // The axis and its axis line map to the same component, so picking either one gives the axis.
    _part(t, pb.getO1AxisLine(), O1AXIS, "O1Axis", m_o1Axis);
    _part(t, pb.getX1Axis(), X1AXIS, "X1Axis", m_x1Axis);
    _part(t, pb.getX1AxisLine(), X1AXIS, "X1Axis", m_x1Axis);
    _part(t, pb.getY1Axis(), Y1AXIS, "Y1Axis", m_y1Axis);
    _part(t, pb.getY1AxisLine(), Y1AXIS, "Y1Axis", m_y1Axis);
    _part(t, pb.getY2Axis(), Y2AXIS, "Y2Axis", m_y2Axis);
    _part(t, pb.getY2AxisLine(), Y2AXIS, "Y2Axis", m_y2Axis);
    _part(t, pb.getO1MajorGrid(), O1MAJORTICK, "O1MajorTick", m_o1MajorTick);
    _part(t, pb.getX1MajorGrid(), X1MAJORTICK, "X1MajorTick", m_x1MajorTick);
    _part(t, pb.getY1MajorGrid(), Y1MAJORTICK, "Y1MajorTick", m_y1MajorTick);
    _part(t, pb.getY2MajorGrid(), Y2MAJORTICK, "Y2MajorTick", m_y2MajorTick);
    _part(t, pb.getY1ZeroLine(), Y1ZEROLINE, "Y1ZeroLine", m_y1ZeroLine);
    _part(t, pb.getY2ZeroLine(), Y2ZEROLINE, "Y2ZeroLine", m_y2ZeroLine);
    _part(t, pb.getFrame(), PLOT_AREA, "PlotArea", m_plotArea);
    // The frame's side and bottom also count as the plot area.
    _part(t, pb.getFrameSide(), PLOT_AREA, "PlotArea", m_plotArea);
    _part(t, pb.getFrameBottom(), PLOT_AREA, "PlotArea", m_plotArea);
    _part(t, pb.getPieFrame(), PIE_FRAME, "PieFrame", m_pieFrame);
    _part(t, pb.getChartBackground(), GRAPH_BACKGROUND, "Background", m_background);
    _part(t, pb.getPieSliceLabel(), SLICE_LABEL, "SliceLabel", m_sliceLabel);
    _part(t, pb.getDataText(), MARKER_TEXT, "MarkerText", m_markerText);
    _part(t, pb.getPieLabel(), PIE_LABEL, "PieLabel", m_pieLabel);
    // The ring label shares the PIE_LABEL ID but names the RingTotalLabel component.
    _part(t, pb.getPieRingLabel(), PIE_LABEL, "RingTotalLabel", m_ringTotalLabel);
    _part(t, pb.getQuadrantLine(), QUADRANT_LINE, "QuadrantLine", m_quadrantLine);
    _part(t, pb.getParetoLineRiser(), PARETO_LINE, "ParetoLine", m_paretoLine);
    _part(t, pb.getParetoLineMarker(), PARETO_LINE, "ParetoLine", m_paretoLine);
    _part(t, pb.getStockRisingRiser(), STOCK_MARKER, "StockMarker", m_stockMarker);
    _part(t, pb.getStockFallingRiser(), STOCK_MARKER, "StockMarker", m_stockMarker);
    _part(t, pb.getStockVolumeRiser(), VOLUME_MARKER, "VolumeMarker", m_volumeMarker);
    _part(t, pb.getCubeFloor(), THREED_FLOOR, "ThreeDFloor", m_3DFloor);
    _part(t, pb.getCubeLeftWall(), THREED_LEFT_WALL, "ThreeDLeftWall", m_3DLeftWall);
    _part(t, pb.getCubeRightWall(), THREED_RIGHT_WALL, "ThreeDRightWall", m_3DRightWall);
    return t;
  }

  private static void _part(Hashtable t, IdentObj id, int componentID, String name, Object component)
  {
    // Keyed by object ID only; a later entry with the same kind replaces the earlier one.
    t.put(Integer.valueOf(id.getObjectID()), new Object[] {Integer.valueOf(componentID), name, component});
  }

  /** Names of the graph type codes. */
  private static final String[] s_typeNames = new String[103];
  static
  {
    // 103 entries match the 0..102 range setGraphType accepts; codes left unnamed stay null, and
    // convertGraphTypeToString falls back for them.
    String[] n = s_typeNames;
    n[17] = "BAR_VERT_CLUST";
    n[18] = "BAR_VERT_STACK";
    n[19] = "BAR_VERT_CLUST_SPLIT2Y";
    n[20] = "BAR_VERT_STACK_SPLIT2Y";
    n[21] = "BAR_VERT_CLUST2Y";
    n[22] = "BAR_VERT_STACK2Y";
    n[23] = "BAR_VERT_PERCENT";
    n[24] = "BAR_HORIZ_CLUST";
    n[25] = "BAR_HORIZ_STACK";
    n[26] = "BAR_HORIZ_CLUST_SPLIT2Y";
    n[27] = "BAR_HORIZ_STACK_SPLIT2Y";
    n[28] = "BAR_HORIZ_CLUST2Y";
    n[29] = "BAR_HORIZ_STACK2Y";
    n[30] = "BAR_HORIZ_PERCENT";
    n[31] = "AREA_VERT_ABS";
    n[32] = "AREA_VERT_STACK";
    n[35] = "AREA_VERT_PERCENT";
    n[41] = "LINE_VERT_ABS";
    n[42] = "LINE_VERT_STACK";
    n[47] = "LINE_VERT_PERCENT";
    n[55] = "PIE";
    n[56] = "RING";
    n[57] = "MULTI_PIE";
    n[58] = "MULTI_RING";
    n[61] = "SCATTER";
    n[62] = "SCATTER_DUAL_Y";
    n[63] = "SCATTER_WITH_LABELS";
    n[64] = "SCATTER_DUAL_Y_WITH_LABELS";
    n[65] = "POLAR";
    n[66] = "POLAR_DUAL_Y";
    n[70] = "STOCK_OHLC_CANDLE";
    n[71] = "STOCK_OHLC_CANDLE_VOLUME";
    n[72] = "STOCK_OC_CANDLE";
    n[82] = "STOCK_HL_VOLUME";
    n[83] = "STOCK_OHLC_VOLUME";
    n[84] = "STOCK_OC_CANDLE_VOLUME";
    n[88] = "STOCK_HLC_VOLUME";
    n[89] = "BUBBLE";
    n[90] = "BUBBLE_WITH_LABELS";
    n[91] = "BUBBLE_DUAL_Y";
    n[92] = "BUBBLE_DUAL_Y_WITH_LABELS";
    n[93] = "PIE_BAR";
    n[94] = "RING_BAR";
  }

  //////////////////////////////////////////////////////////////////////
  // data members
  //////////////////////////////////////////////////////////////////////

  /** The chart. */
  protected PFJ m_pfj;
  protected GraphModelAdapter m_graphModel;
  /** The data grid of the chart. */
  protected DataCallback m_dataFilter;
  protected GraphXML m_graphXML;
  protected GraphTypeConverter m_graphTypeConverter = null;
  protected transient ResourceBundle m_graphStrings = null;

  /** True while setXML restores the state; components then skip what only the user sets. */
  protected boolean m_settingXML = false;
  /** The version of the XML being restored. */
  protected String m_fromXMLVersion = XML_VERSION;
  /** The default of the components' fontSizeAbsolute, for their XML. */
  protected boolean fontsizeabsolute = GraphDefaultValues.isFontsizeabsolute();

  protected boolean m_dataRowShownAsASeries = true;
  protected boolean m_frameSizeAutomatic = true;
  /**
   * 1: the mouse also moves and resizes the selected object.
   */
  protected int m_mouseActions = 1;
  /**
   * 1: tooltips show the value only.
   */
  protected int m_markerTooltipType = 1;
  protected int m_seriesTooltipLabelType = 0;
  protected int m_groupTooltipLabelType = 0;
  protected int m_autoLayout = 1;
  protected int m_depthAngle = 0;
  protected int m_depthRadius = 0;
  protected int m_pieDepth = 0;
  protected int m_pieTilt = 0;
  protected boolean m_markerDisplayed = true;
  protected boolean m_lineDataLineDisplayed = true;
  /**
   * The depth of nested beginAxisChanges batches; it never goes below 0.
   */
  private int m_axisChanges = 0;
  private int m_startRow = 0;
  private int m_startColumn = 0;
  protected int m_legendScrollbarPresence = 0;
  protected Font m_dataErrorFont = null;
  private int[] m_savedFontSizes = null;
  /**
   * Exceptional risers keyed by "series,group".
   */
  private Hashtable m_exceptionalRisers = new Hashtable();

  // components
  protected GraphTitle m_title;
  protected GraphSubtitle m_subtitle;
  protected GraphFootnote m_footnote;
  protected O1Title m_o1Title;
  protected X1Title m_x1Title;
  protected Y1Title m_y1Title;
  protected Y2Title m_y2Title;
  protected ZTitle m_zTitle;
  protected O1Axis m_o1Axis;
  protected X1Axis m_x1Axis;
  protected Y1Axis m_y1Axis;
  protected Y2Axis m_y2Axis;
  protected O1TickLabel m_o1TickLabel;
  protected X1TickLabel m_x1TickLabel;
  protected Y1TickLabel m_y1TickLabel;
  protected Y2TickLabel m_y2TickLabel;
  protected ZTickLabel m_zTickLabel;
  protected O1MajorTick m_o1MajorTick;
  protected X1MajorTick m_x1MajorTick;
  protected Y1MajorTick m_y1MajorTick;
  protected Y2MajorTick m_y2MajorTick;
  protected Y1ZeroLine m_y1ZeroLine;
  protected Y2ZeroLine m_y2ZeroLine;
  protected LegendArea m_legendArea;
  protected LegendText m_legendText;
  protected LegendMarker m_legendMarker;
  protected GraphBackground m_background;
  protected PlotArea m_plotArea;
  protected PieFrame m_pieFrame;
  protected PieLabel m_pieLabel;
  protected SliceLabel m_sliceLabel;
  protected Slice m_slice;
  protected RingTotalLabel m_ringTotalLabel;
  protected MarkerText m_markerText;
  protected DataMarker m_dataMarker;
  protected Series m_series;
  protected ParetoLine m_paretoLine;
  protected QuadrantLine m_quadrantLine;
  protected StockMarker m_stockMarker;
  protected VolumeMarker m_volumeMarker;
  protected ThreeDFloor m_3DFloor;
  protected ThreeDLeftWall m_3DLeftWall;
  protected ThreeDRightWall m_3DRightWall;
  protected ThreeDViewMatrix m_3DViewMatrix;
  protected XPanelGrid m_xPanelGrid;
  protected YPanelGrid m_yPanelGrid;
  protected ZPanelGrid m_zPanelGrid;
  protected Y3DMarkerGrid m_y3DMarkerGrid;
  protected Baseline m_y1Baseline;
  protected Baseline m_y2Baseline;
}
