/*
 * Prints and previews a Table view. startPrint puts the table into print mode and saves the view
 * state it overrides: zoom, gridlines, 3D look, selections, incremental fetch and the first
 * visible row and column. endPrint puts that state back. Page layout runs on two paths. printPages
 * walks every logical page (an hpos on edge 2) in nested loops of page-sized rectangles and paints
 * each one straight onto a PrintJob. The prepareFirstPage/prepareNextPage/preparePrevPage path
 * builds PaginationRecords, caches them per logical page in hashTable and v, and leaves the
 * current one in record. getPageBounds decides how many rows and columns fit on a page, fetching
 * and resizing rows and columns as it goes. printToGraphics draws the title, subtitle, common
 * title, paging control and footnote around a clipped, shifted slice of the spread table.
 */
package oracle.dss.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.Shape;
import java.beans.PropertyVetoException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.PaintContextComponent;
import oracle.bali.ewt.pivot.PagingComponent;
import oracle.bali.ewt.scrolling.EWTScrollPane;
import oracle.bali.ewt.scrolling.ScrollableComponent;
import oracle.bali.ewt.selection.OneDSelection;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.bali.ewt.table.SpreadTable;
import oracle.dss.dataView.BaseTextComponent;
import oracle.dss.dataView.DataSubsetRecord;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.dataView.PaginationRecord;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewAppearanceMgr;
import oracle.dss.gridView.GridViewPrinter;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.Range;

public class TablePrinter extends GridViewPrinter {

  private int totalCols;
  private int totalRows;
  /**
   * Pixel height left for the spread table on the current page once adornments are taken off.
   * prepareFirstPage, prepareNextPage and printPages set it; adjustForPageBreak reads it to cap an
   * oversized column header.
   */
  private int spreadTableHeight;
  
  public TablePrinter(Table table) {
    super(table);
    // Kept in this class's own Table-typed field, so the print code calls Table methods on it
    // directly; setTable updates it along with gridView and the base class's dataview.
    this.table = table;

    //  resource bundle initialization
    updateResourceBundle(((Dataview)this.table).getLocale());
    // Cached once here; every later call reaches the grid, headers and page geometry through this
    // spread table reference.
    spreadTable = this.table.getTable();
  }


  /**
   * Loads the table bundle for the view's locale, or for the JVM default locale when the view has
   * none.
   */
  private void updateResourceBundle(Locale currentViewLocale){
    if ( currentViewLocale != null ) {
      rBundle  = ResourceBundle.getBundle("oracle.dss.table.resource.TableBundle", currentViewLocale);
    }
    else {
      rBundle = ResourceBundle.getBundle("oracle.dss.table.resource.TableBundle");    
    }
  }


  /** 
    Returns true if the printing job was initiated.
    Returns false if the printing job could not be initiated due
    to the following reasons:
    (1)  Unavailable view data
    (2)  Insufficient space on the paper to print the View
   */
  public boolean startPrint() {
    // Plain printing is start-print with preview mode off.
    return startPrint(false);
  }
  
  // preview
  public boolean startPrint(boolean m_bPreviewMode) {
    // Check if data is unavailable so as not to print 
    if (((Dataview)table).isDataUnavailable()) {
      ((Dataview)table).getErrorHandler().log("data is unavailable to print",
                                              this.getClass().getName(),
                                              "startPrint" );
      // Returns before touching any view state, so no endPrint is needed after a false result
      // here.
      return false;
    }
    
    // Abort if insufficient paper space, for given the dimensions of the
    // printable area, etc...
    if( (paperHeight - (topMargin + bottomMargin)) < 20 ||
        (paperWidth - (leftMargin + rightMargin)) < 20 ) {
        // Both the printable height and width must be at least 20 pixels. For example, a 792-high
        // sheet with 72-pixel top and bottom margins leaves 648 and passes; margins totalling 780
        // leave 12 and abort.
        logInsuffMsg("startPrint");
        return false;
    }
    
    // Clears the flag that makes hasNextPage report false, so a shortage found in an earlier run
    // does not end this one.
    m_insuffSapce = false;

    // Only EdgeOutOfRangeException is caught. After it is logged the method still resets counters
    // and returns true, with part of the state possibly saved.
    try{
      // Now in Print mode
      table.firePrintBegin(table);

      // Remembers the current hpos of edge 2 so endPrint can move the edge back after paging has
      // visited other logical pages.
      currLogPage.setHPos( table.getTableModel().getDataAccess().getEdgeCurrentHPos(2));
      
      // Print mode stays set until endPrint clears it, and every page method relies on it.
      table.setPrintOrPreviewMode(true);

      // Incremental fetching is switched off while printing. The old setting is kept so endPrint
      // only turns it back on when it was on.
      m_bIncrementalFetchRowEnabled = table.getTableModel().isIncrementalFetchEnabled();
      if (m_bIncrementalFetchRowEnabled) {
        table.getTableModel().setIncrementalFetchEnabled(false);
      }
  
      // If 3D Grid, turn it off (it prints out drawn 3D boxes),
      // then validate the view
      line3D = ( (GridView) table).isGrid3D();
      // A 3D grid is drawn flat for printing. line3D tells endPrint to turn 3D back on.
      if(line3D) {
        ( (GridView) table).setGrid3D(false);
        ( (Container) spreadTable).validate();
      }

      // Saving adornments sizes set by the user
      saveAdornmentsSize();

      // Paging control bounds start empty
      pagingControlBounds = new Rectangle(0,0,0,0);

      saveTitlesFocus();

      // Save and clear range selections
      saveCellSelection();

      // Makes the first calcPageBounds call resize the header rows and columns once before laying
      // out a page.
      resize = true;
      // Save on screen row / column
      firstRowOnScreen = ( (SpreadTable) spreadTable).getFirstRowOnScreen();
      firstColOnScreen = ( (SpreadTable) spreadTable).getFirstColumnOnScreen();
  
      // turn off the grid lines if they should not be printed
      if( !m_gridlinesVisible ) {
        // The turnedOff flags record which grid directions this method hid, so endPrint re-shows
        // only those and leaves grids the user had hidden alone.
        if( table.isHGridVisible() ) {
          turnedOffHGrid = true;
          table.setHGridVisible( false );
        }
        if( table.isVGridVisible() ) {
          turnedOffVGrid = true;
          table.setVGridVisible( false );
        }
      }
      
      // Scale type 1 prints at the fixed printZoomFactor; the screen zoom is saved for endPrint.
      if( printScaleType == 1 ) {
        zoomFactor = ((GridView)table).getZoomFactor();
        table.setZoomFactor(printZoomFactor);
      }

      // Scale type 2 fits the view into the requested number of pages. Zoom starts at 100 so
      // calcZoomFactor measures unscaled sizes.
      if( printScaleType == 2 ) {
        zoomFactor = ( (GridView) table).getZoomFactor();
        table.setZoomFactor(100); // Start with 100%
        int zoomFactor1 = calcZoomFactor();
        // On insufficient space the print settings are restored through endPrint before returning.
        if(zoomFactor1==-1) { // insuff space
            // endPrint puts the zoom, grid and selection changes made so far back before the
            // failure is reported.
            endPrint();
            return false;
        }
        // The fitted zoom is capped at the view's own zoom. With a screen zoom of 80, a computed
        // 120 prints at 80 and a computed 60 prints at 60.
        if(zoomFactor1>zoomFactor)
            table.setZoomFactor(zoomFactor);
        else
            table.setZoomFactor(zoomFactor1);
      }
      
      // printProperties goes with every getDocumentSize, getPageBounds and printPage call on the
      // spread table. It turns off the raised look and the focus drawing on cells and headers.
      Boolean falseBool = Boolean.FALSE;
      // printProperties for PaintContext
      printProperties = new Hashtable();
      printProperties.put( SpreadTable.PRINT_RAISED, falseBool );
      printProperties.put( Grid.DISPLAY_FOCUS_CELL, falseBool );

      // Removes focus on both Row and Column headers
      printProperties.put( Header.DISPLAY_FOCUS_ITEM, falseBool );

      // With repeatHeaders set, the spread table repeats both header sets on every page. Otherwise
      // they appear only on pages at the document's top or left edge.
      if ( repeatHeaders ) {
        Boolean trueBool = Boolean.TRUE;

        printProperties.put( SpreadTable.DUPLICATE_COLUMN_HEADERS, trueBool);
        printProperties.put( SpreadTable.DUPLICATE_ROW_HEADERS, trueBool);
      }
      else {
        printProperties.put( SpreadTable.DUPLICATE_COLUMN_HEADERS, falseBool );
        printProperties.put( SpreadTable.DUPLICATE_ROW_HEADERS, falseBool );
      }
    }
    catch ( EdgeOutOfRangeException exc ) {
      ((Dataview)table).getErrorHandler().error(exc,
                                    this.getClass().getName(),
                                    "startPrint");
    }
    
    // Restarts the walk through the selected logical pages and the sequential page count used by
    // printed page numbers.
    m_selectedIndex = 0;
    m_seqPageNumber = 0;
    pIndex = -1;
    
    // The preview flag is read by resizeRowHeights and resizeColumnWidths, which mark the size
    // caches for update only in preview mode.
    this.m_bPreviewMode = m_bPreviewMode;
    
    // Also reached after a caught EdgeOutOfRangeException, so true means print mode was entered,
    // not that every setting was saved.
    return true;
  }

  public void endPrint() {
      
      // Undoes the switch-off done in startPrint, but only when incremental fetch had been on.
      if( m_bIncrementalFetchRowEnabled ) {
        table.getTableModel().setIncrementalFetchEnabled(true);
      }

      // Clears the insufficient-space flag so a later session starts clean.
      m_insuffSapce = false;
      
      // Restore the current logical page, pointing at its last edge position
      try{
          // Index -1 is passed when no hpos was saved; otherwise it is the last position of the
          // saved array.
          int index = -1;
          if( currLogPage.getHPos() != null )
          {
              index = currLogPage.getHPos().length - 1;
          }
          changePageEdgeCurrentHPos( currLogPage.getHPos(), index );
      }
      catch (DataException exc) {
          ((Dataview)table).getErrorHandler().error(exc,
                                      this.getClass().getName(),
                                      "endPrint()");
      }

      // restore the zoom factor
      int printScale = printScaleType;
      // Only scale types 1 and 2 saved a zoom in startPrint, so type 0 leaves the zoom alone.
      if(printScale == 1 || printScale == 2) {
         table.setZoomFactor(zoomFactor);
      }

      // switch grid back on after printing
      if( !m_gridlinesVisible ) {
        // Only grids hidden by startPrint are shown again, and each flag is reset so a second
        // endPrint does nothing.
        if( turnedOffHGrid ) {
          turnedOffHGrid = false;
          table.setHGridVisible( true );
        }
        if(turnedOffVGrid) {
          turnedOffVGrid = false;
          table.setVGridVisible( true );
        }
      }

      // Revert to 3D Grid if 3D was turned off
      if(line3D) ((GridView)table).setGrid3D(true);

      // clean up the frame we created
      if( tempFrame != null ) {
        // Disposes the temporary frame and clears the reference so it is not disposed twice.
        tempFrame.dispose();
        tempFrame = null;
      }
      // Restore on screen row / column
      if ( (firstRowOnScreen >= 0) && 
           (firstRowOnScreen < ((SpreadTable)spreadTable).getGrid().getRowCount()) ) {
        ((SpreadTable) spreadTable).setFirstRowOnScreen(firstRowOnScreen);
      }
      // The row and column counts are checked because printing may have changed the grid. A saved
      // index outside the current range is dropped rather than applied.
      if ( (firstColOnScreen >= 0) &&
           (firstColOnScreen < ((SpreadTable)spreadTable).getGrid().getColumnCount()) ) {
        ((SpreadTable) spreadTable).setFirstColumnOnScreen(firstColOnScreen);
      }

      // Restoring Focus on both the Titles and the primary axis
      restoreTitlesFocus();

      // Restore Selection
      if(selectionRemoved) {
          // Restores the table, column header and row header selections that saveCellSelection
          // cleared; a vetoed change is only logged.
          try {
              // Restore the primary axis selection, then the headers
              ((SpreadTable)spreadTable).setSelection(this.selection);
              ((SpreadTable)spreadTable).getSelection();
              ((SpreadTable) spreadTable).getColumnHeader().setSelection(this.colSelection);
              ((SpreadTable) spreadTable).getRowHeader().setSelection(this.rowSelection);
          }
          catch(PropertyVetoException norestore) {
              ((Dataview)table).getErrorHandler().log("can't set selection",
                                              this.getClass().getName(),
                                              "endPrint()");
          }
          // Reset here so a repeated endPrint does not apply the saved selections again.
          selectionRemoved = false;
      }

      // Reverting the adornments size to those set by the user
      resetAdornmentsSize();

      // Per-page row height and column width caches built during paging are emptied and dropped.
      if (m_rowHeightsCache != null) {
          m_rowHeightsCache.clear();
          m_rowHeightsCache = null;
      }

        if (m_colWidthsCache != null) {
            m_colWidthsCache.clear();
            m_colWidthsCache = null;
        }

        // The print-time size arrays and dirty flags are released along with their cache-update
        // flags.
        m_rowHeights = null;
        m_colWidths = null;
        m_dirtyRowHeights = null;
        m_dirtyColWidths = null;
        m_bUpdateRowHeightsCache = false;
        m_bUpdateColWidthsCache = false;
        
        // Preview mode ends here; the next startPrint sets it again from its argument.
        m_bPreviewMode = false;
          
      // Now out of Print mode
      pIndex = -1;
      // Leaves print mode, then validates and repaints so the screen shows the restored settings
      // before listeners hear that printing has ended.
      table.setPrintOrPreviewMode(false);
      ((Container)table).validate();
      table.repaint();
      table.firePrintEnd(table);
  }


// Query methods
  /**
   * Returns true if the current physical page is the first one.
   */
  public boolean isFirstPhysicalPage() {
    // index is the position of the current PaginationRecord within v, the record list of the
    // current logical page.
    if(index == 0) return true;
    else return false;

  }

