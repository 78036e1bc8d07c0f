// Stand-in for the outside web page node framework class oracle.cabo.ui.laf.browser.BlafRenderer: a small working replacement.
package oracle.cabo.ui.laf.browser;

import java.io.IOException;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Base of the HTML renderers of web beans. render writes, in turn: prerender (the start tag of
 * getElementName, if any, with the bean's common attributes: id, class, style, title from the
 * short description, onclick), renderContent (the indexed children) and postrender (the end tag).
 */
public class BlafRenderer implements Renderer
{
  public BlafRenderer()
  {
  }

  public void render(RenderingContext context, UINode node) throws IOException
  {
    prerender(context, node);
    renderContent(context, node);
    postrender(context, node);
  }

  /**
   * The HTML element written around the content, or null for none.
   */
  protected String getElementName(RenderingContext context, UINode node)
  {
    return null;
  }

  protected void prerender(RenderingContext context, UINode node) throws IOException
  {
    String element = getElementName(context, node);
    if (element != null)
    {
      context.getOutputMethod().startElement(element);
      renderAttributes(context, node);
    }
  }

  protected void renderAttributes(RenderingContext context, UINode node) throws IOException
  {
    boolean isCell = "td".equals(getElementName(context, node));
    renderCommonAttributes(context, node, !isCell);
    if (isCell && isWrappingDisabled(context, node))
      context.getOutputMethod().writeAttribute("nowrap", "nowrap");
  }

  protected void renderContent(RenderingContext context, UINode node) throws IOException
  {
    renderIndexedChildren(context, node);
  }

  protected void postrender(RenderingContext context, UINode node) throws IOException
  {
    String element = getElementName(context, node);
    if (element != null)
      context.getOutputMethod().endElement(element);
  }

  /**
   * Writes id, class, style, title (the short description) and onclick of the node.
   * @param nowrapInStyle whether a disabled wrapping is written into the style
   */
  public static void renderCommonAttributes(RenderingContext context, UINode node,
                                            boolean nowrapInStyle) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.writeAttribute("id", node.getAttributeValue(context, UIConstants.ID_ATTR));
    out.writeAttribute("class", node.getAttributeValue(context, UIConstants.STYLE_CLASS_ATTR));
    out.writeAttribute("style", getInlineStyle(context, node, nowrapInStyle));
    out.writeAttribute("title", node.getAttributeValue(context, UIConstants.SHORT_DESC_ATTR));
    out.writeAttribute("onclick", node.getAttributeValue(context, UIConstants.ON_CLICK_ATTR));
  }

  /**
   * The node's inline style as the text of a style attribute, or null.
   */
  public static String getInlineStyle(RenderingContext context, UINode node, boolean nowrapInStyle)
  {
    // The inline style is a CSSStyle, whose text is its inline form
    Object style = node.getAttributeValue(context, UIConstants.INLINE_STYLE_ATTR);
    String text = (style == null) ? null : style.toString();

    if (nowrapInStyle && isWrappingDisabled(context, node))
      text = (text == null || text.length() == 0) ? "white-space:nowrap" : text + ";white-space:nowrap";
    return (text == null || text.length() == 0) ? null : text;
  }

  public static boolean isWrappingDisabled(RenderingContext context, UINode node)
  {
    return Boolean.TRUE.equals(node.getAttributeValue(context, UIConstants.WRAPPING_DISABLED_ATTR));
  }

  public static void renderIndexedChildren(RenderingContext context, UINode node) throws IOException
  {
    int count = node.getIndexedChildCount(context);
    for (int i = 0; i < count; i++)
    {
      UINode child = node.getIndexedChild(context, i);
      if (child != null)
        child.render(context);
    }
  }
}
