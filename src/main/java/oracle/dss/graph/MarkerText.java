package oracle.dss.graph;

import java.awt.Color;
import java.awt.Font;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewFont;
import oracle.dss.dataView.DataviewFontAttribute;
import oracle.dss.dataView.FontAttribute;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewFormatCallback;
import oracle.dss.util.format.BaseViewFormat;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

/**
 * <p>
 * This class represents the text that describes markers in the chart.
 * 
 */
public class MarkerText extends BaseGraphComponent implements UIMarkerText, FontAttribute, ViewFormatCallback, DataviewFontAttribute
{
  /**
   * Default values. They are loaded once in the constructor and never follow later setter calls,
   * so getXML writes only properties that differ from these defaults.
   */
  protected boolean visible;
  protected int markerTextPlace;
  protected String fontTypeface;
  protected Color fontColor;
  protected int fontStyle;
  protected int fontSize;
  protected int graphProportionalFontSize;
  protected int markerTextAngleDefault;
  protected int markerTextRadiusDefault;

  protected static final String ViewFormat_Name = "ViewFormat";
  protected static final String X1ViewFormat_Name = "X1ViewFormat";
  protected static final String Y1ViewFormat_Name = "Y1ViewFormat";
  protected static final String Y2ViewFormat_Name = "Y2ViewFormat";
  protected static final String ZViewFormat_Name = "ZViewFormat";
  protected static final String StockVolumeViewFormat_Name = "StockVolumeViewFormat";

  protected GraphFont m_font;

  // One ViewFormat per axis: 0 = X1, 1 = Y1, 2 = Y2, 3 = Z, 4 = stock volume
  protected ViewFormat m_viewFormatX1;
  protected ViewFormat m_viewFormatY1;
  protected ViewFormat m_viewFormatY2;
  protected ViewFormat m_viewFormatZ;
  protected ViewFormat m_viewFormatStockVolume;

  private static final String CLASS_NAME = "oracle.dss.graph.MarkerText";
  private static final String m_method_setViewFormat = "setViewFormat(ViewFormat viewFormat)";

  /**
   * The identity object is fetched before init() runs, because every GraphFont created later is
   * bound to super.m_identObj.
   */
  public MarkerText(Graph graph)
  {
    super(graph);
    // Marker text maps to the engine's data-text object, so selection, visibility and font calls
    // all address that identity.
    super.m_identObj = ((PerspectiveBase)super.m_pfj).getDataText();
    init();
    initDefaultValues();
  }

  private void initDefaultValues()
  {
    visible = GraphDefaultValues.isMarkerVisible();
    markerTextPlace = GraphDefaultValues.getMarkerTextPlace();
    fontTypeface = GraphDefaultValues.getMarkerFontTypeface();
    fontColor = GraphDefaultValues.getMarkerFontColor();
    fontStyle = GraphDefaultValues.getMarkerFontStyle();
    fontSize = GraphDefaultValues.getMarkerFontSize();
    graphProportionalFontSize = GraphDefaultValues.getMarkerGraphProportionalFontSize();
    markerTextAngleDefault = GraphDefaultValues.getMarkerTextAngleDefault();
    markerTextRadiusDefault = GraphDefaultValues.getMarkerTextRadiusDefault();

  }

  /**
   * Only the five ViewFormat objects are rebuilt here. Visibility, placement, angle, radius and
   * font live in the engine and keep their current values.
   */
  public void resetToDefault()
  {
    init();
  }

  /**
   * Returns an <code>GraphFont</code> object that represents 
   * the font attributes of marker text.
   * @return the <code>GraphFont</code> object of marker text
   */
  public GraphFont getGraphFont()
  {
    // The GraphFont is created lazily and shared by getGraphFont, getUIGraphFont, setFont and
    // getFont, so all of them edit the same object.
    if (m_font == null)
    {
      m_font = new GraphFont(super.m_graph, super.m_identObj);
    }
    return (m_font);
  }

  /**
   * Returns an <code>DataviewFont</code> object that represents 
   * the font attributes of marker text.
   * @return the <code>DataviewFont</code> object of marker text
   */
  public DataviewFont getDataviewFont()
  {
    return getGraphFont();
  }

