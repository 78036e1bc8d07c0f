// Stand-in for the outside web page node framework class oracle.cabo.ui.BaseUINode: a small working replacement.
package oracle.cabo.ui;

import java.io.IOException;
import java.util.HashMap;

import oracle.cabo.ui.data.BoundValue;

/**
 * A node with a namespace, a local name and attributes. Rendering looks up the renderer of the
 * node's name in RendererRegistry; a node without renderer renders its children.
 */
public class BaseUINode implements UINode
{
  public BaseUINode(String namespaceURI, String localName)
  {
    m_namespaceURI = namespaceURI;
    m_localName = localName;
  }

  public String getNamespaceURI()
  {
    return m_namespaceURI;
  }

  public String getLocalName()
  {
    return m_localName;
  }

  public void setAttributeValue(AttributeKey key, Object value)
  {
    if (value == null)
      m_attributes.remove(key);
    else
      m_attributes.put(key, value);
  }

  /**
   * Returns the attribute as set; a bound value is returned unresolved.
   */
  public Object getAttributeValue(AttributeKey key)
  {
    return m_attributes.get(key);
  }

  public Object getAttributeValue(RenderingContext context, AttributeKey key)
  {
    Object value = m_attributes.get(key);
    if (value instanceof BoundValue && context != null)
      return ((BoundValue)value).getValue(context);
    return value;
  }

  public int getIndexedChildCount(RenderingContext context)
  {
    return 0;
  }

  public UINode getIndexedChild(RenderingContext context, int index)
  {
    return null;
  }

  public void render(RenderingContext context) throws IOException
  {
    Renderer renderer = getRenderer(context);
    context.pushRenderedNode(this);
    try
    {
      if (renderer != null)
        renderer.render(context, this);
      else
      {
        // Beans of other namespaces need a renderer registered for them
        if (m_localName != null && !UIConstants.MARLIN_NAMESPACE.equals(m_namespaceURI))
          context.getErrorLog().logMessage("No renderer registered for " + m_namespaceURI +
                                           " " + m_localName + "; only its children are rendered");
        int count = getIndexedChildCount(context);
        for (int i = 0; i < count; i++)
        {
          UINode child = getIndexedChild(context, i);
          if (child != null)
            child.render(context);
        }
      }
    }
    finally
    {
      context.popRenderedNode();
    }
  }

  protected Renderer getRenderer(RenderingContext context)
  {
    return RendererRegistry.getRenderer(m_namespaceURI, m_localName);
  }

  // Helpers for the typed getters of the beans
  protected String getStringAttribute(AttributeKey key)
  {
    Object value = getAttributeValue(key);
    return (value == null) ? null : value.toString();
  }

  protected int getIntAttribute(AttributeKey key, int defaultValue)
  {
    Object value = getAttributeValue(key);
    if (value instanceof Number)
      return ((Number)value).intValue();
    return defaultValue;
  }

  private final String m_namespaceURI;
  private final String m_localName;
  private final HashMap m_attributes = new HashMap();
}
