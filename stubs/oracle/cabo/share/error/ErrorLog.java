// Part of the stand-in for the outside web page node framework (oracle.cabo.share): the error log that a
// rendering context hands to renderers. A small working replacement on java.util.logging.
package oracle.cabo.share.error;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs messages and errors met while rendering.
 */
public class ErrorLog
{
  public ErrorLog(String name)
  {
    m_logger = Logger.getLogger(name);
  }

  public void logMessage(String message)
  {
    m_logger.log(Level.WARNING, message);
  }

  public void logError(Throwable error)
  {
    m_logger.log(Level.SEVERE, String.valueOf(error.getMessage()), error);
  }

  public void logError(String message, Throwable error)
  {
    m_logger.log(Level.SEVERE, message, error);
  }

  private final Logger m_logger;
}
