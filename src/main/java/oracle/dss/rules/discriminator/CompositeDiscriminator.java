/*
 * Combines two discriminators into one node of a tree that is tested and saved recursively.
 * isApplicable tests each side through _applies, where a null side never matches, then joins the
 * results by AND or OR; any other operator value matches nothing. getXML writes the operator and
 * each side that is a DiscriminatorXML, asking sides to keep empty nodes. setXML reads the sides
 * back through createFromXML, which picks a built-in kind by node name or loads the class named in
 * a "type" property, then lets the new object read the node itself.
 */
package oracle.dss.rules.discriminator;

import oracle.dss.rules.ComponentTypeConverter;
import oracle.dss.rules.RuleContext;
import oracle.dss.util.xml.BaseNode;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Combines two discriminators: operator 0 (AND) matches where both match, 1 (OR) where either
 * does. A missing side matches nothing.
 */
public class CompositeDiscriminator implements DiscriminatorXML
{
  public static final int AND = 0;
  public static final int OR = 1;

  public CompositeDiscriminator()
  {
  }

  /**
   * The operator is not checked here; a value other than AND or OR makes isApplicable return false
   * for every context.
   */
  public CompositeDiscriminator(Discriminator left, Discriminator right, int operator)
  {
    m_left = left;
    m_right = right;
    m_operator = operator;
  }

  public Discriminator getLeft()
  {
    return m_left;
  }

  public Discriminator getRight()
  {
    return m_right;
  }

  public boolean isApplicable(RuleContext context)
  {
    // Java short-circuits here: if the left side fails under AND, the right side's isApplicable,
    // and any RuleException it could throw, is never reached.
    if (m_operator == AND)
      return _applies(m_left, context) && _applies(m_right, context);
    if (m_operator == OR)
      return _applies(m_left, context) || _applies(m_right, context);
    return false;
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof CompositeDiscriminator))
      return false;
    CompositeDiscriminator d = (CompositeDiscriminator)o;
    // Sides are compared in position, so (A, B) and (B, A) are unequal even under AND, where they
    // match the same contexts.
    return d.m_operator == m_operator && _equal(m_left, d.m_left) && _equal(m_right, d.m_right);
  }

  public int hashCode()
  {
    // Null sides count as 0, as in equals; e.g. left hash 1, right hash 2, OR gives (1*31+2)*31+1
    // = 1024.
    return ((m_left == null ? 0 : m_left.hashCode()) * 31 +
            (m_right == null ? 0 : m_right.hashCode())) * 31 + m_operator;
  }

  /**
   * Writes the operator and both sides; a side that cannot be written (not a DiscriminatorXML)
   * is left out.
   */
  public ObjectNode getXML(boolean allProperties, ComponentTypeConverter converter, boolean keepEmpty)
  {
    ObjectNode left = _getXML(m_left, allProperties, converter);
    ObjectNode right = _getXML(m_right, allProperties, converter);
    // The sides were written with keepEmpty true, so both are null only when neither side is a
    // DiscriminatorXML.
    if (left == null && right == null && !keepEmpty)
      return null;
    ObjectNode node = new ObjectNode(XML_NAME);
    node.addProperty(a_operator, m_operator);
    if (left != null)
      node.addProperty(a_left, left);
    if (right != null)
      node.addProperty(a_right, right);
    return node;
  }

  public boolean setXML(ObjectNode node, ComponentTypeConverter converter, String version, int type)
  {
    // A node of another kind is refused before any field changes.
    if (node == null || !XML_NAME.equals(((BaseNode)node).getName()))
      return false;
    PropertyNode property = ((BaseObjectNode)node).getProperty(a_operator);
    // Without an operator property the current operator stays, AND for a new object.
    if (property != null)
      m_operator = property.getValueAsInteger();
    // Both sides are replaced even when absent: a side missing from the node becomes null,
    // dropping any earlier side.
    m_left = _readSide(node, a_left, converter, version, type);
    m_right = _readSide(node, a_right, converter, version, type);
    return true;
  }

  /**
   * Creates the discriminator a node describes: the built-in kinds by node name, any other
   * DiscriminatorXML by the class named in its "type" property.
   *
   * @return the discriminator, or null if the node names none that can be made
   */
  static DiscriminatorXML createFromXML(ObjectNode node, ComponentTypeConverter converter, String version, int type)
  {
    if (node == null)
      return null;
    Object name = ((BaseNode)node).getName();
    DiscriminatorXML disc = null;
    if (XML_NAME.equals(name))
      disc = new CompositeDiscriminator();
    else if (NumberValueDiscriminator.XML_NAME.equals(name))
      disc = new NumberValueDiscriminator();
    else if (DateValueDiscriminator.XML_NAME.equals(name))
      disc = new DateValueDiscriminator();
    else if (StringValueDiscriminator.XML_NAME.equals(name))
      disc = new StringValueDiscriminator();
    else if (QDRDiscriminator.XML_NAME.equals(name))
      disc = new QDRDiscriminator();
    else
    {
      PropertyNode property = ((BaseObjectNode)node).getProperty("type");
      if (property == null)
        return null;
      try
      {
        // The class is loaded without being initialized, using this class's loader. It must
        // implement DiscriminatorXML and have a no-argument constructor; a missing class, a
        // missing constructor or an exception from the constructor all give null.
        Class c = Class.forName(property.getValueAsString(), false, CompositeDiscriminator.class.getClassLoader());
        if (!DiscriminatorXML.class.isAssignableFrom(c))
          return null;
        disc = (DiscriminatorXML)c.getDeclaredConstructor().newInstance();
      }
      catch (Exception e)
      {
        return null;
      }
    }
    // For the built-in kinds the node name has already matched, so their setXML reads the node.
    disc.setXML(node, converter, version, type);
    return disc;
  }

  private static boolean _applies(Discriminator disc, RuleContext context)
  {
    return disc != null && disc.isApplicable(context);
  }

  private static boolean _equal(Object a, Object b)
  {
    return a == null ? b == null : a.equals(b);
  }

  private static ObjectNode _getXML(Discriminator disc, boolean allProperties, ComponentTypeConverter converter)
  {
    if (!(disc instanceof DiscriminatorXML))
      return null;
    return ((DiscriminatorXML)disc).getXML(allProperties, converter, true);
  }

  private static Discriminator _readSide(ObjectNode node, String side, ComponentTypeConverter converter, String version, int type)
  {
    // Each side is stored as a property whose value holds that side's own discriminator node.
    ObjectNode holder = node.getPropertyValueAsObjectNode(side, true);
    if (holder == null)
      return null;
    return createFromXML(holder.getPropertyValueAsObjectNode(), converter, version, type);
  }

  /**
   * These names are both written and read, so renaming one makes earlier saved XML unreadable.
   */
  static final String XML_NAME = "ComposDisc";
  private static final String a_operator = "op";
  private static final String a_left = "left";
  private static final String a_right = "right";

  private Discriminator m_left;
  private Discriminator m_right;
  private int m_operator = AND;
}
