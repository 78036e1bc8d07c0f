package oracle.dss.thin.beans.graph;

/**
 * What an area of a graph's imagemap does: the attributes of the HTML
 * <code>AREA</code> element that the graph renderer writes for a graph component
 * (a link and its target, alternate text, tooltip and event handler scripts).
 * Each value is written as given; a null value leaves the attribute out.
 * @see ThinGraph#setImagemapAction(int, int, int, ImagemapAction)
 */
public class ImagemapAction
{
  /**
   * Creates an action with no attributes set.
   */
  public ImagemapAction()
  {
  }

  /**
   * Sets the URL the area links to.
   * @param value the attribute value, or null to leave it out
   */
  public void setHREF(String value)
  {
    // Stored unchanged; the value is written as given, so it must already be a usable attribute
    // value.
    m_href = value;
  }

  /**
   * Returns the URL the area links to, or null.
   */
  public String getHREF()
  {
    return m_href;
  }

  /**
   * Sets the frame or window the link opens in.
   * @param value the attribute value, or null to leave it out
   */
  public void setTARGET(String value)
  {
    // In HTML, TARGET only matters for an area that has an HREF.
    m_target = value;
  }

  /**
   * Returns the frame or window the link opens in, or null.
   */
  public String getTARGET()
  {
    return m_target;
  }

  /**
   * Sets the position of the area in the tabbing order.
   * @param value the attribute value, or null to leave it out
   */
  public void setTABINDEX(String value)
  {
    // Kept as a string and not checked as a number here.
    m_tabindex = value;
  }

  /**
   * Returns the position of the area in the tabbing order, or null.
   */
  public String getTABINDEX()
  {
    return m_tabindex;
  }

  /**
   * Sets whether the area has no link (the NOHREF attribute); it is written only
   * when the area has no HREF.
   */
  public void setNOHREF(boolean nohref)
  {
    // Independent of m_href: setting an HREF does not clear this flag, and setting the flag does
    // not clear the HREF.
    m_nohref = nohref;
  }

  /**
   * Returns whether the area has no link.
   */
  public boolean getNOHREF()
  {
    return m_nohref;
  }

  /**
   * Sets the alternate text of the area.
   * @param value the attribute value, or null to leave it out
   */
  public void setALT(String value)
  {
    // ALT is the text used in place of the image area, for example by screen readers.
    m_alt = value;
  }

  /**
   * Returns the alternate text of the area, or null.
   */
  public String getALT()
  {
    return m_alt;
  }

  /**
   * Sets the tooltip of the area.
   * @param value the attribute value, or null to leave it out
   */
  public void setTITLE(String value)
  {
    m_title = value;
  }

  /**
   * Returns the tooltip of the area, or null.
   */
  public String getTITLE()
  {
    return m_title;
  }

  /**
   * Sets the script run when the area gets the focus.
   * @param value the attribute value, or null to leave it out
   */
  public void setOnFocus(String value)
  {
    m_onFocus = value;
  }

  /**
   * Returns the script run when the area gets the focus, or null.
   */
  public String getOnFocus()
  {
    return m_onFocus;
  }

  /**
   * Sets the script run when the area loses the focus.
   * @param value the attribute value, or null to leave it out
   */
  public void setOnBlur(String value)
  {
    m_onBlur = value;
  }

  /**
   * Returns the script run when the area loses the focus, or null.
   */
  public String getOnBlur()
  {
    return m_onBlur;
  }

  /**
   * Sets the script run when a key is pressed and released over the area.
   * @param value the attribute value, or null to leave it out
   */
  public void setOnKeyPress(String value)
  {
    m_onKeyPress = value;
  }

  /**
   * Returns the script run when a key is pressed and released over the area, or null.
   */
  public String getOnKeyPress()
  {
    return m_onKeyPress;
  }

  /**
   * Sets the script run when a key is pressed over the area.
   * @param value the attribute value, or null to leave it out
   */
  public void setOnKeyDown(String value)
  {
    m_onKeyDown = value;
  }

