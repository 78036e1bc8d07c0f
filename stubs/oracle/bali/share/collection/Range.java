// Stand-in for the outside Swing toolkit class oracle.bali.share.collection.Range: a small working replacement on Swing.
package oracle.bali.share.collection;

/**
 * A closed range of int indexes, lower to upper limit inclusive.
 */
public class Range
{
  public Range(int lower, int upper)
  {
    m_lower = Math.min(lower, upper);
    m_upper = Math.max(lower, upper);
  }

  public int getLowerLimit()
  {
    return m_lower;
  }

  public int getUpperLimit()
  {
    return m_upper;
  }

  public boolean contains(int i)
  {
    return i >= m_lower && i <= m_upper;
  }

  public String toString()
  {
    return "[" + m_lower + ".." + m_upper + "]";
  }

  private final int m_lower;
  private final int m_upper;
}
