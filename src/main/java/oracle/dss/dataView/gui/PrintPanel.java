/*
 * Builds the print options panel that PrintDialog embeds. On top of the page-selection controls
 * from the superclass, it adds a page-setup button. It restores the ViewPrinter's saved range type
 * into the radio buttons and writes the user's choice back through apply. PrintDialog calls
 * setPrintDialog and setPrinterJob after construction, and the page-setup button builds a
 * PrintDialogsAdapter from those two values. Help settings are only stored here and handed on to
 * the page-setup dialog.
 */
package oracle.dss.dataView.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterJob;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.util.WindowUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.ViewPrinter;

/**
 * PrintPanel is for printing options panel, which is one of the PrintDialog panel's children.
 */
public class	PrintPanel extends PageSelectionPanel
{
	
	//-- private members --//
	private ResourceBundle rBundle = null;
	private JLabel m_whereToExportLabel;
	private JLabel m_whatNameLabel;
	
	private PrintDialog	m_printDialog;
	private PageSetupDialog pageSetup = null;
	
	//-- protected members --//
	
	protected JComboBox	m_exportFormatComboBox;
	protected int m_exportFormatComboOffset;
	
	protected JPanel		m_WhereToExportPanel;
	protected JTextField	m_WhereToExportTextField;

	protected JTextField	m_WhatNameTextField;
	
	protected JButton		m_BrowseButton; 
	
	protected int				m_layer;

	protected String			m_lastDir = "";
	protected boolean			m_bLocalFileAccess = true;

	protected String			m_strPath = "";
	protected String			m_strFilename = "";
		
	protected boolean		m_bViewIsCrosstab	= true;
	
	protected PrintWriter m_printWriter = null;
	
	protected String 		m_strHelpContextID;
	protected boolean		m_bHelpEnabled;
	protected HelpProvider m_helpProvider; 	

	protected Frame m_frame; 
	protected ViewPrinter m_viewPrinter;
	
	protected PrinterJob m_printerJob; 

	
	/**
	 * Order matters: the resource bundle must be loaded before constructPanel reads rBundle, and
	 * _init runs last because it selects radio buttons that the panel construction creates.
	 */
	public PrintPanel (ViewPrinter pw) 
	{ 		
		m_viewPrinter = pw;
		updateResourceBundle (pw.getDataview ().getLocale ());
		m_dataAccess = (m_viewPrinter.getDataview ().getModel ()).getDataAccess ();	 
		m_dataDirector  = (m_viewPrinter.getDataview ().getModel ()).getDataDirector ();	 
		constructPanel ();
		_init ();
	}
     
          
    /**** Private methods ****/
	
	private void constructPanel () 
	{
		super.constructPanel (0);
  	
		m_applicationName = rBundle.getString ("title");

		// Width and height come from the bundle as text. Integer.parseInt throws
		// NumberFormatException if either entry is not a plain integer.
		int w = Integer.parseInt (rBundle.getString ("PrintPanelWidth"));
		int h = Integer.parseInt (rBundle.getString ("PrintPanelHeight"));

		// Preferred, minimum and maximum sizes are made equal, so layouts keep the panel at the
		// bundle's size.
		setPreferredSize (new Dimension (w, h));
		setMinimumSize (getPreferredSize ());
		setMaximumSize (getPreferredSize ());
		
		add(Box.createVerticalStrut(5));

	// printer setup button
		m_translatedText = rBundle.getString ("pagesetup");
		
		AbstractButton button = new JButton (StringUtils.stripMnemonic (m_translatedText));
		button.setMnemonic(StringUtils.getMnemonicKeyCode (m_translatedText));
		JPanel panel = new JPanel (new FlowLayout (FlowLayout.RIGHT));
		panel.setAlignmentX(Component.LEFT_ALIGNMENT);
		panel.add(button);
		add(panel);
	
		button.addActionListener (new ActionListener(){
			public void actionPerformed (ActionEvent e)
			{
 				apply ();	// store the current selection in the printer
				// PrintDialog's first constructor calls constructPanel before it assigns its job,
				// so this panel can receive a null job. A default job is then created on first
				// use.
				if (m_printerJob == null)
					m_printerJob = PrinterJob.getPrinterJob ();

				ViewPrinter []views = new ViewPrinter[]{m_viewPrinter};
				PrintDialogsAdapter pda = new PrintDialogsAdapter (m_viewPrinter, m_printDialog, m_printerJob);
				pda.setHelpProvider (getHelpProvider ());
				
				// A new PageSetupDialog is built on every click. It uses a fresh adapter bound to
				// this panel's dialog and job, so printing from page setup hides that same
				// PrintDialog.
				pageSetup = new PageSetupDialog (WindowUtils.parentFrame (PrintPanel.this), rBundle.getString ("pgsetup"),
										true, views, pda);	
										
				pageSetup.setHelpProvider (getHelpProvider ());
				pageSetup.setVisible (true);
			}
		} );
	

	add(Box.createVerticalGlue());
	}

