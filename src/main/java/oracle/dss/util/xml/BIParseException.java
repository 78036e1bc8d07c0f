package oracle.dss.util.xml;

/**
 * Thrown when XML text (or a DTD) is not well formed or not valid; it tells the line where
 * the parser stopped.
 */
public class BIParseException extends Exception
{
  protected int m_lineNumber = -1;

  /**
   * @param lineNumber the line of the error, -1 when unknown
   */
  public BIParseException(String message, int lineNumber)
  {
    super(message);
    m_lineNumber = lineNumber;
  }

  public BIParseException(String message, int lineNumber, Throwable cause)
  {
    super(message, cause);
    m_lineNumber = lineNumber;
  }

  /**
   * @return the line of the error, -1 when unknown
   */
  public int getLineNumber()
  {
    return m_lineNumber;
  }
}
