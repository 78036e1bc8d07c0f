/*
 * Provides the spreadsheet-style view of a Table: a TableDatabody grid with a ColHeader and a
 * RowHeader. Before each paint it sizes the rows and columns now on screen, and can optionally
 * auto-fit them by measuring cells until the visible area is filled. It caches the computed sizes
 * in arrays sized from the model, and these must be rebuilt whenever the row or column count
 * changes. init(Table) must run after construction, because painting, cache clearing and event
 * firing all dereference the table. Pivot, swap, drill and collapse events are validated and then
 * sent to listeners held in one shared EventListenerList.
 */
package oracle.dss.table;

import java.awt.Graphics;
import java.beans.BeanInfo;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

import oracle.bali.ewt.geometry.GeneralGeometryManager;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.grid.bigCell.BigCellTwoDModel;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.PaintContextComponent;
import oracle.bali.ewt.pivot.CollapseEvent;
import oracle.bali.ewt.pivot.CollapseListener;
import oracle.bali.ewt.pivot.DrillEvent;
import oracle.bali.ewt.pivot.DrillListener;
import oracle.bali.ewt.pivot.PagingPivotEvent;
import oracle.bali.ewt.pivot.PagingPivotListener;
import oracle.bali.ewt.table.SpreadTable;
import oracle.dss.dataView.Dataview;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewDefaultValues;
import oracle.dss.gridView.GridViewTable;
import oracle.dss.util.Range;

/**
 * Serves as the GridViewTable for a Table, reporting type 1, id 21 and the component name "Table".
 */
public class TableSpreadTable extends SpreadTable implements GridViewTable
{
  /**
   * Sets the default minimum item size on both geometry managers to 0, so a row or column can be
   * sized down to nothing. The casts need the superclass to supply GeneralGeometryManager
   * instances.
   */
  public TableSpreadTable (TableData mainModel,
                           ColHeaderData columnHeaderModel,
                           RowHeaderData rowHeaderModel)
  {
    super(mainModel, columnHeaderModel, rowHeaderModel);

    GeneralGeometryManager geomManager
      = (GeneralGeometryManager) getColumnGeometryManager();
    geomManager.setDefaultMinimumItemSize(0);

    geomManager = (GeneralGeometryManager) getRowGeometryManager();
    geomManager.setDefaultMinimumItemSize(0);
  }

  /**
   * Caches the grid and headers under their concrete types, which are the types made by
   * createGrid, createColumnHeader and createRowHeader. It then adds the no-data label as a child
   * and initializes each part with the table. The caches are cleared last because clearing reads
   * table.isIncrementalFetchEnabled() and the grid model's counts.
   */
  public void init (Table table)
  {
  	grid = (TableDatabody) getGrid();
  	colHeader = (ColHeader) getColumnHeader();
  	rowHeader = (RowHeader) getRowHeader();
  	
  	this.table = table;
  	nodatalabel = new JLabel(this.table.getIntlTableString("No data"),
  							 SwingConstants.CENTER);
  	nodatalabel.setVerticalAlignment(SwingConstants.CENTER);
  	nodatalabel.setOpaque(true);
  	
  	// Added once as a child; doLayout decides on every layout whether it covers the data area or
  	// shrinks to zero size.
  	add(nodatalabel);
  	
  	grid.init(table);
  	colHeader.init(table);
  	((TableHeader) rowHeader).init(table);
  	
  	// Builds the sizing caches for the current model size; every entry starts unmeasured and
  	// unsized.
  	clearRowHeightsCache();
    clearColumnWidthsCache();
  }
  
  /**
   *  Controls whether horizontal separators are drawn between the rows
   *  of the data area.
   *
   *  @param visible Set to false to turn the horizontal separators off,
   *    true turns them back on.
   */
  public void setHorizontalSeparatorsVisible(boolean visible)
  {
   // The setter is called only when the value actually changes.
   if (grid.getBigCellHorizontalSeparatorsVisible() != visible)
     grid.setBigCellHorizontalSeparatorsVisible(visible);
  }

  
  public boolean getHorizontalSeparatorsVisible()
  {
    return grid.getBigCellHorizontalSeparatorsVisible();
  }
  
  /**
   *  Controls whether vertical separators are drawn between the column
   *  of the data area.
   *
   *  @param visible Set to false to turn the vertical separators off,
   *    true turns them back on.
   */
  public void setVerticalSeparatorsVisible(boolean visible)
  {
    if (grid.getBigCellVerticalSeparatorsVisible() != visible)
      grid.setBigCellVerticalSeparatorsVisible(visible);
  }
  
