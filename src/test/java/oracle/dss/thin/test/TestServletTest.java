/*
 * Runs TestServlet end to end on a request, a response and a session built as dynamic proxies.
 * Each get call makes a new request and response, but every call on the same test instance shares
 * one session map, so view state carries from call to call as in one browser session. Tests post
 * the events that the page's links would send and compare the page regions cut out by view and
 * dialog. Headers set by the servlet are kept in m_headers so they can be checked after a call.
 */
package oracle.dss.thin.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;

/**
 * Runs the servlet on requests and responses of the test's own making, as one browser session
 * would.
 */
public class TestServletTest
{
  @Test
  public void tablePageShowsTheDataAndPageChangesIt() throws Exception
  {
    TestServlet servlet = new TestServlet();
    // With no parameters the servlet answers with the initial test page, whose form posts to "/".
    String page = get(servlet);
    assertTrue(page, page.contains("<form name=\"testForm\" method=\"post\" action=\"/\">"));
    assertTrue(page, page.contains("caboSubmitForm('testForm',{'source':'test','event':'reset'"));

    // the test page's "Table Layout" link: Geography and Product on the rows, Time on the page
    String table = view(get(servlet, "source", "test", "event", "relLayoutDS"));
    // view() cuts out only the view, so these matches come from the table and not from the test
    // page's links.
    assertTrue(table, table.contains("United States") && table.contains("Desktop PCs"));
    // 2,290.00 is shown on the first Time page, and paging must remove it.
    assertTrue(table, table.contains(">2,290.00<"));

    // the page control: Time goes from 2000 to Q1 2000
    String paged = view(get(servlet, "source", "ThinBean", "event", "bi_page", "bi_0ThinBean", "1"));
    // bi_0ThinBean names layer 0 of the bean "ThinBean". Value 1 moves Time to Q1 2000, where the
    // first United States value is 460.00.
    assertTrue(paged, paged.contains("United States") && paged.contains(">460.00<"));
    assertFalse(paged, paged.contains(">2,290.00<"));
    // A plain GET afterwards shows the same view, so the paged state is kept in the session
    // between requests.
    assertTrue(view(get(servlet)).equals(paged));
  }

  @Test
  public void titleLinkWithNoTitleChosenChangesNothing() throws Exception
  {
    TestServlet servlet = new TestServlet();
    // This first call sets up the session, and its view serves as the baseline that the
    // titleVisible request must leave unchanged.
    String page = get(servlet);
    // the title choice is at its first option, "<null>"
    assertEquals(view(page), view(get(servlet, "source", "test", "event", "titleVisible", "titleType", "null")));
  }

  @Test
  public void findMemberDialogChangesThePageItem() throws Exception
  {
    TestServlet servlet = new TestServlet();
    get(servlet, "session", "ViewTypeToolTestSession");
    // the post of the paging control's "More..." option
    String dialog = dialog(get(servlet, "source", "fm", "event", "bi_initFM", "bi_layer", "0"));
    // Before any search, the dialog lists all three measures of layer 0.
    assertTrue(dialog, dialog.contains(">Sales<") && dialog.contains(">Costs<") && dialog.contains(">Units<"));

    // dialog() throws when "Find Measures" is missing, so this also checks that the dialog stays
    // open after the search.
    String found = dialog(get(servlet, "source", "fm", "event", "bi_search", "bi_strfm", "Co"));
    assertTrue(found, found.contains(">Costs<") && !found.contains(">Sales<") && !found.contains(">Units<"));
    // Each found member carries the post that pages crosstab ct to it. Costs is at position 1.
    assertTrue(found, found.contains("{'source':'ct','event':'bi_page','bi_0ct':'1'}"));

    // choosing Costs: the crosstab shows Costs and the dialog is closed
    String page = get(servlet, "source", "ct", "event", "bi_page", "bi_0ct", "1");
    // Costs is now selected in the paging list, and its value 74,587.00 is shown.
    assertTrue(page, page.contains("<option value=\"1\" selected=\"selected\">Costs</option>"));
    assertTrue(page, page.contains(">74,587.00<"));
    // The dialog title is gone, so the page event also closed the dialog.
    assertFalse(page, page.contains("Find Measures"));
  }

