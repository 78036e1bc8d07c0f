/*
 * Builds a page-setup panel where the user edits header and footer text in three columns each
 * (left, center, right), picks one font per band and inserts substitution tokens. The constructor
 * stores the printers and their TokenSubstitution, constructPanel builds every component, and
 * _init then loads text and fonts from the first printer's six painters. Focus listeners record
 * the last-focused text area in m_lastFocus, and actionPerformed splices a chosen token into that
 * area. propertyChange gathers edits from the two FontButtons and applies them only when the
 * dialog reports it was not cancelled. apply writes the parsed lines and the two band fonts to
 * every printer, turning display tokens back into key strings.
 */
package oracle.dss.dataView.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.border.BorderAdapter;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.painter.SeparatorBorderPainter;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.HeaderAndFooterPainter;
import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.dataView.ViewPrinter;
import oracle.dss.util.gui.FontButton;
import oracle.dss.util.gui.InsertButton;
import oracle.dss.util.help.HelpContext;

/**
 * Listens to its own buttons: as ActionListener it gets events from the insert buttons and the
 * font buttons, and as PropertyChangeListener it gets font edits from the font buttons. It also
 * re-fires font changes as its own property events, so outside listeners can follow font edits.
 */
public class PageSetupHeaderFooterPanel extends JPanel implements PropertyChangeListener, ActionListener, HelpContext
{

