/*
 * Wraps the legend of a graph: it passes colour, transparency, visibility, marker and text
 * settings to the rendering perspective object (m_pfj) under the legend's identifier, and it keeps
 * its own legend position and rectangle state. Two variants of position and rectangle exist, one
 * for three-D surface graph types (12, 13, 14) and one for all others. The active variant lives in
 * m_position and in the perspective's rectangle, and the inactive one waits in m_alternatePosition
 * and m_alternatePFJRect until graphTypeChanged swaps them. setXML and getXML move this state to
 * and from XML nodes. getXML writes only values that differ from the defaults captured at
 * construction, unless it is asked for everything.
 */
package oracle.dss.graph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;

public class LegendArea extends BaseGraphComponent
  implements oracle.dss.graph.UILegendArea, Rect
{
  protected SFX m_sfx;

  /**
   * The legend identifier must be fetched from the perspective before initDefaultValues runs,
   * because every getter and setter here addresses the perspective through m_identObj.
   */
  public LegendArea(Graph paramGraph)
  {
    super(paramGraph);
    this.m_identObj = ((PerspectiveBase)this.m_pfj).getLegendArea();
    initDefaultValues();
  }

  /**
   * Captures the graph-wide legend defaults into the protected snapshot fields. getXML compares
   * against these to decide what to write, and resetToDefault restores from them. The perspective
   * itself is not changed here.
   */
  private void initDefaultValues()
  {
    this.visible = GraphDefaultValues.isLegendVisible();
    this.position = GraphDefaultValues.getLegendPosition();
    this.d_alongGraphEdge = GraphDefaultValues.isLegendAlongGraphEdge();
    this.d_automaticPlacement = GraphDefaultValues.getLegendAutomaticPlacement();

    this.borderColor = GraphDefaultValues.getLegendBorderColor();
    this.fillColor = GraphDefaultValues.getLegendFillColor();
    this.borderTransparent = GraphDefaultValues.isLegendBorderTransparent();
    this.fillTransparent = GraphDefaultValues.isLegendFillTransparent();

    this.d_threeDSurfacePosition = GraphDefaultValues.getLegendThreeDSurfacePosition();
    this.markersPerRowAutomatic = GraphDefaultValues.isLegendMarkersPerRowAutomatic();
    this.legendMarkersPerRow = GraphDefaultValues.getLegendMarkersPerRow();
    this.legendTextPosition = GraphDefaultValues.getLegendTextPosition();
    this.legendOrientation = GraphDefaultValues.getLegendOrientation();
  }

  /**
   * Creates the SFX helper lazily on first use. setXML and getXML both reach it through this
   * method, so it exists whenever XML is read or written.
   */
  public SFX getSFX()
  {
    if (this.m_sfx == null)
    {
      this.m_sfx = new SFX(this.m_graph, this.m_identObj);
    }

    return this.m_sfx;
  }

  /**
   * The click coordinates are ignored. The legend is always made the perspective's selection, and
   * the result tells whether the perspective accepted it by comparing its current selection
   * identifier with the legend's.
   */
  public boolean selectObject(int paramInt1, int paramInt2)
  {
    ((Perspective)this.m_pfj).setSelection(this.m_identObj);
    return this.m_identObj.equals(((Perspective)this.m_pfj).getSelectionID());
  }

  public Color getBorderColor()
  {
    return ((Perspective)this.m_pfj).getBorderColor(this.m_identObj);
  }

  /**
   * A null colour is logged through the graph's error handler and leaves the border unchanged.
   * Contrast setFillColor, which treats null as a request for a transparent fill.
   */
  public void setBorderColor(Color paramColor)
  {
    if (paramColor == null)
    {
      ((Dataview)this.m_graph).getErrorHandler().log("invalid Color value", getClass().toString(), "setBorderColor( Color newColor)");
      return;
    }

    ((Perspective)this.m_pfj).setBorderColor(this.m_identObj, paramColor);
  }

  public boolean isBorderTransparent()
  {
    return ((Perspective)this.m_pfj).getTransparentBorderColor(this.m_identObj);
  }

  public void setBorderTransparent(boolean paramBoolean)
  {
    ((Perspective)this.m_pfj).setTransparentBorderColor(this.m_identObj, paramBoolean);
  }

  public Color getFillColor()
  {
    return ((Perspective)this.m_pfj).getFillColor(this.m_identObj);
  }

  /**
   * Null means no fill: the fill is made transparent and the stored fill colour is left as it was.
   */
  public void setFillColor(Color paramColor)
  {
    if (paramColor == null)
    {
      setFillTransparent(true);
      return;
    }

    ((Perspective)this.m_pfj).setFillColor(this.m_identObj, paramColor);
  }

  public boolean isFillTransparent()
  {
    return ((Perspective)this.m_pfj).getTransparentFillColor(this.m_identObj);
  }

  public void setFillTransparent(boolean paramBoolean)
  {
    ((Perspective)this.m_pfj).setTransparentFillColor(this.m_identObj, paramBoolean);
  }

  public boolean isMarkersPerRowAutomatic()
  {
    return ((PerspectiveBase)this.m_pfj).getLegendAutomatic();
  }

  public void setMarkersPerRowAutomatic(boolean paramBoolean)
  {
    ((PerspectiveBase)this.m_pfj).setLegendAutomatic(paramBoolean);
  }

  public int getLegendMarkersPerRow()
  {
    return ((PerspectiveBase)this.m_pfj).getLegendMarkersPerRow();
  }

  /**
   * Accepts counts from 0 to 9999 inclusive. Anything outside that range is logged and ignored, so
   * the perspective never receives a negative or larger count.
   */
  public void setLegendMarkersPerRow(int paramInt)
  {
    if ((paramInt >= 0) && (paramInt <= 9999))
    {
      ((PerspectiveBase)this.m_pfj).setLegendMarkersPerRow(paramInt);
    }
    else
    {
      ((Dataview)this.m_graph).getErrorHandler().log("invalid number of legend markers", getClass().getName(), "setLegendMarkersPerRow(int count)");
    }
  }

  public int getLegendTextPosition() {
    return ((PerspectiveBase)this.m_pfj).getLegendMarkerPosition();
  }

  /**
   * Valid positions are 0 to 4. setXML and getXML map them to LTP_ON_RIGHT=0, LTP_ON_LEFT=1,
   * LTP_BELOW=2, LTP_ABOVE=3 and the fifth XML name=4.
   */
  public void setLegendTextPosition(int paramInt)
  {
    if ((paramInt > 4) || (paramInt < 0)) {
      ((Dataview)this.m_graph).getErrorHandler().log("Invalid parameter", getClass().getName(), "setLegendTextPosition");
      return;
    }

    ((PerspectiveBase)this.m_pfj).setLegendMarkerPosition(paramInt);
  }

  public int getLegendOrientation()
  {
    return ((PerspectiveBase)this.m_pfj).getLegendOrient();
  }

  /**
   * Valid values are 0 to 2, mapped in XML as LO_VERTICAL=0, LO_HORIZONTAL=1 and LO_AUTOMATIC=2.
   * Out-of-range values are logged and ignored.
   */
  public void setLegendOrientation(int paramInt)
  {
    if ((paramInt > 2) || (paramInt < 0)) {
      ((Dataview)this.m_graph).getErrorHandler().log("Invalid parameter", getClass().getName(), "setLegendOrientation");
      return;
    }

    ((PerspectiveBase)this.m_pfj).setLegendOrient(paramInt);
  }

  /**
   * Returns the position of the active variant (three-D surface or standard), not the inactive one
   * held in m_alternatePosition.
   */
  public int getPosition()
  {
    return this.m_position;
  }

  /**
   * Only positions 0 to 3 are accepted. A valid position is stored and then applied through
   * setAutomaticPosition, which also replaces the legend rectangle with that position's default
   * and marks the rectangle as default again.
   */
  public void setPosition(int paramInt)
  {
    switch (paramInt)
    {
    case 0:
    case 1:
    case 2:
    case 3:
      this.m_position = paramInt;
      setAutomaticPosition(paramInt);
      break;
    default:
      ((Dataview)this.m_graph).getErrorHandler().log("invalid position", getClass().getName(), "setPosition(int position)");
    }
  }

  /**
   * Reapplies the current automatic position so the active default rectangle is rebuilt for the
   * new edge mode, and rebuilds the inactive rectangle the same way. Both rectangles are then
   * marked as default. Titles are adjusted here only when leaving edge mode, because
   * setAutomaticPosition already adjusts them when the legend is along the edge.
   */
  public void setAlongGraphEdge(boolean paramBoolean)
  {
    this.m_bAlongGraphEdge = paramBoolean;

    setAutomaticPosition(getAutomaticPosition());
    this.m_alternatePFJRect = getDefaultPFJRect(this.m_alternatePosition, this.m_bAlongGraphEdge);

    _setStandardRectDefault(true);
    _setThreeDSurfaceRectDefault(true);

    if (!this.m_bAlongGraphEdge)
      this.m_graph.adjustTitlesForLegendAlongEdge(getAutomaticPosition(), paramBoolean);
  }

  public boolean isAlongGraphEdge()
  {
    return this.m_bAlongGraphEdge;
  }

  /**
   * Accepts only 0 (AP_NEVER) or 1 (AP_ALWAYS). On success it also copies the current position
   * into the automatic position and asks the perspective to recalculate its layout.
   */
  public void setAutomaticPlacement(int paramInt)
  {
    if ((paramInt < 0) || (paramInt > 1)) {
      ((Dataview)this.m_graph).getErrorHandler().log("invalid value for AutomaticPlacement", getClass().getName(), "public void setAutomaticPlacement(int placement)");
      return;
    }

    this.m_automaticPlacement = paramInt;

    this.m_automaticPosition = this.m_position;

    ((Perspective)this.m_pfj).needRecalc();
  }

  public int getAutomaticPlacement()
  {
    return this.m_automaticPlacement;
  }

  /**
   * Converts from the perspective's stored rectangle to the public form by adding the height to y.
   * For example, a stored rectangle at y=-13966 with height 2063 is reported with y=-11903. A copy
   * is returned, so changing it does not move the legend.
   */
  public Rectangle getRect()
  {
    Rectangle localRectangle = new Rectangle(((PerspectiveBase)this.m_pfj).getRect(this.m_identObj));
    localRectangle.y += localRectangle.height;
    return localRectangle;
  }

  /**
   * The inverse of getRect: subtracting the height turns the public y back into the perspective's
   * y before storing. An explicit rectangle switches the graph frame out of automatic sizing and
   * marks the active rectangle as no longer default.
   */
  public void setRect(Rectangle paramRectangle)
  {
    Rectangle localRectangle = new Rectangle(paramRectangle);
    localRectangle.y -= localRectangle.height;

    ((PerspectiveBase)this.m_pfj).setRect(this.m_identObj, localRectangle);

    this.m_graph.setFrameSizeAutomatic(false);
    setRectDefault(false);
  }

  public boolean isVisible()
  {
    return ((PerspectiveBase)this.m_pfj).getDisplay(this.m_identObj);
  }

  public void setVisible(boolean paramBoolean)
  {
    ((PerspectiveBase)this.m_pfj).setDisplay(this.m_identObj, paramBoolean);
  }

  /**
   * Starts from the current rectangle of the chosen variant and overrides only the height, width,
   * x and y values present in the node. The result is written back through the variant-aware
   * setter, so a rectangle for the inactive variant does not move the visible legend.
   */
  private void setRectXML(ObjectNode paramObjectNode, boolean paramBoolean)
  {
    PropertyNode localPropertyNode = null;

    Rectangle localRectangle = null;
    if (paramBoolean)
      localRectangle = _getThreeDSurfaceRect();
    else {
      localRectangle = _getStandardRect();
    }
    localPropertyNode = ((BaseObjectNode)paramObjectNode).getProperty("height");
    if (localPropertyNode != null)
      localRectangle.height = localPropertyNode.getValueAsInteger();

    localPropertyNode = ((BaseObjectNode)paramObjectNode).getProperty("width");
    if (localPropertyNode != null)
      localRectangle.width = localPropertyNode.getValueAsInteger();

    localPropertyNode = ((BaseObjectNode)paramObjectNode).getProperty("x");
    if (localPropertyNode != null)
      localRectangle.x = localPropertyNode.getValueAsInteger();

    localPropertyNode = ((BaseObjectNode)paramObjectNode).getProperty("y");
    if (localPropertyNode != null) {
      localRectangle.y = localPropertyNode.getValueAsInteger();
    }
    if (paramBoolean)
      _setThreeDSurfaceRect(localRectangle);
    else
      _setStandardRect(localRectangle);
  }

  /**
   * The first flag forces output of all values, and the second picks the three-D surface variant
   * instead of the standard one. A rectangle still at its default is written only when output is
   * forced; otherwise this returns null and nothing is written.
   */
  private ObjectNode getRectXML(boolean paramBoolean1, boolean paramBoolean2)
  {
    ObjectNode localObjectNode1 = new ObjectNode("Rect");
    boolean bool1 = false;
    boolean bool2 = true;
    Rectangle localRectangle = null;
    if (paramBoolean2) {
      localRectangle = _getThreeDSurfaceRect();
      bool1 = _isThreeDSurfaceRectDefault();
    }
    else {
      localRectangle = _getStandardRect();
      bool1 = _isStandardRectDefault();
    }

    if ((paramBoolean1) || (!bool1))
    {
      ((BaseObjectNode)localObjectNode1).addProperty("height", localRectangle.height);
      ((BaseObjectNode)localObjectNode1).addProperty("width", localRectangle.width);
      ((BaseObjectNode)localObjectNode1).addProperty("x", localRectangle.x);
      ((BaseObjectNode)localObjectNode1).addProperty("y", localRectangle.y);

      bool2 = false;
    }

    return !bool2 ? localObjectNode1 : null;
  }

  /**
   * Wraps the three-D surface rectangle in its own node. With forced output the wrapper is always
   * returned; otherwise it is returned only when that rectangle differs from its default.
   */
  private ObjectNode getThreeDSurfaceRectXML(boolean paramBoolean)
  {
    ObjectNode localObjectNode1 = new ObjectNode("ThreeDSurfaceRect");

    boolean bool = true;

    ObjectNode localObjectNode2 = getRectXML(paramBoolean, true);

    if ((paramBoolean) || (localObjectNode2 != null))
    {
      localObjectNode1.addProperty(localObjectNode2);
      bool = false;
    }

    return !bool ? localObjectNode1 : null;
  }

  /**
   * Unknown values fall back to LAP_BOTTOM, so every integer gets a name. The reverse conversion,
   * however, returns -1 for an unknown name.
   */
  protected String convertLegendAreaPositionToString(int paramInt)
  {
    String str = "LAP_BOTTOM";

    switch (paramInt) {
    case 0:
      str = "LAP_TOP";
      break;
    case 1:
      str = "LAP_BOTTOM";
      break;
    case 2:
      str = "LAP_RIGHT";
      break;
    case 3:
      str = "LAP_LEFT";
    }

    return str;
  }

  /**
   * Returns -1 for unrecognised names. Passed to setPosition, -1 is logged and ignored; for the
   * inactive variant it is stored, and getDefaultPFJRect then logs it and yields a null rectangle.
   */
  protected int convertLegendAreaPositionToInt(String paramString)
  {
    int i = -1;

    if (paramString.equals("LAP_TOP"))
    {
      i = 0;
    }
    else if (paramString.equals("LAP_BOTTOM"))
    {
      i = 1;
    } else if (paramString.equals("LAP_RIGHT"))
    {
      i = 2;
    }
    else if (paramString.equals("LAP_LEFT"))
    {
      i = 3;
    }

    return i;
  }

  /**
   * Every value other than 0, including invalid ones, is written as AP_ALWAYS.
   */
  private String _convertAutomaticPlacementToString(int paramInt)
  {
    String str = null;

    switch (paramInt)
    {
    case 0:
      str = "AP_NEVER";
      break;
    case 1:
    default:
      str = "AP_ALWAYS";
    }

    return str;
  }

  /**
   * An unknown name yields -1, which setAutomaticPlacement rejects with a log entry, so the
   * placement is left unchanged.
   */
  private int _convertAutomaticPlacementToInt(String paramString)
  {
    int i = -1;

    if (paramString.equals("AP_NEVER")) {
      i = 0;
    }
    else if (paramString.equals("AP_ALWAYS")) {
      i = 1;
    }
    return i;
  }

  /**
   * Properties are applied in a fixed order. alongGraphEdge comes before position because both
   * rebuild the default rectangles. The Rect and ThreeDSurfaceRect nodes come last, because any
   * later position call would reset an explicitly loaded rectangle to the position's default.
   * Missing properties leave the current values unchanged.
   */
  protected void setXML(ObjectNode paramObjectNode)
  {
    Object localObject = null;
    PropertyNode localPropertyNode = null;

    localObject = paramObjectNode.getContainer("SFX");
    if (localObject != null) {
      getSFX().setXML((ContainerNode)localObject);
    }

    localPropertyNode = ((BaseObjectNode)paramObjectNode).getProperty("visible");
    if (localPropertyNode != null) {
      setVisible(localPropertyNode.getValueAsBoolean());
    }

    localPropertyNode = ((BaseObjectNode)paramObjectNode).getProperty("alongGraphEdge");
    if (localPropertyNode != null) {
      setAlongGraphEdge(localPropertyNode.getValueAsBoolean());
    }

    localPropertyNode = ((BaseObjectNode)paramObjectNode).getProperty("automaticPlacement");
    if (localPropertyNode != null) {
      setAutomaticPlacement(_convertAutomaticPlacementToInt(localPropertyNode.getValueAsString()));
    }

    localPropertyNode = ((BaseObjectNode)paramObjectNode).getProperty("position");
    if (localPropertyNode != null) {
      // Goes through the variant-aware setter, so the standard position reaches setPosition only
      // while a standard graph is active; otherwise it is stored as the inactive position.
      _setStandardPosition(convertLegendAreaPositionToInt(localPropertyNode.getValueAsString()));
    }

    localPropertyNode = ((BaseObjectNode)paramObjectNode).getProperty("threeDSurfacePosition");
    if (localPropertyNode != null) {
      _setThreeDSurfacePosition(convertLegendAreaPositionToInt(localPropertyNode.getValueAsString()));
    }

    localPropertyNode = ((BaseObjectNode)paramObjectNode).getProperty("borderColor");
    if (localPropertyNode != null) {
      setBorderColor(new Color(hexStringToInt(localPropertyNode.getValueAsString())));
    }

    localPropertyNode = ((BaseObjectNode)paramObjectNode).getProperty("fillColor");
    if (localPropertyNode != null) {
      setFillColor(new Color(hexStringToInt(localPropertyNode.getValueAsString())));
    }

    localPropertyNode = ((BaseObjectNode)paramObjectNode).getProperty("borderTransparent");
    if (localPropertyNode != null) {
      setBorderTransparent(localPropertyNode.getValueAsBoolean());
    }

    localPropertyNode = ((BaseObjectNode)paramObjectNode).getProperty("fillTransparent");
    if (localPropertyNode != null) {
      setFillTransparent(localPropertyNode.getValueAsBoolean());
    }

    localPropertyNode = ((BaseObjectNode)paramObjectNode).getProperty("markersPerRowAutomatic");
    if (localPropertyNode != null) {
      setMarkersPerRowAutomatic(localPropertyNode.getValueAsBoolean());
    }

    localPropertyNode = ((BaseObjectNode)paramObjectNode).getProperty("legendMarkersPerRow");
    if (localPropertyNode != null) {
      setLegendMarkersPerRow(localPropertyNode.getValueAsInteger());
    }

    localPropertyNode = ((BaseObjectNode)paramObjectNode).getProperty("legendTextPosition");
    // Names that match none of the known strings are skipped silently, leaving the text position
    // unchanged.
    String str;
    if (localPropertyNode != null) {
      str = localPropertyNode.getValueAsString();
      if (str.equals("LTP_ON_RIGHT")) {
        setLegendTextPosition(0);
      }
      else if (str.equals("LTP_ON_LEFT")) {
        setLegendTextPosition(1);
      }
      else if (str.equals("LTP_ABOVE")) {
        setLegendTextPosition(3);
      }
      else if (str.equals("LTP_BELOW")) {
        setLegendTextPosition(2);
      }
      else if (str.equals("LTP_ON_MWRKER")) {
        setLegendTextPosition(4);
      }
    }
    localPropertyNode = ((BaseObjectNode)paramObjectNode).getProperty("legendOrientation");

    if (localPropertyNode != null) {
      str = localPropertyNode.getValueAsString();
      if (str.equals("LO_AUTOMATIC")) {
        setLegendOrientation(2);
      }
      else if (str.equals("LO_HORIZONTAL")) {
        setLegendOrientation(1);
      }
      else if (str.equals("LO_VERTICAL")) {
        setLegendOrientation(0);
      }

    }

    // The standard rectangle is read from a Rect node directly under LegendArea, while the three-D
    // surface rectangle is read from a Rect node nested inside ThreeDSurfaceRect, matching the
    // layout getXML produces.
    localObject = paramObjectNode.getPropertyValueAsObjectNode("Rect", true);
    if (localObject != null)
    {
      setRectXML((ObjectNode)localObject, false);
    }

    localObject = paramObjectNode.getPropertyValueAsObjectNode("ThreeDSurfaceRect", true);
    if (localObject != null)
    {
      ObjectNode localObjectNode = ((ObjectNode)localObject).getPropertyValueAsObjectNode("Rect", true);
      if (localObjectNode != null)
        setRectXML(localObjectNode, true);
    }
  }

  /**
   * The flag forces every property to be written. Without it, each value is written only when it
   * differs from the snapshot taken in initDefaultValues, and the method returns null when nothing
   * differs and there is no rectangle or SFX output. The bool flag tracks whether anything was
   * added.
   */
  protected ObjectNode getXML(boolean paramBoolean)
  {
    ObjectNode localObjectNode1 = new ObjectNode("LegendArea");

    boolean bool = false;
    ObjectNode localObjectNode2 = null;
    Object localObject = null;

    if ((paramBoolean) || (this.visible != isVisible())) {
      ((BaseObjectNode)localObjectNode1).addProperty("visible", isVisible());

      bool = true;
    }

    if ((paramBoolean) || (this.d_alongGraphEdge != isAlongGraphEdge())) {
      ((BaseObjectNode)localObjectNode1).addProperty("alongGraphEdge", isAlongGraphEdge());

      bool = true;
    }

    if ((paramBoolean) || (this.d_automaticPlacement != getAutomaticPlacement())) {
      ((BaseObjectNode)localObjectNode1).addProperty("automaticPlacement", _convertAutomaticPlacementToString(getAutomaticPlacement()));

      bool = true;
    }

    if ((paramBoolean) || (this.position != _getStandardPosition())) {
      ((BaseObjectNode)localObjectNode1).addProperty("position", convertLegendAreaPositionToString(_getStandardPosition()));

      bool = true;
    }

    if ((paramBoolean) || (this.d_threeDSurfacePosition != _getThreeDSurfacePosition())) {
      ((BaseObjectNode)localObjectNode1).addProperty("threeDSurfacePosition", convertLegendAreaPositionToString(_getThreeDSurfacePosition()));

      bool = true;
    }

    // The default colours are held as packed RGB ints, so the comparison uses getRGB of the
    // current colour, and the value is written as a hex string.
    if ((paramBoolean) || (this.borderColor != getBorderColor().getRGB())) {
      ((BaseObjectNode)localObjectNode1).addProperty("borderColor", toHexString(getBorderColor().getRGB()));

      bool = true;
    }

    if ((paramBoolean) || (this.fillColor != getFillColor().getRGB())) {
      ((BaseObjectNode)localObjectNode1).addProperty("fillColor", toHexString(getFillColor().getRGB()));

      bool = true;
    }

    if ((paramBoolean) || (this.borderTransparent != isBorderTransparent())) {
      ((BaseObjectNode)localObjectNode1).addProperty("borderTransparent", isBorderTransparent());

      bool = true;
    }

    if ((paramBoolean) || (this.fillTransparent != isFillTransparent())) {
      ((BaseObjectNode)localObjectNode1).addProperty("fillTransparent", isFillTransparent());

      bool = true;
    }

    if ((paramBoolean) || (this.markersPerRowAutomatic != isMarkersPerRowAutomatic())) {
      ((BaseObjectNode)localObjectNode1).addProperty("markersPerRowAutomatic", isMarkersPerRowAutomatic());

      bool = true;
    }

    if ((paramBoolean) || (this.legendMarkersPerRow != getLegendMarkersPerRow())) {
      ((BaseObjectNode)localObjectNode1).addProperty("legendMarkersPerRow", getLegendMarkersPerRow());

      bool = true;
    }

    // A text position outside 0 to 4 still counts as changed but adds no property, because none of
    // the branches matches.
    if ((paramBoolean) || (this.legendTextPosition != getLegendTextPosition())) {
      int i = getLegendTextPosition();

      if (i == 0) {
        ((BaseObjectNode)localObjectNode1).addProperty("legendTextPosition", "LTP_ON_RIGHT");
      }
      else if (i == 1) {
        ((BaseObjectNode)localObjectNode1).addProperty("legendTextPosition", "LTP_ON_LEFT");
      }
      else if (i == 2) {
        ((BaseObjectNode)localObjectNode1).addProperty("legendTextPosition", "LTP_BELOW");
      }
      else if (i == 3) {
        ((BaseObjectNode)localObjectNode1).addProperty("legendTextPosition", "LTP_ABOVE");
      }
      else if (i == 4) {
        ((BaseObjectNode)localObjectNode1).addProperty("legendTextPosition", "LTP_ON_MWRKER");
      }
      bool = true;
    }

    if ((paramBoolean) || (this.legendOrientation != getLegendOrientation()))
    {
      int i = getLegendOrientation();

      if (i == 2)
        ((BaseObjectNode)localObjectNode1).addProperty("legendOrientation", "LO_AUTOMATIC");
      else if (i == 1)
        ((BaseObjectNode)localObjectNode1).addProperty("legendOrientation", "LO_HORIZONTAL");
      else if (i == 0) {
        ((BaseObjectNode)localObjectNode1).addProperty("legendOrientation", "LO_VERTICAL");
      }
      bool = true;
    }

    localObjectNode2 = getRectXML(paramBoolean, false);

    if (localObjectNode2 != null)
    {
      localObjectNode1.addProperty(localObjectNode2);
      bool = true;
    }

    localObjectNode2 = getThreeDSurfaceRectXML(paramBoolean);

    if (localObjectNode2 != null)
    {
      localObjectNode1.addProperty(localObjectNode2);
      bool = true;
    }

    localObject = getSFX().getXML(paramBoolean);

    if (localObject != null)
    {
      localObjectNode1.addContainer((ContainerNode)localObject);
      bool = true;
    }

    return bool ? localObjectNode1 : null;
  }

  /**
   * Restores position, edge mode and placement through their setters so the perspective and frame
   * are updated too. The inactive variant is then rebuilt from the three-D surface default, and
   * the standard variant is made the active one. Both rectangles are marked as default.
   */
  protected void resetToDefault()
  {
    setPosition(this.position);
    setAlongGraphEdge(this.d_alongGraphEdge);
    setAutomaticPlacement(this.d_automaticPlacement);

    this.m_alternatePosition = this.d_threeDSurfacePosition;
    this.m_alternatePFJRect = getDefaultPFJRect(this.d_threeDSurfacePosition, isAlongGraphEdge());
    this.m_bThreeDSurfaceGraph = false;
    this.m_bStandardRectDefault = true;
    this.m_bThreeDSurfaceRectDefault = true;
  }

  /**
   * Swaps only when the graph type crosses between three-D surface and other types, for example
   * from type 12 to type 3. Both the position and the perspective-space rectangle are exchanged,
   * so each kind of graph keeps its own legend layout. The flag is updated after the swap so later
   * variant lookups see the new type.
   */
  protected void graphTypeChanged(int paramInt1, int paramInt2)
  {
    boolean bool1 = _isThreeDSurfaceGraph(paramInt1);
    boolean bool2 = _isThreeDSurfaceGraph(paramInt2);

    if (((bool1) && (!bool2)) || ((!bool1) && (bool2)))
    {
      // Swap the active and alternate legend position and rectangle
      Object localObject;
      int i;

      i = this.m_alternatePosition;
      this.m_alternatePosition = getPosition();
      this.m_position = i;

      // The current rectangle is copied before the perspective is overwritten with the stored
      // alternate one; the copy then becomes the new alternate.
      localObject = new Rectangle(((PerspectiveBase)this.m_pfj).getRect(this.m_identObj));
      ((PerspectiveBase)this.m_pfj).setRect(this.m_identObj, this.m_alternatePFJRect);
      this.m_alternatePFJRect = ((Rectangle)localObject);
    }

    this.m_bThreeDSurfaceGraph = bool2;
  }

  /**
   * Applies the default flag to whichever variant is active, as chosen by m_bThreeDSurfaceGraph.
   */
  protected void setRectDefault(boolean paramBoolean)
  {
    if (this.m_bThreeDSurfaceGraph)
      _setThreeDSurfaceRectDefault(paramBoolean);
    else
      _setStandardRectDefault(paramBoolean);
  }

  /**
   * Returns a new rectangle in the perspective's coordinate space for positions 0 to 3, in a wider
   * edge-hugging form when the flag is set. Other positions are logged and produce null, which
   * callers pass on unchecked.
   */
  Rectangle getDefaultPFJRect(int paramInt, boolean paramBoolean)
  {
    Rectangle localRectangle = null;

    switch (paramInt)
    {
    case 0:
      if (paramBoolean)
        localRectangle = new Rectangle(-16000, 13937, 32000, 2063);
      else
        localRectangle = new Rectangle(-12432, 10394, 25072, 2063);
      break;
    case 1:
      if (paramBoolean)
        localRectangle = new Rectangle(-16000, -16000, 32000, 2063);
      else
        localRectangle = new Rectangle(-12540, -13966, 25072, 2063);
      break;
    case 2:
      if (paramBoolean)
        localRectangle = new Rectangle(10465, -16000, 5535, 32000);
      else
        localRectangle = new Rectangle(10141, -13239, 5535, 25051);
      break;
    case 3:
      if (paramBoolean)
        localRectangle = new Rectangle(-16000, -16000, 5535, 32000);
      else {
        localRectangle = new Rectangle(-15405, -13255, 5535, 25051);
      }
      break;
    default:
      ((Dataview)this.m_graph).getErrorHandler().log("invalid position", getClass().getName(), "_getDefaultRectForPosition(int position)");
    }

    return localRectangle;
  }

  /**
   * For positions 0 to 3 this stores that position's default rectangle in the perspective and
   * records the position as automatic. It then restores automatic frame sizing, recomputes the
   * frame size for the current graph type and marks the active rectangle as default. Any other
   * value is logged and changes nothing.
   */
  void setAutomaticPosition(int paramInt)
  {
    switch (paramInt)
    {
    case 0:
    case 1:
    case 2:
    case 3:
      ((Perspective)this.m_pfj).setLegendRect(getDefaultPFJRect(paramInt, isAlongGraphEdge()));
      this.m_automaticPosition = paramInt;
      this.m_graph.setFrameSizeAutomatic(true);
      this.m_graph.setFrameSize(this.m_graph.getGraphType());
      setRectDefault(true);
      if (isAlongGraphEdge())
        this.m_graph.adjustTitlesForLegendAlongEdge(getAutomaticPosition(), isAlongGraphEdge());
      break;
    default:
      ((Dataview)this.m_graph).getErrorHandler().log("invalid position", getClass().getName(), "void setAutomaticPosition(int position)");
    }
  }

  int getAutomaticPosition()
  {
    return this.m_automaticPosition;
  }

  /**
   * Three-D surface graphs use their configured position directly; every other graph type derives
   * one from the available space.
   */
  int calcAutomaticPosition()
  {
    int i = this.m_graph.getGraphType();

    if (_isThreeDSurfaceGraph(i)) {
      return _getThreeDSurfacePosition();
    }
    return _calcAutomaticPosition();
  }

  /**
   * Starts from the image size, subtracts the heights of any visible title, subtitle and footnote,
   * and scales width or height by 0.8 or 0.9 for axes, tick label rotation, dual-Y axes, pie slice
   * labels and types 93 and 94. If the remaining height exceeds the remaining width it returns 1,
   * otherwise 2. Example: 400 by 300 with no titles or axes gives 2; 300 by 400 gives 1.
   */
  private int _calcAutomaticPosition()
  {
    int i = 2;

    Dimension localDimension = this.m_graph.getImageSize();
    double d1 = localDimension.width;
    double d2 = localDimension.height;

    Rectangle localRectangle = null;

    if (this.m_graph.getTitle().isVisible()) {
      localRectangle = ((PerspectiveBase)this.m_pfj).getRect(((PerspectiveBase)this.m_pfj).getTitle());
      // The title rectangle is in virtual units, so it is converted to destination pixels before
      // being subtracted from the pixel height.
      d2 -= ((Perspective)this.m_pfj).getVC().virtToDestHeight(localRectangle.height);
    }

    if (this.m_graph.getSubtitle().isVisible()) {
      localRectangle = ((PerspectiveBase)this.m_pfj).getRect(((PerspectiveBase)this.m_pfj).getSubtitle());
      d2 -= ((Perspective)this.m_pfj).getVC().virtToDestHeight(localRectangle.height);
    }

    if (this.m_graph.getFootnote().isVisible()) {
      localRectangle = ((PerspectiveBase)this.m_pfj).getRect(((PerspectiveBase)this.m_pfj).getFootnote());
      d2 -= ((Perspective)this.m_pfj).getVC().virtToDestHeight(localRectangle.height);
    }

    if (this.m_graph.isO1AxisSupported())
    {
      if (this.m_graph.getO1Axis().isVisible()) {
        if (this.m_graph.isHorizontal()) {
          d1 *= 0.8D;
        }
        else
        {
          // Only tick label rotations 1 and 2 reduce the height.
          int j = this.m_graph.getO1TickLabel().getTextRotation();

          if ((j == 1) || (j == 2))
            d2 *= 0.8D;
        }
      }
    }

    int k = this.m_graph.getGraphType();

    if ((_isDualY(k)) && (((BaseDataAxis)this.m_graph.getY1Axis()).isVisible()) && (((BaseDataAxis)this.m_graph.getY2Axis()).isVisible()))
    {
      if (this.m_graph.isHorizontal())
        d2 *= 0.9D;
      else {
        d1 *= 0.9D;
      }
    }
    if ((_isPie(k)) && (this.m_graph.getSliceLabel().isVisible())) {
      d1 *= 0.9D;
    }

    if ((k == 93) || (k == 94)) {
      d1 *= 0.9D;
    }

    if (d2 > d1) {
      i = 1;
    }
    return i;
  }

  /**
   * The graph types listed return false and all others return true.
   */
  boolean isSupported(int paramInt)
  {
    switch (paramInt)
    {
    case 0:
    case 1:
    case 2:
    case 4:
    case 5:
    case 6:
    case 7:
    case 9:
    case 10:
    case 70:
    case 71:
    case 72:
    case 76:
    case 84:
    case 85:
    case 86:
    case 102:
      return false;
    }
    return true;
  }

  private boolean _isDualY(int paramInt)
  {
    switch (paramInt)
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
    case 71:
    case 74:
    case 75:
    case 77:
    case 78:
    case 80:
    case 81:
    case 82:
    case 83:
    case 84:
    case 88:
    case 91:
    case 92:
      return true;
    }
    return false;
  }

  private boolean _isPie(int paramInt)
  {
    switch (paramInt)
    {
    case 55:
    case 56:
    case 57:
    case 58:
    case 59:
    case 60:
    case 93:
    case 94:
      return true;
    }return false;
  }

  private boolean _isThreeDSurfaceGraph(int paramInt)
  {
    return (paramInt == 12) || (paramInt == 13) || (paramInt == 14);
  }

  private Rectangle _getThreeDSurfaceRect()
  {
    return _getLegendRect(true);
  }

  private void _setThreeDSurfaceRect(Rectangle paramRectangle)
  {
    _setLegendRect(paramRectangle, true);
  }

  private int _getThreeDSurfacePosition()
  {
    return _getLegendPosition(true);
  }

  private void _setThreeDSurfacePosition(int paramInt)
  {
    _setLegendPosition(paramInt, true);
  }

  private boolean _isThreeDSurfaceRectDefault()
  {
    return this.m_bThreeDSurfaceRectDefault;
  }

  private void _setThreeDSurfaceRectDefault(boolean paramBoolean) {
    this.m_bThreeDSurfaceRectDefault = paramBoolean;
  }

  private Rectangle _getStandardRect() {
    return _getLegendRect(false);
  }

  private void _setStandardRect(Rectangle paramRectangle) {
    _setLegendRect(paramRectangle, false);
  }

  private int _getStandardPosition() {
    return _getLegendPosition(false);
  }

  private void _setStandardPosition(int paramInt) {
    _setLegendPosition(paramInt, false);
  }

  private boolean _isStandardRectDefault() {
    return this.m_bStandardRectDefault;
  }

  private void _setStandardRectDefault(boolean paramBoolean) {
    this.m_bStandardRectDefault = paramBoolean;
  }

  /**
   * When the requested variant is the active one, the live rectangle comes from the perspective
   * through getRect. Otherwise the stored alternate rectangle is converted with the same
   * y-plus-height rule, so callers always get the public form.
   */
  private Rectangle _getLegendRect(boolean paramBoolean)
  {
    if (((paramBoolean) && (this.m_bThreeDSurfaceGraph)) || ((!paramBoolean) && (!this.m_bThreeDSurfaceGraph))) {
      return getRect();
    }
    Rectangle localRectangle = new Rectangle(this.m_alternatePFJRect);
    localRectangle.y += localRectangle.height;
    return localRectangle;
  }

  /**
   * Mirrors _getLegendRect: for the active variant it calls setRect, which also turns off
   * automatic frame sizing. The inactive variant is only stored, after being converted to
   * perspective form by subtracting the height from y.
   */
  private void _setLegendRect(Rectangle paramRectangle, boolean paramBoolean)
  {
    if (((paramBoolean) && (this.m_bThreeDSurfaceGraph)) || ((!paramBoolean) && (!this.m_bThreeDSurfaceGraph)))
    {
      setRect(paramRectangle);
    }
    else
    {
      this.m_alternatePFJRect = new Rectangle(paramRectangle);
      this.m_alternatePFJRect.y -= this.m_alternatePFJRect.height;
    }
  }

  private int _getLegendPosition(boolean paramBoolean)
  {
    if (((paramBoolean) && (this.m_bThreeDSurfaceGraph)) || ((!paramBoolean) && (!this.m_bThreeDSurfaceGraph))) {
      return getPosition();
    }
    return this.m_alternatePosition;
  }

  /**
   * Setting the inactive position does not touch the perspective; it only rebuilds the stored
   * alternate rectangle as that position's default rectangle.
   */
  private void _setLegendPosition(int paramInt, boolean paramBoolean)
  {
    if (((paramBoolean) && (this.m_bThreeDSurfaceGraph)) || ((!paramBoolean) && (!this.m_bThreeDSurfaceGraph)))
    {
      setPosition(paramInt);
    }
    else
    {
      this.m_alternatePosition = paramInt;

      this.m_alternatePFJRect = getDefaultPFJRect(this.m_alternatePosition, isAlongGraphEdge());
    }
  }

  /**
   * Position of the active variant. It is kept apart from the protected position field, which
   * holds the default used for XML comparison.
   */
  private int m_position = GraphDefaultValues.getLegendPosition();
  /**
   * Last position applied by setAutomaticPosition or copied over by setAutomaticPlacement.
   * setAlongGraphEdge reapplies it to rebuild the default rectangle.
   */
  private int m_automaticPosition;
  private boolean m_bAlongGraphEdge = GraphDefaultValues.isLegendAlongGraphEdge();
  private int m_automaticPlacement = GraphDefaultValues.getLegendAutomaticPlacement();

  /**
   * Position and perspective-space rectangle of whichever variant is not active. graphTypeChanged
   * swaps them with the live values.
   */
  private int m_alternatePosition = GraphDefaultValues.getLegendThreeDSurfacePosition();
  private Rectangle m_alternatePFJRect = new Rectangle(-12540, -13966, 25072, 2063);
  /**
   * True while the graph is a three-D surface type. It decides which variant every _get and _set
   * helper treats as active.
   */
  private boolean m_bThreeDSurfaceGraph = false;

  /**
   * Mark whether each variant's rectangle is still its default; getRectXML writes a rectangle only
   * when its flag is false or output is forced.
   */
  private boolean m_bStandardRectDefault = true;
  private boolean m_bThreeDSurfaceRectDefault = true;
  /**
   * Default values captured by initDefaultValues, used by getXML to skip unchanged properties and
   * by resetToDefault to restore state.
   */
  protected boolean visible;
  protected int position;
  protected int d_threeDSurfacePosition;
  protected boolean d_alongGraphEdge;
  protected int d_automaticPlacement;
  protected int borderColor;
  protected int fillColor;
  protected boolean borderTransparent;
  protected boolean fillTransparent;
  protected boolean markersPerRowAutomatic;
  protected int legendMarkersPerRow;
  protected int legendTextPosition;
  protected int legendOrientation;

  private static final String a_threeDSurfacePosition = "threeDSurfacePosition";
  private static final String a_alongGraphEdge = "alongGraphEdge";
  private static final String a_automaticPlacement = "automaticPlacement";
  private static final String NAME_THREEDSURFACERECT = "ThreeDSurfaceRect";
  protected static final int rect_Height = 2063;
  protected static final int rect_Width = 25072;
  protected static final int rect_X = -14180;
  protected static final int rect_Y = -11537;
}
