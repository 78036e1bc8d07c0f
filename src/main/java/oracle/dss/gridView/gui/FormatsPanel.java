/*
 * Lets a user list, create, edit, delete and switch on or off the conditional formats of a grid
 * view, and edit its four default styles, then writes them all back to the view. The constructor
 * calls initFromView, which reads the view into a vector of Entry objects: four default entries
 * that hold copies of the view's default styles, then one entry per UIFormat. Each format entry is
 * marked on when any rule bundle still has a rule with its ID. The combo box picks which entries
 * showItem hands to the list model. New and Edit open a modal PanelDialog over one entry, and its
 * OK calls formatChanged to store the result and refresh the list. Nothing reaches the view until
 * apply, which copies the changed default styles, strips the rules of every listed or deleted
 * format from the three managers by ID, and adds rules back only for formats that are on.
 */
package oracle.dss.gridView.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractListModel;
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
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.bali.ewt.button.DialogButtonBar;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.crosstab.UICrosstab;
import oracle.dss.dataView.UIBundle;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.UIFormat;
import oracle.dss.gridView.UIGridView;
import oracle.dss.rules.DiscriminatorRule;
import oracle.dss.rules.Mergeable;
import oracle.dss.rules.Rule;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.table.UITable;
import oracle.dss.util.QDRMember;
import oracle.dss.util.format.BaseViewFormat;
import oracle.dss.util.gui.ViewTextField;

/**
 * The formats of a grid view (crosstab or table): the view's user formats, each with a check box
 * that turns it on or off, and the view's default formats. A format is made or changed in a
 * dialog (<code>PanelDialog</code>) holding the format pages: the conditions of the rules panel
 * that pick the cells, the general (background, borders), font, number and date pages.
 * <p>
 * The combo box chooses the item whose formats are listed: the data cells or the headers.
 * <code>apply</code> gives the view its formats: the list of <code>UIFormat</code>s
 * (<code>setUIFormats</code>) and, for every format that is on, its rules in the rule bundles of
 * the view's style and format managers, linked to the format by its ID. The default formats are
 * written into the view's default styles.
 * <p>
 * Subclasses give the rules panel of their kind of view (<code>getRulesPanel</code>).
 */
public abstract class FormatsPanel extends BasePanel implements ActionListener, ItemListener, ListSelectionListener
{
    /** Property fired when a default format was changed in this panel. */
    public static final String PROPERTY_DEFAULT_FORMAT_CHANGED = "DefaultFormatChanged";

    /** Items of the combo box. */
    private static final int ITEM_DATABODY = 0;
    /**
     * These two values are combo box indexes, so they must match the order in which updateTexts
     * adds the Data cells and Headers items.
     */
    private static final int ITEM_HEADERS = 1;

    /** Kinds of default formats. */
    static final int NOT_DEFAULT = -1;
    /**
     * The kinds 0 to 3 also index the four-element m_defaultChanged array; NOT_DEFAULT marks a
     * user format and is never used as an index there.
     */
    static final int DEFAULT_DATABODY = 0;
    static final int DEFAULT_COLUMN_HEADER = 1;
    static final int DEFAULT_ROW_HEADER = 2;
    /**
     * Like the column and row header kinds, the page control kind is listed under the Headers item
     * (see Entry.getItem).
     */
    static final int DEFAULT_PAGE_CONTROL = 3;

    // border sides of ViewStyle: 1 top, 2 left, 4 bottom, 8 right
    private static final int[] SIDES = {1, 2, 4, 8};
    // index in RulesPanel.elements of each entry of RulesPanel.header_elements
    private static final int[] HEADER_TO_ELEMENT = {0, 2, 3, 4, 5, 6, 7, 8};

    // read by FormatsPanelFocusOnResize: focus goes to the combo box on the next resize
    boolean isSetFocus = true;
    /**
     * Its selected index, ITEM_DATABODY or ITEM_HEADERS, decides which entries showItem puts in
     * the list; new formats take their group from it.
     */
    JComboBox m_itemComboBox;
    /**
     * Single selection; its selected index refers to m_myListModel, the filtered rows of the
     * current item, not to m_entries.
     */
    JList m_itemList;
    /**
     * Holds only the entries of the current item, in the order they have in m_entries, so list
     * indexes are only meaningful against this model.
     */
    MyListModel m_myListModel;

    /**
     * Must be set before constructPanel runs, because updateTexts, Entry.toString and the dialog
     * titles read it; a locale change replaces it.
     */
    protected ResourceBundle rBundle = null;

    // every entry: the view's formats and the default formats
    private Vector m_entries = new Vector();
    // IDs of the formats deleted since the last apply: their rules leave the view on apply
    private Vector m_deletedIDs = new Vector();
    /**
     * Starts from the view's getUIFormatCount and grows by one per accepted new format; deleting
     * does not lower it. The next default name uses count + 1, so with a count of 3 a new format
     * is named from the "New Format Name" pattern with 4. Written back on apply.
     */
    private int m_formatCount = 0;
    // the default formats changed since the last apply, by kind
    private boolean[] m_defaultChanged = new boolean[4];

    /**
     * The four default styles are the panel's own copies; dialogs edit a further copy and
     * setDefaultStyle swaps it in, and the view only gets the values on apply for kinds flagged in
     * m_defaultChanged.
     */
    private ViewStyle m_defaultDatabodyStyle;
    private ViewStyle m_defaultColumnHeaderStyle;
    private ViewStyle m_defaultRowHeaderStyle;
    private ViewStyle m_defaultPageControlStyle;

    private JLabel m_descriptionLabel;
    private JLabel m_itemLabel;
    private JLabel m_listLabel;
    /**
     * Read-only; shows describe() of the selected row, or empty text when nothing is selected.
     */
    private ViewTextField m_descriptionField;
    private JButton m_newButton;
    private JButton m_editButton;
    private JButton m_deleteButton;

    /**
     * false until a constructor body runs: JComponent's constructor calls setLocale first
     */
    private boolean m_bSuperCalled = false;
    /**
     * True only while updateTexts refills the combo box, so the item events fired by
     * removeAllItems, addItem and setSelectedIndex do not rebuild the list.
     */
    private boolean m_bIgnoreItemEvents = false;

    /**
     * The cast picks the private UIGridView constructor, which does all the work.
     */
    public FormatsPanel(UICrosstab crosstab)
    {
        this((UIGridView)crosstab);
    }

    public FormatsPanel(UITable table)
    {
        this((UIGridView)table);
    }

    /**
     * The order matters: the flag lets later setLocale calls through, the bundle must exist before
     * constructPanel sets the texts, and initFromView needs the list, model and buttons built
     * because showItem and updateSelection touch them.
     */
    private FormatsPanel(UIGridView gridView)
    {
        super(gridView);
        m_bSuperCalled = true;
        // Without a view the bundle for the default locale is loaded.
        updateResourceBundle(gridView != null ? gridView.getLocale() : null);
        constructPanel();
        initFromView();
    }

