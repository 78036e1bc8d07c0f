package oracle.dss.util;

/**
 * Receives the errors, log messages and traces of a component, each with the class and method
 * that raised it. A component that has no handler added uses DefaultErrorHandler.
 */
public interface ErrorHandler
{
  /**
   * Reports an error (usually a caught exception).
   */
  public void error(Throwable throwable, String className, String methodName);

  /**
   * Reports a message worth recording (a recoverable problem).
   */
  public void log(String message, String className, String methodName);

  /**
   * Reports a detail that helps to follow what a component does.
   */
  public void trace(String message, String className, String methodName);
}
