package oracle.dss.crosstab;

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
import oracle.bali.ewt.pivot.PivotGrid;
import oracle.bali.ewt.pivot.PivotTable;
import oracle.bali.ewt.pivot.PivotTableSelection;
import oracle.bali.ewt.scrolling.ScrollableComponent;
import oracle.bali.ewt.selection.TwoDSelection;
import oracle.bali.ewt.table.SpreadTable;
import oracle.dss.dataView.BaseTextComponent;
import oracle.dss.dataView.DataSubsetRecord;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.dataView.PaginationRecord;
import oracle.dss.dataView.ViewPrinter;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewAppearanceMgr;
import oracle.dss.gridView.GridViewPrinter;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirectorException;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.Range;
import oracle.dss.util.SliceOutOfRangeException;

/**
  * The CrosstabPrinter class is used for printing the Crosstab, by
  * manipulating the characteristics of the crosstab's
  * <code>GridView</code> and placing portions of the View's total content
  * onto each printable page.
  * <p>In addition to using the <code>GridViewPrinter</code> and
  * <code>ViewPrinter</code> APIs, the CrosstabPrinter also interacts
  * with the following objects and their APIs:
  * <OL>
  * <LI><code>CrosstabPivotTable</code> - the CrosstabPrinter is focused
  * on identifying the appropriate subset of the entire Crosstab content,
  * specifically the <code>PivotTable</code> contained within the
  * <code>Crosstab</code> to print on each page. In order to calculate the size
  * and breakdown of each page in a logical or physical page break, a
  * reference to the <code>CrosstabPivotTable</code> is used by the Printer.
  * </OL>
  *
  * @see oracle.dss.gridView.GridViewPrinter
  */

public class CrosstabPrinter extends GridViewPrinter
{

  /**
   * Constructor
   * @param c Crosstab
   */
  public CrosstabPrinter(Crosstab c)
  {
    super(c);
    crosstab = (Crosstab)c;
    updateResourceBundle(((Dataview)crosstab).getLocale());   
    pivot = crosstab.getPivotTable();
  }

  /**
   * Change resource bundle
   * @param locale new locale
   */
  private void updateResourceBundle(Locale locale)
  {
    if(locale != null)
    {
      rBundle = ResourceBundle.getBundle("oracle.dss.crosstab.resource.CrosstabBundle", locale);
    }
    else
    {
      rBundle = ResourceBundle.getBundle("oracle.dss.crosstab.resource.CrosstabBundle");
    }
  }

  /**
   Notifies the crosstab that printing is about to begin for regular mode.
   */
  public boolean startPrint()
  {
    return startPrint(false);  
  }

  /**
   * Notifies the crosstab that printing is about to begin.
   * 
   * @param bPreviewMode
   * true if in for print preview mode & false otherwise
   */
  public boolean startPrint(boolean bPreviewMode)
  {
     if (((Dataview)crosstab).isDataUnavailable()) 
     {
       ((Dataview)crosstab).getErrorHandler().log(
        "data is unavailable to print",
        this.getClass().getName(), "startPrint");
       return false;
     }

    //Enforce the design limits of a printable page for the view.
    if (((paperHeight - (topMargin + bottomMargin)) < 20) ||
    ((paperWidth - (leftMargin + rightMargin)) < 20))
    {
      logInsuffMsg("startPrint");
      return false;
    }
    // This clears the insufficient-space flag left by an earlier run. Otherwise hasNextPage would
    // keep returning false for the whole job.
    m_insuffSapce=false;

    //Notify registered GridViewListeners that the printPage operation
    //is beginning.
    crosstab.firePrintBegin(crosstab);
    
    // The current page-edge position is saved here so that endPrint can bring the crosstab back to
    // the logical page shown on screen.
    try
    {
      //Set the current HPOS range for the current logical page.
      currLogPage.setHPos(crosstab.getCrosstabModel().getDataAccess().getEdgeCurrentHPos(2));
    }
    catch (DataException e)
    {
      ((Dataview)crosstab).getErrorHandler().error(e, this.getClass().getName(), "startPrint");
    }

    //Put the crosstab into print mode.
    crosstab.setPrintOrPreviewMode(true);

    // Print with flat table lines.
    line3D = ((GridView)crosstab).isGrid3D();
    // Gridlines are printed flat. The original 3D setting is kept in line3D and put back in
    // endPrint.
    if(line3D)
    {
      ((GridView)crosstab).setGrid3D(false);
      ((Container)pivot).validate();
    }
    //Save the default column width so it can be restored later
    iDefaultColumnWidth = crosstab.getCrosstabSizingManager().getDefaultColumnWidth();
    pagingControlBounds = new Rectangle(0,0,0,0);
    // Titles focus, cell selection and the first visible row and column are all captured here.
    // endPrint restores each of them.
    saveTitlesFocus();
    saveCellSelection();
    firstRowOnScreen = ((PivotTable)pivot).getFirstRowOnScreen();
    firstColOnScreen = ((PivotTable)pivot).getFirstColumnOnScreen();
    // Only grids this method turns off are marked. That way endPrint re-enables just those and
    // leaves grids the user had hidden alone.
    if(!m_gridlinesVisible)
    {
      if (crosstab.isHGridVisible())
      {
        turnedOffHGrid = true;
        crosstab.setHGridVisible(false);
      }
      if (crosstab.isVGridVisible())
      {
        turnedOffVGrid = true;
        crosstab.setVGridVisible(false);
      }
    }

    //If the Print Scale is set such that the View should be printed at a 
    //certain percentage of the On-Screen View, then we want to set the
    //GridView zoom factor to that percentage.
    if(printScaleType == 1)
    {
      //The View is already on screen at some zoom factor, so we need to save
      //this in order to set it back at the end of the print job.
      zoomFactor = ((GridView)crosstab).getZoomFactor();
      //Set the View's zoom factor to that set by the application for printing. 
      crosstab.setZoomFactor(printZoomFactor);
    }

    //If the Print Scale is FIT the View to a certain number of pages (wide
    //and tall), then we need to calculate the appropriate zoom factor for
    //fitting the View to the desired number of pages.
    if(printScaleType == 2)
    {
      //The View is already on screen at some zoom factor, so we need to save
      //this in order to set it back at the end of the print job.
      zoomFactor = ((GridView)crosstab).getZoomFactor();
      //The zoom factor is calculated starting from the default zoom factor.
      crosstab.setZoomFactor(Dataview.DEFAULT_ZOOM_FACTOR);
      // A result of -1 means calcZoomFactor found no room for headers and adornments at any usable
      // zoom, so printing is refused.
      int tempZoom = calcZoomFactor();
      if(tempZoom == -1)
      {
        // dont allow print because insufficient space
        endPrint();
        return false;
      }
      else if(tempZoom > zoomFactor)
      {
        crosstab.setZoomFactor(zoomFactor);
      }
      else
      {
        crosstab.setZoomFactor(tempZoom);
      }
    }

    // This is consumed by the first calcPageBounds call, which resizes and validates the grid once
    // and then clears the flag.
    resize = true;

    printProperties = new Hashtable();
    // Focus indicators and raised styling are turned off for output. These properties go to every
    // getPageBounds, getDocumentSize and printPage call on the pivot table.
    printProperties.put(PivotTable.PRINT_RAISED, Boolean.FALSE);

    printProperties.put(Grid.DISPLAY_FOCUS_CELL, Boolean.FALSE);
    printProperties.put(Header.DISPLAY_FOCUS_ITEM, Boolean.FALSE);
        
    if(((Crosstab)crosstab).isPivotLabelVisible())
    {
      printProperties.put(PivotTable.DISPLAY_COLUMN_SELECTORS,Boolean.TRUE);
      printProperties.put(PivotTable.DISPLAY_ROW_SELECTORS,Boolean.TRUE);
    }
    else
    {
      printProperties.put(PivotTable.DISPLAY_COLUMN_SELECTORS,Boolean.FALSE);
      printProperties.put(PivotTable.DISPLAY_ROW_SELECTORS,Boolean.FALSE);
    }  

    // With repeatHeaders, pivot headers and header data are duplicated on every physical page, not
    // only on the first row or column of pages.
    if(repeatHeaders)
    {
      printProperties.put(PivotTable.DUPLICATE_COLUMN_PIVOT_HEADER,Boolean.TRUE);
      printProperties.put(PivotTable.DUPLICATE_ROW_PIVOT_HEADER,Boolean.TRUE);
      printProperties.put(PivotTable.DUPLICATE_COLUMN_HEADER_DATA,Boolean.TRUE);
      printProperties.put(PivotTable.DUPLICATE_ROW_HEADER_DATA,Boolean.TRUE);
    }
    else
    {
      printProperties.put(PivotTable.DUPLICATE_COLUMN_PIVOT_HEADER,Boolean.FALSE);
      printProperties.put(PivotTable.DUPLICATE_ROW_PIVOT_HEADER,Boolean.FALSE);
      printProperties.put(PivotTable.DUPLICATE_COLUMN_HEADER_DATA,Boolean.FALSE);
      printProperties.put(PivotTable.DUPLICATE_ROW_HEADER_DATA,Boolean.FALSE);
    }
  
    m_selectedIndex = 0;
    m_seqPageNumber = 0;
    m_bPreviewMode = bPreviewMode;

    // Setting this to -1 marks that no page has been selected yet for this print run.
    pIndex = -1;

    return true;
  }

  /**
   * Notifies the crosstab that printing is done.
   */
  public void endPrint()
  {
    try
    {
      // If no position was saved, -1 is passed as the layer index.
      int index = -1;
      if (currLogPage.getHPos() != null)
        index = currLogPage.getHPos().length -1;
      changePageEdgeCurrentHPos(currLogPage.getHPos(), index);
    } 
    catch (DataException e)
    {
      ((Dataview)crosstab).getErrorHandler().error(e, this.getClass().getName(), "endPrint");
    }

    m_insuffSapce=false;

    // Only the scale types that changed the zoom in startPrint get the saved on-screen zoom back.
    if(printScaleType == 1 || printScaleType == 2)
    {
      crosstab.setZoomFactor(zoomFactor);
    }

    if(!m_gridlinesVisible)
    {
      if(turnedOffHGrid)
      {
        turnedOffHGrid = false;
        crosstab.setHGridVisible(true);
      }
      if (turnedOffVGrid)
      {
        turnedOffVGrid = false;
        crosstab.setVGridVisible(true);
      }
    }
    if(line3D)
    {
      ((GridView)crosstab).setGrid3D(true);
    }

    //Dispose of memory objects.
    if(tempFrame != null)
    {
      tempFrame.dispose();
      tempFrame = null;
    }
    restoreTitlesFocus();

    // The selection was swapped for an empty one in saveCellSelection. It is restored here only if
    // that swap happened.
    if (selectionRemoved)
    {
      try
      {
        ((PivotTable)pivot).setSelection(selection);
      }
      catch (PropertyVetoException e)
      {
        ((Dataview)crosstab).getErrorHandler().error(e, this.getClass().getName(), m_method_endPrint);
      }
      selectionRemoved = false;
    }

    // The saved scroll positions are reapplied only while they still fall inside the grid model's
    // current row and column counts.
    if(firstRowOnScreen >= 0 && firstRowOnScreen < ((PivotTable)pivot).getGridModel().getRowCount())
      ((PivotTable)pivot).setFirstRowOnScreen(firstRowOnScreen);
    if(firstColOnScreen >= 0 && firstColOnScreen < ((PivotTable)pivot).getGridModel().getColumnCount())
      ((PivotTable)pivot).setFirstColumnOnScreen(firstColOnScreen);

    //Dispose of memory objects.
    if (m_rowHeightsCache != null)
    {
      m_rowHeightsCache.clear();
      m_rowHeightsCache = null;
    }
    if (m_colWidthsCache != null)
    {
      m_colWidthsCache.clear();
      m_colWidthsCache = null;
    }     
    m_rowHeights = null;
    m_colWidths = null;
    m_dirtyRowHeights = null;
    m_dirtyColWidths = null;
    logicalPage = null;
    m_bUpdateRowHeightsCache = false;
    m_bUpdateColWidthsCache = false;
    m_bPreviewMode = false;

    pIndex = -1;

    //Take the crosstab out of print mode.
    crosstab.setPrintOrPreviewMode(false);
    //Notify the View and all its components of any changes made during 
    //printing.
    ((Container)crosstab).validate();
    ((Component)crosstab).repaint();
    //Notify registered PrintListeners that the printPage operation has ended.
    crosstab.firePrintEnd(crosstab);
  }

