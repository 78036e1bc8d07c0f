/*
 * Exposes the legend marker element of the underlying view: size get and set go straight to
 * PerspectiveBase, selectObject selects a given series' marker there, and setXML and getXML
 * restore and save the size. The constructor looks up the marker's identifier in the view and
 * records the default size from GraphDefaultValues, which getXML compares against. m_maxSize is
 * only stored and returned here.
 */
package oracle.dss.graph;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import tdg.Perspective;
import tdg.PerspectiveBase;
import tdg.draw.IdentObj;

/**
 * <p>The LegendMarker class allows users to work with the markers in the legend.
 * 
 */
public class LegendMarker extends BaseGraphComponent {
    protected int m_maxSize;
    protected int d_size;
    private static final String a_size = "size";
    private static final String m_method_setSize = "void setSize(int size)";

    public LegendMarker(Graph g) {
        super(g);
        m_identObj = ((PerspectiveBase)m_pfj).getLegendMarker();
        d_size = GraphDefaultValues.getLegendMarkerSize();
    }

    /**
     * Returns true only when the view reports the requested series' marker as its selection
     * afterwards; a negative series index returns false without touching the view.
     */
    public boolean selectObject(int seriesIdx, int valueIdx) {
        if (seriesIdx >= 0) {
            // newObj is the same object as m_identObj, so setting the series ID also changes the
            // stored identifier.
            IdentObj newObj = m_identObj;
            newObj.setSeriesID(seriesIdx);
            ((Perspective)m_pfj).setSelection(newObj);
            if (newObj.equals(((Perspective)m_pfj).getSelectionID()))
                return true;
        }
        return false;
    }

    public void setMaxSize(int maxSize) {
        m_maxSize = maxSize;
    }

    public int getMaxSize() {
        return m_maxSize;
    }

    /**
     * Sets the marker size.
     * @param size the marker size
     */
    public void setSize(int size) {
        // Sizes below 1, such as 0 or -3, are logged and ignored, leaving the view's size
        // unchanged.
        if (size < 1) {
            ((Dataview)m_graph).getErrorHandler().log(
                "size out of range",
                getClass().getName(),
                m_method_setSize);
            return;
        }

        ((PerspectiveBase)m_pfj).setLegendMarkerSize(size);
    }

    /**
     * Gets the marker size.
     * @return the marker size
     */
    public int getSize() {
        return ((PerspectiveBase)m_pfj).getLegendMarkerSize();
    }

    protected void setXML(ObjectNode xml) {
        PropertyNode prop;

        prop = ((BaseObjectNode)xml).getProperty(a_size);
        if (prop != null)
            setSize(prop.getValueAsInteger());
    }

    protected ObjectNode getXML(boolean all) {
        ObjectNode xml = new ObjectNode("LegendMarker");
        boolean ok = false;

        // The size is written only when storeAll-style all is set or it differs from the default
        // captured at construction; otherwise null is returned.
        if (all || getSize() != d_size) {
            ((BaseObjectNode)xml).addProperty(a_size, getSize());
            ok = true;
        }

        if (ok)
            return xml;
        else
            return null;
    }
}