  public boolean getVerticalSeparatorsVisible()
  {
    return grid.getBigCellVerticalSeparatorsVisible();
  }
  
  public int getType()
  {
    return 1;
  }
  
  /** Delays paint until sizing operations are completed
   */
  protected void paintChildren (Graphics g)
  {
  	// While an auto-fit pass has set canPaint to false, nothing is painted. Column widths are
  	// checked before row heights, and only then does the superclass paint, so the frame uses the
  	// new sizes.
  	if (!canPaint)
  		return;
    if (table.canResizeWidths)
      checkResizeColumnWidths();
    if (table.canResizeHeights)
      checkResizeRowHeights();
    super.paintChildren(g);
  }

  /**
   * Resets the per-row height cache. Each entry is -1, marking the row as not yet measured, and
   * the running count and sum behind the average height go back to zero. The sized-row flags are
   * reset with it.
   */
  protected void clearRowHeightsCache()
  {
    int nrows = getGrid().getModel().getRowCount();
    // When incremental fetch is on and its row is showing, there is one slot per model row;
    // otherwise there is one extra slot. For example, 10 rows with no fetch row visible gives 11
    // slots.
    if (table.isIncrementalFetchEnabled() && isIncrementalFetchRowVisible()) {
      if (nrows != 0)
        m_calculatedRowHeights = new int[nrows];
      else
        m_calculatedRowHeights = null;
    }
    else {
      // The array is null here only if the model reports -1 rows.
      if (nrows + 1 != 0)
        m_calculatedRowHeights = new int[nrows + 1];
      else
        m_calculatedRowHeights = null;
    }
    
    // -1 is used rather than Java's default 0, since the constructor allows a real computed height
    // of 0.
    if (m_calculatedRowHeights != null)
      for (int i = 0; i < m_calculatedRowHeights.length; i ++)
        m_calculatedRowHeights[i] = -1;
    m_calculatedRowCount = 0;
    m_accumulatedCalculatedRowHeight = 0;
    clearSizedRowFlags();
  }

  /**
   * Columns get exactly one slot per column, with no extra slot. With no columns both the array
   * and the sized flags are null, and checkResizeColumnWidths then does nothing.
   */
  protected void clearColumnWidthsCache()
  {
    int numCols = getGrid().getModel().getColumnCount();
    if (numCols != 0)
      m_calculatedColWidths = new int[numCols];
    else
      m_calculatedColWidths = null;

    if (m_calculatedColWidths != null)
      for (int i = 0; i < m_calculatedColWidths.length; i ++)
        m_calculatedColWidths[i] = -1;
    m_calculatedColCount = 0;
    m_accumulatedCalculatedColWidth = 0;
    clearSizedColumnFlags();
  }

  /**
   * Uses the same length rule as clearRowHeightsCache so the flag and height indexes line up.
   * checkResizeRowHeights depends on that length to detect a stale cache.
   */
  protected void clearSizedRowFlags()
  {
    int nrows = getGrid().getModel().getRowCount();
    if (table.isIncrementalFetchEnabled() && isIncrementalFetchRowVisible()) {
      if (nrows != 0)
        m_sizedRowFlags = new boolean[nrows];
      else
        m_sizedRowFlags = null;
    }
    else {
      if (nrows + 1 != 0)
        m_sizedRowFlags = new boolean[nrows + 1];
      else
        m_sizedRowFlags = null;
    }

    if (m_sizedRowFlags != null)
      for (int i = 0; i < m_sizedRowFlags.length; i ++)
        m_sizedRowFlags[i] = false;
  }

  protected void clearSizedColumnFlags()
  {
    int numCols = getGrid().getModel().getColumnCount();
    if (numCols != 0)
      m_sizedColFlags = new boolean[numCols];
    else
      m_sizedColFlags = null;
    if (m_sizedColFlags != null)
      for (int i = 0; i < numCols; i ++)
        m_sizedColFlags[i] = false;
  }

