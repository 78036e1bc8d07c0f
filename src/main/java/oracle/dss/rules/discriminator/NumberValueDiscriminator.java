/*
 * Tests a cell's NUMBER_VALUE against a fixed double and saves both to XML. isApplicable converts
 * any Number to double, compares it with Double.compare and hands the sign with the operator to
 * RelationalOperator.holds. A missing value matches nothing; a value that is not a Number throws
 * RuleException. There is no unset state: a new instance holds 0.0 with operator 0, so it matches
 * values equal to zero.
 */
package oracle.dss.rules.discriminator;

import oracle.dss.rules.ComponentTypeConverter;
import oracle.dss.rules.RuleContext;
import oracle.dss.rules.RuleException;
import oracle.dss.util.xml.BaseNode;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Matches a context whose NUMBER_VALUE compares with a number by a relational operator:
 * 0 =, 1 &lt;, 2 &lt;=, 3 &gt;, 4 &gt;= (context value on the left).
 */
public class NumberValueDiscriminator implements DiscriminatorXML
{
  public NumberValueDiscriminator()
  {
  }

  public NumberValueDiscriminator(double number, int relOperator)
  {
    m_number = number;
    m_relOperator = relOperator;
  }

  public double getNumber()
  {
    return m_number;
  }

  public int getRelOperator()
  {
    return m_relOperator;
  }

  public boolean isApplicable(RuleContext context)
  {
    Object value = context.get(RuleContext.NUMBER_VALUE);
    if (value == null)
      return false;
    if (!(value instanceof Number))
      throw new RuleException("NUMBER_VALUE is not a Number: " + value.getClass().getName());
    // Example: an Integer 5 against 3.5 with operator 3 gives Double.compare(5.0, 3.5) = 1, so it
    // matches. Double.compare ranks NaN above every number and -0.0 below 0.0.
    return RelationalOperator.holds(Double.compare(((Number)value).doubleValue(), m_number), m_relOperator);
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof NumberValueDiscriminator))
      return false;
    NumberValueDiscriminator d = (NumberValueDiscriminator)o;
    // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, agreeing with Double.hashCode
    // in hashCode.
    return d.m_relOperator == m_relOperator && Double.compare(d.m_number, m_number) == 0;
  }

  public int hashCode()
  {
    return Double.valueOf(m_number).hashCode() * 31 + m_relOperator;
  }

  public ObjectNode getXML(boolean allProperties, ComponentTypeConverter converter, boolean keepEmpty)
  {
    // keepEmpty is not consulted: every number, including 0.0, is written.
    ObjectNode node = new ObjectNode(XML_NAME);
    node.addProperty(a_number, m_number);
    node.addProperty(a_relOperator, m_relOperator);
    return node;
  }

  public boolean setXML(ObjectNode node, ComponentTypeConverter converter, String version, int type)
  {
    if (node == null || !XML_NAME.equals(((BaseNode)node).getName()))
      return false;
    PropertyNode property = ((BaseObjectNode)node).getProperty(a_number);
    // A property missing from the node keeps the current number; the operator below works the same
    // way.
    if (property != null)
      m_number = property.getValueAsDouble();
    property = ((BaseObjectNode)node).getProperty(a_relOperator);
    if (property != null)
      m_relOperator = property.getValueAsInteger();
    return true;
  }

  static final String XML_NAME = "NumValDisc";
  private static final String a_number = "number";
  private static final String a_relOperator = "relOp";

  private double m_number;
  private int m_relOperator;
}
