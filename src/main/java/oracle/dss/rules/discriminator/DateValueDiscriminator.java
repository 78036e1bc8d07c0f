/*
 * Tests a cell's DATE_VALUE against a fixed date and saves the date and operator to XML.
 * isApplicable turns the comparison of millisecond times into -1, 0 or 1 and hands it with the
 * operator to RelationalOperator.holds. No context date, or no date set here, matches nothing; a
 * value that is not a Date throws RuleException. The date is saved as its millisecond count in
 * text.
 */
package oracle.dss.rules.discriminator;

import java.util.Date;

import oracle.dss.rules.ComponentTypeConverter;
import oracle.dss.rules.RuleContext;
import oracle.dss.rules.RuleException;
import oracle.dss.util.xml.BaseNode;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Matches a context whose DATE_VALUE compares with a date by a relational operator:
 * 0 =, 1 before, 2 not after, 3 after, 4 not before (context value on the left).
 */
public class DateValueDiscriminator implements DiscriminatorXML
{
  public DateValueDiscriminator()
  {
  }

  public DateValueDiscriminator(Date date, int relOperator)
  {
    m_date = date;
    m_relOperator = relOperator;
  }

  public boolean isApplicable(RuleContext context)
  {
    Object value = context.get(RuleContext.DATE_VALUE);
    if (value == null || m_date == null)
      return false;
    if (!(value instanceof Date))
      throw new RuleException("DATE_VALUE is not a Date: " + value.getClass().getName());
    long time = ((Date)value).getTime();
    // Example: a context time of 1000 ms against a set date of 2000 ms gives -1, so operator 1
    // (before) holds and 3 (after) fails.
    int comparison = time < m_date.getTime() ? -1 : (time == m_date.getTime() ? 0 : 1);
    return RelationalOperator.holds(comparison, m_relOperator);
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof DateValueDiscriminator))
      return false;
    DateValueDiscriminator d = (DateValueDiscriminator)o;
    if (d.m_relOperator != m_relOperator)
      return false;
    // Dates are compared by millisecond time, not by Date.equals.
    return m_date == null ? d.m_date == null : (d.m_date != null && d.m_date.getTime() == m_date.getTime());
  }

  public int hashCode()
  {
    return (m_date == null ? 0 : m_date.hashCode()) * 31 + m_relOperator;
  }

  public ObjectNode getXML(boolean allProperties, ComponentTypeConverter converter, boolean keepEmpty)
  {
    // With keepEmpty, a discriminator without a date is written with its operator only.
    if (m_date == null && !keepEmpty)
      return null;
    ObjectNode node = new ObjectNode(XML_NAME);
    if (m_date != null)
      node.addProperty(a_date, String.valueOf(m_date.getTime()));
    node.addProperty(a_relOperator, m_relOperator);
    return node;
  }

  public boolean setXML(ObjectNode node, ComponentTypeConverter converter, String version, int type)
  {
    if (node == null || !XML_NAME.equals(((BaseNode)node).getName()))
      return false;
    PropertyNode property = ((BaseObjectNode)node).getProperty(a_date);
    if (property != null)
      m_date = new Date(Long.parseLong(property.getValueAsString()));
    property = ((BaseObjectNode)node).getProperty(a_relOperator);
    if (property != null)
      m_relOperator = property.getValueAsInteger();
    return true;
  }

  static final String XML_NAME = "DateValDisc";
  private static final String a_date = "date";
  private static final String a_relOperator = "relOp";

  private Date m_date;
  private int m_relOperator;
}
