// Stand-in for the outside web page node framework interface oracle.cabo.ui.MutableUINode: a small working replacement.
package oracle.cabo.ui;

/**
 * A node whose attributes and children can be changed.
 */
public interface MutableUINode extends UINode
{
  public void setAttributeValue(AttributeKey key, Object value);

  public void addIndexedChild(UINode child);

  public void addIndexedChild(int index, UINode child);
}
