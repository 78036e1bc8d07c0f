package oracle.dss.graph;

/**
 * A graph type as the graph type panel and the web graph name it: a type and one of its
 * subtypes.
 */
public class GraphTypeAndSubtype
{
  public GraphTypeAndSubtype()
  {
  }

  public GraphTypeAndSubtype(int type, int subtype)
  {
    this.type = type;
    this.subtype = subtype;
  }

  /**
   * The type is an index into the converter's type list, and the subtype is an index into that
   * type's subtypes.
   */
  public int type;
  public int subtype;
}
