package oracle.dss.thin.beans.gridView;

import java.awt.Color;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.dss.dataView.CSSStyleDefaults;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.dataView.managers.Formattable;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewFormatCallback;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewCommon;
import oracle.dss.gridView.GridViewDataListener;
import oracle.dss.gridView.GridViewDatabodyStyleManager;
import oracle.dss.gridView.GridViewDefaultValues;
import oracle.dss.gridView.GridViewFormatManager;
import oracle.dss.gridView.GridViewHeaderStyleManager;
import oracle.dss.gridView.GridViewSizingManager;
import oracle.dss.gridView.GridViewXML;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.PagingControl;
import oracle.dss.thin.beans.dataView.ThinDataview;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.format.BaseViewFormat;

/**
 * ThinGridView is the parent class for thin beans' gridview components.
 */
public abstract class ThinGridView extends ThinDataview implements Formattable, ViewFormatCallback, GridViewCommon{
	private static boolean DEBUG = false;
	private int autoFitRowCount = GridViewDefaultValues.getAutoFitRowCount();
	private int autoFitColumnCount = GridViewDefaultValues.getAutoFitColumnCount();
	private int autoFitScope = GridViewDefaultValues.getAutoFitScope();
	private Color cornerComponentColor = new Color(GridViewDefaultValues.getCornerComponentColor());
	/**
	 * These defaults are read once per instance. resetToDefault does not restore them.
	 */
	private boolean cellEditingAllowed = GridViewDefaultValues.isCellEditingAllowed();
	private boolean swapAllowed = GridViewDefaultValues.isSwapAllowed();
	private boolean grid3D = GridViewDefaultValues.isGrid3D();
	private boolean manualRowSizingEnabled = GridViewDefaultValues.isManualRowSizingEnabled();
	private boolean manualColumnSizingEnabled = GridViewDefaultValues.isManualColumnSizingEnabled();
	private int truncatedNumericDataFormat = GridViewDefaultValues.getTruncatedNumericDataFormat();
	private Color HGridColor = new Color(GridViewDefaultValues.getGridColor());
	private Color VGridColor = new Color(GridViewDefaultValues.getGridColor());
	private boolean columnHeaderVisible = GridViewDefaultValues.isColumnHeaderVisible();
	private boolean rowHeaderVisible = GridViewDefaultValues.isRowHeaderVisible();
	/**
	 * Null until resetToDefault or a setter assigns them, so callers of the getters must handle
	 * null.
	 */
	private Vector invisibleColumn = null;
	private Vector invisibleRow = null;
	/**
	 * Format Manager property
	 */
	protected int m_formatCount = 0;
	/**
	 * Toolbar UI Format property
	 */
	protected int m_toolbarFormatCount = 0;
	/**
	 * DisplayCapabilities.FORMAT and related UI Formats
	 */
	protected Vector m_UIFormats;
	/**
	 * Localized GridView strings, or null if the bundle could not be loaded
	 */
	private ResourceBundle localStrings = null;
	/**
	 * Reference to the GridViewSizingManager implementation
	 */
	protected GridViewSizingManager m_gridViewSizingManager=null;
    /**
     * Subclasses need to set this in ctor if component supports DataViewCapabilities.DATA_FORMATTED
     */
	protected boolean m_dataFormattedSupported=false;
    
    /**
     * Subclasses need to set this in ctor if component supports DataViewCapabilities.DATA_RATIO
     */
	protected boolean m_dataRatioSupported=false;
	
    /**
     * Subclasses need to set this in ctor if component supports DataViewCapabilities.METADATA_DRILL
     */
	protected boolean m_metaDrillSupported=false;
	
	
    /**
     * Subclasses need to set this in ctor if component supports DataViewCapabilities.METADATA_LONGLABEL
     */
	protected boolean m_metaLonglabelSupported=false;
	
	/**
	 * Subclasses need to set this in ctor if component supports DataViewCapabilities.DATA_VIEW_STYLE
	 */
	protected boolean m_dataViewStyleSupported=false;
	
	/**
	 * Set of image path paths for drilldown control.  One way to specify location of graphic images.
	 * @see #getDrillImagePath(int)
	 */
	protected Vector m_drillImages = null;
	
	/**
	 * Set of image paths for custom graphic images to place in cells.  One way to specify location of graphic images.
	 * @see #getGraphicImagePath(int)
	 */
	protected Vector m_graphicImages = null;
	
	/**
	 * path to provide background image URL to use for GridView and control panel
	 */
	protected String m_backgroundImagePath = GridViewDefaultValues.getBackgroundImagePath();
	
	/** 
	 * DrillOutCallback called when user performs a drilldown/drillup operation.
	 * @see #setDrillOutCallback(DrillOutCallback)
	 */
	protected DrillOutCallback m_callback = null;
	
	/**
	 * Base state for gridview.
	 */
	protected Integer m_baseStartRow=null;
	protected Integer m_baseStartColumn=null;
	
	/**
	 * Checkpoint state for gridview.
	 */
	protected Integer m_checkpointStartRow=null;
	protected Integer m_checkpointStartColumn=null;

	protected int m_startRow = GridViewDefaultValues.getStartRow();
	protected int m_startColumn = GridViewDefaultValues.getStartColumn();
	protected int zoomFactor = GridViewDefaultValues.getZoomFactor();
	protected Color gridColor = new Color(GridViewDefaultValues.getGridColor());
	protected boolean m_hGridVisible = GridViewDefaultValues.isHGridVisible();
	protected boolean m_vGridVisible = GridViewDefaultValues.isVGridVisible();
	protected boolean m_visible = GridViewDefaultValues.isVisible();
	protected int m_banding = GridViewDefaultValues.getBanding();
	protected int m_htmlRowBlockSize = GridViewDefaultValues.getHTMLRowBlockSize();
	/**
	 * This default is a literal 6, not a value taken from GridViewDefaultValues like its
	 * neighbours.
	 */
	protected int m_htmlColumnBlockSize = 6;
	protected int m_htmlTextInputSize = GridViewDefaultValues.getHTMLTextInputSize();
	protected Integer m_htmlTableCellPadding = GridViewDefaultValues.getHTMLTableCellPadding();
	protected String m_htmlTableWidth = GridViewDefaultValues.getHTMLTableWidth();
	protected int m_htmlColumnSizing = GridViewDefaultValues.getHTMLColumnSizing();
	protected boolean m_netscapeBordersEnabled = false;
	protected int m_cellMaxHeight = GridViewDefaultValues.getCellMaxHeight();
	protected int m_cellMinHeight = GridViewDefaultValues.getCellMinHeight();
	protected int m_cellMaxWidth = GridViewDefaultValues.getCellMaxWidth();
	protected int m_cellMinWidth = GridViewDefaultValues.getCellMinWidth();

	//method names used in error log messages
	private static final String m_method_setcellmaxheight = "setCellMaxHeight (int height)";
	private static final String m_method_setcellmaxwidth = "setCellMaxWidth (int width)";
	private static final String m_method_setcellminheight = "setCellMinHeight (int height)";
	private static final String m_method_setcellminwidth = "setCellMinWidth (int width)";
	private static final String m_method_setBackgroundImagePath = "void setBackgroundImagePath(String path)";
	private static final String m_method_setstartcolumn = "setStartColumn (int c)";
	private static final String m_method_setstartrow = "setStartRow (int r)";
	private static final String m_method_setzoomfactor = "setZoomFactor (int f)";

