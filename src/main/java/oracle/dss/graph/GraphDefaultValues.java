/*
 * Supplies the graph's starting property values through static getters that take no arguments and
 * return constants, so a caller can compare a current property with its default without creating
 * an instance. Colors appear in three forms: java.awt.Color objects, packed ints from
 * Color.getRGB() that carry an opaque alpha byte in the top eight bits, and six-digit hex strings
 * with no alpha. The only shared state is the private SERIES_COLORS palette, which
 * getDefaultSeriesColor repeats to fill its array. Every other method returns a literal or a newly
 * built object, so no call depends on another and their order never matters.
 */
package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.DataviewDefaultValues;

/**
 * The factory defaults of the graph. The components keep them to write into their XML only what
 * differs from them; they are the values the chart starts with. Colors are given as Color
 * objects, as Color.getRGB() values, or as the hex strings of the XML
 * (see BaseGraphComponent.toHexString).
 */
public class GraphDefaultValues extends DataviewDefaultValues
{
  /** The series colors the chart cycles through. */
  private static final Color[] SERIES_COLORS = {
    new Color(0x33, 0x66, 0xCC), new Color(0xDC, 0x39, 0x12), new Color(0xFF, 0x99, 0x00),
    new Color(0x10, 0x96, 0x18), new Color(0x99, 0x00, 0x99), new Color(0x00, 0x99, 0xC6),
    new Color(0xDD, 0x44, 0x77), new Color(0x66, 0xAA, 0x00), new Color(0xB8, 0x2E, 0x2E),
    new Color(0x31, 0x63, 0x95), new Color(0x99, 0x44, 0x99), new Color(0x22, 0xAA, 0x99)
  };

  /**
   * Builds an instance holding only what DataviewDefaultValues sets up; every getter here is
   * static, so an instance adds no values of its own.
   */
  public GraphDefaultValues()
  {
    super();
  }

  /**
   * Color.black.getRGB() packs an alpha of 0xFF into the top byte, so this returns 0xFF000000,
   * which is -16777216 as a signed int; compare it with other getRGB() values, never with 0.
   */
  public static int get3DFloorBorderColor()
  {
    return Color.black.getRGB();
  }

  public static boolean get3DFloorBorderTransparent()
  {
    return false;
  }

  public static int get3DLeftWallBorderColor()
  {
    return Color.black.getRGB();
  }

  public static boolean get3DLeftWallBorderTransparent()
  {
    return false;
  }

  /**
   * The hex form has no alpha byte: C0C0C0 is 192 in each channel, the same RGB as Color.lightGray
   * used by the major tick lines, yet the two values cannot be compared without converting one
   * form to the other.
   */
  public static String get3DLeftWallFillColor()
  {
    return "C0C0C0";
  }

  public static boolean get3DLeftWallFillTransparent()
  {
    return false;
  }

  /**
   * Both wall SharePanelProperty getters and isSharePanelProperties return true, so the three
   * flags agree by default; changing one alone makes them differ.
   */
  public static boolean get3DLeftWallSharePanelProperty()
  {
    return true;
  }

  public static int get3DRightWallBorderColor()
  {
    return Color.black.getRGB();
  }

  public static boolean get3DRightWallBorderTransparent()
  {
    return false;
  }

  public static String get3DRightWallFillColor()
  {
    return "C0C0C0";
  }

  public static boolean get3DRightWallFillTransparent()
  {
    return false;
  }

  public static boolean get3DRightWallSharePanelProperty()
  {
    return true;
  }

  /**
   * The focus and zoom factors and the three size factors are all 1.0, while the pan, translation
   * and viewer coordinates are all 0.0.
   */
  public static double get3DViewMatrixFocusFactor()
  {
    return 1.0;
  }

  public static boolean get3DViewMatrixIsometricProjection()
  {
    return false;
  }

  /**
   * The light source defaults to x 0.5, y 1.0, z 0.5; each coordinate has its own getter, so
   * changing one default leaves the other two as they are.
   */
  public static double get3DViewMatrixLightSourceX()
  {
    return 0.5;
  }

  public static double get3DViewMatrixLightSourceY()
  {
    return 1.0;
  }

  public static double get3DViewMatrixLightSourceZ()
  {
    return 0.5;
  }

  public static double get3DViewMatrixPanX()
  {
    return 0.0;
  }

  public static double get3DViewMatrixPanY()
  {
    return 0.0;
  }

  public static double get3DViewMatrixSizeX()
  {
    return 1.0;
  }

  public static double get3DViewMatrixSizeY()
  {
    return 1.0;
  }

