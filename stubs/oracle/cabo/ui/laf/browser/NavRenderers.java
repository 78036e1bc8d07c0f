// Part of the stand-in for the outside web page node framework (oracle.cabo.ui.laf.browser): the HTML
// renderers of the button, link and navigation bar beans. A small working replacement.
package oracle.cabo.ui.laf.browser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Renderers of navigation beans.
 */
final class NavRenderers
{
  private NavRenderers()
  {
  }

  /** A push button (type "button", so that only its onclick script acts). */
  static class ButtonRenderer extends BlafRenderer
  {
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      out.startElement("button");
      out.writeAttribute("type", "button");
      renderCommonAttributes(context, node, true);
      out.writeAttribute("accesskey", node.getAttributeValue(context, UIConstants.ACCESS_KEY_ATTR));
      Object text = node.getAttributeValue(context, UIConstants.TEXT_ATTR);
      if (text != null)
        out.writeText(text.toString());
      out.endElement("button");
    }
  }

  /** A link to the destination ("#" when the link only runs its onclick script). */
  static class LinkRenderer extends BlafRenderer
  {
    public void render(RenderingContext context, UINode node) throws IOException
    {
      OutputMethod out = context.getOutputMethod();
      Object destination = node.getAttributeValue(context, UIConstants.DESTINATION_ATTR);
      out.startElement("a");
      renderCommonAttributes(context, node, true);
      out.writeAttribute("href", (destination == null) ? "#" : destination);
      out.writeAttribute("accesskey", node.getAttributeValue(context, UIConstants.ACCESS_KEY_ATTR));
      Object text = node.getAttributeValue(context, UIConstants.TEXT_ATTR);
      if (text != null)
        out.writeText(text.toString());
      out.endElement("a");
    }
  }

  /**
   * "Previous n", "first-last of total" and "Next n" over the records minValue..maxValue shown
   * blockSize at a time from value.
   */
  static class NavigationBarRenderer extends BlafRenderer
  {
    public void render(RenderingContext context, UINode node) throws IOException
    {
      renderBar(context,
                node.getAttributeValue(context, UIConstants.NAME_ATTR),
                _int(node.getAttributeValue(context, UIConstants.BLOCK_SIZE_ATTR), 0),
                _int(node.getAttributeValue(context, UIConstants.VALUE_ATTR), 1),
                _int(node.getAttributeValue(context, UIConstants.MIN_VALUE_ATTR), 1),
                _int(node.getAttributeValue(context, UIConstants.MAX_VALUE_ATTR), 0),
                !Boolean.FALSE.equals(node.getAttributeValue(context, UIConstants.FORM_SUBMITTED_ATTR)));
    }
  }

  /**
   * Writes a navigation bar; its links send source=name, event=goto and value=first record of
   * the block to show.
   */
  static void renderBar(RenderingContext context, Object name, int blockSize, int value,
                        int minValue, int maxValue, boolean formSubmitted) throws IOException
  {
    if (blockSize <= 0)
      return;
    if (value < minValue)
      value = minValue;
    String formName = context.getFormName();
    boolean submit = formSubmitted && formName != null;
    if (submit)
      BrowserRenderers.renderPageScript(context);

    int total = maxValue - minValue + 1;
    int first = value - minValue + 1;
    int last = Math.min(value + blockSize - 1, maxValue) - minValue + 1;

    OutputMethod out = context.getOutputMethod();
    out.startElement("table");
    out.writeAttribute("class", "OraNavBar");
    out.writeAttribute("border", "0");
    out.writeAttribute("cellpadding", "2");
    out.writeAttribute("cellspacing", "0");
    out.startElement("tr");

    out.startElement("td");
    if (value > minValue)
    {
      int previous = Math.max(minValue, value - blockSize);
      _renderLink(context, formName, submit, name, previous,
                  "< Previous " + Math.min(blockSize, value - minValue));
    }
    else
      _renderInactive(out, "< Previous");
    out.endElement("td");

    out.startElement("td");
    out.writeAttribute("class", "OraNavBarViewOnly");
    out.writeAttribute("nowrap", "nowrap");
    out.writeText(first + "-" + last + " of " + total);
    out.endElement("td");

    out.startElement("td");
    int next = value + blockSize;
    if (next <= maxValue)
      _renderLink(context, formName, submit, name, next,
                  "Next " + Math.min(blockSize, maxValue - next + 1) + " >");
    else
      _renderInactive(out, "Next >");
    out.endElement("td");

    out.endElement("tr");
    out.endElement("table");
  }

  private static void _renderLink(RenderingContext context, String formName, boolean submit,
                                  Object name, int value, String text) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    String source = (name == null) ? "" : name.toString();
    out.startElement("a");
    out.writeAttribute("class", "OraNavBarActiveLink");
    if (submit)
    {
      out.writeAttribute("href", "#");
      out.writeAttribute("onclick",
        "caboSubmitForm(" + BrowserRenderers.toScriptString(formName) + ",{'source':" +
        BrowserRenderers.toScriptString(source) + ",'event':'goto','value':'" + value +
        "'});return false;");
    }
    else
      out.writeAttribute("href", "?source=" + _encode(source) + "&event=goto&value=" + value);
    out.writeText(text);
    out.endElement("a");
  }

  private static void _renderInactive(OutputMethod out, String text) throws IOException
  {
    out.startElement("span");
    out.writeAttribute("class", "OraNavBarInactiveLink");
    out.writeText(text);
    out.endElement("span");
  }

  private static String _encode(String text)
  {
    try
    {
      return URLEncoder.encode(text, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      return text;
    }
  }

  private static int _int(Object value, int defaultValue)
  {
    return (value instanceof Integer) ? ((Integer)value).intValue() : defaultValue;
  }
}
