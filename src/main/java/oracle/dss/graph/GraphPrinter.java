package oracle.dss.graph;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JComponent;

import oracle.bali.ewt.pivot.PagingComponent;
import oracle.dss.dataView.BaseTextComponent;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.Footnote;
import oracle.dss.dataView.PaginationRecord;
import oracle.dss.dataView.Subtitle;
import oracle.dss.dataView.Title;
import oracle.dss.dataView.ViewPrinter;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeOutOfRangeException;

import tdg.Perspective;

public class GraphPrinter extends ViewPrinter {
  //
  // Constructors for graph printer
  //
  public GraphPrinter(Graph graph) {
    super(graph);
    this.graph = graph;
    this.pfj = this.graph.getPFJ();
  }

  //
  // Start the printing task for printing the graph .
  //
  public boolean startPrint() {
    return startPrint(false);
  }

  //
  // Start the printing task for printing the graph .
  //
  public boolean startPrint(boolean paginate) {
    // if the data is not available, do not print
    if (((Dataview) graph).isDataUnavailable()) {
      ((Dataview) graph).getErrorHandler().log(
          "data is unavailable to print", this.getClass().getName(),
          "startPrint");
      return false;
    }

    // Check if we have sufficient margins and enough area for the view content
    int mheight = topMargin + bottomMargin;
    int mwidth = leftMargin + rightMargin;
    if ( ((paperHeight - mheight) < 20) || ((paperWidth - mwidth) < 20) ) {
      logInsuffMsg("startPrint");
      return false;
    }
    m_insuffSapce = false;
    graph.firePrintBegin(graph);
    try {
      // 2 - horizontal edge
      currLogPage.setHPos(graph.getGraphModel().getDataAccess().getEdgeCurrentHPos(2));
    } catch (EdgeOutOfRangeException e) {
      ((Dataview) graph).getErrorHandler().error(e, this.getClass().getName(),
          "startPrint");
    }
    graph.setPrintOrPreviewMode(true);
    saveTitlesFocus();
    graph.repaint();
    m_selectedIndex = 0;
    m_seqPageNumber = 0;
    pIndex= -1;
    return true;
  }

  //
  // End the printing task for printing the graph .
  //
  public void endPrint() {
    try {
      // With no recorded position the index stays -1.
      int index = -1;
      if (currLogPage.getHPos() != null) {
        index = (currLogPage.getHPos().length - 1);
      }
      changePageEdgeCurrentHPos(currLogPage.getHPos(), index);
    } catch (DataException e) {
      ((Dataview) graph).getErrorHandler().error(e, this.getClass().getName(),
          "endPrint");
    }
    m_insuffSapce = false;
    restoreTitlesFocus();
    graph.setPrintOrPreviewMode(false);
    m_bPreviewMode = false;
    pIndex= -1;
    graph.firePrintEnd(graph);
  }

  public boolean isFirstPhysicalPage() {
    return true;
  }

  public boolean isLastPhysicalPage() {
    return true;
  }

  //
  // Returns the graph object associated with this printer object.
  //
    public Graph getGraph() {
      return graph;
    }

  //
  // Sets the graph to be managed by this printer object.
  //
    public void setGraph(Graph g) {
      graph = g;
      setDataview(graph);
      pfj = graph.getPFJ();
    }

  //
  // Set flag that decides whether header rows or column are repeated in all print pages
  //
  public void setRepeatHeaders(boolean repeatHeaders) {
  }

  //
  // Get flag that decides whether header rows or column are prepeated in all print pages
  //
  public boolean isRepeatHeaders() {
    return false;
  }

 /**
  * Sets permanent scale size of the fonts used for printing a view.
  * This method is used to set the permanent resize percentage for the fonts
  * used for the default renderer in a view.
  *
  * @param scale the percentage value of font resizing. Value of 100 represents
  * the default size. Value of 110 would mean 110% of default size and value of 90 would mean 90%
  * of the default size for font. A value of -1 is a sentinel value
  * and for that a view adjusts the text size for fit.
  */
  public void setScaleFontSize(int scale) {
    scaleFont = scale;
  }

