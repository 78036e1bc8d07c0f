// Stand-in for the outside Swing toolkit class oracle.bali.share.collection.ImmutableArray: a small working replacement on Swing.
package oracle.bali.share.collection;

/**
 * A fixed list of objects that cannot be changed once made (for example the font families of a
 * parsed CSS font-family property).
 */
public class ImmutableArray
{
  /**
   * Makes the array from a copy of the given objects.
   */
  public ImmutableArray(Object[] array)
  {
    m_array = (array == null) ? new Object[0] : (Object[])array.clone();
  }

  public Object get(int index)
  {
    return m_array[index];
  }

  public int size()
  {
    return m_array.length;
  }

  private final Object[] m_array;
}
