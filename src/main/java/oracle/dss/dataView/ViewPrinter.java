package oracle.dss.dataView;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Arrays;
import java.util.Vector;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirectorException;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
 * Base of the printers of the views. It keeps the page (paper size and margins, from a
 * PageFormat), the six header and footer painters, what to print (the current logical page, all
 * of them or the selected ones: a logical page is a position of the page edge), how to scale
 * (as on screen, by a zoom, or to fit a number of pages) and the sizes of the adornments printed
 * with the view (title, subtitle, footnote, paging control).
 * <p>
 * As a Printable, it prints page after page through the subclass's pagination: prepareFirstPage,
 * hasNextPage, prepareNextPage and printToGraphics.
 */
public abstract class ViewPrinter implements Printable
{
  /** Scale types: as on screen, by printZoomFactor, or to fit the pages wide and tall. */
  public static final int SCALE_AS_IS = 0;
  public static final int SCALE_ZOOM = 1;
  public static final int SCALE_FIT = 2;

  /** Range types: the logical page on screen, all logical pages, the selected ones. */
  public static final int RANGE_CURRENT = 0;
  public static final int RANGE_ALL = 1;
  public static final int RANGE_SELECTED = 2;

  protected Dataview dataView;

  protected Title title;
  protected Subtitle subtitle;
  protected Footnote footnote;
  /** Optional text printed above the title. */
  protected BaseTextComponent m_commonTitle = null;

  // page and margins, in points
  protected PageFormat m_pageFormat;
  protected int paperWidth;
  protected int paperHeight;
  protected int leftMargin;
  protected int rightMargin;
  protected int topMargin;
  protected int bottomMargin;
  /** Margins as set; top and bottom grow by the headers and footers in calcMargins. */
  protected int m_userTopMargin;
  protected int m_userBottomMargin;
  protected Dimension dimension;
  protected int printableWidth;
  protected int printableHeight;
  /** Size of the area a host prints a part of the view into. */
  protected Dimension viewDim;

  // adornments
  protected int titleHeight;
  protected int subtitleHeight;
  protected int footnoteHeight;
  protected int textPaneHeight;
  protected int totalAdornHeight;
  protected Rectangle pagingControlBounds = new Rectangle(0, 0, 0, 0);
  protected Dimension oldTitleSize;
  protected Dimension oldSubtitleSize;
  protected Dimension oldFootnoteSize;
  protected Dimension oldTextPaneSize;
  private boolean m_titleSelected, m_subtitleSelected, m_footnoteSelected;

  // what and how to print
  protected int rangeType = RANGE_ALL;
  protected Vector m_selectedHPos = null;
  protected boolean currentLogicalPage = false;
  protected int printScaleType = SCALE_AS_IS;
  protected int printZoomFactor = Dataview.DEFAULT_ZOOM_FACTOR;
  protected int fitToNumPagesWide = 1;
  protected int fitToNumPagesTall = 1;
  protected boolean printByColumns = false;
  protected boolean m_gridlinesVisible = true;
  protected boolean m_bPreviewMode = false;
  protected boolean resize = false;

  // pagination state
  protected HPosWrapper currLogPage = new HPosWrapper(null);
  protected HPosWrapper viewLogPage = new HPosWrapper(null);
  protected int viewLogPageNum = 0;
  protected int[] logicalPage = null;
  protected PaginationRecord record = null;
  protected DataSubsetRecord subSetRecord = null;
  protected int m_seqPageNumber = 0;
  /** The page index print(...) is at; -1 before the first page. */
  protected int pIndex = -1;

  /**
   * Order: the three headers, then the three footers. Lookups go by position value, not by index.
   */
  protected HeaderAndFooterPainter[] m_headerAndFooter = new HeaderAndFooterPainter[] {
    new HeaderAndFooterPainter(HeaderAndFooterPainter.HEADER_LEFT),
    new HeaderAndFooterPainter(HeaderAndFooterPainter.HEADER_CENTER),
    new HeaderAndFooterPainter(HeaderAndFooterPainter.HEADER_RIGHT),
    new HeaderAndFooterPainter(HeaderAndFooterPainter.FOOTER_LEFT),
    new HeaderAndFooterPainter(HeaderAndFooterPainter.FOOTER_CENTER),
    new HeaderAndFooterPainter(HeaderAndFooterPainter.FOOTER_RIGHT)
  };

