package oracle.dss.util.xml;

/**
 * Thrown when a node is asked for the value of a property it does not have.
 */
public class NoSuchPropertyException extends Exception
{
  public NoSuchPropertyException(String propertyName)
  {
    // The name goes only into the message; no getter returns it.
    super("no such property: " + propertyName);
  }
}
