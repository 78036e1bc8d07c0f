// Stand-in for the outside web page node framework class oracle.cabo.ui.ServletRenderingContext: a small working replacement.
package oracle.cabo.ui;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.share.agent.HttpAgents;

/**
 * A rendering context for one servlet request: it writes to the response's writer, takes the
 * locale and the browser from the request, and offers the response as the property
 * ("http://xmlns.oracle.com/uix/ui", "ServletResponse") and the request as "ServletRequest".
 */
public class ServletRenderingContext extends RootRenderingContext
{
  public ServletRenderingContext(HttpServletRequest request, HttpServletResponse response)
    throws IOException
  {
    super(response.getWriter(),
          request.getLocale() == null ? Locale.getDefault() : request.getLocale(),
          HttpAgents.getAgent(request.getHeader("User-Agent")));
    m_request = request;
    m_response = response;
    setProperty(UIConstants.MARLIN_NAMESPACE, "ServletRequest", request);
    setProperty(UIConstants.MARLIN_NAMESPACE, "ServletResponse", response);
  }

  public HttpServletRequest getServletRequest()
  {
    return m_request;
  }

  public HttpServletResponse getServletResponse()
  {
    return m_response;
  }

  public String getContextURI()
  {
    return m_request.getContextPath();
  }

  private final HttpServletRequest m_request;
  private final HttpServletResponse m_response;
}
