package oracle.dss.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The ErrorHandler a component uses when none is added: it writes to the java.util.logging
 * logger "oracle.dss.util" (errors as SEVERE, log messages as WARNING, traces as FINE).
 */
public class DefaultErrorHandler implements ErrorHandler
{
  protected Logger m_logger = null;

  public DefaultErrorHandler()
  {
    this(Logger.getLogger("oracle.dss.util"));
  }

  public DefaultErrorHandler(Logger logger)
  {
    m_logger = logger;
  }

  public void error(Throwable throwable, String className, String methodName)
  {
    // A null throwable is logged with the text "error"; a throwable without a message is logged
    // with the text "null", since String.valueOf turns a null message into that.
    m_logger.logp(Level.SEVERE, className, methodName,
                  throwable == null ? "error" : String.valueOf(throwable.getMessage()), throwable);
  }

  public void log(String message, String className, String methodName)
  {
    m_logger.logp(Level.WARNING, className, methodName, message);
  }

  public void trace(String message, String className, String methodName)
  {
    m_logger.logp(Level.FINE, className, methodName, message);
  }
}