  /**
   * Runs two passes over the visible rows. First, if bit 1 of the auto-fit scope is set, it
   * measures rows starting at the first unmeasured one on screen until the accumulated height
   * fills the visible span. It records those heights and sets the default row height to their
   * average. Second, it sizes every on-screen row from the first to the last one whose sized flag
   * is still false.
   */
  protected void checkResizeRowHeights()
  {
    // A null flag array means the cache was built for an empty model, so there is nothing to size.
    if (m_sizedRowFlags == null)
      return;

    // bit 1 of the auto fit scope enables fitting row heights
    boolean bFitRowHeight  =
      (((GridView)table).getAutoFitScope() & 1) > 0;
    int nrows = getGrid().getModel().getRowCount();
    // A length mismatch means the row count or the fetch-row state changed since the caches were
    // built. Sizing is skipped until they are cleared again, which keeps the index loops below
    // inside the arrays.
    if (table.isIncrementalFetchEnabled() && isIncrementalFetchRowVisible()) {
      if (m_sizedRowFlags.length != nrows)
          return;
    }
    else {
      if (m_sizedRowFlags.length != nrows + 1)
        return;
    }
        
    boolean bFoundOne = false;
    int firstRowOnScreen = getFirstRowOnScreen();

    // -1 means no row is on screen.
    if (firstRowOnScreen == -1)
      return;

    // For example, the first row on screen is 5 and 10 rows are on screen, so the last is 14.
    int lastRowOnScreen =
      getOnScreenRowCount() + firstRowOnScreen - 1;
    int firstUnsizedRow = firstRowOnScreen;

    if (bFitRowHeight) {
      m_bCheckingRowHeights = true;

      int pos = 0;
      PaintContext ctx = ((PaintContextComponent) getGrid()).getPaintContext();
      int sepheight = 0;
      if (getHorizontalSeparatorsVisible())
        sepheight = getHorizontalSeparatorPainter().getPreferredSize(ctx).height;

      // pos adds up the heights and separators of the already-measured rows that come before the
      // first unmeasured one on screen.
      for (int loop = firstRowOnScreen; loop <= lastRowOnScreen; loop ++) {
        if (m_calculatedRowHeights[loop] == -1) {
          bFoundOne = true;
          firstUnsizedRow = loop;
          break;
        }
        else {
          pos += getRowHeight(loop) + sepheight;
        }
      }

      if (bFoundOne) {
        // Painting is held off while heights change, so no frame is drawn with half-sized rows.
        // The early return on an invalid column range below restores canPaint and
        // m_bCheckingRowHeights first.
        canPaint = false;
        int lastpos = getGrid().getRowPosition(firstUnsizedRow);
        // The pixel span from the top of the first unmeasured row to the bottom of the last
        // on-screen row, including its separator. For example, a start position of 100, last row
        // at 380, height 20 and separator 1 gives lpos = 301.
        int lpos =
          getGrid().getRowPosition(lastRowOnScreen)
          + getRowHeight(lastRowOnScreen)
          + sepheight
          - lastpos;
        boolean bFound = false;
        int checkrow = firstUnsizedRow;
        int start = checkrow;
        int end = checkrow;
        boolean bCheckUp = false;
        
        // Only the columns in this range are measured when a row's height is fitted.
        Range range = table.getAutoFitColumnRange();
        int startcol = range.begin;
        int endcol = range.end;
        if (endcol < startcol) {
        	((Dataview)table).getErrorHandler()
        	  .log("invalid column range",
        		   getClass().getName(),
        		   m_method_checkResizeRowHeights);
          canPaint = true;
          m_bCheckingRowHeights = false;
          return;
        }
        // Measures checkrow and adds its height plus the separator to pos, stopping once pos
        // reaches lpos. Otherwise it moves down and extends end until it reaches the last model
        // row, then continues upward from the row just above the first visible row, extending
        // start, and stops below row 0. For example, with nrows = 10, first visible 6 and first
        // unmeasured 8, it measures 8 and 9, then 5, 4 and so on.
        while (!bFound) {
          pos += table.resizeRowHeight(checkrow,
                                       startcol,
                                       endcol)
          + sepheight;
          if (pos >= lpos) {
            bFound = true;
            continue;
          }

          if (bCheckUp || nrows - checkrow <= 1) {
            if (!bCheckUp)
              checkrow = firstRowOnScreen - 1;
            else
              checkrow -= 1;

            bCheckUp = true;
            start = checkrow;
            if (checkrow < 0) {
              bFound = true;
              start = 0;
              continue;
            }
          }
          else {
            checkrow += 1;
            end = checkrow;
          }
        }
        // The callback is told the measuring is finished before the sizes are pushed to the sizing
        // manager.
        if (((GridView)table).getAutoFitColumnRangeCallback() != null) {
          ((GridView)table).getAutoFitColumnRangeCallback().endAutoFit();
        }
        // Every row from start to end is pushed to the sizing manager using its cached value. The
        // value joins the running average only while the sum stays below Integer.MAX_VALUE.
        for (int loop = start; loop <= end; loop++) {
          table.getTableSizingManager ().setCalculatedRowHeight (loop,
                                                                 m_calculatedRowHeights [loop]);
          if (m_accumulatedCalculatedRowHeight
              < Integer.MAX_VALUE - m_calculatedRowHeights[loop]) {
            m_calculatedRowCount ++;
            m_accumulatedCalculatedRowHeight += m_calculatedRowHeights [loop];
          }
        }
        if (m_calculatedRowCount > 0) {
          // For example, heights 20, 24 and 22 give 66 / 3 = 22 as the new default row height.
          int avgHeight = m_accumulatedCalculatedRowHeight / m_calculatedRowCount; 
          table.getTableSizingManager ().setDefaultRowHeight (avgHeight);
        }
        // The measured span is applied before painting is allowed again.
        table.sizeRowHeights(start, end);
        canPaint = true;
      }
      m_bCheckingRowHeights = false;
    }

    // This pass runs whether or not auto-fit is on. It finds the first and last on-screen rows
    // that are not flagged as sized and sizes the whole span between them, including any sized
    // rows inside it.
    bFoundOne = false;
    int start = firstRowOnScreen;
    for (int loop = firstRowOnScreen; loop <= lastRowOnScreen; loop ++) {
      if (!m_sizedRowFlags[loop]) {
        bFoundOne = true;
        start = loop;
        break;
      }
    }

    if (bFoundOne) {
      int end = start;
      for (int loop = lastRowOnScreen; loop >= start; loop --) {
        if (!m_sizedRowFlags[loop]) {
          end = loop;
          break;
        }
      }

      table.sizeRowHeights(start, end);
    }
  }

