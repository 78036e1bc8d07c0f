/*
 * Shows a modal page-setup dialog for one or more ViewPrinters, with Page, Margins, Header/Footer
 * and Sheet tabs above a Help, Print Preview, OK and Cancel button bar. Every constructor ends in
 * constructDialog. It loads the resource bundle for the first printer's locale, sizes the dialog
 * from that bundle and builds the tabs and buttons through _initiate. It then disables the Sheet
 * tab when every printer's view type is 1. All four tab panels share one printer array; OK and
 * Print Preview write the panels' settings through apply, while Cancel does not.
 */
package oracle.dss.dataView.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import oracle.bali.ewt.button.DialogButtonBar;
import oracle.bali.ewt.button.PushButton;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.olaf.ColorScheme;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.ViewPrinter;
import oracle.dss.util.help.HelpContext;

public class PageSetupDialog extends JDialog implements PropertyChangeListener, ActionListener, HelpContext {

   /**
    * Passes the array through as given; it must hold at least one printer, because constructDialog
    * reads the locale from element 0.
    */
   public PageSetupDialog(Frame parent, String DialogName, boolean IsHelpActive, ViewPrinter vPrinter[],
			PreviewDialogProvider Srpp)
    {
		super( parent );
        this.constructDialog( parent, DialogName, IsHelpActive, vPrinter, Srpp );
    }
   public PageSetupDialog(Frame parent, String DialogName, boolean IsHelpActive, ViewPrinter vPrinter,
			PreviewDialogProvider Srpp)
    {
        super(parent);

        // Wraps the single printer in a one-element array so the panels and loops handle it like
        // the multi-printer case.
        ViewPrinter vPrinterList[]	= new ViewPrinter[1];
		vPrinterList[0]	 			= vPrinter;
        this.constructDialog( parent, DialogName, IsHelpActive, vPrinterList, Srpp );
    }

	public PageSetupDialog(Frame parent, String DialogName, boolean IsHelpActive, ViewPrinter vPrinter[], 
						   PreviewDialogProvider Srpp, PageSetupGeneralPanel pageSetupGeneralPanel,
						   PageSetupMarginsPanel pageSetupMarginsPanel, PageSetupHeaderFooterPanel pageSetupHeaderFooterPanel,
						   PageSetupSheetPanel pageSetupSheetPanel)
	{
		super(parent);

		// Caller-supplied panels are stored before constructDialog runs, so createTabbedPane keeps
		// them and builds only the ones still null.
		m_PageSetupGeneralPanel 		= pageSetupGeneralPanel;
		m_PageSetupMarginsPanel 		= pageSetupMarginsPanel;
		m_PageSetupHeaderFooterPanel 	= pageSetupHeaderFooterPanel;
		m_PageSetupSheetPanel 			= pageSetupSheetPanel;
        this.constructDialog( parent, DialogName, IsHelpActive, vPrinter, Srpp );
	}
	
    private void constructDialog(Frame parent, String dialogName, boolean isHelpActive, ViewPrinter vPrinter[],PreviewDialogProvider Srpp)
    {

  	    // The locale comes from the first printer's dataview alone, and the bundle must be loaded
  	    // here because the size keys below and every tab and button label are read from rBundle.
  	    m_locale = vPrinter[0].getDataview().getLocale();
        super.setLocale(m_locale);
		updateResourceBundle(m_locale);

		m_Frame = parent;
		m_bHelpEnabled = isHelpActive;
        m_viewPrinter = vPrinter;
        m_PreviewDialogProvider = Srpp;		
		
        setTitle(dialogName);
        setModal(true);

		int iPageSetupDialogWidth	= Integer.parseInt(rBundle.getString("PageSetupDialogWidth"));
		int iPageSetupDialogHeight	= Integer.parseInt(rBundle.getString("PageSetupDialogHeight"));
        setSize(new Dimension(iPageSetupDialogWidth, iPageSetupDialogHeight));
        setResizable(true);

        // Keep the dialog from shrinking below its preferred size
        addComponentListener(new ComponentAdapter() 
	 	{
             // Clamps each dimension separately to the preferred size: with a preferred size of
             // 400x300, a resize to 350x320 becomes 400x320, while 450x320 is left alone.
             public void componentResized(ComponentEvent e) 
			 {
				 int w	= getPreferredSize().width;
				 int h	= getPreferredSize().height;
	             int x 	= getWidth();
                 int y 	= getHeight();
					
                 if( (y < h) || (x < w) ) 
				 {
                     y 	= (y < h) ? h : y;
                     x 	= (x < w) ? w : x;
                     setSize(new Dimension(x, y));
                 }
					
                 validate();
             }
		} );
        // end Listener
			
        setLocationRelativeTo(m_Frame);

		// Set the background colour the same as the PushButton colour to give the panel a border
		m_mainPanel = new JPanel();

		m_mainPanel.setBackground( UIManager.getColor( ColorScheme.DARK_LOOK ) );
        m_mainPanel.setLayout(new BorderLayout());
		m_mainPanel.setBorder( new EmptyBorder( 6, 6, 8, 6 ) );
        getContentPane().add(m_mainPanel);

        //Set up the dialog

        _initiate();
		// disable the sheet tab if every view is a graph
		boolean foundNonGraphView = false;
		
		// One printer whose view type is not 1 is enough to keep the Sheet tab enabled;
		// m_viewPrinter is the same array as vPrinter, assigned above.
		for (int i = 0; i < vPrinter.length; i++)
		{
		   
		    if (m_viewPrinter[i].getDataview().getViewType() != 1) 
		    {
		   	    foundNonGraphView = true;	    	
		    }
		}
		if (foundNonGraphView == false)
		{
			// Index 3 is the Sheet tab only because createTabbedPane adds Page, Margins,
			// Header/Footer and Sheet in that order; reordering the tabs also means changing this
			// index and the ones in getHelpContextID.
			m_tabbedPane.setEnabledAt(3, false);
		}
    }

