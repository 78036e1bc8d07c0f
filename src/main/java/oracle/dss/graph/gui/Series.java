package oracle.dss.graph.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.UIDataview;
import oracle.dss.graph.DataCallback;
import oracle.dss.graph.DataFilterImpl;
import oracle.dss.graph.UIGraph;
import oracle.dss.util.SeriesOutOfRangeException;
import oracle.dss.util.gui.FontButton;

/**
 * The series part of the plot area panel: a list of the graph's series, and the color and the
 * data marker shape of the series chosen in it. Changes are kept per series and written to the
 * graph in apply.
 */
public class Series extends JPanel implements ItemListener, PropertyChangeListener
{
    /**
     * Creates the series part for a graph.
     *
     * @param graph the graph whose series are shown
     * @param selectedIndex the series chosen first
     * @param accessibleName the name of the series list for assistive technologies
     */
    public Series(UIGraph graph, int selectedIndex, String accessibleName)
    {
        m_graph = graph;
        // A graph without a locale gets the bundle for the default locale.
        if (((UIDataview)graph).getLocale() != null)
            m_bundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle",
                                                ((UIDataview)graph).getLocale());
        else
            m_bundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        m_seriesList = new JComboBox();
        m_seriesList.getAccessibleContext().setAccessibleName(accessibleName);

