/*
 * Holds a pair of public int indexes, begin and end, which any caller may change; ranges are
 * compared and hashed by both values.
 */
package oracle.dss.util;

/**
 * A range of indexes, from <code>begin</code> to <code>end</code>.
 */
public class Range
{
  public int begin;
  public int end;

  public Range()
  {
  }

  public Range(int begin, int end)
  {
    this.begin = begin;
    this.end = end;
  }

  public boolean equals(Object o)
  {
    return o instanceof Range && ((Range)o).begin == begin && ((Range)o).end == end;
  }

  public int hashCode()
  {
    // Example: begin 2, end 5 gives 2*31+5 = 67.
    return begin * 31 + end;
  }

  public String toString()
  {
    return "Range[" + begin + ", " + end + "]";
  }
}