  public static double get3DViewMatrixSizeZ()
  {
    return 1.0;
  }

  public static boolean get3DViewMatrixSquareRisers()
  {
    return false;
  }

  public static double get3DViewMatrixTranslationX()
  {
    return 0.0;
  }

  public static double get3DViewMatrixTranslationY()
  {
    return 0.0;
  }

  public static double get3DViewMatrixTranslationZ()
  {
    return 0.0;
  }

  public static double get3DViewMatrixViewerX()
  {
    return 0.0;
  }

  public static double get3DViewMatrixViewerY()
  {
    return 0.0;
  }

  public static double get3DViewMatrixViewerZ()
  {
    return 0.0;
  }

  /**
   * The three wall thicknesses are equal at 0.02, one fiftieth of the 1.0 size factors above.
   */
  public static double get3DViewMatrixWallThickX()
  {
    return 0.02;
  }

  public static double get3DViewMatrixWallThickY()
  {
    return 0.02;
  }

  public static double get3DViewMatrixWallThickZ()
  {
    return 0.02;
  }

  public static double get3DViewMatrixZoomFactor()
  {
    return 1.0;
  }

  /**
   * Equal to getLegendMarkerSize; the two are separate literals, so changing one does not change
   * the other.
   */
  public static int getDataMarkerSize()
  {
    return 50;
  }

  /**
   * Returns a new array on every call, so a caller may change its entries without touching the
   * palette or the array another caller received.
   */
  public static int[] getDefaultSeriesColor()
  {
    // The length 30 is fixed and independent of the palette's 12 entries, so the array covers the
    // palette twice and then its first six entries again.
    int[] colors = new int[30];
    // The modulo wraps the index: i = 13 picks entry 1 (DC3912) and i = 29 picks entry 5 (0099C6).
    // Any palette size stays in range, but an empty palette would make the modulo throw
    // ArithmeticException.
    for (int i = 0; i < colors.length; i++)
      colors[i] = SERIES_COLORS[i % SERIES_COLORS.length].getRGB();
    return colors;
  }

  /**
   * A new six-element array on each call; 0 is both the first and the last entry, so the sequence
   * returns to its first value at the sixth position.
   */
  public static int[] getDefaultSeriesMarkerShape()
  {
    return new int[] {0, 1, 2, 3, 4, 0};
  }

  public static int getDefaultSeriesMarkerType()
  {
    return 0;
  }

  /**
   * These hex strings lack the alpha that the getRGB() ints carry: 000000 has the RGB of
   * Color.black, yet the int form of black is -16777216, not 0.
   */
  public static String getExceptionalRaiserBorderColor()
  {
    return "000000";
  }

  /**
   * 3366CC is the first SERIES_COLORS entry, written here as hex rather than as a Color.
   */
  public static String getExceptionalRaiserFillColor()
  {
    return "3366CC";
  }

  public static Color getFootnoteFontColor()
  {
    return Color.black;
  }

  public static int getFootnoteFontSize()
  {
    return 10;
  }

  public static int getFootnoteFontStyle()
  {
    return 0;
  }

  public static String getFootnoteFontTypeface()
  {
    return "Dialog";
  }

  /**
   * Proportional font sizes form three tiers: 700 for footnote, legend, markers, labels and axis
   * text, 850 for the subtitle and 1000 for the title.
   */
  public static int getFootnoteGraphProportionalFontSize()
  {
    return 700;
  }

  public static int getFootnoteHorizontalAlignment()
  {
    return 0;
  }

  public static int getFootnoteRectHeight()
  {
    return 1200;
  }

  public static int getFootnoteRectWidth()
  {
    return 30000;
  }

  /**
   * An X of -15000 with width 30000 spans -15000 to 15000, centred on 0; the title and subtitle
   * rectangles use the same X and width.
   */
  public static int getFootnoteRectX()
  {
    return -15000;
  }

  /**
   * The footnote Y is negative while the title Y (15700) and subtitle Y (13600) are positive, so
   * the footnote lies on the other side of 0 from both.
   */
  public static int getFootnoteRectY()
  {
    return -14750;
  }

  public static String getFootnoteText()
  {
    return "";
  }

  public static int getFootnoteTextRotation()
  {
    return 0;
  }

  public static int getFootnoteVerticalAlignment()
  {
    return 0;
  }

  public static Color getGraphBackgroundColor()
  {
    return Color.white;
  }

  public static Color getGraphBackgroundFillColor()
  {
    return Color.white;
  }

  public static int getGraphFontHeightInVC()
  {
    return 32000;
  }

