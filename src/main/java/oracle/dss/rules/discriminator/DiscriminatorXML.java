package oracle.dss.rules.discriminator;

import oracle.dss.rules.ComponentTypeConverter;
import oracle.dss.util.xml.ObjectNode;

/**
 * A Discriminator that can be saved to and restored from XML.
 */
public interface DiscriminatorXML extends Discriminator
{
  /**
   * Returns the XML of this discriminator.
   *
   * @param allProperties true to write every setting
   * @param converter names component types, or null
   * @param keepEmpty true to return a node even for a discriminator that holds nothing
   * @return the node, or null when there is nothing to write and <code>keepEmpty</code> is false
   */
  public ObjectNode getXML(boolean allProperties, ComponentTypeConverter converter, boolean keepEmpty);

  /**
   * Restores this discriminator from XML written by <code>getXML</code>.
   *
   * @param node the node to read
   * @param converter names component types, or null
   * @param version the version of the XML, or null for the current one
   * @param type how the node is applied, as the view passes it
   * @return true if the node was read
   */
  public boolean setXML(ObjectNode node, ComponentTypeConverter converter, String version, int type);
}
