/*
 * Serves the test pages over HTTP, keeping one TestSession per HTTP session; getTestSession builds
 * it by reflection from the class named in the "session" parameter. handleRequest decodes the
 * request as UTF-8, locks the test session, wraps the request and response in a
 * QueryParameterProvider and passes it to the session's handler. Unless the handler returns 2, the
 * servlet builds an HTML document around a form that holds the session's UI nodes and renders it
 * through a ServletRenderingContext. A ThinException from the handler is logged and the page is
 * still rendered.
 */
package oracle.dss.thin.test;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.util.DefaultErrorHandler;
import oracle.dss.util.ErrorHandler;

/**
 * The web program: one test page per HTTP session. The request parameter "session" starts the
 * page it names (TableTestSession, the default, or ViewTypeToolTestSession) anew; each request
 * goes to the page's beans, then the page is rendered as one form that posts back here.
 */
public class TestServlet extends HttpServlet
{
  /**
   * Returns the handler the pages' beans report to: it logs, traces included.
   */
  public ErrorHandler getErrorHandler()
  {
    return m_errorHandler;
  }

  protected void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    handleRequest(request, response);
  }

  protected void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    handleRequest(request, response);
  }

  protected void handleRequest(HttpServletRequest request, final HttpServletResponse response)
    throws ServletException, IOException
  {
    // Must run before any parameter is read, including in getTestSession and the provider;
    // otherwise parameters are decoded with the container's default encoding.
    request.setCharacterEncoding("UTF-8");
    // A final alias, so the anonymous provider below can capture the request.
    final HttpServletRequest req = request;
    TestSession session = getTestSession(request);
    // The beans of a page are not made for two requests at once.
    synchronized (session)
    {
      // Set on every request, so the beans' strings follow the locale of the request now being
      // handled.
      session.setLocale(request.getLocale());
      // Reads parameters from the live request. getHttpServletResponse lets a bean write the whole
      // response itself, as a save or export does before returning 2.
      QueryParameterProvider provider = new QueryParameterProvider()
      {
        public String getQueryParameter(String name)
        {
          return req.getParameter(name);
        }

        public String[] getQueryParameterValues(String name)
        {
          return req.getParameterValues(name);
        }

        public HttpServletResponse getHttpServletResponse()
        {
          return response;
        }
      };
      try
      {
        // 2: a bean (an export) has written the response itself
        if (session.m_handler.handleEvent(provider) == 2)
          return;
      }
      catch (ThinException e)
      {
        // After logging, control falls through and the page is rendered with whatever state the
        // beans have.
        m_errorHandler.error(e, getClass().getName(), "handleRequest");
      }

      // Set only on the rendering path, after the handler has run, so it never overrides a type
      // that a bean set for a response it wrote itself.
      response.setContentType("text/html; charset=UTF-8");
      ServletRenderingContext context = new ServletRenderingContext(request, response);
      // The page configures the context before any of its nodes is rendered.
      session.initRenderingContext(context);
      // Prefixes every URL below; with a context path of "/bi", the stylesheet becomes
      // "/bi/styles/page.css" and the form posts to "/bi/".
      String base = request.getContextPath();

      HTMLWebBean head = new HTMLWebBean("head");
      HTMLWebBean title = new HTMLWebBean("title");
      title.addIndexedChild(new TextNode(session.getClass().getSimpleName()));
      head.addIndexedChild(title);
      HTMLWebBean css = new HTMLWebBean("link");
      css.setHTMLAttributeValue("rel", "stylesheet");
      css.setHTMLAttributeValue("type", "text/css");
      css.setHTMLAttributeValue("href", base + "/styles/page.css");
      head.addIndexedChild(css);
      head.addIndexedChild(_script(base + "/cabo/cabo.js"));
      head.addIndexedChild(_script(base + "/bi/bicore.js"));

      HTMLWebBean body = new HTMLWebBean("body");
      HTMLWebBean pages = new HTMLWebBean("p");
      pages.addIndexedChild(_link(base + "/?session=TableTestSession", "Table test page"));
      pages.addIndexedChild(new TextNode(" | "));
      pages.addIndexedChild(_link(base + "/?session=ViewTypeToolTestSession", "View type tool test page"));
      body.addIndexedChild(pages);
      HTMLWebBean form = new HTMLWebBean("form");
      form.setHTMLAttributeValue("name", FORM_NAME);
      form.setHTMLAttributeValue("method", "post");
      // Posting back to the servlet root sends the beans' form events to doPost and so to
      // handleRequest.
      form.setHTMLAttributeValue("action", base + "/");
      UINode[] nodes = session.getUINodes();
      for (int i = 0; i < nodes.length; i++)
      {
        // A page may return null slots in its node array; they are skipped.
        if (nodes[i] != null)
          form.addIndexedChild(nodes[i]);
      }
      body.addIndexedChild(form);

      HTMLWebBean html = new HTMLWebBean("html");
      html.addIndexedChild(head);
      html.addIndexedChild(body);
      // Written raw ahead of rendering, so the doctype precedes the html element.
      context.getOutputMethod().writeRawText("<!DOCTYPE html>\n");
      html.render(context);
      context.getOutputMethod().flush();
    }
  }

  /**
   * Returns the test page of the HTTP session; a new one when there is none yet or when the
   * request names one.
   */
  protected TestSession getTestSession(HttpServletRequest request) throws ServletException
  {
    // getSession() creates the HTTP session when there is none. Locking it keeps two concurrent
    // first requests from each building and storing a page.
    HttpSession httpSession = request.getSession();
    synchronized (httpSession)
    {
      TestSession session = (TestSession)httpSession.getAttribute(SESSION_ATTRIBUTE);
      String name = request.getParameter("session");
      // The stored page is reused only when no "session" parameter is given. Any value, even the
      // current page's name, replaces the page and drops its state.
      if (session != null && name == null)
        return session;
      if (name == null)
        name = "TableTestSession";
      try
      {
        // The name is resolved in this package: "ViewTypeToolTestSession" becomes
        // oracle.dss.thin.test.ViewTypeToolTestSession. asSubclass rejects classes that are not
        // TestSessions, and the class needs a constructor taking a TestServlet.
        Class sessionClass = Class.forName(TestSession.class.getPackage().getName() + "." + name);
        session = (TestSession)sessionClass.asSubclass(TestSession.class)
                                           .getConstructor(new Class[] {TestServlet.class})
                                           .newInstance(new Object[] {this});
      }
      catch (Exception e)
      {
        // Any failure, such as an unknown class, a wrong type, a missing constructor or a
        // constructor that throws, ends the request here and leaves the stored page as it was.
        throw new ServletException("Cannot start the test page " + name, e);
      }
      httpSession.setAttribute(SESSION_ATTRIBUTE, session);
      return session;
    }
  }

  private static HTMLWebBean _script(String source)
  {
    HTMLWebBean script = new HTMLWebBean("script");
    script.setHTMLAttributeValue("type", "text/javascript");
    script.setHTMLAttributeValue("src", source);
    return script;
  }

  private static HTMLWebBean _link(String href, String text)
  {
    HTMLWebBean link = new HTMLWebBean("a");
    link.setHTMLAttributeValue("href", href);
    link.addIndexedChild(new TextNode(text));
    return link;
  }

  /** The name of the page's form. */
  public static final String FORM_NAME = "testForm";

  private static final String SESSION_ATTRIBUTE = "oracle.dss.thin.test.TestSession";

  /**
   * Shared by every page of this servlet. The trace override writes each trace at INFO under the
   * calling class and method names.
   */
  private final ErrorHandler m_errorHandler =
    new DefaultErrorHandler(Logger.getLogger(TestServlet.class.getName()))
    {
      public void trace(String message, String className, String methodName)
      {
        m_logger.logp(Level.INFO, className, methodName, message);
      }
    };
}