  /**
   * Mirrors checkResizeRowHeights for columns. Bit 2 of the auto-fit scope enables fitting, the
   * auto-fit row range limits which rows are measured, and there is no incremental-fetch slot to
   * allow for.
   */
  protected void checkResizeColumnWidths()
  {
    if (m_sizedColFlags == null)
      return;

    // bit 2 of the auto fit scope enables fitting column widths
    boolean bFitColWidth  =
      (((GridView)table).getAutoFitScope() & 2) > 0;
    int numCols = getGrid().getModel().getColumnCount();
    // A length mismatch means the column count changed since clearColumnWidthsCache ran, so sizing
    // waits for a rebuilt cache.
    if (m_sizedColFlags.length != numCols)
      return;

    boolean bFoundOne = false;
    int firstColumnOnScreen = getFirstColumnOnScreen();
    if (firstColumnOnScreen == -1)
      return;

    int lastColumnOnScreen =
      getOnScreenColumnCount() + firstColumnOnScreen - 1;
    int firstUnsizedColumn = firstColumnOnScreen;

    if (bFitColWidth) {
      m_bCheckingColWidths = true;

      int pos = 0;
      PaintContext ctx = ((PaintContextComponent)getGrid()).getPaintContext();
      int sepheight = 0;
      if (getVerticalSeparatorsVisible())
        sepheight = getVerticalSeparatorPainter().getPreferredSize(ctx).width;

      for (int loop = firstColumnOnScreen;
           loop <= lastColumnOnScreen; loop ++) {
        if (m_calculatedColWidths[loop] == -1) {
          bFoundOne = true;
          firstUnsizedColumn = loop;
          break;
        }
        else {
          pos += getColumnWidth(loop) + sepheight;
        }
      }

      if (bFoundOne) {

        // Painting is held off while widths change. The early return on an invalid row range below
        // restores canPaint and m_bCheckingColWidths first.
        canPaint = false;

        int lastpos = getGrid().getColumnPosition(firstUnsizedColumn);
        // The pixel span from the left edge of the first unmeasured column to the right edge of
        // the last on-screen column, including its separator.
        int lpos =
          getGrid().getColumnPosition(lastColumnOnScreen)
          + getColumnWidth(lastColumnOnScreen)
          + sepheight
          - lastpos;
        boolean bFound = false;
        int checkcol = firstUnsizedColumn;
        int start = checkcol, end = checkcol;
        boolean bCheckUp = false;
        Range range = table.getAutoFitRowRange();
        int startrow = range.begin;
        int endrow = range.end;
        if (endrow < startrow) {
          ((Dataview)table).getErrorHandler().log("invalid row range",
                                                  getClass().getName(),
                                                  m_method_checkResizeColumnWidths);
          canPaint = true;
          m_bCheckingColWidths = false;
          return;
        }

        // Walks right from the first unmeasured column until the last model column, then walks
        // left from just before the first visible column. It stops once pos reaches lpos or the
        // walk passes column 0.
        while (!bFound) {
          pos += table.resizeColumnWidth(checkcol,
                                         startrow,
                                         endrow)
            + sepheight;
          if (pos >= lpos) {
            bFound = true;
            continue;
          }

          if (bCheckUp || numCols - checkcol <= 1) {
            if (!bCheckUp)
              checkcol = firstColumnOnScreen - 1;
            else
              checkcol -= 1;

            bCheckUp = true;
            start = checkcol;
            if (checkcol < 0) {
              bFound = true;
              start = 0;
            }
          }
          else {
            checkcol += 1;
            end = checkcol;
          }
        }

        if (((GridView)table).getAutoFitRowRangeCallback() != null) {
          ((GridView)table).getAutoFitRowRangeCallback().endAutoFit();
        }
        // Records each measured width with the sizing manager and adds it to the running sum
        // behind the average default width.
        for (int loop = start; loop <= end; loop++) {
          table.getTableSizingManager().
            setCalculatedColumnWidth(loop, m_calculatedColWidths[loop]);
          if ((m_accumulatedCalculatedColWidth +
              m_calculatedColWidths[loop]) < Integer.MAX_VALUE) {
            m_calculatedColCount ++;
            m_accumulatedCalculatedColWidth += m_calculatedColWidths[loop];
          }
        }

        if (m_calculatedColCount > 0) {
          int averageWidth = m_accumulatedCalculatedColWidth / m_calculatedColCount;
          table.getTableSizingManager().setDefaultColumnWidth(averageWidth);
        }
        table.sizeColumnWidths(start, end);
        canPaint = true;
      }
      m_bCheckingColWidths = false;
    }

    // Sizes the span between the first and last on-screen columns whose sized flag is still false.
    bFoundOne = false;
    int start = firstColumnOnScreen;
    for (int loop = firstColumnOnScreen; loop <= lastColumnOnScreen; loop ++) {
      if (!m_sizedColFlags[loop]) {
        bFoundOne = true;
        start = loop;
        break;
      }
    }
    if (bFoundOne) {
      int end = start;
      for (int loop = lastColumnOnScreen; loop >= start; loop --) {
        if (!m_sizedColFlags[loop]) {
          end = loop;
          break;
        }
      }
      table.sizeColumnWidths(start, end);
    }
  }

