/*
 * Exposes the graph's quadrant lines. Their live state is held by the perspective and read or
 * written through it on every call: color, width, visibility, the number of vertical and
 * horizontal lines, and the value at each line index. The fields only hold defaults from
 * GraphDefaultValues, which getXML uses as the baseline for what to export unless force is set.
 * The setters check their input, log through the graph's error handler and return unchanged on bad
 * values: counts must be 1 to 10, value indexes 0 to 9 and width at least 0. setXML feeds XML
 * properties and QuadrantLineValueX/Y child objects through those same setters, so loaded data
 * gets the same checks.
 */
package oracle.dss.graph;

import java.awt.Color;
import java.util.Enumeration;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;

/**
 * QuadrantLine object::
 * QuadrantLine encapsulates all of quadrant line properties
 */
public class QuadrantLine extends BaseGraphComponent implements Line, Visible {

  /**
   * Default visibility only; getXML compares it with isVisible(), which reads the perspective.
   */
  protected boolean visible;

  /**
   * The default color is held as a hex string, so getXML compares it with the hex form of the live
   * color.
   */
  protected String lineColor;

    /**
     * Default width, compared with the perspective's width in getXML.
     */
    protected int lineWidth;

    /**
     * Default number of vertical lines, compared with the live count in getXML.
     */
    protected int quadrantLineCountX;

    protected int quadrantLineCountY;

    /**
     * A single default that the value of every vertical line is compared against in getXML,
     * whatever its index.
     */
    protected double quadrantLineValueX;

    protected double quadrantLineValueY;


    /**
     * Constructor
     */
    public QuadrantLine( Graph _graph ) {
        super( _graph );

        // Identity of the quadrant line in the perspective; the per-object calls for color, width,
        // display and selection all pass it.
        m_identObj = ((PerspectiveBase) m_pfj).getQuadrantLine();

        initDefaultValues();
    } // Quadrant line Constructor

    private void initDefaultValues() {

        // Initialize all of the default values

        visible = GraphDefaultValues.isQuadrantLineVisible();
        lineColor = GraphDefaultValues.getQuadrantLineColor();
        lineWidth = GraphDefaultValues.getQuadrantLineWidth();
        quadrantLineCountX = GraphDefaultValues.getQuadrantLineCountX();
        quadrantLineCountY = GraphDefaultValues.getQuadrantLineCountY();
        quadrantLineValueX = GraphDefaultValues.getQuadrantLineValueX();
        quadrantLineValueY = GraphDefaultValues.getQuadrantLineValueY();
    }

    /**
     * Sets the selected object
     *
     * @returns true if object selected, false - no object selected
     * @param xPos
     * @param yPos
     */

    public boolean selectObject( int xPos, int yPos ) {

       ((Perspective) m_pfj).setSelection(m_identObj);

       // The selection is set without any check, and both coordinates are ignored; the result is
       // true only if the perspective then reports this line as the current selection.
       if (m_identObj.equals(((Perspective) m_pfj).getSelectionID()))  return true;
       else return false;
    }

    /**
     * get the line color
     */
    public Color getLineColor() {
        // The line color is stored in the perspective as the border color of this line's id.
        return ((Perspective) m_pfj).getBorderColor(m_identObj);
    }

    /**
     * set the line color
     */
    public void setLineColor(Color color) {
      if (color == null) {
        ((Dataview)m_graph).getErrorHandler().log("invalid Color value", getClass().toString(), "setLineColor( Color newColor)");
        return ;
      }
        ((Perspective) m_pfj).setBorderColor(m_identObj,color);
    }

    /**
     * get the line width
     */
    public int getLineWidth() {
        return ((Perspective) m_pfj).getLineWidth(m_identObj);
    }

    /**
     * set the line width
     */

    public void setLineWidth( int width) {
      // Only negative widths are rejected, so a width of 0 is passed through.
      if (width < 0) {
        ((Dataview)m_graph).getErrorHandler().log("invalid line width", getClass().getName(), "setLineWidth (int width)");
        return ;
      }
      ((Perspective) m_pfj).setLineWidth(m_identObj,width);
    }

    /**
     * get the number of vertical lines
     */
    public int getQuadrantLineCountX() {
        return ((PerspectiveBase) m_pfj).getQuadrantLineCountX();
    }

    /**
     * set the number of vertical lines
     *
     * @param count: number of lines
     */

    public void setQuadrantLineCountX(int count) {
      // A count of 0 or 11 is logged and ignored, and the perspective keeps its previous count.
      if( (count < 1) || (count > 10)) {
        ((Dataview)m_graph).getErrorHandler().log("invalid count of quadrant lines", getClass().getName(), "setQuadrantLineCountX (int count)");
        return ;
      }
      ((PerspectiveBase) m_pfj).setQuadrantLineCountX(count);
    }

