/*
 * Shows a modal print preview for one or more ViewPrinters: a PreviewPanel inside a GrayPane fills
 * the centre, and Help, Page Setup, Print and Close buttons sit at the bottom. Both constructors
 * pass a printer array to constructDialog, which loads strings for the first printer's locale
 * before building any label. Print and Page Setup, when a PrintDialogsProvider is set, and Close
 * call endPrint on every printer and hide the dialog; the first two then hand control to the
 * provider.
 */
package oracle.dss.dataView.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import oracle.bali.ewt.border.GrayPane;
import oracle.bali.ewt.button.DialogButtonBar;
import oracle.bali.ewt.button.PushButton;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.olaf.ColorScheme;
import oracle.bali.ewt.util.WindowUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.ViewPrinter;
import oracle.dss.util.help.HelpContext;

public class PreviewDialog extends JDialog implements ActionListener, HelpContext {

	/**
	 * Wraps the single printer in a one-element array so the rest of the class handles only
	 * arrays.
	 */
	public PreviewDialog(Frame parent, String title, ViewPrinter viewPrinter, PrintDialogsProvider pdp ) {
		super( parent, title, true );
		ViewPrinter vp[] = new ViewPrinter[1];
		vp[0] = viewPrinter;

		setResizable( true );
		constructDialog(parent, title, vp, pdp);
	}

	/**
	 * The array must hold at least one printer, since constructDialog reads the locale and
	 * centring frame from element 0.
	 */
	public PreviewDialog(Frame parent, String title, ViewPrinter printers[], PrintDialogsProvider pdp ) {
		super( parent, title, true );

		setResizable( true );
		constructDialog(parent, title, printers, pdp);
	}
	
	public PreviewPanel getPreviewPanel()
	{
		return m_previewPanel;
	}

	private void constructDialog(Frame parent, String title, ViewPrinter printers[], PrintDialogsProvider pdp) {

		m_printers = printers;

		m_pdp 		= pdp;
		// Loaded before the getIntlString calls below, which return the raw key if the bundle or a
		// key is missing.
		updateResourceBundle( m_printers[0].getDataview().getLocale() );
		
		JComponent contentPanel;
		
		setSize(700,700);

		contentPanel =  (JComponent)((JDialog)this).getContentPane();
		// _BORDER_INSET (6) is both the vertical gap between preview and button bar and, through
		// _sBorder, the margin around the content pane.
		contentPanel.setLayout(new BorderLayout(0, _BORDER_INSET));
		contentPanel.setBorder ( _sBorder );
		contentPanel.setBackground( UIManager.getColor(ColorScheme.DARK_LOOK) );

		String stringt;

		Container panel = null;

		//Print Preview buttons
		panel = new JPanel();
		panel.setLayout( new DataviewDialogBarLayout( panel ) );

		// Labels may contain a mnemonic marker; stripMnemonic yields the shown text and
		// getMnemonicKeyCode the key, while the DialogButtonBar constraint picks each button's
		// slot.
		stringt = getIntlString("help");
		helpButton = new PushButton(StringUtils.stripMnemonic(stringt));
		helpButton.setMnemonic(StringUtils.getMnemonicKeyCode(stringt));
		panel.add(helpButton, DialogButtonBar.CONSTRAINT_HELP);
		helpButton.addActionListener(this);
		helpButton.setLeftmost(true);
		helpButton.setRightmost(true);

		stringt = getIntlString("pagesetup");
		pgButton = new PushButton(StringUtils.stripMnemonic(stringt));
		pgButton.setMnemonic(StringUtils.getMnemonicKeyCode(stringt));
		panel.add(pgButton, DialogButtonBar.CONSTRAINT_FINISH);
		pgButton.addActionListener(this);
		pgButton.setLeftmost(true);
		pgButton.setRightmost(true);

		stringt = getIntlString("pnt");
		printButton = new PushButton(StringUtils.stripMnemonic(stringt));
		printButton.setMnemonic(StringUtils.getMnemonicKeyCode(stringt));
		panel.add(printButton, DialogButtonBar.CONSTRAINT_YES);
		printButton.addActionListener(this);
		printButton.setLeftmost(true);
		printButton.setRightmost(true);

		stringt = getIntlString("Close");
		closeButton = new PushButton(StringUtils.stripMnemonic(stringt));
		closeButton.setMnemonic(StringUtils.getMnemonicKeyCode(stringt));
		panel.add(closeButton, DialogButtonBar.CONSTRAINT_NO);
		closeButton.addActionListener(this);
		closeButton.setLeftmost(true);
		closeButton.setRightmost(true);

		// add the panel to the bottom of the preview screen
		((JDialog)this).getContentPane().add(panel, "South");

		// creating the preview panel
		m_previewPanel = new PreviewPanel( m_printers, m_pdp );

		// wrap the preview panel in a GrayPane
		GrayPane graypane = new GrayPane( m_previewPanel );
		((JDialog)this).getContentPane().add( graypane, "Center" );

		// listen for resize events and reset page location accordingly
		addComponentListener( new ComponentAdapter()
		{
			public void componentResized( ComponentEvent e )
			{
				int width   = m_previewPanel.getSize().width;
				int height  = m_previewPanel.getSize().height;
				int pwidth  = getSize().width - 4*_BORDER_INSET;
				int pheight = getSize().height - 2*closeButton.getSize().height - 6*_BORDER_INSET;
				int x = (pwidth  - width) /2; if(x<0) x  =0;
				int y = (pheight - height)/2; if(y<0) y  =0;
			}
		} );
		
		// Centres over the frame containing the first printer's dataview, not over the parent
		// passed to the constructor.
		WindowUtils.centerWindow( this, WindowUtils.parentFrame(m_printers[0].getDataview()) );
	}

