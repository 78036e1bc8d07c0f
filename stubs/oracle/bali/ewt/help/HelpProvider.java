// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.help.HelpProvider: a small working replacement on Swing.
package oracle.bali.ewt.help;

/**
 * Shows help for a context (a dialog or panel, usually one that names its help topic through
 * oracle.dss.util.help.HelpContext). The host program supplies the implementation.
 */
public interface HelpProvider
{
  /**
   * Shows the help for the given context.
   * @throws HelpUnavailableException when there is no help for it
   */
  public void showHelp(Object context) throws HelpUnavailableException;
}
