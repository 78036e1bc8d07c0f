/*
 * Builds a Swing panel where the user picks a number format category (none, default, number,
 * currency, percent or custom) and its options, and turns those choices into a ViewFormat.
 * Construction loads the resource bundles, then _initialize builds every control and calls _init,
 * which copies a format into the controls and selects a category. Each category selection runs
 * processCategory to swap the right-hand subpanel. The panel listens to its own controls, mirrors
 * their state in fields and reports changes as bound property events, muted while a format is
 * loaded. apply reads the controls back into a ViewFormat; setLocale reloads bundles and rebuilds
 * everything.
 */
package oracle.dss.gridView.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.spinBox.NumericSpinBox;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.format.BaseViewFormat;
import oracle.dss.util.gui.InsertButton;
import oracle.dss.util.help.HelpContext;

/**
 * <p><code>NumberFormatPanel</code> is the panel for setting number format. 
 * The default format setting for the panel is number format. By using the <code>setFormatType</code>
 * API, you can make it set the default to percent or currency format panel.</p>
 *
 * <p>Number format <code>NumberFormatPanel</code> gives users the ability to set decimal
 * places, show thousand separator, select scale and negative format for the number format.</p>
 *
 * <p>Currency format <code>NumberFormatPanel</code> gives users the ability to show currency symbol
 * instead of thousand separator, select a dollar sign, select scale and negative format,
 * for the currency format.</p>
 *
 * <p>Percent format <code>NumberFormatPanel</code> gives users the ability to customize decimal places.</p>
 *
 * <p>Custom format <code>NumberFormatPanel</code> gives users the ability to add or delete user's commonly
 * used formats to the format list.</p>
 *
 * <p>Below is a code sample to demonstrate how to display the numeric format setting panel:</p>
 * <code><pre>
 * NumberFormatPanel panel = new NumberFormatPanel(null);
 * Container contentPane = dialog.getContentPane();
 * contentPane.add(panel);
 * dialog.setVisible(true);
 * ViewFormat format = panel.apply();
 * </pre></code>
 */
