/*
 * Holds the font and colour settings for one part of a grid: a name, font size, font name, style
 * bits, foreground and background colours, underline and strike-through. It converts these
 * settings to and from an ObjectNode. getXML writes each setting under a fixed property key and
 * setXML reads the same keys back, so the a_ constants must match on both sides for a round trip.
 * Colours travel as "#" followed by hex digits, produced by toHexString and parsed by
 * hexStringToInt.
 */
package oracle.dss.gridView.gui;

import java.awt.Color;
import java.awt.Font;

import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public class UIComponentStyle {

  /**
   * Names the part of the grid this style is for. UIStyle passes one of the constants below, such
   * as ROW_HEADER, and setXML may overwrite it with the stored ComponentName.
   */
  private String m_name;
  private int    m_fontSize;
  private String m_fontName;
  /**
   * Bit flags from java.awt.Font: PLAIN is 0, BOLD is 1 and ITALIC is 2, so bold italic is 3.
   */
  private int    m_fontStyle;
  private Color  m_fontColor;
  private Color  m_backgroundColor;
  private boolean m_isStrikeThrough;
  private boolean m_isUnderline; 

  public final static String ROW_HEADER      = "row header";
  public final static String COLUMN_HEADER   = "column header";
  public final static String DATA_BODY       = "data body";
  public final static String TITLE           = "title";
  public final static String SUBTITLE        = "subtitle";
  public final static String FOOTNOTE        = "footnote";
  public final static String PAGECONTROL     = "page control";

  // Constructor
  public UIComponentStyle(String name, int fontSize, String fontName,
                          int fontStyle, Color fontColor, Color backgroundColor,
                          boolean isStrikeThrough, boolean isUnderline){
    m_name = name;
    m_fontSize = fontSize;
    m_fontName = fontName;
    m_fontStyle = fontStyle;
    m_fontColor = fontColor;
    m_backgroundColor = backgroundColor;
    m_isStrikeThrough = isStrikeThrough;
    m_isUnderline = isUnderline;
  }

  // Setter and getter methods
  public void setName(String name){
    m_name = name;
  }
  public String getName(){
    return m_name;
  }

  public void setFontSize(int fontSize) {
    m_fontSize = fontSize;
  }
  public int getFontSize() {
    return m_fontSize;
  }

  public void setFontName(String fontName) {
    m_fontName = fontName;
  }
  public String getFontName() {
    return m_fontName;
  }

  public void setFontStyle(int fontStyle) {
    m_fontStyle = fontStyle;
  }
  public int getFontStyle() {
    return m_fontStyle;
  }

  public void setFontColor(Color fontColor) {
    m_fontColor = fontColor;
  }
  public Color getFontColor() {
    return m_fontColor;
  }

  public void setBackgroundColor(Color backgroundColor) {
    m_backgroundColor = backgroundColor;
  }
  public Color getBackgroundColor() {
    return m_backgroundColor;
  }

  public void setStrikeThrough(boolean isStrikeThrough) {
    m_isStrikeThrough = isStrikeThrough;
  }
  public boolean isStrikeThrough() {
    return m_isStrikeThrough;
  }

  public void setUnderline(boolean isUnderline) {
    m_isUnderline = isUnderline;
  }

  public boolean isUnderline() {
    return m_isUnderline;
  }

  static final String UI_COMPONENT_STYLE = "UICOMPONENTSTYLE";
  /**
   * Property keys shared by setXML and getXML; renaming one means data written under the old key
   * is no longer read.
   */
  static final String a_componentName = "ComponentName";
  static final String a_fontName = "FontName";
  static final String a_fontSize = "FontSize";
  static final String a_fontBold = "FontBold";
  static final String a_fontItalic = "FontItalic";
  static final String a_underline = "Underline";
  static final String a_strikeThrough = "StrikeThrough";
  static final String a_background = "Background";
  static final String a_foreground = "Foreground";

  /**
   * Applies only the properties present in the node and leaves the other fields as they were; it
   * returns true in every case.
   */
  public boolean setXML(ObjectNode node) {
    PropertyNode propNode;

    propNode = node.getProperty(a_componentName);
    if (propNode != null)
      setName(propNode.getValueAsString());

    propNode = node.getProperty(a_fontName);
    if (propNode != null)
      setFontName(propNode.getValueAsString());

    propNode = node.getProperty(a_fontSize);
    if (propNode != null)
      setFontSize(propNode.getValueAsInteger());

    // Font style is rebuilt from the bold and italic flags, not merged with the old value. A node
    // with neither flag gives PLAIN even if the style was bold before; with both flags the result
    // is 0 | 1 | 2 = 3.
    setFontStyle(Font.PLAIN);
    propNode = node.getProperty(a_fontBold);
    if (propNode != null && propNode.getValueAsBoolean())
    setFontStyle(getFontStyle() | Font.BOLD);

    propNode = node.getProperty(a_fontItalic);
    if (propNode != null && propNode.getValueAsBoolean())
      setFontStyle(getFontStyle() | Font.ITALIC);

    propNode = node.getProperty(a_underline);
    if (propNode != null)
      setUnderline(propNode.getValueAsBoolean());

    propNode = node.getProperty(a_strikeThrough);
    if (propNode != null)
      setStrikeThrough(propNode.getValueAsBoolean());

    propNode = node.getProperty(a_foreground);
    if (propNode != null)
      setFontColor(new Color(hexStringToInt(propNode.getValueAsString())));

    propNode = node.getProperty(a_background);
    if (propNode != null)
      setBackgroundColor(new Color(hexStringToInt(propNode.getValueAsString())));

    return true;
  }

  // Parses a colour string of the form "#rrggbb".
  //--------------------------------------------------------------------
  protected static int hexStringToInt(String sColor) {
    // Drops the first character, expected to be '#', and reads the rest as base 16, so "#ff8000"
    // gives 0xFF8000. A bare "#" throws NumberFormatException.
    return Integer.parseInt(sColor.substring(1), 16);
  }
  //--------------------------------------------------------------------
  protected static String toHexString(int iColor) {
    // Masks off the alpha byte and does not pad with zeros, so blue 0x0000FF becomes "#ff".
    // hexStringToInt still reads that back as 0x0000FF.
    String sColor = Integer.toHexString(iColor & 0xFFFFFF);
    StringBuffer buf = new StringBuffer("#");
    buf.append(sColor);
    return buf.toString();
  }


  /**
   * Returns a new node with the given element name. The bold and italic flags are split back out
   * of the style bits, and colours are written as hex strings, so opaque white gives "#ffffff".
   */
  public ObjectNode getXML(String name) {
    ObjectNode ret = new ObjectNode(name);
    ret.addProperty(a_componentName, getName());
    ret.addProperty(a_fontName, getFontName());
    ret.addProperty(a_fontSize, getFontSize());
    ret.addProperty(a_fontBold, (getFontStyle() & Font.BOLD)!= 0);
    ret.addProperty(a_fontItalic, (getFontStyle() & Font.ITALIC) != 0);
    ret.addProperty(a_underline, isUnderline());
    ret.addProperty(a_strikeThrough, isStrikeThrough());
    ret.addProperty(a_foreground, toHexString(getFontColor().getRGB() & 0xFFFFFFFF));
    ret.addProperty(a_background, toHexString(getBackgroundColor().getRGB() & 0xFFFFFFFF));
    return ret;
  }
}
