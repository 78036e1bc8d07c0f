/*
 * Tests the text of a cell's STRING_VALUE against a fixed string and saves both to XML.
 * isApplicable calls toString on the context value, so any type is accepted without a
 * RuleException. It compares with String.compareTo, which is case-sensitive and orders by UTF-16
 * code units, and passes the result to RelationalOperator.holds. A missing value, or no string set
 * here, matches nothing.
 */
package oracle.dss.rules.discriminator;

import oracle.dss.rules.ComponentTypeConverter;
import oracle.dss.rules.RuleContext;
import oracle.dss.util.xml.BaseNode;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Matches a context whose STRING_VALUE compares with a string by a relational operator:
 * 0 =, 1 &lt;, 2 &lt;=, 3 &gt;, 4 &gt;= (context value on the left, in String order).
 * A value that is not a String is compared by its text.
 */
public class StringValueDiscriminator implements DiscriminatorXML
{
  public StringValueDiscriminator()
  {
  }

  public StringValueDiscriminator(String string, int relOperator)
  {
    m_string = string;
    m_relOperator = relOperator;
  }

  public boolean isApplicable(RuleContext context)
  {
    Object value = context.get(RuleContext.STRING_VALUE);
    if (value == null || m_string == null)
      return false;
    // compareTo returns a difference, not just a sign; holds looks only at the sign. Example:
    // "Apple" against "apple" gives 65 - 97 = -32, so operator 1 (&lt;) holds.
    return RelationalOperator.holds(value.toString().compareTo(m_string), m_relOperator);
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof StringValueDiscriminator))
      return false;
    StringValueDiscriminator d = (StringValueDiscriminator)o;
    if (d.m_relOperator != m_relOperator)
      return false;
    return m_string == null ? d.m_string == null : m_string.equals(d.m_string);
  }

  public int hashCode()
  {
    return (m_string == null ? 0 : m_string.hashCode()) * 31 + m_relOperator;
  }

  public ObjectNode getXML(boolean allProperties, ComponentTypeConverter converter, boolean keepEmpty)
  {
    // With keepEmpty, a discriminator without a string is written with its operator only.
    if (m_string == null && !keepEmpty)
      return null;
    ObjectNode node = new ObjectNode(XML_NAME);
    if (m_string != null)
      node.addProperty(a_string, m_string);
    node.addProperty(a_relOperator, m_relOperator);
    return node;
  }

  public boolean setXML(ObjectNode node, ComponentTypeConverter converter, String version, int type)
  {
    if (node == null || !XML_NAME.equals(((BaseNode)node).getName()))
      return false;
    PropertyNode property = ((BaseObjectNode)node).getProperty(a_string);
    // A property missing from the node keeps the current string; the operator below works the same
    // way.
    if (property != null)
      m_string = property.getValueAsString();
    property = ((BaseObjectNode)node).getProperty(a_relOperator);
    if (property != null)
      m_relOperator = property.getValueAsInteger();
    return true;
  }

  static final String XML_NAME = "StrValDisc";
  private static final String a_string = "string";
  private static final String a_relOperator = "relOp";

  private String m_string;
  private int m_relOperator;
}
