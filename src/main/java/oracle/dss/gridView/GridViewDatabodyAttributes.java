/*
 * Declares a databody's visibility and its ViewStyle, and writing and reading its state as an
 * ObjectNode; setXML also takes a version string and flags.
 */
package oracle.dss.gridView;

import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.xml.ObjectNode;

/**
 * The saved state of a grid view databody.
 */
public interface GridViewDatabodyAttributes
{
  public boolean isVisible();

  public void setVisible(boolean visible);

  public ViewStyle getViewStyle();

  public ObjectNode getXML(boolean allProperties);

  public void setXML(ObjectNode node, String version, int flags);
}