  /**
   * The default page format sets paper, margins and printable size before the view is attached.
   */
  public ViewPrinter(Dataview view)
  {
    setPageFormat(new PageFormat());
    setDataview(view);
  }

  //////////////////////////////////////////////////////////////////////
  // what subclasses implement
  //////////////////////////////////////////////////////////////////////

  public abstract boolean startPrint(boolean previewMode);

  public abstract void endPrint();

  public abstract boolean prepareFirstPage(Graphics g);

  public abstract boolean hasNextPage();

  public abstract boolean prepareNextPage(Graphics g);

  public abstract boolean hasPrevPage();

  public abstract boolean preparePrevPage(Graphics g);

  /** Prints the view part of the current page. */
  protected abstract void printToGraphics(Graphics g, PaginationRecord record);

  //////////////////////////////////////////////////////////////////////
  // the view
  //////////////////////////////////////////////////////////////////////

  public Dataview getDataview()
  {
    return dataView;
  }

  protected void setDataview(Dataview view)
  {
    dataView = view;
    if (view != null)
    {
      title = view.getDataviewTitle();
      subtitle = view.getDataviewSubtitle();
      footnote = view.getDataviewFootnote();
    }
  }

  public TokenSubstitution getTokenSubstitution()
  {
    return (dataView != null) ? dataView.getTokenSubstitution() : null;
  }

  public void setCommonTitle(BaseTextComponent commonTitle)
  {
    m_commonTitle = commonTitle;
  }

  public BaseTextComponent getCommonTitle()
  {
    return m_commonTitle;
  }

  //////////////////////////////////////////////////////////////////////
  // page and margins
  //////////////////////////////////////////////////////////////////////

  public PageFormat getPageFormat()
  {
    return m_pageFormat;
  }

  /**
   * Takes the paper size and the margins (the space around the imageable area) of the format.
   */
  public void setPageFormat(PageFormat pageFormat)
  {
    // A null format keeps the current page.
    if (pageFormat == null)
      return;
    m_pageFormat = pageFormat;
    // Sizes are truncated to whole points. Example: for 612 × 792 paper with imageable area 72,
    // 72, 468 × 648, every margin is 72 and the printable size is 468 × 648.
    paperWidth = (int)pageFormat.getWidth();
    paperHeight = (int)pageFormat.getHeight();
    leftMargin = (int)pageFormat.getImageableX();
    // Both the working and the user's margins are reset; calcMargins grows the working ones later.
    m_userTopMargin = topMargin = (int)pageFormat.getImageableY();
    rightMargin = paperWidth - leftMargin - (int)pageFormat.getImageableWidth();
    m_userBottomMargin = bottomMargin = paperHeight - topMargin - (int)pageFormat.getImageableHeight();
    dimension = new Dimension(paperWidth, paperHeight);
    printableWidth = paperWidth - leftMargin - rightMargin;
    printableHeight = paperHeight - topMargin - bottomMargin;
    // Set only the first time, so a size given through setViewDimension survives later page
    // formats.
    if (viewDim == null)
      viewDim = new Dimension(printableWidth, printableHeight);
  }

  /**
   * Paper size, the page format and the view dimension stay as they are.
   */
  public void setMargins(int left, int top, int right, int bottom)
  {
    leftMargin = left;
    m_userTopMargin = topMargin = top;
    rightMargin = right;
    m_userBottomMargin = bottomMargin = bottom;
    printableWidth = paperWidth - leftMargin - rightMargin;
    printableHeight = paperHeight - topMargin - bottomMargin;
  }

  public int getLeftMargin() { return leftMargin; }
  public int getRightMargin() { return rightMargin; }
  /**
   * The user's margins, not the ones grown for headers and footers.
   */
  public int getTopMargin() { return m_userTopMargin; }
  public int getBottomMargin() { return m_userBottomMargin; }
  public int getPaperWidth() { return paperWidth; }
  public int getPaperHeight() { return paperHeight; }

  public void setViewDimension(Dimension d)
  {
    viewDim = d;
  }

  public Dimension getViewDimension()
  {
    return viewDim;
  }

