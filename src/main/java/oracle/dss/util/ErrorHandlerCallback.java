package oracle.dss.util;

/**
 * Implemented by components that report their errors to an ErrorHandler that a caller adds.
 */
public interface ErrorHandlerCallback
{
  /**
   * Makes <code>handler</code> the component's ErrorHandler.
   */
  public void addErrorHandler(ErrorHandler handler);

  /**
   * Goes back to the component's default ErrorHandler.
   */
  public void removeErrorHandler();
}