  /**
   * Returns true if the current physical page is the last one.
   */
  public boolean isLastPhysicalPage() {
    // Before any page is prepared v is null, and the method reports that this is not the last
    // page.
    if(v != null) {
      // More records already laid out for this logical page follow the current one.
      if(index < (v.size()-1))
	  return false;
      else {
         // If records for the next logical page number already exist, the current page is treated
         // as last. This is the case when the user has paged forward and then back.
         if( hashTable.get(new Integer(viewLogPageNum+1)) != null )
	     return true;
          // currentOuter still within outerLoop means more strips of this logical page are left to
          // lay out.
          if( currentOuter <= outerLoop )
              return false; // Continue printing pages.
          else
              return true; // finished
      }
    }
    else return false;
  }

  public Table getTable() {
    return table;
  }

  /**
   * Points this printer and its base-class view references at a different table.
   */
  public void setTable(Table table) {
    this.table = table;
    this.gridView = table;
    this.setDataview(table);
  }


  /**
   * Calculates the co-ordinates, offset and size of a page of printable
   * area and returns it in DataSubsetRecord object.
   *
   * @param record object encapsulating the page parameters for client 
   */
  public boolean calcPageBounds(DataSubsetRecord record) {

    // Unlike startPrint, this and later checks log before returning false, so the caller learns
    // why nothing was laid out.
    if (((Dataview)table).isDataUnavailable()) {
      ((Dataview)table).getErrorHandler().log("data is unavailable to print",
                                              this.getClass().getName(),
                                              "calcPageBounds" );
      return false;
    }
    
    // A null record is rejected with a log entry; nothing else is computed.
    if( record == null ) {
      ((Dataview)table).getErrorHandler().log("invalid data subset record",
                                              this.getClass().getName(),
                                              "calcPageBounds(DataSubsetRecord record)" );
      return false;
    }

    // Runs once after startPrint, so header sizes are settled before the first page is measured.
    // Scaled printing also needs the header styles refreshed.
    if(resize == true) {
        resizeGridView();
        if( printScaleType!=0 ) {
          table.getTableColumnHeader().refreshHeaderStyle();
          table.getTableRowHeader().refreshHeaderStyle();
        }
        ((Container)table).validate();
        resize=false;
    }

    // Kept so printPage(Graphics) can paint this record afterwards.
    this.subSetRecord = record;
    // Pixel offset of the record's first row in the grid; it becomes the page's top edge y.
    int beginRow = ((SpreadTable)spreadTable).getGrid().getRowPosition( subSetRecord.firstRow );
    
    int x = 0;
    // An x1 of 0 or more means a single wide column was split by an earlier call, and layout
    // resumes at that pixel inside the column. Otherwise it starts at the first column's left
    // edge.
    if( this.subSetRecord.x1 >= 0 )
        x = this.subSetRecord.x1;
    else
        x = ((SpreadTable) spreadTable).getGrid().getColumnPosition( this.subSetRecord.firstColumn );
    int y = beginRow;
    int paintableHeight = viewDim.height;

    // Sets totalAdornHeight and footnoteHeight for the view width. Repeated headers cost the full
    // adornment height on every page; otherwise only a page starting at y 0 pays for them and the
    // others reserve just the footnote.
    calcAdornmentsDimension( viewDim.width );
    
    // subtract off the height of headers and footer if necessary
    if( repeatHeaders )
      paintableHeight -= totalAdornHeight;
    else if( !repeatHeaders && y==0 )
      paintableHeight -= totalAdornHeight;
    else if( !repeatHeaders && y!=0 )
      paintableHeight -= footnoteHeight;
      
    // if there's room for the table, calculate the page bounds
    if( (paintableHeight >= 20) && (viewDim.width >= 20 ) ) {
      // The rest of the method uses this rectangle's x and y as the horizontal and vertical extent
      // of document covered by the page, and its width and height as the painted size.
      Rectangle pageBounds = getPageBounds( x, y, viewDim.width, paintableHeight );
      documentSize = ( (SpreadTable) spreadTable).getDocumentSize(((PaintContextComponent) spreadTable).getPaintContext(), printProperties);

          // May shorten pageBounds.y so the page ends at a row marked with a page break.
          adjustForPageBreak(y, subSetRecord, pageBounds);
      
      table.setFirstPrintedRow(subSetRecord.firstRow);

      // The row at the bottom edge belongs to the next page, so lastRow steps back one, unless it
      // equals firstRow (one row taller than the page). For example, firstRow 10 with row 25 at
      // the edge gives lastRow 24.
      subSetRecord.lastRow = ( (SpreadTable) spreadTable).getGrid().getRowAt( pageBounds.y+beginRow );
      if( subSetRecord.lastRow != subSetRecord.firstRow )
          subSetRecord.lastRow = subSetRecord.lastRow - 1;
      // getRowAt returns a negative value past the last row, which means the page reaches the end
      // of the table.
      if( subSetRecord.lastRow < 0 )
        subSetRecord.lastRow = ( (SpreadTable) spreadTable).getGrid().getRowCount()-1;
      // When the right-edge column is the first column, that one column is wider than the page. x1
      // and x2 keep the pixel slice so the next call continues inside the same column.
      subSetRecord.lastColumn = ( (SpreadTable) spreadTable).getGrid().getColumnAt( pageBounds.x+x );
      if( subSetRecord.lastColumn == subSetRecord.firstColumn ) {
          subSetRecord.x1 = x;
          subSetRecord.x2 = pageBounds.x+x;
        }
      else {
          // The column at the right edge starts the next page. The slice markers are set to -1 so
          // the next page begins at a column boundary.
          subSetRecord.lastColumn = subSetRecord.lastColumn - 1;
          subSetRecord.x1 = -1;
          subSetRecord.x2 = -1;
          }
      // A negative column index means the page runs to the table's last column.
      if( subSetRecord.lastColumn < 0 )
        subSetRecord.lastColumn = ( (SpreadTable) spreadTable).getGrid().getColumnCount()-1;
      // The record takes the document origin of the page and its painted size from the layout
      // above.
      subSetRecord.x = x;
      subSetRecord.y = y;
      subSetRecord.width = pageBounds.width;
      subSetRecord.height = pageBounds.height;
    } else {
      logInsuffMsg("calcPageBounds");
      return false;
    }

    return true;
  }


  /**
   * Prints a physical page to the location coordinates specified by
   * the PaginationRecord object (set by calcPageBounds)
   *
   * @param g Graphics object to be printed upon 
   */
  public boolean printPage(Graphics g) {
    // Paints whatever subSetRecord holds, as set by calcPageBounds or printPage(Graphics,
    // DataSubsetRecord).
    if (((Dataview)table).isDataUnavailable()) {
      ((Dataview)table).getErrorHandler().log("data is unavailable to print",
                     this.getClass().getName(),
                     "printPage" );
      return false;
    }
    // printToGraphics shifts by leftMargin and topMargin. Zeroing them draws the page at the
    // Graphics origin; the saved values are put back after painting.
    int originalLeftMargin = leftMargin;
    int originalTopMargin = topMargin;
    leftMargin = 0;
    topMargin  = 0;
    // The client's view size replaces the paper-based printable size for this painting.
    printableWidth = viewDim.width;
    printableHeight = viewDim.height;
    printToGraphics(g, subSetRecord);
    leftMargin = originalLeftMargin; 
    topMargin = originalTopMargin;
    return true;
  }


  /**
   * Prints the particular area of the printable region that contains
   * the desired SubSetRecord.
   *
   * @param g Graphics object to be printed upon 
   * @param subSetRecord2 object encapsulating the page parameters for client 
   */
  public boolean printPage(Graphics g, DataSubsetRecord subSetRecord2) {
  
    // Recalculates the record only when needsRecalc is set; otherwise the record is painted as
    // given.
    if (((Dataview)table).isDataUnavailable()) {
      ((Dataview)table).getErrorHandler().log("data is unavailable to print",
                     this.getClass().getName(),
                     "printPage" );
      return false;
    }
    
    try {

    // Rows are fetched and dirty row heights and column widths resized first, so the pixel
    // positions read below reflect printed sizes.
    if(subSetRecord2.needsRecalc == true) {
          // The logical page is set lazily from edge 2's current hpos the first time a record
          // needs recalculating.
          if( logicalPage==null ) setLogicalPage( table.getTableModel().getDataAccess().getEdgeCurrentHPos(2));

          fetchRowBlock(subSetRecord2.firstRow, subSetRecord2.lastRow);

          // resizing row heights and column widths from:
          // Row firstRow to lastRow and column firstColumn to lastColumn
          // with only one edge pos
          int beginHAxisEdgePos = -1;
          int endHAxisEdgePos = -1;
          
          // Bit 2 of the auto-fit scope supplies a row range for measuring column widths; without
          // it the range stays -1 to -1.
          if( (((GridView)table).getAutoFitScope() & 2)>0 ) {
              Range r = table.getAutoFitRowRange(subSetRecord2.firstRow);
              beginHAxisEdgePos = r.begin;
              endHAxisEdgePos = r.end;
          }
          // An inverted range is only logged; resizing goes on with it.
          if( endHAxisEdgePos < beginHAxisEdgePos ) {
              ((Dataview)table).getErrorHandler().log("invalid row range",
                                                      this.getClass().getName(),
                                                      "public boolean printPage(Graphics g, "+
                                                      "DataSubsetRecord record)" );
          }
          
          // Resize the column widths using the auto-fit row range
          resizeColumnWidths(subSetRecord2.firstColumn, subSetRecord2.lastColumn, beginHAxisEdgePos, endHAxisEdgePos);
          // The auto-fit callback is told the row-range pass is over only when that bit is set and
          // a callback exists.
          if( (((GridView)table).getAutoFitScope() & 2)>0 && ((GridView)table).getAutoFitRowRangeCallback()!=null )
              ((GridView)table).getAutoFitRowRangeCallback().endAutoFit();

          
          int beginVAxisEdgePos = -1;
          int endVAxisEdgePos = -1;
          
          // Bit 1 of the auto-fit scope supplies a column range for measuring row heights.
          if( (((GridView)table).getAutoFitScope() & 1)>0 ) {
              Range r = table.getAutoFitColumnRange(subSetRecord2.firstColumn);
              beginVAxisEdgePos = r.begin;
              endVAxisEdgePos = r.end;
          }
          
          if( endVAxisEdgePos < beginVAxisEdgePos ) {
              ((Dataview)table).getErrorHandler().log("invalid column range",
                                                      this.getClass().getName(),
                                                      "public boolean printPage(Graphics g, "+
                                                      "DataSubsetRecord record)" );
          }
          
          // Resize the row heights using the auto-fit column range
          resizeRowHeights(beginVAxisEdgePos, endVAxisEdgePos, subSetRecord2.firstRow, subSetRecord2.lastRow);
          // Closes the column-range auto-fit pass, mirroring the row-range pass above.
          if( (((GridView)table).getAutoFitScope() & 1)>0 && ((GridView)table).getAutoFitColumnRangeCallback()!=null )
              ((GridView)table).getAutoFitColumnRangeCallback().endAutoFit();


          ((Container)table).validate();
          

          // An x1 of -1 means the page starts at the first column's left edge; otherwise it
          // resumes inside a wide column at pixel x1.
          if( subSetRecord2.x1 == -1 )
              subSetRecord2.x = ( (SpreadTable) spreadTable).getGrid().getColumnPosition( subSetRecord2.firstColumn );
          else
    	        subSetRecord2.x = subSetRecord2.x1;
          // The top edge is the pixel position of firstRow after the resizing above.
          subSetRecord2.y = ( (SpreadTable) spreadTable).getGrid().getRowPosition( subSetRecord2.firstRow );
          int endRow = 0;
          // The bottom edge is the top of the row after lastRow, or the document height when
          // lastRow is the last row. For example, rows at 0, 20 and 40 with firstRow 0 and lastRow
          // 1 give endRow 40 and a height of 40.
          if( subSetRecord2.lastRow < ( (SpreadTable) spreadTable).getGrid().getRowCount()-1 )
              endRow = ( (SpreadTable) spreadTable).getGrid().getRowPosition( subSetRecord2.lastRow+1 );
          else {
              documentSize = ((SpreadTable) spreadTable).getDocumentSize(((PaintContextComponent) spreadTable).getPaintContext(), printProperties);
              endRow = documentSize.height;
          }
          
          subSetRecord2.height = endRow - subSetRecord2.y;
         
          // Paintable height follows the same adornment rules as calcPageBounds: full adornments
          // on repeated or top pages, footnote only elsewhere.
          int paintableHeight = viewDim.height;
          
          calcAdornmentsDimension( viewDim.width );
          
          // subtract off the height of headers and footer if necessary
          if( repeatHeaders )
            paintableHeight -= totalAdornHeight;
          else if( !repeatHeaders && subSetRecord2.y==0 )
            paintableHeight -= totalAdornHeight;
          else if( !repeatHeaders && subSetRecord2.y!=0 )
            paintableHeight -= footnoteHeight;
          
          // Below 20 pixels in either direction, nothing is laid out and false is returned.
          if( (paintableHeight >= 20) && (viewDim.width >= 20 ) ) {

          boolean hasColumnHeader = false;
          // The column header is painted above the data when the page starts at the top or headers
          // repeat, and it is visible.
          if( ( subSetRecord2.y == 0 || repeatHeaders) && ( (SpreadTable) spreadTable).isColumnHeaderVisible() ){
              hasColumnHeader = true;
          }

          if( hasColumnHeader ){
            int headerHeight = ((Component)  ( (SpreadTable) spreadTable).getColumnHeader() ).getSize().height;
            // A header at least as tall as the page is capped at 7/8 of it. For example, a
            // paintable height of 400 with a 450 header gives 400 - 400/8 = 350.
            if( headerHeight>=paintableHeight )
              headerHeight = paintableHeight-paintableHeight/8; // Just subtract part of the header for now
            // The record height includes the column header, so the header is counted as part of
            // the printed slice.
            subSetRecord2.height = subSetRecord2.height + headerHeight;
          }

          int endColumn = 0;
          // x2 is set when calcPageBounds split a single wide column, and it gives the slice's
          // right edge directly.
          if( subSetRecord2.x2 != -1 )
              endColumn = subSetRecord2.x2;
          else if( subSetRecord2.lastColumn < ( (SpreadTable) spreadTable).getGrid().getColumnCount()-1 )
              endColumn = ( (SpreadTable) spreadTable).getGrid().getColumnPosition( subSetRecord2.lastColumn+1 );
          else
              endColumn = documentSize.width;
          
          // Width runs from the page's left edge to the right boundary chosen above.
          subSetRecord2.width = endColumn - subSetRecord2.x;
          
          boolean hasRowHeader = false;
          // The row header is added for pages at the left edge, or on every page when headers
          // repeat.
          if( ( subSetRecord2.x == 0 || repeatHeaders ) && ( (SpreadTable) spreadTable).isRowHeaderVisible() ) {
              hasRowHeader = true;
          }

          if( hasRowHeader ){
            int headerWidth = ((Component)  ( (SpreadTable) spreadTable).getRowHeader() ).getSize().width;
            // An oversized row header is capped at 7/8 of the view width. For example, width 800
            // with a 900 header gives 800 - 100 = 700.
            if( headerWidth>=viewDim.width ){
              int tmpWidth = viewDim.width/8;
              headerWidth = viewDim.width-tmpWidth; // Just subtract part of the header for now
            }
            subSetRecord2.width = subSetRecord2.width + headerWidth;
          }
        } else {
            // The record keeps the partly recalculated values, but nothing is painted.
            logInsuffMsg("printPage");
            return false;
        }
    }

    // The recalculated record becomes current and is painted with zeroed margins. True is returned
    // even when a DataException was logged.
    this.subSetRecord = subSetRecord2;
    printPage(g);
    }
    catch (DataException exc) {
        ((Dataview)table).getErrorHandler().error(exc,
                                                      this.getClass().getName(),
                                                      "printPage");
    }
      
      return true;
  } // end printPage() method