  /**
   * 72 is the standard number of typographic points in an inch.
   */
  public static int getGraphFontPointsPerInch()
  {
    return 72;
  }

  public static int getLabelPosition()
  {
    return 1;
  }

  public static int getLegendAutomaticPlacement()
  {
    return 0;
  }

  /**
   * The legend border is black, -16777216 as a packed int, and the fill below is white, whose
   * getRGB() is 0xFFFFFFFF, or -1.
   */
  public static int getLegendBorderColor()
  {
    return Color.black.getRGB();
  }

  public static int getLegendFillColor()
  {
    return Color.white.getRGB();
  }

  public static Color getLegendFontColor()
  {
    return Color.black;
  }

  public static int getLegendFontSize()
  {
    return 10;
  }

  public static int getLegendFontStyle()
  {
    return 0;
  }

  public static String getLegendFontTypeface()
  {
    return "Dialog";
  }

  public static int getLegendGraphProportionalFontSize()
  {
    return 700;
  }

  public static int getLegendHorizontalAlignment()
  {
    return 0;
  }

  public static int getLegendMarkerSize()
  {
    return 50;
  }

  public static int getLegendMarkersPerRow()
  {
    return 0;
  }

  /**
   * The automatic legend font range runs from 6 up to 12; these are separate literals, so changing
   * only one can make the minimum exceed the maximum.
   */
  public static int getLegendMaxAutoFontSize()
  {
    return 12;
  }

  public static int getLegendMinAutoFontSize()
  {
    return 6;
  }

  public static int getLegendOrientation()
  {
    return 0;
  }

  public static int getLegendPosition()
  {
    return 0;
  }

  public static int getLegendTextPosition()
  {
    return 0;
  }

  public static int getLegendThreeDSurfacePosition()
  {
    return 0;
  }

  public static boolean getLegendWordWrapEnabled()
  {
    return false;
  }

  public static Color getMarkerFontColor()
  {
    return Color.black;
  }

  public static int getMarkerFontSize()
  {
    return 10;
  }

  public static int getMarkerFontStyle()
  {
    return 0;
  }

  public static String getMarkerFontTypeface()
  {
    return "Dialog";
  }

  public static int getMarkerGraphProportionalFontSize()
  {
    return 700;
  }

  public static int getMarkerTextAngleDefault()
  {
    return 0;
  }

  public static int getMarkerTextPlace()
  {
    return 0;
  }

  public static int getMarkerTextRadiusDefault()
  {
    return 0;
  }

  public static int getMaxBarWidth()
  {
    return -1;
  }

  public static Color getO1LineColor()
  {
    return Color.black;
  }

  public static int getO1LineWidth()
  {
    return 1;
  }

  /**
   * Color.lightGray.getRGB() is 0xFFC0C0C0, which is -4144960 as a signed int; the X1, Y1 and Y2
   * major tick lines use the same value.
   */
  public static int getO1MajorTickLineColor()
  {
    return Color.lightGray.getRGB();
  }

  public static int getO1MajorTickLineWidth()
  {
    return 1;
  }

  public static int getO1MajorTickStyle()
  {
    return 0;
  }

  public static int getO1TickAutoRotation()
  {
    return 0;
  }

  public static int getO1TickFontColor()
  {
    return Color.black.getRGB();
  }

  public static int getO1TickFontSize()
  {
    return 10;
  }

  public static int getO1TickFontStyle()
  {
    return 0;
  }

  public static String getO1TickFontTypeface()
  {
    return "Dialog";
  }

  public static int getO1TickGraphProportionalFontSize()
  {
    return 700;
  }

  public static int getO1TickHorizontalAlignment()
  {
    return 0;
  }

  public static int getO1TickTextRotation()
  {
    return 0;
  }

  public static Color getO1TitleFontColor()
  {
    return Color.black;
  }

  public static int getO1TitleFontSize()
  {
    return 10;
  }

  public static int getO1TitleFontStyle()
  {
    return 0;
  }

  public static String getO1TitleFontTypeface()
  {
    return "Dialog";
  }

  public static int getO1TitleGraphProportionalFontSize()
  {
    return 700;
  }

  public static int getO1TitleHorizontalAlignment()
  {
    return 0;
  }

  public static String getO1TitleText()
  {
    return "";
  }

  public static int getO1TitleTextRotation()
  {
    return 0;
  }

  /**
   * Color.orange is 255, 200, 0, so the packed value is 0xFFFFC800.
   */
  public static int getParetoLineColor()
  {
    return Color.orange.getRGB();
  }