 /**
  * Returns permanent scale size of the fonts used for printing a view.
  * This method is used to get the permanent resize percentage for the fonts
  * used for the default renderer in a view.
  *
  * @return the percentage value of font resizing. A value of 100 represents
  * the default size. Value of 110 would mean 110% of default size and value of 90 would mean 90%
  * of the default size for font. A value of -1 is a sentinel value
  * and for that a view adjusts the text size for fit.
  */
  public int getScaleFontSize() {
    return scaleFont;
  }

  //
  // Print the pages onto the Printer Job.
  //
  protected void printPages(PrintJob job, boolean currPagesOny) {
    try {
      int pageNo = 1;
      dimension = job.getPageDimension();
      printableWidth = dimension.width - (leftMargin + rightMargin);
      if (printableWidth < 20) {
        logInsuffMsg("printPages");
        return;
      }

      currentLogicalPage = currPagesOny;

      int[] clh = null;
      if (currentLogicalPage) {
        clh = currLogPage.getHPos();
      } else {
        // 1 - all pages
        if (rangeType == 1) {
          clh = graph.getGraphModel().getDataAccess().getFirstHPos(2);
        } else if (m_selectedHPos != null && m_selectedHPos.size() > 0) {
          clh = (int[]) m_selectedHPos.elementAt(0);
        }

      }

      if (clh == null) {
        // An empty position array still prints one page instead of printing nothing.
        clh = new int[0];
      }

      // One pass per logical page: rangeType 1 walks every page via getNextHPos until it returns
      // null, other range types walk m_selectedHPos, and a current-page print runs once.
      while (clh != null) {
        if (!currentLogicalPage) {
          // Moves the view's edge to this page before its data is fetched and drawn.
          changePageEdgeCurrentHPos(clh, clh.length - 1);
        }
        fetchAllData();

        if (!checkForNoData()) {
          Graphics g = job.getGraphics();
          record = new PaginationRecord();
          record.pageNum = pageNo++;
          m_seqPageNumber++;
          viewLogPage.setHPos(clh);
          calcMargins(g);
          // Recomputed after calcMargins because the top and bottom margins may change with the
          // page's headers and footers.
          printableHeight = dimension.height - (topMargin + bottomMargin);
          if (printableHeight < 20) {
            logInsuffMsg("printPages");
            break;
          }
          printToGraphics(g, null);
          printHeaderAndFooter(g);
          g.dispose();
        } // End of if (!checkForNoData())

        // to get next page data
        if (!currentLogicalPage) {
          if (rangeType == 1) {
            clh = graph.getGraphModel().getDataAccess().getNextHPos(2, clh);
          } else {
            // Advances the shared selection index; startPrint resets it to 0 so a new job begins
            // at the first selected page.
            m_selectedIndex++;
            if (m_selectedHPos != null && m_selectedHPos.size() > m_selectedIndex) {
              clh = (int[]) m_selectedHPos.elementAt(m_selectedIndex);
            } else {
              clh = null;
            }
          }

        } else {
          clh = null;
        }
      } // end of while loop

    } catch (DataException e) {
      ((Dataview) graph).getErrorHandler().error(e, this.getClass().getName(),
          "printPages");
    } finally {
      // restore the initial logical page
      endPrint();
    }
  }

  //
  // Prints a page of the Graph using Graphics object.
  //
  public boolean printPage(Graphics graphics) {
    // if the data is not available, do not print
    if (((Dataview) graph).isDataUnavailable()) {
      ((Dataview) graph).getErrorHandler().log(
          "data is unavailable to print", this.getClass().getName(),
          "printPage");
      return false;
    }
    // save margins for future reassignment
    int tmpLeftMargin = leftMargin;
    int tmpTopMargin = topMargin;
    // following line is used as temporary setting for graphics.translate()
    // and don't calculate margins again.
    leftMargin = 0;
    topMargin = 0;
    printableWidth = viewDim.width;
    printableHeight = viewDim.height;

    printToGraphics(graphics, null);

    // restore margins
    leftMargin = tmpLeftMargin;
    topMargin = tmpTopMargin;

    return true;
  }