  /**
   * Prints all pages within the specified range.
   */
  protected void printPages(PrintJob conduit, boolean currentPageOnly) {
    // The loop body walks logical pages and, within each, the physical pages of the document,
    // drawing each onto a fresh Graphics from the job.
    try {
    // Running physical page number across the whole job, stored into each record's pageNum.
    int totalPages=1;
    // Width comes from the job's page dimension. Too narrow a page ends printing before any page
    // is requested.
    printableWidth = dimension.width - (leftMargin + rightMargin);
      if( printableWidth < 20 ) {
        logInsuffMsg("printPages");
        return;
      }

    // Remembered in a field for code that tells a current-page-only print from a range print.
    this.currentLogicalPage = currentPageOnly;
    int toPage=1;
    int[] tempLopage = null;
    // Picks the starting logical page: the saved current hpos, the first hpos of edge 2 when
    // rangeType is 1, or otherwise the first selected hpos.
    if( currentPageOnly ) tempLopage = currLogPage.getHPos();
    else if ( rangeType == 1 ) 
        tempLopage = this.table.getTableModel().getDataAccess().getFirstHPos(2);
    else if( m_selectedHPos != null && m_selectedHPos.size() > 0 ) 
        tempLopage = (int[])(m_selectedHPos.elementAt(0));
    // An empty hpos replaces null, so the loop still runs once instead of printing nothing.
    if( tempLopage == null )
        tempLopage = new int[0]; 
    
    // While edge current hpos is valid
    while( tempLopage != null ) {

      // For range prints, the next statement moves edge 2 to this logical page before sizes are
      // measured, so the rows and columns below are this page's.
      DataAccess lDataAccess = this.table.getTableModel().getDataAccess();
      // In the case where a range of logical pages are
      // specified, the edge current hpos should change
      // for each logical page.
      if(!currentPageOnly ) changePageEdgeCurrentHPos( tempLopage, tempLopage.length -1);
      
      // initialize row height / column widths caches
      initCache();

      // nothing to print when an edge is empty
      if( lDataAccess.getEdgeExtent(1) == 0 ||
	  lDataAccess.getEdgeExtent(0) == 0 ) {
	// A row or column edge with no extent prints nothing for this logical page. The code below
	// still moves on to the next logical page.
	;
      } 
      else {
	// Header sizes are set per logical page because each page's data can differ.
	resizeGridView();
	if( printScaleType!=0 ) {
	  table.getTableColumnHeader().refreshHeaderStyle();
	  table.getTableRowHeader().refreshHeaderStyle();
	}
	((Container)table).validate();

	// recalc adornments size in each logical page ( due to embedded graphics )
	calcAdornmentsDimension(printableWidth);
	
	// Marks the first physical page of a logical page; with repeated headers, spreadTableHeight is
	// set only then and reused afterwards.
	boolean firstPageOfLP = true;
    
    // Document size of the spread table as it will print, with the print properties applied.
    Dimension printSize = ((SpreadTable) spreadTable).getDocumentSize(((PaintContextComponent) spreadTable).getPaintContext(), printProperties );
    
    int maxHeight, maxWidth;

    maxHeight = printSize.height;
    maxWidth = printSize.width;

    // when printing by rows, the outer loop runs across the columns
	if( !printByColumns ) {
	  // When printing down rows first, the loop roles swap: the outer loop walks across widths and
	  // the inner loop walks down heights.
	  maxHeight = printSize.width;
	  maxWidth = printSize.height;
	}

	int x = 0;
	int y = 0;

	// while x,y display position is valid 
	hLoop:
	for( int i=0; i<=maxHeight; ) { // Heights
          // bounds stays from the last inner step; it supplies the outer advance once a strip is
          // done.
          Rectangle bounds = null;
          // The inner loop continues while the inner position j is at or within the document's
          // inner extent.
          for( int j=0; j<=maxWidth ; ) {
            // Each physical page gets its own Graphics from the job, released after the page is
            // drawn.
            Graphics g = conduit.getGraphics();
	    
	    // A new record per physical page, numbered from totalPages; the sequential count is
	    // advanced for page-number text.
	    record = new PaginationRecord();
          record.pageNum = totalPages++;
          m_seqPageNumber++;

          // viewLogPage tells header and footer printing which logical page is being drawn.
          viewLogPage.setHPos( tempLopage );
	      
	      // Margins are worked out per page from the Graphics, so the printable height is
	      // recomputed each time.
	      calcMargins( g );
	      printableHeight = dimension.height - (topMargin + bottomMargin);

	      // With repeatHeaders set, the two branches below do not apply, so the height set on the
	      // first page stays for the whole logical page.
	      if(firstPageOfLP) {
            if( repeatHeaders )
			  spreadTableHeight = printableHeight - totalAdornHeight;
            firstPageOfLP = false;
          }
	      // Without repeated headers, a page starting at y 0 reserves all adornments and lower
	      // pages reserve only the footnote.
	      if(!repeatHeaders && y==0)
			spreadTableHeight = printableHeight - totalAdornHeight;
          else if(!repeatHeaders && y!=0)
			spreadTableHeight = printableHeight - footnoteHeight;
        
	      // Running out of room ends both loops for this logical page through the labelled break.
	      // The outer while loop still moves on to the next logical page.
	      if( spreadTableHeight < 20 ) {
	        logInsuffMsg("printPages");
            break hLoop;
          }
          
	      // save the printable bounds
          bounds = getPageBounds( x, y, printableWidth, spreadTableHeight );
	      
	      // now put the new document size
          printSize = ( (SpreadTable) spreadTable).getDocumentSize( ( (PaintContextComponent) spreadTable).getPaintContext(), printProperties);

          // getPageBounds can resize rows and columns, so the document size and loop limits are
          // read again after each page is measured.
          if(printByColumns) {
            maxHeight = printSize.height;
            maxWidth = printSize.width;
          }
		  else {
            maxWidth = printSize.height;
            maxHeight = printSize.width;
          }

	      // The page origin in document pixels and the painted size go into the record.
	      record.y = y;
          record.x = x;

          record.height = bounds.height;
          record.width = bounds.width;

          // The first and last rows come from the top pixel and the last pixel inside the page's
          // vertical extent.
          int beginRow = ( (SpreadTable) spreadTable).getGrid().getRowAt( y );
              
          // get the potential highest y for last row at specified x
          int lastRow =  ( (SpreadTable) spreadTable).getGrid().getRowAt( y+bounds.y-1 );
	  // lastRow here is the row holding the page's last pixel, which may be only partly covered.
	  record.firstRow = beginRow;
	  record.lastRow = lastRow;

	      // beginRow is reused to hold the first column index.
	      beginRow = ( (SpreadTable) spreadTable).getGrid().getColumnAt( x );
	      
	      // get the potential lowest x for last column for the specified y
	      int lastColumn =  ( (SpreadTable) spreadTable).getGrid().getColumnAt( x+bounds.x-1 );
	      // Columns are taken the same way from the page's horizontal extent.
	      record.firstColumn = beginRow;
	      record.lastColumn = lastColumn;

              // Make sure grid is the same size as table
              if( record.lastRow < 0 )
                  record.lastRow = ( (SpreadTable) spreadTable).getGrid().getRowCount()-1;
              // Negative indices mean the page runs past the last row or column, so the grid's
              // last index is used.
              if( record.lastColumn < 0 )
                  record.lastColumn = ( (SpreadTable) spreadTable).getGrid().getColumnCount()-1;
              
              // A page-break row inside the page shortens bounds.y, which also shortens how far
              // the loop advances.
              adjustForPageBreak(y, record, bounds);
              
	      // The table is told which row opens this page before painting.
	      table.setFirstPrintedRow(record.firstRow);

		// print out the table
	      printToGraphics(g, record);
	      // Header and footer text is drawn after the table slice, then the page's Graphics is
	      // released, which hands the page to the job.
	      printHeaderAndFooter(g);
	      g.dispose();

	      // The inner position moves by the page's extent. For example, a 1500-wide document with
	      // 600-pixel pages prints at x 0, 600 and 1200, then stops at 1800.
	      if(printByColumns) { x += bounds.x; j = x; }
	      else               { y += bounds.y; j = y; } 
	    } // endwhile

	    // After a strip, the inner position returns to 0 and the outer one moves by the last
	    // page's extent.
	    if(printByColumns) { x = 0;  y += bounds.y; i = y; }
	    else               { y = 0;  x += bounds.x; i = x; } 
	  } // endwhile
	}

      // A current-page-only print stops after one logical page.
      if(currentPageOnly) tempLopage = null;
      else {
        // rangeType 1 follows edge 2's hpos order; any other range walks the selected hpos list
        // until it runs out.
        if ( rangeType == 1 ) {
          //Get the next Current Logical Page to print
          tempLopage = this.table.getTableModel().getDataAccess().getNextHPos(2, tempLopage);
        } else {
          // Move to the next SELECTED Logical Page 
          ++m_selectedIndex;
          // Reaching the end of the selected list sets tempLopage to null, which ends the outer
          // loop.
          if( m_selectedHPos == null || m_selectedHPos.size() <=m_selectedIndex ) tempLopage = null;
          else tempLopage = (int[])(m_selectedHPos.elementAt(m_selectedIndex));
        }
      }

    } // while

    // clean up the frame we created
      if( tempFrame != null ) {
        // Disposes the temporary frame after all pages are printed.
        tempFrame.dispose();
        tempFrame = null;
      }
    }
    catch (DataException exc) {
        ((Dataview)table).getErrorHandler().error(exc,
                                                      this.getClass().getName(),
                                                      "printPages");
    }

  } // end printPages() method

