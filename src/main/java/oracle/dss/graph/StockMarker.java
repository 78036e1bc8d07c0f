package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.UIStockMarker;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

/**
  The <code>StockMarker</code> controls the colors of the rising and falling
  markers of a stock graph.
 
 @see oracle.dss.graph.Graph
 */
public class StockMarker extends BaseDataComponent implements
    UIStockMarker
{
    public StockMarker( Graph graph ,IdentObj identObj)
    {
        super( graph,identObj );
    }

    /**
	 * Get a value of Stock Condition for Open,Close values at 
	 * data position.
	 * @param series series number
	 * @param group category number
	 * @return a condition of Open,Close values: 0 - falling, 1 - rising,
	 * 2 - no change, 3 - graph type without stock markers.
	 */
    public int getStockMarkerType( int series, int group)
    {
        // These stay 0.0 for missing or non-numeric cells, so an empty cell counts as an equal
        // value.
        double open = 0.0;
        double close = 0.0;
		// each stock graph type stores a different number of values per group
		switch (m_graph.getGraphType()) {
			// Each group takes four values, with open at offset 0 and close at offset 3; for
			// example, group 2 reads indexes 8 and 11.
			case 70 :
				// When data rows are shown as series, the index pair is swapped so that the stride
				// is applied to the group axis.
				if (m_graph.isDataRowShownAsASeries()) {
					open = getValue(series, 0+4*group);
					close = getValue(series, 3+4*group);
				} else {
					open = getValue(0+4*group, series);
					close = getValue(3+4*group, series);
				}
			break;
			// Each group takes five values, with open at 0 and close at 3; for example, group 2
			// reads indexes 10 and 13.
			case 71 :
				if (m_graph.isDataRowShownAsASeries()) {
					open = getValue(series, 0+5*group);
					close = getValue(series, 3+5*group);
				} else {
					open = getValue(0+5*group, series);
					close = getValue(3+5*group, series);
				}
			break;
			// Each group takes two values, open then close; for example, group 2 reads indexes 4
			// and 5.
			case 72 :
				if (m_graph.isDataRowShownAsASeries()) {
					open = getValue(series, 0+2*group);
					close = getValue(series, 1+2*group);
				} else {
					open = getValue(0+2*group, series);
					close = getValue(1+2*group, series);
				}
			break;
			// Each group takes three values, with open at 0 and close at 1; for example, group 2
			// reads indexes 6 and 7.
			case 84 :
				if (m_graph.isDataRowShownAsASeries()) {
					open = getValue(series, 0+3*group);
					close = getValue(series, 1+3*group);
				} else {
					open = getValue(0+3*group, series);
					close = getValue(1+3*group, series);
				}
			break;
			default:
				// Any other graph type has no stock markers.
				return 3;
		}
        if( close == open )
            return 2;
        else if( close > open )
            return 1;
        return 0;
    }

	
    /** 
     * Specifies the color of the "falling rate" markers on this
     * stock plot.
     *
     * @param col the color to set the falling rate markers
     * @see #getFallingColor
     */
    public void setFallingColor( Color col ) {
		((Perspective)m_pfj).setFillColor(((PerspectiveBase)m_pfj).getStockFallingRiser(), col);
	}

    /** 
     * Retrieves the color of the "falling rate" markers on this
     * stock plot.
     * 
     * @return the color of the "falling rate" markers
     * @see #setFallingColor
     */
    public Color getFallingColor() {
		return (Color)((Perspective)m_pfj).getFillColor(((PerspectiveBase)m_pfj).getStockFallingRiser());
	}

 
    /** 
     * Specifies the color of the "rising rate" markers on this
     * stock plot.
     *
     * @param color color to set the rising rate markers
     * @see #getRisingColor
     */
    public void setRisingColor( Color color ) {
		((Perspective)m_pfj).setFillColor(((PerspectiveBase)m_pfj).getStockRisingRiser(), color);	
	}

    /** 
     * Retrieves the color of the "rising rate" markers on this
     * stock plot.
     * 
     * @return the color of the "rising rate" markers
     * @see #setRisingColor
     */
    public Color getRisingColor() {
		return (Color)((Perspective)m_pfj).getFillColor(((PerspectiveBase)m_pfj).getStockRisingRiser());
	}

	
	protected void setXML (ObjectNode objectNode) {
		PropertyNode propertyNode;
		propertyNode = ((BaseObjectNode)objectNode).getProperty(FALLING_COLOR_KEY);
		if (propertyNode != null) {
			// Colors are stored as hex strings; the value parsed from the string is narrowed to an
			// int RGB value for Color.
			setFallingColor(new Color((int)BaseGraphComponent.hexStringToInt(propertyNode.getValueAsString())));
		}
		propertyNode = ((BaseObjectNode)objectNode).getProperty(RISING_COLOR_KEY);
		if (propertyNode != null) {
			setRisingColor(new Color((int)BaseGraphComponent.hexStringToInt(propertyNode.getValueAsString())));
		}
	}
	protected ObjectNode getXML (boolean writeAll) {
		ObjectNode retVal = new ObjectNode("StockMarker");
		boolean changed = false;
		// These comparisons use whole RGB ints, alpha included, against the default colors.
		if (writeAll || fallingColor != getFallingColor().getRGB()) {
			((BaseObjectNode)retVal).addProperty(FALLING_COLOR_KEY, BaseGraphComponent.toHexString(getFallingColor().getRGB()));
			changed = true;
		}
		if (writeAll || risingColor != getRisingColor().getRGB()) {
			((BaseObjectNode)retVal).addProperty(RISING_COLOR_KEY, BaseGraphComponent.toHexString(getRisingColor().getRGB()));
			changed = true;
		}
		if (changed) {
			return retVal;
		} else {
			return null;
		}
	}
    private double getValue(int series, int group) {
        Object value  = ((DataCallback)m_graph.getDataFilter()).getValue(series,
														   group);
		// Any non-Number cell, or null, is read as 0.0.
		if (value != null && value instanceof Number){
			return ((Number)value).doubleValue();					
		}
		else return 0.0;
	}



    protected int fallingColor = 
		GraphDefaultValues.getStockMarkerFallingColor();
    protected int risingColor = 
		GraphDefaultValues.getStockMarkerRisingColor();
	private static final String FALLING_COLOR_KEY = "fallingColor";
	private static final String RISING_COLOR_KEY = "risingColor";
}