  /**
   * Makes room above and below the printable area for the headers and footers.
   */
  protected void calcMargins(Graphics g)
  {
    // Starts from the user's margins, so repeated calls do not add the header space again.
    topMargin = m_userTopMargin;
    bottomMargin = m_userBottomMargin;
    // Without graphics nothing can be measured, and the user's margins are used.
    if (g == null)
      return;
    int header = 0;
    int footer = 0;
    for (int i = 0; i < m_headerAndFooter.length; i++)
    {
      int h = m_headerAndFooter[i].getHeight(g);
      if (m_headerAndFooter[i].isHeader())
        header = Math.max(header, h);
      else
        footer = Math.max(footer, h);
    }
    // The 4 points keep a gap between the headers and the view. Example: a user top margin of 72
    // and headers of 12 and 14 give a top margin of 90.
    if (header > 0)
      topMargin += header + 4;
    if (footer > 0)
      bottomMargin += footer + 4;
  }

  /**
   * @param position 1, 2, 4 header left, center, right; 16, 32, 64 footer left, center, right
   */
  public HeaderAndFooterPainter getHeaderAndFooterPainter(int position)
  {
    for (int i = 0; i < m_headerAndFooter.length; i++)
      if (m_headerAndFooter[i].getPosition() == position)
        return m_headerAndFooter[i];
    return null;
  }

  /**
   * Prints the headers below the top edge of the paper margin and the footers above the bottom
   * one, with the page number of this page.
   */
  protected void printHeaderAndFooter(Graphics g)
  {
    // Set before painting, so the page number token shows this page's sequence number.
    TokenSubstitution tokens = getTokenSubstitution();
    if (tokens != null)
      tokens.setPageNumber(m_seqPageNumber);
    int width = paperWidth - leftMargin - rightMargin;
    for (int i = 0; i < m_headerAndFooter.length; i++)
    {
      HeaderAndFooterPainter p = m_headerAndFooter[i];
      int h = p.getHeight(g);
      // Empty painters take no space and are not painted.
      if (h == 0)
        continue;
      // Headers start at the user's top margin, inside the space calcMargins added. Footers end at
      // the user's bottom margin.
      int y = p.isHeader() ? m_userTopMargin : paperHeight - m_userBottomMargin - h;
      p.paint(g, tokens, leftMargin, y, width);
    }
  }

  //////////////////////////////////////////////////////////////////////
  // what and how to print
  //////////////////////////////////////////////////////////////////////

  public int getRangeType() { return rangeType; }
  public void setRangeType(int type) { rangeType = type; }

  /**
   * @param hPos the page-edge positions (int[]) of the logical pages to print
   */
  public void setSelectedHPos(Vector hPos) { m_selectedHPos = hPos; }
  public Vector getSelectedHPos() { return m_selectedHPos; }

  public int getPrintScaleType() { return printScaleType; }
  public void setPrintScaleType(int type) { printScaleType = type; }
  public int getPrintZoomFactor() { return printZoomFactor; }
  public void setPrintZoomFactor(int zoom) { printZoomFactor = zoom; }
  public int getFitToNumPagesWide() { return fitToNumPagesWide; }
  /**
   * At least one page is used, so zero and negative counts become 1.
   */
  public void setFitToNumPagesWide(int n) { fitToNumPagesWide = Math.max(1, n); }
  public int getFitToNumPagesTall() { return fitToNumPagesTall; }
  public void setFitToNumPagesTall(int n) { fitToNumPagesTall = Math.max(1, n); }
  public boolean isPrintByColumns() { return printByColumns; }
  public void setPrintByColumns(boolean b) { printByColumns = b; }
  public boolean isGridlinesVisible() { return m_gridlinesVisible; }
  public void setGridlinesVisible(boolean b) { m_gridlinesVisible = b; }
  public boolean isPreviewMode() { return m_bPreviewMode; }

  //////////////////////////////////////////////////////////////////////
  // logical pages
  //////////////////////////////////////////////////////////////////////

  /**
   * Makes the given page-edge position the one to print.
   * @return false if the view has no such position
   */
  public boolean setLogicalPage(int[] page)
  {
    if (page == null)
      return false;
    // A copy, so the caller's later changes do not move the page. viewLogPage shares this copy.
    logicalPage = (int[])page.clone();
    viewLogPage.setHPos(logicalPage);
    return true;
  }

