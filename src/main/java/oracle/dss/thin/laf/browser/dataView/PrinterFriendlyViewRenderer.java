package oracle.dss.thin.laf.browser.dataView;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.Model;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.ThinBean;
import oracle.dss.thin.beans.ThinRuntimeException;
import oracle.dss.thin.beans.crosstab.CrosstabBean;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataView.PrintOptions;
import oracle.dss.thin.beans.dataView.PrinterFriendlyView;
import oracle.dss.thin.beans.dataView.PrinterFriendlyViewBean;
import oracle.dss.thin.beans.dataView.ThinDataview;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.graph.GraphBean;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.beans.table.TableBean;
import oracle.dss.thin.beans.table.ThinTable;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataException;

/**
 * Internal implementation of the PrinterFriendlyViewRenderer. 
 */
public class PrinterFriendlyViewRenderer implements Renderer
{
  public PrinterFriendlyViewRenderer()
  {
  }
  
  /** 
   * Render printer friendly view.
   */
  public void render(RenderingContext context, UINode node) throws IOException
  {
    // Obtain property values
    PrinterFriendlyView pfv = (PrinterFriendlyView) node.getAttributeValue(
      context, PrinterFriendlyViewBean.PRINTER_FRIENDLY_VIEW_ATTR);
      
    // New PrinterFriendlyView if the attribute was not set
    if(pfv == null)
    {
      // With no view object set, a default one is made and BIB-19063 is logged, but rendering
      // still continues.
      pfv = new PrinterFriendlyView();
      pfv.setLocale(context.getLocaleContext().getLocale());
      String code = "19063";
      String message = pfv.getResourceString(code);
      Object[] args = {code, message};
      String msg = MessageFormat.format("BIB-{0} {1}", args);
      context.getErrorLog().logMessage(msg);
    }
    
    DataviewCommon view = pfv.getView();
    
    // Fall back to an empty crosstab when no view is set
    if(view == null)
      view = new oracle.dss.thin.beans.crosstab.ThinCrosstab();
    
    // This is null for any view other than a crosstab, table or graph, so printView would fail on
    // such a node unless a print callback renders the page.
    UINode viewNode = getViewUINode((ThinDataviewCommon)view);
    
    Model model = view.getModel();
    // Without a model there is no data to page through, so nothing is written.
    if(model == null) 
      return;
      
    DataAccess access = model.getDataAccess();
    DataDirector director = model.getDataDirector();
    
    String pageRange = pfv.getPrintRange();
    if(pageRange == null)
      pageRange = "curPage";
      
    String pageSize = pfv.getPrintPaperSize();
    String pageOrientation = pfv.getPrintPaperOrientation();
    int printBlockSize = pfv.getPrintRowBlockSize();
    int printBlockSizeAcross = pfv.getPrintColumnBlockSize();
    int htmlBlockSize = 0;
    int htmlBlockSizeAcross = 0;
    int htmlStartRow = 0;
    int htmlStartColumn = 0;
    String htmlTableWidth = null;
    // Paper sizes are in points, with width and height swapped for landscape; for example, Letter
    // landscape gives a width of 792.
    int tableWidth = getPaperWidth(pageSize, pageOrientation);
    int tableHeight = getPaperHeight(pageSize, pageOrientation);
    boolean isGridView = view instanceof ThinGridView;
    boolean isGraph = view instanceof ThinGraph;
    boolean isNetscape = CaboUtils.isNetscape(context);
    ThinGridView gv = null;
    
    if(isGridView)
    {
      gv = (ThinGridView)view;
      htmlTableWidth = gv.getHTMLTableWidth();
      // A percentage width is left as is, and only a pixel width wider than the paper gets
      // clamped. A width that is not numeric throws NumberFormatException here.
      if(htmlTableWidth != null && htmlTableWidth.indexOf("%") == -1)
      {
        int htmlTableWidthInt = Integer.valueOf(htmlTableWidth).intValue();
        if(htmlTableWidthInt > tableWidth)
        {  
          gv.setHTMLTableWidth(Integer.toString(tableWidth));
        }
      }
      
      if(isNetscape) gv.setNetscapeBordersEnabled(true);
      
      // Handle the size of the block being printed
      htmlBlockSize = gv.getHTMLRowBlockSize();
      htmlBlockSizeAcross = gv.getHTMLColumnBlockSize();
      htmlStartRow = gv.getStartRow();
      htmlStartColumn = gv.getStartColumn();
      
      // A print block size of zero or less keeps the on-screen block size.
      if(printBlockSize > 0)
        gv.setHTMLRowBlockSize(printBlockSize);
        
      if(printBlockSizeAcross > 0)
        gv.setHTMLColumnBlockSize(printBlockSizeAcross);
    }
    
    // The restore steps below sit inside the try, so a DataException skips them and the view stays
    // disabled with its print settings.
    try
    {
      // Set the view to be disabled
      setViewEnabled((ThinDataviewCommon)view, false);
      
      if(pageRange.equals("curPage"))
      {
        renderCurrentPage(context, pfv, (ThinDataviewCommon)view, 
          viewNode, printBlockSize, printBlockSizeAcross, tableWidth, 
          tableHeight, isGridView, isNetscape, true);
      }
      else if(pageRange.equals("allPages"))
      {
        // Remember the current position to restore it afterwards (2 is the page edge)
        int[] currentHPos = access.getEdgeCurrentHPos(2);
        String crtName = ((ThinBean)view).getThinBeanName();
        
        // The page edge holds nPages positions, visited in order starting from getFirstHPos and
        // advanced with getNextHPos.
        int nPages = access.getEdgeExtent(2);
        int hPageLength = access.getLayerCount(2);
        int[] allPagesHPos = access.getFirstHPos(2);
        int[] nextHPos = null;
        
        for(int index = 0; index < nPages; index++)
        {
          // Check if this is last page
          boolean isLastPrintedItem = (index == nPages - 1)?true:false;
 
          // Change current HPos
          director.changeEdgeCurrentHPos(2, allPagesHPos, 
            hPageLength - 1);
            
          // if graph set names to thinBeanNames
          if(isGraph) ((ThinBean)view).setThinBeanName(
            crtName + "_" + Integer.toString(index));
          
          renderCurrentPage(context, pfv, (ThinDataviewCommon)view, 
            viewNode, printBlockSize, printBlockSizeAcross, tableWidth, 
            tableHeight, isGridView, isNetscape, isLastPrintedItem);
            
          // get the next HPos
          nextHPos = access.getNextHPos(2, allPagesHPos);
          // On the last pass this takes the position after the last page. It is never used,
          // because the loop ends first.
          allPagesHPos = nextHPos;
        }
    
        // Set it back to its initial pos
        // reset the name if graph
        if(isGraph) 
          ((ThinBean)view).setThinBeanName(crtName);
        
        // Fire a change event here
        director.changeEdgeCurrentHPos(2, currentHPos, 
          currentHPos.length - 1);
      }
      else if(pageRange.equals("selPage"))
      {
        // Remember the current position to restore it afterwards (2 is the page edge)
        int[] currentHPos = access.getEdgeCurrentHPos(2);
        String crtName = ((ThinBean)view).getThinBeanName();
        
        // Retrieve paper range
        Vector paperRangeHPos = pfv.getPrintHPos();
        
        // Print in stated order
        if(paperRangeHPos != null)
        {
          // Each entry must be an int[] hierarchical position on the page edge; any other type
          // fails the cast.
          int nPages = paperRangeHPos.size();
          
          for(int index = 0; index < nPages; index++)
          {
            // Check if this is last page
            boolean isLastPrintedItem = (index == nPages - 1)?true:false;
            
            // Get the corresponding HPos
            int[] nextHPos = (int[])(paperRangeHPos.elementAt(index));
 
            // Change current HPos
            director.changeEdgeCurrentHPos(2, nextHPos, 
              nextHPos.length - 1);
              
            // if graph set names to thinBeanNames
            if(isGraph) ((ThinBean)view).setThinBeanName(
              crtName + "_" + Integer.toString(index));
              
            renderCurrentPage(context, pfv, (ThinDataviewCommon)view, 
              viewNode, printBlockSize, printBlockSizeAcross, tableWidth, 
              tableHeight, isGridView, isNetscape, isLastPrintedItem);
          }
        
          // Set it back to its initial pos
          // Fire a change event here
          director.changeEdgeCurrentHPos(2, currentHPos, 
            currentHPos.length - 1);
            
          // reset the name if graph
          if(isGraph) 
            ((ThinBean)view).setThinBeanName(crtName);
        }
      }
      
      // Set the view to be enabled
      setViewEnabled((ThinDataviewCommon)view, true);

      // Restore the initial view 
      if(isGridView)
      {
        // The saved width is restored even when it was null or a percentage.
        gv.setHTMLTableWidth(htmlTableWidth);
        if(isNetscape) gv.setNetscapeBordersEnabled(false);
        gv.setStartRow(htmlStartRow);
        gv.setStartColumn(htmlStartColumn);
        gv.setHTMLRowBlockSize(htmlBlockSize);
        gv.setHTMLColumnBlockSize(htmlBlockSizeAcross);
      }
    }
    catch(DataException e)
    {
      String code = "19477";
      String message = pfv.getResourceString(code);
      throw new ThinRuntimeException(code, message, e);
    }
    
  }
  