  /**
     * get the number of horisontal lines
     */
    public int getQuadrantLineCountY() {
        return ((PerspectiveBase) m_pfj).getQuadrantLineCountY();
    }

    /**
     * set the number of horisontal lines
     *
     * @param count: number of lines
     */
    public void setQuadrantLineCountY(int count) {
      // Same 1 to 10 rule for the horizontal count.
      if( (count < 1) || (count > 10)) {
        ((Dataview)m_graph).getErrorHandler().log("invalid count of quadrant lines", getClass().getName(), "setQuadrantLineCountY (int count)");
        return ;
      }

      ((PerspectiveBase) m_pfj).setQuadrantLineCountY(count);
    }

    /**
     * get the value of vertical line with index
     */
    public double getQuadrantLineValueX(int index) {
        return ((Perspective) m_pfj).getQuadrantLineValueX(index);
    }

    /**
     * set the value of vertical line with index
     *
     * @param index: index number of line (0..9)
     * @param value:  value of the line
     */
    public void setQuadrantLineValueX(int index, double value) {
      // The index must be 0 to 9, the same upper bound as the counts; the value itself is not
      // checked.
      if((index < 0) || (index >= 10))  {
        ((Dataview)m_graph).getErrorHandler().log("invalid quadrant line", getClass().getName(), "setQuadrantLineValueX (int count, position)");
        return ;
      }
      ((Perspective) m_pfj).setQuadrantLineValueX(index, value);
    }

    /**
     * get the value of horisontal line with index
     */
    public double getQuadrantLineValueY(int index) {
        return ((Perspective) m_pfj).getQuadrantLineValueY(index);
    }

    /**
     * set the value of horisontal line with index
     *
     * @param index: index number of line (0..9)
     * @param value:  value of the line
     */
    public void setQuadrantLineValueY(int index, double value) {
      // Same index rule for horizontal lines.
      if((index < 0) || (index >= 10))  {
        ((Dataview)m_graph).getErrorHandler().log("invalid quadrant line", getClass().getName(), "setQuadrantLineValueY (int count, position)");
        return ;
      }
      ((Perspective) m_pfj).setQuadrantLineValueY(index, value);
    }

    public boolean isVisible() {
        // Visibility is the perspective's display flag for this id, not the visible field.
        return ((PerspectiveBase) m_pfj).getDisplay(m_identObj);
    }

    /**
     * sets the visible flag
     */
    public void setVisible(boolean flag) {
        ((PerspectiveBase) m_pfj).setDisplay(m_identObj,flag);
    }


    /**
     * Element names for child objects, each carrying lineIndex and position properties.
     */
    private final static String QuadrantLineValueX = "QuadrantLineValueX";

    private final static String QuadrantLineValueY = "QuadrantLineValueY";

    private final static String lineIndex = "lineIndex";

    private final static String position = "position";

    // Called by the Graph XML DocumentHandler when a start
    // tag is encountered for this component

    protected void setXML( ContainerNode obj ) {

        PropertyNode pNode;
        int iVal;
        double dVal;

        // LineColor
        if( (pNode = ((BaseObjectNode) obj).getProperty( "lineColor" )) != null ) {
            setLineColor( new Color( BaseGraphComponent.hexStringToInt( pNode.getValueAsString() ) ) );
        }

        // LineWidth
        if( (pNode = ((BaseObjectNode) obj).getProperty( "lineWidth" )) != null ) {
            setLineWidth( pNode.getValueAsInteger() );
        }

        // quadrantLineCountX
        if( (pNode = ((BaseObjectNode) obj).getProperty( "quadrantLineCountX" )) != null ) {
            // The value setters check only that the index is 0 to 9, whatever the current count,
            // so the order in which counts and values are read does not change which values are
            // accepted.
            setQuadrantLineCountX( pNode.getValueAsInteger() );
        }

        // quadrantLineCountY
        if( (pNode = ((BaseObjectNode) obj).getProperty( "quadrantLineCountY" )) != null ) {
            setQuadrantLineCountY( pNode.getValueAsInteger() );
        }

        // Visible
        if( (pNode = ((BaseObjectNode) obj).getProperty( "visible" )) != null ) {
            setVisible( pNode.getValueAsBoolean() );
        }

        // QuadrantLineValueX
        Enumeration e =  obj.getContainedObject( QuadrantLineValueX  );

        // Each QuadrantLineValueX child needs both lineIndex and position; a child missing either
        // is skipped silently. For example, lineIndex 2 with position 45.5 calls
        // setQuadrantLineValueX(2, 45.5), and lineIndex 12 is logged and ignored there.
        while( e.hasMoreElements() ) {
          BaseObjectNode lineNode = (ObjectNode)e.nextElement();

           if( (pNode = lineNode.getProperty( lineIndex )) != null ) {
             iVal = pNode.getValueAsInteger();

              if( (pNode = lineNode.getProperty( position )) != null ) {
                  dVal = pNode.getValueAsDouble();

                  setQuadrantLineValueX(iVal, dVal);
              }
            }
        }

         // QuadrantLineValueY
        e =  obj.getContainedObject( QuadrantLineValueY  );

        // Same handling for horizontal lines, through setQuadrantLineValueY.
        while( e.hasMoreElements() ) {
          BaseObjectNode lineNode = (ObjectNode)e.nextElement();

           if( (pNode = lineNode.getProperty( lineIndex )) != null ) {
             iVal = pNode.getValueAsInteger();

              if( (pNode = lineNode.getProperty( position )) != null ) {
                  dVal = pNode.getValueAsDouble();

                  setQuadrantLineValueY(iVal, dVal);
              }
            }
        }


    }

