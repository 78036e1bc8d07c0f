// Part of the stand-in for the outside web page node framework (oracle.cabo.ui.laf.browser): the HTML
// renderers of the text, image, script and message beans. A small working replacement.
package oracle.cabo.ui.laf.browser;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Renderers of text-like beans.
 */
final class TextRenderers
{
  private TextRenderers()
  {
  }

  /**
   * The children, then the text: in a link (a) when there is a destination, in a label when it
   * labels a field, else in a span.
   */
  static class StyledTextRenderer extends BlafRenderer
  {
    public void render(RenderingContext context, UINode node) throws IOException
    {
      renderIndexedChildren(context, node);

      Object text = node.getAttributeValue(context, UIConstants.TEXT_ATTR);
      if (text == null)
        return;
      OutputMethod out = context.getOutputMethod();
      Object destination = node.getAttributeValue(context, UIConstants.DESTINATION_ATTR);
      Object labeled = node.getAttributeValue(context, UIConstants.LABELED_NODE_ID_ATTR);
      String element = (destination != null) ? "a" : (labeled != null) ? "label" : "span";

      out.startElement(element);
      renderCommonAttributes(context, node, true);
      if (destination != null)
        out.writeAttribute("href", destination);
      else if (labeled != null)
        out.writeAttribute("for", labeled);
      out.writeText(text.toString());
      out.endElement(element);
    }
  }

  /** An img, in a link when there is a destination; the short description is its alt text. */
  static class ImageRenderer extends BlafRenderer
  {
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      Object destination = node.getAttributeValue(context, UIConstants.DESTINATION_ATTR);
      if (destination != null)
      {
        out.startElement("a");
        out.writeAttribute("href", destination);
      }

      out.startElement("img");
      renderCommonAttributes(context, node, true);
      out.writeAttribute("src", node.getAttributeValue(context, UIConstants.SOURCE_ATTR));
      Object shortDesc = node.getAttributeValue(context, UIConstants.SHORT_DESC_ATTR);
      out.writeAttribute("alt", (shortDesc == null) ? "" : shortDesc);
      out.writeAttribute("width", node.getAttributeValue(context, UIConstants.WIDTH_ATTR));
      out.writeAttribute("height", node.getAttributeValue(context, UIConstants.HEIGHT_ATTR));
      out.writeAttribute("border", "0");
      out.endElement("img");

      if (destination != null)
        out.endElement("a");
    }
  }

  /** The text as it is. */
  static class RawTextRenderer extends BlafRenderer
  {
    public void render(RenderingContext context, UINode node) throws IOException
    {
      Object text = node.getAttributeValue(context, UIConstants.TEXT_ATTR);
      if (text != null)
        context.getOutputMethod().writeRawText(text.toString());
    }
  }

  /** A script element with the script text, or loading the script source. */
  static class ScriptRenderer extends BlafRenderer
  {
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      out.startElement("script");
      out.writeAttribute("type", "text/javascript");
      out.writeAttribute("src", node.getAttributeValue(context, UIConstants.SOURCE_ATTR));
      Object text = node.getAttributeValue(context, UIConstants.TEXT_ATTR);
      if (text != null)
        out.writeRawText(text.toString());
      out.endElement("script");
    }
  }

  /** "Tip: " and the text. */
  static class TipRenderer extends BlafRenderer
  {
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      out.startElement("span");
      renderCommonAttributes(context, node, true);
      if (node.getAttributeValue(context, UIConstants.STYLE_CLASS_ATTR) == null)
        out.writeAttribute("class", "OraTipText");
      out.startElement("span");
      out.writeAttribute("class", "OraTipLabel");
      out.writeText("Tip: ");
      out.endElement("span");
      Object text = node.getAttributeValue(context, UIConstants.TEXT_ATTR);
      if (text != null)
        out.writeText(text.toString());
      out.endElement("span");
    }
  }

  /** A box with the kind of message as its title and the message. */
  static class MessageBoxRenderer extends BlafRenderer
  {
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      Object type = node.getAttributeValue(context, UIConstants.MESSAGE_TYPE_ATTR);
      String title = "Information";
      if ("warning".equals(type))
        title = "Warning";
      else if ("error".equals(type))
        title = "Error";
      else if ("confirmation".equals(type))
        title = "Confirmation";

      out.startElement("div");
      out.writeAttribute("id", node.getAttributeValue(context, UIConstants.ID_ATTR));
      out.writeAttribute("class", "OraMessageBox");
      out.startElement("div");
      out.writeAttribute("class", "OraMessageBoxTitle");
      out.writeText(title);
      out.endElement("div");
      Object message = node.getAttributeValue(context, UIConstants.MESSAGE_ATTR);
      if (message != null)
      {
        out.startElement("div");
        out.writeAttribute("class", "OraMessageBoxText");
        out.writeText(message.toString());
        out.endElement("div");
      }
      renderIndexedChildren(context, node);
      out.endElement("div");
    }
  }
}
