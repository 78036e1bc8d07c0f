package oracle.dss.util;

import java.util.Enumeration;
import java.util.Vector;

import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * A qualified data reference: the dimension to member pairs that pick out a cell, a slice or a
 * layer of the data (a dimension may be paired with no member, which stands for the
 * dimension only), the name of the measure dimension, and an optional target (what the
 * reference is about, e.g. a dimension name for a header).
 */
public class QDR implements Cloneable
{
  /** The name of the container that getXML writes. */
  public static final String XML_NAME = "QDR";

  // dimension names and their members (QDRMember or null), in the order added
  protected Vector m_dimensions = new Vector();
  /**
   * Always the same length as m_dimensions: element i here is the member of dimension i, so every
   * add or remove changes both at the same index.
   */
  protected Vector m_members = new Vector();
  protected String m_measureDim = null;
  protected QDRMember m_target = null;

  public QDR()
  {
  }

  /**
   * @param measureDim the name of the measure dimension
   */
  public QDR(String measureDim)
  {
    m_measureDim = measureDim;
  }

  /**
   * @param measureDim the name of the measure dimension
   * @param dimension  the dimension of the first pair
   * @param member     its member (null for the dimension only)
   */
  public QDR(String measureDim, String dimension, QDRMember member)
  {
    m_measureDim = measureDim;
    addDimMemberPair(dimension, member);
  }

  /**
   * @param measureDim the name of the measure dimension
   * @param dimension  the dimension of the first pair
   * @param member     the value of its member (null for the dimension only)
   */
  public QDR(String measureDim, String dimension, String member)
  {
    m_measureDim = measureDim;
    addDimMemberPair(dimension, member);
  }

  /**
   * Pairs the dimension with the member; a dimension already in the QDR gets the new member in
   * its place.
   * @param member null for the dimension only
   */
  public void addDimMemberPair(String dimension, QDRMember member)
  {
    // Replacing keeps the dimension's first position, so adding A, then B, then A again still
    // enumerates A before B.
    int i = m_dimensions.indexOf(dimension);
    if (i >= 0)
      m_members.setElementAt(member, i);
    else
    {
      m_dimensions.addElement(dimension);
      m_members.addElement(member);
    }
  }

  /**
   * Pairs the dimension with one member, given by its value (null for the dimension only).
   */
  public void addDimMemberPair(String dimension, String member)
  {
    // A member given as a String becomes a MEMBER-type QDRMember.
    addDimMemberPair(dimension, member == null ? null : new QDRMember(member));
  }

  public void removeDimMemberPair(String dimension)
  {
    int i = m_dimensions.indexOf(dimension);
    if (i >= 0)
    {
      m_dimensions.removeElementAt(i);
      m_members.removeElementAt(i);
    }
  }

  /**
   * @return the member paired with the dimension, null when the dimension is not in the QDR
   *         or has no member
   */
  public QDRMember getDimMember(String dimension)
  {
    int i = m_dimensions.indexOf(dimension);
    // Null here does not tell an absent dimension from a dimension-only pair; getDimensions shows
    // which it is.
    return i >= 0 ? (QDRMember)m_members.elementAt(i) : null;
  }

  /**
   * @return the dimension names in the order they were added
   */
  public Enumeration getDimensions()
  {
    return m_dimensions.elements();
  }

  public int getDimensionCount()
  {
    return m_dimensions.size();
  }

  /**
   * @return true when the QDR names dimensions but pairs none of them with a member
   */
  public boolean isDimensionOnlyQDR()
  {
    // An empty QDR is not dimension-only.
    if (m_dimensions.isEmpty())
      return false;
    for (int i = 0; i < m_members.size(); i++)
    {
      if (m_members.elementAt(i) != null)
        return false;
    }
    return true;
  }

  public String getMeasureDim()
  {
    return m_measureDim;
  }

  public QDRMember getTarget()
  {
    return m_target;
  }

  public void setTarget(QDRMember target)
  {
    m_target = target;
  }

