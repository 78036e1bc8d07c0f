package oracle.dss.rules.discriminator;

import java.util.Enumeration;
import java.util.Vector;

import oracle.dss.rules.ComponentTypeConverter;
import oracle.dss.rules.RuleContext;
import oracle.dss.rules.RuleException;
import oracle.dss.util.QDR;
import oracle.dss.util.QDRMember;
import oracle.dss.util.xml.BaseNode;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Matches a context by its QDR. The set operator tells how the context's QDR must relate to
 * the discriminator's QDR:
 * <ul>
 * <li>3 (EQUAL): the context's QDR pairs exactly the same dimensions with matching members
 *     and has a matching target;</li>
 * <li>4 (CONTAINS): the context's QDR holds every pair of the discriminator's QDR (it may hold
 *     more), and the discriminator's target, if it has one, matches the context's.</li>
 * </ul>
 * A discriminator member matches a context member of the same value; a member list matches any
 * of its values; a whole dimension (or a dimension without member) matches any member of the
 * dimension, looked up in the context's QDR or else its DIMENSIONQDR. Other set operators
 * match nothing.
 */
public class QDRDiscriminator implements DiscriminatorXML
{
  public static final int EQUAL = 3;
  public static final int CONTAINS = 4;

  public QDRDiscriminator()
  {
  }

  public QDRDiscriminator(QDR qdr, int setOperator)
  {
    m_qdr = qdr;
    m_setOperator = setOperator;
  }

  public QDR getQDR()
  {
    return m_qdr;
  }

  public void setQDR(QDR qdr)
  {
    m_qdr = qdr;
  }

  public int getSetOperator()
  {
    return m_setOperator;
  }

  public void setSetOperator(int setOperator)
  {
    m_setOperator = setOperator;
  }

  public boolean isApplicable(RuleContext context)
  {
    // Without a QDR nothing matches. A missing context QDR matches nothing too, while a context
    // QDR of the wrong type throws.
    if (m_qdr == null)
      return false;
    Object value = context.get(RuleContext.QDR);
    if (value == null)
      return false;
    if (!(value instanceof QDR))
      throw new RuleException("QDR is not a QDR: " + value.getClass().getName());
    QDR contextQDR = (QDR)value;
    Object dimensions = context.get(RuleContext.DIMENSIONQDR);
    // A DIMENSIONQDR of the wrong type is ignored, not thrown on like QDR.
    QDR dimensionQDR = dimensions instanceof QDR ? (QDR)dimensions : null;

    switch (m_setOperator)
    {
      case CONTAINS:
        // The target is tested only if the discriminator has one.
        return _contains(contextQDR, dimensionQDR) && _targetMatches(contextQDR, false);
      case EQUAL:
        // Equal dimension counts plus every pair contained give the same dimension set. E.g.
        // {Geography: WORLD} contains the context {Geography: WORLD, Product: X} but is not equal
        // to it, since the counts are 1 and 2. No DIMENSIONQDR is used here, and a missing target
        // must be missing on both sides.
        return m_qdr.getDimensionCount() == contextQDR.getDimensionCount() &&
               _contains(contextQDR, null) && _targetMatches(contextQDR, true);
    }
    return false;
  }

  /**
   * Equal when the set operators and the QDRs are equal.
   */
  public boolean equals(Object o)
  {
    if (!(o instanceof QDRDiscriminator))
      return false;
    QDRDiscriminator d = (QDRDiscriminator)o;
    if (d.m_setOperator != m_setOperator)
      return false;
    return m_qdr == null ? d.m_qdr == null : m_qdr.equals(d.m_qdr);
  }

  public int hashCode()
  {
    return (m_qdr == null ? 0 : m_qdr.hashCode()) * 31 + m_setOperator;
  }

