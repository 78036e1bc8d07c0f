package oracle.dss.thin.beans.dataView;

import java.awt.Font;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.event.EventListenerList;

import oracle.dss.dataView.DataListener;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.DataviewDefaultValues;
import oracle.dss.dataView.DataviewTitles;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.dataView.DataviewXML;
import oracle.dss.dataView.FontList;
import oracle.dss.dataView.Model;
import oracle.dss.dataView.ModelListener;
import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.dataView.TokenSubstitutionAdapter;
import oracle.dss.dataView.ViewComponent;
import oracle.dss.rules.ComponentTypeConverter;
import oracle.dss.thin.beans.EventTarget;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataException;
import oracle.dss.util.DataSource;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.ErrorHandlerCallback;
import oracle.dss.util.ModelEvent;
import oracle.dss.util.WaitData;
import oracle.dss.util.WaitDataAvailableEvent;
import oracle.dss.util.persistence.AggregateInfo;
import oracle.dss.util.persistence.BIPersistenceException;
import oracle.dss.util.persistence.Persistable;
import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.XMLObjectWriter;

public abstract class ThinDataview implements ThinDataviewCommon, ModelListener, ErrorHandlerCallback, 
    ComponentTypeConverter, Persistable, DataviewAttributes
{
	private static final boolean DEBUG = false;
  protected transient PersistableAttributes m_attrs = null;
    
	protected static final String m_method_readXML = "readXML(InputStream stream, int reset)";
	protected static final String m_method_setXML = "setXML(String xmlString, int reset)";
	
	protected WaitData[] m_waitDataForRows = null; // wait data for individual rows

	protected FontList fontList = new FontList();
	
	protected String name = DataviewDefaultValues.getName();

	protected String localName = DataviewDefaultValues.getLocalName();
	
	protected String description = DataviewDefaultValues.getDescription();

	protected EventListenerList listenerList = new EventListenerList();
	
	private Model model = null;

	private Controller controller = null;
	
	// subcomponents
	protected Vector subcomponent = new Vector();
	
	//subcomponents
	protected PagingControl pagingControl = null;
	
	protected TokenSubstitution m_tokenSubstitution;

	protected transient ErrorHandler m_eh = null;
  
	protected boolean m_dataUnformattedSupported = false;
  
	protected boolean m_metaLonglabelSupported = false;

	protected boolean m_metaShortlabelSupported = false;

	protected boolean m_layermetaShortlabelSupported = false;

	protected boolean m_layermetaLonglabelSupported = false;

	protected boolean m_metaViewStyleSupported = false;
  
	protected boolean m_dataViewFormatSupported=false;   
	
	protected boolean m_validate = false;
  
	ResourceBundle m_dvStrings = null;

	ResourceBundle m_thinStrings = null;

	protected Locale m_locale = null;
  
    protected boolean m_enabled = true; //If true, this Dataview responds to a users interaction when it is displayed on the screen. 
	
	protected int pagingControlPosition = DataviewDefaultValues.getPagingControlPosition();

	protected String m_inlineMessage = null;

	protected int m_inlineMessageType = 2;
 
	protected String m_thinBeanName = new String("ThinBean");
	
	protected Hashtable m_eventTargets = new Hashtable();
	
	protected String m_exportEncoding = null;
	
	//DataviewTitle
	protected Title m_dataviewTitle = null;

	//DataviewSubtitle
	protected Subtitle m_dataviewSubtitle = null;

	//DataviewFootnote
	protected Footnote m_dataviewFootnote = null;

	//false for title, subtitle and footnote to be rendered internally
	//true for title, subtitle and footnote to be rendered externally to the ThinBean
	protected boolean m_externalTitleVisible = false;

	protected boolean m_externalSubtitleVisible = false;

	protected boolean m_externalFootnoteVisible = false;

	protected static final String m_method_resetToDefault = "resetToDefault(int reset)";
	protected static final String m_method_setpagingcontrolposition = "setPagingControlPosition (int loc)";
	
	/**
	 * The default error handler is installed before anything else because updateResourceBundle
	 * logs through getErrorHandler() when a bundle is missing.
	 */
	public ThinDataview()
	{
		//default error handler, used until the user sets an errorhandler
		addErrorHandler(new NullErrorHandler());
		
		updateResourceBundle();

		m_dataviewTitle = new Title(this);
		m_dataviewSubtitle = new Subtitle(this);
		m_dataviewFootnote = new Footnote(this);

		// Title, subtitle and footnote are registered as subcomponents so getSubcomponent can find
		// them by ID or component name.
		addSubcomponent(m_dataviewTitle);
		addSubcomponent(m_dataviewSubtitle);
		addSubcomponent(m_dataviewFootnote);
	}

	public void setThinBeanName(String newName)
	{
		m_thinBeanName = newName;
	}
	public String getThinBeanName()
	{
		return m_thinBeanName;
	}

	/**
	 * Handles the event passed in by provider if its source is this bean.
   * It uses the Controller to handle the event.
	 */
	public int handleEvent(QueryParameterProvider provider) throws ThinException {
		//check if the component name is same as that of this component
		String className = provider.getQueryParameter("source");
		
		if(className != null && getThinBeanName().equals(className))
		{
			return controller.handleEvent(provider);
		}
		else
		{
	        return 1;
		}
	}	
	
	//Sets the eventTargetClass as the EventTarget for that source
	public void setEventTarget(String source, EventTarget eventTarget)
	{
		m_eventTargets.put(source, eventTarget);
	}
	//Gets the EventTarget class (if any) for respective source
	public EventTarget getEventTarget(String source)
	{
		if(m_eventTargets.containsKey(source))
			return (EventTarget)m_eventTargets.get(source);
		else
			return null;		
	}

	public abstract int getViewType();

	public void fireSaveConfirmationRequestedEvent(SaveEvent saveConfirmationRequestedEvent)
	{
		// EventListenerList stores pairs of (listener class, listener), so the loop starts at
		// length-2 and steps by 2; walking backwards notifies the most recently added listener
		// first.
		Object[] listeners = listenerList.getListenerList();
		  for (int i = listeners.length-2; i>=0; i-=2) {
			// The ThinViewListener class object is looked up once and cached in
			// thinViewListenerClass; identity comparison with == works because the same Class
			// object is used when adding.
			if (listeners[i]== (thinViewListenerClass == null ?
		        (thinViewListenerClass = classForName("oracle.dss.thin.beans.dataView.ThinViewListener")) :
		          thinViewListenerClass)) 
			{
				((ThinViewListener)listeners[i+1]).saveConfirmationRequested(saveConfirmationRequestedEvent);
			}
		}
		
	}
	public void fireSavedEvent(SaveEvent savedEvent)
	{
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]== (thinViewListenerClass == null ?
			(thinViewListenerClass = classForName("oracle.dss.thin.beans.dataView.ThinViewListener")) :
			thinViewListenerClass)) {
				((ThinViewListener)listeners[i+1]).saved(savedEvent);
			}
		}
	}
	public void fireSavingEvent(SaveEvent savingEvent)
	{
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]== (thinViewListenerClass == null ?
			(thinViewListenerClass = classForName("oracle.dss.thin.beans.dataView.ThinViewListener")) :
			thinViewListenerClass)) {
				((ThinViewListener)listeners[i+1]).saving(savingEvent);
			}
		}
	}

	public void fireExportingEvent(ExportEvent exportingEvent)
	{
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]== (thinViewListenerClass == null ?
			(thinViewListenerClass = classForName("oracle.dss.thin.beans.dataView.ThinViewListener")) :
			thinViewListenerClass)) {
				((ThinViewListener)listeners[i+1]).viewExporting(exportingEvent);
			}
		}
	}

	public void fireExportedEvent(ExportEvent exportedEvent)
	{
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]== (thinViewListenerClass == null ?
			(thinViewListenerClass = classForName("oracle.dss.thin.beans.dataView.ThinViewListener")) :
			thinViewListenerClass)) {
				((ThinViewListener)listeners[i+1]).viewExported(exportedEvent);
			}
		}   
	}
	/**
	 * Registers under the cached ThinViewListener class so the fire methods, which match on that
	 * class, reach this listener.
	 */
	public void addThinViewListener(ThinViewListener tvl) {
            listenerList.add(thinViewListenerClass == null ?
                (thinViewListenerClass = classForName("oracle.dss.thin.beans.dataView.ThinViewListener")) :
                thinViewListenerClass, tvl);
	}

	public void removeThinViewListener(ThinViewListener tvl) {
            listenerList.remove(thinViewListenerClass == null ?
                (thinViewListenerClass = classForName("oracle.dss.thin.beans.dataView.ThinViewListener")) :
                thinViewListenerClass, tvl);
	}

	public void setPagingControlPosition(int loc)
	{
		// only positions 0 and 1 are valid
		if(loc == 0 
				|| loc == 1)
		{
			pagingControlPosition = loc;
		}
		else
		{
			getErrorHandler().log("incorrect paging control position",
					this.getClass().getName(), m_method_setpagingcontrolposition);
		}
	}
	
	public int getPagingControlPosition(){return pagingControlPosition;}

	public void setInlineMessageType(int type)
	{
		m_inlineMessageType= type;
	}

	public int getInlineMessageType()
	{
		return m_inlineMessageType;
	}

	public void setInlineMessage(String msg)
	{
		m_inlineMessage = msg;
	}

	public String getInlineMessage()
	{
		return m_inlineMessage;
	}
	public void setTokenSubstitution(TokenSubstitution tokenSubstitution)
	{
		m_tokenSubstitution = tokenSubstitution;
	}

	/**
	 * Created lazily, so after setTokenSubstitution(null) the next call builds a fresh
	 * TokenSubstitutionAdapter for this view.
	 */
	public TokenSubstitution getTokenSubstitution()
	{
		if (m_tokenSubstitution == null)
		{
			m_tokenSubstitution = new TokenSubstitutionAdapter(this);
		}
	    return m_tokenSubstitution;
	}

	/**
	 * The data source, director, data listeners and drilling flag all live on the model; with no
	 * model set these calls do nothing and the getters return null.
	 */
	public void setDataSource(DataSource source)
	{
		if (model != null)
		{
			model.setDataSource(source);
		}
	}

	public DataSource getDataSource()
	{
		if (model != null)
		{
			return model.getDataSource();
		}
	    return null;
	}

	public void setDataDirector(DataDirector director)
	{
		if (model != null)
		{
			model.setDataDirector(director);
		}
	}

	public DataDirector getDataDirector() 
	{
		if (model != null)
		{
			return model.getDataDirector();
		}
		return null;
	}
	
	public void addDataListener(DataListener l)
	{
		if (model != null)
		{
			model.addDataListener(l);
		}
	}

	public void removeDataListener(DataListener l)
	{
		if (model != null)
		{
			model.removeDataListener(l);
		}
	}
  
	/**
	 * A null handler is ignored, so a handler is always set; the new one is also pushed to the
	 * model so both report through the same handler.
	 */
	public void addErrorHandler(ErrorHandler eh)
	{
		if(eh != null)
		{
			m_eh = eh;
			if(getModel() != null)
			{
				getModel().setErrorHandler(eh);
			}
		}
	}

	/**
	 * Removing falls back to the console-printing NullErrorHandler rather than leaving no handler.
	 */
	public void removeErrorHandler() 
	{
		addErrorHandler(new NullErrorHandler());
	}

	public ErrorHandler getErrorHandler()
	{
		return m_eh;
	}


	
	public DataviewTitles getDataviewTitle() {
		return m_dataviewTitle;
	}

	public DataviewTitles getDataviewSubtitle() {
		return m_dataviewSubtitle;
	}

	public DataviewTitles getDataviewFootnote() {
		return m_dataviewFootnote;
	}

	
	
	/**
	 * Renders component based on XML representation (ViewXML) contained in stream.
	 * 
	 * @param stream stream containing the ViewXML
	 * @param reset reset mode
	 */
	public abstract boolean readXML(InputStream stream, int reset) throws BIIOException, BISAXException, BIParseException;
    
	/**
	 * sets ViewXML obtained from String
	 *
	 * @param xmlString string containing the ViewXML
	 * @param reset reset mode
	 * @return  true if decoded successfully, false otherwise
	 */
	public abstract boolean setXML(String xmlString, int reset) throws BIIOException, BISAXException, BIParseException;
	
	
	
	/**
	 * Setting this property to true will cause the ThinBean to validate the ViewXML.
     * @param isValidate        true if validate is set to true, false if validate
	 */
	public void setXMLValidated(boolean isValidate) 
	{
		m_validate = isValidate;
	}
	
	public boolean isXMLValidated() {
		return m_validate;
	}
	
	
	

	/**
	 * Sets name of this component.
	 * @param name of this component
	 */
	public final void setName(String name) 
	{
		this.name = name;		
	}

	/**
	 * Returns name of this component.
	 * @return name of this component
	 */
	public final String getName() 
	{
		return name;		
	}

	/**
	 * Sets local name. This should correspond to the data series name
	 * used in data related to this component.
	 * 
	 * @param localName local name
	 */
	public final void setLocalName(String localName) 
	{
		this.localName = localName;		
	}

	/**
	 * Gets local name. This should correspond to the data series name
	 * used in data related to this component.
	 * 
	 * @return local name
	 */
	public final String getLocalName() 
	{
		return localName;
	}

	/**
	 * Sets description of this component.
	 * @param description of this component
	 */
	public final void setDescription(String description) 
	{
		this.description = description;
	}

	/**
	 * Returns description of this component.
	 * @return description of this component
	 */
	public final String getDescription() 
	{
		return description;
	}

	public final void setDrillingEnabled(boolean enabled)
	{
		if (model != null)
		{
			model.setDrillingEnabled(enabled);
		}
	}

	public final boolean isDrillingEnabled() 
	{
		if (model != null)
		{
			return model.isDrillingEnabled();
		}
		// With no model, drilling is reported as enabled.
		return true;
	}

	public void setExportCharacterEncoding(String encoding)
	{
        m_exportEncoding = encoding;		
	}
	
	public String getExportCharacterEncoding()
	{
        return m_exportEncoding;
	}

	/**
	 * Sets the visibility of the Title externally.
	 * 
	 * This property should be set to true, when title is rendered externally to the bean
	 * 
	 * If true, title is not rendered as a part of this bean. Set this property to true
	 * only if you wish to render dataview title within your HTML page rather than in this bean.
	 * @param b true if title is visible externally
	 */
	public void setExternalTitleVisible(boolean b)
	{
		m_externalTitleVisible = b;
	}
	/**
	 * gets the visibility of the Title externally.
	 * 
	 * This property should be set to true, when title is rendered externally to the bean
	 * 
	 * Title is not rendered as a part of this bean. Set this property to true
	 * only if you wish to render dataview title within your HTML page rather than in this bean.
	 * @return true if title is visible externally
	 */
    public boolean isExternalTitleVisible()
	{
		return m_externalTitleVisible;
	}

	/**
	 * Sets the visibility of the Subtitle externally.
	 * 
	 * If true, subtitle is not rendered as a part of this bean. Set this property to true
	 * only if you wish to render dataview subtitle within your HTML page rather than in this bean.
	 * @param b true if subtitle is visible externally
	 */
	public void setExternalSubtitleVisible(boolean b)
	{
		m_externalSubtitleVisible = b;
	}

	/**
	 * Gets the visibility of the Subtitle externally.
	 * 
	 * This property should be set to true, when subtitle is rendered externally to the bean
	 * 
	 * Subtitle is not rendered as a part of this bean. Set this property to true
	 * only if you wish to render dataview subtitle within your HTML page rather than in this bean.
	 * @return true if subtitle is visible externally
	 */
    public boolean isExternalSubtitleVisible()
	{
		return m_externalSubtitleVisible;
	}

	
	/**
	 * Sets the visibility of the footnote externally.
	 * 
	 * If true, footnote is not rendered as a part of this bean. Set this property to true
	 * only if you wish to render dataview footnote within your HTML page rather than in this bean.
	 * @param b true if footnote is visible externally
	 */
	public void setExternalFootnoteVisible(boolean b)
	{
		m_externalFootnoteVisible = b;
	}
	/**
	 * Gets the visibility of the footnote externally.
	 * 
	 * This property should be set to true, when footnote is rendered externally to the bean
	 * 
	 * Footnote is not rendered as a part of this bean. Set this property to true
	 * only if you wish to render dataview footnote within your HTML page rather than in this bean.
	 * @return true if footnote is visible externally
	 */
    public boolean isExternalFootnoteVisible()
	{
		return m_externalFootnoteVisible;
	}

	/**
	 * refreshes data
	 * @param e
	 */
	protected abstract void refreshData(DataAvailableEvent e);

	protected abstract void refreshData(DataChangedEvent e);
	
	/**
	 * Paints this component. Subclasses should override this method to
	 * provide functionality.
	 */
	public void repaint() 
	{
	}

	/**
	 * Notification that metadata view style has changed.
	 */
	public void metadataStyleChanged() 
	{
	}

	/**
	 * Notification that data view style has changed.
	 */
	public void dataStyleChanged() 
	{
	}

	/**
	 * Notification that data format has changed.
	 */
	public void dataFormatChanged() 
	{
	}

	/**
	 * Sets data wait on a row
	 * 
	 * @param rowIndex row index
	 * @param waitData wait data for this row
	 */
	public void setWaitDataForRow(int rowIndex, WaitData waitData) 
	{
		try
		{
			// The array is sized once, from the extent of edge 1 (rows), on the first call; it
			// keeps that size until clearWaitDataForAllRows sets it back to null.
			if (m_waitDataForRows == null)
		  {
			m_waitDataForRows = new WaitData[model.getDataAccess().getEdgeExtent(1)];
		  }
		}
		catch(EdgeOutOfRangeException e)
		{
			getErrorHandler().log("edge out of range",
					this.getClass().getName(), "setWaitDataForRow");
			m_waitDataForRows = new WaitData[0];
		}
		// Indexes outside 0..length-1 are logged and ignored; for example with 10 rows only 0 to 9
		// are stored.
		if ((rowIndex >= 0) && (rowIndex < m_waitDataForRows.length))
		{
			m_waitDataForRows[rowIndex] = waitData;
		}
		else
		{
			getErrorHandler().log("row index out of range",
				this.getClass().getName(), "setWaitDataForRow");
		}
	}

	/**
	 * Retrieves wait data for a row
	 * 
	 * @param rowIndex row index for which to obtain wait data
	 * @return waitData wait data for this row
	 */
	public WaitData getWaitDataForRow(int rowIndex) 
	{
		WaitData waitData = null;

	  // Returns null both when no wait data was ever set and when the index is out of range.
	  if (m_waitDataForRows != null)
	  {
		if ((rowIndex >= 0) && (rowIndex < m_waitDataForRows.length))
	    {
			waitData = m_waitDataForRows[rowIndex];
	    }
		else
	    {
	      getErrorHandler().log("row index out of range",
		  						this.getClass().getName(), "getWaitDataForRow");
	    }
	  }	
	  return waitData;
	}

	/**
	 * Clears wait data on all rows
	 */
	public void clearWaitDataForAllRows() 
	{
	  if (m_waitDataForRows != null)
	  {
	     for (int i = 0; i < m_waitDataForRows.length; i++)
	     {
	     	m_waitDataForRows[i] = null;
	     }
		 m_waitDataForRows = null;
	  }
	}
	
	/**
	 * The model's data access is replaced first because the extent checks and refreshData below
	 * read the new data.
	 */
	public void modelDataChanged(DataChangedEvent e) 
	{

	  // setting dataAccess each time data changes
	  model.setDataAccess(e.getDataAccess());

	  // event types 0 and 1 keep the start position if it is still within the data
	  if (e.getType() == 0 ||
	      e.getType() == 1)
	  {
	    // The event is cast to ModelEvent to read the dirty flags, so events arriving here must be
	    // ModelEvents.
	    if (((ModelEvent)e).isRowDirty())
	    {
	    	try
	    	{
	    		if (getStartRow() >= e.getDataAccess().getEdgeExtent(1))
	    		{
	    			setStartRow(0);
	    		}
	      }catch(DataException de){setStartRow(0);}
	    }
	    if (((ModelEvent)e).isColumnDirty())
	    {
	    	try
	    	{
	    		if (getStartColumn() >= e.getDataAccess().getEdgeExtent(0))
	    		{
	    			setStartColumn(0);
	    		}
	    	}catch(DataException de){setStartColumn(0);}
	    }
	  }
	  else
	  {

	    // For every other event type, a dirty row or column edge always sends its start position
	    // back to 0.
	    if (((ModelEvent)e).isRowDirty())
	    {
	    	setStartRow(0);
	    }
	    if (((ModelEvent)e).isColumnDirty())
	    {
	    		setStartColumn(0);
	    }
	  }
	  // The view is refreshed only after the start positions are settled.
	  refreshData(e);
	}
	
	public void modelDataAvailable(DataAvailableEvent e)
	{
		model.setDataAccess(e.getDataAccess());
		// Here the refresh happens before the start row and column are moved to 0.
		refreshData(e);
		//we just want to jump to the first row and first column
		setStartRow(0);
		setStartColumn(0);
	}
	
	/**
	 * Clearing drops the per-row wait array entirely, so the next setWaitDataForRow sizes it again
	 * from the current row extent.
	 */
	public void modelWaitDataAvailable(WaitDataAvailableEvent e) 
	{
		//wait data available means data is loaded. this also means that
		//that our wait data is cleared.
		clearWaitDataForAllRows();
	}
  
    public FontList getFontList()
	{
		return fontList;
	}
	public String getResourceString(String key) 
	{
		return getIntlString(key, m_thinStrings);
	}

	public String getIntlString(String key)
	{
		return getIntlString(key, m_dvStrings);
	}

	/**
	 * Falls back to returning the key itself when the bundle is null or lacks the key, so callers
	 * always get a non-null string for a non-null key.
	 */
	public String getIntlString(String key, ResourceBundle rBundle) 
	{
		if (rBundle == null) return key;

		try
		{
			return rBundle.getString(key);
		}
		catch(MissingResourceException mre)
		{
			getErrorHandler().log("missing resource \"" + key + "\"" + " in " + rBundle.getClass().getName(),
					this.getClass().getName(), "getIntlString(String key, ResourceBundle rBundle)");
		}
		return key;
	}

	/**
	 * The listener is removed from the old model before switching so it stops receiving that
	 * model's events; the new model is given this view's error handler and must not be null.
	 */
	public void setModel(Model model)
	{
	  if (this.model != null)
	  {
	    this.model.removeModelListener(this);
	  }
	  this.model = model;
	  this.model.setErrorHandler(getErrorHandler());
	  this.model.addModelListener(this);
	}

  	public Model getModel()
	{
		return model;
	}
  
	public void setController(Controller controller)
	{
		this.controller = controller;
	}

	public Controller getController()
	{
		return controller;
	}
  
	/**
	 * Loads both bundles for the current locale, or the default locale when none is set.
	 */
	private void updateResourceBundle() 
	{
	  String bundleName = "oracle.dss.dataView.resource.DataviewBundle";
	  try
		{
			if (getLocale() != null)
			{
				m_dvStrings = ResourceBundle.getBundle(bundleName, getLocale());
				m_thinStrings = ResourceBundle.getBundle("oracle.dss.thin.resource.ThinBeansBundle", getLocale());
			}
			else
			{
				m_dvStrings = ResourceBundle.getBundle(bundleName);
				m_thinStrings = ResourceBundle.getBundle("oracle.dss.thin.resource.ThinBeansBundle");
			}
		}
		catch (MissingResourceException mre)
		{
			getErrorHandler().log("missing resource bundle " + bundleName,
					this.getClass().getName(), "updateResourceBundle()");
			m_dvStrings = null;
		}
	}

	/**
	 * Sets locale for this component. When you do this, you automatically
	 * update strings that are used in the display for this component
	 * based on the locale used.
	 * 
	 * @param newLocale locale being used.
	 */
	public void setLocale(Locale newLocale) 
	{
		m_locale = newLocale;
		updateResourceBundle();
		if(m_tokenSubstitution != null)
		{
			m_tokenSubstitution.setLocale(m_locale);
		}
	}

	/**
	 * Gets locale for this component.
	 * 
	 * @return locale for this component.
	 */
	public Locale getLocale() 
	{
		return m_locale;		
	}


	/**
	 * Gets the ViewXML
	 * @param allProperties 
	 *           if false return value will represent only those properties
	 *           that are different compared to the default properties.
	 *           if true return value will represent all the properties
	 *           regardless of there default value.
	 */
	public String getXML(boolean allProperties)
	{
		String returnValue = null;
		XMLObjectWriter out = new XMLObjectWriter();
		try 
		{
			out.setIndentMode(1);
			ObjectNode rootNode = getObjectNode(allProperties);
			out.writeObjectNode(rootNode);
			returnValue = out.toString();
		}
		catch(BIIOException e)
		{
			getErrorHandler().log("oracle.dss.util.xml.BIIOException occured",
					this.getClass().getName(), "getXML(boolean allProperties)");
		}
		return returnValue;
	}

	/**
	 * Write the ViewXML to OutputStream.
	 */
	public void writeXML(OutputStream out, boolean allProperties)
	{
		XMLObjectWriter writer = new XMLObjectWriter(out);
		try 
		{
			writer.setIndentMode(1);
			ObjectNode node = getObjectNode(allProperties); //get the object node 
			writer.writeObjectNode(node);
		}
		catch (BIIOException e)
		{
			getErrorHandler().log("oracle.dss.util.xml.BIIOException occured",
					this.getClass().getName(), 
					"writeXML(OutputStream stream, boolean allProperties)");
		}
	}
  

	//////////////////////////////////////////////////////////////////////
	/////////////// Sub component methods ///////////////////////////////
	//////////////////////////////////////////////////////////////////////
	
	protected void addSubcomponent(Object subcomp)
	{
		subcomponent.addElement(subcomp);
	}	
	/**
	* Returns subcomponent for this component
	* @param int id of the subcomponent requested
	* @return subcomponent or null if no matching component exists
	*/
	protected ViewComponent getSubcomponent(int id)
	{
		Enumeration e = subcomponent.elements();
		while(e.hasMoreElements()){
		    ViewComponent component =
				(ViewComponent)e.nextElement();
		    if(id == component.getID()){
				return component;
		    }
		}
		return null;
	}
	/**
	* Returns subcomponent for this component
	* @param string name of the subcomponent requested
	* @return subcomponent or null if no matching component exists
	*/
	protected ViewComponent getSubcomponent(String name)
	{
		Enumeration e = subcomponent.elements();
		while(e.hasMoreElements()){
		    ViewComponent component =
				(ViewComponent)e.nextElement();
		    if(name.equals(component.getComponentName())){
				return component;
		    }
        }
		return null;	  
	}
	   
	/**
	 * Get the paging control that implements this navigation user interface.
	 * @return paging control
	 */
	public PagingControl getPagingControl() 
	{
		 return pagingControl;
	}

	/**
	 * Sets visibility of paging control for this view.
	 * @param isVisible true if visible
	 */
	public void setPagingControlVisible(boolean isVisible) 
	{
		getPagingControl().setVisible(isVisible);
	}

	/**
	 * Gets visibility of paging control for this view.
	 * @return true if visible
	 */
	public boolean isPagingControlVisible() 
	{
		return getPagingControl().isVisible();
	}

	/**
	 * Sets whether form should be submitted as a response
	 * to changes in paging controls.
	 * @param autosubmit true if automatic autosubmit
	 */
	public void setHTMLPagingControlAutosubmit(boolean autosubmit) 
	{
		getPagingControl().setAutosubmit(autosubmit);	
	}

	/**
	 * Gets whether form response should be triggered automatically
	 * in response to changes in paging controls.
	 * @return true is autosubmit is turned on
	 */
	public boolean isHTMLPagingControlAutosubmit() 
	{
		return getPagingControl().isAutosubmit();
	}

	/**
	 * Sets the width of the paging control.
	 * @param width width
	 */
	public void setHTMLPagingControlWidth(int width) 
	{
		getPagingControl().setWidth(width);
	}

	/**
	 * Gets the width of the paging control.
	 * @return width
	 */
	public int getHTMLPagingControlWidth() 
	{
		return getPagingControl().getWidth();		
	}
  
    /**
     * At the default zoom factor the same Font is returned; otherwise the scaled size is looked up
     * through fontList.
     */
    public Font scaleFont(Font font, int zoomFactor)
	{
      if (zoomFactor == Dataview.DEFAULT_ZOOM_FACTOR)
      		return font;
      int size = DataviewUtils.scaleByZoom(font.getSize(), zoomFactor);
	  return fontList.getFont(font.getName(), font.getStyle(), size);
	}

	//get the zoom factor for this dataview
	public int getZoomFactor()
	{
		return Dataview.DEFAULT_ZOOM_FACTOR;
	}
    /**
    * Returns true if the component is enabled, false otherwise.
    * 
    */
    public boolean isEnabled()
    {
        return m_enabled;
    }

    /**
    * Sets the enabled flag for this component.
    * @param enabled boolean true if component should be enabled
    */
    public void setEnabled(boolean enabled)
    {
        m_enabled = enabled;
        if (pagingControl != null)
        {
        	pagingControl.setEnabled(enabled);
        }
        
    }
    
	/**
	* Returns the component instance for the specified ViewComponent id.
	* @param int id of the component to return
	* @return Object specified component or null if does not exist
	*/
	public Object getComponentFromID(int id) 
	{
		switch(id)
		{
		case 3:
		  case 4:
		  case 5:
			  // paging control parts
			  return getPagingControl();
		case 6:
			return getDataviewTitle();
		case 7:
			return getDataviewSubtitle();
		case 8:
			return getDataviewFootnote();
		}    
		return null;
	}
  
	/**
	* Returns the component name for the specified ViewComponent id.
	* @param int id of the component to return
	* @return String name of component or null if does not exist
	*/
	protected String getNameFromID(int id)
	{
		switch(id)
		{
		case 3:
          return "PageHeader";
		case 4:
		  return "PageItem";
		case 6:
			return "DataviewTitle";
		case 7:
			return "DataviewSubtitle";
		case 8:
			return "DataviewFootnote";
		}    
		return null;
	}
  
	//////////////////////////////////////////////////////////////////////////
	// ComponentTypeConverter Interface ///////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////

	public int convertComponentTypeToInteger(String componentType)
	{
		if (componentType.equals("PAGE_HEADER"))
		{
			return 3;
		}
		else
		{
			return -1;
		}
	}

	public String convertComponentTypeToString(int componentType)
	{
		if (componentType == 3)
		{
			return "PAGE_HEADER";
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * resets to default, clears data
	 */
	public void resetToDefault(int reset)
	{
		// valid reset arguments are 0 to 2, where 0 resets nothing
		if ((reset < 0)
				|| (reset > 2))
	    {
	        getErrorHandler().log("invalid reset argument",
	        						this.getClass().getName(), m_method_resetToDefault);
	        return;
	    }
		else
		if (reset == 0)
	    {
	        getErrorHandler().log("attempt to reset to default with argument of RESET_NONE",
	        						this.getClass().getName(), m_method_resetToDefault);
	        return;
	    }

	    // With reset 2 the token substitution, error handler, view listeners and event targets are
	    // cleared as well, before the ViewXML and subcomponents are reset.
	    if ((reset == 4)
	            || (reset == 2))
	    {
	    	setTokenSubstitution(null);
	    	removeErrorHandler();
			listenerList = new EventListenerList();
			m_eventTargets = new Hashtable();
	    }

	    getViewXML().resetDataviewXML();

	    // Each titled subcomponent and the paging control receive the same reset mode.
	    m_dataviewTitle.resetToDefault(reset);
	    m_dataviewSubtitle.resetToDefault(reset);
	    m_dataviewFootnote.resetToDefault(reset);
		
		getPagingControl().resetToDefault(reset);
	}

	protected void setXML(ObjectNode objectNode)
	{
		getViewXML().setXML(objectNode);
	}

	/**
	 * clean up any resources that are in use
	 */
	public void cleanUp() 
	{
	}

	/**
	 * Reads the optional "persistence_errorhandler" and "persistence_locale" entries; a null table
	 * or missing key leaves the current setting.
	 */
	public void initialize(Hashtable hashTable) 
	{
		if (hashTable != null && hashTable.containsKey("persistence_errorhandler"))
		{
			addErrorHandler((ErrorHandler)hashTable.get("persistence_errorhandler"));
		}
		if (hashTable != null && hashTable.containsKey("persistence_locale"))
		{
			setLocale((Locale)hashTable.get("persistence_locale"));
		}
	}
 

	public abstract PersistableAttributes getPersistableAttributes(PersistableAttributes attrs);

	public void setPersistableAttributes(PersistableAttributes attrs)
	{
		m_attrs = attrs;
	}

	public abstract boolean setXMLAsString(String str) throws BIPersistenceException;

	/**
	 * Returns null when there is no data source or it is not Persistable; otherwise a single entry
	 * for the data source.
	 */
	public AggregateInfo[] getPersistableComponents()
	{
		AggregateInfo[] allInfo = null;
		DataSource ds = getDataSource();
		if(ds != null)
		{
	  		if(ds instanceof Persistable)
	  		{
	  		   allInfo = new AggregateInfo[1];
	  			allInfo[0] = new AggregateInfo((Persistable)ds,0);
	  		}
		}
		return allInfo;
	}

	public void setPersistableComponents(AggregateInfo[] allComps)
	{
		// Only the first entry is used, and it is treated as the data source.
		if(allComps != null && allComps.length > 0)
		{
	  		DataSource ds = (DataSource)allComps[0].getPersistable();

	  		// The start position is captured before setDataSource, because the data change that
	  		// follows may move it.
	  		int currentRow = getStartRow();
	  		int currentColumn = getStartColumn();

	  		// set the data source
	  		setDataSource(ds);

	  		// The old position is restored only if it is still inside the new row and column
	  		// extents; otherwise whatever the data change set is kept.
	  		try
	  		{
	  			if(currentRow < getModel().getDataAccess().getEdgeExtent(1))
	  			{
	  				setStartRow(currentRow);
	  			}
	  			if(currentColumn < getModel().getDataAccess().getEdgeExtent(0))
	  			{
	  				setStartColumn(currentColumn);
	  			}
	  		}
	  		catch (DataException de)
	  		{
	  			getErrorHandler().log("invalid row/column index",
	  									this.getClass().getName(), "setPersistableComponents");
	  		}
		}
	}
	/**
	 * This method returns this ThinDataview component's ViewXML in its string representation.
	 */
     public String getXMLAsString()
     {
         // Persists only properties that differ from their defaults.
         return getXML(false);
     }
     
     /**
     *   getObjectNode method read the current persistent settings from the ThinDataview's subcomponents and 
     *  places them in the ObjectNode.
     *  @return ObjectNode containing current persistent settings.
     *  @param node ObjectNode object.
     *  @param allProperties 
     * 	if false return value will represent only those properties
     *           that are different compared to the default properties.
     *           if true return value will represent all the properties
     *           regardless of there default value.
     */
    protected ObjectNode getObjectNode(ObjectNode node, boolean allProperties)
	{
    	return getViewXML().getObjectNode(node, allProperties);
	}
    
    protected abstract ObjectNode getObjectNode(boolean allProperties);
    
    protected abstract DataviewXML getViewXML();
    
	protected void setDataUnformattedSupported(boolean isDataUnformattedSupported)
	{
		m_dataUnformattedSupported = isDataUnformattedSupported;
	}

	public boolean isDataUnformattedSupported()
	{
	    return m_dataUnformattedSupported;
	}
  
	public boolean isDataViewFormatSupported()
	{
		return m_dataViewFormatSupported;
	}
	
	protected void setMetadataLongLabelSupported(boolean isLongLabelSupported)
	{
		m_metaLonglabelSupported= isLongLabelSupported;
	}

	public boolean isMetadataLongLabelSupported()
	{
		return m_metaLonglabelSupported;
	}

	protected void setMetadataShortLabelSupported(boolean isShortLabelSupported)
	{
		m_metaShortlabelSupported = isShortLabelSupported;
	}

	public boolean isMetadataShortLabelSupported()
	{
		return m_metaShortlabelSupported ;
	}

	public boolean isMetadataViewStyleSupported()
	{
		return m_metaViewStyleSupported;
	}
  
	protected void setLayerMetaLongLabelSupported(boolean isLongLabelSupported)
	{
		m_layermetaLonglabelSupported = isLongLabelSupported;
	}

	public boolean isLayerMetaLongLabelSupported()
	{
		return m_layermetaLonglabelSupported;
	}

	protected void setLayerMetaShortLabelSupported(boolean isShortLabelSupported)
	{
		m_layermetaShortlabelSupported= isShortLabelSupported;
	}

	public boolean isLayerMetaShortLabelSupported()
	{
		return m_layermetaShortlabelSupported;
	}
  
    public abstract int getStartColumn();
	public abstract void setStartColumn(int col);
	public abstract int getStartRow();
	public abstract void setStartRow(int row);

	public abstract String getState();
	public abstract void setState(String state);
	public abstract void setBaseState();
	public abstract void checkpointState();
	public abstract void setCheckpointState(String state) throws ThinException;
	public abstract String getCheckpointState();

	static Class thinViewListenerClass;  // cached ThinViewListener class object

	/**
	 * A missing class is rethrown as NoClassDefFoundError so the cached lookups above need no
	 * checked exception handling.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new  NoClassDefFoundError(e.getMessage());
		}			
	}

	/**
	 * Used until a caller supplies a handler; it writes errors, logs and traces to standard
	 * output.
	 */
	class NullErrorHandler implements ErrorHandler
	{
		public NullErrorHandler(){}

		public void error(Throwable t, String className, String method)
		{
		    System.out.println ("Error : " + className + " : " + method);
		    t.printStackTrace();
		}

		public void log(String s, String className, String method)
		{
		    System.out.println ("Log : " + s + " : " + className + " : " + method);
		}

		public void trace(String s, String className, String method)
		{
		    System.out.println ("Trace : " + s + " : " + className + " : " + method);
		}
	}
	   
  

}
