package oracle.dss.thin.beans;

import javax.servlet.http.HttpServletResponse;

/**
 * The parameters of one request to the page, as the thin beans read them, and the response
 * that a bean can write itself (for example an export).
 */
public interface QueryParameterProvider
{
  /**
   * Returns the (first) value of a request parameter.
   * @param name the name of the parameter
   * @return the value, or null when the request has no such parameter
   */
  public String getQueryParameter(String name);

  /**
   * Returns all values of a request parameter.
   * @param name the name of the parameter
   * @return the values, or null when the request has no such parameter
   */
  public String[] getQueryParameterValues(String name);

  /**
   * Returns the response of the request.
   * @return the response
   */
  public HttpServletResponse getHttpServletResponse();
}