  /**
   * Two QDRs are equal when they pair the same dimensions with equal members (in any order)
   * and have equal targets.
   */
  public boolean equals(Object o)
  {
    // Pairs are matched by dimension name, so their order does not matter; the measure dimension
    // is not compared.
    if (!(o instanceof QDR))
      return false;
    QDR q = (QDR)o;
    if (m_dimensions.size() != q.m_dimensions.size())
      return false;
    for (int i = 0; i < m_dimensions.size(); i++)
    {
      int j = q.m_dimensions.indexOf(m_dimensions.elementAt(i));
      if (j < 0)
        return false;
      Object m1 = m_members.elementAt(i);
      Object m2 = q.m_members.elementAt(j);
      if (m1 == null ? m2 != null : !m1.equals(m2))
        return false;
    }
    return m_target == null ? q.m_target == null : m_target.equals(q.m_target);
  }

  public int hashCode()
  {
    // A sum over the pairs, so it does not depend on their order and agrees with equals, which
    // ignores order too.
    int h = 0;
    for (int i = 0; i < m_dimensions.size(); i++)
    {
      Object m = m_members.elementAt(i);
      h += m_dimensions.elementAt(i).hashCode() ^ (m == null ? 0 : m.hashCode());
    }
    return h + (m_target == null ? 0 : m_target.hashCode());
  }

  public Object clone()
  {
    QDR q;
    try
    {
      q = (QDR)super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      // Object.clone throws this only for classes that are not Cloneable, and this one is.
      throw new InternalError(e.toString());
    }
    // The names are shared Strings; the members are cloned one by one so changing a member of the
    // copy leaves this QDR as it is.
    q.m_dimensions = (Vector)m_dimensions.clone();
    q.m_members = new Vector();
    for (int i = 0; i < m_members.size(); i++)
    {
      QDRMember m = (QDRMember)m_members.elementAt(i);
      q.m_members.addElement(m == null ? null : m.clone());
    }
    q.m_target = m_target == null ? null : (QDRMember)m_target.clone();
    return q;
  }

  public String toString()
  {
    StringBuffer buf = new StringBuffer("QDR[");
    for (int i = 0; i < m_dimensions.size(); i++)
    {
      if (i > 0)
        buf.append(", ");
      buf.append(m_dimensions.elementAt(i)).append('=').append(m_members.elementAt(i));
    }
    if (m_target != null)
      buf.append("; target=").append(m_target);
    return buf.append(']').toString();
  }

  /**
   * @return the XML form: a container "QDR" with the property "MeasureDim", an object
   *         property "Target", and one contained object "DimMember" per pair (its "Dim", and
   *         the member's "Type" and "Data" when it has a member)
   */
  public ContainerNode getXML()
  {
    ContainerNode node = new ContainerNode(XML_NAME);
    // A null measure dimension writes no property, and setXML then leaves it null.
    if (m_measureDim != null)
      node.addProperty("MeasureDim", m_measureDim);
    if (m_target != null)
    {
      ObjectNode target = new ObjectNode("Target");
      m_target.writeXML(target);
      node.addProperty(target);
    }
    for (int i = 0; i < m_dimensions.size(); i++)
    {
      ObjectNode pair = new ObjectNode("DimMember");
      pair.addProperty("Dim", (String)m_dimensions.elementAt(i));
      QDRMember member = (QDRMember)m_members.elementAt(i);
      // A pair with no member writes only "Dim"; readXML then finds no "Type" and gives the null
      // member back.
      if (member != null)
        member.writeXML(pair);
      node.addContainedObject(pair);
    }
    return node;
  }

  /**
   * Replaces the content of this QDR with the one read from its XML form (see getXML).
   */
  public void setXML(ContainerNode node)
  {
    // Cleared before reading, so a null node leaves an empty QDR and nothing of the old content
    // mixes with the new.
    m_dimensions.removeAllElements();
    m_members.removeAllElements();
    m_measureDim = null;
    m_target = null;
    if (node == null)
      return;
    PropertyNode measureDim = node.getProperty("MeasureDim");
    if (measureDim != null)
      m_measureDim = measureDim.getValueAsString();
    ObjectNode target = node.getPropertyValueAsObjectNode("Target");
    if (target != null)
      m_target = QDRMember.readXML(target);
    for (Enumeration e = node.getContainedObject("DimMember"); e.hasMoreElements(); )
    {
      ObjectNode pair = (ObjectNode)e.nextElement();
      PropertyNode dim = pair.getProperty("Dim");
      // Pairs without "Dim" are dropped; a repeated dimension keeps its first position and takes
      // the last member read.
      if (dim != null)
        addDimMemberPair(dim.getValueAsString(), QDRMember.readXML(pair));
    }
  }
}
