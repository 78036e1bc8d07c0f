package oracle.dss.table;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Image;
import java.io.InputStream;
import java.sql.Date;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JScrollPane;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.grid.bigCell.BigCellTwoDModel;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.painter.FixedImagePainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.PainterTiler;
import oracle.bali.ewt.selection.Cell;
import oracle.bali.ewt.table.SpreadTable;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.ewt.text.WrappedText;
import oracle.bali.ewt.util.ImmInsets;
import oracle.dss.dataView.ColumnComponentHandle;
import oracle.dss.dataView.ColumnRangeComponentHandle;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.DataRangeComponentHandle;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.dataView.DataviewXML;
import oracle.dss.dataView.EdgeComponentHandle;
import oracle.dss.dataView.EdgeRangeComponentHandle;
import oracle.dss.dataView.Footnote;
import oracle.dss.dataView.GridViewAttribute;
import oracle.dss.dataView.LocalDataSource;
import oracle.dss.dataView.NonDataComponentHandle;
import oracle.dss.dataView.PageItemComponentHandle;
import oracle.dss.dataView.RolloverTextManager;
import oracle.dss.dataView.RowComponentHandle;
import oracle.dss.dataView.RowRangeComponentHandle;
import oracle.dss.dataView.Subtitle;
import oracle.dss.dataView.Title;
import oracle.dss.dataView.UIBundle;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewAppearanceMgr;
import oracle.dss.gridView.GridViewCommon;
import oracle.dss.gridView.GridViewController;
import oracle.dss.gridView.GridViewDatabody;
import oracle.dss.gridView.GridViewDatabodyStyleManager;
import oracle.dss.gridView.GridViewDefaultValues;
import oracle.dss.gridView.GridViewFormatManager;
import oracle.dss.gridView.GridViewHeader;
import oracle.dss.gridView.GridViewHeaderStyleManager;
import oracle.dss.gridView.GridViewSelectionManager;
import oracle.dss.gridView.GridViewSizingManager;
import oracle.dss.gridView.GridViewTable;
import oracle.dss.gridView.UIFormat;
import oracle.dss.rules.DiscriminatorRule;
import oracle.dss.rules.Mergeable;
import oracle.dss.rules.Rule;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.discriminator.CompositeDiscriminator;
import oracle.dss.rules.discriminator.DateValueDiscriminator;
import oracle.dss.rules.discriminator.NumberValueDiscriminator;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.rules.discriminator.StringValueDiscriminator;
import oracle.dss.table.managers.TableRuleSizing;
import oracle.dss.util.ColumnComponentInfo;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.EdgeComponentInfo;
import oracle.dss.util.QDR;
import oracle.dss.util.Range;
import oracle.dss.util.RowComponentInfo;
import oracle.dss.util.WaitDataAvailableEvent;
import oracle.dss.util.format.BaseViewFormat;
import oracle.dss.util.persistence.BIPersistenceException;
import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.XMLObjectReader;

/**
 *  <p>The <code>Table</code> container object allows end users to view and edit row-column data. The <code>Table</code> object also allows end users to manipulate the layout of its components. The <code>Table</code> component is a Data View, and can be embedded in other Data View containers or run as a top-level container.</p>
 *  <p>A <code>Table</code> container contains four components: the column headers, the row headers, the cells, and the corner component.</p>
 *  
 *  <p>The column headers show the column heading for each column in the data.</p>
 *  
 *  <p>The row headers show the row heading for each row in the data.</p>
 *  
 *  <p>The cells contain the data for viewing.</p>
 *  
 *  <p>The corner component is located in the upper left corner of the <code>Table</code> and lines up with the headers and cells to provide a consistent look for a dataview.</p>
 *  
 *  <p>A Dataview, such as a <code>Table</code> or <code>Grid</code> object, provides an interface for displaying data. Data is retrieved from a data source, through a {@link DataAccess} object.</p>
 */
public class Table extends GridView implements GridViewAttribute, TableCommon, TableAttributes, UITable {

  /** Identification number of the <code>Table</code> container object. */
  public static final int TABLE = 21;

  private static final boolean DEBUG = false;

  public static final String TABLE_NAME = "Table";

  /**
   *  Default constructor.
   */
  public Table() {
    super();

    // The resource bundle is loaded before anything else, so localized strings are available to
    // the initialization steps that follow.
    updateResourceBundle();

    // The model has to exist before the spread table is built, because the table is constructed
    // from the model's three data sources.
    setTableModel(new TableModelAdapter(this));

    // The data source is set to null before the spread table exists, so the table starts out from
    // the model's empty data sources.
    this.setDataSource(null);

    table = new TableSpreadTable (getTableModel().getTableDataSource(), getTableModel().getColumnDataSource(), getTableModel().getRowDataSource());
    table.init(this);

    // The body and both headers are registered as subcomponents so the container can look them up
    // by component ID.
    addSubcomponent (table.getTableDatabody());
    addSubcomponent (table.getTableColumnHeader());
    addSubcomponent (table.getTableRowHeader());

    super.setSwapAllowed(GridViewDefaultValues.isSwapAllowed());

    setCornerComponentColor(new Color(GridViewDefaultValues.getCornerComponentColor()));

    // The spread table is wrapped in a scroll pane, and the pane is added to the container only
    // after sizing has run.
    scrollBox = new JScrollPane(table, 20, 30);

    setTableController(new TableControllerAdapter(this));

    // The resize flag is cleared while the drill images are installed, so the two setup calls do
    // not trigger a resize; it is set again afterwards.
    m_bResizeForDrillImages = false;
    _setDrillImage (2, getTableColumnHeader().getDrilledImage());
    _setDrillImage (1, getTableColumnHeader().getDrillImage());
    m_bResizeForDrillImages = true;

    // The sizing manager is stored on the controller, so the controller has to be created before
    // it.
    this.setTableSizingManager (new TableRuleSizing(this));

    setManualColumnSizingEnabled (GridViewDefaultValues.isManualColumnSizingEnabled());
    setManualRowSizingEnabled (GridViewDefaultValues.isManualRowSizingEnabled());

    ((SpreadTable)table).setFirstRowOnScreen (GridViewDefaultValues.getStartRow());
    ((SpreadTable)table).setFirstColumnOnScreen (GridViewDefaultValues.getStartColumn());

    // The edit listener is created here but is only attached when setCellEditingAllowed(true) is
    // called.
    editListener = new TableEdit (this);

    if (isAnythingAutoFit())
      autoFit();
    else
      doSizing();

    this.add(scrollBox, "Center");

    // The XML helper is created last; resetToDefault and setXML use it.
    _tableXML = new TableXML(this);
  }

  /**
   *  Updates the resource bundle.
   */
  protected void updateResourceBundle() {
    try {
      if (this.getLocale() != null)
        localStrings = ResourceBundle.getBundle("oracle.dss.table.resource.TableBundle", getLocale());
      else
        localStrings = ResourceBundle.getBundle("oracle.dss.table.resource.TableBundle");
    }
    catch (MissingResourceException mre) {
      getErrorHandler().log(
                           "Missing Table Resource exception",
                           getClass().getName(),
                           m_method_updateResourceBundle);
      // Without a bundle, localStrings stays null, and applyViewFormat and applyViewStyle would
      // throw when they look up a string.
      localStrings = null;
    }
  }

  /**
   *  Sets the model with data.
   *
   *  @param model The model with data.
   */
  public void setTableModel(TableModel model) {
    super.setGridViewModel(model);

    TableModel old = tableModel;
    tableModel = model;

    firePropertyChange(this, "TableModel", old, tableModel);
  }

  /**
   *  Gets the model with data.
   *
   *  @return The model with data.
   */
  public TableModel getTableModel() {
    return tableModel;
  }

  /**
   *  Sets the controller.
   *
   *  @param controller The controller.
   */
  public void setTableController(TableController controller) {
    super.setGridViewController(controller);

    GridViewController old = tableController;
    // The old controller is cleaned up before it is replaced, so it releases whatever it holds
    // before the new controller takes over.
    if (old != null)
      old.cleanUp();

    tableController = controller;

    firePropertyChange(this, "TableController", old, tableController);
  }

  /**
   *  Gets the controller.
   *
   *  @return The controller.
   */
  public TableController getTableController() {
    return tableController;
  }

  /**
   *  Sets the GridViewSelectionManager.
   *
   *  @param manager The GridViewSelectionManager.
   */
  public void setGridViewSelectionManager(GridViewSelectionManager manager) {
    // Without a controller there is nowhere to store the manager, so the call is ignored and no
    // event is fired.
    if (tableController != null) {
      GridViewSelectionManager old = tableController.getGridViewSelectionManager();
      tableController.setGridViewSelectionManager(manager);

      firePropertyChange(this, "GridViewSelectionManager", old, manager);
    }
  }

  /**
   *  Gets the GridViewSelectionManager from the controller.
   *
   *  @return The GridViewSelectionManager.
   */
  public GridViewSelectionManager getGridViewSelectionManager() {
    return ((tableController != null) ? tableController.getGridViewSelectionManager() : null);
  }

  /**
   *  Sets the Locale, and updates resource strings.
   *
   *  @param locale The Locale.
   */
  public void setLocale(Locale locale){
    super.setLocale(locale);

    // The parent constructor can call setLocale before this object is fully initialized; until
    // m_bSuperCalled is set, only the parent's handling runs.
    if (!m_bSuperCalled)
      return;

    updateResourceBundle();

    if (getViewFormat() != null)
      ((BaseViewFormat)getViewFormat()).setLocale(locale);

    if (getTableModel() != null && getTableModel().getViewFormat() != null)
      ((BaseViewFormat)getTableModel().getViewFormat()).setLocale(locale);

    /*
     *  The format manager needs to reset DVFormats on locale change.
     */
    GridViewFormatManager fmgr = this.getGridViewFormatManager();
    if (null != fmgr) {
      fmgr.valueFormatChanged();
    }

    this.dataFormatChanged();
    repaint();
  }

  /**
   *  Sets the TableSizingManager.
   *
   *  @param manager The TableSizingManager.
   */
  public void setTableSizingManager(TableSizingManager manager) {
    if (tableController != null) {
      TableSizingManager old = tableController.getTableSizingManager();
      tableController.setTableSizingManager(manager);

      firePropertyChange(this, "TableSizingManager", old, manager);
    }
  }

  /**
   *  Gets the TableSizingManager from the controller.
   *
   *  @return The TableSizingManager.
   */
  public TableSizingManager getTableSizingManager() {
    return ((tableController != null) ? tableController.getTableSizingManager() : null);
  }

