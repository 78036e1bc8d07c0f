/*
 * Thin table view built on the grid view. Its constructor wires a table controller, a table model
 * adapter and a rule-based sizing manager, then creates the data body and the row and column
 * headers and registers them as subcomponents. Persistence runs through a TableXML helper. The
 * string and stream readers validate, clamp the reset level, reset, and then apply the parsed
 * tree. The class also holds group-sort support and incremental-fetch settings.
 */
package oracle.dss.thin.beans.table;

import java.io.InputStream;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.dss.dataView.DataviewXML;
import oracle.dss.dataView.LocalDataSource;
import oracle.dss.table.TableAttributes;
import oracle.dss.table.TableCommon;
import oracle.dss.table.TableDefaultValues;
import oracle.dss.table.TableSizingManager;
import oracle.dss.table.TableXML;
import oracle.dss.table.managers.TableRuleSizing;
import oracle.dss.thin.beans.dataView.ThinDataview;
import oracle.dss.thin.beans.dataView.Title;
import oracle.dss.thin.beans.gridView.GridViewDatabody;
import oracle.dss.thin.beans.gridView.GridViewHeader;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.util.WaitDataAvailableEvent;
import oracle.dss.util.persistence.BIPersistenceException;
import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.XMLObjectReader;

public class ThinTable extends ThinGridView implements TableCommon, TableAttributes
{
  private static final boolean DEBUG = false;

  public ThinTable()
  {
    super();
    
    // Loaded first so localized strings follow the locale in effect at construction. It may end
    // null if the bundle is missing.
    updateResourceBundle();
    setController(new TableControllerAdapter(this));
    setTableModel( new TableModelAdapter(this));

    m_gridViewSizingManager = new TableRuleSizing(this);
    
    // The data source is cleared before the parts exist. The data body, both headers and the XML
    // helper are created afterwards, and resetToDefault and the persistence methods dereference
    // all of them.
    setDataSource(null);

    // initialize components
    m_databody = new TableDatabody(this);
    m_rowHeader = new RowHeader(this);
    m_colHeader = new ColHeader(this);

    // add components as subcomponents ...
    addSubcomponent(m_databody);
    addSubcomponent(m_rowHeader);
    addSubcomponent(m_colHeader);
    _tableXML = new TableXML(this);
  }

  public TableSizingManager getTableSizingManager()
  {
    // Casts the grid-view sizing field, which the constructor sets to a TableRuleSizing and
    // setTableSizingManager does not replace.
    return (TableSizingManager) m_gridViewSizingManager;
  }
  
  protected void updateResourceBundle()
  {
    try
    {
    if (getLocale() != null)
    {
      String fname = "oracle.dss.table.resource.TableBundle";
      localStrings = ResourceBundle.getBundle(fname, getLocale());
    }
    else
    {
      String fname = "oracle.dss.table.resource.TableBundle";
      localStrings = ResourceBundle.getBundle(fname);
    }
    }
    catch(MissingResourceException mre)
    {
      // A missing bundle is reported and leaves localStrings null instead of failing construction
      // or setLocale. getIntlTableString then passes that null on.
      mre.printStackTrace();
      localStrings=null;
    }
  }

  /************************** TABLE MODEL  ****************************/

  public void setTableModel(TableModel tableModel)
  {
    // The adapter is stored as the generic model, so the cast in getTableModel holds only while
    // the model set is a TableModel.
    setModel(tableModel);
  }
  
  public TableModel getTableModel()
  {
    return (TableModel) getModel();
  }
  
  /************************** INTERFACE METHODS *******************************/

  public void setLocale(Locale locale)
  {
    // Reloaded after the superclass stores the locale, because updateResourceBundle reads it back
    // through getLocale.
    super.setLocale(locale);
    updateResourceBundle();
  }

  protected TableDatabody getTableDatabody()
  {
    return m_databody;
  }

  public GridViewDatabody getDatabody()
  {
    return getTableDatabody();
  }
    
  protected TableHeader getTableColumnHeader()
  {
    return m_colHeader;
  }

  protected TableHeader getTableRowHeader()
  {
    return m_rowHeader;
  }

  public boolean isColumnHeaderVisible()
  {
    return getTableColumnHeader().isVisible();
  }

  public void setColumnHeaderVisible(boolean visible)
  {
    getTableColumnHeader().setVisible(visible);
  }

  public boolean isRowHeaderVisible()
  {
    return getTableRowHeader().isVisible();
  }

  public void setRowHeaderVisible(boolean visible)
  {
    getTableRowHeader().setVisible(visible);
  }

  public GridViewHeader getColumnHeader()
  {
    return getTableColumnHeader();
  }

  public GridViewHeader getRowHeader()
  {
    return getTableRowHeader();
  }

