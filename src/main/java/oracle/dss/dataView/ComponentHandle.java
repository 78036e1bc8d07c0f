package oracle.dss.dataView;

import java.io.Serializable;

import oracle.dss.util.ComponentInfo;

/**
 * Identifies one component of a view: its ID (the view's component mnemonic), its name, the
 * object that holds it and, for parts of the data, where in the data it lies.
 * Handles are small value objects that the views, controllers and tools pass around.
 */
public class ComponentHandle implements Serializable
{
  protected int m_id;
  protected String m_name;
  /**
   * Transient: the component is not serialized and is null after deserialization.
   */
  protected transient Object m_component;
  /**
   * Only subclasses set this; a plain handle returns null.
   */
  protected ComponentInfo m_componentInfo;

  public ComponentHandle(int id, String name, Object component)
  {
    m_id = id;
    m_name = name;
    m_component = component;
  }

  /**
   * @return the component ID, one of the view's component mnemonics
   */
  public int getID()
  {
    return m_id;
  }

  /**
   * @return the component name
   */
  public String getName()
  {
    return m_name;
  }

  /**
   * @return the object that holds the component (a title, header, databody, paging control ...)
   */
  public Object getComponent()
  {
    return m_component;
  }

  /**
   * @return where in the data the component lies, or null for components that are not part of it
   */
  public ComponentInfo getComponentInfo()
  {
    return m_componentInfo;
  }

  public String toString()
  {
    // Only the class, ID and name are shown, not the component or its location.
    return getClass().getName() + "[id=" + m_id + ",name=" + m_name + "]";
  }
}
