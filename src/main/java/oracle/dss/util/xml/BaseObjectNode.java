package oracle.dss.util.xml;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A named node with an ordered list of properties. A property holds text or an ObjectNode;
 * a property added from an ObjectNode alone is named after that object.
 */
public abstract class BaseObjectNode extends BaseNode
{
  /**
   * Properties keep insertion order and may share a name; lookups by name take the first match.
   */
  protected Vector m_properties = new Vector();

  protected BaseObjectNode(String name)
  {
    super(name);
  }

  /**
   * Appends a property.
   */
  public void addProperty(PropertyNode property)
  {
    m_properties.addElement(property);
  }

  /**
   * Adds a property; when <code>replace</code> is true, a property of the same name is
   * replaced in its place instead of a second one being appended.
   */
  public void addProperty(PropertyNode property, boolean replace)
  {
    if (replace)
    {
      // Only the first property of that name is replaced, and later ones of the same name stay.
      // With no match, the property is appended as it would be without replace.
      for (int i = 0; i < m_properties.size(); i++)
      {
        if (_sameName((PropertyNode)m_properties.elementAt(i), property.getName()))
        {
          m_properties.setElementAt(property, i);
          return;
        }
      }
    }
    m_properties.addElement(property);
  }

  public void addProperty(String name, String value)
  {
    addProperty(new PropertyNode(name, value));
  }

  public void addProperty(String name, String value, boolean replace)
  {
    addProperty(new PropertyNode(name, value), replace);
  }

  public void addProperty(String name, int value)
  {
    // Numbers and booleans are stored as their String.valueOf text, for example 0.1 as "0.1" and
    // true as "true". PropertyNode parses them back.
    addProperty(name, String.valueOf(value));
  }

  public void addProperty(String name, int value, boolean replace)
  {
    addProperty(name, String.valueOf(value), replace);
  }

  public void addProperty(String name, long value)
  {
    addProperty(name, String.valueOf(value));
  }

  public void addProperty(String name, long value, boolean replace)
  {
    addProperty(name, String.valueOf(value), replace);
  }

  public void addProperty(String name, double value)
  {
    addProperty(name, String.valueOf(value));
  }

  public void addProperty(String name, double value, boolean replace)
  {
    addProperty(name, String.valueOf(value), replace);
  }

  public void addProperty(String name, boolean value)
  {
    addProperty(name, String.valueOf(value));
  }

  public void addProperty(String name, boolean value, boolean replace)
  {
    addProperty(name, String.valueOf(value), replace);
  }

  /**
   * Adds a property named <code>name</code> whose value is the object.
   */
  public void addProperty(String name, ObjectNode value)
  {
    addProperty(new PropertyNode(name, value));
  }

  public void addProperty(String name, ObjectNode value, boolean replace)
  {
    addProperty(new PropertyNode(name, value), replace);
  }

  /**
   * Adds the object as a property named after the object.
   */
  public void addProperty(ObjectNode value)
  {
    // The object's name becomes the property name, so getPropertyValueAsObjectNode(name, true)
    // returns the object itself.
    addProperty(new PropertyNode(value.getName(), value));
  }

  /**
   * @return the first property of that name, null when there is none
   */
  public PropertyNode getProperty(String name)
  {
    for (int i = 0; i < m_properties.size(); i++)
    {
      PropertyNode p = (PropertyNode)m_properties.elementAt(i);
      if (_sameName(p, name))
        return p;
    }
    return null;
  }

  /**
   * @return the properties in the order they were added
   */
  public Enumeration getProperties()
  {
    return m_properties.elements();
  }

  /**
   * @return the text value of the property
   * @throws NoSuchPropertyException when the node has no property of that name
   */
  public String getPropertyValueAsString(String name) throws NoSuchPropertyException
  {
    // Only a missing property throws; one that holds an object or no value returns null.
    PropertyNode p = getProperty(name);
    if (p == null)
      throw new NoSuchPropertyException(name);
    return p.getValueAsString();
  }

  /**
   * @return the ObjectNode value of the property <code>name</code>, null when there is no
   *         such property or its value is not an object
   */
  public ObjectNode getPropertyValueAsObjectNode(String name)
  {
    PropertyNode p = getProperty(name);
    return p == null ? null : p.getValueAsObjectNode();
  }

  /**
   * Returns the property <code>name</code> seen as an object node. A property that was added
   * from an object (and so carries the object's name) is that object. A property that holds an
   * object under another name is seen as a node of that name holding the object as its one
   * property (read it with getPropertyValueAsObjectNode()).
   * When <code>asNode</code> is false this is getPropertyValueAsObjectNode(name).
   * @return null when there is no such property or it holds no object
   */
  public ObjectNode getPropertyValueAsObjectNode(String name, boolean asNode)
  {
    PropertyNode p = getProperty(name);
    if (p == null || p.getValueAsObjectNode() == null)
      return null;
    ObjectNode value = p.getValueAsObjectNode();
    // Example: property "style" holding object "font", with asNode true, gives a new node "style"
    // whose one property "font" is the font object. The wrapper is new on every call, but the
    // wrapped object is the stored one.
    if (!asNode || _sameName(value, name))
      return value;
    ObjectNode holder = new ObjectNode(name);
    holder.addProperty(value);
    return holder;
  }

  /**
   * @return the value of the first property that holds an object, null when none does
   */
  public ObjectNode getPropertyValueAsObjectNode()
  {
    for (int i = 0; i < m_properties.size(); i++)
    {
      ObjectNode value = ((PropertyNode)m_properties.elementAt(i)).getValueAsObjectNode();
      if (value != null)
        return value;
    }
    return null;
  }

  protected static boolean _sameName(BaseNode node, String name)
  {
    // Null matches only a null name, so unnamed nodes can be looked up with null.
    return name == null ? node.getName() == null : name.equals(node.getName());
  }
}
