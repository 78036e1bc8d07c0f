package oracle.dss.graph;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

/**
 * Manages the markers within a graph object.
 */

public class DataMarker extends BaseDataComponent  {

	/**
	 * size of marker
	 */
	protected int markerSize = GraphDefaultValues.getDataMarkerSize();
	
	/**
	 * Contructs a new DataMarker object.
	 * @param graph A reference to the parent Graph object.
	 * @param identObj Identifier for the graph object.
	 */
	public DataMarker( Graph graph, IdentObj identObj) {
		super(graph,identObj);
	}
	
	/**
	 * Returns the marker size.
	 */
	public int getMarkerSize() {
		return ((PerspectiveBase)m_pfj).getMarkerSizeDefault();
	}

	/**
	 * Sets the marker size to the specified size
	 * @param size Size of the marker you want to set.
	 */
	public void setMarkerSize(int size) {
		// Sizes outside 0 to 100 inclusive are logged and ignored, leaving the current size
		// unchanged.
		if (size < 0 || size > 100) {
			((Dataview)m_graph).getErrorHandler().log("invalid size", "oracle.dss.graph.DataMarker","setMarkerSize(int size)");
			return;
		}
		((PerspectiveBase)m_pfj).setMarkerSizeDefault(size);	
	}

	
	
	
	// XML
	
	/**
	 * Set the child XML elements
	 * @param objectNode a reference to the XML object node.
	 */
	protected void setXML(ObjectNode objectNode) {
	    final String a_markerSize = "markerSize";
	    
	    PropertyNode propertyNode = ((BaseObjectNode) objectNode).getProperty(a_markerSize);
	    if (propertyNode != null) {
	    	// Loading goes through setMarkerSize, so an out-of-range stored size is rejected in
	    	// the same way.
	    	setMarkerSize( propertyNode.getValueAsInteger() );
	    }
	}

	/**
	 * Returns an ObjectNode with the current properties
	 * @param override When true, the child XML elements are added, regardless of their values.
	 */
	protected ObjectNode getXML(boolean override) {
		final String name = "DataMarker";
		final String a_markerSize = "markerSize";
		boolean atLeastOneChild = false;
		ObjectNode objectNode = new ObjectNode(name);
		
		// markerSize holds the default, so the property is written only when the live size on the
		// perspective differs from it.
		if (override || this.markerSize != getMarkerSize()) {
	    	((BaseObjectNode)objectNode).addProperty(a_markerSize, getMarkerSize());	    	
			atLeastOneChild = true;
	    }

	    return (atLeastOneChild?objectNode:null);
	}

}