  public UIGraphFont getUIGraphFont()
  {
    if (m_font == null)
    {
      m_font = new GraphFont(super.m_graph, super.m_identObj);
    }
    return (m_font);
  }

  /**
   * Selects the marker text of the specified series and group.
   * @param objectID the series index
   * @param typeID the group index
   * @return a boolean indicating if the selection was successful
   * */
  public boolean selectObject(int objectID, int typeID)
  {
    // Negative indices are rejected without touching the current selection.
    if ((objectID >= 0) && (typeID >= 0))
    {
      // A copy is made so that the shared identity object keeps no series or group IDs.
      IdentObj ident = new IdentObj(super.m_identObj);
      ident.setSeriesID(objectID);
      ident.setGroupID(typeID);
      ((Perspective)super.m_pfj).setSelection(ident);
      // Success means the engine accepted this exact series and group as its selection. If the
      // engine refuses or changes it, the method returns false.
      if (ident.equals(((Perspective)super.m_pfj).getSelectionID()))
        return true;
    }
    return false;
  }

  /**
   * Returns a boolean value that indicates whether the font size is set to absolute.
   * @return a boolean value that indicates whether the font size is set to absolute
   */
  public boolean isFontSizeAbsolute()
  {
    return ((PerspectiveBase)super.m_pfj).getFontSizeAbsolute(super.m_identObj);
  }

  /**
   * Sets the value of whether font size is set to absolute.
   * @param fontSizeAbsolute a boolean value that sets whether the font size is absolute
   */
  public void setFontSizeAbsolute(boolean fontSizeAbsolute)
  {
    ((PerspectiveBase)super.m_pfj).setFontSizeAbsolute(super.m_identObj, fontSizeAbsolute);
  }

  /**
   * Call this method to set the font attributes of the component. 
   */
  public void setFont(Font font)
  {
    if (m_font == null)
    {
      m_font = new GraphFont(super.m_graph, super.m_identObj);
    }
    m_font.setFont(font);
  }

  /**
   * Call this method to get the font attributes of the component. 
   */
  public Font getFont()
  {
    if (m_font == null)
    {
      m_font = new GraphFont(super.m_graph, super.m_identObj);
    }
    return m_font.getFont();
  }

  /**
   * Returns the default angle of the marker text.
   * @return the default angle of the marker text
   */
  public int getMarkerTextAngleDefault()
  {
    return ((PerspectiveBase)super.m_pfj).getDataTextAngleDefault();
  }

  /**
   * Sets the default angle of the marker text.
   * @param markerTextAngleDefault an integer that defines the default angle
   */
  public void setMarkerTextAngleDefault(int markerTextAngleDefault)
  {
    // Both ends of 0..360 are accepted. Values outside that range are logged and the engine value
    // stays unchanged.
    if ((markerTextAngleDefault >= 0) && (markerTextAngleDefault <= 360))
    {
      ((PerspectiveBase)super.m_pfj).setDataTextAngleDefault(markerTextAngleDefault);
    }
    else
    {
      ((Dataview)super.m_graph).getErrorHandler().log("invalid value for MarkerTextAngleDefault", getClass().getName(), "setMarkerTextAngleDefault(int angle)");
    }

  }

  /**
   * Returns the placement of the values assigned to the marker.
   * @return the placement of the values assigned to the marker
   */
  public int getMarkerTextPlace()
  {
    return ((PerspectiveBase)super.m_pfj).getDataTextPosition();
  }

  /**
   * Sets the placement of the values assigned to the marker.
   * @param markerTextPlace a <code>UIMarkerTextConstants</code> constant that defines the placement of values assigned to the marker
   */
  public void setMarkerTextPlace(int markerTextPlace)
  {
    // The range 0..5 matches the six names handled by convertMarkerTextPlaceToString. Out-of-range
    // values are only logged.
    if ((markerTextPlace >= 0) && (markerTextPlace <= 5))
    {
      ((PerspectiveBase)super.m_pfj).setDataTextPosition(markerTextPlace);
    }
    else
    {
      ((Dataview)super.m_graph).getErrorHandler().log("invalid placement", CLASS_NAME, "setMarkerTextPlace(int place)");
    }
  }

