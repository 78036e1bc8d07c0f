package oracle.dss.thin.beans;

import java.text.MessageFormat;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Locale;

import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.style.Style;
import oracle.cabo.style.StyleConstants;
import oracle.cabo.style.StyleMap;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;

/**
 * Helpers of the thin beans and their renderers on the page framework: registration of the
 * renderers of the beans' nodes, the enclosing form, the scripts that submit the form with an
 * event, the browser, fonts and styles of the page.
 *
 * The submit scripts call the page script function caboSubmitForm(formName, fields), which sets
 * the given fields of the form (adding hidden ones as needed) and submits it.
 */
public class CaboUtils
{
  private CaboUtils()
  {
  }

  /**
   * Registers the renderers of the thin beans' nodes (namespace BIConstants.BI_NAMESPACE) once.
   * The renderers are loaded by name, so this package needs none of them to compile.
   */
  public static synchronized void registerBIBeanRenderers()
  {
    // The flag is set before the renderers are created, so a failing registration is not tried
    // again by later calls.
    if (s_renderersRegistered)
      return;
    s_renderersRegistered = true;
    for (int i = 0; i < _RENDERERS.length; i++)
    {
      try
      {
        // Each renderer class needs a public no-argument constructor.
        Renderer renderer = (Renderer)Class.forName(_RENDERERS[i][1]).getDeclaredConstructor().newInstance();
        RendererRegistry.registerRenderer(BIConstants.BI_NAMESPACE, _RENDERERS[i][0], renderer);
      }
      catch (Exception e)
      {
        // Any failure stops the loop, so the renderers after the failing one stay unregistered.
        throw new ThinRuntimeException("cannot create the renderer " + _RENDERERS[i][1], e);
      }
    }
  }

  /**
   * Returns the name of the form that encloses the nodes being rendered.
   * @return the form name, or null outside any form
   */
  public static String getParentFormName(RenderingContext context)
  {
    return context.getFormName();
  }

  /**
   * Returns the name of the form that encloses the node.
   * @return the form name, or null outside any form
   */
  public static String getParentFormName(RenderingContext context, UINode node)
  {
    // The node is not used; the form is the one the context is rendering in.
    return getParentFormName(context);
  }

  /**
   * Returns the encoder of the names of the request parameters written in the page.
   */
  public static URLEncoder getURLEncoder(RenderingContext context)
  {
    return context.getURLEncoder();
  }

  /**
   * Returns the style map of the page, or null when the page has none.
   */
  public static StyleMap getStyleMap(RenderingContext context)
  {
    return (StyleMap)context.getProperty(_STYLE_NAMESPACE, StyleConstants.STYLE_MAP_PROPERTY);
  }

  /**
   * Whether the page is rendered for an old Netscape browser.
   */
  public static boolean isNetscape(RenderingContext context)
  {
    Agent agent = context.getAgent();
    // Without an agent the page counts as no known browser.
    return agent != null && agent.getAgentApplication() == Agent.APPLICATION_NETSCAPE;
  }

  /**
   * Whether the page is rendered for Internet Explorer.
   */
  public static boolean isIE(RenderingContext context)
  {
    Agent agent = context.getAgent();
    return agent != null && agent.getAgentApplication() == Agent.APPLICATION_IEXPLORER;
  }

  /**
   * Whether the page is rendered to be compared with a reference page, in which case the parts
   * that change from one rendering to the next are marked NOVERIFY. It is the rendering context
   * property (BIConstants.BI_NAMESPACE, "verifyMode") set to Boolean.TRUE.
   */
  public static boolean isVerifyMode(RenderingContext context)
  {
    // A missing property or a value that is not a Boolean gives false.
    return Boolean.TRUE.equals(context.getProperty(BIConstants.BI_NAMESPACE, VERIFY_MODE_PROPERTY));
  }

  /**
   * Whether the logical Java fonts (Dialog, SansSerif, Serif, Monospaced, DialogInput) are
   * written as the generic families of the page (sans-serif, serif, monospace). The pages of
   * these beans are generic pages for every browser and locale.
   */
  public static boolean isVirtualFontsEnabled(RenderingContext context, Locale locale)
  {
    // True for every context and locale.
    return true;
  }

  /**
   * Returns the font family that the beans' font families fall back to: the family of the data
   * text of the page's style sheet (style class OraDataText), or null without one.
   */
  public static String getDefaultFontFamily(RenderingContext context)
  {
    StyleMap styleMap = getStyleMap(context);
    if (styleMap == null)
      return null;
    Style style = styleMap.getStyleByClass(context.getStyleContext(), "OraDataText");
    return (style == null) ? null : style.getProperty("font-family");
  }

