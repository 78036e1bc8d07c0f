// Stand-in for the outside web page node framework interface oracle.cabo.ui.data.DataObject: a small working replacement.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

/**
 * A source of values selected by a key.
 */
public interface DataObject
{
  public Object selectValue(RenderingContext context, Object select);
}
