package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.draw.IdentObj;

/**
 * The <code>MajorTick</code> class manipulates the first dimension
 * of a grid. This component allows the developer to set the
 * appearance of the major tick marks on the first dimension fo the graph
 * The major tick along the first dimension can be displayed with the
 * following properties: <br>
 * <ul>
 * <li>Tick Style.
 * <li>Line width</li>
 * <li>Line color
 * </ul>
 * <code>MajorTick</code> is available on all available graph types.
 * <p>
 * <br>
 * @see oracle.dss.graph.Graph
 */
public class O1MajorTick extends BaseGraphComponent implements MajorTick {
	
	// instance variables
	protected boolean visible;
	protected boolean skippedWithLabels;
	protected int lineColor;
	protected int lineWidth;
	protected int tickStyle;

	/**
	 *
	 * Creates a new <code>MajorTick</code> object.
	 * @param graph the graph that owns this component
	 */
	public O1MajorTick(Graph graph) {
		super(graph);
		// The grid ident is the target of every line and selection call below, so the tick is
		// drawn as part of the first-dimension major grid.
		m_identObj = m_pfj.getO1MajorGrid();
		// These fields are not live state. They keep the defaults so getXML can write out only the
		// properties that differ from them.
		initDefaultValues();
	}
	
	private void initDefaultValues() {
		visible				= GraphDefaultValues.isO1MajorTickVisible();
		skippedWithLabels	= GraphDefaultValues.isO1MajorTickSkippedWithLabels();
		lineColor			= GraphDefaultValues.getO1MajorTickLineColor();
		lineWidth			= GraphDefaultValues.getO1MajorTickLineWidth();
		tickStyle			= GraphDefaultValues.getO1MajorTickStyle();
	}

	/** 
	 * Programmatically selects a component
	 * @param nX x coordinate for data component
	 * @param nY y coordinate for data component
	 * @return  true if successful, false if it is not the selected object
	 */
	public boolean selectObject(int nX, int nY)
	{
		// The coordinates are ignored. Selection always targets the whole tick object, and success
		// means the engine reports that same object as selected.
		m_pfj.setSelection(m_identObj);
		IdentObj nSelectionID = m_pfj.getSelectionID();
		if (m_identObj.equals(nSelectionID))
			return true;
		return false;
	}


	/** 
	 * Returns the color used to draw the line for the major tick along
	 * the first dimension of a graph.
	 * @return the java.awt.Color of the line
	 * 
	 */
	public Color getLineColor()
	{
		return m_pfj.getBorderColor(m_identObj);
	}


	/** Sets the color used to draw the line for the major tick along
	 * the first dimension of a graph.
	 * Valid values are specified by java.awt.Color constants
	 * or a java.awt.Color object.
	 * @param newColor - the color of the line
	 */
	public void setLineColor( Color newColor )
	{
		// A null color is logged and ignored, so the current color stays.
		if (newColor == null)
		{
			((oracle.dss.dataView.Dataview)m_graph).getErrorHandler().log(
						"invalid Color value", getClass().toString(), "setLineColor( Color newColor)");
			return;
		}
		m_pfj.setBorderColor(m_identObj, newColor);
	}


	/** 
	 * @return the width of the line for the major tick along
	 * the first dimension of a graph and be a positive fixed value.
	 */
	public int getLineWidth()
	{
		return m_pfj.getLineWidth(m_identObj);
	}


	/** Sets the width of the line for the major tick along
	 *  the first dimension of a graph and must be a positive fixed value.
	 * @param width - the width of the line for the first axis.
	 */
	public void setLineWidth(int width)
	{
		// Zero is accepted. Only negative widths are logged and dropped.
		if (width < 0)
			((oracle.dss.dataView.Dataview)m_graph).getErrorHandler().log(
					"invalid line width", this.getClass().getName(), "setLineWidth (int width)");
		else
		{
			m_pfj.setLineWidth(m_identObj, width);
		}
	}


	/** 
	 * @return the style of the tick mark
	 * one of: Grid, Extended, In, Out, or Span.
	 */
	public int getTickStyle()
	{
		return m_pfj.getO1MajorGridStyle();
	}