    //**********************************************************************************************
    // Rules panel access, given by the subclasses
    //**********************************************************************************************

    /**
     * The rules panel for a new format of the data cells; its conditions come from the view's
     * selection.
     */
    protected abstract RulesPanel getRulesPanel(UIGridView gridView);

    /**
     * The rules panel for a new format of the headers of a dimension.
     */
    protected abstract RulesPanel getRulesPanel(UIGridView gridView, String header);

    protected abstract RulesPanel getRulesPanel(UIGridView gridView, String header, boolean isDefault);

    /**
     * The rules panel for an existing format: its discriminator, conditions and used format
     * elements.
     */
    protected abstract RulesPanel getRulesPanel(UIGridView gridView, Discriminator disc,
                                                Vector conditions, boolean[] used, String header,
                                                boolean isDefault);

    //**********************************************************************************************
    // Public methods
    //**********************************************************************************************

    /**
     * Gives the view its formats: the formats list, the rules of the formats that are on (those
     * of formats that are off or deleted leave the view) and the default formats.
     */
    public boolean apply()
    {
        // Returns false and writes nothing when the panel has no GridView; pending deletions and
        // default changes are then kept for a later apply.
        GridView view = getView();
        if (view == null)
            return false;

        // the default formats changed in this panel
        if (m_defaultChanged[DEFAULT_DATABODY])
            copyStyle(m_defaultDatabodyStyle, view.getDatabody().getViewStyle(), null);
        // copyStyle with a null used array writes every attribute through the setters of the style
        // that getViewStyle returns.
        if (m_defaultChanged[DEFAULT_COLUMN_HEADER])
            copyStyle(m_defaultColumnHeaderStyle, view.getColumnHeader().getViewStyle(), null);
        if (m_defaultChanged[DEFAULT_ROW_HEADER])
            copyStyle(m_defaultRowHeaderStyle, view.getRowHeader().getViewStyle(), null);
        // Without a paging control the edited page style is not written, and its flag is cleared
        // below all the same.
        if (m_defaultChanged[DEFAULT_PAGE_CONTROL] && view.getPagingControl() != null)
            copyStyle(m_defaultPageControlStyle, view.getPagingControl().getViewStyle(), null);
        // Cleared so a second apply without new edits does not copy the default styles again.
        m_defaultChanged = new boolean[4];

        // the rules of every format shown here are made again from the formats
        Vector ids = (Vector)m_deletedIDs.clone();
        Vector formats = new Vector();
        for (int i = 0; i < m_entries.size(); i++)
        {
            Entry entry = (Entry)m_entries.elementAt(i);
            if (entry.m_default != NOT_DEFAULT)
                continue;
            ids.addElement(Long.valueOf(entry.m_format.getID()));
            formats.addElement(entry.m_format);
        }
        // All three managers are cleaned, since a format's rules may sit in the header or data
        // cell style bundle and in the format bundle.
        removeRules(view, view.getGridViewDatabodyStyleManager(), ids);
        removeRules(view, view.getGridViewHeaderStyleManager(), ids);
        removeRules(view, view.getGridViewFormatManager(), ids);

        for (int i = 0; i < m_entries.size(); i++)
        {
            Entry entry = (Entry)m_entries.elementAt(i);
            if (entry.m_default == NOT_DEFAULT && entry.m_on)
                addRules(view, entry.m_format);
        }
        // Formats that are off stay in this list; only their rules leave. The on state is not
        // stored in the UIFormat, and initFromView recovers it from whether rules with the ID
        // exist.
        view.setUIFormats(formats);
        view.setUIFormatCount(m_formatCount);
        // The deleted IDs are only needed once: after this apply their rules are gone.
        m_deletedIDs.removeAllElements();
        return true;
    }

    /**
     * Reading the new view discards every unapplied change, since initFromView resets the entries,
     * deletions and flags; a null view leaves the panel as it was.
     */
    public void setGridView(UIGridView gridView)
    {
        super.setGridView(gridView);
        if (gridView != null)
        {
            updateResourceBundle(gridView.getLocale());
            initFromView();
        }
    }

    /**
     * The default style of the data cells as changed in this panel; written into the view on
     * apply.
     */
    public ViewStyle getDefaultDatabodyViewStyle()
    {
        // This is the panel's edited copy, not the view's style; it reaches the view on apply only
        // when a dialog flagged this kind as changed.
        return m_defaultDatabodyStyle;
    }

    public ViewStyle getDefaultColumnHeaderViewStyle()
    {
        return m_defaultColumnHeaderStyle;
    }

    public ViewStyle getDefaultRowHeaderViewStyle()
    {
        return m_defaultRowHeaderStyle;
    }

    public ViewStyle getDefaultPageControlViewStyle()
    {
        return m_defaultPageControlStyle;
    }

    /**
     * The flag is set as well so the next resize also moves focus to the combo box.
     */
    public void setFocusComponent()
    {
        isSetFocus = true;
        m_itemComboBox.requestFocus();
    }

    /**
     * JComponent's constructor calls this before the widgets exist, when m_bSuperCalled is still
     * false; later calls reload the bundle and relabel the panel.
     */
    public void setLocale(Locale locale)
    {
        super.setLocale(locale);
        if (!m_bSuperCalled)
            return;
        updateResourceBundle(locale);
        updateTexts();
    }

    /**
     * Edit and Delete use the list's selected index, -1 when nothing is selected; both methods
     * ignore indexes outside the model.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == m_newButton)
            newFormat();
        else if (e.getSource() == m_editButton)
            editFormat(m_itemList.getSelectedIndex());
        else if (e.getSource() == m_deleteButton)
            deleteFormat(m_itemList.getSelectedIndex());
    }

    /**
     * A change of choice fires DESELECTED and then SELECTED, so only the second rebuilds the list,
     * and never while updateTexts refills the items.
     */
    public void itemStateChanged(ItemEvent e)
    {
        if (e.getSource() == m_itemComboBox && e.getStateChange() == ItemEvent.SELECTED && !m_bIgnoreItemEvents)
            showItem(m_itemComboBox.getSelectedIndex());
    }

    /**
     * Also called while a selection is still adjusting; updateSelection only reads the current
     * state, so extra calls are harmless.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        updateSelection();
    }

    /**
     * Listeners are removed first so clearing the model does not call back into updateSelection.
     */
    public void cleanUp()
    {
        m_newButton.removeActionListener(this);
        m_editButton.removeActionListener(this);
        m_deleteButton.removeActionListener(this);
        m_itemComboBox.removeItemListener(this);
        m_itemList.removeListSelectionListener(this);
        m_entries.removeAllElements();
        m_myListModel.setEntries(new Vector());
        super.cleanUp();
    }

    //**********************************************************************************************
    // Editing the formats
    //**********************************************************************************************

