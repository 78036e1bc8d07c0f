package oracle.dss.graph;

import oracle.dss.dataView.UIDataview;
import oracle.dss.util.EdgeOutOfRangeException;

/**
 * What the graph panels and the graph's components need from a graph.
 */
public interface UIGraph extends UIDataview
{
  /**
   * @return the graph type (the chart's type code)
   */
  public int getGraphType();

  /**
   * Sets the graph type (the chart's type code).
   */
  public void setGraphType(int type);

  /**
   * @return the number of columns of the graph's data
   */
  public int getColumnCount() throws EdgeOutOfRangeException;

  /**
   * @return the number of rows of the graph's data
   */
  public int getRowCount() throws EdgeOutOfRangeException;

  /**
   * @return true when the rows of the data are the series of the graph
   */
  public boolean isDataRowShownAsASeries();

  /**
   * @return the filter that maps the chart's data grid to the data
   */
  public DataFilterImpl getDataFilter();

  /**
   * @return the series settings of the graph
   */
  public UISeries getUISeries();

  /**
   * @return the number of series the series settings cover
   */
  public int getSeriesObjectCount();

  /**
   * @return true for the horizontal bar types
   */
  public boolean isHorizontal();

  /**
   * Maps between this graph's type code and the type and subtype that the type panel shows.
   */
  public GraphTypeConverter getGraphTypeConverter();

  public void setGraphTypeConverter(GraphTypeConverter converter);

  // the components

  public GraphTitle getUITitle();
  public GraphSubtitle getUISubtitle();
  public GraphFootnote getUIFootnote();
  public O1Title getUIO1Title();
  public X1Title getUIX1Title();
  public Y1Title getUIY1Title();
  public Y2Title getUIY2Title();
  public O1Axis getUIO1Axis();
  public X1Axis getUIX1Axis();
  public Y1Axis getUIY1Axis();
  public Y2Axis getUIY2Axis();
  public O1TickLabel getUIO1TickLabel();
  /**
   * The value axes have their tick labels under "Data" names; the ordinal axis has O1TickLabel.
   */
  public X1TickLabel getUIDataX1TickLabel();
  public Y1TickLabel getUIDataY1TickLabel();
  public Y2TickLabel getUIDataY2TickLabel();
  public O1MajorTick getUIO1MajorTick();
  public X1MajorTick getUIX1MajorTick();
  public Y1MajorTick getUIY1MajorTick();
  public Y2MajorTick getUIY2MajorTick();
  public LegendArea getUILegendArea();
  public LegendText getUILegendText();
  public MarkerText getUIMarkerText();
  public SliceLabel getUISliceLabel();
  public Slice getUISlice();
  public PlotArea getUIPlotArea();
  public PieFrame getUIPieFrame();
  public ThreeDFloor getUI3DFloor();
  /**
   * Each Y axis has its own baseline object.
   */
  public Baseline getUIY1Baseline();
  public Baseline getUIY2Baseline();

  // settings the graph panels change

  /**
   * Starts a batch of axis changes: the chart lays itself out once, at endAxisChanges.
   */
  public void beginAxisChanges();

  /**
   * Must close a beginAxisChanges call. The chart's single layout for the batch happens here.
   */
  public void endAxisChanges();

  /**
   * @return how the legend and frame are laid out: 0 never automatically, 1 automatically when
   * the graph is created, 2 always automatically
   */
  public int getAutoLayout();

  public int getDepthAngle();
  public void setDepthAngle(int angle);
  public int getDepthRadius();
  public void setDepthRadius(int radius);
  /**
   * Pie depth and tilt are write-only here; this interface has no getters for them.
   */
  public void setPieDepth(int depth);
  public void setPieTilt(int tilt);

  public boolean isMarkerDisplayed();
  public void setMarkerDisplayed(boolean displayed);
  /**
   * With data lines off, the absolute line type counts as the points subtype of the type
   * converter.
   */
  public boolean isLineDataLineDisplayed();
  public void setLineDataLineDisplayed(boolean displayed);

  /**
   * The tooltip types are int codes. Each has a setter that takes the same codes.
   */
  public int getMarkerTooltipType();
  public void setMarkerTooltipType(int type);
  public int getSeriesTooltipLabelType();
  public void setSeriesTooltipLabelType(int type);
  public int getGroupTooltipLabelType();
  public void setGroupTooltipLabelType(int type);

  /**
   * @param edge 0 the columns, 1 the rows of the data
   * @return true when the members of the edge have labels to show in tooltips
   */
  public boolean isGroupSeriesTooltipSupported(int edge);
}
