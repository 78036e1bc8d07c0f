/*
 * Turns CSS styles from a style map into ViewStyle defaults for grid components. A static table
 * maps component IDs to style class names. The first lookup resolves each of those names through
 * the style map and caches the styles it finds. getComponentIDs and getCSSDefaults then read that
 * cache, and setCSSStyleDefaults copies font, colour, alignment and underline settings from one
 * Style onto a ViewStyle.
 */
package oracle.dss.thin.beans.gridView;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Locale;

import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.collection.ImmutableArray;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.agent.HttpAgents;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.style.Style;
import oracle.cabo.style.StyleContextImpl;
import oracle.cabo.style.StyleMap;
import oracle.cabo.style.StyleProvider;
import oracle.cabo.style.cache.FileSystemStyleCache;
import oracle.cabo.ui.RenderingContext;
import oracle.dss.dataView.CSSStyleDefaults;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.thin.beans.CaboUtils;

public class CSSStyleDefaultsImpl
  implements CSSStyleDefaults
{
  public CSSStyleDefaultsImpl(String cacheDir, String cacheTable, Locale locale, int readingDirection, int agentPort, String agentHost, int agentMaxConnect)
  {
    // Builds a style context from the locale, the reading direction and the agent settings, then
    // asks the provider for the style map matching that context; the same context is passed to
    // every later class lookup.
    StyleProvider styleProvider = FileSystemStyleCache.getSharedCache(cacheDir, cacheTable);
    LocaleContext locContext = new LocaleContext(locale);
    locContext.setReadingDirection(readingDirection);
    Agent ag = HttpAgents.getAgent(0, agentPort, agentHost, agentMaxConnect);
    _styleContext = new StyleContextImpl(locContext, ag, null, null);
    _styleMap = styleProvider.getStyleMap(_styleContext);
  }

  public CSSStyleDefaultsImpl(RenderingContext renderContext)
  {
    _styleMap = CaboUtils.getStyleMap(renderContext);
  }

  public CSSStyleDefaultsImpl(StyleMap styleMap)
  {
    _styleMap = styleMap;
  }

  /**
   * Resolves the styles on the first call only and keeps the result. With no style map it returns
   * null. Class names the map does not know are left out, so the cache can hold fewer than three
   * entries, or none.
   */
  private ArrayMap getComponentStyles()
  {
    if (_componentStyles == null && _styleMap != null)
    {
      // _componentStyles == null at first call to getComponentStyles
      _componentStyles = new ArrayMap();
      Enumeration ids = componentStyleNames.keys();
      while (ids.hasMoreElements())
      {
        Object temp = ids.nextElement();
        String styleName = (String)componentStyleNames.get(temp);
        Style style = _styleMap.getStyleByClass(_styleContext, styleName);
        if (style != null)
          _componentStyles.put(temp, style);
      }
    }
    return _componentStyles;
  }

  public int[] getComponentIDs()
  {
    ArrayMap componentStyles = getComponentStyles();
    // Returns null rather than an empty array when no style was found; the IDs come out in the
    // map's key order.
    if (componentStyles != null && componentStyles.size() > 0)
    {
      int[] ids = new int[componentStyles.size()];
      int count = 0;
      Enumeration enurnID = componentStyles.keys();
      while (enurnID.hasMoreElements())
        ids[count++] = ((Integer)enurnID.nextElement()).intValue();
      return ids;
    }
    return null;
  }

  public ViewStyle getCSSDefaults(int componentID)
  {
    ArrayMap componentStyles = getComponentStyles();
    if (componentStyles != null)
    {
      // IDs are stored as Integer keys, so the int is boxed for the lookup; an unknown ID yields
      // null, and each hit returns a new ViewStyle.
      Style style = (Style)componentStyles.get(new Integer(componentID));
      if (style != null)
      {
        ViewStyle cssStyle = new ViewStyle();
        setCSSStyleDefaults(style, cssStyle);
        return cssStyle;
      }
    }
    return null;
  }

  /**
   * Copies a property only when the style defines it, leaving the rest of viewStyle as it was; the
   * font name is the first family in the list.
   */
  public static void setCSSStyleDefaults(Style absStyle, ViewStyle viewStyle)
  {
     Object temp;

     temp = absStyle.getParsedProperty(Style.FONT_SIZE_KEY);
     if (temp != null)
         viewStyle.setFontSize(((Integer)temp));

     temp = absStyle.getParsedProperty(Style.FONT_FAMILIES_KEY);
     if (temp != null)
         viewStyle.setFontName(
           (String)((ImmutableArray)temp).get(0));

     temp = absStyle.getParsedProperty(Style.BACKGROUND_KEY);
     if(temp !=null)
         viewStyle.setBackground(((Color)temp));

     temp = absStyle.getParsedProperty(Style.FOREGROUND_KEY);
     if (temp != null)
         viewStyle.setForeground(((Color)temp));

     // Bold is the default: it is cleared only when a weight is parsed and equals the plain
     // weight, so a style with no weight comes out bold, while italic is set only for a parsed
     // italic style.
     temp = absStyle.getParsedProperty(Style.FONT_WEIGHT_KEY);
     if ((temp != null) && ((Integer)temp == Style.PLAIN_FONT_WEIGHT))
         viewStyle.setFontBold(false);
     else
         viewStyle.setFontBold(true);

     temp = absStyle.getParsedProperty(Style.FONT_STYLE_KEY);
     if ((temp != null) && ((Integer)temp == Style.ITALIC_FONT_STYLE))
         viewStyle.setFontItalic(true);
     else
         viewStyle.setFontItalic(false);

     // Only center, right and left change the alignment, each to its own code; any other value, or
     // none, leaves it unchanged.
     String gvAlignment = absStyle.getProperty("text-align");
     if (gvAlignment != null)
     {
         if (gvAlignment.equals("center"))
             viewStyle.setHorizontalAlignment(0);
         else if (gvAlignment.equals("right"))
             viewStyle.setHorizontalAlignment(4);
         else if (gvAlignment.equals("left"))
             viewStyle.setHorizontalAlignment(2);
     }


     // Any value other than underline, such as none, clears the underline; with no text-decoration
     // it is left untouched.
     String textDecoration = absStyle.getProperty("text-decoration");
     if (textDecoration != null)
     {
       if (textDecoration.equals("underline"))
         viewStyle.setUnderline(true);
       else
         viewStyle.setUnderline(false);
     }

  }

  private StyleContextImpl _styleContext;
  private StyleMap _styleMap = null;
  static ArrayMap componentStyleNames = new ArrayMap(3);
  private ArrayMap _componentStyles = null;

  // component IDs: 10 column header, 11 row header, 9 data body
  static
  {
    componentStyleNames.put(
      new Integer(10),
      "OraBIColumnHeader");
    componentStyleNames.put(
      new Integer(11),
      "OraBIRowHeader");
    componentStyleNames.put(
      new Integer(9),
      "OraBIDatabody");
  }

}
