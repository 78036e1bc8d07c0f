package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.draw.IdentObj;

/**
 * Manages the exceptional riser within a graph object.
 */

public class ExceptionalRiser  {

	/**
	 * internal representation of the parent Graph object.
	 */
	protected Graph m_graph;
	
	/**
	 * internal representation of the PFJ object.
	 */
	protected PFJ m_pfj;
	
	/**
	 * internal representation of the IdentObj object.
	 */
	protected IdentObj m_identObj;
	
	/**
	 * internal representation of the SFX object.
	 */
	protected SFX m_sfx;
	
	
    protected final static String a_series = "series";
    protected final static String a_group = "group";
    protected final static String a_borderColor = "borderColor";
    protected final static String a_fillColor = "fillColor";
    
    /**
     * internal field for the fill color
     */
	protected String fillColor;
	
	/**
	 * internal field for the border color
	 */
	protected String borderColor;
	
	/**
	 * Contructs a new ExceptionalRiser object.
	 * @param graph A reference to the parent Graph object.
	 * @param series The series number.
	 * @param group The group number.
	 */
	public ExceptionalRiser(Graph graph, int series, int group) {
		m_graph = graph;
		m_pfj = m_graph.getPFJ();
		((Perspective)m_pfj).setExceptionalRiser( series, group );
		m_identObj = ((Perspective)m_pfj).getExceptionalRiser(series, group);
		// These fields keep the default colours as hex strings so getXML can write a colour only
		// when it has changed.
		fillColor = GraphDefaultValues.getExceptionalRaiserFillColor();
		borderColor = GraphDefaultValues.getExceptionalRaiserBorderColor();
	}

	/**
	 * Returns the SFX Object of the exceptional riser.
	 */
	public SFX getSFX()  {
		if (m_sfx == null ) 
			m_sfx = new SFX( m_graph, m_identObj );	    
		return m_sfx;
	}	
	
	/**
	 * Gets the fill color of the exceptional riser.
	 */
	public Color getFillColor() {
		return ((Perspective)m_pfj).getFillColor(m_identObj);
	}

	/**
	 * Sets the fill color of the exceptional riser to the specified color
	 * @param newColor New fill color that you want to set.
	 * @see java.awt.Color
	 */
	public void setFillColor(Color newColor) {
		// A null colour is logged and ignored, leaving the current colour in place.
		if (newColor == null) {
			((Dataview)m_graph).getErrorHandler().log("invalid Color value", getClass().toString(), "setFillColor( Color newColor)");
			return;	
		}
		((Perspective)m_pfj).setFillColor(m_identObj, newColor );
	}

	/**
	 * Gets the border color of the exceptional riser.
	 */
	public Color getBorderColor() {
		return ((Perspective)m_pfj).getBorderColor(m_identObj);
	}

	/**
	 * Sets the border color of the exceptional riser to the specified color
	 * @param newColor New border color that you want to set.
	 * @see java.awt.Color
	 */
	public void setBorderColor(Color newColor) {
		if (newColor == null) {
			((Dataview)m_graph).getErrorHandler().log("invalid Color value", getClass().toString(), "setBorderColor( Color newColor)");
			return;	
		}
		((Perspective)m_pfj).setBorderColor(m_identObj, newColor );
	}



	
	// XML
	
	/**
	 * Set the child XML elements
	 * @param objectNode a reference to the XML object node.
	 */
	protected void setXML(ObjectNode objectNode) {
		PropertyNode propertyNode = null;
		// SFX settings are applied before the colours, using the lazily created SFX tied to this
		// riser's identifier.
		ContainerNode containerNode = objectNode.getContainer("SFX");
		if (containerNode != null) {
			getSFX().setXML(containerNode);
		}
		propertyNode = ((BaseObjectNode) objectNode).getProperty(a_borderColor);
		if (propertyNode != null) {		
			setBorderColor(new Color(BaseGraphComponent.hexStringToInt(propertyNode.getValueAsString())));
		}
		propertyNode = ((BaseObjectNode) objectNode).getProperty(a_fillColor);
		if (propertyNode != null) {		
			setFillColor(new Color(BaseGraphComponent.hexStringToInt(propertyNode.getValueAsString())));
		}
	}

	/**
	 * Returns an ObjectNode with the current properties
	 * @param override When true, the child XML elements are added, regardless of their values.
	 */
	protected ObjectNode getXML(boolean override) {
		final String name = "ExceptionalRiser";
		boolean atLeastOneChild = false;
		ObjectNode objectNode = new ObjectNode(name);
		
	    ((BaseObjectNode)objectNode).addProperty(a_series, m_identObj.getSeriesID());
	    ((BaseObjectNode)objectNode).addProperty(a_group, m_identObj.getGroupID());

		ContainerNode containerNode = getSFX().getXML(override);
		if (containerNode != null) {
			objectNode.addContainer(containerNode);
		    atLeastOneChild = true;      
		}
	    // The comparison is made on hex strings because the defaults are stored in that form.
	    if (override || !BaseGraphComponent.toHexString(getBorderColor().getRGB()).equals(this.borderColor)) {
	    	((BaseObjectNode)objectNode).addProperty(a_borderColor, BaseGraphComponent.toHexString(getBorderColor().getRGB()));
	    	atLeastOneChild = true;
	    }	
	    if (override || !BaseGraphComponent.toHexString(getFillColor().getRGB()).equals(this.fillColor)) {
	    	((BaseObjectNode)objectNode).addProperty(a_fillColor, BaseGraphComponent.toHexString(getFillColor().getRGB()));
	    	atLeastOneChild = true;
	    }	
	    
	    // Series and group alone do not count as content; without a changed child the whole node
	    // is dropped.
	    return (atLeastOneChild?objectNode:null);
	}


	

}