  /**
   * init casts getGrid() to TableDatabody, so this factory and that cast have to agree.
   */
  protected Grid createGrid(TwoDModel model)
  {
    return new TableDatabody((TableData) model);
  }

  /**
   *  Creates the column header for the given model.
   */
  protected Header createColumnHeader(OneDModel model)
  {
    return new ColHeader((ColHeaderData) model);
  }

  protected Header createRowHeader(OneDModel model)
  {
    return new RowHeader((RowHeaderData) model);
  }

  /**
   *  Returns the default <code>Grid</code> implementation used by
   *  this <code>SpreadTable</code>.  This method always returns an
   *  instance of <code>TableDatabody</code>.
   */
  protected TableDatabody getTableDatabody()
  {
    return grid;
  }

  /**
   *  Returns the default <code>Header</code> implementation used by
   *  this <code>SpreadTable</code> for the column header area.  This
   *  method always returns an instance of <code>TableHeader</code>.
   */
  protected TableHeader getTableColumnHeader()
  {
    return colHeader;
  }

  /**
   * Returns the default <code>Header</code> implementation used by
   * this <code>SpreadTable</code> for the row header area.  This
   * method always returns an instance of <code>TableHeader</code>.
   */
  protected TableHeader getTableRowHeader()
  {
    return rowHeader;
  }
  
  /**
   * Returns this component's id.
   */
  public int getID()
  {
    return 21;
  }  
  
  
  public String getComponentName()
  {
    return "Table";
  }   
  
  public BeanInfo getBeanInfo()
  {
    return null;
  }

  Table getTable()
  {
    return table;
  }

  public void setModels(TwoDModel model, OneDModel model1, OneDModel model2)
  {
    super.setModels(model, model1, model2);
  }

  /**
   * With at least one row and one column, the label is shrunk to zero bounds. Otherwise the label
   * takes the grid's bounds first, and only then is the grid collapsed, so the label covers
   * exactly the data area.
   */
  public void doLayout()
  {
  	super.doLayout();
     if (getGrid().getModel().getColumnCount() != 0 &&
     	 getGrid().getModel().getRowCount() != 0) {
     		nodatalabel.setBounds(0,0,0,0);
     }
     else {
     	nodatalabel.setBounds(getGrid().getBounds());
     	getGrid().setBounds(0,0,0,0);
     }
  }

