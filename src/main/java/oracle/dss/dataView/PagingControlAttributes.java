package oracle.dss.dataView;

import oracle.dss.util.xml.ObjectNode;

/**
 * The settings of a paging control saved in the view's XML (see PagingControlXML).
 */
public interface PagingControlAttributes
{
  /**
   * The element name of the saved XML node.
   */
  public String getComponentName();

  /**
   * Visibility is the only setting PagingControlXML saves.
   */
  public boolean isVisible();

  public void setVisible(boolean visible);

  public ObjectNode getXML(boolean allProperties);

  public void setXML(ObjectNode node, String version, int type);
}