	/** Sets the style of the tick mark
	 * one of: Grid, Extended, In, Out, or Span.
	 * @param style - the tick style of the first axis.
	 */
	public void setTickStyle(int style)
	{
		// Styles 0 to 4 match the names GS_GRID, GS_EXTENDED, GS_IN, GS_OUT and GS_SPAN used by
		// setXML and getXML.
		if ( (style < 0) || (style > 4) )
		{
			((oracle.dss.dataView.Dataview)m_graph).getErrorHandler().log(
						"invalid style", "oracle.dss.graph.O1MajorTick", "setTickStyle(int style)");
		}
		else {
			m_pfj.setO1MajorGridStyle(style);
			}
	}

	/* Stored inverted, as the flag for ignoring the grid skip
	 */
	public void setSkippedWithLabels( boolean skipped )
	{
		// True here stores false in the ignore-grid-skip flag, so ticks are skipped along with the
		// labels.
		m_pfj.setIgnoreGridSkip(!skipped);
	}


	/* Read back inverted from the flag for ignoring the grid skip
	 */	
	public boolean isSkippedWithLabels() {
		return ! m_pfj.getIgnoreGridSkip();
	}


	/** 
	 * @return true if the tick lines along the x dimension
	 * are displayed (visible).
	 */
	public boolean isVisible()
	{
		return m_pfj.getO1MajorGridDisplay();
	}


	/** Sets the tick lines along the x dimension to be 
	 * displayed (visible).
	 * @param visible true if the tick lines along the x dimension
	 * are to be displayed (visible).
	 */
	public void setVisible(boolean visible)
	{
		m_pfj.setO1MajorGridDisplay(visible);
	}

	/*------------------------------------------*/
	/*			PROTECTED METHODS				*/
	/*------------------------------------------*/

	protected void setXML(ObjectNode node)
	{
		PropertyNode prop = null;

 		// Each property is optional. An absent property leaves the current value untouched.
 		prop = node.getProperty("visible");
		if (prop != null) 
			setVisible(prop.getValueAsBoolean());

 		prop = node.getProperty("skippedWithLabels");
		if (prop != null) 
			setSkippedWithLabels(prop.getValueAsBoolean());
			
		prop = node.getProperty("lineWidth");
		if (prop != null)
			setLineWidth(prop.getValueAsInteger());

		prop = node.getProperty("lineColor");
		if (prop != null)
			setLineColor(new Color(BaseGraphComponent.hexStringToInt(prop.getValueAsString())));

		prop = node.getProperty("tickStyle");
		if( prop != null )
		{
			String name = prop.getValueAsString();
			// Any name that is not one of the first four, including a misspelled one, falls
			// through to style 4 (GS_SPAN).
			if( name.equals( "GS_GRID"))
				setTickStyle( 0 );
			else if( name.equals( "GS_EXTENDED"))
				setTickStyle( 1 );
			else if( name.equals( "GS_IN"))
				setTickStyle( 2 );
			else if( name.equals( "GS_OUT"))
				setTickStyle( 3 );
			else // GS_SPAN
				setTickStyle( 4 );
		}
	}

	protected ObjectNode getXML( boolean all )
	{
		ObjectNode node = new ObjectNode( "O1MajorTick" );
		boolean objChanged = false;

		// Passing all=true writes every property. Otherwise only values that differ from the
		// defaults saved at construction are written.
		if( all || visible != isVisible())
		{
			node.addProperty("visible", isVisible());
			objChanged = true;
		}

		if( all || skippedWithLabels != isSkippedWithLabels())
		{
			node.addProperty("skippedWithLabels", isSkippedWithLabels());
			objChanged = true;
		}

		if( all || lineWidth != getLineWidth())
		{
			node.addProperty("lineWidth", getLineWidth());
			objChanged = true;
		}

		// The comparison uses packed RGB ints, so alpha is part of the check, as getRGB includes
		// it.
		if( all || lineColor != getLineColor().getRGB())
		{
			node.addProperty("lineColor", toHexString(getLineColor().getRGB())); 
			objChanged = true;
		}

		if( all || tickStyle != getTickStyle())
		{
			int infoStyle = getTickStyle();
			if( infoStyle == 0 )
				node.addProperty("tickStyle", "GS_GRID" );
			else if( infoStyle == 1 )
				node.addProperty("tickStyle", "GS_EXTENDED" );
			else if( infoStyle == 2 )
				node.addProperty("tickStyle", "GS_IN" );
			else if( infoStyle == 3 )
				node.addProperty("tickStyle", "GS_OUT" );
			else // GS_SPAN
				node.addProperty("tickStyle", "GS_SPAN" );

			objChanged = true;
		}

		// Null means nothing differs from the defaults, so the caller can leave out the element
		// entirely.
		if( objChanged )
			return node;
		else return null;

	}
}
