package oracle.dss.util.dimensionList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.MemberListAccess;

/**
 * Lets the user pick members of one dimension. The members are read from the
 * <code>MemberListAccess</code> when there is one (all members of the layer), otherwise from the
 * members laid out on the dimension's edge. Each member is shown with its label of the given label
 * type and kept with its value.
 */
public class DimensionListPanel extends JPanel
{
    /** Metadata type of the member values. */
    public static final String VALUE = "value";
    /** Layer metadata type of the dimension names. */
    public static final String DIM_NAME = "dimName";
    /** Layer metadata type of the label shown above the list. */
    public static final String DIM_LABEL = "dimShortName";

    // one entry per distinct member: its value (as the data source gives it) and its label
    private Vector m_values = new Vector();
    /**
     * Same length as m_values, and the list model holds these labels in the same order, so a list
     * index is also an index into m_values.
     */
    private Vector m_labels = new Vector();

    private DataAccess m_dataAccess;
    private MemberListAccess m_memberAccess;
    private String m_dimension;
    private String m_memberLabelType;

    private JLabel m_label;
    private JList m_list;
    private DefaultListModel m_listModel;

    /**
     * @param dataAccess      the data of the view
     * @param memberAccess    lists all members of a layer; may be null
     * @param dimension       the dimension name ("dimName" layer metadata)
     * @param memberLabelType the member metadata shown in the list, e.g. "shortName"
     * @param singleSelection true when only one member may be picked
     */
    public DimensionListPanel(DataAccess dataAccess, MemberListAccess memberAccess, String dimension,
                              String memberLabelType, boolean singleSelection)
    {
        m_dataAccess = dataAccess;
        m_memberAccess = memberAccess;
        m_dimension = dimension;
        // Without a label type the members are shown by their values.
        m_memberLabelType = memberLabelType != null ? memberLabelType : VALUE;

        setLayout(new BorderLayout(0, 3));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // getDimensionLabel reads m_dataAccess and m_dimension, so it must run after they are set.
        m_label = new JLabel(getDimensionLabel());
        add(m_label, BorderLayout.NORTH);

        m_listModel = new DefaultListModel();
        m_list = new JList(m_listModel);
        m_list.setSelectionMode(singleSelection ? ListSelectionModel.SINGLE_SELECTION
                                                : ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_label.setLabelFor(m_list);
        JScrollPane scrollPane = new JScrollPane(m_list);
        scrollPane.setPreferredSize(new Dimension(300, 180));
        add(scrollPane, BorderLayout.CENTER);

        // Members are read once, here; the list model is filled from m_labels afterwards so its
        // indexes match m_values.
        loadMembers();
        for (int i = 0; i < m_labels.size(); i++)
            m_listModel.addElement(m_labels.elementAt(i));
    }

    /**
     * Selects the members whose value (or its text) is in the vector; the others are cleared.
     * Null clears the selection.
     */
    public void setSelectedItems(Vector items)
    {
        m_list.clearSelection();
        if (items == null)
            return;
        Vector indexes = new Vector();
        for (int i = 0; i < m_values.size(); i++)
        {
            Object value = m_values.elementAt(i);
            for (int j = 0; j < items.size(); j++)
            {
                Object item = items.elementAt(j);
                // A match by equals or by text, so an item "5" selects a member whose value is the
                // number 5; null items never match.
                if (item != null && value != null
                    && (item.equals(value) || item.toString().equals(value.toString())))
                {
                    indexes.addElement(Integer.valueOf(i));
                    // Stops at the first matching item so each member index is added once.
                    break;
                }
            }
        }
        int[] selected = new int[indexes.size()];
        for (int i = 0; i < selected.length; i++)
            selected[i] = ((Integer)indexes.elementAt(i)).intValue();
        m_list.setSelectedIndices(selected);
        if (selected.length > 0)
            m_list.ensureIndexIsVisible(selected[0]);
    }

    /**
     * The picked members, in list order. With <code>asData</code> true each member is returned as
     * the data source gives it (for a relational column the cell value, which may be a number or a
     * date); otherwise as its text.
     */
    public Vector getSelectedMembers(boolean asData)
    {
        Vector members = new Vector();
        int[] selected = m_list.getSelectedIndices();
        for (int i = 0; i < selected.length; i++)
        {
            Object value = m_values.elementAt(selected[i]);
            if (value == null)
                continue;
            // With asData false, a number or date value comes back as its toString text.
            members.addElement(asData ? value : value.toString());
        }
        return members;
    }

    // Finds the edge and layer of the dimension: {edge, layer}, or null
    private int[] findLayer() throws DataException
    {
        if (m_dataAccess == null || m_dimension == null)
            return null;
        // The first edge and layer whose "dimName" text equals the dimension wins; a layer with no
        // name is passed over.
        for (int edge = 0; edge < m_dataAccess.getEdgeCount(); edge++)
        {
            int layers = m_dataAccess.getLayerCount(edge);
            for (int layer = 0; layer < layers; layer++)
            {
                Object name = m_dataAccess.getLayerMetadata(edge, layer, DIM_NAME);
                if (name != null && m_dimension.equals(name.toString()))
                    return new int[] {edge, layer};
            }
        }
        return null;
    }

    private String getDimensionLabel()
    {
        try
        {
            int[] location = findLayer();
            if (location != null)
            {
                Object label = m_dataAccess.getLayerMetadata(location[0], location[1], DIM_LABEL);
                if (label != null)
                    return label.toString();
            }
        }
        catch (DataException e)
        {
        }
        // Falls back to the dimension name when it has no layer, no label, or reading fails; this
        // is null when no dimension was given.
        return m_dimension;
    }

    // Reads the distinct members of the dimension, keeping the first label of each value
    private void loadMembers()
    {
        // A DataException stops loading and keeps the members read so far.
        try
        {
            int[] location = findLayer();
            if (location == null)
                return;
            int edge = location[0];
            int layer = location[1];
            // All members from MemberListAccess take the place of the laid-out ones, unless it
            // returns no values.
            if (m_memberAccess != null)
            {
                Object[] values = m_memberAccess.getAllMembers(edge, layer, VALUE);
                Object[] labels = m_memberAccess.getAllMembers(edge, layer, m_memberLabelType);
                if (values != null)
                {
                    // A missing or shorter label array leaves those members labelled by their
                    // value text.
                    for (int i = 0; i < values.length; i++)
                        addMember(values[i], labels != null && i < labels.length ? labels[i] : null);
                    return;
                }
            }
            int extent = m_dataAccess.getEdgeExtent(edge);
            for (int slice = 0; slice < extent; )
            {
                int span = m_dataAccess.getMemberExtent(edge, layer, slice);
                // a member spanning several layers is listed once, at its start layer
                if (m_dataAccess.getMemberStartLayer(edge, layer, slice) == layer)
                    addMember(m_dataAccess.getMemberMetadata(edge, layer, slice, VALUE),
                              m_dataAccess.getMemberMetadata(edge, layer, slice, m_memberLabelType));
                // Skips the rest of the member's span; at least 1 so a zero extent cannot stall
                // the loop. Example: spans 3, 3, 2 visit slices 0, 3, 6.
                slice += Math.max(1, span);
            }
        }
        catch (DataException e)
        {
        }
    }

    private void addMember(Object value, Object label)
    {
        // Duplicates are found with equals; the first label read for a value is kept.
        if (value == null || m_values.contains(value))
            return;
        m_values.addElement(value);
        m_labels.addElement(label != null ? label.toString() : value.toString());
    }
}
