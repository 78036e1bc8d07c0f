/*
 * Describes a whole grid look: a name, id and type, whether vertical and horizontal gridlines
 * show, and seven UIComponentStyle objects. These cover the row header, column header, data body,
 * title, subtitle, footnote and page control. getXMLAsString builds a UISTYLE node through
 * getObjectNode, nesting each component's getXML output under its own element name. setXMLAsString
 * reads such text back, updating the fields and passing each nested node to the matching
 * component's setXML. As a Persistable it keeps its persistence attributes in m_attrs, which
 * setPersistableAttributes stores and getPersistableAttributes returns stamped with TYPE.
 */
package oracle.dss.gridView.gui;

import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;

import oracle.dss.util.persistence.AggregateInfo;
import oracle.dss.util.persistence.BIPersistenceException;
import oracle.dss.util.persistence.Persistable;
import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.dss.util.xml.XMLObjectReader;
import oracle.dss.util.xml.XMLObjectWriter;

public class UIStyle implements Persistable {

  private String m_name;     // The name of the style.

  private String m_id;     // Unique Id for this style

  private String m_type;   //the type of this UIStyle

  private boolean m_isVerticalGridlines;

  private boolean m_isHorizontalGridlines;

  private UIComponentStyle m_rowHeader;

  private UIComponentStyle m_columnHeader;

  private UIComponentStyle m_databody;

  private UIComponentStyle m_title;

  private UIComponentStyle m_subtitle;

  private UIComponentStyle m_footnote;

  private UIComponentStyle m_pageControl;

  /**
   * Defaults given to every component style built by the five-argument constructor: 12-point plain
   * Dialog, black text on white, no underline or strike-through.
   */
  private static final int FONT_SIZE = 12;
  private static final String FONT_NAME = "Dialog";
  private static final int FONT_STYLE = Font.PLAIN;
  private static final Color FOREGROUND_COLOR = Color.black;
  private static final Color BACKGROUND_COLOR = Color.white;
  private static final boolean UNDERLINE =  false;
  private static final boolean STRIKETHROUGH = false;

  public static final String TYPE = "Style";

  /**
   * Transient, so Java serialization skips it; it stays null until setPersistableAttributes stores
   * a value.
   */
  transient protected PersistableAttributes m_attrs = null;

  public UIStyle()
  {
    // Passes null for name, id and type and turns both gridlines on; the component styles get the
    // defaults above.
    this(null, null, null, true, true);
  }

  // Constructors
  public UIStyle(String name, String id, String type, boolean isVertical, boolean isHorizontal){
    m_name = name;
    m_id = id;
    m_type = type;
    m_isVerticalGridlines = isVertical;
    m_isHorizontalGridlines = isHorizontal;

    // Each component gets its own UIComponentStyle instance, so making the title bold, for
    // example, leaves the other six unchanged.
    m_rowHeader = new UIComponentStyle(UIComponentStyle.ROW_HEADER, FONT_SIZE, FONT_NAME,
                            FONT_STYLE, FOREGROUND_COLOR, BACKGROUND_COLOR,
                            STRIKETHROUGH, UNDERLINE);

    m_columnHeader = new UIComponentStyle(UIComponentStyle.COLUMN_HEADER, FONT_SIZE, FONT_NAME,
                            FONT_STYLE, FOREGROUND_COLOR, BACKGROUND_COLOR,
                            STRIKETHROUGH, UNDERLINE);

    m_databody = new UIComponentStyle(UIComponentStyle.DATA_BODY, FONT_SIZE, FONT_NAME,
                            FONT_STYLE, FOREGROUND_COLOR, BACKGROUND_COLOR,
                            STRIKETHROUGH, UNDERLINE);

    m_title = new UIComponentStyle(UIComponentStyle.TITLE, FONT_SIZE, FONT_NAME,
                            FONT_STYLE, FOREGROUND_COLOR, BACKGROUND_COLOR,
                            STRIKETHROUGH, UNDERLINE);

    m_subtitle = new UIComponentStyle(UIComponentStyle.SUBTITLE, FONT_SIZE, FONT_NAME,
                          FONT_STYLE, FOREGROUND_COLOR, BACKGROUND_COLOR,
                          STRIKETHROUGH, UNDERLINE);

    m_footnote = new UIComponentStyle(UIComponentStyle.FOOTNOTE, FONT_SIZE, FONT_NAME,
                          FONT_STYLE, FOREGROUND_COLOR, BACKGROUND_COLOR,
                          STRIKETHROUGH, UNDERLINE);

    m_pageControl = new UIComponentStyle(UIComponentStyle.PAGECONTROL, FONT_SIZE, FONT_NAME,
                          FONT_STYLE, FOREGROUND_COLOR, BACKGROUND_COLOR,
                          STRIKETHROUGH, UNDERLINE);

  }