  // Adds an additional 'dummy' row to the grid that shows the
  // fetch message during an incremental fetch.
  protected boolean addIncrementalFetchRow()
  {
      // Works only when the data model is a BigCellTwoDModel and the row header model is
      // HeaderData, and returns false otherwise. On success it appends one header item and one
      // data row holding the fetch message.
      BigCellTwoDModel bm = null;
      HeaderData rhModel = null;
      if (getTableDatabody().getModel() instanceof BigCellTwoDModel) {
          bm = (BigCellTwoDModel)getTableDatabody().getModel();
      }
      else {
          return false;
      }
      if (getTableRowHeader().getModel() instanceof HeaderData) {
          rhModel = (HeaderData) getTableRowHeader().getModel();
      }
      else {
          return false;
      }
      if (rhModel != null && bm != null) {
          // Add a dummy header item and a dummy row in the bm.
          rhModel.addItems(rhModel.getItemCount(), 1);
          bm.addRows(1);
          // The fetch message spans every column of the new last row. The row is not flagged
          // visible yet, so bm.getRowCount() still leaves it out and is its index.
          bm.setBigCellData(0,
                            bm.getColumnCount(),
                            bm.getRowCount(),
                            1,
                            new String(table.getFetchMessage()));
          return true;
      }
      else {
          return false;
      }
  }
  
  /**
   * Overwrites the big cell in row getRowCount() - 1, the last row the model counts, with the
   * given message. Nothing happens unless the data model is a BigCellTwoDModel.
   */
  protected void setFetchMessageInBottomRow(String fetchStr)
  {
      BigCellTwoDModel bm = null;
      if (getTableDatabody().getModel() instanceof BigCellTwoDModel) {
          bm = (BigCellTwoDModel)getTableDatabody().getModel();
      }
      else {
          return;
      }
      bm.setBigCellData(0,
                        bm.getColumnCount(),
                        bm.getRowCount() - 1,
                        1,
                        new String(fetchStr));
  }
  
  
  // Removes the extra fetch row.
  protected boolean removeIncrementalFetchRow()
  {
      BigCellTwoDModel bm = null;
      HeaderData rhModel = null;
      if (getTableDatabody().getModel() instanceof BigCellTwoDModel) {
          bm = (BigCellTwoDModel)getTableDatabody().getModel();
      }
      else {
          return false;
      }
      if (getTableRowHeader().getModel() instanceof HeaderData) {
          rhModel = (HeaderData)getTableRowHeader().getModel();
      }
      else {
          return false;
      }
      
      if (rhModel != null && bm != null) {
          // Remove the dummy header item and the dummy row in the bm.
          rhModel.removeItems(rhModel.getItemCount() - 1, 1);
          bm.removeRows(1);
          return true;
      }
      else {
          return false;
      }
  }
  /**
   * A negative index is logged and no event is sent. Otherwise a PagingPivotEvent with id 2001
   * goes to each PagingPivotListener. The list holds class and listener pairs, so the loop steps
   * by 2 from the end and the most recently added listener is called first.
   */
  public void firePivotEvent(Object source,
                             int sourceIndex,
                             Object destination,
                             int destinationIndex)
  {
    if (destinationIndex < 0) {
      ((Dataview)table).getErrorHandler().log("invalid destination index",
                                              getClass().getName(),
                                              m_method_firepivotevent);
      return;
    }
 
    if (sourceIndex < 0) {
      ((Dataview)table).getErrorHandler().log("invalid source index",
                                              getClass().getName(),
                                              m_method_firepivotevent);
      return;
    }

    PagingPivotEvent event =
      new PagingPivotEvent(source,
                           2001,
                           destination,
                           sourceIndex,
                           destinationIndex);

    Object[] lists = listenerList.getListenerList();

    for (int i = lists.length - 2; i >= 0; i -= 2) {
      if (lists[i] == PagingPivotListener.class)
        ((PagingPivotListener) lists[i+1]).pivot(event);
    }
  }

 /**
   * Fires a header cell drill event to the registered drill listeners.
   */
  public void fireDrillEvent(int orientation, int column, int row, Object info)
  {
    // Only SwingConstants.VERTICAL or HORIZONTAL is accepted. A bad orientation or a negative
    // column or row is logged, and no event is sent.
    if ((orientation != SwingConstants.VERTICAL)
        && (orientation != SwingConstants.HORIZONTAL)) {
      ((Dataview)table).getErrorHandler().log("invalid orientation",
                                              getClass().getName(),
                                              m_method_firedrillevent);
      return;
    }

    if (column < 0) {
      ((Dataview)table).getErrorHandler().log("invalid column index",
                                              getClass().getName(),
                                              m_method_firedrillevent);
      return;
    }

    if (row < 0) {
      ((Dataview)table).getErrorHandler().log("invalid row index",
                                              getClass().getName(),
                                              m_method_firedrillevent);
      return;
    }

    // Sent with id 2002 and the caller's info, unlike fireHeaderCellDrillRequest, which uses id
    // 2001 and no info.
    DrillEvent event =
      new DrillEvent(this,
                     2002,
                     orientation,
                     column,
                     row, info);

    Object[] lists = listenerList.getListenerList();
    
    for (int i = lists.length - 2; i >= 0; i -= 2) {
      if (lists[i] == DrillListener.class)
        ((DrillListener) lists[i+1]).headerCellDrill(event);
    }
  }

