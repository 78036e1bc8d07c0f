// Stand-in for the outside web page node framework class oracle.cabo.style.StyleConstants: a small working replacement.
package oracle.cabo.style;

/**
 * Keys of the style support.
 */
public class StyleConstants
{
  /**
   * Key of the rendering context property (namespace "http://xmlns.oracle.com/uix/style") that
   * holds the page's StyleMap.
   */
  public static final String STYLE_MAP_PROPERTY = "styleMap";
}