  /**
   * Moves the view's page edge to the position, up to the given layer.
   */
  protected boolean changePageEdgeCurrentHPos(int[] hpos, int layerPos)
    throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException, DataDirectorException
  {
    // Edge 2 is the page edge.
    if (hpos == null || dataView == null || dataView.getDataDirector() == null)
      return false;
    DataAccess da = dataView.getModel().getDataAccess();
    // Returns false when the edge is already at the position, so no change is asked of the data
    // director.
    if (da != null && Arrays.equals(hpos, da.getEdgeCurrentHPos(2)))
      return false;
    return dataView.getDataDirector().changeEdgeCurrentHPos(2, hpos, layerPos);
  }

  /**
   * Makes the view show the logical page being printed.
   * @return true if the page edge moved
   */
  protected boolean checkDataSourceLogPage()
  {
    int[] hpos = viewLogPage.getHPos();
    if (hpos == null)
      return false;
    try
    {
      // Moves every layer: the last layer index is passed.
      return changePageEdgeCurrentHPos(hpos, hpos.length - 1);
    }
    catch (DataException e)
    {
      // On failure the error is reported and the page counts as not moved.
      dataView.getErrorHandler().error(e, getClass().getName(), "checkDataSourceLogPage()");
    }
    return false;
  }

  /**
   * @return true when the view has no data on the current logical page
   */
  protected boolean checkForNoData()
  {
    return dataView == null || dataView.isDataUnavailable();
  }

  /**
   * Fetches the rows from first to last (all columns) before they are printed.
   * @return the last row fetched: the last one asked for, or the last row of the data
   */
  protected int fetchRowBlock(int firstRow, int lastRow)
  {
    // With no data access, or an empty range, nothing is fetched and lastRow comes back unchanged.
    if (dataView == null || dataView.getModel() == null || dataView.getModel().getDataAccess() == null || lastRow < firstRow)
      return lastRow;
    DataAccess da = dataView.getModel().getDataAccess();
    try
    {
      // Edge 0 holds the columns and edge 1 the rows.
      int columns = da.getEdgeExtent(0);
      int rows = da.getEdgeExtent(1);
      // Clamps to the data. Example: with 50 rows, a request for 40 to 99 fetches 40 to 49 and
      // returns 49.
      if (lastRow >= rows)
        lastRow = rows - 1;
      // A first row past the data returns a value below firstRow; e.g. rows 60 to 70 of 50 return
      // 49.
      if (lastRow < firstRow)
        return lastRow;
      int[] start = new int[] { 0, firstRow };
      // With no columns the block still spans column 0.
      int[] end = new int[] { Math.max(0, columns - 1), lastRow };
      // Rows already fetched are not fetched again.
      if (!da.isFetched(start, end))
        da.forceFetch(start, end);
    }
    catch (DataException e)
    {
      dataView.getErrorHandler().error(e, getClass().getName(), "fetchRowBlock(int firstRow, int lastRow)");
    }
    return lastRow;
  }

  //////////////////////////////////////////////////////////////////////
  // adornments
  //////////////////////////////////////////////////////////////////////

  /**
   * Measures the adornments for the width: titleHeight, subtitleHeight, footnoteHeight,
   * textPaneHeight and their total with the paging control.
   */
  protected void calcAdornmentsDimension(int width)
  {
    // This resizes the components. Callers keep the screen sizes with saveAdornmentsSize first and
    // restore them with resetAdornmentsSize.
    titleHeight = heightAt(title, width);
    subtitleHeight = heightAt(subtitle, width);
    footnoteHeight = heightAt(footnote, width);
    textPaneHeight = heightAt(m_commonTitle, width);
    // The paging control's height counts even though it is not a text component; null bounds count
    // as 0.
    int paging = (pagingControlBounds != null) ? pagingControlBounds.height : 0;
    totalAdornHeight = titleHeight + subtitleHeight + footnoteHeight + textPaneHeight + paging;
  }

