package oracle.dss.util;

/**
 * Implemented by data sources that can describe their layout (where the measures sit).
 */
public interface LayoutContext
{
  /**
   * @return a LayoutAccess describing the current cube layout
   */
  public LayoutAccess createCubeLayoutAccess();
}