  protected String getIntlTableString(String key)
  {
    return getIntlString(key, localStrings);
  }

  /************************** PERSISTENCE METHODS *****************************/

  public Object getComponentFromID(int componentID)
  {
    // The superclass lookup wins. Only IDs it leaves unresolved fall through to the table's own ID
    // 21; anything else gives null.
    Object returnValue = super.getComponentFromID(componentID);
    if (returnValue != null)
      return returnValue;

    switch (componentID)
    {
      case 21:
        return(this);
      default:
       return(null);
    }
  }

  protected String getNameFromID(int componentID)
  {
    // Same fallback order as getComponentFromID, so ID 21 maps to the name "Table" and to this
    // object.
    String returnValue = super.getNameFromID(componentID);
    if (returnValue != null)
      return returnValue;

    switch(componentID)
    {
      case 21:
        return("Table");
      default:
        return(null);
    }
  }

  public int getViewType()
  {
    return(2);
  }

  // Persistence methods
  /**
   * Set object attributes using an XML persistence description.
   * @param xmlString java.lang.String XML that represents the table
   *  component.
   * @param reset int reset type
   */
  public boolean setXML(String xmlString, int reset)
                 throws BIIOException, BISAXException, BIParseException
  {
    //create an XMLObjectReader using the supplied XML string
    XMLObjectReader xmlin = new XMLObjectReader(xmlString);

    // If so configured, validate the persistence description
    if(m_validate)
    {
      // Validation checks against the table DTD. A parse error while setting the DTD is only
      // logged, and reading goes on.
      xmlin.setValidationMode(true);
      try
      {
        xmlin.setDTD("/oracle/dss/table/Table.dtd", "Table");
      }catch (BIParseException e)
      {
        getErrorHandler().log("Syntax error in DTD" + " in line number " + e.getLineNumber(), getClass().getName(), "setXML(String xmlString, int reset)");
      }
    }

    // Read in the ObjectNode tree from the XMLObjectReader
    ObjectNode objectNode = xmlin.readObjectNode();

    // Reset attributes back to the default
    int reset1 = reset;
    // Only 0 to 4 are accepted. For example, 7 or -1 is logged and treated as 0, so no reset
    // happens and the parsed attributes are applied over the current state.
    if ((reset1 < 0) || (reset1 > 4) )
    {
      getErrorHandler().log("invalid reset argument", getClass().getName(), "setXML(String xmlString, int reset)");
      reset1 = 0;
    }

    // The reset runs before the tree is applied, so it cannot undo the new attributes.
    // resetToDefault is never reached with 0 from here, so its RESET_NONE log does not fire.
    if (reset1 != 0)
      resetToDefault(reset1);

    // Set the object attributes with objectNode
    setXML( objectNode, reset1 );
    // Returns true on every path that does not throw; read and parse failures surface as the
    // declared exceptions.
    return(true);
  }
  
  /**
   * Set object attributes using an XML persistence description.
   * @param is InputStream containing XML that represents the table
   *  component.
   * @param reset int reset type
   */
  public boolean readXML(InputStream is, int reset)
  throws BIIOException, BISAXException, BIParseException
  {
    //create an XMLObjectReader using the supplied stream
    XMLObjectReader xmlin = new XMLObjectReader(is);

    // If so configured, validate the persistence description
    if(m_validate)
    {
      // Same steps as setXML(String, int). Only the stream source and the method name in the log
      // messages differ.
      xmlin.setValidationMode(true);
      try
      {
        xmlin.setDTD("/oracle/dss/table/Table.dtd", "Table");
      }catch (BIParseException e)
      {
        getErrorHandler().log("Syntax error in DTD" + " in line number " + e.getLineNumber(), getClass().getName(), "readXML(InputStream stream, int reset)");
      }
    }

    // Read in the ObjectNode tree from the XMLObjectReader
    ObjectNode objectNode = xmlin.readObjectNode();

    // Reset attributes back to the default
    int reset1 = reset;
    if ((reset1 < 0) || (reset1 > 4) )
    {
      getErrorHandler().log("invalid reset argument", getClass().getName(), "readXML(InputStream stream, int reset)");
      reset1 = 0;
    }

    if (reset1 != 0)
      resetToDefault(reset1);

    // Set the object attributes with objectNode
    setXML( objectNode, reset1 );
    return(true);
  }
  

