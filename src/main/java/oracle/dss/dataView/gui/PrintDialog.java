package oracle.dss.dataView.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JDialog;

import oracle.bali.ewt.border.GrayPane;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.util.WindowUtils;
import oracle.dss.dataView.ViewPrinter;
import oracle.dss.util.help.HelpContext;

/**
 * PrintDialog shows the print options panel and a page setup button.
 * The main purpose of PrintDialog is to allow users to perform print operation.
 */
public class  PrintDialog extends DefaultDialog implements HelpContext
{
	protected String 		m_strHelpContextID;
	protected boolean		m_bHelpEnabled;

	/**
	 * PrintDialog Constructor
	 *	@param frame The parent frame
	 *	@param pw The ViewPrinter renderable.
	 */
	public PrintDialog (Frame frame, ViewPrinter pw)
	{
		super(frame, true, pw.getDataview().getLocale ());
		
		// The panel is built here while the printer job field is still null, so the print panel
		// creates its own job lazily when page setup is first used.
		constructPanel (pw);

		// Uses the platform's default printer job; its default page becomes the printer's page
		// format before the adapter is built, so preview and page setup start from that format.
		m_printerJob = PrinterJob.getPrinterJob ();
		_printer.setPageFormat (m_printerJob.defaultPage ());
		m_adapter = new PrintDialogsAdapter (pw, this, m_printerJob);
		
	}

	/**
	 * PrintDialog constructor
	 *
	 * @param frame The parent frame
	 * @param pw the ViewPrinter renderable.
	 * @param pj the PrinterJob.
	 */ 
	public PrintDialog (Frame frame, ViewPrinter pw, PrinterJob pj)
	{
		// Unlike the other constructor, the caller's job is stored before the panel is built, so
		// the print panel receives it; the printer's page format is left as it was.
		super(frame, true, pw.getDataview().getLocale ());		
		m_printerJob = pj;
		constructPanel (pw);
		
		m_adapter = new PrintDialogsAdapter (pw, this, pj);
	}


	/**
	 * Handles the preview, help, OK and cancel buttons.
	 *
	 * @param e the ActionEvent
	 */
	public void actionPerformed (ActionEvent e) 
	{
		// preview the object
		
		if (e.getSource ().equals (previewButton)) 
		{
			// The panel's current range choice is pushed into the printer before previewing; the
			// result is ignored here, unlike the OK path.
			m_printPanel.apply ();		
									
			Frame parent = WindowUtils.parentFrame (this);
			PreviewDialog p = new PreviewDialog(parent, getIntlString ("Print Preview"), 
									new ViewPrinter[] { _printer }, m_adapter);
			p.setHelpProvider (getHelpProvider ());
			p.setVisible (true);
		  		
			return;
		}

		// provide help on printing a dataview
		else if (e.getSource ().equals (helpButton)) 
		{
			if (getHelpProvider () == null)
				return;
    
			try
			{
				if (getHelpProvider () != null)
					getHelpProvider ().showHelp (this);
			}
			catch (HelpUnavailableException hue)
			{}
		}    
  
		// print the object
		else if (e.getSource ().equals (okButton)) 
		{
			// A false result means range-of-pages was chosen without a selection in every layer;
			// the dialog stays open.
			if ( !m_printPanel.apply () )
				return;	

			// When enabled, cancelling the platform print dialog aborts printing and leaves this
			// dialog visible.
			if ( m_sysPrintDialog == true )		// true by default	
			{	
				if (m_printerJob.printDialog () == false)		// return user's selection on PrintDialog
					return;
			}				
				
			// If the printer refuses to start, nothing is printed but the dialog is still hidden.
			if (_printer.startPrint(false))
			{
				try
				{					
                			m_printerJob.setPrintable (_printer, _printer.getPageFormat ());
                			m_printerJob.print ();
				}
				catch (PrinterException e2)
				{
						// Print failures are only logged through the dataview's error handler;
						// endPrint still runs in the finally block.
						_printer.getDataview ().getErrorHandler ().log (
								"java.awt.print.PrinterException", 
								this.getClass ().getName (), 
								"actionPerformed(ActionEvent e)");
				}
				finally
				{
					this.setVisible (false);		// hide this dialog until the next use
					_printer.endPrint ();
				}
			}
			else{
				this.setVisible (false);
			}
			
			return;
		}

		// do nothing
		else if (e.getSource ().equals (cancelButton)) 
		{
		}
    
		// Only cancel and any other source reach the superclass handler; preview, OK and
		// help-with-provider paths return or fall through before it.
		super.actionPerformed (e);
    	}


 //////////////////////////// HelpContext
 