  /**
   *  Selects the object specified by the component handle.
   *
   * @param componentHandle The handle of the object to be selected.
   *
   * @return true if the selection succeeded.
   */
  public boolean selectObject(ComponentHandle componentHandle) {
    if (componentHandle == null)
      return tableController.setSelectedObject(null, true);

    int id = componentHandle.getID();

    switch (id) {
      case 0:
      case 1:
      case 2:
      case 9:
      case 13:
      case TABLE:
        {
          // 13 also selects all the data cells
          if (id == 13)
            TableUtils.selectAllCells(true, getTableDatabody(), this);
          return tableController.setSelectedObject(new NonDataComponentHandle(id, getNameFromID(id), getComponentFromID(id)), false);
        }

      case 4:
        {
          PageItemComponentHandle pageItemComponentHandle = null;
          // A handle whose class does not match its ID yields false without selecting anything.
          try {
            pageItemComponentHandle = (PageItemComponentHandle)componentHandle;
          }
          catch (ClassCastException cce) {
            return false;
          }

          int pageItem = pageItemComponentHandle.getPageItem();
          return tableController.setSelectedObject(new PageItemComponentHandle(id, getNameFromID(id), getComponentFromID(id), pageItem), false);
        }

      // a single column header cell
      case 10:
        {
          EdgeComponentHandle edgeComponentHandle = null;
          try {
            edgeComponentHandle = (EdgeComponentHandle)componentHandle;
          }
          catch (ClassCastException cce) {
            return false;
          }

          TableEdgeComponentInfo edgeComponentInfo = new TableEdgeComponentInfo(edgeComponentHandle.getEdge(), edgeComponentHandle.getDepth());
          TableUtils.selectCell (edgeComponentInfo, getTableColumnHeader().getEdge(), getTableColumnHeader(), this);
          return tableController.setSelectedObject(new TableEdgeComponentHandle(id, getNameFromID(id), getComponentFromID(id), edgeComponentInfo), true);
        }

      // a single row header cell
      case 11:
        {
          EdgeComponentHandle edgeComponentHandle = null;
          try {
            edgeComponentHandle = (EdgeComponentHandle)componentHandle;
          }
          catch (ClassCastException cce) {
            return false;
          }

          TableEdgeComponentInfo edgeComponentInfo = new TableEdgeComponentInfo(edgeComponentHandle.getEdge(), edgeComponentHandle.getDepth());
          TableUtils.selectCell (edgeComponentInfo, getTableRowHeader().getEdge(), getTableRowHeader(), this);
          return tableController.setSelectedObject(new TableEdgeComponentHandle(id, getNameFromID(id), getComponentFromID(id), edgeComponentInfo), true);
        }

      // a single data cell
      case 12:
        {
          DataComponentHandle dataComponentHandle = null;
          try {
            dataComponentHandle = (DataComponentHandle)componentHandle;
          }
          catch (ClassCastException cce) {
            return false;
          }

          DataComponentInfo rowColumnIndex = new DataComponentInfo(dataComponentHandle.getRow(), dataComponentHandle.getColumn());
          // Cell takes the column before the row, the opposite order from DataComponentInfo.
          Cell selectedCell = new Cell(rowColumnIndex.getColumn(), rowColumnIndex.getRow());
          TableUtils.selectCells (new DataComponentInfo[] { rowColumnIndex }, getTableDatabody(), this);
          return tableController.setSelectedObject(new DataComponentHandle(id, getNameFromID(id), selectedCell, rowColumnIndex), true);
        }

      // a single data column
      case 14:
        {
          ColumnComponentHandle columnComponentHandle = null;
          try {
            columnComponentHandle = (ColumnComponentHandle)componentHandle;
          }
          catch (ClassCastException cce) {
            return false;
          }

          ColumnComponentInfo columnComponentInfo = new ColumnComponentInfo(columnComponentHandle.getColumn());
          TableUtils.selectColumn (columnComponentInfo, getTableDatabody(), this);
          return tableController.setSelectedObject(new ColumnComponentHandle(id, getNameFromID(id), getComponentFromID(id), columnComponentInfo.getColumn()), true);
        }

      // a single data row
      case 15:
        {
          RowComponentHandle rowComponentHandle = null;
          try {
            rowComponentHandle = (RowComponentHandle)componentHandle;
          }
          catch (ClassCastException cce) {
            return false;
          }

          RowComponentInfo rowComponentInfo = new RowComponentInfo(rowComponentHandle.getRow());
          TableUtils.selectRow (rowComponentInfo, getTableDatabody(), this);
          return tableController.setSelectedObject(new RowComponentHandle(id, getNameFromID(id), getComponentFromID(id), rowComponentInfo.getRow()), true);
        }

      // a range of data cells
      case 16:
        {
          DataRangeComponentHandle dataRangeComponentHandle = null;
          try {
            dataRangeComponentHandle = (DataRangeComponentHandle)componentHandle;
          }
          catch (ClassCastException cce) {
            return false;
          }

          DataComponentInfo[] selectDataComponentInfoList = dataRangeComponentHandle.getLocationList();
          TableUtils.selectCells (selectDataComponentInfoList, getTableDatabody(), this);
          return tableController.setSelectedObject(new DataRangeComponentHandle(id, getNameFromID(id), getTableDatabody(), selectDataComponentInfoList), true);
        }

      // a range of column header cells
      case 17:
        {
          EdgeRangeComponentHandle edgeRangeComponentHandle = null;
          try {
            // The cast requires a TableEdgeRangeComponentHandle, not just any edge range handle.
            edgeRangeComponentHandle = (TableEdgeRangeComponentHandle)componentHandle;
          }
          catch (ClassCastException cce) {
            return false;
          }

          TableEdgeComponentInfo[] edgeComponentInfoList = (TableEdgeComponentInfo[])edgeRangeComponentHandle.getLocationList();
          TableUtils.selectCells (edgeComponentInfoList, getTableColumnHeader().getEdge(), getTableColumnHeader(), this);
          return tableController.setSelectedObject (new TableEdgeRangeComponentHandle(id, getNameFromID(id), getTableDatabody(), edgeComponentInfoList), true);
        }

      // a range of row header cells
      case 18:
        {
          EdgeRangeComponentHandle edgeRangeComponentHandle = null;
          try {
            edgeRangeComponentHandle = (TableEdgeRangeComponentHandle)componentHandle;
          }
          catch (ClassCastException cce) {
            return false;
          }

          TableEdgeComponentInfo[] edgeComponentInfoList = (TableEdgeComponentInfo[])edgeRangeComponentHandle.getLocationList();
          TableUtils.selectCells (edgeComponentInfoList, getTableRowHeader().getEdge(), getTableRowHeader(), this);
          return tableController.setSelectedObject (new TableEdgeRangeComponentHandle(id, getNameFromID(id), getTableDatabody(), edgeComponentInfoList), true);
        }

      // a range of data columns
      case 19:
        {
          ColumnRangeComponentHandle columnRangeComponentHandle = null;
          try {
            columnRangeComponentHandle = (ColumnRangeComponentHandle)componentHandle;
          }
          catch (ClassCastException cce) {
            return false;
          }

          ColumnComponentInfo[] columnComponentInfoList = columnRangeComponentHandle.getLocationList();
          TableUtils.selectColumns (columnComponentInfoList, getTableDatabody(), this);
          return tableController.setSelectedObject(new ColumnRangeComponentHandle(id, getNameFromID(id), getTableDatabody(), columnComponentInfoList), true);
        }

      // a range of data rows
      case 20:
        {
          RowRangeComponentHandle rowRangeComponentHandle = null;
          try {
            rowRangeComponentHandle = (RowRangeComponentHandle)componentHandle;
          }
          catch (ClassCastException cce) {
            return false;
          }

          RowComponentInfo[] rowComponentInfoList = rowRangeComponentHandle.getLocationList();
          TableUtils.selectRows (rowComponentInfoList, getTableDatabody(), this);
          return tableController.setSelectedObject(new RowRangeComponentHandle(id, getNameFromID(id), getTableDatabody(), rowComponentInfoList), true);
        }

      default:
        {
          getErrorHandler().log ("invalid component ID",
                                 this.getClass().getName(), m_method_selectobject);
          return false;
        }
    }
  }

  /**
   *  Sets the starting row for the Table window.
   *
   *  @param r The starting row for the Table window.
   */
  public void setStartRow(int r) {
    // An out-of-range row is logged and ignored. The desired start row is recorded even when it
    // equals the current row, but the event fires only on a change.
    if (r >= 0 && r < (((SpreadTable)table).getGrid().getModel()).getRowCount())
    {
      int oldValue = getStartRow();
      setDesiredStartRow(r);
      if (oldValue != r)
      {
        ((SpreadTable)table).setFirstRowOnScreen(r);
        firePropertyChange(this, "StartRow", new Integer(oldValue), new Integer(r));
      }
    }
    else
      getErrorHandler().log ("invalid row index",
                             this.getClass().getName(), m_method_setstartrow);
  }

  /**
   *  Gets the starting row for the Table window.
   *
   *  @return The starting row for the Table window.
   */
  public int getStartRow() {
    return ((SpreadTable)table).getFirstRowOnScreen();
  }

  /**
   *  Sets the starting column for the Table window.
   *
   *  @param c The starting column for the Table window.
   */
  public void setStartColumn(int c) {
    if (c >= 0 && c < (((SpreadTable)table).getGrid().getModel()).getColumnCount())
    {
      int oldValue = getStartColumn();
      setDesiredStartColumn(c);
      if (oldValue != c)
      {
        ((SpreadTable)table).setFirstColumnOnScreen(c);
        firePropertyChange(this, "StartColumn", new Integer(oldValue), new Integer(c));
      }
    }
    else
      getErrorHandler().log ("invalid column index",
                             this.getClass().getName(), m_method_setstartcolumn);
  }

  /**
   *  Gets the starting column for the Table window.
   *
   *  @return The starting column for the Table window.
   */
  public int getStartColumn() {
    return ((SpreadTable)table).getFirstColumnOnScreen();
  }

  /**
   *  Sets the horizontal grid visible by drawing or erasing the thin lines between the rows.
   *
   *  @param visible If true, the horizontal grid lines are drawn.
   */
  public void setHGridVisible(boolean visible) {
    boolean oldvisible = this.isHGridVisible();
    table.setHorizontalSeparatorsVisible(visible);
    firePropertyChange(this, "HGridVisible", new Boolean(oldvisible), new Boolean(visible));
  }

  /**
   *  Gets the horizontal grid visible.
   *
   *  @return  The horizontal grid is visible if true.
   */
  public boolean isHGridVisible() {
    return table.getHorizontalSeparatorsVisible();
  }

  /**
   *  Sets the vertical grid visible by drawing or erasing the thin lines between the columns.
   *
   *  @param visible  If true, the vertical grid lines are drawn.
   */
  public void setVGridVisible(boolean visible) {
    boolean oldvisible = this.isVGridVisible();
    table.setVerticalSeparatorsVisible(visible);
    firePropertyChange(this, "VGridVisible", new Boolean(oldvisible), new Boolean(visible));
  }

  /**
   *  Gets the vertical grid visible.
   *
   *  @return The vertical grid is visible if true.
   */
  public boolean isVGridVisible() {
    return table.getVerticalSeparatorsVisible();
  }

  /**
   *  Sets the automatic fetching of rows enabled. The application can choose to fetch the first set of rows and show that data before continuing to fetch more data. The method <code>setFetchIncrement</code> determines the number of rows that should be requested from the data source each time. If the request of data is nested, the application can use {@link oracle.dss.table.UITable#setFetchMessage setFetchMessage(String message)} to provide a message to users.
   *
   *  @param enabled If true, requests for data when used is scrolling.
   */
  public void setIncrementalFetchEnabled(boolean enabled) {
    if (tableModel != null) {
      boolean oldFetch = tableModel.isIncrementalFetchEnabled();
      tableModel.setIncrementalFetchEnabled(enabled);

      firePropertyChange(this, "IncrementalFetchEnabled", new Boolean(oldFetch), new Boolean(enabled));
    }
  }

  /**
   *  Determines if automatic fetching of nested rows is enabled. The application can choose to fetch the first set of rows and show that data before continuing to fetch more data. The method <code>setFetchIncrement</code> determines the number of rows that should be requested from the data source. If the request of data is nested, the application can use {@link oracle.dss.table.UITable#setFetchMessage setFetchMessage(String message)} to provide a message to the user.
   *
   *  @return If true, requests for data when used is scrolling.
   */
  public boolean isIncrementalFetchEnabled() {
    boolean fetchState = false;
    if (tableModel != null) {
      fetchState = tableModel.isIncrementalFetchEnabled();
    }
    return fetchState;
  }

  /**
   *  Returns whether a special row is visible that indicates to the user that more data
   *  can be retrieved.  This row is part of the body area of the gridView.
   */
  public boolean isIncrementalFetchRowVisible() {
    return getTable().isIncrementalFetchRowVisible();
  }

  /**
   *  In addition to calling setIncrementalFetchEnabled, several other methods
   *  may be used to determine how incremental fetch notifications are handled
   *  and what they look like.  The <code>setFetchMessage</code> method can be used to
   *  provide a message to users to indicate that more data can be retrieved.
   */
  public void setFetchMessage(String message) {
    if (tableModel != null) {
      String oldMsg = tableModel.getFetchMessage();
      tableModel.setFetchMessage(message);

      // A null old or new message would make the String copy constructor throw.
      firePropertyChange(this, "FetchMessage", new String(oldMsg), new String(message));
    }
  }

  /**
   *  Gets the fetch message.
   *
   *  @return A string containing the fetch message
   */
  public String getFetchMessage() {
    if (tableModel != null) {
      return tableModel.getFetchMessage();
    }

    // Without a model, the fetch message is the empty string.
    return new String ("");
  }

  /**
   *  In addition to calling setIncrementalFetchEnabled, several other methods
   *  may be used to determine how incremental fetch notifications are handled
   *  and what they look like.  The <code>setFetchIncrement</code> method can be used to
   *  determine how much data to fetch at a time.
   *
   *  @param i The number of rows to fetch at a time.
   */
  public void setFetchIncrement(int i) {
    // Zero is accepted as a fetch increment; only negative values are rejected.
    if (i < 0) {
      getErrorHandler().log ("invalid number of rows to fetch",
                             this.getClass().getName(), m_method_setfetchincrement);
      return;
    }

    if (tableModel != null) {
      int oldInc = tableModel.getFetchIncrement();
      tableModel.setFetchIncrement(i);
      firePropertyChange(this, "FetchIncrement", new Integer(oldInc), new Integer(i));
    }
  }

  /**
   *  Gets the size of the fetch increment.
   *
   *  @return The size of the fetch increment.
   */
  public int getFetchIncrement() {
    if (tableModel != null) {
      return tableModel.getFetchIncrement();
    }
    // A return of -1 means there is no model.
    return -1;
  }

  /**
   *  Sets cell editing allowed. End users can select a cell and change its value if this option is true.
   *
   *  @param allowed If true, cell editing is allowed.
   */
  public void setCellEditingAllowed(boolean allowed) {
    Grid grid = ((SpreadTable)table).getGrid();
    boolean old = isCellEditingAllowed();
    cellEditingAllowed = allowed;
    // The listener and the input handler are swapped only on a change, so repeated calls never add
    // the edit listener twice.
    if (allowed != old) {
      if (allowed) {
        ((SpreadTable)table).addEditListener (editListener);
        grid.setDefaultInputHandler(editListener);
      }
      else {
        ((SpreadTable)table).removeEditListener (editListener);
        // When editing is turned off, a new non-editing input handler replaces the edit listener.
        grid.setDefaultInputHandler(new TableDatabodyInputHandler(this));
      }

      getTableDatabody().setCellEditingAllowed(allowed);

      firePropertyChange(this, "CellEditingAllowed", new Boolean(old), new Boolean(allowed));
    }
  }

  /**
   *  Updates the column width.
   */
  public void updateColumnWidth () {
    // Nothing is done during an auto-fit, which sets every size itself.
    if (table == null || m_bAutoFitting)
      return;

    getTable().clearColumnWidthsCache();
    getTable().checkResizeColumnWidths();
  }

  /**
   *  Updates the row height.
   */
  public void updateRowHeights () {
    // Row heights are skipped while column widths are being checked, because wrapped heights
    // depend on the final widths.
    if (table == null || m_bAutoFitting || getTable().m_bCheckingColWidths)
      return;

    getTable().clearRowHeightsCache();
    getTable().checkResizeRowHeights();
  }

  /**
   *  Updates the width of the row header columns.
   */
  protected void updateRowHeaderWidths() {
    // Row header widths are recalculated only when the row header is visible and bit 8 of the
    // auto-fit scope is set.
    if (table == null || !((SpreadTable)table).isRowHeaderVisible() || (getAutoFitScope() & 8) < 1)
      return;

    Range rowRange = getAutoFitRowRange();
    int startRow = rowRange.begin;
    int endRow = rowRange.end;

    if (endRow < startRow) {
      getErrorHandler().log ("invalid row range",
                             this.getClass().getName(), m_method_updateRowHeaderWidths);
      return;
    }
    int columnWidth = calcAutoFitRowHeaderWidth(startRow, endRow);

    if (getAutoFitRowRangeCallback() != null)
      getAutoFitRowRangeCallback().endAutoFit();

    getTableSizingManager().setCalculatedRowHeaderColumnWidth(columnWidth);
    sizeRowHeaderColumnWidths();
  }