  // print content of the view in the Graphics.
  protected void printToGraphics(Graphics g, PaginationRecord rc) {
    // The caller's clip is saved so it can be put back once all adornments and the graph have set
    // their own clips.
    Shape tmpclip = g.getClip();
    // Saved so the footnote can be positioned from the full printable height after the blocks
    // above have reduced printableHeight.
    int pheight = printableHeight;
    // translate following graphics to the start coordinate of the viewable area,
    // and it will be start coordinate for title and subtitle
    g.translate(leftMargin, topMargin);
    // clear previous clip because of font may exceed viewable area and it
    // should be shown
    g.setClip(null);

    // following check is used to turn off paging area in case of there is
    // only one logical page.
    int lpcount = 0;
    try {
      // Layer count of edge 2; when it stays 0 the paging control is not printed above or below
      // the graph.
      lpcount = graph.getGraphModel().getDataAccess().getLayerCount(2);
    } catch (EdgeOutOfRangeException e) {
    }

    // save original dimensions of adornments
    saveAdornmentsSize();

    int gx = 0;
    int gy = 0;
    int x = leftMargin; /* x & y used to keep track of margins */
    int y = topMargin;

    // Each later check repeats this 20-pixel minimum after more space is consumed; printing stops,
    // with a logged message, before the graph is drawn into too small an area.
    if (printableHeight < 20) {
      logInsuffMsg("printToGraphics");
      return;
    }
    // if common tabbedpane not null
    if (m_commonTitle != null && ((Component) m_commonTitle).isVisible()) {
      // set size equal to current size width and client height
      ((BaseTextComponent) m_commonTitle).setSize(printableWidth,
          ((BaseTextComponent) m_commonTitle).getPreferredSize().height);
      int tempTextPaneHeight = ((BaseTextComponent) m_commonTitle).getPreferredSize().height;
      ((BaseTextComponent) m_commonTitle).setSize(printableWidth, tempTextPaneHeight);
      textPaneHeight = tempTextPaneHeight;
      g.setClip(0, 0, printableWidth, textPaneHeight);
      ((JComponent) m_commonTitle).print(g);
      g.translate(0, textPaneHeight);
      y += textPaneHeight;
      printableHeight -= textPaneHeight;
      ((Component) m_commonTitle).setSize(oldTextPaneSize);
    }

    // paging control above the graph
    if ((((Dataview) graph).isPagingControlVisible())
        && (((Dataview) graph).getPagingControlPosition() == 0)
        && (lpcount > 0)) {

      pagingControlBounds = ((PagingComponent) ((Dataview) graph).getPagingControl().getPagingComponent()).getPageBounds(
          null, null, gx, gy, printableWidth, printableHeight);
      printableHeight -= pagingControlBounds.height;
      y += pagingControlBounds.height;
      /**
       * We translate to the top left corner for both automatic and auxilliary
       * styles of paging control
       */
      g.setClip(0, 0, pagingControlBounds.width, pagingControlBounds.height);
      ((Container) ((Dataview) graph).getPagingControl().getPagingComponent()).validate();

      ((PagingComponent) ((Dataview) graph).getPagingControl().getPagingComponent()).printPage(
          null, null, g);
      g.translate(0, pagingControlBounds.height);
    }

    /** ********* Print Title ********* */
    if (title.isVisible()) {
      // set size equal to current size width and client height
      title.setSize(printableWidth, title.getPreferredSize().height);
      int tempTitleHeight = title.getPreferredSize().height;
      titleHeight = tempTitleHeight;
      title.setSize(printableWidth, tempTitleHeight);
      // The clip uses titleHeight, the height of the title just laid out.
      g.setClip(0, 0, printableWidth, titleHeight);
      title.print(g);
      g.translate(0, titleHeight);
      y += titleHeight;
      printableHeight -= titleHeight;
      title.setSize(oldTitleSize);
    }

    /** ********* Subtitle ********* */
    if (subtitle.isVisible()) {
      // set size equal to current size width and client height
      subtitle.setSize(printableWidth, subtitle.getPreferredSize().height);
      int tempSubtitleHeight = subtitle.getPreferredSize().height;
      subtitleHeight = tempSubtitleHeight;
      subtitle.setSize(printableWidth, tempSubtitleHeight);

      g.setClip(0, 0, printableWidth, subtitleHeight);
      subtitle.print(g);
      g.translate(0, subtitleHeight);
      y += subtitleHeight;
      // Like the title block, this subtracts the subtitle height from the remaining height.
      printableHeight -= subtitleHeight;
      subtitle.setSize(oldSubtitleSize);
    }

    // Check if we have enough area for the view content
    if (printableHeight < 20) {
      logInsuffMsg("printToGraphics");
      return;
    }

    // paging control below the graph
    if ((((Dataview) graph).isPagingControlVisible())
        && (((Dataview) graph).getPagingControlPosition() == 1)
        && (lpcount > 0)) {

      pagingControlBounds = ((PagingComponent) ((Dataview) graph).getPagingControl().getPagingComponent()).getPageBounds(
          null, null, gx, gy, printableWidth, printableHeight);
      printableHeight -= pagingControlBounds.height;
      y += pagingControlBounds.height;

      /**
       * We translate to the top left corner for both automatic and auxilliary
       * styles of paging control
       */
      g.setClip(0, 0, pagingControlBounds.width, pagingControlBounds.height);
      ((Container) ((Dataview) graph).getPagingControl().getPagingComponent()).validate();

      ((PagingComponent) ((Dataview) graph).getPagingControl().getPagingComponent()).printPage(
          null, null, g);
      g.translate(0, pagingControlBounds.height);
    }

    /** ********************************* PFJ ************************************ */

    /**
     * the following code must be executed at the end of the step
     * "print title, footnote and subtitle"
     */

    g.setClip(null);
    // Graph size before any print scaling; every scaling branch and the restore after printing
    // rely on it.
    Dimension saveSize = pfj.getSize();

    // With the fit-text setting (-1) the current font sizes are saved here and restored after
    // printing, so scaled fonts never stay on the on-screen graph.
    if (scaleFont == -1) {
      graph.saveFontSizes();
    }

    if (printableHeight < 20) {
      logInsuffMsg("printToGraphics");
      return;
    }

    // 0 - no scaling
    if (printScaleType == 0) {
      // Named crosswise: "height" holds the clipped width and "width" the clipped height, and they
      // are passed in that order, so the clip is min(printableWidth, graph width) by
      // min(printableHeight, graph height).
      int height = printableWidth < saveSize.width ? printableWidth
          : saveSize.width;
      int width = printableHeight < saveSize.height ? printableHeight
          : saveSize.height;
      g.setClip(0, 0, height, width);
    // 3 - fit to page
    } else if (printScaleType == 3) {
      if (scaleFont == -1) {
        // Font scale follows the vertical stretch only, e.g. 300 printable over a 200 high graph
        // gives 1.5.
        graph.applyFontSizes(printableHeight / (float) pfj.getSize().height);
      }
      ((Perspective) pfj).setSize(printableWidth, printableHeight);
      g.setClip(0, 0, printableWidth, printableHeight);
    // 4 - fit keeping the aspect ratio
    } else if (printScaleType == 4) {
      float ratio = 0;
      // Fit keeping aspect ratio: the smaller of the two ratios wins so both sides fit, e.g.
      // 600x400 into 300x300 gives ratios 0.5 and 0.75, so the graph prints at 300x200.
      float hscaleRatio = (float) printableWidth / saveSize.width;
      float vscaleRatio = (float) printableHeight / saveSize.height;
      ratio = hscaleRatio < vscaleRatio ? hscaleRatio : vscaleRatio;
      int saveWidth = (int) (saveSize.width * ratio);
      int saveHeight = (int) (saveSize.height * ratio);
      if (scaleFont == -1) {
        // Fonts scale by the same factor as the graph height, measured against the size before
        // setSize changes it.
        graph.applyFontSizes(saveHeight / (float) pfj.getSize().height);
      }
      ((Perspective) pfj).setSize(saveWidth, saveHeight);
      g.setClip(0, 0, saveWidth, saveHeight);
    // 1 - user defined zoom factor
    } else if (printScaleType == 1) {
      if (printZoomFactor != 100) {
        // Zoom percentage, e.g. 150 turns 400x300 into 600x450; the clip is then limited to the
        // printable area. A factor of exactly 100 leaves size and clip untouched.
        int width = saveSize.width * printZoomFactor / 100;
        int height = saveSize.height * printZoomFactor / 100;
        int clipWidth = printableWidth < width ? printableWidth : width;
        int clipHeight = printableHeight < height ? printableHeight : height;
        if (scaleFont == -1) {
          graph.applyFontSizes(height / (float) pfj.getSize().height);
        }
        ((Perspective) pfj).setSize(width, height);
        g.setClip(0, 0, clipWidth, clipHeight);
      }

    }
    ((Perspective) pfj).calcWithoutDrawing();
    ((Perspective) pfj).print(g);
    ((Perspective) pfj).setSize(saveSize);
    if (scaleFont == -1) {
      graph.resetFontSizes();
      ((Perspective) pfj).calcWithoutDrawing();
    }

    /** ********* Print Footnote ********* */
    // Reset printable height
    printableHeight = pheight;

    // Get Remaining Height
    int remHeight = printableHeight - totalAdornHeight - topMargin;
    // Footnote placement: printableHeight has just been reset to the value saved on entry, so
    // remHeight is measured from the current translated origin and lands the footnote at the
    // bottom of the printable area no matter how much the title, subtitle, paging control and
    // graph consumed.
    g.translate(0, remHeight);

    // added vertical translation
    y += remHeight;

    if (footnote.isVisible()) {
      // set size equal to current size width and client height
      footnote.setSize(printableWidth, footnote.getPreferredSize().height);
      int tempFootnoteHeight = footnote.getPreferredSize().height;
      footnoteHeight = tempFootnoteHeight;
      footnote.setSize(printableWidth, tempFootnoteHeight);
      g.translate(0, -footnoteHeight); // translate up by footnote height
      y -= footnoteHeight;
      g.setClip(0, 0, printableWidth, footnoteHeight);
      footnote.print(g);
      footnote.setSize(oldFootnoteSize);
    }

    // Undoes every translation made above in one step: y has accumulated each vertical offset and
    // x holds the starting left margin, so origin changes must be tracked in x and y or the
    // caller's Graphics is left shifted.
    g.translate(-x, -y);
    g.setClip(tmpclip);
  }