  /**
   * Returns default radial distance from the representative axis to the marker.
   * @return the default radial distance from relative axis to marker
   */
  public int getMarkerTextRadiusDefault()
  {
    return ((PerspectiveBase)super.m_pfj).getDataTextRadiusDefault();
  }

  /**
   * Sets the default radial distance from representative axis to marker.
   * @param markerTextRadiusDefault an integer that defines the default radial distance
   */
  public void setMarkerTextRadiusDefault(int markerTextRadiusDefault)
  {
    // The radius is limited to 0..100. Values outside that range are logged and ignored.
    if ((markerTextRadiusDefault >= 0) && (markerTextRadiusDefault <= 100))
    {
      ((PerspectiveBase)super.m_pfj).setDataTextRadiusDefault(markerTextRadiusDefault);
    }
    else
    {
      ((Dataview)super.m_graph).getErrorHandler().log("invalid value for MarkerTextRadiusDefault", getClass().getName(), "setMarkerTextRadiusDefault(int dist)");
    }
  }

  /**
   * Returns the <code>ViewFormat</code> object that defines the format of the marker text.
   * @return the <code>ViewFormat</code> object that defines the format of the marker text
   */
  public ViewFormat getViewFormat(int axisType)
  {
    // Axis indices: 0 = X1, 1 = Y1, 2 = Y2, 3 = Z, 4 = stock volume. Any other index returns null.
    switch (axisType)
    {
      case 0:
        return m_viewFormatX1;
      case 1:
        return m_viewFormatY1;
      case 2:
        return m_viewFormatY2;
      case 3:
        return m_viewFormatZ;
      case 4:
        return m_viewFormatStockVolume;
    }
    return null;
  }

  /**
   * Sets the <code>ViewFormat</code> object that describes the display format of the marker text.
   * @param viewFormat the <code>ViewFormat</code> object that defines the format of the marker text
   */
  public void setViewFormat(ViewFormat viewFormat, int axisType)
  {
    // A null format is rejected before any change, so it also triggers no recalculation.
    if (viewFormat == null)
    {
      ((Dataview)super.m_graph).getErrorHandler().log("invalid ViewFormat", getClass().getName(), "setViewFormat(ViewFormat viewFormat)");
      return;
    }

    switch (axisType)
    {
      // The stored format is a clone bound to this callback and this graph, so later edits to the
      // caller's object do not reach the chart.
      case 0:
        m_viewFormatX1 = (ViewFormat)viewFormat.clone();
        m_viewFormatX1.setViewFormatCallback(this);
        m_viewFormatX1.setView(super.m_graph);
        break;
      case 1:
        m_viewFormatY1 = (ViewFormat)viewFormat.clone();
        m_viewFormatY1.setViewFormatCallback(this);
        m_viewFormatY1.setView(super.m_graph);
        break;
      case 2:
        m_viewFormatY2 = (ViewFormat)viewFormat.clone();
        m_viewFormatY2.setViewFormatCallback(this);
        m_viewFormatY2.setView(super.m_graph);
        break;
      case 3:
        m_viewFormatZ = (ViewFormat)viewFormat.clone();
        m_viewFormatZ.setViewFormatCallback(this);
        m_viewFormatZ.setView(super.m_graph);
        break;
      case 4:
        m_viewFormatStockVolume = (ViewFormat)viewFormat.clone();
        m_viewFormatStockVolume.setViewFormatCallback(this);
        m_viewFormatStockVolume.setView(super.m_graph);
        break;
      // An unknown axis index is logged, yet the recalculation below still runs.
      default:
        ((Dataview)super.m_graph).getErrorHandler().log("invalid value", CLASS_NAME, "setViewFormat(ViewFormat viewFormat, int value)");
    }
    ((Perspective)super.m_pfj).needRecalc();
  }

  /**
   * Implementation of the ViewFormatCallback interface
   */
  public void formatChanged(int viewFormatType, String formatChars, Object oldVal, Object newVal)
  {
    ((Perspective)super.m_pfj).needRecalc();
  }

