package oracle.dss.util;

import java.util.Vector;

/**
 * A list of type names (Strings): the types a view asks a DataDirector for, or the types a
 * DataDirector supports. The position of a type in the list is its field position.
 */
public class AbstractMap extends Vector
{
  public AbstractMap()
  {
    super();
  }

  public AbstractMap(String type)
  {
    super();
    if (type != null)
      addElement(type);
  }

  public AbstractMap(String[] types)
  {
    super();
    if (types != null)
    {
      for (int i = 0; i < types.length; i++)
      {
        // Nulls and duplicates are dropped, and the first occurrence keeps its place: {"a", "b",
        // "a"} gives "a" at 0 and "b" at 1.
        if (types[i] != null && !contains(types[i]))
          addElement(types[i]);
      }
    }
  }

  /**
   * @return the position of the type in this map, -1 when it is not there
   */
  public int containsType(String type)
  {
    // Compared with equals.
    return indexOf(type);
  }
}
