package oracle.dss.crosstab;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JScrollPane;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.elaf.basic.PivotGrippyPainter;
import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.painter.FixedImagePainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.PainterTiler;
import oracle.bali.ewt.pivot.PivotGrid;
import oracle.bali.ewt.pivot.PivotHeader;
import oracle.bali.ewt.pivot.PivotTable;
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
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.dataView.DataviewXML;
import oracle.dss.dataView.EdgeComponentHandle;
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
import oracle.dss.gridView.GridViewDatabodyInputHandler;
import oracle.dss.gridView.GridViewDatabodyStyleManager;
import oracle.dss.gridView.GridViewDefaultValues;
import oracle.dss.gridView.GridViewFormatManager;
import oracle.dss.gridView.GridViewHeader;
import oracle.dss.gridView.GridViewHeaderStyleManager;
import oracle.dss.gridView.GridViewSelectionManager;
import oracle.dss.gridView.GridViewSizingManager;
import oracle.dss.gridView.GridViewTable;
import oracle.dss.gridView.GridViewTextPainter;
import oracle.dss.gridView.UIFormat;
import oracle.dss.rules.DiscriminatorRule;
import oracle.dss.rules.Mergeable;
import oracle.dss.rules.Rule;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.util.ColumnComponentInfo;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.DataDirectorException;
import oracle.dss.util.EdgeComponentInfo;
import oracle.dss.util.EdgeOutOfRangeException;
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
 * This component allows a user to display data from a dss data object using a crosstab table.
 * A crosstab table is made up of three main parts: the databody (consisting of data cells),
 * the row header (which acts as the vertical axis label), and the column header (which acts as
 * the horizontal axis label).
 */