  /**
   * Method to print the current pane of the View.
   */
  protected void renderCurrentPage(RenderingContext context, PrinterFriendlyView pfv,
    ThinDataviewCommon tdc, UINode node, int htmlBlockSize, int htmlBlockSizeAcross,
    int tableWidth, int tableHeight, boolean isGridView, boolean isNetscape, 
    boolean isLastPage) throws DataException, IOException
  {
    if(isGridView)
    {
      ThinGridView gv = (ThinGridView)tdc;
      DataAccess access = ((ThinDataview)gv).getModel().getDataAccess();
      
      // Edge 0 holds the columns, edge 1 the rows
      int nColumns = access.getEdgeExtent(0);
      // Block loops below cover all columns, and for each block of columns all rows, so every cell
      // lands in exactly one printed block.
      int nRows = access.getEdgeExtent(1);
      
      // A block size of zero or less takes the grid's own block size, and then the whole edge
      if(htmlBlockSize <= 0) htmlBlockSize = gv.getHTMLRowBlockSize();
      if(htmlBlockSize <= 0) htmlBlockSize = nRows;
      // Without these defaults a zero or negative step would make the loops below never end.
      if(htmlBlockSizeAcross <= 0) htmlBlockSizeAcross = gv.getHTMLColumnBlockSize();
      if(htmlBlockSizeAcross <= 0) htmlBlockSizeAcross = nColumns;
      
      // Loop through block size
      for(int columns = 0; columns < nColumns; columns = columns + htmlBlockSizeAcross)
      {
        // Set start column position
        gv.setStartColumn(columns);
        
        // Write out one session row at a time
        for(int rows = 0; rows < nRows; rows = rows + htmlBlockSize)
        {
          // The last block of the last page gets no page break
          boolean cleanup = (isLastPage && rows + htmlBlockSize >= nRows && 
            columns + htmlBlockSizeAcross >= nColumns)?true:false;
            
          // Set start row position
          gv.setStartRow(rows);
          
          // Print current block 
          printView(context, pfv, node, tableWidth, tableHeight, isNetscape, cleanup);
        }
      }
    }
    else
    {
      // Print current pane
      printView(context, pfv, node, tableWidth, tableHeight, isNetscape, isLastPage);
    }
  }
  
