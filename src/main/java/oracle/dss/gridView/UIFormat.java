/*
 * Holds one user-visible cell format: name, ID, group, format type, a discriminator choosing where
 * it applies, a view style and view format, condition elements, per-attribute selection flags and
 * a number or date category with its format string. getObjectNode writes these into an ObjectNode
 * tree, and setXML reads such a tree back; getXMLAsString and setXMLAsString wrap the two with a
 * string writer and reader. IDs come from a static, synchronized clock-based generator shared by
 * all instances. Selection flags are positional, named by one of two name arrays picked by whether
 * the group equals 1, so the group must match the list when writing and is read before the list
 * when parsing.
 */
package oracle.dss.gridView;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.rules.discriminator.CompositeDiscriminator;
import oracle.dss.rules.discriminator.DateValueDiscriminator;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.rules.discriminator.DiscriminatorXML;
import oracle.dss.rules.discriminator.NumberValueDiscriminator;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.rules.discriminator.StringValueDiscriminator;
import oracle.dss.util.format.BaseViewFormat;
import oracle.dss.util.persistence.AggregateInfo;
import oracle.dss.util.persistence.BIPersistenceException;
import oracle.dss.util.persistence.Persistable;
import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BaseNode;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.dss.util.xml.XMLObjectReader;
import oracle.dss.util.xml.XMLObjectWriter;

