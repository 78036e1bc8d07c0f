package oracle.dss.util;

/**
 * Thrown when a DataDirector refuses or cannot carry out a request (pivot, drill, outline...).
 */
public class DataDirectorException extends DataException
{
  public DataDirectorException()
  {
    super();
  }

  public DataDirectorException(String message)
  {
    super(message);
  }

  /**
   * Keeps the underlying failure as the cause, so it shows in the stack trace.
   */
  public DataDirectorException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