	private void _initiate()
	{
		// Clearing first keeps a repeated call from adding the components twice; the tabbed pane
		// is built once and reused, but the buttons are recreated on each call.
		m_mainPanel.removeAll();
		
		if(m_tabbedPane == null)
			  m_tabbedPane = createTabbedPane();

		m_buttonPanel = createButtonPanel();

		m_mainPanel.add(m_tabbedPane, BorderLayout.CENTER);
		m_mainPanel.add(m_buttonPanel, BorderLayout.SOUTH);

		// Must follow createButtonPanel, since _init wires keys to the button fields that call has
		// just assigned.
		_init();
        validate();		
        repaint();
	}
	
	private void _init()
	{
	    // Add Accelerator for OK and Cancel Buttons
	    getRootPane().setDefaultButton(m_PageSetupOKButton);
		// Enter triggers OK as the default button. Escape and F1 are registered with this dialog
		// as listener, so actionPerformed sees the Cancel or Help button as the event source and
		// takes that branch.
		m_PageSetupCancelButton.registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

		// adding function key for help
    	m_PageSetupHelpButton.registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_F1,0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
	
    protected JPanel createButtonPanel() 
	{
        // Each label may carry a mnemonic marker: stripMnemonic gives the visible text and
        // getMnemonicKeyCode the key. m_translatedText is only scratch space reused for each
        // lookup.
        m_translatedText = rBundle.getString("help");
        m_PageSetupHelpButton = new PushButton(StringUtils.stripMnemonic(m_translatedText)); 
        m_PageSetupHelpButton.setMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));
        m_PageSetupHelpButton.addActionListener(this);
        m_PageSetupHelpButton.setLeftmost(true);
        m_PageSetupHelpButton.setRightmost(true);

