package oracle.dss.util.xml;

/**
 * Thrown when the XML parser reports an error that is not tied to a place in the text.
 */
public class BISAXException extends Exception
{
  public BISAXException(String message)
  {
    super(message);
  }

  /**
   * The reader wraps SAXException and parser setup errors here, keeping them as the cause.
   */
  public BISAXException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