  /**
   * Keeps the seven given component objects themselves, so later changes made through the getters
   * also reach the caller's objects.
   */
  public UIStyle(String name, String id, String type,  boolean isVertical, boolean isHorizontal,
                 UIComponentStyle rowHeader, UIComponentStyle columnHeader,
                 UIComponentStyle databody, UIComponentStyle title, UIComponentStyle subtitle,
                 UIComponentStyle footnote, UIComponentStyle pageControl){
    m_name = name;
    m_id = id;
    m_type = type;
    m_isVerticalGridlines = isVertical;
    m_isHorizontalGridlines = isHorizontal;
    m_rowHeader = rowHeader;
    m_columnHeader = columnHeader;
    m_databody = databody;
    m_title = title;
    m_subtitle = subtitle;
    m_footnote = footnote;
    m_pageControl = pageControl;
  }

  // Setter and getter methods
  public void setName(String name){
    m_name = name;
  }

  public String getName(){
    return m_name;
  }

  public void setID(String id){
    m_id = id;
  }

  public String getID(){
    return m_id;
  }

  public void setType(String type){
    m_type = type;
  }

  public String getType(){
    return m_type;
  }

  public void setVerticalGridlines(boolean isVertical){
    m_isVerticalGridlines = isVertical;
  }

  public boolean isVerticalGridlines(){
    return m_isVerticalGridlines;
  }

  public void setHorizontalGridlines(boolean isHorizontal){
    m_isHorizontalGridlines = isHorizontal;
  }

  public boolean isHorizontalGridlines(){
    return m_isHorizontalGridlines;
  }

   /**
   * Initializes the persistable object with data stored in the passed hashtable. The actual
   * contents are Object specific.
   *
   * @param data hashtable containing the data. For key/value pairs refer to the Object.
   */
  public void initialize(Hashtable data)
  {
  }

  /**
   * Identifies the set of contained PersistableComponents if any.
   */
  public AggregateInfo[] getPersistableComponents()
  {
    // Null here means the style lists no contained persistable components; its component styles
    // are saved inside its own XML instead.
    return null;
  }

  /**
   * Assigns all the attributes of each PersistableComponent.
   *
   * @param aggregateInfos is the set containing the AggregateInfo objects which specifies attributes for a
   * corresponding Persistable object.
   */
  public void setPersistableComponents(AggregateInfo[] aggregateInfos)
  {
  }

  /**
   * Returns the Object type and fully qualified name via a PersistableAttributes object.  The caller provides an optional
   * "storage name".  If provided, it should be set as an attribute.  For example the implementation of
   * getPersistableAttributes('filename.xml') should include:<p>
   * <pre>
   * PersistableAttributes attrs = new PersistableAttributes();
   * attrs.set(PersistableAttributes.ATTR_NAME, "filename.xml");<br>
   * </pre>
   *<p>
   * The attrs object returned from the example above then would be:<p>
   * <pre>
   * object type:  persistableObjectType<br>
   * name:         fully qualified name<br>
   * attributes:   name=>'filename.xml', ...<br>
   * </pre>
   *
   * @param attrs containing the user requested attributes.
   */
  public PersistableAttributes getPersistableAttributes(PersistableAttributes attrs)
  {
    PersistableAttributes newAttrs = null;
    // Starts from a clone of the stored attributes when there are any, so the merge below changes
    // the returned object rather than m_attrs itself. With none stored it starts from an empty
    // set.
    if (m_attrs == null)
    {
      newAttrs = new PersistableAttributes();
    }
    else
    {
      newAttrs = (PersistableAttributes)m_attrs.clone();
    }

    // The caller's attributes are merged first and the object type is set last, so the result
    // reports TYPE "Style" whatever attrs contained.
    if (attrs != null)
      newAttrs.merge(attrs);
    newAttrs.setObjectType(TYPE);
    return newAttrs;
  }

  /**
   * Populate the internal state of the persistable object via the given PersistableAttributes.
   *
   * @param attrs containing all the attributes.
   */
  public void setPersistableAttributes(PersistableAttributes attrs)
  {
    m_attrs = attrs;
  }

