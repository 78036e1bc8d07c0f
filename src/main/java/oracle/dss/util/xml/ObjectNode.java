package oracle.dss.util.xml;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A named object of an XML object tree: properties (text values or other objects) and named
 * containers of further objects. XMLObjectWriter writes a tree to XML text and XMLObjectReader
 * builds it again from the text.
 */
public class ObjectNode extends BaseObjectNode
{
  protected Vector m_containers = new Vector();

  public ObjectNode(String name)
  {
    super(name);
  }

  /**
   * Appends a container.
   */
  public void addContainer(ContainerNode container)
  {
    // Containers may share a name: getContainer returns only the first, while getContainers
    // returns all of them in order.
    m_containers.addElement(container);
  }

  /**
   * @return the first container of that name, null when there is none
   */
  public ContainerNode getContainer(String name)
  {
    for (int i = 0; i < m_containers.size(); i++)
    {
      ContainerNode c = (ContainerNode)m_containers.elementAt(i);
      if (_sameName(c, name))
        return c;
    }
    return null;
  }

  /**
   * @return the containers in the order they were added
   */
  public Enumeration getContainers()
  {
    return m_containers.elements();
  }
}
