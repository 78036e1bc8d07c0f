package oracle.dss.thin.beans;

/**
 * A failure of a thin bean or renderer where no checked exception can be thrown, for example
 * while rendering. It carries the number of the message in the thin beans' resource bundle.
 */
public class ThinRuntimeException extends RuntimeException
{
  /**
   * @param errorCode the message number, such as "19006"
   * @param message the text of the message
   * @param cause what failed
   */
  public ThinRuntimeException(String errorCode, String message, Throwable cause)
  {
    super(message, cause);
    m_errorCode = errorCode;
  }

  /**
   * A failure without message number.
   * @param message the text of the message
   * @param cause what failed
   */
  public ThinRuntimeException(String message, Throwable cause)
  {
    // Leaves the message number null, so toString gives the plain Throwable form.
    this(null, message, cause);
  }

  /**
   * Same format as ThinException, for example "BIB-19006 text"; with no message number, the plain
   * Throwable form.
   */
  public String toString()
  {
    return (m_errorCode == null) ? super.toString() : "BIB-" + m_errorCode + " " + getMessage();
  }

  private final String m_errorCode;
}