  /**
   *  Refreshes the Table data by getting values from the data source.
   */
  protected void refreshData() {
    // Repaints stay frozen until the end of the method, so the partial state from swapping the
    // models is never drawn.
    if (getTable() != null)
      getTable().freezeSpreadTableRepaints();

    // The fetch row is removed before the data sources are rebuilt, and it is added back
    // afterwards only if incremental fetch is still enabled.
    if (getTable() != null && getTable().isIncrementalFetchRowVisible())
      getTable().setIncrementalFetchRowVisible(false);

    /*
     *  Reset the 'waiting for data' state of all of the rows.
     */
    clearWaitDataForAllRows();

    // All three data sources are rebuilt before the spread table receives them, so the body and
    // both headers see consistent row and column counts.
    tableModel.newDataSource();
    tableModel.newRowDataSource();
    tableModel.newColDataSource();

    if (table != null) {
      table.setModels (tableModel.getTableDataSource(), tableModel.getColumnDataSource(), tableModel.getRowDataSource());
      // The size caches are cleared because their indexes refer to the old data.
      table.clearRowHeightsCache();
      table.clearColumnWidthsCache();
    }

    if (getTableDatabody() != null)
      getTableDatabody().clearCache();

    if (getTableRowHeader() != null)
      getTableRowHeader().clearCache();

    if (getTableColumnHeader() != null)
      getTableColumnHeader().clearCache();

    /*
     *  The style manager needs to reset DVStyles on data change.
     *  The style manager needs to rebuild on metadata change.
     */
    this.getGridViewDatabodyStyleManager().dataStyleChanged();
    this.getGridViewHeaderStyleManager().metadataStyleChanged();
    this.updatePagingControlStyles();
    /*
     *  The format manager needs to reset DVFormats on data change.
     */
    this.getGridViewFormatManager().valueFormatChanged();
    this.getGridViewFormatManager().metadataFormatChanged();

    if (this.getTableSizingManager() != null)
      this.getTableSizingManager().dataChanged();

    this.dataFormatChanged();

    if (this.getTableController() != null)
    {
      // The selection is cleared because the selected handles may point at cells that no longer
      // exist.
      this.getTableController().setSelectedObject(null, false);
    }

    if (tableModel.isIncrementalFetchEnabled() && getTable() != null) {
      // The fetch row's visible state follows whether adding the row succeeded; if it did not, any
      // partially added row is removed.
      getTable().setIncrementalFetchRowVisible(getTable().addIncrementalFetchRow());
      if (!getTable().isIncrementalFetchRowVisible()) {
        getTable().removeIncrementalFetchRow();
      }
    }

    if (isAnythingAutoFit())
      autoFit();
    else
      doSizing();

    if (getTable() != null)
      getTable().unfreezeSpreadTableRepaints();

    repaint();
  }

  protected TableDatabody getTableDatabody () {
    return (table != null) ? table.getTableDatabody() : null;
  }

  /* (non-Javadoc)
   * @see oracle.dss.gridView.GridView#getDatabody()
   */
  public GridViewDatabody getDatabody() {
    return (table != null) ? table.getTableDatabody() : null;
  }

  public GridViewTable getGridViewTable() {
    return table;
  }

  protected TableHeader getTableColumnHeader () {
    return (table != null) ? table.getTableColumnHeader() : null;
  }

  protected TableHeader getTableRowHeader () {
    return (table != null) ? table.getTableRowHeader() : null;
  }

  /* (non-Javadoc)
   * @see oracle.dss.gridView.GridView#getColumnHeader()
   */
  public GridViewHeader getColumnHeader() {
    return (table != null) ? table.getTableColumnHeader() : null;
  }

  /* (non-Javadoc)
   * @see oracle.dss.gridView.GridView#getRowHeader()
   */
  public GridViewHeader getRowHeader() {
    return (table != null) ? table.getTableRowHeader() : null;
  }

  /**
   *  Sets the column header visible.
   *  @param visible If true, the column header is drawn.
   */
  public void setColumnHeaderVisible (boolean visible) {
    boolean wasVisible = ((SpreadTable)getTable()).isColumnHeaderVisible();

    ((SpreadTable)getTable()).setColumnHeaderVisible (visible);

    // Autofit is okay
    if (visible && !wasVisible) {
      // Showing a hidden header can change the widths and heights measured during auto-fit, so
      // they are recalculated; hiding a header recalculates nothing.
      updateColumnWidth();
      updateColumnHeaderRowHeights();
      updateRowHeights();
    }
  }

  /**
   *  Gets the column header is visible.
   *  @return The column header is drawn.
   */
  public boolean isColumnHeaderVisible () {
    return ((SpreadTable)getTable()).isColumnHeaderVisible();
  }

  /**
   *  Sets the row header visible, by drawing or erasing it.
   *
   *  @param visible If true, the row header is drawn.
   */
  public void setRowHeaderVisible (boolean visible) {
    boolean wasVisible = ((SpreadTable)getTable()).isRowHeaderVisible();

    ((SpreadTable)getTable()).setRowHeaderVisible (visible);

    // Autofit is okay
    if (visible && !wasVisible) {
      updateRowHeaderWidths();
      updateRowHeights();
    }
  }

  /**
   *  Gets the row header.
   *
   *  @return The row header visible.
   */
  public boolean isRowHeaderVisible () {
    return ((SpreadTable)getTable()).isRowHeaderVisible();
  }

  /**
   *  Gets the table.
   *
   *  @return The table.
   */
  public TableSpreadTable getTable() {
    return table;
  }

  /**
   *  Sets the zoom factor for the layout and the font. The zoom of the Table is set to this value. 
   *  The value of 100 represents 100%. The value is not limited to 100.
   *
   *  @param f The zoom factor.
   */
  public void setZoomFactor (int f) {
    if (f <= 0) {
      getErrorHandler().log ("invalid zoom factor",
                             this.getClass().getName(), m_method_setzoomfactor);
    }
    else {
      int oldZoom = this.getZoomFactor();

      // Setting the same zoom again does nothing; otherwise the images, headers, titles and paging
      // control all scale before sizing runs again.
      if (oldZoom != f) {
        zoomFactor = f;
        scaleImages();

        getTableRowHeader().setZoomFactor (f);
        getTableColumnHeader().setZoomFactor (f);
        ((Title)getDataviewTitle()).setZoomFactor (f);
        ((Subtitle)getDataviewSubtitle()).setZoomFactor (f);
        ((Footnote)getDataviewFootnote()).setZoomFactor (f);
        getPagingControl().setZoomFactor (f);
        doSizing();
        invalidate();
        repaint();

        firePropertyChange (this, "ZoomFactor", new Integer(oldZoom), new Integer(f));
      }
    }
  }

  /**
   *  Sets the image to use as the background for the Table.  The image is tiled over the cells.
   *
   * @param background The image containing any desired effects.<br>
   */
  public void setBackgroundImage (Image background) {
    setBackgroundImage (background, false);
  }

  /**
   * Sets the background image and tiles it over the data body, or clears the data body fill
   * when there is no background image.
   * @param background
   * @param isConstructor
   */
  protected void setBackgroundImage (Image background, boolean isConstructor) {
    super.setBackgroundImage(background, isConstructor);
    // A background image is tiled over the data body; without one, the body fill is cleared.
    if (getBackgroundImage() != null)
      ((LWComponent)getTableDatabody()).setFill(new PainterTiler(new FixedImagePainter(getBackgroundImage(), 0)));
    else
      ((LWComponent)getTableDatabody()).setFill(null);
  }

  /**
   *  Gets the drill image displayed along the edges of the Table. 
   *  The drill image appears on the outermost rows and columns, and indicates 
   *  which rows or columns have been drilled down and which can be drilled down.
   *
   *  @return The drill image.
   */
  protected Image getDefaultDrillImage () {
    return getTableColumnHeader().getDrillImage();
  }
  protected Image getDefaultDrilledImage () {
    return getTableColumnHeader().getDrilledImage();
  }


  /**
   * 
   * There is a distinct possibility that there are different sized drill images
   * on each dimension, just clear caches across all of the dims.
   */
  @Override
  protected void drillImageChanged() {
    // Blank images are sized to match the drill images, so the cached ones on both headers are
    // dropped when a drill image changes.
    getTableColumnHeader().clearUnscaledBlankImage();
    getTableColumnHeader().clearScaledBlankImage();
    getTableRowHeader().clearUnscaledBlankImage();
    getTableRowHeader().clearScaledBlankImage();
    super.drillImageChanged();
  }

  /**
   *  Sets the corner component color.  The corner component is where the upper-left ROWHEADER and the upper-left COLUMNHEADER meet.
   *
   *  @param c The color of the corner component.
   */
  public void setCornerComponentColor(Color c) {
    if (c == null) {
      getErrorHandler().log ("invalid color",
                             this.getClass().getName(), m_method_setcornercomponentcolor);
      return;
    }

    Color old = getCornerComponentColor();
    ((SpreadTable)getTable()).getCornerComponent("UPPER_LEFT_CORNER").setBackground(c);
    firePropertyChange(this, "CornerComponentColor", old, c);
  }

  /**
   *  Gets the corner component color.
   *
   *  @return The color of the corner component.
   */
  public Color getCornerComponentColor() {
    return ((SpreadTable)getTable()).getCornerComponent("UPPER_LEFT_CORNER").getBackground();
  }

  /**
   *  Sets the corner component default color.  The corner component is where the upper-left ROWHEADER and the upper-left COLUMNHEADER meet.
   *
   *  @param c The color of the corner component.
   */
  public void setDefaultCornerComponentColor (Color c) {
    // The default color is recorded for XML output before it is applied as the current color.
    _tableXML.setDefaultCornerComponentColor(c);
    setCornerComponentColor(c);
  }

  /**
   *  Sets the column width for a column.
   *  @param col The index of the column.
   *  @param w The column width.
   */
  public void setColumnWidth(int col, int w) {
    // Column indexes are accepted up to and including the column count, unlike setStartColumn,
    // which requires an index below it.
    if (col < 0 || col > (((SpreadTable)table).getGrid().getModel()).getColumnCount()) {
      getErrorHandler().log ("invalid column index",
                             this.getClass().getName(), m_method_setcolumnwidth);
    }
    else if (w < 0) {
      getErrorHandler().log ("invalid column width",
                             this.getClass().getName(), m_method_setcolumnwidth);
    }
    else {
      int oldw = getColumnWidth (col);
      getTableSizingManager().setPreferredColumnWidth(col, w);
      firePropertyChange(this, "ColumnWidth", new Integer(oldw), new Integer(w));
    }
  }

  /**
   *  Sets the preferred row header column width.
   *  @param w The row header column width.
   */
  public void setRowHeaderColumnWidth (int w) {
    if (w < 0) {
      getErrorHandler().log ("invalid width",
                             this.getClass().getName(), m_method_setrowheadercolumnwidth);
    }
    else {
      int oldw = getRowHeaderColumnWidth();
      getTableSizingManager().setPreferredRowHeaderColumnWidth (w);
      firePropertyChange(this, "RowHeaderColumnWidth", new Integer(oldw), new Integer(w));
    }
  }

  /**
   *  Gets the row header column width.
   *  @return The row header column width.
   */
  public int getRowHeaderColumnWidth () {
    return getTableSizingManager().getRowHeaderColumnWidth();
  }

  /**
   *  Sets the row height for a row.
   *  @param row The index of the row.
   *  @param h The row height.
   */
  public void setRowHeight (int row, int h) {
    if (row < 0 || row > (((SpreadTable)table).getGrid().getModel()).getRowCount()) {
      getErrorHandler().log ("invalid index",
                             this.getClass().getName(), m_method_setrowheight);
    }
    else if (h < 0) {
      getErrorHandler().log ("invalid row height",
                             this.getClass().getName(), m_method_setrowheight);
    }
    else {
      int oldh = getRowHeight (row);
      getTableSizingManager().setPreferredRowHeight(row, h);
      firePropertyChange(this, "RowHeight", new Integer(oldh), new Integer(h));
    }
  }

  /**
   *  Sets the height of the column header row.
   *
   *  @param h The height of the column header row.
   */
  public void setColumnHeaderRowHeight (int h) {
    if (h < 0) {
      getErrorHandler().log ("invalid height",
                             this.getClass().getName(), m_method_setcolumnheaderrowheight);
    }
    else {
      int oldh = getColumnHeaderRowHeight();
      getTableSizingManager().setPreferredColumnHeaderRowHeight(h);
      firePropertyChange(this, "ColumnHeaderRowHeight", new Integer(oldh), new Integer(h));
    }
  }

  /**
   *  Gets the height of the column header row.
   */
  public int getColumnHeaderRowHeight () {
    return getTableSizingManager().getColumnHeaderRowHeight();
  }

  /**
   * Returns the cached calculated height of a row, or calculates it
   * over the given columns.
   * 
   * @param row
   * @param startCol
   * @param endCol
   * @return the row height, or -1 for an invalid row
   */
  protected int resizeRowHeight (int row, int startCol, int endCol) {
    if (row < 0 || row >= getTableModel().getTableDataSource().getRowCount()) {
      getErrorHandler().log ("invalid row",
                             this.getClass().getName(), m_method_resizerowheight);
      return -1;
    }

    // A cached value of -1 means the size has not been calculated yet.
    if (table.m_calculatedRowHeights[row] != -1)
      return table.m_calculatedRowHeights[row];

    // Only a single row is measured, so the returned array has exactly one element.
    return calcAutoFitRowHeights (startCol, endCol, row, row)[0];
  }

  /**
   * Returns the cached calculated width of a column, or calculates it
   * over the given rows.
   * 
   * @param col column to resize
   * @param startRow
   * @param endRow
   * @return the column width, or -1 for an invalid column
   */
  protected int resizeColumnWidth (int col, int startRow, int endRow) {
    if (col < 0 || col >= getTableModel().getTableDataSource().getColumnCount()) {
      getErrorHandler().log ("invalid column",
                             this.getClass().getName(), m_method_resizeColumnWidth);
      return -1;
    }

    if (table.m_calculatedColWidths[col] != -1)
      return table.m_calculatedColWidths[col];

    return calcAutoFitColumnWidths (col, col, startRow, endRow)[0];
  }

  protected Range getAutoFitColumnRange() {
    return super.getAutoFitColumnRange();
  }

  protected Range getAutoFitColumnRange(int requestType) {
    return super.getAutoFitColumnRange(requestType);
  }

  protected Range getAutoFitRowRange() {
    return super.getAutoFitRowRange();
  }

  protected Range getAutoFitRowRange(int requestType) {
    return super.getAutoFitRowRange(requestType);
  }