  /**
   * Print a page of the view.
   *
   */
  protected void printView(RenderingContext context, PrinterFriendlyView pfv, UINode node,
    int tableWidth, int tableHeight, boolean isNetscape, boolean existLastPage) 
    throws IOException
  {
    // Each block is one paragraph holding a one-cell table sized to the paper less the margins.
    // Every block except the final one forces a page break after it.
    OutputMethod output = context.getOutputMethod();
      
    // Begin paragraph
    output.startElement("p");
    if(!existLastPage)
      output.writeAttribute("style", "page-break-after: always");
    
    // Set paragraph borders
    output.startElement("table");
    
    // Set table width
    int marginWidth = pfv.getTotalHorizontalMargins();
    // A value of -1 means no margin was set, so a browser default is used; for example, 612 - 108
    // gives 504 for Letter portrait in IE.
    if(marginWidth == -1) marginWidth = isNetscape?DEFAULT_NETSCAPE_MARGIN:
      DEFAULT_IE_MARGIN;
    int marginHeight = pfv.getTotalVerticalMargins();
    if(marginHeight == -1) marginHeight = isNetscape?DEFAULT_NETSCAPE_MARGIN:
      DEFAULT_IE_MARGIN;
    output.writeAttribute("width", 
      Integer.toString(tableWidth - marginWidth));
    output.writeAttribute("height", 
      Integer.toString(tableHeight - marginHeight));
    
    // Begin cell 
    output.startElement("tr");
    output.startElement("td");
    output.writeAttribute("valign", "top");
 
    // Print the view (callback, if any)
    if(pfv.getPrinterFriendlyViewCallback() != null)
       pfv.getPrinterFriendlyViewCallback().renderViewPage(
         context, pfv, node);
    else
      node.render(context);
      
    // End cell
    output.endElement("td");
    output.endElement("tr");
    
    // End paragraph
    output.endElement("table");
    output.endElement("p");
  }
  
