package oracle.dss.thin.beans;

/**
 * A failure of a thin bean while it handles an event. It carries the number of the message in
 * the thin beans' resource bundle, such as "19000".
 */
public class ThinException extends Exception
{
  /**
   * @param errorCode the message number
   * @param message the text of the message
   * @param cause what failed
   */
  public ThinException(String errorCode, String message, Throwable cause)
  {
    super(message, cause);
    m_errorCode = errorCode;
  }

  /**
   * The message with its number, as "BIB-19000 text".
   */
  public String toString()
  {
    // A null message number gives the plain Throwable form; otherwise the text is prefixed with
    // "BIB-" and the number.
    return (m_errorCode == null) ? super.toString() : "BIB-" + m_errorCode + " " + getMessage();
  }

  private final String m_errorCode;
}
