package oracle.dss.util.persistence;

/**
 * A saved object and the label (path) it is stored under, as a CustomObjectManager lists it.
 */
public class ObjectBinding
{
  protected String m_labelName = null;
  protected Object m_object = null;

  /**
   * Neither value is checked, so a binding may hold a null label or a null object.
   */
  public ObjectBinding(String labelName, Object object)
  {
    m_labelName = labelName;
    m_object = object;
  }

  /**
   * @return the label the object is stored under; it may be a path ("folder/name")
   */
  public String getLabelName()
  {
    return m_labelName;
  }

  public Object getObject()
  {
    return m_object;
  }
}
