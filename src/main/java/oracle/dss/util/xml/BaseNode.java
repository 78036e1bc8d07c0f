package oracle.dss.util.xml;

/**
 * A named node of an XML object tree.
 */
public abstract class BaseNode
{
  /**
   * The name may be null; lookups treat null as matching only null.
   */
  protected String m_name = null;

  protected BaseNode(String name)
  {
    m_name = name;
  }

  /**
   * @return the node's name
   */
  public String getName()
  {
    return m_name;
  }

  public void setName(String name)
  {
    m_name = name;
  }
}