  //
  // go to the first page of the Graph .
  //
  public boolean goToFirstPage() {
    return prepareFirstPage(null);
  }

  //
  // This method prepares the first page of ViewPrinter .
  // To be used for PrintPreview
  //
  public boolean prepareFirstPage(Graphics g) {
    // if the data is not available, do not print
    if (((Dataview) graph).isDataUnavailable()) {
      ((Dataview) graph).getErrorHandler().log(
          "data is unavailable to print", this.getClass().getName(),
          "prepareFirstPage");
      return false;
    }
    pageNum = 0;
    m_seqPageNumber = 0;
    // range types: 1 - all pages, 0 - current page, otherwise specific pages
    if (rangeType == 1) {
      try {
        viewLogPage.setHPos(graph.getGraphModel().getDataAccess().getFirstHPos(2));
        viewLogPageNum = 0;
      } catch (EdgeOutOfRangeException e) {
        ((Dataview) graph).getErrorHandler().error(e, this.getClass().getName(),
            "prepareFirstPage");
      }
    } else if (rangeType == 0) {
      viewLogPage.setHPos(currLogPage.getHPos());
      viewLogPageNum = 0;
    } else { // specific pages
      // An index beyond the selected pages means there is nothing to preview, so it reports
      // failure.
      m_selectedIndex = 0;
      if (m_selectedHPos != null && m_selectedHPos.size() > m_selectedIndex) {
        viewLogPage.setHPos((int[]) m_selectedHPos.elementAt(m_selectedIndex));
        viewLogPageNum = 0;
      } else {
        return false;
      }
    }
    // check if data source logical page is the same
    checkDataSourceLogPage();
    // popuate data
    fetchAllData();
    if (checkForNoData()) {
      return false;
    }

    record = new PaginationRecord();
    record.pageNum = ++pageNum;
    m_seqPageNumber++;
    // temporarily set printable width (not based on scaling factor)
    printableWidth = paperWidth - (leftMargin + rightMargin);
    // calculate margins
    calcMargins(g);
    printableHeight = paperHeight - (topMargin + bottomMargin);
    // Check if we have sufficient margins and enough area for the view content
    if (printableHeight < 20 || printableWidth < 20) {
      logInsuffMsg("prepareFirstPage");
      // Makes hasNextPage report no further pages until startPrint or endPrint clears the flag.
      m_insuffSapce = true;
      return false;
    }
    return true;
  }