	protected void _init ()
	{
		super._init ();

		// The saved range is restored only when there are layers and the page count is not 1.
		// Otherwise the superclass's default selection stays. Any range type other than 0 or 1
		// (for example 5) selects the range-of-pages button.
		if ((m_layerCount != 0) && (m_pageCount != 1))
		{
			if (m_viewPrinter.getRangeType () == 0)			// current selections
			{
				m_CurrentSelectionsButton.setSelected (true);
			}
			else if (m_viewPrinter.getRangeType() == 1)		// whole view
			{
				m_All28Button.setSelected (true);
			}
			else // range of pages
			{
				m_SelectedCombinationsButton.setSelected (true);
			}
		}
	}
	

	protected void setPrintDialog (PrintDialog pd)
	{
		m_printDialog = pd;
	}

    public String getHelpContextID ()
    {
      return getClass ().getName ();
    }

    public void setHelpContextID (String helpContextID)
    {
      m_strHelpContextID = helpContextID;
    }

    public void setHelpEnabled (boolean enabled)
    {
      m_bHelpEnabled = enabled;
    }

    public boolean isHelpEnabled ()
    {
      return m_bHelpEnabled;
    }

    public void setHelpProvider (HelpProvider hp)
    {
      m_helpProvider = hp;
    }

    public HelpProvider getHelpProvider ()
    {
      return m_helpProvider;
    }

	/**
	 * PrintDialog's OK and preview paths call this before printing. OK stops when it returns
	 * false, which happens only in range-of-pages mode when some layer has no selection.
	 */
	public boolean apply ()
	{ 
		boolean bResult = true;
		
		int printMode = 0; 
		// If no radio button is selected, printMode stays 0, which means current selections.
		if (m_CurrentSelectionsButton.isSelected ())
		{
			printMode = 0;		// current selections
		}
		else if (m_All28Button.isSelected ())
		{
			printMode = 1;		// whole view
		}
		else if (m_SelectedCombinationsButton.isSelected ())
    	 {
			printMode = 2;		// range of pages
	
			// ensure there is a selection in each of the layers
			if (isAllLayersSelected () == false)
				 return false;
    	 } 
    	 
    	 // The range type is stored before the page positions are built. It therefore holds even
    	 // if building the export vectors fails or throws, because exceptions below are caught and
    	 // true is still returned.
    	 m_viewPrinter.setRangeType (printMode);
	
		try 
		{  
			// when the range of pages is selected, the horizontal positions 
			// selected will be saved for further use
			
			 if (printMode == 2)
			 {	
					// Horizontal page positions are saved only when the export vector array builds
					// successfully.
					bResult = buildExportVectorArray ();
			 											
					if(bResult)
					{ 
						Vector vctPageHPos = buildListExportHPos ();
	
						m_viewPrinter.setSelectedHPos (vctPageHPos);
					}	
			 }
		}
		catch (Exception ex)
		{
		}
					
		return true;
	}

	public void setLocale (Locale l)
	{
		m_locale = l;
		updateResourceBundle (l);
	}

   
	// --- ActionListener

	public void actionPerformed (ActionEvent e)
	{		
  		// Only the select-all and deselect-all buttons are handled here; other sources are
  		// ignored.
  		if (e.getSource () == m_SelectAllButton)
		{
			selectAllMembers ();
		}
		else if (e.getSource () == m_DeselectAllButton)
		{
			deselectAllMembers ();
		}	
	}
	
	void setPrinterJob (PrinterJob pj)
	{
		m_printerJob = pj;
	}


    private void displayErrorMessage (String key)
    {
    	// The class object is looked up once and cached in the static field, then used to locate
    	// the stop icon image.
    	Icon icon = new ImageIcon (ImageUtils.getImageResource (m_printPanelClass == null ? (m_printPanelClass = loadClass ("oracle.dss.dataView.gui.PrintPanel")) : m_printPanelClass, "images/stop.gif"));

    	int type = JOptionPane.ERROR_MESSAGE;
        int optionType = JOptionPane.DEFAULT_OPTION;
        JOptionPane optionPane = new JOptionPane(rBundle.getString (key),
                                      type, optionType,
                                      icon);
    	
    	JDialog dialog = optionPane.createDialog(this, m_applicationName);
    	dialog.show();
     }     


	protected void updateResourceBundle (Locale l)
	{	
		super.updateResourceBundle (l);

		// No MissingResourceException is caught here, so a missing bundle propagates to the caller
		// and leaves rBundle unchanged.
		if (l!=null)
			rBundle = ResourceBundle.getBundle ("oracle.dss.dataView.gui.resource.DataviewGUIBundle", l);		
		else
			rBundle = ResourceBundle.getBundle ("oracle.dss.dataView.gui.resource.DataviewGUIBundle");			    
	}
	
	/**
	 * Converts the checked ClassNotFoundException into a NoClassDefFoundError, so callers need no
	 * try block.
	 */
	static Class  loadClass( String className ) 
	{
		try {
		    return  Class.forName( className );
		} catch( ClassNotFoundException e ) {
		    throw new NoClassDefFoundError( e.getMessage() );
		}
	}

	static Class m_printPanelClass;
}
