package oracle.dss.dataView.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.dss.dataView.ControllerEvent;
import oracle.dss.dataView.ControllerListenerAdapter;
import oracle.dss.dataView.UIDataview;

/**
 * ToolBar is a special JToolBar which can refresh all the tools added to it when a component 
 * in the spreadsheet is selected.
 */
public class ToolBar extends JToolBar implements PropertyChangeListener
{
	/**
	 * ToolBar Constructors
	 */
	public ToolBar ()
	{
		super ();
		// Marks that the JToolBar constructor finished; setLocale may run during super() before
		// the tool vector exists.
		m_bSuperCalled = true;
		setBorderPainted (true);
	}

	
	/**
	 * ToolBar Constructor
	 * @param dataview the UIDataview object that is used to indicate which UIDataview the tools
	 * in this tool bar will operate on
	 */
	public ToolBar (UIDataview dataview)
	{
		super ();	
		m_bSuperCalled = true;
		setBorderPainted (true);
		
		setDataView (dataview);
	}

	
	/**
	 * To associate with a dataview object
	 * @param dataview the dataview object that is used to indicate which UIDataview this tool 
	 * bar will operate the tools on
	 */
	public void setDataView (UIDataview dataview)
	{
		// The listener is removed from the old dataview first so it stops driving this toolbar.
		if (m_dataView != null)
			m_dataView.removeControllerListener (m_controllerListener);

		m_dataView = dataview;
		
		if (m_dataView != null)
		{
			m_controllerListener = new ToolbarControllerListener ();
			m_dataView.addControllerListener (m_controllerListener);
			// Tools are synced with the current selection of the new dataview immediately instead
			// of waiting for the next selection event.
			setSelectedObject (new ControllerEvent (m_dataView, m_dataView.getSelectedObject ()));
			update ();
		}
	}

	/**
	 * Returns the UIDataview object this tool bar operates on. 
	 * @return the UIDataview object this tool bar operates on
	 */
	public UIDataview getDataView ()
	{
		return m_dataView;
	}


	/**
	 * Set the locale of this tool bar and apply it to all the tools in this tool bar
	 * @param locale the locale to be set to this toolbar
	 */
	public void setLocale (Locale locale)
	{
		super.setLocale(locale);

		// Skips the tool loop while the superclass constructor is still running, when
		// m_toolsVector is not initialized yet.
		if ( !m_bSuperCalled )
			return;

		for (int i = 0; i < m_toolsVector.size (); i ++)
		{
			Object tool = m_toolsVector.elementAt (i);

			if (tool instanceof Component)
			{
				((Component) tool).setLocale( locale);
			}
		}
	}

	/**
	 * Set selection on the tool bar. It is usually called by the controller listener
	 * this tool bar added to some dataview
	 * @param cEvent the controller event
	 */
	public void setSelectedObject (ControllerEvent cEvent)
	{		
		// Events from any other dataview are ignored.
		if (cEvent.getSource () == m_dataView)
		{
			for (int i = 0; i < m_toolsVector.size (); i++)
			{
				((DataviewTool) m_toolsVector.elementAt (i)).selectedAction (cEvent, m_dataView, this); 
			}
		}
	}

	
	/**
	 * Refresh all the tools on this tool bar when a component on the spreadsheet selects
	 */
	public void update ()
	{
		for (int i = 0; i < m_toolsVector.size (); i++)
		{
			((DataviewTool) m_toolsVector.elementAt (i)).update ();
		}
	}

	/** 
	 * Enables the tools in this toolbar that can each have rollover icon. This operation is done by
	 * iterating through all the tools added to this toolbar, those that are 
	 * not instance of DataviewToolbarRollover are ignored
	 * @param enable it possibly enables the rollover icons on the tools in the toolbar. 
	 */
	public void  setRolloverIconEnabled (boolean enable)
	{
		for (int i = 0; i < m_toolsVector.size (); i++)
		{
			// Tools that are not rollover-capable are skipped, but the flag is recorded for all.
			if (m_toolsVector.elementAt (i) instanceof DataviewToolbarRollover)
				((DataviewToolbarRollover) m_toolsVector.elementAt (i)).setRolloverIconEnabled (enable);			
		}

		m_isRolloverEnabled = enable;
	}