  /**
   *  Updates the column header row height.
   */
  public void updateColumnHeaderRowHeights() {
    // Header heights are not recalculated during an auto-fit, while column widths are being
    // checked, or while the column header is hidden.
    if (table == null || m_bAutoFitting || getTable().m_bCheckingColWidths || !((SpreadTable)table).isColumnHeaderVisible())
      return;

    // Bit 4 of the auto-fit scope selects the column header; the bits are 1 for rows, 2 for column
    // widths, 4 for column headers and 8 for row headers.
    if ((getAutoFitScope() & 4) < 1)
      return;

    Range colRange = getAutoFitColumnRange();
    int startCol = colRange.begin;
    int endCol = colRange.end;

    if (endCol < startCol) {
      getErrorHandler().log ("invalid column range",
                             this.getClass().getName(), m_method_updateColumnHeaderRowHeights);
      return;
    }
    int rowHeight = -1;
    rowHeight = calcAutoFitColHeaderHeight (startCol, endCol);

    // The column range callback is closed after the range has been consumed and before the new
    // height is applied.
    if (getAutoFitColumnRangeCallback() != null)
      getAutoFitColumnRangeCallback().endAutoFit();

    getTableSizingManager().setCalculatedColumnHeaderRowHeight (rowHeight);
    sizeColumnHeaderRowHeights();
  }

  /**
   *  Sizes the Table to contain all the data contained in the Table. All row heights and column widths are fitted to the contents.
   *  After this is called, when the Table data items change, <code>autoFit</code> may be called again.
   */
  public void autoFit () {
    if (getTableSizingManager() == null)
      return;

    boolean autoFitRows = (getAutoFitScope() & 1) > 0;
    boolean autoFitColumnWidths = (getAutoFitScope() & 2) > 0;
    boolean autoFitColumnHeaders = (getAutoFitScope() & 4) > 0;
    boolean autoFitRowHeaders = (getAutoFitScope() & 8) > 0;

    if (autoFitRows == false && autoFitColumnWidths == false && autoFitColumnHeaders == false && autoFitRowHeaders == false)
      return;

    // Both resize flags are cleared and m_bAutoFitting is set so that doSizing, the size* methods
    // and the update* methods all return early while the calculation runs; they are restored just
    // before the final doSizing call.
    canResizeHeights = false;
    canResizeWidths = false;
    m_bAutoFitting = true;

    int startCol = 0;
    int endCol = 0;

    if (autoFitRows || autoFitColumnWidths || autoFitColumnHeaders) {
      Range colRange = getAutoFitColumnRange();
      startCol = colRange.begin;
      endCol = colRange.end;
      // This early return and the one for the row range restore canResizeHeights, canResizeWidths
      // and m_bAutoFitting, so later doSizing calls still size the table.
      if (endCol < startCol) {
        getErrorHandler().log ("invalid column range",
                               this.getClass().getName(), m_method_autoFit);
        canResizeHeights = true;
        canResizeWidths = true;
        m_bAutoFitting = false;
        return;
      }
    }

    int startRow = 0;
    int endRow = 0;

    if (autoFitRows || autoFitColumnWidths || autoFitRowHeaders) {
      Range rowRange = getAutoFitRowRange();
      startRow = rowRange.begin;
      endRow = rowRange.end;

      if (endRow < startRow) {
        getErrorHandler().log ("invalid row range",
                               this.getClass().getName(), m_method_autoFit);
        canResizeHeights = true;
        canResizeWidths = true;
        m_bAutoFitting = false;
        return;
      }
    }

    // A range of begin 3 and end 7 gives nCols 5; a range with end equal to begin gives 1.
    int nCols = endCol - startCol + 1;
    int nRows = endRow - startRow + 1;

    int columnWidth;

    if (autoFitRowHeaders && ((SpreadTable)table).isRowHeaderVisible()) {
      // Row header width is measured over the same auto-fit row range as the data rows, and a
      // result of -1 leaves the sizing manager's current width in place.
      columnWidth = calcAutoFitRowHeaderWidth(startRow, endRow);      
      if (columnWidth != -1)
        getTableSizingManager().setCalculatedRowHeaderColumnWidth(columnWidth);
    }

    if (autoFitColumnWidths) {
      int defaultColW = 0;
      int totalW = 0;

      int[] colWidths = calcAutoFitColumnWidths(startCol, endCol, startRow, endRow);

      if (colWidths != null) {
        for (int col = startCol; col <= endCol; col++) {
          totalW += colWidths[col - startCol];
          getTableSizingManager().setCalculatedColumnWidth(col, colWidths[col - startCol]);
        }
        if (nCols > 0) {
          // The default column width is the integer mean of the fitted widths, for example widths
          // 60, 80 and 100 give 80, and the running totals on the spread table accumulate across
          // calls.
          defaultColW = totalW / nCols;
          getTable().m_calculatedColCount += nCols;
          getTable().m_accumulatedCalculatedColWidth += totalW;
          getTableSizingManager().setDefaultColumnWidth(defaultColW);
        }
      }
    }

    if (autoFitColumnHeaders && ((SpreadTable)table).isColumnHeaderVisible ()) {
      int rowHeight = -1;
      // With no columns the range end is negative and the height stays -1, which the sizing
      // manager stores unchanged.
      if (endCol >= 0)
        rowHeight = calcAutoFitColHeaderHeight (startCol, endCol);
      getTableSizingManager().setCalculatedColumnHeaderRowHeight (rowHeight);
    }

    if (autoFitRows) {
      int defaultRowH = 0;
      int totalH = 0;
      // Unlike the column widths, this result is used without a null check; calcAutoFitRowHeights
      // always returns an array of endRow - startRow + 1 entries.
      int[] rowHeights = calcAutoFitRowHeights(startCol, endCol, startRow, endRow);
      for (int row = startRow; row <= endRow; row++) {
        totalH += rowHeights[row - startRow];
        getTableSizingManager().setCalculatedRowHeight(row, rowHeights[row - startRow]);
      }
      if (nRows > 0) {
        defaultRowH = totalH / nRows;
        getTable().m_calculatedRowCount += nRows;
        getTable().m_accumulatedCalculatedRowHeight += totalH;
        getTableSizingManager().setDefaultRowHeight(defaultRowH);
      }
    }

    if ((autoFitRows || autoFitColumnWidths || autoFitColumnHeaders) && getAutoFitColumnRangeCallback() != null)
      getAutoFitColumnRangeCallback().endAutoFit();

    if ((autoFitRows || autoFitColumnWidths || autoFitRowHeaders) && getAutoFitRowRangeCallback() != null)
      getAutoFitRowRangeCallback().endAutoFit();

    canResizeHeights = true;
    canResizeWidths = true;
    m_bAutoFitting = false;

    // Sizing runs once, after every calculated value is stored, so the table is laid out in a
    // single pass instead of once per step.
    doSizing();

    tableController.fireComponentSized (this, new NonDataComponentHandle(Table.TABLE, Table.TABLE_NAME, this));
  }

  /**
   *  Creates a duplicate of this table.  This is used for printing.
   */
  public Table cloneForPrint() {
    // The clone gets its own model, controller and managers, so the original and the copy share no
    // mutable state; a clone failure is logged and the new instance's defaults are kept.
    Table clone = new Table();

    clone.setVisible(this.isVisible());
    clone.setEnabled(this.isEnabled());

    try {
      clone.setTableModel((TableModel) getTableModel().clone());
    }
    catch (CloneNotSupportedException e) {
      getErrorHandler().log("clone not supported",
                            this.getClass().getName(),
                            m_method_cloneForPrint);
    }
    // The controller is cloned before the managers, because the sizing and selection managers are
    // stored on the controller.
    clone.setTableController((TableController) getTableController().cloneForNewView(clone));

    clone.setDataSource(getDataSource());

    try {
      clone.setGridViewFormatManager((GridViewFormatManager)this.getGridViewFormatManager().clone());
      clone.setGridViewHeaderStyleManager((GridViewHeaderStyleManager)this.getGridViewHeaderStyleManager().clone());
      clone.setGridViewDatabodyStyleManager((GridViewDatabodyStyleManager)this.getGridViewDatabodyStyleManager().clone());
      clone.setTableSizingManager ((TableSizingManager) getTableSizingManager().clone());
      clone.setGridViewSelectionManager((GridViewSelectionManager)this.getGridViewSelectionManager().clone());
      clone.setRolloverTextManager((RolloverTextManager)this.getRolloverTextManager().clone());
    }
    catch (CloneNotSupportedException e) {
      getErrorHandler().log("clone not supported",
                            this.getClass().getName(),
                            m_method_cloneForPrint);
    }

    clone.setHGridVisible(this.isHGridVisible());
    clone.setVGridVisible(this.isVGridVisible());

    clone.setCellMaxHeight (getCellMaxHeight());
    clone.setCellMinHeight (getCellMinHeight());
    clone.setCellMaxWidth (getCellMaxWidth());
    clone.setCellMinWidth (getCellMinWidth());

    // Drill images are copied from index 1, matching the indexes 1 and 2 used for the drill and
    // drilled images elsewhere.
    for (int i = 1; i < getDrillImageCount(); i++)
      clone.setDrillImage (i, getDrillImage(i));

    clone.getTableDatabody().getViewStyle().setEditBackground (getTableDatabody().getViewStyle().getEditBackground());
    clone.getTableDatabody().getViewStyle().setEditForeground (getTableDatabody().getViewStyle().getEditForeground());

    //copy the zoom factor
    clone.setZoomFactor(getZoomFactor());

    copyTableSpreadTable (clone.getTable(), getTable());

    return clone;
  }

  /**
   *  Sizes the column header row height.
   */
  public void sizeColumnHeaderRowHeights() {
    if (m_bAutoFitting) {
      return;
    }

    TableSizingManager sm = getTableSizingManager();
    if (sm == null) {
      return;
    }

    int newHeight = sm.getColumnHeaderRowHeight();

    if (newHeight != -1) {
      // Header heights are stored unzoomed; the stored value and its limits are scaled by
      // zoomFactor before the value is clamped.
      int minHeight = DataviewUtils.scaleByZoom(cellMinHeight, zoomFactor);
      int maxHeight = DataviewUtils.scaleByZoom(cellMaxHeight, zoomFactor);
      newHeight = DataviewUtils.scaleByZoom(newHeight, zoomFactor);

      if (newHeight < minHeight) {
        newHeight = minHeight;
      }
      if (newHeight > maxHeight) {
        newHeight = maxHeight;
      }

      getTable().setColumnHeaderHeight(newHeight);
    }
  }

  public void sizeRowHeaderColumnWidths () {
    if (m_bAutoFitting)
      return;

    TableSizingManager sm = getTableSizingManager();

    if (sm == null)
      return;

    TableHeader rowHeader = getTableRowHeader();
    int newWidth = sm.getRowHeaderColumnWidth();

    if (newWidth != -1) {
      int minWidth = DataviewUtils.scaleByZoom(cellMinWidth, zoomFactor);
      int maxWidth = DataviewUtils.scaleByZoom(cellMaxWidth, zoomFactor);
      newWidth = DataviewUtils.scaleByZoom(newWidth, zoomFactor);

      if (newWidth < minWidth)
        newWidth = minWidth;
      if (newWidth > maxWidth)
        newWidth = maxWidth;

      getTable().setRowHeaderWidth(newWidth);
    }
  }

  /**
   * This method sizes all rows that are on screen, and keeps sizing
   * the rows that come into view while the on-screen range changes.
   */
  public void sizeRowHeights () {
    if (m_bAutoFitting)
      return;

    GridViewSizingManager sm = this.getTableSizingManager();
    if (sm == null) {
      return;
    }

    int defaultTableHeight;
    int minHeight = DataviewUtils.scaleByZoom(cellMinHeight, zoomFactor);
    int maxHeight = DataviewUtils.scaleByZoom(cellMaxHeight, zoomFactor);
    defaultTableHeight = sm.getDefaultRowHeight();
    // A default of -1 means there is no default height, and the spread table's current default is
    // kept.
    if (defaultTableHeight != -1) {
      defaultTableHeight = DataviewUtils.scaleByZoom(defaultTableHeight, zoomFactor);
      if (defaultTableHeight < minHeight) {
        defaultTableHeight = minHeight;
      }
      if (defaultTableHeight > maxHeight) {
        defaultTableHeight = maxHeight;
      }
      if (((SpreadTable)getTable()).getDefaultRowHeight() != defaultTableHeight) {
        ((SpreadTable)getTable()).setDefaultRowHeight(defaultTableHeight);
      }
    }

    // just resize what is visible, if it's a scroll, if there are changes then
    // we need to resize the ones that just came in to view at the end of the 
    // scrolling process.
    if (!getTable().m_bCheckingRowHeights) {
      getTable().clearSizedRowFlags();
      int startRow = ((SpreadTable)getTable()).getFirstRowOnScreen();
      if (startRow < 0) {
        startRow = 0;
      }
      int endRow = startRow + ((SpreadTable)getTable()).getOnScreenRowCount() - 1;
      if (endRow < startRow) {
        endRow = startRow;
      }
      // Sizing the rows can scroll the view; the loop below sizes any rows that come into view as
      // a result and stops once the visible range stops growing at either end.
      sizeRowHeights(startRow, endRow);

      // check for scrolling and size the rows that came into view
      boolean foundDiff = false;
      while (!foundDiff) {
        int oldStartRow = startRow;
        int oldEndRow = endRow;
        startRow = ((SpreadTable)getTable()).getFirstRowOnScreen();
        if (startRow < 0) {
          startRow = 0;
        }
        endRow = startRow + ((SpreadTable)getTable()).getOnScreenRowCount() - 1;
        if (endRow < startRow) {
          endRow = startRow;
        }
        // For example, a first pass over rows 10 to 29 followed by a scroll to 8 to 27 sizes rows
        // 8 and 9 next.
        boolean switchToUpButton = startRow < oldStartRow;
        boolean switchToDownButton = endRow > oldEndRow;

        if (!switchToUpButton && !switchToDownButton) {
          foundDiff = true;
        }
        else {
          // resize the incremental shift positions
          if (switchToUpButton) {
            // scrolled up, new rows have appeared at top of window
            sizeRowHeights (startRow, oldStartRow - 1);
          }
          if (switchToDownButton) {
            // scrolled down, new rows have appeared at bottom of window
            sizeRowHeights (oldEndRow + 1, endRow);
          }
        }
      }  // loop
    }
  }

