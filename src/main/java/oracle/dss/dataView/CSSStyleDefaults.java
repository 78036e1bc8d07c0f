package oracle.dss.dataView;

import oracle.dss.dataView.managers.ViewStyle;

/**
 * Default styles for the components of a view, taken from a style sheet.
 */
public interface CSSStyleDefaults
{
  /**
   * @return the IDs of the components that have default styles
   */
  public int[] getComponentIDs();

  /**
   * @return the default style of the component, or null
   */
  public ViewStyle getCSSDefaults(int componentID);
}
