/*
 * Represents the graph's plot area frame, which the perspective draws as a main piece plus
 * separate side and bottom pieces whose ids are fetched in the constructor. The border color,
 * border transparency and fill transparency setters first call the inherited versions and then
 * repeat the same change on the side and bottom pieces so that all parts match. setXML routes
 * incoming XML through those setters, so loaded values reach all three pieces as well. getXML
 * compares live values with the defaults stored at construction and emits only those that differ
 * unless force is set, returning null when nothing differs.
 */
package oracle.dss.graph;

import java.awt.Color;
import java.awt.Rectangle;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

public class PlotArea extends BaseFrame implements UIBaseFrame {
    // The plot area's background color
    protected Color color;

    // The plot area's border color
    protected int borderColor;

    // Is the border transparent
    protected boolean borderTransparent;

    // Is the frame transparent
    protected boolean fillTransparent;

    /**
     * Id of the side piece in the perspective; only the three overriding setters use it, to mirror
     * changes made on the main frame.
     */
    protected IdentObj m_frameSide;

    protected IdentObj m_frameBottom;

    public PlotArea( Graph _graph, IdentObj _identObj ) {
        super( _graph, _identObj );

        // Both ids are fetched before anything else runs, because the overriding setters pass them
        // straight to the perspective.
        m_frameSide = ((PerspectiveBase) m_pfj).getFrameSide();
        m_frameBottom = ((PerspectiveBase) m_pfj).getFrameBottom();

        initDefaultValues();
    } // PlotArea Constructor

    private void initDefaultValues() {
        // Initialize all of the default values

        color = GraphDefaultValues.getPlotAreaFillColor();
        fillTransparent = GraphDefaultValues.isPlotAreaFillTransparent();
        borderColor = GraphDefaultValues.getPlotAreaBorderColor();
        borderTransparent = GraphDefaultValues.isPlotAreaBorderTransparent();
    }

    /**
     * @param color
     */

    public void setBorderColor( Color color ) {
        // A null color is logged and ignored, leaving the main frame and both extra pieces
        // unchanged.
        if (color == null ) {
            ((Dataview)m_graph).getErrorHandler().log("invalid Color value", getClass().toString(), "setBorderColor( Color newColor)");
            return ;
        }

        // The main frame is updated through the inherited setter first, then the side and bottom
        // pieces receive the same color.
        super.setBorderColor ( color);
        ((Perspective) m_pfj).setBorderColor( m_frameSide, color );
        ((Perspective) m_pfj).setBorderColor( m_frameBottom, color );

    }

    /**
     * @param transparent
     */

    public void setBorderTransparent( boolean transparent ) {
        // The same transparency flag is applied to the main frame, then to the side and bottom
        // pieces, so the border looks uniform.
        super.setBorderTransparent( transparent );

        ((Perspective) m_pfj).setTransparentBorderColor( m_frameSide,
                                                                  transparent );
        ((Perspective) m_pfj).setTransparentBorderColor( m_frameBottom,
                                                                  transparent );
    }

     /**
     * @param transparent
     */

     public void setFillTransparent( boolean transparent ) {
         // Fill transparency is mirrored here, but this class overrides no fill color setter, so
         // setFillColor reaches only the inherited behavior.
         super.setFillTransparent( transparent );

         ((Perspective) m_pfj).setTransparentFillColor( m_frameSide,
                                                                   transparent );
         ((Perspective) m_pfj).setTransparentFillColor( m_frameBottom,
                                                                   transparent );
     }

    // ******************** XML Publishing Support **********************

    // Labels for the local XML elements used in the Graph PDT/XML DTD file
    private final static String rect = "Rect";

    /**
     * Merges a Rect node into the current rectangle, overwriting only the coordinates present; for
     * example, a node with only x=10 changes x and keeps height, width and y before setRect
     * applies the result.
     */
    private void setRectXML( ObjectNode obj ) {
        // Parse out and set this property

        Rectangle rect = getRect();

        PropertyNode node = ((BaseObjectNode) obj).getProperty( "height" );

        if( node != null )
            rect.height = node.getValueAsInteger();
        node = ((BaseObjectNode) obj).getProperty( "width" );

        if( node != null )
            rect.width = node.getValueAsInteger();
        node = ((BaseObjectNode) obj).getProperty( "x" );

        if( node != null )
            rect.x = node.getValueAsInteger();
        node = ((BaseObjectNode) obj).getProperty( "y" );

        if( node != null )
            rect.y = node.getValueAsInteger();

        setRect( rect );
    }

