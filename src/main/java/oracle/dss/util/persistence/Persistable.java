package oracle.dss.util.persistence;

import java.util.Hashtable;

/**
 * An object whose state can be saved as XML text and restored from it, with descriptive
 * attributes (type, title, name...) and the persistable components it aggregates.
 */
public interface Persistable
{
  /**
   * Prepares the object with values from the environment (object specific keys).
   */
  public void initialize(Hashtable environment);

  /**
   * @return the contained persistable components, null when there are none
   */
  public AggregateInfo[] getPersistableComponents();

  /**
   * Restores the contained persistable components.
   */
  public void setPersistableComponents(AggregateInfo[] components);

  /**
   * @param attrs attributes the caller asks for (may be null)
   * @return the object's attributes merged with <code>attrs</code>
   */
  public PersistableAttributes getPersistableAttributes(PersistableAttributes attrs);

  /**
   * Counterpart of getPersistableAttributes: takes a type, title and named attributes (such as
   * ATTR_NAME, the storage name) for the object.
   */
  public void setPersistableAttributes(PersistableAttributes attrs);

  /**
   * @return the object's state as XML text
   */
  public String getXMLAsString() throws BIPersistenceException;

  /**
   * Restores the object's state from XML text.
   * @return true when the state was taken
   */
  public boolean setXMLAsString(String xml) throws BIPersistenceException;
}