  //
  // Check whether Graph has the next logical page .
  // @return True if the Graph has the next logical page .
  //
  public boolean hasNextPage() {
    if (m_insuffSapce) {
      return false;
    }
    // if the data is not available, do not print
    if (((Dataview) graph).isDataUnavailable()) {
      ((Dataview) graph).getErrorHandler().log(
          "data is unavailable to print", this.getClass().getName(),
          "hasNextPage");
      return false;
    }
    try {
      if (rangeType == 1
          && graph.getGraphModel().getDataAccess().getNextHPos(2,
              viewLogPage.getHPos()) != null) {
        return true;
      } else if (rangeType == 2
          && m_selectedHPos != null && m_selectedHPos.size() > m_selectedIndex + 1) {
        return true;
      }
    } catch (DataException e) {
      ((Dataview) graph).getErrorHandler().error(e, this.getClass().getName(),
          "hasNextPage");
    }
    return false;
  }

  //
  // Set the current logical page to the next logical page .
  //
  public boolean goToNextPage() {
    return prepareNextPage(null);
  }

  //
  // This method prepares next page.
  // To be used for PrintPreview
  //
  public boolean prepareNextPage(Graphics g) {
    // if the data is not available, do not print
    if (((Dataview) graph).isDataUnavailable()) {
      ((Dataview) graph).getErrorHandler().log(
          "data is unavailable to print", this.getClass().getName(),
          "prepareNextPage");
      return false;
    }
    int clh[] = null;
    try {
      if (rangeType == 1) {
        clh = graph.getGraphModel().getDataAccess().getNextHPos(2, viewLogPage.getHPos());
      } else if (rangeType == 2
          && m_selectedHPos != null && m_selectedHPos.size() > m_selectedIndex + 1) {
        clh = (int[]) m_selectedHPos.elementAt(++m_selectedIndex);
      }
    } catch (DataException e) {
      ((Dataview) graph).getErrorHandler().error(e, this.getClass().getName(),
          "prepareNextPage");
    }

    if (clh != null) {
      viewLogPage.setHPos(clh);
      viewLogPageNum++;
      try {
        changePageEdgeCurrentHPos(viewLogPage.getHPos(), viewLogPage.getHPos().length - 1);
      } catch (DataException e) {
        ((Dataview) graph).getErrorHandler().error(e, this.getClass().getName(),
            "prepareNextPage");
      }
    } else {
      // No further or earlier page leaves the current page as it is and still reports success.
      return true;
    }
    fetchAllData();
    if (checkForNoData()) {
      return false;
    }
    m_seqPageNumber++;
    // record comes from prepareFirstPage, which must run first or record is still null here.
    record.pageNum = ++pageNum;
    // calculate margins
    calcMargins(g);
    printableHeight = paperHeight - (topMargin + bottomMargin);
    return true;
  }

