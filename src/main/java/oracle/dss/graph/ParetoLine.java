package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.UIParetoLine;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;

/*
 * Controls the Series and Markers of a PARETO_LINE. 
 * 
 */

public class ParetoLine implements UIParetoLine 
{

	/**
	 * Instantiates a new pareto line.
	 */
	public ParetoLine(Graph graph)
	{
		m_graph = graph;
		m_pfj = m_graph.getPFJ();
		initDefaultValues();
	}
	
	/**
	 * These defaults are the baseline for the change-only output of getXML.
	 */
	private void initDefaultValues()
	{
		color = GraphDefaultValues.getParetoLineColor();
		markerShape = GraphDefaultValues.getParetoMarkerShape();
		width = GraphDefaultValues.getParetoLineWidth();
	}

    /**
     * Sets the color.
     * 
     * @param c the new color
     */
	public void setColor(Color c)
	{
        // Riser and marker are always given the same colour; getColor reads only the riser.
        if(c == null)
            ((Dataview)m_graph).getErrorHandler().log("invalid Color value", getClass().toString(), "setColor(Color color)");
		else
		{
	        ((Perspective)m_pfj).setFillColor(((Perspective)m_pfj).getParetoLineRiser(), c);
	        ((Perspective)m_pfj).setFillColor(((Perspective)m_pfj).getParetoLineMarker(), c);
		}
	}

    /**
     * Gets the color.
     * 
     * @return the color
     */
	public Color getColor()
	{
		return ((Perspective)m_pfj).getFillColor(((Perspective)m_pfj).getParetoLineRiser());
	}


    /**
     * Sets the width of the Pareto line
     *
     * @param   nWidth   the width of the Pareto line in pixels
     */
	public void setWidth(int nWidth)
	{
        // Negative widths are logged and ignored, while zero is accepted.
        if(nWidth < 0)
            ((Dataview)m_graph).getErrorHandler().log("invalid width", getClass().getName(), "setWidth (int width)");
		else
		{
			((Perspective)m_pfj).setLineWidth(((Perspective)m_pfj).getParetoLineRiser(), nWidth);
		}
	}
	
    /**
     * Returns the width of the Pareto line
     *
     * @return  the width of the Pareto line in pixels
     */
	public int getWidth()
	{
		return ((Perspective)m_pfj).getLineWidth(((Perspective)m_pfj).getParetoLineRiser());
	}
	
    /**
     * Sets the marker shape
     * 
     * @param nShape the new marker shape
     */
	public void setMarkerShape(int nShape)
	{
		// Shapes outside 0..6 are logged and ignored. The string conversion in setXML may yield
		// values that fall outside this range.
		if((nShape >= 0) && (nShape <= 6))
		{
			((Perspective)m_pfj).setMarkerShape(((Perspective)m_pfj).getParetoLineMarker(), nShape);
		}
		else
            ((Dataview)m_graph).getErrorHandler().log("invalid marker shape", getClass().getName(), "setMarkerShape (int shape)");
	}

    /**
     * Gets the marker shape
     * 
     * @return int
     */

    public int getMarkerShape()
    {
		return ((Perspective)m_pfj).getMarkerShape(((Perspective)m_pfj).getParetoLineMarker());
    }
    
    /**
     * Sets the xml.
     * 
     * @param node the new xml
     */
    protected void setXML(ObjectNode node)
    {
        PropertyNode color = ((BaseObjectNode)node).getProperty("color");
        // The colour is parsed from a hex string into an int; Color(int) ignores any alpha bits.
        if(color != null)
        	setColor(new Color((BaseGraphComponent.hexStringToInt(color.getValueAsString()))));
        
        PropertyNode width = ((BaseObjectNode)node).getProperty("width");
        if(width != null)
        	setWidth(width.getValueAsInteger());
        
        PropertyNode markerShape = ((BaseObjectNode)node).getProperty("markerShape");
        if(markerShape != null)
			setMarkerShape(m_graph.getSeries().convertMarkerShapeToInt(markerShape.getValueAsString()));
    }
    
    /**
     * Gets the xml.
     * 
     * @param getAll the get all
     * 
     * @return the xml
     */
    protected ObjectNode getXML(boolean getAll)
    {
        ObjectNode o = new ObjectNode("ParetoLine");
        boolean bAddedProperty = false;
        
		// The colour is compared as a packed RGB int against the default captured at construction.
		if(getAll || color != getColor().getRGB())
		{
		    ((BaseObjectNode)o).addProperty("color", BaseGraphComponent.toHexString(getColor().getRGB()));
			bAddedProperty = true;
		}
		
		if(getAll || width != getWidth())
		{
			((BaseObjectNode)o).addProperty("width", getWidth());
			bAddedProperty = true;
		}
		
		if(getAll || markerShape != getMarkerShape())
		{
			((BaseObjectNode)o).addProperty("markerShape", m_graph.getSeries().convertMarkerShapeToString(getMarkerShape()));
			bAddedProperty = true;
		}
		
		// Null means every property matches its default, so no element is written.
		if(bAddedProperty)
		    return o;

        return null;
    }

	
	
    protected Graph m_graph = null;
    protected PFJ m_pfj = null;
    protected int color;
    protected int markerShape;
    protected int width;
}