	/**
     * Creates a ThinGridView, loading the GridView resource bundle for the current locale.
     */
    public ThinGridView()
	{
		super();
		try
		{
			// getLocale is called while the component is still being built, so the result depends
			// on the superclass state at this point. A null locale falls back to the platform
			// default bundle.
			if(getLocale() != null)
			{
				//use GridView bundle specific to locale
				localStrings = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle",getLocale());
			}else
			{
				//use platform default's GridView bundle
				localStrings = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle");
			}
		}catch(MissingResourceException e)
		{
			e.printStackTrace();
			// A null bundle is passed on to getIntlString by getIntlGridViewString, so lookups
			// must tolerate it.
			localStrings = null;
		}
        //add paging control
        pagingControl = new PagingControl(this);
        // Paging stays hidden until something enables it, but it is registered as a subcomponent
        // right away.
        pagingControl.setVisible(false);//initially PagingControl isn't visible
        addSubcomponent(pagingControl);
        
        //Initialize the graphic images vector
        m_graphicImages = new Vector();
        
        //Initialize the paths for drill control images
        initDrillImages();
    }

	/**
	 * Set the current viewing location as the base state
	 */
	public void setBaseState()
	{
		// Boxed so that null can mean "no base recorded yet", which _getState relies on.
		m_baseStartRow = new Integer(getStartRow());
		m_baseStartColumn = new Integer(getStartColumn());
	}//end setBaseState
	
	/**
	 * Sets the viewing position of the gridview from the given state.
	 * @param baseState
	 */
	public void setState(String baseState)
	{
		_setState(baseState);
	}//end setState
	
	/**
	 * Returns the state (scroll location) of the grid view
	 * @return Viewing position of the grid view.
	 */
	public String getState()
	{
		// Compares against the base state saved by setBaseState. Before that call both references
		// are null, so both positions are always written.
		return _getState(m_baseStartRow,m_baseStartColumn);
	}//end getState
	
	/**
	 * Mark the current viewing location as a state to return to later
	 */
	public void checkpointState()
	{
		m_checkpointStartRow = new Integer(getStartRow());
		m_checkpointStartColumn = new Integer(getStartColumn());
	}//end checkpointState
	
	/**
	 * Sets the view of the gridview to the given checkpoint
	 * viewing position.
	 * @param state
	 */
	public void setCheckpointState(String state)throws ThinException
	{
		_setState(state);
	}//setcheckpoint
	
	/**
	 * Returns the checkpoint state (viewing position) of the grid view
	 * @return the checkpoint state
	 */
	public String getCheckpointState()
	{
		// Same encoding as getState, but relative to the last checkpointState call.
		return _getState(m_checkpointStartRow,m_checkpointStartColumn);
	}
	
	/**
	 * Sets the viewing position as specified
	 * @param state the current viewing position
	 */
	protected void _setState(String state)
	{
		if(state == null || state.length() == 0)
			return;
		//this state does not contain the column header count and row header count therefore these values cannot be set
			//Example: 60:100   --  startRow#:startCol#
		// Looking for colons to delimit where the startRow or startCol begins and ends		
		int colon = state.indexOf(":");		
		// The state string is "startRow:startColumn", so "60:100" sets row 60 and column 100. An
		// empty side is skipped, so ":100" moves only the column and "60:" only the row.
		String startRowStr = state.substring(0, colon);	// Example: 60
		String startColStr = state.substring(colon+1, state.length()); // Example: 100
					
		// start row		
		if(startRowStr != null && startRowStr.length() > 0)
		{
			// set start row
			setStartRow(Integer.valueOf(startRowStr));
		}		
		// start column		
		if(startColStr != null && startColStr.length() > 0)
		{
			// set start column
			setStartColumn(Integer.valueOf(startColStr));			
		}			
	}
	
	/**
	 * A helper method to get the current viewing position
	 * @param startRow
	 * @param startCol
	 * @return thecurrent viewing postion
	 */
	protected String _getState(Integer startRow, Integer startCol)
	{
		//format is row:col
		String  currentState = new String();
		//start row
		if(startRow == null || startRow.intValue() != getStartRow())
			currentState += Integer.toString(getStartRow());
		currentState += ":";
		//start column
		if(startCol == null || startCol.intValue() != getStartColumn())
			currentState += Integer.toString(getStartColumn());
		// A lone ":" means neither position moved from the reference, and that is reported as null
		// rather than as a state string.
		if(currentState.length() > 1)
			return currentState;
		return null;
	}//end _getState
	
	/**
	 * Gets the GridViewModel for this component.
	 * @return The GridViewModel for this component.
	 */
	public GridViewModel getGridViewModel()
	{
		return (GridViewModel)(getModel());
	}//end getGridViewModel
	 
	/**
	 * Sets the GridViewModel for this component.
	 * @param model The GridViewModel for this component.
	 */
	public void setGridViewModel(GridViewModel model)
	{
		setModel(model);
	}//end setGridViewModel
	
	public void addGridViewDataListener(GridViewDataListener l)
	{
		((GridViewModelAdapter)(getModel())).addGridViewDataListener(l);
	}// end addGridViewDataListener
	
	public void removeGridViewDataListener(GridViewDataListener l)
	{
		((GridViewModelAdapter)(getModel())).removeGridViewDataListener(l);
	}// end removeGridViewDataListener
		
	/**
	 * Returns the GridViewFormatManager associated with this gridview or
	 * null if not set.
	 * @return the GridViewFormatManager
	 */
	public GridViewFormatManager getGridViewFormatManager() 
	{
		if(getGridViewModel() != null)
			return getGridViewModel().getGridViewFormatManager();
		return null;
	}//end getGridViewFormatManager
	/**
	 * Sets the GridViewFormatManager for this gridview or null if none.
	 * Has no effect if the gridview has no model.
	 * @param gridViewFormatManager the GridViewFormatManager for this gridview.
	 */
	public void setGridViewFormatManager(GridViewFormatManager gridViewFormatManager) 
	{
		if(getGridViewModel() != null)
			getGridViewModel().setGridViewFormatManager(gridViewFormatManager);
	}//end setGridViewFormatManager
	/**
	 * Returns the GridViewDatabodyStyleManager associated with this gridview or
	 * null if not set.
	 * @return the GridViewDatabodyStyleManager
	 */
	public GridViewDatabodyStyleManager getGridViewDatabodyStyleManager() {
		if(getGridViewModel() != null)
			return getGridViewModel().getGridViewDatabodyStyleManager();
		return null;
	}//end getGridViewDatabodyStyleManager
	/**
	 * Sets the GridViewDatabodyStyleManager for this gridview or null if none.
	 * Has no effect if the gridview has no model.
	 * @param gridViewDatabodyStyleManager the GridViewDatabodyStyleManager for this gridview.
	 */
	public void setGridViewDatabodyStyleManager(GridViewDatabodyStyleManager gridViewDatabodyStyleManager) {
		if(getGridViewModel() != null)
			getGridViewModel().setGridViewDatabodyStyleManager(gridViewDatabodyStyleManager);
	}//end setGridViewDatabodyStyleManager
	