        String colorText = m_bundle.getString("Series color");
        m_colorLabel = new JLabel(StringUtils.stripMnemonic(colorText));
        m_colorLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(colorText));
        m_color = new ColorChoice();
        m_colorLabel.setLabelFor(m_color);

        String markerText = m_bundle.getString("Marker shape");
        m_markerLabel = new JLabel(StringUtils.stripMnemonic(markerText));
        m_markerLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(markerText));
        // the entries are in the order of the graph's marker shape codes 0 to 6
        m_marker = new JComboBox(new String[] {
            m_bundle.getString("Marker none"), m_bundle.getString("Marker square"),
            m_bundle.getString("Marker circle"), m_bundle.getString("Marker diamond"),
            m_bundle.getString("Marker plus"), m_bundle.getString("Marker triangle down"),
            m_bundle.getString("Marker triangle up")});
        m_markerLabel.setLabelFor(m_marker);

        add(m_seriesList);
        add(Box.createRigidArea(new Dimension(8, 0)));
        add(m_colorLabel);
        add(Box.createRigidArea(new Dimension(4, 0)));
        add(m_color);
        add(Box.createRigidArea(new Dimension(8, 0)));
        add(m_markerLabel);
        add(Box.createRigidArea(new Dimension(4, 0)));
        add(m_marker);

        // The lists must exist before this call, since it fills the series list and shows the
        // first series in the color and marker controls.
        _load(selectedIndex);

        m_seriesList.addItemListener(this);
        m_marker.addItemListener(this);
        m_color.addPropertyChangeListener(this);
    }

    /**
     * Shows the series of another graph; the changes not applied are dropped.
     */
    public void setGraph(UIGraph graph)
    {
        if (graph == null)
            return;
        m_graph = graph;
        // The index chosen before is kept; _load falls back to the first series if the new graph
        // has fewer series.
        _load(getSelectedSeries());
    }

    /**
     * Chooses a series in the list; an index out of range is ignored.
     */
    public void setSelectedSeries(int series)
    {
        if (series >= 0 && series < m_seriesList.getItemCount())
            m_seriesList.setSelectedIndex(series);
    }

    /**
     * @return the index of the series chosen in the list, -1 when the graph has no series
     */
    public int getSelectedSeries()
    {
        return m_seriesList.getSelectedIndex();
    }

    /**
     * Sets the palette of the color choice; null brings back the default palette.
     */
    public void setColorPalette(ArrayTwoDModel palette)
    {
        m_color.setColorPalette(palette);
    }

    /**
     * Enables the marker shape choice, for graphs that show data markers.
     */
    public void setDataMarkerEnabled(boolean enabled)
    {
        // With no series the marker choice stays disabled, whatever enabled says.
        m_markerLabel.setEnabled(enabled && m_seriesList.getItemCount() > 0);
        m_marker.setEnabled(enabled && m_seriesList.getItemCount() > 0);
    }

    /**
     * Writes the colors and marker shapes that were changed to the graph's series.
     */
    public void apply()
    {
        // Index s of m_colors and m_shapes is the series index; _load creates both arrays with the
        // same length.
        for (int s = 0; s < m_colors.length; s++)
        {
            try
            {
                // A null color is one that could not be read and is never written; only values
                // that differ from the graph's are set.
                if (m_colors[s] != null && !m_colors[s].equals(m_graph.getUISeries().getColor(s)))
                    m_graph.getUISeries().setColor(m_colors[s], s);
                if (m_shapes[s] != m_graph.getUISeries().getMarkerShape(s))
                    m_graph.getUISeries().setMarkerShape(m_shapes[s], s);
            }
            catch (SeriesOutOfRangeException e)
            {
                // the graph has fewer series now; the rest cannot be written
                break;
            }
        }
    }

    /**
     * @return as wide as may be, as high as preferred: the row does not take the panel's spare
     *         height
     */
    public Dimension getMaximumSize()
    {
        return new Dimension(Short.MAX_VALUE, getPreferredSize().height);
    }

    /**
     * Removes the listeners and drops the reference to the graph.
     */
    public void cleanUp()
    {
        m_seriesList.removeItemListener(this);
        m_marker.removeItemListener(this);
        m_color.removePropertyChangeListener(this);
        m_colorLabel.setLabelFor(null);
        m_markerLabel.setLabelFor(null);
        m_graph = null;
    }

    /**
     * A series chosen in the list shows its color and marker shape; a marker shape chosen is
     * kept for the series.
     */
    public void itemStateChanged(ItemEvent e)
    {
        // A new choice fires DESELECTED for the old item and SELECTED for the new one; reacting
        // only to SELECTED handles each change once.
        if (e.getStateChange() != ItemEvent.SELECTED)
            return;

        int series = m_seriesList.getSelectedIndex();
        if (e.getSource() == m_seriesList)
        {
            _showSeries(series);
        }
        else if (e.getSource() == m_marker && series >= 0 && !m_bShowing)
        {
            // The entry index is the marker shape code, since the entries are in code order.
            m_shapes[series] = m_marker.getSelectedIndex();
        }
    }

    /**
     * A color chosen is kept for the series chosen in the list.
     */
    public void propertyChange(PropertyChangeEvent e)
    {
        // The same guards as for the marker: no series chosen, or values being shown, keep
        // nothing.
        int series = m_seriesList.getSelectedIndex();
        if (e.getSource() == m_color && "selectedColor".equals(e.getPropertyName()) &&
            series >= 0 && !m_bShowing)
        {
            m_colors[series] = m_color.getSelectedColor();
        }
    }

    // reads the names, colors and marker shapes of the graph's series
    private void _load(int selectedIndex)
    {
        // The list's listener is off while the list is emptied and refilled, so those events do
        // not run _showSeries on arrays not yet filled; _showSeries is called once below instead.
        m_seriesList.removeItemListener(this);
        m_seriesList.removeAllItems();

        DataFilterImpl filter = m_graph.getDataFilter();
        // Without a data filter there are no series: the arrays are empty and every control is
        // disabled.
        int count = (filter != null) ? filter.getRows() : 0;
        m_colors = new Color[count];
        m_shapes = new int[count];
        for (int s = 0; s < count; s++)
        {
            String name = null;
            if (filter instanceof DataCallback)
                name = ((DataCallback)filter).rowLabel(s);
            // A missing or empty label gets a numbered name counting from 1, so series 0 is named
            // with "1".
            if (name == null || name.length() == 0)
                name = MessageFormat.format(m_bundle.getString("Series name"),
                                            new Object[] {Integer.toString(s + 1)});
            m_seriesList.addItem(name);

            try
            {
                m_colors[s] = m_graph.getUISeries().getColor(s);
                m_shapes[s] = m_graph.getUISeries().getMarkerShape(s);
            }
            catch (SeriesOutOfRangeException e)
            {
                // A series the graph cannot report keeps a null color, which apply never writes,
                // and shape code 0, the first entry.
                m_colors[s] = null;
                m_shapes[s] = 0;
            }
        }

        m_seriesList.setEnabled(count > 0);
        m_colorLabel.setEnabled(count > 0);
        m_color.setEnabled(count > 0);
        m_markerLabel.setEnabled(count > 0 && m_graph.isMarkerDisplayed());
        m_marker.setEnabled(count > 0 && m_graph.isMarkerDisplayed());

        if (count > 0)
        {
            // An index out of range, such as -1, falls back to the first series.
            int series = (selectedIndex >= 0 && selectedIndex < count) ? selectedIndex : 0;
            m_seriesList.setSelectedIndex(series);
            _showSeries(series);
        }
        m_seriesList.addItemListener(this);
    }

    // shows the kept color and marker shape of a series without taking them as changes
    private void _showSeries(int series)
    {
        // Covers -1 from an empty list.
        if (series < 0 || series >= m_colors.length)
            return;
        m_bShowing = true;
        // A color not in the palette is added to it, so the color choice can show it as selected.
        if (m_colors[series] != null &&
            !ColorChoice.isColorInPalette(m_color.getColorPalette(), m_colors[series]))
        {
            m_color.setColorPalette(FontButton.getNewColorPalette(
                m_color.getColorPalette(), m_colors[series], false));
        }
        m_color.setSelectedColor(m_colors[series]);
        // A shape code outside the entries leaves the marker choice as it was.
        if (m_shapes[series] >= 0 && m_shapes[series] < m_marker.getItemCount())
            m_marker.setSelectedIndex(m_shapes[series]);
        m_bShowing = false;
    }

    protected UIGraph m_graph;
    protected ResourceBundle m_bundle;
    protected JComboBox m_seriesList;
    protected JLabel m_colorLabel;
    protected ColorChoice m_color;
    protected JLabel m_markerLabel;
    protected JComboBox m_marker;
    // the colors and marker shapes of the series as chosen (not yet applied)
    protected Color[] m_colors = new Color[0];
    protected int[] m_shapes = new int[0];
    // true while a series' values are put into the controls
    private boolean m_bShowing = false;
}
