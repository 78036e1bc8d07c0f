/*
 * Builds an abstract Swing panel for conditional grid formatting: a check list of conditions with
 * an Edit button, above a check list of format entries. Subclasses fill the conditions through
 * _init, turn them into text with printCondition and getMemberLabel, and receive member choices
 * from DimensionDialog through editDimensions. EditDialog rewrites one value condition in place.
 * Format panels hooked up by setFormatPanels send property events that tick the matching format
 * entries, and toggles in the format list are re-fired from this panel. The list handlers and the
 * condition renderer share the outer flags m_enable and m_editable, and cleanUp detaches every
 * listener that setFormatPanels added.
 */
package oracle.dss.gridView.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Date;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import oracle.bali.ewt.border.GrayPane;
import oracle.bali.ewt.button.DialogButtonBar;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.olaf.ColorScheme;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.UIGridView;
import oracle.dss.rules.discriminator.CompositeDiscriminator;
import oracle.dss.rules.discriminator.DateValueDiscriminator;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.rules.discriminator.NumberValueDiscriminator;
import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.MemberListAccess;
import oracle.dss.util.dimensionList.DimensionListPanel;
import oracle.dss.util.help.HelpContext;

/**
 * Holds the state shared by both lists and both dialogs; the nested static classes get a
 * RulesPanel reference and read and write these fields directly. The constructors call the
 * abstract _init before any subclass constructor body runs, so an override sees the subclass's own
 * fields still at their defaults.
 */
