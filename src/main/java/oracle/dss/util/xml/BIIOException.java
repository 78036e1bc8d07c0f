package oracle.dss.util.xml;

/**
 * Thrown when reading or writing XML text fails (an I/O error).
 */
public class BIIOException extends Exception
{
  public BIIOException(String message)
  {
    super(message);
  }

  /**
   * Keeps the underlying IOException as the cause, reachable through getCause().
   */
  public BIIOException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