	/**
	 * Returns the GridViewHeaderStyleManager associated with this gridview or
	 * null if not set.
	 * @return the GridViewHeaderStyleManager
	 */
	public GridViewHeaderStyleManager getGridViewHeaderStyleManager() {
		if(getGridViewModel() != null)
			return getGridViewModel().getGridViewHeaderStyleManager();
		return null;
	}//end getGridViewHeaderStyleManager
	/**
	 * Sets the GridViewHeaderStyleManager for this gridview or null if none.
	 * Has no effect if the gridview has no model.
	 * @param gridViewHeaderStyleManager the GridViewHeaderStyleManager for this gridview.
	 */
	public void setGridViewHeaderStyleManager(GridViewHeaderStyleManager gridViewHeaderStyleManager) {
		if(getGridViewModel() != null)
			getGridViewModel().setGridViewHeaderStyleManager(gridViewHeaderStyleManager);
	}//end setGridViewHeaderStyleManager

	/**
	 * Gets the GridViewSizingManager associated with this gridview or null if not set.
	 * @return the GridViewSizingManager of this gridview.
	 */
	public GridViewSizingManager getGridViewSizingManager() 
	{
		return m_gridViewSizingManager;
	}//end getGridViewSizingManager

    /**
     * Handles data available events
     * @param e DataAvailableEvent
     */ 
    protected void refreshData(DataAvailableEvent e)
    {
        refreshData();
    }//end refreshData

    /**
     * Refreshes the data upon data change.
     * @param e DataChangedEvent
     */
    protected void refreshData(DataChangedEvent e)
    {
        refreshData();
    }//end refreshData

    
    /**
     * Refreshes the data upon data or structure change.
     */
    protected void refreshData()
    {
    	setInlineMessage(null);
        // Requires m_gridViewSizingManager to have been assigned (by a subclass) before any data
        // event reaches this method, because it is null in this class.
        m_gridViewSizingManager.dataChanged();
    }//end refreshData
	
	/**
     * Sets the locale for this bean.  The locale is used in formatting dates, numbers, and currencies,
     * and for loading the localized GridView strings.
     * @param locale the Locale
     */
    public void setLocale(Locale locale)
    {
    	super.setLocale(locale);
		try
		{
			if(locale != null)
			{
				localStrings = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle",locale);
			}else
			{
				localStrings = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle");
			}

		}catch(MissingResourceException e)
		{
			e.printStackTrace();
			localStrings = null;
		}
    	// Order matters here: the bundle is reloaded first, then the model's format takes the new
    	// locale, and only then is the format manager told the value format changed.
    	if(getViewFormat() != null)
    		((BaseViewFormat)getViewFormat()).setLocale(locale);
    	//update format dialog
    	GridViewFormatManager gridViewFormatManager = getGridViewFormatManager();
    	if(gridViewFormatManager != null)
    		gridViewFormatManager.valueFormatChanged();
    }//end setLocale
	
    /**
     * Set the ViewFormat for this gridview's model. 
     * @param format the ViewFormat
     */
    public void setViewFormat(ViewFormat format)
    {
    	// Without a model the format is dropped, and its locale is not set either.
    	if(getGridViewModel() != null)
    	{
			((BaseViewFormat)format).setLocale(getLocale());
    		getGridViewModel().setViewFormat(format);
    		//update format dialog
    		getGridViewModel().getGridViewFormatManager().valueFormatChanged();
    	}
    }//end setViewFormat

    /**
     * Returns the ViewFormat for this gridview's model.
     * @return ViewFormat the ViewFormat
     */
    public ViewFormat getViewFormat()
    {
    	if(getGridViewModel() != null)
    		return getGridViewModel().getViewFormat();
    	return null;
    }//end getViewFormat	
	
    /**
     * The listener mechanism
     * @param type int
     * @param id String
     * @param oldValue Object
     * @param newValue Object
     */
    public void formatChanged(int type, String id, Object oldValue, Object newValue)
    {
        if(getGridViewModel() != null)
        {
        	getGridViewModel().getGridViewFormatManager().valueFormatChanged();
        }	
    }//end formatChanged

	protected String getIntlGridViewString(String key) 
	{
		 return getIntlString(key,localStrings);
	}//end getIntlGridView
	
	/**
	 * Determines whether this gridview should be visible when its parent is visible. 
	 */
	public void setVisible(boolean visible) 
	{
		this.m_visible = visible;
	}//end setVisible
	/**
	 * Returns true if this gridview is visible.
	 * @return true if this gridview is visible.
	 */
	public boolean isVisible() {
		return m_visible;
	}

    /**
     * Lines may be drawn between the cells of the body of the GridView to help separate the data at the intersecting
     * row and column.
     * @param gridColor
     */
    public void setGridColor(Color gridColor) {
        this.gridColor = gridColor;
    }//end setGridColor

    /**
     * Gets the Java color object for the color description.
     * @return the Java color object.
     * @see #setGridColor(Color)
     */
    public Color getGridColor() {
        return gridColor;
    }
    
    
    /**
     * Determines the zoom factor for text, images, and symbols in the
     * GridView. The zoom factor is used to proportionately increase or
     * decrease the size of fonts, images, lines, and symbols.
     * @return the zoom factor.
     * @see #setZoomFactor(int)
     */
    public int getZoomFactor()
    {
        return zoomFactor;
    }

	/**
	 * Determines the number of characters visible in a TEXTInput type control (for HTML generation) in the GridView
	 * @param size the number of characters visible
	 */
	public void setHTMLTextInputSize(int size) {
		this.m_htmlTextInputSize = size;
	}

	/**
	 * Gets the number of characters visible in a TEXTInput type control (for HTML generation) in the GridView
	 * @return the number of characters visible
	 */
	public int getHTMLTextInputSize() {
		return m_htmlTextInputSize;
	}
     
	/**
	 * Cell padding for rows in the data body (for HTML generation)
	 * @param padding
	 */
	public void setHTMLTableCellPadding(Integer padding) {
		m_htmlTableCellPadding = padding;
	}

	/**
	 * Get the cell padding for rows in the data body (for HTML generation)
	 * @return the cell padding
	 */
	public Integer getHTMLTableCellPadding() {
		return m_htmlTableCellPadding;
	}
	
	/**
	 * Determines the width of the HTML table used for the databody
	 * @param width
	 */
	public void setHTMLTableWidth(String width) {
		m_htmlTableWidth = width;
	}

	/**
	 * Get the HTML table width
	 * @return the table width
	 */
	public String getHTMLTableWidth() {
		return m_htmlTableWidth;
	}

     public void setEnabled(boolean enabled)
     {
     	super.setEnabled(enabled);
     }//end setEnabled
     
     /**
      * Return if the bean is enabled.
      * @return true if the bean is enabled, otherwise false
      */
     public boolean isEnabled()
     {
     	// Reads the inherited field directly rather than delegating to the superclass getter.
     	return m_enabled;
     }//end isEnabled
     
