package oracle.dss.graph.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.border.BorderAdapter;
import oracle.bali.ewt.painter.SeparatorBorderPainter;
import oracle.dss.graph.UIGraph;

//
// BasePanel class
//
// A page of the graph's property dialog: a title label, a separator line and the main panel in
// which the page places its controls. Each page writes its settings to the graph in apply.
//
abstract public class BasePanel extends JPanel
{
    protected UIGraph m_graph;
    protected JPanel  m_mainPanel;
    protected JLabel  m_label;

    public BasePanel(UIGraph graph)
    {
        super();

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        m_graph = graph;

        // the title label
        m_label = new JLabel();
        m_label.setAlignmentX(LEFT_ALIGNMENT);
        add(m_label);

        add(Box.createRigidArea(new Dimension(0, 3)));
        add(createSeparator());
        add(Box.createRigidArea(new Dimension(0, 6)));

        // the page's controls go in the main panel
        m_mainPanel = new JPanel();
        m_mainPanel.setAlignmentX(LEFT_ALIGNMENT);
        add(m_mainPanel);

        // keeps title, separator and main panel packed at the top
        add(Box.createGlue());
    }

    /**
     * Writes the page's settings to the graph.
     */
    abstract public void apply();

    /**
     * @return a horizontal line as wide as the panel
     */
    public Component createSeparator()
    {
        LWComponent separator = new LWComponent();
        separator.setBorder(new BorderAdapter(new SeparatorBorderPainter(1, false, 0)));
        // as wide as the screen, so that the box layout stretches it across the panel
        separator.setPreferredSize(new Dimension(getToolkit().getScreenSize().width, 2));
        separator.setMinimumSize(separator.getPreferredSize());
        separator.setMaximumSize(separator.getPreferredSize());
        separator.setAlignmentX(LEFT_ALIGNMENT);
        return separator;
    }

    /**
     * Sets the text of the title label.
     */
    public void setTitleText(String titleText)
    {
        m_label.setText(titleText);
        m_label.setHorizontalAlignment(SwingConstants.LEFT);
    }

    /**
     * Makes the page operate on another graph; null keeps the current one.
     */
    public void setGraph(UIGraph graph)
    {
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
        Dimension safe = new Dimension(size);
        if (safe.width <= 0 || safe.height <= 0)
            safe = m_mainPanel.getPreferredSize();

        Insets insets = m_mainPanel.getInsets();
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
        m_graph = null;
    }
}