  /**
   *  Sizes the row heights of the given rows.
   */
  protected void sizeRowHeights (int startRow, int endRow) {
    if (m_bAutoFitting)
    {
      return;
    }

    if (startRow < 0 || endRow < 0) {
      getErrorHandler().log ("invalid row index",
                             this.getClass().getName(), m_method_sizeRowHeights);
      return;
    }

    GridViewSizingManager sm = this.getTableSizingManager();

    if (sm == null)
    {
      return;
    }

    int newHeight = 0;
    int minHeight = DataviewUtils.scaleByZoom(cellMinHeight, zoomFactor);
    int maxHeight = DataviewUtils.scaleByZoom(cellMaxHeight, zoomFactor);

    for (int row = startRow; row <= endRow; row++) {
      newHeight = sm.getRowHeight(row);

      if (newHeight != -1) {
        // Stored sizes are at 100 percent zoom: a stored 20 at a zoom of 150 is scaled to 30 and
        // then clamped to the scaled minimum and maximum.
        newHeight = DataviewUtils.scaleByZoom(newHeight, zoomFactor);
        if (newHeight < minHeight)
        {
          newHeight = minHeight;
        }
        if (newHeight > maxHeight)
        {
          newHeight = maxHeight;
        }

        ((SpreadTable)getTable()).setRowHeight(row, newHeight);
        // The flag marks the row as already applied, and modelWaitDataAvailable clears it again
        // when new data arrives.
        getTable().m_sizedRowFlags[row] = true;
      }
    }
  }

  /**
   *  Sizes all the column widths.
   */
  public void sizeColumnWidths () {
    if (m_bAutoFitting) {
      return;
    }

    GridViewSizingManager sm = this.getTableSizingManager();
    if (sm == null) {
      return;
    }

    int defaultTableWidth;
    int minWidth;
    minWidth = DataviewUtils.scaleByZoom(cellMinWidth, zoomFactor);
    int maxWidth;
    maxWidth = DataviewUtils.scaleByZoom(cellMaxWidth, zoomFactor);
    defaultTableWidth = sm.getDefaultColumnWidth();
    if (defaultTableWidth != -1) {
      defaultTableWidth = DataviewUtils.scaleByZoom(defaultTableWidth, zoomFactor);
      if (defaultTableWidth < minWidth) {
        defaultTableWidth = minWidth;
      }
      if (defaultTableWidth > maxWidth) {
        defaultTableWidth = maxWidth;
      }
      // The spread table's default is set only when the value has changed, so no relayout is
      // triggered without a change.
      if (((SpreadTable)getTable()).getDefaultColumnWidth() != defaultTableWidth) {
        ((SpreadTable)getTable()).setDefaultColumnWidth(defaultTableWidth);
      }
    }

    // just resize what is visible, if it's a scroll, if there are changes then
    // we need to resize the ones that just came in to view at the end of the 
    // scrolling process.
    if (!getTable().m_bCheckingColWidths) {
      getTable().clearSizedColumnFlags();
      int startCol = ((SpreadTable)getTable()).getFirstColumnOnScreen();
      if (startCol < 0) {
        startCol = 0;
      }
      int endCol = startCol + ((SpreadTable)getTable()).getOnScreenColumnCount() - 1;
      if (endCol < startCol) {
        endCol = startCol;
      }
      sizeColumnWidths(startCol, endCol);

      // check for scrolling and size the columns that came into view
      boolean foundDiff = false;
      while (!foundDiff) {
        int oldStartCol = startCol;
        int oldEndCol = endCol;
        startCol = ((SpreadTable)getTable()).getFirstColumnOnScreen();
        if (startCol < 0) {
          startCol = 0;
        }
        endCol = startCol + ((SpreadTable)getTable()).getOnScreenColumnCount() - 1;
        if (endCol < startCol) {
          endCol = startCol;
        }
        boolean switchToLeftButton = startCol < oldStartCol;
        boolean switchToRightButton = endCol > oldEndCol;

        if (!switchToLeftButton && !switchToRightButton) {
          foundDiff = true;
        }
        else {
          // resize the incremental shift positions
          if (switchToLeftButton) {
            // scrolled left, new columns have appeared at left of window
            sizeColumnWidths (startCol, oldStartCol - 1);
          }
          if (switchToRightButton) {
            // scrolled right, new columns have appeared at right of window
            sizeColumnWidths (oldEndCol + 1, endCol);
          }
        }
      }
    }
  }

  /**
   * Size the column widths for specific columns.
   */
  protected void sizeColumnWidths(int startCol, int endCol) {
    if (m_bAutoFitting) {
      return;
    }

    if (startCol < 0 || endCol < 0) {
      getErrorHandler().log ("invalid column index",
                             this.getClass().getName(), m_method_sizecolumnwidths);
      return;
    }

    GridViewSizingManager sm = this.getTableSizingManager();

    if (sm == null) {
      return;
    }

    int newWidth = 0;
    int minWidth = DataviewUtils.scaleByZoom(cellMinWidth, zoomFactor);
    int maxWidth = DataviewUtils.scaleByZoom(cellMaxWidth, zoomFactor);

    for (int col = startCol; col <= endCol; col++) {
      newWidth = sm.getColumnWidth(col);

      if (newWidth != -1) {
        newWidth = DataviewUtils.scaleByZoom(newWidth, zoomFactor);
        if (newWidth < minWidth) {
          newWidth = minWidth;
        }
        if (newWidth > maxWidth) {
          newWidth = maxWidth;
        }

        ((SpreadTable)getTable()).setColumnWidth(col, newWidth);
        // This index into the flags array assumes col lies within the spread table's arrays;
        // callers pass on-screen ranges. A table without columns has no flags array.
        if (getTable().m_sizedColFlags != null)
          getTable().m_sizedColFlags[col] = true;
      }
    }
  }

  /**
   *  Updates the size of all the rows and columns in a table.
   */
  public void doSizing() {
    // Sizing is suppressed while XML is being applied; setXML runs autoFit or doSizing once the
    // XML has been applied.
    if (xmlMode)
      return;

    if (!(canResizeHeights && canResizeWidths) || m_bAutoFitting || getTableSizingManager() == null)
      return;

    // protect against additional updates getting in
    canResizeHeights = false;
    canResizeWidths = false;

    // The column header height and the row header width are set before the body, because the
    // number of rows and columns that fit on screen depends on them.
    sizeColumnHeaderRowHeights();

    sizeRowHeaderColumnWidths();

    sizeRowHeights();

    sizeColumnWidths();

    canResizeHeights = true;
    canResizeWidths = true;
  }

  /**
   *  Shows or hides a column, and keeps the sorted list of hidden columns up to date.
   *
   *  @param column The index of the column.
   *  @param visible If true, the column is shown.
   */
  public void setColumnVisible (int column, boolean visible) {
    if (column < 0 || column > (((SpreadTable)table).getGrid().getModel()).getColumnCount()) {
      getErrorHandler().log ("invalid column index",
                             this.getClass().getName(), m_method_setcolumnvisible);
      return;
    }

    int size = invisibleColumn.size();
    int index = 0;
    boolean found = false;
    boolean searching = true;

    // find the column, or the position where it belongs in the sorted list
    for (; index < size && !found && searching; index++) {
      if (((Integer)invisibleColumn.elementAt(index)).intValue() == column)
        found = true;
      if (((Integer)invisibleColumn.elementAt(index)).intValue() > column) {
        searching = false;
        index--;
      }
    }

    // Hiding a column that is already hidden, or showing one that is already visible, leaves the
    // list unchanged.
    if (!found && !visible)
      invisibleColumn.insertElementAt(new Integer(column), index);

    if (found && visible)
      invisibleColumn.removeElementAt(index - 1);

    ((SpreadTable)getTable()).setColumnVisible(column, visible);
  }

  /**
   *  Determines whether a column is visible.
   *
   *  @param column The index of the column.
   *  @return true if the column is visible.
   */
  public boolean isColumnVisible (int column) {
    if (column >= 0 && column <= (((SpreadTable)table).getGrid().getModel()).getColumnCount())
      return ((SpreadTable)getTable()).isColumnVisible(column);

    getErrorHandler().log ("invalid column index",
                           this.getClass().getName(), m_method_iscolumnvisible);
    return false;
  }

  /**
   *  Shows or hides a row, and keeps the sorted list of hidden rows up to date.
   *
   *  @param row The index of the row.
   *  @param visible If true, the row is shown.
   */
  public void setRowVisible (int row, boolean visible) {
    if (row < 0 || row > (((SpreadTable)table).getGrid().getModel()).getRowCount()) {
      getErrorHandler().log ("invalid row index",
                             this.getClass().getName(), m_method_setrowvisible);
      return;
    }

    int size = invisibleRow.size();
    int index = 0;
    boolean found = false;
    boolean searching = true;

    // find the row, or the position where it belongs in the sorted list
    for (; index < size && !found && searching; index++) {
      if (((Integer)invisibleRow.elementAt(index)).intValue() == row)
        found = true;
      if (((Integer)invisibleRow.elementAt(index)).intValue() > row) {
        searching = false;
        index--;
      }
    }

    if (!found && !visible)
      invisibleRow.insertElementAt(new Integer(row), index);

    if (found && visible)
      invisibleRow.removeElementAt(index - 1);

    ((SpreadTable)getTable()).setRowVisible(row, visible);
  }

  /**
   *  Determines whether a row is visible.
   *
   *  @param row The index of the row.
   *  @return true if the row is visible.
   */
  public boolean isRowVisible (int row) {
    if (row >= 0 && row <= (((SpreadTable)table).getGrid().getModel()).getRowCount())
      return ((SpreadTable)getTable()).isRowVisible(row);

    getErrorHandler().log ("invalid row index",
                           this.getClass().getName(), m_method_isrowvisible);
    return false;
  }

  public void addTableDataListener (TableDataListener listener) {
    if (tableModel != null)
      tableModel.addTableDataListener(listener);
  }

  public void removeTableDataListener (TableDataListener listener) {
    if (tableModel != null)
      tableModel.removeTableDataListener(listener);
  }

  protected String getIntlTableString (String key) {
    return getIntlString(key, localStrings);
  }

  public void setManualRowSizingEnabled (boolean enabled) {
    boolean old = m_bManualRowSizingEnabled;
    m_bManualRowSizingEnabled = enabled;
    ((TableHeader)getRowHeader()).setCanResizeItems(enabled);
    firePropertyChange(this, "ManualRowSizingEnabled", new Boolean(old), new Boolean(enabled));
  }

  public void setManualColumnSizingEnabled (boolean enabled) {
    boolean old = m_bManualColumnSizingEnabled;
    m_bManualColumnSizingEnabled = enabled;
    ((TableHeader)getColumnHeader()).setCanResizeItems(enabled);
    firePropertyChange(this, "ManualColumnSizingEnabled", new Boolean(old), new Boolean(enabled));
  }

  private void copyTableSpreadTable (TableSpreadTable target, TableSpreadTable source) {
    ((SpreadTable)target).setColumnHeaderVisible(((SpreadTable)source).isColumnHeaderVisible());
    for (int i = 0; i < ((SpreadTable)source).getGrid().getModel().getColumnCount(); i++)
      ((SpreadTable)target).setColumnWidth(i, ((SpreadTable)source).getColumnWidth(i));

    ((SpreadTable)target).setRowHeaderVisible(((SpreadTable)source).isRowHeaderVisible());
    for (int i = 0; i < ((SpreadTable)source).getGrid().getModel().getRowCount(); i++)
      ((SpreadTable)target).setRowHeight(i, ((SpreadTable)source).getRowHeight(i));

    copyGrid(target.getTableDatabody(), source.getTableDatabody());
    copyHeader(target.getTableColumnHeader(), source.getTableColumnHeader());
    copyHeader(target.getTableRowHeader(), source.getTableRowHeader());
  }

  private void copyHeader (TableHeader target, TableHeader source) {
    for (int i = 0; i < ((Header)source).getModel().getItemCount(); i++) {
    }
    for (int i = 0; i < ((Header)source).getModel().getItemCount(); i++) {
    }
    DataviewUtils.copyStyleProperties(target, source);
  }

  private void copyGrid (TableDatabody target, TableDatabody source) {
    super.copyGrid(target, source);
  }

  public Object getComponentFromID (int id) {
    Object component = super.getComponentFromID(id);
    if (component != null)
      return component;

    switch (id) {
      case TABLE:
        return this;
      default:
        return null;
    }
  }

  protected String getNameFromID (int id) {
    String name = super.getNameFromID(id);
    if (name != null)
      return name;

    switch (id) {
      case TABLE:
        return TABLE_NAME;
      default:
        return null;
    }
  }