public class Crosstab extends GridView
                      implements GridViewAttribute, UICrosstab, CrosstabAttributes {
  /**
   * The ID for the Crosstab component.
   */
  public static final int CROSSTAB = 21;

  /**
   * The ID for the row highlighter.
   */
  public static final int ROW_HIGHLIGHTER = 22;

  /**
   * The ID for the column highlighter.
   */
  public static final int COL_HIGHLIGHTER = 23;

  /**
   * The ID for the row grabber.
   */
  public static final int ROW_GRABBER = 24;

  /**
   * The ID for the column grabber.
   */
  public static final int COL_GRABBER = 25;

  private static final boolean DEBUG = false;

  /**
   * The component name for Crosstab components. 
   */
  public static final String CROSSTAB_NAME = "Crosstab";

  /**
   * The component name for column highlighters. 
   */
  public static final String COL_HIGHLIGHTER_NAME = "ColumnHighlighter";

  /**
   * The component name for row highlighters. 
   */
  public static final String ROW_HIGHLIGHTER_NAME = "RowHighlighter";
  
  /**
   * The component name for column grabbers. 
   */
  public static final String COL_GRABBER_NAME = "ColumnGrabber";

  /**
   * The component name for row grabbers. 
   */
  public static final String ROW_GRABBER_NAME = "RowGrabber";


  /**
   * Indicates that reordering is not allowed in any direction.
   */
  public static final int NO_REORDER = 0;

  /**
   * Indicates that reordering within the measure dimension is allowed.
   */
  public static final int REORDER_MEASURE_DIMENSION = 1;

  /**
   * Indicates that reordering in all dimensions is allowed.
   */
  public static final int REORDER_ALL_DIMENSIONS = 2;

  /**
   * Constructs an uninitialized Crosstab object.
   */
  public Crosstab() {
    // The localized strings are loaded first. If the bundle is missing, the error is reported and
    // localStrings stays null.
    updateResourceBundle();

    // create model
    setCrosstabModel(new CrosstabModelAdapter(this));
    // The view starts with no data source. resetToDefault later installs a LocalDataSource for
    // reset modes 2 and 4.
    setDataSource(null);
    
    // initialize pivot table
    pivotTable = new CrosstabPivotTable(new CrosstabDatabody(this),
                                        new ColPivotHeader(this),
                                        new RowPivotHeader(this),
                                        this);
    addSubcomponent(pivotTable.getCrosstabDatabody());
    addSubcomponent(pivotTable.getCrosstabColumnHeader());
    addSubcomponent(pivotTable.getCrosstabRowHeader());

    setSwapAllowed(GridViewDefaultValues.isSwapAllowed());

    // set up scroll pane
    scrollBox = new JScrollPane(pivotTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    // keep the headers in step with the scrolled databody
    scrollBox.getHorizontalScrollBar().addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        ((Component)pivotTable.getCrosstabColumnHeader()).repaint();
      }
    });

    scrollBox.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        ((Component)pivotTable.getCrosstabRowHeader()).repaint();
      }
    });

    // The two default images are installed while m_bResizeForDrillImages is false, and the flag is
    // restored right after. Index 2 takes the header's drilled image and index 1 its drill image;
    // resetToDefault uses the same bracket.
    m_bResizeForDrillImages = false;
    _setDrillImage(2, getCrosstabColumnHeader().getDrilledImage());
    _setDrillImage(1, getCrosstabColumnHeader().getDrillImage());
    m_bResizeForDrillImages = true;
    
    // The controller must exist before any sizing, because the sizing manager is reached through
    // it. autoFit and doSizing return early while there is none.
    setCrosstabController(new CrosstabControllerAdapter(this));
    setManualColumnSizingEnabled(GridViewDefaultValues.isManualColumnSizingEnabled());
    setManualRowSizingEnabled(GridViewDefaultValues.isManualRowSizingEnabled());
    setManualColumnHeaderRowSizingEnabled(CrosstabDefaultValues.isManualColumnHeaderRowSizingEnabled());
    setManualRowHeaderColumnSizingEnabled(CrosstabDefaultValues.isManualRowHeaderColumnSizingEnabled());
      
    getCrosstabColumnHeader().refreshPivotHandleStyle();
    getCrosstabRowHeader().refreshPivotHandleStyle();

    pivotTable.setFirstRowOnScreen(GridViewDefaultValues.getStartRow());
    pivotTable.setFirstColumnOnScreen(GridViewDefaultValues.getStartColumn());
    
    // Initial sizing happens once all defaults are in place.
    if (isAnythingAutoFit()) {
      autoFit();
    } else {
      doSizing();
    }

    add(scrollBox, BorderLayout.CENTER);

    // The XML helper is created last. getObjectNode, setXML and setDefaultCornerComponentColor all
    // depend on it.
    _crosstabXML = new CrosstabXML(this);
  } // Crosstab()
                         
  protected void updateResourceBundle() {
    try {
      if (getLocale() != null)
        localStrings = ResourceBundle.getBundle("oracle.dss.crosstab.resource.CrosstabBundle", getLocale());
      else
        localStrings = ResourceBundle.getBundle("oracle.dss.crosstab.resource.CrosstabBundle");
    } catch (MissingResourceException e) {
      getErrorHandler().error(e, getClass().getName(), m_method_updateResourceBundle);
      localStrings = null;
    }
  } // updateResourceBundle()

  /**
   * Called by the model when data is available.
   * @param e a DataAvailableEvent object describing the event source
   */
  public void modelDataAvailable(DataAvailableEvent e) {
    // An event of type 1 only sets m_stopRepaints and returns: it is not forwarded to the
    // superclass, and the outline check is skipped. Any other type clears the flag and is
    // forwarded.
    if (e.getType() == 1) {
      m_stopRepaints = true;
      return;  
    } else {
      m_stopRepaints = false;
      super.modelDataAvailable(e);
    }
    
    // verify that model and view agree on outline status
    // at the end of the transaction
    if (isOutline() != getDataDirector().isOutline()) {
      try {
        // The view's outline setting wins. If the data director refuses it, the error is logged
        // and the mismatch stays.
        getDataDirector().setOutline(isOutline());
      } catch (DataDirectorException ee) {
        getErrorHandler().error(ee, getClass().getName(), "modelDataAvailable");
      }
    }
  } // modelDataAvailable()

  /**
   * Sets the Crosstab model for the component. If you set the model yourself with
   * this method, you should set the controller as well with <code>setCrosstabController()</code>.
   * @param crosstabModel the model object that contains all of the display data for the crosstab
   * @see Crosstab#getCrosstabModel
   * @see Crosstab#setCrosstabController
   */ 
  public void setCrosstabModel(CrosstabModel crosstabModel) {
    // The superclass gets the model before the field changes and the event fires, so listeners see
    // both holding the same model.
    super.setGridViewModel(crosstabModel);
    CrosstabModel old = this.crosstabModel;
    this.crosstabModel = crosstabModel;
    firePropertyChange(this, "CrosstabModel", old, this.crosstabModel);
  } // setCrosstabModel()

  /**
   * Returns the Crosstab model for the component.
   * @return CrosstabModel the model used by this component
   * @see Crosstab#setCrosstabModel
   */
  public CrosstabModel getCrosstabModel() {
    return crosstabModel;
  } // getCrosstabModel()
  
  /**
   * Sets the Crosstab controller for the component. The previous controller
   * is cleaned up. If you set the controller yourself with this method,
   * you should set the model as well with <code>setCrosstabModel()</code>.
   * @param ui the Crosstab controller 
   * @see Crosstab#getCrosstabController
   * @see Crosstab#setCrosstabModel
   */
  public void setCrosstabController(CrosstabController ui) {
    // The superclass takes the new controller before the old one is cleaned up. If the current
    // controller is passed again, cleanUp still runs on it.
    super.setGridViewController(ui);
    GridViewController old = crosstabController;
    if (old != null)
      old.cleanUp();
    this.crosstabController = ui;
    firePropertyChange(this, "CrosstabController", old, crosstabController);
  } // setCrosstabController()
  

  /**
   * Returns the Crosstab controller for the component.
   * @return CrosstabController the controller used by this component
   * @see Crosstab#setCrosstabController
   */
  public CrosstabController getCrosstabController() {
    return crosstabController;
  } // getCrosstabController()

  /**
   * Sets the selection manager that Crosstab actions use to obtain the selection for
   * the methods that operate on a selection.
   * 
   * @param gvsManager An object that is derived from one of the GridViewSelectionManager classes
   * @see Crosstab#getGridViewSelectionManager
   */
  public void setGridViewSelectionManager(GridViewSelectionManager gvsManager) {
    // Without a controller this does nothing and fires no event; the other manager setters behave
    // the same way.
    if (crosstabController != null) {
      GridViewSelectionManager old = crosstabController.getGridViewSelectionManager();
      crosstabController.setGridViewSelectionManager(gvsManager);
      firePropertyChange(this, "GridViewSelectionManager", old, gvsManager);
    }
  } // setGridViewSelectionManager()
   
  /**
   * Returns the current selection manager, which defines the current selection.
   * 
   * @return An object of one of the GridViewSelectionManager classes
   * @see Crosstab#setGridViewSelectionManager
   */
  public GridViewSelectionManager getGridViewSelectionManager() {
    if (crosstabController != null)
      return crosstabController.getGridViewSelectionManager();
    else
      return null;
  } // getGridViewSelectionManager()
   
  /**
   * Sets the sizing manager that the action uses to obtain the current size of
   * row and column header dimensions for methods that call a set or get method.
   * 
   * @param ssc An object of the CrosstabSizingManager class
   * @see Crosstab#getCrosstabSizingManager
   */
  public void setCrosstabSizingManager(CrosstabSizingManager ssc) {
    if (crosstabController != null) {
      CrosstabSizingManager old = crosstabController.getCrosstabSizingManager();
      crosstabController.setCrosstabSizingManager(ssc);
      firePropertyChange(this, "CrosstabSizingManager", old, ssc);
    }
  } // setCrosstabSizingManager()

  /**
   * Returns the current sizing manager for the application.
   * 
   * @return An object of the CrosstabSizingManager class.
   * @see Crosstab#setCrosstabSizingManager
   */
  public CrosstabSizingManager getCrosstabSizingManager() {
    if (crosstabController != null)
      return crosstabController.getCrosstabSizingManager();
    else
      return null;
  } // getCrosstabSizingManager()

  /**
   * Sets the default locale for formatting and localization
   * for this component.<br>
   * Note that the locale is set only for the view component and
   * does not change the locale for other data view components sharing
   * the same data objects. 
   * @param l the default locale value
   */
  public void setLocale(Locale l) {
    super.setLocale(l);
    // Only the superclass call runs while m_bSuperCalled is false; the resource and format updates
    // below wait until it is set.
    if (!m_bSuperCalled) return;
    
    // Update our locale-specific resources
    updateResourceBundle();

    // Update the components that are locale dependent
    if (getViewFormat() != null)
      ((BaseViewFormat)getViewFormat()).setLocale(l);
      
    // The model's own view format gets the locale too, not only the view's.
    if (getCrosstabModel() != null && getCrosstabModel().getViewFormat() != null)
      ((BaseViewFormat)getCrosstabModel().getViewFormat()).setLocale(l);
      
    GridViewFormatManager gvfMgr = getGridViewFormatManager();
    if (gvfMgr != null)
      gvfMgr.valueFormatChanged();
    
    dataFormatChanged();
    repaint();
  } // setLocale()
  
  /**
   * Select a component by passing in a ComponentHandle.
   *
   * @param component A valid ComponentHandle object or null to clear the selection
   * @return True, if the argument was a valid ComponentHandle; false, otherwise
   */
  public boolean selectObject(ComponentHandle component) {
    boolean rc = true;

    if (component == null) {
      rc = crosstabController.setSelectedObject(null, true);
      return rc;
    }

    // Each case casts the handle to the class its ID implies. A mismatch makes the method return
    // false without selecting anything.
    int id = component.getID();
    switch (id) {
    case 4:
      // page item
      PageItemComponentHandle pageItemComponent;
      try {
        pageItemComponent = (PageItemComponentHandle)component;
      } catch(ClassCastException e) {
        rc = false;
        break;
      }
      int pageItem = pageItemComponent.getPageItem();
      // The controller always gets a new handle built from the ID, never the caller's handle.
      rc = crosstabController.setSelectedObject(new PageItemComponentHandle(id, getNameFromID(id),
                                                                            getComponentFromID(id),
                                                                            pageItem), false);
      break;
    case 6:
    case 7:
    case 8:
    case 9:
    case 13:
    case Crosstab.CROSSTAB:
      // whole components; 13 is the databody, whose cells all get selected
      if (id == 13)
        CrosstabUtils.selectAllCells(true, ((SpreadTable)getCrosstabDatabody()).getGrid(), this);
      rc = crosstabController.setSelectedObject(new NonDataComponentHandle(id, getNameFromID(id),
                                                                            getComponentFromID(id)), false);
      
      break;
    case 10:
    case 11:
      // header cells; 10 is in the column header, 11 in the row header
      EdgeComponentHandle ohcrs;
      try {
        ohcrs = (EdgeComponentHandle)component;
      } catch(ClassCastException e) {
        rc = false;
        break;
      }

      EdgeComponentInfo ci = new EdgeComponentInfo(ohcrs.getEdge(), ohcrs.getDepth(),
                                                   ohcrs.getIndex());
      // ID 10 selects within the column header; any other ID reaching here selects within the row
      // header.
      CrosstabPivotHeader ph = ((id == 10) ?
                                 getCrosstabColumnHeader() : getCrosstabRowHeader());
      
      // The grid selection is changed before the controller is told.
      CrosstabUtils.selectCell(ci, ph.getEdge(), ((SpreadTable)ph).getGrid(), this);
      rc = crosstabController.setSelectedObject(new EdgeComponentHandle(id, getNameFromID(id),
                                                                        getComponentFromID(id),
                                                                        ci), true);
      break;
    case 12:
      // single data cell
      DataComponentHandle hdcomp;

      try {
        hdcomp = (DataComponentHandle)component;
      } catch(ClassCastException e) {
        rc = false;
        break;
      }

      DataComponentInfo ci2 = new DataComponentInfo(hdcomp.getRow(), hdcomp.getColumn());
      // Cell takes the column first and the row second, so row 2, column 5 becomes Cell(5, 2).
      Cell cell = new Cell(ci2.getColumn(), ci2.getRow());
      
      CrosstabUtils.selectCells(new DataComponentInfo[] { ci2 }, ((SpreadTable)getCrosstabDatabody()).getGrid(), this);
      rc = crosstabController.setSelectedObject(new DataComponentHandle(id, getNameFromID(id), cell, ci2), true);
      break;
    case 16:
      // range of data cells
      DataRangeComponentHandle hdrcomp;
      try {
        hdrcomp = (DataRangeComponentHandle)component;
      } catch(ClassCastException e) {
        rc = false;
        break;
      }
      DataComponentInfo[] locs = hdrcomp.getLocationList();
      CrosstabUtils.selectCells(locs, ((SpreadTable)getCrosstabDatabody()).getGrid(), this);
      rc = crosstabController.setSelectedObject(new DataRangeComponentHandle(id, getNameFromID(id),
                                                                             getCrosstabDatabody(),
                                                                             locs), true);
      break;
    case 19:
      // range of columns
      ColumnRangeComponentHandle hcrcomp;
      try {
        hcrcomp = (ColumnRangeComponentHandle)component;
      } catch(ClassCastException e) {
        rc = false;
        break;
      }
      ColumnComponentInfo[] clocs = hcrcomp.getLocationList();
      CrosstabUtils.selectColumns(clocs, ((SpreadTable)getCrosstabDatabody()).getGrid(), this);
      rc = crosstabController.setSelectedObject(new ColumnRangeComponentHandle(id, getNameFromID(id),
                                                                               getCrosstabDatabody(),
                                                                               clocs), true);
      break;
    case 20:
      // range of rows
      RowRangeComponentHandle hrrcomp;
      try {
        hrrcomp = (RowRangeComponentHandle)component;
      } catch(ClassCastException e) {
        rc = false;
        break;
      }
      RowComponentInfo[] rlocs = hrrcomp.getLocationList();
      CrosstabUtils.selectRows(rlocs, ((SpreadTable)getCrosstabDatabody()).getGrid(), this);
      rc = crosstabController.setSelectedObject(new RowRangeComponentHandle(id, getNameFromID(id),
                                                                            getCrosstabDatabody(),
                                                                            rlocs), true);
      break;
    case 14:
    case Crosstab.COL_HIGHLIGHTER:
    case Crosstab.ROW_GRABBER:
      ColumnComponentHandle chcomp;
      ColumnComponentInfo cci;
      try {
        chcomp = (ColumnComponentHandle)component;
      } catch(ClassCastException e) {
        rc = false;
        break;
      }
      cci = new ColumnComponentInfo(chcomp.getColumn());
      // A row grabber selects a column of the row header grid. ID 14 and the column highlighter
      // select a databody column.
      if (id == Crosstab.ROW_GRABBER)
        CrosstabUtils.selectColumn(cci, ((SpreadTable)getCrosstabRowHeader()).getGrid(), this);
      else
        CrosstabUtils.selectColumn(cci, ((SpreadTable)getCrosstabDatabody()).getGrid(), this);
      rc = crosstabController.setSelectedObject(new ColumnComponentHandle(id, getNameFromID(id),
                                                                          getComponentFromID(id),
                                                                          cci.getColumn()), true);
      break;

    case 15:
    case Crosstab.ROW_HIGHLIGHTER:
    case Crosstab.COL_GRABBER:
      RowComponentHandle rhcomp;
      RowComponentInfo rci;
      try {
        rhcomp = (RowComponentHandle)component;
      } catch(ClassCastException e) {
        rc = false;
        break;
      }
      rci = new RowComponentInfo(rhcomp.getRow());
      // A column grabber selects a row of the column header grid. ID 15 and the row highlighter
      // select a databody row.
      if (id == Crosstab.COL_GRABBER)
        CrosstabUtils.selectRow(rci, ((SpreadTable)getCrosstabColumnHeader()).getGrid(), this);
      else
        CrosstabUtils.selectRow(rci, ((SpreadTable)getCrosstabDatabody()).getGrid(), this);
      crosstabController.setSelectedObject(new RowComponentHandle(id, getNameFromID(id),
                                                                  getComponentFromID(id),
                                                                  rci.getRow()), true);
      break;

    default:
      // An unknown ID is logged and the method returns false.
      getErrorHandler().log("invalid component ID",
                              getClass().getName(),
                              m_method_selectobject);
      rc = false;
    }
    return rc;
    
  } // selectObject()
  
  /**
   * Sets the start row for display of the databody in a zero based system. For example, 
   * the 4th row is row 3.
   *
   * @param r The index of the first row displayed
   */
  public void setStartRow(int r) {
    // Accepts 0..rowCount-1 only. With an empty grid every value is rejected, and nothing changes
    // apart from the log entry.
    if (r >= 0 && r < pivotTable.getGridModel().getRowCount()) {
      int old = getStartRow();
      // The desired start is recorded even when r is already the first row; only a change scrolls
      // and fires the event.
      setDesiredStartRow(r);
      if (old != r) {
        pivotTable.setFirstRowOnScreen(r);
        firePropertyChange(this, "StartRow",
                           new Integer(old), new Integer(r));
      }
    } else {
      getErrorHandler().log("invalid row index",
                              getClass().getName(),
                              m_method_setstartrow);
    }
    
  } // setStartRow()
  
  /**
   * Returns the first row for display of the databody in a zero based system. For example, 
   * the 4th row is row 3.
   * 
   * @return The index of the first row displayed.
   */
  public int getStartRow() {
    // This reports the row actually first on screen, which may differ from the desired start.
    return ((SpreadTable)pivotTable.getPivotGrid()).getFirstRowOnScreen();
  } // getStartRow()
  
  /** Sets the start column for display of the databody in a zero based system. For example, 
   * the 4th column is column 3.
   * 
   * @param c The index of the first column displayed
   */
  public void setStartColumn(int c) {
    
    if (c >= 0 && c < pivotTable.getGridModel().getColumnCount()) {
      int old = getStartColumn();
      setDesiredStartColumn(c);
      if (old != c) {
        pivotTable.setFirstColumnOnScreen(c);
        firePropertyChange(this, "StartColumn",
                           new Integer(old), new Integer(c));
      }
    } else {
      getErrorHandler().log("invalid column index",
                              getClass().getName(),
                              m_method_setstartcolumn);
    }
  } // setStartColumn()

  /** Returns the first column for display of the databody in a zero based system. For example, 
   * the 4th column is column 3.
   *
   * @return The index of the first column displayed
   */
  public int getStartColumn() {
    return ((SpreadTable)pivotTable.getPivotGrid()).getFirstColumnOnScreen(); 
  } // getStartColumn()
  
  /** Make the horizontal grid lines in the Crosstab either visible or invisible.
   *
   * @param b If true, horizontal grid lines are visible; otherwise, they are invisible
   */
  public void setHGridVisible(boolean b) {
    boolean old = isHGridVisible();
    ((SpreadTable)pivotTable.getPivotGrid()).setHorizontalSeparatorsVisible(b);
    // Only horizontal separators refresh row heights, and only while updateHeights is set.
    if (updateHeights) updateRowHeights();
    firePropertyChange(this, "HGridVisible",
                       new Boolean(old), new Boolean(b));
  } // setHGridVisible()
  
  /**
   * Returns whether the horizontal grid lines in the Crosstab are visible.
   *
   * @return True, if the horizontal grid lines are visible; otherwise, false
   */  
  public boolean isHGridVisible() {
    return ((SpreadTable)pivotTable.getPivotGrid()).getHorizontalSeparatorsVisible();
  } // isHGridVisible()

  /**
   * Make the vertical grid lines in Crosstab either visible or invisible.
   *
   * @param b If true, vertical grid lines are visible; otherwise, they are invisible
   */  
  public void setVGridVisible(boolean b) {
    boolean old = isVGridVisible();    
    ((SpreadTable)pivotTable.getPivotGrid()).setVerticalSeparatorsVisible(b);
    firePropertyChange(this, "VGridVisible", new Boolean(old), new Boolean(b));
  } // setVGridVisible()
  
  /**
   * Returns whether vertical grid lines in the Crosstab are visible.
   *
   * @return True, if the vertical grid lines are visible; otherwise, false
   */
  public boolean isVGridVisible() {
    return ((SpreadTable)pivotTable.getPivotGrid()).getVerticalSeparatorsVisible();
  } // isVGridVisible()
  
  /**
   * Determines if cell editing is allowed.
   * Cell editing allows the user to change the database value of the data in the cell.
   * @param b If true, the edit listener handles input in the databody; otherwise,
   *   a GridViewDatabodyInputHandler is used.
   */
  public void setCellEditingAllowed(boolean b) {
        
    Grid grid = ((SpreadTable)pivotTable.getPivotGrid()).getGrid();
    boolean old = isCellEditingAllowed();
    cellEditingAllowed = b;
    
    // Listeners and handlers are swapped only on a real change, so the edit listener is never
    // added twice.
    if (cellEditingAllowed != old) {
      if (cellEditingAllowed) {
        // The edit listener also becomes the grid's input handler. Turning editing off installs a
        // new GridViewDatabodyInputHandler in its place.
        pivotTable.addEditListener(editListener);
        grid.setDefaultInputHandler(editListener);
      } else {
        pivotTable.removeEditListener(editListener);
        grid.setDefaultInputHandler(new GridViewDatabodyInputHandler(this));
      }
      getCrosstabDatabody().setCellEditingAllowed(cellEditingAllowed);
      firePropertyChange(this, "CellEditingAllowed", new Boolean(old), new Boolean(cellEditingAllowed));
    }
  } // setCellEditingAllowed()
  
  /**
   * Automatically resizes all of the column widths according to the size of the contents.
   *
   * You can call this method to provide a function such as Best Fit or Autofit in your application.
   * The default width for a column is the width of the contents of the column, 
   * until it exceeds the maximum width of a column, in which case it defaults to the maximum width.
   */
  public void updateColumnWidth() {
    // Runs only when the column bit (2) of the auto fit scope is set.
    if ((getAutoFitScope() & 2) == 0) return;
    int startCol;
    int endCol;
    int startRow;
    int endRow;
    
    if (getCrosstabSizingManager() == null) return;
    Range r = getAutoFitColumnRange();
    startCol = r.begin;
    endCol = r.end;
    if (endCol < startCol) {
      getErrorHandler().log("invalid column range", 
                              getClass().getName(), m_method_updateColumnWidth);
      return;
    }
    r = getAutoFitRowRange();
    startRow = r.begin;
    endRow = r.end;
    if (endRow < startRow) {
      getErrorHandler().log("invalid row range", 
                              getClass().getName(), m_method_updateColumnWidth);
      return;
    }
    
    int ncols = endCol - startCol + 1;
    int nrows = endRow - startRow + 1;

    // As in autoFit, only the widest fitted column becomes the default width.
    int[] colWidths = calcAutoFitColumnWidths(startCol, endCol, startRow, endRow);
    
    int maxWidth = -1;
    int i;
    for (i = 0; i < colWidths.length; i++)
      if (maxWidth < colWidths[i]) maxWidth = colWidths[i];
    // If no fitted width is positive, the default width is left as it was.
    if (maxWidth > 0)
      getCrosstabSizingManager().setDefaultColumnWidth(maxWidth);
    
    if (getAutoFitRowRangeCallback() != null)
      getAutoFitRowRangeCallback().endAutoFit();
    
    sizeColumnWidths();
    crosstabController.fireComponentSized(this, new NonDataComponentHandle(CROSSTAB,
                                                                           "Crosstab", this));
  } // updateColumnWidth()

  public void updateRowHeights() {
    // Skipped before the pivot table exists, during a reset and while auto fitting. The cache is
    // cleared first so that every row is measured again.
    if (pivotTable == null || resetMode || m_bAutoFitting) return;
    pivotTable.clearRowHeightsCache();
    pivotTable.checkResizeRowHeights();
  } // updateRowHeights()
  
  /**
   * Refreshes or reloads the data in the Crosstab: rebuilds the data sources,
   * refreshes styles and formats, clears the selection and resizes rows and columns.
   */
  protected void refreshData() {
    
    CrosstabDatabody db;
    // Repaints stay frozen for the whole refresh and are unfrozen at the end.
    if (pivotTable != null)
      pivotTable.freezePivotTableRepaints();
    clearWaitDataForAllRows(); 
    // All five data sources are rebuilt before any is handed to the pivot table.
    crosstabModel.newDataSource();
    crosstabModel.newRowDataSource();
    crosstabModel.newColDataSource();
    crosstabModel.newRowPivotHandleDataSource();
    crosstabModel.newColumnPivotHandleDataSource();
    if (pivotTable != null) {
      TwoDModel colModel = crosstabModel.getColumnDataSource();
      TwoDModel rowModel = crosstabModel.getRowDataSource();
      // An edge with no layers still gets an empty model sized by its extent: (0, n) for rows and
      // (n, 0) for columns. With an extent of 0 the model stays null.
      if (rowModel == null) {
        try {
          // row edge without layers: use an empty model of the edge's extent
          if (crosstabModel.getDataAccess().getLayerCount(1) == 0) {
            int n = crosstabModel.getDataAccess().getEdgeExtent(1);
            if (n > 0) rowModel = new ArrayTwoDModel(0,n);
          }
        } catch (EdgeOutOfRangeException e) {
          getErrorHandler().error(e, getClass().getName(), "refreshData");
        }
      } 
      try {
        // column edge without layers: use an empty model of the edge's extent
        if (colModel == null) {
          if (crosstabModel.getDataAccess().getLayerCount(0) == 0) {
            int n = crosstabModel.getDataAccess().getEdgeExtent(0);
            if (n > 0) colModel = new ArrayTwoDModel(n,0);
          }
        }
      } catch (EdgeOutOfRangeException e) {
        getErrorHandler().error(e, getClass().getName(), "refreshData");
      }
      pivotTable.setModels(crosstabModel.getCrosstabDataSource(),
                           colModel,
                           rowModel);
      ((PivotHeader)pivotTable.getCrosstabRowHeader()).setAxisLabelModel(crosstabModel.getRowHeaderHandleDataSource());
      ((PivotHeader)pivotTable.getCrosstabColumnHeader()).setAxisLabelModel(crosstabModel.getColumnHeaderHandleDataSource());

      // Header visibility is taken from the model only for headers the view has not hidden with
      // its own setter.
      if (m_colHeaderVisible)
        ((PivotTable)getPivotTable()).setColumnPivotHeaderVisible(getCrosstabModel().isColumnHeaderVisible());
      if (m_rowHeaderVisible)
        ((PivotTable)getPivotTable()).setRowPivotHeaderVisible(getCrosstabModel().isRowHeaderVisible());
      
      pivotTable.clearRowHeightsCache();
    }

    db = getCrosstabDatabody();
    if (db != null) {
      // Each highlighter flag is set again on the databody with its current value after the model
      // swap.
      db.setRowHighlighterVisible(isRowHighlighterVisible());
      db.setColumnHighlighterVisible(isColumnHighlighterVisible());
    }

    if (getCrosstabDatabody() != null)
      getCrosstabDatabody().clearCache();
    if (getCrosstabRowHeader() != null)
      getCrosstabRowHeader().clearCache();
    if (getCrosstabColumnHeader() != null)
      getCrosstabColumnHeader().clearCache();
    
    // Styles and formats are refreshed before sizing, because the fit methods measure text with
    // them.
    getGridViewDatabodyStyleManager().dataStyleChanged();
    getGridViewHeaderStyleManager().metadataStyleChanged();
    updatePagingControlStyles();
    getGridViewFormatManager().valueFormatChanged();
    getGridViewFormatManager().metadataFormatChanged();
    if (getCrosstabSizingManager() != null)
      getCrosstabSizingManager().dataChanged();
    dataFormatChanged();
    if (getCrosstabController() != null)
      getCrosstabController().setSelectedObject(null, false);

    // Sizing runs after the caches are cleared and before repaints are unfrozen.
    if (isAnythingAutoFit()) {
      autoFit();
    } else {
      doSizing();
    }

    if (pivotTable != null)
      pivotTable.unfreezePivotTableRepaints();
    
    repaint();
  } // refreshData()

  /**
   * Null until the constructor has built the pivot table; the header getters below follow the same
   * rule.
   */
  protected CrosstabDatabody getCrosstabDatabody() {
    return (pivotTable != null) ? pivotTable.getCrosstabDatabody() : null;
  } // getCrosstabDatabody()

  public GridViewDatabody getDatabody() {
    return (pivotTable != null) ? pivotTable.getCrosstabDatabody() : null;
  } // getDatabody()

  public GridViewTable getGridViewTable() {
    return pivotTable;
  } // getGridViewTable()
  
  protected CrosstabPivotHeader getCrosstabColumnHeader() {
    return (pivotTable != null) ? pivotTable.getCrosstabColumnHeader() : null;
  } // getCrosstabColumnHeader()

  protected CrosstabPivotHeader getCrosstabRowHeader() {
    return (pivotTable != null) ? pivotTable.getCrosstabRowHeader() : null;
  } // getCrosstabRowHeader()

  public GridViewHeader getColumnHeader() {
    return (pivotTable != null) ? pivotTable.getCrosstabColumnHeader() : null;
  } // getColumnHeader()

  public GridViewHeader getRowHeader() {
    return (pivotTable != null) ? pivotTable.getCrosstabRowHeader() : null;
  } // getRowHeader()

  public void setColumnHeaderVisible(boolean visible) {
    boolean old = m_colHeaderVisible;
    m_colHeaderVisible = visible;
    ((PivotTable)getPivotTable()).setColumnPivotHeaderVisible(visible);
    // Only a change from hidden to shown recomputes sizes. Hiding a header only stores the flag,
    // which refreshData reads.
    if (visible && !old) {
      updateColumnWidth();
      updateColumnHeaderRowHeights();
      updateRowHeights();      
    }
  } // setColumnHeaderVisible()

  public boolean isColumnHeaderVisible() {
    return ((PivotTable)getPivotTable()).isColumnPivotHeaderVisible();
  } // isColumnHeaderVisible()

  public void setRowHeaderVisible(boolean visible) {
    boolean old = m_rowHeaderVisible;
    m_rowHeaderVisible = visible;
    ((PivotTable)getPivotTable()).setRowPivotHeaderVisible(visible);
    // As for the column header, sizes are refit only when the header goes from hidden to shown.
    if (visible && !old) {
      updateRowHeaderWidths();
      updateRowHeights();
    }
  } // setRowHeaderVisible()
  
  public boolean isRowHeaderVisible() {
    return ((PivotTable)getPivotTable()).isRowPivotHeaderVisible();
  } // isRowHeaderVisible()
  
  /**
   * Sets outline indentation for row headers on or off.
   *
   * @param autoIndentEnabled   If true,
   *  rows are automatically and 
   *  logically indented with respect to
   *  each other based on their outline levels.
   *  If false, indentation can be specified manually.
   */
  public void setIndentEnabled(boolean autoIndentEnabled) {
    if (crosstabModel != null) {
      boolean old = isIndentEnabled();
      crosstabModel.setIndentEnabled(autoIndentEnabled);
      firePropertyChange(this, "IndentEnabled",
                         new Boolean(old), new Boolean(autoIndentEnabled));
    }
  } // setIndentEnabled()

  /**
   * Returns if the row headers are autoindented for outlines.
   * @return boolean specifying whether autoindent is enabled or not.
   */
  public boolean isIndentEnabled() {
    if (crosstabModel != null)
      return crosstabModel.isIndentEnabled();
    else
      return false;
  } // isIndentEnabled()
  
  /**
   * When rows can be automatically and logically indented (see setIndentEnabled),
   * specifies the number of spaces relative to the parents of a given row.
   * @param n Number of spaces relative to parent rows. If n=0, 
   *   no indentation occurs. If n=1, first row level rows are indented 1 space,
   *   second-level rows 2, third-level rows 3, etc.
   */    
  public void setAutoIndent(int n) {
    // Negative counts are logged; 0 is accepted and turns indentation off.
    if (n < 0) {
      getErrorHandler().log("invalid number of spaces",
                              getClass().getName(),
                              m_method_setautoindent);
    } else if (crosstabModel != null) {
      int old = getAutoIndent();
      crosstabModel.setAutoIndent(n);
      firePropertyChange(this, "AutoIndent",
                         new Integer(old), new Integer(n));
    }
  } // setAutoIndent()

  /**
   * When rows are automatically and logically indented (see setIndentEnabled),
   * returns this value.
   * @return Number of spaces relative to parent rows; 1 if there is no model.
   */    
  public int getAutoIndent() {
    // Without a model the indent reads as 1.
    if (crosstabModel != null)
      return crosstabModel.getAutoIndent();
    else
      return 1;
    
  } // getAutoIndent()

  public CrosstabPivotTable getPivotTable() {
    return pivotTable;
  } // getPivotTable()
  
  /**
   * Sets the visible status of the body highlighter.
   *
   * @param b If true, body highlighter is visible; otherwise, it's invisible
   */
  public void setBodyHighlighterVisible(boolean b) {
    boolean old = isBodyHighlighterVisible();
    if (old != b) {
      getCrosstabDatabody().setBodyHighlighterVisible(b);
      firePropertyChange(this, "BodyHighlighterVisible",
                         new Boolean(old), new Boolean(b));
    }
  } // setBodyHighlighterVisible()
  
  /**
   * Returns the visible status of the body highlighter.
   *
   * @return True, if the body highlighter is visible; otherwise, false
   */
  public boolean isBodyHighlighterVisible() {
    return getCrosstabDatabody().isBodyHighlighterVisible();
  } // isBodyHighlighterVisible()

  /**
   * Sets the visible status of the column highlighter.
   *
   * @param b If true, column highlighter is visible; otherwise, it's invisible
   */
  public void setColumnHighlighterVisible(boolean b) {
    boolean old = isColumnHighlighterVisible();
    if (old != b) {
      getCrosstabDatabody().setColumnHighlighterVisible(b);
      firePropertyChange(this, "ColumnHighlighterVisible",
                         new Boolean(old), new Boolean(b));
    }
  } // setColumnHighlighterVisible()
  
  /**
   * Returns the visible status of the column highlighters.
   *
   * @return True, if the column highlighters are visible; otherwise, false
   */
  public boolean isColumnHighlighterVisible() {
    return getCrosstabDatabody().isColumnHighlighterVisible();
  } // isColumnHighlighterVisible()

  /**
   * Sets the visible status of the row highlighters.
   *
   * @param b If true, row highlighters are visible; otherwise, they are invisible
   */
  public void setRowHighlighterVisible(boolean b) {
    boolean old = isRowHighlighterVisible();
    if (old != b) {
      getCrosstabDatabody().setRowHighlighterVisible(b);      
      firePropertyChange(this, "RowHighlighterVisible",
                         new Boolean(old), new Boolean(b));
    }
  } // setRowHighlighterVisible()
  
  /**
   * Returns the visible status of the row highlighters
   *
   * @return True, if the row highlighters are visible; otherwise, false
   */
  public boolean isRowHighlighterVisible() {
    return getCrosstabDatabody().isRowHighlighterVisible();
  } // isRowHighlighterVisible()
  
  /**
   * Sets the size of the highlighters in pixels.
   *
   * @param i The size of the highlighters in pixels
   */
  public void setHighlighterSize(int i) {
    // Negative sizes are logged; 0 is accepted.
    if (i < 0) {
      getErrorHandler().log("invalid highlighter size",
                              getClass().getName(),
                              m_method_sethighlightersize);
      return;
    }
    int old = getHighlighterSize();
    if (old != i) {
      highlighterSize = i;
      // Once set, this size is used for both highlighter dimensions, and updatePivotHandleSize no
      // longer measures labels.
      m_highlighterSizeSet = true;
      getPivotTable().redoHighlighters(highlighterSize);
      firePropertyChange(this, "HighlighterSize", new Integer(old), new Integer(i));
    }      
  } // setHighlighterSize()
  
  /**
   * Returns the size of the highlighters in pixels.
   *
   * @return The size of the highlighters in pixels
   */
  public int getHighlighterSize() {
    return highlighterSize;
  } // getHighlighterSize()
  
  /**
   * Sets the zoom factor for the entire view.
   * A zoom factor of less than 100 percent zooms out and one of more than 100 percent zooms in.
   *
   * @param i The value of the zoom expressed as a percentage
   */
  public void setZoomFactor(int i) {
    // The factor must be positive. 100 is the unscaled size, the value used while measuring.
    if (i <= 0) {
      getErrorHandler().log("invalid zoom factor",
                              getClass().getName(), 
                              m_method_setzoomfactor);
      return;
    }
    
    int old = getZoomFactor();
    if (old != i) {
      zoomFactor = i;
      scaleImages();
      ((Title)getDataviewTitle()).setZoomFactor(i);
      ((Subtitle)getDataviewSubtitle()).setZoomFactor(i);
      ((Footnote)getDataviewFootnote()).setZoomFactor(i);
      getPagingControl().setZoomFactor(i);
      // An explicit highlighter size scales to both dimensions. Otherwise the measured width and
      // height are each scaled.
      if(m_highlighterSizeSet) {
        ((PivotTable)getPivotTable()).setColumnSelectorWidth(DataviewUtils.scaleByZoom(highlighterSize, zoomFactor));
        ((PivotTable)getPivotTable()).setRowSelectorHeight(DataviewUtils.scaleByZoom(highlighterSize, zoomFactor));
      } else {
        ((PivotTable)getPivotTable()).setColumnSelectorWidth(DataviewUtils.scaleByZoom(highlighterWidth, zoomFactor));
        ((PivotTable)getPivotTable()).setRowSelectorHeight(DataviewUtils.scaleByZoom(highlighterHeight, zoomFactor));
      }
      pivotTable.getCrosstabRowHeader().refreshPivotHandleStyle();
      pivotTable.getCrosstabColumnHeader().refreshPivotHandleStyle();
      getCrosstabRowHeader().setZoomFactor(i);
      getCrosstabColumnHeader().setZoomFactor(i);
      // Stored sizes are unzoomed, so resizing reapplies them at the new factor.
      doSizing();
      invalidate();
      repaint();
      firePropertyChange(this, "ZoomFactor", new Integer(old), new Integer(i));
    }
  } // setZoomFactor()

  /**
   * Sets the Corner Component for the view. The Corner Component is the component at the
   * intersection of the Row and Column Headers.
   * 
   * @param cc A Component object or null
   * @see Crosstab#getCornerComponent
   */
  public void setCornerComponent(Component cc) {
    ((PivotTable)getPivotTable()).setCornerComponent(cc);
  } // setCornerComponent()

  /**
   * Returns the Corner component for the view.
   *
   * @return A Component object or null
   */
  public Component getCornerComponent() {
    return ((PivotTable)getPivotTable()).getCornerComponent();
  } // getCornerComponent()
  
  /**
   * Sets the background image of the databody; it is tiled over the grid.
   * @param i - The image that you want to set as background, or null for none
   */
  public void setBackgroundImage(Image i) {
    setBackgroundImage(i, false);
  }
  
  protected void setBackgroundImage(Image i, boolean immediate) {
    super.setBackgroundImage(i, immediate);
    
    // The image is read back from the superclass and tiled over the databody grid. null removes
    // the fill.
    if (getBackgroundImage() != null)
      ((LWComponent)((SpreadTable)getCrosstabDatabody()).getGrid()).
        setFill(new PainterTiler(new FixedImagePainter(getBackgroundImage(), 0)));
    else
      ((LWComponent)((SpreadTable)getCrosstabDatabody()).getGrid()).setFill(null);
    
  } // setBackgroundImage()

  protected Image getDefaultDrillImage() {
    return getCrosstabColumnHeader().getDrillImage();
  } // getDefaultDrillImage()

  protected Image getDefaultDrilledImage() {
    return getCrosstabColumnHeader().getDrilledImage();
  } // getDefaultDrilledImage()
  
  protected void drillImageChanged() {
    // The cached blank images of both headers are dropped, both scaled and unscaled. Their widths
    // enter every header measurement, so they must follow the new drill images.
    getCrosstabColumnHeader().clearUnscaledBlankImage();
    getCrosstabColumnHeader().clearScaledBlankImage();
    getCrosstabRowHeader().clearUnscaledBlankImage();
    getCrosstabRowHeader().clearScaledBlankImage();
    super.drillImageChanged();
  } // drillImageChanged()
  
  /**
   * Sets the background color of the Corner Component.
   * The Crosstab offers you the ability to put any component in the upper left corner 
   * of the view. This method sets the background for this area.
   * @param c the new Corner Component color
   * @see Crosstab#getCornerComponentColor
   * @see Crosstab#setCornerComponent
   * @see Crosstab#getCornerComponent
   */    
  public void setCornerComponentColor(Color c) {
    // A null color is logged, and nothing changes or fires.
    if (c == null) {
      getErrorHandler().log("invalid color",
                              getClass().getName(),
                              m_method_setcornercomponentcolor);
      return;
    }
    Color old = getCornerComponentColor();
    ((PivotTable)getPivotTable()).getCornerComponent().setBackground(c);
    firePropertyChange(this, "CornerComponentColor", old, c);
  } // setCornerComponentColor()

  /**
   * Returns the background color of the Corner component.
   * The Crosstab offers you the ability to put any component in the upper left corner 
   * of the view. This method returns the background for this area.
   * @return Color the color of the background of the Corner Component
   * @see Crosstab#setCornerComponentColor
   * @see Crosstab#getCornerComponent
   * @see Crosstab#setCornerComponent
   */    
  public Color getCornerComponentColor() {
    return ((PivotTable)getPivotTable()).getCornerComponent().getBackground();
  }

  /**
   * Sets the default corner component color used by the XML persistence
   * and applies it to the corner component.
   */
  public void setDefaultCornerComponentColor(Color cornercolor) {
    // The XML helper keeps the default, and the setter below applies it to the corner component.
    _crosstabXML.setDefaultCornerComponentColor(cornercolor);
    setCornerComponentColor(cornercolor);
  }
  
  /**
   * Sets the width of a column in pixels.
   *
   * @param i The zero-based index of the column
   * @param width The desired width of the column
   */
  public void setColumnWidth(int i, int width) {
    if (i < 0 || i > pivotTable.getGridModel().getColumnCount()) {
      getErrorHandler().log("invalid column index",
                              getClass().getName(), 
                              m_method_setcolumnwidth);
      return;
    } else if (width < 0) {
      getErrorHandler().log("invalid column width",
                              getClass().getName(), 
                              m_method_setcolumnwidth);
    } else {
      // Only the preferred width is stored; the next sizing pass scales it by zoom and clamps it.
      int old = getColumnWidth(i);
      getCrosstabSizingManager().setPreferredColumnWidth(i,width);
      firePropertyChange(this, "ColumnWidth", new Integer(old), new Integer(width));
    }
  } // setColumnWidth()
  
  
  /**
   * Sets the row header column width in pixels.
   *
   * @param i The zero-based index of the column
   * @param width The desired width of the column
   */
  public void setRowHeaderColumnWidth(int i, int width) {
    if (i < 0 || i > pivotTable.getGridModel().getColumnCount()) {
      getErrorHandler().log("invalid row header column index",
                              getClass().getName(), 
                              m_method_setrowheadercolumnwidth);
      return;
    } else if (width < 0) {
      getErrorHandler().log("invalid row header column width",
                              getClass().getName(), 
                              m_method_setrowheadercolumnwidth);
    } else {
      int old = getRowHeaderColumnWidth(i);
      getCrosstabSizingManager().setPreferredRowHeaderColumnWidth(i, width);
      firePropertyChange(this, "RowHeaderColumnWidth", new Integer(old), new Integer(width));
    }
  } // setRowHeaderColumnWidth()
  
  /**
   * Gets the row header column width in pixels.
   *
   * @param i The zero-based index of the row header column whose width you are obtaining
   * @return The width of the specified row header columns
   *
   * @see Crosstab#setRowHeaderColumnWidth
   */
  public int getRowHeaderColumnWidth(int i) {
    if (i < 0 || i > pivotTable.getGridModel().getColumnCount()) {
      getErrorHandler().log("invalid row header column index",
                              getClass().getName(), 
                              m_method_getrowheadercolumnwidth); 
      return 0;
    } else {      
      return getCrosstabSizingManager().getRowHeaderColumnWidth(i);
    }
    
  } // getRowHeaderColumnWidth()

  /**
   * Sets the height of a row in pixels.
   *
   * @param index The zero-based index of the row you want to change
   * @param height The desired height of the row
   */
  public void setRowHeight(int index, int height) {
    // Row indexes must be 0..rowCount-1. A negative height is logged and ignored.
    if (index < 0 || index >= pivotTable.getGridModel().getRowCount()) {
      getErrorHandler().log("invalid row index",
                              getClass().getName(), 
                              m_method_setrowheight);
    } else if (height < 0) {
      getErrorHandler().log("invalid row height",
                              getClass().getName(), 
                              m_method_setrowheight);
    } else {
      int old = getRowHeight(index);
      getCrosstabSizingManager().setPreferredRowHeight(index,height);
      firePropertyChange(this, "RowHeight", new Integer(old), new Integer(height));
    }
  } // setRowHeight()
  
  /**
   * Sets the height of a column header row in pixels.
   *
   * @param index The zero-based index of the column header row you want to change
   * @param height The desired height of the column header row
   */
  public void setColumnHeaderRowHeight(int index, int height) {
    if (index < 0 || index >= pivotTable.getGridModel().getRowCount()) {
      getErrorHandler().log("invalid column header row index",
                              getClass().getName(), 
                              m_method_setcolumnheaderrowheight);
    } else if (height < 0) {
      getErrorHandler().log("invalid column header row height",
                              getClass().getName(), 
                              m_method_setcolumnheaderrowheight);
    } else {
      int old = getColumnHeaderRowHeight(index);
      getCrosstabSizingManager().setPreferredColumnHeaderRowHeight(index,height);
      firePropertyChange(this, "ColumnHeaderRowHeight", new Integer(old), new Integer(height));
    }
  } // setColumnHeaderRowHeight()
  
  /**
   * Obtains a column header row's rowHeight.
   *
   * @param index The index of the row header in which you are interested
   * @return The rowHeight of the row header specified
   * @see Crosstab#setColumnHeaderRowHeight
   *
   */
  public int getColumnHeaderRowHeight(int index) {
    if (index < 0 || index >= pivotTable.getGridModel().getRowCount()) {
      getErrorHandler().log("invalid column header row index",
                              getClass().getName(), 
                              m_method_getcolumnheaderrowheight);
      return 0;
    } else {
      return getCrosstabSizingManager().getColumnHeaderRowHeight(index);
    }
  } // getColumnHeaderRowHeight()
  
  /**
   * Automatically determines the certain sizes according to the size of the contents. 
   *
   * The default width for a column is the width of the contents, until it exceeds the maximum, 
   * in which case it defaults to the maximum width.
   *
   * This method can be used to implement such functionality as Auto Fit in an application.
   * The auto fit scope selects the databody rows and columns, column header row
   * heights and row header column widths to fit.
   */
  public void autoFit() {
    CrosstabSizingManager sm = getCrosstabSizingManager();
    int startCol = 0;
    int endCol = 0;
    int startRow = 0;
    int endRow = 0;

    if (sm == null) return;
    // The auto fit scope is a bit set. 1 means databody rows, 2 databody columns, 4 column header
    // rows and 8 row header columns.
    boolean autoFitRows    = (getAutoFitScope() & 1) > 0;
    boolean autoFitColumns = (getAutoFitScope() & 2) > 0;
    boolean autoFitColHeads = (getAutoFitScope() & 4) > 0;
    boolean autoFitRowHeads = (getAutoFitScope() & 8) > 0;
    // With no bit set, autoFit returns before touching any flag.
    if (!(autoFitRows || autoFitColumns || autoFitColHeads || autoFitRowHeads)) return;

    // Only databody rows, columns and column header rows need the column range, and only rows,
    // columns and row header columns need the row range. A range that is not read stays 0..0.
    if (autoFitRows || autoFitColumns || autoFitColHeads) {
      Range r = getAutoFitColumnRange();
      startCol = r.begin;
      endCol   = r.end;
      if (endCol < startCol) {
        getErrorHandler().log("invalid column range",
                                getClass().getName(),
                                m_method_autoFit);
        return;
      }
    }

    if (autoFitRows || autoFitColumns || autoFitRowHeads) {
      Range r = getAutoFitRowRange();
      startRow = r.begin;
      endRow   = r.end;
      if (endRow < startRow) {
        getErrorHandler().log("invalid row range",
                                getClass().getName(),
                                m_method_autoFit);
        return;
      }
    }

    // Both resize flags are cleared and m_bAutoFitting is set while values are stored. This makes
    // doSizing, the size methods and updateRowHeights return at once if the sizing manager
    // triggers them. Everything is applied in one pass after the flags are restored below.
    canResizeHeights = false;
    canResizeWidths = false;    
    m_bAutoFitting = true;

    int ncols = endCol - startCol + 1;
    int nrows = endRow - startRow + 1;
    int i;

    if (autoFitRowHeads && ((PivotTable)pivotTable).isRowPivotHeaderVisible()) {
      int[] rowHeadWidths = null;

      if (isOutline())
        rowHeadWidths = calcAutoFitOutlineRowHeaderWidths(startRow, endRow);
      else
        rowHeadWidths = calcAutoFitInlineRowHeaderWidths(startRow, endRow);
      for (i = 0; i < rowHeadWidths.length; i++)
        sm.setCalculatedRowHeaderColumnWidth(i, rowHeadWidths[i]);
    }
    // Only the widest fitted column becomes the default width; the individual widths are not
    // stored. Widths 40, 75 and 60 give a default of 75.
    if (autoFitColumns) {
      int[] colWidths = calcAutoFitColumnWidths(startCol, endCol, startRow, endRow);
      int maxWidth = 0;
      for(i = 0; i < colWidths.length; i++)
        if (colWidths[i] > maxWidth)
          maxWidth = colWidths[i];
      sm.setDefaultColumnWidth(maxWidth);
    }
    if (autoFitColHeads && ((PivotTable)pivotTable).isColumnPivotHeaderVisible()) {
      int[] colHeadHeights = calcAutoFitColHeaderHeights(startCol, endCol);
      for (i = 0; i < colHeadHeights.length; i++)
        sm.setCalculatedColumnHeaderRowHeight(i, colHeadHeights[i]);
    }
    if (autoFitRows) {
      int[] rowHeights = calcAutoFitRowHeights(startCol,
                                               endCol,
                                               startRow,
                                               endRow);
      int maxRowHeight = 0;
      int i2 = 0;
      int newRowHeight = 0;
      // Calculated heights are stored by absolute row index, while rowHeights starts at 0. For
      // rows 10..12 the heights come from rowHeights[0..2].
      for (i = startRow; i <= endRow; i++) {

        i2 = i - startRow;
        newRowHeight = rowHeights[i2];
        maxRowHeight += newRowHeight;
        sm.setCalculatedRowHeight(i, newRowHeight);
      }
      // The default row height is the integer average of the fitted rows. For example, 18, 24 and
      // 30 give 72 / 3 = 24, while 18 and 19 give 37 / 2 = 18. The counts and totals also
      // accumulate on the pivot table across calls.
      if (nrows > 0) {
        int newDefaultRowHeight = maxRowHeight / nrows;
        pivotTable.m_calculatedRowCount += nrows;
        pivotTable.m_accumulatedCalculatedRowHeight += maxRowHeight;
        sm.setDefaultRowHeight(newDefaultRowHeight);
      }
    }

    // Each range callback is ended only if its range was read above.
    if ((autoFitRows || autoFitColumns || autoFitColHeads) &&
        getAutoFitColumnRangeCallback() != null) {
      getAutoFitColumnRangeCallback().endAutoFit();
    }
    if ((autoFitRows || autoFitColumns || autoFitRowHeads) &&
         getAutoFitRowRangeCallback() != null) {
      getAutoFitRowRangeCallback().endAutoFit();
    }
    
    // The flags must be restored before doSizing, which otherwise returns without doing anything.
    canResizeHeights = true;
    canResizeWidths = true;
    m_bAutoFitting = false;
    
    doSizing();
    crosstabController.fireComponentSized(this, new NonDataComponentHandle(CROSSTAB,
                                                                           "Crosstab", 
                                                                           this));
  } // autoFit()

  /**
   * Clones this visualization.<p>
   * Gets a cloned copy of this visualization for printing.
   * @return a clone of this object.
   *
   */
  public Crosstab cloneForPrint() {
    // The new view runs the full constructor; its default model, controller and managers are then
    // replaced by clones.
    Crosstab t = new Crosstab();
    t.setVisible(isVisible());
    t.setEnabled(isEnabled());

    try {
      t.setCrosstabModel((CrosstabModel)getCrosstabModel().clone());
      // The controller is cloned for the new view, not for this one.
      t.setCrosstabController((CrosstabController)getCrosstabController().cloneForNewView(t));
      t.setDataSource(getDataSource());
      t.setGridViewFormatManager((GridViewFormatManager)getGridViewFormatManager().clone());
      t.setGridViewDatabodyStyleManager((GridViewDatabodyStyleManager)getGridViewDatabodyStyleManager().clone());
      t.setGridViewHeaderStyleManager((GridViewHeaderStyleManager)getGridViewHeaderStyleManager().clone());
      t.setCrosstabSizingManager((CrosstabSizingManager)getCrosstabSizingManager().clone());
      t.setGridViewSelectionManager((GridViewSelectionManager)getGridViewSelectionManager().clone());
      t.setRolloverTextManager((RolloverTextManager)getRolloverTextManager().clone());
    } catch (CloneNotSupportedException e) {
      getErrorHandler().error(e, getClass().getName(), m_method_cloneForPrint);
    }

    t.setHGridVisible(isHGridVisible());
    t.setVGridVisible(isVGridVisible());
    t.setCellMaxHeight(getCellMaxHeight());
    t.setCellMinHeight(getCellMinHeight());
    t.setCellMaxWidth(getCellMaxWidth());
    t.setCellMinWidth(getCellMinWidth());
    // Drill images are copied from index 1 on; index 0 is not copied.
    for (int i = 1; i < getDrillImageCount(); i++)
      t.setDrillImage(i, getDrillImage(i));
    t.getDatabody().getViewStyle().
        setEditBackground(getDatabody().getViewStyle().getEditBackground());
    t.getDatabody().getViewStyle().
        setEditForeground(getDatabody().getViewStyle().getEditForeground());
    
    t.setBodyHighlighterVisible(isBodyHighlighterVisible());
    t.setRowHighlighterVisible(isRowHighlighterVisible());
    t.setColumnHighlighterVisible(isColumnHighlighterVisible());
    t.setHighlighterSize(getHighlighterSize());
    // Zoom is copied after the highlighter size, so the copied size is scaled.
    t.setZoomFactor(getZoomFactor());

    // Pivot table sizes are copied last and override any sizes the setters above computed.
    copyCrosstabPivotTable(t.getPivotTable(), this.getPivotTable());
    
    return t;
  } // cloneForPrint()
  
  /**
   * Sets the size of the column header rows for the Crosstab.
   *
   * @see Crosstab#sizeRowHeaderColumnWidths
   * @see Crosstab#sizeColumnWidths
   * @see Crosstab#sizeRowHeights
   * 
   */
  public void sizeColumnHeaderRowHeights() {
    if (m_bAutoFitting) return;
    int np = 0;
    CrosstabSizingManager sm = getCrosstabSizingManager();
    if (sm == null) return;
    CrosstabPivotHeader ch = getCrosstabColumnHeader();
    int min = DataviewUtils.scaleByZoom(cellMinHeight, zoomFactor);
    int max = DataviewUtils.scaleByZoom(cellMaxHeight, zoomFactor);
    int height = 0;
    int nr = ((PivotHeader)ch).getModel().getRowCount();

    for (int i = 0; i < nr; i++) {
      height = sm.getColumnHeaderRowHeight(i);
      if (height != -1) {
        // Stored heights are unzoomed: they are scaled first and then clamped to the zoomed
        // limits. A stored -1 leaves that header row as it is.
        height = DataviewUtils.scaleByZoom(height, zoomFactor);
        if (height < min)  height = min;
        if (height > max) height = max;
        ((SpreadTable)ch).setRowHeight(i, height);
      }
    }
    
  } // sizeColumnHeaderRowHeights()
	
  /**
   * Sets the size of the row header columns for the Crosstab.
   *
   * @see Crosstab#sizeColumnHeaderRowHeights
   * @see Crosstab#sizeColumnWidths
   * @see Crosstab#sizeRowHeights
   */
  public void sizeRowHeaderColumnWidths() {
    if (m_bAutoFitting) return;
    int np = 0;
    CrosstabSizingManager sm = getCrosstabSizingManager();
    if (sm == null) return;
    CrosstabPivotHeader rh = getCrosstabRowHeader();
    int min = DataviewUtils.scaleByZoom(cellMinWidth, zoomFactor);
    int max = DataviewUtils.scaleByZoom(cellMaxWidth, zoomFactor);
    
    int width = 0;
    int nc = ((PivotHeader)rh).getModel().getColumnCount();

    for (int i = 0; i < nc; i++) {
      width = sm.getRowHeaderColumnWidth(i);
      if (width != -1) {
        // As for header rows, widths are scaled and then clamped, and -1 leaves the column as it
        // is.
        width = DataviewUtils.scaleByZoom(width, zoomFactor);
        if (width < min) width = min;
        if (width > max) width = max;
        ((SpreadTable)rh).setColumnWidth(i, width);
      }
    }
  } // sizeRowHeaderColumnWidths()
  
  /**
   * Sets the size of the rows on screen in the Crosstab.
   *
   * @see Crosstab#sizeRowHeaderColumnWidths
   * @see Crosstab#sizeColumnHeaderRowHeights
   * @see Crosstab#sizeColumnWidths
   */
  public void sizeRowHeights() {
    if (m_bAutoFitting) return;
    GridViewSizingManager sm = getCrosstabSizingManager();
    if (sm == null) return;
    int min = DataviewUtils.scaleByZoom(cellMinHeight, zoomFactor);
    int max = DataviewUtils.scaleByZoom(cellMaxHeight, zoomFactor);
    int height = 0;
    
    height = sm.getDefaultRowHeight();
    if (height != -1) {
      height = DataviewUtils.scaleByZoom(height, zoomFactor);
      if (height < min) height = min;
      if (height > max) height = max;
      if (((SpreadTable)getCrosstabDatabody()).getDefaultRowHeight() != height) {
        ((PivotTable)getPivotTable()).setDefaultRowHeight(height);
      }
    }
    
    // Rows are not sized one by one while the pivot table is already checking row heights, so that
    // step does not run inside itself. Only the default height is applied then.
    if (getPivotTable().m_bCheckingRowHeights)
      return;
    
    // The sized flags are cleared here and set again, row by row, by the ranged method below.
    getPivotTable().clearSizedRowFlags();
    int begin = pivotTable.getFirstRowOnScreen();
    if (begin < 0) begin = 0;
    // The last row on screen is first + count - 1: first row 5 with 20 rows on screen gives 5..24.
    // With no rows on screen, end is held at begin.
    int end = ((SpreadTable)getCrosstabDatabody()).getOnScreenRowCount() + begin - 1;
    if (end < begin) end = begin;
    sizeRowHeights(begin, end);
    boolean done = false;
    // sizing rows can change which rows are on screen; size the newly visible ones too
    while (!done) {
      int oldBegin = begin;
      int oldEnd = end;
      begin = ((SpreadTable)getCrosstabDatabody()).getFirstRowOnScreen();
      if (begin < 0) begin = 0;
      end = ((SpreadTable)getCrosstabDatabody()).getOnScreenRowCount() + begin - 1;
      if (end < begin) end = begin;
      
      // Only rows that newly came on screen are sized. If 5..24 becomes 5..27, then 25..27 are
      // sized. The loop stops when the range no longer grows at either end; a shrinking range is
      // not revisited.
      boolean newFirst = begin < oldBegin;
      boolean newLast  = end   > oldEnd;
      
      if (!(newFirst || newLast))
        done = true;
      else {
        if (newFirst)
          sizeRowHeights(begin, oldBegin-1);
        if (newLast)
          sizeRowHeights(oldEnd+1,end);
      }
    }
  } // sizeRowHeights()


  /**
   * This method sets the size of rows from firstRow to lastRow.
   *
   * @param firstRow The first row
   *
   * @param lastRow The last row
   *
   */
  protected void sizeRowHeights(int firstRow, int lastRow) {
    if (m_bAutoFitting) return;
    // Negative bounds are logged. A lastRow below firstRow sizes nothing.
    if (firstRow < 0 || lastRow < 0) {
      getErrorHandler().log("invalid row index",
                              getClass().getName(), 
                              m_method_sizerowheights);
      return;
    }
    int height = 0;
    int i = 0;
    
    GridViewSizingManager sm = getCrosstabSizingManager();
    if (sm == null) return;    
    int min = DataviewUtils.scaleByZoom(cellMinHeight, zoomFactor);
    int max = DataviewUtils.scaleByZoom(cellMaxHeight, zoomFactor);

    for (i = firstRow; i <= lastRow; i++) {      
      height = sm.getRowHeight(i);
      // A stored height of -1 leaves the row as it is. Any other value is scaled by zoom and
      // clamped. For example, a scaled 150 with limits 20..120 becomes 120.
      if (height != -1) {
        height = DataviewUtils.scaleByZoom(height, zoomFactor);      
        if (height < min) height = min;
        if (height > max) height = max;
        ((PivotTable)getPivotTable()).setRowHeight(i, height);
        // The flags are indexed by absolute row, so the flag array must cover lastRow.
        getPivotTable().m_sizedRowFlags[i] = true;
      }
    }
  } // sizeRowHeights()

  /**
   * Sets the size of the columns on screen in the Crosstab. A width of -1 from
   * the sizing manager leaves the column unchanged.
   *
   * @see Crosstab#sizeRowHeaderColumnWidths
   * @see Crosstab#sizeColumnHeaderRowHeights
   * @see Crosstab#sizeRowHeights
   */
  public void sizeColumnWidths() {
    if (m_bAutoFitting) return;
    int width = 0;
    GridViewSizingManager sm = getCrosstabSizingManager();
    if (sm == null) return;
    int min = DataviewUtils.scaleByZoom(cellMinWidth, zoomFactor);
    int max = DataviewUtils.scaleByZoom(cellMaxWidth, zoomFactor);

    width = sm.getDefaultColumnWidth();
    if (width != -1) {
      width = DataviewUtils.scaleByZoom(width, zoomFactor);      
      if (width < min) width = min;
      if (width > max) width = max;
      if (((SpreadTable)getCrosstabDatabody()).getDefaultColumnWidth() != width) {
        ((PivotTable)getPivotTable()).setDefaultColumnWidth(width);
      }
    }

    int begin = 0;
    int end = 0;

    // Columns follow the same steps as rows: the default width first, then the columns on screen,
    // then any that come on screen as a result.
    getPivotTable().clearSizedColumnFlags();
    begin = pivotTable.getFirstColumnOnScreen();
    if (begin < 0) begin = 0;
    end = ((SpreadTable)getCrosstabDatabody()).getOnScreenColumnCount() + begin - 1;
    if (end < begin) end = begin;
    sizeColumnWidths(begin, end);
    boolean done = false;
    // sizing columns can change which columns are on screen; size the newly visible ones too
    while (!done) {
      int oldBegin = begin;
      int oldEnd = end;
      begin = ((SpreadTable)getCrosstabDatabody()).getFirstColumnOnScreen();
      if (begin < 0) begin = 0;
      end = ((SpreadTable)getCrosstabDatabody()).getOnScreenColumnCount() + begin - 1;
      if (end < begin) end = begin;
      
      // Only columns that newly came on screen are sized; the loop ends when the range stops
      // growing.
      boolean newFirst = begin < oldBegin;
      boolean newLast  = end   > oldEnd;
      
      if (!(newFirst || newLast))
        done = true;
      else {
        if (newFirst)
          sizeColumnWidths(begin, oldBegin-1);
        if (newLast)
          sizeColumnWidths(oldEnd+1, end);
      }
    }
  } // sizeColumnWidths()

  protected void sizeColumnWidths(int firstCol, int lastCol) {
    if (m_bAutoFitting) return;
    if (firstCol < 0 || lastCol < 0) {
      getErrorHandler().log("invalid column index",
                              getClass().getName(), 
                              m_method_sizecolumnwidths);
      return;
    }
    int width = 0;
    int i = 0;

    GridViewSizingManager sm = getCrosstabSizingManager();
    if (sm == null) return;
    int min = DataviewUtils.scaleByZoom(cellMinWidth, zoomFactor);
    int max = DataviewUtils.scaleByZoom(cellMaxWidth, zoomFactor);
    
    for (i = firstCol; i <= lastCol; i++) {      
      width = sm.getColumnWidth(i);
      if (width != -1) {
        width = DataviewUtils.scaleByZoom(width, zoomFactor);      
        if (width < min) width = min;
        if (width > max) width = max;
        ((PivotTable)getPivotTable()).setColumnWidth(i, width);
        // The flags are indexed by absolute column, so the flag array must cover lastCol.
        getPivotTable().m_sizedColFlags[i] = true;
      }
    }
  } // sizeColumnWidths()

  public void doSizing() {
    // Sizing is skipped during a reset or an auto fit, while the resize flags are cleared, and
    // when there is no sizing manager. Clearing both flags stops a nested doSizing from running.
    if (resetMode) return;
    if (!(canResizeHeights && canResizeWidths)) return;    
    if (m_bAutoFitting) return;
    if (getCrosstabSizingManager() == null) return;
    
    canResizeHeights = false;
    canResizeWidths = false;

    // Header rows and header columns are sized before databody rows and columns.
    sizeColumnHeaderRowHeights();
    sizeRowHeaderColumnWidths();
    sizeRowHeights();
    sizeColumnWidths();
    
    canResizeHeights = true;
    canResizeWidths = true;
  } // doSizing()

  protected int[] calcAutoFitColumnWidths(int startCol,
                                        int endCol,
                                        int startRow,
                                        int endRow) {
    int c, r;
    int ht;
    int wid;
    int maxWidth;
    PaintContext pc;
    FontMetrics fm;
    String text;
    Image gi;

    // measure unzoomed
    int temp = zoomFactor;
    // Measurements are taken at zoom 100, so they match the unzoomed values kept by the sizing
    // manager, which the size methods scale later. The min and max limits are therefore unscaled
    // here, and the saved factor is put back before returning.
    zoomFactor = 100;

    CrosstabPivotHeader ch = getCrosstabColumnHeader();
    int min = cellMinWidth; 
    int max = cellMaxWidth;

    int ncols = endCol-startCol+1;
    
    Grid hgrid = ((SpreadTable)ch).getGrid();
    TwoDModel rhMdl = ((PivotHeader)ch).getModel();
    // This is the last row of the column header model, the leaf row that sits directly above the
    // databody.
    int hY = rhMdl.getRowCount()-1;
    Grid dbgrid = ((SpreadTable)getCrosstabDatabody()).getGrid();
    TwoDModel mdl = ((PivotTable)pivotTable).getGridModel();
    GridViewAppearanceMgr am = (GridViewAppearanceMgr)((PivotGrid)getCrosstabDatabody()).getAppearanceManager();
    
    maxWidth  = 0;
    int[] maxWidths = new int[ncols];

    ImmInsets ii;
    ImmInsets ci;
    int otherSpace = 0;
    
    for (c = startCol; c <= endCol; c++) {
      
      wid = 0;

      if (((PivotTable)pivotTable).isColumnPivotHeaderVisible()) {
        // leaf row of the column header
        pc = hgrid.getCellPaintContext(c, hY);
        fm = pc.getFontMetrics(pc.getPaintFont());
        text = (String)((CrosstabHeaderCell)(rhMdl.getData(c, hY))).getData();
        if (text == null) text = "";
        
        ii = ((Appearance)ch.getStyle(c,hY)).getBorderPainter().getInsets(pc);
        ci = ((Appearance)ch.getStyle(c,hY)).getInsets();
        otherSpace = ii.left + ii.right + ci.left + ci.right;
        otherSpace += 2; // for selection highlight
        otherSpace++; // space between text and image
        gi = ch.getBlankImage();
        int blankWidth = gi.getWidth(null);
        int width = 0;
        gi = ch.getGraphicImage(c, hY, false);
        if (gi!=null) {
          width = gi.getWidth(pc.getImageObserver());
          width++;
        }

        // The header width is text + blank image + graphic image + 1 + insets + 3. With text 50,
        // blank 9, graphic 16 and insets 8 it is 50 + 9 + 17 + 11 = 87.
        wid = fm.stringWidth(text)+blankWidth+width+otherSpace;
      }

      ht = 0;
      for (r = startRow; r <= endRow; r++) {
        pc = dbgrid.getCellPaintContext(c, r);
        fm = pc.getFontMetrics(pc.getPaintFont());
        Appearance appearance = am.getCellAppearance(c, r);
        ii = appearance.getBorderPainter().getInsets(pc);
        ci = appearance.getInsets();
        Image image = ((CrosstabDatabody)getDatabody()).getGraphicImage(c, r, false);

        // Databody cells are measured from the value's toString. Unlike header cells, they add no
        // blank image and no selection or gap pixels.
        int width = fm.stringWidth(mdl.getData(c, r).toString());

        int imageWidth = 0;
        if (image != null) {
          imageWidth = image.getWidth(pc.getImageObserver());
          imageWidth++;
        }
        ht = Math.max(imageWidth + width + ii.left + ii.right +
                                    ci.left + ci.right, ht);

      }
      // The column takes the wider of its leaf header and its widest cell, then is clamped to the
      // unscaled limits.
      if (wid < ht) wid = ht;
      if (wid < min) wid = min;
      if (wid > max) wid = max;
      maxWidths[c-startCol] = wid;

      if (wid > maxWidth)
        maxWidth = wid;
    }
    
    zoomFactor = temp;
    return maxWidths;
  } // calcAutoFitColumnWidths()
  
  protected int[] calcAutoFitRowHeights(int startCol,
                                          int endCol,
                                          int startRow,
                                          int endRow) {
    int c, r;
    int i2;
    int maxHeight;
    PaintContext pc;
    FontMetrics fm;
    String text;
    Image gi;

    // measure unzoomed
    int temp = zoomFactor;
    zoomFactor = 100;
    
    int min = cellMinHeight;
    int max = cellMaxHeight;
    int nrows = endRow-startRow+1;

    GridViewTextPainter tp = new GridViewTextPainter(this);
    int numCols = ((PivotHeader) getCrosstabRowHeader()).getModel().getColumnCount();
    Grid grid = ((SpreadTable)getCrosstabDatabody()).getGrid();
    GridViewAppearanceMgr am = (GridViewAppearanceMgr)((PivotGrid)getCrosstabDatabody()).getAppearanceManager();
    Grid rhgrid = ((SpreadTable)getCrosstabRowHeader()).getGrid();    
    CrosstabPivotHeader layerPivot = getCrosstabRowHeader();
    TwoDModel model = ((PivotHeader)getCrosstabRowHeader()).getModel();
    ViewStyle vs = null;
    ImmInsets ii;
    ImmInsets padInsets;
    int pad = 0;
    
    int[] rowHeights = new int[nrows];
    for (r = startRow; r <= endRow; r++) {
      
      maxHeight = 0;
      // The row's current height is passed as the height limit when measuring wrapped text.
      int rowHeight = getRowHeight(r);
      
      for (c = startCol; c <= endCol; c++) {
        int imageWidth = 0;
         
        pc = grid.getCellPaintContext(c, r);
        vs = am.getCellAppearance(c, r);
        padInsets = ((Appearance)vs).getInsets();
        ii = ((Appearance)vs).getBorderPainter().getInsets(pc);
        pad = DataviewUtils.adjustForEnhancedFont(0, vs.isUnderline(),
                                                  vs.isDoubleUnderline());
        i2 = ii.top + ii.bottom + padInsets.top + padInsets.bottom + pad;
        gi = ((CrosstabDatabody)getDatabody()).getGraphicImage(c, r, false);

        if (gi!=null) {
          imageWidth = gi.getWidth(pc.getImageObserver());
          imageWidth++;
        }
        int hSpace = ii.left + ii.right + imageWidth + padInsets.left + padInsets.right;

        int textHeight;
        if (vs.isWordWrapEnabled()) {
          textHeight = tp.getSize(pc, getColumnWidth(c)-hSpace, rowHeight).height;
        }
        else {
          textHeight = pc.getFontMetrics(pc.getPaintFont()).getHeight();
        }

        if (gi != null) {
          int tmpi = gi.getHeight(pc.getImageObserver());
          if (tmpi > textHeight) textHeight = tmpi;
        }
        
        // The cell height is the taller of text and image, plus borders, padding and the underline
        // pad. Text 15, image 16 and 6 pixels of extras give 22.
        int cellHeight = textHeight + i2;
        if (cellHeight > maxHeight)
          maxHeight = cellHeight;
      }

      // The leaf row header cell is measured as well, so a wrapped or tall header can make the row
      // taller than its data.
      if (((PivotTable)pivotTable).isRowPivotHeaderVisible()) {
        // leaf column of the row header
        int leaf = numCols-1;
        pc = rhgrid.getCellPaintContext(leaf, r);
        vs = layerPivot.getStyle(leaf, r);
        ii = ((Appearance)vs).getBorderPainter().getInsets(pc);
        padInsets = ((Appearance)vs).getInsets();
        pad = DataviewUtils.adjustForEnhancedFont(0, vs.isUnderline(),
                                                  vs.isDoubleUnderline());
        i2 = ii.top + ii.bottom + padInsets.top + padInsets.bottom + pad;
        i2 += 2; // for selection border
        i2++;    // granularity

        int blankWidth = layerPivot.getBlankImage().getWidth(null);
        int blankHeight = layerPivot.getBlankImage().getHeight(null);
        int imageWidth = 0;
        gi = layerPivot.getGraphicImage(leaf, r, false);
        if (gi != null) {
          imageWidth = gi.getWidth(pc.getImageObserver());
          imageWidth++;
        }
        int hSpace = ii.left + ii.right + padInsets.left + padInsets.right + blankWidth + imageWidth;
        hSpace += 2; // for selection border
        hSpace++;    // space between text and image

        int textHeight;
        if (vs.isWordWrapEnabled()) {
          fm = pc.getFontMetrics(pc.getPaintFont());
          text = (String)((CrosstabHeaderCell)(model.getData(leaf, r))).getData();
          // The height of wrapped text is the line count times the font height, less one leading.
          // Three lines at height 15 with leading 2 give 43.
          textHeight = new WrappedText(text,
                                       WordWrapper.getTextWrapper(),
                                       getRowHeaderColumnWidth(leaf)-hSpace,
                                       fm,
                                       pc.getPaintLocale(),
                                       false).getLineCount() * fm.getHeight() - fm.getLeading();
        } else {
          textHeight = pc.getFontMetrics(pc.getPaintFont()).getHeight();
        }

        if (gi != null) {
          int tmpi = gi.getHeight(pc.getImageObserver());
          if (tmpi > textHeight) textHeight = tmpi;
        }
        // The blank image height is the least text height a header cell is given.
        if (blankHeight > textHeight) textHeight = blankHeight;

        int headerHeight = textHeight + i2;
        if (headerHeight > maxHeight) maxHeight = headerHeight;
      }

      if (maxHeight < min) maxHeight = min;
      if (maxHeight > max) maxHeight = max;

      // The fitted height is cached per absolute row, where resizeRowHeight reads it back. A value
      // of -1 marks a row with no cached height.
      pivotTable.m_calculatedRowHeights[r] = maxHeight;
      
      rowHeights[r-startRow] = maxHeight;
    }
    
    zoomFactor = temp;
    return rowHeights;
  } // calcAutoFitRowHeights()

  protected int resizeRowHeight(int row, int startCol, int endCol) {
    if (row < 0 || row > ((PivotTable)pivotTable).getGridModel().getRowCount()-1) {
      getErrorHandler().log("invalid row index",
                              getClass().getName(), 
                              m_method_resizerowheight);
      return -1;
    }
  
    // The cached height is used when present. Otherwise only this row is measured, and that also
    // fills the cache.
    if (pivotTable.m_calculatedRowHeights[row] != -1)
      return pivotTable.m_calculatedRowHeights[row];
    else {
      return calcAutoFitRowHeights(startCol, endCol,row, row)[0];
    }
  } // resizeRowHeight()

  protected Range getAutoFitColumnRange() {
    return super.getAutoFitColumnRange();
  } // getAutoFitColumnRange()
  
  protected Range getAutoFitColumnRange(int zoom) {
    return super.getAutoFitColumnRange(zoom);
  } // getAutoFitColumnRange(int zoom)

  protected void updatePivotHandleSize() {    
    // An explicit highlighter size wins: once setHighlighterSize has run, the handle size is never
    // measured again.
    if (pivotTable == null || resetMode || m_highlighterSizeSet)
      return;
 
    // measure unzoomed
    int temp = zoomFactor;
    zoomFactor = 100;
    Header columnValueHeader =((SpreadTable)pivotTable.
                               getCrosstabRowHeader()).
                               getColumnHeader();
    Header rowValueHeader = ((SpreadTable)pivotTable.
                             getCrosstabColumnHeader()).
                             getRowHeader();
    ImmInsets ci = null;
    ViewStyle vs = null;
    PaintContext pc = null;
    FontMetrics rmet = null;
    int i = 0;
    int newSize = 0;
    String labelText = null;
    int topRowValueCount = 0;
    int leftColValueCount = 0;
    
    try {
      // Layer counts are read for edge 0 and edge 1. If that fails, both counts stay 0 and only
      // the default size is used.
      topRowValueCount = getCrosstabModel().getDataAccess().getLayerCount(0);
      leftColValueCount = getCrosstabModel().getDataAccess().getLayerCount(1);
    } catch (EdgeOutOfRangeException e) {
      getErrorHandler().error(e, getClass().getName(), "updatePivotHandleSize");
    }
    
    newSize = CrosstabDefaultValues.getHighlighterSize();
    
    if (isPivotLabelVisible() &&
        ((PivotTable)getPivotTable()).isColumnPivotHeaderVisible()) {
      for (i = 0; i < topRowValueCount; i++) {
        vs = pivotTable.getCrosstabColumnHeader().getStyle(0, i);
        ci = ((Appearance)vs).getInsets();
        pc = rowValueHeader.getItemPaintContext(i);
        rmet = pc.getFontMetrics(vs.getFont());
        labelText = (String)rowValueHeader.getModel().getData(i);

        // The handle width fits the widest label, plus the highlighter size and the right inset,
        // and never drops below the default. A label of 60 with highlighter 10 and inset 3 gives
        // 73.
        if (labelText!=null)
          newSize = Math.max(rmet.stringWidth(labelText) +
                             getHighlighterSize()+ci.right,
                             newSize);
      }
    }
    highlighterWidth = newSize;
    newSize = CrosstabDefaultValues.getHighlighterSize();
    
    if (isPivotLabelVisible() &&
        ((PivotTable)getPivotTable()).isRowPivotHeaderVisible()) {
      for (i = 0; i < leftColValueCount; i++) {     
        vs = pivotTable.getCrosstabRowHeader().getStyle(i, 0);
        ci = ((Appearance)vs).getInsets();
        pc = columnValueHeader.getItemPaintContext(i);
        rmet = pc.getFontMetrics(vs.getFont());
        int pad = DataviewUtils.adjustForEnhancedFont(0, vs.isUnderline(),
                                                      vs.isDoubleUnderline());
        // The handle height fits the font height, the underline pad and the top and bottom insets
        // of each row header layer.
        newSize = Math.max(rmet.getHeight()+pad+
                           ci.top+ci.bottom,
                           newSize);
      }
    }
    highlighterHeight = newSize;

    zoomFactor = temp;
    // At the default zoom the measured sizes are used as they are; otherwise they are scaled.
    if(zoomFactor == Dataview.DEFAULT_ZOOM_FACTOR)
      ((PivotTable)getPivotTable()).setColumnSelectorWidth(highlighterWidth);
    else
      ((PivotTable)getPivotTable()).setColumnSelectorWidth(DataviewUtils.scaleByZoom(highlighterWidth,zoomFactor));
    if(zoomFactor == Dataview.DEFAULT_ZOOM_FACTOR)    
      ((PivotTable)getPivotTable()).setRowSelectorHeight(highlighterHeight);
    else
      ((PivotTable)getPivotTable()).setRowSelectorHeight(DataviewUtils.scaleByZoom(highlighterHeight,zoomFactor));
    
  } // updatePivotHandleSize()

  public void updateColumnHeaderRowHeights() {
    if (pivotTable == null || resetMode || m_bAutoFitting)
      return;
    if (!((PivotTable)pivotTable).isColumnPivotHeaderVisible()) return;
    // Runs only when the column header row bit (4) of the auto fit scope is set.
    if ((getAutoFitScope() & 4) < 1)
      return;
    Range r = getAutoFitColumnRange();
    int startCol = r.begin;
    int endCol   = r.end;
    if (endCol < startCol) {
      getErrorHandler().log("invalid column range",
                              getClass().getName(), 
                              m_method_updateColumnHeaderRowHeights);
      return;
    }
    
    int[] colRowHeadHeights = calcAutoFitColHeaderHeights(startCol, endCol);
    // The range callback is ended before the null check, so it always closes once the range was
    // read.
    if (getAutoFitColumnRangeCallback() != null)
      getAutoFitColumnRangeCallback().endAutoFit();
    if (colRowHeadHeights == null) return;
    for (int i = 0; i < colRowHeadHeights.length; i++)
      getCrosstabSizingManager().setCalculatedColumnHeaderRowHeight(i, colRowHeadHeights[i]);
    sizeColumnHeaderRowHeights();
    
  } // updateColumnHeaderRowHeights()

  /** 
   * Shows or hides a column.
   *
   * @param c  index of the column.
   * @param vis if true, the column is shown; if false, it is hidden.
   */
  public void setColumnVisible(int c, boolean vis) {
    if (c < 0 || c > ((PivotTable)pivotTable).getGridModel().getColumnCount()) {
      getErrorHandler().log("invalid column index",
                              getClass().getName(), 
                              m_method_setcolumnvisible);
      return;
    }
    // invisibleColumn is kept sorted; find c or its insertion point
    int columns = invisibleColumn.size();
    int i = 0;
    boolean inserted = false;
    boolean searching = true;
    
    // The list is kept sorted. The loop stops on a match or on the first larger entry, and steps
    // back one so that i ends at the insertion point. With [2, 5, 9], hiding 7 stops at 9 and
    // inserts at index 2, giving [2, 5, 7, 9]. Showing 5 matches at index 1, leaves i at 2, and
    // removes index 1.
    while(!inserted && i < columns && searching) {
      if ((((Integer)invisibleColumn.elementAt(i)).intValue() == c)) {
        inserted = true;
      }
      if ((((Integer)invisibleColumn.elementAt(i)).intValue() > c)) {
        searching = false;
        i--;
      }
      i++;
    }
    // Hiding a column that is already hidden, or showing one that is visible, leaves the list
    // unchanged. The header and databody are still told the new state.
    if ((!inserted && !vis)) {
      invisibleColumn.insertElementAt(new Integer(c), i);
    }
    if ((inserted && vis)) {
      invisibleColumn.removeElementAt(i-1);
    }
    ((SpreadTable)getCrosstabColumnHeader()).setColumnVisible(c, vis);
    ((SpreadTable)getCrosstabDatabody()).setColumnVisible(c, vis);
  } // setColumnVisible()
  
  /**
   * Shows or hides a row.
   *
   * @param r  index of the row.
   * @param vis if true, the row is shown; if false, it is hidden.
   */
  public void setRowVisible(int r, boolean vis) {
    boolean inserted;
    boolean searching;

    if (r < 0 || r >= ((PivotTable)pivotTable).getGridModel().getRowCount()) {
      getErrorHandler().log("invalid row index",
                              getClass().getName(), 
                              m_method_setrowvisible);
      return;
    }
    
    // invisibleRow is kept sorted; find r or its insertion point
    int rows = invisibleRow.size();
    int i = 0;
    inserted = false;
    searching = true;
    
    // Same sorted search as in setColumnVisible. With [1, 4], hiding 3 inserts at index 1, and
    // showing 4 removes index 1.
    while(!inserted && i < rows && searching) {
      if ((((Integer)invisibleRow.elementAt(i)).intValue() == r)) {
        inserted = true;
      }
      if ((((Integer)invisibleRow.elementAt(i)).intValue() > r)) {
        searching = false;
        i--;
      }
      i++;
    }
    if ((!inserted && !vis)) {
      invisibleRow.insertElementAt(new Integer(r), i);
    }
    if ((inserted && vis)) {
      invisibleRow.removeElementAt(i-1);
    }

    ((SpreadTable)getCrosstabRowHeader()).setRowVisible(r, vis);
    ((SpreadTable)getCrosstabDatabody()).setRowVisible(r, vis);
  } // setRowVisible()


  /**
  * Obtains true if the given row is visible.
  *
  * @param r The index of the row in which we are interested
  * @return True, if the specified row is visible; otherwise, false
  */
  public boolean isRowVisible(int r) {
    if (r < 0 || r >= ((PivotTable)pivotTable).getGridModel().getRowCount()) {
      getErrorHandler().log("invalid row index",
                              getClass().getName(), 
                              m_method_isrowvisible);
      return false;
    }

    return ((SpreadTable)getCrosstabDatabody()).isRowVisible(r);
  } // isRowVisible()

  /**
  * Obtains true if the given column is visible.
  *
  * @param c The index of the column in which we are interested
  * @return True, if the specified column is visible; otherwise, false
  */
  public boolean isColumnVisible(int c) {
    if (c < 0 || c > ((PivotTable)pivotTable).getGridModel().getColumnCount()) {
      getErrorHandler().log("invalid column index",
                              getClass().getName(), 
                              m_method_iscolumnvisible); 
      return false;
    }

    return ((SpreadTable)getCrosstabDatabody()).isColumnVisible(c);
    
  } // isColumnVisible()

  /**
   * Sets the visible property for the pivot labels of the row and column headers.
   * @param v boolean value for the pivot label
   */
  public void setPivotLabelVisible(boolean v) {
    boolean old = isPivotLabelVisible();
    ((PivotTable)pivotTable).getRowPivotHeader().setAxisLabelsVisible(v);
    ((PivotTable)pivotTable).getColumnPivotHeader().setAxisLabelsVisible(v);
    // The pivot labels enter the handle size and the row header widths, so both are measured
    // again.
    updatePivotHandleSize();
    updateRowHeaderWidths();
    firePropertyChange(this, "PivotLabelVisible", new Boolean(old), new Boolean(v));
  } // setPivotLabelVisible()

  /**
   * Gets the value of the pivot label visible property, as reported by the row header.
   * @return boolean value for the pivot label visible property
   */
  public boolean isPivotLabelVisible() {
    // Only the row header's label state is read, though the setter sets both headers.
    return ((PivotTable)pivotTable).getRowPivotHeader().isAxisLabelsVisible();
  } // isPivotLabelVisible()

  /**
   * Sets the reordering type
   * @param type NO_REORDER prohibits reordering, 
   * REORDER_MEASURE_DIMENSION allows reordering within a measure dimension,
   * REORDER_ALL_DIMENSIONS allows reordering in all dimensions.
   * @see Crosstab#getReorderType
   */
  public void setReorderType(int type) {
    // Accepts NO_REORDER through REORDER_ALL_DIMENSIONS; other values are logged and ignored.
    if (type < Crosstab.NO_REORDER || type > Crosstab.REORDER_ALL_DIMENSIONS) {
      getErrorHandler().log("invalid reorder type",
                              getClass().getName(), 
                              m_method_setreordertype);
      return;
    }
    int old = getReorderType();
    reorderType = type;
    firePropertyChange(this, "ReorderType", new Integer(old), new Integer(reorderType));
  } // setReorderType()

  /**
   * Gets the reordering type
   */
  public int getReorderType() {
    return reorderType;
  } // getReorderType()

  /**
   * Sets whether members in page items may be swapped like
   * measure dimension members.
   * @param b Whether members in page items may be swapped like measure dimension members
   */    
  public void setSwapMembersAllowed(boolean b) {
    boolean old = isSwapMembersAllowed();
    m_bSwapMembers = b;
    firePropertyChange(this, "SwapMembersAllowed", new Boolean(old), new Boolean(m_bSwapMembers));
  } // setSwapMembersAllowed()

  /**
   * Gets whether members in page items may be swapped like
   * measure dimension members
   */
  public boolean isSwapMembersAllowed() {
    return m_bSwapMembers;
  } // isSwapMembersAllowed()

  protected String getIntlCrosstabString(String key) {
    return getIntlString(key, localStrings);
  } // getIntlCrosstabString()

  /**
   * Switches the row header between outline and inline form.
   * @param outline boolean if true, the view becomes an outline, if false,
   * the view becomes non outline.
   * @see Crosstab#isOutline
   */
  public void setOutline(boolean outline) {
    boolean old = isOutline();
    // An unchanged value returns early without an event.
    if (old == outline) return;
    // The model changes first. The headers, their grids and their axis headers are frozen so the
    // switch repaints once.
    crosstabModel.setOutline(outline);
    
    // freeze repaints
    CrosstabPivotHeader rp = pivotTable.getCrosstabRowHeader();
    ((LWComponent)rp).freezeRepaints();
    ((LWComponent)((SpreadTable)rp).getGrid()).freezeRepaints();
    ((LWComponent)((SpreadTable)rp).getColumnHeader()).freezeRepaints();
    CrosstabPivotHeader cp = pivotTable.getCrosstabColumnHeader();
    ((LWComponent)cp).freezeRepaints();
    ((LWComponent)((SpreadTable)cp).getGrid()).freezeRepaints();
    ((LWComponent)((SpreadTable)cp).getRowHeader()).freezeRepaints();

    // update view and model
    ((PivotHeader)getCrosstabRowHeader()).setOutline(outline);

    try {
      // If the data director fails, the error is logged and the view stays switched.
      getDataDirector().setOutline(outline);
    } catch (DataDirectorException de) {
      getErrorHandler().error(de, getClass().getName(), "setOutline");
    }

    // unfreeze repaints
    rp = pivotTable.getCrosstabRowHeader();
    // Pivot handle styles are refreshed before the headers repaint.
    rp.refreshPivotHandleStyle();
    ((LWComponent)rp).unfreezeRepaints();
    ((LWComponent)((SpreadTable)rp).getGrid()).unfreezeRepaints();
    ((LWComponent)((SpreadTable)rp).getColumnHeader()).unfreezeRepaints();
    cp = pivotTable.getCrosstabColumnHeader();
    cp.refreshPivotHandleStyle();
    ((LWComponent)cp).unfreezeRepaints();
    ((LWComponent)((SpreadTable)cp).getGrid()).unfreezeRepaints();
    ((LWComponent)((SpreadTable)cp).getRowHeader()).unfreezeRepaints();
    firePropertyChange(this, "Outline", new Boolean(old), new Boolean(outline));
  } // setOutline()

  /**
   * Gets whether the view is an outline.
   * @return true if the view is an outline, otherwise returns false 
   * @see Crosstab#setOutline
   */
  public boolean isOutline() {
    // This reads false before the row header exists.
    return getCrosstabRowHeader() == null ? false :
      ((PivotHeader)getCrosstabRowHeader()).isOutline();
  } // isOutline()

  public void setManualRowSizingEnabled(boolean manualRowSizingEnabled) {
    boolean old = m_bManualRowSizingEnabled;
    m_bManualRowSizingEnabled = manualRowSizingEnabled;
    ((CrosstabDatabody)getDatabody()).
        getRowHeader().setCanResizeItems(manualRowSizingEnabled);
    // The event fires even when the value is unchanged; the other manual sizing setters do the
    // same.
    firePropertyChange(this, "ManualRowSizingEnabled",
                       new Boolean(old), new Boolean(manualRowSizingEnabled));    
  }

  public void setManualColumnSizingEnabled(boolean manualColumnSizingEnabled) {
    boolean old = m_bManualColumnSizingEnabled;
    m_bManualColumnSizingEnabled = manualColumnSizingEnabled;
    ((CrosstabDatabody)getDatabody()).
      getColumnHeader().setCanResizeItems(manualColumnSizingEnabled);
    firePropertyChange(this, "ManualColumnSizingEnabled",
                       new Boolean(old), new Boolean(manualColumnSizingEnabled));    
  }

  public void setManualRowHeaderColumnSizingEnabled(boolean manualRowHeaderColumnSizingEnabled) {
    boolean old = m_bManualRowHeaderColumnSizingEnabled;
    m_bManualRowHeaderColumnSizingEnabled = manualRowHeaderColumnSizingEnabled;
    ((CrosstabPivotHeader)getRowHeader()).getColumnHeader().setCanResizeItems(manualRowHeaderColumnSizingEnabled);
    firePropertyChange(this, "ManualRowHeaderColumnSizingEnabled",
                       new Boolean(old), new Boolean(manualRowHeaderColumnSizingEnabled));    
  }

  public boolean isManualRowHeaderColumnSizingEnabled() {
    return m_bManualRowHeaderColumnSizingEnabled;
  }

  public void setManualColumnHeaderRowSizingEnabled(boolean manualColumnHeaderRowSizingEnabled) {
    boolean old = m_bManualColumnHeaderRowSizingEnabled;
    m_bManualColumnHeaderRowSizingEnabled = manualColumnHeaderRowSizingEnabled;
    ((CrosstabPivotHeader)getColumnHeader()).getRowHeader().setCanResizeItems(manualColumnHeaderRowSizingEnabled);
    firePropertyChange(this, "ManualColumnHeaderRowSizingEnabled",
                       new Boolean(old), new Boolean(manualColumnHeaderRowSizingEnabled));    
  }

  public boolean isManualColumnHeaderRowSizingEnabled() {
    return m_bManualColumnHeaderRowSizingEnabled;
  }

  private void copyCrosstabPivotTable(CrosstabPivotTable copy,
                                    CrosstabPivotTable original) {
    copy.setColumnPivotHeaderVisible(original.isColumnPivotHeaderVisible());
    copy.setEqualSizedColumns(original.getEqualSizedColumns());
    for (int i = 0; i < original.getGridModel().getColumnCount(); i++)
      copy.setColumnWidth(i, original.getColumnWidth(i));
    copy.setRowPivotHeaderVisible(original.isRowPivotHeaderVisible());
    copy.setEqualSizedRows(original.getEqualSizedRows());
    for (int i = 0; i < original.getGridModel().getRowCount(); i++)
      copy.setRowHeight(i, original.getRowHeight(i));
    
    copyPivotGrid(copy.getCrosstabDatabody(), original.getCrosstabDatabody());
    copyPivotHeader(copy.getCrosstabColumnHeader(), original.getCrosstabColumnHeader());
    copyPivotHeader(copy.getCrosstabRowHeader(), original.getCrosstabRowHeader());
  } // copyCrosstabPivotTable(copy, original)
  
  private void copyPivotHeader(CrosstabPivotHeader copy, CrosstabPivotHeader original) {
    copy.setKeepHeaderCellsVisible(original.getKeepHeaderCellsVisible());

    for (int i = 0; i < original.getModel().getColumnCount(); i++)
      copy.setColumnWidth(i, original.getColumnWidth(i));
    for (int i = 0; i < original.getModel().getRowCount(); i++)
      copy.setRowHeight(i, original.getRowHeight(i));

    DataviewUtils.copyStyleProperties(copy, original);
  } // copyPivotHeader()
  
  private void copyPivotGrid(CrosstabDatabody copy, CrosstabDatabody original) {
    super.copyGrid(copy, original);
  } // copyPivotGrid()

  /**
   * The pivot table is frozen first and unfrozen last, so the header freezes sit inside it.
   */
  protected void freezeRepaints() {
    ((LWComponent)pivotTable).freezeRepaints();
    CrosstabPivotHeader rp = pivotTable.getCrosstabRowHeader();
    ((LWComponent)rp).freezeRepaints();
    ((LWComponent)((SpreadTable)rp).getGrid()).freezeRepaints();
    ((LWComponent)((SpreadTable)rp).getColumnHeader()).freezeRepaints();
    CrosstabPivotHeader cp = pivotTable.getCrosstabColumnHeader();
    ((LWComponent)cp).freezeRepaints();
    ((LWComponent)((SpreadTable)cp).getGrid()).freezeRepaints();
    ((LWComponent)((SpreadTable)cp).getRowHeader()).freezeRepaints();
  }

  protected void unfreezeRepaints() {
    CrosstabPivotHeader rp = pivotTable.getCrosstabRowHeader();
    ((LWComponent)rp).unfreezeRepaints();
    ((LWComponent)((SpreadTable)rp).getGrid()).unfreezeRepaints();
    ((LWComponent)((SpreadTable)rp).getColumnHeader()).unfreezeRepaints();
    CrosstabPivotHeader cp = pivotTable.getCrosstabColumnHeader();
    ((LWComponent)cp).unfreezeRepaints();
    ((LWComponent)((SpreadTable)cp).getGrid()).unfreezeRepaints();
    ((LWComponent)((SpreadTable)cp).getRowHeader()).unfreezeRepaints();
    ((LWComponent)pivotTable).unfreezeRepaints();
  }

  public Object getComponentFromID(int id) {
    // Superclass IDs take precedence. The highlighters are the databody's own axis headers, and
    // the grabbers are the axis headers of the row and column headers.
    Object obj = super.getComponentFromID(id);
    if (obj != null) return obj;
    
    switch (id) {
    case Crosstab.CROSSTAB:
      return this;
    case Crosstab.ROW_HIGHLIGHTER:
      return ((SpreadTable)getCrosstabDatabody()).getRowHeader();
    case Crosstab.COL_HIGHLIGHTER:
      return ((SpreadTable)getCrosstabDatabody()).getColumnHeader();
    case Crosstab.ROW_GRABBER:
      return ((SpreadTable)getCrosstabRowHeader()).getColumnHeader();
    case Crosstab.COL_GRABBER:
      return ((SpreadTable)getCrosstabColumnHeader()).getRowHeader();
    default:
      return null;
    }
  } // getComponentFromID()

  protected String getNameFromID(int id) {
    // Superclass names take precedence over the Crosstab names.
    String s = super.getNameFromID(id);

    if (s != null) return s;
      
    switch (id) {
    case Crosstab.CROSSTAB:
      return CROSSTAB_NAME;
    case Crosstab.COL_HIGHLIGHTER:
      return COL_HIGHLIGHTER_NAME;
    case Crosstab.ROW_HIGHLIGHTER:
      return ROW_HIGHLIGHTER_NAME;
    case Crosstab.COL_GRABBER:
      return COL_GRABBER_NAME;
    case Crosstab.ROW_GRABBER:
      return ROW_GRABBER_NAME;
    default:
      return null;
    }
  } // getNameFromID()

  /**
   * Calculates the height of every column header row, measuring the header
   * cells of the columns from startCol to endCol.
   */
  protected int[] calcAutoFitColHeaderHeights(int startCol, int endCol) {
    int c, r;
    int wid;
    int ht;
    int maxHeight;
    PaintContext pc;
    FontMetrics fm;
    String text;
    Image gi;

    // measure unzoomed
    int temp = zoomFactor;
    zoomFactor = 100;

    int min = cellMinHeight;
    int max = cellMaxHeight;

    int nrows = ((PivotHeader) getCrosstabColumnHeader()).getModel().getRowCount();

    Grid grid = ((SpreadTable) getCrosstabColumnHeader()).getGrid();
    CrosstabHeaderCell cell = null;
    ViewStyle hStyle = null;
    CrosstabPivotHeader pivot = getCrosstabColumnHeader();
    TwoDModel model = ((PivotHeader) getCrosstabColumnHeader()).getModel();
    int extent = 0;
    int[] rowHeights = new int[nrows];
    ImmInsets ii;
    ImmInsets ci;
    int otherSpace = 0;

    for (r=0;r<nrows;r++) {
      maxHeight=0;
      
      for (c=startCol;c<=endCol;c+=extent) {
        // Header cells can span several columns, so the loop advances by the span that is left
        // from c rather than by one. A cell that starts at column 3 with extent 4 gives 3 + 4 - 4
        // = 3 when met at c = 4, and the next c is 7. The step is computed before the continue, so
        // skipped cells advance the loop too.
        cell = (CrosstabHeaderCell)model.getData(c,r);
        extent = cell.getStartSlice()+cell.getExtent()-c;
        // only measure a spanning cell in the row where it starts
        if (cell.getStartLayer() != r) continue;

        pc =  grid.getCellPaintContext(c, r);
        hStyle = pivot.getStyle(c,r);
        ii = ((Appearance)hStyle).getBorderPainter().getInsets(pc);
        ci = ((Appearance)hStyle).getInsets();       

        int pad = DataviewUtils.adjustForEnhancedFont(0, hStyle.isUnderline(),
                                                      hStyle.isDoubleUnderline());
        int vPad = ii.top + ii.bottom + ci.top + ci.bottom + pad;

        vPad += 2; // for selection highlight
        vPad++;    // granularity

        gi = pivot.getBlankImage();
        wid = gi.getWidth(null);
        int blankHeight = gi.getHeight(null);
        gi = pivot.getGraphicImage(c,r,false);
        int width = 0;
        if (gi!=null) {
          width = gi.getWidth(pc.getImageObserver());
          width++;
        }

        otherSpace = ii.left+ci.left+ci.right+ii.right;
        otherSpace += 2; // for selection highlight
        otherSpace++; // space between text and image

        wid += width;
        wid += otherSpace;

        if (hStyle.isWordWrapEnabled()) {
          fm = pc.getFontMetrics(pc.getPaintFont());
          text = (String)((CrosstabHeaderCell)(model.getData(c,r))).getData();
          WrappedText wt = new WrappedText(text,
                                           WordWrapper.getTextWrapper(),
                                           getColumnWidth(c)-wid,
                                           fm,
                                           pc.getPaintLocale(),
                                           false);
          // As for row headers: lines times font height less one leading, with the width left
          // after images, insets and the 3 extra pixels.
          ht = wt.getLineCount()*fm.getHeight()-fm.getLeading();
        } else {
          fm = pc.getFontMetrics(pc.getPaintFont());
          ht = fm.getHeight();
        }

        if (gi != null) {
          int tmpi = gi.getHeight(pc.getImageObserver());
          if (tmpi > ht) ht = tmpi;
        }
        if (blankHeight > ht) ht = blankHeight;

        ht += vPad;
        
        if (ht > maxHeight)
          maxHeight = ht;
      }

      if (maxHeight < min) maxHeight = min;
      if (maxHeight > max) maxHeight = max;
      // There is one height per column header row, the tallest cell that starts in that row within
      // the column range.
      rowHeights[r]=maxHeight;
    }

    zoomFactor = temp;
    return rowHeights;
  } // calcAutoFitColHeaderHeights()

  protected int[] calcAutoFitInlineRowHeaderWidths(int startRow, int endRow) {
    int c, r;
    PaintContext pc;
    int wid;
    FontMetrics fm;
    String text;
    // measure unzoomed
    int zoomHold = zoomFactor;
    zoomFactor = 100;

    CrosstabPivotHeader header = getCrosstabRowHeader(); 
   
    int min = cellMinWidth;
    int max = cellMaxWidth;
    
    int ncols = ((PivotHeader) header).getModel().getColumnCount();
    Image gi = null;
    
    Grid grid = ((SpreadTable) header).getGrid();
    CrosstabHeaderCell cell;
    Image image;
    CrosstabPivotHeader pivot = header;
    TwoDModel model = ((PivotHeader) header).getModel();
    int extent = 0;
    ImmInsets ii;
    ImmInsets ci;
    int otherSpace = 0;
    int[] colWidths = new int[ncols];

    for (c = 0; c < ncols; c++) {
      int colWidth = 0;
      // The pivot label needs text + insets + 2 + 1 + 3 + 2 + the grippy width. With insets 8,
      // text 40 and grippy 10 that is 40 + 16 + 10 = 66.
      if (isPivotLabelVisible()) {
        Header rv = ((SpreadTable)((PivotTable)getPivotTable()).
                     getRowPivotHeader()).getColumnHeader();
        Object metadata = getCrosstabModel().getRowHeaderHandleDataSource().getData(c);
        String pivotLabelString;
        if (metadata != null)
          pivotLabelString = metadata.toString();
        else
          pivotLabelString = "";
        pc = rv.getItemPaintContext(c);         
        Appearance pivotLabelAp = rv.getItemAppearance(c);
        fm = pc.getFontMetrics(pivotLabelAp.getFont());

        ii = pivotLabelAp.getBorderPainter().getInsets(pc);
        ci = pivotLabelAp.getInsets();
        otherSpace = ii.left+ii.right+ci.left+ci.right;
        otherSpace += 2; // for selection highlight
        otherSpace++; // space between text and image
        otherSpace += 3;
        otherSpace += 2;
        
        int grippyWidth = PivotGrippyPainter.getPainter(false).getMinimumSize(pc).width;
        colWidth = Math.max(fm.stringWidth(pivotLabelString) + otherSpace + grippyWidth, colWidth);
      }

      for (r = startRow; r <= endRow; r += extent) {
        cell = (CrosstabHeaderCell)model.getData(c, r);
        // Same stepping as in the column header, along rows. A cell that starts at row 10 with
        // extent 3 gives 10 + 3 - 10 = 3 at r = 10, and the next r is 13.
        extent = cell.getStartSlice()+cell.getExtent()-r;
        // only measure a spanning cell in the column where it starts
        if (cell.getStartLayer()!=c) continue;
        pc = grid.getCellPaintContext(c, r);
        fm = pc.getFontMetrics(pc.getPaintFont());
        text = (String)((CrosstabHeaderCell)(model.getData(c, r))).getData();
        if (text == null) text = "";
        ii = ((Appearance)pivot.getStyle(c,r)).getBorderPainter().getInsets(pc);
        ci = ((Appearance)pivot.getStyle(c,r)).getInsets();
        otherSpace = ii.left+ii.right+ci.left+ci.right;
        otherSpace += 2; // for selection highlight
        otherSpace++; // space between text and image
        image = pivot.getBlankImage();
        wid = image.getWidth(null);
        int width = 0;
        gi = pivot.getGraphicImage(c, r, false);
        if (gi!=null) {
          width = gi.getWidth(pc.getImageObserver());
          width++;
        }
        colWidth = Math.max(fm.stringWidth(text)+wid+width+otherSpace, colWidth);
      }

      if (colWidth < min) colWidth = min;
      if (colWidth > max) colWidth = max;
      colWidths[c] = colWidth;
    }

    zoomFactor = zoomHold;
    return colWidths;
  } // calcAutoFitInlineRowHeaderWidths()

  protected int[] calcAutoFitOutlineRowHeaderWidths(int startRow, int endRow) {
    int i;
    int c, r;
    PaintContext pc;
    int i2;
    int wid;
    FontMetrics fm;
    String text;
    // measure unzoomed
    int zoomHold = zoomFactor;
    zoomFactor = 100;

    CrosstabPivotHeader pivot = getCrosstabRowHeader();
    ImmInsets ii;

    int min = cellMinWidth;
    int max = cellMaxWidth;

    int ncols = ((PivotHeader) pivot).getModel().getColumnCount();
    Grid grid = ((SpreadTable) pivot).getGrid();
    CrosstabHeaderCell cell;
    TwoDModel model = ((PivotHeader) pivot).getModel();
    Image image;
    ImmInsets ci;
    int otherSpace = 0;

    int indent = getAutoIndent();
    StringBuffer s = new StringBuffer();
    // The indent string is the indent unit repeated getAutoIndent times. Each row header column is
    // made at least wide enough for one indent.
    for (i = 0; i < indent; i++) {
      s.append((Object)RowHeaderCell.INDENT_UNIT);
    }

    int[] colWidths = new int[ncols];
    for (c = 0; c < ncols; c++) {
      colWidths[c] = 0;

      // get width of measure label field if necessary
      Header rv = ((SpreadTable)((PivotTable)getPivotTable()).getRowPivotHeader()).
                     getColumnHeader();
      pc = rv.getItemPaintContext(c);         
      Appearance pivotLabelAp = rv.getItemAppearance(c);
      fm = pc.getFontMetrics(pivotLabelAp.getFont());
      ii = pivotLabelAp.getBorderPainter().getInsets(pc);
      ci = pivotLabelAp.getInsets();
      otherSpace = ii.left+ii.right+ci.left+ci.right;
      otherSpace += 2; // for selection highlight
      otherSpace++; // space between text and image
      otherSpace += 2;      

      // With labels shown the column fits the label text and a grippy painted with false. Without
      // labels it fits only the padding and a grippy painted with true.
      if (isPivotLabelVisible()) {
        otherSpace += 3;
        Object metadata = getCrosstabModel().getRowHeaderHandleDataSource().getData(c);
        String pivotLabelString;
        if (metadata != null)
          pivotLabelString = metadata.toString();
        else
          pivotLabelString = "";
        colWidths[c]= fm.stringWidth(pivotLabelString)+otherSpace+PivotGrippyPainter.getPainter(false).getMinimumSize(pc).width;
      } else {
        colWidths[c]= otherSpace+PivotGrippyPainter.getPainter(true).getMinimumSize(pc).width;
      }
      
      // get min row header width for row indent only
      cell = (CrosstabHeaderCell)model.getData(c, startRow);
      pc = grid.getCellPaintContext(c, startRow);
      ii = ((Appearance)pivot.getStyle(c,startRow)).getBorderPainter().getInsets(pc);
      ci = ((Appearance)pivot.getStyle(c,startRow)).getInsets();
      otherSpace = ii.left+ii.right+ci.left+ci.right;
      otherSpace += 2; // for selection highlight
      otherSpace++; // space between text and image
      colWidths[c] = Math.max(pc.getFontMetrics(pc.getPaintFont()).stringWidth(s.toString())+
                                              otherSpace, colWidths[c]);
    }
    
    int minRowrhWidth = 0;
    int tmpW = 0;

    // widest leaf cell, including the widths of the columns it is indented over
    i2 = ncols-1;
    for (r=startRow; r<=endRow;r++) {
      cell = (CrosstabHeaderCell)model.getData(i2, r);
      pc = grid.getCellPaintContext(i2, r);
      ii =  ((Appearance)pivot.getStyle(i2,r)).getBorderPainter().getInsets(pc);
      ci =  ((Appearance)pivot.getStyle(i2,r)).getInsets();
      otherSpace = ii.left+ii.right+ci.left+ci.right;
      otherSpace += 2; // for selection highlight
      otherSpace++; // space between text and image
      image = pivot.getBlankImage();
      wid = image.getWidth(null);
      image = pivot.getGraphicImage(i2, r, false);
      int width = 0;
      if (image!=null) {
        width = image.getWidth(pc.getImageObserver());
        width++;
      }

      int left = 0;

      fm = pc.getFontMetrics(pc.getPaintFont());
      text = (String)cell.getData();
      if (text == null) text = "";

      // A leaf cell indented by n levels also spans the first n row header columns, so their
      // widths count toward it. With indent 2 and column widths 50 and 60, 110 is added to the
      // cell's own width.
      for (i = 0; i < cell.getIndent(); i++)
        left += colWidths[i];

      tmpW = fm.stringWidth(text)+wid+width+otherSpace+left;

      if (tmpW > minRowrhWidth)
        minRowrhWidth = tmpW;
    }

    int leftTotal = 0;
    
    // get min total header width for the last row header column only
    for (i = 0; i < ncols-1; i++)
      leftTotal += colWidths[i];
    // The last row header column takes whatever the widest leaf still needs beyond the columns
    // before it. For example, a leaf needing 200 with earlier columns of 50 and 60 gives the last
    // column at least 90. It never shrinks below its own minimum from the loop above.
    colWidths[ncols-1] = Math.max(minRowrhWidth-leftTotal, colWidths[ncols-1]);

    // The outline widths are clamped last, after the last column has taken up the remainder.
    for (i = 0; i<ncols; i++) {
      int tmp = colWidths[i];
      if (tmp < min) tmp = min;
      if (tmp > max) tmp = max;
      colWidths[i]=tmp;
    }

    zoomFactor = zoomHold;
    return colWidths;
  } // calcAutoFitOutlineRowHeaderWidths()

  protected void updateRowHeaderWidths() {
    if (!((PivotTable)pivotTable).isRowPivotHeaderVisible()) return;
    // Runs only when the row header column bit (8) of the auto fit scope is set.
    if ((getAutoFitScope() & 8) < 1)
      return;
    if (resetMode) return;
    Range r = getAutoFitRowRange();
    int startRow = r.begin;
    int endRow = r.end;
    if (endRow < startRow) {
      getErrorHandler().log("invalid row range",
                              getClass().getName(), 
                              m_method_updateRowHeaderWidths);
      return;
    }
    int[] rhColumnWidths;

    if (isOutline())
      rhColumnWidths = calcAutoFitOutlineRowHeaderWidths(startRow, endRow);
    else
      rhColumnWidths = calcAutoFitInlineRowHeaderWidths(startRow, endRow);
    
    if (getAutoFitRowRangeCallback() != null)
      getAutoFitRowRangeCallback().endAutoFit();

    if (rhColumnWidths == null) return;
    
    for (int i = 0; i < rhColumnWidths.length; i++)
      getCrosstabSizingManager().setCalculatedRowHeaderColumnWidth(i, rhColumnWidths[i]);
    sizeRowHeaderColumnWidths();
  } // updateRowHeaderWidths()

  protected void setPrintOrPreviewMode(boolean printOrPreview) {
    super.setPrintOrPreviewMode(printOrPreview);
  } // setPrintOrPreviewMode()
  
  protected void firePropertyChange(Object obj, String property, Object o1, Object o2) {
    super.firePropertyChange(obj, property, o1, o2);
  } // firePropertyChange()

  protected void firePrintBegin(Object source) {
    super.firePrintBegin(source);
  } // firePrintBegin()

  protected void firePrintEnd(Object source) {
    super.firePrintEnd(source);
  } // firePrintEnd()

  protected ObjectNode getObjectNode(boolean active) {
    return _crosstabXML.getObjectNode(active);      
  } // getObjectNode()

  protected void setXML(ObjectNode node, int reset) {
    // resetMode makes the sizing calls made while the XML is applied return at once; sizing then
    // runs once below.
    resetMode = true;
    _crosstabXML.setXML(node, reset);
    resetMode = false;

    if (isAnythingAutoFit()) {
      autoFit();
    } else {
      doSizing();
    }

    updateColumnHeaderRowHeights();
    updateRowHeights();
    updatePivotHandleSize();
  } // setXML()

  protected DataviewXML getViewXML() {
    return _crosstabXML;
  } // getViewXML()

  public boolean setXMLAsString(String xmlString) throws BIPersistenceException {
    try {
      // Any failure is wrapped in a BIPersistenceException with the original as cause.
      return setXML(xmlString, 0);
    } catch (Exception e) {
      throw new BIPersistenceException(e.getMessage(),e);
    }
  } // setXMLAsString()
  
  public PersistableAttributes getPersistableAttributes(PersistableAttributes attrs) {
    PersistableAttributes ret = null;
    
    // The stored attributes are cloned, so merging never changes them.
    if (m_attrs == null)
      ret = new PersistableAttributes();
    else
      ret = (PersistableAttributes)m_attrs.clone();

    if (attrs != null)
      ret.merge(attrs);
    
    // Type, title and version are set after the merge, so the caller's attributes cannot override
    // them.
    ret.setObjectType("Crosstab");
    ret.setTitle(((Title)getDataviewTitle()).getText());
    
    ret.setObjectTypeVersion(1);

    return ret;
  } // getPersistableAttributes()

  public void modelWaitDataAvailable(WaitDataAvailableEvent e) {
    // Rows waiting for data lose their cached height and sized flag, so they are measured again
    // when it arrives.
    if (m_waitDataForRows != null) {
      for (int i = 0; i < m_waitDataForRows.length; i++) {
        if (m_waitDataForRows[i] != null) {
          getPivotTable().m_calculatedRowHeights[i] = -1;
          getPivotTable().m_sizedRowFlags[i] = false;
        }
      }
    }
    super.modelWaitDataAvailable(e);
  } // modelWaitDataAvailable()

  public int getViewType() {
    return 0;
  } // getViewType()

  public boolean setXML(String xmlString, boolean active) throws BIIOException, BISAXException, BIParseException {
    int reset = 0;
    // An active load uses reset mode 2, an inactive one mode 0.
    if (active) reset = 2;
    return setXML(xmlString, reset);
  } // setXML()

  public boolean setXML(String xmlString, int reset) throws BIIOException, BISAXException, BIParseException {
    XMLObjectReader reader = new XMLObjectReader(xmlString);
    if (m_validate) {
      reader.setValidationMode(true);
      try {
        reader.setDTD("/oracle/dss/crosstab/Crosstab.dtd", "Crosstab");
      } catch(BIParseException e) {
        // A DTD error is only printed, and reading continues.
        System.out.println("Syntax error in DTD in line number "+e.getLineNumber());
      }
    }
    
    ObjectNode node = reader.readObjectNode();
    int mode = reset;
    // A reset outside 0..4 is logged and treated as 0, meaning no reset.
    if (mode < 0 || mode > 4) {
      getErrorHandler().log("invalid reset argument",
                              this.getClass().getName(),
                              "setXML(String xmlString, int reset)");
      mode = 0;
    }

    // The reset runs after the node is parsed and before it is applied.
    if (mode != 0) 
      resetToDefault(mode);
    setXML(node, mode);
    return true;
  } // setXML()
  
  public boolean readXML(InputStream is, boolean active) throws BIIOException, BISAXException, BIParseException {
    int reset = 0;
    if (active) reset = 2;
    return readXML(is, reset);
  } // readXML()

  public boolean readXML(InputStream is, int reset) throws BIIOException, BISAXException, BIParseException {
    XMLObjectReader reader = new XMLObjectReader(is);
    if (m_validate) {
      reader.setValidationMode(true);
      try {
        reader.setDTD("/oracle/dss/crosstab/Crosstab.dtd", "Crosstab");
      } catch(BIParseException e) {
        System.out.println("Syntax error in DTD in line number "+e.getLineNumber());
      }
    }
    
    ObjectNode node = reader.readObjectNode();
    int mode = reset;
    if (mode < 0 || mode > 4) {
      getErrorHandler().log("invalid reset argument",
                              this.getClass().getName(),
                              "readXML(InputStream stream, int reset)");
      mode = 0;
    }

    if (mode != 0) 
      resetToDefault(mode);
    setXML(node, mode);
    return true;
  } // readXML()

  public void resetToDefault() {
    resetToDefault(2);
  } // resetToDefault()

  public void resetToDefault(int reset) {
    // Modes outside 0..4 are rejected, and so is 0, which means no reset.
    if (reset < 0 || reset > 4) {
      getErrorHandler().log("invalid reset argument",
                              this.getClass().getName(),
                              "resetToDefault(int reset)");
      return;
    }

    if (reset == 0) {
      getErrorHandler().log("attempt to reset to default with " +
                              "argument of RESET_NONE",
                              this.getClass().getName(),
                              "resetToDefault(int reset)");
      return;
    }
    
    // resetMode stays on during the reset so that sizing is deferred to the end.
    resetMode = true;
    _crosstabXML.resetCrosstabXML(reset);

    super.resetToDefault(reset);
    
    // Modes 2 and 4 replace the model, data source and controller. Modes 1 and 3 only clear the
    // selection.
    if (reset == 4 || reset == 2) {
      setCrosstabModel(new CrosstabModelAdapter(this));
      removeErrorHandler();
      setDataSource(new LocalDataSource());
      setCrosstabController(new CrosstabControllerAdapter(this));
    } else if (reset == 3 || reset == 1) {
      getCrosstabController().setSelectedObject(null, false);
    }

    m_bResizeForDrillImages = false;
    setDrillImage(2, getCrosstabColumnHeader().getDrilledImage());
    setDrillImage(1, getCrosstabColumnHeader().getDrillImage());
    m_bResizeForDrillImages = true;
    
    getCrosstabDatabody().resetToDefault(reset);
    getCrosstabRowHeader().resetToDefault(reset);
    getCrosstabColumnHeader().resetToDefault(reset);

    getCrosstabColumnHeader().refreshPivotHandleStyle();
    getCrosstabRowHeader().refreshPivotHandleStyle();
       
    resetMode = false;
    
    if (isAnythingAutoFit()) {
      autoFit();
    } else {
      doSizing();
    }

    updatePivotHandleSize();
  } // resetToDefault()

  /**
   * Returns the ViewFormat of the component specified by <code>ch</code>.
   * 
   * @param ch A ComponentHandle object containing information describing the component
   * @return A ViewFormat object containing the formatting information for this component, or null
   */
  public ViewFormat getComponentViewFormat(ComponentHandle ch) {
    return _getComponentViewFormat(this, getGridViewFormatManager(), ch);
  } // getComponentViewFormat()
  
  public static ViewFormat _getComponentViewFormat(GridViewCommon gv,
                                                   GridViewFormatManager gfm,
                                                   ComponentHandle ch) {
    int col;
    int row;
    ViewFormat ret = null;

    // A null handle gives null.
    if (ch == null) return null;
    
    if (ch instanceof DataComponentHandle) {
      row = ((DataComponentHandle)ch).getRow();
      col = ((DataComponentHandle)ch).getColumn();
      ret = (ViewFormat)gfm.getDataCellViewFormat(gv, row, col);
    } else if (ch instanceof DataRangeComponentHandle) {
      DataComponentInfo[] cla  = ((DataRangeComponentHandle)ch).getLocationList();
      // For ranges, the first entry stands for the whole range.
      col = cla[0].getColumn(); // choose first of multiple columns
      row = cla[0].getRow(); // choose first of multiple rows
      ret = (ViewFormat)gfm.getDataCellViewFormat(gv,row,col);
    } else if (ch instanceof RowComponentHandle) {
      // A column grabber row handle gives null; so does a row grabber column handle below.
      if (((RowComponentHandle)ch).getID()!=COL_GRABBER){
        row = ((RowComponentHandle)ch).getRow();
        ret = (ViewFormat)gfm.getDataCellViewFormat(gv,row,0); // column of lowest index
      }
    } else if (ch instanceof RowRangeComponentHandle) {
      RowComponentInfo[] hla = ((RowRangeComponentHandle)ch).getLocationList();
      row = hla[0].getRow(); // choose first of multiple rows
      ret = (ViewFormat)gfm.getDataCellViewFormat(gv,row,0); // column of lowest index
    } else if (ch instanceof ColumnComponentHandle) {
      if (((ColumnComponentHandle)ch).getID()!=ROW_GRABBER){
        col = ((ColumnComponentHandle)ch).getColumn();
        ret = (ViewFormat)gfm.getDataCellViewFormat(gv,0,col); // row of lowest index
      }
    } else if (ch instanceof ColumnRangeComponentHandle) {
      ColumnComponentInfo[] cla  =
        ((ColumnRangeComponentHandle)ch).getLocationList();
      col = cla[0].getColumn(); // choose first of multiple columns
      ret = (ViewFormat)gfm.getDataCellViewFormat(gv,0,col); // row of lowest index
    }
    
    return ret;
    
  } // _getComponentViewFormat(gv, gfm, ch)
    
  /**
   * Obtains the ViewStyle of the component specified by this ComponentHandle.
   * 
   * @param ch A ComponentHandle object containing information describing the component in which you are interested
   */  
  public ViewStyle getComponentViewStyle(ComponentHandle ch) {
    if (ch == null) return null;
    ViewStyle useStyle = null;
    try{
      int row;
      int column;
      int depth;
      int axis;

      GridViewDatabodyStyleManager gdm = getGridViewDatabodyStyleManager();
      GridViewHeaderStyleManager hm = getGridViewHeaderStyleManager();

      if (ch instanceof EdgeComponentHandle) {
        axis = ((EdgeComponentHandle)ch).getEdge();
        depth = ((EdgeComponentHandle)ch).getDepth();
        column = ((EdgeComponentHandle)ch).getIndex();
        ViewStyle useStyle1 = null;
        // Axis 0 uses the column header style, 1 the row header and 2 the databody. Any other axis
        // passes a null base style.
        if (axis == 0)
          useStyle1 = getCrosstabColumnHeader().getViewStyle();
        else if (axis == 1)
          useStyle1 = getCrosstabRowHeader().getViewStyle();
        else if (axis == 2)
          useStyle1 = getCrosstabDatabody().getViewStyle();
        useStyle = hm.getMetadataStyle(this, new String(""), useStyle1,
                                       axis,depth,column);
      } 
      else if (ch instanceof DataComponentHandle) {
        row = ((DataComponentHandle)ch).getRow();
        column = ((DataComponentHandle)ch).getColumn();
        // getRawData takes column then row, while getDataStyle takes row then column.
        useStyle = gdm.getDataStyle(this, getDatabody().getGridViewData().getRawData(column,row),
            getCrosstabDatabody().getViewStyle(),                        
            row, 
            column, 
            getCrosstabModel().getDataAccess().getEdgeCurrentHPos(2));
      }
      else if (ch instanceof DataRangeComponentHandle) {
        DataComponentInfo[] cla  = ((DataRangeComponentHandle)ch).getLocationList();
        column = cla[0].getColumn(); // choose first of multiple columns
        row = cla[0].getRow(); // choose first of multiple rows

        useStyle = gdm.getDataStyle(this, getDatabody().getGridViewData().getRawData(column,row),
                                    getCrosstabDatabody().getViewStyle(),
                                    row, column, 
                                    getCrosstabModel().getDataAccess().getEdgeCurrentHPos(2));
      }        
      else if (ch instanceof RowComponentHandle) {
        if (((RowComponentHandle)ch).getID()!=COL_GRABBER){
          row = ((RowComponentHandle)ch).getRow();
          useStyle = gdm.getDataStyle(this, getDatabody().getGridViewData().getRawData(0,row), 
                    getCrosstabDatabody().getViewStyle(),                        
                    row, 0, 
                    getCrosstabModel().getDataAccess().getEdgeCurrentHPos(2));
        } else {
          useStyle = hm.getMetadataStyle(this, (Object)null,  getCrosstabColumnHeader().getViewStyle(),
              0,((RowComponentHandle)ch).getRow(),0);
        }
      } else if (ch instanceof RowRangeComponentHandle) {
        RowComponentInfo[] hla  =((RowRangeComponentHandle)ch).getLocationList();
        row = hla[0].getRow(); // choose first of multiple rows
        useStyle = gdm.getDataStyle(this, getDatabody().getGridViewData().getRawData(0,row),
                                    getCrosstabDatabody().getViewStyle(),
                                    row, 0, 
                                    getCrosstabModel().getDataAccess().getEdgeCurrentHPos(2));
      } else if (ch instanceof ColumnComponentHandle) {
        if (((ColumnComponentHandle)ch).getID()!=ROW_GRABBER){
          column = ((ColumnComponentHandle)ch).getColumn();
          useStyle = gdm.getDataStyle(this, getDatabody().getGridViewData().getRawData(column,0),
                                      getCrosstabDatabody().getViewStyle(),
                                      0, column, 
                                      getCrosstabModel().getDataAccess().getEdgeCurrentHPos(2));
        } else {
          useStyle = hm.getMetadataStyle(this, (Object)null,  getCrosstabRowHeader().getViewStyle(),
              1,((ColumnComponentHandle)ch).getColumn(),0);
        }
      } else if (ch instanceof ColumnRangeComponentHandle) {
        ColumnComponentInfo[] cla  =((ColumnRangeComponentHandle)ch).getLocationList();
        column = cla[0].getColumn(); // choose first of multiple columns
        useStyle = gdm.getDataStyle(this, getDatabody().getGridViewData().getRawData(column,0),
                                    getCrosstabDatabody().getViewStyle(),
                                    0, column, 
                                    getCrosstabModel().getDataAccess().getEdgeCurrentHPos(2));
      }
      else if (ch instanceof PageItemComponentHandle) {
        useStyle = hm.getMetadataStyle(this, (Object)null,  
                                       new ViewStyle(this,((Dataview)this).getPagingControl().getViewStyle()), 
                                       2,((PageItemComponentHandle)ch).getPageItem(),0);
      }
      return useStyle;

    } catch (Exception e) {
      // Any exception returns whatever style was found so far, null if none.
      return useStyle;
    }
  } // getComponentViewStyle()

  
  /**
   * Formats the component specified by <code>componentHandle</code> with the 
   * formatting information in <code>viewFormat</code>.
   * 
   * @param ch A ComponentHandle object containing information describing the component to be formatted
   * @param vf A ViewFormat object containing the formatting information for this component
   */  
  public void applyViewFormat(ComponentHandle ch, ViewFormat vf) {
    if (vf == null) return;
    // The format list is created on first use.
    if (getUIFormats() == null) setUIFormats(new Vector());

    int oldSize = getUIFormats().size();
    _applyFormatting(this, getGridViewFormatManager(),
        ch, vf, getUIFormats());
    // Only a new entry is named and counted, from the toolbarformat pattern; the third new entry
    // gets count 3.
    if (getUIFormats().size() > oldSize) {
      setToolbarUIFormatCount(getToolbarUIFormatCount() + 1);
      ((UIFormat)getUIFormats().lastElement()).
        setName(MessageFormat.format(
                                     localStrings.getString("toolbarformat"),
                                     new String[] {String.valueOf(getToolbarUIFormatCount())}));
    }

    // The event fires with the last entry whether the format was merged or added.
    firePropertyChange(this, "ToolbarFormat", null, (UIFormat)getUIFormats().lastElement()); 

    // The category code depends on the number type (1, 2 or other) and on isSelectionNumberOrDate
    // (0, 2 or other). Other selection results always give 32.
    int nc = isSelectionNumberOrDate(ch);
    if (((BaseViewFormat)vf).getNumberType() == 1) {
      if (nc == 0) {
        ((UIFormat)getUIFormats().lastElement()).setNumberOrDateCategory(48);
      } else if (nc == 2) {
        ((UIFormat)getUIFormats().lastElement()).setNumberOrDateCategory(63);
      } else {
        ((UIFormat)getUIFormats().lastElement()).setNumberOrDateCategory(32);
      }
    } else if (((BaseViewFormat)vf).getNumberType() == 2) {
      if (nc == 0) {
        ((UIFormat)getUIFormats().lastElement()).setNumberOrDateCategory(64);
      } else if (nc == 2) {
        ((UIFormat)getUIFormats().lastElement()).setNumberOrDateCategory(79);
      } else {
        ((UIFormat)getUIFormats().lastElement()).setNumberOrDateCategory(32);
      }
    } else {
      if (nc == 0) {
        ((UIFormat)getUIFormats().lastElement()).setNumberOrDateCategory(32);
      } else if (nc == 2) {
        ((UIFormat)getUIFormats().lastElement()).setNumberOrDateCategory(47);
      } else {
        ((UIFormat)getUIFormats().lastElement()).setNumberOrDateCategory(32);
      }  
    }
  
  } // applyViewFormat()
  
  /**
   * Changes the ViewStyle object used by this component. The formatting includes  
   * "look and feel" formatting information, such as font, color, and border. You
   * can use this method as a way to format selections and apply that same formatting
   * to future queries.
   *
   * @param ch A ComponentHandle object containing information describing the component to be formatted
   * @param vs A ViewStyle object containing the desired formatting information
   */
  public void applyViewStyle(ComponentHandle ch, ViewStyle vs) {

    if (vs == null) return;
    if (getUIFormats() == null) setUIFormats(new Vector());
    int oldSize = getUIFormats().size();
      
    // Edges, page items and grabbers are styled by the header style manager, with their new entry
    // set to mergeable type 0 and group 1. Everything else goes to the databody style manager.
    if (ch instanceof EdgeComponentHandle || ch instanceof PageItemComponentHandle ||
          ((ch instanceof ColumnComponentHandle &&
           ((ColumnComponentHandle)ch).getID()==ROW_GRABBER)) ||
          ((ch instanceof RowComponentHandle &&
          ((RowComponentHandle)ch).getID()==COL_GRABBER))) {
      _applyFormatting(this, getGridViewHeaderStyleManager(), ch, vs, getUIFormats());
      if (getUIFormats().size() > oldSize) {
        ((UIFormat)getUIFormats().lastElement()).setMergeableType(0);
        ((UIFormat)getUIFormats().lastElement()).setGroup(1);
      }
    } else {
      _applyFormatting(this, getGridViewDatabodyStyleManager(), ch, vs, getUIFormats());
    }

    if (getUIFormats().size() > oldSize) {
      setToolbarUIFormatCount(getToolbarUIFormatCount() + 1);
      ((UIFormat)getUIFormats().lastElement()).
        setName(MessageFormat.format(
                                     localStrings.getString("toolbarformat"),
                                     new String[] {String.valueOf(getToolbarUIFormatCount())}));
    }

    firePropertyChange(this, "ToolbarFormat", null, (UIFormat)getUIFormats().lastElement());  
    // The category code here depends only on isSelectionNumberOrDate (0, 1 or other).
    int nc = isSelectionNumberOrDate(ch);
    if (nc == 0) {
      ((UIFormat)getUIFormats().lastElement()).setNumberOrDateCategory(32);
    } else if (nc == 1) {
      ((UIFormat)getUIFormats().lastElement()).setNumberOrDateCategory(240);
    } else {
      ((UIFormat)getUIFormats().lastElement()).setNumberOrDateCategory(47);
    }  
  } // applyViewStyle()

  protected void applyFormatting(UIBundle bundle,
                                 ComponentHandle cd,
                                 Mergeable merge) {
    _applyFormatting(this, bundle, cd, merge, getUIFormats());
  } // applyFormatting(UIBundle bundle, ComponentHandle cd, Mergeable merge)

  protected static void _applyFormatting(GridViewCommon gv,
                                         UIBundle bundle,
                                         ComponentHandle cd,
                                         Mergeable merge,
                                         Vector uiformats) {
    CrosstabFormatUtil formatUtil = new CrosstabFormatUtil(gv, cd);
    DiscriminatorRule rule = new DiscriminatorRule(formatUtil.getDiscriminator(), merge);
    if (uiformats != null) {
      // check to see if we already have items to merge
      // for the same component
      boolean merged = false;
      boolean useCurrentBundle = true;
      
      // Only the most recent UIFormat is checked for a merge; older entries are never merged into.
      try {
        if (uiformats.size() >= 1) {
          UIFormat uiformat = (UIFormat)uiformats.lastElement();
          long id = uiformat.getID();
          RuleBundle haveModelMergeable = null;
          // When the last UIFormat came from the other manager (type 1 with a ViewFormat, type 2
          // with a ViewStyle), the other manager's bundle is searched. A match there is not merged
          // in place. Instead the new rule is added to this bundle under the same ID, and the
          // entry becomes type 3.
          if (uiformat.getMergeableType() == 1 &&
              merge instanceof ViewFormat) {
            haveModelMergeable = ((Crosstab)gv).getGridViewDatabodyStyleManager().getUIBundle();
            useCurrentBundle = false;
          }
          else if (uiformat.getMergeableType() == 2 &&
                   merge instanceof ViewStyle) {
            haveModelMergeable = ((Crosstab)gv).getGridViewFormatManager().getUIBundle();
            useCurrentBundle = false;
          }         
          else {
            haveModelMergeable = bundle.getUIBundle();
          }
          
          for (int i = 0 ; i < haveModelMergeable.getCount(); i++) {
            DiscriminatorRule rule2 = (DiscriminatorRule) haveModelMergeable.getRule(i);
            // A rule matches only if it has the UIFormat's ID and an equal discriminator. A rule
            // for the same component under another ID is not merged.
            if ((id == ((Rule) rule2).getID()) &&
                (((Object)rule2.getDiscriminator()).
                 equals(rule.getDiscriminator()))) {
              // merge into the existing rule when it lives in this bundle
              if (useCurrentBundle) {
                ((Rule) rule2).getFixedMergeable().merge(merge);
                bundle.setUIBundle(gv,haveModelMergeable);
              }
              merged = true;
              break;
            }
          }         
        }
      } catch (Exception e) {       
      }
      
      if (!merged) {
        // no matching ui format, so we create a new UIFormat
        UIFormat uiformat;
        if (merge instanceof ViewStyle) 
          uiformat = new UIFormat(null, 1, 3, 2,
                                  null,null,null,formatUtil.getConditions(),null, false, -1,null);
        else {              
          int metaID = -1;
          // Number type 0, 1 and 2 map to meta IDs 2, 3 and 4. Any other number type gets 2, and
          // the component's format is set back to number type 0.
          switch (((BaseViewFormat)((Crosstab)gv).getComponentViewFormat(cd)).getNumberType()) {
          case 0:
            metaID = 2;
            break;
          case 1:
            metaID = 3;
            break;
          case 2:
            metaID = 4;
            break;
          default:
            metaID = 2;
            // treat unknown content as string content
            ((BaseViewFormat)((Crosstab)gv).getComponentViewFormat(cd)).setNumberType(0);
          }
          
          uiformat = new UIFormat(null, 2, 3, 2,
                                  null,null,null,formatUtil.getConditions(),null, false, metaID, null);      
        }

        // The rule takes the new UIFormat's ID before it is added to the bundle. That ID is what
        // links later merges back to this entry.
        uiformats.addElement(uiformat);
        ((Rule) rule).setID(uiformat.getID());
        GridView._addRule(gv,bundle, rule);
      } else {
        // if we have a ui format entry,
        // add the rule to the bundle if it was matched in the other manager's bundle;
        // we do this last so we have a valid id to link the uiformat to the rule
        UIFormat uiformat = (UIFormat)uiformats.lastElement();
        if (!useCurrentBundle) {
          ((Rule) rule).setID(uiformat.getID());
          GridView._addRule(gv,bundle, rule);
          uiformat.setMergeableType(3);
        }
        if (merge instanceof ViewFormat) {
          int metaID = -1;
          switch (((BaseViewFormat)((Crosstab)gv).getComponentViewFormat(cd)).getNumberType()) {
          case 0:
            metaID = 2;
            break;
          case 1:
            metaID = 3;
            break;
          case 2:
            metaID = 4;
            break;
          default:
            metaID = 2;
          }
          uiformat.setNumberOrDateCategory(metaID);
        }
      }
    } else {
      // With no UIFormat list the rule is added straight to the bundle, with no merge search and
      // no record kept.
      GridView._addRule(gv, bundle, rule);
    }
  } // _applyFormatting(gv,bundle,cd,merge,uiformats)

  /**
   * A static version of applyFormatting that records no UIFormat.
   * @param gv the view being formatted
   * @param bundle the bundle that manages the Mergeable
   * @param cd the ComponentHandle of the formatted component
   * @param merge the formatting to apply
   */
  public static void _applyFormatting(GridViewCommon gv,
                                      UIBundle bundle,
                                      ComponentHandle cd,
                                      Mergeable merge) {
    _applyFormatting(gv,bundle,cd,merge,null);
  } // _applyFormatting(GridViewCommon, UIBundle, ComponentHandle, Mergeable)

  public static Rule _createQDRRule(QDR qdr, 
                                    Mergeable merge,
                                    int flag) {
    QDRDiscriminator d = new QDRDiscriminator(qdr, flag);
    return  new DiscriminatorRule(d, merge);
  }


  protected boolean isDataFormattedSupported() {
    return super.isDataFormattedSupported();
  }

  protected void setMetadataValueSupported(boolean mm) {
    m_metaValueSupported = mm;
  }

  public boolean isMetadataValueSupported() {
    return m_metaValueSupported;
  }

  protected void setMetadataIndentSupported(boolean mm) {
    m_metaIndentSupported = mm;
  }

  public boolean isMetadataIndentSupported() {
    return m_metaIndentSupported;
  }

  protected void setMetadataRelIndentSupported(boolean mm) {
    m_metaRelIndentSupported = mm;
  }

  protected boolean isMetadataRelIndentSupported()  {
    return m_metaRelIndentSupported;
  }

  protected CrosstabModel           crosstabModel = null;
  protected CrosstabController      crosstabController = null;

  protected transient CrosstabPivotTable   pivotTable = null;

  // Highlighters
  protected int                     highlighterSize = CrosstabDefaultValues.getHighlighterSize();
  protected int                     highlighterWidth = CrosstabDefaultValues.getHighlighterSize();
  protected int                     highlighterHeight = CrosstabDefaultValues.getHighlighterSize();
  /**
   * This is set by setHighlighterSize and never cleared here. It stops updatePivotHandleSize from
   * remeasuring.
   */
  protected boolean                 m_highlighterSizeSet = false;

  // resource bundle
  private ResourceBundle localStrings = null;
  
  // resize on or off
  protected boolean                 canResizeHeights = true;
  protected boolean                 canResizeWidths = true;
  /**
   * This is true only inside autoFit, where every sizing method returns early.
   */
  protected boolean                 m_bAutoFitting = false;

  // Constant to control swapping members in pages
  protected boolean                 m_bSwapMembers = CrosstabDefaultValues.isSwapMembersAllowed();

  // Reorder constant
  protected int                     reorderType = CrosstabDefaultValues.getReorderType();

  // Header constants
  protected boolean                 m_colHeaderVisible = GridViewDefaultValues.isColumnHeaderVisible();
  protected boolean                 m_rowHeaderVisible = GridViewDefaultValues.isRowHeaderVisible();                  
      
  // Meta constants
  protected boolean                 m_metaValueSupported = false;
  protected boolean                 m_metaIndentSupported = false;
  protected boolean                 m_metaRelIndentSupported = false;
                  
  protected boolean                 m_bManualColumnHeaderRowSizingEnabled =
    CrosstabDefaultValues.isManualColumnHeaderRowSizingEnabled();
  protected boolean                 m_bManualRowHeaderColumnSizingEnabled =
    CrosstabDefaultValues.isManualRowHeaderColumnSizingEnabled();

  /**
   * This is true while XML is applied or a reset runs, so sizing waits until the end.
   */
  private boolean                   resetMode = false;
 
  // Method constants for error logging
  private static final String m_method_selectobject = "selectObject (ComponentHandle id)";
  private static final String m_method_setstartrow = "setStartRow (int r)";
  private static final String m_method_setstartcolumn = "setStartColumn (int c)";
  private static final String m_method_setautoindent = "setAutoIndent (int i)";
  private static final String m_method_sethighlightersize = "setHighlighterSize (int s)";
  private static final String m_method_setzoomfactor = "setZoomFactor (int f)";
  private static final String m_method_setcornercomponentcolor = "setCornerComponentColor (Color c)";
  private static final String m_method_setcolumnwidth = "setColumnWidth (int index, int width)";
  private static final String m_method_setrowheadercolumnwidth = "setRowHeaderColumnWidth (int index, int width)";
  private static final String m_method_getrowheadercolumnwidth = "getRowHeaderColumnWidth (int index)";
  private static final String m_method_setrowheight = "setRowHeight (int index, int height)";
  private static final String m_method_setcolumnheaderrowheight = "setColumnHeaderRowHeight (int index, int height)";
  private static final String m_method_getcolumnheaderrowheight = "getColumnHeaderRowHeight (int index)";
  private static final String m_method_sizerowheights = "sizeRowHeights(int firstRow, int lastRow)";
  private static final String m_method_sizecolumnwidths = "protected void sizeColumnWidths(int firstCol, int lastCol)";
  private static final String m_method_resizerowheight = "protected int resizeRowHeight(int row, int startCol, int endCol)";
  private static final String m_method_setcolumnvisible = "setColumnVisible (int column, boolean visible)";
  private static final String m_method_setrowvisible = "setRowVisible (int row, boolean visible)";
  private static final String m_method_isrowvisible = "isRowVisible (int row)";
  private static final String m_method_iscolumnvisible = "isColumnVisible (int col)";
  private static final String m_method_setreordertype = "setReorderType (int type)";
  private static final String m_method_autoFit = "autoFit()";
  private static final String m_method_updateResourceBundle = "updateResourceBundle()";
  private static final String m_method_cloneForPrint = "cloneForPrint()";
  private static final String m_method_updateRowHeaderWidths = "void updateRowHeaderWidths()";
  private static final String m_method_updateColumnWidth = "public void updateColumnWidth()";
  private static final String m_method_updateColumnHeaderRowHeights = "public void updateColumnHeaderRowHeights()";

  // Miscellaneous
  private CrosstabXML _crosstabXML;
} // Crosstab