	/**
	 * Callback called when the user performs a drillin/drillout operation
     * @param callback
     * @see DrillOutCallback
     */
    public void setDrillOutCallback(DrillOutCallback callback)
    {
        m_callback = callback;
    }//end setDrillOutCallback
    
    /**
     * Returns the callback object
     * @return the callback object
     * @see #setDrillOutCallback(DrillOutCallback)
     */
    public DrillOutCallback getDrillOutCallback()
    {
        return(m_callback);
    }//end getDrillOutCallback


	/**
	 * Sets the gif file url to use for a custom image in a cell. 
	 * @param index to specify which image path to set
	 * @param imagePath  the path of the GIF file
	 */
	public void setGraphicImagePath(int index,String imagePath)
	{
		//Argument checking
		if(index<0)
		{
			getErrorHandler().log("index is less than 0 ",
				getClass().getName(),"setGraphicImagePath(int index, String imagePath)");
			return;
		}
		
		//Ensure vector is initialized
		if(m_graphicImages==null)
			m_graphicImages = new Vector();
		
		//Ensure that the vector is large enough
		if(index>=m_graphicImages.size())
			m_graphicImages.setSize(index+1);
		
		m_graphicImages.setElementAt(imagePath,index);
	}//end setGraphicImagePath
	
	/**
	 * Gets the gif file url to use for a custom image in a cell.  
	 * @param index the index specifying which image
	 * @return the file path to the GIF image, or null if the index is out of range
	 */
	public String getGraphicImagePath(int index)
	{
		// Index 0 is valid here, unlike drill images.
		if(index<0 || index>=m_graphicImages.size())
		{
			getErrorHandler().log("index is less than 0 or greater than the size of graphic images vector",
					getClass().getName(),"getGraphicImagePath(int index)");
			return null;
		}
		
		return (String) m_graphicImages.elementAt(index);
	}//end getGraphicImagePath
	
	/**
	 * Gets the number of graphic images set.
	 * @return count of graphic images
	 */
	public int getGraphicImageCount()
	{
		// Counts null gaps too, so this is the highest index set plus one, not the number of paths
		// actually given.
		return m_graphicImages.size();
	}//end getGraphicCount
	
	public static final String _DRILL_IMAGE = "bi/drillTriangle.gif";
	public static final String _DRILLED_IMAGE = "bi/drilledTriangle.gif";
	public static final String _DRILL_IMAGE_BIDI = "bi/drillTriangleBiDi.gif";
	public static final String _DRILLED_IMAGE_BIDI = "bi/drilledTriangleBiDi.gif";
	/**
	 * Inits the paths for built in drill images
	 *
	 */
	private void initDrillImages()
	{
		//Initialize the vector of drill images
		m_drillImages = new Vector();
		// Slot 0 is never used, so after this call the vector has size 5 and slot 0 is null.
		// States 1 and 2 are the left-to-right images; 3 and 4 are their bidirectional
		// counterparts.
		setDrillImagePath(1,_DRILL_IMAGE);//drillable
		setDrillImagePath(2,_DRILLED_IMAGE);//is drilled
		setDrillImagePath(DRILLSTATE_DRILLABLE_BIDI,_DRILL_IMAGE_BIDI);
		setDrillImagePath(DRILLSTATE_IS_DRILLED_BIDI,_DRILLED_IMAGE_BIDI);
	}//end initDrillImages
	
	public static final int DRILLSTATE_DRILLABLE_BIDI = 3;
	public static final int DRILLSTATE_IS_DRILLED_BIDI = 4;
    
    /**
	 * Sets the gif file url to use for a custom drill control images for drilldown.  
	 * @param index must be a minimum of 1 to specify the state of the image
	 * @param imagePath  the path of the GIF file
	 */
	public void setDrillImagePath(int index,String imagePath)
	{
		//Argument checking
		if(index<=0)
		{
			getErrorHandler().log("index is less than or equal to 0 ",
				getClass().getName(),"setDrillImagePath(int index, String imagePath)");
			return;
		}
		
		//Ensure vector is initialized
		if(m_drillImages==null)
			m_drillImages = new Vector();
		
		//Ensure that the vector is large enough
		if(index>=m_drillImages.size())
			m_drillImages.setSize(index+1);
		
		m_drillImages.setElementAt(imagePath,index);
	}//end setDrillImagePath
	
	/**
	 * Gets the gif file url to use for a custom drill control images for drilldown.  
	 * @param index the index specifying the image
	 * @return the file path to a GIF image to use to for the drill control in the
	 * GridView.
	 */
	public String getDrillImagePath(int index)
	{
		// Rejects slot 0, matching setDrillImagePath.
		if(index<1 || index>=m_drillImages.size())
		{
			getErrorHandler().log("index is less than 1 or greater than the size of drill images path vector",
					getClass().getName(),"getDrillImagePath(int index)");
			return null;
		}
		
		return (String) m_drillImages.elementAt(index);
	}//end getDrillImagePath
	
	/**
	 * Gets the number of drill images set.
	 * @return count of drill images
	 */
	public int getDrillImageCount()
	{
		// Includes the unused slot 0, so it is 5 right after initDrillImages.
		return m_drillImages.size();
	}//end getGraphicCount
	
    public abstract GridViewDatabody getDatabody();
    public abstract GridViewHeader getColumnHeader();
    public abstract GridViewHeader getRowHeader();
    
    /**
     * Border color can not be set in Netscape for table type controls.
     * Setting this method will simulate borders in Netscape for table
     * based controls.  
     * @param enabled
     */
    public void setNetscapeBordersEnabled(boolean enabled)
    {
    	m_netscapeBordersEnabled = enabled;
    }//end setNetscapeBordersEnabled
    
    /**
     * Determines whether the simulated borders for disabled controls are enabled
     * @return true if enabled, otherwise false
     * @see #setNetscapeBordersEnabled(boolean)
     */
    public boolean isNetscapeBordersEnabled()
    {
    	return m_netscapeBordersEnabled;
    	
    }//end isNetscapeBordersEnabled
    
     public void updateSizes(int coordinate)
     {
     	 //override
     }//end updateSizes
     
     public void doSizing()
     {
    	 //override
     }//end doSizing
     
    /**
     * Sets the maximum height in pixels for the viewable data cells in the GridView.
     * @param maxHeight
     */
    public void setCellMaxHeight(int maxHeight)
    {
        // Only negatives are rejected. Zero is accepted, and min and max are not checked against
        // each other.
        if( maxHeight < 0)
        {
            //log and return
            getErrorHandler().log("invalid cell maximum height",getClass().getName(),m_method_setcellmaxheight);
            return;
        }
        m_cellMaxHeight = maxHeight;
    }//end setCellMaxHeight
    
    /**
     * Gets the maximum height in pixels for the viewable data cells in the GridView.
     * @return the maximum height
     * @see #setCellMaxHeight(int)
     */
    public int getCellMaxHeight()
    {
        return m_cellMaxHeight;
    }//end getCellMaxHeight
    
