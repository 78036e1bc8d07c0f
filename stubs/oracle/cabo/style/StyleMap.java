// Stand-in for the outside web page node framework class oracle.cabo.style.StyleMap: a small working replacement.
package oracle.cabo.style;

import java.util.HashMap;
import java.util.Map;

/**
 * The styles of a style sheet, by style class (selector ".Name") and by name (selector "Name").
 */
public class StyleMap
{
  public StyleMap(Map stylesByName, Map stylesByClass)
  {
    m_byName = new HashMap(stylesByName);
    m_byClass = new HashMap(stylesByClass);
  }

  public Style getStyleByName(StyleContext context, String name)
  {
    return (Style)m_byName.get(name);
  }

  public Style getStyleByClass(StyleContext context, String styleClass)
  {
    return (Style)m_byClass.get(styleClass);
  }

  private final HashMap m_byName;
  private final HashMap m_byClass;
}