  /**
   *  Calculates the auto fit widths of the given columns over the given rows.
   */
  protected int[] calcAutoFitColumnWidths (int startCol, int endCol, int startRow, int endRow) {

    TableHeader headerObject = getTableColumnHeader();

    // ignore zoom
    int oldZoom = zoomFactor;
    zoomFactor = 100;
    // The limits are used unscaled because the zoom is 100 here, and scaling by 100 percent leaves
    // a value unchanged.
    int scaleByZoomMinWidth = cellMinWidth;
    int scaleByZoomMaxWidth = cellMaxWidth;

    int nCols = endCol - startCol + 1;

    // variables for data
    GridViewAppearanceMgr colorMap = (GridViewAppearanceMgr)((Grid)getTableDatabody()).getAppearanceManager();
    Grid colDatabody = getTableDatabody();
    BigCellTwoDModel colDatabodyModel = (BigCellTwoDModel)((SpreadTable)table).getGrid().getModel();

    // header vars
    OneDModel colHeaderModel = ((Header)headerObject).getModel();

    int[] colWidths = new int[nCols];

    for (int column_begin = startCol; column_begin <= endCol; column_begin++) {
      int columnWidth = 0;

      // get the header width first
      if (((SpreadTable)table).isColumnHeaderVisible()) {
        PaintContext pc = ((Header)headerObject).getItemPaintContext(column_begin);
        ViewStyle vl = headerObject.getStyle(column_begin);

        FontMetrics fMetrics = pc.getFontMetrics(vl.getFont());

        String stringValue = (String)((TableHeaderCell)colHeaderModel.getData(column_begin)).getData();
        if (stringValue == null)
          stringValue = "";

        Appearance appr = (Appearance)vl;
        ImmInsets imminsets = appr.getBorderPainter().getInsets(pc);
        ImmInsets schemeInsets = appr.getInsets();
        int headerWidth =
          imminsets.left + imminsets.right + schemeInsets.left + schemeInsets.right;

        // get some insets about the cell
        headerWidth += 2; // one pixel on either side of text nudge
        headerWidth += 2; // one pixel on either side for text

        // The blank image width reserves space for the sort icon even when no icon is shown, so
        // the width does not change when sorting is turned on.
        int leftt = headerObject.getBlankImage().getWidth(null); // sort icon, may be blank
        int headerImageWidth = 0;
        Image image = headerObject.getGraphicImage(column_begin, false);

        if (image != null) {
          headerImageWidth = image.getWidth(pc.getImageObserver());
          // One pixel separates the image from the text.
          headerImageWidth = headerImageWidth + 1; // imageWidth plus a pixel's spacing 
        }

        // For example, text 50 wide, a 10 pixel blank icon, a 16 pixel image plus 1, and 8 pixels
        // of insets and padding give a header width of 85.
        columnWidth = fMetrics.stringWidth(stringValue) + leftt + headerImageWidth + headerWidth;
      }

      // get the widest data item in the column
      int dataWidth = 0;

      for (int row = startRow; row <= endRow; row++) {
        PaintContext pc = colDatabody.getCellPaintContext(column_begin, row);
        FontMetrics fMetrics = pc.getFontMetrics(pc.getPaintFont());

        Appearance appr = colorMap.getCellAppearance(column_begin, row);
        ImmInsets imminsets = appr.getBorderPainter().getInsets(pc);
        ImmInsets schemeInsets = appr.getInsets();
        Image image = ((TableDatabody)getDatabody()).getGraphicImage(column_begin, row, false);

        int stringWidth = 0;

        // the incremental fetch row is not measured
        if (!isIncrementalFetchEnabled() || !getTable().isIncrementalFetchRowVisible()
            || row < (getTableModel().getTableDataSource().getRowCount() - 1)) {
          stringWidth = fMetrics.stringWidth(colDatabodyModel.getData(column_begin, row).toString());
        }

        int width = 0;

        if (image != null) {
          width = image.getWidth (pc.getImageObserver());
          width = width + 1;
        }

        int padding = imminsets.left + imminsets.right + schemeInsets.left + schemeInsets.right;
        padding += 2; // one pixel on either side of text nudge
        // Data cells add only the two pixel nudge, unlike the header's four pixels.
        dataWidth = Math.max(width + stringWidth + padding, dataWidth);
      }

      if (columnWidth < dataWidth)
        columnWidth = dataWidth;

      if (columnWidth < scaleByZoomMinWidth)
        columnWidth = scaleByZoomMinWidth;

      if (columnWidth > scaleByZoomMaxWidth)
        columnWidth = scaleByZoomMaxWidth;

      // The result is cached per column on the spread table, so resizeColumnWidth returns it later
      // without measuring again.
      table.m_calculatedColWidths[column_begin] = columnWidth;
      colWidths[column_begin - startCol] = columnWidth;
    }

    // The zoom is restored before returning, so the caller's zoom factor is unchanged after the
    // measurement.
    zoomFactor = oldZoom;

    return colWidths;
  }

  /**
   *  Calculates the auto fit height of the column header over all its items.
   */
  protected int calcAutoFitColHeaderHeight (int startCol, int endCol) {

    // ignore zoom
    int oldZoom = zoomFactor;
    zoomFactor = 100;

    int minHeight = DataviewUtils.scaleByZoom(cellMinHeight, zoomFactor);
    int maxHeight = DataviewUtils.scaleByZoom(cellMaxHeight, zoomFactor);

    int nHeaders = ((Header)getTableColumnHeader()).getModel().getItemCount();
    int columnHeaderHeight = 0;

    // header vars
    TableHeader colHeader = getTableColumnHeader();
    OneDModel colHeaderModel = ((Header)getTableColumnHeader()).getModel();

    // Header styles are refreshed first so the fonts and insets read below match the current style
    // settings.
    colHeader.refreshHeaderStyle();

    // get a header vals
    for (int column_begin = 0; column_begin < nHeaders; column_begin++) {

      PaintContext pc = ((Header)colHeader).getItemPaintContext(column_begin);
      ViewStyle vl = colHeader.getStyle(column_begin);

      ImmInsets imminsets = ((Appearance)vl).getBorderPainter().getInsets(pc);
      ImmInsets schemeInsets = ((Appearance)vl).getInsets();
      int enhancedFont = DataviewUtils.adjustForEnhancedFont(0, vl.isUnderline(), vl.isDoubleUnderline());
      int headerHeight =
        imminsets.top + imminsets.bottom + schemeInsets.top + schemeInsets.bottom + enhancedFont;
      headerHeight += 2; // one pixel on either side for something

      int leftt = colHeader.getBlankImage().getWidth(null); // sort icon
      int tophh = colHeader.getBlankImage().getHeight(null); // sort icon
      int iwidth = 0; // icon width

      Image image = colHeader.getGraphicImage(column_begin, false);
      if (image != null) {
        iwidth = image.getWidth(pc.getImageObserver());
        iwidth = iwidth + 1; // imageWidth plus a pixel's spacing 
      }

      int headerWidth =
        imminsets.left + imminsets.right + schemeInsets.left + schemeInsets.right
          + leftt + iwidth;
      headerWidth += 2; // one pixel on either side of text nudge
      headerWidth += 2; // one pixel on either side for text

      int cell_height;

      if (vl.isWordWrapEnabled()) {
        // divide it out and go find the font height
        FontMetrics fMetrics = pc.getFontMetrics(pc.getPaintFont());

        String stringValue =
          (String)((TableHeaderCell)colHeaderModel.getData(column_begin)).getData();

        WrappedText wrapper = new WrappedText(stringValue,
                                              WordWrapper.getTextWrapper(),
                                              ((GridView)this).getColumnWidth(column_begin) - headerWidth,
                                              fMetrics, pc.getPaintLocale(), false);
        // With three wrapped lines, a font height of 15 and a leading of 2, the text block is 3 *
        // 15 - 2 = 43 pixels; the leading after the last line is not counted.
        cell_height = wrapper.getLineCount() * fMetrics.getHeight() - fMetrics.getLeading();
      }
      else {
        cell_height = pc.getFontMetrics(pc.getPaintFont()).getHeight();
      }

      if (image != null) {
        int imageHeight = image.getHeight(pc.getImageObserver());

        if (imageHeight > cell_height)
          cell_height = imageHeight;
      }

      // The header stays at least as tall as the sort icon.
      if (tophh > cell_height)
        cell_height = tophh;

      int col_height = cell_height + headerHeight;

      if (col_height > columnHeaderHeight)
        columnHeaderHeight = col_height;
    }

    if (columnHeaderHeight < minHeight)
      columnHeaderHeight = minHeight;

    if (columnHeaderHeight > maxHeight) {
      columnHeaderHeight = maxHeight;
    }

    zoomFactor = oldZoom;

    return columnHeaderHeight;
  }

  /**
   *  Calculates the auto fit heights of the given rows over the given columns.
   */
  protected int[] calcAutoFitRowHeights (int startCol, int endCol, int startRow, int endRow) {

    // ignore zoom
    int oldZoom = zoomFactor;
    zoomFactor = 100;
    // Row header styles are refreshed before any heights are read.
    getTableRowHeader().refreshHeaderStyle();

    int minHeight = DataviewUtils.scaleByZoom(cellMinHeight, zoomFactor);
    int maxHeight = DataviewUtils.scaleByZoom(cellMaxHeight, zoomFactor);
    int nRows = endRow - startRow + 1;

    // variables for data
    Grid rowDatabody = getTableDatabody();
    GridViewAppearanceMgr colorMap = (GridViewAppearanceMgr)((Grid)getTableDatabody()).getAppearanceManager();
    TableHeader rowHeader = getTableRowHeader();
    OneDModel rowHeaderModel = ((Header)getTableRowHeader()).getModel();
    TwoDModel rowDatabodyModel = ((Grid)getTableDatabody()).getModel();

    int[] rowHeights = new int[nRows];

    for (int row = startRow; row <= endRow; row++) {
      int cell_height = 0;

      ((GridView)this).getRowHeight(row);

      // get the data cell heights first
      for (int column_end = startCol; column_end <= endCol; column_end++) {
        PaintContext pc = rowDatabody.getCellPaintContext(column_end, row);
        ViewStyle appr = colorMap.getCellAppearance(column_end, row);
        ImmInsets imminsets = ((Appearance)appr).getBorderPainter().getInsets(pc);
        ImmInsets schemeInsets = ((Appearance)appr).getInsets();

        int enhancedFont = DataviewUtils.adjustForEnhancedFont(0, appr.isUnderline(), appr.isDoubleUnderline());
        int scalableHeight =
          imminsets.top + imminsets.bottom + schemeInsets.top + schemeInsets.bottom + enhancedFont;
        scalableHeight += 2; // one pixel on either side for something

        int width = 0;
        Image image = ((TableDatabody)getDatabody()).getGraphicImage(column_end, row, false);
        if (image != null) {
          width = image.getWidth (pc.getImageObserver());
          width = width + 1; // imageWidth plus a pixel's spacing 
        }

        int headerWidth =
          imminsets.left + imminsets.right + width + schemeInsets.left + schemeInsets.right;
        headerWidth += 2; // one pixel on either side of text nudge

        int row_height;

        if (appr.isWordWrapEnabled()) {
          FontMetrics fMetrics = pc.getFontMetrics(pc.getPaintFont());
          // This cast assumes that word-wrapped data cells hold String values.
          String stringValue = (String)rowDatabodyModel.getData(column_end, row);

          WrappedText wrapper = new WrappedText(stringValue,
                                                WordWrapper.getTextWrapper(),
                                                ((GridView)this).getColumnWidth(column_end) - headerWidth,
                                                fMetrics, pc.getPaintLocale(), false);
          row_height = wrapper.getLineCount() * fMetrics.getHeight() - fMetrics.getLeading();
        }
        else {
          row_height = pc.getFontMetrics(pc.getPaintFont()).getHeight();
        }

        if (image != null) {
          int imageHeight = image.getHeight(pc.getImageObserver());
          if (imageHeight > row_height)
            row_height = imageHeight;
        }

        // For example, a font height of 15 with insets of 4 and the 2 pixel padding gives a row of
        // 21 pixels.
        row_height = row_height + scalableHeight;

        if (row_height > cell_height)
          cell_height = row_height;
      }

      if (((SpreadTable)table).isRowHeaderVisible()) {
        PaintContext pc = ((Header)rowHeader).getItemPaintContext(row);
        ViewStyle vl = rowHeader.getStyle(row);

        ImmInsets imminsets2 = ((Appearance)vl).getBorderPainter().getInsets(pc);
        ImmInsets schemeInsets = ((Appearance)vl).getInsets();
        int enhancedFont = DataviewUtils.adjustForEnhancedFont(0, vl.isUnderline(), vl.isDoubleUnderline());
        int rowheaderHeight =
          imminsets2.top + imminsets2.bottom + schemeInsets.top + schemeInsets.bottom + enhancedFont;
        rowheaderHeight += 2; // one pixel on either side for something

        int leftt = rowHeader.getBlankImage().getWidth(null); // sort icon
        int tophh = rowHeader.getBlankImage().getHeight(null); // sort icon
        int iwidth = 0; // icon width

        Image image = rowHeader.getGraphicImage(row, false);
        if (image != null) {
          iwidth = image.getWidth(pc.getImageObserver());
          iwidth = iwidth + 1; // imageWidth plus a pixel's spacing 
        }

        int headerWidth = imminsets2.left + imminsets2.right + leftt + iwidth
          + schemeInsets.left + schemeInsets.right;
        // The header height has 2 added twice: once for the vertical padding and once for the text
        // nudge.
        rowheaderHeight += 2; // one pixel on either side of text nudge

        int row_height;

        if (vl.isWordWrapEnabled()) {
          // divide it out and go find the font height
          FontMetrics fMetrics = pc.getFontMetrics(pc.getPaintFont());
          String stringValue = (String)((TableHeaderCell)rowHeaderModel.getData(row)).getData();

          WrappedText wrapper = new WrappedText(stringValue,
                                                WordWrapper.getTextWrapper(),
                                                getRowHeaderColumnWidth() - headerWidth,
                                                fMetrics, pc.getPaintLocale(), false);
          row_height = wrapper.getLineCount() * fMetrics.getHeight() - fMetrics.getLeading();
        }
        else {
          row_height = pc.getFontMetrics(pc.getPaintFont()).getHeight();
        }

        // if the image is taller than the font height, then use the image
        if (image != null)
        {
          int imageHeight = image.getHeight(pc.getImageObserver());

          if (imageHeight > row_height)
            row_height = imageHeight;
        }

        // leave room for at least the sort icon
        if (tophh > row_height)
          row_height = tophh;

        rowheaderHeight = rowheaderHeight + row_height;

        if (rowheaderHeight > cell_height)
          cell_height = rowheaderHeight;
      }

      if (cell_height < minHeight)
        cell_height = minHeight;

      if (cell_height > maxHeight) {
        cell_height = maxHeight;
      }

      // The height is cached per row; modelWaitDataAvailable resets a cached entry to -1 so the
      // row is measured again once its data arrives.
      table.m_calculatedRowHeights[row] = cell_height;
      rowHeights[row - startRow] = cell_height;
    }

    zoomFactor = oldZoom;

    return rowHeights;
  }