    /**
     * Sets the minimum height in pixels for the viewable data cells in the GridView
     * @param minHeight
     */
    public void setCellMinHeight(int minHeight)
    {
        if(minHeight < 0  )
        {
                //log and return
            getErrorHandler().log("invalid cell minimum height",getClass().getName(),m_method_setcellminheight);
            return;
        }
        m_cellMinHeight = minHeight;
    }//end setCellMinHeight
    
     /**
      * Gets the minimum height in pixels for the viewable data cells in the GridView
      * @return the minimum height in pixels
      * @see #setCellMinHeight(int)
      */
    public int getCellMinHeight()
    {
        return m_cellMinHeight;
    }//end getCellMinHeight
    
    /**
     * Sets the maximum width in pixels for the viewable data cells in the GridView
     * @param maxWidth
     */
    public void setCellMaxWidth(int maxWidth)
    {
        if( maxWidth < 0 )
        {
            //log and return
            getErrorHandler().log("invalid cell maximum width",getClass().getName(),m_method_setcellmaxwidth);
            return;
        }
        m_cellMaxWidth = maxWidth;
    }//end setCellMaxWidth
    
    /**
     * Gets the maximum width in pixels for the viewable data cells in the GridView.
     * @return the maximum width
     * @see #setCellMaxWidth(int)
     */
    public int getCellMaxWidth()
    {
        return m_cellMaxWidth;
    }//end getCellMaxWidth
    
    /**
     * Sets the minimum width in pixels for the viewable data cells in the GridView
     * @param minWidth
     */
    public void setCellMinWidth(int minWidth)
    {
        if(minWidth < 0)
        {
            //log and return
            getErrorHandler().log("invalid cell minimum width",getClass().getName(),m_method_setcellminwidth);
            return;
        }
        m_cellMinWidth = minWidth;
    }//end setCellMinWidth
    
    /**
     * Gets the minimum width in pixels for the viewable data cells in the GridView
     * @return the minimum width in pixels
     * @see #setCellMinWidth(int)
     */
    public int getCellMinWidth()
    {
        return m_cellMinWidth;
    }//end getCellMinWidth
    
    /**
     * Called when the data has changed in the model.
     * @param evt the data changed event
     */
    public void modelDataAvailable(DataAvailableEvent evt)
    {
    	//call all managers data source changed
    	if(getGridViewFormatManager() != null)
    		getGridViewFormatManager().dataSourceChanged();
    	if(getGridViewHeaderStyleManager() != null)
    		getGridViewHeaderStyleManager().dataSourceChanged();
    	if(getGridViewDatabodyStyleManager() != null)
    		getGridViewDatabodyStyleManager().dataSourceChanged();
    	super.modelDataAvailable(evt);
    }//end modelDataAvailable
    
    /**
     * Restore the component to its default state.
     * @param level the level of control you want to reset (0 to 2; 0 resets nothing).
     */
    public void resetToDefault(int level)
    {
    	// Only levels 0 to 2 pass this check. Level 0 is logged and ignored, so only 1 and 2 reach
    	// the superclass reset.
    	if(level < 0 || level > 2)
    	{
    		//log and return
    		getErrorHandler().log("invalid reset argument",getClass().getName(),"resetToDefault(int reset)");
    		return;
    	}
    	if(level == 0)
    	{
    		//log and return
    		getErrorHandler().log("attempt to reset to default with argument of RESET_NONE",getClass().getName(),
				"resetToDefault(int reset)");
    		return;
    	}
    	super.resetToDefault(level);
		if(level == 4 || level == 2)
		{
			setDrillOutCallback(null);//reset callback
		}
    	//call to all managers to reset their property sets
		getGridViewDatabodyStyleManager().setUIBundle(this,null);
		getGridViewDatabodyStyleManager().setBundles(this,null);
		getGridViewHeaderStyleManager().setUIBundle(this,null);
		getGridViewHeaderStyleManager().setBundles(this,null);
		getGridViewFormatManager().setBundles(this,null);		
		// A fresh format is given the current locale before it is installed, so number and date
		// formatting stays localized after the reset.
		ViewFormat format = new ViewFormat();
		((BaseViewFormat)format).setLocale(getLocale());
		setViewFormat(format);
		// Reached through the getter, so a sizing manager must exist here as well.
		getGridViewSizingManager().reset();
		
		//Re-initialize graphic images vector
    	m_graphicImages = new Vector();
    	//Re-initialize drill image vector
        initDrillImages();
        
        //reset the view xml
        ((GridViewXML)getViewXML()).resetGridViewXML();
        
        //reset invisible column/row vector
        invisibleColumn = new Vector();
        // After a reset these vectors are empty rather than null, which is what they start as.
        invisibleRow = new Vector();
    }//end resetToDefault

    /**
     * Converts the component type to an integer
     * @param categoryType
     * @return an artificial integer value based on the component type
     */
    public int convertComponentTypeToInteger(String categoryType)
    {
    	// The superclass ids are tried first, and -1 means the type is unknown to both. The ids 9,
    	// 10 and 11 must stay in step with convertComponentTypeToString, getComponentFromID and
    	// getNameFromID.
    	int id = super.convertComponentTypeToInteger(categoryType);
    	if(id != -1) return id;

    	if(categoryType.equals("DATABODY"))
     		return 9;
    	else if(categoryType.equals("COL_HEADER"))
    		return 10;
    	else if(categoryType.equals("ROW_HEADER"))
    	 	return 11;
    	return -1;
    }//end convertComponentTypeToInteger
    
    /**
     * Converts the component type to an String
     * @param categoryType
     * @return the string representation of the component type
     */
    public String convertComponentTypeToString(int categoryType)
    {
    	String id = super.convertComponentTypeToString(categoryType);
    	if(id != null) return id;

    	// Inverse of convertComponentTypeToInteger for ids 9 to 11. Any other id gives null.
    	switch(categoryType)
    	{
		 case 9:
            	 return "DATABODY";
		 case 10:
        	 	return "COL_HEADER";
		 case 11:
		 	return "ROW_HEADER";
    	}
    	return null;
    }//end convertComponentTypeToString

	/**
	 * Set the number of rows per block fetch (for HTML generation only)
	 * @param blockSize the number of rows. If set to 0 or less, the start row
	 * is reset to 0.
	 */
	public void setHTMLRowBlockSize(int blockSize) {
		// A non-positive block size puts the view back at row 0 before the size is stored.
		if(blockSize <= 0)
			setStartRow(0);
		this.m_htmlRowBlockSize = blockSize;
	}//end setHTMLRowBlockSize

	/**
	 * Gets the number of rows per block fetch (for HTML generation only)
	 * @return the block size.
	 */
	public int getHTMLRowBlockSize() {
		return m_htmlRowBlockSize;
	}//end getHTMLRowBlockSize
	
	/**
	 * Set the number of columns per block fetch (for HTML generation only)
	 * @param blockSize the number of columns. If set to 0 or less, the start column
	 * is reset to 0.
	 */
	public void setHTMLColumnBlockSize(int blockSize) {
		// A non-positive block size puts the view back at column 0 before the size is stored.
		if(blockSize <= 0)
			setStartColumn(0);
		this.m_htmlColumnBlockSize = blockSize;
	}//end setHTMLColumnBlockSize

