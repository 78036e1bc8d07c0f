package oracle.dss.dataView;

import oracle.dss.util.EdgeComponentInfo;

/**
 * Handle of one header cell: the edge (0 columns, 1 rows, 2 pages), the depth (layer) and the
 * index along the edge.
 */
public class EdgeComponentHandle extends ComponentHandle
{
  public EdgeComponentHandle(int id, String name, Object component, int edge, int depth, int index)
  {
    this(id, name, component, new EdgeComponentInfo(edge, depth, index));
  }

  public EdgeComponentHandle(int id, String name, Object component, EdgeComponentInfo info)
  {
    super(id, name, component);
    // The info holds edge, depth and index; the getters below cast it back, so it must stay an
    // EdgeComponentInfo.
    m_componentInfo = info;
  }

  public int getEdge()
  {
    return ((EdgeComponentInfo)m_componentInfo).getEdge();
  }

  public int getDepth()
  {
    return ((EdgeComponentInfo)m_componentInfo).getDepth();
  }

  public int getIndex()
  {
    return ((EdgeComponentInfo)m_componentInfo).getIndex();
  }
}