  /**
   * Dump a rectangular block region of the table to the
   * specified graphics at the specified offset (0,20) means
   * table displays at x=0, y=20 of container of graphics
   * prior to transformation)
   */
  protected void printToGraphics(Graphics g, PaginationRecord record) {

      // The caller's clip is restored at the end, after the adornments and table have each set
      // their own clips.
      Shape oldClip = g.getClip();

      // These flags record which adornments took vertical space on this page; the footnote
      // position is worked out from them.
      pagingSp = false;
      titleSp = false;
      subtitleSp = false;
      textPaneSp = false;
      
      // The layer count of edge 2 decides whether the paging control is printed; it stays 0 when
      // the edge is out of range.
      int lNumPages = 0;
      try {
      lNumPages = (int)((GridView)gridView).getGridViewModel().getDataAccess().getLayerCount(2);
      }
      catch(EdgeOutOfRangeException exc) { // the layer count stays 0
      }
      // Assumes that adornments have been resized properly
      saveAdornmentsSize();
      
      // width and height are reused for each adornment's preferred size in turn.
      int width=0, height=0;
      // Local copies that shadow the fields. The local topMargin piles up every downward shift, so
      // the closing translate returns the origin to where it was on entry.
      int leftMargin = this.leftMargin;
      int topMargin = this.topMargin;
      g.translate( this.leftMargin, this.topMargin );
      
      // The common title is laid out to the printable width to get its preferred height before
      // drawing.
      if( m_commonTitle!=null && ((Component)m_commonTitle).isVisible() ) {
      // dynamic scaling increases the table adornments and sets on the displayed view
      // but the printable area doesn't change - so need to reduce the TextPane size for printing    
        int scaleTo = 0;
        // Under a non-default zoom, the title is laid out at the width that scales up to the
        // printable width. For example, a printable width of 600 at zoom 150 lays it out 400 wide.
        if( printScaleType != 0 && ((GridView)table).getZoomFactor() != Dataview.DEFAULT_ZOOM_FACTOR ) {
            scaleTo = printableWidth*100/((GridView)table).getZoomFactor();
            ((BaseTextComponent)m_commonTitle).setSize(scaleTo, ((BaseTextComponent)m_commonTitle).getPreferredSize().height);
            height = ((BaseTextComponent)m_commonTitle).getPreferredSize().height;
            width = ((BaseTextComponent)m_commonTitle).getPreferredSize().width;
            ((BaseTextComponent)m_commonTitle).setSize(scaleTo, height);
        }
        else {
            ((BaseTextComponent)m_commonTitle).setSize(printableWidth, ((BaseTextComponent)m_commonTitle).getPreferredSize().height);
            height = ((BaseTextComponent)m_commonTitle).getPreferredSize().height;
            width = ((BaseTextComponent)m_commonTitle).getPreferredSize().width;
            // The measured width is capped at the printable width.
            if(width>printableWidth) width = printableWidth;
            ((BaseTextComponent)m_commonTitle).setSize(printableWidth, height);
          }
        }

      // The component size is reset after printing from oldTextPaneSize
      if( m_commonTitle!=null && ((Component)m_commonTitle).isVisible() && 
         (repeatHeaders || (record.x == 0 && record.y==0) ) ) {
          // The common title is drawn on every page when headers repeat, or else only on the page
          // at the document origin.
          textPaneHeight = height;
          if(printScaleType!=0 && ((GridView)table).getZoomFactor()!=Dataview.DEFAULT_ZOOM_FACTOR) {
            // The zoomed title is drawn at its layout size into an off-screen image, scaled by
            // zoom/100, and drawn after MediaTracker has waited for the scaled image. For example,
            // a 40-pixel-high title at zoom 150 takes 60 pixels.
            g.setClip(0,0,printableWidth,textPaneHeight*((GridView)table).getZoomFactor()/100);
            // creating image that fit the scaled size of the component and getting graphics from it
            Image im =  ((Component)table).createImage( printableWidth*100/((GridView)table).getZoomFactor(), height );
            Graphics cG = im.getGraphics();
            cG.setClip(0,0,printableWidth*100/((GridView)table).getZoomFactor(), height);
            // drawing component on the image graphics
            ((JComponent)m_commonTitle).print(cG);
            // scaling image
            Image scaledIm = im.getScaledInstance(printableWidth, textPaneHeight*((GridView)table).getZoomFactor()/100, Image.SCALE_SMOOTH );
            // drawing scaled image on the printing graphics
             MediaTracker tr = new MediaTracker(table);
             // A failed wait is only logged; the image is still drawn.
             tr.addImage(scaledIm,1);
             try{  tr.waitForID(1); }
             catch( Exception e) { 
               ((Dataview)table).getErrorHandler().log("scaled image of CommonTitle cannot be printed",
                                              this.getClass().getName(),
                                              "printToGraphics" );
             }
	     g.drawImage( scaledIm, 0, 0, null);
             
             // The origin moves down by the scaled title height, and the local topMargin tracks it
             // for the final undo.
             g.translate(0, textPaneHeight*((GridView)table).getZoomFactor()/100);
             topMargin += textPaneHeight*((GridView)table).getZoomFactor()/100;
          } else {
            // Without zoom, the component prints straight into a clip of its own height.
            g.setClip(0,0,printableWidth,textPaneHeight);
            ((JComponent)m_commonTitle).print(g);
            g.translate( 0, textPaneHeight );
            topMargin += textPaneHeight;	    
          }
          // textPaneSp tells the footnote code that this height is already used.
          textPaneSp = true;
      }
      else {
            // Pages along the top row but not in the first column reserve the title's space
            // without drawing it, so their table slices line up with the first page's.
            if( m_commonTitle!=null && ((Component)m_commonTitle).isVisible() && (repeatHeaders || record.y == 0 ) ) {
                textPaneHeight = height;
                g.translate( 0, textPaneHeight );
                topMargin += textPaneHeight;	    
                textPaneSp = true;
            }
          }
      // The title goes back to the size it had before printing.
      if( m_commonTitle!=null && ((Component)m_commonTitle).isVisible() )  ((Component)m_commonTitle).setSize(oldTextPaneSize);

      // Paging control position 0 puts it above the title; it prints only when pages exist and, as
      // with the title, on the origin page unless headers repeat.
      if( ((Dataview)table).isPagingControlVisible() && lNumPages>0 && 
          ((Dataview)table).getPagingControlPosition() == 0 &&
         (repeatHeaders || (record.x == 0 && record.y==0) ) ) {
        // Clipped to the bounds worked out for the paging control, which start as empty in
        // startPrint.
        g.setClip(0,0,pagingControlBounds.width,pagingControlBounds.height);
        ((Container)((Dataview)table).getPagingControl().getPagingComponent()).validate();

        ((PagingComponent)((Dataview)table).getPagingControl().getPagingComponent()).printPage(null, null, g);
       
        // The local topMargin records the shift so the final translate undoes it.
        g.translate( 0, pagingControlBounds.height);
        topMargin += pagingControlBounds.height; 
        pagingSp = true;
      } else if( ((Dataview)table).isPagingControlVisible() && lNumPages>0 && 
                 ((Dataview)table).getPagingControlPosition() == 0 && 
                 !repeatHeaders && record.y == 0 ) {
        // for next logical page after continue print
        g.translate( 0, pagingControlBounds.height);
        // Space only; keeps top-row pages aligned with the page that shows the control.
        topMargin += pagingControlBounds.height; 
        pagingSp = true;
      }

      // The title is sized to its preferred height at the printable width, and its width is capped
      // so alignment offsets stay within the page.
      if( title.isVisible() ) {
        title.setSize(printableWidth, title.getPreferredSize().height);
        height = title.getPreferredSize().height;
        width = title.getPreferredSize().width;
        if(width>printableWidth) width = printableWidth;
        title.setSize(width, height);
      }
      // The title is drawn on every page with repeated headers, otherwise only on the page at the
      // document origin.
      if( title.isVisible() && (repeatHeaders || (record.x == 0 && record.y==0) ) ) {
        titleHeight = height;
        g.setClip(0,0,printableWidth,titleHeight);
        int x_offset = 0;
        // A centred title is offset by half the spare width. For example, a printable width of 600
        // and a title width of 400 give an offset of 100.
        if( title.getHorizontalAlignment()==SwingConstants.CENTER) {
            if(printableWidth>width) x_offset = x_offset + (printableWidth-width)/2;
            }
        else if(title.getHorizontalAlignment()==SwingConstants.RIGHT) {
            // A right-aligned title is offset by all the spare width: 200 in the same example.
            x_offset = x_offset + printableWidth-width;
            }
        // The horizontal shift is undone after printing while the origin moves down by the title
        // height.
        g.translate( x_offset, 0);
        title.print( g );
        g.translate( -x_offset, titleHeight );
        topMargin += titleHeight;
        titleSp = true;
      } else {
          // Top-row pages away from the left edge only reserve the title's height.
          if( title.isVisible() && (repeatHeaders || record.y == 0 ) ) {
            titleHeight = height;
            g.translate( 0, titleHeight );
            topMargin += titleHeight; 
            titleSp = true;
          }
          }

      // The title's screen size is put back.
      if( title.isVisible() )  title.setSize(oldTitleSize);

      // The subtitle follows the same sizing and alignment steps as the title, directly below it.
      if( subtitle.isVisible() ) {
        subtitle.setSize(printableWidth, subtitle.getPreferredSize().height);
        height = subtitle.getPreferredSize().height;
        width = subtitle.getPreferredSize().width;
        if(width>printableWidth) width = printableWidth;
        subtitle.setSize(width, height);
      }
      // Drawn on repeated-header pages or the origin page; other top-row pages only reserve its
      // height below.
      if( subtitle.isVisible() && (repeatHeaders || (record.x == 0 && record.y==0) ) ) {
        subtitleHeight = height;
        g.setClip(0,0,printableWidth,subtitleHeight);
        int x_offset = 0;
        if( subtitle.getHorizontalAlignment()==SwingConstants.CENTER) {
          if(printableWidth>width) x_offset = x_offset + (printableWidth-width)/2;
        }
        else if(subtitle.getHorizontalAlignment()==SwingConstants.RIGHT) {
          x_offset = x_offset + printableWidth-width;
        }
        g.translate( x_offset, 0);
        subtitle.print( g );
        g.translate( -x_offset, subtitleHeight );
        topMargin += subtitleHeight;
        subtitleSp = true;
      } else {
          if( subtitle.isVisible() && (repeatHeaders || record.y == 0 ) ) {
            subtitleHeight = height;
            g.translate( 0, subtitleHeight );
            topMargin += subtitleHeight; 
            subtitleSp = true;
          }
          }

      // The subtitle's screen size is put back.
      if( subtitle.isVisible() )  subtitle.setSize(oldSubtitleSize);

      // Paging control position 1 places it after the subtitle instead of above the title, with
      // the same page conditions as position 0.
      if( ((Dataview)table).isPagingControlVisible() && lNumPages>0 &&  
          ((Dataview)table).getPagingControlPosition() == 1 && 
          (repeatHeaders || (record.x == 0 && record.y==0) ) ) {
        g.setClip(0,0,pagingControlBounds.width,pagingControlBounds.height);
        ((Container)((Dataview)table).getPagingControl().getPagingComponent()).validate();

        ((PagingComponent)((Dataview)table).getPagingControl().getPagingComponent()).printPage(null, null, g);
       
        g.translate( 0, pagingControlBounds.height );
        topMargin += pagingControlBounds.height; 
        pagingSp = true;	
      } else if( ((Dataview)table).isPagingControlVisible() && lNumPages>0 &&
                 ((Dataview)table).getPagingControlPosition() == 1 && 
                 !repeatHeaders && record.y == 0  ) {
        // for next logical page after continue print
        g.translate( 0, pagingControlBounds.height);
        topMargin += pagingControlBounds.height; 
        // After this, the spread table is clipped to the record's size and shifted by the record's
        // origin, so only that slice of the document lands on the page.
        pagingSp = true;
      }
     
      // get the spread table's print paint context
      printContext = ( (LWComponent) spreadTable).getPrintPaintContext(g);

      // trim down the g w.r.t. the above bounds
      g.setClip(0, 0, record.width, record.height);
                      
      // translate the coordinate system
	  g.translate(-record.x, -record.y);

      //  invoke the spread table's print routine.
      ( (SpreadTable) this.spreadTable).printPage(printContext, printProperties, g);
      
      // translate the coordinate system back to the original
      g.translate( record.x, record.y);
    
      // restore original clip
      g.setClip(null);

      // Draw footers
      if( footnote.isVisible() ) {
        // The footnote is sized like the title, with its width capped at the printable width.
        footnote.setSize(printableWidth, footnote.getPreferredSize().height);
        height = footnote.getPreferredSize().height;
        width = footnote.getPreferredSize().width;
        if(width>printableWidth) width = printableWidth;
        footnote.setSize(width, height);
      }
      // The footnote is drawn on every page when headers repeat. Otherwise it goes only on the
      // page whose slice reaches both the document's bottom and right edges.
      if( footnote.isVisible() && ( repeatHeaders || 
                                    (record.y+record.height) >= documentSize.height &&
                                    (record.x+record.width) >= documentSize.width 
                                  )
        )
        {

        // The footnote's bottom is aligned with the printable height, less the heights already
        // shifted through. For example, a printable height of 700, a 30-pixel footnote and a
        // 40-pixel title give y = 630 below the current origin.
        int y = printableHeight - footnote.getPreferredSize().height;
        if(pagingSp) y = y - pagingControlBounds.height; 
        if( titleSp ) y = y - titleHeight;
        if( subtitleSp ) y = y - subtitleHeight;
        if( textPaneSp ) y = y - textPaneHeight;
        g.translate( 0, y );
        // Counted into the local topMargin so the closing translate also undoes this shift.
        topMargin += y;
        g.setClip(0,0,printableWidth,footnote.getPreferredSize().height);
        int x_offset = 0;
        if( footnote.getHorizontalAlignment()==SwingConstants.CENTER) {
            if(printableWidth>width) x_offset = x_offset + (printableWidth-width)/2;
            }
        else if(footnote.getHorizontalAlignment()==SwingConstants.RIGHT) {
            x_offset = x_offset + printableWidth-width;
            }
        g.translate( x_offset, 0 );
        footnote.print( g );
        g.translate( -x_offset, 0 );
      }
      
      // The footnote's screen size is put back.
      if( footnote.isVisible() )  footnote.setSize(oldFootnoteSize);

      // Undo the translations made on the graphics
	  g.translate(-leftMargin, -topMargin);
      // The preceding translate used the piled-up local margins, returning the origin to where it
      // was on entry; then the caller's clip is restored.
      g.setClip(oldClip);
      // redraw the table by repainting so that settings done for 
      // printing don't persist
      ((Table)table).repaint();
  } // end printToGraphics method