	public String getHelpContextID()  
   {
	   // Returns the runtime class name, so a subclass gets its own help ID.
	   return this.getClass().getName(); 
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
   	}

   	public HelpProvider getHelpProvider()
    {
       return m_helpProvider;
    }

	public void actionPerformed( ActionEvent event ) {

			// If help Button is pressed.
        if(event.getSource() == helpButton) 
        {
            		// No provider, or a HelpUnavailableException, leaves the preview open with no
            		// help shown.
            		if(getHelpProvider() == null)
						return;
						
					try
					{
						if(getHelpProvider() != null)
							getHelpProvider().showHelp(this);
					}
					catch (HelpUnavailableException e) { return; }			
        }
        //If the Print button is pressed;  bring up the print dialog
		else if ( event.getSource() == printButton) {
			// With no PrintDialogsProvider the button does nothing and the preview stays open.
			// Otherwise every printer ends printing, the dialog hides, and the print dialog opens
			// on the frame containing the Print button.
			if( m_pdp != null ) {
				for( int i = 0; i < m_printers.length; ++ i ) 
				{
					m_printers[i].endPrint();
				}
				setVisible( false );
				
				Frame f = WindowUtils.parentFrame(printButton);
				m_pdp.showPrintDialog( f );
			}
			return;
		}
		//If the pagesetup button is pressed; Bring up the page
		// setup dialog.
		else if( event.getSource() == pgButton ) {

			if( m_pdp != null ) {
				for( int i = 0; i < m_printers.length; ++ i ) 
				{
					m_printers[i].endPrint();
				}
				
				// The Page Setup dialog gets the same owner frame as the print branch, found from
				// the Print button.
				Frame f = WindowUtils.parentFrame(printButton);
				setVisible( false );
				m_pdp.showPageSetupDialog( f );
			}
			return;
		}
		// Any other source closes the preview,
		// so tell each ViewPrinter to end printing
		else 
		{
			// Close, or any other source, ends printing on every printer and hides the dialog
			// without calling the provider.
			for( int i = 0; i < m_printers.length; ++ i ) 
			{
				m_printers[i].endPrint();
			}
			setVisible( false );
		}
	}


	/**
	 * Applies the cursor to c and, depth first, to every descendant, so a container and all its
	 * children show the same cursor.
	 */
	protected void setCursor( Component c, Cursor cursor ) {
		c.setCursor( cursor );
		if( c instanceof Container ) {
			Container cc = (Container) c;
			for( int i = 0; i < cc.getComponentCount(); ++i )
				setCursor( cc.getComponent(i), cursor );
		}
	}

	
	/**
	 * Reloads dvStrings only; labels built in constructDialog keep their text.
	 */
	public void setLocale(Locale locale)
	{
	     super.setLocale(locale);
	     updateResourceBundle(locale);		
	}

    public String getIntlString(String key)
    { 
		return (getIntlString(key, dvStrings));
    }

	/**
	 * A null bundle or a missing key yields the key itself, so getIntlString("pnt") with no bundle
	 * returns "pnt".
	 */
	public String getIntlString(String key, ResourceBundle bundle)
	{
		if (bundle == null)
			return key;

		try
		{
			return bundle.getString(key);
		}
		catch (MissingResourceException e)
		{
			return key;
		}
 	}
	private void updateResourceBundle(Locale locale) 
	{
		try
		{
			if(locale != null)
				dvStrings = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle", locale);
			else
				dvStrings = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle");
		}
		catch (MissingResourceException e)
		{
			// A missing bundle is not fatal: dvStrings becomes null and every later lookup returns
			// its key.
			dvStrings = null;
		}

	}

	private PrintDialogsProvider	m_pdp				= null;
	PreviewPanel					m_previewPanel;
	/**
	 * Set once in constructDialog; element 0 supplies locale and centring frame, and every element
	 * gets endPrint when the preview closes.
	 */
	ViewPrinter						m_printers[]		= null;

	protected PushButton			pgButton			= null;
	protected PushButton			printButton			= null;
	protected PushButton 			closeButton			= null;
	protected PushButton 			helpButton			= null;

	private final int _BORDER_INSET = 6;

	private Locale m_locale = null;

	protected String m_strHelpContextID;
	
	protected boolean m_bHelpEnabled;
	
	protected HelpProvider	m_helpProvider;  
    private final Border _sBorder = new EmptyBorder( _BORDER_INSET, _BORDER_INSET, _BORDER_INSET, _BORDER_INSET );

	ResourceBundle dvStrings = null;
}