  /**
   * Fires a header cell drill request to the registered drill listeners.
   */
  public void fireHeaderCellDrillRequest(int orientation, int column, int row)
  {
    if ((orientation != SwingConstants.VERTICAL)
        && (orientation != SwingConstants.HORIZONTAL)) {
      ((Dataview)table).getErrorHandler().log("invalid orientation",
                                              getClass().getName(),
                                              m_method_fireheadercelldrillrequest);
      return;
    }

    if (column < 0) {
      ((Dataview)table).getErrorHandler().log("invalid column index",
                                              getClass().getName(),
                                              m_method_fireheadercelldrillrequest);
      return;
    }

    if (row < 0) {
      ((Dataview)table).getErrorHandler().log("invalid row index",
                                              getClass().getName(),
                                              m_method_fireheadercelldrillrequest);
      return;
    }

    DrillEvent event =
      new DrillEvent(this,
                     2001,
                     orientation,
                     column,
                     row);

    Object[] lists = listenerList.getListenerList();
    
    for (int i = lists.length - 2; i >= 0; i -= 2) {
      if (lists[i] == DrillListener.class)
        ((DrillListener) lists[i+1]).headerCellDrillRequest(event);
    }
  }
  
  public void fireCollapse(int orientation, int column, int row)
  {
    // Validated the same way as the drill events, then sent to each CollapseListener, most
    // recently added first.
    if ((orientation != SwingConstants.VERTICAL)
        && (orientation != SwingConstants.HORIZONTAL)) {
      ((Dataview)table).getErrorHandler().log("invalid orientation",
                                              getClass().getName(),
                                              m_method_firecollapse);
      return;
    }

    if (column < 0) {
      ((Dataview)table).getErrorHandler().log("invalid column index",
                                              getClass().getName(),
                                              m_method_firecollapse);
      return;
    }

    if (row < 0) {
      ((Dataview)table).getErrorHandler().log("invalid row index",
                                              getClass().getName(),
                                              m_method_firecollapse);
      return;
    }

    CollapseEvent event =
      new CollapseEvent(this,
                        2001,
                        orientation,
                        column,
                        row);

    Object[] lists = listenerList.getListenerList();
    for (int i = lists.length - 2; i >= 0; i -= 2) {
      if (lists[i] == CollapseListener.class)
        ((CollapseListener) lists[i+1]).collapse(event);
    }
  }

  /**
   * Same checks and dispatch as firePivotEvent, but with event id 2002 and the listeners' swap
   * method. It does not consult isSwapAllowed.
   */
  public final void fireSwapEvent(Object source,
                                  int sourceIndex,
                                  Object destination,
                                  int destinationIndex)
  {
    if (destinationIndex < 0) {
      ((Dataview)table).getErrorHandler().log("invalid destination index",
                                              getClass().getName(),
                                              m_method_fireswapevent);
      return;
    }
 
    if (sourceIndex < 0) {
      ((Dataview)table).getErrorHandler().log("invalid source index",
                                              getClass().getName(),
                                              m_method_fireswapevent);
      return;
    }

    PagingPivotEvent event =
      new PagingPivotEvent(source,
                           2002,
                           destination,
                           sourceIndex,
                           destinationIndex);

    Object[] lists = listenerList.getListenerList();

    for (int i = lists.length - 2; i >= 0; i -= 2) {
      if (lists[i] == PagingPivotListener.class)
        ((PagingPivotListener) lists[i+1]).swap(event);
    }
  }
  
  /**
   * All four listener types share listenerList, keyed by their class. EventListenerList ignores a
   * null listener on add.
   */
  public void addPivotListener(PagingPivotListener l)
  {
    listenerList.add(PagingPivotListener.class, l);
  }

  public void removePivotListener(PagingPivotListener l)
  {
    listenerList.remove(PagingPivotListener.class, l);
  }

  public void addDrillListener(DrillListener l)
  {
    listenerList.add(DrillListener.class, l);
  }

  public void removeDrillListener(DrillListener l)
  {
    listenerList.remove(DrillListener.class, l);
  }

