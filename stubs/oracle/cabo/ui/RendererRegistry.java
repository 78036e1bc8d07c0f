// Part of the stand-in for the outside web page node framework (oracle.cabo.ui): the registry that maps
// a node's (namespace, local name) to its renderer. A small working replacement.
package oracle.cabo.ui;

import java.util.Hashtable;

import oracle.cabo.ui.laf.browser.BrowserRenderers;

/**
 * Renderers by namespace and local name. The framework's own beans are registered when the class
 * is loaded; other code registers its beans' renderers with registerRenderer.
 */
public final class RendererRegistry
{
  private RendererRegistry()
  {
  }

  public static void registerRenderer(String namespaceURI, String localName, Renderer renderer)
  {
    s_renderers.put(_key(namespaceURI, localName), renderer);
  }

  /**
   * Returns the renderer registered for the name, or null.
   */
  public static Renderer getRenderer(String namespaceURI, String localName)
  {
    if (localName == null)
      return null;
    return (Renderer)s_renderers.get(_key(namespaceURI, localName));
  }

  private static String _key(String namespaceURI, String localName)
  {
    return (namespaceURI == null ? "" : namespaceURI) + " " + localName;
  }

  private static final Hashtable s_renderers = new Hashtable();

  static
  {
    BrowserRenderers.registerRenderers();
  }
}
