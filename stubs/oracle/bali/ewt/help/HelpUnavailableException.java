// Stand-in for the outside Swing toolkit class oracle.bali.ewt.help.HelpUnavailableException: a small working replacement on Swing.
package oracle.bali.ewt.help;

/**
 * Thrown by a HelpProvider that has no help to show for the context it was given.
 */
public class HelpUnavailableException extends Exception
{
  public HelpUnavailableException()
  {
    super();
  }

  public HelpUnavailableException(String message)
  {
    super(message);
  }
}