  // Logical Paging
  /**
   * Returns boolean to indicate whether the current physical page is the
   * first page for a logical page.  For example, if the current physical
   * page is the second physical page for a two page logical page, this
   * method will return false.
   *
   * @return true if it is the first physical page for a logical page
   *         false if there are previous physical pages for a logical page
   */
  public boolean isFirstPhysicalPage()
  {
    // index is the position of the current record within v, the record list of the current logical
    // page.
    if (index == 0)
      return true;
    else
      return false;
  }

  /**
   * Returns boolean to indicate whether the current physical page is the
   * last page for a logical page.  For example, if the current physical
   * page is the second physical page for a two page logical page, this
   * method will return true.
   *
   * @return true if it is the last physical page for a logical page
   *         false if there are more physical pages for a logical page
   */
  public boolean isLastPhysicalPage()
  {
    // v is null until prepareFirstPage has run, so this reports false before pagination starts.
    if (v != null)
    {
      if(index < (v.size() -1))
        return false;
      // If records for the next logical page are already stored, the current logical page has been
      // fully paged.
      if(hashTable.get(new Integer(viewLogPageNum+1)) != null)
        return true;
      if(currentOuter > outerLoop)
        return true;
      else
        return false;
    }
    return false;

  }

  /**
   * Returns handle to the crosstab
   * @return Crosstab
   */
  public Crosstab getCrosstab()
  {
    return crosstab;
  }

  /**
   * Sets the Crosstab for the printer, updating references to the
   * GridView and Dataview.
   * @param c Crosstab
   */
  public void setCrosstab(Crosstab c)
  {
    crosstab = (Crosstab)c;
    gridView = crosstab;
    setDataview(crosstab);
  }

