// Stand-in for the outside web page node framework class oracle.cabo.style.util.GraphicsUtils: a small working replacement.
package oracle.cabo.style.util;

import java.awt.GraphicsEnvironment;

/**
 * Font helpers.
 */
public class GraphicsUtils
{
  private GraphicsUtils()
  {
  }

  /**
   * Whether a font family of the given name is installed in the graphics environment (the local
   * one when null).
   */
  public static boolean isFontName(GraphicsEnvironment environment, String name)
  {
    if (name == null)
      return false;
    if (environment == null)
      environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
    String[] families = environment.getAvailableFontFamilyNames();
    for (int i = 0; i < families.length; i++)
      if (families[i].equalsIgnoreCase(name))
        return true;
    return false;
  }
}