  public ObjectNode getXML(boolean allProperties, ComponentTypeConverter converter, boolean keepEmpty)
  {
    // A QDR with no dimensions and no target counts as empty. With keepEmpty true, a null QDR is
    // written as an empty QDR and reads back as that, not as null.
    if (!keepEmpty && (m_qdr == null || (m_qdr.getDimensionCount() == 0 && m_qdr.getTarget() == null)))
      return null;
    ObjectNode node = new ObjectNode(XML_NAME);
    node.addProperty(a_setOperator, m_setOperator);
    node.addContainer(m_qdr != null ? m_qdr.getXML() : new QDR().getXML());
    return node;
  }

  public boolean setXML(ObjectNode node, ComponentTypeConverter converter, String version, int type)
  {
    if (node == null || !XML_NAME.equals(((BaseNode)node).getName()))
      return false;
    PropertyNode property = ((BaseObjectNode)node).getProperty(a_setOperator);
    if (property != null)
      m_setOperator = property.getValueAsInteger();
    // Without a QDR container, the current QDR is kept.
    if (node.getContainer(QDR.XML_NAME) != null)
    {
      m_qdr = new QDR();
      m_qdr.setXML(node.getContainer(QDR.XML_NAME));
    }
    return true;
  }

  /**
   * @return true if every pair of the discriminator's QDR is matched in the context
   */
  private boolean _contains(QDR contextQDR, QDR dimensionQDR)
  {
    for (Enumeration e = m_qdr.getDimensions(); e.hasMoreElements(); )
    {
      String dimension = e.nextElement().toString();
      QDRMember member = m_qdr.getDimMember(dimension);
      boolean inContext = _hasDimension(contextQDR, dimension);
      // A whole dimension, or a dimension without member, only needs the dimension to be present.
      if (member == null || member.getType() == QDRMember.DIMENSION)
      {
        // DIMENSIONQDR lets a header match by the dimension of its layer.
        if (!inContext && !_hasDimension(dimensionQDR, dimension))
          return false;
      }
      else if (!inContext || !_memberMatches(member, contextQDR.getDimMember(dimension)))
        return false;
    }
    return true;
  }

  private boolean _targetMatches(QDR contextQDR, boolean both)
  {
    QDRMember target = m_qdr.getTarget();
    if (target == null)
      return !both || contextQDR.getTarget() == null;
    return _memberMatches(target, contextQDR.getTarget());
  }

  private static boolean _hasDimension(QDR qdr, String dimension)
  {
    if (qdr == null)
      return false;
    for (Enumeration e = qdr.getDimensions(); e.hasMoreElements(); )
    {
      if (dimension.equals(e.nextElement().toString()))
        return true;
    }
    return false;
  }

  /**
   * @return true if the context member (one value, or a list whose values all qualify) is
   *         one that the discriminator member names
   */
  private static boolean _memberMatches(QDRMember member, QDRMember contextMember)
  {
    // A null or whole-dimension member matches anything, even a missing context member.
    if (member == null || member.getType() == QDRMember.DIMENSION)
      return true;
    if (contextMember == null)
      return false;
    Object data = contextMember.getData();
    // Every value of a context list must match. An empty list matches nothing.
    if (contextMember.getType() == QDRMember.MEMBER_LIST && data instanceof Vector)
    {
      Vector values = (Vector)data;
      if (values.isEmpty())
        return false;
      for (int i = 0; i < values.size(); i++)
      {
        if (!_valueMatches(member, values.elementAt(i)))
          return false;
      }
      return true;
    }
    return _valueMatches(member, data);
  }

  private static boolean _valueMatches(QDRMember member, Object value)
  {
    if (value == null)
      return false;
    Object data = member.getData();
    if (member.getType() == QDRMember.MEMBER_LIST && data instanceof Vector)
    {
      Vector values = (Vector)data;
      for (int i = 0; i < values.size(); i++)
      {
        // Compared by text, so Integer 5 matches "5". Null entries are skipped.
        if (values.elementAt(i) != null && values.elementAt(i).toString().equals(value.toString()))
          return true;
      }
      return false;
    }
    return data != null && data.toString().equals(value.toString());
  }

  static final String XML_NAME = "QDRDisc";
  private static final String a_setOperator = "setOp";

  private QDR m_qdr;
  /**
   * A new instance tests for containment.
   */
  private int m_setOperator = CONTAINS;
}
