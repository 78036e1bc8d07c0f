// Stand-in for the outside web page node framework class oracle.cabo.ui.TextNode: a small working replacement.
package oracle.cabo.ui;

import java.io.IOException;

/**
 * A node that renders a piece of plain (escaped) text.
 */
public class TextNode extends BaseUINode
{
  public TextNode(String text)
  {
    super(null, null);
    m_text = text;
  }

  public String getText()
  {
    return m_text;
  }

  public void render(RenderingContext context) throws IOException
  {
    if (m_text != null)
      context.getOutputMethod().writeText(m_text);
  }

  private final String m_text;
}