  // Setter and getter methods for component styles
  public void setRowHeaderStyle(UIComponentStyle rowHeaderStyle){
    // A null argument is ignored and the current style kept, so these setters never clear a
    // component; each set...Style method below follows the same rule.
    if (rowHeaderStyle != null)
      m_rowHeader = rowHeaderStyle;
  }

  public UIComponentStyle getRowHeaderStyle(){
    return m_rowHeader;
  }

  public void setColumnHeaderStyle(UIComponentStyle columnHeaderStyle){
    if (columnHeaderStyle != null)
      m_columnHeader = columnHeaderStyle;
  }

  public UIComponentStyle getColumnHeaderStyle(){
    return m_columnHeader;
  }

  public void setDatabodyStyle(UIComponentStyle databodyStyle){
    if (databodyStyle != null)
      m_databody = databodyStyle;
  }

  public UIComponentStyle getDatabodyStyle(){
    return m_databody;
  }

  public void setTitleStyle(UIComponentStyle titleStyle){
    if (titleStyle != null)
      m_title = titleStyle;
  }

  public UIComponentStyle getTitleStyle(){
    return m_title;
  }

  public void setSubtitleStyle(UIComponentStyle subtitleStyle){
    if (subtitleStyle != null)
      m_subtitle = subtitleStyle;
  }

  public UIComponentStyle getSubtitleStyle(){
    return m_subtitle;
  }

  public void setFootnoteStyle(UIComponentStyle footnoteStyle){
    if (footnoteStyle != null)
      m_footnote = footnoteStyle;
  }

  public UIComponentStyle getFootnoteStyle(){
    return m_footnote;
  }

  public void setPageControlStyle(UIComponentStyle pageControlStyle){
    if (pageControlStyle != null)
      m_pageControl = pageControlStyle;
  }

  public UIComponentStyle getPageControlStyle(){
    return m_pageControl;
  }

  /**
   * Returns an xml representation of this UIStyle object.
   */
  public String getXMLAsString() throws oracle.dss.util.persistence.BIPersistenceException {
    // Sets indent mode 1 on the writer before writing. The whole tree from getObjectNode is
    // written out and returned as one string.
    XMLObjectWriter xmlWriter = new XMLObjectWriter();
    try
    {
      xmlWriter.setIndentMode(1);
      ObjectNode xmlStyle = getObjectNode();
      xmlWriter.writeObjectNode(xmlStyle);
      return xmlWriter.toString();
    }
    catch (BIIOException ioex)
    {
    }
    // Reached only after a BIIOException, so callers get null instead of text and must test for
    // it.
    return null;
  }

  /**
   * Element and property names used by getObjectNode and setXMLAsString; both sides must use the
   * same strings for a saved style to load again.
   */
  private static final String UI_STYLE = "UISTYLE";
  private  static final String a_name = "Name";
  private  static final String a_ID = "ID";
  private  static final String a_type = "Type";
  private  static final String a_horizontalGridLine = "HorizontalGridLine";
  private  static final String a_verticalGridLine = "VerticalGridLine";
  private  static final String TITLE_COMPONENT = "TITLECOMPONENT";
  private  static final String SUBTITLE_COMPONENT = "SUBTITLECOMPONENT";
  private  static final String FOOTNOTE_COMPONENT = "FOOTNOTECOMPONENT";
  private  static final String PAGE_CONTROL_COMPONENT = "PAGECONTROLCOMPONENT";
  private  static final String COLUMN_HEADER_COMPONENT = "COLUMNHEADERCOMPONENT";
  private  static final String ROW_HEADER_COMPONENT = "ROWHEADERCOMPONENT";
  private  static final String DATABODY_COMPONENT = "DATABODYCOMPONENT";