  /**
   * Returns a boolean value that indicates whether the chart framework displays the object.
   * @return a boolean value that indicates whether the chart framework displays the object
   */
  public boolean isVisible()
  {
    return ((PerspectiveBase)super.m_pfj).getDisplay(super.m_identObj);
  }

  /**
   * Sets the visibility of the object.
   * @param visible a boolean value that indicates whether the chart framework displays the object
   */
  public void setVisible(boolean visible)
  {
    ((PerspectiveBase)super.m_pfj).setDisplay(super.m_identObj,visible);
  }

  /**
   * Unknown values give an empty string, so they are written to XML as "".
   */
  protected String convertMarkerTextPlaceToString( int place)
  {
    String ret = "";

    switch(place)
    {
      case 0:   // custom
      ret = "MTP_CUSTOM";
      break;

      case 1:   // outside max edge
      ret = "MTP_OUTSIDE_MAX";
      break;

      case 2:   // on max edge
      ret = "MTP_ON_MAXEDGE";
      break;


      case 3:   // inside max edge
      ret = "MTP_INSIDE_MAX";
      break;


      case 4:   // center
      ret = "MTP_CENTER";
      break;

      case 5:   // inside min edge
      ret = "MTP_INSIDE_MIN";
      break;
    }

    return ret;
  }

  /**
   * Unknown names, including "", fall back to 0 (MTP_CUSTOM). A null argument throws a
   * NullPointerException.
   */
  protected int convertMarkerTextPlaceToInt( String place)
  {
    int ret = 0;

    if( place.equals("MTP_CUSTOM"))
    {
      ret = 0;
    }
    else if( place.equals("MTP_OUTSIDE_MAX"))
    {
      ret = 1;
    }
    else if( place.equals("MTP_ON_MAXEDGE"))
    {
      ret = 2;
    }
    else if( place.equals("MTP_INSIDE_MAX"))
    {
      ret = 3;
    }
    else if( place.equals("MTP_CENTER"))
    {
      ret = 4;
    }
    else if( place.equals("MTP_INSIDE_MIN"))
    {
      ret = 5;
    }

    return ret;
  }

  protected ObjectNode getX1ViewFormatXML(boolean writeAll)
  {
    ObjectNode node = new ObjectNode(X1ViewFormat_Name);

    boolean isNotEmpty = false;

    // With writeAll set, the format is cast and asked for XML even if it is null. The null check
    // only applies when writeAll is false. The same pattern appears in the four methods below.
    if( writeAll || (getViewFormat(0) != null) )
    {
      if(((BaseViewFormat)getViewFormat(0)).getXML(writeAll) != null)
      {
        node.addProperty( ((BaseViewFormat)getViewFormat(0)).getXML(writeAll));
        isNotEmpty = true;
      }
    }

    // A null return tells getXML to leave out this axis node entirely.
    if( isNotEmpty)
      return node;
    else
      return null;
  }

  protected ObjectNode getY1ViewFormatXML(boolean writeAll)
  {
    ObjectNode node = new ObjectNode(Y1ViewFormat_Name);

    boolean isNotEmpty = false;

    if(writeAll || (getViewFormat(1) != null) )
    {
      if(((BaseViewFormat)getViewFormat(1)).getXML(writeAll) != null)
      {
        node.addProperty( ((BaseViewFormat)getViewFormat(1)).getXML(writeAll));
        isNotEmpty = true;
      }
    }

    if( isNotEmpty)
      return node;
    else
      return null;
  }

  protected ObjectNode getZViewFormatXML(boolean writeAll)
  {
    ObjectNode node = new ObjectNode(ZViewFormat_Name);

    boolean isNotEmpty = false;

    if(writeAll || (getViewFormat(3) != null) )
    {
      if(((BaseViewFormat)getViewFormat(3)).getXML(writeAll) != null)
      {
        node.addProperty( ((BaseViewFormat)getViewFormat(3)).getXML(writeAll));
        isNotEmpty = true;
      }
    }

    if( isNotEmpty)
      return node;
    else
      return null;
  }