  /**
   * A null Graphics lets calcMargins work without a printer context, as in preview.
   */
  public boolean goToFirstPage() {
      return prepareFirstPage( null );
  }

  /**
   * Set the parameters for the first page to print
   */
  public boolean prepareFirstPage( Graphics printerGraphics ) {

    // Starts pagination over: clears the record cache and builds the first physical page of the
    // first logical page in range.
    if (((Dataview)table).isDataUnavailable()) {
      ((Dataview)table).getErrorHandler().log("data is unavailable to print",
                               this.getClass().getName(),
                               "prepareFirstPage" );
      return false;
    }

    try {
      // The cache maps each logical page number to its Vector of records; it is rebuilt on each
      // call.
      hashTable = new Hashtable();
      pageNum = 0;
      m_seqPageNumber = 0;

      // rangeType 1 starts at edge 2's first hpos, 0 at the saved current page, and anything else
      // at the first selected hpos. An empty selection returns false.
      if(rangeType == 1) {
          viewLogPage.setHPos( table.getTableModel().getDataAccess().getFirstHPos(2) );
          viewLogPageNum = 0;
      }
      else if(rangeType == 0) {
          viewLogPage.setHPos( currLogPage.getHPos() );
          viewLogPageNum = 0;
      }
      else {
          m_selectedIndex = 0;
          if( m_selectedHPos == null || m_selectedHPos.size() <= m_selectedIndex )
              return false;
          viewLogPage.setHPos( (int[])(m_selectedHPos.elementAt(m_selectedIndex)) );
          viewLogPageNum = 0;
      }

      // Checks the data source's logical page, sets up the size caches, and gives up when there is
      // no data to print.
      checkDataSourceLogPage();
      initCache();
      if( checkForNoData() )
          return false;

      // Width and height come from paper size and margins, unlike printPages, which uses the job's
      // dimension.
      printableWidth = paperWidth - (leftMargin + rightMargin);
      record = new PaginationRecord();
      record.pageNum = ++pageNum;
      m_seqPageNumber++;

      calcMargins( printerGraphics );
      printableHeight = paperHeight - (topMargin + bottomMargin);

      // Header sizes are set and the table validated before adornments and page bounds are
      // measured.
      resizeGridView();
      if( printScaleType!=0 ) {
          table.getTableColumnHeader().refreshHeaderStyle();
          table.getTableRowHeader().refreshHeaderStyle();
      }
      ((Container)table).validate();
      calcAdornmentsDimension( printableWidth );
      spreadTableHeight = printableHeight - totalAdornHeight;

      // Layout begins at the document origin with both loop positions at 0.
      currX = 0;
      currY = 0;
      currentOuter = 0;
      currentInner = 0;

      // currY was just set to 0, so whichever branch runs, the height is printableHeight -
      // totalAdornHeight.
      if( repeatHeaders ){
        spreadTableHeight = printableHeight - totalAdornHeight;
      }
      if(!repeatHeaders && currY==0) {
        spreadTableHeight = printableHeight - totalAdornHeight;
      } else if(!repeatHeaders && currY!=0) {
        spreadTableHeight = printableHeight - footnoteHeight;
      }

      // m_insuffSapce makes hasNextPage report false, so callers stop paging.
      if( (spreadTableHeight < 20) || (printableWidth < 20 ) ) {
        logInsuffMsg("prepareFirstPage");
        m_insuffSapce = true;
        return false;
      }

      // The first page's bounds come from the origin; its x and y are the page's extent in
      // document pixels.
      newPageBounds = getPageBounds( currX, currY, printableWidth, spreadTableHeight );
      documentSize = ( (SpreadTable) spreadTable).getDocumentSize( ( (PaintContextComponent)spreadTable).getPaintContext(), printProperties);

      // printByColumns walks across widths first (inner loop), then down heights; otherwise the
      // roles swap.
      if( printByColumns ) {
        outerLoop = documentSize.height;
        innerLoop = documentSize.width;
      }
      else {
        outerLoop = documentSize.width;
        innerLoop = documentSize.height;
      }

      record.y = currY;
      record.x = currX;
      record.height = newPageBounds.height;
      record.width = newPageBounds.width;

      // Rows and columns are found from the page's first and last pixels, as in printPages.
      record.firstRow = ( (SpreadTable) spreadTable).getGrid().getRowAt( currY );
      record.lastRow = ( (SpreadTable) spreadTable).getGrid().getRowAt( currY+newPageBounds.y-1 );
      record.firstColumn = ( (SpreadTable) spreadTable).getGrid().getColumnAt( currX );
      record.lastColumn = ( (SpreadTable) spreadTable).getGrid().getColumnAt( currX+newPageBounds.x-1 );

      // Make sure grid is the same size as table
      if( record.lastRow < 0 )
          record.lastRow = ( (SpreadTable) spreadTable).getGrid().getRowCount()-1;
      if( record.lastColumn < 0 )
          record.lastColumn = ( (SpreadTable) spreadTable).getGrid().getColumnCount()-1;

      // A page-break row can shorten this first page before its extent is used to advance.
      adjustForPageBreak(currY, record, newPageBounds);

      table.setFirstPrintedRow(record.firstRow);

      // A new record list for logical page number 0, stored in the cache, with index pointing at
      // its only record.
      v = new Vector();
      v.addElement(record);
      index = 0;
      hashTable.put(new Integer(viewLogPageNum), v);

      // The position moves by the page's extent along the inner direction.
      if(printByColumns) { currX += newPageBounds.x; currentInner = currX; }
      else               { currY += newPageBounds.y; currentInner = currY; }

      // Past the inner extent, layout wraps to the next strip. For example, with printByColumns,
      // innerLoop 1500 and 600-pixel pages, currX goes 600, 1200, 1800, then resets to 0 as currY
      // grows.
      if( currentInner > innerLoop ) {
          if(printByColumns){ currX = 0; currY += newPageBounds.y; currentOuter = currY;}
          else{ currY = 0; currX += newPageBounds.x; currentOuter = currX;}
      }
    }
    catch (EdgeOutOfRangeException exc) {
        ((Dataview)table).getErrorHandler().error(exc,
                                                  this.getClass().getName(),
                                                  "prepareFirstPage");
    }
    // Also reached after an EdgeOutOfRangeException has been logged.
    return true;
  }

  /**
   * Sizes the row header's columns and the column header's rows; page layout reads these sizes.
   */
  protected void resizeGridView() {
    ((Table)table).sizeRowHeaderColumnWidths();
    ((Table)table).updateColumnHeaderRowHeights();
  }

  /**
   * The last two arguments are the row indices that are visited. The first two are passed on to
   * calcAutoFitRowHeights and must be non-negative only when that call is made.
   */
  protected boolean resizeRowHeights( int beginRow, int endRow, int beginColumn, int endColumn ) {

    // Only the visited row bounds are checked, so callers may pass -1 for the first two arguments.
    if(beginColumn<0 || endColumn<0) {
      ((Dataview)table).getErrorHandler().log("invalid row index",
                                              this.getClass().getName(),
                                              m_method_resizerowheights );
      return false;
    }
    boolean resized = false;
    int assignFrom = beginColumn;
    int assignTo = endColumn;
    boolean allAssigned = true;
    for(int j=assignFrom ; j<=assignTo; j++){
      // Only dirty rows are handled. A negative stored height means none is known yet: it is
      // auto-fitted if scope bit 1 is set, sized by the table, and the result stored. Otherwise
      // the stored height is applied.
      if( m_dirtyRowHeights[j]==true ) {
        int rowHeight = m_rowHeights[j];
        if( rowHeight<0 ) {
	  if( (((GridView)table).getAutoFitScope() & 1) > 0 ) {
	    int[] heights =((Table)table).calcAutoFitRowHeights(beginRow, endRow, j, j);
	    table.getTableSizingManager().setCalculatedRowHeight(j, heights[0]);
	  }

	  ((Table)table).sizeRowHeights(j, j);
	  m_rowHeights[j] = ((SpreadTable) spreadTable).getRowHeight(j);
	  // In preview mode a newly computed height marks the row-height cache for update.
	  if (m_bPreviewMode) {
	      m_bUpdateRowHeightsCache = true;
	  }
        }
        else {
          ((SpreadTable) spreadTable).setRowHeight(j, rowHeight);
        }
        // Clearing the dirty flag makes later calls for the same row do nothing until it is marked
        // dirty again.
        m_dirtyRowHeights[j] = false;
        resized = true;
      }
    } // end for-loop
    // True when at least one row in the range was sized.
    return resized;
  }

  /**
   * The first two arguments are the column indices that are visited; the last two are passed on to
   * calcAutoFitColumnWidths. Only the visited bounds are checked.
   */
  protected boolean resizeColumnWidths(int beginRow, int endRow, int beginColumn, int endColumn ) {

    if(beginRow<0 || endRow<0) {
      ((Dataview)table).getErrorHandler().log("invalid column index",
      this.getClass().getName(),
      m_method_resizeColumnWidths);
      return false;
    }
    boolean resized = false;
    int assignFrom = beginRow;
    int assignTo = endRow;
    boolean allAssigned = true;
    for(int j=assignFrom ; j<=assignTo; j++) {
      // Only dirty columns are handled. A negative stored width means none is known yet, so it is
      // auto-fitted under scope bit 2, sized by the table and stored. Otherwise the stored width
      // is applied.
      if( m_dirtyColWidths[j]==true ) {
        int colWidth = m_colWidths[j];
        if( colWidth<0 ) {
	  if( (((GridView)table).getAutoFitScope() & 2) > 0 ) {
	    int[] widths = ((Table)table).calcAutoFitColumnWidths(j, j, beginColumn, endColumn);
	    table.getTableSizingManager().setCalculatedColumnWidth(j, widths[0]);
	  }
	  ((Table)table).sizeColumnWidths(j, j);
	  m_colWidths[j] = ((SpreadTable) spreadTable).getColumnWidth(j);
	  // In preview mode a newly computed width marks the column-width cache for update.
	  if (m_bPreviewMode) {
	      m_bUpdateColWidthsCache = true;
	  }
        }
        else {
          ((SpreadTable) spreadTable).setColumnWidth(j, colWidth);
        }
        // The column stays clean until marked dirty again.
        m_dirtyColWidths[j] = false;
        resized = true;
      }
    }
    // True when at least one column in the range was sized.
    return resized;
  }  
  