  /** Returns paper width according to its size/ orientation */
  protected int getPaperWidth(String size, String orientation)
  {
    // Null or unknown sizes fall back to Letter portrait, and any orientation other than "0"
    // counts as landscape.
    if(size == null || orientation == null)
      return LETTER_WIDTH;
      
    // Sizes: "0" letter, "1" legal, "2" A4; orientation "0" is portrait
    if(size.equals("0"))
    {
       return orientation.equals("0") ? LETTER_WIDTH: LETTER_HEIGHT;
    }
    else if(size.equals("1"))
    {
       return orientation.equals("0") ? LEGAL_WIDTH: LEGAL_HEIGHT;
    }
    else if(size.equals("2"))
    {
       return orientation.equals("0") ? A4_WIDTH : A4_HEIGHT;
    }
    else return LETTER_WIDTH;
  }
  
  /** Returns paper height according to its size/ orientation */
  protected int getPaperHeight(String size, String orientation)
  {
    if(size == null || orientation == null)
      return LETTER_HEIGHT;
      
    if(size.equals("0"))
    {
       return orientation.equals("0") ? LETTER_HEIGHT: LETTER_WIDTH;
    }
    else if(size.equals("1"))
    {
       return orientation.equals("0") ? LEGAL_HEIGHT: LEGAL_WIDTH;
    }
    else if(size.equals("2"))
    {
       return orientation.equals("0") ? A4_HEIGHT: A4_WIDTH;
    }
    else return LETTER_HEIGHT;
  }
  
  /** 
   * Returns UINode used to render a given view.
   */
  protected UINode getViewUINode(ThinDataviewCommon view)
  {
    // Views of other types get no node.
    if(view instanceof ThinCrosstab)
      return new CrosstabBean(view);
    
    else if(view instanceof ThinTable)
      return new TableBean(view);
    
    else if(view instanceof ThinGraph)
      return new GraphBean(view);

    return null;
  }
  
  /**
   * Set view button state to be disabled/ enabled.
   */
  protected void setViewEnabled(ThinDataviewCommon view, boolean isViewEnabled)
  {
    // Other view types are left unchanged.
    if(view instanceof ThinCrosstab)
       ((ThinCrosstab)view).setEnabled(isViewEnabled);
    
    else if(view instanceof ThinGraph)
       ((ThinGraph)view).setEnabled(isViewEnabled);
    
    else if(view instanceof ThinTable)
       ((ThinTable)view).setEnabled(isViewEnabled);
  }
  
  // Sizes of page in points (72 dpi)
  final static protected int LETTER_WIDTH = 612;
  final static protected int LETTER_HEIGHT = 792;
  
  final static protected int LEGAL_WIDTH = 612;
  final static protected int LEGAL_HEIGHT = 1008;
  
  final static protected int A4_WIDTH = 595;      
  final static protected int A4_HEIGHT = 842;
  
  final static protected int DEFAULT_NETSCAPE_MARGIN = 72;
  final static protected int DEFAULT_IE_MARGIN = 108;
  
}