        m_translatedText = rBundle.getString("Print Prev");
        m_PageSetupPrintPreviewButton = new PushButton(StringUtils.stripMnemonic(m_translatedText)); 
        m_PageSetupPrintPreviewButton.setMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));
        m_PageSetupPrintPreviewButton.addActionListener(this);
        m_PageSetupPrintPreviewButton.setLeftmost(true);
        m_PageSetupPrintPreviewButton.setRightmost(true);

        m_translatedText = rBundle.getString("OK");
        m_PageSetupOKButton = new PushButton(StringUtils.stripMnemonic(m_translatedText)); 
        m_PageSetupOKButton.setMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));
        m_PageSetupOKButton.addActionListener(this);
		m_PageSetupOKButton.setLeftmost(true);
		m_PageSetupOKButton.setRightmost(true);

        m_translatedText = rBundle.getString("cancel");
        m_PageSetupCancelButton = new PushButton(StringUtils.stripMnemonic(m_translatedText)); 
        m_PageSetupCancelButton.setMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));
        m_PageSetupCancelButton.addActionListener(this);
        m_PageSetupCancelButton.setLeftmost(true);
        m_PageSetupCancelButton.setRightmost(true);

		JPanel panel = new JPanel();
		panel.setBorder( new EmptyBorder( 8, 0, 0, 0 ) );
        panel.setLayout(new DataviewDialogBarLayout(panel));
		panel.add(m_PageSetupHelpButton, DialogButtonBar.CONSTRAINT_HELP);
		panel.add(m_PageSetupPrintPreviewButton, DialogButtonBar.CONSTRAINT_NULL);
		panel.add(m_PageSetupOKButton, DialogButtonBar.CONSTRAINT_YES);
		
		panel.add(m_PageSetupCancelButton, DialogButtonBar.CONSTRAINT_CANCEL);

        return panel;
    }

    /**
		Creates a JTabbedPane for the Pagesetup  Dialog Box.
    */
    protected JTabbedPane createTabbedPane() {
        // Panels left null are created against the shared m_viewPrinter array. The add order below
        // fixes the tab indices used elsewhere: Page 0, Margins 1, Header/Footer 2, Sheet 3.
        JTabbedPane tabbedPane = new JTabbedPane();

		// create each panel if it is null
		if( m_PageSetupMarginsPanel == null ) 
			m_PageSetupMarginsPanel = new PageSetupMarginsPanel(m_viewPrinter);
			
		if( m_PageSetupGeneralPanel == null )
			m_PageSetupGeneralPanel =  new PageSetupGeneralPanel(m_viewPrinter);
				
		if( m_PageSetupSheetPanel == null )	
			m_PageSetupSheetPanel = new PageSetupSheetPanel(m_viewPrinter);
		
		if( m_PageSetupHeaderFooterPanel == null )
			m_PageSetupHeaderFooterPanel = new PageSetupHeaderFooterPanel(m_viewPrinter);
		
        m_translatedText = rBundle.getString("Page");

        tabbedPane.add(m_translatedText, m_PageSetupGeneralPanel);
        m_translatedText = rBundle.getString("Margins");
        tabbedPane.add(m_translatedText, m_PageSetupMarginsPanel);
        m_translatedText = rBundle.getString("Header/Footer");
        tabbedPane.add(m_translatedText, m_PageSetupHeaderFooterPanel); // add header footer
        m_translatedText = rBundle.getString("Sheet");
        tabbedPane.add(m_translatedText, m_PageSetupSheetPanel);

        return tabbedPane;

    } // end createTabbedPane()

/**
 * Picks the help ID from the selected tab. Only the Page tab depends on the view, and it checks
 * the first printer alone: view type 1 gives the _Graph ID and any other type gives the _Gridview
 * ID. An index outside 0 to 3, such as -1 when no tab is selected, returns the empty string.
 */