  /**
   * Calculate how much of the table and contents can fit into a page.
   *
   * @param startX   starting x-position of candidate region
   * @param startY   starting y-position of candidate region
   * @param maxWidth how wide was the candidate region
   * @param maxHeight how high was the candidate region
   */
  protected Rectangle getPageBounds( int startX, int startY, int maxWidth, int maxHeight) {
    // A first estimate at current sizes; it is recomputed whenever resizing changes what fits.
    Rectangle pageBounds = ((SpreadTable) spreadTable).getPageBounds(null, printProperties, startX, startY, maxWidth, maxHeight);

    // first row and column of the candidate region
    int beginRow =  ((SpreadTable) spreadTable).getGrid().getRowAt( startY );
    // First column at the page's left edge; it seeds the auto-fit column range and the column pass
    // below.
    int beginColumn = ( (SpreadTable) spreadTable).getGrid().getColumnAt( startX );
    
    int endRow=-1;
    boolean done = false;
    int assignFrom = beginRow;
    int endCol = -1;
    int beginCol = -1;

    // Under scope bit 1, row heights are measured over the auto-fit column range starting at this
    // column; otherwise the range stays -1 to -1.
    if( ( (((GridView)table).getAutoFitScope()) & 1 ) > 0 ) 
    {
        Range r = table.getAutoFitColumnRange(beginColumn);
        beginCol = r.begin;
        endCol = r.end;
    }
    // An inverted range is logged and used as it is.
    if( endCol < beginCol )
        {
            ((Dataview)table).getErrorHandler().log("invalid column range",
                                          this.getClass().getName(),
                                          "getPageBounds" );
        }

    // Works down from beginRow one fetched block at a time. Each dirty row is resized and the
    // bounds recomputed, since taller rows push later rows off the page.
    while(!done) {
        
    // Row holding the page's last pixel, or a negative value past the end of the table.
    endRow =  ((SpreadTable) spreadTable).getGrid().getRowAt( startY+pageBounds.y-1 );
    int rowLimit =0;
    // The last row index is edge 1's extent minus one; if that cannot be read, beginRow serves as
    // the limit.
    try { rowLimit = table.getTableModel().getDataAccess().getEdgeExtent(1)-1; } 
      catch (DataException exc) {
          ((Dataview)table).getErrorHandler().error(exc,
                                                this.getClass().getName(),
                                                "getPageBounds");
          rowLimit = beginRow;
      }
    // The end row is clamped into 0 to rowLimit before choosing how much to fetch.
    if( endRow<0 || endRow>rowLimit ) { endRow=rowLimit; }    
    // fetchRowBlock returns the last row it made available, and the inner loop runs up to it.
    int assignTo = fetchRowBlock(beginRow, getLastRowToFetch( beginRow, endRow ) );
    for(int j=assignFrom ; j<=assignTo; j++) {
      // Each row is resized on its own so the page bounds can be rechecked after every change.
      boolean rowHeightChange = resizeRowHeights(beginCol, endCol, j, j);
      if( rowHeightChange ) {
	if( printScaleType!=0 ) {
	  table.getTableColumnHeader().refreshHeaderStyle();
	  table.getTableRowHeader().refreshHeaderStyle();
	}
	pageBounds = ((SpreadTable) spreadTable).getPageBounds(null, printProperties, startX, startY, maxWidth, maxHeight);
      }

      // With scaled printing the header styles are refreshed on every row, not only after a
      // change.
      if( printScaleType!=0 ) {
	table.getTableColumnHeader().refreshHeaderStyle();
	table.getTableRowHeader().refreshHeaderStyle();
      }
      int firstRow = j;
      endRow =  ((SpreadTable) spreadTable).getGrid().getRowAt( startY+pageBounds.y-1 );
      if( endRow<0 || endRow>rowLimit ) { endRow=rowLimit; }
      // Stops once row j lies below the page's last row, or j is the last row. For example, with a
      // page covering rows 0–14, the check at j = 15 finds endRow 14 and stops.
      if( (endRow>-1 && endRow<firstRow) || firstRow==rowLimit) {
        done = true;
        break;
      }
    }
    // The next block starts just after the last row fetched.
    if(!done) {
        assignFrom = assignTo+1;
    }
    } // end while loop
    // Ends the column-range auto-fit pass used for row heights.
    if( ( (((GridView)table).getAutoFitScope()) & 1 ) > 0 ) {
        if( ((GridView)table).getAutoFitColumnRangeCallback()!=null ) 
            ((GridView)table).getAutoFitColumnRangeCallback().endAutoFit();
    }
    
    int rangeBeginRow = -1;
    int rangeEndRow = -1;


    // Under scope bit 2, column widths are measured over the auto-fit row range of the first row.
    if( ( (((GridView)table).getAutoFitScope()) & 2 ) > 0 ) 
    {
        Range r = table.getAutoFitRowRange(beginRow);
        rangeBeginRow = r.begin;
        rangeEndRow = r.end;
    }
    if( rangeEndRow < rangeBeginRow )
    {
        ((Dataview)table).getErrorHandler().log("invalid row range",
                                          this.getClass().getName(),
                                          "getPageBounds" );
    }
    
    // Column at the page's last horizontal pixel, clamped like the rows to 0 to the last column
    // index.
    endCol = ((SpreadTable) spreadTable).getGrid().getColumnAt( startX+pageBounds.x-1 );
    int colLimit =0;

    // The last column index is edge 0's extent minus one, with beginColumn as the fallback.
    try { colLimit = table.getTableModel().getDataAccess().getEdgeExtent(0)-1; } 
        catch (DataException exc) {
            ((Dataview)table).getErrorHandler().error(exc,
                                              this.getClass().getName(),
                                              "getPageBounds");
            colLimit = beginColumn;
        }

    if( endCol<0 || endCol>colLimit ) { endCol=colLimit; }   

    // Columns are already loaded, so they are resized one at a time without fetching, recomputing
    // bounds after each change.
    for( int i=beginColumn; i<=endCol; i++ ) {
      boolean heightChanged = resizeColumnWidths(i, i, rangeBeginRow, rangeEndRow);
      if( heightChanged ) {
	pageBounds = ((SpreadTable) spreadTable).getPageBounds(null, printProperties, startX, startY, maxWidth, maxHeight);
      }
      endCol = ((SpreadTable) spreadTable).getGrid().getColumnAt( startX+pageBounds.x-1 );
      if( endCol<0 || endCol>colLimit ) { endCol=colLimit; }
      // Stops once column i lies right of the page's last column, or i is the last column.
      if( (endCol>-1 && endCol<i) || i==colLimit) break;
    }
    // Ends the row-range auto-fit pass used for column widths.
    if( ( (((GridView)table).getAutoFitScope()) & 2 ) > 0 ) {
        if( ((GridView)table).getAutoFitRowRangeCallback()!=null ) 
            ((GridView)table).getAutoFitRowRangeCallback().endAutoFit();
    }
    
    // The rectangle reflects every resize made above.
    return pageBounds;
  }

  /**
   * Reports whether preparePrevPage has somewhere to go, either within or before the current
   * logical page.
   */
  public boolean hasPrevPage() {
    if (((Dataview)table).isDataUnavailable()) {
      ((Dataview)table).getErrorHandler().log("data is unavailable to print",
                               this.getClass().getName(),
                               "hasPrevPage" );
      return false;
    }  
     
    // An earlier record in the current logical page's list is enough.
    if( index > 0 )
        return true;
    else {
        try {
          // For rangeType 1, an earlier hpos on edge 2 counts. For a selection, an earlier
          // selected index counts. rangeType 0 has no earlier logical page.
          if(rangeType == 1) {
            if( table.getTableModel().getDataAccess().getPrevHPos(2, viewLogPage.getHPos() ) != null ) { 
                return true;
            }
          }
          else if(rangeType == 2 && m_selectedHPos != null && m_selectedIndex > 0 ) {
              return true;
          }
          }
          catch (DataException exc) {
              ((Dataview)table).getErrorHandler().error(exc,
                                                      this.getClass().getName(),
                                                      "hasPrevPage");
          }
    }
    return false;
  }

  /**
   * A null Graphics lets calcMargins work without a printer context.
   */
  public boolean goToPrevPage() {
      return preparePrevPage( null );
  }

  public boolean preparePrevPage( Graphics printerGraphics ) {
      
    if (((Dataview)table).isDataUnavailable()) {
      ((Dataview)table).getErrorHandler().log("data is unavailable to print",
                               this.getClass().getName(),
                               "preparePrevPage" );
      return false;
    }  

    // Moves back within the current logical page using the cached record, and rolls back the
    // sequential page count.
    if( index > 0 )	{
      index--;
      record= (PaginationRecord)v.elementAt(index);
      m_seqPageNumber--;
      
      // If the data source still shows this logical page, the record's rows are fetched and
      // resized. Otherwise the logical page is reset.
      if ( checkDataSourceLogPage()) {
        // We do not recalculate the adornments in order to avoid recreating graphics
        fetchRowBlock(record.firstRow, record.lastRow);
      resizeColumnWidths(record.firstColumn, record.lastColumn, -1, -1);
      resizeRowHeights(-1, -1, record.firstRow, record.lastRow);
      }
      else
          resetCurrentLogicalPage();
      
      table.setFirstPrintedRow(record.firstRow);
    }
    else {
        // At the first record, the previous logical page is looked up on edge 2 or by stepping
        // back the selection index.
        int[] tempLopage = null;
        try {
        if(rangeType == 1)
            tempLopage = table.getTableModel().getDataAccess().getPrevHPos(2, viewLogPage.getHPos() );
        else if(rangeType == 2 && m_selectedHPos != null && m_selectedIndex > 0 ) {
            // The selection index is decremented only when an earlier entry exists.
            tempLopage = (int[])(m_selectedHPos.elementAt( --m_selectedIndex ));
        }
      } catch (DataException exc) {
          ((Dataview)table).getErrorHandler().error(exc,
                                                    this.getClass().getName(),
                                                    "preparePrevPage");
      }
        
      // updateCache runs before viewLogPage changes, so it sees the page being left. Then edge 2
      // moves to the earlier hpos and the caches are set up again.
      if( tempLopage != null ) { 
          updateCache();
          viewLogPage.setHPos( tempLopage );
          viewLogPageNum--;
          try{
          changePageEdgeCurrentHPos(viewLogPage.getHPos(), viewLogPage.getHPos().length -1 );
          } catch (DataException exc) {
          ((Dataview)table).getErrorHandler().error(exc,
                                                    this.getClass().getName(),
                                                    "preparePrevPage");
      	  }
          initCache();
      
      if( checkForNoData() ) {
	    return false;
	  }

      // The earlier logical page's records come from the cache, and index moves to its last
      // record, since going back from a following page lands on its last physical page.
      v = (Vector)hashTable.get(new Integer(viewLogPageNum));
      index = v.size()-1;
      m_seqPageNumber--;
      
      // Adornments and header sizes are measured again because they depend on the logical page's
      // data.
      calcAdornmentsDimension( printableWidth );
      resizeGridView();
      if( printScaleType!=0 ) {
	table.getTableColumnHeader().refreshHeaderStyle();
	table.getTableRowHeader().refreshHeaderStyle();
      }
      ((Container)table).validate();

      record= (PaginationRecord)v.elementAt(index);
      fetchRowBlock(record.firstRow, record.lastRow);
      // Sizes are applied from column 0 and row 0 through the record's last column and row.
      resizeColumnWidths(0, record.lastColumn, -1, -1);
      resizeRowHeights(-1, -1, 0, record.lastRow);
      table.setFirstPrintedRow(record.firstRow);
      }
    }
    // Margins and printable height are refreshed on every path, including when no earlier logical
    // page existed.
    calcMargins(printerGraphics);    
    printableHeight = paperHeight - (topMargin + bottomMargin);
    return true;
  }


  public boolean hasNextPage() {
   
    // Once a page was found too small, paging ends.
    if( m_insuffSapce ) {
       return false;
    }
  
    if (((Dataview)table).isDataUnavailable()) {
      ((Dataview)table).getErrorHandler().log("data is unavailable to print",
                               this.getClass().getName(),
                               "hasNextPage" );
      return false;
    }  
     
    // A record numbered below pageNum means the user went back, and cached records lie ahead.
    if( (record != null && record.pageNum < pageNum ) ) {
        return true;
    }
    // more physical pages remain in the current logical page
    if( currentInner < innerLoop && currentInner != 0 ) return true;
    // Layout has moved past the first strip but not beyond outerLoop, so more strips remain.
    if( currentOuter < outerLoop && currentOuter != 0 ) return true;
    try {
    // A following logical page exists. newLogPageIsNext tells prepareNextPage to switch logical
    // pages rather than continue the current one.
    if(rangeType == 1) {
      if( table.getTableModel().getDataAccess().getNextHPos(2, viewLogPage.getHPos() ) != null) { 
	newLogPageIsNext = true;
        return true;
      }
    }
    else if(rangeType == 2 && m_selectedHPos != null && m_selectedHPos.size()>m_selectedIndex+1 ) {
        newLogPageIsNext = true;
        return true;
      }
    }
    catch (DataException exc) {
          ((Dataview)table).getErrorHandler().error(exc,
                                                    this.getClass().getName(),
                                                    "hasNextPage");
      }
    return false;
  }

  /**
   * A null Graphics lets calcMargins work without a printer context.
   */
  public boolean goToNextPage() {
      return prepareNextPage( null );
  }

