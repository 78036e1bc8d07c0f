package oracle.dss.gridView;

import java.util.Enumeration;
import java.util.Vector;

import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * One line of the conditions of a format (<code>UIFormat</code>) as the rules
 * panels show it: a dimension with one member (FIXED), a list of members
 * (LIST), several dimensions mixed (MIXED), or a value condition on the data
 * (VALUE), with whether the line is selected.
 * <p>
 * The data of a VALUE condition is either the default value text or a Vector
 * holding the measure, the operator ("=", "&lt;", "&lt;=", "&gt;", "&gt;=" or "BT"
 * for between) and one value, or two for "BT".
 */
public class ConditionElement
{
  /** a dimension with one member (or any member when the data is null) */
  public static final int FIXED = 0;
  /** a dimension with a list of members */
  public static final int LIST = 1;
  /** a condition on the data values */
  public static final int VALUE = 2;
  /** a dimension whose selection mixes the members of several dimensions */
  public static final int MIXED = 3;

  // operators by relational operator code; 5 is between
  private static final String[] s_operators = { "=", "<", "<=", ">", ">=", "BT" };

  /**
   * an empty FIXED condition, to be filled by <code>setXML</code>
   */
  public ConditionElement()
  {
  }

  /**
   * a dimension with one member; a null member means any member
   */
  public ConditionElement(String dimension, String member, boolean selected)
  {
    // The cast chooses the Object constructor; without it this call would name this same
    // constructor, which does not compile.
    this(dimension, (Object)member, selected);
  }

  /**
   * a dimension with one member
   */
  public ConditionElement(String dimension, Object member, boolean selected)
  {
    m_dimension = dimension;
    m_data = member;
    m_selected = selected;
    m_type = FIXED;
  }

  /**
   * a dimension with a list of members
   */
  public ConditionElement(String dimension, Vector members, boolean selected)
  {
    this(dimension, members, selected, LIST);
  }

  /**
   * a dimension with data of the given type
   */
  public ConditionElement(String dimension, Vector data, boolean selected, int type)
  {
    // The type is not checked; any int is kept.
    m_dimension = dimension;
    m_data = data;
    m_selected = selected;
    m_type = type;
  }

  /**
   * a value condition given by its text (the default value)
   */
  public ConditionElement(String value, boolean selected)
  {
    m_data = value;
    m_selected = selected;
    m_type = VALUE;
  }

  /**
   * a value condition given as measure, operator and values
   */
  public ConditionElement(Vector value, boolean selected)
  {
    m_data = value;
    m_selected = selected;
    m_type = VALUE;
  }

  /**
   * a value condition on a measure
   * @param measure the measure
   * @param operator 0 =, 1 &lt;, 2 &lt;=, 3 &gt;, 4 &gt;=, 5 between
   * @param value the value compared with, a Double or a Date
   * @param value2 the upper value for between, else ignored
   */
  public ConditionElement(String measure, int operator, Object value, Object value2, boolean selected)
  {
    Vector data = new Vector();
    data.addElement(measure);
    // An operator code outside 0 to 5 becomes "=", so -1 gives "=".
    data.addElement((operator >= 0 && operator < s_operators.length) ? s_operators[operator] : s_operators[0]);
    data.addElement(value);
    // So the Vector has three elements, or four for between.
    if (operator == 5)
      data.addElement(value2);
    m_data = data;
    m_selected = selected;
    m_type = VALUE;
  }

  public int getType()
  {
    return m_type;
  }

  public String getDimension()
  {
    return m_dimension;
  }

  /**
   * @return the member, the Vector of members or values, or the value text
   */
  public Object getData()
  {
    return m_data;
  }

  public boolean isSelected()
  {
    return m_selected;
  }

  public void setSelected(boolean selected)
  {
    m_selected = selected;
  }

  /**
   * @return the condition as an XML object node
   */
  public ObjectNode getXML()
  {
    ObjectNode node = new ObjectNode(XML_NAME);
    // Type and selected are always written; dimension and data only when not null, and setXML
    // reads them back as null when absent.
    node.addProperty(a_type, m_type);
    node.addProperty(a_selected, m_selected);
    if (m_dimension != null)
      node.addProperty(a_dimension, m_dimension);
    if (m_data != null)
      node.addProperty(a_data, _getValueNode(m_data));
    return node;
  }