  public static int getParetoLineWidth()
  {
    return 1;
  }

  public static int getParetoMarkerShape()
  {
    return 0;
  }

  /**
   * The same 10.0 step as getY1TickStep and getY2TickStep, each kept as its own literal.
   */
  public static double getParetoY2TickStep()
  {
    return 10.0;
  }

  public static int getPieBorderColor()
  {
    return Color.black.getRGB();
  }

  /**
   * A new Color is built on every call; Color is immutable, so callers cannot change a shared
   * default through it. F8F8F8 is 248 in each channel, the same as the plot area fill.
   */
  public static Color getPieFillColor()
  {
    return new Color(0xF8, 0xF8, 0xF8);
  }

  public static Color getPieLabelFontColor()
  {
    return Color.black;
  }

  public static int getPieLabelFontSize()
  {
    return 10;
  }

  public static int getPieLabelFontStyle()
  {
    return 0;
  }

  public static String getPieLabelFontTypeface()
  {
    return "Dialog";
  }

  public static int getPieLabelGraphProportionalFontSize()
  {
    return 700;
  }

  public static String getPieLabelText()
  {
    return "";
  }

  public static int getPlotAreaBorderColor()
  {
    return Color.black.getRGB();
  }

  public static Color getPlotAreaFillColor()
  {
    return new Color(0xF8, 0xF8, 0xF8);
  }

  public static String getQuadrantLineColor()
  {
    return "000000";
  }

  /**
   * Both line counts are 0 and isQuadrantLineVisible returns false.
   */
  public static int getQuadrantLineCountX()
  {
    return 0;
  }

  public static int getQuadrantLineCountY()
  {
    return 0;
  }

  public static double getQuadrantLineValueX()
  {
    return 0.0;
  }

  public static double getQuadrantLineValueY()
  {
    return 0.0;
  }

  public static int getQuadrantLineWidth()
  {
    return 1;
  }

  public static Color getRingTotalLabelFontColor()
  {
    return Color.black;
  }

  public static int getRingTotalLabelFontSize()
  {
    return 10;
  }

  public static int getRingTotalLabelFontStyle()
  {
    return 0;
  }

  public static String getRingTotalLabelFontTypeface()
  {
    return "Dialog";
  }

  public static int getRingTotalLabelGraphProportionalFontSize()
  {
    return 700;
  }

  public static int getSeriesBorderColor()
  {
    return Color.black.getRGB();
  }

  /**
   * Returns the int 0, whereas isAssignedToY2All and isAssignedToY2For1 return booleans; callers
   * must read this one as a number.
   */
  public static int getSeriesDefaultAssignedToY2()
  {
    return 0;
  }

  public static int getSeriesDefaultBorderColor()
  {
    return Color.black.getRGB();
  }

  public static String getSeriesDefaultColor()
  {
    return "";
  }

  public static int getSeriesDefaultFitlineType()
  {
    return 0;
  }

  public static int getSeriesDefaultLineWidth()
  {
    return 1;
  }

  /**
   * -1 lies outside the 0 to 4 range of getDefaultSeriesMarkerShape, so it never equals any entry
   * of that array.
   */
  public static int getSeriesDefaultMarkerShape()
  {
    return -1;
  }

  public static int getSeriesDefaultMarkerType()
  {
    return 0;
  }

  public static int getSeriesPieSliceExplode()
  {
    return 0;
  }

  public static Color getSliceLabelFontColor()
  {
    return Color.black;
  }

  public static int getSliceLabelFontSize()
  {
    return 10;
  }

  public static int getSliceLabelFontStyle()
  {
    return 0;
  }

  public static String getSliceLabelFontTypeface()
  {
    return "Dialog";
  }

  public static int getSliceLabelGraphProportionalFontSize()
  {
    return 700;
  }

  public static int getSliceLabelTextRotation()
  {
    return 0;
  }

  public static int getSliceLabelTextType()
  {
    return 1;
  }

  public static int getStockMarkerFallingColor()
  {
    // DC3912 and 109618, below, are SERIES_COLORS entries 1 and 3, built as new Color objects and
    // returned as packed ints; changing the palette does not change these two.
    return new Color(0xDC, 0x39, 0x12).getRGB();
  }

  public static int getStockMarkerRisingColor()
  {
    return new Color(0x10, 0x96, 0x18).getRGB();
  }

  public static Color getSubtitleFontColor()
  {
    return Color.black;
  }

  public static int getSubtitleFontSize()
  {
    return 12;
  }

  public static int getSubtitleFontStyle()
  {
    return 0;
  }

