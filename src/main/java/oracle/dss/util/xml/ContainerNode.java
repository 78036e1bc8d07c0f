package oracle.dss.util.xml;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A named list of objects (with properties of its own) inside an ObjectNode.
 */
public class ContainerNode extends BaseObjectNode
{
  protected Vector m_objects = new Vector();

  public ContainerNode(String name)
  {
    super(name);
  }

  /**
   * Appends an object.
   */
  public void addContainedObject(ObjectNode object)
  {
    // Objects keep insertion order, which XMLObjectWriter writes out and the reader rebuilds;
    // duplicates are allowed.
    m_objects.addElement(object);
  }

  /**
   * @return all contained objects in order
   */
  public Enumeration getContainedObject()
  {
    return m_objects.elements();
  }

  /**
   * @return the contained objects of that name, in order
   */
  public Enumeration getContainedObject(String name)
  {
    // Matches are copied into a new Vector, so the result is a snapshot. A null name matches
    // unnamed objects.
    Vector found = new Vector();
    for (int i = 0; i < m_objects.size(); i++)
    {
      ObjectNode o = (ObjectNode)m_objects.elementAt(i);
      if (_sameName(o, name))
        found.addElement(o);
    }
    return found.elements();
  }
}
