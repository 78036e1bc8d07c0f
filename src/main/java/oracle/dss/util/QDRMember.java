package oracle.dss.util;

import java.util.Enumeration;
import java.util.Vector;

import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * The member side of a QDR pair: one member (the member's value), the whole dimension, or a
 * list of members (a Vector of values).
 */
public class QDRMember implements Cloneable
{
  /** One member; the data is the member's value. */
  public static final int MEMBER = 0;
  /** The whole dimension (any member); no data needed. */
  public static final int DIMENSION = 1;
  /** A list of members; the data is a Vector of values. */
  public static final int MEMBER_LIST = 3;

  /**
   * Type and data are not checked against each other; the constructors and setters store what they
   * are given.
   */
  protected int m_type = MEMBER;
  protected Object m_data = null;

  public QDRMember()
  {
  }

  /**
   * One member.
   */
  public QDRMember(String data)
  {
    this(MEMBER, data);
  }

  public QDRMember(int type, Object data)
  {
    m_type = type;
    m_data = data;
  }

  public int getType()
  {
    return m_type;
  }

  public void setType(int type)
  {
    m_type = type;
  }

  /**
   * @return the member's value (MEMBER), a Vector of values (MEMBER_LIST), or null
   */
  public Object getData()
  {
    return m_data;
  }

  public void setData(Object data)
  {
    m_data = data;
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof QDRMember))
      return false;
    QDRMember m = (QDRMember)o;
    return m_type == m.m_type && (m_data == null ? m.m_data == null : m_data.equals(m.m_data));
  }

  public int hashCode()
  {
    return 31 * m_type + (m_data == null ? 0 : m_data.hashCode());
  }

  public Object clone()
  {
    // A Vector of values is copied, but the values in it are shared with this member.
    Object data = m_data instanceof Vector ? ((Vector)m_data).clone() : m_data;
    return new QDRMember(m_type, data);
  }

  public String toString()
  {
    return String.valueOf(m_data);
  }

  /**
   * Writes type and data into the node: "Type", and "Data" for one value or a container
   * "Data" of "Member" objects for a list.
   */
  void writeXML(ObjectNode node)
  {
    // Type is always written; readXML needs it to tell a member from no member.
    node.addProperty("Type", m_type);
    if (m_data instanceof Vector)
    {
      ContainerNode list = new ContainerNode("Data");
      for (Enumeration e = ((Vector)m_data).elements(); e.hasMoreElements(); )
      {
        Object value = e.nextElement();
        ObjectNode member = new ObjectNode("Member");
        // Values are written as text, so readXML gives back Strings; a member whose data was a
        // number no longer equals the one read back.
        member.addProperty("Value", value == null ? null : value.toString());
        list.addContainedObject(member);
      }
      node.addContainer(list);
    }
    else if (m_data != null)
      node.addProperty("Data", m_data.toString());
  }

  /**
   * Reads a member written by writeXML.
   */
  static QDRMember readXML(ObjectNode node)
  {
    PropertyNode type = node.getProperty("Type");
    if (type == null)
      return null;
    QDRMember member = new QDRMember();
    member.m_type = type.getValueAsInteger();
    // A "Data" container means a list; otherwise the single "Data" property, if there is one, is
    // the value.
    ContainerNode list = node.getContainer("Data");
    if (list != null)
    {
      Vector values = new Vector();
      for (Enumeration e = list.getContainedObject(); e.hasMoreElements(); )
      {
        PropertyNode value = ((ObjectNode)e.nextElement()).getProperty("Value");
        values.addElement(value == null ? null : value.getValueAsString());
      }
      member.m_data = values;
    }
    else
    {
      PropertyNode data = node.getProperty("Data");
      if (data != null)
        member.m_data = data.getValueAsString();
    }
    return member;
  }
}