public class UIFormat
  implements Persistable
{
  private String m_name;
  /**
   * Compared with 1 (the HEADER value) to choose between header_elements and elements for the
   * selection flags.
   */
  private int m_group;
  private int m_formatType;
  private boolean m_negativeRed;
  private Discriminator m_discriminator;
  private ViewStyle m_viewStyle;
  private ViewFormat m_viewFormat;
  private Vector m_conditions;
  /**
   * Flag i belongs to header_elements[i] when the group is 1 and to elements[i] otherwise.
   */
  private boolean[] m_selectedList;
  private int m_numberOrDate;
  private String m_numberFormatString;
  private long m_ID;
  private int m_mergeableType;
  /**
   * Last value issued by _createID, shared by every instance and read and written only under the
   * class lock.
   */
  private static long m_lastID = 0L;
  
  public static final int HEADER_VIEWSTYLE = 0;
  public static final int DATABODY_VIEWSTYLE = 1;
  public static final int DATABODY_VIEWFORMAT = 2;
  
  public static final int FT_DEFAULT = 1;
  
  public static final int FT_APP_DEFINED = 2;
  public static final int FT_END_USER_DEFINED = 3;
  public static final int NO_NUMBER_DATE = -1;
  public static final int NUMBER_NONE = 0;
  public static final int NUMBER_DEFAULT = 1;
  public static final int NUMBER_GENERAL = 2;
  public static final int NUMBER_CURRENCY = 3;
  public static final int NUMBER_PERCENT = 4;
  public static final int NUMBER_CUSTOM = 5;
  public static final int DATE_NONE = 0;
  public static final int DATE_DEFAULT = 1;
  public static final int DATE_GENERAL = 2;
  public static final int DATE_TIME = 3;
  public static final int DATE_DATETIME = 4;
  public static final int DATE_CUSTOM = 5;
  public static final int HEADER = 1;
  public static final int DATABODY = 2;
  /**
   * Same literal that getPersistableAttributes stamps as the object type.
   */
  public static final String TYPE = "Format";
  /**
   * Transient, so Java serialization skips it; getPersistableAttributes clones it before merging
   * so the stored attributes are left unchanged.
   */
  protected transient PersistableAttributes m_attrs = null;
  
  private static final String UI_FORMAT = "UIFormat";
  
  /**
   * These strings are the XML property and node names; renaming any of them stops setXML from
   * finding values written under the old name.
   */
  private static final String attrName = "name";
  private static final String attrId = "id";
  private static final String attrMergeableType = "mergeType";
  private static final String attrGroup = "group";
  private static final String attrFormatType = "fmtType";
  private static final String attrNegativeRed = "negRed";
  private static final String attrNumberOrDate = "numOrDate";
  private static final String attrNumberFormatString = "fmtStr";
  private static final String attrDiscriminator = "disc";
  private static final String attrViewStyle = "viewStyle";
  private static final String attrViewFormat = "viewFormat";
  private static final String attrConditionElement = "Conds";
  private static final String attrSelectedList = "SelFmts";
  private static final String attrType = "type";
  
  /**
   * Does not call _createID, so the ID stays 0 until setID or setXML supplies one.
   */
  public UIFormat()
  {
  }
  
  public UIFormat(String name, int mergeableType, int formatType, int group, Discriminator discriminator, ViewStyle viewStyle, ViewFormat viewFormat, Vector conditions, boolean negativeRed, int numberOrDate, String numberFormatString)
  {
    // Delegates with a null selection list, so getObjectNode writes no selection node.
    this(name, mergeableType, formatType, group, discriminator, viewStyle, viewFormat, conditions, null, negativeRed, numberOrDate, numberFormatString);
  }
  
  public UIFormat(String name, int mergeableType, int formatType, int group, Discriminator discriminator, ViewStyle viewStyle, ViewFormat viewFormat, Vector conditions, boolean[] selectedList, boolean negativeRed, int numberOrDate, String numberFormatString)
  {
    this.m_name = name;
    // Every constructed instance draws a fresh ID, which may block for a millisecond or more
    // inside _createID.
    this.m_ID = _createID();
    this.m_mergeableType = mergeableType;
    this.m_group = group;
    this.m_discriminator = discriminator;
    this.m_viewStyle = viewStyle;
    this.m_viewFormat = viewFormat;
    this.m_formatType = formatType;
    // The conditions Vector and the selection array are stored as given, so later changes by the
    // caller show through.
    this.m_conditions = conditions;
    this.m_negativeRed = negativeRed;
    this.m_numberOrDate = numberOrDate;
    this.m_selectedList = selectedList;
    this.m_numberFormatString = numberFormatString;
  }
  

  public void setName(String name)
  {
    this.m_name = name;
  }
  
  public String getName() {
    return this.m_name;
  }
  
  /**
   * Overrides the generated ID; setXML uses it to restore the stored ID.
   */
  public void setID(long id) {
    this.m_ID = id;
  }
  
  public long getID() {
    return this.m_ID;
  }
  
  public void setMergeableType(int mergeableType) {
    this.m_mergeableType = mergeableType;
  }
  
  public int getMergeableType() {
    return this.m_mergeableType;
  }
  
  public void setFormatType(int formatType) {
    this.m_formatType = formatType;
  }
  
  public int getFormatType() {
    return this.m_formatType;
  }
  
  public void setGroup(int group) {
    this.m_group = group;
  }
  
  public int getGroup() {
    return this.m_group;
  }
  
  public void setNegativeRed(boolean negativeRed) {
    this.m_negativeRed = negativeRed;
  }
  
  public boolean isNegativeRed() {
    return this.m_negativeRed;
  }
  
  public void setNumberOrDateCategory(int numberOrDate) {
    this.m_numberOrDate = numberOrDate;
  }
  
  public int getNumberOrDateCategory() {
    return this.m_numberOrDate;
  }
  
  public void setNumberOrDateFormatString(String formatString) {
    this.m_numberFormatString = formatString;
  }
  
  public String getNumberOrDateFormatString() {
    return this.m_numberFormatString;
  }
  
  public void setViewStyle(ViewStyle viewStyle) {
    this.m_viewStyle = viewStyle;
  }
  
  public ViewStyle getViewStyle() {
    return this.m_viewStyle;
  }
  
  public void setViewFormat(ViewFormat viewFormat) {
    this.m_viewFormat = viewFormat;
  }
  
  public ViewFormat getViewFormat() {
    return this.m_viewFormat;
  }
  
  public void setDiscriminator(Discriminator discriminator) {
    this.m_discriminator = discriminator;
  }
  
  public Discriminator getDiscriminator() {
    return this.m_discriminator;
  }
  
  public void setConditions(Vector conditions) {
    this.m_conditions = conditions;
  }
  
  public Vector getConditions() {
    return this.m_conditions;
  }
  
  /**
   * Its length must not exceed that of the name array for the current group, since getObjectNode
   * looks names up by index.
   */
  public void setSelectedList(boolean[] selectedList) {
    this.m_selectedList = selectedList;
  }
  
  public boolean[] getSelectedList()
  {
    return this.m_selectedList;
  }
  

  public void initialize(Hashtable env) {}
  
  public AggregateInfo[] getPersistableComponents()
  {
    return null;
  }
  
  public void setPersistableComponents(AggregateInfo[] components)
  {
  }
  
  public PersistableAttributes getPersistableAttributes(PersistableAttributes attributes) {
    PersistableAttributes result = null;
    // Starts from a copy of the stored attributes, or an empty set when none were set.
    if (this.m_attrs == null)
      result = new PersistableAttributes();
    else
      result = (PersistableAttributes)this.m_attrs.clone();
    if (attributes != null) result.merge(attributes);
    // Set after the merge, so the result reports "Format" whatever the merged attributes held.
    result.setObjectType("Format");
    return result;
  }
  
  public void setPersistableAttributes(PersistableAttributes attributes) {
    this.m_attrs = attributes;
  }
  

  public String getXMLAsString()
    throws BIPersistenceException
  {
    XMLObjectWriter writer = new XMLObjectWriter();
    try {
      writer.setIndentMode(1);
      // A BIIOException from writing ends in a null return rather than an exception.
      writer.writeObjectNode(getObjectNode());
      return writer.toString();
    } catch (BIIOException e) {}
    return null;
  }
  

  public ObjectNode getObjectNode()
  {
    // Scalar properties are always written; nested nodes are added only when the source object and
    // the node it returns are non-null.
    ObjectNode node = new ObjectNode("UIFormat");
    
    ((BaseObjectNode)node).addProperty("name", getName());
    ((BaseObjectNode)node).addProperty("id", getID());
    ((BaseObjectNode)node).addProperty("mergeType", getMergeableType());
    ((BaseObjectNode)node).addProperty("group", getGroup());
    ((BaseObjectNode)node).addProperty("fmtType", getFormatType());
    ((BaseObjectNode)node).addProperty("negRed", isNegativeRed());
    ((BaseObjectNode)node).addProperty("numOrDate", getNumberOrDateCategory());
    ((BaseObjectNode)node).addProperty("fmtStr", getNumberOrDateFormatString());
    if (getViewStyle() != null)
    {
      ObjectNode viewStyleNode = getViewStyle().getXML(true);
      if (viewStyleNode != null) {
        node.addProperty("viewStyle", viewStyleNode);
      }
    }
    if (getViewFormat() != null)
    {
      ObjectNode viewFormatNode = ((BaseViewFormat)getViewFormat()).getXML(true);
      if (viewFormatNode != null) {
        node.addProperty("viewFormat", viewFormatNode);
      }
    }
    // A discriminator that does not implement DiscriminatorXML is not written, so reading this XML
    // back leaves the discriminator unset.
    if ((getDiscriminator() != null) && ((getDiscriminator() instanceof DiscriminatorXML)))
    {
      DiscriminatorXML discriminatorXML = (DiscriminatorXML)getDiscriminator();
      ObjectNode discriminatorNode = discriminatorXML.getXML(true, null, false);
      if (discriminatorNode != null) {
        node.addProperty("disc", discriminatorNode);
      }
      
    }
    // An empty Vector still produces an empty "Conds" container; each element must be a
    // ConditionElement or the cast throws, and conditions whose getXML returns null are dropped.
    if (this.m_conditions != null)
    {
      ContainerNode conditionsNode = new ContainerNode("Conds");
      for (int i = 0; i < this.m_conditions.size(); i++)
      {
        ConditionElement condition = (ConditionElement)getConditions().elementAt(i);
        ObjectNode conditionNode = condition.getXML();
        if (conditionNode != null)
          conditionsNode.addContainedObject(conditionNode);
      }
      node.addContainer(conditionsNode);
    }
    if (this.m_selectedList != null)
    {
      ObjectNode selectedNode = new ObjectNode("SelFmts");
      for (int j = 0; j < this.m_selectedList.length; j++)
      {
        // The group at write time picks the names, e.g. with group 1 flag 1 is written as
        // "borders", otherwise as "databars".
        if (getGroup() == 1) {
          ((BaseObjectNode)selectedNode).addProperty(header_elements[j], this.m_selectedList[j]);
        } else
          ((BaseObjectNode)selectedNode).addProperty(elements[j], this.m_selectedList[j]);
      }
      node.addProperty(selectedNode);
    }
    
    return node;
  }
  

  public boolean setXMLAsString(String xml)
    throws BIPersistenceException
  {
    XMLObjectReader reader = new XMLObjectReader(xml);
    ObjectNode node = null;
    try {
      node = reader.readObjectNode();
    } catch (Exception e) {
      return false;
    }
    return setXML(node);
  }
  
  public boolean setXML(ObjectNode node)
  {
    // The only false result is a root not named "UIFormat"; every other path returns true. Absent
    // properties leave the current values unchanged, so reading into a used instance overlays it.
    if (!((BaseNode)node).getName().equals("UIFormat")) return false;
    PropertyNode property = null;
    property = ((BaseObjectNode)node).getProperty("name");
    if (property != null)
      setName(property.getValueAsString());
    PropertyNode idProperty = ((BaseObjectNode)node).getProperty("id");
    if (idProperty != null) {
      setID(idProperty.getValueAsLong());
    }
    PropertyNode mergeTypeProperty = ((BaseObjectNode)node).getProperty("mergeType");
    if (mergeTypeProperty != null) {
      setMergeableType(mergeTypeProperty.getValueAsInteger());
    }
    PropertyNode groupProperty = ((BaseObjectNode)node).getProperty("group");
    if (groupProperty != null)
      setGroup(groupProperty.getValueAsInteger());
    PropertyNode formatTypeProperty = ((BaseObjectNode)node).getProperty("fmtType");
    if (formatTypeProperty != null)
      setFormatType(formatTypeProperty.getValueAsInteger());
    PropertyNode negativeRedProperty = ((BaseObjectNode)node).getProperty("negRed");
    if (negativeRedProperty != null)
      setNegativeRed(negativeRedProperty.getValueAsBoolean());
    PropertyNode numberOrDateProperty = ((BaseObjectNode)node).getProperty("numOrDate");
    if (numberOrDateProperty != null)
      setNumberOrDateCategory(numberOrDateProperty.getValueAsInteger());
    PropertyNode formatStringProperty = ((BaseObjectNode)node).getProperty("fmtStr");
    if (formatStringProperty != null) {
      setNumberOrDateFormatString(formatStringProperty.getValueAsString());
    }
    
    // The discriminator sits one level down: the holder node's value is the discriminator node,
    // whose name picks one of five built-in kinds.
    ObjectNode discriminatorHolder = node.getPropertyValueAsObjectNode("disc", true);
    if (discriminatorHolder != null)
    {
      ObjectNode discriminatorNode = discriminatorHolder.getPropertyValueAsObjectNode();
      if (((BaseNode)discriminatorNode).getName().equals("ComposDisc"))
      {
        CompositeDiscriminator compositeDiscriminator = new CompositeDiscriminator();
        compositeDiscriminator.setXML(discriminatorNode, null, null, 2);
        
        setDiscriminator(compositeDiscriminator);
      } else if (((BaseNode)discriminatorNode).getName().equals("NumValDisc"))
      {
        NumberValueDiscriminator numberValueDiscriminator = new NumberValueDiscriminator();
        numberValueDiscriminator.setXML(discriminatorNode, null, null, 2);
        
        setDiscriminator(numberValueDiscriminator);
      } else if (((BaseNode)discriminatorNode).getName().equals("DateValDisc"))
      {
        DateValueDiscriminator dateValueDiscriminator = new DateValueDiscriminator();
        dateValueDiscriminator.setXML(discriminatorNode, null, null, 2);
        
        setDiscriminator(dateValueDiscriminator);
      } else if (((BaseNode)discriminatorNode).getName().equals("QDRDisc"))
      {
        QDRDiscriminator qdrDiscriminator = new QDRDiscriminator();
        qdrDiscriminator.setXML(discriminatorNode, null, null, 2);
        
        setDiscriminator(qdrDiscriminator);
      } else if (((BaseNode)discriminatorNode).getName().equals("StrValDisc"))
      {
        StringValueDiscriminator stringValueDiscriminator = new StringValueDiscriminator();
        stringValueDiscriminator.setXML(discriminatorNode, null, null, 2);
        
        setDiscriminator(stringValueDiscriminator);
      }
      else {
        // custom discriminator: instantiate the class named by the "type" property
        property = ((BaseObjectNode)discriminatorNode).getProperty("type");
        // A missing type, a class that is not a DiscriminatorXML, or a failed instantiation
        // leaves the discriminator as it was. The view style, view format, conditions and
        // selections that follow are still read.
        if (property != null) {
          String className = property.getValueAsString();
          try {
            // Loaded through this class's loader without running static initializers; only a
            // DiscriminatorXML subtype is instantiated, which needs an accessible no-argument
            // constructor.
            Class discriminatorClass = Class.forName(className, false, UIFormat.class.getClassLoader());
            if (DiscriminatorXML.class.isAssignableFrom(discriminatorClass)) {
              DiscriminatorXML discriminatorXML = (DiscriminatorXML)discriminatorClass.newInstance();
              discriminatorXML.setXML(discriminatorNode, null, null, 2);
              setDiscriminator(discriminatorXML);
            }
          } catch (Exception e) {
          }
        }
      }
    }
    // View style and view format are replaced by fresh objects built from the XML, not merged into
    // the existing ones.
    ObjectNode viewStyleNode = node.getPropertyValueAsObjectNode("viewStyle");
    if (viewStyleNode != null)
    {
      ViewStyle viewStyle = new ViewStyle();
      viewStyle.setXML(viewStyleNode, "", 2);
      setViewStyle(viewStyle);
    }
    ObjectNode viewFormatNode = node.getPropertyValueAsObjectNode("viewFormat");
    if (viewFormatNode != null)
    {
      ViewFormat viewFormat = new ViewFormat();
      ((BaseViewFormat)viewFormat).setXML(viewFormatNode, "", 2);
      setViewFormat(viewFormat);
    }
    ContainerNode conditionsNode = node.getContainer("Conds");
    if (conditionsNode != null)
    {
      Enumeration conditionNodes = conditionsNode.getContainedObject();
      // A present "Conds" container replaces the whole condition list; an empty one leaves an
      // empty list, and a missing one keeps the old list.
      this.m_conditions = new Vector();
      while (conditionNodes.hasMoreElements())
      {
        ObjectNode conditionNode = (ObjectNode)conditionNodes.nextElement();
        ConditionElement condition = new ConditionElement();
        condition.setXML(conditionNode);
        this.m_conditions.addElement(condition);
      }
    }
    // The group was already read above in this call, so the XML's own group picks the names here.
    BaseObjectNode selectedNode = node.getPropertyValueAsObjectNode("SelFmts", true);
    if (selectedNode != null)
    {
      String[] elementNames = null;
      if (getGroup() == 1) elementNames = header_elements; else {
        elementNames = elements;
      }
      // The array length comes from the name array (8 for group 1, 11 otherwise), and flags whose
      // property is missing stay false.
      this.m_selectedList = new boolean[elementNames.length];
      for (int i = 0; i < elementNames.length; i++)
      {
        PropertyNode selectedProperty = selectedNode.getProperty(elementNames[i]);
        if (selectedProperty != null)
          this.m_selectedList[i] = selectedProperty.getValueAsBoolean();
      }
      return true;
    }
    
    return true;
  }
  

  // waits until the clock moves past the last issued ID so IDs stay unique
  private static synchronized long _createID()
  {
    long now;
    // Calls in the same millisecond t: the first returns t, and the next sleeps until the clock
    // reads t+1. An interrupt is swallowed and the loop keeps waiting.
    for (now = System.currentTimeMillis(); now == m_lastID; now = System.currentTimeMillis())
      try
      {
        Thread.sleep(1L);
      }
      catch (InterruptedException e) {}
    m_lastID = now;
    return now;
  }
  

  /**
   * Eleven names for groups other than 1; position i names selection flag i.
   */
  private static final String[] elements = { "bckgrnd", "databars", "borders", "fontName", "fontStyle", "fontSize", "fontColor", "fontAlign", "wordWrap", "numFmt", "dateFmt" };
  



  /**
   * Eight names for group 1, without "databars", "numFmt" and "dateFmt". Shared names sit at
   * different positions, e.g. "borders" is index 1 here and index 2 in elements, so a list built
   * for one group cannot be read with the other.
   */
  private static final String[] header_elements = { "bckgrnd", "borders", "fontName", "fontStyle", "fontSize", "fontColor", "fontAlign", "wordWrap" };
}
