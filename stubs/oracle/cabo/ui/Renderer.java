// Stand-in for the outside web page node framework interface oracle.cabo.ui.Renderer: a small working replacement.
package oracle.cabo.ui;

import java.io.IOException;

/**
 * Writes one kind of node to the output method of a rendering context. Renderers are found
 * through RendererRegistry by the node's namespace and local name.
 */
public interface Renderer
{
  public void render(RenderingContext context, UINode node) throws IOException;
}