  /**
   * Builds the UISTYLE tree with the scalar properties first. It then adds one nested node per
   * component, in the order title, subtitle, footnote, page control, column header, row header and
   * data body.
   */
  private ObjectNode getObjectNode() {
    ObjectNode ret = new ObjectNode(UI_STYLE);
    //add name, ID and Type
    ret.addProperty(a_name, getName());
    ret.addProperty(a_ID, getID());
    ret.addProperty(a_type, getType());
    ret.addProperty(a_horizontalGridLine, isHorizontalGridlines());
    ret.addProperty( a_verticalGridLine, isVerticalGridlines());

    // These literal element names equal the *_COMPONENT constants that setXMLAsString looks up;
    // changing only one side would make that component be skipped on load.
    ObjectNode titleComp = getTitleStyle().getXML("TITLECOMPONENT");
    if (titleComp != null)
      ret.addProperty(titleComp);
    ObjectNode subtitleComp = getSubtitleStyle().getXML("SUBTITLECOMPONENT");
    if (subtitleComp != null)
      ret.addProperty(subtitleComp);
    ObjectNode footnoteComp = getFootnoteStyle().getXML("FOOTNOTECOMPONENT");
    if (footnoteComp != null)
      ret.addProperty(footnoteComp);
    ObjectNode pageControlComp = getPageControlStyle().getXML("PAGECONTROLCOMPONENT");
    if (pageControlComp != null)
      ret.addProperty(pageControlComp);
    ObjectNode colHeaderComp = getColumnHeaderStyle().getXML("COLUMNHEADERCOMPONENT");
    if(colHeaderComp != null)
      ret.addProperty(colHeaderComp);
    ObjectNode rowHeaderComp = getRowHeaderStyle().getXML("ROWHEADERCOMPONENT");
    if(rowHeaderComp != null)
      ret.addProperty(rowHeaderComp);
    ObjectNode databodyComp = getDatabodyStyle().getXML("DATABODYCOMPONENT");
    if(databodyComp != null)
      ret.addProperty(databodyComp);

    return ret;
  }

  /**
   * Initializes the UIStyle object using the xml string.
   */
  public boolean setXMLAsString(String xml) throws oracle.dss.util.persistence.BIPersistenceException {
    // A parse failure of any kind returns false before any field is touched, so the object keeps
    // its previous state.
    XMLObjectReader xmlReader = new XMLObjectReader(xml);
    ObjectNode xmlStyle = null;
    try
    {
      xmlStyle = xmlReader.readObjectNode();
    }
    catch (Exception e)
    {
      return false;
    }

    // Each property is optional; when it is absent the current value stays. Loading a partial
    // document over the defaults therefore changes only what the document lists.
    PropertyNode name = xmlStyle.getProperty(a_name);
    if (name != null)
      setName(name.getValueAsString());

    PropertyNode ID = xmlStyle.getProperty(a_ID);
    if (ID != null)
      setID(ID.getValueAsString());

    PropertyNode type = xmlStyle.getProperty(a_type);
    if (type != null)
      setType(type.getValueAsString());

    PropertyNode horizGridLine = xmlStyle.getProperty(a_horizontalGridLine);
    if (horizGridLine != null)
      setHorizontalGridlines(horizGridLine.getValueAsBoolean());

    PropertyNode vertGridLine = xmlStyle.getProperty(a_verticalGridLine);
    if (vertGridLine != null)
      setVerticalGridlines(vertGridLine.getValueAsBoolean());

    // Nested nodes are applied to the existing component objects through setXML rather than
    // replacing them, so references taken earlier from the getters see the loaded values. setXML
    // still resets each component's font style from its bold and italic flags.
    ObjectNode titleComp = xmlStyle.getPropertyValueAsObjectNode(TITLE_COMPONENT, true);
    if (titleComp != null)
      getTitleStyle().setXML(titleComp);

    ObjectNode subtitleComp = xmlStyle.getPropertyValueAsObjectNode(SUBTITLE_COMPONENT, true);
    if (subtitleComp != null)
      getSubtitleStyle().setXML(subtitleComp);

    ObjectNode footnoteComp = xmlStyle.getPropertyValueAsObjectNode(FOOTNOTE_COMPONENT, true);
    if (footnoteComp != null)
      getFootnoteStyle().setXML(footnoteComp);

    ObjectNode rowHeaderComp = xmlStyle.getPropertyValueAsObjectNode(ROW_HEADER_COMPONENT, true);
    if(rowHeaderComp != null)
      getRowHeaderStyle().setXML(rowHeaderComp);

    ObjectNode colHeaderComp = xmlStyle.getPropertyValueAsObjectNode(COLUMN_HEADER_COMPONENT, true);
    if(colHeaderComp != null)
      getColumnHeaderStyle().setXML(colHeaderComp);

    ObjectNode databodyComp = xmlStyle.getPropertyValueAsObjectNode(DATABODY_COMPONENT, true);
    if(databodyComp != null)
      getDatabodyStyle().setXML(databodyComp);

    ObjectNode pageControlComp = xmlStyle.getPropertyValueAsObjectNode(PAGE_CONTROL_COMPONENT, true);
    if (pageControlComp != null)
      getPageControlStyle().setXML(pageControlComp);

    // Returns true once parsing succeeds, whether or not any property was found.
    return true;
  }

}