  //
  // Check whether Graph has the previous logical page .
  // @return True if the Graph has the previous logical page .
  //
  public boolean hasPrevPage() {
    // if the data is not available, do not print
    if (((Dataview) graph).isDataUnavailable()) {
      ((Dataview) graph).getErrorHandler().log(
          "data is unavailable to print", this.getClass().getName(),
          "hasPrevPage");
      return false;
    }
    try {
      if (rangeType == 1
          && graph.getGraphModel().getDataAccess().getPrevHPos(2,
              viewLogPage.getHPos()) != null) {
        return true;
      } else if (rangeType == 2
          && m_selectedHPos != null && m_selectedIndex > 0) {
        return true;
      }
    } catch (DataException e) {
      ((Dataview) graph).getErrorHandler().error(e, this.getClass().getName(),
          "hasPrevPage");
    }
    return false;
  }

  //
  // Go to the previous logical page .
  //
  public boolean goToPrevPage() {
    return preparePrevPage(null);
  }

  //
  // This method prepares previous page.
  // To be used for PrintPreview
  //
  public boolean preparePrevPage(Graphics g) {
    // if the data is not available, do not print
    if (((Dataview) graph).isDataUnavailable()) {
      ((Dataview) graph).getErrorHandler().log(
          "data is unavailable to print", this.getClass().getName(),
          "preparePrevPage");
      return false;
    }
    int clh[] = null;
    try {
      if (rangeType == 1) {
        clh = graph.getGraphModel().getDataAccess().getPrevHPos(2, viewLogPage.getHPos());
      } else if (rangeType == 2
          && m_selectedHPos != null && m_selectedIndex > 0) {
        clh = (int[]) m_selectedHPos.elementAt(--m_selectedIndex);
      }
    } catch (DataException e) {
      ((Dataview) graph).getErrorHandler().error(e, this.getClass().getName(),
          "preparePrevPage");
    }

    if (clh != null) {
      try {
        viewLogPage.setHPos(clh);
        viewLogPageNum--;
        changePageEdgeCurrentHPos(viewLogPage.getHPos(), viewLogPage.getHPos().length - 1);
      } catch (DataException e) {
        ((Dataview) graph).getErrorHandler().error(e, this.getClass().getName(),
            "preparePrevPage");
      }
    } else {
      return true;
    }
    fetchAllData();
    if (checkForNoData()) {
      return false;
    }
    // Page and sequence numbers step back so numbering stays in step with moving forward again.
    record.pageNum = --pageNum;
    m_seqPageNumber--;
    // calculate margins
    calcMargins(g);
    printableHeight = paperHeight - (topMargin + bottomMargin);
    return true;
  }

