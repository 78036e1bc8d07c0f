// Stand-in for the outside web page node framework class oracle.cabo.share.agent.Agent: a small working replacement.
package oracle.cabo.share.agent;

/**
 * The browser a page is rendered for.
 */
public class Agent
{
  public static final int APPLICATION_UNKNOWN = 0;
  /** The old Netscape browsers (Mozilla/4 without "compatible"). */
  public static final int APPLICATION_NETSCAPE = 1;
  public static final int APPLICATION_IEXPLORER = 2;
  /** Current standards browsers (Gecko, WebKit and the like). */
  public static final int APPLICATION_MOZILLA = 3;

  public Agent(int application)
  {
    m_application = application;
  }

  public int getAgentApplication()
  {
    return m_application;
  }

  private final int m_application;
}