public String getHelpContextID()  
   {
   	   int isGraph = 0;
   	   String helpContextId = "";
   	   
       if (m_viewPrinter[0].getDataview().getViewType() == 1) 
   	   {
    	     isGraph = 1;	    	
   	   }
       
       if (m_tabbedPane.getSelectedIndex() == 0)
       {
    	   if (isGraph != 0)
    	      helpContextId = "oracle.dss.dataView.gui.PageSetupGeneralPanel_Graph";
    	   else
    		  helpContextId =  "oracle.dss.dataView.gui.PageSetupGeneralPanel_Gridview";

       }
       else if (m_tabbedPane.getSelectedIndex() == 1)
       {
       	    helpContextId = "oracle.dss.dataView.gui.PageSetupMarginsPanel";
       }
       else if (m_tabbedPane.getSelectedIndex() == 2)
       {
       	    helpContextId = "oracle.dss.dataView.gui.PageSetupHeaderFooterPanel";
       }
       else if (m_tabbedPane.getSelectedIndex() == 3)
       {
    	    helpContextId = "oracle.dss.dataView.gui.PageSetupSheetPanel";
       }

       return helpContextId;
   }

	public void setHelpContextID(String Id)
	{
	   	m_strHelpContextID	= Id; 
	}

   	public void setHelpEnabled(boolean helpEnabled)
   	{
        m_bHelpEnabled	= helpEnabled;
   	}

	public boolean isHelpEnabled()
    {
	   return m_bHelpEnabled;
    }

	public void setHelpProvider(HelpProvider helpProvider)
   	{
		m_helpProvider = helpProvider;
		// The provider is forwarded to the Header/Footer panel only, and only once that panel
		// exists.
		if( m_PageSetupHeaderFooterPanel != null )
			m_PageSetupHeaderFooterPanel.setHelpProvider( m_helpProvider );
   	}

   	public HelpProvider getHelpProvider()
    {
       return m_helpProvider;
    }

    public void setApplicationName(String appName)
	{
        m_applicationName = appName;
	}

	public String getApplicationName()
	{
		return m_applicationName;
	}

    public void actionPerformed(ActionEvent evt)
	{
        if(evt.getSource() == m_PageSetupHelpButton) 
		{
            // With no provider, or when showHelp throws HelpUnavailableException, the button does
            // nothing and the dialog stays open.
            if(getHelpProvider() == null) 
				return;

			try 
			{
            	if( getHelpProvider() != null )
					getHelpProvider().showHelp( this );
			}
			catch (HelpUnavailableException e)
			{ return; }
        }
        else if( evt.getSource() == m_PageSetupPrintPreviewButton )
		{
        	// Without a preview provider the button is ignored. Otherwise settings are applied
        	// first so the preview reflects them, and the dialog is hidden but not disposed before
        	// the preview opens over the constructor's parent frame.
        	if( m_PreviewDialogProvider == null ) 
        		return;
        		
			// apply the settings before showing the preview
			apply();
			
			setVisible(false);
			m_PreviewDialogProvider.showPreviewDialog( m_Frame );
		}
        else if( evt.getSource() == m_PageSetupOKButton )
		{
			// call apply() on each panel
			apply();
			setVisible(false);
			dispose();
		}
        else if( evt.getSource() == m_PageSetupCancelButton )
		{
			// Cancel skips apply, so edits made in the panels are not written back; the parent is
			// repainted once the dialog is gone.
			setVisible(false);
			dispose();
			getParent().repaint();
		}
	}

    /**
	 * Invoked when a property changes.
	*/
	public void propertyChange(PropertyChangeEvent e)
	{

	}

	/**
	 * Applies in a fixed order: margins, general, sheet, then header/footer. bWasValid never
	 * changes, so the method returns true once all four calls return, and an exception from one
	 * panel stops the ones after it.
	 */
	public boolean apply()
	{
		boolean bWasValid = true;
		
		m_PageSetupMarginsPanel.apply();
		m_PageSetupGeneralPanel.apply();
		m_PageSetupSheetPanel.apply();
		m_PageSetupHeaderFooterPanel.apply();
		return bWasValid;
	}

	/**
	 * Reloads rBundle for the new locale; labels already built keep their text, and only later
	 * lookups such as displayErrorMessage see the change.
	 */
	public void setLocale(Locale locale) 
	{
		m_locale = locale;
        super.setLocale(locale);
		updateResourceBundle(locale);
	}

	/**
	 * rKey is a bundle key, not message text. The stop icon is loaded relative to
	 * PageSetupHeaderFooterPanel, the title is the application name, and the modal option dialog
	 * blocks until it is dismissed.
	 */
	protected void displayErrorMessage(String rKey)
	{
		Icon sIcon = new ImageIcon( ImageUtils.getImageResource( 
				PageSetupHeaderFooterPanel.class, "images/stop.gif") );
		JOptionPane optionPane = new JOptionPane(rBundle.getString( rKey), JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, sIcon);
		JDialog optionDialog = optionPane.createDialog(this, m_applicationName);
		optionDialog.show();
	}

	/**
	 * A null locale falls back to the bundle for the JVM default locale; a missing bundle throws
	 * MissingResourceException to the caller.
	 */
	protected void updateResourceBundle(Locale locale) 
	{
		if(locale != null)
			rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle", locale);
		else
			rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle");
	}

	private final Border _sBorderButtons =
		new EmptyBorder(8, 10, 0, 10);

	/**
	 * Source of every label, the dialog size and error messages; it must be loaded before
	 * createTabbedPane or createButtonPanel run.
	 */
	protected ResourceBundle rBundle = null;
	protected JTabbedPane m_tabbedPane = null;
	
	protected Locale m_locale = null;
	protected String m_strHelpContextID;

	protected boolean m_bHelpEnabled;
	protected HelpProvider m_helpProvider;
	protected String m_applicationName;

	// page setup dialog
    protected PushButton 	m_PageSetupHelpButton,
							m_PageSetupPrintPreviewButton,
							m_PageSetupOKButton,
							m_PageSetupCancelButton;

    protected String m_translatedText;
    protected JPanel m_mainPanel;
    protected JPanel m_buttonPanel;
    protected ViewPrinter m_viewPrinter[];
	protected PageSetupMarginsPanel m_PageSetupMarginsPanel = null;
	protected PageSetupGeneralPanel m_PageSetupGeneralPanel = null;
	protected PageSetupSheetPanel m_PageSetupSheetPanel = null;
	protected PageSetupHeaderFooterPanel m_PageSetupHeaderFooterPanel = null;
	protected JTabbedPane m_TabbedPane;
	protected PreviewDialogProvider m_PreviewDialogProvider;
	protected Frame m_Frame;
   
}
