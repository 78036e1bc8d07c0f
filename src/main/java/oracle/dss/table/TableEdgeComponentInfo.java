package oracle.dss.table;

import oracle.dss.util.EdgeComponentInfo;

/**
 * The <code>TableEdgeComponentInfo</code> class identifies a component by
 * a row or column and an edge type (with TABLE edge indicators).
 */

public class TableEdgeComponentInfo extends EdgeComponentInfo
{

  // constructor
  /**
   * Constructs a new component identifier.
   *
   * @param edge  the edge type
   *              Can be EDGE_TOP, EDGE_LEFT or EDGE_MAIN.
   * @param depth the index for the columns or rows
   */

  public TableEdgeComponentInfo(int edge, int depth)
  {
    // The third value is left as 0 because a table edge is identified only by its edge and depth.
    super (edge, depth, 0 /* undefined */);
  }



  /**
   * Changes the edge type for this edge component.
   * @param edge the edge type Can be EDGE_TOP, EDGE_LEFT or EDGE_MAIN.
   * @param depth the index for the columns or rows
   */

  public void setEdgeDepth(int edge, int depth)
  {
    super.setEdgeDepthIndex(edge, depth, 0 /* undefined */);
  }



  /**
   * Creates and returns a clone of this object.
   * @see java.lang.Cloneable
   */

  public Object clone()
  {
    // The clone is built from edge and depth only, so any other state in the base class is not
    // copied.
    return new TableEdgeComponentInfo(getEdge(), getDepth());
  }

}
