// Stand-in for the outside web page node framework class oracle.cabo.ui.data.DataBoundValue: a small working replacement.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

/**
 * A value selected from a data object when rendered: either from the data object registered on
 * the rendering context under a namespace and name, or, without them, from the context's current
 * data object (for example the row of a table).
 */
public class DataBoundValue implements BoundValue
{
  public DataBoundValue(Object select)
  {
    this(null, null, select);
  }

  public DataBoundValue(String namespace, String name, Object select)
  {
    m_namespace = namespace;
    m_name = name;
    m_select = select;
  }

  public Object getValue(RenderingContext context)
  {
    DataObject data = (m_name == null) ? context.getCurrentDataObject()
                                       : context.getDataObject(m_namespace, m_name);
    if (data == null)
      return null;
    return data.selectValue(context, m_select);
  }

  private final String m_namespace;
  private final String m_name;
  private final Object m_select;
}
