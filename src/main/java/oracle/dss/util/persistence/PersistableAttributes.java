package oracle.dss.util.persistence;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The descriptive attributes of a saved Persistable: its object type and type version, its
 * title, and named attributes (e.g. ATTR_NAME, the storage name).
 */
public class PersistableAttributes implements Cloneable
{
  /** The attribute holding the name the object is stored under. */
  public static final String ATTR_NAME = "name";

  protected String m_objectType = null;
  protected int m_objectTypeVersion = 0;
  protected String m_title = null;
  /**
   * A Hashtable holds no null keys or values, which is why set() removes an entry on a null value.
   */
  protected Hashtable m_attributes = new Hashtable();

  public PersistableAttributes()
  {
  }

  public String getObjectType()
  {
    return m_objectType;
  }

  public void setObjectType(String objectType)
  {
    m_objectType = objectType;
  }

  public int getObjectTypeVersion()
  {
    return m_objectTypeVersion;
  }

  public void setObjectTypeVersion(int version)
  {
    m_objectTypeVersion = version;
  }

  public String getTitle()
  {
    return m_title;
  }

  public void setTitle(String title)
  {
    m_title = title;
  }

  /**
   * Sets a named attribute; a null value removes it.
   */
  public void set(String name, Object value)
  {
    // A null value removes the entry, because a Hashtable cannot store null; a null name throws.
    if (value == null)
      m_attributes.remove(name);
    else
      m_attributes.put(name, value);
  }

  public Object get(String name)
  {
    return m_attributes.get(name);
  }

  /**
   * Takes over what <code>attrs</code> sets: its named attributes, and its object type, type
   * version and title where it has them.
   */
  public void merge(PersistableAttributes attrs)
  {
    if (attrs == null)
      return;
    for (Enumeration e = attrs.m_attributes.keys(); e.hasMoreElements(); )
    {
      Object key = e.nextElement();
      m_attributes.put(key, attrs.m_attributes.get(key));
    }
    if (attrs.m_objectType != null)
      m_objectType = attrs.m_objectType;
    // A null type or title and version 0 count as unset, so merge never clears them and never
    // resets the version to 0.
    if (attrs.m_objectTypeVersion != 0)
      m_objectTypeVersion = attrs.m_objectTypeVersion;
    if (attrs.m_title != null)
      m_title = attrs.m_title;
  }

  public Object clone()
  {
    PersistableAttributes copy;
    try
    {
      copy = (PersistableAttributes)super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      // Not reached in practice, since this class implements Cloneable.
      throw new InternalError(e.toString());
    }
    // The table is copied so set() on the copy leaves this object alone; the values themselves are
    // shared.
    copy.m_attributes = (Hashtable)m_attributes.clone();
    return copy;
  }
}