  protected ObjectNode getY2ViewFormatXML(boolean writeAll)
  {
    ObjectNode node = new ObjectNode(Y2ViewFormat_Name);

    boolean isNotEmpty = false;

    if(writeAll || (getViewFormat( 2) != null) )
    {
      if(((BaseViewFormat)getViewFormat( 2)).getXML(writeAll) != null)
      {
        node.addProperty( ((BaseViewFormat)getViewFormat(2)).getXML(writeAll));
        isNotEmpty = true;
      }
    }

    if( isNotEmpty)
      return node;
    else
      return null;
  }

  protected ObjectNode getStockVolumeViewFormatXML(boolean writeAll)
  {
    ObjectNode node = new ObjectNode(StockVolumeViewFormat_Name);

    boolean isNotEmpty = false;

    if(writeAll || (getViewFormat(4) != null) )
    {
      if(((BaseViewFormat)getViewFormat(4)).getXML(writeAll) != null)
      {
        node.addProperty( ((BaseViewFormat)getViewFormat(4)).getXML(writeAll));
        isNotEmpty = true;
      }
    }

    if( isNotEmpty)
      return node;
    else
      return null;
  }

  /**
   * Missing properties are skipped, so only values present in the node override the current state.
   */
  protected void setXML(ObjectNode node, String baseDir, int version)
  {
    ObjectNode subNode;

    PropertyNode pNode = ((BaseObjectNode)node).getProperty("visible");

    if( pNode != null)
      setVisible(pNode.getValueAsBoolean());

    pNode = ((BaseObjectNode)node).getProperty("fontSizeAbsolute");

    if( pNode != null)
      setFontSizeAbsolute(pNode.getValueAsBoolean());

    pNode = ((BaseObjectNode)node).getProperty("markerTextPlace");

    // Placement is stored as an MTP_ name. Unrecognized names load as 0 (custom).
    if( pNode != null)
      setMarkerTextPlace(convertMarkerTextPlaceToInt( pNode.getValueAsString()) );

    pNode = ((BaseObjectNode)node).getProperty("markerTextAngleDefault");

    if( pNode != null)
      setMarkerTextAngleDefault(pNode.getValueAsInteger());

    pNode = ((BaseObjectNode)node).getProperty("markerTextRadiusDefault");

    if( pNode != null)
      setMarkerTextRadiusDefault(pNode.getValueAsInteger());

    subNode = node.getPropertyValueAsObjectNode( "GraphFont", true);

    if( subNode != null)
      getGraphFont().setXML(subNode);

    // Each axis format is nested as <axis name> / ViewFormat. It is read into the existing format
    // object rather than replacing it, so the callback and view binding set in init() stay in
    // place.
    subNode = node.getPropertyValueAsObjectNode( X1ViewFormat_Name, true);
    ObjectNode container;

    if( subNode != null)
    {
      container = subNode.getPropertyValueAsObjectNode(ViewFormat_Name, true);

      if( container != null)
        ((BaseViewFormat)getViewFormat(0)).setXML(container, baseDir, version);

    }

    subNode = node.getPropertyValueAsObjectNode( Y1ViewFormat_Name, true);

    if( subNode != null)
    {
      container = subNode.getPropertyValueAsObjectNode(ViewFormat_Name, true);

      if( container != null)
        ((BaseViewFormat)getViewFormat(1)).setXML(container,baseDir,version);

    }

    subNode = node.getPropertyValueAsObjectNode( Y2ViewFormat_Name, true);

    if( subNode != null)
    {
      container = subNode.getPropertyValueAsObjectNode(ViewFormat_Name, true);

      if( container != null)
        ((BaseViewFormat)getViewFormat( 2)).setXML(container,baseDir,version);

    }

    subNode = node.getPropertyValueAsObjectNode( ZViewFormat_Name, true);

    if( subNode != null)
    {
      container = subNode.getPropertyValueAsObjectNode(ViewFormat_Name, true);

      if( container != null)
        ((BaseViewFormat)getViewFormat(3)).setXML(container,baseDir,version);
    }

    subNode = node.getPropertyValueAsObjectNode( StockVolumeViewFormat_Name, true);

    if( subNode != null)
    {
      container = subNode.getPropertyValueAsObjectNode(ViewFormat_Name, true);

      if( container != null)
        ((BaseViewFormat)getViewFormat(4)).setXML(container,baseDir,version);
    }

  }