public abstract class RulesPanel extends JPanel
    implements ActionListener, PropertyChangeListener, ListDataListener
{
    /**
     * A JList of conditions that wraps its model in a ConditionListModel and keeps one changed
     * flag per row. A row is flagged by setElementAt, by setSelected, or by a key or check-box
     * click on it. Its own mouse and key handlers do the toggling, and they always act on the
     * list's current selection.
     */
    public static class ConditionList extends JList
        implements MouseListener, KeyListener
    {

        /**
         * Returns the cached label text for the row, not the ConditionElement; getAllData gives
         * the elements.
         */
        public Object getElementAt(int nIndex)
        {
            return m_checkListModel.getElementAt(nIndex);
        }

        /**
         * Out-of-range indices are ignored. Otherwise the model swaps the element, rebuilds that
         * row's label and notifies its listeners, and the row is flagged changed.
         */
        public void setElementAt(ConditionElement ele, int nIndex)
        {
            if(nIndex < 0 || nIndex >= getListSize())
            {
                return;
            } else
            {
                m_checkListModel.setElementAt(ele, nIndex);
                m_changed[nIndex] = true;
                return;
            }
        }

        /**
         * Rows outside the list report false, through the bounds check in
         * FormatListModel.isSelected.
         */
        public boolean isSelected(int nIndex)
        {
            return m_checkListModel.isSelected(nIndex);
        }

        /**
         * Same bounds rule as setElementAt. The check state lives in the ConditionElement itself,
         * so anyone holding the vector from getAllData sees the change.
         */
        public void setSelected(boolean bSelected, int nIndex)
        {
            if(nIndex < 0 || nIndex >= getListSize())
            {
                return;
            } else
            {
                m_checkListModel.setSelected(bSelected, nIndex);
                m_changed[nIndex] = true;
                return;
            }
        }

        /**
         * Rows outside the list report ConditionElement.FIXED, which is the model's fallback.
         */
        public int getType(int nIndex)
        {
            return m_checkListModel.getType(nIndex);
        }

        public String getDimension(int nIndex)
        {
            return m_checkListModel.getDimension(nIndex);
        }

        public Object getMemberData(int nIndex)
        {
            return m_checkListModel.getMemberData(nIndex);
        }

        /**
         * Zero before setListData has built a model and after cleanUp.
         */
        public int getListSize()
        {
            if(m_checkListModel == null)
                return 0;
            else
                return m_checkListModel.getSize();
        }

        /**
         * Returns the live vector the model wraps, the same reference that was passed to
         * setListData, not a copy.
         */
        public Vector getAllData()
        {
            return m_checkListModel.getAllData();
        }

        /**
         * False for rows outside the list, so callers may probe any index.
         */
        public boolean isChanged(int nIndex)
        {
            if(nIndex < 0 || nIndex >= getListSize())
                return false;
            else
                return m_changed[nIndex];
        }

        /**
         * Key code 32 is the space bar, which toggles the selected row the same way a check-box
         * click does. Any other key pressed on a selected row still records that row as the cursor
         * row and flags it changed.
         */
        public void keyPressed(KeyEvent e)
        {
            int nIndex = getSelectedIndex();
            if(nIndex == -1)
                return;
            if(e.getKeyCode() == 32)
            {
                processSelectionEvent(nIndex);
                repaint();
            }
            rulesPanel.m_cursor_condition = nIndex;
            m_changed[nIndex] = true;
        }

        public void keyReleased(KeyEvent keyevent)
        {
        }

        public void keyTyped(KeyEvent keyevent)
        {
        }

        public void keyEntered(KeyEvent keyevent)
        {
        }

        public void keyExited(KeyEvent keyevent)
        {
        }

        public void mouseClicked(MouseEvent mouseevent)
        {
        }

        public void mouseEntered(MouseEvent mouseevent)
        {
        }

        public void mouseExited(MouseEvent mouseevent)
        {
        }

        /**
         * The row acted on is the list's selected row, not the row under the pointer, and nothing
         * happens when no row is selected.
         */
        public void mousePressed(MouseEvent e)
        {
            java.awt.Point pt = e.getPoint();
            // Only clicks on the check box toggle the condition
            if(pt.getX() < (double)((ConditionListRenderer)getCellRenderer()).checkBox.getSize().width)
            {
                int nIndex = getSelectedIndex();
                if(nIndex == -1)
                    return;
                processSelectionEvent(nIndex);
                repaint();
                m_changed[nIndex] = true;
            }
        }

        public void mouseReleased(MouseEvent mouseevent)
        {
        }

        /**
         * Applies the check-box rules for one row, and MIXED rows never change. In header mode a
         * row toggles only if it may be edited: outside table mode, when its dimension is not the
         * header's; in table mode, when its dimension is found on edge 2. Otherwise the row
         * toggles, and rows of the measure dimension also update the shared flags that the
         * renderer reads.
         */
        private void processSelectionEvent(int nIndex)
        {
            boolean isSelected = rulesPanel.conditionList.isSelected(nIndex);
            if(rulesPanel.conditionList.getType(nIndex) == ConditionElement.MIXED)
                return;
            if(rulesPanel.m_header != null)
            {
                if(!rulesPanel.m_isTable)
                {
                    if(!rulesPanel.m_header.equals(rulesPanel.conditionList.getDimension(nIndex)))
                        rulesPanel.conditionList.setSelected(!isSelected, nIndex);
                } else
                if(rulesPanel.isDimensionOnEdge(rulesPanel.conditionList.getDimension(nIndex), 2))
                    rulesPanel.conditionList.setSelected(!isSelected, nIndex);
                return;
            }
            // Outside header mode the row is toggled first; the branches below may then adjust
            // that row or the shared flags.
            rulesPanel.conditionList.setSelected(!isSelected, nIndex);
            if(!rulesPanel.m_isTable)
                if(rulesPanel.conditionList.getType(nIndex) == ConditionElement.VALUE)
                {
                    // A VALUE row whose data is still the bundle's DefaultValue text ends up
                    // unchecked, whatever its previous state was.
                    if(!rulesPanel.conditionList.getMemberData(nIndex).equals(rulesPanel.rBundle.getString("DefaultValue")))
                    {
                        rulesPanel.conditionList.setSelected(!isSelected, nIndex);
                    } else
                    {
                        rulesPanel.conditionList.setSelected(false, nIndex);
                        return;
                    }
                } else
                if(rulesPanel.m_measureDim != null && rulesPanel.m_measureDim.equals(rulesPanel.conditionList.getDimension(nIndex)))
                    if(rulesPanel.conditionList.getType(nIndex) == ConditionElement.FIXED)
                    {
                        // On the measure dimension, a FIXED row set to the bundle's Any text turns
                        // off both editing and VALUE rows. Any other member turns editing on and
                        // enables VALUE rows only when this row is now checked; isSelected holds
                        // the state from before the toggle, so !isSelected is the new state.
                        if(rulesPanel.conditionList.getMemberData(nIndex).equals(rulesPanel.rBundle.getString("Any")))
                        {
                            rulesPanel.m_editable = false;
                            rulesPanel.m_enable = false;
                        } else
                        {
                            rulesPanel.m_editable = true;
                            rulesPanel.m_enable = !isSelected;
                        }
                    } else
                    {
                        // Non-FIXED rows of the measure dimension switch both flags off.
                        rulesPanel.m_editable = false;
                        rulesPanel.m_enable = false;
                    }
        }

        /**
         * Null until setListData runs, and null again after cleanUp. In that state getListSize
         * returns 0, so the bounds-checked setters and isChanged do nothing, while the plain
         * getters would dereference null.
         */
        private ConditionListModel m_checkListModel;
        private ConditionListRenderer m_conditionListRenderer;
        /**
         * One flag per row, sized when setListData receives a non-null vector. Flags are only ever
         * set to true; they reset only when setListData replaces the array.
         */
        private boolean m_changed[];
        /**
         * The owning panel; the handlers read and write its flags, its bundle and its condition
         * list.
         */
        private final RulesPanel rulesPanel;

        /**
         * Starts empty, with no model, renderer or listeners until setListData is called.
         */
        public ConditionList(RulesPanel panel)
        {
            rulesPanel = panel;
            m_checkListModel = null;
            m_conditionListRenderer = null;
            m_changed = null;
            setEnabled(true);
        }

        public ConditionList(RulesPanel panel, Vector vElements)
        {
            rulesPanel = panel;
            m_checkListModel = null;
            m_conditionListRenderer = null;
            m_changed = null;
            setEnabled(true);
            setListData(vElements);
        }

        /**
         * Rebuilds the model, the renderer and the change flags for a new vector, which the model
         * keeps by reference. Listeners are removed before they are added, so repeated calls leave
         * this list registered only once for mouse and key events.
         */
        public void setListData(Vector vElements)
        {
            m_checkListModel = rulesPanel.new ConditionListModel(vElements);
            if(vElements != null)
                m_changed = new boolean[vElements.size()];
            setModel(m_checkListModel);
            m_conditionListRenderer = new ConditionListRenderer(rulesPanel);
            setCellRenderer(m_conditionListRenderer);
            removeMouseListener(this);
            addMouseListener(this);
            removeKeyListener(this);
            addKeyListener(this);
        }

        /**
         * Drops the model and renderer references, after which getListSize returns 0. The JList's
         * own model is not reset here.
         */
        public void cleanUp()
        {
            m_checkListModel = null;
            setCellRenderer(null);
            m_conditionListRenderer = null;
        }
    }

    /**
     * Extends FormatListModel with a parallel array of display strings built by the outer
     * printCondition, so the list shows text while m_data keeps the ConditionElement objects. As
     * an inner class it needs an enclosing RulesPanel, which ConditionList supplies through
     * rulesPanel.new.
     */
    private class ConditionListModel extends FormatListModel
    {

        /**
         * Keeps labels in step with m_data for the replaced row, then tells each registered
         * listener that the contents changed, passing null as the event.
         */
        public void setElementAt(ConditionElement ele, int nIndex)
        {
            if(nIndex < 0 || nIndex >= m_data.size())
            {
                return;
            } else
            {
                m_data.setElementAt(ele, nIndex);
                labels[nIndex] = printCondition((ConditionElement)m_data.elementAt(nIndex));
                for(int i = 0; i < m_dataListeners.size(); i++)
                    ((ListDataListener)m_dataListeners.elementAt(i)).contentsChanged(null);

                return;
            }
        }

        /**
         * Only the element's flag changes. The label is not rebuilt, because printCondition output
         * is refreshed only by setElementAt and setAllData.
         */
        public void setSelected(boolean bSelected, int nIndex)
        {
            if(nIndex < 0 || nIndex >= m_data.size())
                return;
            else
                ((ConditionElement)m_data.elementAt(nIndex)).setSelected(bSelected);
            return;
        }

        /**
         * Replaces the data vector and rebuilds every label. A null vector is ignored and the old
         * data is kept. Listeners are not notified.
         */
        public void setAllData(Vector vElements)
        {
            if(vElements == null)
            {
                return;
            } else
            {
                m_data = vElements;
                labels = new String[vElements.size()];
                for(int i = 0; i < labels.length; i++)
                    labels[i] = printCondition((ConditionElement)vElements.elementAt(i));

                return;
            }
        }

        /**
         * Returns the printed label. It returns null for a negative index, for an index past the
         * labels, and when the model was built without data.
         */
        public Object getElementAt(int nIndex)
        {
            if(labels == null || nIndex < 0)
                return null;
            if(nIndex >= labels.length)
                return null;
            else
                return labels[nIndex];
        }

        public int getType(int nIndex)
        {
            if(nIndex < 0 || nIndex >= m_data.size())
                return ConditionElement.FIXED;
            else
                return ((ConditionElement)m_data.elementAt(nIndex)).getType();
        }

        public String getDimension(int nIndex)
        {
            if(nIndex < 0 || nIndex >= m_data.size())
                return null;
            else
                return ((ConditionElement)m_data.elementAt(nIndex)).getDimension();
        }

        public Object getMemberData(int nIndex)
        {
            if(nIndex < 0 || nIndex >= m_data.size())
                return null;
            else
                return ((ConditionElement)m_data.elementAt(nIndex)).getData();
        }

        /**
         * The live backing vector, shared with whoever supplied it.
         */
        public Vector getAllData()
        {
            return m_data;
        }

        /**
         * Display text for each row, index-aligned with m_data; null when the model was built from
         * a null vector.
         */
        private String labels[];

        /**
         * Each element must be a ConditionElement, or the cast in the label loop fails.
         */
        public ConditionListModel(Vector vElements)
        {
            super(vElements);
            labels = null;
            if(vElements != null)
            {
                labels = new String[vElements.size()];
                for(int i = 0; i < labels.length; i++)
                    labels[i] = printCondition((ConditionElement)vElements.elementAt(i));

            }
        }
    }

    /**
     * One reusable panel, made of a check box and a label, that paints every condition row.
     * Besides painting, it changes the outer panel: it grows max_condition, enables or disables
     * the Edit button while painting the selected row, and may clear m_enable. The Edit button
     * state therefore follows whichever row was last painted as selected.
     */
    private static class ConditionListRenderer extends JPanel
        implements ListCellRenderer
    {

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            // Preferred width is the label text width plus a fixed 28 pixels, at a fixed height of
            // 18. A 100-pixel label gives 128 by 18, and the widest row seen so far is kept in
            // max_condition.
            FontMetrics fm = getToolkit().getFontMetrics(list.getFont());
            int length = fm.stringWidth(value.toString()) + 28;
            if(length > rulesPanel.max_condition)
                rulesPanel.max_condition = length;
            setPreferredSize(new Dimension(length, 18));
            getAccessibleContext().setAccessibleName(value.toString());
            // In header mode the Edit button follows the selected row: outside table mode it is
            // simply enabled, and in table mode it is enabled only for edge 2 dimensions. Each
            // row's check box is enabled by the same rule that processSelectionEvent uses to allow
            // a toggle.
            if(rulesPanel.m_header != null)
            {
                if(isSelected)
                    if(!rulesPanel.m_isTable)
                        rulesPanel.m_editButton.setEnabled(true);
                    else
                    if(rulesPanel.isDimensionOnEdge(rulesPanel.conditionList.getDimension(index), 2))
                        rulesPanel.m_editButton.setEnabled(true);
                    else
                        rulesPanel.m_editButton.setEnabled(false);
                if(rulesPanel.m_isTable)
                {
                    label.setText(value.toString());
                    checkBox.setSelected(rulesPanel.conditionList.isSelected(index));
                    if(!rulesPanel.isDimensionOnEdge(rulesPanel.conditionList.getDimension(index), 2))
                    {
                        label.setEnabled(false);
                        checkBox.setEnabled(false);
                    } else
                    {
                        label.setEnabled(true);
                        checkBox.setEnabled(true);
                    }
                } else
                {
                    label.setText(value.toString());
                    label.setEnabled(true);
                    checkBox.setSelected(rulesPanel.conditionList.isSelected(index));
                    if(!rulesPanel.m_header.equals(rulesPanel.conditionList.getDimension(index)))
                        checkBox.setEnabled(true);
                    else
                        checkBox.setEnabled(false);
                }
            } else
            {
                // Outside header mode, MIXED rows are shown but locked and keep the Edit button
                // off. VALUE rows take the Edit button state from m_editable.
                label.setText(value.toString());
                if(isSelected)
                {
                    if(rulesPanel.conditionList.getType(index) == ConditionElement.MIXED)
                        rulesPanel.m_editButton.setEnabled(false);
                    else
                        rulesPanel.m_editButton.setEnabled(true);
                    if(rulesPanel.conditionList.getType(index) == ConditionElement.VALUE)
                        rulesPanel.m_editButton.setEnabled(rulesPanel.m_editable);
                }
                if(rulesPanel.conditionList.getType(index) == ConditionElement.MIXED)
                {
                    checkBox.setSelected(rulesPanel.conditionList.isSelected(index));
                    checkBox.setEnabled(false);
                    label.setEnabled(false);
                } else
                if(rulesPanel.conditionList.getType(index) == ConditionElement.VALUE)
                {
                    // A VALUE row whose text equals the DefaultValue string clears m_enable for
                    // the whole panel. While m_enable is false, VALUE rows are drawn unchecked and
                    // cannot be clicked, though their element's flag is not changed here.
                    if(value.equals(rulesPanel.rBundle.getString("DefaultValue")))
                        rulesPanel.m_enable = false;
                    if(!rulesPanel.m_enable)
                    {
                        checkBox.setEnabled(false);
                        checkBox.setSelected(false);
                    } else
                    {
                        checkBox.setEnabled(true);
                        label.setEnabled(true);
                        checkBox.setSelected(rulesPanel.conditionList.isSelected(index));
                    }
                } else
                {
                    checkBox.setEnabled(true);
                    label.setEnabled(true);
                    checkBox.setSelected(rulesPanel.conditionList.isSelected(index));
                }
            }
            // Label text uses fixed white and black, not the list's selection foreground as
            // FormatListRenderer does.
            if(isSelected)
            {
                label.setForeground(Color.white);
                setBackground(list.getSelectionBackground());
                checkBox.setBackground(list.getSelectionBackground());
            } else
            {
                label.setForeground(Color.black);
                setBackground(list.getBackground());
                checkBox.setBackground(list.getBackground());
            }
            return this;
        }

        /**
         * Package-visible so that ConditionList.mousePressed can read its width and tell check-box
         * clicks from label clicks.
         */
        JCheckBox checkBox;
        JLabel label;
        private final RulesPanel rulesPanel;

        /**
         * Places the check box and the label side by side (BoxLayout axis 0 is X_AXIS). The panel
         * is opaque so the background set for each cell shows.
         */
        public ConditionListRenderer(RulesPanel panel)
        {
            rulesPanel = panel;
            setOpaque(true);
            setLayout(new BoxLayout(this, 0));
            checkBox = new JCheckBox();
            add(checkBox);
            label = new JLabel();
            add(label);
        }
    }

    /**
     * A JList of format entry names, each wrapped in a ConditionElement that carries a used flag.
     * An entry is toggled by the space bar, or by a click on the check box of the row under the
     * pointer. Toggling fires a property change named after the entry, which RulesPanel relays
     * from itself.
     */
    private static class FormatList extends JList
        implements KeyListener, MouseListener
    {

        public Object getElementAt(int nIndex)
        {
            return m_formatListModel.getElementAt(nIndex);
        }

        public boolean isSelected(int nIndex)
        {
            return m_formatListModel.isSelected(nIndex);
        }

        public void setSelected(int nIndex, boolean bSelected)
        {
            m_formatListModel.setSelected(nIndex, bSelected);
        }

        public int getListSize()
        {
            if(m_formatListModel == null)
                return 0;
            else
                return m_formatListModel.getSize();
        }

        /**
         * Builds fresh, unchecked elements from the names, so earlier check states are lost. The
         * six-argument setGridView re-applies them afterwards with setFormatElementsUsed; the
         * other setGridView forms do not.
         */
        public void setListData(String listEntries[])
        {
            Vector elements = new Vector();
            for(int i = 0; i < listEntries.length; i++)
            {
                ConditionElement ele = new ConditionElement(listEntries[i], false);
                elements.addElement(ele);
            }

            // FormatListModel is an inner class of RulesPanel, hence rulesPanel.new.
            m_formatListModel = rulesPanel.new FormatListModel(elements);
            setModel(m_formatListModel);
            m_formatListRenderer = new FormatListRenderer(rulesPanel);
            setCellRenderer(m_formatListRenderer);
            removeMouseListener(this);
            addMouseListener(this);
            removeKeyListener(this);
            addKeyListener(this);
        }

        public void cleanUp()
        {
            m_formatListModel = null;
            setCellRenderer(null);
            m_formatListRenderer = null;
        }

        /**
         * Space toggles the selected row and reports the state it had before the toggle. With no
         * selection nIndex is -1: the model's bounds checks make the toggle a no-op, and
         * eventChange matches no case.
         */
        public void keyPressed(KeyEvent e)
        {
            if(e.getKeyCode() == 32)
            {
                int nIndex = getSelectedIndex();
                boolean bSelected = m_formatListModel.isSelected(nIndex);
                m_formatListModel.setSelected(nIndex, !bSelected);
                eventChange(nIndex, bSelected);
                repaint();
            }
        }

        public void keyReleased(KeyEvent keyevent)
        {
        }

        public void keyTyped(KeyEvent keyevent)
        {
        }

        public void keyEntered(KeyEvent keyevent)
        {
        }

        public void keyExited(KeyEvent keyevent)
        {
        }

        public void mouseClicked(MouseEvent mouseevent)
        {
        }

        public void mouseEntered(MouseEvent mouseevent)
        {
        }

        public void mouseExited(MouseEvent mouseevent)
        {
        }

        /**
         * Unlike the condition list, this list takes the row from the pointer position, so a click
         * on any row's check box toggles that row even when another row is selected.
         * locationToIndex returns -1 on an empty list, and the range check rejects it.
         */
        public void mousePressed(MouseEvent e)
        {
            java.awt.Point pt = e.getPoint();
            if(pt.getX() < (double)((FormatListRenderer)getCellRenderer()).checkBox.getSize().width)
            {
                int index = locationToIndex(e.getPoint());
                if(index < getListSize() && index >= 0)
                {
                    boolean select = m_formatListModel.isSelected(index);
                    m_formatListModel.setSelected(index, !select);
                    eventChange(index, select);
                    repaint();
                }
            }
        }

        public void mouseReleased(MouseEvent mouseevent)
        {
        }

        // Fires the property matching the toggled entry; header lists have no databars entry
        public void eventChange(int nIndex, boolean select)
        {
            // Positions follow the elements array (11 entries) outside header mode and
            // header_elements (8 entries) in header mode, where each entry after background is one
            // lower. Old and new values always differ, so the event is delivered; for example,
            // unchecking Borders at index 2 sends Borders from true to false.
            if(rulesPanel.m_header == null)
                switch(nIndex)
                {
                case 0:
                    firePropertyChange("BackgroundColor", select, !select);
                    break;

                case 1:
                    firePropertyChange("Databars", select, !select);
                    break;

                case 2:
                    firePropertyChange("Borders", select, !select);
                    break;

                case 3:
                    firePropertyChange("FontName", select, !select);
                    break;

                case 4:
                    firePropertyChange("FontStyle", select, !select);
                    break;

                case 5:
                    firePropertyChange("FontSize", select, !select);
                    break;

                case 6:
                    firePropertyChange("FontColor", select, !select);
                    break;

                case 7:
                    firePropertyChange("FontAlignment", select, !select);
                    break;

                case 8:
                    firePropertyChange("WordWrap", select, !select);
                    break;

                case 9:
                    firePropertyChange("NumberFormat", select, !select);
                    break;

                case 10:
                    firePropertyChange("DateFormat", select, !select);
                    break;
                }
            else
                switch(nIndex)
                {
                case 0:
                    firePropertyChange("BackgroundColor", select, !select);
                    break;

                case 1:
                    firePropertyChange("Borders", select, !select);
                    break;

                case 2:
                    firePropertyChange("FontName", select, !select);
                    break;

                case 3:
                    firePropertyChange("FontStyle", select, !select);
                    break;

                case 4:
                    firePropertyChange("FontSize", select, !select);
                    break;

                case 5:
                    firePropertyChange("FontColor", select, !select);
                    break;

                case 6:
                    firePropertyChange("FontAlignment", select, !select);
                    break;

                case 7:
                    firePropertyChange("WordWrap", select, !select);
                    break;
                }
        }

        private FormatListModel m_formatListModel;
        private FormatListRenderer m_formatListRenderer;
        private final RulesPanel rulesPanel;

        /**
         * Fills the list at once from listEntries; a null array throws a NullPointerException in
         * setListData.
         */
        public FormatList(RulesPanel panel, String listEntries[])
        {
            rulesPanel = panel;
            m_formatListModel = null;
            m_formatListRenderer = null;
            setEnabled(true);
            setListData(listEntries);
        }
    }

    /**
     * A minimal ListModel over a vector of ConditionElement, read through getData for display and
     * through isSelected for the check state. It keeps a listener vector but never notifies it
     * itself; its subclass ConditionListModel does that in setElementAt.
     */
    private class FormatListModel
        implements ListModel
    {

        public void addListDataListener(ListDataListener l)
        {
            m_dataListeners.addElement(l);
        }

        public void removeListDataListener(ListDataListener l)
        {
            m_dataListeners.removeElement(l);
        }

        public int getSize()
        {
            if(m_data != null)
                return m_data.size();
            else
                return 0;
        }

        /**
         * Returns the element's data, which FormatListRenderer passes to rBundle.getString, so
         * each entry must be a key in the bundle.
         */
        public Object getElementAt(int nIndex)
        {
            if(nIndex < 0 || nIndex >= getSize())
                return null;
            else
                return ((ConditionElement)m_data.elementAt(nIndex)).getData();
        }

        public void setSelected(int nIndex, boolean bSelected)
        {
            if(nIndex < 0 || nIndex >= m_data.size())
                return;
            else
                ((ConditionElement)m_data.elementAt(nIndex)).setSelected(bSelected);
            return;
        }

        public boolean isSelected(int nIndex)
        {
            if(nIndex < 0 || nIndex >= m_data.size())
                return false;
            else
                return ((ConditionElement)m_data.elementAt(nIndex)).isSelected();
        }

        /**
         * Registered listeners; protected so that ConditionListModel can notify them.
         */
        protected Vector m_dataListeners;
        /**
         * The backing vector, held by reference. It stays null when the model is built from null,
         * and getSize then reports 0.
         */
        protected Vector m_data;

        public FormatListModel(Vector vElements)
        {
            m_dataListeners = new Vector();
            if(vElements != null)
                m_data = vElements;
        }
    }

    /**
     * Paints a format entry as a check box and a translated label, using the list's own selection
     * colours. It measures the untranslated key text to size the row, and records the widest row
     * in max_element.
     */
    private static class FormatListRenderer extends JPanel
        implements ListCellRenderer
    {

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            FontMetrics fm = getToolkit().getFontMetrics(label.getFont());
            int length = fm.stringWidth(value.toString()) + 28;
            if(length > rulesPanel.max_element)
                rulesPanel.max_element = length;
            setPreferredSize(new Dimension(length, 18));
            getAccessibleContext().setAccessibleName(value.toString());
            label.setText(rulesPanel.rBundle.getString(value.toString()));
            // The cast requires that this renderer is installed only on a FormatList.
            checkBox.setSelected(((FormatList)list).isSelected(index));
            if(isSelected)
            {
                setBackground(list.getSelectionBackground());
                label.setForeground(list.getSelectionForeground());
                checkBox.setBackground(list.getSelectionBackground());
            } else
            {
                setBackground(list.getBackground());
                label.setForeground(list.getForeground());
                checkBox.setBackground(list.getBackground());
            }
            return this;
        }

        /**
         * Package-visible so that FormatList.mousePressed can read its width.
         */
        JCheckBox checkBox;
        JLabel label;
        private final RulesPanel rulesPanel;

        public FormatListRenderer(RulesPanel panel)
        {
            rulesPanel = panel;
            setOpaque(true);
            setLayout(new BoxLayout(this, 0));
            checkBox = new JCheckBox();
            add(checkBox);
            label = new JLabel();
            add(label);
        }
    }

    // Owner is the nearest enclosing dialog or frame
    protected EditDialog createEditDialog(String title, String measure, int index, boolean modal)
    {
        EditDialog d = null;
        // The walk starts at this panel, which is neither a dialog nor a frame, then climbs
        // through window ancestors. If none is found, the dialog gets a null Frame owner.
        for(Container c = this; c != null; c = SwingUtilities.getWindowAncestor(c))
        {
            if(c instanceof Dialog)
            {
                d = new EditDialog(this, (Dialog)c, title, measure, index, modal);
                break;
            }
            if(c instanceof Frame)
            {
                d = new EditDialog(this, (Frame)c, title, measure, index, modal);
                break;
            }
        }
        if(d == null)
            d = new EditDialog(this, (Frame)null, title, measure, index, modal);
        return d;
    }

    /**
     * Dialog for editing one value condition. It shows the measure as a single entry, an operator,
     * a value, and a second value for Between. OK runs makeCondition, which writes a new
     * ConditionElement into the outer condition list at m_index; Cancel and Escape close the
     * dialog without changes.
     */
    public static class EditDialog extends JDialog
        implements ActionListener, ItemListener, HelpContext
    {

        public void actionPerformed(ActionEvent e)
        {
            if(e.getSource() == cancelButton)
            {
                setVisible(false);
                dispose();
                getParent().repaint();
            } else
            if(e.getSource() == okButton)
            {
                // makeCondition may return without changing anything when input is empty or cannot
                // be parsed, and the dialog still closes.
                makeCondition();
                setVisible(false);
                dispose();
            } else
            if(e.getSource() == helpButton)
            {
                // A missing provider, or help that is unavailable, is ignored silently and the
                // dialog stays open.
                try
                {
                    if(rulesPanel.getHelpProvider() != null)
                        rulesPanel.getHelpProvider().showHelp(this);
                }
                catch(HelpUnavailableException hue) { }
            }
        }

        /**
         * Operator index 5 is Between, the only entry with no match in operators. The And field is
         * shown only for Between, and pack resizes the dialog to fit.
         */
        public void itemStateChanged(ItemEvent e)
        {
            if(e.getSource() == operatorBox && andPanel != null)
            {
                if(operatorBox.getSelectedIndex() != 5)
                    mainPanel.remove(andPanel);
                else
                    mainPanel.add(andPanel);
                pack();
            }
        }

        /**
         * The help context is the runtime class name. setHelpContextID stores its value on the
         * outer panel instead, so it does not change what this method returns.
         */
        public String getHelpContextID()
        {
            return getClass().getName();
        }

        public void setHelpContextID(String id)
        {
            rulesPanel.m_strHelpContextID = id;
        }

        /**
         * Validates the fields and replaces the condition at m_index, keeping that row's check
         * state. Each value is tried as a Double first, then as a short-style date in the panel
         * locale; anything else aborts silently. For Between a numeric upper bound must exceed the
         * lower one, so 10 and 20 passes but 10 and 10 is rejected, while two dates may be equal.
         */
        private void makeCondition()
        {
            Double DValue = null;
            Date dateValue = null;
            int index = operatorBox.getSelectedIndex();
            if(index != 5)
            {
                if(valueField.getText().length() == 0)
                    return;
            } else
            if(valueField.getText().length() == 0 || andField.getText().length() == 0)
                return;
            // The value is a number if it parses as one, otherwise a date
            try
            {
                DValue = new Double(valueField.getText().trim());
            }
            catch(NumberFormatException ne) { }
            if(DValue == null)
            {
                try
                {
                    java.util.Date rawDate = rulesPanel.getDateInstance().parse(valueField.getText().trim());
                    dateValue = new Date(rawDate.getTime());
                }
                catch(ParseException pe) { }
                if(dateValue == null)
                    return;
            }
            // A numeric lower bound needs a numeric upper bound, and a date lower bound needs a
            // date upper bound; the type of the first value decides which parse is tried for the
            // second.
            if(index == 5)
            {
                if(DValue != null)
                {
                    Double andValue;
                    try
                    {
                        andValue = new Double(andField.getText().trim());
                    }
                    catch(NumberFormatException ne)
                    {
                        return;
                    }
                    if(andValue.doubleValue() <= DValue.doubleValue())
                        return;
                    // Between is stored with operator code 5 and both bounds. Other operators
                    // store their box index and a null second value.
                    rulesPanel.conditionList.setElementAt(new ConditionElement(m_measure, 5, DValue, andValue, rulesPanel.conditionList.isSelected(m_index)), m_index);
                } else
                {
                    try
                    {
                        Date andDate = new Date(rulesPanel.getDateInstance().parse(andField.getText().trim()).getTime());
                        if(andDate.before(dateValue))
                            return;
                        rulesPanel.conditionList.setElementAt(new ConditionElement(m_measure, 5, dateValue, andDate, rulesPanel.conditionList.isSelected(m_index)), m_index);
                    }
                    catch(ParseException pe)
                    {
                        return;
                    }
                }
            } else
            if(DValue != null)
                rulesPanel.conditionList.setElementAt(new ConditionElement(m_measure, index, DValue, null, rulesPanel.conditionList.isSelected(m_index)), m_index);
            else
                rulesPanel.conditionList.setElementAt(new ConditionElement(m_measure, index, dateValue, null, rulesPanel.conditionList.isSelected(m_index)), m_index);
            // Sets m_enable so that VALUE rows are drawn enabled again. This line is reached only
            // after a condition has been written.
            rulesPanel.m_enable = true;
        }

        /**
         * Builds the row of measure, operator, value and, for Between, And fields, then the button
         * bar. It returns true unconditionally.
         */
        private boolean constructPanel()
        {
            JComponent content = (JComponent)getContentPane();
            content.setLayout(new BoxLayout(content, 1));
            content.setBackground(UIManager.getColor(ColorScheme.DARK_LOOK));
            content.setBorder(BorderFactory.createEmptyBorder(6, 6, 10, 6));
            mainPanel = new JPanel();
            mainPanel.setLayout(new BoxLayout(mainPanel, 0));
            mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            content.add(mainPanel);
            measurePanel = new JPanel();
            measurePanel.setLayout(new BoxLayout(measurePanel, 1));
            measurePanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
            String str = rulesPanel.rBundle.getString("Measure");
            JLabel measureLabel = new JLabel(StringUtils.stripMnemonic(str));
            measureLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(str));
            measureLabel.setAlignmentX(0.0F);
            measurePanel.add(measureLabel);
            // The measure box holds a single choice: the layer label in table mode, otherwise the
            // member label of m_measure within the measure dimension.
            String measureList[] = new String[1];
            if(rulesPanel.m_isTable)
                measureList[0] = rulesPanel.getLayerLabel(m_measure);
            else
                measureList[0] = rulesPanel.getMemberLabel(rulesPanel.m_measureDim, m_measure);
            measureBox = new JComboBox(measureList);
            measureBox.setMaximumRowCount(1);
            measureBox.setAlignmentX(0.0F);
            measureLabel.setLabelFor(measureBox);
            measurePanel.add(measureBox);
            mainPanel.add(measurePanel);
            operatorPanel = new JPanel();
            operatorPanel.setLayout(new BoxLayout(operatorPanel, 1));
            operatorPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
            str = rulesPanel.rBundle.getString("Operator");
            JLabel operatorLabel = new JLabel(StringUtils.stripMnemonic(str));
            operatorLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(str));
            operatorLabel.setAlignmentX(0.0F);
            operatorPanel.add(operatorLabel);
            // Operator labels come from the bundle, keyed by operatorDesc. The box therefore has
            // six entries: positions 0 to 4 match operators, and position 5 is Between.
            String operators[] = RulesPanel.operatorDesc;
            String operatorList[] = new String[operators.length];
            for(int i = 0; i < operators.length; i++)
                operatorList[i] = rulesPanel.rBundle.getString(operators[i]);

            operatorBox = new JComboBox(operatorList);
            operatorBox.setMaximumRowCount(3);
            operatorBox.addItemListener(this);
            operatorBox.setAlignmentX(0.0F);
            operatorLabel.setLabelFor(operatorBox);
            operatorPanel.add(operatorBox);
            mainPanel.add(operatorPanel);
            valuePanel = new JPanel();
            valuePanel.setLayout(new BoxLayout(valuePanel, 1));
            valuePanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
            str = rulesPanel.rBundle.getString("Value");
            JLabel valueLabel = new JLabel(StringUtils.stripMnemonic(str));
            valueLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(str));
            valueLabel.setAlignmentX(0.0F);
            valuePanel.add(valueLabel);
            valueField = new JTextField();
            valueField.setAlignmentX(0.0F);
            valueField.setPreferredSize(new Dimension(100, 22));
            valueField.setMinimumSize(valueField.getPreferredSize());
            valueField.setMaximumSize(valueField.getPreferredSize());
            valueField.setHorizontalAlignment(2);
            valueLabel.setLabelFor(valueField);
            valuePanel.add(valueField);
            mainPanel.add(valuePanel);
            andPanel = new JPanel();
            andPanel.setLayout(new BoxLayout(andPanel, 1));
            andPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
            str = rulesPanel.rBundle.getString("And");
            JLabel andLabel = new JLabel(StringUtils.stripMnemonic(str));
            andLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(str));
            andLabel.setAlignmentX(0.0F);
            andPanel.add(andLabel);
            andField = new JTextField();
            andField.setAlignmentX(0.0F);
            andField.setPreferredSize(new Dimension(100, 22));
            // andField takes its minimum and maximum size from valueField, which has the same
            // preferred size of 100 by 22.
            andField.setMinimumSize(valueField.getPreferredSize());
            andField.setMaximumSize(valueField.getPreferredSize());
            andField.setHorizontalAlignment(2);
            andLabel.setLabelFor(andField);
            andPanel.add(andField);
            // Prefill from the existing condition: element 1 is the operator, 2 and 3 the values
            Object data = rulesPanel.conditionList.getMemberData(m_index);
            // A condition whose data is not a Vector leaves the fields empty and the operator at
            // Equals, index 0.
            if(data != null && (data instanceof Vector))
            {
                Vector info = (Vector)data;
                // If the vector is too short or holds nulls, the caught exception ends the prefill
                // at that point, and the fields already set keep their values.
                try
                {
                    String strValue = null;
                    if(info.elementAt(2) instanceof Date)
                        strValue = rulesPanel.getDateInstance().format(info.elementAt(2));
                    else
                        strValue = info.elementAt(2).toString();
                    valueField.setText(strValue);
                    strValue = info.elementAt(1).toString();
                    // Stored operators other than BT are matched against operators to find the box
                    // index, and an unknown string keeps index 0. BT selects Between, fills in the
                    // upper bound and shows the And panel.
                    if(!strValue.equals("BT"))
                    {
                        for(int i = 0; i < RulesPanel.operators.length; i++)
                            if(strValue.equals(RulesPanel.operators[i]))
                                operatorBox.setSelectedIndex(i);

                    } else
                    {
                        operatorBox.setSelectedIndex(5);
                        if(info.elementAt(3) instanceof Date)
                            strValue = rulesPanel.getDateInstance().format(info.elementAt(3));
                        else
                            strValue = info.elementAt(3).toString();
                        andField.setText(strValue);
                        mainPanel.add(andPanel);
                    }
                }
                catch(Exception e) { }
            }
            GrayPane grayPane = new GrayPane(mainPanel);
            content.add(grayPane);
            DialogButtonBar buttonBar = new DialogButtonBar();
            buttonBar.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
            // Both constructors set m_bHelpEnabled to true, so the Help button is always added.
            if(m_bHelpEnabled)
            {
                str = rulesPanel.rBundle.getString("Help");
                helpButton = new JButton(StringUtils.stripMnemonic(str));
                helpButton.setMnemonic(StringUtils.getMnemonicKeyCode(str));
                buttonBar.add(helpButton, DialogButtonBar.CONSTRAINT_CANCEL);
                helpButton.addActionListener(this);
            }
            str = rulesPanel.rBundle.getString("OK");
            okButton = new JButton(StringUtils.stripMnemonic(str));
            okButton.setMnemonic(StringUtils.getMnemonicKeyCode(str));
            buttonBar.add(okButton, DialogButtonBar.CONSTRAINT_NULL);
            okButton.addActionListener(this);
            // OK is the root pane's default button, so pressing Enter in a field commits.
            getRootPane().setDefaultButton(okButton);
            str = rulesPanel.rBundle.getString("Cancel");
            cancelButton = new JButton(StringUtils.stripMnemonic(str));
            cancelButton.setMnemonic(StringUtils.getMnemonicKeyCode(str));
            buttonBar.add(cancelButton, DialogButtonBar.CONSTRAINT_FINISH);
            cancelButton.addActionListener(this);
            // Escape (key 27) anywhere in the focused window runs the Cancel path: condition 2 is
            // WHEN_IN_FOCUSED_WINDOW, and the event source is cancelButton.
            cancelButton.registerKeyboardAction(this, KeyStroke.getKeyStroke(27, 0), 2);
            getContentPane().add(buttonBar);
            return true;
        }

        /**
         * The measure name passed in; it is used for the measure label and written into the new
         * condition.
         */
        private String m_measure;
        private boolean m_bHelpEnabled;
        private JButton okButton;
        private JButton cancelButton;
        private JButton helpButton;
        private JComboBox measureBox;
        private JComboBox operatorBox;
        private JTextField valueField;
        private JTextField andField;
        private JPanel mainPanel;
        private JPanel measurePanel;
        private JPanel operatorPanel;
        private JPanel valuePanel;
        private JPanel andPanel;
        /**
         * The row of the condition being edited in the outer condition list; it is -1 only until
         * _initDialog runs.
         */
        private int m_index;
        private final RulesPanel rulesPanel;

        /**
         * Builds and centres the dialog immediately; it is not made visible here.
         */
        public EditDialog(RulesPanel panel, Frame parent, String title, String measure, int index, boolean modal)
        {
            super(parent, title, modal);
            rulesPanel = panel;
            m_bHelpEnabled = true;
            m_index = -1;
            _initDialog(measure, index);
        }

        public EditDialog(RulesPanel panel, Dialog parent, String title, String measure, int index, boolean modal)
        {
            super(parent, title, modal);
            rulesPanel = panel;
            m_bHelpEnabled = true;
            m_index = -1;
            _initDialog(measure, index);
        }

        /**
         * The fields must be set before constructPanel, which reads m_measure and m_index to
         * prefill the inputs.
         */
        private void _initDialog(String measure, int index)
        {
            m_measure = measure;
            m_index = index;
            constructPanel();
            pack();
            // Center on screen, clamped to the screen size
            Dimension dsize = Toolkit.getDefaultToolkit().getScreenSize();
            java.awt.Dimension fsize = getSize();
            if(fsize.height > dsize.height)
                fsize.height = dsize.height;
            if(fsize.width > dsize.width)
                fsize.width = dsize.width;
            // A 400 by 200 dialog on a 1024 by 768 screen lands at (312, 284). The clamp above
            // keeps both coordinates at zero or more; it affects only placement, and the dialog
            // size is not changed.
            setLocation((dsize.width - fsize.width) / 2, (dsize.height - fsize.height) / 2);
        }
    }

    // Owner is the nearest enclosing dialog or frame
    protected DimensionDialog createDimensionDialog(String title, String dimension, Vector selectedMembers, int index, boolean modal, boolean bSingleSelection)
    {
        DimensionDialog d = null;
        // Same owner search as createEditDialog, with a null Frame owner when none is found.
        for(Container c = this; c != null; c = SwingUtilities.getWindowAncestor(c))
        {
            if(c instanceof Dialog)
            {
                d = new DimensionDialog(this, (Dialog)c, title, dimension, selectedMembers, index, modal, bSingleSelection);
                break;
            }
            if(c instanceof Frame)
            {
                d = new DimensionDialog(this, (Frame)c, title, dimension, selectedMembers, index, modal, bSingleSelection);
                break;
            }
        }
        if(d == null)
            d = new DimensionDialog(this, (Frame)null, title, dimension, selectedMembers, index, modal, bSingleSelection);
        return d;
    }

    /**
     * Member picker for one dimension, built on DimensionListPanel with the outer panel's data
     * access, member access, label type and locale. OK hands the chosen members and the row index
     * to the outer editDimensions. In table mode it asks the list panel with
     * getSelectedMembers(true), otherwise with false.
     */
    public static class DimensionDialog extends JDialog
        implements ActionListener, HelpContext
    {

        /**
         * Must run after m_dimension is set, because the list panel is created for that dimension;
         * v preselects members. The list area has a preferred size of 355 by 240, and the dialog
         * can be resized.
         */
        public void init(Vector v, boolean bSingleSelection)
        {
            JComponent content = (JComponent)getContentPane();
            content.setLayout(new BoxLayout(content, 1));
            content.setBackground(UIManager.getColor(ColorScheme.DARK_LOOK));
            content.setBorder(BorderFactory.createEmptyBorder(6, 6, 10, 6));
            JPanel panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, 0));
            listPanel = new DimensionListPanel(rulesPanel.dataAccess, rulesPanel.memberAccess, m_dimension, rulesPanel.memberLabelType, bSingleSelection);
            listPanel.setLocale(rulesPanel.m_locale);
            listPanel.setSelectedItems(v);
            listPanel.setAlignmentX(0.0F);
            panel.add(listPanel);
            panel.setPreferredSize(new Dimension(355, 240));
            content.add(panel);
            GrayPane grayPane = new GrayPane(panel);
            content.add(grayPane);
            DialogButtonBar buttonBar = new DialogButtonBar();
            buttonBar.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
            String str = "";
            if(m_bHelpEnabled)
            {
                str = rulesPanel.rBundle.getString("Help");
                helpButton = new JButton(StringUtils.stripMnemonic(str));
                helpButton.setMnemonic(StringUtils.getMnemonicKeyCode(str));
                helpButton.setMinimumSize(helpButton.getPreferredSize());
                buttonBar.add(helpButton, DialogButtonBar.CONSTRAINT_CANCEL);
                helpButton.addActionListener(this);
            }
            str = rulesPanel.rBundle.getString("OK");
            okButton = new JButton(StringUtils.stripMnemonic(str));
            okButton.setMnemonic(StringUtils.getMnemonicKeyCode(str));
            buttonBar.add(okButton, DialogButtonBar.CONSTRAINT_NULL);
            okButton.addActionListener(this);
            okButton.setMinimumSize(okButton.getPreferredSize());
            getRootPane().setDefaultButton(okButton);
            str = rulesPanel.rBundle.getString("Cancel");
            cancelButton = new JButton(StringUtils.stripMnemonic(str));
            cancelButton.setMnemonic(StringUtils.getMnemonicKeyCode(str));
            buttonBar.add(cancelButton, DialogButtonBar.CONSTRAINT_FINISH);
            cancelButton.setMinimumSize(cancelButton.getPreferredSize());
            cancelButton.addActionListener(this);
            cancelButton.registerKeyboardAction(this, KeyStroke.getKeyStroke(27, 0), 2);
            content.add(buttonBar);
            setResizable(true);
        }

        public void actionPerformed(ActionEvent e)
        {
            if(e.getSource() == cancelButton)
            {
                setVisible(false);
                dispose();
                getParent().repaint();
            } else
            if(e.getSource() == okButton)
            {
                if(rulesPanel.m_isTable)
                    rulesPanel.editDimensions(listPanel.getSelectedMembers(true), m_index);
                else
                    rulesPanel.editDimensions(listPanel.getSelectedMembers(false), m_index);
                setVisible(false);
                dispose();
            } else
            if(e.getSource() == helpButton)
            {
                try
                {
                    if(rulesPanel.getHelpProvider() != null)
                        rulesPanel.getHelpProvider().showHelp(this);
                }
                catch(HelpUnavailableException hue) { }
            }
        }

        public String getHelpContextID()
        {
            return getClass().getName();
        }

        public void setHelpContextID(String id)
        {
            rulesPanel.m_strHelpContextID = id;
        }

        private int m_index;
        private String m_dimension;
        private DimensionListPanel listPanel;
        private JButton okButton;
        private JButton cancelButton;
        private JButton helpButton;
        private boolean m_bHelpEnabled;
        private final RulesPanel rulesPanel;

        public DimensionDialog(RulesPanel panel, Frame parent, String title, String dimension, Vector selectedMembers, int index, boolean modal, boolean bSingleSelection)
        {
            super(parent, title, modal);
            rulesPanel = panel;
            m_index = -1;
            listPanel = null;
            m_bHelpEnabled = true;
            _initDialog(dimension, selectedMembers, index, bSingleSelection);
        }

        public DimensionDialog(RulesPanel panel, Dialog dialog, String title, String dimension, Vector selectedMembers, int index, boolean modal, boolean bSingleSelection)
        {
            super(dialog, title, modal);
            rulesPanel = panel;
            m_index = -1;
            listPanel = null;
            m_bHelpEnabled = true;
            _initDialog(dimension, selectedMembers, index, bSingleSelection);
        }

        /**
         * The index and dimension are stored before init, which reads m_dimension. Placement is
         * then centred and clamped as in EditDialog.
         */
        private void _initDialog(String dimension, Vector selectedMembers, int index, boolean bSingleSelection)
        {
            m_index = index;
            m_dimension = dimension;
            init(selectedMembers, bSingleSelection);
            pack();
            // Center on screen, clamped to the screen size
            Dimension dsize = Toolkit.getDefaultToolkit().getScreenSize();
            java.awt.Dimension fsize = getSize();
            if(fsize.height > dsize.height)
                fsize.height = dsize.height;
            if(fsize.width > dsize.width)
                fsize.width = dsize.width;
            setLocation((dsize.width - fsize.width) / 2, (dsize.height - fsize.height) / 2);
        }
    }

    /**
     * A multi-line label that keyboard focus traversal skips; it is used for the panel title and
     * for the format caption.
     */
    static class NoTabMultiLineLabel extends MultiLineLabel
    {

        public boolean isFocusTraversable()
        {
            return false;
        }

        private final RulesPanel rulesPanel;

        NoTabMultiLineLabel(RulesPanel panel)
        {
            rulesPanel = panel;
        }
    }


    /**
     * The no-argument form uses the default locale and loads the bundle for it. It has no grid
     * view and makes no _init call, so the panel starts with no conditions.
     */
    public RulesPanel()
    {
        // Set first so that later setLocale calls do their work; see setLocale.
        m_bSuperCalled = true;
        m_header = null;
        m_gridView = null;
        m_conditions = null;
        m_isDefault = false;
        m_locale = Locale.getDefault();
        updateResourceBundle(null);
        constructPanel();
    }

    public RulesPanel(UIGridView gridView)
    {
        this(gridView, null, false);
    }

    public RulesPanel(UIGridView gridView, String header)
    {
        this(gridView, header, false);
    }

    /**
     * _init runs before constructPanel, so the conditions and flags it sets are in place when the
     * lists are first built. constructPanel reads rBundle, so it must be loaded by then.
     */
    public RulesPanel(UIGridView gridView, String header, boolean isDefault)
    {
        m_bSuperCalled = true;
        m_gridView = gridView;
        if(m_gridView != null)
            m_locale = m_gridView.getLocale();
        m_header = header;
        m_isDefault = isDefault;
        _init(null, null);
        constructPanel();
    }

    /**
     * Like the three-argument form, but passes the discriminator and values to _init. It then
     * restores the format check states from on, once formatList exists.
     */
    public RulesPanel(UIGridView gridView, Discriminator discriminator, Vector values, boolean on[], String header, boolean isDefault)
    {
        m_bSuperCalled = true;
        m_gridView = gridView;
        if(m_gridView != null)
            m_locale = m_gridView.getLocale();
        m_header = header;
        m_isDefault = isDefault;
        _init(discriminator, values);
        constructPanel();
        if(on != null)
            setFormatElementsUsed(on);
    }

    /**
     * Resets all grid-dependent state, reruns _init, then refills both lists and retitles the
     * panel. The format lists are rebuilt unchecked and their states are not restored here.
     */
    public void setGridView(UIGridView gridView, String header, boolean isDefault)
    {
        m_header = header;
        m_gridView = gridView;
        if(m_gridView != null)
            m_locale = m_gridView.getLocale();
        // dataAccess is cleared before _init. getLayerLabel and isDimensionOnEdge read it
        // afterwards, during titling and rendering.
        dataAccess = null;
        m_isDefault = isDefault;
        m_conditions = null;
        m_currentMeasure = null;
        m_measureDim = null;
        m_measureIndex = -1;
        _init(null, null);
        m_editButton.setEnabled(m_enable);
        conditionList.setEnabled(!m_isDefault);
        // A default panel keeps the condition list's old model.
        if(conditionList != null && !m_isDefault)
        {
            conditionList.setListData(m_conditions);
            conditionList.setSelectedIndex(0);
        }
        if(m_header == null)
            formatList.setListData(elements);
        else
            formatList.setListData(header_elements);
        formatList.setSelectedIndex(0);
        setRulesPanelTitle();
    }

    public void setGridView(UIGridView gridView)
    {
        setGridView(gridView, null, false);
    }

    public void setGridView(UIGridView gridView, String header)
    {
        setGridView(gridView, header, false);
    }

    /**
     * Same reset as the three-argument form. It also returns both cursors to 0 and re-applies the
     * format check states from on after rebuilding the format list.
     */
    public void setGridView(UIGridView gridView, Discriminator discriminator, Vector values, boolean on[], String header, boolean isDefault)
    {
        m_header = header;
        m_gridView = gridView;
        if(m_gridView != null)
            m_locale = m_gridView.getLocale();
        dataAccess = null;
        m_isDefault = isDefault;
        m_conditions = null;
        m_currentMeasure = null;
        m_measureIndex = -1;
        m_measureDim = null;
        _init(discriminator, values);
        m_editButton.setEnabled(m_enable);
        conditionList.setEnabled(!m_isDefault);
        if(conditionList != null && !m_isDefault)
        {
            conditionList.setListData(m_conditions);
            conditionList.setSelectedIndex(0);
        }
        m_cursor_condition = 0;
        m_cursor_format = 0;
        if(m_header == null)
            formatList.setListData(elements);
        else
            formatList.setListData(header_elements);
        formatList.setSelectedIndex(0);
        setFormatElementsUsed(on);
        setRulesPanelTitle();
    }

    /**
     * A null argument keeps the current DataAccess, but member access is always cleared, so
     * setMemberListAccess has to be called after this method.
     */
    public void setDataAccess(DataAccess access)
    {
        if(access != null)
            dataAccess = access;
        memberAccess = null;
    }

    /**
     * A null argument is ignored.
     */
    public void setMemberListAccess(MemberListAccess access)
    {
        if(access != null)
            memberAccess = access;
    }

    /**
     * initHeader runs before the title and the list refresh, so whatever it leaves in m_conditions
     * is what the list shows. Its boolean result is not used.
     */
    public void setHeaderDimension(String header)
    {
        m_header = header;
        initHeader(m_header);
        setRulesPanelTitle();
        if(conditionList != null)
            conditionList.setListData(m_conditions);
    }

    /**
     * The Edit button's listener; this version ignores the event.
     */
    public void actionPerformed(ActionEvent e)
    {
    }

    public void setHelpProvider(HelpProvider helpProvider)
    {
        m_helpProvider = helpProvider;
    }

    public HelpProvider getHelpProvider()
    {
        return m_helpProvider;
    }

    // Changes on a format panel mark the matching format entry as used
    public void propertyChange(PropertyChangeEvent e)
    {
        String propertyName = e.getPropertyName();
        // Toggles from formatList are re-fired from this panel with the same name and values.
        if(e.getSource() == formatList)
        {
            firePropertyChange(e.getPropertyName(), e.getOldValue(), e.getNewValue());
        } else
        {
            if(e.getSource() == m_numberFormatPanel)
            {
                // Swing fires the ancestor and border properties itself when a panel is placed or
                // given a border. Ignoring them keeps layout changes from ticking the entry.
                // Number and date entries exist only outside header mode, at indexes 9 and 10.
                if(propertyName.equals("ancestor") || propertyName.equals("border"))
                    return;
                if(m_header == null)
                    formatList.setSelected(9, true);
            } else
            if(e.getSource() == m_dateFormatPanel)
            {
                if(propertyName.equals("ancestor") || propertyName.equals("border"))
                    return;
                if(m_header == null)
                    formatList.setSelected(10, true);
            } else
            if(e.getSource() == m_formatPanel || e.getSource() == m_headerPanel)
            {
                // Background is index 0 in both lists. Border settings map to Borders, at 2 or at
                // 1 in header mode. Data bar settings tick Databars only outside header mode.
                if(propertyName.equals("BackgroundColor"))
                    formatList.setSelected(0, true);
                else
                if(propertyName.equals("OutLineWidth") || propertyName.equals("OutlineColor") || propertyName.equals("LeftLineWidth") || propertyName.equals("LeftLineColor") || propertyName.equals("RightLineWidth") || propertyName.equals("RightLineColor") || propertyName.equals("TopLineWidth") || propertyName.equals("TopLineColor") || propertyName.equals("BottomLineWidth") || propertyName.equals("BottomLineColor"))
                {
                    if(m_header == null)
                        formatList.setSelected(2, true);
                    else
                        formatList.setSelected(1, true);
                } else
                if((propertyName.equals("DataBarsVisible") || propertyName.equals("DataBarsColor")) && m_header == null)
                    formatList.setSelected(1, true);
                // A HeaderDimension event from a format panel switches header mode without
                // rebuilding the format list, which keeps its previous entries.
                if(propertyName.equals("HeaderDimension"))
                    setHeaderDimension((String)e.getNewValue());
            } else
            if(e.getSource() == m_fontPanel)
            {
                // Font settings map to the entries FontName through WordWrap, each one index lower
                // in header mode; for example, fontSize ticks index 5, or 4 with a header.
                if(propertyName.equals("fontName"))
                {
                    if(m_header == null)
                        formatList.setSelected(3, true);
                    else
                        formatList.setSelected(2, true);
                } else
                if(propertyName.equals("fontStyle"))
                {
                    if(m_header == null)
                        formatList.setSelected(4, true);
                    else
                        formatList.setSelected(3, true);
                } else
                if(propertyName.equals("fontSize"))
                {
                    if(m_header == null)
                        formatList.setSelected(5, true);
                    else
                        formatList.setSelected(4, true);
                } else
                if(propertyName.equals("fontColor"))
                {
                    if(m_header == null)
                        formatList.setSelected(6, true);
                    else
                        formatList.setSelected(5, true);
                } else
                if(propertyName.equals("fontHorizontalAlignment") || propertyName.equals("fontVerticalAlignment"))
                {
                    if(m_header == null)
                        formatList.setSelected(7, true);
                    else
                        formatList.setSelected(6, true);
                } else
                if(propertyName.equals("Wrap Words"))
                    if(m_header == null)
                        formatList.setSelected(8, true);
                    else
                        formatList.setSelected(7, true);
            }
        }
    }

    /**
     * Registers this panel as a property listener on each non-null panel. Calling it again with
     * the same panels registers a second time, and cleanUp removes only one registration.
     */
    public void setFormatPanels(HeaderFormatGeneralPanel headerPanel, FormatGeneralPanel formatPanel, FontPanel fontPanel, NumberFormatPanel numberFormatPanel, DatePanel dateFormatPanel)
    {
        m_headerPanel = headerPanel;
        m_formatPanel = formatPanel;
        m_fontPanel = fontPanel;
        m_numberFormatPanel = numberFormatPanel;
        m_dateFormatPanel = dateFormatPanel;
        if(m_headerPanel != null)
            ((JComponent)m_headerPanel).addPropertyChangeListener(this);
        if(m_formatPanel != null)
            ((JComponent)m_formatPanel).addPropertyChangeListener(this);
        if(m_fontPanel != null)
            ((JComponent)m_fontPanel).addPropertyChangeListener(this);
        if(m_numberFormatPanel != null)
            ((JComponent)m_numberFormatPanel).addPropertyChangeListener(this);
        if(m_dateFormatPanel != null)
            ((JComponent)m_dateFormatPanel).addPropertyChangeListener(this);
    }

    /**
     * Copies the flags by position, up to the shorter of the array and the list; an 11-entry array
     * on the 8-entry header list sets only the first 8. A null array is ignored, and no property
     * events fire.
     */
    public void setFormatElementsUsed(boolean used[])
    {
        if(used == null)
            return;
        for(int i = 0; i < Math.min(used.length, formatList.getListSize()); i++)
            formatList.setSelected(i, used[i]);

    }

    /**
     * Returns a fresh array of the current check states, one per entry in list order.
     */
    public boolean[] getFormatElementsUsed()
    {
        boolean used[] = new boolean[formatList.getListSize()];
        for(int i = 0; i < formatList.getListSize(); i++)
            used[i] = formatList.isSelected(i);

        return used;
    }

    /**
     * False before the format list exists and after cleanUp; out-of-range indices also give false.
     */
    public boolean isFormatElementSelected(int nIndex)
    {
        if(formatList == null)
            return false;
        else
            return formatList.isSelected(nIndex);
    }

    /**
     * Only longName, mediumName and shortName are accepted. Any other value leaves the type
     * unchanged, and null throws a NullPointerException.
     */
    public void setMemberLabelType(String type)
    {
        if(type.equals("longName") || type.equals("mediumName") || type.equals("shortName"))
            memberLabelType = type;
    }

    public String getMemberLabelType()
    {
        return memberLabelType;
    }

    /**
     * Both numbers come from the bundle as decimal strings, and a non-numeric entry throws
     * NumberFormatException. constructPanel and setRulesPanelTitle size their rows from this
     * width.
     */
    public java.awt.Dimension getPreferredSize()
    {
        int width = Integer.parseInt(rBundle.getString("RulesPanelWidth"));
        int height = Integer.parseInt(rBundle.getString("RulesPanelHeight"));
        return new java.awt.Dimension(width, height);
    }

    /**
     * Reloads the bundle and relabels the title, the format caption and the Edit button. Format
     * entries follow on the next repaint because their renderer reads rBundle each time. Condition
     * labels are cached in the model and keep their old text.
     */
    public void setLocale(Locale locale)
    {
        super.setLocale(locale);
        // Called by the JPanel constructor before fields are initialized
        if(!m_bSuperCalled)
            return;
        updateResourceBundle(locale);
        updateTextUsingCorrectLocale();
        m_locale = locale;
    }

    public Locale getLocale()
    {
        return m_locale;
    }

    /**
     * Repaints the condition list. The event may be null, as ConditionListModel sends it, and the
     * call does nothing after cleanUp.
     */
    public void contentsChanged(ListDataEvent e)
    {
        if(conditionList != null)
            conditionList.repaint();
    }

    public void intervalRemoved(ListDataEvent listdataevent)
    {
    }

    public void intervalAdded(ListDataEvent listdataevent)
    {
    }

    public abstract Discriminator getDiscriminator();

    /**
     * Null for a default panel. Otherwise it returns the live vector inside the condition list,
     * including edits made through EditDialog.
     */
    public Vector getConditions()
    {
        if(m_isDefault)
            return null;
        else
            return conditionList.getAllData();
    }

    /**
     * Stores the vector by reference, and a null argument is ignored. The list shows the vector
     * only on its next setListData call, for example from setHeaderDimension.
     */
    public void setConditions(Vector vCondition)
    {
        if(vCondition == null)
        {
            return;
        } else
        {
            m_conditions = vCondition;
            return;
        }
    }

    /**
     * Detaches listeners from the format panels, drops both lists, and empties m_conditions in
     * place, which also empties any vector a caller passed to setConditions. Afterwards, methods
     * that use the lists throw a NullPointerException, except isFormatElementSelected and
     * contentsChanged, which check for null.
     */
    public void cleanUp()
    {
        topPanel.remove(rulesLabel);
        rulesLabel = null;
        bottomPanel.remove(label);
        label = null;
        formatPane.setViewportView(null);
        formatList.cleanUp();
        formatList = null;
        conditionPane.setViewportView(null);
        conditionList.cleanUp();
        conditionList = null;
        if(m_headerPanel != null)
            ((JComponent)m_headerPanel).removePropertyChangeListener(this);
        m_headerPanel = null;
        if(m_formatPanel != null)
            ((JComponent)m_formatPanel).removePropertyChangeListener(this);
        m_formatPanel = null;
        if(m_fontPanel != null)
            ((JComponent)m_fontPanel).removePropertyChangeListener(this);
        m_fontPanel = null;
        if(m_numberFormatPanel != null)
            ((JComponent)m_numberFormatPanel).removePropertyChangeListener(this);
        m_numberFormatPanel = null;
        if(m_dateFormatPanel != null)
            ((JComponent)m_dateFormatPanel).removePropertyChangeListener(this);
        m_dateFormatPanel = null;
        if(m_conditions != null)
        {
            m_conditions.removeAllElements();
            m_conditions = null;
        }
    }

    protected abstract void _init(Discriminator discriminator, Vector vector);

    /**
     * A null locale loads the bundle for the JVM default locale.
     */
    protected void updateResourceBundle(Locale locale)
    {
        if(locale != null)
            rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle", locale);
        else
            rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle");
    }

    /**
     * Called from setLocale. The null checks cover calls made before constructPanel has built the
     * controls.
     */
    private void updateTextUsingCorrectLocale()
    {
        if(rulesLabel != null)
            setRulesPanelTitle();
        String label_s = rBundle.getString("Format Label");
        if(label != null)
            label.setText(StringUtils.stripMnemonic(label_s));
        if(m_editButton != null)
        {
            String edit_s = rBundle.getString("Edit");
            m_editButton.setText(StringUtils.stripMnemonic(edit_s));
            m_editButton.setMnemonic(StringUtils.getMnemonicKeyCode(edit_s));
        }
    }

    /**
     * Short style (3 is DateFormat.SHORT) in the panel locale, with a new formatter on each call.
     * It both formats and parses dates, so a date shown in EditDialog parses back the same way.
     */
    protected DateFormat getDateInstance()
    {
        return DateFormat.getDateInstance(3, m_locale);
    }

    // Looks up the display label of the dimension with the given name, falling back to the name
    protected String getLayerLabel(String name)
    {
        // Searches every layer of every edge for dimName metadata equal to name, then returns that
        // layer's dimLabelType metadata, which is dimShortName by default.
        if(name == null)
            return null;
        try
        {
            for(int edge = 0; edge < dataAccess.getEdgeCount(); edge++)
            {
                int layers = dataAccess.getLayerCount(edge);
                for(int layer = 0; layer < layers; layer++)
                {
                    Object o = dataAccess.getLayerMetadata(edge, layer, "dimName");
                    String layerName = null;
                    if(o != null)
                        layerName = o.toString();
                    if(layerName != null && layerName.equals(name))
                    {
                        o = dataAccess.getLayerMetadata(edge, layer, dimLabelType);
                        String label_s = null;
                        if(o != null)
                            label_s = o.toString();
                        if(label_s != null)
                            return label_s;
                        else
                            return name;
                    }
                }

            }

            return name;
        }
        catch(LayerOutOfRangeException loore) { }
        catch(EdgeOutOfRangeException eore) { }
        return name;
    }

    protected abstract String getMemberLabel(String s, String s1);

    protected abstract void setDefaultConditions() throws EdgeOutOfRangeException, LayerOutOfRangeException;

    protected abstract boolean initHeader(String s);

    /**
     * Compares the dimName metadata of each layer on the given edge with dimension; out-of-range
     * edges or layers count as not found. Every caller in this panel passes edge 2.
     */
    protected boolean isDimensionOnEdge(String dimension, int edge)
    {
        try
        {
            for(int layer = 0; layer < dataAccess.getLayerCount(edge); layer++)
            {
                Object o = dataAccess.getLayerMetadata(edge, layer, "dimName");
                if(o.equals(dimension))
                    return true;
            }

            return false;
        }
        catch(EdgeOutOfRangeException fe) { }
        catch(LayerOutOfRangeException fe) { }
        return false;
    }

    // Builds a discriminator from a condition: element 1 is the operator, 2 the value, 3 the upper bound for "BT"
    protected Discriminator getValueDiscriminator(Vector info)
    {
        if(info == null)
            return null;
        String op = (String)info.elementAt(1);
        if(op == null)
            return null;
        // Operators map to comparison codes: = to 0, < to 1, <= to 2, > to 3, >= to 4. BT also
        // takes 4 for its lower bound, and any other operator gives null.
        int type = 0;
        if(op.equals("BT") || op.equals(">="))
            type = 4;
        else
        if(op.equals("<="))
            type = 2;
        else
        if(op.equals("<"))
            type = 1;
        else
        if(op.equals(">"))
            type = 3;
        else
        if(op.equals("="))
            type = 0;
        else
            return null;
        // A Double value builds a NumberValueDiscriminator, a java.sql.Date builds a
        // DateValueDiscriminator, and any other value type gives null.
        Object value1 = info.elementAt(2);
        Discriminator discriminator;
        if(value1 instanceof Double)
        {
            Double value = (Double)value1;
            discriminator = new NumberValueDiscriminator(value.doubleValue(), type);
        } else
        if(value1 instanceof Date)
        {
            Date value = (Date)value1;
            discriminator = new DateValueDiscriminator(value, type);
        } else
        {
            return null;
        }
        // For BT the upper bound uses code 2, the same as <=, and both tests are joined in a
        // CompositeDiscriminator, so 10 BT 20 combines a >= 10 test with a <= 20 test.
        if(op.equals("BT"))
        {
            Object value2 = info.elementAt(3);
            if(value2 instanceof Double)
            {
                Double value = (Double)value2;
                NumberValueDiscriminator disc = new NumberValueDiscriminator(value.doubleValue(), 2);
                discriminator = new CompositeDiscriminator(discriminator, disc, 0);
            } else
            if(value2 instanceof Date)
            {
                Date value = (Date)value2;
                DateValueDiscriminator disc = new DateValueDiscriminator(value, 2);
                discriminator = new CompositeDiscriminator(discriminator, disc, 0);
            } else
            {
                return null;
            }
        }
        return discriminator;
    }

    protected abstract String printCondition(ConditionElement conditionelement);

    protected abstract void editDimensions(Vector vector, int i);

    /**
     * Builds the layout from top to bottom: the title, the condition list beside the Edit button
     * column, then the format caption and the format list beside a spacer. m_header decides which
     * format entries appear. Conditions are shown only when m_conditions is set and the panel is
     * not default.
     */
    private void constructPanel()
    {
        setLayout(new BoxLayout(this, 1));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, 1));
        rulesLabel = new NoTabMultiLineLabel(this);
        setRulesPanelTitle();
        topPanel.add(rulesLabel);
        topPanel.add(Box.createRigidArea(new java.awt.Dimension(0, 3)));
        conditionsPanel = new JPanel();
        conditionsPanel.setLayout(new BoxLayout(conditionsPanel, 0));
        conditionsPanel.setAlignmentX(0.0F);
        // Each scroll pane is panelWidth by panelHeight (240 by 88), while the row panels take the
        // full preferred width from the bundle.
        conditionsPanel.setPreferredSize(new java.awt.Dimension(getPreferredSize().width, panelHeight));
        String edit_s = rBundle.getString("Edit");
        m_editButton = new JButton(StringUtils.stripMnemonic(edit_s));
        m_editButton.setMargin(new Insets(0, 13, 0, 13));
        m_editButton.addActionListener(this);
        m_editButton.setAlignmentX(0.0F);
        m_editButton.setAlignmentY(0.0F);
        if(m_isDefault)
            m_editButton.setEnabled(false);
        else
            m_editButton.setEnabled(true);
        buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new BoxLayout(buttonsPanel, 1));
        buttonsPanel.setAlignmentX(0.0F);
        buttonsPanel.add(m_editButton);
        buttonsPanel.add(Box.createVerticalGlue());
        conditionList = new ConditionList(this);
        conditionList.setSelectionMode(0);
        conditionList.setAlignmentX(0.0F);
        if(m_conditions != null && !m_isDefault)
            conditionList.setListData(m_conditions);
        conditionList.setSelectedIndex(0);
        conditionList.requestDefaultFocus();
        conditionPane = new JScrollPane(conditionList);
        // Scroll bars appear only when needed; 20 and 30 are the AS_NEEDED policies.
        conditionPane.setVerticalScrollBarPolicy(20);
        conditionPane.setHorizontalScrollBarPolicy(30);
        conditionPane.setAlignmentX(0.0F);
        conditionPane.setPreferredSize(new java.awt.Dimension(panelWidth, panelHeight));
        conditionPane.setMinimumSize(conditionPane.getPreferredSize());
        conditionsPanel.add(conditionPane);
        conditionsPanel.add(Box.createRigidArea(new java.awt.Dimension(5, 0)));
        conditionsPanel.add(buttonsPanel);
        topPanel.add(conditionsPanel);
        add(topPanel);
        add(Box.createRigidArea(new java.awt.Dimension(0, 10)));
        bottomPanel = new JPanel();
        bottomPanel.setLayout(new BoxLayout(bottomPanel, 1));
        label = new NoTabMultiLineLabel(this);
        label.setTextWrapper(WordWrapper.getTextWrapper());
        String label_s = rBundle.getString("Format Label");
        label.setText(StringUtils.stripMnemonic(label_s));
        label.setAlignmentX(0.0F);
        label.setPreferredRows(2);
        label.setMaximumRows(2);
        bottomPanel.add(label);
        bottomPanel.add(Box.createRigidArea(new java.awt.Dimension(0, 3)));
        JPanel listPanel = new JPanel();
        listPanel.setLayout(new BoxLayout(listPanel, 0));
        listPanel.setAlignmentX(0.0F);
        listPanel.setPreferredSize(new java.awt.Dimension(getPreferredSize().width, panelHeight));
        if(m_header == null)
            formatList = new FormatList(this, elements);
        else
            formatList = new FormatList(this, header_elements);
        formatList.setAlignmentX(0.0F);
        // The panel listens to formatList so that toggles fired by FormatList.eventChange reach
        // propertyChange.
        formatList.addPropertyChangeListener(this);
        formatList.setSelectionMode(0);
        formatList.setSelectedIndex(0);
        formatPane = new JScrollPane(formatList);
        formatPane.setAlignmentX(0.0F);
        formatPane.setPreferredSize(new java.awt.Dimension(panelWidth, panelHeight));
        formatPane.setMinimumSize(new java.awt.Dimension(panelWidth, panelHeight));
        listPanel.add(formatPane);
        // Spacer as wide as the edit button column, so both lists line up
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, 1));
        panel.setPreferredSize(buttonsPanel.getPreferredSize());
        listPanel.add(Box.createRigidArea(new java.awt.Dimension(5, 0)));
        listPanel.add(panel);
        bottomPanel.add(listPanel);
        add(bottomPanel);
        add(Box.createVerticalGlue());
        // A default panel's condition list is disabled.
        conditionList.setEnabled(!m_isDefault);
    }

    /**
     * Titles the panel with the plain condition caption or, in header mode, with the Header Label
     * pattern filled in through MessageFormat using the header's layer label.
     */
    private void setRulesPanelTitle()
    {
        String str;
        if(m_header == null)
        {
            str = rBundle.getString("Condition Label");
        } else
        {
            String str1 = rBundle.getString("Header Label");
            Object args[] = new Object[1];
            args[0] = getLayerLabel(m_header);
            str = MessageFormat.format(str1, args);
        }
        rulesLabel.setText(str);
        rulesLabel.setTextWrapper(WordWrapper.getTextWrapper());
        rulesLabel.setAlignment(1);
        rulesLabel.setAlignmentX(0.0F);
        // Rows needed to show the whole title at the panel width
        int fontWidth = getToolkit().getFontMetrics(rulesLabel.getFont()).stringWidth(rulesLabel.getText());
        int width = getPreferredSize().width;
        // 30 pixels are taken off the width. A 540-pixel title in a 300-pixel panel needs ceil(540
        // / 270) = 2 rows, and an empty title gives 0.
        int rows = (int)Math.ceil((double)fontWidth / (double)(width - 30));
        rulesLabel.setPreferredRows(rows);
        rulesLabel.setMaximumRows(rows);
        rulesLabel.setMinimumRows(rows);
    }

    /**
     * Property names fired from the format list and relayed by propertyChange; this panel never
     * fires FontBackground.
     */
    public static final String PROPERTY_BACKGROUND_SELECTED = "BackgroundColor";
    public static final String PROPERTY_DATABARS_SELECTED = "Databars";
    public static final String PROPERTY_BORDERS_SELECTED = "Borders";
    public static final String PROPERTY_FONT_NAME_SELECTED = "FontName";
    public static final String PROPERTY_FONT_STYLE_SELECTED = "FontStyle";
    public static final String PROPERTY_FONT_SIZE_SELECTED = "FontSize";
    public static final String PROPERTY_FONT_COLOR_SELECTED = "FontColor";
    public static final String PROPERTY_FONT_BACKGROUND_SELECTED = "FontBackground";
    public static final String PROPERTY_FONT_ALIGNMENT_SELECTED = "FontAlignment";
    public static final String PROPERTY_WORD_WRAP_SELECTED = "WordWrap";
    public static final String PROPERTY_NUMBER_FORMAT_SELECTED = "NumberFormat";
    public static final String PROPERTY_DATE_FORMAT_SELECTED = "DateFormat";
    /**
     * Layer metadata key that getLayerLabel reads for dimension captions.
     */
    public String dimLabelType = "dimShortName";
    /**
     * Passed to DimensionListPanel; setMemberLabelType limits it to three names.
     */
    public String memberLabelType = "shortName";
    public static final String dimNameType = "dimName";
    public static final String memberNameType = "value";
    /**
     * Bundle keys for the format entries outside header mode, in the order of the index constants
     * below and of FormatList.eventChange.
     */
    public static final String elements[] = {
        "Background color", "Databars", "Borders", "FontName", "FontStyle", "FontSize", "FontColor", "FontAlignment", "WordWrap", "NumberFormat", 
        "DateFormat"
    };
    /**
     * Header-mode entries leave out Databars, NumberFormat and DateFormat, so the HEADER_
     * constants are one lower from Borders on.
     */
    public static final String header_elements[] = {
        "Background color", "Borders", "FontName", "FontStyle", "FontSize", "FontColor", "FontAlignment", "WordWrap"
    };
    public static final int BACKGROUND = 0;
    public static final int DATABARS = 1;
    public static final int BORDERS = 2;
    public static final int FONTNAME = 3;
    public static final int FONTSTYLE = 4;
    public static final int FONTSIZE = 5;
    public static final int FONTCOLOR = 6;
    public static final int FONTALIGNMENT = 7;
    public static final int WORDWRAP = 8;
    public static final int NUMBERFORMAT = 9;
    public static final int DATEFORMAT = 10;
    public static final int HEADER_BORDERS = 1;
    public static final int HEADER_FONTNAME = 2;
    public static final int HEADER_FONTSTYLE = 3;
    public static final int HEADER_FONTSIZE = 4;
    public static final int HEADER_FONTCOLOR = 5;
    public static final int HEADER_FONTALIGNMENT = 6;
    public static final int HEADER_WORDWRAP = 7;
    protected UIGridView m_gridView = null;
    protected DataAccess dataAccess = null;
    protected MemberListAccess memberAccess = null;
    /**
     * A default panel shows no conditions: getConditions returns null, and the list and the Edit
     * button start disabled.
     */
    protected boolean m_isDefault = false;
    /**
     * Name of the header dimension being formatted, or null for data cells. It selects the set of
     * format entries and the header rules used by the lists.
     */
    public String m_header = null;
    protected Vector m_conditions = null;
    protected ConditionList conditionList;
    protected JButton m_editButton;
    protected FormatList formatList;
    private JScrollPane conditionPane;
    private JScrollPane formatPane;
    private NoTabMultiLineLabel label;
    private NoTabMultiLineLabel rulesLabel;
    private JPanel conditionsPanel;
    private JPanel buttonsPanel;
    protected ResourceBundle rBundle = null;
    protected HeaderFormatGeneralPanel m_headerPanel = null;
    protected FormatGeneralPanel m_formatPanel = null;
    protected FontPanel m_fontPanel = null;
    protected NumberFormatPanel m_numberFormatPanel = null;
    protected DatePanel m_dateFormatPanel = null;
    protected String m_currentMeasure = null;
    /**
     * Stored operator strings for box positions 0 to 4; Between is stored as BT instead.
     */
    protected static final String operators[] = {
        "=", "<", "<=", ">", ">="
    };
    /**
     * Bundle keys for the six operator box entries, one more than operators has.
     */
    private static final String operatorDesc[] = {
        "Equals", "Less than", "Less than or equal", "Greater than", "Greater than or equal", "Between"
    };
    protected static final String BETWEEN = "between";
    protected static final String DimSep = ": ";
    protected static final String MemSep = ", ";
    protected static final String MIXED = "Mixed";
    protected static final String ANY = "Any";
    protected static final String DEFAULT_VALUE = "DefaultValue";
    /**
     * Preferred and minimum size of each list's scroll pane.
     */
    protected int panelWidth = 240;
    protected int panelHeight = 88;
    /**
     * Written by processSelectionEvent and read by the renderer to enable Edit on VALUE rows.
     */
    protected boolean m_editable = true;
    /**
     * Whether VALUE rows are enabled. It is cleared by processSelectionEvent or by painting a
     * DefaultValue row, set again by makeCondition, and used for the Edit button state in
     * setGridView.
     */
    protected boolean m_enable = true;
    /**
     * The dimension whose FIXED rows steer m_editable and m_enable; null turns that rule off.
     */
    protected String m_measureDim = null;
    /**
     * Table mode: header rows are editable only for dimensions on edge 2, and DimensionDialog asks
     * for members with true.
     */
    protected boolean m_isTable = false;
    protected int m_measureIndex = -1;
    /**
     * The last condition row a key was pressed on; the six-argument setGridView resets it to 0.
     */
    protected int m_cursor_condition = 0;
    protected int m_cursor_format = 0;
    /**
     * The widest rendered row in pixels, updated only while painting.
     */
    private int max_condition = 0;
    private int max_element = 0;
    /**
     * Locale used for date formatting and returned by getLocale; it is set from the grid view or
     * from setLocale.
     */
    private Locale m_locale;
    private JPanel topPanel;
    private JPanel bottomPanel;
    protected HelpProvider m_helpProvider;
    protected String m_strHelpContextID;
    /**
     * False while the JPanel constructor runs, so setLocale skips its work until a RulesPanel
     * constructor sets this flag.
     */
    private boolean m_bSuperCalled;

}