	/**
	 * Gets the number of columns per block fetch (for HTML generation only)
	 * @return the block size.
	 */
	public int getHTMLColumnBlockSize() {
		return m_htmlColumnBlockSize;
	}//end getHTMLColumnBlockSize
	
	public void setBanding(int width)
	{
		this.m_banding = width;
	}//end setBanding
	
	public int getBanding()
	{
		return this.m_banding;
	}//end getBanding
	
	public void setHTMLColumnSizing(int sizing)
	{
		m_htmlColumnSizing = sizing;
	}//end setHTMLColumnSizing

	public int getHTMLColumnSizing()
	{
		return m_htmlColumnSizing;
	}//end getHTMLColumnSizing
    
    /**
     * Set the background image for the GridView and control panel
     * An image specified for the GridView will be set for the control
     * panel and vice versa
     * @param imagePath  the path to the image
     */
    public void setBackgroundImagePath(String imagePath)
    {
    	// Only null is rejected; an empty path is stored as given.
    	if(imagePath==null)
    	{
    		//log and return
    		getErrorHandler().log("null path",getClass().getName(),m_method_setBackgroundImagePath);
    		return;
    	}
    	m_backgroundImagePath=imagePath;
    }//end setBackgroundImagePath
    
    /**
     * Get the background image for the GridView
     * @return Background ImagePath
     */
    public String getBackgroundImagePath()
    {
    	return m_backgroundImagePath;
    }//end getBackgroundImagePath

	public void setHGridVisible(boolean visible)
	{
		m_hGridVisible = visible;
	}//end setHGridVisible
	
	public boolean isHGridVisible()
	{
		return m_hGridVisible;
	}//end isHGridVisible
	
	public void setVGridVisible(boolean visible)
	{
		m_vGridVisible = visible;
	}//end setVGridVisible
	
	public boolean isVGridVisible()
	{
		return m_vGridVisible;
	}//end isVGridVisible
	
	/**
	 * Set the view position row (scroll position row)
	 * @param r the view position
	 */
	public void setStartRow(int r)
	{
		// No range check is made here. _setState and the block-size setters call this directly.
		m_startRow = r;		
	}//end setStartRow

	/**
	 * Gets the view position row (scroll position row).  Value is 0 if at beginning
	 * of the current dataset.
	 * @return view position row
	 */
	public int getStartRow()
	{
		return m_startRow;
	}//end getStartRow
	
	/**
	 * Set the view position column (scroll position column)
	 * @param c the view position
	 */
	public void setStartColumn(int c)
	{
		m_startColumn = c;
	}//end setStartColumn

	/**
	 * Gets the view position column (scroll position column).  Value is 0 if at beginning
	 * of the current dataset.
	 * @return the view position column
	 */
	public int getStartColumn()
	{
		return m_startColumn;
	}//end getStartColumn
	
	/**
	 * Gets the component specified by the given id
	 * @param id
	 * @return the component associated with the id or null
	 */
	public Object getComponentFromID(int id)
	{
		Object comp = super.getComponentFromID(id);
		if(comp != null) return comp;
		switch(id)
		{
			case 9 : //databody
				return getDatabody();
			case 10: //column header
				return getColumnHeader();
			case 11: //row header
				return getRowHeader();
			// Ids 12 to 15 have names in getNameFromID but no component object here.
			case 12: //data cell
				return null;
			case 13: //databody highlighter
				return null;
			case 14: //data column
				return null;
			case 15: //data row
				return null;
		}
		return null;
	}//end getComponentFromID
	
	/**
	 * Gets the Addressable Name of the component from the component id
	 * The Addressable Name matches the property name of the component
	 * @param id
	 * @return the Addressable Name of the component
	 */
	protected String getNameFromID(int id)
	{
		String name = super.getNameFromID(id);
		if(name != null) return name;
		switch(id)
		{
			case 9: 				
				return "Databody";
			case 10:				
				return "ColumnHeader";
			case 11:				
				return "RowHeader";
			case 12:		
				return "DataCell";
			case 13:
				return "DatabodyHighlighter";
			case 14:		
				return "DataColumn";
			case 15:		
				return "DataRow";
			// Ids 16 to 20 name ranges. They have no component in getComponentFromID and no type
			// string in convertComponentTypeToString.
			case 16:
				return "DataCellRange";
			case 17:
				return "ColumnHeaderRange";
			case 18:
				return "RowHeaderRange";
			case 19:
				return "DataColumnRange";
			case 20:
				return "DataRowRange";
			default:
				return null;
		}
	}//end getNameFromID
	
	 /**
     * Enables the functionality provided by the model.  For example,
     * the model may only be able to hold high fidelity (unformatted) data
     * thus <code>setDataUnformattedSupported(true)</code> would
     * be set to reflect that the model appropriately
     * @param enable the boolean to set
     */
    protected void setDataUnformattedSupported(boolean enable)
    {
    	super.setDataUnformattedSupported(enable);
    }//end setDataUnformattedSupported
    
   	/**
   	 * Sets whether the model can provide formatted data.
   	 * @param enable the boolean to set
   	 */
   	protected void setDataFormattedSupported(boolean enable)
   	{
   		m_dataFormattedSupported = enable;
   	}//end setDataFormattedSupported
   	public boolean isDataFormattedSupported() { return m_dataFormattedSupported; }
   	
   	/**
   	 * Sets whether the model can provide ratio and percent data.
   	 * @param enable the boolean to set
   	 */
   	protected void setDataRatioSupported(boolean enable)
   	{
   		m_dataRatioSupported = enable;
   	}//end setDataRatioSupported
   	
   	/**
   	 * Sets whether the model provides the DATA_VIEW_STYLE DisplayCapabilities.
   	 * @param enable the boolean to set
   	 */
   	protected void setDataViewStyleSupported(boolean enable)
   	{
   		m_dataViewStyleSupported = enable;
   	}//end setDataViewStyleSupported
   	public boolean isDataViewStyleSupported() { return m_dataViewStyleSupported; }
   	
   	/**
   	 * Enables the functionality provided by the interface Formattable
   	 * @param enable the boolean to set
   	 */
   	protected void setDataViewFormatSupported(boolean enable)
   	{
   		this.m_dataViewFormatSupported = enable;
   	}//end setDataViewFormatSupported
   	
   	/**
   	 * Enables the functionality provided by the model.
   	 * @param enable the boolean to set
   	 */
    protected void setMetadataLongLabelSupported(boolean enable)
    {
        super.setMetadataLongLabelSupported(enable);
    }//end setMetadataLongLabelSupported
    
    /**
     * Enables the functionality provided by the model.
     * @param enable the boolean to set
     */
    protected void setMetadataShortLabelSupported(boolean enable)
    {
        super.setMetadataShortLabelSupported(enable);
    }//end setMetadataShortLabelSupported
    
    /**
     * Enables the functionality provided by the model (whether the model provides metadata that indicates it is drillable)
     * @param enable
     */
    protected void setMetadataDrillSupported(boolean enable)
    {
     m_metaDrillSupported = enable;
    }//end setMetadataDrillSupported
    
