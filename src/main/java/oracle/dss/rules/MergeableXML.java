package oracle.dss.rules;

import oracle.dss.util.xml.ObjectNode;

/**
 * A Mergeable that can be saved to and restored from XML.
 */
public interface MergeableXML extends Mergeable
{
  /**
   * Returns the XML of this object.
   *
   * @param allProperties true to write every setting, false to write only the used ones
   * @return the node, or null when there is nothing to write
   */
  public ObjectNode getXML(boolean allProperties);

  /**
   * Restores this object from XML written by <code>getXML</code>.
   *
   * @param node the node to read
   * @param version the version of the XML, or null/"" for the current one
   * @param type how the node is applied, as the view passes it
   * @return true if the node was read
   */
  public boolean setXML(ObjectNode node, String version, int type);
}
