// Stand-in for the outside web page node framework interface oracle.cabo.ui.data.BoundValue: a small working replacement.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

/**
 * An attribute value worked out when the node is rendered.
 */
public interface BoundValue
{
  public Object getValue(RenderingContext context);
}