    /**
     * Returns whether the model provides metadata that indicates it is drillable.
     * @return true if drill metadata is supported
     */
    public boolean isMetadataDrillSupported()
    {
        return m_metaDrillSupported;
    }//end isMetadataDrillSupported
    
    /**
     * Enables the functionality provided by the model.
     * @param enable the boolean to set
     */
    protected void setLayerMetaShortLabelSupported(boolean enable)
    {
        super.setLayerMetaShortLabelSupported(enable);
    }//end setLayerMetaShortLabelSupported
    
    
    /**
     * Enables the functionality provided by the model.
     * @param enable the boolean to set
     */
    protected void setLayerMetaLongLabelSupported(boolean enable)
    {
        super.setLayerMetaLongLabelSupported(enable);
    }//end setLayerMetaLongLabelSupported
    
    /**
     * A more intelligent way to scale images, so drill triangles and other features don't get scaled down to invisibility.
     * The icon part of the item keeps its size; only the rest is scaled.
     * @param itemHeight the full size of the item
     * @param multiplier the zoom factor
     * @param numberOfIcons the size taken up by icons, which is not scaled
     * @return the scaled size
     */
    protected int scaleExcludingIcon(int itemHeight, int multiplier, int numberOfIcons) {
        // Icon pixels are kept unscaled so that zooming out cannot shrink drill triangles away.
        // With itemHeight 20 and numberOfIcons 8, only 12 is passed to scaleByZoom and the 8 is
        // added back unchanged.
        return (numberOfIcons == 0 ? DataviewUtils.scaleByZoom(itemHeight, multiplier) : numberOfIcons + DataviewUtils.scaleByZoom(itemHeight-numberOfIcons, multiplier));
    }//end scaleExcludingIcon
    
    /**
     * Enables the functionality provided by the model.
     * @param enable the boolean to set
     */
    protected void setMetadataViewStyleSupported(boolean enable)
    {
     m_metaViewStyleSupported = enable;
    }//end setMetadataViewStyleSupported
    
	/**
	 * Sets the zoom factor for text, images, and symbols in the GridView.
	 * The zoom factor is used to proportionately increase or decrease
	 * the size of fonts, images, lines, and symbols.
	 * (A valid value must be greater than 0.)
	 *
	 * @param f an integer representing the zoom factor (in percent).
	 */
	public void setZoomFactor(int f) {
         // Zero is rejected as well as negatives, so the zoom factor is always at least 1.
         if( f <= 0)
        {
            //log and return
            getErrorHandler().log("invalid zoom factor",getClass().getName(),m_method_setzoomfactor);
            return;
        }
		zoomFactor = f;
	}//end setZoomFactor
	
	/**
	 * Gets the number of rows that should be taken into account 
	 * in adjusting the row or column size to fit the text. If the
	 * row or column size is set to auto-fit and this value is set to
	 * 2, for example, the row or column size is adjusted to accommodate 
	 * the largest text string in the first two rows of data.
	 *
	 * @return the number of rows to be considered
	 */
	public int getAutoFitRowCount(){
		return autoFitRowCount;
	}//end getAutoFitRowCount
	
	/**
	 * Sets the number of rows that should be taken into account 
	 * in adjusting the row or column size to fit the text. If the
	 * row or column size is set to auto-fit and this value is set to
	 * 2, for example, the row or column size is adjusted to accommodate 
	 * the largest text string in the first two rows of data.
	 *
	 * @param rowCount the number of rows to be considered
	 */
	public void setAutoFitRowCount(int rowCount){
		autoFitRowCount = rowCount;
	}//end setAutoFitRowCount
	
	/**
	 * Gets the number of columns that should be taken into account 
	 * in adjusting the row or column size to fit the text. If the
	 * row or column size is set to auto-fit and this value is set to
	 * 2, for example, the row or column size is adjusted to accommodate 
	 * the largest text string in the first two columns of data.
	 *
	 * @return the number of columns to be considered
	 */
	public int getAutoFitColumnCount(){
		return autoFitColumnCount;
	}//end getAutoFitColumnCount
	
	/**
	 * Sets the number of columns that should be taken into account 
	 * in adjusting the row or column size to fit the text. If the
	 * row or column size is set to auto-fit and this value is set to
	 * 2, for example, the row or column size is adjusted to accommodate 
	 * the largest text string in the first two columns of data.
	 *
	 * @param columnCount the number of columns to be considered
	 */
	public void setAutoFitColumnCount(int columnCount){
		autoFitColumnCount = columnCount;
	}//end setAutoFitColumnCount
	
	/**
	 * If data is available for the total that is specified by the 
	 * auto fit row count or auto fit column count, "total" means that   
	 * the overall set of rows or columns are used to fit the row or
	 * column. Otherwise, "total" means that the set of rows or columns
	 * which are currently visible in the gridview are used.
	 *
	 * @return an integer value defined by the interface
	 */
	public int getAutoFitScope(){
		return autoFitScope;
	}//end getAutoFitScope
	
	/**
	 * If data is available for the total that is specified by the 
	 * auto fit row count or auto fit column count, "total" means that   
	 * the overall set of rows or columns are used to fit the row or 
	 * column. Otherwise, "total" means that the set of rows or columns 
	 * which are currently visible in the gridview are used.
	 *
	 * @param scope an integer value which is is defined by the interface
	 */
	public void setAutoFitScope(int scope){
		autoFitScope = scope;
	}//end setAutoFitScope
	
	/**
	* Gets the corner component color
	* @return the corner component color
	*/
	public Color getCornerComponentColor(){
		return cornerComponentColor;
	}//end getCornerComponentColor
	
	/**
	* Sets the corner component color
	*
	* @param color
	*/
	public void setCornerComponentColor(Color color){
		cornerComponentColor = color;
	}//end setCornerComponentColor
	
	/**
	* Sets the default corner component color, stored in the view XML,
	* and applies it to this component.
	*
	* @param color
	*/ 
	public void setDefaultCornerComponentColor(Color color){
		((GridViewXML)getViewXML()).setDefaultCornerComponentColor(color);
		// Stores the default in the view XML and also applies it to the live component, so the two
		// agree.
		setCornerComponentColor(color);
	}//end setDefaultCornerComponent
	
	 /**
     * Apply the default CSS style values to the control.
     * @param defaults the default values
     */
    public void applyCSSStyleDefaults( CSSStyleDefaults defaults )
    {
        GridView.applyCSSStyleDefaults( this, defaults );
    }//end applyCSSStyleDefaults
    
	/**
	* Defines whether the user can edit cells in the gridview 
	* or whether the user is only allowed to select them
	* @return True if cell are editable in the gridView and false if cells are only selectable.
	*/
	public boolean isCellEditingAllowed(){
		return cellEditingAllowed;
	}//end isCellEditingAllowed
	
	/**
	* Defines whether the user can edit cells in the gridview. 
	* @param allowed Defines if cells are editable (true), or only select (false) the gridview
	*/
	public void setCellEditingAllowed(boolean allowed){
		cellEditingAllowed = allowed;
	}//end setCellEditingAllowed
	