  public static String getSubtitleFontTypeface()
  {
    return "Dialog";
  }

  public static int getSubtitleGraphProportionalFontSize()
  {
    return 850;
  }

  public static int getSubtitleHorizontalAlignment()
  {
    return 0;
  }

  public static int getSubtitleRectHeight()
  {
    return 1600;
  }

  public static int getSubtitleRectWidth()
  {
    return 30000;
  }

  public static int getSubtitleRectX()
  {
    return -15000;
  }

  public static int getSubtitleRectY()
  {
    // 13600 plus the subtitle height of 1600 gives 15200, which stays under the title Y of 15700.
    return 13600;
  }

  public static String getSubtitleText()
  {
    return "";
  }

  public static int getSubtitleTextRotation()
  {
    return 0;
  }

  public static int getSubtitleVerticalAlignment()
  {
    return 0;
  }

  public static int getTickLabelSkipCount()
  {
    return 0;
  }

  public static int getTickLabelSkipFirst()
  {
    return 0;
  }

  public static int getTickLabelSkipMode()
  {
    return 0;
  }

  public static Color getTitleFontColor()
  {
    return Color.black;
  }

  public static int getTitleFontSize()
  {
    // Title text is 14, the subtitle 12 and every other text 10, so the font sizes fall from title
    // to subtitle to the rest.
    return 14;
  }

  public static int getTitleFontStyle()
  {
    // The title is the only text whose style is 2; every other font style getter returns 0.
    return 2;
  }

  public static String getTitleFontTypeface()
  {
    return "Dialog";
  }

  public static int getTitleGraphProportionalFontSize()
  {
    return 1000;
  }

  public static int getTitleHorizontalAlignment()
  {
    return 0;
  }

  public static int getTitleRectHeight()
  {
    return 2000;
  }

  public static int getTitleRectWidth()
  {
    return 30000;
  }

  public static int getTitleRectX()
  {
    return -15000;
  }

  public static int getTitleRectY()
  {
    // 15700 plus the title height of 2000 reaches 17700, above the subtitle range that ends at
    // 15200.
    return 15700;
  }

  public static String getTitleText()
  {
    return "";
  }

  public static int getTitleTextRotation()
  {
    return 0;
  }

  public static int getTitleVerticalAlignment()
  {
    return 0;
  }

  public static int getTotalMeasures()
  {
    return 1;
  }

  public static int getVolumeMarkerFillColor()
  {
    // Color.gray is 128 in each channel, so the packed value is 0xFF808080, or -8355712.
    return Color.gray.getRGB();
  }

  public static Color getX1AxisLineColor()
  {
    return Color.black;
  }

  public static int getX1AxisLineWidth()
  {
    return 1;
  }

  public static int getX1AxisLocation()
  {
    return 0;
  }

  /**
   * The X1, Y1 and Y2 log bases are all 10.0 while their ScaledLogarithmic flags return false, so
   * the base is set even though log scaling is off.
   */
  public static double getX1AxisLogBase()
  {
    return 10.0;
  }

  public static int getX1MajorTickLineColor()
  {
    return Color.lightGray.getRGB();
  }

  public static int getX1MajorTickLineWidth()
  {
    return 1;
  }

  public static int getX1MajorTickStyle()
  {
    return 0;
  }

  public static int getX1TickFontColor()
  {
    return Color.black.getRGB();
  }

  public static int getX1TickFontSize()
  {
    return 10;
  }

  public static int getX1TickFontStyle()
  {
    return 0;
  }

  public static String getX1TickFontTypeface()
  {
    return "Dialog";
  }

  public static int getX1TickGraphProportionalFontSize()
  {
    return 700;
  }

  public static int getX1TickHorizontalAlignment()
  {
    return 0;
  }

  public static int getX1TickTextRotation()
  {
    return 0;
  }

  public static Color getX1TitleFontColor()
  {
    return Color.black;
  }

  public static int getX1TitleFontSize()
  {
    return 10;
  }

  public static int getX1TitleFontStyle()
  {
    return 0;
  }

  public static String getX1TitleFontTypeface()
  {
    return "Dialog";
  }

  public static int getX1TitleGraphProportionalFontSize()
  {
    return 700;
  }

  public static int getX1TitleHorizontalAlignment()
  {
    return 0;
  }

  public static String getX1TitleText()
  {
    return "";
  }

  public static int getX1TitleTextRotation()
  {
    return 0;
  }

  /**
   * The X, Y and Z panel grids and the Y3D marker grid lines all default to the hex 000000, each
   * as its own literal.
   */
  public static String getXPanelGridColor()
  {
    return "000000";
  }