 	/**
	 * Returns the id of the help context
	 * @return the id of the help context
	 */
	public String getHelpContextID ()
	{
		// The stored context id is never returned; the class name is always used as the help id.
		return getClass ().getName ();
	}
	

 	/**
	 * Sets the id of the help context
	 * @param id of the help context
	 */
	public void setHelpContextID (String helpContextID)
	{
		m_strHelpContextID = helpContextID;
	}
	
 	/**
	 * Sets whether the help context is enabled or not
	 * @param help context enabled or not
	 */
	public void setHelpEnabled (boolean enabled)
	{
		m_bHelpEnabled = enabled;
	}
	
 	/**
	 * Returns the help context enabled or not
	 * @return the help context enabled or not
	 */	
	public boolean isHelpEnabled ()
	{
		return m_bHelpEnabled;
	}
 
 	/**
	 * Sets the help provider.
	 * @param the help provider
	 */
	public void setHelpProvider (HelpProvider hp)
	{
		// Propagated to the adapter and panel so dialogs opened from them show the same help.
		m_helpProvider = hp;
	
		if (m_adapter != null)
			m_adapter.setHelpProvider (m_helpProvider);
			
		if (m_printPanel != null)
			m_printPanel.setHelpProvider (m_helpProvider);
	}
	
 	/**
	 * Returns the help provider.
	 * @return the help provider
	 */
	public HelpProvider getHelpProvider ()
	{
		return m_helpProvider;
	}
	
	/**
	 * Sets flag to display system print dialog
	 * @param present print dialog
	 */
	public void setSystemPrintDialogDisplayed (boolean bPrint)
	{
		  m_sysPrintDialog = bPrint;
	}
 
	/**
	 * Returns true if system print dialog is set to be displayed
	 * and false otherwise
	 * @return 
	 */
	public boolean isSystemPrintDialogDisplayed ()
	{
		  return m_sysPrintDialog;
	}
 
	/**
	 * Gets a translated string
	 * @param key the key to be looked up against the Bundle
	 * @return the translated string
	 */
	public String getIntlString (String key)
	{
		return getIntlString (key, dvStrings);
	}


	/**
	 * Falls back to the key itself when the bundle is null or lacks the key, so callers always get
	 * a non-null label.
	 */
	public String getIntlString (String key, ResourceBundle bundle)
	{
		if (bundle == null)
			return key;

		try
		{
			return bundle.getString (key);
		}
		catch (MissingResourceException me)
		{
		}
		return key;		
	}
	

	/**
	 * Sets the locale for this object
	 * @param l the locale to be set for this object
	 */
	public void setLocale (Locale l)
	{
		m_locale = l;
		super.setLocale (m_locale);

		updateResourceBundle (m_locale);
	}

	protected void updateResourceBundle (Locale l)
	{
		try
		{
			if (l!=null)
				dvStrings = ResourceBundle.getBundle ("oracle.dss.dataView.gui.resource.DataviewGUIBundle", l);		
			else
				dvStrings = ResourceBundle.getBundle ("oracle.dss.dataView.gui.resource.DataviewGUIBundle");			
		}
		catch (MissingResourceException me)
		{
			// A null bundle makes getIntlString return raw keys instead of failing.
			dvStrings = null;
		}		
	}


    /****** private methods *****/
    
    private void constructPanel (ViewPrinter pw)
    {  	
		// when the dialog is shown, move the focus on from the Cancel button
		addComponentListener(new ComponentAdapter ()
								 {
									 // Each time the dialog is shown, focus moves off the Cancel
									 // button to the next component.
									 public void componentShown (ComponentEvent e)
									 {
										 cancelButton.transferFocus ();
									 }
								 } );
		
		_printer = pw;	
		// The bundle must be loaded before the title lookup below.
		updateResourceBundle (pw.getDataview ().getLocale ());
		setTitle (getIntlString ("title"));
		setResizable (true);
						
		// the print panel
		m_printPanel = new PrintPanel (pw);
		m_printPanel.setPrintDialog (this);
		m_printPanel.setPrinterJob (m_printerJob);
		
		GrayPane grayPane = new GrayPane(m_printPanel);
		getContentPane ().add (grayPane, BorderLayout.CENTER);
		pack ();
		WindowUtils.centerWindow (this, WindowUtils.parentFrame (pw.getDataview ()));
     }
    
	
	/// ---- data members
	protected boolean			m_sysPrintDialog = true;

	protected HelpProvider		m_helpProvider;
    private PrinterJob          m_printerJob = null;
    private ViewPrinter         _printer = null;
    private Frame               _frame = null;
    private PrintDialogsAdapter m_adapter = null;
	private PageSetupDialog pageSetup = null;
	
	private PrintPanel			m_printPanel = null;
	
	private Locale				m_locale = null;
	
	ResourceBundle		dvStrings = null;

}
