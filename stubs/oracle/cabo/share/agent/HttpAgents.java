// Stand-in for the outside web page node framework class oracle.cabo.share.agent.HttpAgents: a small working replacement.
package oracle.cabo.share.agent;

/**
 * Makes Agents from a browser's User-Agent header or from a known application.
 */
public class HttpAgents
{
  private HttpAgents()
  {
  }

  /**
   * Returns an agent of the given application (one of the Agent.APPLICATION_ constants). The
   * other values describe where the agent connects from and are not needed to render.
   */
  public static Agent getAgent(int application, int port, String host, int maxConnect)
  {
    return new Agent(application);
  }

  /**
   * Returns the agent described by a User-Agent header; null gives an unknown agent.
   */
  public static Agent getAgent(String userAgent)
  {
    int application = Agent.APPLICATION_UNKNOWN;
    if (userAgent != null)
    {
      if (userAgent.indexOf("MSIE") >= 0 || userAgent.indexOf("Trident/") >= 0)
        application = Agent.APPLICATION_IEXPLORER;
      else if (userAgent.indexOf("Gecko") >= 0 || userAgent.indexOf("AppleWebKit") >= 0)
        application = Agent.APPLICATION_MOZILLA;
      else if (userAgent.startsWith("Mozilla/4") && userAgent.indexOf("compatible") < 0)
        application = Agent.APPLICATION_NETSCAPE;
    }
    return new Agent(application);
  }
}
