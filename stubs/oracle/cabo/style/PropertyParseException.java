// Stand-in for the outside web page node framework class oracle.cabo.style.PropertyParseException: a small working replacement.
package oracle.cabo.style;

/**
 * Thrown when a style property value cannot be parsed, for example a font size "big5".
 */
public class PropertyParseException extends RuntimeException
{
  public PropertyParseException(String message)
  {
    super(message);
  }
}