  /**
   * reads the condition from an XML object node written by <code>getXML</code>
   */
  public void setXML(ObjectNode node)
  {
    if (node == null)
      return;

    // A missing type or selected keeps the current value, while dimension and data are reset.
    PropertyNode pn = node.getProperty(a_type);
    if (pn != null)
      m_type = pn.getValueAsInteger();
    pn = node.getProperty(a_selected);
    if (pn != null)
      m_selected = pn.getValueAsBoolean();
    pn = node.getProperty(a_dimension);
    m_dimension = (pn != null) ? pn.getValueAsString() : null;
    ObjectNode dataNode = node.getPropertyValueAsObjectNode(a_data, true);
    m_data = (dataNode != null) ? _getValue(dataNode) : null;
  }

  // a value as a node: its kind and its text, or its elements for a Vector
  private static ObjectNode _getValueNode(Object value)
  {
    ObjectNode node = new ObjectNode(a_value);
    // A Vector's elements each get their own node, so nested Vectors are kept.
    if (value instanceof Vector)
    {
      node.addProperty(a_kind, "vector");
      ContainerNode elements = new ContainerNode(a_elements);
      Vector v = (Vector)value;
      for (int i = 0; i < v.size(); i++)
        elements.addContainedObject(_getValueNode(v.elementAt(i)));
      node.addContainer(elements);
    }
    else if (value == null)
      node.addProperty(a_kind, "null");
    else if (value instanceof Number)
    {
      // Every Number is written as a double and read back as a Double: an Integer 3 comes back as
      // 3.0.
      node.addProperty(a_kind, "number");
      node.addProperty(a_text, ((Number)value).doubleValue());
    }
    else if (value instanceof java.sql.Date)
    {
      node.addProperty(a_kind, "sqldate");
      // The time is written as milliseconds since 1970, from getTime.
      node.addProperty(a_text, ((java.util.Date)value).getTime());
    }
    else if (value instanceof java.util.Date)
    {
      node.addProperty(a_kind, "date");
      node.addProperty(a_text, ((java.util.Date)value).getTime());
    }
    else
    {
      // Any other object is written by toString and read back as a String.
      node.addProperty(a_kind, "string");
      node.addProperty(a_text, value.toString());
    }
    return node;
  }

  // the value of a node written by _getValueNode
  private static Object _getValue(ObjectNode node)
  {
    PropertyNode kind = node.getProperty(a_kind);
    // A node without a kind is read as a string.
    String k = (kind != null) ? kind.getValueAsString() : "string";
    PropertyNode text = node.getProperty(a_text);

    if ("vector".equals(k))
    {
      Vector v = new Vector();
      ContainerNode elements = node.getContainer(a_elements);
      if (elements != null)
      {
        Enumeration e = elements.getContainedObject();
        while (e.hasMoreElements())
          v.addElement(_getValue((ObjectNode)e.nextElement()));
      }
      return v;
    }
    // A missing text gives null for every kind but vector.
    if ("null".equals(k) || text == null)
      return null;
    if ("number".equals(k))
      return new Double(text.getValueAsDouble());
    if ("sqldate".equals(k))
      return new java.sql.Date(text.getValueAsLong());
    if ("date".equals(k))
      return new java.util.Date(text.getValueAsLong());
    return text.getValueAsString();
  }

  /**
   * These names are in the XML already written; changing them stops that XML from being read.
   */
  private static final String XML_NAME = "Cond";
  private static final String a_type = "type";
  private static final String a_selected = "sel";
  private static final String a_dimension = "dim";
  private static final String a_data = "data";
  private static final String a_value = "Val";
  private static final String a_kind = "kind";
  private static final String a_text = "v";
  private static final String a_elements = "Elems";

  private String m_dimension = null;
  private Object m_data = null;
  private boolean m_selected = false;
  private int m_type = FIXED;
}
