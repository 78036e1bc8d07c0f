/*
 * Event holding three ints, edge, depth and index, set once by the only constructor and read back
 * through getters, so the -1 field defaults never survive construction.
 */
package oracle.dss.gridView;

import oracle.dss.dataView.DataviewEvent;

public class HeaderDrillOutEvent extends DataviewEvent
{
  public HeaderDrillOutEvent(Object source, int edge, int depth, int index)
  {
    super(source);
    this._edge = edge;
    this._depth = depth;
    this._index = index;
  }
  
  public int getEdge() {
    return this._edge;
  }
  
  public int getDepth() {
    return this._depth;
  }
  
  public int getIndex() {
    return this._index;
  }
  
  private int _edge = -1;
  private int _depth = -1;
  private int _index = -1;
}