  /**
   * Returns the script run when a key is pressed over the area, or null.
   */
  public String getOnKeyDown()
  {
    return m_onKeyDown;
  }

  /**
   * Sets the script run when a key is released over the area.
   * @param value the attribute value, or null to leave it out
   */
  public void setOnKeyUp(String value)
  {
    m_onKeyUp = value;
  }

  /**
   * Returns the script run when a key is released over the area, or null.
   */
  public String getOnKeyUp()
  {
    return m_onKeyUp;
  }

  /**
   * Sets the script run when the mouse moves over the area.
   * @param value the attribute value, or null to leave it out
   */
  public void setOnMouseMove(String value)
  {
    m_onMouseMove = value;
  }

  /**
   * Returns the script run when the mouse moves over the area, or null.
   */
  public String getOnMouseMove()
  {
    return m_onMouseMove;
  }

  /**
   * Sets the script run when the mouse enters the area.
   * @param value the attribute value, or null to leave it out
   */
  public void setOnMouseOver(String value)
  {
    m_onMouseOver = value;
  }

  /**
   * Returns the script run when the mouse enters the area, or null.
   */
  public String getOnMouseOver()
  {
    return m_onMouseOver;
  }

  /**
   * Sets the script run when the mouse leaves the area.
   * @param value the attribute value, or null to leave it out
   */
  public void setOnMouseOut(String value)
  {
    m_onMouseOut = value;
  }

  /**
   * Returns the script run when the mouse leaves the area, or null.
   */
  public String getOnMouseOut()
  {
    return m_onMouseOut;
  }

  /**
   * Sets the script run when the area is clicked.
   * @param value the attribute value, or null to leave it out
   */
  public void setOnClick(String value)
  {
    m_onClick = value;
  }

  /**
   * Returns the script run when the area is clicked, or null.
   */
  public String getOnClick()
  {
    return m_onClick;
  }

  /**
   * Sets the script run when the area is double-clicked.
   * @param value the attribute value, or null to leave it out
   */
  public void setOnDblClick(String value)
  {
    m_onDblClick = value;
  }

  /**
   * Returns the script run when the area is double-clicked, or null.
   */
  public String getOnDblClick()
  {
    return m_onDblClick;
  }

  /**
   * Sets the script run when a mouse button is pressed over the area.
   * @param value the attribute value, or null to leave it out
   */
  public void setOnMouseDown(String value)
  {
    m_onMouseDown = value;
  }

  /**
   * Returns the script run when a mouse button is pressed over the area, or null.
   */
  public String getOnMouseDown()
  {
    return m_onMouseDown;
  }

  /**
   * Sets the script run when a mouse button is released over the area.
   * @param value the attribute value, or null to leave it out
   */
  public void setOnMouseUp(String value)
  {
    m_onMouseUp = value;
  }

  /**
   * Returns the script run when a mouse button is released over the area, or null.
   */
  public String getOnMouseUp()
  {
    return m_onMouseUp;
  }

  /**
   * Every value starts unset, so a new action writes no attribute until a setter is called. The
   * fields are protected, so subclasses can read and change them without going through the
   * setters.
   */
  protected String m_href = null;
  protected String m_target = null;
  protected String m_tabindex = null;
  /**
   * The only flag among the attributes; false writes no NOHREF attribute.
   */
  protected boolean m_nohref = false;
  protected String m_alt = null;
  protected String m_title = null;
  /**
   * Each handler holds script text that the browser runs for that event; null leaves the area
   * without a handler for it.
   */
  protected String m_onFocus = null;
  protected String m_onBlur = null;
  protected String m_onKeyPress = null;
  protected String m_onKeyDown = null;
  protected String m_onKeyUp = null;
  protected String m_onMouseMove = null;
  protected String m_onMouseOver = null;
  protected String m_onMouseOut = null;
  protected String m_onClick = null;
  protected String m_onDblClick = null;
  protected String m_onMouseDown = null;
  protected String m_onMouseUp = null;
}