	/**
	* Defines whether the rows and columns can be swaped in the gridview.
	* @return True if rows and columns can be swaped in the gridView and false otherwise.
	*/
	public boolean isSwapAllowed(){
		return swapAllowed;
	}//end isSwapEnabled
	
	/**
	* Defines whether the rows and columns can be swaped in the gridview.
	* @param allowed Defines if rows and columns can be swaped (true), or not (false) the gridview
	*/
	public void setSwapAllowed(boolean allowed){
		swapAllowed = allowed;
	}//end setSwapEnabled
	
	/**
	* The grid lines may be drawn either 2D or 3D.
	* @return True if gridlines are 3D and false if they are 2D.
	*/
	public boolean isGrid3D(){
		return grid3D;
	}//end isGrid3D
	
	/**
	* The grid lines may be drawn either 2D or 3D.
	* @param is3d Defines if gridlines are 3D (true), 2D (false).
	*/
	public void setGrid3D(boolean is3d){
		grid3D = is3d;
	}//end setGrid3D
	
	/**
	* The rows of a gridview gridView are presumed to be individually sizable 
	* by the viewer. However, setting this property to true means that the 
	* rows must be sized as a group and not individually.
	* @return True if the rows of the gridView can be sized individually or taken as
	* a grid and false otherwise.
	*/
	public boolean isManualRowSizingEnabled(){
		return manualRowSizingEnabled;
	}//end isManualRowSizingEnabled
	
	/**
	* The rows of a gridview are presumed to be individually sizable 
	* by the viewer. However, setting this property to true means that the 
	* rows must be sized as a group and not individually.
	* @param enabled Defines if rows can be taken as group and individually.
	*/
	public void setManualRowSizingEnabled(boolean enabled){
		manualRowSizingEnabled = enabled;
	}//end setManualRowSizingEnabled
	
	/**
	* The columns of a gridview are presumed to be individually sizable 
	* by the viewer. However, setting this property to true means that the 
	* columns must be sized as a group and not individually..
	* @return True if the columns of the gridView can be sized individually or taken as
	* a grid and false otherwise.
	*/
	public boolean isManualColumnSizingEnabled(){
		return manualColumnSizingEnabled;
	}//end isManualColumnSizingEnabled
	
	/**
	* The columns of a gridview are presumed to be individually sizable 
	* by the viewer. However, setting this property to true means that the 
	* columns must be sized as a group and not individually.
	* @param enabled Defines if columns can be taken as group (true) and individually (false).
	*/
	public void setManualColumnSizingEnabled(boolean enabled){
		manualColumnSizingEnabled = enabled;
	}//end setManualColumnSizingEnabled
	
	/**
	* Gets the format of the truncated numeric data in the gridview
	* @return The value of truncatedNumericDataFormat. Which is defined in the interface.
	*/
	public int getTruncatedNumericDataFormat(){
		return truncatedNumericDataFormat;
	}//end getTruncatedNumericDataFormat
	
	/**
	* Sets the format of the truncated numeric data in the gridview. 
	* @param value The value of truncatedNumericDataFormat. Defined in the interface.
	*/
	public void setTruncatedNumericDataFormat(int value){
		truncatedNumericDataFormat = value;
	}//end setTruncatedNumericDataFormat

	/**
	* The Default color to use for horizontal grid color
	* @return The currently set horizontal grid color.
	*/
	public Color getHGridColor()
	{
		return HGridColor;
	}//end getHGridColor

	/**
	 * This color is used whenever horizontal grid lines are drawn about the data area
	 * @param color	The color to use for horizontal grid lines.
	 */
	public void setHGridColor(Color color)
	{
		HGridColor = color;
	}//end setHGridColor

	/**
	* The Default color to use for vertical grid color
	* @return The currently set vertical grid color.
	*/
	public Color getVGridColor()
	{
		return VGridColor;
	}//end getVGridColor

	/**
	 * This color is used whenever vertical grid lines are drawn about the data area
	 * @param color	The color to use for vertical grid lines.
	 */
	public void setVGridColor(Color color)
	{
		VGridColor = color;
	}//end setVGridColor

	/**
	* Returns  invisible column vector.
	* 
	* @return invisible column vector.
	*/
	public Vector getInvisibleColumn(){
		return invisibleColumn;
	}// end getInvisibleColumn

	/**
	* Set invisible column vector
	* @param inv new invisible column vector
	*/
	public void setInvisibleColumn(Vector inv) {
		invisibleColumn = inv;
	}// end setInvisibleColumn

	/**
	* Returns  invisible row vector.
	* 
	* @return invisible row vector.
	*/
	public java.util.Vector getInvisibleRow() {
		return invisibleRow;
	}// end getInvisibleRow

	/**
	* Set invisible row vector.
	* @param vector new invisible row vector.
	*/
	public void setInvisibleRow(Vector vector) {
		invisibleRow = vector;
	}// end setInvisibleRow

	/**
	 * Determines whether the column header is visible.  The column header displays
	 * the current column headings for the columns in the databody.
	 * @param visible
	 */
	public abstract void setColumnHeaderVisible(boolean visible);
	/**
	 * Determines whether the column header is visible.
	 * @return true if the column header is visible.
	 */
	public abstract boolean isColumnHeaderVisible();
	/**
	 * Determines whether the row header is visible.  The row header displays
	 * the current row headings in the databody.
	 * @param visible
	 */
	public abstract void setRowHeaderVisible(boolean visible);
	/**
	 * @return true if the row header is visible.
	 */
	public abstract boolean isRowHeaderVisible();
	
	public void setRowOrColumnVisible(boolean flag, String str)
	{
		//subclass will handle
	}//end setRowOrColumnVisible
	
	/**
	 * The indicates the number of UI Formats the model can perform on its data
	 */
	public int getUIFormatCount()
	{
		return m_formatCount;
	}//end getUIFormatCount
	
	/**
	 * This method is for models who can perform specific formats on their data.
	 * @param format the number of UI formats
	 */
	public void setUIFormatCount(int format)
	{
		this.m_formatCount = format;
	}//end setUIFormatCount

	/**
	 * The indicates the number of Toolbar UI Formats the model can perform on its data
	 */
	public int getToolbarUIFormatCount()
	{
		return m_toolbarFormatCount;
	}//end getToolbarUIFormatCount
	
	/**
	 * This method is for models who can perform specific formats on their data.
	 * @param format the number of toolbar UI formats
	 */
	public void setToolbarUIFormatCount(int format)
	{
		this.m_toolbarFormatCount = format;
	}//end setToolbarUIFormatCount
	

	/**
	 * The handle to the DisplayCapabilities.FORMAT resourceIds and values from the view xml.
	 * @param uiFormats Vector of strings
	 */
	public void setUIFormats(Vector uiFormats)
	{
		this.m_UIFormats = uiFormats;
	}//end setUIFormats
	
	/**
	 * Returns the currently set UI formats.
	 * @return Vector uiFormats - currently set UI format
	 */
	public Vector getUIFormats()
	{
		return this.m_UIFormats;
	}//end getUIFormats
	
}//end ThinGridView
