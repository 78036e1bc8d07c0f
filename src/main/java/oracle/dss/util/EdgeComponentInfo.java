/*
 * Holds a header member's position as edge, layer (depth) and slice (index), changed together by
 * setEdgeDepthIndex, and asks a DataAccess for that member's QDR. Equality needs the exact same
 * class and all three values, and the hash mixes the same three.
 */
package oracle.dss.util;

/**
 * Identifies a header member by edge, depth (the layer) and index (the slice).
 */
public class EdgeComponentInfo extends ComponentInfo
{
  protected int m_edge;
  protected int m_depth;
  protected int m_index;

  public EdgeComponentInfo(int edge, int depth, int index)
  {
    m_edge = edge;
    m_depth = depth;
    m_index = index;
  }

  public int getEdge()
  {
    return m_edge;
  }

  public int getDepth()
  {
    return m_depth;
  }

  public int getIndex()
  {
    return m_index;
  }

  public void setEdgeDepthIndex(int edge, int depth, int index)
  {
    m_edge = edge;
    m_depth = depth;
    m_index = index;
  }

  /**
   * @return the QDR of the member at layer <code>depth</code>, slice <code>index</code>
   */
  public QDR getQDR(DataAccess dataAccess, int flags)
  {
    if (dataAccess == null)
      return null;
    try
    {
      // Any DataException, such as an edge, layer or slice out of range, is caught below and gives
      // null.
      return dataAccess.getMemberQDR(m_edge, m_depth, m_index, flags);
    }
    catch (DataException e)
    {
      return null;
    }
  }

  public boolean equals(Object o)
  {
    if (o == null || o.getClass() != getClass())
      return false;
    EdgeComponentInfo e = (EdgeComponentInfo)o;
    return e.m_edge == m_edge && e.m_depth == m_depth && e.m_index == m_index;
  }

  public int hashCode()
  {
    // Edge 1, depth 0, index 3 hashes to (1 * 31 + 0) * 31 + 3 = 964.
    return (m_edge * 31 + m_depth) * 31 + m_index;
  }

  public String toString()
  {
    return getClass().getName() + "[edge=" + m_edge + ", depth=" + m_depth + ", index=" + m_index + "]";
  }
}
