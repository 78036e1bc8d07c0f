/*
 * Event that BaseViewTool.fireViewToolEvent hands to each ViewToolListener. It carries the source
 * tool, an action string and the request's QueryParameterProvider, so listeners can read further
 * parameters.
 */
package oracle.dss.thin.beans.tools;

import java.util.EventObject;

import oracle.dss.thin.beans.QueryParameterProvider;

public class ViewToolEvent extends EventObject
{
  public ViewToolEvent(Object source, String action, QueryParameterProvider provider)
  {
    super(source);
    m_action = action;
    m_provider = provider;
  }

  public String getAction()
  {
    return m_action;
  }

  public QueryParameterProvider getQueryParameterProvider()
  {
    return m_provider;
  }

  /**
   * The provider is left out of this text; only the source and the action appear.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();

    sb.append("ViewToolEvent [Source: ");
    sb.append(getSource());
    sb.append(", Event action: ");
    sb.append(m_action);
    sb.append("]");

    return sb.toString();
  }

  protected String m_action = null;
  protected QueryParameterProvider m_provider = null;
}
