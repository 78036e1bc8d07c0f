/*
 * Lets the user pick a date format pattern in a two-pane Swing editor: a category list on the left
 * and, on the right, either a description or a list of types for the chosen category. List rows
 * show one fixed example date rendered through SimpleDateFormat, while the pattern actually stored
 * comes from the parallel table in convertOffsetsToString, which _init reverses to preselect rows
 * from the passed ViewFormat's pattern. Selections flow through valueChanged into the process
 * methods, which track per-list offsets, update m_newDateFormatString and fire
 * PROPERTY_DATEPANEL_DATEFORMATCHANGED. apply() then wraps that pattern in a new ViewFormat
 * returned by getViewFormat.
 */
package oracle.dss.gridView.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.format.BaseViewFormat;
import oracle.dss.util.gui.InsertButton;
import oracle.dss.util.help.HelpContext;

/**
 * The panel registers itself as the selection listener on all five lists and as the action
 * listener on the Add, Delete and Insert controls, so valueChanged and actionPerformed tell
 * sources apart by comparing the event source with the stored component fields.
 */
public class DatePanel extends JPanel
    implements
    PropertyChangeListener,
    ActionListener,
    HelpContext,
    ListSelectionListener {

    // private instance variables...
    private ResourceBundle rBundle = null;

    /**
     * Stays null until the first constructPanel call, which fills it with the default locale;
     * after that only setLocale changes it, so later rebuilds keep the chosen locale.
     */
    protected Locale m_locale = null;
    /**
     * Replaced by a new object in apply(), so after apply the field no longer refers to the
     * ViewFormat given to the constructor, and getViewFormat returns the new one.
     */
    protected ViewFormat m_viewFormat;                  // the initial ViewFormat passed in
    /**
     * Built fresh on every constructPanel call and used only by the Add button to check a custom
     * pattern; apply() sets it to null, and the next constructPanel run (for example through
     * setLocale) creates a new one.
     */
    protected ViewFormat m_tempViewFormat;              // scratch ViewFormat used for initial work

    /**
     * Rows are in the order None, Default, Date, Time, DateTime, Custom, so a row index equals the
     * matching CATEGORIES_OFFSET_ constant and can be passed straight to processCategory.
     */
    protected JList m_CategoriesList;
    protected JList m_TimeList;
    protected JList m_DateList;
    protected JList m_DateTimeList;
    /**
     * Shows the contents of m_customTypeVector; each change to that Vector is followed by
     * setListData so the list reflects its current elements.
     */
    private JList m_customTypeList;

    protected JPanel m_TimeListPanel;
    protected JPanel m_DateListPanel;
    protected JPanel m_DateTimeListPanel;
    private JPanel m_customPanel;

    /**
     * Holds the last index handed to processCategory, which is what getCategoryType reports; it is
     * not reset when a type list changes.
     */
    protected int m_iCategoryListOffset;
    /**
     * These four offsets record the chosen row in the time, date, datetime and custom lists, with
     * -1 meaning no choice. Each process*List call sets its own offset and resets the other three
     * to -1, and the None and Default categories reset all four, so at most one of them holds a
     * row at a time.
     */
    protected int m_iTimeListOffset = -1;
    protected int m_iDateListOffset = -1;
    protected int m_iDateTimeListOffset = -1;

    /**
     * One "Type" label per right-hand pane; each is bound to its list with setLabelFor so its
     * mnemonic moves focus to that list.
     */
    protected JLabel m_typeLabelDate;
    protected JLabel m_typeLabelTime;
    protected JLabel m_typeLabelDateTime;
    /**
     * The only container whose children change after construction: processCategory empties it and
     * adds the description or the pane for the chosen category.
     */
    protected JPanel m_rightPanel;
    // make sure that we notify listeners when we have changed the String
    protected String m_oldDateFormatString = "-1";
    /**
     * Holds the pattern that apply() writes into the new ViewFormat. Both strings start as "-1"
     * and are first replaced when _init copies the pattern of m_viewFormat into
     * m_newDateFormatString.
     */
    protected String m_newDateFormatString = "-1";
    /**
     * The custom pattern being edited; Insert puts tokens at its caret and Add reads its whole
     * text.
     */
    private JTextField m_customTypeTextField;       // textfield used in custom
    /**
     * Backs the custom list. The two-argument and three-argument constructors and setCustomList
     * replace this reference with the caller's Vector, so additions and deletions made here are
     * made on that caller's object.
     */
    private Vector m_customTypeVector = new Vector();   // vector used to store custom types
    private JButton m_customDeleteButton;
    private JLabel m_customEditTypeLabel;
    private InsertButton m_customInsert;
    private JButton m_customAddButton;
    /**
     * Together with m_customLabelPanel this forms the top row of m_customPanel, above the custom
     * list.
     */
    protected JLabel m_typeLabelCustom;
    protected JPanel m_customLabelPanel;
    protected int m_iCustomListOffset = -1;

    protected JScrollPane m_categoryScrollPane;
    protected JScrollPane m_dateScrollPane;
    protected JScrollPane m_dateTimeScrollPane;
    protected JScrollPane m_timeScrollPane;

    /**
     * Scratch holder for the most recently fetched bundle string; getMaxCategoryWidth and
     * constructPanel overwrite it repeatedly, so its value is only meaningful right after
     * assignment.
     */
    protected String m_translatedText;
    /**
     * Pattern that the Default category stands for; convertOffsetsToString returns it for
     * CATEGORIES_OFFSET_DEFAULT and _init compares the incoming pattern with it.
     */
    protected String m_defaultDateFormat = "";

    /**
     * Used as the title of error dialogs; constructPanel resets it from the bundle on every build,
     * so a name set through setApplicationName is lost on the next setLocale.
     */
    protected String m_applicationName;

    protected String m_strHelpContextID;
    protected boolean m_bHelpEnabled;

    protected ErrorHandler m_eh = null;
    /**
     * Widest measured button label plus padding; both Add and Delete are sized to it so they line
     * up. It is never reset, so it only grows across rebuilds.
     */
    protected int m_maxButtonWidth = 0;                 // max width of the buttons
    /**
     * Widest category label in pixels, filled by getMaxCategoryWidth; like the button width it
     * only grows across rebuilds.
     */
    protected int m_maxCategoryWidth = 0;               // max width of the category list
    /**
     * Set by processCategory just before it clears a type list that had a selection, so the next
     * process*List call, caused by that clearing, returns at once and resets the flag instead of
     * treating the cleared selection as a new choice.
     */
    protected boolean m_clearSelection = false;         // clear the selection in some cases
    /**
     * Field initializers run after super() returns, so this stays false during the JPanel
     * constructor; setLocale checks it to skip the rebuild when called before the panel's fields
     * exist.
     */
    private boolean m_bSuperCalled = false;


    // public constants
    // property change string to fire when DateFormat is changed
    public static final String PROPERTY_DATEPANEL_DATEFORMATCHANGED =
        "DateFormatChanged";

    /**
     * These values equal the row indexes of the category list and are the first argument of
     * convertOffsetsToString; NONE and DEFAULT have no type list.
     */
    public static final int CATEGORIES_OFFSET_NONE = 0;
    public static final int CATEGORIES_OFFSET_DEFAULT = 1;
    public static final int CATEGORIES_OFFSET_DATE = 2;
    public static final int CATEGORIES_OFFSET_TIME = 3;
    public static final int CATEGORIES_OFFSET_DATETIME = 4;
    public static final int CATEGORIES_OFFSET_CUSTOM = 5;

    // Date offsets
    private static final int DATE_OFFSET_0 = 0;
    /**
     * Row indexes into the date list. The same index must select matching entries in
     * constructPanel, updateDateList, convertOffsetsToString and _init, so reordering one table
     * means reordering all four.
     */
    private static final int DATE_OFFSET_1 = 1;
    private static final int DATE_OFFSET_2 = 2;
    private static final int DATE_OFFSET_3 = 3;
    private static final int DATE_OFFSET_4 = 4;
    private static final int DATE_OFFSET_5 = 5;
    private static final int DATE_OFFSET_6 = 6;
    private static final int DATE_OFFSET_7 = 7;
    private static final int DATE_OFFSET_8 = 8;
    private static final int DATE_OFFSET_9 = 9;
    private static final int DATE_OFFSET_10 = 10;
    private static final int DATE_OFFSET_11 = 11;
    private static final int DATE_OFFSET_12 = 12;
    private static final int DATE_OFFSET_13 = 13;
    private static final int DATE_OFFSET_14 = 14;
    private static final int DATE_OFFSET_15 = 15;
    private static final int DATE_OFFSET_16 = 16;
    private static final int DATE_OFFSET_17 = 17;
    private static final int DATE_OFFSET_18 = 18;
    private static final int DATE_OFFSET_19 = 19;

    // Time offsets
    private static final int TIME_OFFSET_0 = 0;
    /**
     * Row indexes into the time list; 0, 1 and 2 map to the patterns hh:mi, hh:mi am and hh24:mi
     * in convertOffsetsToString.
     */
    private static final int TIME_OFFSET_1 = 1;
    private static final int TIME_OFFSET_2 = 2;

    // DateTime offsets
    private static final int DATETIME_OFFSET_0 = 0;
    /**
     * Row indexes into the datetime list, kept in the same order across constructPanel,
     * updateDateTimeList, convertOffsetsToString and _init.
     */
    private static final int DATETIME_OFFSET_1 = 1;
    private static final int DATETIME_OFFSET_2 = 2;
    private static final int DATETIME_OFFSET_3 = 3;
    private static final int DATETIME_OFFSET_4 = 4;
    private static final int DATETIME_OFFSET_5 = 5;
    private static final int DATETIME_OFFSET_6 = 6;


    // public class methods
    public DatePanel(ViewFormat viewFormat) {
        // The order matters: the flag is set before anything else so setLocale may rebuild later,
        // m_viewFormat must be set before _init reads its pattern, and constructPanel must build
        // the lists before _init selects rows in them.
        super();

        m_bSuperCalled = true;
        // keep a reference to the ViewFormat
        m_viewFormat = viewFormat;

        constructPanel();
        _init();

    }


    /**
     * Same as the one-argument constructor but starts the custom list from customTypes, so a
     * pattern already in that Vector is found by _init instead of being appended.
     */
    public DatePanel(ViewFormat viewFormat, Vector customTypes) {
        super();

        m_bSuperCalled = true;
        // The field is still the empty Vector from its initializer here, so the condition holds
        // and the call empties nothing; the caller's Vector then takes its place.
        if (m_customTypeVector != null) {
            m_customTypeVector.removeAllElements();
            m_customTypeVector = customTypes;
        }
        // keep a reference to the ViewFormat
        m_viewFormat = viewFormat;

        constructPanel();
        _init();
    }


    /**
     * The default pattern is stored before constructPanel and _init run, so _init can match the
     * view format's pattern against it and preselect the Default category.
     */
    public DatePanel(ViewFormat viewFormat, Vector customTypes,
                     String defaultDateFormat) {
        super();

        m_bSuperCalled = true;
        m_defaultDateFormat = defaultDateFormat;

        if (m_customTypeVector != null) {
            m_customTypeVector.removeAllElements();
            m_customTypeVector = customTypes;
        }

        // keep a reference to the ViewFormat
        m_viewFormat = viewFormat;

        constructPanel();
        _init();
    }

    /**
     * Sets the ErrorHandler for the DatePanel
     */
    public void setErrorHandler(ErrorHandler eh) {
        // Casts both view formats to BaseViewFormat and passes the handler on, so it expects
        // m_viewFormat and m_tempViewFormat to be non-null, which holds after construction and
        // before apply().
        m_eh = eh;
        ((BaseViewFormat) m_viewFormat).setErrorHandler(m_eh);
        ((BaseViewFormat) m_tempViewFormat).setErrorHandler(m_eh);
    }

    /**
     * Gets the ErrorHandler for the DatePanel
     */
    public ErrorHandler getErrorHandler() {
        return m_eh;
    }


    // public methods

    /**
     * ListSelectionListener interface methods
     */
    public void valueChanged(ListSelectionEvent lse) {
        // With single selection the lead index is the selected row. Each list routes to its own
        // process method; selecting a category row therefore drives processCategory, and selecting
        // a type row drives processDateList, processTimeList, processDateTimeList or
        // processCustomList.
        if (lse.getSource() == m_CategoriesList) {
            processCategory(m_CategoriesList.getSelectionModel()
                            .getLeadSelectionIndex());
        } else if (lse.getSource() == m_DateList) {
            processDateList(m_DateList.getSelectionModel()
                            .getLeadSelectionIndex());
        } else if (lse.getSource() == m_DateTimeList) {
            processDateTimeList(m_DateTimeList.getSelectionModel()
                                .getLeadSelectionIndex());
        } else if (lse.getSource() == m_TimeList) {
            processTimeList(m_TimeList.getSelectionModel()
                            .getLeadSelectionIndex());
        } else if (lse.getSource() == m_customTypeList) {
            processCustomList(m_customTypeList.getSelectionModel()
                              .getLeadSelectionIndex());
        }
    }


    // private methods
    private void constructPanel() {
        // Only the first build finds m_locale null; rebuilds from setLocale already have it set
        // and just reload the bundle for that locale.
        if (m_locale == null) {
            m_locale = Locale.getDefault();
            // need to call super here since we overrode set locale
            super.setLocale(m_locale);
            updateResourceBundle(m_locale);
        } else {
            updateResourceBundle(m_locale);
        }
        // first remove all from the panel...maybe there was something added
        removeAll();

        // create a temp viewformat for initial work
        m_tempViewFormat = new ViewFormat();

        // Every later getString call depends on the bundle loaded just above; a missing key makes
        // ResourceBundle.getString throw MissingResourceException and stops the build.
        m_applicationName = rBundle.getString("DateFormatting");
        // compute max width of button
        String buttonName = rBundle.getString("Delete");
        // The bundle text carries a mnemonic marker: stripMnemonic gives the visible caption and
        // getMnemonicKeyCode gives the key, both from the same string.
        m_customDeleteButton =
                new JButton(oracle.bali.share.nls.StringUtils.stripMnemonic(
                        buttonName));
        m_customDeleteButton.setMnemonic(oracle.bali.share.nls
                                         .StringUtils.getMnemonicKeyCode(buttonName));

        // Width is the caption's pixel width plus 22 and only replaces the running maximum when
        // larger; for a 40-pixel "Delete" and a 24-pixel "Add" the widths are 62 and 46, so both
        // buttons get 62.
        int buttonWidth =
                getToolkit().getFontMetrics(m_customDeleteButton.getFont())
                .stringWidth(m_customDeleteButton.getText()) + 22;
        if (buttonWidth > m_maxButtonWidth) {
            m_maxButtonWidth = buttonWidth;
        }

        buttonName = rBundle.getString("Add");
        m_customAddButton =
                new JButton(oracle.bali.share.nls.StringUtils.stripMnemonic(
                        buttonName));
        m_customAddButton.setMnemonic(oracle.bali.share.nls.StringUtils
                                      .getMnemonicKeyCode(buttonName));
        buttonWidth =
                getToolkit().getFontMetrics(m_customAddButton.getFont())
                .stringWidth(m_customAddButton.getText()) + 22;
        if (buttonWidth > m_maxButtonWidth) {
            m_maxButtonWidth = buttonWidth;
        }


        // create a static Date to use to Render example Strings for our lists
        Calendar cal = new GregorianCalendar();
        // Month is zero-based in Calendar, so MARCH with 21, 15, 15 gives March 21, 2000 at 15:15;
        // seconds and milliseconds keep the current time's values, which no list pattern shows.
        cal.set(2000, Calendar.MARCH, 21, 15, 15);      // 3:15 PM
        Date exampleDate = cal.getTime();

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // Panel size comes from the bundle as text, so Integer.parseInt throws
        // NumberFormatException if a translation holds anything but an integer.
        int width = Integer.parseInt(rBundle.getString("DatePanelWidth"));
        int height = Integer.parseInt(rBundle.getString("DatePanelHeight"));
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        // Preferred, minimum and maximum are made equal so box layouts around the panel cannot
        // stretch or shrink it.
        setPreferredSize(new Dimension(width, height));
        setMinimumSize(getPreferredSize());
        setMaximumSize(getPreferredSize());

        // Captured here because all right-hand widths below are derived from this overall panel
        // width.
        int dateWidth = getPreferredSize().width;

        // The 10-pixel border on every side is why 20 is subtracted from widths and heights below.
        setBorder(new EmptyBorder(10, 10, 10, 10));


        // set up for Right Panel
        // m_rightPanel will contain the right hand components
        // right hand compoenents will be:
        // m_typeLabelDate, m_TimeListPanel, m_DateListPanel, or m_customPanel
        m_rightPanel = new JPanel();
        // Starts with the None description because the None category is what the panel shows
        // before _init selects a category.
        m_rightPanel.setLayout(new BoxLayout(m_rightPanel, BoxLayout.Y_AXIS));

        // add an empty label at top
        m_rightPanel.add(new JLabel(" "));

        String description = rBundle.getString("None Description");

        WordWrapper wordWrapper =
                (WordWrapper)WordWrapper.getTextWrapper();
        MultiLineLabel labelDescription =
                new MultiLineLabel(wordWrapper, description);
        m_rightPanel.add(labelDescription);

        // get this first
        getMaxCategoryWidth();

        // we now know the widths of the components

        JPanel categoryPanel = new JPanel();
        categoryPanel.setLayout(new BoxLayout(categoryPanel, BoxLayout.Y_AXIS));

        // Width is the widest category label plus 22; the height uses the screen height minus 20,
        // and the fixed outer panel size limits what is actually shown.
        categoryPanel.setPreferredSize(new Dimension(m_maxCategoryWidth + 22,
                                                     getToolkit()
                                                     .getScreenSize().height -
                                                     20));

        // Right panel width is the total width minus the category column, the 10-pixel strut and
        // the 20 pixels of border; for a 400-pixel panel and a 60-pixel widest label the category
        // column is 82 and the right panel 400 - 82 - 10 - 20 = 288.
        m_rightPanel.setPreferredSize(new Dimension(dateWidth -
                                                    categoryPanel
                                                    .getPreferredSize()
                                                    .width - 10 - 20,
                                                    getPreferredSize().height -
                                                    20));


        // Category (static label and list...
        m_translatedText = rBundle.getString("Categories");
        JLabel categoryTypeLabel =
                new JLabel(oracle.bali.share.nls.StringUtils
                           .stripMnemonic(m_translatedText));
        categoryTypeLabel.setDisplayedMnemonic(oracle.bali.share.nls
                                               .StringUtils.getMnemonicKeyCode(m_translatedText));

        // The order of these six strings must match CATEGORIES_OFFSET_NONE through
        // CATEGORIES_OFFSET_CUSTOM, since row indexes are used as category constants.
        String[] selectionString = new String[6];
        selectionString[0] = rBundle.getString("None");
        selectionString[1] = rBundle.getString("Default");
        selectionString[2] = rBundle.getString("Date");
        selectionString[3] = rBundle.getString("Time");
        selectionString[4] = rBundle.getString("DateTime");
        selectionString[5] = rBundle.getString("Custom");

        // create list with selectionStringsdates
        m_CategoriesList = new JList(selectionString);
        // Single selection keeps the lead index equal to the one selected row that valueChanged
        // passes on.
        m_CategoriesList.setSelectionMode(ListSelectionModel
                                          .SINGLE_SELECTION);


        // add to a scroll panel
        m_categoryScrollPane = new JScrollPane(m_CategoriesList);
        m_categoryScrollPane.setPreferredSize(categoryPanel
                                              .getPreferredSize());
        m_categoryScrollPane.setVerticalScrollBarPolicy(JScrollPane
                .VERTICAL_SCROLLBAR_AS_NEEDED);

        // set up accessability stuff
        categoryTypeLabel.setLabelFor(m_CategoriesList);

        // add an internal listener
        m_CategoriesList.addListSelectionListener(this);

        // **********   DATE COMPONENTS  **********
        // for "Type" Label for Date
        m_translatedText = rBundle.getString("Type");
        m_typeLabelDate =
                new JLabel(oracle.bali.share.nls.StringUtils
                           .stripMnemonic(m_translatedText));
        m_typeLabelDate.setDisplayedMnemonic(oracle.bali.share.nls
                                             .StringUtils.getMnemonicKeyCode(m_translatedText));


        // create a JList panel for the lists of Date types
        m_DateListPanel = new JPanel();
        m_DateListPanel.setLayout(new BoxLayout(m_DateListPanel, BoxLayout
                                                .Y_AXIS));

        // Each row is the example date rendered by a SimpleDateFormat pattern for display only; in
        // an English locale "M/d/yyyy" shows 3/21/2000 and "MMMM d, yyyy" shows March 21, 2000,
        // while the stored pattern for that row comes from convertOffsetsToString.
        String[] objects = new String[20];

        objects[DATE_OFFSET_0] =
                new SimpleDateFormat("M/d", m_locale).format(exampleDate);
        objects[DATE_OFFSET_1] =
                new SimpleDateFormat("M/d/yyyy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_2] =
                new SimpleDateFormat("M/d/yy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_3] =
                new SimpleDateFormat("MM/dd/yyyy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_4] =
                new SimpleDateFormat("M-d", m_locale).format(exampleDate);
        objects[DATE_OFFSET_5] =
                new SimpleDateFormat("M-d-yy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_6] =
                new SimpleDateFormat("M-d-yyyy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_7] =
                new SimpleDateFormat("MM-dd-yyyy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_8] =
                new SimpleDateFormat("MMM-dd", m_locale).format(exampleDate);
        objects[DATE_OFFSET_9] =
                new SimpleDateFormat("MMM-dd-yy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_10] =
                new SimpleDateFormat("MMM-dd-yyyy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_11] =
                new SimpleDateFormat("MMMM d, yyyy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_12] =
                new SimpleDateFormat("d/M/yy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_13] =
                new SimpleDateFormat("d-M-yy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_14] =
                new SimpleDateFormat("d-MMM-yy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_15] =
                new SimpleDateFormat("d-MMM-yyyy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_16] =
                new SimpleDateFormat("yyyy/M/d", m_locale).format(exampleDate);
        objects[DATE_OFFSET_17] =
                new SimpleDateFormat("yy/M/d", m_locale).format(exampleDate);
        objects[DATE_OFFSET_18] =
                new SimpleDateFormat("yyyy-M-d", m_locale).format(exampleDate);
        objects[DATE_OFFSET_19] =
                new SimpleDateFormat("yy-M-d", m_locale).format(exampleDate);


        // create list with objects
        m_DateList = new JList(objects);
        m_DateList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // add to a scroll panel
        m_dateScrollPane = new JScrollPane(m_DateList);
        // Every type scroll pane takes the right panel's width, so the pane fills the column
        // computed above; the height is fixed at 226.
        m_dateScrollPane.setPreferredSize(new Dimension(m_rightPanel
                .getPreferredSize().width, 226));

        m_dateScrollPane.setVerticalScrollBarPolicy(JScrollPane
                .VERTICAL_SCROLLBAR_AS_NEEDED);

        // set up accessability stuff
        m_typeLabelDate.setLabelFor(m_DateList);


        // Label and list are stacked and both left-aligned, because BoxLayout aligns children by
        // their alignmentX values.
        m_DateListPanel.add(m_typeLabelDate);
        m_DateListPanel.add(m_dateScrollPane);
        m_dateScrollPane.setAlignmentX(LEFT_ALIGNMENT);
        m_typeLabelDate.setAlignmentX(LEFT_ALIGNMENT);

        // add an internal listener
        m_DateList.addListSelectionListener(this);


        // **********   DATETIME COMPONENTS  **********
        // for "Type" Label for DateTime
        m_translatedText = rBundle.getString("Type");
        m_typeLabelDateTime =
                new JLabel(oracle.bali.share.nls.StringUtils
                           .stripMnemonic(m_translatedText));
        m_typeLabelDateTime.setDisplayedMnemonic(oracle.bali.share.nls
                .StringUtils.getMnemonicKeyCode(m_translatedText));


        // create a JList panel for the lists of DateTime types
        m_DateTimeListPanel = new JPanel();
        m_DateTimeListPanel.setLayout(new BoxLayout(m_DateTimeListPanel,
                                                    BoxLayout.Y_AXIS));

        // Seven rows combining a date and a time; with the example date "d-MMM-yyyy H:mm" renders
        // 21-Mar-2000 15:15 in an English locale, matching the stored pattern dd-Mon-YYYY hh24:mi.
        String[] objects_DateTime = new String[7];
        objects_DateTime[DATETIME_OFFSET_0] =
                new SimpleDateFormat("M/d/yyyy h:mm a", m_locale).format(exampleDate);
        objects_DateTime[DATETIME_OFFSET_1] =
                new SimpleDateFormat("MMM-d-yyyy h:mm a", m_locale).format(exampleDate);
        objects_DateTime[DATETIME_OFFSET_2] =
                new SimpleDateFormat("MMMM d, yyyy h:mm a", m_locale).format(exampleDate);
        objects_DateTime[DATETIME_OFFSET_3] =
                new SimpleDateFormat("d-MMM-yyyy h:mm a", m_locale).format(exampleDate);
        objects_DateTime[DATETIME_OFFSET_4] =
                new SimpleDateFormat("d-MMM-yyyy H:mm", m_locale).format(exampleDate);
        objects_DateTime[DATETIME_OFFSET_5] =
                new SimpleDateFormat("yyyy/M/d H:mm", m_locale).format(exampleDate);
        objects_DateTime[DATETIME_OFFSET_6] =
                new SimpleDateFormat("yyyy-M-d H:mm", m_locale).format(exampleDate);


        // create list with objects
        m_DateTimeList = new JList(objects_DateTime);
        m_DateTimeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // add to a scroll panel
        m_dateTimeScrollPane = new JScrollPane(m_DateTimeList);
        m_dateTimeScrollPane.setPreferredSize(new Dimension(m_rightPanel
                .getPreferredSize().width, 226));
        m_dateTimeScrollPane.setVerticalScrollBarPolicy(JScrollPane
                .VERTICAL_SCROLLBAR_AS_NEEDED);

        // set up accessability stuff
        m_typeLabelDateTime.setLabelFor(m_DateTimeList);


        m_DateTimeListPanel.add(m_typeLabelDateTime);
        m_DateTimeListPanel.add(m_dateTimeScrollPane);
        m_dateTimeScrollPane.setAlignmentX(LEFT_ALIGNMENT);
        m_typeLabelDateTime.setAlignmentX(LEFT_ALIGNMENT);


        // add an internal listener
        m_DateTimeList.addListSelectionListener(this);

        // *********** TIME COMPONENTS **************
        // for "Type" Label for Time
        m_translatedText = rBundle.getString("Type");
        m_typeLabelTime =
                new JLabel(oracle.bali.share.nls.StringUtils
                           .stripMnemonic(m_translatedText));
        m_typeLabelTime.setDisplayedMnemonic(oracle.bali.share.nls
                                             .StringUtils.getMnemonicKeyCode(m_translatedText));

        // create a JList panel for the lists of Time types
        m_TimeListPanel = new JPanel();
        m_TimeListPanel.setLayout(new BoxLayout(m_TimeListPanel, BoxLayout
                                                .Y_AXIS));

        // The example time 15:15 renders as 3:15 with "h:mm", 3:15 PM with "h:mm a" in an English
        // locale, and 15:15 with "H:mm".
        String[] objects1 = new String[3];

        objects1[TIME_OFFSET_0] =
                new SimpleDateFormat("h:mm", m_locale).format(exampleDate);
        objects1[TIME_OFFSET_1] =
                new SimpleDateFormat("h:mm a", m_locale).format(exampleDate);
        objects1[TIME_OFFSET_2] =
                new SimpleDateFormat("H:mm", m_locale).format(exampleDate);

        // create list with objects
        m_TimeList = new JList(objects1);
        m_TimeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // add to a scroll panel
        m_timeScrollPane = new JScrollPane(m_TimeList);
        m_timeScrollPane.setPreferredSize(new Dimension(m_rightPanel
                .getPreferredSize().width, 226));
        m_timeScrollPane.setVerticalScrollBarPolicy(JScrollPane
                .VERTICAL_SCROLLBAR_AS_NEEDED);

        // set up accessability stuff
        m_typeLabelTime.setLabelFor(m_TimeList);


        m_TimeListPanel.add(m_typeLabelTime);
        m_TimeListPanel.add(m_timeScrollPane);
        m_timeScrollPane.setAlignmentX(LEFT_ALIGNMENT);
        m_typeLabelTime.setAlignmentX(LEFT_ALIGNMENT);

        // add an internal listener
        m_TimeList.addListSelectionListener(this);


        // *********** CUSTOM COMPONENTS **************
        // first we construct a label
        // then we construct the necessary components

        int labelWidth =
                getToolkit().getScreenSize().width -
                categoryPanel.getPreferredSize().width - 10 - 20;
        // The custom pane is sized from the screen rather than from the panel: its width is the
        // screen width less the category column, the strut and the border, and its height the
        // screen height less 20.
        int labelHeight = getToolkit().getScreenSize().height - 20;

        m_customLabelPanel = new JPanel();

        m_customLabelPanel.setLayout(new BorderLayout());

        m_translatedText = rBundle.getString("Type");
        m_typeLabelCustom =
                new JLabel(oracle.bali.share.nls.StringUtils
                           .stripMnemonic(m_translatedText));
        m_typeLabelCustom.setDisplayedMnemonic(oracle.bali.share.nls
                                               .StringUtils.getMnemonicKeyCode(m_translatedText));
        m_customLabelPanel.add(m_typeLabelCustom, BorderLayout.WEST);

        // now we construct the custom panel
        m_customPanel = new JPanel();

        m_customPanel.setLayout(new BoxLayout(m_customPanel, BoxLayout
                                              .Y_AXIS));

        // The BoxLayout of m_customPanel places children top to bottom: the Type label row, the
        // list, a 7-pixel strut, the Delete row, a 16-pixel strut, the edit row, a 7-pixel strut
        // and the text field.
        m_customPanel.setPreferredSize(new Dimension(labelWidth, labelHeight));


        // create a custom panel containing the JList and JScrollPane
        // this way we can add a label to the list when we add to m_customPanel
        JPanel customTypePanel = new JPanel();
        customTypePanel.setLayout(new BoxLayout(customTypePanel,
                                                BoxLayout.X_AXIS));


        // create list with objects
        m_customTypeList = new JList(m_customTypeVector);

        // Single selection makes the lead index the selected custom entry, which processCustomList
        // turns into a pattern.
        m_customTypeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_typeLabelCustom.setLabelFor(m_customTypeList);

        m_customTypeList.addListSelectionListener(this);


        // add the sctolPane with the list to the custom panel
        JScrollPane cjsp = new JScrollPane(m_customTypeList);

        // The list gets what is left of the custom pane height after the other rows: 7 and 16 and
        // 7 for the struts, 24 for each of the Delete and edit rows, and 22 for the text field,
        // 100 pixels in all.
        cjsp.setPreferredSize(new Dimension(labelWidth,
                                            labelHeight - 7 - 24 - 16 - 24 -
                                            7 - 22));
        cjsp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        customTypePanel.add(cjsp);

        JPanel deletePanel = new JPanel();
        deletePanel.setLayout(new BoxLayout(deletePanel, BoxLayout.X_AXIS));
        deletePanel.setPreferredSize(new Dimension(getPreferredSize().width -
                                                   categoryPanel
                                                   .getPreferredSize()
                                                   .width - 20 - 10, 24));

        // Zero margins let the caption fill the fixed width set next instead of being squeezed by
        // the default insets.
        m_customDeleteButton.setMargin(new Insets(0, 0, 0, 0));

        // Preferred, minimum and maximum are pinned to the shared width so the Delete and Add
        // buttons stay the same size in any layout.
        m_customDeleteButton.setPreferredSize(new Dimension(m_maxButtonWidth,
                                                            m_customDeleteButton
                                                            .getPreferredSize()
                                                            .height));
        m_customDeleteButton.setMinimumSize(m_customDeleteButton
                                            .getPreferredSize());
        m_customDeleteButton.setMaximumSize(m_customDeleteButton
                                            .getPreferredSize());


        m_customDeleteButton.addActionListener(this);


        // put in a panel to insure alignment with m_customPanel
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        // The right-aligned FlowLayout with no gaps keeps the button flush with the right edge of
        // the custom pane.
        buttonPanel.add(m_customDeleteButton);

        deletePanel.add(buttonPanel);

        // *************  add JList and delete panel to custom panel
        m_customPanel.add(m_customLabelPanel);
        m_customPanel.add(customTypePanel);
        m_customPanel.add(Box.createVerticalStrut(7));
        m_customPanel.add(deletePanel);
        m_customPanel.add(Box.createVerticalStrut(16));


        // now construct and add the editType panel

        JPanel editTypePanel = new JPanel();
        editTypePanel.setLayout(new BoxLayout(editTypePanel, BoxLayout.X_AXIS));
        editTypePanel.setPreferredSize(new Dimension(getPreferredSize().width -
                                                     categoryPanel
                                                     .getPreferredSize()
                                                     .width - 20 - 10, 24));

        String editLabelField = rBundle.getString("Edit Type");
        m_customEditTypeLabel =
                new JLabel(oracle.bali.share.nls.StringUtils
                           .stripMnemonic(editLabelField));
        m_customEditTypeLabel.setDisplayedMnemonic(oracle.bali.share.nls
                .StringUtils.getMnemonicKeyCode(editLabelField));
        // put in a panel to insure alignment with m_customPanel
        JPanel insertPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        insertPanel.add(m_customEditTypeLabel);

        editTypePanel.add(insertPanel);

        buttonName = rBundle.getString("Insert");
        // The 48 bundle strings are only the menu labels; actionPerformed maps the selected index
        // to a fixed token by the same positions, so adding or reordering an entry here requires
        // the same change in that switch.
        Object[] items = new Object[48];

        items[0] = rBundle.getString("a.d.");
        items[1] = rBundle.getString("a.m.");
        items[2] = rBundle.getString("ad");
        items[3] = rBundle.getString("am");
        items[4] = rBundle.getString("b.c.");
        items[5] = rBundle.getString("bc");
        items[6] = rBundle.getString("cc");
        items[7] = rBundle.getString("d");
        items[8] = rBundle.getString("day");
        items[9] = rBundle.getString("dd");
        items[10] = rBundle.getString("ddd");
        items[11] = rBundle.getString("dy");
        items[12] = rBundle.getString("E");
        items[13] = rBundle.getString("EE");
        items[14] = rBundle.getString("FX");
        items[15] = rBundle.getString("hh");
        items[16] = rBundle.getString("hh12");
        items[17] = rBundle.getString("hh24");
        items[18] = rBundle.getString("I");
        items[19] = rBundle.getString("iw");
        items[20] = rBundle.getString("iy");
        items[21] = rBundle.getString("IYY");
        items[22] = rBundle.getString("iyyy");
        items[23] = rBundle.getString("j");
        items[24] = rBundle.getString("mi");
        items[25] = rBundle.getString("mm");
        items[26] = rBundle.getString("mon");
        items[27] = rBundle.getString("month");
        items[28] = rBundle.getString("p.m.");
        items[29] = rBundle.getString("pm");
        items[30] = rBundle.getString("q");
        items[31] = rBundle.getString("RM");
        items[32] = rBundle.getString("RR");
        items[33] = rBundle.getString("RRRR");
        items[34] = rBundle.getString("scc");
        items[35] = rBundle.getString("ss");
        items[36] = rBundle.getString("sssss");
        items[37] = rBundle.getString("sy, yyy");
        items[38] = rBundle.getString("syear");
        items[39] = rBundle.getString("syYYY");
        items[40] = rBundle.getString("W");
        items[41] = rBundle.getString("WW");
        items[42] = rBundle.getString("Y");
        items[43] = rBundle.getString("Y, YYY");
        items[44] = rBundle.getString("YEAR");
        items[45] = rBundle.getString("YY");
        items[46] = rBundle.getString("YYY");
        items[47] = rBundle.getString("YYYY");

        m_customInsert = new InsertButton(items);

        // The menu follows the locale of the passed view format when it has one, otherwise the
        // default locale, not m_locale.
        if ((m_viewFormat != null) &&
            (((BaseViewFormat) m_viewFormat).getLocale() != null)) {
            m_customInsert.setLocale(((BaseViewFormat)m_viewFormat).getLocale());
        } else {
            m_customInsert.setLocale(Locale.getDefault());
        }

        // Limits the visible rows of the Insert menu to 4, so the 48 entries scroll.
        m_customInsert.setMaximumRowCount(4);

        // Only the height is forced to 24, matching the edit row height; the width stays what the
        // component asks for.
        m_customInsert.setPreferredSize(new Dimension(m_customInsert
                .getPreferredSize().width, 24));
        m_customInsert.setMinimumSize(m_customInsert.getPreferredSize());
        m_customInsert.setMaximumSize(m_customInsert.getPreferredSize());

        m_customInsert.addActionListener(this);

        m_customAddButton.setMargin(new Insets(0, 0, 0, 0));

        m_customAddButton.setPreferredSize(new Dimension(m_maxButtonWidth,
                m_customAddButton
                .getPreferredSize().height));
        m_customAddButton.setMinimumSize(m_customAddButton
                                         .getPreferredSize());
        m_customAddButton.setMaximumSize(m_customAddButton
                                         .getPreferredSize());

        m_customAddButton.addActionListener(this);

        // put in a panel to insure alignment with m_customPanel
        JPanel insertAddPanel =
                new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        insertAddPanel.add(m_customInsert);
        insertAddPanel.add(Box.createHorizontalStrut(10));
        insertAddPanel.add(m_customAddButton);

        editTypePanel.add(insertPanel);
        editTypePanel.add(insertAddPanel);

        // add to m_customPanel
        m_customPanel.add(editTypePanel);
        m_customPanel.add(Box.createVerticalStrut(7));


        // create panel for texfield to insure alignment with m_customPanel
        JPanel textFieldPanel = new JPanel();
        textFieldPanel.setLayout(new BoxLayout(textFieldPanel, BoxLayout.X_AXIS));
        // A 22-pixel high row as wide as the custom pane; this 22 is the last term subtracted from
        // the list height above.
        textFieldPanel.setPreferredSize(new Dimension(labelWidth, 22));
        textFieldPanel.setMinimumSize(textFieldPanel.getPreferredSize());
        textFieldPanel.setMaximumSize(textFieldPanel.getPreferredSize());

        m_customTypeTextField = new JTextField();

        // set up accessability relationships
        m_customEditTypeLabel.setLabelFor(m_customTypeTextField);

        textFieldPanel.add(m_customTypeTextField);

        // add to m_customPanel
        m_customPanel.add(textFieldPanel);

        // ************ Finish adding all components to left and right panels

        // add label and list
        categoryPanel.add(categoryTypeLabel);
        categoryPanel.add(m_categoryScrollPane);
        // set up for left justification
        categoryTypeLabel.setAlignmentX(LEFT_ALIGNMENT);
        m_categoryScrollPane.setAlignmentX(LEFT_ALIGNMENT);

        // The panel also registers as a property listener on the four fixed lists, but its
        // propertyChange method does nothing.
        m_CategoriesList.addPropertyChangeListener(this);
        m_DateList.addPropertyChangeListener(this);
        m_TimeList.addPropertyChangeListener(this);
        m_DateTimeList.addPropertyChangeListener(this);

        // add the left and right panels to the DatePanel
        add(categoryPanel);
        // The 10-pixel strut between the two columns is the 10 subtracted when the right panel
        // width is computed.
        add(Box.createHorizontalStrut(10));
        add(m_rightPanel);
        // set up for left justification
        setAlignmentX(LEFT_ALIGNMENT);

        // set up for top justification
        add(Box.createVerticalGlue());
    }


    protected void processCategory(int index) {
        // Always records the index, even for an index that matches no branch, so getCategoryType
        // reports it unchanged.
        m_iCategoryListOffset = index;
        // set the category offset, and _rightPanel based on the index
        if (index == CATEGORIES_OFFSET_NONE) {
            // None shows a description, rebuilt each time, and records an empty pattern, since
            // convertOffsetsToString returns "" for this category.
            m_rightPanel.removeAll();

            // add an empty label at top
            m_rightPanel.add(new JLabel(" "));

            String description = rBundle.getString("None Description");

            WordWrapper wordWrapper =
                    (WordWrapper)WordWrapper.getTextWrapper();
            MultiLineLabel labelDescription =
                    new MultiLineLabel(wordWrapper, description);
            m_rightPanel.add(labelDescription);

            getAccessibleContext()
                    .setAccessibleName(rBundle
                                       .getString("None Description"));

            // The pattern changes immediately for None and Default, unlike the type categories,
            // which wait for a row to be picked.
            m_oldDateFormatString = m_newDateFormatString;
            m_newDateFormatString =
                    convertOffsetsToString(CATEGORIES_OFFSET_NONE, 0);
            if (m_oldDateFormatString != m_newDateFormatString) {
                firePropertyChange(PROPERTY_DATEPANEL_DATEFORMATCHANGED,
                                   m_oldDateFormatString,
                                   m_newDateFormatString);
            }

            // Clearing all four offsets means that returning later to Date, Time, DateTime or
            // Custom drops any row still highlighted there, through the branches below.
            m_iDateListOffset = -1;
            m_iTimeListOffset = -1;
            m_iDateTimeListOffset = -1;
            m_iCustomListOffset = -1;
            // After removeAll and add, validate lays out the new children and repaint redraws the
            // area, or the old pane would stay on screen.
            m_rightPanel.invalidate();
            m_rightPanel.validate();
            m_rightPanel.repaint();
        } else if (index == CATEGORIES_OFFSET_DEFAULT) {
            m_rightPanel.removeAll();

            // add an empty label at top
            m_rightPanel.add(new JLabel(" "));

            String description = rBundle.getString("Default Description");

            WordWrapper wordWrapper =
                    (WordWrapper)WordWrapper.getTextWrapper();
            MultiLineLabel labelDescription =
                    new MultiLineLabel(wordWrapper, description);
            m_rightPanel.add(labelDescription);

            getAccessibleContext()
                    .setAccessibleName(rBundle
                                       .getString("Default Description"));

            m_oldDateFormatString = m_newDateFormatString;
            m_newDateFormatString =
                    convertOffsetsToString(CATEGORIES_OFFSET_DEFAULT, 0);
            if (m_oldDateFormatString != m_newDateFormatString) {
                firePropertyChange(PROPERTY_DATEPANEL_DATEFORMATCHANGED,
                                   m_oldDateFormatString,
                                   m_newDateFormatString);
            }


            m_iDateListOffset = -1;
            m_iTimeListOffset = -1;
            m_iDateTimeListOffset = -1;
            m_iCustomListOffset = -1;
            m_rightPanel.invalidate();
            m_rightPanel.validate();
            m_rightPanel.repaint();
        } else if (index == CATEGORIES_OFFSET_DATE) {
            // Switching to Date only swaps the right pane; m_newDateFormatString is left alone
            // until a date row is chosen.
            m_rightPanel.removeAll();
            m_rightPanel.add(m_typeLabelDate);
            m_rightPanel.add(m_DateListPanel);

            // old format string should remain the same....
            if ((m_iDateListOffset == -1) &&
                (m_DateList.getFirstVisibleIndex() >= 0)) {
                // Clearing only happens when no date row is recorded and the list has visible
                // rows. The flag is set just when a selection exists, since clearing an empty
                // selection fires no event that processDateList would need to skip.
                m_clearSelection = !m_DateList.isSelectionEmpty();
                m_DateList.clearSelection();
            }

            m_rightPanel.invalidate();
            m_rightPanel.validate();
            m_rightPanel.repaint();
        } else if (index == CATEGORIES_OFFSET_TIME) {
            // Same steps as the Date branch, for the time list and m_iTimeListOffset.
            m_rightPanel.removeAll();
            m_rightPanel.add(m_typeLabelTime);
            m_rightPanel.add(m_TimeListPanel);

            // old format string should remain the same....
            if ((m_iTimeListOffset == -1) &&
                (m_TimeList.getFirstVisibleIndex() >= 0)) {
                m_clearSelection = !m_TimeList.isSelectionEmpty();
                m_TimeList.clearSelection();
            }

            m_rightPanel.invalidate();
            m_rightPanel.validate();
            m_rightPanel.repaint();
        } else if (index == CATEGORIES_OFFSET_DATETIME) {
            // Same steps as the Date branch, for the datetime list and m_iDateTimeListOffset.
            m_rightPanel.removeAll();
            m_rightPanel.add(m_typeLabelDateTime);
            m_rightPanel.add(m_DateTimeListPanel);

            // old format string should remain the same....
            if ((m_iDateTimeListOffset == -1) &&
                (m_DateTimeList.getFirstVisibleIndex() >= 0)) {
                m_clearSelection = !m_DateTimeList.isSelectionEmpty();
                m_DateTimeList.clearSelection();
            }

            m_rightPanel.invalidate();
            m_rightPanel.validate();
            m_rightPanel.repaint();
        } else if (index == CATEGORIES_OFFSET_CUSTOM) {
            // The custom pane carries its own Type label row, so only m_customPanel is added here.
            m_rightPanel.removeAll();
            m_rightPanel.add(m_customPanel);

            // old format string should remain the same....
            if ((m_iCustomListOffset == -1) &&
                (m_customTypeList.getFirstVisibleIndex() >= 0)) {
                m_clearSelection = !m_customTypeList.isSelectionEmpty();
                m_customTypeList.clearSelection();
            }
            m_rightPanel.invalidate();
            m_rightPanel.validate();
            m_rightPanel.repaint();
        }
    }


    protected void processTimeList(int index) {
        // Returning on the flag swallows the event caused by processCategory clearing this list;
        // the flag is cleared so the next real choice is handled.
        if (m_clearSelection) {
            m_clearSelection = false;
            return;
        }
        // The lead index is stored as is and becomes the data offset; convertOffsetsToString
        // returns "" for an index with no case, such as -1.
        m_iTimeListOffset = index;

        m_iDateListOffset = -1;
        m_iDateTimeListOffset = -1;
        m_iCustomListOffset = -1;

        // The previous pattern is kept as the event's old value; m_newDateFormatString is what
        // apply() later uses.
        m_oldDateFormatString = m_newDateFormatString;
        m_newDateFormatString =
                convertOffsetsToString(CATEGORIES_OFFSET_TIME, m_iTimeListOffset);
        if (m_oldDateFormatString != m_newDateFormatString) {
            firePropertyChange(PROPERTY_DATEPANEL_DATEFORMATCHANGED,
                               m_oldDateFormatString, m_newDateFormatString);
        }
    }


    protected void processDateList(int index) {
        if (m_clearSelection) {
            m_clearSelection = false;
            return;
        }
        // Choosing a date row makes Date the only list with a recorded row. For example, index 14
        // gives the pattern dd-Mon-YY.
        m_iDateListOffset = index;

        m_iTimeListOffset = -1;
        m_iDateTimeListOffset = -1;
        m_iCustomListOffset = -1;

        m_oldDateFormatString = m_newDateFormatString;
        m_newDateFormatString =
                convertOffsetsToString(CATEGORIES_OFFSET_DATE, m_iDateListOffset);
        if (m_oldDateFormatString != m_newDateFormatString) {
            firePropertyChange(PROPERTY_DATEPANEL_DATEFORMATCHANGED,
                               m_oldDateFormatString, m_newDateFormatString);
        }
    }


    protected void processDateTimeList(int index) {
        if (m_clearSelection) {
            m_clearSelection = false;
            return;
        }
        // Choosing a datetime row makes DateTime the only list with a recorded row; index 6 gives
        // YYYY-fmfxmm-dd hh24:mi.
        m_iDateTimeListOffset = index;

        m_iDateListOffset = -1;
        m_iTimeListOffset = -1;
        m_iCustomListOffset = -1;

        m_oldDateFormatString = m_newDateFormatString;
        m_newDateFormatString =
                convertOffsetsToString(CATEGORIES_OFFSET_DATETIME,
                                       m_iDateTimeListOffset);
        if (m_oldDateFormatString != m_newDateFormatString) {
            firePropertyChange(PROPERTY_DATEPANEL_DATEFORMATCHANGED,
                               m_oldDateFormatString, m_newDateFormatString);
        }
    }

    protected void processCustomList(int index) {
        if (m_clearSelection) {
            m_clearSelection = false;
            return;
        }
        m_iCustomListOffset = index;

        m_iDateTimeListOffset = -1;
        m_iDateListOffset = -1;
        m_iTimeListOffset = -1;

        m_oldDateFormatString = m_newDateFormatString;
        // The pattern is the Vector element itself, so a custom entry is stored exactly as it
        // appears in the list.
        m_newDateFormatString = getCustomStringFromOffset(m_iCustomListOffset);
        if (m_oldDateFormatString != m_newDateFormatString) {
            firePropertyChange(PROPERTY_DATEPANEL_DATEFORMATCHANGED,
                               m_oldDateFormatString, m_newDateFormatString);
        }
    }



    protected void getMaxCategoryWidth() {
        // Measures each of the six category captions with the font of a new JLabel and keeps the
        // widest; constructPanel needs it before sizing the category column and, through that, the
        // right panel. Captions here still contain any mnemonic marker, since they are measured
        // before stripMnemonic.
        m_translatedText = rBundle.getString("None");
        Component cast = new JLabel(m_translatedText);

        int labelWidth =
                getToolkit().getFontMetrics(cast.getFont()).stringWidth(m_translatedText);
        if (labelWidth > m_maxCategoryWidth) {
            m_maxCategoryWidth = labelWidth;
        }
        m_translatedText = rBundle.getString("Default");

        cast = new JLabel(m_translatedText);
        labelWidth =
                getToolkit().getFontMetrics(cast.getFont()).stringWidth(m_translatedText);
        if (labelWidth > m_maxCategoryWidth) {
            m_maxCategoryWidth = labelWidth;
        }

        m_translatedText = rBundle.getString("Date");

        cast = new JLabel(m_translatedText);
        labelWidth =
                getToolkit().getFontMetrics(cast.getFont()).stringWidth(m_translatedText);
        if (labelWidth > m_maxCategoryWidth) {
            m_maxCategoryWidth = labelWidth;
        }

        m_translatedText = rBundle.getString("Time");

        cast = new JLabel(m_translatedText);
        labelWidth =
                getToolkit().getFontMetrics(cast.getFont()).stringWidth(m_translatedText);
        if (labelWidth > m_maxCategoryWidth) {
            m_maxCategoryWidth = labelWidth;
        }

        m_translatedText = rBundle.getString("DateTime");

        cast = new JLabel(m_translatedText);
        labelWidth =
                getToolkit().getFontMetrics(cast.getFont()).stringWidth(m_translatedText);
        if (labelWidth > m_maxCategoryWidth) {
            m_maxCategoryWidth = labelWidth;
        }

        m_translatedText = rBundle.getString("Custom");

        cast = new JLabel(m_translatedText);
        labelWidth =
                getToolkit().getFontMetrics(cast.getFont()).stringWidth(m_translatedText);
        if (labelWidth > m_maxCategoryWidth) {
            m_maxCategoryWidth = labelWidth;
        }
    }


    public String getHelpContextID() {
        // Returns the runtime class's qualified name, so a subclass reports its own name.
        return getClass().getName();
    }

    public void setHelpContextID(String strHelpContextID) {
        m_strHelpContextID = strHelpContextID;
    }

    public void setHelpEnabled(boolean bHelpEnabled) {
        m_bHelpEnabled = bHelpEnabled;
    }

    public boolean isHelpEnabled() {
        return m_bHelpEnabled;
    }

    public void setApplicationName(String sName) {
        m_applicationName = sName;

    }

    public String getApplicationName() {
        return m_applicationName;
    }


    // ActionListener
    public void actionPerformed(ActionEvent e) {
        // this will get called when the user deletes or adds and item from the
        // list, and also when the user inserts an item form the menu
        String value = "";
        String type = "";
        // Insert puts a pattern token at the text field's caret; the token is chosen by the menu
        // index, not by the translated label shown.
        if (e.getSource() == m_customInsert) {
            // get the caret position
            // use the selected index of the combo box to get the selected item
            // insert the selected item at the correct offset
            int location = m_customTypeTextField.getCaretPosition();
            // When the selected index matches no case, value1 stays null.
            String value1 = null;
            // Positions match the items array built in constructPanel: index 7 inserts d, index 17
            // inserts hh24. The bundle supplies the labels, while these literals are what reaches
            // the text field.
            switch (m_customInsert.getSelectedIndex()) {
            case 0:
                value1 = "a.d.";
                break;
            case 1:
                value1 = "a.m.";
                break;
            case 2:
                value1 = "ad";
                break;
            case 3:
                value1 = "am";
                break;
            case 4:
                value1 = "b.c.";
                break;
            case 5:
                value1 = "bc";
                break;
            case 6:
                value1 = "cc";
                break;
            case 7:
                value1 = "d";
                break;
            case 8:
                value1 = "day";
                break;
            case 9:
                value1 = "dd";
                break;
            case 10:
                value1 = "ddd";
                break;
            case 11:
                value1 = "dy";
                break;
            case 12:
                value1 = "E";
                break;
            case 13:
                value1 = "EE";
                break;
            case 14:
                value1 = "FX";
                break;
            case 15:
                value1 = "hh";
                break;
            case 16:
                value1 = "hh12";
                break;
            case 17:
                value1 = "hh24";
                break;
            case 18:
                value1 = "I";
                break;
            case 19:
                value1 = "iw";
                break;
            case 20:
                value1 = "iy";
                break;
            case 21:
                value1 = "IYY";
                break;
            case 22:
                value1 = "iyyy";
                break;
            case 23:
                value1 = "j";
                break;
            case 24:
                value1 = "mi";
                break;
            case 25:
                value1 = "mm";
                break;
            case 26:
                value1 = "mon";
                break;
            case 27:
                value1 = "month";
                break;
            case 28:
                value1 = "p.m.";
                break;
            case 29:
                value1 = "pm";
                break;
            case 30:
                value1 = "q";
                break;
            case 31:
                value1 = "RM";
                break;
            case 32:
                value1 = "RR";
                break;
            case 33:
                value1 = "RRRR";
                break;
            case 34:
                value1 = "scc";
                break;
            case 35:
                value1 = "ss";
                break;
            case 36:
                value1 = "sssss";
                break;
            case 37:
                value1 = "sy,yyy";
                break;
            case 38:
                value1 = "syear";
                break;
            case 39:
                value1 = "syYYY";
                break;
            case 40:
                value1 = "W";
                break;
            case 41:
                value1 = "WW";
                break;
            case 42:
                value1 = "Y";
                break;
            case 43:
                value1 = "Y,YYY";
                break;
            case 44:
                value1 = "YEAR";
                break;
            case 45:
                value1 = "YY";
                break;
            case 46:
                value1 = "YYY";
                break;
            case 47:
                value1 = "YYYY";
                break;
            }
            // Any exception from insertString is caught and dropped, so a failed insert leaves the
            // text as it was with no message.
            try {
                m_customTypeTextField.getDocument().insertString(location,
                                                value1, null);
            } catch (Exception exception) {
            }
        } else if (e.getSource() == m_customAddButton) {
            // Add checks the text by setting it on the scratch view format and reading it back;
            // only an exact round trip counts as valid.
            String customFormatType = m_customTypeTextField.getText();
            // validate string against ViewFormat
            ((BaseViewFormat) m_tempViewFormat)
                .setOracleDateFormat(customFormatType);
            // If the view format returns anything other than the same string, the user sees the
            // DateFormatError message, focus goes back to the field, and nothing is added.
            if (!((BaseViewFormat) m_tempViewFormat)
                .getOracleDateFormat().equals(customFormatType)) {
                // problem out with a message box
                displayErrorMessage("DateFormatError");
                m_customTypeTextField.requestFocus();
                return;
            }

            // No duplicate check is made, so the same pattern can be added twice; it is appended
            // at the end of the caller-visible Vector.
            m_customTypeVector.addElement(m_customTypeTextField.getText());
            m_customTypeList.setListData(m_customTypeVector);
            m_customTypeList.repaint();
            m_customTypeList.ensureIndexIsVisible(m_customTypeVector.size() -
                                                  1);
            // Selecting the new last entry fires processCustomList, which makes it the current
            // pattern and fires the change event.
            m_customTypeList.setSelectedIndex(m_customTypeVector.size() - 1);
        }

        else if (e.getSource() == m_customDeleteButton) {
            // Delete acts only when a row is selected; it removes that element and then selects a
            // nearby one.
            int selectedIndex = m_customTypeList.getSelectedIndex();
            if (selectedIndex > -1) {
                if (m_customTypeVector.size() > 0) {
                    m_customTypeVector
                        .removeElementAt(m_customTypeList.getSelectedIndex());
                    m_customTypeList.setListData(m_customTypeVector);
                    m_customTypeList.repaint();

                    // The selection stays at the same position or moves to the new last row; with
                    // 3 entries and row 2 deleted, the size becomes 2, so row 1 is selected, which
                    // again updates the pattern through processCustomList.
                    if (selectedIndex > (m_customTypeVector.size() - 1)) {
                        selectedIndex = m_customTypeVector.size() - 1;
                    }
                    m_customTypeList.setSelectedIndex(selectedIndex);
                }
            }
        }

    }


    // PropertyChangeListener
    public void propertyChange(PropertyChangeEvent p) {
    }


    /**
     * Sets the Default Date Format String
     * <p>
     * By default the <code>DatePanel</code> has a default Date format value.
     *
     * @param defFormatString  The date format is specified in a Oracle-
     *	specific pattern format.
     */
    public void setDefaultDateFormatString(String defFormatString) {
        m_defaultDateFormat = defFormatString;
    }

    /**
     * Gets the Default Date Format String
     * <p>
     * By default the <code>DatePanel</code> has a default Date format value.
     *
     * @return  String representing the date format. The date format is
     *	specified in a Oracle-specific pattern format.
     */
    public String getDefaultDateFormatString() {
        return m_defaultDateFormat;
    }

    /**
     * Applies this changed the format method to the particular object format
     * associated with this dialog.
     */
    public boolean apply() {

        // make a new ViewFormat and set properties
        ViewFormat viewFormat = new ViewFormat();

        // The new view format takes the old one's locale and the current pattern; the view format
        // given to the constructor is not modified.
        viewFormat.setLocale(((BaseViewFormat) m_viewFormat).getLocale());

        ((BaseViewFormat) viewFormat)
            .setOracleDateFormat(m_newDateFormatString);


        // After this swap the scratch view format is gone, so setErrorHandler and the Add button
        // need a rebuild (for example setLocale) before they are used again; apply always reports
        // true.
        m_viewFormat = viewFormat;
        m_tempViewFormat = null;
        return true;
    }


    public void setLocale(Locale l) {
        // The JPanel locale is set first in every case; the rest runs only once a constructor has
        // completed super().
        super.setLocale(l);
        if (m_bSuperCalled == false) {
            return;
        }
        // update internal Locale, and set ResourceBundle
        m_locale = l;
        // The bundle must be reloaded before the list refreshes and the rebuild, since both fetch
        // translated strings.
        updateResourceBundle(m_locale);


        // update lists to the new Locale
        updateDateList();
        // Each update method re-renders its sample strings for m_locale and calls _init, which
        // reselects rows from the view format's pattern.
        updateTimeList();
        updateDateTimeList();
        // constructPanel then rebuilds every component with the new locale and bundle, and _init
        // selects the category and row again on the new components.
        constructPanel();
        _init();
    }


    /**
     * Gets the ViewFormat object.
     *
     * @return ViewFormat.  Holds formatting information about the dates.
     */
    public ViewFormat getViewFormat() {
        return m_viewFormat;
    }

    /*
     * public method to allow users to set a list of custom Strings at
     * any time.
     *
     * @param customFormatTypes  The new custom formats. The date format
     *  is specified in a Oracle-specific pattern format.
     */
    public void setCustomList(Vector customFormatTypes) {
        // The new Vector is used directly, not copied. The old one is emptied first, unless it is
        // the same object as the new one.
        if (m_customTypeVector != null) {
            if (m_customTypeVector != customFormatTypes) {
                m_customTypeVector.removeAllElements();
            }
            m_customTypeVector = customFormatTypes;
            // setListData is called so the list shows the new Vector's elements.
            m_customTypeList.setListData(m_customTypeVector);
        }
    }


    /**
     * Returns the custom Date format list contained in the DatePanel.
     *
     * @return the Vector containing String representing the date formats.
     */
    public Vector getCustomList() {
        return m_customTypeVector;
    }


    /*
     * pubic method to enable a caller to add a custom string to the
     * list of user-provided custom formats for Date.
     * @param elem  The string element to be added.
     */
    public void addElementToCustomList(String elem) {
        // Appends without checking for duplicates and selects the new last row, which fires
        // processCustomList and makes the added pattern current.
        m_customTypeVector.addElement(elem);
        m_customTypeList.setListData(m_customTypeVector);
        m_customTypeList.repaint();
        m_customTypeList.setSelectedIndex(m_customTypeVector.size() - 1);
    }


    /**
     * Gets the current <code>DatePanel</code> category type.
     * The current category will be returned.
     * Default implementation returns the current type category.
     *
     * @return the current category type.
     */
    public int getCategoryType() {
        return m_iCategoryListOffset;
    }


    /**
     * Sets the current <code>DatePanel</code> category type.
     * The current category will be set.
     *
     * @param type  Set the type of category desired.
     *	NONE	    = 0,
     *	DEFAULT	    = 1,
     *	DATE	    = 2,
     *	TIME	    = 3,
     *	DATETIME    = 4,
     *	CUSTOM	    = 5
     */
    public void setCategoryType(int type) {
        // Selecting the category row fires valueChanged, so processCategory runs as if the user
        // had clicked it; the values are the CATEGORIES_OFFSET_ constants.
        m_CategoriesList.setSelectedIndex(type);
    }


    public void cleanUp() {
    }


    private void updateDateList() {
        // create a static Date to use to Render example Strings for our lists
        Calendar cal = new GregorianCalendar();
        // Uses the same example date and the same 20 patterns as constructPanel, so row indexes
        // keep matching DATE_OFFSET_ constants.
        cal.set(2000, Calendar.MARCH, 21, 15, 15);      // 3:15 PM
        Date exampleDate = cal.getTime();


        String[] objects = new String[20];
        objects[DATE_OFFSET_0] =
                new SimpleDateFormat("M/d", m_locale).format(exampleDate);
        objects[DATE_OFFSET_1] =
                new SimpleDateFormat("M/d/yyyy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_2] =
                new SimpleDateFormat("M/d/yy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_3] =
                new SimpleDateFormat("MM/dd/yyyy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_4] =
                new SimpleDateFormat("M-d", m_locale).format(exampleDate);
        objects[DATE_OFFSET_5] =
                new SimpleDateFormat("M-d-yy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_6] =
                new SimpleDateFormat("M-d-yyyy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_7] =
                new SimpleDateFormat("MM-dd-yyyy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_8] =
                new SimpleDateFormat("MMM-dd", m_locale).format(exampleDate);
        objects[DATE_OFFSET_9] =
                new SimpleDateFormat("MMM-dd-yy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_10] =
                new SimpleDateFormat("MMM-dd-yyyy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_11] =
                new SimpleDateFormat("MMMM d, yyyy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_12] =
                new SimpleDateFormat("d/M/yy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_13] =
                new SimpleDateFormat("d-M-yy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_14] =
                new SimpleDateFormat("d-MMM-yy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_15] =
                new SimpleDateFormat("d-MMM-yyyy", m_locale).format(exampleDate);
        objects[DATE_OFFSET_16] =
                new SimpleDateFormat("yyyy/M/d", m_locale).format(exampleDate);
        objects[DATE_OFFSET_17] =
                new SimpleDateFormat("yy/M/d", m_locale).format(exampleDate);
        objects[DATE_OFFSET_18] =
                new SimpleDateFormat("yyyy-M-d", m_locale).format(exampleDate);
        objects[DATE_OFFSET_19] =
                new SimpleDateFormat("yy-M-d", m_locale).format(exampleDate);

        // refill list with objects
        m_DateList.removeAll();
        // setListData replaces the rows, so any selection in the list no longer holds until _init
        // sets it again.
        m_DateList.setListData(objects);
        m_DateList.repaint();
        // _init runs after the refill so the list row matching the current pattern is selected
        // again.
        _init();
    }


    private void updateTimeList() {
        // create a static Date to use to Render example Strings for our lists
        Calendar cal = new GregorianCalendar();
        cal.set(2000, Calendar.MARCH, 21, 15, 15);      // 3:15 PM
        Date exampleDate = cal.getTime();

        String[] objects1 = new String[3];

        objects1[TIME_OFFSET_0] =
                new SimpleDateFormat("h:mm", m_locale).format(exampleDate);
        objects1[TIME_OFFSET_1] =
                new SimpleDateFormat("h:mm a", m_locale).format(exampleDate);
        objects1[TIME_OFFSET_2] =
                new SimpleDateFormat("H:mm", m_locale).format(exampleDate);

        // refill list with objects
        m_TimeList.removeAll();
        m_TimeList.setListData(objects1);
        m_TimeList.repaint();
        // Same refill-then-reselect order as updateDateList, for the three time rows.
        _init();
    }

    private void updateDateTimeList() {
        // create a static Date to use to Render example Strings for our lists
        Calendar cal = new GregorianCalendar();
        cal.set(2000, Calendar.MARCH, 21, 15, 15);      // 3:15 PM
        Date exampleDate = cal.getTime();

        String[] objects_DateTime = new String[7];

        objects_DateTime[DATETIME_OFFSET_0] =
                new SimpleDateFormat("M/d/yyyy h:mm a", m_locale).format(exampleDate);
        objects_DateTime[DATETIME_OFFSET_1] =
                new SimpleDateFormat("MMM-d-yyyy h:mm a", m_locale).format(exampleDate);
        objects_DateTime[DATETIME_OFFSET_2] =
                new SimpleDateFormat("MMMM d, yyyy h:mm a", m_locale).format(exampleDate);
        objects_DateTime[DATETIME_OFFSET_3] =
                new SimpleDateFormat("d-MMM-yyyy h:mm a", m_locale).format(exampleDate);
        objects_DateTime[DATETIME_OFFSET_4] =
                new SimpleDateFormat("d-MMM-yyyy H:mm", m_locale).format(exampleDate);
        objects_DateTime[DATETIME_OFFSET_5] =
                new SimpleDateFormat("yyyy/M/d H:mm", m_locale).format(exampleDate);
        objects_DateTime[DATETIME_OFFSET_6] =
                new SimpleDateFormat("yyyy-M-d H:mm", m_locale).format(exampleDate);

        // refill list with objects
        m_DateTimeList.removeAll();
        m_DateTimeList.setListData(objects_DateTime);
        m_DateTimeList.repaint();
        // Same refill-then-reselect order as updateDateList, for the seven datetime rows.
        _init();
    }


    private void displayErrorMessage(String errorString) {
        // Looks up the message by bundle key, shows it with the stop icon loaded relative to this
        // class, and titles the dialog with m_applicationName; showing a dialog from createDialog
        // blocks until the user closes it.
        JOptionPane pane =
                new JOptionPane(rBundle.getString(errorString),
                                JOptionPane.ERROR_MESSAGE,
                                JOptionPane.DEFAULT_OPTION,
                                new ImageIcon(
                                        ImageUtils.getImageResource(
                                                DatePanel.class, "images/stop.gif")));
        JDialog dialog = pane.createDialog(this, m_applicationName);
        dialog.show();
    }


    private void _init() {

        String userFormatString = "";

        // make sure the component shows this...
        String dateFormatString = ((BaseViewFormat) m_viewFormat)
            .getOracleDateFormat();
        // The view format's pattern becomes the current one; this requires m_viewFormat to be set
        // and its pattern to be non-null, since equals is called on it below.
        m_newDateFormatString = dateFormatString;
        // Component.firePropertyChange drops the event when old and new are equal and non-null, so
        // a rebuild that reads back the same pattern notifies no one.
        firePropertyChange(PROPERTY_DATEPANEL_DATEFORMATCHANGED,
                           m_oldDateFormatString, m_newDateFormatString);


        // based on user object, determine the correct category and offset of dateFormatString

        if (dateFormatString.equals("")) {
            // The empty check comes first, so when m_defaultDateFormat is also "" (its initial
            // value) an empty pattern selects None rather than Default.
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_NONE);
        } else if (dateFormatString.equals(m_defaultDateFormat)) {
            // Default is tested before the fixed tables, so a default pattern that equals a table
            // entry, such as dd-Mon-YYYY, selects Default and not the Date row.
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DEFAULT);
        } else if (dateFormatString.equals("fmfxmm/dd")) {
            // Selecting the category first runs processCategory, which shows the date pane and may
            // clear an old row; selecting the date row then runs processDateList, which records
            // offset 0 and the pattern fmfxmm/dd.
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATE);
            m_DateList.ensureIndexIsVisible(DATE_OFFSET_0);
            m_DateList.setSelectedIndex(DATE_OFFSET_0);
        } else if (dateFormatString.equals("fmfxmm/dd/YYYY")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATE);
            m_DateList.ensureIndexIsVisible(DATE_OFFSET_1);
            m_DateList.setSelectedIndex(DATE_OFFSET_1);
        } else if (dateFormatString.equals("fmfxmm/dd/YY")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATE);
            m_DateList.ensureIndexIsVisible(DATE_OFFSET_2);
            m_DateList.setSelectedIndex(DATE_OFFSET_2);
        } else if (dateFormatString.equals("mm/dd/YYYY")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATE);
            m_DateList.ensureIndexIsVisible(DATE_OFFSET_3);
            m_DateList.setSelectedIndex(DATE_OFFSET_3);
        } else if (dateFormatString.equals("fmfxmm-dd")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATE);
            m_DateList.ensureIndexIsVisible(DATE_OFFSET_4);
            m_DateList.setSelectedIndex(DATE_OFFSET_4);
        } else if (dateFormatString.equals("fmfxmm-dd-YY")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATE);
            m_DateList.ensureIndexIsVisible(DATE_OFFSET_5);
            m_DateList.setSelectedIndex(DATE_OFFSET_5);
        } else if (dateFormatString.equals("fmfxmm-dd-YYYY")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATE);
            m_DateList.ensureIndexIsVisible(DATE_OFFSET_6);
            m_DateList.setSelectedIndex(DATE_OFFSET_6);
        } else if (dateFormatString.equals("mm-dd-YYYY")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATE);
            m_DateList.ensureIndexIsVisible(DATE_OFFSET_7);
            m_DateList.setSelectedIndex(DATE_OFFSET_7);
        } else if (dateFormatString.equals("Mon-dd")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATE);
            m_DateList.ensureIndexIsVisible(DATE_OFFSET_8);
            m_DateList.setSelectedIndex(DATE_OFFSET_8);
        } else if (dateFormatString.equals("Mon-dd-YY")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATE);
            m_DateList.ensureIndexIsVisible(DATE_OFFSET_9);
            m_DateList.setSelectedIndex(DATE_OFFSET_9);
        } else if (dateFormatString.equals("Mon-dd-YYYY")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATE);
            m_DateList.ensureIndexIsVisible(DATE_OFFSET_10);
            m_DateList.setSelectedIndex(DATE_OFFSET_10);
        } else if (dateFormatString.equals("Monthdd, YYYY")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATE);
            m_DateList.ensureIndexIsVisible(DATE_OFFSET_11);
            m_DateList.setSelectedIndex(DATE_OFFSET_11);
        } else if (dateFormatString.equals("dd/fmfxmm/YY")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATE);
            m_DateList.ensureIndexIsVisible(DATE_OFFSET_12);
            m_DateList.setSelectedIndex(DATE_OFFSET_12);
        } else if (dateFormatString.equals("dd-fmfxmm-yy")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATE);
            m_DateList.ensureIndexIsVisible(DATE_OFFSET_13);
            m_DateList.setSelectedIndex(DATE_OFFSET_13);
        } else if (dateFormatString.equals("dd-Mon-YY")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATE);
            m_DateList.ensureIndexIsVisible(DATE_OFFSET_14);
            m_DateList.setSelectedIndex(DATE_OFFSET_14);
        } else if (dateFormatString.equals("dd-Mon-YYYY")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATE);
            m_DateList.ensureIndexIsVisible(DATE_OFFSET_15);
            m_DateList.setSelectedIndex(DATE_OFFSET_15);
        } else if (dateFormatString.equals("YYYY/fmfxmm/dd")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATE);
            m_DateList.ensureIndexIsVisible(DATE_OFFSET_16);
            m_DateList.setSelectedIndex(DATE_OFFSET_16);
        } else if (dateFormatString.equals("YY/fmfxmm/dd")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATE);
            m_DateList.ensureIndexIsVisible(DATE_OFFSET_17);
            m_DateList.setSelectedIndex(DATE_OFFSET_17);
        } else if (dateFormatString.equals("YYYY-fmfxmm-dd")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATE);
            m_DateList.ensureIndexIsVisible(DATE_OFFSET_18);
            m_DateList.setSelectedIndex(DATE_OFFSET_18);
        } else if (dateFormatString.equals("YY-fmfxmm-dd")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATE);
            m_DateList.ensureIndexIsVisible(DATE_OFFSET_19);
            m_DateList.setSelectedIndex(DATE_OFFSET_19);
        } else if (dateFormatString.equals("hh:mi")) {
            // Time patterns work the same way; hh24:mi selects category 3 and time row 2, whose
            // sample for the example date is 15:15.
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_TIME);
            m_TimeList.ensureIndexIsVisible(TIME_OFFSET_0);
            m_TimeList.setSelectedIndex(TIME_OFFSET_0);
        } else if (dateFormatString.equals("hh:mi am")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_TIME);
            m_TimeList.ensureIndexIsVisible(TIME_OFFSET_1);
            m_TimeList.setSelectedIndex(TIME_OFFSET_1);
        } else if (dateFormatString.equals("hh24:mi")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_TIME);
            m_TimeList.ensureIndexIsVisible(TIME_OFFSET_2);
            m_TimeList.setSelectedIndex(TIME_OFFSET_2);
        } else if (dateFormatString.equals("fmfxmm/dd/YYYY hh:mi am")) {
            // DateTime patterns select category 4 and the matching row, in the same order as
            // convertOffsetsToString.
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATETIME);
            m_DateTimeList.ensureIndexIsVisible(DATETIME_OFFSET_0);
            m_DateTimeList.setSelectedIndex(DATETIME_OFFSET_0);
        } else if (dateFormatString.equals("Mon-dd-YYYY hh:mi am")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATETIME);
            m_DateTimeList.ensureIndexIsVisible(DATETIME_OFFSET_1);
            m_DateTimeList.setSelectedIndex(DATETIME_OFFSET_1);
        } else if (dateFormatString.equals("Monthdd, YYYY hh:mi am")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATETIME);
            m_DateTimeList.ensureIndexIsVisible(DATETIME_OFFSET_2);
            m_DateTimeList.setSelectedIndex(DATETIME_OFFSET_2);
        } else if (dateFormatString.equals("dd-Mon-YYYY hh:mi am")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATETIME);
            m_DateTimeList.ensureIndexIsVisible(DATETIME_OFFSET_3);
            m_DateTimeList.setSelectedIndex(DATETIME_OFFSET_3);
        } else if (dateFormatString.equals("dd-Mon-YYYY hh24:mi")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATETIME);
            m_DateTimeList.ensureIndexIsVisible(DATETIME_OFFSET_4);
            m_DateTimeList.setSelectedIndex(DATETIME_OFFSET_4);
        } else if (dateFormatString.equals("YYYY/fmfxmm/dd hh24:mi")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATETIME);
            m_DateTimeList.ensureIndexIsVisible(DATETIME_OFFSET_5);
            m_DateTimeList.setSelectedIndex(DATETIME_OFFSET_5);
        } else if (dateFormatString.equals("YYYY-fmfxmm-dd hh24:mi")) {
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_DATETIME);
            m_DateTimeList.ensureIndexIsVisible(DATETIME_OFFSET_6);
            m_DateTimeList.setSelectedIndex(DATETIME_OFFSET_6);
        }
        else {
            // An unknown pattern is added to the custom list when it is not already there.
            // Its entry in the custom list is then selected.
            if (m_customTypeVector.indexOf(dateFormatString) == -1) {
                addElementToCustomList(dateFormatString);
            }
            m_CategoriesList.setSelectedIndex(CATEGORIES_OFFSET_CUSTOM);
            // The custom row is found by the pattern's position in the Vector, which exists now
            // because of the append just above.
            m_customTypeList.setSelectedIndex(getCustomStringOffset(m_newDateFormatString));
        }
    }

    private int getCustomStringOffset(String format) {
        // Returns the pattern's position in the custom Vector; a missing pattern, an empty Vector
        // or a null Vector all give 0.
        int offset = 0;
        if (m_customTypeVector != null) {
            if (m_customTypeVector.size() > 0) {
                offset = m_customTypeVector.indexOf(format);
            }
            // For example, with entries [A, B], "B" gives 1 and "C" gives -1, which becomes 0.
            if (offset == -1) {
                offset = 0;
            }
        }
        return offset;
    }


    private String getCustomStringFromOffset(int index) {
        // Returns the custom pattern at the given row, or "" when the Vector is null or empty.
        String format = "";
        if (m_customTypeVector != null) {
            if (m_customTypeVector.size() > 0) {
                // An index past the end is clamped to the last element; with 2 entries, index 5
                // returns the element at 1.
                if (index > (m_customTypeVector.size() - 1)) {
                    index = m_customTypeVector.size() - 1;
                }
                Object userObject = m_customTypeVector.elementAt(index);
                format = (String) userObject;
            }
        }
        return format;
    }


    private String convertOffsetsToString(int categoryOffset, int dataOffset) {
        // Maps a category and row to the stored pattern. None, unknown categories and unknown rows
        // give "". For example, (CATEGORIES_OFFSET_DATE, 14) gives dd-Mon-YY and
        // (CATEGORIES_OFFSET_TIME, 1) gives hh:mi am.
        String returnValue = "";
        switch (categoryOffset) {

        case CATEGORIES_OFFSET_NONE:
            break;
        case CATEGORIES_OFFSET_DEFAULT:
            // Default ignores the row and returns whatever default pattern was set, which may be
            // "".
            returnValue = m_defaultDateFormat;
            break;

        case CATEGORIES_OFFSET_DATE:
            // These cases must stay the exact inverse of the string tests in _init, or a stored
            // pattern would not preselect its row on the next build.
            switch (dataOffset) {

            case DATE_OFFSET_0:
                returnValue = "fmfxmm/dd";
                break;

            case DATE_OFFSET_1:
                returnValue = "fmfxmm/dd/YYYY";
                break;

            case DATE_OFFSET_2:
                returnValue = "fmfxmm/dd/YY";
                break;

            case DATE_OFFSET_3:
                returnValue = "mm/dd/YYYY";
                break;

            case DATE_OFFSET_4:
                returnValue = "fmfxmm-dd";
                break;

            case DATE_OFFSET_5:
                returnValue = "fmfxmm-dd-YY";
                break;

            case DATE_OFFSET_6:
                returnValue = "fmfxmm-dd-YYYY";
                break;

            case DATE_OFFSET_7:
                returnValue = "mm-dd-YYYY";
                break;

            case DATE_OFFSET_8:
                returnValue = "Mon-dd";
                break;

            case DATE_OFFSET_9:
                returnValue = "Mon-dd-YY";
                break;

            case DATE_OFFSET_10:
                returnValue = "Mon-dd-YYYY";
                break;

            case DATE_OFFSET_11:
                returnValue = "Monthdd, YYYY";
                break;

            case DATE_OFFSET_12:
                returnValue = "dd/fmfxmm/YY";
                break;

            case DATE_OFFSET_13:
                returnValue = "dd-fmfxmm-yy";
                break;

            case DATE_OFFSET_14:
                returnValue = "dd-Mon-YY";
                break;

            case DATE_OFFSET_15:
                returnValue = "dd-Mon-YYYY";
                break;

            case DATE_OFFSET_16:
                returnValue = "YYYY/fmfxmm/dd";
                break;

            case DATE_OFFSET_17:
                returnValue = "YY/fmfxmm/dd";
                break;

            case DATE_OFFSET_18:
                returnValue = "YYYY-fmfxmm-dd";
                break;

            case DATE_OFFSET_19:
                returnValue = "YY-fmfxmm-dd";
                break;
            default:
                break;
            }


            break;


        case CATEGORIES_OFFSET_TIME:
            switch (dataOffset) {

            case TIME_OFFSET_0:
                returnValue = "hh:mi";
                break;

            case TIME_OFFSET_1:
                returnValue = "hh:mi am";
                break;

            case TIME_OFFSET_2:
                returnValue = "hh24:mi";
                break;
            default:
                break;
            }
            break;


        case CATEGORIES_OFFSET_DATETIME:
            switch (dataOffset) {
            case DATETIME_OFFSET_0:
                returnValue = "fmfxmm/dd/YYYY hh:mi am";
                break;

            case DATETIME_OFFSET_1:
                returnValue = "Mon-dd-YYYY hh:mi am";
                break;

            case DATETIME_OFFSET_2:
                returnValue = "Monthdd, YYYY hh:mi am";
                break;

            case DATETIME_OFFSET_3:
                returnValue = "dd-Mon-YYYY hh:mi am";
                break;

            case DATETIME_OFFSET_4:
                returnValue = "dd-Mon-YYYY hh24:mi";
                break;

            case DATETIME_OFFSET_5:
                returnValue = "YYYY/fmfxmm/dd hh24:mi";
                break;

            case DATETIME_OFFSET_6:
                returnValue = "YYYY-fmfxmm-dd hh24:mi";
                break;
            default:
                break;
            }
            break;

        case CATEGORIES_OFFSET_CUSTOM:
            // Custom rows use the same clamping lookup as processCustomList.
            returnValue = getCustomStringFromOffset(dataOffset);
            break;

        default:
            break;
        }
        return returnValue;
    }


    private void updateResourceBundle(Locale locale) {
        // A null locale falls back to the single-argument getBundle, which uses the default
        // locale; either way the bundle is found by its base name on the classpath.
        if (locale != null) {
            rBundle = ResourceBundle
                .getBundle(
                       "oracle.dss.gridView.gui.resource.GridviewGUIBundle",
                       locale);
        } else {
            rBundle = ResourceBundle.getBundle(
                                "oracle.dss.gridView.gui.resource.GridviewGUIBundle");
        }
    }
}