  protected int calcAutoFitRowHeaderWidth (int startRow, int endRow) {

    // ignore zoom
    int oldZoom = zoomFactor;
    zoomFactor = 100;
    TableHeader rowHeader = getTableRowHeader();
    int minWidth = cellMinWidth;
    int maxWidth = cellMaxWidth;

    int rowHeaderWidth = 0;
    String stringValue = null;

    // header vars
    OneDModel rowHeaderModel = ((Header)getTableRowHeader()).getModel();
    boolean isNumeric = true;
    // shortcut, check to see if all data is numeric
    for (int row = startRow; row <= endRow; row++) {
      stringValue = (String)((TableHeaderCell)rowHeaderModel.getData(row)).getData();
      if (stringValue != null && stringValue.length() > 0) {
        try {
          Integer.parseInt(stringValue);
        }
        catch (NumberFormatException nfe) {
          isNumeric = false;
          break;
        }
      }
    }

    if (isNumeric) {
      // make a string of as many zero characters as the row count has digits
      String maxString = Integer.toString(rowHeaderModel.getItemCount());
      // reset the pattern
      stringValue = "";
      for (int i = 0; i < maxString.length(); i++) {
        stringValue = stringValue + "0";
      }
    }

    for (int row = startRow; row <= endRow; row++) {
      PaintContext pc = ((Header)rowHeader).getItemPaintContext(row);
      ViewStyle vl = rowHeader.getStyle(row);

      FontMetrics fMetrics = pc.getFontMetrics(vl.getFont());
      if (!isNumeric) {
        stringValue = (String)((TableHeaderCell)rowHeaderModel.getData(row)).getData();
      }

      Appearance appr = (Appearance)vl;
      ImmInsets imminsets = appr.getBorderPainter().getInsets(pc);
      ImmInsets schemeInsets = appr.getInsets();
      int headerWidth =
        imminsets.left + imminsets.right + schemeInsets.left + schemeInsets.right;

      // get some insets about the cell
      headerWidth += 2; // one pixel on either side of text nudge
      headerWidth += 2; // one pixel on either side for text

      int leftt = rowHeader.getBlankImage().getWidth(null); // sort icon
      int iwidth = 0; // icon width

      Image image = rowHeader.getGraphicImage(row, false);
      if (image != null) {
        iwidth = image.getWidth(pc.getImageObserver());
        iwidth = iwidth + 1; // imageWidth plus a pixel's spacing 
      }

      int width = leftt + iwidth + headerWidth;

      // A null label adds no text width, but the icon and insets are still counted.
      if (stringValue != null) {
        width += fMetrics.stringWidth(stringValue);
      }

      rowHeaderWidth = Math.max(width, rowHeaderWidth);
    }

    if (rowHeaderWidth < minWidth)
      rowHeaderWidth = minWidth;

    if (rowHeaderWidth > maxWidth)
      rowHeaderWidth = maxWidth;

    zoomFactor = oldZoom;

    return rowHeaderWidth;
  }

  protected void setPrintOrPreviewMode(boolean printMode) {
    super.setPrintOrPreviewMode(printMode);
  }

  protected void firePropertyChange(Object source, String propertyName,
                                    Object oldValue, Object newValue) {
    super.firePropertyChange(source, propertyName, oldValue, newValue);
  }

  protected void firePrintBegin(Object data) {
    super.firePrintBegin(data);
  }

  protected void firePrintEnd(Object data) {
    super.firePrintEnd(data);
  }

  protected void setFirstPrintedRow(int nRow) {
    m_iFirstPrintedRow = nRow;
  }

  protected int getFirstPrintedRow() {
    return m_iFirstPrintedRow;
  }

  /**
   *  Clears the calculated heights of the rows that were waiting for data.
   */
  public void modelWaitDataAvailable(WaitDataAvailableEvent event) {
    if (m_waitDataForRows != null) {
      // Rows with pending data lose their cached height and their sized flag, so the next sizing
      // pass measures them with the real values.
      for (int row = 0; row < m_waitDataForRows.length; row++) {
        if (m_waitDataForRows[row] != null) {
          getTable().m_calculatedRowHeights[row] = -1;
          getTable().m_sizedRowFlags[row] = false;
        }
      }
    }

    super.modelWaitDataAvailable(event);
  }

  public int getViewType() {
    return 2;
  }

  /**
   *  Sets the attribute and values for the Table in XML format.  The <code>XMLParser</code> interface is implemented by the <code>Table</code> class, so the entire class can be represented by a string and used to initialize or set the Table window.
   *
   *  @param xmlString The XML attribute information.
   *  @param initializing If true, it causes the Table to be restored. If false, it does not change the appearance.
   */
  public boolean setXML (String xmlString, boolean initializing) throws BIIOException, BISAXException, BIParseException {
    int resetType = 0;

    // Initializing maps to reset type 2, the same reset that resetToDefault() uses.
    if (initializing)
      resetType = 2;

    return setXML (xmlString, resetType);
  }

  /**
   *  Sets the attribute and values for the Table in XML format.  The <code>XMLParser</code> interface is implemented by the <code>Table</code> class, so the entire class can be represented by a string and used to initialize or set the Table window.
   *
   *  @param xmlString The XML attribute information.
   *  @param resetType The reset type, from 0 (no reset) to 4; other values are treated as 0.
   */
  public boolean setXML (String xmlString, int resetType) throws BIIOException, BISAXException, BIParseException {
    //Read in input stream
    XMLObjectReader reader = new XMLObjectReader (xmlString);
    if (m_validate) {
      reader.setValidationMode(true);
      try {
        reader.setDTD("/oracle/dss/table/Table.dtd", TABLE_NAME);
      }
      catch (BIParseException e) {
        // A DTD error is reported and the document is still read, with validation left enabled.
        System.out.println("Syntax error in DTD in line number " + e.getLineNumber());
      }
    }
    ObjectNode node = reader.readObjectNode();
    
    int type = resetType;

    // A reset type outside 0 to 4 is logged and then treated as 0, meaning no reset.
    if (type < 0 || type > 4) {
      getErrorHandler().log ("invalid reset argument",
                             this.getClass().getName(), "setXML(String xmlString, int reset)");
      type = 0;
    }

    // The reset happens before the XML is applied, so the XML values override the defaults.
    if (type != 0)
      resetToDefault(type);

    this.setXML(node, type);

    return true;
  }

  public boolean readXML (InputStream stream, boolean initializing) throws BIIOException, BISAXException, BIParseException {
    int resetType = 0;

    if (initializing)
      resetType = 2;

    return readXML (stream, resetType);
  }

  public boolean readXML (InputStream stream, int resetType) throws BIIOException, BISAXException, BIParseException {

    //Read in input stream
    XMLObjectReader reader = new XMLObjectReader (stream);
    if (m_validate) {
      reader.setValidationMode(true);
      try {
        reader.setDTD("/oracle/dss/table/Table.dtd", TABLE_NAME);
      }
      catch (BIParseException e) {
        System.out.println("Syntax error in DTD in line number " + e.getLineNumber());
      }
    }
    ObjectNode node = reader.readObjectNode();
    
    int type = resetType;

    if (type < 0 || type > 4) {
      getErrorHandler().log ("invalid reset argument",
                             this.getClass().getName(), "readXML(InputStream stream, int reset)");
      type = 0;
    }

    if (type != 0)
      resetToDefault(type);

    this.setXML(node, type);

    return true;
  }

  /**
   *  Resets the objects to the default graphic user interface.
   */
  public void resetToDefault () {
    this.resetToDefault(2);
  }

  /**
   *  Resets the objects to the default graphic user interface.
   *
   *  @param resetType The reset type, from 1 to 4.
   */
  public void resetToDefault (int resetType) {
    if (resetType < 0 || resetType > 4) {
      getErrorHandler().log ("invalid reset argument",
                             this.getClass().getName(), "resetToDefault(int reset)");
      return;
    }

    // Type 0 means no reset and is refused here; callers skip the call for type 0.
    if (resetType == 0) {
      getErrorHandler().log ("attempt to reset to default with argument of RESET_NONE",
                             this.getClass().getName(), "resetToDefault(int reset)");
      return;
    }

    _tableXML.resetTableXML(resetType);
    super.resetToDefault (resetType);

    // Types 2 and 4 replace the model, the data source and the controller; types 1 and 3 only
    // clear the selection.
    if (resetType == 2 || resetType == 4) {
      setTableModel (new TableModelAdapter (this));
      removeErrorHandler();
      setDataSource(new LocalDataSource());
      setTableController (new TableControllerAdapter(this));
    }
    else if (resetType == 3 || resetType == 1)
      getTableController().setSelectedObject(null, false);

    // The drill images are reinstalled without resizing, as in the constructor.
    m_bResizeForDrillImages = false;
    this.setDrillImage (2, getTableColumnHeader().getDrilledImage());
    this.setDrillImage (1, getTableColumnHeader().getDrillImage());
    m_bResizeForDrillImages = true;

    getTableDatabody().resetToDefault(resetType);
    getTableRowHeader().resetToDefault(resetType);
    getTableColumnHeader().resetToDefault(resetType);

    if (isAnythingAutoFit())
      autoFit();
    else
      doSizing();
  }

  /**
   *  One of the <code>XMLParser</code> interface. Provides the <code>ObjectNode</code> of the Table.
   */
  protected ObjectNode getObjectNode(boolean validate) {
    return _tableXML.getObjectNode(validate);
  }

  /**
   *  Used internally.  This is needed to differentiate between setXML calls from client
   *  and internal calls within code.
   */
  protected boolean xmlMode = false;

  /**
   *  Sets the XML attributes in the Dataview.
   */
  protected void setXML(ObjectNode node, int resetType) {

    // xmlMode makes doSizing return early while the XML is applied; sizing runs once after the
    // flag is cleared.
    xmlMode = true;

    _tableXML.setXML(node, resetType);

    xmlMode = false;

    if (isAnythingAutoFit())
      autoFit();
    else
      doSizing();
  }

  protected DataviewXML getViewXML () {
    return _tableXML;
  }

  /**
   *  Sets the attribute and values for the Table in XML format, from an Open Document.  The <code>XMLParser</code> interface is implemented by the <code>Table</code> class, so the entire class can be represented by a string and used to initialize or set the Table window.
   *
   *  @param xmlString The XML attribute information in a string
   * @return true if success
   * @throws BIPersistenceException if the string does not
   * contain proper Dataview XML.
   */
  public boolean setXMLAsString (String xmlString) throws BIPersistenceException {
    try {
      // Reset type 0 applies the XML on top of the current state without a reset, and any failure
      // is rethrown as a BIPersistenceException.
      return setXML (xmlString, 0);
    }
    catch (Exception e) {
      throw new BIPersistenceException (e.getMessage(), e);
    }
  }

  /**
   * Returns the current state of the Table attributes which are required for
   * saving the Table in an OpenDocument.
   * @return PersistableAttributes The Table attributes which are required for
   * saving the Table in an OpenDocument.
   */
  public PersistableAttributes getPersistableAttributes(PersistableAttributes defaultAttrs) {
    PersistableAttributes a = null;

    // If the current attributes were never set, then
    // create a new attributes object.
    if (m_attrs == null)
      a = new PersistableAttributes ();
    
    // Else, get the current attributes of the object.
    else
      a = (PersistableAttributes) m_attrs.clone();

    if (defaultAttrs != null) {
      a.merge (defaultAttrs);
    }

    a.setObjectType ("Table");
    a.setTitle (((Title)getDataviewTitle()).getText());
    a.setObjectTypeVersion (1);

    return a;
  }


  public ViewFormat getComponentViewFormat (ComponentHandle componentHandle) {
    return _getComponentViewFormat (this, getGridViewFormatManager(), componentHandle);
  }

  public static ViewFormat _getComponentViewFormat (GridViewCommon container, GridViewFormatManager formatManager, ComponentHandle componentHandle) {

    if (componentHandle == null)
      return null;

    ViewFormat result = null;

    if (componentHandle instanceof DataComponentHandle)
      result = (ViewFormat)formatManager.getDataCellViewFormat (container,((DataComponentHandle)componentHandle).getRow(),((DataComponentHandle)componentHandle).getColumn());

    else if (componentHandle instanceof DataRangeComponentHandle) {
      DataComponentInfo[] info = ((DataRangeComponentHandle)componentHandle).getLocationList();
      // A range uses the format of its first cell, and an empty location list would throw.
      result = (ViewFormat)formatManager.getDataCellViewFormat (container,info[0].getRow(),info[0].getColumn());
    }
    else if (componentHandle instanceof ColumnComponentHandle)
      result = (ViewFormat)formatManager.getDataCellViewFormat (container,0,((ColumnComponentHandle)componentHandle).getColumn());

    return result;
  }

  public ViewStyle getComponentViewStyle(ComponentHandle componentHandle) {
    if (componentHandle == null)
      return null;

    ViewStyle result = null;

    try {
      GridViewHeaderStyleManager sm = getGridViewHeaderStyleManager();
      GridViewDatabodyStyleManager dataManager = getGridViewDatabodyStyleManager();

      if (componentHandle instanceof EdgeComponentHandle) {
        int edge = ((EdgeComponentHandle)componentHandle).getEdge();
        int depth = ((EdgeComponentHandle)componentHandle).getDepth();
        ((EdgeComponentHandle)componentHandle).getIndex();

        ViewStyle vl = null;

        if (edge == 0)
          vl = (ViewStyle)getTableColumnHeader().getViewStyle();
        else if (edge == 1)
          vl = (ViewStyle)getTableRowHeader().getViewStyle();
        else if (edge == 2)
          vl = (ViewStyle)getTableDatabody().getViewStyle();

        // Any exception in this block is logged and leaves the result null.
        result = sm.getMetadataStyle (this, new String(""), vl, edge, depth, 0);
      }
      else if (componentHandle instanceof EdgeRangeComponentHandle) {
        EdgeComponentInfo info = (EdgeComponentInfo)((EdgeRangeComponentHandle)componentHandle).getComponentInfo();

        int edge = info.getEdge();
        int depth = info.getDepth();
        info.getIndex();
        ViewStyle vl = null;

        if (edge == 0)
          vl = (ViewStyle)getTableColumnHeader().getViewStyle();
        else if (edge == 1)
          vl = (ViewStyle)getTableRowHeader().getViewStyle();
        else if (edge == 2)
          vl = (ViewStyle)getTableDatabody().getViewStyle();

        result = sm.getMetadataStyle (this, new String(""), vl, edge, depth, 0);
      }
      else if (componentHandle instanceof ColumnComponentHandle) {
        int column = ((ColumnComponentHandle)componentHandle).getColumn();

        result = dataManager.getDataStyle(this, getDatabody().getGridViewData().getRawData(column, 0), getTableDatabody().getViewStyle(), 0, column, getTableModel().getDataAccess().getEdgeCurrentHPos(2));
      }
      else if (componentHandle instanceof ColumnRangeComponentHandle) {
        int column = ((ColumnRangeComponentHandle)componentHandle).getLocationList()[0].getColumn();

        result = dataManager.getDataStyle(this, getDatabody().getGridViewData().getRawData(column, 0), getTableDatabody().getViewStyle(), 0, column, getTableModel().getDataAccess().getEdgeCurrentHPos(2));
      }
      else if (componentHandle instanceof RowComponentHandle) {
        int row = ((RowComponentHandle)componentHandle).getRow();

        result = dataManager.getDataStyle(this, getDatabody().getGridViewData().getRawData(0, row), getTableDatabody().getViewStyle(), row, 0, getTableModel().getDataAccess().getEdgeCurrentHPos(2));
      }
      else if (componentHandle instanceof RowRangeComponentHandle) {
        int row = ((RowRangeComponentHandle)componentHandle).getLocationList()[0].getRow();

        result = dataManager.getDataStyle(this, getDatabody().getGridViewData().getRawData(0, row), getTableDatabody().getViewStyle(), row, 0, getTableModel().getDataAccess().getEdgeCurrentHPos(2));
      }

      else if (componentHandle instanceof DataComponentHandle) {
        int row = ((DataComponentHandle)componentHandle).getRow();
        int column = ((DataComponentHandle)componentHandle).getColumn();

        result = dataManager.getDataStyle(this, getDatabody().getGridViewData().getRawData(column, row), getTableDatabody().getViewStyle(), row, column, getTableModel().getDataAccess().getEdgeCurrentHPos(2));
      }
      else if (componentHandle instanceof DataRangeComponentHandle) {
        DataComponentInfo[] info = ((DataRangeComponentHandle)componentHandle).getLocationList();
        int row = info[0].getRow();
        int column = info[0].getColumn();

        result = dataManager.getDataStyle(this, getDatabody().getGridViewData().getRawData(column, row), getTableDatabody().getViewStyle(), row, column, getTableModel().getDataAccess().getEdgeCurrentHPos(2));
      }
      else if (componentHandle instanceof PageItemComponentHandle) {
        int index = ((PageItemComponentHandle)componentHandle).getPageItem();

        ViewStyle vl = new ViewStyle(this,getPagingControl().getViewStyle());

        // Page items use edge 2, with the page item index in the depth position.
        result = sm.getMetadataStyle (this, (Object) null, vl, 2, index, 0);
      }
    }
    catch (Exception e) {
      getErrorHandler().log("can't get component view style",
                            this.getClass().getName(), m_method_getComponentViewStyle);
    }

    return result;
  }