  public void addCollapseListener(CollapseListener l)
  {
    listenerList.add(CollapseListener.class, l);
  }

  public void removeCollapseListener(CollapseListener l)
  {
    listenerList.remove(CollapseListener.class, l);
  }

  public void setSwapAllowed(boolean val)
  {
    m_bSwapAllowed = val;
  }

  public boolean isSwapAllowed()
  {
    return m_bSwapAllowed;
  }
  
  /**
   * Changing this flag changes the expected row-cache length. Until the caches are cleared again,
   * checkResizeRowHeights sees a mismatch and skips sizing.
   */
  protected void setIncrementalFetchRowVisible(boolean flag)
  {
      m_bIncrementalFetchRowVisible = flag;
  }
  
  public boolean isIncrementalFetchRowVisible ()
  {
      return m_bIncrementalFetchRowVisible;
  }
  
  /**
   * Freezes this component and then each part that exists. unfreezeSpreadTableRepaints releases
   * the same components in the same order.
   */
  protected void freezeSpreadTableRepaints ()
  {
    freezeRepaints ();
    if (getTableDatabody () != null)
    {
      getTableDatabody ().freezeRepaints ();
    }

    if (getColumnHeader () != null)
    {
      getColumnHeader ().freezeRepaints ();
    }

    if (getRowHeader () != null)
    {
      getRowHeader ().freezeRepaints ();
    }
  }

  protected void unfreezeSpreadTableRepaints ()
  {
    unfreezeRepaints ();
    if (getTableDatabody () != null)
    {
      getTableDatabody ().unfreezeRepaints ();
    }

    if (getColumnHeader () != null)
    {
      getColumnHeader ().unfreezeRepaints ();
    }

    if (getRowHeader () != null)
    {
      getRowHeader ().unfreezeRepaints ();
    }
  }

  protected boolean isSelectAllEnabled()
  {
    return super.isSelectAllEnabled();
  }

  /**
   * Set in init from the superclass getters; null before then.
   */
  protected TableDatabody grid = null;
  protected ColHeader colHeader = null;
  protected RowHeader rowHeader = null;
  /**
   * Set in init; painting, cache clearing and event firing all need it to be non-null.
   */
  protected transient Table table ;
  protected JLabel nodatalabel;

  protected TableTips tips = null;

  /**
   * Holds class and listener pairs for the pivot, drill and collapse listeners.
   */
  protected EventListenerList listenerList = new EventListenerList();

  /**
   * Each entry is -1 until measured, indexed by row or column. The row array has one extra slot
   * unless the incremental-fetch row is visible.
   */
  protected transient int []m_calculatedRowHeights;
  protected transient int []m_calculatedColWidths;
  /**
   * Flags for the on-screen sizing pass, kept the same length as the matching size cache.
   */
  protected transient boolean [] m_sizedRowFlags;
  protected transient boolean [] m_sizedColFlags;
  /**
   * Running count and sum of measured sizes, used to set the default row height and column width
   * as an average.
   */
  protected transient int m_calculatedRowCount = 0;
  protected transient int m_accumulatedCalculatedRowHeight = 0;
  protected transient int m_calculatedColCount = 0;
  protected transient int m_accumulatedCalculatedColWidth = 0;
  /**
   * True only inside an auto-fit pass; every exit path of that pass sets it back to false.
   */
  protected boolean m_bCheckingRowHeights = false;
  protected boolean m_bCheckingColWidths  = false;
  /**
   * False only while an auto-fit pass changes sizes; paintChildren skips painting until it is true
   * again.
   */
  protected boolean canPaint = true;
  protected boolean m_bIncrementalFetchRowVisible = false;
  private boolean m_bSwapAllowed = GridViewDefaultValues.isSwapAllowed();

  /**
   * Method signatures passed to the error handler as the location of each logged problem.
   */
  private static final String m_method_firecollapse =
  "fireCollapse (int orientation, int column, int row)";

  private static final String m_method_firedrillevent =
  "fireDrillEvent (int orientation, int column, int row, Object info)";

  private static final String  m_method_fireheadercelldrillrequest =
  "fireHeaderCellDrillRequest (int orientation, int column, int row)";

  private static final String m_method_firepivotevent =
  "firePivotEvent (Object source, int sourceIndex, Object destination, int destinationIndex)";

  private static final String m_method_fireswapevent =
  "fireSwapEvent (Object source, int sourceIndex, Object destination, int destinationIndex)";

  private static final String m_method_checkResizeRowHeights =
  "protected void checkResizeRowHeights()";

  private static final String m_method_checkResizeColumnWidths =
  "protected void checkResizeColumnWidths()";
}
