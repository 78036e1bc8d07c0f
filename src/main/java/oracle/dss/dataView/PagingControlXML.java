package oracle.dss.dataView;

import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Reads and writes the XML of a paging control (desktop or HTML) and resets it.
 */
public class PagingControlXML
{
  public static final String a_visible = "visible";

  protected PagingControlAttributes m_pagingControl;
  /**
   * The default is read once, when this object is built.
   */
  protected boolean d_visible = DataviewDefaultValues.isPagingControlVisible();

  public PagingControlXML(PagingControlAttributes pagingControl)
  {
    m_pagingControl = pagingControl;
  }

  /**
   * @return the node, or null when nothing differs from the defaults and allProperties is false
   */
  public ObjectNode getXML(boolean allProperties)
  {
    // Only visibility is compared; matching the default means nothing is saved.
    if (!allProperties && m_pagingControl.isVisible() == d_visible)
      return null;
    ObjectNode node = new ObjectNode(m_pagingControl.getComponentName());
    ((BaseObjectNode)node).addProperty(a_visible, m_pagingControl.isVisible());
    return node;
  }

  public void setXML(ObjectNode node, String version, int type)
  {
    // A node without the property leaves visibility unchanged.
    PropertyNode p = ((BaseObjectNode)node).getProperty(a_visible);
    if (p != null)
      m_pagingControl.setVisible(p.getValueAsBoolean());
  }

  public void setXML(ObjectNode node)
  {
    // Reads with no version and type 0.
    setXML(node, null, 0);
  }

  public void resetToDefault(int reset)
  {
    // Every kind of reset restores the default visibility.
    m_pagingControl.setVisible(d_visible);
  }
}