  /**
   * Set the parameters for the next page to print
   */
  public boolean prepareNextPage( Graphics gGraphicsObjectSupplied ) {

    // Either replays cached records after the user went back, or lays out the next new physical
    // page.
    if (((Dataview)table).isDataUnavailable()) {
      ((Dataview)table).getErrorHandler().log("data is unavailable to print",
                               this.getClass().getName(),
                               "prepareNextPage" );
      return false;
    }  

    // pages already paginated before
    if(record != null && record.pageNum < pageNum ) {
      // A later cached record in this logical page is reused, with its rows fetched and resized
      // unless the data source has changed logical page.
      if( index < (v.size() -1) )  {
        index++;
	record= (PaginationRecord)v.elementAt(index);
        m_seqPageNumber++;
    
        // printableHeight depends on the margins of this page
        calcMargins( gGraphicsObjectSupplied);       
        printableHeight = paperHeight - (topMargin + bottomMargin);
        if( checkDataSourceLogPage()) {
            // We do not recalculate the width of the columns in order to avoid recreating graphics
            fetchRowBlock(record.firstRow, record.lastRow);
            resizeColumnWidths(record.firstColumn, record.lastColumn, -1, -1);
            resizeRowHeights(-1, -1, record.firstRow, record.lastRow);
        } 
        else
            resetCurrentLogicalPage();
        
      table.setFirstPrintedRow(record.firstRow);
      }
      else {
          // Past this logical page's last cached record, the next logical page is found on edge 2
          // or from the selection.
          int[] tempLopage = null;
          try {
          if(rangeType == 1)  
              tempLopage = table.getTableModel().getDataAccess().getNextHPos(2, viewLogPage.getHPos() );
          else if(rangeType == 2 && m_selectedHPos != null && m_selectedHPos.size() > m_selectedIndex+1 ) {
              tempLopage = (int[])(m_selectedHPos.elementAt( ++m_selectedIndex ));
          }
          }
          catch (DataException exc) {
             ((Dataview)table).getErrorHandler().error(exc,
                                           this.getClass().getName(),
                                           "prepareNextPage");
          }

          // Caches are saved for the page being left, edge 2 moves, and the next logical page's
          // cached records are taken from its first one.
          if( tempLopage != null ) {
              //incurs page caches for current logical page
              updateCache();
              viewLogPage.setHPos( tempLopage);
              viewLogPageNum++;
              try{
              changePageEdgeCurrentHPos(viewLogPage.getHPos(), viewLogPage.getHPos().length -1 );
              } catch (DataException exc) {
                  ((Dataview)table).getErrorHandler().error(exc,
                                                            this.getClass().getName(),
                                                            "prepareNextPage");
              }
              
              //clears caches during page forwards/backwards
              initCache();
          if(checkForNoData())
              return false;
          // This relies on the next logical page number already having a record list in the cache.
          v = (Vector)hashTable.get(new Integer(viewLogPageNum));
          index = 0;
          calcAdornmentsDimension( printableWidth );
          resizeGridView();
          if( printScaleType!=0 ) {
              table.getTableColumnHeader().refreshHeaderStyle();
              table.getTableRowHeader().refreshHeaderStyle();
          }
          ((Container)table).validate();
          }

          // Reads the record at index in v, which the branch above switched to the next logical
          // page's first record when it moved.
          record= (PaginationRecord)v.elementAt(index);
          m_seqPageNumber++;

          calcMargins( gGraphicsObjectSupplied );
          printableHeight = paperHeight - (topMargin + bottomMargin);
          // We do not recalculate the width of the columns in order to avoid recreating graphics
          fetchRowBlock(record.firstRow, record.lastRow);
          resizeColumnWidths(record.firstColumn, record.lastColumn, -1, -1);
          resizeRowHeights(-1, -1, record.firstRow, record.lastRow);
          table.setFirstPrintedRow(record.firstRow);
        }
      }      
    else {
      // if you need to now traverse the view / table for subsequent page to print
      if( currentOuter <= outerLoop && !newLogPageIsNext ) {
        // Still inside the current logical page: a new record is numbered past the highest page so
        // far, and its bounds are filled in below.
        record = new PaginationRecord();
        record.pageNum = ++pageNum;
        m_seqPageNumber++;
        
        // printableHeight depends on the margins of this page
        calcMargins( gGraphicsObjectSupplied );
        printableHeight = paperHeight - (topMargin + bottomMargin);

      }
      else {
        // Starting a new logical page: positions return to the origin, and index -1 becomes 0 when
        // the record is appended below.
        newLogPageIsNext = false;
        
        index = -1;
        currX = 0;
        currY = 0;
        currentOuter=0;
        currentInner=0;
        int[] tempLopage = null;
        try {
            if(rangeType == 1)  
                tempLopage = table.getTableModel().getDataAccess().getNextHPos(2, viewLogPage.getHPos() );
            else if(rangeType == 2 && m_selectedHPos != null && m_selectedHPos.size() > m_selectedIndex+1 ) {
                tempLopage = (int[])(m_selectedHPos.elementAt( ++m_selectedIndex ));
            }

        } catch (DataException exc) {
          ((Dataview)table).getErrorHandler().error(exc,
                                                    this.getClass().getName(),
                                                    "prepareNextPage");
      	}
        // Edge 2 moves only when a following hpos was found.
        if(tempLopage != null) {
            updateCache();
            try{
                viewLogPage.setHPos(tempLopage);
		viewLogPageNum++;
                changePageEdgeCurrentHPos(viewLogPage.getHPos(), viewLogPage.getHPos().length -1 );
            } catch (DataException exc) {
                ((Dataview)table).getErrorHandler().error(exc,
                                                    this.getClass().getName(),
                                                      "prepareNextPage");
            }
        
            initCache();
        }
	// A logical page with no data ends paging and returns false.
	if(checkForNoData())
	    return false;

        // Header sizes, styles and adornments are measured for the new logical page before its
        // first page is laid out.
        resizeGridView();        
        if( printScaleType!=0 ) {
              table.getTableColumnHeader().refreshHeaderStyle();
              table.getTableRowHeader().refreshHeaderStyle();
          }
        ((Container)table).validate();
        calcAdornmentsDimension( printableWidth );
        
        record = new PaginationRecord();
        record.pageNum = ++pageNum;
        m_seqPageNumber++;

        calcMargins( gGraphicsObjectSupplied );
        printableHeight = paperHeight - (topMargin + bottomMargin);
        // The new logical page's first page starts at y 0, so it reserves the full adornment
        // height.
        spreadTableHeight = printableHeight - totalAdornHeight;
            
        // The loop extents come from the new logical page's document size, swapped when printing
        // down rows first.
        documentSize = ( (SpreadTable) spreadTable).getDocumentSize( ( (PaintContextComponent)spreadTable).getPaintContext(), printProperties);
          
    // out loop (count)
        outerLoop = documentSize.height;
    // inner loop (count)
    innerLoop = documentSize.width;
      // otherwise just reverse the inner and outer loops
        if( printByColumns == false ) {
            outerLoop = documentSize.width;
        innerLoop = documentSize.height;
      }
        // A fresh record list for the new logical page number goes into the cache.
        v = new Vector();
        Integer page =  new Integer(viewLogPageNum);
        hashTable.put(page, v);
      }

      // Available table height follows the usual rule: full adornments when repeated or at y 0,
      // otherwise only the footnote.
      if( repeatHeaders ){
        spreadTableHeight = printableHeight - totalAdornHeight;
      }
      if(!repeatHeaders && currY==0) {
        spreadTableHeight = printableHeight - totalAdornHeight;
      } else if(!repeatHeaders && currY!=0) {
        spreadTableHeight = printableHeight - footnoteHeight;
      }

      // Page bounds are measured from the width and height set here.
      printableWidth = paperWidth - (leftMargin + rightMargin);
      // m_insuffSapce makes hasNextPage report false from now on.
      if( (spreadTableHeight < 20) || (printableWidth < 20 ) ) {
        logInsuffMsg("prepareNextPage");
        m_insuffSapce = true;
        return false;
      }

      // The bounds start at the current layout position; getPageBounds may resize rows and columns
      // first.
      newPageBounds = (Rectangle) getPageBounds( currX, currY, printableWidth, spreadTableHeight );
    
      // Reset "documentSize" for use below
      documentSize = ( (SpreadTable) spreadTable).getDocumentSize( ( (PaintContextComponent)spreadTable).getPaintContext(), printProperties);

      // out loop (count)
      outerLoop = documentSize.height;
      // inner loop (count)
      innerLoop = documentSize.width;
       // otherwise just reverse the inner and outer loops
      if( printByColumns == false ) {
        // Loop extents are refreshed because measuring the page may have changed the document
        // size.
        outerLoop = documentSize.width;
        innerLoop = documentSize.height;
      }
    
      // The record takes the page origin and painted size.
      record.y = currY;
      record.x = currX;
      
      record.height = newPageBounds.height;
      record.width = newPageBounds.width;

      record.width = newPageBounds.width;

      // The first and last rows and columns come from the page's first and last pixels in each
      // direction.
      int beginRow = ( (SpreadTable) spreadTable).getGrid().getRowAt( currY );
      
      // get the potential highest y for last row at specified x
      int lastRow =  ( (SpreadTable) spreadTable).getGrid().getRowAt( currY+newPageBounds.y-1 );
      
      record.firstRow = beginRow;
      record.lastRow = lastRow;

      int beginCol = ( (SpreadTable) spreadTable).getGrid().getColumnAt( currX );
              
      // get the potential lowest x for last column for the specified y
      int lastColumn =  ( (SpreadTable) spreadTable).getGrid().getColumnAt( currX+newPageBounds.x-1 );
      record.firstColumn = beginCol;
      record.lastColumn = lastColumn;
     
      // Make sure grid is the same size as table
      if( record.lastRow < 0 )
          record.lastRow = ( (SpreadTable) spreadTable).getGrid().getRowCount()-1;
      // Negative indices mean the page runs to the grid's last row or column.
      if( record.lastColumn < 0 )
          record.lastColumn = ( (SpreadTable) spreadTable).getGrid().getColumnCount()-1;
      
      // A page-break row may shorten this page and the amount the layout advances.
      adjustForPageBreak(currY, record, newPageBounds);
      
      table.setFirstPrintedRow(record.firstRow);

      // index moves to the position the new record takes in v.
      index++;
      if(v == null) v = new Vector();
      v.addElement(record);

    // The position advances by the page's extent in the inner direction, wrapping to the next
    // strip once past innerLoop.
    if(printByColumns) { currX += newPageBounds.x; currentInner = currX; }
      else               { currY += newPageBounds.y; currentInner = currY;  } 
     
      if( currentInner > innerLoop ) {
          if(printByColumns){ currX = 0; currY += newPageBounds.y; currentOuter = currY;}
          else{ currY = 0; currX += newPageBounds.x; currentOuter = currX;}
      }
    }    
    return true;

  } // end prepareNextPage() method

  /**
   * index is the current record's position in v; currX and currY are the document pixel origin of
   * the next page to lay out.
   */
  private int index=0, currX=0, currY=0;
  /**
   * Outer and inner loop positions and extents; their roles swap with printByColumns.
   */
  private int currentOuter=0, currentInner=0, outerLoop=0, innerLoop=0;
  /**
   * Highest physical page number laid out so far. A record numbered lower means cached pages lie
   * ahead.
   */
  private int pageNum=0;
  private int firstColOnScreen, firstRowOnScreen;
  /**
   * totalColWidth and totalRowHeight hold the filled width or height of the last page counted by
   * getTotalPagesAcross or getTotalPagesDown, and calcZoomFactor reads them.
   */
  private int zoomFactor, totalColWidth, totalRowHeight;
  private int					m_selectedIndex = 0;            // position in the selected logical pages

  /**
   * Set when a page has too little room; hasNextPage then reports false.
   */
  private boolean m_insuffSapce=false;
  private boolean tableRemoved = false;
  /**
   * True between saveCellSelection and endPrint, while the saved selections are waiting to be
   * restored.
   */
  private boolean selectionRemoved = false;
  /**
   * Whether startPrint switched off the 3D grid.
   */
  private boolean line3D = false;
  /**
   * Per-page flags set by printToGraphics for each adornment that took vertical space.
   */
  private boolean pagingSp = false, titleSp = false, subtitleSp = false, textPaneSp = false;
  /**
   * Set by hasNextPage when the next page begins a new logical page.
   */
  private boolean newLogPageIsNext = false;
  private boolean turnedOffHGrid = false;
  private boolean turnedOffVGrid = false;
  private boolean m_bIncrementalFetchRowEnabled = false;

  private Dimension documentSize = null;
  private PaintContext printContext;
  private Hashtable printProperties;

  private PrintJob job;
  
  private Rectangle newPageBounds;
  private Hashtable hashTable = null; //Contains Vector of Records per logical page
  private Vector v = null; //Contains page records for a logical page

  private EWTScrollPane scrollBox = null;
  
  // reference to the main view to print upon (i.e. this will be the table)
  private Table table = null;
  /**
   * The spread table painted on each page, taken from the table in the constructor.
   */
  private TableSpreadTable spreadTable = null;
  private Component cornerComp = null;

  /**
   * Selections saved before printing and restored by endPrint.
   */
  private TwoDSelection selection = null;
  private OneDSelection colSelection = null;
  private OneDSelection rowSelection = null; 
  private ResourceBundle rBundle = null;
  

  /**
   * Method labels passed to the error handler when logging.
   */
  private static final String m_method_resizerowheights = "resizeRowHeights(int firstCol, int lastCol, int firstRow, int lastRow)";
  private static final String m_method_resizeColumnWidths = "protected boolean resizeColumnWidths(int firstCol, int lastCol, int firstRow, int lastRow)";
  private static final String m_method_calcpagebounds = "calcPageBounds(DataSubsetRecord record)";
  private static final String m_method_endPrint = "endPrint()";
  private static final String m_method_printPage = "public boolean printPage(Graphics g, DataSubsetRecord record)";

  /**
   * Logs the shared insufficient-space message under the given method name.
   */
  private void logInsuffMsg(String lMethod) {
    ((Dataview)table).getErrorHandler().log("Insufficient space to print the View",
                                              this.getClass().getName(),lMethod );
  }