  /**
   * Reset states to default
   */
  public void resetToDefault(int reset)
  {

    // Out-of-range and zero levels are only logged and leave every part untouched.
    if ((reset < 0) || (reset > 4) )
    	getErrorHandler().log("invalid reset argument", getClass().getName(), "resetToDefault(int reset)");
    else if (reset == 0)
    	getErrorHandler().log("attempt to reset to default with argument of RESET_NONE", getClass().getName(), "resetToDefault(int reset)");
    else
    {
      super.resetToDefault(reset);

      // Only levels 2 and 4 install a fresh model adapter and a new LocalDataSource; levels 1 and
      // 3 keep the current model and data source. The model is swapped first, so setDataSource
      // runs with the new adapter in place.
      if (reset==4||reset==2)
      {
        setTableModel(new TableModelAdapter(this));
        setDataSource(new LocalDataSource());
      }
        
      // The XML helper and then each part is reset at the same level. The data body also resets
      // its own XML helper; the headers reset only their styles.
      _tableXML.resetTableXML(reset);
      getTableDatabody().resetToDefault(reset);
      getTableRowHeader().resetToDefault(reset);
      getTableColumnHeader().resetToDefault(reset);
    }
  }

  // get the ObjectNode tree for this table component.
  protected ObjectNode getObjectNode(boolean getAllAttributes)
  {
    return _tableXML.getObjectNode(getAllAttributes);
  }

  // using the supplied ObjectNode tree, set the ObjectAttributes for this
  // table component.
  protected void setXML(ObjectNode objectNode, int reset)
  {
    _tableXML.setXML(objectNode, reset);
  }

  protected DataviewXML getViewXML()
  {
    return _tableXML;
  }

  public boolean setXMLAsString(String xmlString) throws BIPersistenceException
  {
		try {
		    // Level 0 applies the parsed attributes with no reset. Any exception, checked or
		    // runtime, is wrapped with its message and kept as the cause.
		    return setXML(xmlString, 0);
    }catch (Exception e) {
		  throw new BIPersistenceException(e.getMessage(), e);
	}
  }

  public PersistableAttributes getPersistableAttributes(PersistableAttributes attrs)
  {
    PersistableAttributes resultAttrs = null;
    // Starts from a clone of the stored attributes, or a new set when none are stored, so the
    // returned object is never m_attrs itself.
    if (m_attrs == null)
      resultAttrs = new PersistableAttributes();
    else
      resultAttrs = (PersistableAttributes) m_attrs.clone();

    if (attrs != null)
      resultAttrs.merge(attrs);

    // Set after the merge, so type, title and version come from this table whatever attrs carried.
    // The title text is read from the view's Title, which must be non-null.
    resultAttrs.setObjectType("Table");
    Title title = (Title)getDataviewTitle();
    resultAttrs.setTitle(title.getText());
    resultAttrs.setObjectTypeVersion(1);
    return resultAttrs;
  }
  //Group Sort *************************************************************************
   /**
    *
    * Present because supporting a GroupSort Data Map is optional
     * @param GroupSortSuported boolean
    */
   protected void setDataGroupsortSupported(boolean GroupSortSuported)
   {
     // Called by TableModelAdapter.setSupportedDataLayerFlags with whether the data director lists
     // "dataGroupSort".
     m_dataGroupsortSupported = GroupSortSuported;
   }


 /**
  *
  * Present because supporting a GroupSort Data Map is optional, and will not default to true
  * @return boolean
  */
 public boolean isDataGroupsortSupported()
 {
   return m_dataGroupsortSupported;
 }

public void setTableSizingManager(TableSizingManager sizingManager)
{
  // Ignored; the sizing manager is created in the constructor
  
}

public void modelWaitDataAvailable( WaitDataAvailableEvent event )
{
  
}
public boolean isIncrementalFetchEnabled() 
{
  return fetchEnabled;
}
public boolean isIncrementalFetchRowVisible() 
{
  // Always true, whether or not incremental fetch is enabled.
  return true;
}
public void setIncrementalFetchEnabled(boolean incrementalFetchEnabled) 
{
  fetchEnabled = incrementalFetchEnabled;
}
public String getFetchMessage() 
{
  return fetchMessage;
}
public void setFetchMessage(String fetchMessage) 
{
  this.fetchMessage = fetchMessage;
}

public int getFetchIncrement() 
{
  return fetchIncrement;
}
public void setFetchIncrement(int fetchIncrement) 
{
  this.fetchIncrement = fetchIncrement;
}

/**
 * The three fetch settings take their defaults from TableDefaultValues when the table is built,
 * and change only through their setters.
 */
private String fetchMessage = TableDefaultValues.getFetchMessage();


private int fetchIncrement = TableDefaultValues.getFetchIncrement();

private boolean fetchEnabled = TableDefaultValues.isIncrementalFetchEnabled();

private ResourceBundle localStrings = null;

/**
 * Stays false until the model reports group-sort support for the current data director.
 */
protected boolean m_dataGroupsortSupported=false;

protected TableDatabody m_databody = null;

protected ColHeader m_colHeader = null;

protected RowHeader m_rowHeader = null;

//FXML methods
private TableXML _tableXML;


}
