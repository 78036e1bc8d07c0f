package oracle.dss.util;

/**
 * Describes a cube layout: on which edge and layer the measure dimension sits, which
 * dimensions are special (e.g. "time") and which measures there are.
 */
public interface LayoutAccess
{
  /**
   * @return the edge of the measure dimension, -1 when there is none
   */
  public int getMeasureEdge();

  /**
   * @return the layer of the measure dimension on its edge, -1 when there is none
   */
  public int getMeasureLayer();

  /**
   * @return true when the dimension at the edge and layer is of the special kind
   *         <code>type</code> (e.g. "time")
   */
  public boolean isSpecialDimension(int edge, int layer, String type)
    throws EdgeOutOfRangeException, LayerOutOfRangeException;

  /**
   * @return the measures, labelled by the metadata type (e.g. "longName")
   */
  public String[] getMeasures(String type);
}
