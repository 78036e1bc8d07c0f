package oracle.dss.graph.gui;

import java.awt.Dimension;
import java.awt.Insets;

import oracle.dss.dataView.gui.PagePanel;
import oracle.dss.graph.UIGraph;

//
// BasePanel class
//
// A page of the graph's property dialog: a title label, a separator line and the main panel in
// which the page places its controls. Each page writes its settings to the graph in apply.
//
abstract public class BasePanel extends PagePanel
{
    protected UIGraph m_graph;

    public BasePanel(UIGraph graph)
    {
        super();
        // The graph is stored as given; the constructor does no null check.
        m_graph = graph;
    }

    /**
     * Writes the page's settings to the graph.
     */
    abstract public void apply();

    /**
     * Makes the page operate on another graph; null keeps the current one.
     */
    public void setGraph(UIGraph graph)
    {
        // A null graph cannot clear the reference here; cleanUp is the way to drop it.
        if (graph != null)
            m_graph = graph;
    }

    /**
     * The part of the given size of the main panel that its controls may use: the size less the
     * main panel's insets, never negative. Before the panel is laid out (size 0) the preferred
     * size of the main panel is used instead.
     */
    protected Dimension getSafeSize(Dimension size)
    {
        // Works on a copy, so the caller's Dimension is left unchanged.
        Dimension safe = new Dimension(size);
        // If either side is zero or negative, the whole size is replaced by the preferred size,
        // not only that side.
        if (safe.width <= 0 || safe.height <= 0)
            safe = m_mainPanel.getPreferredSize();

        Insets insets = m_mainPanel.getInsets();
        // Clamped at zero: a width of 10 with insets of 8 and 8 gives 0, not -6.
        safe.width = Math.max(0, safe.width - insets.left - insets.right);
        safe.height = Math.max(0, safe.height - insets.top - insets.bottom);
        return safe;
    }

    /**
     * Called when the main panel of a page showing pie options is resized, so that the page can
     * lay out its pie label alignment choices again. A page without such choices has nothing to
     * do; this one lays out the main panel again.
     */
    protected void createPieAlignments()
    {
        m_mainPanel.revalidate();
    }

    /**
     * Drops the reference to the graph.
     */
    public void cleanUp()
    {
        // After this, only setGraph with a non-null graph gives the page a graph again.
        m_graph = null;
    }
}