	/**
	 * Replaced by updateResourceBundle. Labels built in constructPanel read it once, so a later
	 * reload affects only later lookups such as the one in displayErrorMessage.
	 */
	private ResourceBundle rBundle = null;
	/**
	 * Set only by setLocale once the constructor has begun; constructPanel takes its locale from
	 * the first printer's dataview instead.
	 */
	protected Locale m_locale = null;
	protected String m_strHelpContextID;
protected boolean m_bHelpEnabled;
protected HelpProvider m_helpProvider;

/**
 * Used as the title of the error dialog built in displayErrorMessage.
 */
protected String m_applicationName;
protected JButton m_insertHeaderButton;
protected JButton m_insertFooterButton;
protected FontButton m_headerFontButton;
protected FontButton m_footerFontButton;
/**
 * Scratch holder reused for each resource lookup while labels and buttons are built; after
 * construction it holds only the last text read.
 */
protected String m_translatedText;
protected JPanel m_rightPanel;
protected JPanel m_leftPanel;
protected JPanel m_headerPanel;
protected JPanel m_footerPanel;
protected JPanel m_headerButtonPanel;
protected JPanel m_footerButtonPanel;
protected JLabel m_headerLabel;
protected JLabel m_footerLabel;
protected JTextArea m_headerTextAreaLeft;
protected JTextArea m_headerTextAreaCenter;
protected JTextArea m_headerTextAreaRight;
protected JTextArea m_footerTextAreaLeft;
protected JTextArea m_footerTextAreaCenter;
protected JTextArea m_footerTextAreaRight;
protected JScrollPane m_headerScrollPaneLeft;
protected JScrollPane m_headerScrollPaneCenter;
protected JScrollPane m_headerScrollPaneRight;
protected JScrollPane m_footerScrollPaneLeft;
protected JScrollPane m_footerScrollPaneCenter;
protected JScrollPane m_footerScrollPaneRight;
protected JPanel m_headerMultilinePanel;
protected JPanel m_footerMultilinePanel;
protected JPanel m_headerMultilabelPanel;
protected JPanel m_footerMultilabelPanel;
/**
 * Holds one of the HF_TEXTAREA_* values. It is set on focus gain and never cleared on focus loss,
 * so the value survives when focus moves to an insert button. actionPerformed then uses it to pick
 * the target area.
 */
protected int m_lastFocus;
/**
 * Must hold at least one printer: element 0 supplies the locale, the token substitution, and the
 * initial text and fonts. Every element receives the values in apply.
 */
protected ViewPrinter[] m_viewPrinter;
/**
 * Taken from the first printer. When it is null, list items are inserted and stored exactly as
 * shown, with no token or key conversion.
 */
protected TokenSubstitution m_tokenSubstitution = null;
/**
 * These old/new pairs keep the latest values reported by a font button's property events until the
 * dialog closes.
 */
protected String m_oldFontName;
protected String m_newFontName;
protected int m_oldFontStyle;
protected int m_newFontStyle;
protected int m_oldFontSize;
protected int m_newFontSize;
protected int m_oldHAlignment;
protected int m_newHAlignment;
/**
 * Each flag is raised when an event reports a changed value, and lowered once that change is fired
 * and folded into m_Font on commit.
 */
protected boolean m_bFontNameChange = false;
protected boolean m_bFontStyleChange = false;
protected boolean m_bFontSizeChange = false;
protected boolean m_bHorizontalAlignmentChange = false;
/**
 * Working font for the band being edited, copied from m_headerFont or m_footerFont when an event
 * arrives from that band's button.
 */
protected Font m_Font;
protected Font m_headerFont;
protected Font m_footerFont;
protected boolean m_bFontIsHeader = false;
protected boolean m_bFontIsFooter = false;
/**
 * Platform line separator; _init ends each loaded line with it, and parseTextArea splits on its
 * characters.
 */
protected String m_eol;
// token insert buttons for the header and footer text areas
private InsertButton m_headerInsert;
private InsertButton m_footerInsert;
/**
 * Turns true right after super() returns; setLocale checks it before touching fields built later.
 */
private boolean m_bSuperCalled = false;
/**
 * Codes for the six text areas stored in m_lastFocus; NONE equals the 0 that _init assigns.
 */
private static final int HF_TEXTAREA_NONE    = 0;
private static final int HF_TEXTAREA_HLEFT   = 1;
private static final int HF_TEXTAREA_HCENTER = 2;
private static final int HF_TEXTAREA_HRIGHT  = 3;
private static final int HF_TEXTAREA_FLEFT   = 4;
private static final int HF_TEXTAREA_FCENTER = 5;
private static final int HF_TEXTAREA_FRIGHT  = 6;
    /**
     * Lazily filled cache of this class's Class object, used by displayErrorMessage to find the
     * stop icon.
     */
    static Class pageSetupHeaderFooterPanelClass;


/**
 * Order matters here: the token substitution must be fetched before constructPanel, which fills
 * the insert buttons from its list items. _init must run after constructPanel, because it writes
 * into text areas and font buttons that constructPanel creates.
 */
public  PageSetupHeaderFooterPanel( ViewPrinter[] viewPrinters )
	{	
		super();
		m_bSuperCalled = true;
		m_viewPrinter = viewPrinters;
		m_tokenSubstitution = m_viewPrinter[0].getTokenSubstitution();
		m_eol = System.getProperty("line.separator");
		constructPanel();
		_init();
	}
	/**
	 * Lays out an outer vertical box containing the header band, a separator and the footer band.
	 * Each band stacks a button row (label, insert button, font button), a row of three column
	 * labels, and a row of three scrolling text areas.
	 */
	private void constructPanel()
	{
				
		// style and alignment button masks for the font dialogs
		int style   = Font.BOLD|Font.ITALIC;
		int hAlign  = 14;
		int compMask= 0;
		
		
		//
		// Parent panel
		//
		updateResourceBundle(m_viewPrinter[0].getDataview().getLocale());
		
		// The bundle loaded just above must exist before any getString below. A null dataview
		// locale falls back to the default bundle.
		this.setBorder(new EmptyBorder(10, 10, 10, 10));

		// Both sizes are read from the bundle as text. A missing key throws
		// MissingResourceException, and a non-numeric value throws NumberFormatException.
		int width = Integer.parseInt(rBundle.getString("HeaderFooterPanelWidth"));
		int height = Integer.parseInt(rBundle.getString("HeaderFooterPanelHeight"));

		this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		// Every column width below is computed from this preferred width, so it must be set first.
		// For example, width 640 gives (640 - 40) / 3 = 200 pixels per column. The 40 equals the
		// 10-pixel border on each side plus the two 10-pixel struts between columns.
		this.setPreferredSize(new Dimension(width, height));
		
		// Right and left panels
		m_rightPanel = new JPanel();
		m_rightPanel.setLayout(new BoxLayout(m_rightPanel,BoxLayout.Y_AXIS));

		m_leftPanel = new JPanel();
		m_leftPanel.setLayout(new BoxLayout(m_leftPanel,BoxLayout.Y_AXIS));

		
		// Header
		m_headerPanel = new JPanel();
		m_headerPanel.setLayout(new BoxLayout(m_headerPanel,BoxLayout.Y_AXIS));
		
		// Header buttons
		m_headerButtonPanel = new JPanel();
		m_headerButtonPanel.setLayout(new BorderLayout());

		JPanel headerButtons = null;
		// A right-aligned FlowLayout with zero gaps, so the explicit strut alone spaces the insert
		// and font buttons.
		headerButtons = new JPanel( new FlowLayout(FlowLayout.RIGHT,0,0));
		
                m_translatedText = rBundle.getString("HeaderLabel");
		// The resource text carries a mnemonic marker: stripMnemonic gives the visible text, and
		// getMnemonicKeyCode gives the key bound to the label.
		m_headerLabel = new JLabel(StringUtils.stripMnemonic(m_translatedText));
                m_headerLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));

                // The width is measured with the label's own font, so the preferred size fits the
                // translated text exactly; the height is fixed at 24.
                int m_headerLabelWith = (this.getToolkit().getFontMetrics(m_headerLabel.getFont())).stringWidth(m_headerLabel.getText());
                m_headerLabel.setPreferredSize(new Dimension(m_headerLabelWith, 24));

                // Without a token substitution the insert button is built with no list items.
                if ( m_tokenSubstitution == null )
                    m_headerInsert = new InsertButton();
                else
                    m_headerInsert = new InsertButton( m_tokenSubstitution.getListItems() );


		// The dataview locale is passed on only when it is non-null; otherwise the button keeps
		// its own locale.
		if ( m_viewPrinter[0].getDataview().getLocale() != null )
			m_headerInsert.setLocale( m_viewPrinter[0].getDataview().getLocale() );
		m_headerInsert.setMaximumRowCount(4);
		// actionPerformed tells the header button from the footer button by event source.
		m_headerInsert.addActionListener( this );

		m_translatedText = rBundle.getString("Header Font...");
		m_headerFontButton = new FontButton(StringUtils.stripMnemonic(m_translatedText));
                m_headerFontButton.setMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));
                
		// The dialog title comes from a separate key, so it carries no mnemonic marker.
		m_translatedText = rBundle.getString("Header Font Stripped");
		m_headerFontButton.setDialogTitle(m_translatedText);
        m_headerFontButton.setMargin(new Insets(0,0,0,0));

		m_headerFontButton.setPaneLocale( m_viewPrinter[0].getDataview().getLocale() );
                int m_headerFontButtonWidth = (this.getToolkit().getFontMetrics(m_headerFontButton.getFont())).stringWidth(m_headerFontButton.getText());

                // The button width is the text width plus 22, at a fixed height of 24. For
                // example, text 80 pixels wide gives a 102 x 24 button.
                m_headerFontButton.setPreferredSize(new Dimension(m_headerFontButtonWidth + 22, 24));

		m_headerFontButton.addActionListener(this);
		// Font dialog edits arrive as property events (fontName, fontStyle, fontSize,
		// fontHorizontalAlignment, fontDialogCancelled) handled by propertyChange.
		m_headerFontButton.addPropertyChangeListener(this);
		m_headerFontButton.setStyleButtonMask(style);
		m_headerFontButton.setAlignmentButtonMask(hAlign);
		m_headerFontButton.setColorComponentMask(compMask);
			
		headerButtons.add(m_headerInsert);
		headerButtons.add(Box.createHorizontalStrut(10));
		headerButtons.add(m_headerFontButton);

		m_headerButtonPanel.add(m_headerLabel, BorderLayout.CENTER);
		m_headerButtonPanel.add(headerButtons, BorderLayout.EAST);
		

		//Header multi-output panel
		TextPanel headerMultilinePanel = new TextPanel( this );
		headerMultilinePanel.setLayout(new BoxLayout(headerMultilinePanel,BoxLayout.X_AXIS));
		m_headerTextAreaLeft = new JTextArea()
		{
		};
		m_headerTextAreaLeft.setEditable(true);
		m_headerTextAreaLeft.setLineWrap(true);
		// Records this area so a later header token lands here. focusLost is empty, so clicking
		// the insert button does not erase the record.
		m_headerTextAreaLeft.addFocusListener( new FocusListener() {
			public void focusGained(FocusEvent e)
			{
				m_lastFocus= HF_TEXTAREA_HLEFT;
			}
			public void focusLost(FocusEvent e)
			{
			}
		});
		//add scroll pane
		m_headerScrollPaneLeft = new JScrollPane(m_headerTextAreaLeft);
		// Uses the same width formula as the column labels, so each label sits over its text area;
		// the height is fixed at 66.
		m_headerScrollPaneLeft.setPreferredSize(new Dimension((this.getPreferredSize().width - 40)/3, 66));
		m_headerScrollPaneLeft.setVerticalScrollBarPolicy(
			ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

		m_headerTextAreaCenter = new JTextArea()
		{
		};
		m_headerTextAreaCenter.setEditable(true);
		m_headerTextAreaCenter.setLineWrap(true);
		m_headerTextAreaCenter.addFocusListener( new FocusListener() {
			public void focusGained(FocusEvent e)
			{
				m_lastFocus= HF_TEXTAREA_HCENTER;
			}
			public void focusLost(FocusEvent e)
			{
			}
		});
		//add scroll pane
		m_headerScrollPaneCenter = new JScrollPane(m_headerTextAreaCenter);
		m_headerScrollPaneCenter.setPreferredSize(new Dimension((this.getPreferredSize().width - 40)/3, 66));
		m_headerScrollPaneCenter.setVerticalScrollBarPolicy(
			ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

		m_headerTextAreaRight = new JTextArea()
		{
		};
		m_headerTextAreaRight.setEditable(true);
		m_headerTextAreaRight.setLineWrap(true);
		m_headerTextAreaRight.addFocusListener( new FocusListener() {
			public void focusGained(FocusEvent e)
			{
				m_lastFocus= HF_TEXTAREA_HRIGHT;
			}
			public void focusLost(FocusEvent e)
			{
			}
		});
		//add scroll pane
		m_headerScrollPaneRight = new JScrollPane(m_headerTextAreaRight);
		m_headerScrollPaneRight.setPreferredSize(new Dimension((this.getPreferredSize().width - 40)/3, 66));
		m_headerScrollPaneRight.setVerticalScrollBarPolicy(
			ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

		headerMultilinePanel.add(m_headerScrollPaneLeft);
		headerMultilinePanel.add(Box.createHorizontalStrut(10));
		headerMultilinePanel.add(m_headerScrollPaneCenter);
		headerMultilinePanel.add(Box.createHorizontalStrut(10));
		headerMultilinePanel.add(m_headerScrollPaneRight);

		//Header multi-label panel
		m_headerMultilabelPanel = createMultiLabelPanelHeader();
	
		m_headerPanel.add(m_headerButtonPanel);
		// All three children get alignment 0, so the vertical BoxLayout lines up their left edges;
		// mixed values would shift them against each other.
		m_headerButtonPanel.setAlignmentX(0.0f);
		m_headerPanel.add(m_headerMultilabelPanel);
		m_headerMultilabelPanel.setAlignmentX(0.0f);
		m_headerPanel.add(headerMultilinePanel);
		headerMultilinePanel.setAlignmentX(0.0f);

		// Footer
		m_footerPanel = new JPanel();
		m_footerPanel.setLayout(new BoxLayout(m_footerPanel,BoxLayout.Y_AXIS));
		
		// Footer buttons
		m_footerButtonPanel = new JPanel();
		m_footerButtonPanel.setLayout(new BorderLayout());
		JPanel footerButtons = null;
		footerButtons = new JPanel( new FlowLayout(FlowLayout.RIGHT,0,0));
		
		m_translatedText = rBundle.getString("FooterLabel");
		m_footerLabel = new JLabel(StringUtils.stripMnemonic(m_translatedText));
                m_footerLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));

                int m_footerLabelWith = (this.getToolkit().getFontMetrics(m_footerLabel.getFont())).stringWidth(m_footerLabel.getText());
                m_footerLabel.setPreferredSize(new Dimension(m_footerLabelWith, 24));

                if ( m_tokenSubstitution == null )
                    m_footerInsert = new InsertButton();
                else
                    m_footerInsert = new InsertButton( m_tokenSubstitution.getListItems() );

		if ( m_viewPrinter[0].getDataview().getLocale() != null )
			m_footerInsert.setLocale( m_viewPrinter[0].getDataview().getLocale() );
		
		// footer type
		m_footerInsert.setType(1);
		m_footerInsert.setMaximumRowCount(4);
		m_footerInsert.addActionListener( this );
		
		m_translatedText = rBundle.getString("Footer Font...");
		m_footerFontButton = new FontButton(StringUtils.stripMnemonic(m_translatedText));
                m_footerFontButton.setMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));
                
		m_translatedText = rBundle.getString("Footer Font Stripped");
		m_footerFontButton.setDialogTitle(m_translatedText);
		m_footerFontButton.setMargin(new Insets(0,0,0,0));

		m_footerFontButton.setPaneLocale( m_viewPrinter[0].getDataview().getLocale() );
		
                int m_footerFontButtonWidth = (this.getToolkit().getFontMetrics(m_footerFontButton.getFont())).stringWidth(m_footerFontButton.getText());

                // Keeps the footer button at least as wide as the header button. For example,
                // header 90 and footer 70 gives footer 70 + 20 = 90, then 112 after adding 22. A
                // wider footer keeps its own width.
                if(m_headerFontButtonWidth > m_footerFontButtonWidth)
                {
                        // make the footer font button as wide as the header font button
                        m_footerFontButtonWidth += (m_headerFontButtonWidth - m_footerFontButtonWidth);
                }

                m_footerFontButton.setPreferredSize(new Dimension(m_footerFontButtonWidth + 22, 24));

		m_footerFontButton.addActionListener(this);
		// Footer font edits reach the same propertyChange, which tells the two bands apart by
		// source.
		m_footerFontButton.addPropertyChangeListener(this);
		m_footerFontButton.setStyleButtonMask(style);
		m_footerFontButton.setAlignmentButtonMask(hAlign);
		m_footerFontButton.setColorComponentMask(compMask);
		
		footerButtons.add(m_footerInsert);
		footerButtons.add(Box.createHorizontalStrut(10));
		footerButtons.add(m_footerFontButton);

		m_footerButtonPanel.add(m_footerLabel, BorderLayout.CENTER);
		m_footerButtonPanel.add(footerButtons, BorderLayout.EAST);
		
			
			
		//Footer multi-input panel
		TextPanel footerMultilinePanel = new TextPanel( this );
		footerMultilinePanel.setLayout(new BoxLayout(footerMultilinePanel,BoxLayout.X_AXIS));
		m_footerTextAreaLeft = new JTextArea()
		{
		};
		m_footerTextAreaLeft.setEditable(true);
		m_footerTextAreaLeft.setLineWrap(true);
		m_footerTextAreaLeft.addFocusListener( new FocusListener() {
			public void focusGained(FocusEvent e)
			{
				m_lastFocus= HF_TEXTAREA_FLEFT;
			}
			public void focusLost(FocusEvent e)
			{
			}
		});

		//add scroll pane
		m_footerScrollPaneLeft = new JScrollPane(m_footerTextAreaLeft);
		m_footerScrollPaneLeft.setPreferredSize(new Dimension((this.getPreferredSize().width - 40)/3, 66));
		m_footerScrollPaneLeft.setVerticalScrollBarPolicy(
			ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

		m_footerTextAreaCenter = new JTextArea()
		{
		};
		m_footerTextAreaCenter.setEditable(true);
		m_footerTextAreaCenter.setLineWrap(true);
		m_footerTextAreaCenter.addFocusListener( new FocusListener() {
			public void focusGained(FocusEvent e)
			{
				m_lastFocus= HF_TEXTAREA_FCENTER;
			}
			public void focusLost(FocusEvent e)
			{
			}
		});

		//add scroll pane
		m_footerScrollPaneCenter = new JScrollPane(m_footerTextAreaCenter);
		m_footerScrollPaneCenter.setPreferredSize(new Dimension((this.getPreferredSize().width - 40)/3, 66));
		m_footerScrollPaneCenter.setVerticalScrollBarPolicy(
			ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

		m_footerTextAreaRight = new JTextArea()
		{
		};
		m_footerTextAreaRight.setEditable(true);
		m_footerTextAreaRight.setLineWrap(true);
		m_footerTextAreaRight.addFocusListener( new FocusListener() {
			public void focusGained(FocusEvent e)
			{
				m_lastFocus= HF_TEXTAREA_FRIGHT;
			}
			public void focusLost(FocusEvent e)
			{
			}
		});
		


		//add scroll pane
		m_footerScrollPaneRight = new JScrollPane(m_footerTextAreaRight);
		m_footerScrollPaneRight.setPreferredSize(new Dimension((this.getPreferredSize().width - 40)/3, 66));
		m_footerScrollPaneRight.setVerticalScrollBarPolicy(
			ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

		footerMultilinePanel.add(m_footerScrollPaneLeft);
		footerMultilinePanel.add(Box.createHorizontalStrut(10));
		footerMultilinePanel.add(m_footerScrollPaneCenter);
		footerMultilinePanel.add(Box.createHorizontalStrut(10));
		footerMultilinePanel.add(m_footerScrollPaneRight);
		
		//Footer multi-label panel
		m_footerMultilabelPanel = createMultiLabelPanelFooter();
		
		
		m_footerPanel.add(m_footerButtonPanel);
		m_footerButtonPanel.setAlignmentX(0.0f);
		m_footerPanel.add(m_footerMultilabelPanel);
		m_footerMultilabelPanel.setAlignmentX(0.0f);
		m_footerPanel.add(footerMultilinePanel);
		footerMultilinePanel.setAlignmentX(0.0f);

		// The left panel stacks header, a 4-pixel gap, the separator, another 4-pixel gap, then
		// the footer.
		m_leftPanel.add(m_headerPanel);
		m_leftPanel.add(Box.createVerticalStrut(4));
		m_leftPanel.add(createSeparator());
		m_leftPanel.add(Box.createVerticalStrut(4));
		m_leftPanel.add(m_footerPanel);
		this.setAlignmentX(0.0f);
		JPanel mainContainer = new JPanel();
		mainContainer.setLayout(new BoxLayout(mainContainer, BoxLayout.Y_AXIS));
		mainContainer.setAlignmentX(0.0f);
		mainContainer.add( m_leftPanel );
		this.add(mainContainer);
		
	}
	/**
	 * Returns a 2-pixel-high line as wide as the screen. Minimum, preferred and maximum sizes are
	 * all equal, so BoxLayout neither stretches nor shrinks it, and the enclosing panel clips the
	 * excess width.
	 */
	protected LWComponent createSeparator(){
		LWComponent line = new LWComponent();
		line.setBorder(new BorderAdapter(new SeparatorBorderPainter(1, false, 0)));
		line.setPreferredSize(new Dimension(this.getToolkit().getScreenSize().width, 2));
		line.setMinimumSize(line.getPreferredSize());
		line.setMaximumSize(line.getPreferredSize());
		line.setAlignmentX(Component.LEFT_ALIGNMENT);
		return line;
	}
	/**
	 * Precondition: the three header text areas are already built. Each label sits on the left of
	 * a cell as wide as one text column, with 10-pixel struts between cells matching the text row.
	 * Its mnemonic moves focus to the matching area, and its accessible name comes from a separate
	 * key.
	 */
	protected JPanel createMultiLabelPanelHeader(){
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel,BoxLayout.X_AXIS));
                
                m_translatedText = rBundle.getString("HLeft");
		JLabel label1 = new JLabel(StringUtils.stripMnemonic(m_translatedText));
                label1.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));

		JPanel tempPanel1 = new JPanel();
		tempPanel1.setLayout(new BorderLayout());
		tempPanel1.setPreferredSize(new Dimension((this.getPreferredSize().width - 40)/3, 24));
		tempPanel1.add(label1,BorderLayout.WEST);
                label1.setLabelFor(m_headerTextAreaLeft);
                label1.getAccessibleContext().setAccessibleName(rBundle.getString("HLADA"));
                
                m_translatedText = rBundle.getString("HCenter");
		JLabel label2 = new JLabel(StringUtils.stripMnemonic(m_translatedText));
                label2.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));

		JPanel tempPanel2 = new JPanel();
		tempPanel2.setLayout(new BorderLayout());
		tempPanel2.setPreferredSize(new Dimension((this.getPreferredSize().width - 40)/3, 24));
		tempPanel2.add(label2,BorderLayout.WEST);
                label2.setLabelFor(m_headerTextAreaCenter);
                label2.getAccessibleContext().setAccessibleName(rBundle.getString("HCADA"));
                
                m_translatedText = rBundle.getString("HRight");
		JLabel label3 = new JLabel(StringUtils.stripMnemonic(m_translatedText));
                label3.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));

		JPanel tempPanel3 = new JPanel();
		tempPanel3.setLayout(new BorderLayout());
		tempPanel3.setPreferredSize(new Dimension((this.getPreferredSize().width - 40)/3, 24));
		tempPanel3.add(label3,BorderLayout.WEST);
                label3.setLabelFor(m_headerTextAreaRight);
                label3.getAccessibleContext().setAccessibleName(rBundle.getString("HRADA"));
                
		panel.add(tempPanel1);
		panel.add(Box.createHorizontalStrut(10));
		panel.add(tempPanel2);
		panel.add(Box.createHorizontalStrut(10));
		panel.add(tempPanel3);
		
		return panel;
	}
	/**
	 * Footer counterpart of the header label row, with the same sizing and the same need for the
	 * footer text areas to exist first.
	 */
	protected JPanel createMultiLabelPanelFooter(){
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel,BoxLayout.X_AXIS));

                m_translatedText = rBundle.getString("FLeft");
		JLabel label1 = new JLabel(StringUtils.stripMnemonic(m_translatedText));
                label1.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));

		JPanel tempPanel1 = new JPanel();
		tempPanel1.setLayout(new BorderLayout());
		tempPanel1.setPreferredSize(new Dimension((this.getPreferredSize().width - 40)/3, 24));
		tempPanel1.add(label1,BorderLayout.WEST);
                label1.setLabelFor(m_footerTextAreaLeft);
                label1.getAccessibleContext().setAccessibleName(rBundle.getString("FLADA"));

                m_translatedText = rBundle.getString("FCenter");
		JLabel label2 = new JLabel(StringUtils.stripMnemonic(m_translatedText));
                label2.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));

		JPanel tempPanel2 = new JPanel();
		tempPanel2.setLayout(new BorderLayout());
		tempPanel2.setPreferredSize(new Dimension((this.getPreferredSize().width - 40)/3, 24));
		tempPanel2.add(label2,BorderLayout.WEST);
                label2.setLabelFor(m_footerTextAreaCenter);
                label2.getAccessibleContext().setAccessibleName(rBundle.getString("FCADA"));

                m_translatedText = rBundle.getString("FRight");
                JLabel label3 = new JLabel(StringUtils.stripMnemonic(m_translatedText));
                label3.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));

		JPanel tempPanel3 = new JPanel();
		tempPanel3.setLayout(new BorderLayout());
		tempPanel3.setPreferredSize(new Dimension((this.getPreferredSize().width - 40)/3, 24));
		tempPanel3.add(label3,BorderLayout.WEST);
                label3.setLabelFor(m_footerTextAreaRight);
                label3.getAccessibleContext().setAccessibleName(rBundle.getString("FRADA"));

		panel.add(tempPanel1);
		panel.add(Box.createHorizontalStrut(10));
		panel.add(tempPanel2);
		panel.add(Box.createHorizontalStrut(10));
		panel.add(tempPanel3);
		
		return panel;
	}
	
	/**
	    * Implement HelpContext Methods
        *
	    **/
	    
	public  String getHelpContextID ()
	{
		// Returns the runtime class name, so a subclass reports its own name; the value stored by
		// setHelpContextID is not read here.
		return this.getClass().getName();
	}

	public  void setHelpContextID (String contextID)
	{
		m_strHelpContextID = contextID;
	}

	public  void setHelpEnabled(boolean b)
	{
		m_bHelpEnabled = b;
	}

	public  boolean isHelpEnabled()
	{
		return m_bHelpEnabled;
	}

	/**
	 * Stores the provider and forwards it to both font buttons, skipping any button that does not
	 * yet exist.
	 */
	public void setHelpProvider(HelpProvider helpProvider)
	{
		m_helpProvider = helpProvider;
        if( m_headerFontButton != null )
			m_headerFontButton.setHelpProvider(m_helpProvider);
		if( m_footerFontButton != null )
			m_footerFontButton.setHelpProvider(m_helpProvider);
	}
	  
	public HelpProvider getHelpProvider()
	{
		return m_helpProvider;
	}
        public void setApplicationName( String s)
        {
                 m_applicationName = s;
        }
         public String getApplicationName()
        {
                return m_applicationName;
        }

	// Inserts the token selected in an InsertButton at the caret of the
	// text area that last had the focus.
	public void actionPerformed(ActionEvent ae)
	{
		 // Only the two insert buttons are handled; font button actions match neither branch. A
		 // header token goes only to a header area, so if a footer area had focus last, nothing is
		 // inserted.
		 if ( ae.getSource() == m_headerInsert )   // if it's the header insert button...
                {
                    // A null selection means nothing was chosen, and the event is ignored.
                    String value = m_headerInsert.getSelectedItem();
                    if(value != null)
                    {
                            // Converts the shown list item into the token text placed in the area.
                            if (m_tokenSubstitution != null)
                                value = m_tokenSubstitution.getToken(value);

                            if( m_lastFocus == HF_TEXTAREA_HLEFT)
                            {
                                String theValue = m_headerTextAreaLeft.getText();
                                // Splices the token in at the caret and replaces the whole text.
                                // For example, text "abcd" with the caret at 2 and value "X" gives
                                // "ab" + "X" + "cd" = "abXcd".
                                theValue = theValue.substring(0,m_headerTextAreaLeft.getCaretPosition()) + value + theValue.substring(m_headerTextAreaLeft.getCaretPosition(),theValue.length());
                                m_headerTextAreaLeft.setText(theValue);
                            }
                            else if( m_lastFocus == HF_TEXTAREA_HCENTER)
                            {
                                String theValue = m_headerTextAreaCenter.getText();
                                theValue = theValue.substring(0,m_headerTextAreaCenter.getCaretPosition()) + value + theValue.substring(m_headerTextAreaCenter.getCaretPosition(),theValue.length());
                                m_headerTextAreaCenter.setText(theValue);
                            }
                            else if( m_lastFocus == HF_TEXTAREA_HRIGHT)
                            {
                                String theValue = m_headerTextAreaRight.getText();
                                theValue = theValue.substring(0,m_headerTextAreaRight.getCaretPosition()) + value + theValue.substring(m_headerTextAreaRight.getCaretPosition(),theValue.length());
                                m_headerTextAreaRight.setText(theValue);
                            }

                    }
                }
                
                else if ( ae.getSource() == m_footerInsert )    // if it's the footer insert button...
                {
                    // Same splice for the footer, limited to the three footer areas.
                    String value = m_footerInsert.getSelectedItem();
                    if(value != null)
                    {
                            if (m_tokenSubstitution != null)
                                value = m_tokenSubstitution.getToken(value);

                            if( m_lastFocus == HF_TEXTAREA_FLEFT)
                            {
                                String theValue = m_footerTextAreaLeft.getText();
                                theValue = theValue.substring(0,m_footerTextAreaLeft.getCaretPosition()) + value + theValue.substring(m_footerTextAreaLeft.getCaretPosition(),theValue.length());
                                m_footerTextAreaLeft.setText(theValue);
                            }
                            else if( m_lastFocus == HF_TEXTAREA_FCENTER)
                            {
                                String theValue = m_footerTextAreaCenter.getText();
                                theValue = theValue.substring(0,m_footerTextAreaCenter.getCaretPosition()) + value + theValue.substring(m_footerTextAreaCenter.getCaretPosition(),theValue.length());
                                m_footerTextAreaCenter.setText(theValue);
                            }
                            else if( m_lastFocus == HF_TEXTAREA_FRIGHT)
                            {
                                String theValue = m_footerTextAreaRight.getText();
                                theValue = theValue.substring(0,m_footerTextAreaRight.getCaretPosition()) + value + theValue.substring(m_footerTextAreaRight.getCaretPosition(),theValue.length());
                                m_footerTextAreaRight.setText(theValue);
                            }

                    }
                }
	}
	/**
	 * The first two checks pick the band from the event source and load that band's font into
	 * m_Font. Each attribute event then stores its old and new values and raises a flag. A
	 * fontDialogCancelled event with false commits the flagged changes, then copies m_Font back
	 * into the band's field and its three text areas.
	 */
	public void propertyChange(PropertyChangeEvent pce)
	{
			if (pce.getSource() == m_headerFontButton)
			{
				m_Font = m_headerFont;
				m_bFontIsHeader = true;
				m_bFontIsFooter = false;
			}
			if (pce.getSource() == m_footerFontButton)
			{
				m_Font = m_footerFont;
				m_bFontIsHeader = false;
				m_bFontIsFooter = true;
			}
			
			String name = pce.getPropertyName();
			if ((name == "fontName"))
			{
				m_oldFontName = (String) pce.getOldValue();
				m_newFontName = (String) pce.getNewValue();
				if (m_oldFontName != m_newFontName)
					m_bFontNameChange = true;
			}
			
			if ((name == "fontStyle"))
			{
				m_oldFontStyle = ((Integer)pce.getOldValue()).intValue();
				m_newFontStyle = ((Integer)pce.getNewValue()).intValue();
				if (m_oldFontStyle != m_newFontStyle)
					m_bFontStyleChange = true;
			}
			
			if ((name == "fontSize"))
			{
				m_oldFontSize = ((Integer)pce.getOldValue()).intValue();
				m_newFontSize = ((Integer)pce.getNewValue()).intValue();
				if (m_oldFontSize != m_newFontSize)
					m_bFontSizeChange = true;
			}
			// Alignment is only re-fired to listeners; it does not change m_Font or the text
			// areas.
			if ((name == "fontHorizontalAlignment"))
			{
				m_oldHAlignment = ((Integer)pce.getOldValue()).intValue();
				m_newHAlignment = ((Integer)pce.getNewValue()).intValue();
				if (m_oldHAlignment != m_newHAlignment)
					m_bHorizontalAlignmentChange = true;		
			}
			if ((name == "fontDialogCancelled"))
			{
				// A true value means the dialog was cancelled, and nothing below runs.
				Boolean value = (Boolean) pce.getNewValue() ;
				if (value.booleanValue() != true)
				{
					// The band font must be non-null here, since its style and size are read to
					// build the new font.
					if (m_bFontNameChange)
					{
						this.firePropertyChange("fontName", m_oldFontName, m_newFontName);
						// Each step rebuilds from the current m_Font, so changes pile up. For
						// example, Serif plain 10 with a style change to bold and a size change to
						// 12 becomes Serif bold 10 after the style step and Serif bold 12 after
						// the size step.
						m_Font = new Font(m_newFontName, m_Font.getStyle(), m_Font.getSize());
						m_bFontNameChange = false;
					}
					if (m_bFontStyleChange)
					{
						this.firePropertyChange("fontStyle", m_oldFontStyle, m_newFontStyle);
						m_Font = new Font(m_Font.getName(), m_newFontStyle, m_Font.getSize());
						m_bFontStyleChange = false;
					}
					if (m_bFontSizeChange)
					{
						this.firePropertyChange("fontSize", m_oldFontSize, m_newFontSize);
						m_Font = new Font(m_Font.getName(), m_Font.getStyle(), m_newFontSize);
						m_bFontSizeChange = false;
					}
					if (m_bHorizontalAlignmentChange)
					{
						this.firePropertyChange("fontHorizontalAlignment", m_oldHAlignment, m_newHAlignment);
						m_bHorizontalAlignmentChange = false;
					}
					// The header flag is checked first, and only one band is committed per dialog
					// close.
					if (m_bFontIsHeader)
					{
						m_headerFont = m_Font;
						m_bFontIsHeader = false;
						m_headerTextAreaLeft.setFont(m_headerFont);
						m_headerTextAreaCenter.setFont(m_headerFont);
						m_headerTextAreaRight.setFont(m_headerFont);
					}
					else if (m_bFontIsFooter)
					{
						m_footerFont = m_Font;
						m_bFontIsFooter = false;
						m_footerTextAreaLeft.setFont(m_footerFont);
						m_footerTextAreaCenter.setFont(m_footerFont);
						m_footerTextAreaRight.setFont(m_footerFont);
					}
				}
			}
	}
	/**
	 * For every printer, each of the six areas is split into lines. Each line is converted back to
	 * its key string, and the result is set on the matching painter. The header font goes to the
	 * three header painters and the footer font to the three footer painters. bapply is never
	 * changed, so the method returns true.
	 */
	public boolean apply()
	{
		boolean bapply = true;
		
		// painter positions: 1, 2, 4 header left/center/right; 16, 32, 64 footer left/center/right
		for(int i=0;i<m_viewPrinter.length;i++)
		{
			HeaderAndFooterPainter hfp = m_viewPrinter[i].getHeaderAndFooterPainter(1);
			// The text is parsed again for each printer, so each printer gets its own array.
			String[] hfStrings = parseTextArea(m_headerTextAreaLeft.getText());
			
			// A null result (empty area) and a zero-length result (an area holding only line
			// breaks) both clear the painter's strings.
			if ((hfStrings != null) && (hfStrings.length > 0))
			{
				// replace token string with key string before
				// calling method setStrings.
				for ( int j = 0; j<hfStrings.length; j++)
				{
					if ((m_tokenSubstitution != null) && (hfStrings[j] != null))
						hfStrings[j] = m_tokenSubstitution.getKeyString(hfStrings[j]);
				}	

				hfp.setStrings(hfStrings);
			}
			else
				hfp.setStrings(null);
				
			hfp.setFont(m_headerFont);
			
			
			hfp = m_viewPrinter[i].getHeaderAndFooterPainter(2);
			hfStrings = parseTextArea(m_headerTextAreaCenter.getText());
			if ((hfStrings != null) && (hfStrings.length > 0))
			{
				// replace token string with key string before
				// calling method setStrings.
				for (int j = 0; j<hfStrings.length; j++)
				{
					if ((m_tokenSubstitution != null) && (hfStrings[j] != null))
						hfStrings[j] = m_tokenSubstitution.getKeyString(hfStrings[j]);
				}
							
				hfp.setStrings(hfStrings);
			}
			else
				hfp.setStrings(null);
			hfp.setFont(m_headerFont);
			
			hfp = m_viewPrinter[i].getHeaderAndFooterPainter(4);
			hfStrings = parseTextArea(m_headerTextAreaRight.getText());
			if ((hfStrings != null) && (hfStrings.length > 0))
			{
				// replace token string with key string before
				// calling method setStrings.
				for ( int j =0; j<hfStrings.length; j++)  
				{
					if ((m_tokenSubstitution != null) && (hfStrings[j] != null))
						hfStrings[j] = m_tokenSubstitution.getKeyString(hfStrings[j]);	
				}
		
				hfp.setStrings(hfStrings);
			}
			else
				hfp.setStrings(null);
			hfp.setFont(m_headerFont);

			hfp = m_viewPrinter[i].getHeaderAndFooterPainter(16);
			hfStrings = parseTextArea(m_footerTextAreaLeft.getText());
			if ((hfStrings != null) && (hfStrings.length > 0))
			{
				// replace token string with key string before
				// calling method setStrings.
				for ( int j=0; j<hfStrings.length; j++)  
				{	
					if ((m_tokenSubstitution != null) && (hfStrings[j] != null))
						hfStrings[j] = m_tokenSubstitution.getKeyString(hfStrings[j]);
				}	
	
				hfp.setStrings(hfStrings);
			}
			else
				hfp.setStrings(null);
			hfp.setFont(m_footerFont);
		
		
			hfp = m_viewPrinter[i].getHeaderAndFooterPainter(32);
			hfStrings = parseTextArea(m_footerTextAreaCenter.getText());
			if ((hfStrings != null) && (hfStrings.length > 0))
			{	
				// replace token string with key string before
				// calling method setStrings.
				for ( int j =0; j<hfStrings.length; j++)  
				{	
					if ((m_tokenSubstitution != null) && (hfStrings[j] != null))
						hfStrings[j] = m_tokenSubstitution.getKeyString(hfStrings[j]);
				}	
			
				hfp.setStrings(hfStrings);
			}
			else
				hfp.setStrings(null);
			hfp.setFont(m_footerFont);
			
			
			hfp = m_viewPrinter[i].getHeaderAndFooterPainter(64);
			hfStrings = parseTextArea(m_footerTextAreaRight.getText());
			if ((hfStrings != null) && (hfStrings.length > 0))
			{
				// replace token string with key string before
				// calling method setStrings.
				for ( int j =0; j<hfStrings.length; j++)  
				{	
					if ((m_tokenSubstitution != null) && (hfStrings[j] != null))
						hfStrings[j] = m_tokenSubstitution.getKeyString(hfStrings[j]);	
				}	
			
				hfp.setStrings(hfStrings);
			}
			else
				hfp.setStrings(null);
			hfp.setFont(m_footerFont);
		}
		return bapply;
	}
	/**
	 * Sets the locale for this component to use.
	 *	@param theLocale the new locale
	 */
	public void setLocale(Locale theLocale)
	{
		// Until the constructor has run only the superclass locale is set,
		// since the fields used below are not created yet.
		super.setLocale(theLocale);
		if ( ! m_bSuperCalled  )
			return;
		
		// Reloads the bundle for the new locale and passes the locale to both font dialogs;
		// existing labels keep the text they were built with.
		m_locale = theLocale;
		updateResourceBundle(m_locale);
	

		if( m_headerFontButton != null )
			m_headerFontButton.setPaneLocale(theLocale);
		if( m_footerFontButton != null )
			m_footerFontButton.setPaneLocale(theLocale);
	}

	
	
	/**
	 * Shows a modal error dialog with the bundle text for key, titled with the application name.
	 * The stop icon is loaded relative to this class. show() blocks until the user closes the
	 * dialog.
	 */
	private void displayErrorMessage(String key)
	{
		// The Class object is looked up once and cached in the static field for later calls.
		Icon icon = new ImageIcon(ImageUtils.getImageResource((pageSetupHeaderFooterPanelClass == null ? (pageSetupHeaderFooterPanelClass = classForName("oracle.dss.dataView.gui.PageSetupHeaderFooterPanel")) : pageSetupHeaderFooterPanelClass), "images/stop.gif"));
		JOptionPane optionPane = new JOptionPane(rBundle.getString(key), JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, icon);
		JDialog dialog =         optionPane.createDialog(this, m_applicationName);
		dialog.show();
	}


	/**
	 * Precondition: value is non-null. StringTokenizer treats m_eol as a set of delimiter
	 * characters and drops empty tokens, so blank lines disappear. For example, "A\n\nB\n" with
	 * "\n" gives {"A", "B"}. An empty string returns null; text holding only separators returns a
	 * zero-length array.
	 */
	private String[] parseTextArea(String value)
	{
		String[] strings = null;
		if (value.length() == 0)
		{
			strings = null;
			return strings;
		}
		StringTokenizer st = new StringTokenizer(value,m_eol);
		int i = 0;
		// countTokens sizes the array to exactly the number of tokens the loop below will read.
		strings = new String[st.countTokens()];
		while (st.hasMoreTokens())
		{
			strings[i] = st.nextToken();
			i++;
		}
		return strings;
	}

	// Fills the text areas and fonts from the first printer's painters.
	private void _init()
	{
		String strings[];
		// Starts with no area recorded, so tokens are not inserted until some text area has gained
		// focus.
		m_lastFocus = 0;
		HeaderAndFooterPainter hfp;
		hfp = m_viewPrinter[0].getHeaderAndFooterPainter(1);
		strings = hfp.getStrings();
		if (strings != null)
		{
			if (strings.length > 0)
			{
				for(int i=0;i < strings.length;i++)
				{
					// get token string (display string) for the stored string
					if (( m_tokenSubstitution != null) && ( strings[i]!= null ))
						strings[i] = m_tokenSubstitution.getTokenString(strings[i]);
					// Each line is ended with m_eol, so the area ends with a separator.
					// parseTextArea drops the trailing empty token, so the lines reach apply
					// unchanged.
					m_headerTextAreaLeft.append( strings[i]+m_eol);
				}
			}
		}
		
		// The header font is read from the left header painter alone, then shown on the font
		// button and set on all three header areas.
		m_headerFont = hfp.getFont();
		m_headerFontButton.setComponentFont(m_headerFont);
		m_headerTextAreaLeft.setFont(m_headerFont);
		m_headerTextAreaCenter.setFont(m_headerFont);
		m_headerTextAreaRight.setFont(m_headerFont);
				
		hfp = m_viewPrinter[0].getHeaderAndFooterPainter(2);
		strings = hfp.getStrings();
		if (strings != null)
		{
			if (strings.length > 0)
			{
				for(int i=0;i<strings.length;i++)
				{
					// get token string (display string) for the stored string
					if (( m_tokenSubstitution != null) && ( strings[i]!= null ))
						strings[i] = m_tokenSubstitution.getTokenString(strings[i]);
					m_headerTextAreaCenter.append(strings[i]+m_eol);
				}	
			}
		}
		
		hfp = m_viewPrinter[0].getHeaderAndFooterPainter(4);
		strings = hfp.getStrings();
		if (strings != null)
		{
			if (strings.length > 0)
			{
				for(int i=0;i<strings.length;i++)
				{
					// get token string (display string) for the stored string
					if (( m_tokenSubstitution != null) && ( strings[i]!= null ))
						strings[i] = m_tokenSubstitution.getTokenString(strings[i]);
					m_headerTextAreaRight.append(strings[i]+m_eol);
				}
			}
		}
		
		hfp = m_viewPrinter[0].getHeaderAndFooterPainter(16);
		strings = hfp.getStrings();
		if (strings != null)
		{
			if (strings.length > 0)
			{
				for(int i=0;i<strings.length;i++)
				{
					// get token string (display string) for the stored string
					if (( m_tokenSubstitution != null) && ( strings[i]!= null ))
						strings[i] = m_tokenSubstitution.getTokenString(strings[i]);
					m_footerTextAreaLeft.append(strings[i]+m_eol);
				}
			}
		}
		
		// Likewise, the footer font comes from the left footer painter only and is applied to all
		// three footer areas.
		m_footerFont = hfp.getFont();
		m_footerFontButton.setComponentFont(m_footerFont);
		m_footerTextAreaLeft.setFont(m_footerFont);
		m_footerTextAreaCenter.setFont(m_footerFont);
		m_footerTextAreaRight.setFont(m_footerFont);

		hfp = m_viewPrinter[0].getHeaderAndFooterPainter(32);
		strings = hfp.getStrings();
		if (strings != null)
		{
			if (strings.length > 0)
			{
				for(int i=0;i<strings.length;i++)
				{
					// get token string (display string) for the stored string
					if (( m_tokenSubstitution != null) && ( strings[i]!= null ))
						strings[i] = m_tokenSubstitution.getTokenString(strings[i]);
					m_footerTextAreaCenter.append(strings[i]+m_eol);
				}
			}
		}
		
		hfp = m_viewPrinter[0].getHeaderAndFooterPainter(64);
		strings = hfp.getStrings();
		if (strings != null)
		{
			if (strings.length > 0)
			{
				for(int i=0;i<strings.length;i++)
				{ 
					// get token string (display string) for the stored string
					if (( m_tokenSubstitution != null) && ( strings[i]!= null ))
						strings[i] = m_tokenSubstitution.getTokenString(strings[i]);
					m_footerTextAreaRight.append(strings[i]+m_eol);
				}
			}
		}		
	}
	/**
	 * Container for a row of three text areas. It keeps a reference to its owning panel, and its
	 * key handling simply passes events on to JPanel.
	 */
	public static class TextPanel extends JPanel
	{
		private final PageSetupHeaderFooterPanel owner;

		public TextPanel(PageSetupHeaderFooterPanel owner){
			this.owner = owner;
		}
		
		public void processKeyEvent(KeyEvent keyEvent)
		{
			super.processKeyEvent(keyEvent);
		
		}
	}
	/**
	 * Called from constructPanel before any lookup and again from setLocale. getBundle throws
	 * MissingResourceException when no bundle with this base name is found.
	 */
	private void updateResourceBundle(Locale theLocale)
	{
		// If the locale is null, the default bundle is used; otherwise
		// the bundle is constructed for the locale.
		if (theLocale != null)
			rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle",theLocale);
		else
			rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle");
	}
    /**
     * Wraps the checked ClassNotFoundException in the unchecked NoClassDefFoundError, so the
     * inline cache lookup in displayErrorMessage needs no try block.
     */
    static Class classForName(String name) {
        try {
          return Class.forName(name);
        } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError ( ex.getMessage() );
        }
    }

}