  @Test
  public void saveButtonAnswersWithTheViewsXML() throws Exception
  {
    TestServlet servlet = new TestServlet();
    // The pattern takes source and event from the script of the link whose text is Save, so the
    // test does not assume the bean's name.
    Matcher save = Pattern.compile("\\{'source':'(\\w+)','event':'(\\w+)'[^\"]*\">Save<").matcher(get(servlet));
    assertTrue(save.find());
    assertEquals("bi_save", save.group(2));

    // The answer is the XML document itself, not the page, so the whole response text is checked.
    String xml = get(servlet, "source", save.group(1), "event", save.group(2));
    assertTrue(xml, xml.startsWith("<?xml") && xml.contains("<Object name=\"Table\">"));
    // The file name in the Content-Disposition header follows the source bean name. The response
    // proxy captures the header.
    assertEquals("inline; filename=" + save.group(1) + ".xml", m_headers.get("Content-Disposition"));
  }

  // The find member dialog, below the view on the page.
  private static String dialog(String page)
  {
    // Runs from the dialog title to the end of the page. Without the title, indexOf gives -1 and
    // substring throws, which fails the test.
    return page.substring(page.indexOf("Find Measures"));
  }

  // The view on the page: what comes before the test page's own links.
  private static String view(String page)
  {
    // Both markers must be present and in this order, or substring throws.
    return page.substring(page.indexOf("<form"), page.indexOf(">Actions<"));
  }

  /**
   * JUnit creates a new test instance for each test method, so each test starts with an empty
   * session that all of its get calls share.
   */
  private final Map m_sessionAttributes = new HashMap();
  /**
   * Each setHeader call overwrites the entry, so the map holds the latest value of each header.
   */
  private final Map m_headers = new HashMap();

  /**
   * Parameters come as alternating names and values. A trailing name without a value is never
   * matched.
   */
  private String get(TestServlet servlet, final String... parameters) throws Exception
  {
    // The writer and the output stream both fill this buffer, so the returned text includes
    // whichever one the servlet used.
    final StringWriter text = new StringWriter();
    final PrintWriter writer = new PrintWriter(text);
    final HttpSession session = (HttpSession)proxy(HttpSession.class, new InvocationHandler()
    {
      public Object invoke(Object proxy, Method method, Object[] args)
      {
        // Only getAttribute and setAttribute use the shared map. Every other session call does
        // nothing and returns null.
        if (method.getName().equals("getAttribute"))
          return m_sessionAttributes.get(args[0]);
        if (method.getName().equals("setAttribute"))
          m_sessionAttributes.put(args[0], args[1]);
        return null;
      }
    });
    HttpServletRequest request = (HttpServletRequest)proxy(HttpServletRequest.class, new InvocationHandler()
    {
      public Object invoke(Object proxy, Method method, Object[] args)
      {
        String name = method.getName();
        // Every request reports GET, Locale.US and an empty context path, whatever the parameters
        // are.
        if (name.equals("getMethod"))
          return "GET";
        if (name.equals("getSession"))
          return session;
        if (name.equals("getLocale"))
          return Locale.US;
        if (name.equals("getContextPath"))
          return "";
        if (name.equals("getParameter") || name.equals("getParameterValues"))
        {
          // The first pair with a matching name wins, and getParameterValues returns its value as
          // a one-element array. An unknown name falls through to null.
          for (int i = 0; i + 1 < parameters.length; i += 2)
          {
            if (parameters[i].equals(args[0]))
              return name.equals("getParameter") ? parameters[i + 1] : new String[] {parameters[i + 1]};
          }
        }
        return null;
      }
    });
    HttpServletResponse response = (HttpServletResponse)proxy(HttpServletResponse.class, new InvocationHandler()
    {
      public Object invoke(Object proxy, Method method, Object[] args)
      {
        // setHeader is recorded, and the response returns null for it and for every other call
        // apart from the two streams.
        if (method.getName().equals("setHeader"))
          m_headers.put(args[0], args[1]);
        if (method.getName().equals("getOutputStream"))
        {
          return new ServletOutputStream()
          {
            public void write(int b)
            {
              // Each byte is stored as one char of the same text buffer that the writer fills.
              text.write(b);
            }

            public boolean isReady()
            {
              // Always ready, so a non-blocking writer never waits for a write listener.
              return true;
            }

            public void setWriteListener(WriteListener listener)
            {
            }
          };
        }
        return method.getName().equals("getWriter") ? writer : null;
      }
    });
    servlet.service(request, response);
    // The flush ensures that everything written through the PrintWriter is in the buffer before it
    // is read.
    writer.flush();
    return text.toString();
  }

  private static Object proxy(Class type, InvocationHandler handler)
  {
    // Each proxy implements the one given interface and is created with the test's class loader.
    return Proxy.newProxyInstance(TestServletTest.class.getClassLoader(), new Class[] {type}, handler);
  }
}
