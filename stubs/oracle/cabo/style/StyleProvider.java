// Stand-in for the outside web page node framework interface oracle.cabo.style.StyleProvider: a small working replacement.
package oracle.cabo.style;

/**
 * Gives the style map for a style context.
 */
public interface StyleProvider
{
  public StyleMap getStyleMap(StyleContext context);
}
