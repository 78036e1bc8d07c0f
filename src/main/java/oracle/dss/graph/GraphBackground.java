package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Background;
import oracle.dss.dataView.Dataview;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;

/**
 * This class manages the global background of the Graph object.
 */

public class GraphBackground extends BaseGraphComponent implements Fill, Background {

	/**
	 * internal representation of the fill color
	 */
	protected Color color; 
	
	/**
	 * internal representation of the fill transparency 
	 */
	protected boolean fillTransparent;
	protected Color backGround;
	
	/**
	 * internal representation of the SFX object
	 */
	protected SFX m_sfx;
	
	
	/**
	 * Constructs a new GraphBackground object.
	 * @param graph A reference to the parent Graph object.
	 */
	public GraphBackground( Graph graph ) {
		super(graph);
		// Every fill and transparency call acts on the chart background identifier fetched here.
		m_identObj =  ((PerspectiveBase)m_pfj).getChartBackground();
		color = GraphDefaultValues.getGraphBackgroundFillColor();
		fillTransparent = GraphDefaultValues.isGraphBackgroundFillTransparent();
		backGround = GraphDefaultValues.getGraphBackgroundColor();
	}
	
	/**
	 * Returns the SFX object for this graph background object.
	 */
	public SFX getSFX() {
		if (m_sfx == null) {
			m_sfx = new SFX(m_graph, m_identObj);
		}
		return m_sfx;		
	}
	
	
	/**
	 * Selects the specified graph background object
	 * @param x X-coordinate of the selection point.
	 * @param y Y-coordinate of the selection point.
	 */
	public boolean selectObject(int x, int y)
	{
		((Perspective)m_pfj).setSelection(m_identObj);
		// Returns true only if the perspective accepted this object as the current selection; the
		// coordinates are not used.
		if (m_identObj.equals(((Perspective)m_pfj).getSelectionID())) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Gets the fill color of the graph background.
	 */
	public Color getFillColor() 
	{
		return ((Perspective)m_pfj).getFillColor(m_identObj);
	}
	
	
	/**
	 * Sets the fill color of the graph background to the specified color
	 * @param fillColor New fill color that you want to set.
	 * @see java.awt.Color
	 */
	public void setFillColor(Color fillColor ) 
	{
		// A null colour is logged and ignored, so setBackground(null) does nothing either.
		if (fillColor == null) {
			((Dataview)m_graph).getErrorHandler().log("invalid Color value", getClass().toString(), "setFillColor( Color newColor)");
			return;	
		}
		((Perspective)m_pfj).setFillColor(m_identObj, fillColor );
	}

	
	/**
	 * Checks if the fill of the graph background is transparent or not.
	 */
	public boolean isFillTransparent() 
	{
		return ((Perspective)m_pfj).getTransparentFillColor(m_identObj);
	}	
	
	
	/**
	 * Sets the transparency of the graph background.
	 * @param fillTransparent <code>true</code> to set the fill transparent if possible; otherwise <code>false</code> to fill the background.
	 */
	public void setFillTransparent(boolean fillTransparent) 
	{
		((Perspective)m_pfj).setTransparentFillColor(m_identObj, fillTransparent);
	}

		
	/**
	 * The background and the fill colour are the same setting here; both accessors go through the
	 * fill colour.
	 */
	public void setBackground(Color color) {
		setFillColor(color);
	}

	
	public Color getBackground() {
		return getFillColor();
	}

	
	// XML
	
	/**
	 * Set the child XML elements
	 * @param objectNode a reference to the XML object node.
	 */
	protected void setXML(ObjectNode objectNode) {
		PropertyNode propertyNode = null;
		final String a_fillColor = "fillColor";
		final String a_fillTransparent = "fillTransparent";
		final String a_backGround = "backGround";
		ContainerNode containerNode = objectNode.getContainer("SFX");
		if (containerNode != null) {
			getSFX().setXML(containerNode);
		}
		propertyNode = ((BaseObjectNode) objectNode).getProperty(a_fillColor);
		if (propertyNode != null) {		
			setFillColor( new Color(hexStringToInt(propertyNode.getValueAsString())) );
		}
		propertyNode = ((BaseObjectNode) objectNode).getProperty(a_fillTransparent);
		if (propertyNode != null) {		
			setFillTransparent( propertyNode.getValueAsBoolean() );
		}
		// backGround is read after fillColor and also sets the fill colour, so when both are
		// present backGround wins.
		propertyNode = ((BaseObjectNode) objectNode).getProperty(a_backGround);
		if (propertyNode != null) {		
			setBackground( new Color(hexStringToInt(propertyNode.getValueAsString())) );
		}

	}

	/**
	 * Returns an ObjectNode with the current properties
	 * @param override When true, the child XML elements are added, regardless of their values.
	 */
	protected ObjectNode getXML(boolean override) {
		final String name = "Background";
		final String a_fillColor = "fillColor";
		final String a_fillTransparent = "fillTransparent";
		boolean atLeastOneChild = false;
		ObjectNode objectNode = new ObjectNode(name);
		
	    // Compared with the default colour from construction; getXML never writes backGround, only
	    // fillColor.
	    if (override || !(color.equals(getFillColor()))) {
	    	((BaseObjectNode)objectNode).addProperty(a_fillColor, toHexString(getFillColor().getRGB()));	    	
		    atLeastOneChild = true;      
	    }	
	    if (override || fillTransparent != isFillTransparent()) {
	    	((BaseObjectNode)objectNode).addProperty(a_fillTransparent, isFillTransparent());	    	
		    atLeastOneChild = true;      
	    }
		// The SFX container counts as content, so a changed SFX alone keeps the node from being
		// returned as null.
		ContainerNode containerNode = getSFX().getXML(override);
		if (containerNode != null) {
			objectNode.addContainer(containerNode);
		    atLeastOneChild = true;      
		}
	    
	    return (atLeastOneChild?objectNode:null);
	}
	
}