  /**
   * Sets the short description (tooltip) of a node that has an access key: the description
   * formatted with the access key by accessFormat (a pattern such as "{0} (Alt+{1})"); a node
   * without access key gets the description alone.
   *
   * @param node the node, whose access key NodeUtils.setTextAndAccessKey set
   * @param accessFormat the pattern, given the description and the access key
   * @param text the text of the node
   * @param shortDesc the description
   */
  public static void setAccessKeyShortDesc(RenderingContext context, MutableUINode node,
                                           String accessFormat, String text, String shortDesc)
  {
    Object accessKey = node.getAttributeValue(context, UIConstants.ACCESS_KEY_ATTR);
    // Without a description the text is used. Example: "{0} (Alt+{1})" with "Save" and key S gives
    // "Save (Alt+S)".
    String desc = (shortDesc != null) ? shortDesc : text;
    if (accessKey != null && accessFormat != null)
      desc = MessageFormat.format(accessFormat, new Object[] {desc, accessKey.toString()});
    node.setAttributeValue(UIConstants.SHORT_DESC_ATTR, desc);
  }

  /**
   * Returns the text escaped for a JavaScript string literal in single or double quotes (the
   * quotes are not added).
   */
  public static String createStringLiteral(String text)
  {
    // A null text gives an empty literal, so a null form name is written as ''.
    if (text == null)
      return "";
    // The extra room covers a few escapes before the buffer grows.
    StringBuffer sb = new StringBuffer(text.length() + 8);
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '\\':
          sb.append("\\\\");
          break;
        case '\'':
          sb.append("\\'");
          break;
        case '"':
          sb.append("\\\"");
          break;
        case '\n':
          sb.append("\\n");
          break;
        case '\r':
          sb.append("\\r");
          break;
        case '<':
          // keeps "</script>" out of inline scripts
          sb.append("\\x3C");
          break;
        default:
          sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Returns a script that submits the form with the given parameters.
   *
   * @param isHref whether the script is the destination of a link ("javascript:" URL)
   * @param returnFalse whether the script ends with "return false", as the onclick of a link
   *        or button that must not do its own action
   * @param encodeNames whether the parameter names are encoded with the page's URLEncoder
   * @param formName the form
   * @param destination the URI the form is posted to, or null or "" for its action
   * @param targetWindow the window or frame that shows the response, or null or "" for the
   *        page's window
   * @param params the parameters as {name, value} pairs; a null pair or value is left out
   * @param extraParams more parameters as {name, value} pairs, always quoted
   * @param quoteValues whether the values of params are text (quoted in the script) or script
   *        expressions (written as they are)
   */
  public static String getSubmitFormScript(RenderingContext context, boolean isHref,
                                           boolean returnFalse, boolean encodeNames,
                                           String formName, String destination,
                                           String targetWindow, String[][] params,
                                           String[][] extraParams, boolean quoteValues)
  {
    // Only escaped here; the quotes are added where form is written.
    String form = createStringLiteral(formName);
    StringBuffer fields = new StringBuffer("{");
    _appendFields(context, fields, params, encodeNames, quoteValues);
    // extraParams come from dictionary values turned to strings, so they are always quoted
    // whatever quoteValues says.
    _appendFields(context, fields, extraParams, encodeNames, true);
    fields.append('}');

    StringBuffer sb = new StringBuffer();
    if (isHref)
      sb.append("javascript:");
    // Either a non-empty destination or a non-empty window leads to the redirecting form of the
    // script.
    boolean redirect = (destination != null && destination.length() > 0) ||
                       (targetWindow != null && targetWindow.length() > 0);
    if (redirect)
    {
      // The form is posted to the destination or window for this submission only
      sb.append("(function(f){var t=f.target,a=f.action;");
      if (targetWindow != null && targetWindow.length() > 0)
        sb.append("f.target='").append(createStringLiteral(targetWindow)).append("';");
      if (destination != null && destination.length() > 0)
        sb.append("f.action='").append(createStringLiteral(destination)).append("';");
      sb.append("caboSubmitForm('").append(form).append("',").append(fields);
      sb.append(");f.target=t;f.action=a;})(document.forms['").append(form).append("'])");
    }
    else
    {
      // In a "javascript:" URL, void keeps the call's result from replacing the page. The redirect
      // form needs no void because the function returns nothing.
      if (isHref)
        sb.append("void ");
      sb.append("caboSubmitForm('").append(form).append("',").append(fields).append(')');
    }
    if (returnFalse)
      sb.append(";return false");
    return sb.toString();
  }

  /**
   * Returns a script that submits the form with an event: the parameters "source" (the bean
   * the event is sent to), "event", "bi_origin" (the bean that generates the event) and the
   * given ones. An event target sends the event to its bean (otherwise to source), to its
   * destination and window, with its extra parameters.
   *
   * @param source the bean that generates the event
   * @param event the event
   * @param params more parameters as {name, value} pairs of text, or null
   * @param eventTarget the target of the event, or null
   * @see #getSubmitFormScript
   */
  public static String getSubmitFormScriptWithEventTarget(RenderingContext context, boolean isHref,
                                                          boolean returnFalse, boolean encodeNames,
                                                          String formName, String source,
                                                          String event, String[][] params,
                                                          EventTarget eventTarget)
  {
    // Without an event target, or when the target names no bean, the event goes to the bean that
    // generated it.
    String target = source;
    String destination = null;
    String targetWindow = null;
    String[][] extraParams = null;
    if (eventTarget != null)
    {
      if (eventTarget.getThinBeanTarget() != null)
        target = eventTarget.getThinBeanTarget();
      destination = eventTarget.getDestination();
      // Only EventTargetImpl carries a window; other event targets post to the page's window.
      if (eventTarget instanceof EventTargetImpl)
        targetWindow = ((EventTargetImpl)eventTarget).getTargetWindow();
      extraParams = _toParams(eventTarget.getExtraEventParameters());
    }

    int count = (params == null) ? 0 : params.length;
    // The three fixed parameters come first. Example: two params give five entries, "source",
    // "event" and "bi_origin" then the two. A null event leaves "event" out, because null values
    // are skipped.
    String[][] allParams = new String[count + 3][];
    allParams[0] = new String[] {"source", target};
    allParams[1] = new String[] {"event", event};
    allParams[2] = new String[] {"bi_origin", source};
    for (int i = 0; i < count; i++)
      allParams[i + 3] = params[i];

    return getSubmitFormScript(context, isHref, returnFalse, encodeNames, formName, destination,
                               targetWindow, allParams, extraParams, true);
  }

  /**
   * Returns the onclick script of a node that submits the form with the parameters (text
   * values); it ends with "return false".
   */
  public static String getOnClickSubmitFormScript(RenderingContext context, String formName,
                                                  String destination, String targetWindow,
                                                  String[][] params)
  {
    return getSubmitFormScript(context, false, true, true, formName, destination, targetWindow,
                               params, null, true);
  }

  /**
   * Returns the "javascript:" destination of a link that submits the form with the parameters
   * (text values).
   */
  public static String getHRefSubmitFormScript(RenderingContext context, String formName,
                                               String destination, String targetWindow,
                                               String[][] params)
  {
    return getSubmitFormScript(context, true, false, true, formName, destination, targetWindow,
                               params, null, true);
  }

  /**
   * Returns the definition of the script function that sends an event of a dialog or tool bean
   * (see getSubmitFormScriptWithEventTarget); the bean's generateOnClickSubmit(event) calls it.
   * Its name is made from the bean name and the event.
   *
   * @param beanName the dialog or tool
   * @param event the event
   * @param params more parameters, or null
   * @param eventTarget the target of the event, or null for the bean itself
   */
  public static String getViewToolSubmitFormScript(RenderingContext context, String formName,
                                                   String beanName, String event,
                                                   String[][] params, EventTarget eventTarget)
  {
    StringBuffer sb = new StringBuffer();
    // Characters other than letters and digits become '_'. Example: bean "print1" and event
    // "bi_ok" give _biSubmit_print1_bi_ok. Names that differ only in such characters get the same
    // function.
    sb.append("function ").append(_getViewToolFunctionName(beanName, event)).append("(){");
    sb.append(getSubmitFormScriptWithEventTarget(context, false, true, true, formName, beanName,
                                                 event, params, eventTarget));
    // The body ends with "return false", so the function returns false and the calling onclick
    // cancels the button's own action.
    sb.append(";}");
    return sb.toString();
  }

  /**
   * Returns the node of the script file of the thin beans (bi/bicore.js of the web program)
   * the first time it is asked for on a page, and null afterwards.
   */
  public static ScriptBean getBICoreScriptBean(RenderingContext context)
  {
    // The node is given once per rendering context. Every later call returns null, and callers
    // must add nothing then.
    if (context.getProperty(BIConstants.BI_NAMESPACE, _CORE_SCRIPT_RENDERED) != null)
      return null;
    context.setProperty(BIConstants.BI_NAMESPACE, _CORE_SCRIPT_RENDERED, Boolean.TRUE);
    ScriptBean script = new ScriptBean();
    script.setSource(context.getContextURI() + CORE_SCRIPT_PATH);
    return script;
  }

  /**
   * Returns a script node that runs the script when an old Netscape browser window is resized
   * (such a browser resets the form's lists when it lays the page out again); the handlers
   * already set for the window are kept.
   */
  public static UINode getBINetscapeResizeScriptBean(RenderingContext context, String resizeScript)
  {
    ScriptBean script = new ScriptBean();
    // An earlier onresize handler runs first and is kept. resizeScript is inserted as it is, so it
    // must be script statements.
    script.setText("(function(){var p=window.onresize;window.onresize=function(e){if(p)p(e);" +
                   resizeScript + "};})();");
    return script;
  }

  // The name of the function written by getViewToolSubmitFormScript
  static String _getViewToolFunctionName(String beanName, String event)
  {
    return "_biSubmit_" + _identifier(beanName) + "_" + _identifier(event);
  }

  private static String _identifier(String name)
  {
    if (name == null)
      return "";
    StringBuffer sb = new StringBuffer(name.length());
    for (int i = 0; i < name.length(); i++)
    {
      char c = name.charAt(i);
      sb.append(Character.isLetterOrDigit(c) ? c : '_');
    }
    return sb.toString();
  }

  private static void _appendFields(RenderingContext context, StringBuffer fields,
                                    String[][] params, boolean encodeNames, boolean quoteValues)
  {
    if (params == null)
      return;
    URLEncoder encoder = encodeNames ? getURLEncoder(context) : null;
    for (int i = 0; i < params.length; i++)
    {
      // Each pair needs two entries. A null pair, name or value is skipped, so such a field is not
      // set.
      if (params[i] == null || params[i][0] == null || params[i][1] == null)
        continue;
      // Only names are encoded; values are escaped, not encoded.
      String name = (encoder != null) ? encoder.encodeParameter(params[i][0]) : params[i][0];
      // Anything past the opening "{" means a field was written before, which needs a separating
      // comma.
      if (fields.length() > 1)
        fields.append(',');
      fields.append('\'').append(createStringLiteral(name)).append("':");
      if (quoteValues)
        fields.append('\'').append(createStringLiteral(params[i][1])).append('\'');
      else
        fields.append(params[i][1]);
    }
  }

  private static String[][] _toParams(Dictionary dictionary)
  {
    if (dictionary == null)
      return null;
    // The array is sized by size(), and the enumeration must yield exactly that many keys.
    String[][] params = new String[dictionary.size()][];
    int i = 0;
    for (Enumeration keys = dictionary.keys(); keys.hasMoreElements(); i++)
    {
      Object key = keys.nextElement();
      Object value = dictionary.get(key);
      // A null value stays null, so _appendFields leaves the field out.
      params[i] = new String[] {key.toString(), (value == null) ? null : value.toString()};
    }
    return params;
  }

  /** The rendering context property (namespace BIConstants.BI_NAMESPACE) of isVerifyMode. */
  public static final String VERIFY_MODE_PROPERTY = "verifyMode";

  /** The script file of the thin beans, under the web program's context. */
  public static final String CORE_SCRIPT_PATH = "/bi/bicore.js";

  private static final String _STYLE_NAMESPACE = "http://xmlns.oracle.com/uix/style";
  private static final String _CORE_SCRIPT_RENDERED = "biCoreScriptRendered";

  // Local names of the beans' nodes and their renderers
  private static final String[][] _RENDERERS =
  {
    {"crosstab", "oracle.dss.thin.laf.browser.crosstab.CrosstabRenderer"},
    {"table", "oracle.dss.thin.laf.browser.table.TableRenderer"},
    {"graph", "oracle.dss.thin.laf.browser.graph.GraphBeanRenderer"},
    {"cellBorder", "oracle.dss.thin.laf.browser.dataView.CellBorderRenderer"},
    {"exportOptions", "oracle.dss.thin.laf.browser.dataView.ExportOptionsRenderer"},
    {"printOptions", "oracle.dss.thin.laf.browser.dataView.PrintOptionsRenderer"},
    {"printerFriendlyView", "oracle.dss.thin.laf.browser.dataView.PrinterFriendlyViewRenderer"},
    {"findMember", "oracle.dss.thin.laf.browser.dataView.FindMemberRenderer"},
    {"viewToolbar", "oracle.dss.thin.laf.browser.toolbar.ViewToolbarRenderer"},
    {"rotateTool", "oracle.dss.thin.laf.browser.tools.RotateToolRenderer"},
    {"viewTypeTool", "oracle.dss.thin.laf.browser.tools.ViewTypeToolRenderer"}
  };

  private static boolean s_renderersRegistered = false;
}