	/** 
	 * Checks for if the rollover icon on the tools of this toolbar are enabled or not
	 * @return enabled or not
	 */
	public boolean isRolloverIconEnabled ()
	{
		return m_isRolloverEnabled;
	}

	/**
	 * Listens for property change event fired by the tools on this toolbar
	 * @param evt  the property change event fired by a tool
	 */ 
	public void propertyChange (PropertyChangeEvent evt)
	{
		// Re-fires tool changes from this toolbar so listeners only need to watch the toolbar.
		firePropertyChange (evt.getPropertyName (), evt.getOldValue (), evt.getNewValue ());
	}


	/**** Inner classes ****/

	protected class ToolbarControllerListener extends ControllerListenerAdapter
	{
		ToolbarControllerListener ()
		{
		}

		public void componentSelected (ControllerEvent cEvent)
		{
			setSelectedObject (cEvent);
		}
	}

	public Component add (Component component)
	{
		// Only DataviewTools are tracked for selection, update and cleanup; other components are
		// added normally.
		if (component instanceof DataviewTool)
			m_toolsVector.addElement (component); 
		return	super.add (component);
	}

	public void remove (Component component)
	{
		if (component instanceof DataviewTool)
			m_toolsVector.removeElement (component);
		super.remove (component);
	}

	public void cleanUp ()
	{
		for (int i = 0; i < m_toolsVector.size (); i ++)
		{
			((DataviewTool)m_toolsVector.elementAt (i)).cleanUp ();
			super.remove ((Component)m_toolsVector.elementAt (i));
		}

		m_toolsVector.removeAllElements (); 
		// The vector is set to null, so any later add, update or setLocale on this toolbar throws
		// NullPointerException.
		m_toolsVector = null;
		
		if (m_dataView != null)
			m_dataView.removeControllerListener (m_controllerListener);

		m_dataView = null;
		m_controllerListener   = null;
	}


	public void addComDataviewTools ()
	{
        // add the common dataview tools
        JComponent fontNameTool = new FontNameTool ();
        fontNameTool.addPropertyChangeListener (this);

		JComponent fontSizeTool  = new FontSizeTool ();
        fontSizeTool.addPropertyChangeListener (this);

		JComponent boldFontTool = new BoldFontTool ();
        boldFontTool.addPropertyChangeListener (this);

        JComponent italicFontTool = new ItalicFontTool();
        italicFontTool.addPropertyChangeListener(this);

        JComponent horizontalAlignmentTool = new HorizontalAlignmentTool();
        horizontalAlignmentTool.addPropertyChangeListener(this);

        
        // Add the Comdv tools
        add(fontNameTool);
        // Separators are added through add, but they are not DataviewTools so they are not
        // tracked.
        addToolBarSeparator ();
        add(fontSizeTool);
        addToolBarSeparator();
		add(boldFontTool);
		add(italicFontTool);
		addToolBarSeparator();
		add(horizontalAlignmentTool);
  	}


	protected void addToolBarSeparator()  
	{
			LookAndFeel lnf = UIManager.getLookAndFeel ();
    			
    			// Outside the Oracle look and feel, a fixed 5 by 24 vertical separator plus a 2
    			// pixel strut is used.
    			if ( !(lnf instanceof OracleLookAndFeel) )
    			{
    				JComponent separator = new JSeparator(JSeparator.VERTICAL);
                                separator.setPreferredSize (new Dimension (5, 24));
                                separator.setMaximumSize (new Dimension (5, 24));
                                separator.setMinimumSize (new Dimension (5, 24));
    				separator.setAlignmentX (JComponent.CENTER_ALIGNMENT);
				
		                add (separator);
		                add (Box.createHorizontalStrut (2));
    			}
    			else
    			{
    				// Separator height is the toolbar's current preferred height minus 4, e.g. 20
    				// for a height of 24.
    				addSeparator (new Dimension (1, getPreferredSize ().height - 4));
    			}
	}
       

	/**** Data members ****/
	protected boolean				m_bSuperCalled = false;
	protected UIDataview				m_dataView = null;
	protected Vector                              m_toolsVector = new Vector ();

	protected ToolbarControllerListener 	m_controllerListener = null;

	protected boolean 				m_isRolloverEnabled = false;

}