    /**
     * Opens the dialog for a new format of the current item; on OK the format is added, turned
     * on.
     */
    void newFormat()
    {
        // The dialog is modal, so this call blocks until OK or Cancel closes it.
        createNewFormatDialog().setVisible(true);
    }

    /**
     * The dialog on a new format of the current item, not shown yet.
     */
    PanelDialog createNewFormatDialog()
    {
        // The entry is not in m_entries yet: Cancel simply drops it, and formatChanged adds it on
        // OK.
        Entry entry = new Entry();
        boolean header = m_itemComboBox.getSelectedIndex() == ITEM_HEADERS;
        // Example: with a count of 2 the name comes from the pattern with "3"; the group follows
        // the item currently chosen in the combo box.
        entry.m_format = new UIFormat(MessageFormat.format(rBundle.getString("New Format Name"),
                                                           new Object[] {String.valueOf(m_formatCount + 1)}),
                                      1, UIFormat.FT_END_USER_DEFINED,
                                      header ? UIFormat.HEADER : UIFormat.DATABODY,
                                      null, null, null, null, false, UIFormat.NO_NUMBER_DATE, null);
        // With isNew true the dialog edits this format object directly rather than a copy.
        return createPanelDialog(entry, true);
    }

    /**
     * Opens the dialog on the entry at the index of the list.
     */
    void editFormat(int index)
    {
        // The index counts rows of the current item in m_myListModel.
        if (index < 0 || index >= m_myListModel.getSize())
            return;
        // For an existing entry the dialog works on a copy of the format, so Cancel leaves the
        // entry unchanged.
        PanelDialog dialog = createPanelDialog((Entry)m_myListModel.getElementAt(index), false);
        dialog.setVisible(true);
    }

    /**
     * Removes the format at the index of the list; default formats stay.
     */
    void deleteFormat(int index)
    {
        if (index < 0 || index >= m_myListModel.getSize())
            return;
        Entry entry = (Entry)m_myListModel.getElementAt(index);
        // Default rows cannot be deleted, even when this is reached with the Delete button
        // disabled.
        if (entry.m_default != NOT_DEFAULT)
            return;
        // Entry does not override equals, so this removes exactly this object.
        m_entries.removeElement(entry);
        // Queued so apply removes the format's rules; the format also drops out of the list given
        // to setUIFormats.
        m_deletedIDs.addElement(Long.valueOf(entry.m_format.getID()));
        // The list is rebuilt and a nearby row selected: deleting row 2 of rows 0 to 2 leaves two
        // rows and selects min(2, 1) = 1, the new last row.
        showItem(m_itemComboBox.getSelectedIndex());
        if (m_myListModel.getSize() > 0)
            m_itemList.setSelectedIndex(Math.min(index, m_myListModel.getSize() - 1));
    }

    /**
     * The dialog on an entry, not shown yet. Its owner is the nearest dialog or frame around the
     * panel.
     */
    PanelDialog createPanelDialog(Entry entry, boolean isNew)
    {
        // Starting at the panel, getWindowAncestor climbs to its window and then from window to
        // parent window until a Dialog or Frame is found.
        Container owner = null;
        for (Container c = this; c != null; c = SwingUtilities.getWindowAncestor(c))
        {
            if (c instanceof Dialog || c instanceof Frame)
            {
                owner = c;
                break;
            }
        }
        PanelDialog dialog;
        // When no Dialog or Frame is found, owner is null and goes to the Frame constructor.
        if (owner instanceof Dialog)
            dialog = new PanelDialog((Dialog)owner, entry, isNew);
        else
            dialog = new PanelDialog((Frame)owner, entry, isNew);
        return dialog;
    }

    // Called by the dialog on OK with the changed entry
    void formatChanged(Entry entry, boolean isNew)
    {
        // For a default entry, commit has already stored the edited style; it is flagged for apply
        // and announced with a null old value, so listeners are always told.
        if (entry.m_default != NOT_DEFAULT)
        {
            m_defaultChanged[entry.m_default] = true;
            firePropertyChange(PROPERTY_DEFAULT_FORMAT_CHANGED, null, getDefaultStyle(entry.m_default));
        }
        else if (isNew)
        {
            // A new user format is counted, turned on and appended; for an edited format, commit
            // has already put the new UIFormat into the existing entry.
            m_formatCount++;
            entry.m_on = true;
            m_entries.addElement(entry);
        }
        // Same choice as Entry.getItem. Example: a new header format made while Data cells is
        // shown switches the combo box, whose item event calls showItem; if Headers is already
        // shown, showItem is called directly, so the list is rebuilt once either way.
        int item = entry.m_format != null && entry.m_format.getGroup() == UIFormat.HEADER
                   || entry.m_default == DEFAULT_COLUMN_HEADER || entry.m_default == DEFAULT_ROW_HEADER
                   || entry.m_default == DEFAULT_PAGE_CONTROL ? ITEM_HEADERS : ITEM_DATABODY;
        if (m_itemComboBox.getSelectedIndex() != item)
            m_itemComboBox.setSelectedIndex(item);
        else
            showItem(item);
        // Selects and scrolls to the entry; updateSelection runs again because no selection event
        // fires when the same row stays selected.
        m_itemList.setSelectedValue(entry, true);
        updateSelection();
    }

    //**********************************************************************************************
    // Private methods
    //**********************************************************************************************

    private GridView getView()
    {
        // Null for a view that is not a GridView, and every caller treats that as no view.
        return m_gridView instanceof GridView ? (GridView)m_gridView : null;
    }

    private void updateResourceBundle(Locale locale)
    {
        // A null locale loads the bundle for the default locale.
        if (locale != null)
            rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle", locale);
        else
            rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle");
    }