  public static Color getY1AxisLineColor()
  {
    return Color.black;
  }

  public static int getY1AxisLineWidth()
  {
    return 1;
  }

  public static int getY1AxisLocation()
  {
    return 0;
  }

  public static double getY1AxisLogBase()
  {
    return 10.0;
  }

  public static int getY1MajorTickLineColor()
  {
    return Color.lightGray.getRGB();
  }

  public static int getY1MajorTickLineWidth()
  {
    return 1;
  }

  public static int getY1MajorTickStyle()
  {
    return 0;
  }

  public static int getY1TickFontColor()
  {
    return Color.black.getRGB();
  }

  public static int getY1TickFontSize()
  {
    return 10;
  }

  public static int getY1TickFontStyle()
  {
    return 0;
  }

  public static String getY1TickFontTypeface()
  {
    return "Dialog";
  }

  public static int getY1TickGraphProportionalFontSize()
  {
    return 700;
  }

  public static int getY1TickHorizontalAlignment()
  {
    return 0;
  }

  /**
   * A step of 10.0 is given even though isY1MajorTickStepAutomatic returns true.
   */
  public static double getY1TickStep()
  {
    return 10.0;
  }

  public static int getY1TickTextRotation()
  {
    return 0;
  }

  public static Color getY1TitleFontColor()
  {
    return Color.black;
  }

  public static int getY1TitleFontSize()
  {
    return 10;
  }

  public static int getY1TitleFontStyle()
  {
    return 0;
  }

  public static String getY1TitleFontTypeface()
  {
    return "Dialog";
  }

  public static int getY1TitleGraphProportionalFontSize()
  {
    return 700;
  }

  public static int getY1TitleHorizontalAlignment()
  {
    return 0;
  }

  public static String getY1TitleText()
  {
    return "";
  }

  public static int getY1TitleTextRotation()
  {
    return 0;
  }

  /**
   * The Y1 and Y2 zero lines default to black hex and width 1, and both isY1ZeroLineVisible and
   * isY2ZeroLineVisible return true.
   */
  public static String getY1ZeroLineLineColor()
  {
    return "000000";
  }

  public static int getY1ZeroLineLineWidth()
  {
    return 1;
  }

  public static Color getY2AxisLineColor()
  {
    return Color.black;
  }

  public static int getY2AxisLineWidth()
  {
    return 1;
  }

  public static int getY2AxisLocation()
  {
    return 0;
  }

  public static double getY2AxisLogBase()
  {
    return 10.0;
  }

  public static int getY2MajorTickLineColor()
  {
    return Color.lightGray.getRGB();
  }

  public static int getY2MajorTickLineWidth()
  {
    return 1;
  }

  public static int getY2MajorTickStyle()
  {
    return 0;
  }

  public static int getY2TickFontColor()
  {
    return Color.black.getRGB();
  }

  public static int getY2TickFontSize()
  {
    return 10;
  }

  public static int getY2TickFontStyle()
  {
    return 0;
  }

  public static String getY2TickFontTypeface()
  {
    return "Dialog";
  }

  public static int getY2TickGraphProportionalFontSize()
  {
    return 700;
  }

  public static int getY2TickHorizontalAlignment()
  {
    return 0;
  }

  public static double getY2TickStep()
  {
    return 10.0;
  }

  public static int getY2TickTextRotation()
  {
    return 0;
  }

  public static Color getY2TitleFontColor()
  {
    return Color.black;
  }

  public static int getY2TitleFontSize()
  {
    return 10;
  }

  public static int getY2TitleFontStyle()
  {
    return 0;
  }

  public static String getY2TitleFontTypeface()
  {
    return "Dialog";
  }

  public static int getY2TitleGraphProportionalFontSize()
  {
    return 700;
  }

  public static int getY2TitleHorizontalAlignment()
  {
    return 0;
  }

  public static String getY2TitleText()
  {
    return "";
  }

  public static int getY2TitleTextRotation()
  {
    return 0;
  }

  public static String getY2ZeroLineLineColor()
  {
    return "000000";
  }

  public static int getY2ZeroLineLineWidth()
  {
    return 1;
  }

  public static String getY3DMarkerGridLineColor()
  {
    return "000000";
  }

  public static int getY3DMarkerGridLineWidth()
  {
    return 1;
  }

  public static String getYPanelGridColor()
  {
    return "000000";
  }

  public static String getZPanelGridColor()
  {
    return "000000";
  }

  public static int getZTickLabelFontColor()
  {
    return Color.black.getRGB();
  }

