// Stand-in for the outside web page node framework interface oracle.cabo.ui.UINode: a small working replacement.
package oracle.cabo.ui;

import java.io.IOException;

/**
 * A node of a page tree. A node has a namespace and a local name, which select its renderer,
 * attributes (which may be data-bound) and indexed children.
 */
public interface UINode
{
  public String getNamespaceURI();

  public String getLocalName();

  /**
   * Returns the value of an attribute; a bound value is resolved against the context.
   */
  public Object getAttributeValue(RenderingContext context, AttributeKey key);

  public int getIndexedChildCount(RenderingContext context);

  public UINode getIndexedChild(RenderingContext context, int index);

  /**
   * Renders this node and its children to the context's output method.
   */
  public void render(RenderingContext context) throws IOException;
}
