/*
 * Supplies request parameters for tests from a map of names to value arrays, filled by the
 * constructor and by add. The response is a dynamic proxy over HttpServletResponse: getWriter
 * gives a PrintWriter over a StringWriter, getOutputStream gives a stream into a byte buffer, and
 * setContentType and setHeader are recorded. Every other response method returns null.
 * getResponseText joins the written text and the written bytes, and getContentType and getHeader
 * return what the code under test set.
 */
package oracle.dss.thin.beans;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;

/**
 * The parameters of a request to the beans, for tests, with a response that keeps what is
 * written to it, its content type and its headers.
 */
public class TestQueryParameterProvider implements QueryParameterProvider
{
  /**
   * @param namesAndValues parameter names and values, in turn
   */
  public TestQueryParameterProvider(String... namesAndValues)
  {
    // Arguments are taken in pairs; a trailing name with no value is skipped, so ("a", "1", "b")
    // adds only a=1.
    for (int i = 0; i + 1 < namesAndValues.length; i += 2)
      add(namesAndValues[i], namesAndValues[i + 1]);
  }

  /**
   * Adds a value of a parameter.
   */
  public TestQueryParameterProvider add(String name, String value)
  {
    // Each call copies the old array into one a slot longer: add("a", "1") then add("a", "2")
    // gives ["1", "2"], and getQueryParameter("a") returns "1".
    String[] old = m_parameters.get(name);
    String[] values = new String[old == null ? 1 : old.length + 1];
    if (old != null)
      System.arraycopy(old, 0, values, 0, old.length);
    values[values.length - 1] = value;
    m_parameters.put(name, values);
    return this;
  }

  public String getQueryParameter(String name)
  {
    String[] values = m_parameters.get(name);
    return values == null ? null : values[0];
  }

  public String[] getQueryParameterValues(String name)
  {
    // Returns the stored array itself, or null for a name never added.
    return m_parameters.get(name);
  }

  public HttpServletResponse getHttpServletResponse()
  {
    return m_response;
  }

  /** The text and bytes written to the response. */
  public String getResponseText()
  {
    // The writer is flushed before m_text is read; the text comes first and the bytes follow,
    // decoded with the platform's default charset.
    m_writer.flush();
    return m_text.toString() + new String(m_bytes.toByteArray());
  }

  public String getContentType()
  {
    return m_contentType;
  }

  public String getHeader(String name)
  {
    return m_headers.get(name);
  }

  /**
   * Field initializers run before the constructor body, so the map is ready when the constructor
   * calls add.
   */
  private final Map<String, String[]> m_parameters = new HashMap<String, String[]>();
  private final Map<String, String> m_headers = new HashMap<String, String>();
  private final StringWriter m_text = new StringWriter();
  private final PrintWriter m_writer = new PrintWriter(m_text);
  private final ByteArrayOutputStream m_bytes = new ByteArrayOutputStream();
  private String m_contentType;

  /**
   * Every byte is kept in m_bytes; isReady always returns true and the write listener is ignored.
   */
  private final ServletOutputStream m_stream = new ServletOutputStream()
  {
    public void write(int b)
    {
      m_bytes.write(b);
    }

    public boolean isReady()
    {
      return true;
    }

    public void setWriteListener(WriteListener listener)
    {
    }
  };

  /**
   * The proxy is made with this class's loader and implements only HttpServletResponse.
   */
  private final HttpServletResponse m_response = (HttpServletResponse)Proxy.newProxyInstance(
    getClass().getClassLoader(), new Class[] {HttpServletResponse.class}, new InvocationHandler()
    {
      public Object invoke(Object proxy, Method method, Object[] args)
      {
        String name = method.getName();
        if (name.equals("getWriter"))
          return m_writer;
        if (name.equals("getOutputStream"))
          return m_stream;
        // Only the first argument of setContentType, and the two arguments of setHeader, are
        // recorded; the last content type or header value set wins.
        if (name.equals("setContentType"))
          m_contentType = (String)args[0];
        else if (name.equals("setHeader"))
          m_headers.put((String)args[0], (String)args[1]);
        // setContentType, setHeader and every method not named above return null.
        return null;
      }
    });
}
