package oracle.dss.dataView;

import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Reads and writes the settings every view shares (DataviewAttributes) in the view's XML; the
 * views' own XML classes extend it.
 */
public class DataviewXML
{
  public static final String a_drillingEnabled = "drillingEnabled";

  protected DataviewAttributes m_attributes;
  /**
   * The value compared with when writing, and restored by resetDataviewXML.
   */
  protected boolean d_drillingEnabled = DataviewDefaultValues.d_drillingEnabled;

  public DataviewXML(DataviewAttributes attributes)
  {
    m_attributes = attributes;
  }

  /**
   * Takes the default values of the view.
   */
  protected void initDefaults(DataviewDefaultValues defaults)
  {
    d_drillingEnabled = DataviewDefaultValues.d_drillingEnabled;
  }

  /**
   * Adds the shared settings to the node; with allProperties false only those that differ from
   * the defaults.
   * @return the node
   */
  public ObjectNode getObjectNode(ObjectNode node, boolean allProperties)
  {
    // Unless all properties are asked for, an unchanged value is left out; reading then keeps
    // whatever the view holds.
    if (allProperties || m_attributes.isDrillingEnabled() != d_drillingEnabled)
      ((BaseObjectNode)node).addProperty(a_drillingEnabled, m_attributes.isDrillingEnabled());
    return node;
  }

  public void setXML(ObjectNode node)
  {
    PropertyNode p = ((BaseObjectNode)node).getProperty(a_drillingEnabled);
    // An absent property leaves the view's setting unchanged.
    if (p != null)
      m_attributes.setDrillingEnabled(p.getValueAsBoolean());
  }

  /**
   * Puts the shared settings back to their defaults.
   */
  public void resetDataviewXML()
  {
    m_attributes.setDrillingEnabled(d_drillingEnabled);
  }
}
