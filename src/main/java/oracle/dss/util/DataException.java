package oracle.dss.util;

/**
 * Base class of the checked exceptions that the data access classes throw when a request
 * cannot be answered (an index out of range, an unsupported type, a refused operation).
 */
public class DataException extends Exception
{
  public DataException()
  {
    super();
  }

  public DataException(String message)
  {
    super(message);
  }

  /**
   * Keeps the underlying failure as the cause. Every subclass can be caught as a DataException, as
   * the component infos do.
   */
  public DataException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
