package oracle.dss.dataView.gui;

import java.awt.Component;
import java.awt.Frame;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.bali.ewt.help.HelpProvider;
import oracle.dss.dataView.ViewPrinter;

/**
 * PrintDialogsAdapter is the class that implements 
 * PrintDialogsProvider and PreviewDialogProvider interfaces.
 */
public class PrintDialogsAdapter implements PrintDialogsProvider,
											PreviewDialogProvider
{
	/**
	 * PrintDialogsAdapter Constructor.
	 * @param viewPrinter the given renderable
	 * @param printDialog the PrintDialog whose system print dialog setting is used
	 * and which is hidden after printing.
	 * @param printerJob the PrinterJob used for printing
	 */
	public PrintDialogsAdapter (ViewPrinter viewPrinter, 
								PrintDialog printDialog,
								PrinterJob printerJob)
	{
		m_printerJob = printerJob;
		m_printDialog = printDialog;
		m_viewPrinter = viewPrinter;
		
		setLocale (m_viewPrinter.getDataview ().getLocale ());
	}
	
	
	/**
	 * Show a print dialog for a renderable's page format.
	 * 
	 * @param f The parent frame such that the dialog will be centered to.
	 */
	public void showPrintDialog(Frame f)
	{			
		// A null PrintDialog skips the platform dialog and hide steps and prints directly.
		if (m_printDialog != null)
		{
			if ( m_printDialog.isSystemPrintDialogDisplayed () )
			{
				// Returning here leaves the PrintDialog visible after the user cancels.
				if ( m_printerJob.printDialog () == false )
					return;		//user clicks the "cancel" button on the dialog
			}
		}

		if (m_viewPrinter.startPrint(false))
		{
		    try
			{
                m_printerJob.setPrintable (m_viewPrinter, m_viewPrinter.getPageFormat ());
                m_printerJob.print ();
			}
			catch (PrinterException e2)
			{
				// Failures are only logged; the dialog below is hidden whether printing succeeded
				// or not.
				m_viewPrinter.getDataview ().getErrorHandler ().log (
						"java.awt.print.PrinterException", 
						this.getClass ().getName (), 
						"showPrintDialog(Frame f)");


			}
			finally
			{
				m_viewPrinter.endPrint ();
			}
		}

		if (m_printDialog != null)
			m_printDialog.setVisible (false);	// hide this dialog until the next use
	}


	/**
	 * Show a pagesetup dialog for a renderable's pageformat.
	 * 
	 * @param f The parent frame such that the dialog will be centered to.
	 */
	public void showPageSetupDialog(Frame f)
	{
		// The page setup dialog is created once and reused, keeping the parent frame from the
		// first call.
		if (m_pageSetup == null)
		{		
			// Uses getString directly, so a null bundle or missing key throws here, unlike
			// PrintDialog.getIntlString.
			m_pageSetup = new PageSetupDialog (f, 
				dvStrings.getString("pgsetup"),
				true, new ViewPrinter[]{m_viewPrinter}, this);
		}
		
		if (m_pageSetup != null)
			m_pageSetup.setHelpProvider (getHelpProvider ());
		
		m_pageSetup.setVisible (true);
	}

	/**
	 * Show a preview dialog for a renderable's pageformat.
	 * 
	 * @param f The parent frame such that the dialog will be centered to.
	 */
	public void showPreviewDialog(Frame f)
	{
		// Same direct lookup as page setup; a new preview dialog is created on every call.
		PreviewDialog p = new PreviewDialog (f, dvStrings.getString("Print Preview"),
				new ViewPrinter[] { m_viewPrinter }, this);

		if (p != null)
			p.setHelpProvider (getHelpProvider ());

		p.setVisible (true);
	}
	    
    	/**
	 * Sets the help provider.
	 * @param the help provider
	 */
	public void setHelpProvider (HelpProvider hp)
	{
		m_helpProvider = hp;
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
	 * Sets the locale for this object
	 * @param l the locale to be set for this object
	 */
	public void setLocale (Locale l)
	{
		m_locale = l;
		// Reloads the bundle immediately; a missing bundle leaves dvStrings null.
		updateResourceBundle ();	
	}
 	/**
	 * Loads the resource bundle for the current locale
	 */	
	private void updateResourceBundle ()
	{
		try
		{
			if (m_locale != null)
				dvStrings = ResourceBundle.getBundle ("oracle.dss.dataView.gui.resource.DataviewGUIBundle", m_locale);				
			else
				dvStrings = ResourceBundle.getBundle ("oracle.dss.dataView.gui.resource.DataviewGUIBundle");							
		}
		catch (MissingResourceException me)
		{
			dvStrings = null;
		}	
	}


	/**** Data members ****/
	protected HelpProvider		m_helpProvider;
	private PrintDialog m_printDialog = null;
	private PrinterJob m_printerJob = null;
	private Locale m_locale = null;		// null by default
	private PageSetupDialog m_pageSetup = null;		
	private ViewPrinter m_viewPrinter;
	
	private ResourceBundle		dvStrings = null;
}