  private int heightAt(Component c, int width)
  {
    // Hidden or absent adornments take no height.
    if (c == null || !c.isVisible())
      return 0;
    // The width is set before the height is read again, since wrapped text can need a different
    // height at the new width.
    c.setSize(width, c.getPreferredSize().height);
    return c.getPreferredSize().height;
  }

  protected void saveAdornmentsSize()
  {
    oldTitleSize = (title != null) ? title.getSize() : null;
    oldSubtitleSize = (subtitle != null) ? subtitle.getSize() : null;
    oldFootnoteSize = (footnote != null) ? footnote.getSize() : null;
    oldTextPaneSize = (m_commonTitle != null) ? m_commonTitle.getSize() : null;
  }

  protected void resetAdornmentsSize()
  {
    // Only sizes that were saved are restored.
    if (title != null && oldTitleSize != null)
      title.setSize(oldTitleSize);
    if (subtitle != null && oldSubtitleSize != null)
      subtitle.setSize(oldSubtitleSize);
    if (footnote != null && oldFootnoteSize != null)
      footnote.setSize(oldFootnoteSize);
    if (m_commonTitle != null && oldTextPaneSize != null)
      m_commonTitle.setSize(oldTextPaneSize);
  }

  /**
   * Titles are printed unselected; their selection is kept to be restored.
   */
  protected void saveTitlesFocus()
  {
    // The common title is not changed here.
    if (title != null)
    {
      m_titleSelected = title.isSelected();
      title.setSelected(false);
    }
    if (subtitle != null)
    {
      m_subtitleSelected = subtitle.isSelected();
      subtitle.setSelected(false);
    }
    if (footnote != null)
    {
      m_footnoteSelected = footnote.isSelected();
      footnote.setSelected(false);
    }
  }

  /**
   * Pairs with saveTitlesFocus; without it, the titles end up unselected.
   */
  protected void restoreTitlesFocus()
  {
    if (title != null)
      title.setSelected(m_titleSelected);
    if (subtitle != null)
      subtitle.setSelected(m_subtitleSelected);
    if (footnote != null)
      footnote.setSelected(m_footnoteSelected);
  }

  //////////////////////////////////////////////////////////////////////
  // Printable
  //////////////////////////////////////////////////////////////////////

  /**
   * Prints the page: the first one is prepared on index 0, later ones by going on page by page.
   * A page asked for again (printing systems do) is printed again.
   */
  public int print(Graphics g, PageFormat pageFormat, int pageIndex)
  {
    // A new page format takes effect before pagination, so pages are laid out on the new paper.
    if (pageFormat != null && pageFormat != m_pageFormat)
      setPageFormat(pageFormat);
    // The same index again prints the prepared page again, without moving on.
    if (pageIndex != pIndex)
    {
      // Index 0, the first call, or a step back restarts from the first page; pages cannot be
      // prepared backwards here.
      if (pageIndex == 0 || pIndex < 0 || pageIndex < pIndex)
      {
        if (!prepareFirstPage(g))
          return NO_SUCH_PAGE;
        pIndex = 0;
      }
      // A jump forward prepares every page in between, so pagination state stays in order.
      while (pIndex < pageIndex)
      {
        if (!hasNextPage() || !prepareNextPage(g))
          return NO_SUCH_PAGE;
        pIndex++;
      }
    }
    // The headers and footers are drawn after the view, over any view content in the margin.
    printToGraphics(g, record);
    printHeaderAndFooter(g);
    return PAGE_EXISTS;
  }

  /**
   * A page-edge position, compared by value.
   */
  public static class HPosWrapper
  {
    protected int[] m_hPos;

    public HPosWrapper(int[] hPos)
    {
      m_hPos = hPos;
    }

    public int[] getHPos()
    {
      return m_hPos;
    }

    public void setHPos(int[] hPos)
    {
      m_hPos = hPos;
    }

    public boolean equals(Object o)
    {
      // Equal when the positions hold the same numbers; two null positions are equal.
      return (o instanceof HPosWrapper) && Arrays.equals(m_hPos, ((HPosWrapper)o).m_hPos);
    }

    public int hashCode()
    {
      // Matches equals. The array is not copied, so changing it changes the hash of a wrapper used
      // as a key.
      return Arrays.hashCode(m_hPos);
    }
  }
}