  public void applyViewFormat(ComponentHandle componentHandle, ViewFormat viewFormat) {

    if (getUIFormats() == null)
      setUIFormats(new Vector());

    Vector formatVector = getUIFormats();
    int formatCount = formatVector.size();

    if (viewFormat != null) {
      _applyFormatting(this, getGridViewFormatManager(),componentHandle, viewFormat, getUIFormats());
    }

    // A format counts as new only when _applyFormatting appended an entry; merging into an
    // existing rule adds no toolbar name.
    if (formatVector.size() > formatCount) {
      setToolbarUIFormatCount(getToolbarUIFormatCount()+1);
      ((UIFormat)formatVector.lastElement()).setName(MessageFormat.format(localStrings.getString("toolbarformat"), new String[]{String.valueOf(getToolbarUIFormatCount())}));
      int type = isSelectionNumberOrDate(componentHandle);

      BaseViewFormat form = (BaseViewFormat)viewFormat;
      int numberType = form.getNumberType();

      if (numberType == 1) {
        if (type == 0)
          ((UIFormat)formatVector.lastElement()).setNumberOrDateCategory(48);
        else if (type == 2)
          ((UIFormat)formatVector.lastElement()).setNumberOrDateCategory(63);
        else
          ((UIFormat)formatVector.lastElement()).setNumberOrDateCategory(32);
      }
      else if (numberType == 2) {
        if (type == 0)
          ((UIFormat)formatVector.lastElement()).setNumberOrDateCategory(64);
        else if (type == 2)
          ((UIFormat)formatVector.lastElement()).setNumberOrDateCategory(79);
        else
          ((UIFormat)formatVector.lastElement()).setNumberOrDateCategory(32);
      }
      else if (type == 0)
        ((UIFormat)formatVector.lastElement()).setNumberOrDateCategory(32);
      else if (type == 2)
        ((UIFormat)formatVector.lastElement()).setNumberOrDateCategory(47);
      else 
        ((UIFormat)formatVector.lastElement()).setNumberOrDateCategory(32);

      firePropertyChange(this, "ToolbarFormat", null, formatVector.lastElement());
    }
  }

  public void applyViewStyle(ComponentHandle componentHandle, ViewStyle viewStyle) {

    if (viewStyle != null) {
      if (getUIFormats() == null)
        setUIFormats(new Vector());

      Vector formatVector = getUIFormats();
      int formatCount = formatVector.size();

      if (componentHandle instanceof EdgeComponentHandle || 
          componentHandle instanceof EdgeRangeComponentHandle || 
          componentHandle instanceof PageItemComponentHandle) {
        _applyFormatting(this, getGridViewHeaderStyleManager(),componentHandle, viewStyle, getUIFormats());
        // Header styles are recorded as mergeable type 0 in group 1.
        if (formatVector.size() > formatCount) {

          ((UIFormat)formatVector.lastElement()).setMergeableType(0);
          ((UIFormat)formatVector.lastElement()).setGroup(1);
        }
      }
      else {
        _applyFormatting(this, getGridViewDatabodyStyleManager(),componentHandle, viewStyle, getUIFormats());
      }

      if (formatVector.size() > formatCount) {
        setToolbarUIFormatCount(getToolbarUIFormatCount()+1);
        ((UIFormat)formatVector.lastElement()).setName(MessageFormat.format(localStrings.getString("toolbarformat"), new String[]{String.valueOf(getToolbarUIFormatCount())}));
        firePropertyChange(this, "ToolbarFormat", null, formatVector.lastElement());
      }

      // The category is set on the last format even when no new one was added, so a merged format
      // gets the category of the current selection.
      if (formatVector.size() > 0) {
        int type = isSelectionNumberOrDate(componentHandle);
        if (type == 0)
          ((UIFormat)formatVector.lastElement()).setNumberOrDateCategory(32);
        else if (type == 1)
          ((UIFormat)formatVector.lastElement()).setNumberOrDateCategory(240);
        else
          ((UIFormat)formatVector.lastElement()).setNumberOrDateCategory(47);
      }
    }
  }

  /**
   *  The object is used to bundle a changed grid view style or format with a mergeable.  The bundle defines the targets of a style or format, and the mergeable is the new <code>ViewStyle</code> or <code>ViewFormat</code>.
   */
  protected void applyFormatting(UIBundle formatManager, ComponentHandle componentHandle, Mergeable mergeMechanism) {
    _applyFormatting (this, formatManager, componentHandle, mergeMechanism);
  }

  /**
   *  This object is used to bundle a changed grid view style or format with a mergeable.  The bundle defines the targets of a style or format, and the mergeable is the new <code>ViewStyle</code> or <code>ViewFormat</code>.
   */
  public static void _applyFormatting (GridViewCommon container, UIBundle formatManager, ComponentHandle componentHandle, Mergeable mergeMechanism) {
    _applyFormatting(container, formatManager, componentHandle, mergeMechanism, null);
  }

  protected static void _applyFormatting (GridViewCommon container, UIBundle formatManager, ComponentHandle componentHandle, Mergeable mergeMechanism, Vector formats) {

    ((DataviewCommon)container).getModel().getDataAccess();
    DiscriminatorRule rule = null;
    TableFormatUtil builder = null;

    try {
      builder = new TableFormatUtil(container, componentHandle);
      rule = new DiscriminatorRule(builder.getDiscriminator(), mergeMechanism);
    }
    catch (Exception e) {
      return;
    }

    if (formats != null) {
      boolean wasSet = false;
      try {
        if (formats.size() >= 1) {
          // merge into the last format's rule if it has the same discriminator
          long id = ((UIFormat)formats.lastElement()).getID();

          RuleBundle format = formatManager.getUIBundle();
          for (int i = 0; i < format.getCount(); i++) {
            DiscriminatorRule currRule = (DiscriminatorRule)format.getRule(i);
            if (id == currRule.getID()) {
              if (currRule.getDiscriminator().equals(rule.getDiscriminator())) {
                ((Rule)currRule).getFixedMergeable().merge((Mergeable)mergeMechanism);
                formatManager.setUIBundle (container, format);
                wasSet = true;
                break;
              }
            }
          }
        }
      }
      catch (Exception e) {
      }

      if (!wasSet) {
        UIFormat newFormat = null;
        if (mergeMechanism instanceof ViewStyle) {
          newFormat = new UIFormat(null, 1, 3, 2, null, null, null, builder.getConditions(), null, false, -1, null);
        }
        else {
          newFormat = new UIFormat(null, 2, 3, 2, null, null, null, builder.getConditions(), null, false, -1, null);
        }

        // The rule takes the new format's ID, so a later call can find it and merge into it.
        rule.setID(newFormat.getID());
        GridView._addRule(container, formatManager, rule);
        formats.addElement(newFormat);
      }
    }
    else {
      // Without a format list, the rule is always added as a new rule.
      GridView._addRule(container, formatManager, rule);
    }
  }

  private static CompositeDiscriminator _getCellCompositeDiscriminator (DataAccess model, int row, int column) {

    DataAccess rm = model;
    int rowIndex = row;
    int columnIndex = column;

    QDRDiscriminator layerDisc = null;
    Object item = null;

    try {
      // The QDR is read for layer 0 at the cell's column.
      QDR qdr = rm.getLayerQDR(0,columnIndex,0);

      layerDisc = new QDRDiscriminator(qdr, 4);
      item = rm.getValue(rowIndex,columnIndex,"dataUnformatted");
    }
    catch (Exception e) {
      return null;
    }

    CompositeDiscriminator compositeDisc = null;

    // Only String, Number and java.sql.Date values yield a discriminator; any other type,
    // including null, returns null.
    if (item instanceof String)
      compositeDisc = new CompositeDiscriminator(new StringValueDiscriminator((String)item, 0),layerDisc, 0);
    else if (item instanceof Number)
      compositeDisc = new CompositeDiscriminator(new NumberValueDiscriminator(((Number)item).doubleValue(), 0),layerDisc, 0);
    else if (item instanceof Date)
      compositeDisc = new CompositeDiscriminator(new DateValueDiscriminator((Date)item, 0),layerDisc, 0);
    else
      return null;

    return compositeDisc;
  }
  /**
   *  The object is used  to create a DiscriminatorRule from a qdr, style and discriminator type. The discriminator type is defined by the object <code>QDRDiscriminator</code>.
   */
  protected Rule createQDRRule (QDR qdr, Mergeable style, int discriminatorType) {
    return _createQDRRule (qdr, style, discriminatorType);
  }

  /**
   *  The object is used  to create a DiscriminatorRule from a qdr, style and discriminator type. The discriminator type is defined by the object <code>QDRDiscriminator</code>.
   */
  public static Rule _createQDRRule (QDR qdr, Mergeable style, int discriminatorType) {
    int layerType = discriminatorType;
    QDRDiscriminator disc = new QDRDiscriminator(qdr, layerType);
    DiscriminatorRule rule = new DiscriminatorRule(disc, style);

    return rule;
  }

  // whether subtotals of totals are supported
  protected void setDataGroupsortSupported(boolean val){
    this.m_dataGroupsortSupported = val;
  }

  /* (non-Javadoc)
   * @see oracle.dss.gridView.GridView#isDataGroupsortSupported()
   */
  public boolean isDataGroupsortSupported() {
    return m_dataGroupsortSupported;
  }

  protected boolean m_dataGroupsortSupported = false;


  // whether layer metadata can be moved between different tabs

  protected void setLayerMetaCanPivotSupported(boolean val){
    this.m_bLayerMetadataCanPivotSupported = val;
  }

  protected boolean isLayerMetaCanPivotSupported(){
    return m_bLayerMetadataCanPivotSupported;
  }

  protected boolean m_bLayerMetadataCanPivotSupported = false;

  protected boolean isDataFormattedSupported() {
    return super.isDataFormattedSupported();
  }


  private ResourceBundle localStrings = null;

  private TableXML _tableXML;

  protected TableModel tableModel = null;
  protected TableController tableController = null;

  protected transient TableSpreadTable table = null;

  private static final String m_method_autoFit = "autoFit()";
  private static final String m_method_cloneForPrint = "cloneForPrint()";

  private static final String m_method_setcolumnheaderrowheight = "setColumnHeaderRowHeight (int height)";
  private static final String m_method_setcolumnvisible = "setColumnVisible (int column, boolean visible)";
  private static final String m_method_iscolumnvisible = "isColumnVisible (int column)";
  private static final String m_method_setcolumnwidth = "setColumnWidth (int index, int width)";
  private static final String m_method_setcornercomponentcolor = "setCornerComponentColor (Component c)";
  private static final String m_method_setfetchincrement = "setFetchIncrement (int i)";
  private static final String m_method_setrowheadercolumnwidth = "setRowHeaderColumnWidth (int width)";
  private static final String m_method_setrowheight = "setRowHeight (int index, int height)";
  private static final String m_method_setrowvisible = "setRowVisible (int row, boolean visible)";
  private static final String m_method_isrowvisible = "isRowVisible (int row)";
  private static final String m_method_setstartcolumn = "setStartColumn (int c)";
  private static final String m_method_setstartrow = "setStartRow (int r)";
  private static final String m_method_setzoomfactor = "setZoomFactor (int f)";

  private static final String m_method_resizeColumnWidth = "protected int resizeColumnWidth(int col, int startRow, int endRow)";
  private static final String m_method_resizerowheight = "protected int resizeRowHeight(int row, int startCol, int endCol)";
  private static final String m_method_selectobject = "selectObject (ComponentHandle ID)";

  private static final String m_method_sizecolumnwidths = "protected void sizeColumnWidths(int firstCol, int lastCol)";
  private static final String m_method_sizeRowHeights = "sizeRowHeights(int firstRow, int lastRow)";

  private static final String m_method_updateColumnHeaderRowHeights = "public void updateColumnHeaderRowHeights()";
  private static final String m_method_updateColumnWidth = "public void updateColumnWidth()";
  private static final String m_method_updateRowHeaderWidths = "protected void updateRowHeaderWidths()";
  private static final String m_method_updateResourceBundle = "updateResourceBundle()";
  private static final String m_method_getComponentViewStyle = "getComponentViewStyle(ComponentHandle componentHandle)";

  protected boolean canResizeHeights = true;
  protected boolean canResizeWidths = true;
  protected boolean m_bAutoFitting = false;

  protected int m_iFirstPrintedRow = -1;

}// end of Table