  public static int getZTickLabelFontSize()
  {
    return 10;
  }

  public static int getZTickLabelFontStyle()
  {
    return 0;
  }

  public static String getZTickLabelFontTypeface()
  {
    return "Dialog";
  }

  public static int getZTickLabelGraphProportionalFontSize()
  {
    return 700;
  }

  public static int getZTickLabelHorizontalAlignment()
  {
    return 0;
  }

  /**
   * The Z skip count, skip first and skip mode mirror the general tick label skip getters, all 0.
   */
  public static int getZTickLabelSkipCount()
  {
    return 0;
  }

  public static int getZTickLabelSkipFirst()
  {
    return 0;
  }

  public static int getZTickLabelSkipMode()
  {
    return 0;
  }

  public static int getZTickLabelTextRotation()
  {
    return 0;
  }

  public static Color getZTitleFontColor()
  {
    return Color.black;
  }

  public static int getZTitleFontSize()
  {
    return 10;
  }

  public static int getZTitleFontStyle()
  {
    return 0;
  }

  public static String getZTitleFontTypeface()
  {
    return "Dialog";
  }

  public static int getZTitleGraphProportionalFontSize()
  {
    return 700;
  }

  public static int getZTitleHorizontalAlignment()
  {
    return 0;
  }

  public static String getZTitleText()
  {
    return "";
  }

  public static int getZTitleTextRotation()
  {
    return 0;
  }

  /**
   * Boolean defaults from here on use the is prefix, while the 3D wall and border flags above use
   * get; a caller looking a default up by name must use the prefix each one actually has.
   */
  public static boolean is3DFloorFillTransparent()
  {
    return false;
  }

  public static boolean isAssignedToY2All()
  {
    return false;
  }

  public static boolean isAssignedToY2For1()
  {
    return false;
  }

  public static boolean isFontsizeabsolute()
  {
    return false;
  }

  public static boolean isFootnoteVisible()
  {
    return false;
  }

  public static boolean isGraphBackgroundFillTransparent()
  {
    return false;
  }

  /**
   * Legend flags: the legend is visible, placed along the graph edge and fits markers per row
   * automatically, while word wrap and automatic text fitting are off.
   */
  public static boolean isLegendAlongGraphEdge()
  {
    return true;
  }

  public static boolean isLegendBorderTransparent()
  {
    return false;
  }

  public static boolean isLegendFillTransparent()
  {
    return false;
  }

  public static boolean isLegendMarkersPerRowAutomatic()
  {
    return true;
  }

  public static boolean isLegendTextFittingAutomatic()
  {
    return false;
  }

  public static boolean isLegendVisible()
  {
    return true;
  }

  public static boolean isMarkerVisible()
  {
    return false;
  }

  public static boolean isO1AxisVisible()
  {
    return true;
  }

  public static boolean isO1MajorTickSkippedWithLabels()
  {
    return true;
  }

  /**
   * Of the four major tick sets, only Y1 defaults to visible; O1, X1 and Y2 major ticks return
   * false.
   */
  public static boolean isO1MajorTickVisible()
  {
    return false;
  }

  public static boolean isO1TickLabelStaggered()
  {
    return false;
  }

  public static boolean isO1TickLabelWrapped()
  {
    return false;
  }

  public static boolean isO1TickTextFittingAutomatic()
  {
    return false;
  }

  public static boolean isO1TickWordWrapEnabled()
  {
    return false;
  }

  public static boolean isO1TitleVisible()
  {
    return true;
  }

  public static boolean isO1TitleWordWrapEnabled()
  {
    return false;
  }

  public static boolean isPieBorderTransparent()
  {
    return false;
  }

  public static boolean isPieFillTransparent()
  {
    return false;
  }

  public static boolean isPlotAreaBorderTransparent()
  {
    return false;
  }

  public static boolean isPlotAreaFillTransparent()
  {
    return false;
  }

  public static boolean isQuadrantLineVisible()
  {
    return false;
  }

  public static boolean isSeriesBorderTransparent()
  {
    return false;
  }

  /**
   * The series border defaults to using defaults while its transparency and fill transparency stay
   * false.
   */
  public static boolean isSeriesBorderUsingDefaults()
  {
    return true;
  }

  public static boolean isSeriesDefaultBorderTransparent()
  {
    return false;
  }

  public static boolean isSeriesFillTransparent()
  {
    return false;
  }

  public static boolean isSharePanelProperties()
  {
    return true;
  }

  public static boolean isSliceLabelVisible()
  {
    return true;
  }

  public static boolean isSubtitleVisible()
  {
    return false;
  }