  /**
   * Calculates the zoom factor that fits the view into the requested
   * number of pages, or -1 if there is not enough space.
   */
  private int calcZoomFactor() {
    // The total printable area is one page's size times the requested number of pages across and
    // down.
    int pageWidth = dimension.width - (leftMargin + rightMargin);
    int totalWidth = pageWidth * fitToNumPagesWide;
    int pageHeight = dimension.height - (topMargin + bottomMargin);
    int totalHeight = pageHeight * fitToNumPagesTall;

    // Sets the adornment heights used in the total view height below.
    calcAdornmentsDimension( pageWidth );

    // The table's width is the total column size. A visible row header adds its width once, or
    // once per page across when headers repeat.
    int tableWidth = ((SpreadTable) spreadTable).getGrid().getColumnGeometryManager().getTotalSize();
    int rowHeaderWidth = 0;
    if( ((Component) ((SpreadTable) spreadTable).getRowHeader()).isVisible() ) {
      rowHeaderWidth = ((ScrollableComponent) ((SpreadTable) spreadTable).getRowHeader()).getCanvasWidth();
      if( repeatHeaders )
        tableWidth += rowHeaderWidth * fitToNumPagesWide;
      else
        tableWidth += rowHeaderWidth;
    }

    // Height is handled the same way: the column header is counted once, or once per page down.
    int tableHeight = ((SpreadTable) spreadTable).getGrid().getRowGeometryManager().getTotalSize();
    int columnHeaderHeight = 0;
    if( ((Component) ((SpreadTable) spreadTable).getColumnHeader()).isVisible() ) {
      columnHeaderHeight = ((ScrollableComponent) ((SpreadTable) spreadTable).getColumnHeader()).getCanvasHeight();
      if( repeatHeaders )
        tableHeight += columnHeaderHeight * fitToNumPagesTall;
      else
        tableHeight += columnHeaderHeight;
    }

    // Repeated headers count all adornments on every page down. Otherwise the top adornments count
    // once and the footnote once per page.
    int viewHeight;
    if( repeatHeaders )
      viewHeight = tableHeight + (textPaneHeight + titleHeight + subtitleHeight + footnoteHeight
                   + pagingControlBounds.height) * fitToNumPagesTall;
    else
      viewHeight = tableHeight + (textPaneHeight + titleHeight + subtitleHeight + pagingControlBounds.height
                   + footnoteHeight * fitToNumPagesTall);

    // For example, pages 500 wide, 2 across and a table 1250 wide give a width zoom of 100 * 1000
    // / 1250 = 80.
    int widthZoom = 100 * totalWidth / tableWidth;
    int heightZoom = 100 * totalHeight / viewHeight;
    int minZoom = Math.min(widthZoom, heightZoom);

    // Scaling goes ahead only if, at the smaller zoom, the column header fits under the adornments
    // and the row header fits across the page.
    if( pageHeight - DataviewUtils.scaleByZoom(totalAdornHeight, minZoom) >= DataviewUtils.scaleByZoom(columnHeaderHeight, minZoom)
        && pageWidth >= DataviewUtils.scaleByZoom(rowHeaderWidth, minZoom) ) {
      // When width limits the zoom, it is lowered until getTotalPagesAcross fits the requested
      // page count.
      if( widthZoom <= heightZoom ) {
        // reduce the zoom until the columns fit into the pages across
        int pages = fitToNumPagesWide + 1;
        while( pages > fitToNumPagesWide ) {
          pages = getTotalPagesAcross( rowHeaderWidth, widthZoom );
          if( pages <= fitToNumPagesWide )
            break;
          // The step grows with the pages over the target. For example, 3 pages against 2, width
          // 500 and 200 on the last page give (0 * 500 + 200) / 1500 * 100 = 13.
          int step = (int) ((float) ((pages - fitToNumPagesWide - 1) * pageWidth + totalColWidth) / (pages * pageWidth)
                     * Dataview.DEFAULT_ZOOM_FACTOR);
          // A step of at least 1 keeps the loop moving toward fewer pages.
          if( step == 0 )
            step = 1;
          widthZoom -= step;
        }
      }
      else if( heightZoom < widthZoom ) {
        // reduce the zoom until the rows fit into the pages down
        int pages = fitToNumPagesTall + 1;
        while( pages > fitToNumPagesTall ) {
          pages = getTotalPagesDown( columnHeaderHeight, heightZoom );
          if( pages <= fitToNumPagesTall )
            break;
          int step = (int) ((float) ((pages - fitToNumPagesTall - 1) * pageHeight + totalRowHeight) / (pages * pageHeight)
                     * Dataview.DEFAULT_ZOOM_FACTOR);
          if( step == 0 )
            step = 1;
          heightZoom -= step;
        }
      }
      // Returns the smaller of the two zooms, one of which may have been lowered above.
      return Math.min(widthZoom, heightZoom);
    }
    logInsuffMsg("calcZoomFactor");
    // -1 tells startPrint that even the smallest fitting zoom leaves no room for the headers.
    return -1;
  }
  
    /**
     * Counts the pages needed to print all rows at the given zoom.
     */
    private int getTotalPagesDown( int auxHeaderHeight, int zoom ) {
        // Counts the pages needed down the table by packing scaled row heights into each page's
        // available height.
        int downPages = 0;
        int separatorHeight = 0; 

        // The column header height at this zoom, taken off each page that shows it.
        int auxHeight = DataviewUtils.scaleByZoom(auxHeaderHeight, zoom );
        int rowCount = ((SpreadTable)spreadTable).getGrid().getModel().getRowCount();
        
        int row = 0;
        
        // Each row adds a separator: 1 pixel, or 2 when the grid is 3D.
        if( spreadTable.getHorizontalSeparatorsVisible() ) {
            if( ( (GridView) table).isGrid3D() )
                separatorHeight = 2;
            else
                separatorHeight = 1;
        }
        // One pass of the outer loop fills one page.
        while(row < rowCount) {
            // Available Printable Height
            int printableHeight;
            // Pages with repeated headers, and the first page, lose the scaled adornments and
            // column header; other pages lose only the footnote.
            if( repeatHeaders )
              printableHeight = dimension.height - (topMargin+bottomMargin) - auxHeight
                    - ( DataviewUtils.scaleByZoom(textPaneHeight, zoom) + DataviewUtils.scaleByZoom(titleHeight, zoom) + DataviewUtils.scaleByZoom(subtitleHeight, zoom) + DataviewUtils.scaleByZoom(footnoteHeight, zoom) + DataviewUtils.scaleByZoom(pagingControlBounds.height, zoom) );
            else if( row == 0 )
              printableHeight = dimension.height - (topMargin+bottomMargin) - auxHeight
                    - ( DataviewUtils.scaleByZoom(textPaneHeight, zoom) + DataviewUtils.scaleByZoom(titleHeight, zoom) + DataviewUtils.scaleByZoom(subtitleHeight, zoom) + DataviewUtils.scaleByZoom(footnoteHeight, zoom) + DataviewUtils.scaleByZoom(pagingControlBounds.height, zoom) );
            else
              printableHeight = dimension.height - (topMargin+bottomMargin) - DataviewUtils.scaleByZoom(footnoteHeight, zoom);
            int rowBlockSum = 0;
            boolean done = false;
            // Reset per page; after the last page it holds that page's filled height, which
            // calcZoomFactor uses.
            totalRowHeight = 0;
            
            while( totalRowHeight <= printableHeight && !done) {
                if( rowBlockSum>printableHeight ) {
                    totalRowHeight=printableHeight;
                    downPages++;
                    break;
                }
                // The row's height at this zoom plus its separator; row moves past it.
                int rowThreshold = DataviewUtils.scaleByZoom(((SpreadTable) spreadTable).getRowHeight(row++), zoom) + separatorHeight ;
                  
                        if( rowBlockSum > 0 && (rowBlockSum+rowThreshold) > printableHeight ) {
                            row--;
                            totalRowHeight = rowBlockSum;
                          downPages++;
                          break;
                        }	
                        else if( rowBlockSum==0 && rowThreshold > printableHeight ) {
                            totalRowHeight = printableHeight;
                          downPages++;
                          break;
                        }
                        else {
                            // Once a row overflows the page, the page is counted and row steps
                            // back so that row starts the next page.
                            totalRowHeight = totalRowHeight + rowBlockSum + rowThreshold;
                            rowBlockSum = 0;
                            // if length above is exceeded *then* change page
                            if( totalRowHeight > printableHeight ) {
                              ++downPages;
                                --row;
                            }
                        }
                        // After the last row, the page in progress is counted. For example, with
                        // 100 available and five 30-pixel rows, the first page takes three rows
                        // and the second takes two, for 2 pages.
                        if( row >= rowCount ) {
                          ++downPages;
                          done = true;
                        }
                } // end while (totalRowHeight <= printableHeight)
            }// end while
            
            return downPages;
    } 
    
  /**
   * Counts the pages needed to print all columns at the given zoom.
   */
  private int getTotalPagesAcross( int rowHeaderWidth, int zoom ) {
      // Counts the pages needed across, like getTotalPagesDown, with the row header taken off the
      // first page or every page when headers repeat.
      int auxWidth = DataviewUtils.scaleByZoom(rowHeaderWidth, zoom);

      int columnCount = ((SpreadTable)spreadTable).getGrid().getModel().getColumnCount();
      
      int separatorWidth = 0;
      
      // Column separators add 1 pixel, or 2 on a 3D grid.
      if( spreadTable.getVerticalSeparatorsVisible() ) {
          if( ( (GridView) table).isGrid3D() )
              separatorWidth = 2;
          else
              separatorWidth = 1;
      }

      int col = 0, totalPages=0;
      while(col < columnCount) {
              // Available Printable Width
              int printableWidth;
              if( repeatHeaders )
                  printableWidth = dimension.width - (leftMargin+rightMargin) - auxWidth;
              else if( col == 0 )
                  printableWidth = dimension.width - (leftMargin+rightMargin) - auxWidth;
              else
                  printableWidth = dimension.width - (leftMargin+rightMargin);
              int colBlockSum = 0;
              boolean done = false;
              totalColWidth = 0;
              
              while( totalColWidth <= printableWidth && !done) {
                  if( colBlockSum>printableWidth ) {
                      totalColWidth=printableWidth;
                      totalPages++;
                      break;
                  }
                  // The column's width at this zoom plus its separator; col moves past it.
                  int colThreshold = DataviewUtils.scaleByZoom(((SpreadTable) spreadTable).getColumnWidth(col++), zoom) + separatorWidth ;
                  
                  if( colBlockSum > 0 && (colBlockSum+colThreshold) > printableWidth ) {
                      col--;
                      totalColWidth = colBlockSum;
                      totalPages++;
                      break;
                  }	
                  else if( colBlockSum==0 && colThreshold > printableWidth ) {
                      // A column wider than the page fills a page on its own.
                      totalColWidth = printableWidth;
                      totalPages++;
                      break;
                  }
                  else {
                      // An overflowing column closes the page and is carried to the next one.
                      totalColWidth = totalColWidth + colBlockSum + colThreshold;
                      colBlockSum = 0;
                      
                      // if length above is exceeded *then* change page
                      if( totalColWidth > printableWidth ) {
                          totalPages++;
                          --col;
                      }
                  }
                  // The last page in progress is counted. For example, with 500 available and four
                  // 200-pixel columns, the result is 2 pages and totalColWidth 400.
                  if( col >= columnCount ){
                    totalPages++;
                    done = true;
                  }
              } // end while (totalColWidth <= printableWidth)
          } // end while
          return totalPages;
  }
  
  /* adjustForPageBreak
     adjust start and height
     according to the PAGE BREAK
  */
  private void adjustForPageBreak( int composedY, PaginationRecord mytempRecord,
                                   Rectangle myTempBounds )
  {
      // Page-break flags come from the data body's appearance manager.
      GridViewAppearanceMgr mgr = (GridViewAppearanceMgr) ((Grid) table.getTableDatabody()).getAppearanceManager();
      // get range of the element position to check for PAGE BREAK according to y and height
      int frY = ((SpreadTable) spreadTable).getGrid().getRowAt( composedY ); // lower
      // Row holding the page's last pixel, or the last row when the page runs past the end of the
      // table.
      int toY = ((SpreadTable) spreadTable).getGrid().getRowAt( composedY + myTempBounds.y - 1); //upper
      if( toY == -1 )
	     toY = ((SpreadTable) spreadTable).getGrid().getRowCount()-1;
      // try to find out PAGE BREAK line
      int index=-1;
      // Rows from the page's first row up to, but not including, its last row are checked, and the
      // first marked row wins.
      for( int k = frY; k < toY; ++k )
      {
	      // Only the cell in column 0 of each row is checked for the horizontal page-break flag.
	      if( mgr.getCellAppearance(0, k).isHPageBreak() )
          {
	        index = k;
	        break;
	      };
      }
      if( index != -1 )
      {
          // The page ends after the break row. For example, with 20-pixel rows, frY 0 and a break
          // at row 4, the height is position(5) - position(0) = 100.
          mytempRecord.height = ((SpreadTable) spreadTable).getGrid().getRowPosition(index + 1)-
                                ((SpreadTable) spreadTable).getGrid().getRowPosition(frY);
          // Shortening bounds.y makes callers advance the next page to start just after the break
          // row.
          myTempBounds.y = mytempRecord.height;
          boolean hasColumnHeader = false;
          // A column header shown on this page is added to the record height, matching how
          // printPage counts the header.
          if( ( composedY == 0 || repeatHeaders) && ( (SpreadTable) spreadTable).isColumnHeaderVisible() ){
              hasColumnHeader = true;
          }

          if( hasColumnHeader ){
              int headerHeight = ((Component)  ( (SpreadTable) spreadTable).getColumnHeader() ).getSize().height;
              // A header at least as tall as the table area is capped at 7/8 of spreadTableHeight.
              if( headerHeight>=spreadTableHeight ){
                  int tmpHeight = spreadTableHeight/8;
                  headerHeight = spreadTableHeight-tmpHeight; // Just subtract part of the header for now
              }
              mytempRecord.height = mytempRecord.height + headerHeight;
          }
      }
  }
  

  private void saveCellSelection()
  {
      // The current selections are saved for endPrint before being replaced with empty ones.
      colSelection=((SpreadTable)spreadTable).getColumnHeader().getSelection();
      rowSelection=((SpreadTable)spreadTable).getRowHeader().getSelection();
      selection=((SpreadTable)spreadTable).getSelection();

      // Clear the selections while printing
      OneDSelection emptyRowSelection = new OneDSelection();
      // New empty selections so no highlighted cells or headers print.
      OneDSelection emptyColSelection = new OneDSelection();
      TwoDSelection emptySelection = new TwoDSelection();

      // A veto is logged, and the selections it blocked keep their current state.
      try{
          ((SpreadTable)spreadTable).setSelection(emptySelection);
          ((SpreadTable) spreadTable).getColumnHeader().setSelection(emptyColSelection);
          ((SpreadTable) spreadTable).getRowHeader().setSelection(emptyRowSelection);
      }
      catch(PropertyVetoException cannotClear) {
          ((Dataview)table).getErrorHandler().log("can't set selection",
          this.getClass().getName(),
          "saveCellSelection");
      }
      // Set even after a veto, so endPrint still puts back the saved selections.
      selectionRemoved = true;
  }

  
}