    // Called by the Graph XML DocumentHandler when a request to retrieve
    // exported data from the component is made
    protected ContainerNode getXML( boolean force ) {
        // A container node is used because the per-line values are added as contained objects
        // rather than properties.
        ContainerNode quadrantLine_obj = new ContainerNode( "QuadrantLine" );

        boolean changed = false;

        // The live color is turned into the same hex form as the stored default before the strings
        // are compared.
        if( force || !BaseGraphComponent.toHexString( getLineColor().getRGB() ).equals(lineColor) ) {
          ((BaseObjectNode) quadrantLine_obj).addProperty( "lineColor", BaseGraphComponent.toHexString(getLineColor().getRGB()) );
          changed = true;
        }

        if( force || lineWidth != getLineWidth() ) {
          ((BaseObjectNode) quadrantLine_obj).addProperty( "lineWidth", getLineWidth() );
          changed = true;
        }

        if( force || quadrantLineCountX != getQuadrantLineCountX() ) {
          ((BaseObjectNode) quadrantLine_obj).addProperty( "quadrantLineCountX", getQuadrantLineCountX() );
          changed = true;
        }

        if( force || quadrantLineCountY != getQuadrantLineCountY() ) {
          ((BaseObjectNode) quadrantLine_obj).addProperty( "quadrantLineCountY", getQuadrantLineCountY() );
          changed = true;
        }

        if( force || visible != isVisible() ) {
          ((BaseObjectNode) quadrantLine_obj).addProperty( "visible", isVisible() );
          changed = true;
        }


	// Only indexes below the current count are exported. Each value is compared exactly, with !=,
	// against the single default. For example, with count 2, default 0.0 and values 0.0 and 3.5,
	// only a child with lineIndex 1 and position 3.5 is added.
	for(int i=0; i <getQuadrantLineCountX();i++){
	    boolean objChanged = false;
                ObjectNode curObj = null;
		curObj = new ObjectNode( QuadrantLineValueX );
                ((BaseObjectNode) curObj).addProperty( lineIndex, i );

                if( force || getQuadrantLineValueX( i ) !=quadrantLineValueX ) {
                    ((BaseObjectNode) curObj).addProperty( position, getQuadrantLineValueX( i ) );
                    objChanged = true;
                }

		 // A node that got no position is dropped, so no child carries only an index.
		 if( objChanged ) {
                    quadrantLine_obj.addContainedObject( curObj );
                    changed = true;
                }
	     }

	 // Same export for horizontal lines, using the count and default for Y.
	 for(int i=0; i <getQuadrantLineCountY();i++){
	    boolean objChanged = false;
                ObjectNode curObj = null;
		curObj = new ObjectNode( QuadrantLineValueY );
                ((BaseObjectNode) curObj).addProperty( lineIndex, i );

                if( force || getQuadrantLineValueY( i ) !=quadrantLineValueY ) {
                    ((BaseObjectNode) curObj).addProperty( position, getQuadrantLineValueY( i ) );
                    objChanged = true;
                }

		 if( objChanged ) {
                    quadrantLine_obj.addContainedObject( curObj );
                    changed = true;
                }
	     }

        // Null means no property or line value differs from the defaults, so the caller writes no
        // QuadrantLine element.
        return( changed ? quadrantLine_obj : null );
    }

}