  // Setting Specified logical page whose indexes specified by hpos
  public boolean setLogicalPage(int hpos[]) {
    // if the data is not available, do not print
    if (((Dataview) graph).isDataUnavailable()) {
      ((Dataview) graph).getErrorHandler().log(
          "data is unavailable to print", this.getClass().getName(),
          "setLogicalPage");
      return false;
    }
    super.setLogicalPage(hpos);
    fetchAllData();
    return true;
  }

  //
  // Set Graph as Dataview  and initialize titles
  //
  protected void setDataview(Dataview dataview) {
    super.setDataview(dataview);
    // for Graph the titles are set here
    if (dataview instanceof Graph) {
      title = (Title) ((Graph) dataView).getDataviewTitle();
      subtitle = (Subtitle) ((Graph) dataView).getDataviewSubtitle();
      footnote = (Footnote) ((Graph) dataView).getDataviewFootnote();
    }
  }

  //
  // Check is any data is present to print
  //
  protected boolean checkForNoData() {
    return false;
  }

  //
  // Fetch all the data in the logical page.
  //
  protected void fetchAllData() {
    try {
      // 1 - vertical edge
      int newSize = ((Dataview) graph).getModel().getDataAccess().getEdgeExtent(1);
      // An empty vertical edge fetches nothing and leaves the graph unmarked.
      if (newSize > 0) {
        // Fetches rows 0 to newSize-1, so the whole logical page is loaded before printing instead
        // of lazily.
        fetchRowBlock(0, newSize - 1);
        // clear the permanent message for lazy fetch
        graph.getPFJ().setLazyDataFetchMessage(null);
        graph.setDirty(true);
      }
    } catch (EdgeOutOfRangeException e) {
      ((Dataview) graph).getErrorHandler().error(e, this.getClass().getName(),
          "fetchAllData");
    }
  }

  // Refetch the data of the current logical page
  protected void resetCurrentLogicalPage() {
    fetchAllData();
  }

  private void logInsuffMsg(String method) {
    ((Dataview) graph).getErrorHandler().log("Insufficient space to print the View",
        this.getClass().getName(), method);
  }

  // Properties
  private boolean m_insuffSapce = false;

  // Private data members
  private int pageNum = 0;

  private int scaleFont = 0;

  private int m_selectedIndex = 0;

  private Rectangle pagingControlBounds = null;

  private Graph graph = null;
  private PFJ pfj = null;



}