    /**
     * Writes all four coordinates only when force is set or the graph's frame size is not
     * automatic; otherwise it returns null so no Rect child is exported.
     */
    private ObjectNode getRectXML( boolean force ) {
        ObjectNode rect_obj = new ObjectNode( rect );

        boolean changed = false;

        Rectangle r = getRect();

        if( force || !m_graph.isFrameSizeAutomatic() ) {
            ((BaseObjectNode) rect_obj).addProperty( "height", r.height );
            ((BaseObjectNode) rect_obj).addProperty( "width", r.width );
            ((BaseObjectNode) rect_obj).addProperty( "x", r.x );
            ((BaseObjectNode) rect_obj).addProperty( "y", r.y );

            changed = true;
        }

        return changed ? rect_obj : null;
    }

    // Called by the Graph XML DocumentHandler when a start
    // tag is encountered for this component
    protected void setXML( ObjectNode obj ) {
        // Parse the XML input into the plot area attributes

        ContainerNode node = obj.getContainer( "SFX" );

        if( node != null )
            getSFX().setXML( node );

        PropertyNode pNode = ((BaseObjectNode) obj).getProperty( "fillColor" );

        if( pNode != null ) {
            setFillColor( new Color( BaseGraphComponent.hexStringToInt( pNode.getValueAsString() ) ) );
        }

        pNode = ((BaseObjectNode) obj).getProperty( "borderColor" );

        if( pNode != null ) {
            // Because setBorderColor is overridden in this class, a color read from XML also
            // reaches the side and bottom pieces; a newly built Color is never null, so the null
            // check does not trigger on this path.
            setBorderColor( new Color( BaseGraphComponent.hexStringToInt( pNode.getValueAsString() ) ) );
        }

        pNode = ((BaseObjectNode) obj).getProperty( "borderTransparent" );

        if( pNode != null ) {
            // Dispatches to the overriding setter, so the side and bottom borders follow the
            // loaded flag too.
            setBorderTransparent( pNode.getValueAsBoolean() );
        }

        pNode = ((BaseObjectNode) obj).getProperty( "fillTransparent" );

        if( pNode != null ) {
            // Also dispatches to the override, so all three pieces take the loaded fill
            // transparency.
            setFillTransparent( pNode.getValueAsBoolean() );
        }

        // Rect
        ObjectNode objNode = obj.getPropertyValueAsObjectNode( rect,
                                                                           true );

        if( objNode != null )
            setRectXML( objNode );
    }

    // Called by the Graph XML DocumentHandler when a request to retrieve
    // exported data from the component is made
    protected ObjectNode getXML( boolean force ) {
        ObjectNode plot_obj = new ObjectNode( "PlotArea" );
        ObjectNode objNode;

        boolean changed = false;

        // The fill default is kept as a Color and compared with equals, so a fill still equal to
        // the default produces no fillColor property.
        if( force || !color.equals( getFillColor() ) ) {
            ((BaseObjectNode) plot_obj).addProperty( "fillColor",
                                       BaseGraphComponent.toHexString( getFillColor().getRGB() ) );
            changed = true;
        }

        // The border default is an int, so the comparison uses the live color's getRGB() value.
        if ( force || borderColor != getBorderColor().getRGB() ) {
            ((BaseObjectNode) plot_obj).addProperty( "borderColor",
                                      BaseGraphComponent.toHexString( getBorderColor().getRGB() ) );
            changed = true;
        }

        if( force || borderTransparent != isBorderTransparent() ) {
            ((BaseObjectNode) plot_obj).addProperty( "borderTransparent", isBorderTransparent() );
            changed = true;
        }

        if( force || fillTransparent != isFillTransparent() ) {
            ((BaseObjectNode) plot_obj).addProperty( "fillTransparent", isFillTransparent() );
            changed = true;
        }

        // The rectangle and the special-effects group are exported as child nodes, and each one
        // that is present marks the plot area as changed.
        objNode = getRectXML( force );

        if( objNode != null ) {
            plot_obj.addProperty( objNode );
            changed = true;
        }

        // Add the lower level group of DV_SFX attributes to the object
        ContainerNode sfxNode = getSFX().getXML( force );

        if( sfxNode != null ) {
            plot_obj.addContainer( sfxNode );
            changed = true;
        }

        // A null return tells the caller that nothing differs from the defaults, so no PlotArea
        // element is written.
        return changed ? plot_obj : null;
    }

    protected static int rect_Height = 17106;
    protected static int rect_Width = 20800;
    protected static int rect_X = -10391;
    protected static int rect_Y = 9518;

}