public class NumberFormatPanel extends JPanel implements ItemListener,
                                        PropertyChangeListener,
                                        ActionListener,
                                        ChangeListener,
                                        ListSelectionListener, HelpContext
{
	// Type of format handled by the custom formats
	private int m_nCustomNumberFormatType = 1;

    /**
     * Set the custom number format type.
     */
    public void setCustomNumberFormatType(int customNumberFormatType){
        // The value is the second argument that validateFormatString and initWithString get for
        // custom patterns. It also shapes the negative sample lists: when it is 2 they get no red
        // second half. _initialize and the dollar-sign handler read it when they build those
        // lists, so a change after construction shows only in lists built later.
        m_nCustomNumberFormatType = customNumberFormatType;
    }

    /**
     * Returns the integer as the custom number format type.
     */
    public int getCustomNumberFormatType(){
        return m_nCustomNumberFormatType;
    }

    /**
     * Loaded by updateResourceBundle before _initialize runs. rBundle supplies captions and the
     * panel size; rDataviewBundle is read under the keys K, M, B, T and Q, both for the scale
     * captions and for the marks written into a format.
     */
    private ResourceBundle rBundle = null;
    private ResourceBundle rDataviewBundle = null;
    boolean isSetFocus = true;


    /**
     * Two default patterns. setLocale picks the first when the locale's currency format has a
     * positive prefix and the second when it has only a suffix; apply passes the chosen one to
     * initWithString with type 1.
     */
    private static String HEAD_CURR_DEFAULT_STR = "L999G999G999";
    private static String TAIL_CURR_DEFAULT_STR = "999G999G999L";
    /**
     * Currency negative samples. MessageFormat puts the chosen symbol at {0}, so with "$" the
     * first gives "($123)". Their order is the list order, and a row's position is what
     * getNegativeFormat reports as the currency negative format.
     */
    private static String NegCur0 = "({0}123)";
    private static String NegCur1 = "-{0}123";
    private static String NegCur2 = "{0}-123";
    private static String NegCur3 = "{0}123-";
    private static String NegCur4 = "(123{0})";
    private static String NegCur5 = "-123{0}";
    private static String NegCur6 = "123-{0}";
    private static String NegCur7 = "123{0}-";
    /**
     * Number negative samples. The list is built as Neg1, Neg0, Neg2, so row 0 shows "(123)" and
     * the field names do not follow list positions.
     */
    private static String Neg0 = "-123";
    private static String Neg1 = "(123)";
    private static String Neg2 = "123-";
    /**
     * Items of the dollar-sign combo box, in list order. Positions 0 to 9 are decoded by index in
     * actionPerformed, getDollarSign and setCurrencySymbol. Dollar, the international sign and the
     * euro each have two entries that differ only in whether the sample shows the symbol before or
     * after 123. Positions 10 and up are used as their own text.
     */
    private static String DollarSign0 = "$ ($123)";
    private static String DollarSign00 = "$ (123$)";
    private static String DollarSign1 = "\u00A3 (\u00A3123)";
    private static String DollarSign2 = "\u00A4 (\u00A4123)";
    private static String DollarSign22 = "\u00A4 (123\u00A4)";
    private static String DollarSign3 = "\u00A5 (\u00A5123)";
    private static String DollarSign4 = "F (123F)";
    private static String DollarSign5 = "\u20AC (\u20AC123)";
    private static String DollarSign55 = "\u20AC (123\u20AC)";
    private static String DollarSign6 = "DM (123DM)";
    private static String DollarSign7 = "USD";
    private static String DollarSign8 = "JPY";
    private static String DollarSign9 = "GBP";
    private static String DollarSign10 = "DEM";
    private static String DollarSign11 = "FRF";
    private static String DollarSign12 = "EUR";

    /**
     * Plain symbols that the index switches turn combo positions into; setCurrencyIndex compares a
     * format's symbol against them to pick the matching item.
     */
    private static String Dollar = "$";
    private static String Pound = "\u00A3";
    private static String Intl = "\u00A4";
    private static String Yen = "\u00A5";
    private static String Frank = "F";
    private static String Euro = "\u20AC";
    private static String DMark = "DM";

    /**
     * Stored as the thousand separator when the separator is off; _init reads this value back as
     * unchecked.
     */
    private static final char EMPTY_CHARACTER = '\0';

    private String m_applicationName;

    private JLabel m_categoryLabel;
    private JList m_typeList;
    private JLabel m_decimalLabel;
    NumericSpinBox m_decimalSpinBox;
    private JCheckBox m_use1000SeperatorCheckBox;
    /**
     * Kept apart from the checkbox because that one checkbox serves two purposes: it means the
     * thousand separator in the Number category and "use currency symbol" in Currency.
     * processCategory loads the matching flag into it on each switch.
     */
    private boolean m_use1000Seperator;
    private JComboBox m_dollarSignComboBox;
    private boolean m_useCurrencySymbol;
    private JCheckBox m_scaleCheckBox;
    private JComboBox m_scaleComboBox;
    private JCheckBox m_defaultScaleMarkCheckBox = null;
    private JLabel m_negativeLabel;
    private JList m_negativeList;
    private JList m_negativeList1;
    /**
     * Negative samples for Number and Currency. Each holds a plain set followed by the same set
     * again, drawn red from the renderer's red index (3 or 8), unless the custom format type is 2.
     */
    private Vector m_negativeListVector;
    private Vector m_negativeListVectorForCur;

    private MultiLineLabel m_descriptionLabel;

    private JPanel m_nonePanel;
    private JPanel m_numberPanel;
    private JPanel m_rightPanel;
    private JPanel m_customPanel;
    private JLabel m_customTypeLabel;
    private JLabel m_customEditTypeLabel;
    private JList m_customTypeList;
    private JButton m_customDeleteButton;
    private JComboBox m_customInsertComboBox;
    private JButton m_customInsertButton;
    private InsertButton m_customInsert;
    private JButton m_customAddButton;
    private JTextField m_customTypeTextField;
    /**
     * Created once with the object and never replaced by _initialize, so custom patterns survive
     * the rebuild that setLocale performs.
     */
    private Vector m_customTypeVector = new Vector();
    /**
     * Starts as the leading pattern; setLocale may switch it unless setDefaultFormat has set
     * m_defaultFormatSet.
     */
    private String m_defaultFormat = HEAD_CURR_DEFAULT_STR;

    private JScrollPane m_scrollPane;
  

    private ViewFormat m_viewFormat = null;
    /**
     * -1 means no previous value yet; typeChanged only records the first value that follows -1 and
     * does not fire for it.
     */
    private int m_oldSelectedType = -1;
    private int m_oldSelectedNegativeType = -1;
    private boolean m_negativeRed = false;
    /**
     * m_numberNegativeType and m_currencyNegativeType remember each category's negative list row,
     * red offset included, so switching categories restores the right row.
     */
    private int m_numberNegativeType = 0;
    private int m_currencyNegativeType = 0;

    /**
     * Its red index also serves as the offset between a list row and the stored negative format.
     */
    private NegativeListCellRenderer m_negativeListCellRenderer;

    private JScrollPane m_scrollPaneType;

    private Vector m_vectorDollarSign;
    /**
     * Set by _init when a format's currency symbol, or its locale's symbol, matches no built-in
     * item and is appended to the combo.
     */
    private Locale m_customCurrencyLocale = null;

    /**
     * While false, the handlers and typeChanged skip firePropertyChange; setViewFormat and
     * _initialize clear it around _init so loading a format reports no changes.
     */
    private boolean m_sentPropertyChangeEvent = true;
    private boolean m_defaultFormatSet = false; //if user have set default format we wont try and change it if locale has been changed

    private ComponentAdapter m_componentAdapter;
    private CaretListener m_caretListener;

    /**
     * Stays false until a constructor body runs, so a setLocale call made during superclass
     * construction, before bundles and controls exist, only sets the component locale.
     */
    private boolean m_bSuperCalled = false;
    public NumberFormatPanel(ViewFormat viewFormat){
        m_bSuperCalled = true;
        // Custom format type 1 matches the field's initial value.
        initConstructor(viewFormat, 1);
    }
    public NumberFormatPanel(ViewFormat viewFormat, int customNumberFormatType){
       m_bSuperCalled = true;
       initConstructor(viewFormat, customNumberFormatType);	    
    }
    protected ErrorHandler m_eh = null;    
    public void setErrorHandler(ErrorHandler err)
    {
        m_eh = err;
    }
    public ErrorHandler getErrorHandler()
    {
        return(m_eh);
    }
    private void initConstructor(ViewFormat viewFormat, int customNumberFormatType)
    {
    	setCustomNumberFormatType(customNumberFormatType);
    	m_viewFormat = viewFormat;

        // Bundles must be loaded before _initialize, which calls getPreferredSize and reads every
        // caption from rBundle; null selects the default locale.
        updateResourceBundle(null);

        _initialize(viewFormat);
    }

    /**
     * override this so we can change the default format
     */
    public void setLocale(Locale l)
    {
       super.setLocale(l);
       if (!m_bSuperCalled)
            return;

       // Order matters: bundles for the new locale first, then the format's locale, then the
       // default pattern, and last the full control rebuild, which reloads the held format into
       // the new controls.
       updateResourceBundle(l);
       if (m_viewFormat != null)
           ((BaseViewFormat)m_viewFormat).setLocale(l);
        //we may not set the default currency sign if we have been told explicitly to use a differenet curreny sign
        if (!m_defaultFormatSet)
        {
           // The locale's currency format decides the default pattern. A non-empty trimmed
           // positive prefix, like the "$" of Locale.US, selects the leading pattern; a suffix
           // alone selects the trailing one; neither falls back to leading.
           NumberFormat usrNumberFormat = NumberFormat.getCurrencyInstance(this.getLocale());
       	   DecimalFormat dfn = (DecimalFormat)usrNumberFormat;
        
           String pos_prefix = dfn.getPositivePrefix().trim();
           String pos_suffix = dfn.getPositiveSuffix().trim();
           if (pos_prefix != null && pos_prefix.length() > 0)
           {
              m_defaultFormat = HEAD_CURR_DEFAULT_STR;
           }
           else if (pos_suffix != null && pos_suffix.length() > 0)
           {
              m_defaultFormat = TAIL_CURR_DEFAULT_STR;
           }
           else
           {     
             //always default back to the leading currency format if unknown
              m_defaultFormat = HEAD_CURR_DEFAULT_STR;
           }
       }

       // _initialize calls removeAll and builds new controls, while state held in fields such as
       // m_customTypeVector, m_defaultFormat, the separator flags and the remembered negative rows
       // carries over.
       _initialize(m_viewFormat);
    }

    /**
     * Returns the class name as the help context ID.
     */
    public String getHelpContextID()
    {
        // Returns the class name; the value stored by setHelpContextID is not consulted here.
        return  this.getClass().getName();
    }

    /**
     * Set the help context ID string
     * @param id help context id string
     */
    public void setHelpContextID(String id)
    {
        m_strHelpContextID = id;
    }

    /**
     * Apply the setting in the panel to the <code>ViewFormat</code>.
     * return the customized <code>ViewFormat</code>  numerical format
     *
     */
    public ViewFormat apply()
    {

        ViewFormat viewFormat = null;

        // Each category builds its format its own way. With no selection (index -1) no case
        // matches, so null is returned and also stored as the held format.
        switch (m_typeList.getSelectedIndex()) {
            // None: a plain ViewFormat in the panel locale with every "Used" flag set true and no
            // values taken from the controls.
            case 0: viewFormat = new ViewFormat();
                ((BaseViewFormat)viewFormat).setLocale(getLocale());
                ((BaseViewFormat)viewFormat).setLeadingZeroUsed(true);
                ((BaseViewFormat)viewFormat).setDecimalDigitUsed(true);
                ((BaseViewFormat)viewFormat).setPosNumFmtUsed(true);
                ((BaseViewFormat)viewFormat).setNegNumFmtUsed(true);
                ((BaseViewFormat)viewFormat).setPosCurFmtUsed(true);
                ((BaseViewFormat)viewFormat).setNegCurFmtUsed(true);
                ((BaseViewFormat)viewFormat).setScaleFactorUsed(true);
                ((BaseViewFormat)viewFormat).setThousandSeparatorUsed(true);
                ((BaseViewFormat)viewFormat).setScaleDownBillionsUsed(true);
                ((BaseViewFormat)viewFormat).setScaleDownMillionsUsed(true);
                ((BaseViewFormat)viewFormat).setScaleDownQuadrillionsUsed(true);
                ((BaseViewFormat)viewFormat).setScaleDownThousandsUsed(true);
                ((BaseViewFormat)viewFormat).setNumberTypeUsed(true);
                break;
            // Default: a base format parsed from m_defaultFormat with type 1, whatever the custom
            // format type is.
            case 1: viewFormat = createViewFormat();
                ((BaseViewFormat)viewFormat).initWithString(getDefaultFormat(), 1);
                break;
            case 2:
            // Number and Currency share setNumberFormat, which branches on the same selected
            // index. It runs before m_viewFormat is reassigned below, so getViewFormat inside it
            // still returns the previous format, whose locale decides the separator character.
            case 3: viewFormat = createViewFormat();
                setNumberFormat(viewFormat);
                break;
            case 4: viewFormat = getPercentageFormat();
                break;
            // Custom: parses the selected pattern with the custom format type. With no row
            // selected the held format is returned unchanged; any exception from parsing yields
            // null.
            case 5:
                try
                {
                	if (m_customTypeList.getSelectedValue() != null)
                	{
                	   viewFormat = createViewFormat();
                	   ((BaseViewFormat)viewFormat).initWithString(getCurrentCustomPatternString(), this.getCustomNumberFormatType());
                	}
                	else
			{
			   viewFormat = getViewFormat();
			}
                }
                catch(Exception e) { viewFormat = null;}
                break;
        }
        if (viewFormat != null)
        {
	   // For rows 2 to 4 the number type is the row minus 2: Number 0, Currency 1, Percent 2, the
	   // inverse of the +2 in setFormatType(ViewFormat).
	   if (m_typeList.getSelectedIndex() > 1 && m_typeList.getSelectedIndex() < 5)
           {
              ((BaseViewFormat)viewFormat).setNumberType(m_typeList.getSelectedIndex()-2);
           }
        }
        // The result replaces the held format, so getViewFormat and the Custom branch with no
        // selection return it afterwards.
        m_viewFormat = viewFormat;
        return m_viewFormat;

    }

    /**
     * Returns the width as the preferred width and height as the preferred height for
     * the <code>Dimension</code> of the panel.
     */
    public Dimension getPreferredSize()
    {
        // Both values come from rBundle, so the size follows the locale; a width entry of 400
        // gives 441. An entry that is not an integer throws NumberFormatException, and _initialize
        // derives every sub-panel width from this size.
        int width = Integer.parseInt(rBundle.getString("NumberFormatPanelWidth")) + 41;
        int height = Integer.parseInt(rBundle.getString("NumberFormatPanelHeight"));
        return new Dimension(width, height);
    }
    /**
     * Sets the application name.  The application name is used as the title
     * of the error dialog box.
     *
     * @param sAppName the name of the application
     *
     */
    public void setApplicationName(String sAppName)
    {
        m_applicationName = sAppName;
    }
    /**
     * Gets the application name.
     *
     * @return the application name
     */
    public String getApplicationName()
    {
        return m_applicationName;
    }
    /**
     * Returns the preferred size of the panel.
     */
    public Dimension getMinimumSize()
    {
        return getPreferredSize();
    }

    /**
     * Item events are not handled.
     */
    public void itemStateChanged(ItemEvent e) {
    }

    /**
     * Handles PropertyChangeEvent.
     */
    public void propertyChange(PropertyChangeEvent evt){
    }

    /**
     * Handles the value of the spin box changed.
     */
    public void stateChanged(ChangeEvent e) {
        // Old value -1 never equals a spin box value (range 0 to 50), so the event is always
        // delivered.
        if (e.getSource() == m_decimalSpinBox) {
            if (m_sentPropertyChangeEvent)
                firePropertyChange(PROPERTY_DECIMAL_PLACES, -1, m_decimalSpinBox.getIntValue());
        }
    }

    /**
     * Adds a string to the custom string holding vector.
     *
     */
    public void addCustomPatternString(String string)
    {
        // Appends without a duplicate check and only repaints, unlike
        // setCurrentCustomPatternString, which also resets the list data.
        m_customTypeVector.addElement(string);
        m_customTypeList.repaint();
    }

    /**
     * Sets the current custom string. If the custom string is not in the string holding vector,
     * the string is added to the vector.
     *
     */
    public void setCurrentCustomPatternString(String string)
    {
        // A string that is already present is not added again, but it is still selected.
        if (!m_customTypeVector.contains(string)) {
            m_customTypeVector.addElement(string);
            // setListData also clears the list selection, which the next line restores.
            m_customTypeList.setListData(m_customTypeVector);
        }
        m_customTypeList.setSelectedValue(string, true);
        m_customTypeList.repaint();
    }

    /**
     * Sets the holding vector for the custom strings.
     */
    public void setCustomPatternStringList(Vector vector)
    {
        // A null vector is ignored and the current list kept.
        if (vector == null)
            return;
        // The caller's vector is used as is, not copied, so later Add and Delete clicks change it
        // in place.
        m_customTypeVector = vector;
        m_customTypeList.setListData(m_customTypeVector);
        m_customTypeList.repaint();
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent e) {

        // Each boolean event passes the negation of the new state as the old value, so old and new
        // always differ and the event is never dropped as a no-op.
        if (e.getSource() == m_defaultScaleMarkCheckBox) {
            if (m_sentPropertyChangeEvent)
                firePropertyChange(PROPERTY_SCALE_SIGN, !m_defaultScaleMarkCheckBox.isSelected(), m_defaultScaleMarkCheckBox.isSelected());
        }

        else if (e.getSource() == m_scaleComboBox) {
            String title = null;
            // Row 0 (None) disables the mark checkbox; other rows rebuild its caption around the
            // letter for that scale.
            if (m_scaleComboBox.getSelectedIndex() == 0)
                m_defaultScaleMarkCheckBox.setEnabled(false);
            else
            {
                m_defaultScaleMarkCheckBox.setVisible(true);
                // The letter is wrapped in single quotes before formatting; MessageFormat
                // interprets quotes only in the pattern, so in an argument they stay in the
                // caption as literal characters.
                String args[];
                switch (m_scaleComboBox.getSelectedIndex()) 
                {
                    case 1:
                      args = new String[1];
                      args[0] = rDataviewBundle.getString("K");
                      args[0] = "'"+args[0]+"'";
		      title = rBundle.getString("Show 'K' for thousands");
		      title = MessageFormat.format(title, args);

                      break;
                    case 2:
                      args = new String[1];
                      args[0] = rDataviewBundle.getString("M");
                      args[0] = "'"+args[0]+"'";
		      title = rBundle.getString("Show 'M' for millions");
		      title = MessageFormat.format(title, args);
                      break;
                    case 3:
                      args = new String[1];
                      args[0] = rDataviewBundle.getString("B");
                      args[0] = "'"+args[0]+"'";
		      title = rBundle.getString("Show 'B' for billions");
		      title = MessageFormat.format(title, args);
                      break;
                    case 4:
                      args = new String[1];
                      args[0] = rDataviewBundle.getString("T");
                      args[0] = "'"+args[0]+"'";
		      title = rBundle.getString("Show 'T' for trillions");
		      title = MessageFormat.format(title, args);
                      break;
                    case 5:
                      args = new String[1];
                      args[0] = rDataviewBundle.getString("Q");
                      args[0] = "'"+args[0]+"'";
		      title = rBundle.getString("Show 'Q' for quadrillions");
		      title = MessageFormat.format(title, args);
                      break;
		}
                // The same caption text gives both the visible text through stripMnemonic and the
                // mnemonic key through getMnemonicKeyCode.
                m_defaultScaleMarkCheckBox.setText(StringUtils.stripMnemonic(title));
                m_defaultScaleMarkCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(title));
                m_defaultScaleMarkCheckBox.setEnabled(true);
            }
            // Old value -1 forces delivery, as with the decimal places.
            if (m_sentPropertyChangeEvent)
                firePropertyChange(PROPERTY_SCALE_FACTOR, -1, m_scaleComboBox.getSelectedIndex());
        }

        else if (e.getSource() == m_scaleCheckBox) {
            // Turning scale on re-enables the mark checkbox only when a real scale (row above 0)
            // is chosen.
            if (m_scaleCheckBox.isSelected()) {
                m_scaleComboBox.setEnabled(true);
                if(m_scaleComboBox.getSelectedIndex() !=0 )
                    m_defaultScaleMarkCheckBox.setEnabled(true);
            }
            else {
                m_scaleComboBox.setEnabled(false);
                m_defaultScaleMarkCheckBox.setEnabled(false);
            }
            if (m_sentPropertyChangeEvent)
                firePropertyChange(PROPERTY_SCALE, !m_scaleCheckBox.isSelected(), m_scaleCheckBox.isSelected());
        }

        else if (e.getSource() == m_use1000SeperatorCheckBox) {
            // The dollar combo is visible only while Currency is shown (see processCategory), so
            // its visibility tells which flag this click changes.
            if (m_dollarSignComboBox.isVisible()) {
                if (m_use1000SeperatorCheckBox.isSelected())   {
                    m_dollarSignComboBox.setEnabled(true);
                    // Re-selecting the current index makes JComboBox fire another action event,
                    // which runs the dollar-sign branch below and refreshes the currency negative
                    // samples.
                    m_dollarSignComboBox.setSelectedIndex(m_dollarSignComboBox.getSelectedIndex());
                }
                else
                    m_dollarSignComboBox.setEnabled(false);
                m_useCurrencySymbol = m_use1000SeperatorCheckBox.isSelected();
                if (m_sentPropertyChangeEvent)
                    firePropertyChange(PROPERTY_CURRENCY_SYMBOL_USED, !m_use1000SeperatorCheckBox.isSelected(), m_use1000SeperatorCheckBox.isSelected());
            }
            else {
                m_use1000Seperator = m_use1000SeperatorCheckBox.isSelected();
                if (m_sentPropertyChangeEvent)
                    firePropertyChange(PROPERTY_THOUSAND_SEPARATOR, !m_use1000SeperatorCheckBox.isSelected(), m_use1000SeperatorCheckBox.isSelected());
            }
        }

        else if (e.getSource() == m_dollarSignComboBox) {
            Object oldValue = null;
            String[] args = new String[1];
            boolean enable;
            // Items 0 to 9 are the built-in entries. enable becomes true exactly for 0, 2, 3, 5
            // and 7, whose samples show the symbol before 123, and cases 0, 3 and 7 fall through
            // to take the symbol of the next entry. Items 10 and up use their own text as the
            // symbol.
            if (m_dollarSignComboBox.getSelectedIndex() < 10) {
                enable = false;
                switch (m_dollarSignComboBox.getSelectedIndex()) {
                    case 0: enable = true;
                    case 1: args[0] = Dollar;
                        break;
                    case 2: args[0] = Pound;
                        enable = true;
                        break;
                    case 3: enable = true;
                    case 4: args[0] = Intl;
                        break;
                    case 5: args[0] = Yen;
                        enable = true;
                        break;
                    case 6: args[0] = Frank;
                        break;
                    case 7: enable = true;
                    case 8: args[0] = Euro;
                        break;
                    case 9: args[0] = DMark;
                        break;
                }
                // The positive format is derived from the held format, not from the one apply will
                // build; getPositiveFormat maps its value into the group chosen by enable. Nothing
                // fires when no format is held.
                if (m_sentPropertyChangeEvent && m_viewFormat != null)
                    firePropertyChange(PROPERTY_POSITIVE_FORMAT, oldValue, new Integer(getPositiveFormat(m_viewFormat, enable)));
            }
            else
               args[0] = (String)m_dollarSignComboBox.getSelectedItem();

            // Rebuilds the samples with the new symbol; the Pound entry makes the first sample
            // "(£123)". That gives sixteen entries with the second eight drawn red, or eight when
            // the custom format type is 2.
            m_negativeListVectorForCur = new Vector();
            String temp;
            temp = MessageFormat.format(NegCur0, args);
            m_negativeListVectorForCur.addElement(temp);
            temp = MessageFormat.format(NegCur1, args);
            m_negativeListVectorForCur.addElement(temp);
            temp = MessageFormat.format(NegCur2, args);
            m_negativeListVectorForCur.addElement(temp);
            temp = MessageFormat.format(NegCur3, args);
            m_negativeListVectorForCur.addElement(temp);
            temp = MessageFormat.format(NegCur4, args);
            m_negativeListVectorForCur.addElement(temp);
            temp = MessageFormat.format(NegCur5, args);
            m_negativeListVectorForCur.addElement(temp);
            temp = MessageFormat.format(NegCur6, args);
            m_negativeListVectorForCur.addElement(temp);
            temp = MessageFormat.format(NegCur7, args);
            m_negativeListVectorForCur.addElement(temp);
            if(getCustomNumberFormatType() != 2)
            {
               temp = MessageFormat.format(NegCur0, args);
               m_negativeListVectorForCur.addElement(temp);
               temp = MessageFormat.format(NegCur1, args);
               m_negativeListVectorForCur.addElement(temp);
               temp = MessageFormat.format(NegCur2, args);
               m_negativeListVectorForCur.addElement(temp);
               temp = MessageFormat.format(NegCur3, args);
               m_negativeListVectorForCur.addElement(temp);
               temp = MessageFormat.format(NegCur4, args);
               m_negativeListVectorForCur.addElement(temp);
               temp = MessageFormat.format(NegCur5, args);
               m_negativeListVectorForCur.addElement(temp);
               temp = MessageFormat.format(NegCur6, args);
               m_negativeListVectorForCur.addElement(temp);
               temp = MessageFormat.format(NegCur7, args);
               m_negativeListVectorForCur.addElement(temp);
	       m_negativeList.setListData(m_negativeListVectorForCur);
	       // setListData clears the list selection, so the remembered currency row is selected
	       // again.
	       m_negativeList.setSelectedIndex(m_currencyNegativeType);
            }

            // Fires with a null old value, so the event is delivered for any non-null symbol.
            if (m_sentPropertyChangeEvent)
               firePropertyChange(PROPERTY_DOLLAR_SIGN, oldValue, args[0]);
        }
        else if (e.getSource() == m_customInsert) {
            int position;
            // Inserts the token for the chosen menu entry at the caret, e.g. entry 7 inserts "G";
            // the order must match the menu captions built in _initialize. Document errors such as
            // a bad caret position are ignored.
            position = m_customTypeTextField.getCaretPosition();
            String insertString = null;

            switch (m_customInsert.getSelectedIndex())
            {
                case 0: insertString = ",";
                    break;
                case 1: insertString = ".";
                    break;
                case 2: insertString = "$";
                    break;
                case 3: insertString = "0";
                    break;
                case 4: insertString = "9";
                    break;
                case 5: insertString = "D";
                    break;
                case 6: insertString = "S";
                    break;
                case 7: insertString = "G";
                    break;
                case 8: insertString = "C";
                    break;
                case 9: insertString = "L";
                    break;
                case 10: insertString = "U";
                    break;

            }

            try {
                m_customTypeTextField.getDocument().insertString(position, insertString, null);
            }
            catch (Exception ex){}
        }
        else if (e.getSource() == m_customAddButton)
        {
            // The text is validated with the custom format type before it is stored. On failure a
            // modal error dialog appears, focus returns to the field and nothing is added.
            // Duplicates are not checked here.
            if (m_customTypeTextField.getText() != null)
            {
                BaseViewFormat vf = (BaseViewFormat) new ViewFormat();
                if (vf.validateFormatString(m_customTypeTextField.getText(), this.getCustomNumberFormatType()) == false)
                {   
        	   //display error message
        	   displayErrorMessage("NumberFormatError");
        	   //set focus on the text field
        	   m_customTypeTextField.requestFocus();

                   return;
                }

                m_customTypeVector.addElement(m_customTypeTextField.getText());
                m_customTypeList.setListData(m_customTypeVector);
                // Selecting the new last row fires valueChanged, which reports
                // PROPERTY_CUSTOM_TYPE_CHANGE.
                m_customTypeList.setSelectedIndex(m_customTypeVector.size()-1);
            }

        }
        else if (e.getSource() == m_customDeleteButton) {
            if (m_customTypeList.getSelectedIndex() > -1)
            {
                // After removal the same index is selected when a row slid into it, otherwise the
                // previous row: deleting row 2 of three selects row 1, and deleting the only row
                // leaves nothing selected.
                int selectedIndex = m_customTypeList.getSelectedIndex();
                m_customTypeVector.removeElementAt(m_customTypeList.getSelectedIndex());
                m_customTypeList.setListData(m_customTypeVector);

                if (selectedIndex < m_customTypeVector.size())
                    m_customTypeList.setSelectedIndex(selectedIndex);
                else if (selectedIndex > 0)
                    m_customTypeList.setSelectedIndex(selectedIndex-1);
            }
        }
    }

    /**
     * Invoked when the list value changed.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        if (e.getSource() == m_customTypeList) {
            // Only a real selection is reported, so the -1 produced when setListData clears the
            // selection stays silent.
            if (m_customTypeList.getSelectedIndex() > -1)  {
                if (m_sentPropertyChangeEvent)
                    firePropertyChange(PROPERTY_CUSTOM_TYPE_CHANGE, null, m_customTypeList.getSelectedValue());
            }
        }

        else if (e.getSource() == m_typeList) {
            // The lead selection index is used; processCategory does nothing for values outside 0
            // to 5, such as -1.
            int selected = m_typeList.getSelectionModel().getLeadSelectionIndex();
            processCategory(selected);
        }

        else if (e.getSource() == m_negativeList) {
            // setListData clears the selection and reports -1, which is skipped.
            if (m_negativeList.getSelectedIndex() == -1)
                return;
            // this is number type
            if(m_typeList.getSelectedIndex() == 2) {
                // Rows at or above 3 in Number, or 8 in Currency, are the red copies. In Number,
                // moving from row 0 to row 4 records old 0, stores 4, sets red, and typeChanged
                // then fires 0 to 4.
                m_oldSelectedNegativeType = m_numberNegativeType;
                m_numberNegativeType = m_negativeList.getSelectedIndex();
                if (m_negativeList.getSelectedIndex() >= 3)
                    m_negativeRed = true;
                else
                    m_negativeRed = false;
            }
            else if(m_typeList.getSelectedIndex() == 3) {    // this is currency type
                m_oldSelectedNegativeType = m_currencyNegativeType;
                m_currencyNegativeType = m_negativeList.getSelectedIndex();
                if (m_negativeList.getSelectedIndex() >= 8)
                    m_negativeRed = true;
                else
                    m_negativeRed = false;
            }
            typeChanged(PROPERTY_NEGATIVENUMBER_TYPE_CHANGE, m_negativeList.getSelectedIndex());
        }
    }

    /**
     * Sets whether help is enabled.
     */
    public void setHelpEnabled(boolean helpEnable) {
        m_bHelpEnabled = helpEnable;
    }

    /**
     * Returns whether help is enabled.
     */
    public boolean isHelpEnabled()
    {
        return m_bHelpEnabled;
    }

    /**
     * Sets the default format.
     * @param defaultFormat the default format.
     */

    public void setDefaultFormat(String defaultFormat)
    {
    // Also sets m_defaultFormatSet so later setLocale calls keep this pattern. The Default
    // description shows it the next time processCategory displays that category.
    m_defaultFormatSet = true;
    m_defaultFormat = defaultFormat;
    }

    /**
     * Returns the default format.
     * @return the default format
     */
    public String getDefaultFormat()
    {
        return m_defaultFormat;
    }

    /**
     * Returns the format type.
     */
    public int getFormatType()
    {
        // Rows map one to one onto the constants; no selection returns NUMBER_FORMAT_TYPE_NONE.
        switch (m_typeList.getSelectedIndex())
        {
            case 0: return NUMBER_FORMAT_TYPE_NONE;
            case 1: return NUMBER_FORMAT_TYPE_DEFAULT;
            case 2: return NUMBER_FORMAT_TYPE_NUMBER;
            case 3: return NUMBER_FORMAT_TYPE_CURRENCY;
            case 4: return NUMBER_FORMAT_TYPE_PERCENT;
            case 5: return NUMBER_FORMAT_TYPE_CUSTOM;
        }
        return NUMBER_FORMAT_TYPE_NONE;
    }

    /**
     * Sets the format type. By default, the number format is selected in the
     * number format <code>NumberFormatPanel</code>.
     *
     * NUMBER_FORMAT_TYPE_NUMBER -  number format.
     *
     * NUMBER_FORMAT_TYPE_CURRENCY -  currency format.
     *
     * NUMBER_FORMAT_TYPE_PERCENT -  percentage format.
     *
     * NUMBER_FORMAT_TYPE_CUSTOM -  customized format.
     *
     */
    public void setFormatType(int index)
    {
        // Selecting a row fires valueChanged, so processCategory swaps the subpanel and
        // typeChanged may fire PROPERTY_TYPE_CHANGE. Unknown values select None.
        switch (index)
        {
            case NUMBER_FORMAT_TYPE_NONE: m_typeList.setSelectedIndex(0);
                break;
            case NUMBER_FORMAT_TYPE_DEFAULT: m_typeList.setSelectedIndex(1);
                break;
            case NUMBER_FORMAT_TYPE_NUMBER: m_typeList.setSelectedIndex(2);
                break;
            case NUMBER_FORMAT_TYPE_CURRENCY: m_typeList.setSelectedIndex(3);
                break;
            case NUMBER_FORMAT_TYPE_PERCENT: m_typeList.setSelectedIndex(4);
                break;
            case NUMBER_FORMAT_TYPE_CUSTOM: m_typeList.setSelectedIndex(5);
                break;
            default: m_typeList.setSelectedIndex(0);
                break;
        }
    }

    /**
     * Returns the decimal places.
     */
    public int getDecimalPlaces()
    {
        return m_decimalSpinBox.getIntValue();
    }

    /**
     * Sets the decimal place value
     */
    public void setDecimalPlaces(int decimal)
    {
        m_decimalSpinBox.setIntValue(decimal);
    }

    /**
     * Returns true if the thousand separator is checked; otherwise, returns false
     */
    public boolean isShowThousandSeparator()
    {
        return m_use1000Seperator;
    }

    /**
     * If true, then update the panel to show thousand separator.
     */
    public void setShowThousandSeparator(boolean use1000Param)
    {
        // The flag is always stored; the shared checkbox is updated only while Number is the
        // selected category, since in Currency it stands for the currency symbol.
        m_use1000Seperator = use1000Param;
        if (getFormatType() == NUMBER_FORMAT_TYPE_NUMBER)
            m_use1000SeperatorCheckBox.setSelected(use1000Param);
    }

    /**
     * Returns true if the currency symbol is checked; otherwise, returns false
     */
    public boolean isShowCurrencySymbol()
    {
        return m_useCurrencySymbol;
    }

    /**
     * If true, then update the panel to show currency symbol.
     */
    public void setShowCurrencySymbol(boolean show)
    {
        // Same rule as the separator: the checkbox is touched only while Currency is the selected
        // category.
        m_useCurrencySymbol = show;
        if (getFormatType() == NUMBER_FORMAT_TYPE_CURRENCY)
            m_use1000SeperatorCheckBox.setSelected(show);
    }

    /**
     * Adds the string as a new item to the dollar sign box list.
     *
     */
    public void addDollarSign(String sign)
    {
        // An added item lands after the sixteen built-in entries, so the index >= 10 branches
        // treat it as plain symbol text.
        m_dollarSignComboBox.addItem(sign);
    }

    /**
     * Removes the specified string.
     *
     */
    public void removeDollarSign(String sign)
    {
        // Removing a built-in entry shifts the later items down, and the index switches then map
        // positions to different symbols.
        m_dollarSignComboBox.removeItem(sign);
    }

    /**
     * Returns the selected dollar signs.
     * @return the selected dollar signs
     */
    public String getDollarSign()
    {
        String dollarSign = null;
        // Same position mapping as the action handler, without the placement flag: positions 7 and
        // 8 both give the euro sign.
        if (m_dollarSignComboBox.getSelectedIndex() < 10) {
            switch (m_dollarSignComboBox.getSelectedIndex()) {
                case 0:
                case 1: dollarSign = Dollar;
                    break;
                case 2: dollarSign = Pound;
                    break;
                case 3:
                case 4: dollarSign = Intl;
                    break;
                case 5: dollarSign = Yen;
                    break;
                case 6: dollarSign = Frank;
                    break;
                case 7:
                case 8: dollarSign = Euro;
                    break;
                case 9: dollarSign = DMark;
                    break;
            }
        }
        else
            dollarSign = (String)m_dollarSignComboBox.getSelectedItem();
        return dollarSign;
    }

    /**
     * Sets the selected dollar signs.
     *
     */
    public void setDollarSign(String sign)
    {
        // Matching is against the item text, so a built-in entry needs its full sample text such
        // as DollarSign0. An unknown sign leaves the selection unchanged, as a non-editable
        // JComboBox ignores items it does not hold.
        m_dollarSignComboBox.setSelectedItem(sign);
    }

    /**
     * The convenience method for checking whether currency scale mark is active.
     * If it returns true, it is checked; otherwise, it returns false
     */
    public boolean isScale()
    {
        return m_scaleCheckBox.isSelected();
    }

    /**
     *  If true, selected scale mark value for currency.
     *  @param selected the selected scale mark value for currency.
     */
    public void setScale(boolean selected)
    {
        m_scaleCheckBox.setSelected(selected);
    }

    /**
     * Select the scale mark.
     * @param index the scale mark for the currency.
     */
    public void setScaleFactor(int index)
    {
        // Selecting fires the combo's action event, which retitles the mark checkbox and may fire
        // PROPERTY_SCALE_FACTOR.
        m_scaleComboBox.setSelectedIndex(index);
    }

    /**
     * The convenience method for checking whether numerical scale mark is active.
     * If it returns true, it is checked; otherwise, it returns false
     */
    public boolean isShowScaleMark()
    {
        return m_defaultScaleMarkCheckBox.isSelected();
    }

    /**
     *  If true, selected scale mark value for currency.
     *  @param selected the selected scale mark value for currency.
     */
    public void setShowScaleMark(boolean selected)
    {
        m_defaultScaleMarkCheckBox.setSelected(selected);
    }

    /**
     * Returns the view format object. It is based on the selected numeric
     * type of number, currency, and percentage.
     * @return the view format object.
     */
    public ViewFormat getViewFormat()
    {
        return m_viewFormat;
    }

    /**
     * Use the <code>ViewFormat</code> object to update the panel.
     *
     */
    public void setViewFormat(ViewFormat viewFormat)
    {
        // Keeps the reference it is given, and _init writes the thousand separator back into it.
        // Events are muted only around _init, so the category change made there is recorded but
        // not fired.
        m_viewFormat = viewFormat;
        m_sentPropertyChangeEvent = false;
        _init(viewFormat);
        m_sentPropertyChangeEvent = true;
    }

    /**
     * Returns the currency scale mark index.
     */
    public int getScaleFactor()
    {
        // Returns the combo row 0 to 5 whatever the Scale checkbox says; anything else, such as -1
        // for no selection, gives 0.
        switch (m_scaleComboBox.getSelectedIndex())
        {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
        }
        return 0;
    }

    /**
     * Gets the selected order of dollar sign and numbers.
     * @return <code>int</code> the index for the  numeric type of the dollar sign.
     * Returns the index.
     */
    public int getNegativeFormat()
    {
        // The renderer's red index (3 for Number, 8 for Currency) is subtracted from red rows, so
        // only the position is kept and the color is dropped: Currency row 10 gives 2.
        // isNegativeRed carries the color separately.
        if (m_negativeList.getSelectedIndex() >= m_negativeListCellRenderer.getRedIndex())
            return m_negativeList.getSelectedIndex() - m_negativeListCellRenderer.getRedIndex();
        else
            return m_negativeList.getSelectedIndex();
    }

    /**
     * Returns true if the negative numbers are shown with a red color.; otherwise, returns false.
     */
    public boolean isNegativeRed()
    {
        return m_negativeRed;
    }

    /**
     * Sets whether the negative numbers are shown with a red color.
     */
    public void setNegativeRed(boolean red)
    {
        // Only changes the flag; the list is left as is. _init passes this flag into
        // setNumberNegativeType or setCurrencyNegativeType.
        m_negativeRed = red;
    }

    /**
     * Sets <code>boolean</code> If true, then negative number is shown with a red color 
       and <code>int</code> index is the order of dollar sign and numbers.
     */
    public void setNumberNegativeType(int index, boolean red)
    {
        // Turns a format index into a list row, red rows sitting after the plain three: (1, true)
        // gives row 4. The row reaches the list when processCategory next shows Number.
        // m_oldSelectedNegativeType is set too, so the next pick by the user reports this row as
        // the old value.
        if(red == true)
            m_numberNegativeType = index + 3;
        else
            m_numberNegativeType = index;
        m_oldSelectedNegativeType = m_numberNegativeType;
    }

    /**
     * Sets  <code>boolean</code> If true, then currency is shown with a red color 
       and <code>int</code> index is the order of dollar sign and numbers for currency format.
     */
    public void setCurrencyNegativeType(int index, boolean red)
    {
        // Same as for Number with an offset of 8: (2, true) gives row 10.
        if(red == true)
            m_currencyNegativeType = index + 8;
        else
            m_currencyNegativeType = index;
        m_oldSelectedNegativeType = m_currencyNegativeType;
    }

    /**
     * Returns current selected string object.
     */
    public String getCurrentCustomPatternString()
    {
        // With no selected row the default pattern is returned.
        if (m_customTypeList.getSelectedValue() != null)
            return (String)m_customTypeList.getSelectedValue();
        else
            return getDefaultFormat();
    }
    public void cleanUp()
    {

        // Detaches the panel's own listeners and the renderer. m_negativeList is cleared, so
        // methods that read it, such as getNegativeFormat and apply for Number or Currency, must
        // not run afterwards.
        m_typeList.removeListSelectionListener(this);
        m_customTypeList.removeListSelectionListener(this);

        m_numberPanel.removeComponentListener(m_componentAdapter);
        m_componentAdapter = null;

        m_customTypeTextField.removeCaretListener(m_caretListener);
        m_caretListener = null;

        m_negativeLabel.setLabelFor(null);

	m_scrollPane.setViewportView( null );
        m_negativeList.setCellRenderer(null);
        m_negativeListCellRenderer = null;
        m_negativeList = null;
    }

    protected void processCategory(int index)
    {
        // Each case clears m_rightPanel and adds back a spacer plus one subpanel. None and Default
        // share the description panel, Number and Currency share m_numberPanel with different
        // controls shown, Percent shows m_numberPanel with only the decimal row, and Custom shows
        // m_customPanel without the spacer. Other indices change nothing.
        switch (index) {
            case 0: //none
                m_rightPanel.removeAll();
                m_rightPanel.add(new JLabel("   "));
                m_descriptionLabel.setText(rBundle.getString("Number Nono description"));
                m_rightPanel.add(m_nonePanel);
                m_customTypeLabel.setVisible(false);
                // The children changed while the panel may be showing, so layout and painting are
                // redone for the new subpanel to appear.
                m_nonePanel.invalidate();
                m_nonePanel.validate();
                m_nonePanel.repaint();

                // Records the category and fires PROPERTY_TYPE_CHANGE when events are on and a
                // previous category is known.
                typeChanged(PROPERTY_TYPE_CHANGE, 0);
                m_rightPanel.invalidate();
                m_rightPanel.validate();
                m_rightPanel.repaint();
                // Categories without a negative list drop the red flag.
                m_negativeRed = false;
                break;
            case 1: // default
                m_rightPanel.removeAll();
                m_rightPanel.add(new JLabel("   "));
                // The description ends with the current default pattern in double quotes, so a
                // pattern set by setDefaultFormat appears once Default is shown again.
                m_descriptionLabel.setText(rBundle.getString("Number Default description") + "\"" + m_defaultFormat + "\"");
                m_rightPanel.add(m_nonePanel);
                m_customTypeLabel.setVisible(false);
                m_nonePanel.invalidate();
                m_nonePanel.validate();
                m_nonePanel.repaint();
                typeChanged(PROPERTY_TYPE_CHANGE, 1);
                m_rightPanel.invalidate();
                m_rightPanel.validate();
                m_rightPanel.repaint();
                m_negativeRed = false;
                break;
            case 2: // number
                m_rightPanel.removeAll();
                m_rightPanel.add(new JLabel("   "));
                // The caption is rebuilt each time with the grouping character of the held
                // format's locale, or the US "," otherwise, so the bundle text gets "(,) "
                // appended.
                String title = rBundle.getString("Separator");
                DecimalFormatSymbols decimalFormatSymbols;
                if (m_viewFormat != null && ((BaseViewFormat)m_viewFormat).getLocale() != null)
                    decimalFormatSymbols = new DecimalFormatSymbols(((BaseViewFormat)m_viewFormat).getLocale());
                else
                    decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
	        title = title + "(" + decimalFormatSymbols.getGroupingSeparator() + ") ";
	        m_use1000SeperatorCheckBox.setText(StringUtils.stripMnemonic(title));
	        m_use1000SeperatorCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(title));
                int titleWidth;
                // Sized to the text width plus 22 pixels and fixed so BoxLayout does not stretch
                // it: 100 pixels of text gives 122 by 22.
                titleWidth = getToolkit().getFontMetrics(m_use1000SeperatorCheckBox.getFont()).stringWidth(m_use1000SeperatorCheckBox.getText());
                m_use1000SeperatorCheckBox.setPreferredSize(new Dimension(titleWidth + 22, 22));
                m_use1000SeperatorCheckBox.setMinimumSize(m_use1000SeperatorCheckBox.getPreferredSize());
                m_use1000SeperatorCheckBox.setMaximumSize(m_use1000SeperatorCheckBox.getPreferredSize());

                m_use1000SeperatorCheckBox.setVisible(true);
                m_customTypeLabel.setVisible(false);
                m_dollarSignComboBox.setVisible(false);
                m_scaleCheckBox.setVisible(true);
                m_scaleComboBox.setVisible(true);
                m_defaultScaleMarkCheckBox.setVisible(true);
                m_negativeLabel.setVisible(true);
                // Number uses the three-plus-three list with red from row 3; setListData clears
                // the selection, so the remembered row is selected again.
                m_negativeList.setListData(m_negativeListVector);
                m_negativeListCellRenderer.setRedIndex(3);
                m_negativeList.setSelectedIndex(m_numberNegativeType);

                m_scrollPane.setVisible(true);
                m_negativeList.setVisible(true);

                // The shared checkbox shows the separator flag here and the currency flag in
                // Currency.
                m_use1000SeperatorCheckBox.setSelected(m_use1000Seperator);
                m_rightPanel.add(m_numberPanel);
                m_numberPanel.invalidate();
                m_numberPanel.validate();
                m_numberPanel.repaint();

                typeChanged(PROPERTY_TYPE_CHANGE, 2);
                m_rightPanel.invalidate();
                m_rightPanel.validate();
                m_rightPanel.repaint();
                break;

            case 3: //currency
	        m_rightPanel.removeAll();
                m_rightPanel.add(new JLabel("   "));
	        // Currency reuses the same checkbox with the "Use currency symbol" caption, sized the
	        // same way.
	        m_use1000SeperatorCheckBox.setText(StringUtils.stripMnemonic(rBundle.getString("Use currency symbol")));
                m_use1000SeperatorCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(rBundle.getString("Use currency symbol")));
                titleWidth = getToolkit().getFontMetrics(m_use1000SeperatorCheckBox.getFont()).stringWidth(m_use1000SeperatorCheckBox.getText());
                m_use1000SeperatorCheckBox.setPreferredSize(new Dimension(titleWidth + 22, 22));
                m_use1000SeperatorCheckBox.setMinimumSize(m_use1000SeperatorCheckBox.getPreferredSize());
                m_use1000SeperatorCheckBox.setMaximumSize(m_use1000SeperatorCheckBox.getPreferredSize());

                m_dollarSignComboBox.setVisible(true);
                m_customTypeLabel.setVisible(false);
                m_use1000SeperatorCheckBox.setVisible(true);
                m_scaleCheckBox.setVisible(true);
                m_scaleComboBox.setVisible(true);
                m_defaultScaleMarkCheckBox.setVisible(true);
                m_negativeLabel.setVisible(true);
                m_negativeList.setVisible(true);

                // Eight-plus-eight currency list with red from row 8, reselecting the remembered
                // currency row.
                m_negativeList.setListData(m_negativeListVectorForCur);
                m_negativeListCellRenderer.setRedIndex(8);
                m_negativeList.setSelectedIndex(m_currencyNegativeType);
		m_negativeList.repaint();

                m_scrollPane.setVisible(true);
                m_use1000SeperatorCheckBox.setSelected(m_useCurrencySymbol);
                m_rightPanel.add(m_numberPanel);
                m_numberPanel.invalidate();
                m_numberPanel.validate();
                m_numberPanel.repaint();
                typeChanged(PROPERTY_TYPE_CHANGE, 3);
                m_rightPanel.invalidate();
                m_rightPanel.validate();
                m_rightPanel.repaint();
		break;
            case 4: //percent
                m_rightPanel.removeAll();
                m_rightPanel.add(new JLabel("   "));
                // Hides every control of m_numberPanel except the decimal row.
                m_dollarSignComboBox.setVisible(false);
                m_customTypeLabel.setVisible(false);
                m_use1000SeperatorCheckBox.setVisible(false);
                m_scaleCheckBox.setVisible(false);
                m_scaleComboBox.setVisible(false);
                m_defaultScaleMarkCheckBox.setVisible(false);
                m_negativeLabel.setVisible(false);
                m_negativeList.setVisible(false);
                m_scrollPane.setVisible(false);
                m_rightPanel.add(m_numberPanel);
                m_numberPanel.invalidate();
                m_numberPanel.validate();
                m_numberPanel.repaint();
                typeChanged(PROPERTY_TYPE_CHANGE, 4);
                m_rightPanel.invalidate();
                m_rightPanel.validate();
                m_rightPanel.repaint();
                m_negativeRed = false;
                break;
            case 5:
                // The custom type label lives inside m_customPanel and is shown only for this
                // category.
                m_customTypeLabel.setVisible(true);
                m_rightPanel.removeAll();
                m_rightPanel.add(m_customPanel);
                m_customPanel.invalidate();
                m_customPanel.validate();
                m_customPanel.repaint();

                typeChanged(PROPERTY_TYPE_CHANGE, 5);
                m_rightPanel.invalidate();
                m_rightPanel.validate();
                m_rightPanel.repaint();
                m_negativeRed = false;
                break;
        }
    }
    /**
     * returns the group separator which is appropriate from the view format given.
     */
    protected char getGroupSeparator()
    {
        // Requires m_viewFormat to be non-null; its locale, or Locale.US when it has none,
        // supplies the grouping character.
        if (((BaseViewFormat)m_viewFormat).getLocale() != null)
           return  (new DecimalFormatSymbols(((BaseViewFormat)m_viewFormat).getLocale()).getGroupingSeparator());
        else
           return  (new DecimalFormatSymbols(Locale.US).getGroupingSeparator());           
			    
    }
    /**
     * Fires property changed events if the value changed.
     */
    protected void typeChanged(String propertyName, int typeIndex)
    {
        // Both properties follow one rule: fire old to new only when they differ, the old value is
        // known (not -1) and events are on; the new value is always stored. Switching from Number
        // (2) to Percent (4) fires 2 to 4, while the first category chosen during construction is
        // only recorded.
        if (propertyName.equals(PROPERTY_TYPE_CHANGE))
        {
            if (m_oldSelectedType != typeIndex && m_oldSelectedType != -1 && m_sentPropertyChangeEvent)
                firePropertyChange(PROPERTY_TYPE_CHANGE, m_oldSelectedType, typeIndex);
            m_oldSelectedType = typeIndex;
        }
        else if (propertyName.equals(PROPERTY_NEGATIVENUMBER_TYPE_CHANGE))
        {
            if (m_oldSelectedNegativeType != typeIndex && m_oldSelectedNegativeType != -1 && m_sentPropertyChangeEvent)
                firePropertyChange(PROPERTY_NEGATIVENUMBER_TYPE_CHANGE, m_oldSelectedNegativeType, typeIndex);
            m_oldSelectedNegativeType = typeIndex;
        }
    }

    /**
     * Returns the positive currency format matching the one of the given view format.
     * @param format the view format whose positive currency format is mapped
     * @param bAll true if the currency symbol precedes the number
     */
    protected int getPositiveFormat(ViewFormat format, boolean bAll)
    {
        // The positive currency formats fall into two groups: {0, 2, 4, 5, 10}, which
        // setCurrencyIndex pairs with the symbol-first combo entries, and {1, 3, 6, 7, 8, 9, 11}.
        // With bAll false a value from the first group moves to its partner, 0 to 1, 2 to 3, 4 to
        // 6, 5 to 8 and 10 to 9, and second-group values stay; anything outside 0 to 11 gives 1.
        int premFmt=1;

        if (bAll == false) {
            int posCurFmt = ((BaseViewFormat)format).getPosCurFmt();
            switch (posCurFmt)
            {
                case 0:
                    premFmt = 1;
                    break;
                case 1:
                case 3:
                case 6:
                case 7:
                case 8:
                case 9:
                case 11:
                    premFmt = posCurFmt;
                    break;
                case 2:
                    premFmt = 3;
                    break;
                case 4:
                    premFmt = 6;
                    break;
                case 5:
                    premFmt = 8;
                    break;
                case 10:
                    premFmt = 9;
                    break;

            }
        }
         else if (bAll == true) {
            // With bAll true the pairs run the other way, 1 to 0, 3 to 2, 6 to 4, 8 to 5, while 7,
            // 9 and 11 all go to 10; first-group values stay and unknown values give 0. So a value
            // of 6 gives 4 here but stays 6 with bAll false.
            premFmt = 0;
            int posCurFmt = ((BaseViewFormat)format).getPosCurFmt();
            switch (posCurFmt)
            {
                case 0:
                case 2:
                case 4:
                case 5:
                case 10:
                    premFmt = posCurFmt;
                    break;
                case 1:
                    premFmt = 0;
                    break;
                case 3:
                    premFmt = 2;
                    break;
                case 6:
                    premFmt = 4;
                    break;
                case 7:
                case 9:
                case 11:
                    premFmt = 10;
                    break;
                case 8:
                    premFmt = 5;
                    break;

            }
        }
        return premFmt;
    }

    /**
     * Selects the dollar sign item matching the currency symbol.
     * Returns false if no item matches.
     */
    protected boolean setCurrencyIndex(ViewFormat format, String currencySymbol)
    {
        // Dollar, the international sign and the euro have two combo entries each; values 0, 2, 4,
        // 5 and 10 of the format's positive currency format choose the entry whose sample shows
        // the symbol first. Other known symbols have one entry. Any other symbol returns false
        // with the selection unchanged.
        if(currencySymbol.equals(Dollar) ||
           currencySymbol.equals(Intl) ||
           currencySymbol.equals(Euro)) {
            boolean bSpace = false;
            switch (((BaseViewFormat)format).getPosCurFmt()) {
                case 0:
                case 2:
                case 4:
                case 5:
                case 10: bSpace = true;
                break;
            }
            if(currencySymbol.equals(Dollar)) {
                if (bSpace == true)
                    m_dollarSignComboBox.setSelectedItem(DollarSign0);
                else
                    m_dollarSignComboBox.setSelectedItem(DollarSign00);
            }
            else if (currencySymbol.equals(Intl)) {
                if(bSpace == true)
                    m_dollarSignComboBox.setSelectedItem(DollarSign2);
                else
                    m_dollarSignComboBox.setSelectedItem(DollarSign22);
            }
            else if (currencySymbol.equals(Euro)) {
                if(bSpace == true)
                    m_dollarSignComboBox.setSelectedItem(DollarSign5);
                else
                    m_dollarSignComboBox.setSelectedItem(DollarSign55);
            }
        }
        else if (currencySymbol.equals(Pound))
            m_dollarSignComboBox.setSelectedItem(DollarSign1);
        else if (currencySymbol.equals(Yen))
            m_dollarSignComboBox.setSelectedItem(DollarSign3);
        else if (currencySymbol.equals(Frank))
            m_dollarSignComboBox.setSelectedItem(DollarSign4);
        else if (currencySymbol.equals(DMark))
            m_dollarSignComboBox.setSelectedItem(DollarSign6);
        else
            return false;
        return true;
    }

    protected ViewFormat createViewFormat()
    {
        // Common base for apply: panel locale, leading zero, decimal places from the spin box,
        // scale factor 0 and number type 0; the callers then override the type, scale and the
        // rest.
        ViewFormat viewFormat = new ViewFormat();
        ((BaseViewFormat)viewFormat).setLocale(getLocale());
       //by default always set the leading zero 
        ((BaseViewFormat)viewFormat).setLeadingZero(true);
        ((BaseViewFormat)viewFormat).setDecimalDigit(m_decimalSpinBox.getIntValue());

        ((BaseViewFormat)viewFormat).setScaleFactor(0);
        ((BaseViewFormat)viewFormat).setNumberType(0);
        return viewFormat;
    }

    protected ViewFormat getPercentageFormat()
    {
        ViewFormat format = createViewFormat();
        ((BaseViewFormat)format).setNumberType(2);
        return format;
    }

    /**
     * Returns the locale of a custom currency symbol added to the dollar sign list,
     * or null if none was added.
     */
    protected Locale getCustomCurrencyLocale()
    {
        return m_customCurrencyLocale;
    }

    protected void setFormatType(ViewFormat viewFormat)
    {

        int indexType;
        // The percent flag wins over the number type; otherwise the type is offset by 2, so type 1
        // selects row 3 (Currency). A null format changes nothing.
        if (viewFormat != null) {
            if (((BaseViewFormat)viewFormat).isPercentUsed())
                indexType = NUMBER_FORMAT_TYPE_PERCENT;
            else
                indexType = ((BaseViewFormat)viewFormat).getNumberType() + 2;
            m_typeList.setSelectedIndex(indexType);
        }
    }

    private void _initialize(ViewFormat viewFormat)
    {

        // Starts from removeAll so repeated calls, as from setLocale, replace the previous control
        // tree instead of adding a second one.
        removeAll();
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(new EmptyBorder(10, 10, 10, 10));
        String tmpString = rBundle.getString("NumberCategories");
        m_categoryLabel = new JLabel(StringUtils.stripMnemonic(tmpString));
        m_categoryLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(tmpString));
        m_categoryLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        int panelWidth;
        int typePanelWidth;
        JPanel panel1 = new JPanel();
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
        // getPreferredSize reads rBundle, so the bundles must already be loaded.
        panel1.setPreferredSize(new Dimension(getPreferredSize().width, getPreferredSize().height - 20));

        JPanel typePanel = new JPanel(); //set layout for type list panel
        typePanel.setLayout(new BoxLayout(typePanel, BoxLayout.Y_AXIS));
        typePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        // The category column is as wide as the widest of its label and the six category names,
        // plus 22 pixels.
        typePanelWidth = getToolkit().getFontMetrics(m_categoryLabel.getFont()).stringWidth(m_categoryLabel.getText());
        Vector typeListVector = new Vector();
        tmpString = rBundle.getString("None");
        typePanelWidth = Math.max(typePanelWidth, getToolkit().getFontMetrics(m_categoryLabel.getFont()).stringWidth(tmpString));
        typeListVector.addElement(tmpString);
        tmpString = rBundle.getString("Default");
        typePanelWidth = Math.max(typePanelWidth, getToolkit().getFontMetrics(m_categoryLabel.getFont()).stringWidth(tmpString));
        typeListVector.addElement(tmpString);
        tmpString = rBundle.getString("Number");
        typePanelWidth = Math.max(typePanelWidth, getToolkit().getFontMetrics(m_categoryLabel.getFont()).stringWidth(tmpString));
        typeListVector.addElement(tmpString);
        tmpString= rBundle.getString("Currency");
        typePanelWidth = Math.max(typePanelWidth, getToolkit().getFontMetrics(m_categoryLabel.getFont()).stringWidth(tmpString));
        typeListVector.addElement(tmpString);
        tmpString = rBundle.getString("Percent");
        typePanelWidth = Math.max(typePanelWidth, getToolkit().getFontMetrics(m_categoryLabel.getFont()).stringWidth(tmpString));
        typeListVector.addElement(tmpString);
        tmpString = rBundle.getString("Custom");
        typePanelWidth = Math.max(typePanelWidth,  getToolkit().getFontMetrics(m_categoryLabel.getFont()).stringWidth(tmpString));
        typeListVector.addElement(tmpString);

        // Row order fixes the category indices used throughout: 0 None, 1 Default, 2 Number, 3
        // Currency, 4 Percent, 5 Custom.
        m_typeList = new JList(typeListVector);
        m_typeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // This listener is attached before _init runs, so the category selected there already
        // builds the matching subpanel.
        m_typeList.addListSelectionListener(this);
        m_typeList.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_scrollPaneType  = new JScrollPane(m_typeList);
        m_scrollPaneType.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        m_scrollPaneType.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        m_scrollPaneType.setAlignmentX(Component.LEFT_ALIGNMENT);
        typePanel.add(m_categoryLabel);
        typePanel.add(Box.createVerticalStrut(3));
        typePanel.add(m_scrollPaneType);
        m_categoryLabel.setLabelFor(m_typeList);

        typePanel.setPreferredSize(new Dimension(typePanelWidth + 22 , getToolkit().getScreenSize().height - 20));
        typePanel.setMinimumSize(typePanel.getPreferredSize());
        typePanel.setMaximumSize(typePanel.getPreferredSize());
        // Right-side width is the preferred width minus the category column minus 30: 441 - 122 -
        // 30 = 289.
        panelWidth = getPreferredSize().width - typePanel.getPreferredSize().width - 30;

        m_rightPanel = new JPanel();
        m_rightPanel.setLayout(new BoxLayout(m_rightPanel, BoxLayout.Y_AXIS));
        m_rightPanel.setPreferredSize(new Dimension(panelWidth, typePanel.getPreferredSize().height));
        m_rightPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        m_nonePanel = new JPanel();
        m_nonePanel.setLayout(new BoxLayout(m_nonePanel, BoxLayout.Y_AXIS));

        tmpString = rBundle.getString("Number Nono description");
        m_descriptionLabel = new MultiLineLabel(WordWrapper.getTextWrapper(), tmpString);

        m_nonePanel.add(m_descriptionLabel);

        m_numberPanel = new JPanel();
        m_numberPanel.setLayout(new BoxLayout(m_numberPanel, BoxLayout.Y_AXIS));
        m_numberPanel.setPreferredSize(new Dimension(panelWidth, m_numberPanel.getPreferredSize().height));
        m_numberPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        // number panel
        JPanel numberDecimalPanel = new JPanel();
        numberDecimalPanel.setLayout(new BoxLayout(numberDecimalPanel, BoxLayout.X_AXIS));
        numberDecimalPanel.setPreferredSize(new Dimension(panelWidth, 22));

        numberDecimalPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        tmpString = rBundle.getString("Decimal Places:");
        m_decimalLabel = new JLabel(StringUtils.stripMnemonic(tmpString));
        m_decimalLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(tmpString));
        m_decimalLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Decimal places are limited to 0 to 50 by the spin box.
        m_decimalSpinBox = new NumericSpinBox(0, 50);
        m_decimalSpinBox.setPreferredSize(new Dimension(50, 20));
        m_decimalSpinBox.setMinimumSize(m_decimalSpinBox.getPreferredSize());
        m_decimalSpinBox.setMaximumSize(m_decimalSpinBox.getPreferredSize());

        m_decimalSpinBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_decimalLabel.setLabelFor(m_decimalSpinBox);
        numberDecimalPanel.add(m_decimalLabel);
        numberDecimalPanel.add(m_decimalSpinBox);

        JPanel numberSeparatorPanel = new JPanel();
        numberSeparatorPanel.setLayout(new BoxLayout(numberSeparatorPanel, BoxLayout.X_AXIS));
        numberSeparatorPanel.setPreferredSize(new Dimension(panelWidth, 22));
        numberSeparatorPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        tmpString = rBundle.getString("Separator");

        //add the separator symbol to the separator label
        DecimalFormatSymbols decimalFormatSymbols;
        // Same locale rule as processCategory uses for the separator caption.
        if (m_viewFormat != null && ((BaseViewFormat)m_viewFormat).getLocale() != null)
            decimalFormatSymbols = new DecimalFormatSymbols(((BaseViewFormat)m_viewFormat).getLocale());
        else
            decimalFormatSymbols =  new DecimalFormatSymbols(Locale.US);
	tmpString = tmpString + "(" + decimalFormatSymbols.getGroupingSeparator() + ") ";
        m_use1000SeperatorCheckBox = new JCheckBox(StringUtils.stripMnemonic(tmpString));
        m_use1000SeperatorCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(tmpString));
        int panelWidth2;
        panelWidth2 = getToolkit().getFontMetrics(m_use1000SeperatorCheckBox.getFont()).stringWidth(m_use1000SeperatorCheckBox.getText());
        // Sized to text width plus 15 here; processCategory resizes it with plus 22 whenever
        // Number or Currency is shown.
        m_use1000SeperatorCheckBox.setPreferredSize(new Dimension(panelWidth2 + 15, 22));
        m_use1000SeperatorCheckBox.setMinimumSize(m_use1000SeperatorCheckBox.getPreferredSize());
        m_use1000SeperatorCheckBox.setMaximumSize(m_use1000SeperatorCheckBox.getPreferredSize());

        m_use1000SeperatorCheckBox.setAlignmentX(Component.LEFT_ALIGNMENT);

        m_vectorDollarSign = new Vector();

        // Insertion order fixes the index switches, so positions 0 to 9 must keep this order.
        m_vectorDollarSign.addElement(DollarSign0);
        m_vectorDollarSign.addElement(DollarSign00);
        m_vectorDollarSign.addElement(DollarSign1);
        m_vectorDollarSign.addElement(DollarSign2);
        m_vectorDollarSign.addElement(DollarSign22);
        m_vectorDollarSign.addElement(DollarSign3);
        m_vectorDollarSign.addElement(DollarSign4);
        m_vectorDollarSign.addElement(DollarSign5);
        m_vectorDollarSign.addElement(DollarSign55);
        m_vectorDollarSign.addElement(DollarSign6);
        m_vectorDollarSign.addElement(DollarSign7);
        m_vectorDollarSign.addElement(DollarSign8);
        m_vectorDollarSign.addElement(DollarSign9);
        m_vectorDollarSign.addElement(DollarSign10);
        m_vectorDollarSign.addElement(DollarSign11);
        m_vectorDollarSign.addElement(DollarSign12);

        // JComboBox selects the first item, so getDollarSign below gives "$" until _init picks
        // another entry.
        m_dollarSignComboBox = new JComboBox(m_vectorDollarSign);
        m_dollarSignComboBox.setMinimumSize(m_dollarSignComboBox.getPreferredSize());
        m_dollarSignComboBox.setMaximumSize(m_dollarSignComboBox.getPreferredSize());
        m_dollarSignComboBox.setAlignmentX(Component.LEFT_ALIGNMENT);

        numberSeparatorPanel.add(m_use1000SeperatorCheckBox);
        numberSeparatorPanel.add(m_dollarSignComboBox);

        JPanel scalePanel = new JPanel();
        scalePanel.setLayout(new BoxLayout(scalePanel, BoxLayout.X_AXIS));
        scalePanel.setPreferredSize(new Dimension(panelWidth, 22));

        scalePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        tmpString = rBundle.getString("Scale");
        m_scaleCheckBox = new JCheckBox(StringUtils.stripMnemonic(tmpString));
        m_scaleCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(tmpString));
        m_scaleCheckBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        Vector scaleComboVector = new Vector();
        // Scale rows 0 to 5 are written as the scale factor by setScaleFactor(ViewFormat) and read
        // back by _init.
        scaleComboVector.addElement(rBundle.getString("None"));
        scaleComboVector.addElement(rBundle.getString("Thousands"));
        scaleComboVector.addElement(rBundle.getString("Millions"));
        scaleComboVector.addElement(rBundle.getString("Billions"));
        scaleComboVector.addElement(rBundle.getString("Trillions"));
        scaleComboVector.addElement(rBundle.getString("Quadrillions"));
        m_scaleComboBox = new JComboBox(scaleComboVector);
        m_scaleComboBox.setPreferredSize(new Dimension(100, 22));
        m_scaleComboBox.setMinimumSize(new Dimension(100, 22));
        m_scaleComboBox.setMaximumSize(new Dimension(100, 22));

        scalePanel.add(m_scaleCheckBox);
        scalePanel.add(m_scaleComboBox);

        JPanel defaultScalePanel = new JPanel();
        defaultScalePanel.setLayout(new BoxLayout(defaultScalePanel, BoxLayout.X_AXIS));
        defaultScalePanel.setPreferredSize(new Dimension(panelWidth, 22));
        defaultScalePanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        // The mark checkbox starts with the thousands caption; the scale combo handler retitles it
        // for other scales.
        String args[] = new String[1];
        args[0] = rDataviewBundle.getString("K");
        args[0] = "'"+args[0]+"'";
        tmpString = rBundle.getString("Show 'K' for thousands");
        tmpString = MessageFormat.format(tmpString, args);
        m_defaultScaleMarkCheckBox = new JCheckBox(StringUtils.stripMnemonic(tmpString));
        m_defaultScaleMarkCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(tmpString));
        m_defaultScaleMarkCheckBox.setAlignmentX(Component.LEFT_ALIGNMENT);

        defaultScalePanel.add(Box.createHorizontalStrut(17));
        defaultScalePanel.add(m_defaultScaleMarkCheckBox);

        JPanel negativeLabelPanel = new JPanel();
        negativeLabelPanel.setLayout(new BoxLayout(negativeLabelPanel, BoxLayout.X_AXIS));
        negativeLabelPanel.setPreferredSize(new Dimension(panelWidth, 22));
        negativeLabelPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        tmpString = rBundle.getString("Negative");
        m_negativeLabel = new JLabel(StringUtils.stripMnemonic(tmpString));
        m_negativeLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(tmpString));
        m_negativeLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        negativeLabelPanel.add(m_negativeLabel);

        JPanel negativeListPanel = new JPanel();
        negativeListPanel.setLayout(new BoxLayout(negativeListPanel, BoxLayout.X_AXIS));
        negativeListPanel.setPreferredSize(new Dimension(panelWidth, 90));
        negativeListPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Plain rows come first; the repeated three from row 3 on are skipped when the custom
        // format type is 2.
        m_negativeListVector = new Vector();
        tmpString = Neg1;
        m_negativeListVector.addElement(tmpString);
        tmpString = Neg0;
        m_negativeListVector.addElement(tmpString);
        tmpString = Neg2;
        m_negativeListVector.addElement(tmpString);
	// the second, red set of entries
	if(getCustomNumberFormatType() != 2)
	{
           tmpString = Neg1;
           m_negativeListVector.addElement(tmpString);
           tmpString = Neg0;
           m_negativeListVector.addElement(tmpString);
           tmpString = Neg2;
           m_negativeListVector.addElement(tmpString);
	}
        // Built with the symbol of the selected combo entry, "$" at this point, so the first
        // sample is "($123)".
        m_negativeListVectorForCur = new Vector();
        args = new String[1];
        args[0] = getDollarSign();
        String temp;
        temp = MessageFormat.format(NegCur0, args);
        m_negativeListVectorForCur.addElement(temp);
        temp = MessageFormat.format(NegCur1, args);
        m_negativeListVectorForCur.addElement(temp);
        temp = MessageFormat.format(NegCur2, args);
        m_negativeListVectorForCur.addElement(temp);
        temp = MessageFormat.format(NegCur3, args);
        m_negativeListVectorForCur.addElement(temp);
        temp = MessageFormat.format(NegCur4, args);
        m_negativeListVectorForCur.addElement(temp);
        temp = MessageFormat.format(NegCur5, args);
        m_negativeListVectorForCur.addElement(temp);
        temp = MessageFormat.format(NegCur6, args);
        m_negativeListVectorForCur.addElement(temp);
        temp = MessageFormat.format(NegCur7, args);
        m_negativeListVectorForCur.addElement(temp);
	if(getCustomNumberFormatType() != 2)
	{
           temp = MessageFormat.format(NegCur0, args);
           m_negativeListVectorForCur.addElement(temp);
           temp = MessageFormat.format(NegCur1, args);
           m_negativeListVectorForCur.addElement(temp);
           temp = MessageFormat.format(NegCur2, args);
           m_negativeListVectorForCur.addElement(temp);
           temp = MessageFormat.format(NegCur3, args);
           m_negativeListVectorForCur.addElement(temp);
           temp = MessageFormat.format(NegCur4, args);
           m_negativeListVectorForCur.addElement(temp);
           temp = MessageFormat.format(NegCur5, args);
           m_negativeListVectorForCur.addElement(temp);
           temp = MessageFormat.format(NegCur6, args);
           m_negativeListVectorForCur.addElement(temp);
           temp = MessageFormat.format(NegCur7, args);
           m_negativeListVectorForCur.addElement(temp);
	}
  
        // The list starts on the Number samples; processCategory and _init switch its data and red
        // index later.
        m_negativeList = new JList(m_negativeListVector);

        m_negativeListCellRenderer = new NegativeListCellRenderer();
        m_negativeList.setCellRenderer(m_negativeListCellRenderer);

        m_negativeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_negativeList.setBorder(BorderFactory.createEtchedBorder());
        m_negativeList.setSelectedIndex(0);
        m_negativeLabel.setLabelFor(m_negativeList);
        m_scrollPane  = new JScrollPane(m_negativeList);
        m_scrollPane.setPreferredSize(new Dimension(140, 100));
        m_scrollPane.setMinimumSize(m_scrollPane.getPreferredSize());
        m_scrollPane.setMaximumSize(m_scrollPane.getPreferredSize());
        m_scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        if (m_scrollPane.getVerticalScrollBar() != null)
           m_scrollPane.getVerticalScrollBar().setUnitIncrement(2);
        negativeListPanel.add(m_scrollPane);

        m_numberPanel.add(numberDecimalPanel);
        m_numberPanel.add(Box.createVerticalStrut(3));
        m_numberPanel.add(numberSeparatorPanel);
        m_numberPanel.add(Box.createVerticalStrut(3));
        m_numberPanel.add(scalePanel);
        m_numberPanel.add(defaultScalePanel);
        m_numberPanel.add(Box.createVerticalStrut(25));
        m_numberPanel.add(Box.createVerticalGlue());
        m_numberPanel.add(negativeLabelPanel);
        m_numberPanel.add(negativeListPanel);

        // An adapter with no overridden methods is registered so that cleanUp has a matching
        // listener to remove.
        m_componentAdapter = new ComponentAdapter() {
        };
        m_numberPanel.addComponentListener(m_componentAdapter);

        //customFormat
        int customPanelWidth = getToolkit().getScreenSize().width - typePanel.getPreferredSize().width - 10 - 20;
        int customPanelHeight = getToolkit().getScreenSize().height - 20;

        m_customPanel = new JPanel();
        m_customPanel.setLayout(new BoxLayout(m_customPanel, BoxLayout.Y_AXIS));
        m_customPanel.setPreferredSize(new Dimension(customPanelWidth, customPanelHeight));

        JPanel listPanel = new JPanel();
        listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.X_AXIS));

        m_customTypeList = new JList(m_customTypeVector);
        // The default pattern is added only when the vector is empty, so the custom list offers at
        // least one row to select; on a rebuild the existing entries are reused.
        if (m_customTypeVector.size() == 0)
             m_customTypeVector.addElement(getDefaultFormat());
        m_customTypeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_customTypeList.setSelectedIndex(0);
        JScrollPane scrollPane  = new JScrollPane(m_customTypeList);
        // The list takes the custom panel height minus 100 pixels for the rows below it: 780 gives
        // 680.
        scrollPane.setPreferredSize(new Dimension(customPanelWidth, customPanelHeight-7-24-16-24-7-22));
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

        listPanel.add(scrollPane);
        listPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        JPanel deletePanel = new JPanel();
        deletePanel.setLayout(new BoxLayout(deletePanel, BoxLayout.X_AXIS));

        tmpString = rBundle.getString("Delete");
        m_customDeleteButton = new JButton(StringUtils.stripMnemonic(tmpString));
	m_customDeleteButton.setMargin(new Insets(0, 0, 0, 0));

        m_customDeleteButton.setMnemonic(StringUtils.getMnemonicKeyCode(tmpString));
        m_customDeleteButton.addActionListener(this);

        JPanel tempPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        tempPanel.add(m_customDeleteButton);
        deletePanel.add(tempPanel);
        deletePanel.setPreferredSize(new Dimension(m_rightPanel.getPreferredSize().width, m_customDeleteButton.getPreferredSize().height));
        deletePanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        JPanel numberTypePanel = new JPanel();
        numberTypePanel.setLayout(new BoxLayout(numberTypePanel, BoxLayout.X_AXIS));
        numberTypePanel.setPreferredSize(new Dimension(panelWidth, 24));
        tmpString = rBundle.getString("Edit Type");
        m_customEditTypeLabel = new JLabel(StringUtils.stripMnemonic(tmpString));
        m_customEditTypeLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(tmpString));
        m_customEditTypeLabel.setMinimumSize(m_customEditTypeLabel.getPreferredSize());
        m_customEditTypeLabel.setMaximumSize(m_customEditTypeLabel.getPreferredSize());
        m_customEditTypeLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        tempPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        tempPanel.add(m_customEditTypeLabel);
        numberTypePanel.add(tempPanel);

        tmpString = rBundle.getString("Insert");

        // Menu order must match the insert switch in actionPerformed: entry 0 is the comma and
        // entry 10 the "U".
        Object tempArray[] = {rBundle.getString("comma"),
                              rBundle.getString("."),
                              rBundle.getString("$"),
                              rBundle.getString("0"),
                              rBundle.getString("9"),
                              rBundle.getString("D"),
                              rBundle.getString("S"),
                              rBundle.getString("G"),
                              rBundle.getString("C"),
                              rBundle.getString("L"),
                              rBundle.getString("U")};
        m_customInsert = new InsertButton(tempArray);
        if (m_viewFormat != null && ((BaseViewFormat)m_viewFormat).getLocale() != null)
            m_customInsert.setLocale(((BaseViewFormat)m_viewFormat).getLocale());
        else
            m_customInsert.setLocale(Locale.getDefault());
        m_customInsert.setMaximumRowCount(4);

        m_customInsert.setPreferredSize(new Dimension(m_customInsert.getPreferredSize().width, m_customInsert.getPreferredSize().height));
        m_customInsert.setMinimumSize(m_customInsert.getPreferredSize());
        m_customInsert.setMaximumSize(m_customInsert.getPreferredSize());

        m_customInsert.addActionListener(this);

        tmpString = rBundle.getString("Add");
        m_customAddButton = new JButton(StringUtils.stripMnemonic(tmpString));
        m_customAddButton.setMnemonic(StringUtils.getMnemonicKeyCode(tmpString));

        int longestButtonWidth;
        // Add and Delete get the same width, the wider of the two plus 18 pixels.
        longestButtonWidth = m_customAddButton.getPreferredSize().width;
        longestButtonWidth = Math.max(longestButtonWidth, m_customDeleteButton.getPreferredSize().width);

        m_customAddButton.setPreferredSize(new Dimension(longestButtonWidth + 18, m_customAddButton.getPreferredSize().height));
        m_customAddButton.setMinimumSize(m_customAddButton.getPreferredSize());
        m_customAddButton.setMaximumSize(m_customAddButton.getPreferredSize());

        m_customDeleteButton.setPreferredSize(new Dimension(longestButtonWidth + 18, m_customDeleteButton.getPreferredSize().height));
        m_customDeleteButton.setMinimumSize(m_customDeleteButton.getPreferredSize());
        m_customDeleteButton.setMaximumSize(m_customDeleteButton.getPreferredSize());

        m_customAddButton.addActionListener(this);
        // Add starts disabled and is switched by the caret listener below.
        m_customAddButton.setEnabled(false);

        tempPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        tempPanel.add(m_customInsert);
        tempPanel.add(Box.createHorizontalStrut(10));
        tempPanel.add(m_customAddButton);
        numberTypePanel.add(tempPanel);
        numberTypePanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        JPanel textFieldPanel = new JPanel();
        textFieldPanel.setLayout(new BoxLayout(textFieldPanel, BoxLayout.X_AXIS));
        textFieldPanel.setPreferredSize(new Dimension(getToolkit().getScreenSize().width - typePanel.getPreferredSize().width - 30, 22));
        textFieldPanel.setMinimumSize(textFieldPanel.getPreferredSize());
        textFieldPanel.setMaximumSize(textFieldPanel.getPreferredSize());

        m_customTypeTextField = new JTextField();
        m_customTypeTextField.setPreferredSize(new Dimension(panelWidth, 22));
        m_customTypeTextField.setText("");
        m_customEditTypeLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        // the Add button is enabled only while the text field is not blank
        m_caretListener = new CaretListener() {
            // Runs on every caret move, which typing, pasting and deleting cause, so the button
            // state follows the text.
            public void caretUpdate(CaretEvent e) {
                if (m_customTypeTextField.getText().trim().equals(""))
                    m_customAddButton.setEnabled(false);
                else
                    m_customAddButton.setEnabled(true);
            }
        };
        m_customTypeTextField.addCaretListener(m_caretListener);
        textFieldPanel.add(m_customTypeTextField);
        textFieldPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_customEditTypeLabel.setLabelFor(m_customTypeTextField);

        tmpString = rBundle.getString("NumberType");
        m_customTypeLabel = new JLabel(StringUtils.stripMnemonic(tmpString));
        m_customTypeLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(tmpString));
        m_customTypeLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_customTypeLabel.setLabelFor(m_customTypeList);
        m_customPanel.add(m_customTypeLabel);
        m_customPanel.add(Box.createVerticalStrut(3));
        m_customPanel.add(listPanel);
        m_customPanel.add(Box.createVerticalStrut(7));
        m_customPanel.add(deletePanel);
        m_customPanel.add(Box.createVerticalStrut(16));
        m_customPanel.add(numberTypePanel);
        m_customPanel.add(Box.createVerticalStrut(7));
        m_customPanel.add(textFieldPanel);
        m_customPanel.add(Box.createVerticalGlue());

        panel1.add(typePanel);
        panel1.add(Box.createHorizontalStrut(10));
        m_rightPanel.add(new JLabel("   "));
        m_rightPanel.add(Box.createVerticalStrut(3));
        m_rightPanel.add(m_numberPanel);
        m_rightPanel.add(Box.createVerticalGlue());
        panel1.add(m_rightPanel);
        this.add(panel1);
        this.add(Box.createVerticalGlue());

        // Control listeners are added only now, after every control exists, so building the panel
        // fires nothing.
        m_scaleComboBox.addActionListener(this);
        m_dollarSignComboBox.addActionListener(this);
        m_defaultScaleMarkCheckBox.addActionListener(this);
        m_decimalSpinBox.addChangeListener(this);
        m_use1000SeperatorCheckBox.addActionListener(this);
        m_scaleCheckBox.addActionListener(this);
        m_customTypeList.addListSelectionListener(this);

        // Events are muted while _init loads the format, so the caller's listeners see no change
        // for the initial state.
        m_sentPropertyChangeEvent = false;
        _init(viewFormat);
        m_sentPropertyChangeEvent = true;

        // The negative list listener is attached last, so the rows selected by _init do not run
        // valueChanged and overwrite the remembered negative rows.
        m_negativeList.addListSelectionListener(this);
    }
    private void displayErrorMessage(String msg)
    {
	// msg is a key into rBundle. The dialog is titled with the application name and, created by
	// JOptionPane.createDialog, is modal, so the caller continues only after it is closed.
	JOptionPane opDialog = new JOptionPane(rBundle.getString(msg), JOptionPane.ERROR_MESSAGE,
                               JOptionPane.DEFAULT_OPTION, new ImageIcon(
                               ImageUtils.getImageResource(NumberFormatPanel.class, "images/stop.gif")));
        JDialog errorDialog = opDialog.createDialog( this, m_applicationName );
        errorDialog.show();
    }
    private void setThousandSeparator(ViewFormat format)
    {
        if (format == null)
            return;
        // Off stores EMPTY_CHARACTER, which _init reads as unchecked. On uses the grouping
        // character of the held format's locale, or "," without one; during apply the held format
        // is still the previous one.
        if (m_use1000Seperator == false)
            ((BaseViewFormat)format).setThousandSeparator(EMPTY_CHARACTER);
        else {
            if (getViewFormat() != null && ((BaseViewFormat)getViewFormat()).getLocale() != null)
                ((BaseViewFormat)format).setThousandSeparator(new DecimalFormatSymbols(((BaseViewFormat)getViewFormat()).getLocale()).getGroupingSeparator());
            else
                ((BaseViewFormat)format).setThousandSeparator(',');
	    ((BaseViewFormat)format).setThousandSeparatorUsed(false);
        }
    }
    private void setCurrencySymbol(ViewFormat format)
    {
        if (format == null)
            return;
        // Off writes an empty symbol, which _init treats as no symbol and replaces with the
        // locale's. On maps the combo entry as the action handler does: entries 0 to 9 also set
        // the positive currency format through getPositiveFormat applied to this new format, while
        // entries 10 and up only set their text.
        boolean bAll = false;
        if (m_useCurrencySymbol == false)
           ((BaseViewFormat)format).setCurrencySymbol("");

        if (m_useCurrencySymbol == true)
        {

           String s = null;
           if (m_dollarSignComboBox.getSelectedIndex() < 10) {
               switch (m_dollarSignComboBox.getSelectedIndex()) {
                   case 0: 
			   bAll = true;
                   case 1: s = Dollar;
                       break;
                   case 2: s = Pound;
                      bAll = true;
                       break;
                   case 3: 
			   bAll = true;
                   case 4: s = Intl;
                       break;
                   case 5: s = Yen;
                   bAll = true;
                       break;
                   case 6: s = Frank;
                       break;
                   case 7: 
			   bAll = true;
                   case 8: s = Euro;
                       break;
                   case 9: s = DMark;
                       break;
               }
               ((BaseViewFormat)format).setPosCurFmt(getPositiveFormat(format, bAll));
           }
           else
           s = (String)m_dollarSignComboBox.getSelectedItem();
           ((BaseViewFormat)format).setCurrencySymbol(s);
        }
    }


    private void setScaleFactor(ViewFormat format)
    {
        if (format == null)
            return;
        // With Scale checked the combo row becomes the factor and only that tier's mark is
        // written: the letter from rDataviewBundle when the mark box is checked, otherwise an
        // empty string. Row 0 writes no mark. Unchecked resets the factor to 0 when the format
        // reports it as used.
        if (m_scaleCheckBox.isSelected()) {
            ((BaseViewFormat)format).setScaleFactor(m_scaleComboBox.getSelectedIndex());
            switch (((BaseViewFormat)format).getScaleFactor()) {
                case 1:
		    if (m_defaultScaleMarkCheckBox.isSelected())
                        ((BaseViewFormat)format).setScaleDownThousands(rDataviewBundle.getString("K"));
		    else
                        ((BaseViewFormat)format).setScaleDownThousands("");
                    break;
                case 2:
		    if (m_defaultScaleMarkCheckBox.isSelected())
                        ((BaseViewFormat)format).setScaleDownMillions(rDataviewBundle.getString("M"));
		    else
                        ((BaseViewFormat)format).setScaleDownMillions("");
                    break;
                case 3:
		    if (m_defaultScaleMarkCheckBox.isSelected())
                        ((BaseViewFormat)format).setScaleDownBillions(rDataviewBundle.getString("B"));
		    else
                        ((BaseViewFormat)format).setScaleDownBillions("");
                    break;
                case 4:
		    if (m_defaultScaleMarkCheckBox.isSelected())
                        ((BaseViewFormat)format).setScaleDownTrillions(rDataviewBundle.getString("T"));
		    else
                        ((BaseViewFormat)format).setScaleDownTrillions("");
                    break;
                case 5:
		    if (m_defaultScaleMarkCheckBox.isSelected())
                        ((BaseViewFormat)format).setScaleDownQuadrillions(rDataviewBundle.getString("Q"));
		    else
                        ((BaseViewFormat)format).setScaleDownQuadrillions("");
                    break;
            }
        }

	else if(((BaseViewFormat)format).isScaleFactorUsed()) {
            ((BaseViewFormat)format).setScaleFactor(0);
	}   
    }
    private void setNegativeNumberFormat(ViewFormat format)
    {
        if (format == null)
            return;

        // Same red offset rule as getNegativeFormat, written as the number negative format.
        if (m_negativeList.getSelectedIndex() >= m_negativeListCellRenderer.getRedIndex())
            ((BaseViewFormat)format).setNegNumFmt(m_negativeList.getSelectedIndex() - m_negativeListCellRenderer.getRedIndex());
        else
            ((BaseViewFormat)format).setNegNumFmt(m_negativeList.getSelectedIndex());
    }
    private void setDecimalDigit(ViewFormat format)
    {
        if (format == null)
            return;

		// Writes only when the spin box value differs from the format's.
		if (((BaseViewFormat)format).getDecimalDigit() != m_decimalSpinBox.getIntValue())
            ((BaseViewFormat)format).setDecimalDigit(m_decimalSpinBox.getIntValue());
    }


    private void setNumberFormat(ViewFormat format)
    {
        if (format == null)
            return;

        // Shared settings come first, then the category part: Number sets type 0 and its negative
        // format, Currency sets type 1, the symbol and the currency negative format.
        setThousandSeparator(format);
        setScaleFactor(format);
        setDecimalDigit(format);

        switch (m_typeList.getSelectedIndex())
        {
            case 2:
                ((BaseViewFormat)format).setNumberType(0);
				((BaseViewFormat)format).setNegNumFmt(getNegativeFormat());
                break;
            case 3:
                ((BaseViewFormat)format).setNumberType(1);
                setCurrencySymbol(format);
		        ((BaseViewFormat)format).setNegCurFmt(getNegativeFormat());
                break;

        }
    }

    private void updateResourceBundle(Locale locale)
    {
    // With a null locale ResourceBundle.getBundle uses the JVM default locale; a missing bundle
    // throws MissingResourceException.
    if (locale != null)
    {
    	rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle", locale);
            rDataviewBundle = ResourceBundle.getBundle("oracle.dss.dataView.resource.DataviewBundle", locale);
    }
    else
    {
        rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle");
        rDataviewBundle = ResourceBundle.getBundle("oracle.dss.dataView.resource.DataviewBundle");
    }
    }

    private void _init(ViewFormat viewFormat)
    {
        // Without a format the Number category is selected and nothing else is loaded.
        if (viewFormat == null) {
            m_typeList.setSelectedIndex(2);
            return;
        }

        // The negative row and red index are set first for Number (red from 3) and Currency (red
        // from 8); other types leave both as they are.
        if (((BaseViewFormat)viewFormat).getNumberType() == 0) {
            m_negativeList.setSelectedIndex(((BaseViewFormat)viewFormat).getNegNumFmt());
             m_negativeListCellRenderer.setRedIndex(3);
        }
        else if (((BaseViewFormat)viewFormat).getNumberType() == 1) {
            m_negativeList.setSelectedIndex(((BaseViewFormat)viewFormat).getNegCurFmt());
            m_negativeListCellRenderer.setRedIndex(8);
        }
        
        m_decimalSpinBox.setIntValue(((BaseViewFormat)viewFormat).getDecimalDigit());
        // Any separator other than EMPTY_CHARACTER turns the stored flag on; the checkbox itself
        // is set further down.
        if (((BaseViewFormat)viewFormat).getThousandSeparator() != EMPTY_CHARACTER)
            m_use1000Seperator = true;
        else
            m_use1000Seperator = false;
        ((BaseViewFormat)m_viewFormat).setThousandSeparator(((BaseViewFormat)viewFormat).getThousandSeparator());

        // Scale checkbox and combo mirror the format's scale use; the combo has rows 0 to 5, so a
        // factor of 6 leaves its selection alone.
        m_scaleCheckBox.setSelected(((BaseViewFormat)viewFormat).isScaleFactorUsed());

        if (((BaseViewFormat)viewFormat).isScaleFactorUsed()) {
             m_scaleComboBox.setEnabled(true);
             m_defaultScaleMarkCheckBox.setEnabled(true);
         }
        else {
            m_scaleComboBox.setEnabled(false);
            m_defaultScaleMarkCheckBox.setEnabled(false);
        }
        if (((BaseViewFormat)viewFormat).getScaleFactor() != 6)
            m_scaleComboBox.setSelectedIndex(((BaseViewFormat)viewFormat).getScaleFactor());

        // The mark checkbox is checked only when the tier's mark is used and non-empty, e.g.
        // factor 2 with a non-empty millions mark; factor 0 disables it.
        switch (((BaseViewFormat)viewFormat).getScaleFactor()) {
            case 0:
                m_defaultScaleMarkCheckBox.setEnabled(false);
                break;
            case 1:
                if (((BaseViewFormat)viewFormat).isScaleDownThousandsUsed() && !((BaseViewFormat)viewFormat).getScaleDownThousands().equals(""))
                    m_defaultScaleMarkCheckBox.setSelected(true);
                else
                    m_defaultScaleMarkCheckBox.setSelected(false);
                break;
            case 2:
                if (((BaseViewFormat)viewFormat).isScaleDownMillionsUsed() && !((BaseViewFormat)viewFormat).getScaleDownMillions().equals(""))
                    m_defaultScaleMarkCheckBox.setSelected(true);
                else
                    m_defaultScaleMarkCheckBox.setSelected(false);
                break;
            case 3:
                if (((BaseViewFormat)viewFormat).isScaleDownBillionsUsed() && !((BaseViewFormat)viewFormat).getScaleDownBillions().equals(""))
                    m_defaultScaleMarkCheckBox.setSelected(true);
                else
                    m_defaultScaleMarkCheckBox.setSelected(false);
                break;
            case 4:
                if (((BaseViewFormat)viewFormat).isScaleDownTrillionsUsed() && !((BaseViewFormat)viewFormat).getScaleDownTrillions().equals(""))
                    m_defaultScaleMarkCheckBox.setSelected(true);
                else
                    m_defaultScaleMarkCheckBox.setSelected(false);
                break;
            case 5:
                if (((BaseViewFormat)viewFormat).isScaleDownQuadrillionsUsed() && !((BaseViewFormat)viewFormat).getScaleDownQuadrillions().equals(""))
                    m_defaultScaleMarkCheckBox.setSelected(true);
                else
                    m_defaultScaleMarkCheckBox.setSelected(false);
                break;
        }

        // A format symbol that matches no built-in entry is appended to the combo and selected,
        // and the format's locale is remembered. A Currency format also turns the currency-symbol
        // flag on.
        if (((BaseViewFormat)viewFormat).getCurrencySymbol().length() > 0) {

            boolean foundIt =  setCurrencyIndex(viewFormat, ((BaseViewFormat)viewFormat).getCurrencySymbol());
            if (!foundIt)
            {

            	m_customCurrencyLocale = ((BaseViewFormat)viewFormat).getLocale();
        	    m_dollarSignComboBox.addItem(((BaseViewFormat)viewFormat).getCurrencySymbol());
                m_dollarSignComboBox.setSelectedItem(((BaseViewFormat)viewFormat).getCurrencySymbol());

            }
            if (((BaseViewFormat)viewFormat).getNumberType() == 1) {
                m_dollarSignComboBox.setEnabled(true);
                setShowCurrencySymbol(true);
            }
            else
                m_dollarSignComboBox.setEnabled(false);
        }
        else {
            DecimalFormatSymbols decimalFormatSymbols;
            if (((BaseViewFormat)m_viewFormat).getLocale() != null)
                decimalFormatSymbols = new DecimalFormatSymbols(((BaseViewFormat)viewFormat).getLocale());
            else
                decimalFormatSymbols =  new DecimalFormatSymbols(Locale.US);
            // Without a symbol, the locale's currency symbol picks the entry. setSelectedItem
            // keeps the selection when the symbol is not an item, so the comparison below tells
            // whether it must be appended.
            String currencySymbol = decimalFormatSymbols.getCurrencySymbol();
            boolean foundIt = setCurrencyIndex(viewFormat, currencySymbol);
            if (!foundIt)
            {
                m_dollarSignComboBox.setSelectedItem(currencySymbol);

        	    if(!((String)m_dollarSignComboBox.getSelectedItem()).equals(currencySymbol))
        	    {
                   m_customCurrencyLocale = ((BaseViewFormat)viewFormat).getLocale();
        	       m_dollarSignComboBox.addItem(currencySymbol);
                   m_dollarSignComboBox.setSelectedItem(currencySymbol);
        	    }
            }
        }

        // For non-currency formats the shared checkbox shows the separator only when it is both
        // used and set; for Currency it keeps the currency flag set above.
        if(((BaseViewFormat)viewFormat).getNumberType() != 1) {
             if (((BaseViewFormat)viewFormat).isThousandSeparatorUsed() && ((BaseViewFormat)viewFormat).getThousandSeparator() != EMPTY_CHARACTER)
                m_use1000SeperatorCheckBox.setSelected(true);
            else
                m_use1000SeperatorCheckBox.setSelected(false);
        }

        // The remembered negative row for the format's type is updated with the current
        // m_negativeRed flag, then the list is pointed at the format's stored index.
        if (((BaseViewFormat)viewFormat).getNumberType() == 1) {
		    setCurrencyNegativeType(((BaseViewFormat)viewFormat).getNegCurFmt(), m_negativeRed);
            m_negativeList.setSelectedIndex(((BaseViewFormat)viewFormat).getNegCurFmt());
        }
        else if (((BaseViewFormat)viewFormat).getNumberType() == 0) {
		    setNumberNegativeType(((BaseViewFormat)viewFormat).getNegNumFmt(), m_negativeRed);
            m_negativeList.setSelectedIndex(((BaseViewFormat)viewFormat).getNegNumFmt());
        }

        // Selecting the category last runs processCategory, which loads the remembered rows and
        // flags into the controls it shows.
        setFormatType(viewFormat);
    }
    /**
     * One panel holding one label, reused for every cell of the negative list. Rows at or after
     * m_redIndex get a red foreground and the others the list colors. m_redIndex starts at 0,
     * which makes every row red until _init or processCategory sets 3 or 8.
     */
    static class NegativeListCellRenderer extends JPanel implements ListCellRenderer
    {
		private int m_redIndex;
		private JLabel m_label;

        NegativeListCellRenderer()
        {
            m_redIndex = 0;
            m_label = new JLabel();
            setLayout(new BoxLayout(this, javax.swing.BoxLayout.X_AXIS));
            add(m_label);
        }
		
		public void setRedIndex(int index)
		{
			m_redIndex = index;
		}
		
		public int getRedIndex()
		{
			return m_redIndex;
		}		

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            if (index >= m_redIndex)
                m_label.setForeground(Color.red);
            else
                m_label.setForeground(list.getForeground());
            if (isSelected) {
                setBackground(list.getSelectionBackground());

                // red entries keep their color when selected
                if(index < m_redIndex)
                    m_label.setForeground(list.getSelectionForeground());
            }
            else {
                setBackground(list.getBackground());
            }
            String originalStr = (String)value;

            m_label.setText(originalStr);
            // The sample text doubles as the accessible name, so assistive tools read the same
            // text that is shown.
            getAccessibleContext().setAccessibleName(originalStr);
            return this;
        }
    }
   



    /*****************************************************************************/
    // Class code for help context

    protected boolean m_bHelpEnabled;

    /************************************************************************************
     *  Property names
     ************************************************************************************/

    /**
     * Property name for listener.
     * @see java.beans.PropertyChangeListener
     */    
    public final static String PROPERTY_TYPE_CHANGE = "TypeChange";

    /**
     * Property name for listener.
     * @see java.beans.PropertyChangeListener
     */    
    public final static String PROPERTY_NEGATIVENUMBER_TYPE_CHANGE = "NegativeNumberTypeChange";

    /**
     * Property name for listener.
     * @see java.beans.PropertyChangeListener
     */    
    public final static String PROPERTY_CUSTOM_TYPE_CHANGE = "CustomTypeChange";

    /**
     * Property name for listener.
     * @see java.beans.PropertyChangeListener
     */    
    public final static String PROPERTY_DECIMAL_PLACES = "DecimalPlaces";

    /**
     * Property name for listener.
     * @see java.beans.PropertyChangeListener
     */    
    public final static String PROPERTY_THOUSAND_SEPARATOR = "ThousandSeparator";

    /**
     * Property name for listener.
     * @see java.beans.PropertyChangeListener
     */    
    public final static String PROPERTY_SCALE = "Scale";

    /**
     * Property name for listener.
     * @see java.beans.PropertyChangeListener
     */    
    public final static String PROPERTY_SCALE_FACTOR = "ScaleFactor";

    /**
     * Property name for listener.
     * @see java.beans.PropertyChangeListener
     */    
    public final static String PROPERTY_SCALE_SIGN = "ScaleSign";

    /**
     * Property name for listener.
     * @see java.beans.PropertyChangeListener
     */    
    public final static String PROPERTY_NEGATIVE_FORMAT = "NegativeFormat";

    /**
     * Property name for listener.
     * @see java.beans.PropertyChangeListener
     */    
    public final static String PROPERTY_DOLLAR_SIGN = "DollarSign";

    /**
     * Property name for listener.
     * @see java.beans.PropertyChangeListener
     */    
    public final static String PROPERTY_POSITIVE_FORMAT = "PositiveFormat";

    /**
     * Property name for listener.
     * @see java.beans.PropertyChangeListener
     */    
    public final static String PROPERTY_CURRENCY_SYMBOL_USED = "CurrencySymbolUsed";

    /************************************************************************************
     *  The help context ID.
     ************************************************************************************/
    protected String m_strHelpContextID;

    /**
     * the first index selected of the number format -- the property handling
     * No format.
     */
    public final static int NUMBER_FORMAT_TYPE_NONE = 0;

    /**
     * the second index selected of the number format -- the property handling
     * default format.
     */
    public final static int NUMBER_FORMAT_TYPE_DEFAULT = 1;

    /**
     * the third index selected of the number format -- the property handling
     * number format.
     */
    public final static int NUMBER_FORMAT_TYPE_NUMBER = 2;

    /**
     * the fourth index selected of the number format -- the property handling
     * currency format.
     */
    public final static int NUMBER_FORMAT_TYPE_CURRENCY = 3;

    /**
     * the fifth index selected of the number format -- the property handling
     * percent format.
     */
    public final static int NUMBER_FORMAT_TYPE_PERCENT = 4;

    /**
     * the sixth index selected of the number format -- the property handling
     * custom format.
     */
    public final static int NUMBER_FORMAT_TYPE_CUSTOM = 5;

}
