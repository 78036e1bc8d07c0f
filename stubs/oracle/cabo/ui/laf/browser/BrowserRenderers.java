// Part of the stand-in for the outside web page node framework (oracle.cabo.ui.laf.browser): registers the
// HTML renderers of the framework's own beans. A small working replacement.
package oracle.cabo.ui.laf.browser;

import java.io.IOException;

import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.io.OutputMethod;

/**
 * The renderers of the framework's beans, and helpers they share.
 */
public final class BrowserRenderers
{
  private BrowserRenderers()
  {
  }

  /**
   * Registers the framework's renderers under UIConstants.MARLIN_NAMESPACE.
   */
  public static void registerRenderers()
  {
    _register(UIConstants.TABLE_LAYOUT_NAME, new LayoutRenderers.TableLayoutRenderer());
    _register(UIConstants.ROW_LAYOUT_NAME, new LayoutRenderers.RowLayoutRenderer());
    _register(UIConstants.CELL_FORMAT_NAME, new LayoutRenderers.CellFormatRenderer());
    _register(UIConstants.FLOW_LAYOUT_NAME, new BlafRenderer());
    _register(UIConstants.STACK_LAYOUT_NAME, new LayoutRenderers.StackLayoutRenderer());
    _register(UIConstants.HEADER_NAME, new LayoutRenderers.HeaderRenderer());
    _register(UIConstants.CONTENT_FOOTER_NAME, new LayoutRenderers.ContentFooterRenderer());
    _register(UIConstants.SPACER_NAME, new LayoutRenderers.SpacerRenderer());
    _register(UIConstants.SEPARATOR_NAME, new LayoutRenderers.SeparatorRenderer());

    _register(UIConstants.STYLED_TEXT_NAME, new TextRenderers.StyledTextRenderer());
    _register(UIConstants.IMAGE_NAME, new TextRenderers.ImageRenderer());
    _register(UIConstants.RAW_TEXT_NAME, new TextRenderers.RawTextRenderer());
    _register(UIConstants.SCRIPT_NAME, new TextRenderers.ScriptRenderer());
    _register(UIConstants.TIP_NAME, new TextRenderers.TipRenderer());
    _register(UIConstants.MESSAGE_BOX_NAME, new TextRenderers.MessageBoxRenderer());

    _register(UIConstants.CHOICE_NAME, new FormRenderers.OptionContainerRenderer());
    _register(UIConstants.LIST_NAME, new FormRenderers.OptionContainerRenderer());
    _register(UIConstants.OPTION_NAME, new FormRenderers.OptionRenderer());
    _register(UIConstants.RADIO_BUTTON_NAME, new FormRenderers.RadioButtonRenderer());
    _register(UIConstants.TEXT_INPUT_NAME, new FormRenderers.TextInputRenderer());
    _register(UIConstants.FORM_VALUE_NAME, new FormRenderers.FormValueRenderer());

    _register(UIConstants.BUTTON_NAME, new NavRenderers.ButtonRenderer());
    _register(UIConstants.LINK_NAME, new NavRenderers.LinkRenderer());
    _register(UIConstants.NAVIGATION_BAR_NAME, new NavRenderers.NavigationBarRenderer());
    _register(UIConstants.TABLE_NAME, new TableRenderer());
  }

  /**
   * Writes, once per rendering context, the script element loading the page script
   * (&lt;context URI&gt;/cabo/cabo.js) that the framework's beans call.
   */
  public static void renderPageScript(RenderingContext context) throws IOException
  {
    if (context.getProperty(UIConstants.MARLIN_NAMESPACE, _PAGE_SCRIPT_PROPERTY) != null)
      return;
    context.setProperty(UIConstants.MARLIN_NAMESPACE, _PAGE_SCRIPT_PROPERTY, Boolean.TRUE);
    OutputMethod out = context.getOutputMethod();
    out.startElement("script");
    out.writeAttribute("type", "text/javascript");
    out.writeAttribute("src", context.getContextURI() + "/cabo/cabo.js");
    out.endElement("script");
  }

  /**
   * A JavaScript string literal (in single quotes) of the text.
   */
  public static String toScriptString(String text)
  {
    StringBuffer buffer = new StringBuffer("'");
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '\'':
        case '\\':
          buffer.append('\\').append(c);
          break;
        case '\n':
          buffer.append("\\n");
          break;
        case '\r':
          buffer.append("\\r");
          break;
        default:
          buffer.append(c);
      }
    }
    return buffer.append('\'').toString();
  }

  private static void _register(String localName, BlafRenderer renderer)
  {
    RendererRegistry.registerRenderer(UIConstants.MARLIN_NAMESPACE, localName, renderer);
  }

  private static final String _PAGE_SCRIPT_PROPERTY = "pageScriptRendered";
}
