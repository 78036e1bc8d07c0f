package oracle.dss.dataView;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Format and style of the selected part of a grid view, as the tool bar's tools read and change
 * them.
 */
public interface GridViewAttribute
{
  /**
   * The handle names the selected part whose format is read or applied.
   */
  public ViewFormat getComponentViewFormat(ComponentHandle handle);

  public void applyViewFormat(ComponentHandle handle, ViewFormat format);

  public ViewStyle getComponentViewStyle(ComponentHandle handle);

  public void applyViewStyle(ComponentHandle handle, ViewStyle style);
}
