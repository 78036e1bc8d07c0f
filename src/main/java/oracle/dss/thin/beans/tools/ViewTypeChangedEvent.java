/*
 * ViewToolEvent whose action is always "bi_viewType", raised by ViewTypeTool when a request asks
 * to change the view type. It adds the requested view type and, for graphs, the graph type and
 * subtype.
 */
package oracle.dss.thin.beans.tools;

import oracle.dss.thin.beans.QueryParameterProvider;

public class ViewTypeChangedEvent extends ViewToolEvent
{
  public ViewTypeChangedEvent(Object source, String viewType, QueryParameterProvider provider)
  {
    super(source, "bi_viewType", provider);
    m_viewType = viewType;
    m_provider = provider;
  }

  /**
   * ViewTypeTool uses this form only when the view type is "graph" and both graph parameters parse
   * as integers; through the other constructor both numbers stay 0.
   */
  public ViewTypeChangedEvent(Object source, String viewType, int graphType, int graphSubtype, QueryParameterProvider provider)
  {
    this(source, viewType, provider);
    m_graphType = graphType;
    m_graphSubtype = graphSubtype;
  }

  public String getViewType()
  {
    return m_viewType;
  }

  public int getGraphType()
  {
    return m_graphType;
  }

  public int getGraphSubtype()
  {
    return m_graphSubtype;
  }

  public QueryParameterProvider getQueryParameterProvider()
  {
    return m_provider;
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer();

    sb.append("ViewTypeChangedEvent [Source: ");
    sb.append(getSource());
    sb.append(", Event action: ");
    sb.append(m_action);
    sb.append(", View type: ");
    sb.append(m_viewType);
    sb.append(", Graph type: ");
    sb.append(m_graphType);
    sb.append(", Graph subtype: ");
    sb.append(m_graphSubtype);
    sb.append("]");

    return sb.toString();
  }

  protected String m_viewType = null;
  protected int m_graphType;
  protected int m_graphSubtype;
  /**
   * Hides the inherited m_provider; the first constructor fills both fields, and
   * getQueryParameterProvider here returns this copy.
   */
  protected QueryParameterProvider m_provider = null;
}
