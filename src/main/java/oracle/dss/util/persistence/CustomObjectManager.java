package oracle.dss.util.persistence;

import java.util.Vector;

/**
 * Supplied by the host program to save user made objects (e.g. custom styles) and list them
 * again, by object type.
 */
public interface CustomObjectManager
{
  /**
   * Saves the object (the manager chooses or asks for its label).
   * @return the binding of the saved object, null when nothing was saved
   */
  public ObjectBinding saveObjectByType(String type, Object object);

  /**
   * @return the ObjectBindings of all saved objects of the type, null when there are none
   */
  public Vector listAllObjects(String type);
}
