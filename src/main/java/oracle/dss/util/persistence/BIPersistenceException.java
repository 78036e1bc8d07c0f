package oracle.dss.util.persistence;

/**
 * Thrown when the state of a Persistable cannot be written or read back.
 */
public class BIPersistenceException extends Exception
{
  public BIPersistenceException(String message)
  {
    super(message);
  }

  /**
   * Keeps the underlying error as the cause, reachable through getCause().
   */
  public BIPersistenceException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
