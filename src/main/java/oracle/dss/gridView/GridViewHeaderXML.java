/*
 * Moves a header's view style to and from an XML ObjectNode. setXML reads the "ViewStyle" child
 * and hands it, with the version arguments, to the view style, while getXML builds a node named
 * after the component that holds the view style's own XML.
 */
package oracle.dss.gridView;

import oracle.dss.util.xml.ObjectNode;

/**
 * For internal use only. This class converts GridViewHeader information to an
 * XML representation.
 */
public class GridViewHeaderXML {
  private GridViewHeaderAttributes _viewHeader;

  public GridViewHeaderXML(GridViewHeaderAttributes attrs) {
    _viewHeader = attrs;
  }

  public void setXML( ObjectNode gridViewHeaderNode, String versionGVLeft,
      int versionDoubleLeft) {
    ObjectNode viewStyleNode = gridViewHeaderNode.getPropertyValueAsObjectNode("ViewStyle", true);

    // When the node has no view style, the current view style is left unchanged.
    if (viewStyleNode != null) {
      _viewHeader.getViewStyle().setXML(viewStyleNode, versionGVLeft, versionDoubleLeft);
    }
  }

  public ObjectNode getXML( boolean bWriteDefaults) {
    ObjectNode gridViewHeaderNode = new ObjectNode(_viewHeader.getComponentName());
    boolean bChildBlockExists = false;

    // ViewStyle
    ObjectNode viewStyleNode = _viewHeader.getViewStyle().getXML(bWriteDefaults);

    if (viewStyleNode != null) {
      gridViewHeaderNode.addProperty(viewStyleNode);
      bChildBlockExists = true;
    }

    // If the view style produced no node, null is returned instead of an empty header node.
    return ( bChildBlockExists == true ? gridViewHeaderNode : null);
  }
}