  /**
   * The title, subtitle and footnote are all hidden by default, while slice labels and the legend
   * are shown.
   */
  public static boolean isTitleVisible()
  {
    return false;
  }

  public static boolean isX1AxisAscending()
  {
    return true;
  }

  /**
   * On X1, Y1 and Y2, auto-scaling from zero and auto-scaling of both minimum and maximum are all
   * on, and the axes ascend.
   */
  public static boolean isX1AxisAutoScaledFromZero()
  {
    return true;
  }

  public static boolean isX1AxisMaxAutoScaled()
  {
    return true;
  }

  public static boolean isX1AxisMaxLabelVisible()
  {
    return true;
  }

  public static boolean isX1AxisMinAutoScaled()
  {
    return true;
  }

  public static boolean isX1AxisMinLabelVisible()
  {
    return true;
  }

  public static boolean isX1AxisScaledLogarithmic()
  {
    return false;
  }

  public static boolean isX1AxisVisible()
  {
    return true;
  }

  public static boolean isX1MajorTickStepAutomatic()
  {
    return true;
  }

  public static boolean isX1MajorTickVisible()
  {
    return false;
  }

  public static boolean isX1TickStaggered()
  {
    return false;
  }

  public static boolean isX1TickTextFittingAutomatic()
  {
    return false;
  }

  public static boolean isX1TitleVisible()
  {
    return true;
  }

  public static boolean isX1TitleWordWrapEnabled()
  {
    return false;
  }

  public static boolean isXPanelGridVisible()
  {
    return true;
  }

  public static boolean isY1AxisAscending()
  {
    return true;
  }

  public static boolean isY1AxisAutoScaledFromZero()
  {
    return true;
  }

  public static boolean isY1AxisMaxAutoScaled()
  {
    return true;
  }

  public static boolean isY1AxisMaxLabelVisible()
  {
    return true;
  }

  public static boolean isY1AxisMinAutoScaled()
  {
    return true;
  }

  public static boolean isY1AxisMinLabelVisible()
  {
    return true;
  }

  public static boolean isY1AxisScaledLogarithmic()
  {
    return false;
  }

  public static boolean isY1AxisVisible()
  {
    return true;
  }

  public static boolean isY1MajorTickStepAutomatic()
  {
    return true;
  }

  public static boolean isY1MajorTickVisible()
  {
    return true;
  }

  public static boolean isY1TickStaggered()
  {
    return false;
  }

  public static boolean isY1TickTextFittingAutomatic()
  {
    return false;
  }

  public static boolean isY1TitleVisible()
  {
    return true;
  }

  public static boolean isY1TitleWordWrapEnabled()
  {
    return false;
  }

  /**
   * Zero lines are visible on Y1 and Y2, matching the black width-1 zero line getters above.
   */
  public static boolean isY1ZeroLineVisible()
  {
    return true;
  }

  public static boolean isY2AxisAscending()
  {
    return true;
  }

  public static boolean isY2AxisAutoScaledFromZero()
  {
    return true;
  }

  public static boolean isY2AxisMaxAutoScaled()
  {
    return true;
  }

  public static boolean isY2AxisMaxLabelVisible()
  {
    return true;
  }

  public static boolean isY2AxisMinAutoScaled()
  {
    return true;
  }

  public static boolean isY2AxisMinLabelVisible()
  {
    return true;
  }

  public static boolean isY2AxisScaledLogarithmic()
  {
    return false;
  }

  public static boolean isY2AxisVisible()
  {
    return true;
  }

  public static boolean isY2MajorTickStepAutomatic()
  {
    return true;
  }

  public static boolean isY2MajorTickVisible()
  {
    return false;
  }

  public static boolean isY2TickStaggered()
  {
    return false;
  }

  public static boolean isY2TickTextFittingAutomatic()
  {
    return false;
  }

  public static boolean isY2TitleVisible()
  {
    return true;
  }

  public static boolean isY2TitleWordWrapEnabled()
  {
    return false;
  }

  public static boolean isY2ZeroLineVisible()
  {
    return true;
  }

  /**
   * All three panel grids, X, Y and Z, are visible by default.
   */
  public static boolean isYPanelGridVisible()
  {
    return true;
  }

  public static boolean isZPanelGridVisible()
  {
    return true;
  }

  /**
   * The Z title is visible like the O1, X1, Y1 and Y2 titles, and like them it has word wrap off.
   */
  public static boolean isZTitleVisible()
  {
    return true;
  }

  public static boolean isZTitleWordWrapEnabled()
  {
    return false;
  }
}
