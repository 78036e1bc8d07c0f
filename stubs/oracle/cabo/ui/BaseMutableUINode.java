// Stand-in for the outside web page node framework class oracle.cabo.ui.BaseMutableUINode: a small working replacement.
package oracle.cabo.ui;

import java.util.ArrayList;

/**
 * A node holding a list of indexed children.
 */
public class BaseMutableUINode extends BaseUINode implements MutableUINode
{
  public BaseMutableUINode(String namespaceURI, String localName)
  {
    super(namespaceURI, localName);
  }

  public void addIndexedChild(UINode child)
  {
    m_children.add(child);
  }

  public void addIndexedChild(int index, UINode child)
  {
    m_children.add(index, child);
  }

  public int getIndexedChildCount()
  {
    return m_children.size();
  }

  public int getIndexedChildCount(RenderingContext context)
  {
    return m_children.size();
  }

  public UINode getIndexedChild(RenderingContext context, int index)
  {
    return (UINode)m_children.get(index);
  }

  private final ArrayList m_children = new ArrayList();
}
