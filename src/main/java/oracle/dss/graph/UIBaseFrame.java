package oracle.dss.graph;

/**
 * Represents properties of a fill and border
  * @deprecated
 */
public interface UIBaseFrame extends Border, Fill
{
}