    private void constructPanel()
    {
        m_mainPanel.setLayout(new BoxLayout(m_mainPanel, BoxLayout.Y_AXIS));

        m_descriptionLabel = new JLabel();
        m_descriptionLabel.setAlignmentX(LEFT_ALIGNMENT);
        m_mainPanel.add(m_descriptionLabel);
        m_mainPanel.add(Box.createRigidArea(new Dimension(0, 6)));

        JPanel itemPanel = new JPanel();
        itemPanel.setLayout(new BoxLayout(itemPanel, BoxLayout.X_AXIS));
        itemPanel.setAlignmentX(LEFT_ALIGNMENT);
        m_itemLabel = new JLabel();
        itemPanel.add(m_itemLabel);
        itemPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        // Two empty items stand until updateTexts puts in the localized names; the maximum height
        // is the preferred height so BoxLayout stretches the combo box only sideways.
        m_itemComboBox = new JComboBox(new String[] {"", ""});
        m_itemComboBox.setMaximumSize(new Dimension(Short.MAX_VALUE, m_itemComboBox.getPreferredSize().height));
        m_itemLabel.setLabelFor(m_itemComboBox);
        itemPanel.add(m_itemComboBox);
        m_mainPanel.add(itemPanel);
        m_mainPanel.add(Box.createRigidArea(new Dimension(0, 6)));

        m_listLabel = new JLabel();
        m_listLabel.setAlignmentX(LEFT_ALIGNMENT);
        m_mainPanel.add(m_listLabel);
        m_mainPanel.add(Box.createRigidArea(new Dimension(0, 3)));

        JPanel listPanel = new JPanel();
        listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.X_AXIS));
        listPanel.setAlignmentX(LEFT_ALIGNMENT);
        m_myListModel = new MyListModel();
        m_itemList = new FormatsPanelItemList(this, m_myListModel);
        m_itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_itemList.setCellRenderer(new MyCellRenderer());
        m_itemList.addMouseListener(new FormatsPanelItemMouseToggle(this));
        m_itemList.addKeyListener(new FormatsPanelItemKeyToggle(this));
        m_listLabel.setLabelFor(m_itemList);
        JScrollPane scrollPane = new JScrollPane(m_itemList);
        // Sets the list's starting size; the scroll pane handles longer lists.
        scrollPane.setPreferredSize(new Dimension(260, 160));
        listPanel.add(scrollPane);
        listPanel.add(Box.createRigidArea(new Dimension(5, 0)));

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
        buttonPanel.setAlignmentY(TOP_ALIGNMENT);
        m_newButton = new JButton();
        m_editButton = new JButton();
        m_deleteButton = new JButton();
        JButton[] buttons = {m_newButton, m_editButton, m_deleteButton};
        for (int i = 0; i < buttons.length; i++)
        {
            buttons[i].setAlignmentX(LEFT_ALIGNMENT);
            buttons[i].addActionListener(this);
            buttonPanel.add(buttons[i]);
            buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        }
        // The glue pushes the three buttons to the top of the column beside the list.
        buttonPanel.add(Box.createVerticalGlue());
        scrollPane.setAlignmentY(TOP_ALIGNMENT);
        listPanel.add(buttonPanel);
        m_mainPanel.add(listPanel);
        m_mainPanel.add(Box.createRigidArea(new Dimension(0, 6)));

        m_descriptionField = new FormatsPanelDescriptionField(this);
        m_descriptionField.setEditable(false);
        m_descriptionField.setAlignmentX(LEFT_ALIGNMENT);
        m_descriptionField.setMaximumSize(new Dimension(Short.MAX_VALUE, m_descriptionField.getPreferredSize().height));
        m_mainPanel.add(m_descriptionField);

        // Listeners are added only after the texts are set, so filling the combo box here cannot
        // rebuild the list.
        updateTexts();
        m_itemComboBox.addItemListener(this);
        m_itemList.addListSelectionListener(this);
        // The resize listener is where the focus flag isSetFocus is used.
        addComponentListener(new FormatsPanelFocusOnResize(this));
    }

    private void updateTexts()
    {
        setTitleText(rBundle.getString("Formats"));
        m_descriptionLabel.setText(rBundle.getString("Formats Label"));
        setMnemonicText(m_itemLabel, rBundle.getString("Format Item"));
        setMnemonicText(m_listLabel, rBundle.getString("Format List"));
        setMnemonicText(m_newButton, rBundle.getString("New Format"));
        setMnemonicText(m_editButton, rBundle.getString("Edit Format"));
        setMnemonicText(m_deleteButton, rBundle.getString("Delete Format"));

        // the items are replaced without showing another item
        int index = Math.max(0, m_itemComboBox.getSelectedIndex());
        m_bIgnoreItemEvents = true;
        m_itemComboBox.removeAllItems();
        m_itemComboBox.addItem(rBundle.getString("Data cells"));
        m_itemComboBox.addItem(rBundle.getString("Headers"));
        m_itemComboBox.setSelectedIndex(index);
        m_bIgnoreItemEvents = false;
        // Default rows get their names from Entry.toString at paint time, so a repaint is enough
        // to show the new locale.
        m_itemList.repaint();
    }

    /**
     * Only labels and buttons get a mnemonic; any other component is left alone.
     */
    private static void setMnemonicText(JComponent component, String text)
    {
        if (component instanceof JLabel)
        {
            ((JLabel)component).setText(StringUtils.stripMnemonic(text));
            ((JLabel)component).setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(text));
        }
        else if (component instanceof JButton)
        {
            ((JButton)component).setText(StringUtils.stripMnemonic(text));
            ((JButton)component).setMnemonic(StringUtils.getMnemonicKeyCode(text));
        }
    }

    // Reads the view's formats and copies of its default styles
    private void initFromView()
    {
        // Fresh vectors and flags, so with no view the list is simply empty.
        m_entries = new Vector();
        m_deletedIDs = new Vector();
        m_defaultChanged = new boolean[4];
        GridView view = getView();
        if (view != null)
        {
            m_defaultDatabodyStyle = copyOf(view.getDatabody().getViewStyle());
            m_defaultColumnHeaderStyle = copyOf(view.getColumnHeader().getViewStyle());
            m_defaultRowHeaderStyle = copyOf(view.getRowHeader().getViewStyle());
            // Without a paging control a blank style is kept so its default row can still be
            // edited; apply does not write it.
            m_defaultPageControlStyle = view.getPagingControl() != null
                                        ? copyOf(view.getPagingControl().getViewStyle()) : new ViewStyle();
            m_formatCount = view.getUIFormatCount();

            // Defaults come first, so Data cells starts with Default Format, and Headers starts
            // with the column, row and page defaults in that order.
            m_entries.addElement(new Entry(DEFAULT_DATABODY));
            m_entries.addElement(new Entry(DEFAULT_COLUMN_HEADER));
            m_entries.addElement(new Entry(DEFAULT_ROW_HEADER));
            m_entries.addElement(new Entry(DEFAULT_PAGE_CONTROL));

            Vector formats = view.getUIFormats();
            if (formats != null)
            {
                for (int i = 0; i < formats.size(); i++)
                {
                    Entry entry = new Entry();
                    entry.m_format = (UIFormat)formats.elementAt(i);
                    // A format is shown as on only while some rule with its ID is in the view.
                    entry.m_on = hasRules(view, entry.m_format.getID());
                    m_entries.addElement(entry);
                }
            }
        }
        // Stays on the item already chosen, if any.
        showItem(Math.max(0, m_itemComboBox.getSelectedIndex()));
        if (m_myListModel.getSize() > 0)
            m_itemList.setSelectedIndex(0);
    }

    private static ViewStyle copyOf(ViewStyle style)
    {
        // The clone keeps edits away from the view until apply; a missing style becomes a blank
        // one.
        return style != null ? (ViewStyle)style.clone() : new ViewStyle();
    }

    // Lists the entries of an item: its default formats first, then its formats
    private void showItem(int item)
    {
        // The filter keeps the m_entries order, so defaults stay ahead of formats.
        Vector items = new Vector();
        for (int i = 0; i < m_entries.size(); i++)
        {
            Entry entry = (Entry)m_entries.elementAt(i);
            if (entry.getItem() == item)
                items.addElement(entry);
        }
        m_myListModel.setEntries(items);
        // Replacing the model can drop the selection, so the buttons and description are
        // refreshed.
        updateSelection();
    }

    private void updateSelection()
    {
        int index = m_itemList.getSelectedIndex();
        Entry entry = index >= 0 && index < m_myListModel.getSize()
                      ? (Entry)m_myListModel.getElementAt(index) : null;
        m_editButton.setEnabled(entry != null);
        // Edit works on any row, Delete only on user formats.
        m_deleteButton.setEnabled(entry != null && entry.m_default == NOT_DEFAULT);
        m_descriptionField.setText(entry != null ? describe(entry) : "");
    }

    // The conditions of a format in short: "dimension: members" for each selected condition
    private String describe(Entry entry)
    {
        // Default rows are described by their name.
        if (entry.m_default != NOT_DEFAULT)
            return entry.toString();
        Vector conditions = entry.m_format.getConditions();
        StringBuffer text = new StringBuffer();
        if (conditions != null)
        {
            for (int i = 0; i < conditions.size(); i++)
            {
                ConditionElement condition = (ConditionElement)conditions.elementAt(i);
                // Unselected or empty conditions are skipped before any separator is written, so
                // no stray "; " appears.
                if (!condition.isSelected() || condition.getData() == null)
                    continue;
                if (text.length() > 0)
                    text.append("; ");
                Object data = condition.getData();
                // Example: a VALUE condition holding three parts is written as the parts joined by
                // single spaces, with no dimension prefix.
                if (condition.getType() == ConditionElement.VALUE && data instanceof Vector)
                {
                    Vector value = (Vector)data;
                    for (int j = 0; j < value.size(); j++)
                    {
                        if (j > 0)
                            text.append(' ');
                        text.append(value.elementAt(j));
                    }
                }
                else
                {
                    // Example: dimension Region with members East and West gives "Region: East,
                    // West"; a second condition is joined after "; ".
                    if (condition.getDimension() != null)
                        text.append(condition.getDimension()).append(": ");
                    if (data instanceof Vector)
                    {
                        Vector members = (Vector)data;
                        for (int j = 0; j < members.size(); j++)
                        {
                            if (j > 0)
                                text.append(", ");
                            text.append(members.elementAt(j));
                        }
                    }
                    else
                        text.append(data);
                }
            }
        }
        return text.toString();
    }

    /**
     * Null for NOT_DEFAULT or any other kind.
     */
    private ViewStyle getDefaultStyle(int kind)
    {
        switch (kind)
        {
            case DEFAULT_DATABODY:
                return m_defaultDatabodyStyle;
            case DEFAULT_COLUMN_HEADER:
                return m_defaultColumnHeaderStyle;
            case DEFAULT_ROW_HEADER:
                return m_defaultRowHeaderStyle;
            case DEFAULT_PAGE_CONTROL:
                return m_defaultPageControlStyle;
        }
        return null;
    }

    /**
     * Any other kind is ignored.
     */
    private void setDefaultStyle(int kind, ViewStyle style)
    {
        switch (kind)
        {
            case DEFAULT_DATABODY:
                m_defaultDatabodyStyle = style;
                break;
            case DEFAULT_COLUMN_HEADER:
                m_defaultColumnHeaderStyle = style;
                break;
            case DEFAULT_ROW_HEADER:
                m_defaultRowHeaderStyle = style;
                break;
            case DEFAULT_PAGE_CONTROL:
                m_defaultPageControlStyle = style;
                break;
        }
    }

    // true when a rule of the format is in one of the view's rule bundles
    private static boolean hasRules(GridView view, long id)
    {
        // A rule with the ID in any one of the three bundles is enough; the search stops at the
        // first match.
        UIBundle[] managers = {view.getGridViewDatabodyStyleManager(), view.getGridViewHeaderStyleManager(),
                               view.getGridViewFormatManager()};
        for (int m = 0; m < managers.length; m++)
        {
            // A missing manager or bundle is skipped rather than failing.
            RuleBundle bundle = managers[m] != null ? managers[m].getUIBundle() : null;
            if (bundle == null)
                continue;
            for (int i = 0; i < bundle.getCount(); i++)
            {
                if (bundle.getRule(i).getID() == id)
                    return true;
            }
        }
        return false;
    }

    // Sets the manager's rule bundle again without the rules of the formats of the IDs
    private static void removeRules(GridView view, UIBundle manager, Vector ids)
    {
        // A rebuilt bundle is set on the view only when a rule was really dropped, so untouched
        // bundles are not set again.
        if (manager == null || manager.getUIBundle() == null)
            return;
        RuleBundle bundle = manager.getUIBundle();
        RuleBundle kept = new RuleBundle();
        boolean removed = false;
        for (int i = 0; i < bundle.getCount(); i++)
        {
            Rule rule = bundle.getRule(i);
            // Long.valueOf boxes the ID so contains compares it by value with the Long IDs in the
            // vector.
            if (ids.contains(Long.valueOf(rule.getID())))
                removed = true;
            else
                kept.addRule(rule);
        }
        if (removed)
            manager.setUIBundle(view, kept);
    }

    // Adds the rules of a format: its style to the header or data cell style manager, its number
    // or date format to the format manager
    private static void addRules(GridView view, UIFormat format)
    {
        // A format without a discriminator adds no rule but stays in the formats list.
        Discriminator discriminator = format.getDiscriminator();
        if (discriminator == null)
            return;
        ViewStyle style = format.getViewStyle();
        if (style != null)
        {
            // Style rules go to the header or data cell manager by the format's group.
            UIBundle manager = format.getGroup() == UIFormat.HEADER
                               ? (UIBundle)view.getGridViewHeaderStyleManager()
                               : (UIBundle)view.getGridViewDatabodyStyleManager();
            GridView._addRule(view, manager, createRule(discriminator, style, format.getID()));
        }
        ViewFormat viewFormat = format.getViewFormat();
        // Number and date formats are only written for data cell formats.
        if (viewFormat != null && format.getGroup() != UIFormat.HEADER)
            GridView._addRule(view, view.getGridViewFormatManager(), createRule(discriminator, viewFormat, format.getID()));
    }

    private static Rule createRule(Discriminator discriminator, Mergeable mergeable, long id)
    {
        // The format's ID is given to its rule; hasRules and removeRules find a format's rules by
        // this ID.
        Rule rule = new DiscriminatorRule(discriminator, mergeable);
        rule.setID(id);
        return rule;
    }

    /**
     * Copies the attributes of a style, through the setters, into another: all of them with a
     * null <code>used</code>, otherwise those of the format elements used (indexed as
     * <code>RulesPanel.elements</code>).
     */
    static void copyStyle(ViewStyle from, ViewStyle to, boolean[] used)
    {
        // Nothing is copied when either style is missing.
        if (from == null || to == null)
            return;
        if (isUsed(used, RulesPanel.BACKGROUND))
            to.setBackground(from.getBackground());
        if (isUsed(used, RulesPanel.DATABARS))
        {
            to.setGraphicBarVisible(from.isGraphicBarVisible());
            // Null colors and font names are not copied, so the target keeps its own; booleans and
            // numbers are always copied when their element is used.
            if (from.getGraphicBarColor() != null)
                to.setGraphicBarColor(from.getGraphicBarColor());
        }
        if (isUsed(used, RulesPanel.BORDERS))
        {
            for (int i = 0; i < SIDES.length; i++)
            {
                // Each of the four sides in SIDES gets width and style, and a color only when one
                // is set.
                to.setBorderWidth(SIDES[i], from.getBorderWidth(SIDES[i]));
                to.setBorderStyle(SIDES[i], from.getBorderStyle(SIDES[i]));
                if (from.getBorderColor(SIDES[i]) != null)
                    to.setBorderColor(SIDES[i], from.getBorderColor(SIDES[i]));
            }
        }
        if (isUsed(used, RulesPanel.FONTNAME) && from.getFontName() != null)
            to.setFontName(from.getFontName());
        if (isUsed(used, RulesPanel.FONTSTYLE))
        {
            to.setFontBold(from.isFontBold());
            to.setFontItalic(from.isFontItalic());
            to.setUnderline(from.isUnderline());
            to.setStrikeThrough(from.isStrikeThrough());
        }
        if (isUsed(used, RulesPanel.FONTSIZE))
            to.setFontSize(from.getFontSize());
        if (isUsed(used, RulesPanel.FONTCOLOR))
            to.setForeground(from.getForeground());
        if (isUsed(used, RulesPanel.FONTALIGNMENT))
        {
            to.setHorizontalAlignment(from.getHorizontalAlignment());
            to.setVerticalAlignment(from.getVerticalAlignment());
        }
        if (isUsed(used, RulesPanel.WORDWRAP))
            to.setWordWrapEnabled(from.isWordWrapEnabled());
    }

    /**
     * A null array means every element is used; an index past the array's end counts as unused, so
     * with 3 flags element 5 gives false.
     */
    private static boolean isUsed(boolean[] used, int element)
    {
        return used == null || (element < used.length && used[element]);
    }

    // The used flags of a rules panel, indexed as RulesPanel.elements
    static boolean[] toElementIndexes(boolean[] used, boolean header)
    {
        // Data cell flags are already in RulesPanel.elements order. Header flag i moves to
        // HEADER_TO_ELEMENT[i], so header flag 1 sets element 2, element 1 stays false, and flags
        // past the eighth are dropped.
        if (used == null || !header)
            return used;
        boolean[] elementUsed = new boolean[RulesPanel.elements.length];
        for (int i = 0; i < used.length && i < HEADER_TO_ELEMENT.length; i++)
            elementUsed[HEADER_TO_ELEMENT[i]] = used[i];
        return elementUsed;
    }

    // The dimension of a header format: the target of its QDR, else that of its first condition
    static String getHeaderDimension(UIFormat format)
    {
        // When the QDR target has type 0 and String data, that string is taken as the dimension.
        if (format.getDiscriminator() instanceof QDRDiscriminator)
        {
            QDRDiscriminator disc = (QDRDiscriminator)format.getDiscriminator();
            QDRMember target = disc.getQDR() != null ? disc.getQDR().getTarget() : null;
            if (target != null && target.getType() == 0 && target.getData() instanceof String)
                return (String)target.getData();
        }
        // Otherwise the first condition's dimension is used; null when there are no conditions.
        Vector conditions = format.getConditions();
        if (conditions != null && conditions.size() > 0)
            return ((ConditionElement)conditions.elementAt(0)).getDimension();
        return null;
    }

    // A copy of a format (through its XML) that the dialog changes; it keeps the format's ID
    static UIFormat copyFormat(UIFormat format)
    {
        // The copy is read back from the format's XML, so the dialog's edits touch only it and
        // Cancel leaves the original as it was.
        UIFormat copy = new UIFormat();
        copy.setXML(format.getObjectNode());
        return copy;
    }

    //**********************************************************************************************
    // Inner classes
    //**********************************************************************************************

    /**
     * One row of the list: a format of the view with its on/off state, or a default format.
     */
    class Entry
    {
        /**
         * m_format is null for default rows; m_on only matters for user formats and stays true for
         * defaults; m_default holds the default kind or NOT_DEFAULT.
         */
        UIFormat m_format = null;
        boolean m_on = true;
        int m_default = NOT_DEFAULT;

        Entry()
        {
        }

        Entry(int defaultKind)
        {
            m_default = defaultKind;
        }

        /**
         * The data cell default goes under Data cells, the other three defaults under Headers, and
         * a user format follows its group.
         */
        int getItem()
        {
            if (m_default == DEFAULT_DATABODY)
                return ITEM_DATABODY;
            if (m_default != NOT_DEFAULT)
                return ITEM_HEADERS;
            return m_format.getGroup() == UIFormat.HEADER ? ITEM_HEADERS : ITEM_DATABODY;
        }

        /**
         * Used by the renderer and describe; it reads rBundle on each call, so default names
         * follow a locale change.
         */
        public String toString()
        {
            switch (m_default)
            {
                case DEFAULT_DATABODY:
                    return rBundle.getString("Default Format");
                case DEFAULT_COLUMN_HEADER:
                    return rBundle.getString("Default Column Header Format");
                case DEFAULT_ROW_HEADER:
                    return rBundle.getString("Default Row Header Format");
                case DEFAULT_PAGE_CONTROL:
                    return rBundle.getString("Default Page Item Format");
            }
            // A format without a name shows as empty text.
            return m_format.getName() != null ? m_format.getName() : "";
        }
    }

    /**
     * The entries of the current item. A format entry's check box is turned on or off with
     * <code>toggleSelection</code>; default formats are always on.
     */
    class MyListModel extends AbstractListModel
    {
        private Vector m_items = new Vector();

        /**
         * The given vector is kept, not copied. Removal of the old range is fired before addition
         * of the new one, so the list drops its old rows and selection; an empty side fires
         * nothing.
         */
        void setEntries(Vector items)
        {
            int oldSize = m_items.size();
            m_items = items;
            if (oldSize > 0)
                fireIntervalRemoved(this, 0, oldSize - 1);
            if (m_items.size() > 0)
                fireIntervalAdded(this, 0, m_items.size() - 1);
        }

        public int getSize()
        {
            return m_items.size();
        }

        public Object getElementAt(int index)
        {
            return m_items.elementAt(index);
        }

        /**
         * Defaults keep the initial true, so their boxes are drawn checked.
         */
        boolean isOn(int index)
        {
            return ((Entry)m_items.elementAt(index)).m_on;
        }

        boolean isDefault(int index)
        {
            return ((Entry)m_items.elementAt(index)).m_default != NOT_DEFAULT;
        }

        /**
         * Ignored for defaults and bad indexes; the change lives only in the entry and reaches the
         * view's rules on apply.
         */
        void toggleSelection(int index)
        {
            if (index < 0 || index >= m_items.size() || isDefault(index))
                return;
            Entry entry = (Entry)m_items.elementAt(index);
            entry.m_on = !entry.m_on;
            fireContentsChanged(this, index, index);
        }
    }

    /**
     * Draws a row as a check box (on or off; checked and disabled for a default format) and the
     * format's name.
     */
    static class MyCellRenderer extends JPanel implements ListCellRenderer
    {
        // read by FormatsPanelItemMouseToggle: presses left of its width toggle the row
        JCheckBox tmpCheckBox;
        private JLabel m_label;

        /**
         * One renderer instance is reused for every row, reset on each call below.
         */
        MyCellRenderer()
        {
            setOpaque(true);
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
            tmpCheckBox = new JCheckBox();
            tmpCheckBox.setOpaque(false);
            add(tmpCheckBox);
            m_label = new JLabel();
            add(m_label);
        }

        public Component getListCellRendererComponent(JList list, Object value, int index,
                                                      boolean isSelected, boolean cellHasFocus)
        {
            MyListModel model = (MyListModel)list.getModel();
            // Gives the check box its size even before the row is laid out, so its width can be
            // read.
            tmpCheckBox.setSize(tmpCheckBox.getPreferredSize());
            tmpCheckBox.setSelected(model.isOn(index));
            // A default row's box is drawn disabled, since toggleSelection ignores defaults.
            tmpCheckBox.setEnabled(!model.isDefault(index));
            m_label.setText(value.toString());
            // Screen readers hear the same text as the label.
            getAccessibleContext().setAccessibleName(value.toString());
            setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
            m_label.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
            return this;
        }
    }

    /**
     * The dialog on one format: the rules panel's conditions, then the general, font, number and
     * date pages (headers have no number and date pages); a default format has no conditions.
     * On OK the pages are applied to a copy of the format, which then takes the format's place.
     * It never gets smaller than its first size (FormatsPanelDialogMinimumSize).
     */
    class PanelDialog extends JDialog implements ActionListener
    {
        /**
         * Set from the packed size at the end of init and read by FormatsPanelDialogMinimumSize;
         * -1 until then.
         */
        int m_initialWidth = -1;
        int m_initialHeight = -1;

        Entry m_entry;
        boolean m_isNew;
        /**
         * For a new entry this is the entry's own format, otherwise a copy; null for default rows.
         */
        UIFormat m_work;
        /**
         * m_workStyle and m_workFormat are what the pages edit; commit takes from them only the
         * elements that are used.
         */
        ViewStyle m_workStyle;
        ViewFormat m_workFormat;
        /**
         * Dimension of a header format; stays null for data cell formats and defaults.
         */
        String m_header;

        JTabbedPane m_tabs;
        RulesPanel m_rulesPanel;
        FormatGeneralPanel m_generalPanel;
        HeaderFormatGeneralPanel m_headerPanel;
        FontPanel m_fontPanel;
        NumberFormatPanel m_numberPanel;
        DatePanel m_datePanel;
        JButton m_okButton;
        JButton m_cancelButton;

        PanelDialog(Frame owner, Entry entry, boolean isNew)
        {
            // The last argument makes the dialog modal.
            super(owner, rBundle.getString("Format Dialog Title"), true);
            init(entry, isNew);
        }

        PanelDialog(Dialog owner, Entry entry, boolean isNew)
        {
            super(owner, rBundle.getString("Format Dialog Title"), true);
            init(entry, isNew);
        }

        private void init(Entry entry, boolean isNew)
        {
            m_entry = entry;
            m_isNew = isNew;
            GridView view = getView();
            m_tabs = new JTabbedPane();

            // A default row gets only a general and a font page; the data cell default uses the
            // data cell general page, the other defaults the header one.
            if (entry.m_default != NOT_DEFAULT)
            {
                m_workStyle = copyOf(getDefaultStyle(entry.m_default));
                if (entry.m_default == DEFAULT_DATABODY)
                {
                    m_generalPanel = new FormatGeneralPanel(m_workStyle);
                    m_generalPanel.setFormatName(entry.toString(), false);
                    m_tabs.addTab(rBundle.getString("General Tab"), m_generalPanel);
                }
                else
                {
                    m_headerPanel = new HeaderFormatGeneralPanel(m_workStyle, m_gridView, false);
                    m_headerPanel.setFormatName(entry.toString(), false);
                    m_tabs.addTab(rBundle.getString("General Tab"), m_headerPanel);
                }
                m_fontPanel = new FontPanel(m_workStyle);
                m_tabs.addTab(rBundle.getString("Font Tab"), m_fontPanel);
            }
            else
            {
                m_work = isNew ? entry.m_format : copyFormat(entry.m_format);
                boolean header = m_work.getGroup() == UIFormat.HEADER;
                // the pages show the default look with the format's attributes on it
                m_workStyle = copyOf(header ? m_defaultColumnHeaderStyle : m_defaultDatabodyStyle);
                if (m_work.getViewStyle() != null)
                    m_workStyle.merge(m_work.getViewStyle());
                // The view's own locale and format values come first, then the format's, so the
                // number and date pages start from what the view shows.
                m_workFormat = new ViewFormat();
                if (view.getViewFormat() != null)
                {
                    m_workFormat.setLocale(((BaseViewFormat)view.getViewFormat()).getLocale());
                    m_workFormat.merge(view.getViewFormat());
                }
                if (m_work.getViewFormat() != null)
                    m_workFormat.merge(m_work.getViewFormat());

                if (header)
                {
                    m_headerPanel = new HeaderFormatGeneralPanel(m_workStyle, m_gridView, true);
                    m_headerPanel.setFormatName(m_work.getName());
                    // A new header format takes the dimension the header page starts with; an
                    // existing one takes it from its QDR or first condition.
                    m_header = isNew ? m_headerPanel.getSelectedDimension() : getHeaderDimension(m_work);
                    m_headerPanel.setSelectedDimension(m_header);
                }
                else
                {
                    m_generalPanel = new FormatGeneralPanel(m_workStyle);
                    m_generalPanel.setFormatName(m_work.getName());
                }
                m_fontPanel = new FontPanel(m_workStyle);
                if (!header)
                {
                    m_numberPanel = new NumberFormatPanel(m_workFormat);
                    m_datePanel = new DatePanel(m_workFormat);
                }

                // The panel is set on the view again once built: a subclass of the rules panel
                // sets its own fields only after the rules panel's constructor has read the view.
                if (isNew)
                {
                    m_rulesPanel = header ? getRulesPanel(m_gridView, m_header) : getRulesPanel(m_gridView);
                    m_rulesPanel.setGridView(m_gridView, m_header, false);
                }
                else
                {
                    m_rulesPanel = getRulesPanel(m_gridView, m_work.getDiscriminator(), m_work.getConditions(),
                                                 m_work.getSelectedList(), m_header, false);
                    m_rulesPanel.setGridView(m_gridView, m_work.getDiscriminator(), m_work.getConditions(),
                                             m_work.getSelectedList(), m_header, false);
                }

                m_tabs.addTab(rBundle.getString("Conditions Tab"), m_rulesPanel);
                m_tabs.addTab(rBundle.getString("General Tab"), header ? (JComponent)m_headerPanel : (JComponent)m_generalPanel);
                m_tabs.addTab(rBundle.getString("Font Tab"), m_fontPanel);
                if (!header)
                {
                    m_tabs.addTab(rBundle.getString("Number Tab"), m_numberPanel);
                    m_tabs.addTab(rBundle.getString("Date Tab"), m_datePanel);
                }
            }

            // The tabs sit above the button bar in a vertical box with a small empty border.
            JComponent content = (JComponent)getContentPane();
            content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
            content.setBorder(BorderFactory.createEmptyBorder(6, 6, 10, 6));
            content.add(m_tabs);

            DialogButtonBar buttonBar = new DialogButtonBar();
            buttonBar.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
            // The button texts have their mnemonic marks stripped and no mnemonic is set.
            m_okButton = new JButton(StringUtils.stripMnemonic(rBundle.getString("OK")));
            m_okButton.addActionListener(this);
            buttonBar.add(m_okButton, DialogButtonBar.CONSTRAINT_NULL);
            m_cancelButton = new JButton(StringUtils.stripMnemonic(rBundle.getString("Cancel")));
            m_cancelButton.addActionListener(this);
            // Escape cancels whenever the dialog has focus
            m_cancelButton.registerKeyboardAction(this, KeyStroke.getKeyStroke(27, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
            buttonBar.add(m_cancelButton, DialogButtonBar.CONSTRAINT_FINISH);
            content.add(buttonBar);
            // Enter presses OK.
            getRootPane().setDefaultButton(m_okButton);

            // Packing before the sizes are recorded makes the packed size the minimum.
            pack();
            // the rules panel follows the pages' changes from now on, not their setting up
            if (m_rulesPanel != null)
                m_rulesPanel.setFormatPanels(m_headerPanel, m_generalPanel, m_fontPanel, m_numberPanel, m_datePanel);
            m_initialWidth = getWidth();
            m_initialHeight = getHeight();
            addComponentListener(new FormatsPanelDialogMinimumSize(this));
            // Centered over the window that owns the dialog.
            setLocationRelativeTo(getOwner());
        }

        public void actionPerformed(ActionEvent e)
        {
            // commit fills the entry before close hides the dialog, and formatChanged then updates
            // the list from the filled entry.
            if (e.getSource() == m_okButton)
            {
                commit();
                close();
                formatChanged(m_entry, m_isNew);
            }
            else if (e.getSource() == m_cancelButton)
                close();
        }

        // Applies the pages to the working copy and puts it in the entry
        private void commit()
        {
            // For a default row the pages write into the working copy, which then replaces the
            // panel's default style; the view gets it only on apply.
            if (m_entry.m_default != NOT_DEFAULT)
            {
                if (m_generalPanel != null)
                    m_generalPanel.apply(m_workStyle);
                if (m_headerPanel != null)
                    m_headerPanel.apply(m_workStyle);
                m_fontPanel.apply();
                setDefaultStyle(m_entry.m_default, m_workStyle);
                return;
            }

            boolean header = m_work.getGroup() == UIFormat.HEADER;
            String name;
            if (header)
            {
                m_headerPanel.apply(m_workStyle);
                name = m_headerPanel.getFormatName();
            }
            else
            {
                m_generalPanel.apply(m_workStyle);
                name = m_generalPanel.getFormatName();
            }
            m_fontPanel.apply();
            // A blank name keeps the old one; others are stored trimmed.
            if (name != null && name.trim().length() > 0)
                m_work.setName(name.trim());

            // Only elements ticked on the conditions page go into the new blank style; everything
            // else stays unset there.
            boolean[] used = m_rulesPanel.getFormatElementsUsed();
            boolean[] elementUsed = toElementIndexes(used, header);
            ViewStyle style = new ViewStyle();
            copyStyle(m_workStyle, style, elementUsed);

            ViewFormat format = null;
            // A number or date format is only built for data cells with either element ticked;
            // otherwise format stays null.
            if (!header && (elementUsed[RulesPanel.NUMBERFORMAT] || elementUsed[RulesPanel.DATEFORMAT]))
            {
                format = new ViewFormat();
                if (elementUsed[RulesPanel.NUMBERFORMAT])
                {
                    format.merge(m_numberPanel.apply());
                    m_work.setNegativeRed(m_numberPanel.isNegativeRed());
                }
                if (elementUsed[RulesPanel.DATEFORMAT])
                {
                    m_datePanel.apply();
                    format.merge(m_datePanel.getViewFormat());
                }
            }

            m_work.setDiscriminator(m_rulesPanel.getDiscriminator());
            Vector conditions = m_rulesPanel.getConditions();
            // The clone is shallow: the vector is new, its conditions are shared.
            m_work.setConditions(conditions != null ? (Vector)conditions.clone() : null);
            m_work.setSelectedList(used);
            m_work.setViewStyle(style);
            m_work.setViewFormat(format);
            // Traced: no number or date format gives 1, a format plus a style with something
            // overridden gives 3, a format with nothing overridden in the style gives 2.
            m_work.setMergeableType(format == null ? 1 : (style.isAnythingOverridden() ? 3 : 2));
            // For an edited entry the copy replaces the old UIFormat; apply rebuilds rules by ID,
            // so the new object takes over its rules.
            m_entry.m_format = m_work;
        }

        private void close()
        {
            // the reused rules panel no longer follows these pages
            JComponent[] pages = {m_headerPanel, m_generalPanel, m_fontPanel, m_numberPanel, m_datePanel};
            for (int i = 0; i < pages.length; i++)
            {
                if (pages[i] != null && m_rulesPanel != null)
                    pages[i].removePropertyChangeListener(m_rulesPanel);
            }
            // The rules panel is taken out of the tabs before the dialog is disposed.
            if (m_rulesPanel != null)
                m_tabs.remove(m_rulesPanel);
            if (m_fontPanel != null)
                m_fontPanel.cleanUp();
            // Hiding ends the modal wait; dispose then releases the dialog's window.
            setVisible(false);
            dispose();
        }
    }
}
