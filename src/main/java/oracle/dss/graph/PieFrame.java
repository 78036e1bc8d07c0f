/*
 * Represents the pie chart's frame in the graph and moves its appearance to and from the graph
 * XML. The constructor records defaults from GraphDefaultValues in the four fields. getXML
 * compares the live values from the inherited getters with those defaults, so only differing
 * properties are written unless force is set. setXML applies whatever properties an incoming node
 * carries through the inherited setters, with the rectangle handled by setRectXML and the
 * special-effects container by getSFX(). In both directions a null node means nothing to write or
 * nothing to apply.
 */
package oracle.dss.graph;

import java.awt.Color;
import java.awt.Rectangle;

import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.draw.IdentObj;

public class PieFrame extends BaseFrame implements UIBaseFrame {
    // The pie frame's background color
    protected Color color;

    // The pie frame's border color
    protected int borderColor;

    // Is the border transparent
    protected boolean borderTransparent;

    // Is the frame transparent
    protected boolean fillTransparent;

    public PieFrame( Graph _graph, IdentObj _identObj ) {

        super( _graph, _identObj );

        // Defaults must be captured here because getXML treats them as the baseline for deciding
        // which properties have changed.
        initDefaultValues();
    } // PieFrame Constructor

    private void initDefaultValues() {
        // Initialize all of the default values

        color = GraphDefaultValues.getPieFillColor();
        fillTransparent = GraphDefaultValues.isPieFillTransparent();
        borderColor = GraphDefaultValues.getPieBorderColor();
        borderTransparent = GraphDefaultValues.isPieBorderTransparent();
    }

    // ******************** XML Publishing Support **********************

    // Labels for the local XML elements used in the Graph PDT/XML DTD file
    private final static String rect = "Rect";

    /**
     * Merges a Rect node into the current rectangle: it starts from getRect() and overwrites only
     * the coordinates present, so a node with just width=200 applied to x 0, y 0, width 100,
     * height 50 gives 0, 0, 200, 50; setRect is then called with the merged result.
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
     * All four coordinates are written only when force is set or the graph's frame size is not
     * automatic; otherwise the method returns null and getXML leaves out the Rect child entirely.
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
        // Parse the XML input into the frame attributes

        ContainerNode node = obj.getContainer( "SFX" );

        // The special-effects group is applied first and independently; a node without an SFX
        // container leaves those settings as they are.
        if( node != null )
            getSFX().setXML( node );

        PropertyNode pNode = ((BaseObjectNode) obj).getProperty( "fillColor" );

        if( pNode != null ) {
            // The string is parsed as hex into an int, and the Color(int) constructor uses only
            // its low 24 bits as red, green and blue, so any alpha part is dropped.
            setFillColor( new Color( BaseGraphComponent.hexStringToInt( pNode.getValueAsString() ) ) );
        }

        pNode = ((BaseObjectNode) obj).getProperty( "borderColor" );

        if( pNode != null ) {
            setBorderColor( new Color( BaseGraphComponent.hexStringToInt( pNode.getValueAsString() ) ) );
        }

        pNode = ((BaseObjectNode) obj).getProperty( "borderTransparent" );

        if( pNode != null ) {
            setBorderTransparent( pNode.getValueAsBoolean() );
        }

        pNode = ((BaseObjectNode) obj).getProperty( "fillTransparent" );

        if( pNode != null ) {
            setFillTransparent( pNode.getValueAsBoolean() );
        }

        // Rect
        ObjectNode objNode = obj.getPropertyValueAsObjectNode( rect,
                                                                            true );

        // A null result means there is no Rect child, and the current rectangle is kept unchanged.
        if( objNode != null )
            setRectXML( objNode );
    }

    // Called by the Graph XML DocumentHandler when a request to retrieve
    // exported data from the component is made
    protected ObjectNode getXML( boolean force ) {
        ObjectNode pie_obj = new ObjectNode( "PieFrame" );
        ObjectNode objNode;

        boolean changed = false;

        // The border default is held as an int, so the live color is reduced to getRGB() for the
        // comparison and exported in its hex form.
        if( force || borderColor != getBorderColor().getRGB() ) {
            ((BaseObjectNode) pie_obj).addProperty( "borderColor",
                                      BaseGraphComponent.toHexString( getBorderColor().getRGB() ) );
            changed = true;
        }

        if( force || borderTransparent != isBorderTransparent() ) {
            ((BaseObjectNode) pie_obj).addProperty( "borderTransparent", isBorderTransparent() );
            changed = true;
        }

        if( force || fillTransparent != isFillTransparent() ) {
            ((BaseObjectNode) pie_obj).addProperty( "fillTransparent", isFillTransparent() );
            changed = true;
        }

        // The rectangle and SFX children count as changes too; if nothing differs and force is
        // false, the method returns null and the caller writes no PieFrame element.
        objNode = getRectXML( force );

        if( objNode != null ) {
            pie_obj.addProperty( objNode );
            changed = true;
        }

        // Add the lower level group of DV_SFX attributes to the object
        ContainerNode sfxNode = getSFX().getXML( force );

        if( sfxNode != null ) {
            pie_obj.addContainer( sfxNode );
            changed = true;
        }

        return changed ? pie_obj : null;
    }

    protected static int rect_Height = 21742;
    protected static int rect_Width = 25251;
    protected static int rect_X = -15393;
    protected static int rect_Y = 12378;

}