  /**
   * Calculates the bounds on the view (will make changes to the data
   * subset record) from the DataSubsetRecord passed in.  This API is included
   * to allow applications using logical paging to calculate page size based
   * on number of rows.  It complements the DataSubsetRecord used by the
   * printPage(Graphics, DataSubsetRecord) API.
   * 
   * @param record The DataSubsetRecord to be used for calculating the page bounds
   * @return Whether the record entry was valid and the page bounds could be
   *          correctly calculated
   */
  public boolean calcPageBounds(DataSubsetRecord record)
  {
    // This method computes the page extent starting at record.firstRow and firstColumn, and writes
    // lastRow, lastColumn, x, y, width and height back into the same record.
    boolean validDSE = true;

    if (((Dataview)crosstab).isDataUnavailable()) 
    {
      ((Dataview)crosstab).getErrorHandler().log(
        "data is unavailable to print",
        this.getClass().getName(), "calcPageBounds");
      return false;
    }

    if (record == null)
    {
      ((Dataview)crosstab).getErrorHandler().log("invalid data subset record",
              this.getClass().getName(), m_method_calcpagebounds);
      return false;
    }

    if(resize)
    {
      resizeGridView();
      ((Container)crosstab).validate();
      resize = false;
    }

    Rectangle pageBounds = null;
    int x = -1;

    subSetRecord = record;
    // The start row and column are turned into pixel offsets within the grid. getPageBounds and
    // getRowAt work in pixels.
    int yPos = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getRowPosition(subSetRecord.firstRow);
    //Alter the value of x and y in order to use these values when setting the
    // height and width of the page, respectively.

    if(subSetRecord.x1 >= 0)
      x = subSetRecord.x1;
    else
      x = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getColumnPosition(subSetRecord.firstColumn);
    int height = viewDim.height;
    calcAdornmentsDimension(viewDim.width);

    //if this is not the first page of the block, then subtract only the
    //footnote from the height
    if(repeatHeaders)
      height -= totalAdornHeight;
    else if(!repeatHeaders && yPos == 0)
      height -= totalAdornHeight;
    else if(!repeatHeaders && yPos != 0)
      height -= footnoteHeight;

    // The same 20-unit minimum as startPrint. Anything smaller cannot hold a row.
    if ((height < 20) || (viewDim.width < 20))
    {
      logInsuffMsg("calcPageBounds");
      return false;
    }

    pageBounds = getPageBounds(x, yPos, viewDim.width, height);

    documentSize = (Dimension)((PivotTable)pivot).getDocumentSize((PaintContext)((PaintContextComponent)pivot).getPaintContext(),
                         printProperties);

    //Determines if the view should be adjusted for a manual break in the 
    //print output.
    adjustForPageBreak(yPos, record, pageBounds);

    // getPageBounds returns the page extent in pageBounds.x and pageBounds.y, as pixel width and
    // height, not as a position. That is why they are added to the start offsets here.
    subSetRecord.lastRow =(((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid()).getRowAt(pageBounds.y + yPos);

    //the row found is the first row of the next page, so go back up to the
    //previous row
    if(subSetRecord.lastRow != subSetRecord.firstRow)
      subSetRecord.lastRow = subSetRecord.lastRow - 1;

    // A negative result means the offset lies past the last row, so the page runs to the end of
    // the grid.
    if(subSetRecord.lastRow < 0)
      subSetRecord.lastRow =(((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid()).getRowCount()-1;

    subSetRecord.lastColumn =(((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid()).getColumnAt(pageBounds.x + x);
    // When one column is wider than the page, the page covers only a pixel slice of it. x1 and x2
    // record that slice so the next page can continue within the same column.
    if(subSetRecord.lastColumn == subSetRecord.firstColumn)
    {
      subSetRecord.x1 = x;
      subSetRecord.x2 = pageBounds.x + x;
    }
    else
    {
      // In the normal case the found column starts the next page. Clearing x1 and x2 to -1 marks a
      // whole-column page.
      subSetRecord.lastColumn = subSetRecord.lastColumn - 1;
      subSetRecord.x1 = -1;
      subSetRecord.x2 = -1;
    }
    if(subSetRecord.lastColumn < 0)
      subSetRecord.lastColumn =(((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid()).getColumnCount()-1;

    subSetRecord.x = x;
    subSetRecord.y = yPos;
    subSetRecord.width = pageBounds.width;
    subSetRecord.height = pageBounds.height;
    subSetRecord.needsRecalc = false;

    return validDSE;
  }

  /**
   * This method sends a subset of the view to a java.awt.Graphics object. 
   * This is intended to be used with calcPageBounds(DataSubsetRecord) or 
   * printPage(Graphics, DataSubsetRecord).
   * 
   * @param graphics The data gets written to this java.awt.Graphics object.
   * @return Whether the print ran successfully or not.
   */
   public boolean printPage(Graphics graphics)
   {
    // This prints subSetRecord from the last calcPageBounds or printPage(Graphics,
    // DataSubsetRecord) call, sized to viewDim rather than to paper.
    if (((Dataview)crosstab).isDataUnavailable()) 
    {
      ((Dataview)crosstab).getErrorHandler().log(
        "data is unavailable to print",
        this.getClass().getName(), "printPage");
      return false;
    }

    int leftMargin = this.leftMargin;
    int topMargin = this.topMargin;
  
    // The caller's Graphics is already positioned for the page, so margins are zeroed while
    // drawing. They must be restored afterwards, because the paging methods read the fields.
    this.leftMargin = 0;
    this.topMargin = 0;
    printableWidth = viewDim.width;
    printableHeight = viewDim.height;
    printToGraphics(graphics, subSetRecord);
    this.leftMargin = leftMargin;
    this.topMargin = topMargin;
    return true;
  }

/**
 * ViewPrinter method override
 * This allows user to set a previously calculated record (set up
 * through CalcPageBounds().
 * @param g Graphics object to print on
 * @param record DataSubsetRecord
 */
  public boolean printPage(Graphics g, DataSubsetRecord record)
  {
    if (((Dataview)crosstab).isDataUnavailable()) 
    {
      ((Dataview)crosstab).getErrorHandler().log(
        "data is unavailable to print",
        this.getClass().getName(), "printPage");
      return false;
    }

    boolean validDSE = true;

    try
    {
      // Records that printPage or prepare*Page already sized skip this block. Only records flagged
      // needsRecalc have their data fetched and sizes computed here.
      if (record.needsRecalc)
      {
        // The current page edge is captured as the logical page before any rows are fetched.
        if(logicalPage == null)
          setLogicalPage(crosstab.getCrosstabModel().getDataAccess().getEdgeCurrentHPos(2));
 
        //fetch newly visible data block
        fetchRowBlock(record.firstRow, record.lastRow);
   
        resizeColumnWidths(record.firstColumn, record.lastColumn, -1, -1);
           
        // use autofit callback if present
        int firstAutoFitScreenColumn = -1;
        int lastAutoFitScreenColumn = -1;
        // Bit 1 of the autofit scope means autofit covers the data body. Only then is a column
        // range used for autofitting row heights.
        if((((GridView)crosstab).getAutoFitScope() & 1) > 0)
        {
          Range columnRange = crosstab.getAutoFitColumnRange(record.firstColumn);
          firstAutoFitScreenColumn = columnRange.begin;
          lastAutoFitScreenColumn  = columnRange.end;
        }
        if(lastAutoFitScreenColumn < firstAutoFitScreenColumn)
        {
          ((Dataview)crosstab).getErrorHandler().log("invalid column range", this.getClass().getName(), m_method_printPage);
        }
   
        resizeRowHeights(firstAutoFitScreenColumn, lastAutoFitScreenColumn, record.firstRow, record.lastRow);
           
        if((((GridView)crosstab).getAutoFitScope() & 1) > 0)
        {
          if(((GridView)crosstab).getAutoFitColumnRangeCallback() != null)
          {
            ((GridView)crosstab).getAutoFitColumnRangeCallback().endAutoFit();
          }
        }
           
        ((Container)crosstab).validate();
        // A record that starts mid-column carries its pixel start in x1. Otherwise it starts at
        // the column's left edge.
        if(record.x1 == -1)
          record.x = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getColumnPosition(record.firstColumn);
        else
          record.x = record.x1;

        record.y = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getRowPosition(record.firstRow);

        int y1 = 0;
        // determine height of DataRegion
         
        if(record.lastRow < ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getRowCount() - 1)
          y1=  ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getRowPosition(record.lastRow + 1);
        else
        {
          documentSize = (Dimension)((PivotTable)pivot).getDocumentSize((PaintContext)((PaintContextComponent)pivot).getPaintContext(),
                         printProperties);
          y1=  (documentSize.height - ((JComponent)((SpreadTable)((PivotTable)pivot).getPivotGrid()).getColumnHeader()).getHeight());
        }
        record.height = y1 - record.y;
       
        int height = viewDim.height;
        calcAdornmentsDimension(viewDim.width);
       
        if(repeatHeaders)
          height -= totalAdornHeight;
        else if(!repeatHeaders && record.y == 0)
          height -= totalAdornHeight;
        else if(!repeatHeaders && record.y != 0)
          height -= footnoteHeight;
       
        if ((height < 20) || (viewDim.width < 20))
        {
          logInsuffMsg("printPage");
          return false;
        }
       
        int pivotColHeight = 0;
        int headerHeight = 0;
        if (((Crosstab)crosstab).isPivotLabelVisible() && ((SpreadTable)
            ((PivotTable) pivot).getPivotGrid()).isColumnHeaderVisible())
        {
          headerHeight = ((SpreadTable)((PivotTable)pivot).getPivotGrid())
                                         .getColumnHeaderHeight();
        }
        // A header at least as tall as the page is cut to 7/8 of the page, leaving some room for
        // data. For example, height 400 and header 450 gives 400 - 50 = 350.
        if (headerHeight >= height)
        {
          int fraction = height / 8;
          headerHeight = height - fraction;
        }
        record.height += headerHeight;

        // The column pivot header is printed only on top pages, or on every page with
        // repeatHeaders, so only then is its height added.
        if (((record.y == 0) || repeatHeaders)
             && ((PivotTable) pivot).isColumnPivotHeaderVisible())
        {
          pivotColHeight =
              ((Component)((PivotTable)pivot).getColumnPivotHeader()).getSize().height;
        }

        if (pivotColHeight >= height)
        {
          int fraction = height / 8;
          pivotColHeight = height - fraction;
        }
        record.height += pivotColHeight;
       
        int rowWidth = 0;
        // determine the width of the DataRegion
       
        if (record.x2 != -1)
        {
          rowWidth = record.x2;
        }
        else if(record.lastColumn < ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getColumnCount() - 1)
        {
          rowWidth=  ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getColumnPosition(record.lastColumn +1);
        }
        else
        {
          rowWidth=  (documentSize.width - ((JComponent)((SpreadTable)((PivotTable)pivot).getPivotGrid()).getRowHeader()).getWidth());
        }
       
        record.width = rowWidth - record.x;
       
        int rowHeaderWidth = 0;
        if (((Crosstab)crosstab).isPivotLabelVisible() && ((SpreadTable)
            ((PivotTable) pivot).getPivotGrid()).isRowHeaderVisible())
        {
          rowHeaderWidth = ((SpreadTable)((PivotTable)pivot).getPivotGrid())
                                         .getRowHeaderWidth();
        }
        // This uses the same 7/8 clamp as the heights, applied against the view width.
        if (rowHeaderWidth >= viewDim.width)
        {
          int fraction = viewDim.width / 8;
          rowHeaderWidth = viewDim.width - fraction;
        }
        record.width += rowHeaderWidth;

        int rowPivotWidth = 0;
        if (((record.x == 0) || repeatHeaders)
             && ((PivotTable) pivot).isRowPivotHeaderVisible())
        {
          rowPivotWidth = ((Component)((PivotTable)pivot).getRowPivotHeader()).getSize().width;
        }
        if (rowPivotWidth >= viewDim.width)
        {
          int fraction = viewDim.width / 8;
          rowPivotWidth = viewDim.width - fraction;
        }
        record.width += rowPivotWidth;
      }
  
      subSetRecord = record;
      printPage(g);

    } 
    catch (DataException e)
    {
      ((Dataview)crosstab).getErrorHandler().error(e, this.getClass().getName(), "printPage");
      // A data access failure stops this page, and false is returned.
      return false;
    }
    return validDSE;
  }

  /**
   * This routine is the main printing routines for calculating the pagination
   * breaks and eventually printing the run-time View to the appropriate
   * dimensions.
   * @param job PrintJob
   * @param currentLogicalPage is printingthe current logical page a boolean
   *                            if true indicates, no need to go to first
   *                            logical page.  Data Region already set
   *                            It allows for printing only current logical page.
   */
  protected void printPages(PrintJob job, boolean currentLogicalPage)
  {
     // This prints every physical page of every logical page in the range through the PrintJob,
     // laying out pages as it goes instead of using stored records.
     try
     {
        int dataRegIndex = 1;
        printableWidth = dimension.width - (leftMargin+rightMargin);

        //Enforce the design limits of a printable page for the view.
        if (printableWidth < 20)
        {
          logInsuffMsg("printPages");
          return;
        }

        int[] dataRegion = null;
        // When only the current logical page is printed, the data region is already set, so the
        // page edge is never changed below.
        this.currentLogicalPage = currentLogicalPage;
        if(currentLogicalPage)
        {
          dataRegion = currLogPage.getHPos();
        }
        else if(rangeType == 1)
        {
          dataRegion = crosstab.getCrosstabModel().getDataAccess().getFirstHPos(2);
        }
        else if(m_selectedHPos != null && m_selectedHPos.size() > 0)
        {
          dataRegion = (int[])m_selectedHPos.elementAt(0);
        }
        if(dataRegion == null)
        {
          // An empty position still runs the loop once, so a view with no page edge prints as a
          // single logical page.
          dataRegion = new int[0];
        }

        // loop through all HPOS values if rangeType is all
        while (dataRegion != null)
        {
          DataAccess currentDA = crosstab.getCrosstabModel().getDataAccess();

          if (!currentLogicalPage)
          {
            // The page edge is moved to this position at its last layer before the data is resized
            // for it.
            changePageEdgeCurrentHPos(dataRegion, dataRegion.length -1);
          }

          initCache();

          //Checks to see if the current data subset has rows and columns.
          if (currentDA.getEdgeExtent(1) == 0 ||
              currentDA.getEdgeExtent(0) == 0)
          {
             if (!currentLogicalPage)
             {
               if(rangeType == 1)
               {
                 dataRegion = crosstab.getCrosstabModel().getDataAccess().getNextHPos(2, dataRegion);
               }
               else
               {
                 m_selectedIndex++;
                 if(m_selectedHPos != null && m_selectedHPos.size() > m_selectedIndex)
                 {
                   dataRegion = (int[])m_selectedHPos.elementAt(m_selectedIndex);
                 }
                 else
                   dataRegion = null;
               }
             }
             else
                dataRegion = null;
             continue;
          }

          resizeGridView();
          ((Container)crosstab).validate();
          int firstBlock = 1;
          
          // get the printable area of X-direction before calculating adorn height
          calcAdornmentsDimension(printableWidth);
          
          documentSize = (Dimension)((PivotTable)pivot).getDocumentSize((PaintContext)((PaintContextComponent)pivot).getPaintContext(),
                         printProperties);

          // When printing by columns, the outer pass walks down in pixels and the inner pass walks
          // across. Otherwise the two are swapped.
          int outerPasses = documentSize.height;
          int innerPasses = documentSize.width;
          if(!printByColumns)
          {
            outerPasses = documentSize.width;
            innerPasses = documentSize.height;
          }

          int xx = 0;
          int yy = 0;
          // i and j are pixel offsets that are compared against the document size. They use <= and
          // are re-read inside the loop because getPageBounds can resize rows and columns, which
          // changes the document size while paging.
          for (int i=0; i<= outerPasses; )
          {
             Rectangle rect = null;
             for (int j=0; j<= innerPasses;)
             {
                Graphics g = job.getGraphics();
                record = new PaginationRecord();
                record.pageNum = dataRegIndex++;
                m_seqPageNumber++;

                viewLogPage.setHPos(dataRegion);

                calcMargins(g); // Grab margins for current page.                
                printableHeight = dimension.height - (topMargin + bottomMargin);
                
                // firstBlock is set on the first page of each logical page, so the fixed height
                // with repeated headers is computed only once per block.
                if (firstBlock != 0)
                {
                  // fixed height for the first page of a logical block
                  if(repeatHeaders)
                    pivotTableHeight = printableHeight - totalAdornHeight;

                  firstBlock = 0;
                }

                if(!repeatHeaders && yy == 0)
                  pivotTableHeight = printableHeight - totalAdornHeight;
                else if(!repeatHeaders && yy != 0)
                  pivotTableHeight = printableHeight - footnoteHeight;

                // A page too short for the data stops the current inner pass. The outer loop still
                // advances if a page was laid out in this pass.
                if (pivotTableHeight < 20)
                {
                  logInsuffMsg("printPages");
                  break;
                }

                rect = getPageBounds(xx, yy, printableWidth, pivotTableHeight);
                documentSize = (Dimension)((PivotTable)pivot).getDocumentSize((PaintContext)((PaintContextComponent)pivot).getPaintContext(),
                               printProperties);

                outerPasses = documentSize.height;
                innerPasses = documentSize.width;
                if(!printByColumns)
                {
                  outerPasses = documentSize.width;
                  innerPasses = documentSize.height;
                }

                record.y = yy;
                record.x = xx;
                record.height = rect.height;
                record.width = rect.width;
                record.firstRow = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getRowAt(yy);
                // rect.y and rect.x are the pixel height and width that the page holds.
                // Subtracting 1 finds the last row and column lying wholly or partly inside the
                // page.
                record.lastRow = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getRowAt(yy + rect.y -1);
                record.firstColumn = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getColumnAt(xx);
                record.lastColumn = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getColumnAt(xx + rect.x-1);

                if(record.lastRow < 0)
                  record.lastRow =(((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid()).getRowCount()-1;
                if(record.lastColumn < 0)
                  record.lastColumn =(((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid()).getColumnCount()-1;

                //Determines if the view should be adjusted for a manual break in the
                //print output.
                adjustForPageBreak(yy, record, rect);

           
                // reset printableHeight for printToGraphics.  Not adjusted for footer and header
                printableHeight = paperHeight - (topMargin + bottomMargin);
                // Send the scaled up View to the printer at the newly calculated virtual size.
                printToGraphics(g, record);

                printHeaderAndFooter(g);
                
                // Each page's Graphics from PrintJob is disposed after drawing, which sends that
                // page on.
                g.dispose();

                // The offset moves by the extent just printed, so the next page starts where this
                // one ended.
                if (printByColumns)
                {
                   xx += rect.x;
                   j = xx;
                }
                else
                {
                   yy += rect.y;
                   j = yy;
                }
             }

              if (rect == null)
                break;
              // After an inner pass, the inner offset returns to zero and the outer offset steps
              // by the last page's extent.
              if (printByColumns)
              {
                xx = 0;
                yy += rect.y;
                i = yy;
              }
              else
              {
                yy = 0;
                xx += rect.x;
                i = xx;
              }
           }

           if (!currentLogicalPage)
           {
              if(rangeType == 1)
              {
                dataRegion = crosstab.getCrosstabModel().getDataAccess().getNextHPos(2, dataRegion);
              }
              else
              {
                m_selectedIndex++;
                if(m_selectedHPos != null && m_selectedHPos.size() > m_selectedIndex)
                {
                  dataRegion = (int[])m_selectedHPos.elementAt(m_selectedIndex);
                }
                else
                  dataRegion = null;
              }
           }
           else
              dataRegion = null;
        }

        //Dispose of memory objects.
        if(tempFrame != null)
        {
          tempFrame.dispose();
          tempFrame = null;
        }
     }//try block
     catch(DataException de)
     {
       ((Dataview)crosstab).getErrorHandler().error(de, this.getClass().getName(), "printPages");
     }
  }

  /**
   * This method handles each individual physical printable page of the View.
   *
   *
   * @param graphics Graphics object.
   * @param record This is the DataSubsetRecord that is generated in printPages
   * for each physical page. We need this in order to pass to the call to
   * printToGraphics, which is invoked from within the same method.
   */
  protected void printToGraphics(Graphics graphics, PaginationRecord record)
  {
    // The original clip is restored at the end. All translations here are undone as well, so the
    // caller's Graphics comes back unchanged.
    Shape originalClip = graphics.getClip();
    
    pagingSp = false;
    titleSp = false;
    subtitleSp = false;
    textPaneSp = false;

    int layerCnt = 0;
    try
    {
      layerCnt =  gridView.getGridViewModel().getDataAccess().getLayerCount(2);
    }
    catch (EdgeOutOfRangeException eore)
    {
      ((Dataview)crosstab).getErrorHandler().error(eore, this.getClass().getName(), "printToGraphics");
    }

    boolean isPagingControlOn = false;
    // The paging control is printed only if it is visible and the page edge has at least one
    // layer.
    if ((((Dataview)crosstab).isPagingControlVisible()) && (layerCnt > 0))
    {
      isPagingControlOn = true;
    }
    
    saveAdornmentsSize();

    // preferred size of the adornment currently being laid out
    int prefWidth = 0;
    int prefHeight = 0;

    int adjLeftMargin =  leftMargin;
    int adjTopMargin =   topMargin;

    //Translate the graphics object so that it starts at the left margin and 
    //top margin.
    graphics.translate(leftMargin, topMargin);

    if (m_commonTitle != null && ((Component)m_commonTitle).isVisible())
    {
      // At a non-default zoom the title is laid out at a width scaled back to 100%, drawn into an
      // image, and then scaled to fit. For example, printableWidth 600 at zoom 50 gives a layout
      // width of 1200.
      if(printScaleType != 0 && ((GridView)crosstab).getZoomFactor() != Dataview.DEFAULT_ZOOM_FACTOR)
      {
        int adjustWidth = printableWidth*100/((GridView)crosstab).getZoomFactor();
        ((BaseTextComponent)m_commonTitle).setSize(adjustWidth, ((BaseTextComponent)m_commonTitle).getPreferredSize().height);
        prefHeight = ((BaseTextComponent)m_commonTitle).getPreferredSize().height;
        prefWidth = ((BaseTextComponent)m_commonTitle).getPreferredSize().width;
        ((BaseTextComponent)m_commonTitle).setSize(adjustWidth, prefHeight);
      }
      else
      {
        ((BaseTextComponent)m_commonTitle).setSize(printableWidth, ((BaseTextComponent)m_commonTitle).getPreferredSize().height);
        prefHeight = ((BaseTextComponent)m_commonTitle).getPreferredSize().height;
        prefWidth = ((BaseTextComponent)m_commonTitle).getPreferredSize().width;
        if(prefWidth > printableWidth)
          prefWidth = printableWidth;
        ((BaseTextComponent)m_commonTitle).setSize(printableWidth, prefHeight);
      }
    }

    //If the common title is showing, then draw it at this location, clipping it
    //with the page coordinates.
    if (m_commonTitle != null && ((Component)m_commonTitle).isVisible() &&
        (repeatHeaders || ((record.x == 0) && (record.y == 0))))
    {
      textPaneHeight = prefHeight;
      if(printScaleType != 0 && ((GridView)crosstab).getZoomFactor() != Dataview.DEFAULT_ZOOM_FACTOR)
      {
        graphics.setClip(0, 0, printableWidth,  textPaneHeight*((GridView)crosstab).getZoomFactor()/100);
        Image offscreenImage = ((Component)crosstab).createImage(printableWidth*100/((GridView)crosstab).getZoomFactor(), prefHeight);

        Graphics graphics1 = offscreenImage.getGraphics();
        graphics1.setClip(0, 0, printableWidth*100/((GridView)crosstab).getZoomFactor(), prefHeight);
        ((JComponent)m_commonTitle).print(graphics1);
        //Resize the image to the scaled off-screen View.
        Image scaledImage = offscreenImage.getScaledInstance(printableWidth, textPaneHeight*((GridView)crosstab).getZoomFactor()/100, Image.SCALE_SMOOTH);
        // getScaledInstance can produce its pixels asynchronously. Waiting on the tracker makes
        // sure the image is complete before drawImage.
        MediaTracker tracker = new MediaTracker(crosstab);
        tracker.addImage(scaledImage, 1);
        try
        {
          tracker.waitForID(1);
        }
        catch(Exception ex)
        {
          ((Dataview)crosstab).getErrorHandler().log("scaled image of CommonTitle cannot be printed", this.getClass().getName(), "printToGraphics");
        }
        graphics.drawImage(scaledImage, 0, 0, null);
        // The translation and the added top margin use the scaled height, so the content below
        // begins right after the drawn title.
        graphics.translate(0, textPaneHeight*((GridView)crosstab).getZoomFactor()/100);
        adjTopMargin += textPaneHeight*((GridView)crosstab).getZoomFactor()/100;
      }
      else
      {
        graphics.setClip(0, 0, printableWidth, textPaneHeight);
        ((JComponent)m_commonTitle).print(graphics);
        graphics.translate(0, textPaneHeight);
        adjTopMargin += textPaneHeight;
      }
      textPaneSp = true;
    }
    else if (m_commonTitle != null && ((Component)m_commonTitle).isVisible() &&
         (repeatHeaders || (record.y == 0)))
    {
      textPaneHeight = prefHeight;
      graphics.translate(0, textPaneHeight);
      adjTopMargin += textPaneHeight;
      textPaneSp = true;
    }

    // The title was resized only for printing, so its on-screen size is put back.
    if(m_commonTitle != null && ((Component)m_commonTitle).isVisible())
      ((Component)m_commonTitle).setSize(oldTextPaneSize);

    //Deal with paging control printing relative position in regards to title (header)
    // position 0 is above title and subtitle
    if (isPagingControlOn &&
        (((Dataview)crosstab).getPagingControlPosition() == 0) 
        && (repeatHeaders || ((record.x == 0) && (record.y == 0))))
    {
      graphics.setClip(0, 0, pagingControlBounds.width, pagingControlBounds.height);
      ((Container)((Dataview)crosstab).getPagingControl().getPagingComponent()).validate();
      ((PagingComponent)((Dataview)crosstab).getPagingControl().getPagingComponent()).printPage(null, null, graphics);
      graphics.translate(0, pagingControlBounds.height);
      adjTopMargin += pagingControlBounds.height;
      pagingSp = true;
    }
    else if (isPagingControlOn && 
       (((Dataview)crosstab).getPagingControlPosition() == 0)
       && !repeatHeaders && (record.y == 0))
    {
      graphics.translate(0, pagingControlBounds.height);
      adjTopMargin += pagingControlBounds.height;
      pagingSp = true;
    }

    // The title is sized to the printable width to get its wrapped height. Its width is then
    // capped at the printable width, which is used for alignment.
    if (title.isVisible())
    {
      title.setSize(printableWidth, title.getPreferredSize().height);
      prefHeight = title.getPreferredSize().height;
      prefWidth = title.getPreferredSize().width;
      if(prefWidth > printableWidth)
        prefWidth = printableWidth;
      title.setSize(prefWidth, prefHeight);
    }

    //If the View title is showing, then draw it at this location, clipping it
    //with the page coordinates.
    if (title.isVisible() && (repeatHeaders || ((record.x == 0) && (record.y == 0))))
    {
      titleHeight = prefHeight;
      graphics.setClip(0, 0, printableWidth, titleHeight);
      int x = 0;
      // The offset centres or right-aligns the title within the printable width. Left alignment
      // keeps 0.
      if(title.getHorizontalAlignment() == SwingConstants.CENTER)
      {
        if(printableWidth > prefWidth)
            x += (printableWidth - prefWidth)/2;
      }
      else if(title.getHorizontalAlignment() == SwingConstants.RIGHT)
      {
        x += printableWidth -  prefWidth;
      }  
 
      graphics.translate(x, 0);
      title.print(graphics);
      // Undoing x while moving down by the title height leaves the origin at the left edge, under
      // the title.
      graphics.translate(-x, titleHeight);
      adjTopMargin += titleHeight;
      titleSp = true;
    }
    else if (title.isVisible() && (repeatHeaders || (record.y == 0)))
    {
      titleHeight = prefHeight;
      graphics.translate(0, titleHeight);
      adjTopMargin += titleHeight;
      titleSp = true;
    }

    if(title.isVisible())
      title.setSize(oldTitleSize);


    if (subtitle.isVisible())
    {
      subtitle.setSize(printableWidth, subtitle.getPreferredSize().height);
      prefHeight = subtitle.getPreferredSize().height;
      prefWidth = subtitle.getPreferredSize().width;
      if(prefWidth > printableWidth)
        prefWidth = printableWidth;
      subtitle.setSize(prefWidth, prefHeight);
    }

    //If the View's subtitle is showing, then draw it at this location, clipping it
    //with the page coordinates.
    if (subtitle.isVisible() && (repeatHeaders || ((record.x == 0) && (record.y == 0))))
    {
      subtitleHeight = prefHeight;
      graphics.setClip(0, 0, printableWidth, subtitleHeight);
      int x = 0;
      if(subtitle.getHorizontalAlignment() == SwingConstants.CENTER)
      {
        if(printableWidth > prefWidth)
           x +=  (printableWidth - prefWidth)/2;
      }
      else if(subtitle.getHorizontalAlignment() == SwingConstants.RIGHT)
      {
        x += printableWidth - prefWidth;
      }
      graphics.translate(x, 0);
      subtitle.print(graphics);
      graphics.translate(-x, subtitleHeight);
      adjTopMargin += subtitleHeight;
      subtitleSp = true;
    }
    else if (subtitle.isVisible() && (repeatHeaders || (record.y == 0)))
    {
      subtitleHeight = prefHeight;
      graphics.translate(0, subtitleHeight);
      adjTopMargin += subtitleHeight;
      subtitleSp = true;
    }

    if(subtitle.isVisible())
      subtitle.setSize(oldSubtitleSize);


    //Deal with paging control printing between the titles and the data
    // position 1 is below title and subtitle
    if (isPagingControlOn && 
       (((Dataview)crosstab).getPagingControlPosition() == 1) 
            && (repeatHeaders || ((record.x == 0) && (record.y == 0))))
    {
      graphics.setClip(0, 0, pagingControlBounds.width, pagingControlBounds.height);
      ((Container)((Dataview)crosstab).getPagingControl().getPagingComponent()).validate();
      ((PagingComponent)((Dataview)crosstab).getPagingControl().getPagingComponent()).printPage(null, null, graphics);
      graphics.translate(0, pagingControlBounds.height);
      adjTopMargin += pagingControlBounds.height;
      pagingSp = true;
    }
    else if (isPagingControlOn && (((Dataview)crosstab).getPagingControlPosition() == 1) 
          && !repeatHeaders && (record.y == 0))
    {
      graphics.translate(0, pagingControlBounds.height);
      adjTopMargin += pagingControlBounds.height;
      pagingSp = true;
    }

    // The pivot table is drawn with the clip sized to the record. The negative translation maps
    // the record's grid offset to the current origin.
    printContext = ((LWComponent)pivot).getPrintPaintContext(graphics);
    graphics.setClip(0, 0, record.width, record.height);
    graphics.translate(-record.x, -record.y);

    ((PivotTable)pivot).printPage(printContext, printProperties, graphics);
    //Translate back to zero coordinates
    graphics.translate(record.x, record.y);
    // The clip is cleared so the footnote can be drawn below the data area.
    graphics.setClip(null);
    if (footnote.isVisible())
    {
      footnote.setSize(printableWidth, footnote.getPreferredSize().height);
      int footHeight = footnote.getPreferredSize().height;
      prefWidth = footnote.getPreferredSize().width;
      if(prefWidth > printableWidth)
        prefWidth = printableWidth;
      footnote.setSize(prefWidth, footHeight);
    }

    //If the View footnote is showing, then draw it at this location, clipping it
    //with the page coordinates.
    if (footnote.isVisible() && (repeatHeaders || ((record.y + record.height >= documentSize.height) && (record.x + record.width >= documentSize.width))))
    {
      // The footnote goes to the bottom of the printable height, less what earlier adornments
      // already moved down. For example, a height of 700, a footnote of 20 and a title of 30 gives
      // a move of 650, ending at 680.
      int heightDelta = printableHeight - footnote.getPreferredSize().height;

      if (pagingSp)
         heightDelta -= pagingControlBounds.height;

      if (titleSp)
         heightDelta -= titleHeight;

      if (subtitleSp)
         heightDelta -= subtitleHeight;

      if (textPaneSp)
         heightDelta -= textPaneHeight;

      graphics.translate(0, heightDelta);
      adjTopMargin += heightDelta;
      graphics.setClip(0, 0, printableWidth, footnote.getPreferredSize().height);
      int x = 0;

      if(footnote.getHorizontalAlignment() == SwingConstants.CENTER)
      {
        if(printableWidth > prefWidth)
           x += (printableWidth - prefWidth)/2;
      }
      else if(footnote.getHorizontalAlignment() == SwingConstants.RIGHT)
      {
         x += printableWidth - prefWidth;
      }

      graphics.translate(x, 0);

      footnote.print(graphics);
      graphics.translate(-x, 0);
    }

    if(footnote.isVisible())
      footnote.setSize(oldFootnoteSize);


    // adjTopMargin holds every downward translation made here, including the initial margin. One
    // reverse translation brings the origin back to where it was on entry.
    graphics.translate(-adjLeftMargin, -adjTopMargin);
    // Restoring the clip after the translation leaves the caller's Graphics exactly as it was
    // given.
    graphics.setClip(originalClip);
    ((Component)crosstab).repaint();
  }

  /**
   * go to first logical page, setup data region and the PaginationRecord
   * first record for this region
   */
  public boolean goToFirstPage()
  {
    return prepareFirstPage(null);
  }

  /**
   * This initializes the pagination scheme for showing the View in the top left
   * corner of the printable area.
   * @param   graphics current graphics for measuring printing area
   */
  public boolean prepareFirstPage(Graphics graphics)
  {
    if (((Dataview)crosstab).isDataUnavailable()) 
    {
      ((Dataview)crosstab).getErrorHandler().log(
        "data is unavailable to print",
        this.getClass().getName(), "prepareFirstPage");
      return false;
    }

    // Records are grouped per logical page in hashTable, keyed by viewLogPageNum, so that going
    // back can reuse them.
    hashTable = new Hashtable();
    //Reset the internal page counter
    pageNum = 0;
    m_seqPageNumber = 0;
    printableHeight = paperHeight - (topMargin+bottomMargin);

    // rangeType 1 walks all page-edge positions, 0 prints only the logical page shown on screen,
    // and other values walk m_selectedHPos.
    if(rangeType == 1)
    {
       try
       {
         viewLogPage.setHPos(crosstab.getCrosstabModel().getDataAccess().getFirstHPos(2));
         viewLogPageNum = 0;
       }
       catch (DataException e)
       {
         ((Dataview)crosstab).getErrorHandler().error(e,this.getClass().getName(),"prepareFirstPage");
       }
    }
    else if(rangeType == 0)
    {
       viewLogPage.setHPos(currLogPage.getHPos());
       viewLogPageNum = 0;
    }
    else
    {
       m_selectedIndex = 0;
       if(m_selectedHPos != null && m_selectedHPos.size() > m_selectedIndex)
       {
          viewLogPage.setHPos((int[])m_selectedHPos.elementAt(m_selectedIndex));
          viewLogPageNum = 0;
       }
       else
          return false;
    }

    checkDataSourceLogPage();
    
    initCache();
    
    // With no data for the first logical page, pagination does not start.
    if(checkForNoData())
      return false;
      
    resizeGridView(); // update row and column position cache
    ((Container)crosstab).validate();
    printableWidth = paperWidth - (leftMargin + rightMargin);
    calcAdornmentsDimension(printableWidth);
    xx = 0;
    yy = 0;
    currentOuter = 0;
    currentInner = 0;
    if(repeatHeaders)
      pivotTableHeight = printableHeight - totalAdornHeight;
    
    if(!repeatHeaders && yy == 0)
      pivotTableHeight = printableHeight - totalAdornHeight;
    else if(!repeatHeaders && yy != 0)
      pivotTableHeight = printableHeight - footnoteHeight;

    // m_insuffSapce makes every later hasNextPage return false, which ends the preview.
    if (pivotTableHeight < 20 || printableWidth < 20)
    {
      logInsuffMsg("prepareFirstPage");
      m_insuffSapce = true;
      return false;
    }

    //Draw the first page.
    newPageBounds = getPageBounds(xx,yy,printableWidth,pivotTableHeight);
    documentSize = (Dimension)((PivotTable)pivot).getDocumentSize(
                           (PaintContext)((PaintContextComponent)pivot).getPaintContext(),
                           printProperties);
    if(printByColumns)
    {
      outerLoop = documentSize.height;
      innerLoop = documentSize.width;
    }
    else
    {
      outerLoop = documentSize.width;
      innerLoop = documentSize.height;
    }
    record = new PaginationRecord();
    record.y = yy;
    record.x = xx;
    record.height = newPageBounds.height;
    record.width = newPageBounds.width;

    //Increment the page count.
    record.pageNum = ++pageNum;
    m_seqPageNumber++;

    // The same page-extent rules apply as in printPages. Negative last indices mean the page
    // reaches the end of the grid.
    record.firstRow = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getRowAt(yy);
    record.lastRow = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getRowAt(yy + newPageBounds.y -1);
    record.firstColumn = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getColumnAt(xx);
    record.lastColumn = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getColumnAt(xx + newPageBounds.x -1);

    //Check for valid row and column indexes.
    if(record.lastRow < 0)
      record.lastRow =(((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid()).getRowCount()-1;
    if(record.lastColumn < 0)
      record.lastColumn =(((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid()).getColumnCount()-1;

    calcMargins(graphics); // Grab margins for current page.
    
    printableHeight = paperHeight - (topMargin + bottomMargin);

    //Determines if the view should be adjusted for a manual break in the
    //print output.
    adjustForPageBreak(yy, record, newPageBounds);

    //The record object should be stored to the Vector for reference later.
    v = new Vector(); //page records
    Vector v1 = v;
    v.addElement(record);
    index = 0;

    //stuff the page in the Hashtable
    hashTable.put(new Integer(viewLogPageNum), v1);

    // The inner offset advances by one page extent. currentInner mirrors it so that hasNextPage
    // can tell whether more pages remain in this pass.
    if(printByColumns)
    {
      xx += newPageBounds.x;
      currentInner = xx;
    }
    else
    {
      yy += newPageBounds.y;
      currentInner = yy;
     }
     // A strictly greater test means an offset equal to the document size still yields one more,
     // possibly empty, page.
     if(currentInner > innerLoop)
     {
       if(printByColumns)
       {
         xx = 0;
         yy += newPageBounds.y;
         currentOuter = yy;
       }
       else
       {
         yy = 0;
         xx += newPageBounds.x;
         currentOuter = xx;
       }
     }

    return true;

  }

  /**
   * Check to see if the current logical page has more printable pages.  If
   * it does, check to see if there is more data in the data source.  If so,
   * then the current logical page has been completely paged.  The next
   * available logical page is a new block of data and layout info.
   * @return boolean whether another printabe page of the current logical page
   *           is available first time executed, should return true
   */
  public boolean hasNextPage()
  {
     // Once space has been found insufficient, no page is offered until startPrint resets the
     // flag.
     if(m_insuffSapce)
      return  false;

     if (((Dataview)crosstab).isDataUnavailable()) 
     {
       ((Dataview)crosstab).getErrorHandler().log(
        "data is unavailable to print",
        this.getClass().getName(), "hasNextPage");
       return false;
     }

    // The current record comes before the newest one, which means the user went back, so a later
    // page already exists in v.
    if (record != null && record.pageNum < pageNum)
       return true;

    // A zero counter is the reset state at the start of a logical page, not progress, so it does
    // not count as a remaining pass.
    if(currentInner < innerLoop && currentInner != 0 )
       return true;

    if(currentOuter < outerLoop && currentOuter !=0)
       return true;

    // need to check for next logical page
    try
    {
      int[] potHPos = null;
      if(rangeType == 1)
      {
        potHPos = crosstab.getCrosstabModel().getDataAccess().getNextHPos(2, viewLogPage.getHPos());
        if (potHPos != null)
        {
          // This flag tells prepareNextPage to start a new logical page instead of continuing the
          // current one.
          newLogPageIsNext = true;
          return true;
        }
      }
      else if (rangeType == 2)
      {
        if(m_selectedHPos != null && m_selectedHPos.size() > m_selectedIndex+1)
        {
          newLogPageIsNext = true;
          return true;
        }
      }
    }
    catch (DataException e)
    {
      ((Dataview)crosstab).getErrorHandler().error(e, this.getClass().getName(), "hasNextPage");
    }
    return false;
  }

  /**
   * go to next logical page, setup data region and the PaginationRecord
   * first record for this region
   */
  public boolean goToNextPage()
  {
    return prepareNextPage(null);
  }

  /**
   * This sets up the pagination scheme to print the next physical page of the
   * View.
   * @param   graphics current graphics for measuring printing area
   */
  public boolean prepareNextPage(Graphics graphics)
  {
    if (((Dataview)crosstab).isDataUnavailable()) 
    {
      ((Dataview)crosstab).getErrorHandler().log(
        "data is unavailable to print",
        this.getClass().getName(), "prepareNextPage");
      return false;
    }

    // This is the revisit path. The next record is already in v or in hashTable, so it is only
    // reloaded and its data fetched again.
    if (record != null && record.pageNum < pageNum)
    {
      int curSize = v.size() -1;
      if(index < curSize)
      {
        index++;
        record = (PaginationRecord)v.elementAt(index);
        m_seqPageNumber++;
        calcMargins(graphics); // Grab margins for current page.
        printableHeight = paperHeight - (topMargin + bottomMargin);
        // if data region type changed, recalc
        if(checkDataSourceLogPage())
        {
          //fetch newly visible data block
          fetchRowBlock(record.firstRow, record.lastRow);

          resizeColumnWidths(record.firstColumn, record.lastColumn, -1, -1);
          resizeRowHeights(-1, -1, record.firstRow, record.lastRow);
        }
        else
          resetCurrentLogicalPage();
      }
      else
      {
        int[] potHPos = null;
        try
        {
          if(rangeType == 1)
          {
            potHPos = crosstab.getCrosstabModel().getDataAccess().getNextHPos(2, viewLogPage.getHPos());
          }
          else if(rangeType == 2 && m_selectedHPos != null && m_selectedHPos.size() > m_selectedIndex+1)
          {
            potHPos = (int[])m_selectedHPos.elementAt(++m_selectedIndex);
          }
        }
        catch (DataException e)
        {
          ((Dataview)crosstab).getErrorHandler().error(e, this.getClass().getName(), "prepareNextPage");
        }

        // need to get to the next logical page
        if (potHPos != null)
        {
          // Sizes measured on this logical page are saved by updateCache before moving on.
          // initCache then loads the next page's sizes.
          updateCache();
          viewLogPage.setHPos(potHPos);
          ++viewLogPageNum;
          try
          {
              changePageEdgeCurrentHPos(viewLogPage.getHPos(), viewLogPage.getHPos().length - 1);
          }
          catch (DataException e)
          {
              ((Dataview)crosstab).getErrorHandler().error(e, this.getClass().getName(), "prepareNextPage");
          }

          initCache();
          if(checkForNoData())
          return false;
          // The next logical page's records are taken from what was stored when it was first laid
          // out.
          v = (Vector)hashTable.get(new Integer(viewLogPageNum));
          index = 0;

          resizeGridView(); // update row and column position cache
          ((Container)crosstab).validate();
          calcAdornmentsDimension(printableWidth);
        }

        record = (PaginationRecord)v.elementAt(index);
        ++m_seqPageNumber;
        calcMargins(graphics); // Grab margins for current page.
        printableHeight = paperHeight - (topMargin + bottomMargin);
        //fetch newly visible data block
        fetchRowBlock(record.firstRow, record.lastRow);
        resizeColumnWidths(record.firstColumn, record.lastColumn, -1, -1);
        resizeRowHeights(-1, -1, record.firstRow, record.lastRow);      
      }
    }
    else
    {
       // the current logical page is done, move on to the next one
       if(currentOuter > outerLoop || newLogPageIsNext)
       {
         newLogPageIsNext = false;  // reset this flag
         index = -1;
         xx = 0;
         yy = 0;
         currentOuter = 0;
         currentInner = 0;

         int[] potHPos = null;
         try
         {
           if(rangeType == 1)
           {
             potHPos = crosstab.getCrosstabModel().getDataAccess().getNextHPos(2, viewLogPage.getHPos());
           }
           else if(rangeType == 2 && m_selectedHPos != null && m_selectedHPos.size() > m_selectedIndex+1)
           {
             potHPos = (int[])m_selectedHPos.elementAt(++m_selectedIndex);
           }
         }
         catch (DataException e)
         {
           ((Dataview)crosstab).getErrorHandler().error(e, this.getClass().getName(), "prepareNextPage");
         }

         // need to get to the next logical page
         if (potHPos != null)
         {
           updateCache();

           try
           {
               viewLogPage.setHPos(potHPos);
               ++viewLogPageNum;
               changePageEdgeCurrentHPos(viewLogPage.getHPos(), viewLogPage.getHPos().length - 1);

           }
           catch (DataException e)
           {
               ((Dataview)crosstab).getErrorHandler().error(e, this.getClass().getName(), "prepareNextPage");
           }

           initCache();
         }

         if(checkForNoData())
           return false;

         resizeGridView(); // update row and column position cache
         ((Container)crosstab).validate();
         calcAdornmentsDimension(printableWidth);
         record = new PaginationRecord();

         //Increment the page count.
         record.pageNum = ++pageNum;
         m_seqPageNumber++;

          calcMargins(graphics); // Grab margins for current page.
          printableHeight = paperHeight - (topMargin + bottomMargin);

          // calculate loop counters
          documentSize = (Dimension)((PivotTable)pivot).getDocumentSize(
                           (PaintContext)((PaintContextComponent)pivot).getPaintContext(),
                           printProperties);
          outerLoop = documentSize.height;
          innerLoop = documentSize.width;
          if(!printByColumns)
          {
            outerLoop = documentSize.width;
            innerLoop = documentSize.height;
          }

          // A new record list is started and registered under the new logical page number before
          // its first record is added.
          v = new Vector(); //page records
          Vector v1 = v;
          hashTable.put(new Integer(viewLogPageNum), v1);

       }
       else
       {
          // next physical page of the current logical page
          record = new PaginationRecord();

          //Increment the page count.
          record.pageNum = ++pageNum;
          m_seqPageNumber++;

          calcMargins(graphics); // Grab margins for current page.
          printableHeight = paperHeight - (topMargin+bottomMargin);

       }
       
      // With repeatHeaders every page reserves all adornments. Otherwise only the top row of pages
      // does, and lower pages reserve only the footnote.
      if(repeatHeaders)
        pivotTableHeight = printableHeight - totalAdornHeight;
      if(!repeatHeaders && yy == 0)
        pivotTableHeight = printableHeight - totalAdornHeight;
      else if(!repeatHeaders && yy != 0)
        pivotTableHeight = printableHeight - footnoteHeight;
      
      printableWidth = paperWidth - (leftMargin + rightMargin);

      if ((pivotTableHeight < 20) || (printableWidth < 20))
      {
        logInsuffMsg("prepareNextPage");
        m_insuffSapce = true;
        return false;
      }
      
      //Draw a page that isn't the first.
      newPageBounds = getPageBounds(xx, yy, printableWidth, pivotTableHeight);

      documentSize = (Dimension)((PivotTable)pivot).getDocumentSize(
                           (PaintContext)((PaintContextComponent)pivot).getPaintContext(),
                           printProperties);

      if(printByColumns)
      {
         outerLoop = documentSize.height;
         innerLoop = documentSize.width;
       }
       else
       {
         outerLoop = documentSize.width;
         innerLoop = documentSize.height;
       }

      record.y = yy;
      record.x = xx;
      record.height = newPageBounds.height;
      record.width = newPageBounds.width;
      record.firstRow = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getRowAt(yy);
      record.lastRow =((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getRowAt(yy + newPageBounds.y -1);
      record.firstColumn = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getColumnAt(xx);
      record.lastColumn = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getColumnAt(xx + newPageBounds.x -1);

      //Check for valid row and column indexes.
      if(record.lastRow < 0)
        record.lastRow =(((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid()).getRowCount()-1;
      if(record.lastColumn < 0)
        record.lastColumn =(((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid()).getColumnCount()-1;

     //Determines if the view should be adjusted for a manual break in the
     //print output.
     adjustForPageBreak(yy, record, newPageBounds);


     // index follows the record about to be appended, so it points at the last element of v.
     ++index;
     if(v == null)
         v = new Vector(); //page records
     v.addElement(record);

      if(printByColumns)
      {
         xx += newPageBounds.x;
         currentInner = xx;
      }
      else
      {
        yy += newPageBounds.y;
        currentInner = yy;
      }
      if(currentInner > innerLoop)
      {
         if(printByColumns)
         {
            xx = 0;
            yy += newPageBounds.y;
            currentOuter = yy;
         }
         else
         {
            yy = 0;
            xx += newPageBounds.x;
            currentOuter = xx;
         }
      }
   }

   return true;
    }
   
  /**
   * Check to see if the current logical page has previous printable pages,
   * or if there is a previous logical page.
   * @return boolean whether previous printabe page of the current logical page
   *           is available
   */
  public boolean hasPrevPage()
  {
    if (((Dataview)crosstab).isDataUnavailable()) 
    {
      ((Dataview)crosstab).getErrorHandler().log(
        "data is unavailable to print",
        this.getClass().getName(), "hasPrevPage");
      return false;
    }

    // An earlier page of the same logical page exists in v.
    if(index > 0)
       return true;

    // need to check for previous logical page
    try
    {
      int[] potHPos = null;
      if(rangeType == 1)
      {
        potHPos = crosstab.getCrosstabModel().getDataAccess().getPrevHPos(2, viewLogPage.getHPos());
        if (potHPos != null)
        {
          return true;
        }
      }
      else if (rangeType == 2)
      {
        if(m_selectedHPos != null && m_selectedIndex > 0)
        {
          return true;
        }
      }
    }
    catch (DataException e)
    {
      ((Dataview)crosstab).getErrorHandler().error(e, this.getClass().getName(), "hasPrevPage");
    }
    return false;
  }

  /**
   * go to prev logical page, setup data region and the PaginationRecord
   * last record for this region
   */
  public boolean goToPrevPage()
  {
    return preparePrevPage(null);
  }

  /**
   * This sets up the pagination scheme to print the previous page of the
   * View.
   * @param   graphics current graphics for measuring printing area
   */
  public boolean preparePrevPage(Graphics graphics)
  {
    if (((Dataview)crosstab).isDataUnavailable()) 
    {
      ((Dataview)crosstab).getErrorHandler().log(
        "data is unavailable to print",
        this.getClass().getName(), "preparePrevPage");
      return false;
    }

    // Going back within a logical page only reloads a stored record. No layout is repeated.
    if(index > 0)
    {
      index --;
      record = (PaginationRecord)v.elementAt(index);
      --m_seqPageNumber;
      // if data region type changed, recalc
      if(checkDataSourceLogPage())
      {
        //fetch newly visible data block
        fetchRowBlock(record.firstRow, record.lastRow);

        resizeColumnWidths(record.firstColumn, record.lastColumn, -1, -1);
        resizeRowHeights(-1, -1, record.firstRow, record.lastRow);
      }
      else
       resetCurrentLogicalPage();
    }
    else
    {
      int[] potHPos = null;
      try
      {
        if(rangeType == 1)
        {
          potHPos = crosstab.getCrosstabModel().getDataAccess().getPrevHPos(2, viewLogPage.getHPos());
        }
        else if(rangeType == 2 && m_selectedHPos != null && m_selectedIndex > 0)
        {
          potHPos = (int[])m_selectedHPos.elementAt(--m_selectedIndex);
        }
      }
      catch (DataException e)
      {
        ((Dataview)crosstab).getErrorHandler().error(e, this.getClass().getName(), "preparePrevPage");
      }

      // need to get to the previous logical page
      if (potHPos != null)
      {
        updateCache();

        try
        {
          viewLogPage.setHPos(potHPos);
          --viewLogPageNum;
          changePageEdgeCurrentHPos(viewLogPage.getHPos(), viewLogPage.getHPos().length - 1);

        }
        catch (DataException e)
        {
          ((Dataview)crosstab).getErrorHandler().error(e, this.getClass().getName(), "preparePrevPage");
        }

        initCache();

        if(checkForNoData())
          return false;
          
        // A previous logical page is entered at its last stored record. This assumes its records
        // were stored when paging forward.
        v = (Vector)hashTable.get(new Integer(viewLogPageNum));
        index = v.size() -1;
        --m_seqPageNumber;
       
        resizeGridView(); // update row and column position cache
        ((Container)crosstab).validate();

        calcAdornmentsDimension(printableWidth);
          
        record = (PaginationRecord)v.elementAt(index);
        //fetch newly visible data block
        fetchRowBlock(record.firstRow, record.lastRow);
        // Sizes are resolved from column and row 0 up to the record's end, so positions before the
        // record are correct too.
        resizeColumnWidths(0, record.lastColumn, -1, -1);
        resizeRowHeights(-1, -1, 0, record.lastRow);        
      }
    }
    calcMargins(graphics); // Grab margins for current page.
    printableHeight = paperHeight - (topMargin + bottomMargin);

    return true;
  }

  /**
   * Resizes height of column headers, width of row header and page size
   */
  protected void resizeGridView()
  {
    // we need to make sure row and column positions are updated - repaint normally does this for us
    // for on-screen viewing
    crosstab.sizeRowHeaderColumnWidths();

    // adjust all row heights for the column
    crosstab.updateColumnHeaderRowHeights();
    crosstab.updatePivotHandleSize();
  }

  /**
   * Resizes the row height of a block of rows. Uses the underlying datamodel
   *
   * @param startCol           first data cell col (start computing autofit from)
   * @param endCol             last data cell col (computer autofit to)
   * @param startRow           first row of block
   * @param endRow             last row of block
   * @return                   whether height changed
   */

  protected boolean resizeRowHeights(int startCol, int endCol, int startRow, int endRow)
  {
     if(startRow < 0 || endRow < 0)
     {
       ((Dataview)crosstab).getErrorHandler().log("invalid row index", this.getClass().getName(), m_method_resizerowheights);
       return false;
     }

     boolean hasChanged = false;
    
     for(int i= startRow; i<=endRow; i++)
     {
         // Only dirty entries are processed. A negative cached height means it has not been
         // measured yet, so it is computed from the data and cached.
         if(m_dirtyRowHeights[i])
         {
            int newRowHeight = m_rowHeights[i];
            if(newRowHeight < 0)
            {
              // autofit applies to the data body
              boolean autoFit = (((GridView)crosstab).getAutoFitScope() & 1) > 0;
              if(autoFit)
              {
                int[] rowHeights = crosstab.calcAutoFitRowHeights(startCol, endCol, i, i);
                // there is only one element!
                crosstab.getCrosstabSizingManager().setCalculatedRowHeight(i, rowHeights[0]);
              }                 

              crosstab.sizeRowHeights(i, i);
              m_rowHeights[i] = ((PivotTable)crosstab.getPivotTable()).getRowHeight(i);
              // In preview mode, newly measured heights mark the cache for saving, so going back
              // does not measure again.
              if(m_bPreviewMode)
              {
                m_bUpdateRowHeightsCache = true;
              }
            }
            else
            {
              ((PivotTable)crosstab.getPivotTable()).setRowHeight(i, newRowHeight);
            }
            m_dirtyRowHeights[i] = false;

            hasChanged = true;
            
          }
     }

     return hasChanged;
  }

 /**
   * Resizes the width of a block of columns. Uses the underlying datamodel
   *
   * @param startCol            first column
   * @param endCol              last column of block
   * @param startRow            first row of block
   * @param endRow              last row of block                        
   * @return                    whether the column width changed
   */
  protected boolean resizeColumnWidths(int startCol, int endCol, int startRow, int endRow)
  {
     if(startCol < 0 || endCol < 0)
     {
       ((Dataview)crosstab).getErrorHandler().log("invalid column index", this.getClass().getName(), m_method_resizeColumnWidths);
       return false;
     }

     boolean hasChanged = false;

      for(int j= startCol; j<=endCol; j++)
      {
         if(m_dirtyColWidths[j])
         {
           int newColWidth =  m_colWidths[j];
           if(newColWidth < 0)
           {

               crosstab.sizeColumnWidths(j, j);
               m_colWidths[j] = ((PivotTable)crosstab.getPivotTable()).getColumnWidth(j);
               if(m_bPreviewMode)
               {
                  m_bUpdateColWidthsCache = true;
               }
           }
           else
           {
             ((PivotTable)crosstab.getPivotTable()).setColumnWidth(j, newColWidth);
           }
           m_dirtyColWidths[j] = false;

           hasChanged = true;
         }
      }
      return hasChanged;
  }

  // get new page size - update page size
  protected Rectangle getPageBounds(int x, int y, int width, int height)
  {

    // The returned rectangle holds the page extent in pixels in x and y. Resizing below can change
    // it, so it is recomputed.
    Rectangle rect = ((PivotTable)pivot).getPageBounds(null, printProperties, x, y, width, height);

    int firstRow = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getRowAt(y);
    int firstColumn = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getColumnAt(x);

    int lastRow = -1;
    int lastColumn = -1;

    // run though rows displayed in viewport - this will make them visible
    // and shorten the viewport possibly and height possibly

    // autofit will grow columns - can make viewport narrower and shorter
    // autofit will grow rows - can make viewport shorter
    // it is possible for a datacell to change size without the col or row it is in growing
    // because of changes in another columnn.
    //
    // loop though rows from firstRow until you iterate the entire viewport
    boolean keepGoing = true;
    int currentRow = firstRow;

    // use autofit callback if present
    int begin = -1;
    int end   = -1;
    if((((GridView)crosstab).getAutoFitScope() & 1) > 0)
    {
      Range columnRange = crosstab.getAutoFitColumnRange(firstColumn);
      begin = columnRange.begin;
      end  = columnRange.end;
    }

    // An inverted range is logged, and sizing then continues with it.
    if(end < begin)
       ((Dataview)crosstab).getErrorHandler().log("invalid column range", this.getClass().getName(), "getPageBounds");

    // Autofitting newly visible rows can change their heights, and so how many rows fit. The loop
    // repeats until the last fitting row stops moving past the rows already sized.
    while(keepGoing)
    {
      lastRow = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getRowAt(y + rect.y -1);
      int modelLastRow = 0;
      try
      {
         modelLastRow = crosstab.getCrosstabModel().getDataAccess().getEdgeExtent(1)-1;
      }
      catch (DataException e)
      {
         ((Dataview)crosstab).getErrorHandler().error(e, this.getClass().getName(), "getPageBounds");
         // If the row count cannot be read, the first row is treated as the last, so the loop
         // ends.
         modelLastRow = firstRow;
      }
      if(lastRow < 0 || lastRow > modelLastRow)
        lastRow = modelLastRow;

      // Rows are fetched in blocks. fetchRowBlock may return an end different from the one
      // requested, and the next pass continues after it.
      int fetchLastRow = getLastRowToFetch(firstRow, lastRow);

      // page is now visible - recalc data for visible area - block size will be changed
      int newLastRow = fetchRowBlock(firstRow, fetchLastRow);

      for(int i =currentRow; i <= newLastRow; i++)
      {
        // new rows are visible, now autofit
        // keep going until no more rows need to be autofit
        boolean changed = resizeRowHeights(begin, end, i, i);

        // if data has changed, we need to recalc page
        if(changed)
        {
           rect = ((PivotTable)pivot).getPageBounds(null, printProperties, x, y, width, height);
        }

        // if the end of the viewport extent doesn't change each time through
        // we have a page
        lastRow = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getRowAt(y + rect.y -1);
        if(lastRow < 0 || lastRow > modelLastRow)
          lastRow = modelLastRow;

        // if finished with viewport or need to get more data
        // we need to break out of loop
        if((lastRow > -1 && lastRow < i) || i == modelLastRow) // less than, need to get more data
        {
          keepGoing = false;
          break;
        }
      }
      if(keepGoing)
      {
        // keep going until number of rows displayed
        currentRow = newLastRow + 1;
      }
    }
    // use autofit callback if present
    if((((GridView)crosstab).getAutoFitScope() & 1) > 0)
    {
      if(((GridView)crosstab).getAutoFitColumnRangeCallback() != null)
      {
         ((GridView)crosstab).getAutoFitColumnRangeCallback().endAutoFit();
      }
    }

    int modelLastColumn = 0;
    // determined number of columns displayed
    lastColumn = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getColumnAt(x + rect.x -1);
    try
    {
       modelLastColumn = crosstab.getCrosstabModel().getDataAccess().getEdgeExtent(0)-1;
    }
    catch (DataException e)
    {
      ((Dataview)crosstab).getErrorHandler().error(e, this.getClass().getName(), "getPageBounds");
      modelLastColumn = firstColumn;
    }
    if(lastColumn < 0 || lastColumn > modelLastColumn)
      lastColumn = modelLastColumn;

    // iterate through all new columns and size
    // keep going until no more columns need sizing
    for(int j=firstColumn; j<=lastColumn; j++)
    {
      boolean changed = resizeColumnWidths(j, j, -1, -1);
      // if data has changed, we need to recalc page
      if(changed)
      {
        rect = ((PivotTable)pivot).getPageBounds(null, printProperties, x, y, width, height);
      }
      lastColumn = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getColumnAt(x + rect.x -1);
      if(lastColumn < 0 || lastColumn > modelLastColumn)
        lastColumn = modelLastColumn;

      if((lastColumn > -1 && lastColumn < j) || j == modelLastColumn) // less than, need to get more data
         break;
    }
    return rect;

  }

  /**
   * After the page edge moves, the saved default column width is reapplied if the target position
   * is the one shown on screen.
   */
  protected boolean changePageEdgeCurrentHPos(int[] hpos, int layerPos)
      throws EdgeOutOfRangeException,  LayerOutOfRangeException, SliceOutOfRangeException, DataDirectorException
  {
    boolean rc = super.changePageEdgeCurrentHPos(hpos, layerPos);
    ViewPrinter.HPosWrapper wrapper = new ViewPrinter.HPosWrapper(hpos);
    if(currLogPage.equals(wrapper))
    {
      changedToLogicalPageOnScreen();
    }
    return rc;
  }

  protected void changedToLogicalPageOnScreen()
  {
    // Restore the default column width saved when printing started.
    crosstab.getCrosstabSizingManager().setDefaultColumnWidth(iDefaultColumnWidth); 
   }

  private int calcZoomFactor()
  {
    // Fit-to-pages divides the total printable area, pages wide times printable width and likewise
    // for height, by the document size at the default zoom.
    int printableW = dimension.width - (leftMargin+rightMargin);
    // width of all pages across
    int paperW = printableW * fitToNumPagesWide;
    int printableH = dimension.height - (topMargin+bottomMargin);
    // height of all pages down
    int paperH = printableH * fitToNumPagesTall;

    calcAdornmentsDimension(printableW);
    
    int viewableDocW = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getColumnGeometryManager().getTotalSize();
    int rowPivotHeight = 0;
    int pivotHandleSize = 0;

    //Gets the width of the row pivot header.
    if(((Component)((PivotTable)pivot).getRowPivotHeader()).isVisible())
    {
      rowPivotHeight = ((ScrollableComponent)((PivotTable)pivot).getRowPivotHeader()).getCanvasWidth();

      // With repeatHeaders the row pivot header is printed on every page across, so its width is
      // counted once per page.
      if (repeatHeaders)
        viewableDocW += (rowPivotHeight * fitToNumPagesWide);
      else
        viewableDocW += rowPivotHeight;
    }

    int viewableDocH = ((SpreadTable)((PivotTable)pivot).getPivotGrid()).getGrid().getRowGeometryManager().getTotalSize();
    int columnPivotHeight = 0;
    if(((Component)((PivotTable)pivot).getColumnPivotHeader()).isVisible())
    {
      //Gets the height of the column pivot header.
      columnPivotHeight = ((ScrollableComponent)((PivotTable)pivot).getColumnPivotHeader()).getCanvasHeight();

      if(repeatHeaders)
        viewableDocH += (columnPivotHeight * fitToNumPagesTall);
      else
        viewableDocH += columnPivotHeight;
    }

    // add room for headers and footnotes

    if (repeatHeaders)
      viewableDocH += (textPaneHeight + titleHeight + subtitleHeight +
          footnoteHeight + pagingControlBounds.height) * fitToNumPagesTall;
    else
      viewableDocH += textPaneHeight + titleHeight +subtitleHeight +
          pagingControlBounds.height + (footnoteHeight * fitToNumPagesTall);

    if(((Crosstab)crosstab).isPivotLabelVisible() && crosstab.isRowHighlighterVisible())
    {
      pivotHandleSize = ((PivotTable)pivot).getColumnSelectorWidth();
      viewableDocW += pivotHandleSize * fitToNumPagesWide;
    }

    //Gets the height of the row selectors in relation to the column pivot
    //header.
    if(((Crosstab)crosstab).isPivotLabelVisible() && crosstab.isColumnHighlighterVisible())
    {
      pivotHandleSize = ((PivotTable)pivot).getRowSelectorHeight();
      viewableDocH += pivotHandleSize * fitToNumPagesTall;
    }

    // now determine the zoom factor
    int zoomW = 100 * paperW/viewableDocW;
    int zoomH = 100 * paperH/viewableDocH;

    int zoomVal = Math.min(zoomW, zoomH);

    // need to check to see if h and v zooms will fit with the user specified pages across and down
    // look ahead algorithm - to make sure page fits

    // check to see that there is enough space for headers and footers:
    // peek at the viewable doc height vs the adjusted height (adjH) that the
    // doc has allowed.

    int adjH = printableH - DataviewUtils.scaleByZoom(totalAdornHeight, zoomVal);
    int newColPivotHeight = DataviewUtils.scaleByZoom(columnPivotHeight, zoomVal);
    if( adjH < newColPivotHeight)
    {
      // dont allow print - insufficient space
      logInsuffMsg("calcZoomFactor");
      return -1;
    }

    int adjW = printableW;
    int newRowPivotHeight = DataviewUtils.scaleByZoom(rowPivotHeight, zoomVal);
    if(adjW < newRowPivotHeight)
    {
      // dont allow print - insufficient space
      logInsuffMsg("calcZoomFactor");
      return -1;
    }


    // Only the limiting direction is refined. The page count is simulated and the zoom lowered
    // until the content fits in the requested number of pages.
    if ( zoomW <= zoomH)
    {
      int pagesAcross = fitToNumPagesWide +1;
      while(pagesAcross > fitToNumPagesWide)
      {
        pagesAcross = getTotalPagesAcross(rowPivotHeight, zoomW);
        if(pagesAcross <= fitToNumPagesWide)
          break;
        // calculate the delta, then try it again
        int denom =  (pagesAcross *printableW);
        // The step grows with the overflow. For example, 4 pages across against a target of 2, a
        // width of 500 and a leftover of 300 give (1 * 500 + 300) / 2000 = 0.4 of the default
        // zoom.
        float num = (pagesAcross - fitToNumPagesWide - 1) * printableW + totalColWidth;
        float fDelta = num / denom;
        int delta = (int)((float)fDelta * Dataview.DEFAULT_ZOOM_FACTOR);
        // At least 1 is always subtracted, so the loop keeps moving towards a fit.
        if(delta == 0)
          delta = 1;
        zoomW -= delta;
      }
    }
    else if (zoomH <  zoomW)
    {
      int pagesDown = fitToNumPagesTall +1;
      while(pagesDown > fitToNumPagesTall)
      {
        pagesDown = getTotalPagesDown(columnPivotHeight, zoomH);
        if(pagesDown <= fitToNumPagesTall)
          break;
        // calculate the delta, then try it again
        int denom =  (pagesDown *printableH);
        float num = (pagesDown - fitToNumPagesTall - 1) * printableH + totalRowHeight;
        float fDelta = num / denom;
        int delta = (int)((float)fDelta * Dataview.DEFAULT_ZOOM_FACTOR);
        if(delta == 0)
          delta = 1;
        zoomH -= delta;
      }
    }
    // now that the page can be printed, update the zoom factor for the printer
    return Math.min(zoomW, zoomH);
  }

  private int getTotalPagesDown(int columnPivotHeight, int zoomFactor)
  {
    // totalRowHeight is left at the height of the last computed page
    int pivotHandleSize = 0;
    // count the number of rows that could be printed on a page
    int modelLastRow = 0;

    // adjust for zoom factor
    pivotHandleSize = DataviewUtils.scaleByZoom(columnPivotHeight, zoomFactor);

     // This counts how many pages tall the rows take at this zoom, using the same header rules as
     // real paging. totalRowHeight is left holding the last page's used height.
     modelLastRow = ((PivotTable)pivot).getGridModel().getRowCount();

     int separatorSize = 0;
     if(((SpreadTable)((PivotTable)pivot).getPivotGrid()).getHorizontalSeparatorsVisible())
     {
        separatorSize = 1;
        // Each row adds its separator: 1 pixel, or 2 when the grid is 3D.
        if(((GridView)crosstab).isGrid3D())
           separatorSize = 2;
     }

     int pageCount = 0;
     for (int row=0; row < modelLastRow; )
     {
        int availablePageHeight = 0;
        if (repeatHeaders)
          availablePageHeight = dimension.height - (topMargin+bottomMargin) - pivotHandleSize
                      - (DataviewUtils.scaleByZoom(textPaneHeight,zoomFactor)
                      + DataviewUtils.scaleByZoom(titleHeight,zoomFactor) + DataviewUtils.scaleByZoom(subtitleHeight,zoomFactor)
                      + DataviewUtils.scaleByZoom(footnoteHeight,zoomFactor) + DataviewUtils.scaleByZoom(pagingControlBounds.height, zoomFactor));
        else if(row == 0)
          availablePageHeight = dimension.height - (topMargin+bottomMargin) - pivotHandleSize
                      - (DataviewUtils.scaleByZoom(textPaneHeight, zoomFactor)
                      + DataviewUtils.scaleByZoom(titleHeight, zoomFactor) + DataviewUtils.scaleByZoom(subtitleHeight, zoomFactor)
                      + DataviewUtils.scaleByZoom(footnoteHeight, zoomFactor) + DataviewUtils.scaleByZoom(pagingControlBounds.height, zoomFactor));
        else
          availablePageHeight =  dimension.height - (topMargin+bottomMargin)
                     - DataviewUtils.scaleByZoom(footnoteHeight, zoomFactor);

        boolean visitedAllRows = false;
        int remainingHeightPixels = 0;
        totalRowHeight=0;

        while(totalRowHeight <= availablePageHeight)
        {
          if(visitedAllRows)
          {
            break;
          }
          else if(remainingHeightPixels > availablePageHeight)
          {
            // A leftover taller than a page fills that page alone.
            totalRowHeight = availablePageHeight;
            pageCount++;
            break;
          }
          else
          {
            // row moves forward before the fit check. The row-- steps back so an overflowing row
            // starts the next page.
            int rowHeight = DataviewUtils.scaleByZoom(((PivotTable)pivot).getRowHeight(row++), zoomFactor) +  separatorSize;

            // if totalRow ends up with remaining, added to next page

            if(remainingHeightPixels > 0 && remainingHeightPixels + rowHeight > availablePageHeight)
            {
              row--;
              totalRowHeight = remainingHeightPixels;
               pageCount++;
               break;
            }
            else if(remainingHeightPixels == 0 && rowHeight > availablePageHeight)
            {
              totalRowHeight = availablePageHeight;
              pageCount++;
              break;
            }
            else
            {
              totalRowHeight += remainingHeightPixels + rowHeight;
              remainingHeightPixels = 0;
            }


            if(totalRowHeight > availablePageHeight)
            {
              pageCount++;
              row--; // backup a row
            }
          }

          // Reaching the end counts the final, partly filled page.
          if(row >= modelLastRow)
          {
            pageCount++;
            visitedAllRows = true;
          }
        }
     }
     return pageCount;
  }

   private int getTotalPagesAcross(int rowPivotHeight, int zoomFactor)
   {
    // totalColWidth is left at the width of the last computed page
    int pivotHandleSize = 0;
    // count the number of columns that could be printed on a page
    int modelLastColumn = 0;

    // adjust for zoom factor
    pivotHandleSize = DataviewUtils.scaleByZoom(rowPivotHeight, zoomFactor);

     modelLastColumn = ((PivotTable)pivot).getGridModel().getColumnCount();

     int separatorSize = 0;
     if(((SpreadTable)((PivotTable)pivot).getPivotGrid()).getVerticalSeparatorsVisible())
     {
        separatorSize = 1;
        if(((GridView)crosstab).isGrid3D())
           separatorSize = 2;
     }

     int pageCount = 0;
     for (int col=0; col < modelLastColumn; )
     {
        int availablePageWidth = 0;
        // This mirrors getTotalPagesDown for columns. The row pivot header takes width on every
        // page with repeatHeaders, otherwise only on the first.
        if (repeatHeaders)
          availablePageWidth = dimension.width - (leftMargin+rightMargin) - pivotHandleSize;
        else if(col == 0)
          availablePageWidth = dimension.width - (leftMargin+rightMargin) - pivotHandleSize;
        else
          availablePageWidth =  dimension.width - (leftMargin+rightMargin);

        boolean visitedAllColumns = false;
        int remainingWidthPixels = 0;
        totalColWidth=0;

        while(totalColWidth <= availablePageWidth)
        {
          if(visitedAllColumns)
          {
            break;
          }
          else if(remainingWidthPixels > availablePageWidth)
          {
            totalColWidth = availablePageWidth;
            pageCount++;
            break;
          }
          else
          {
            int colWidth = DataviewUtils.scaleByZoom(((PivotTable)pivot).getColumnWidth(col++), zoomFactor)
                + separatorSize;

            // if totalCol ends up with remaining, added to next page

            if(remainingWidthPixels > 0 && remainingWidthPixels + colWidth > availablePageWidth)
            {
              col--;
              totalColWidth = remainingWidthPixels;
               pageCount++;
               break;
            }
            else if(remainingWidthPixels == 0 && colWidth > availablePageWidth)
            {
              totalColWidth = availablePageWidth;
              pageCount++;
              break;
            }
            else
            {
              totalColWidth += remainingWidthPixels + colWidth;
              remainingWidthPixels = 0;
            }


            if(totalColWidth > availablePageWidth)
            {
              pageCount++;
              col--; // backup a column
            }
          }

          if(col >= modelLastColumn)
          {
            pageCount++;
            visitedAllColumns = true;
          }
        }
     }
     return pageCount;
   }

  /**
   * If a row in the page's range has a manual horizontal break, the page is cut after that row.
   * Its height then covers only rows up to the break, plus the headers printed above them.
   */
  private void adjustForPageBreak(int numRowToPrintForNextTime, PaginationRecord record, Rectangle rect)
  {
    GridViewAppearanceMgr appearanceMgr = (GridViewAppearanceMgr) (((PivotGrid) crosstab
            .getCrosstabDatabody())).getAppearanceManager();
    Grid grid = ((SpreadTable) ((PivotTable) pivot).getPivotGrid()).getGrid();

    int rowStart = ((SpreadTable) ((PivotTable) pivot).getPivotGrid()).getGrid()
        .getRowAt(numRowToPrintForNextTime);
    // A -1 end means the page goes past the last row, so the scan runs to the grid's final row.
    int rowEnd = ((SpreadTable) ((PivotTable) pivot).getPivotGrid()).getGrid().getRowAt(rect.y
            + numRowToPrintForNextTime - 1);

    if (rowEnd == -1)
       rowEnd = ((SpreadTable) ((PivotTable) pivot).getPivotGrid()).getGrid().getRowCount() - 1;

    int horizontalBreakRow = -1;

    // The last row in range is not checked. A break there would fall at the page end anyway.
    for (int row = rowStart; row < rowEnd; row++)
    {
       // The break flag is read from the appearance of column 0 of each row.
       if (appearanceMgr.getCellAppearance(0, row).isHPageBreak())
       {
          horizontalBreakRow = row;
          break;
       }
    }
    if (horizontalBreakRow != -1)
    {
       // rect.y is updated too, so callers advance to the row just after the break.
       record.height = grid.getRowPosition(horizontalBreakRow + 1) - grid.getRowPosition(rowStart);
       rect.y = record.height;

       int columnHeaderPad = 0;
       if (((Crosstab) crosstab).isPivotLabelVisible()
            && ((SpreadTable) ((PivotTable) pivot).getPivotGrid()).isColumnHeaderVisible())
       {
          columnHeaderPad = ((SpreadTable) ((PivotTable) pivot).getPivotGrid())
              .getColumnHeaderHeight();
       }
       // This uses the same 7/8 clamp as printPage, measured against the table height available on
       // the page.
       if (columnHeaderPad >= pivotTableHeight)
       {
          int fraction = pivotTableHeight / 8;
          columnHeaderPad = pivotTableHeight - fraction;
       }
       record.height += columnHeaderPad;

       int columnPivotHeaderPad = 0;
       if (((numRowToPrintForNextTime == 0) || repeatHeaders)
            && ((PivotTable) pivot).isColumnPivotHeaderVisible())
       {
          columnPivotHeaderPad = ((Component)((PivotTable) pivot).getColumnPivotHeader()).getSize().height;
       }

       if (columnPivotHeaderPad >= pivotTableHeight)
       {
          int fraction = pivotTableHeight / 8;
          columnPivotHeaderPad = pivotTableHeight - fraction;
       }
       record.height += columnPivotHeaderPad;
    }
  }

  /**
   * The live selection is kept and replaced with an empty one, so that selected cells do not print
   * highlighted. endPrint puts it back when selectionRemoved is set.
   */
  private void saveCellSelection()
  {
    selection = ((PivotTable)pivot).getSelection();
    TwoDSelection temp1 = new TwoDSelection();
    TwoDSelection temp2 = new TwoDSelection();
    TwoDSelection temp3 = new TwoDSelection();
    PivotTableSelection newSelection =
        new PivotTableSelection(temp1, temp2, temp3);
    try
    {
      ((PivotTable)pivot).setSelection(newSelection);
    }
    catch (PropertyVetoException e)
    {
      ((Dataview)crosstab).getErrorHandler().error(e, this.getClass().getName(), m_method_saveCellSelection);
    }

    selectionRemoved = true;
  }

  /**
   * Logs that there is not enough space to print the view.
   */
  private void logInsuffMsg(String method)
  {
     ((Dataview)crosstab).getErrorHandler().log("Insufficient space to print the View",
             this.getClass().getName(), method);
  }

  /**
   * These fields describe the paging cursor: xx and yy are pixel offsets, currentInner and
   * currentOuter are the progress in each pass, and innerLoop and outerLoop are the document
   * extents that end each pass.
   */
  private int index = 0;
  private int xx = 0;
  private int yy = 0;
  private int currentOuter = 0;
  private int currentInner = 0;
  private int outerLoop = 0;
  private int innerLoop = 0;
  private int pageNum = 0;
  private int pivotTableHeight = 0;
  private int firstColOnScreen;
  private int firstRowOnScreen;
  private int zoomFactor;
  private int totalColWidth;
  private int totalRowHeight;
  
  private int iDefaultColumnWidth;
  private boolean m_insuffSapce = false;
  private boolean crosstabRemoved = false;
  private boolean selectionRemoved = false;
  private boolean line3D = false;

  // which adornments took up space on the page last printed
  private boolean pagingSp = false;
  private boolean titleSp = false;
  private boolean subtitleSp = false;
  private boolean textPaneSp = false;

  private boolean newLogPageIsNext = false;
  private boolean turnedOffHGrid = false;
  private boolean turnedOffVGrid = false;
  private int m_selectedIndex = 0;
  private Dimension oldSize = null;
  private Dimension documentSize = null;
  private Rectangle newPageBounds;
  private PaintContext printContext;
  private Hashtable printProperties;
  private PrintJob job;

  //The view printed by this printer.
  private Crosstab crosstab = null;
  private CrosstabPivotTable pivot = null;

  private Component cornerComp = null;

  private PivotTableSelection selection = null;
  private Vector v = null;
  private ResourceBundle rBundle = null;
  
  private static final String m_method_calcpagebounds = "calcPageBounds(DataSubsetRecord record)";
  private static final String m_method_resizerowheights = "resizeRowHeights(int firstCol, int lastCol, int firstRow, int lastRow)";
  private static final String m_method_resizeColumnWidths = "protected boolean resizeColumnWidths(int firstCol, int lastCol, int firstRow, int lastRow)";
  private static final String m_method_endPrint = "endPrint()";
  private static final String m_method_saveCellSelection = "saveCellSelection()";
  private static final String m_method_printPage = "public boolean printPage(Graphics g, DataSubsetRecord record)";
}