  /**
   * Returns null when nothing differs from the defaults and writeAll is false, so the caller can
   * leave out the MarkerText node.
   */
  protected ObjectNode getXML(boolean writeAll)
  {
    boolean isNotEmpty = false;

    ObjectNode node = new ObjectNode("MarkerText");

    if(writeAll || (visible != isVisible()) )
    {
      ((BaseObjectNode)node).addProperty("visible",isVisible());
      isNotEmpty = true;
    }

    // Font-size absoluteness is compared with the graph-wide setting, not with a per-component
    // default.
    if(writeAll || ( super.m_graph.fontsizeabsolute != isFontSizeAbsolute()) )
    {
      ((BaseObjectNode)node).addProperty("fontSizeAbsolute",isFontSizeAbsolute());
      isNotEmpty = true;
    }

    if(writeAll || (markerTextPlace != getMarkerTextPlace()) )
    {
      ((BaseObjectNode)node).addProperty("markerTextPlace",convertMarkerTextPlaceToString( getMarkerTextPlace()));
      isNotEmpty = true;
    }

    if(writeAll || (markerTextAngleDefault != getMarkerTextAngleDefault()) )
    {
      ((BaseObjectNode)node).addProperty("markerTextAngleDefault", getMarkerTextAngleDefault());
      isNotEmpty = true;
    }

    if(writeAll || (markerTextRadiusDefault != getMarkerTextRadiusDefault()) )
    {
      ((BaseObjectNode)node).addProperty("markerTextRadiusDefault",getMarkerTextRadiusDefault());
      isNotEmpty = true;
    }

    // The font defaults are passed to GraphFont, which decides for itself whether anything needs
    // writing.
    ObjectNode graphFontNode = getGraphFont().getXML( fontTypeface, fontStyle, fontSize, fontColor, graphProportionalFontSize, writeAll);

    if( graphFontNode != null)
    {
      node.addProperty( graphFontNode);
      isNotEmpty = true;
    }

    ObjectNode markerFormatNode = getX1ViewFormatXML(writeAll);

    if( markerFormatNode != null)
    {
      node.addProperty( markerFormatNode);
      isNotEmpty = true;
    }

    markerFormatNode = getY1ViewFormatXML(writeAll);

    if( markerFormatNode != null)
    {
      node.addProperty( markerFormatNode);
      isNotEmpty = true;
    }

    markerFormatNode = getY2ViewFormatXML(writeAll);

    if( markerFormatNode != null)
    {
      node.addProperty( markerFormatNode);
      isNotEmpty = true;
    }

    markerFormatNode = getZViewFormatXML(writeAll);

    if( markerFormatNode != null)
    {
      node.addProperty( markerFormatNode);
      isNotEmpty = true;
    }
    
    markerFormatNode = getStockVolumeViewFormatXML(writeAll);

    if( markerFormatNode != null)
    {
      node.addProperty( markerFormatNode);
      isNotEmpty = true;
    }

    if( isNotEmpty)
      return node;
    else
      return null;

  }

  /**
   * Each format gets this object as its callback, so any format change calls formatChanged and
   * triggers a recalculation.
   */
  private void init()
  {
    m_viewFormatX1= new ViewFormat();
    m_viewFormatY1= new ViewFormat();
    m_viewFormatY2= new ViewFormat();
    m_viewFormatZ= new ViewFormat();
    m_viewFormatStockVolume = new ViewFormat();
    m_viewFormatX1.setViewFormatCallback(this);
    m_viewFormatY1.setViewFormatCallback(this);
    m_viewFormatY2.setViewFormatCallback(this);
    m_viewFormatZ.setViewFormatCallback(this);
    m_viewFormatStockVolume.setViewFormatCallback(this);
    m_viewFormatX1.setView(super.m_graph);
    m_viewFormatY1.setView(super.m_graph);
    m_viewFormatY2.setView(super.m_graph);
    m_viewFormatZ.setView(super.m_graph);
    m_viewFormatStockVolume.setView(super.m_graph);
  }
}
