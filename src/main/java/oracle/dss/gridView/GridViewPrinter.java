package oracle.dss.gridView;

import java.awt.Container;
import java.util.Hashtable;

import javax.swing.JFrame;

import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.Footnote;
import oracle.dss.dataView.Subtitle;
import oracle.dss.dataView.Title;
import oracle.dss.dataView.ViewPrinter;
import oracle.dss.util.EdgeOutOfRangeException;

/**
 * GridViewPrinter handles printing of GridView.
 */
public abstract class GridViewPrinter extends ViewPrinter
{
  public GridViewPrinter(GridView gridView)
  {
    super(gridView);
    this.gridView = gridView;

    // The table is captured once at construction; if the view later replaces its table, this
    // reference goes stale.
    gridViewTable = gridView.getGridViewTable();
  }

  /**
   * Sets whether the GridViewPrinter repeats headers.
   * @param repeat true if headers need to be repeated
   */
  public void setRepeatHeaders(boolean repeat)
  {
    this.repeatHeaders = repeat;
  }

  public boolean isRepeatHeaders()
  {
    return this.repeatHeaders;
  }

  /**
   * Set the logical page to print
   * @param page the logical page to print
   */
  public boolean setLogicalPage(int[] page)
  {
    // can't set page
    if (!super.setLogicalPage(page))
      return false;

    // reinitialize the row height and column width caches
    initCache();

    // can set page
    return true;
  }

  /**
   * This is a no-op, and getScaleFontSize always returns 0.
   */
  public void setScaleFontSize(int scaleFontSize)
  {
    // scaling of the font size is not supported
  }

  public int getScaleFontSize()
  {
    // see comment in setScaleFontSize above
    return (0);
  }

  protected void setDataview(Dataview view)
  {
    super.setDataview(view);

    // also pick up the title, subtitle and footnote of the view
    if (view instanceof GridView)
    {
      // These casts assume the view's title, subtitle and footnote are exactly Title, Subtitle and
      // Footnote.
      title = (Title)dataView.getDataviewTitle();
      subtitle = (Subtitle)dataView.getDataviewSubtitle();
      footnote = (Footnote)dataView.getDataviewFootnote();
    }
  }

  /**
   * Update the caches that stores the widths and heights of rows and columns
   * respectively.
   */
  protected void updateCache()
  {
    // Arrays are stored by reference. A page's array is stored only once after being created, and
    // later edits to m_rowHeights still reach the cache because it holds the same array.
    if (m_bPreviewMode && m_bUpdateRowHeightsCache)
    {
      // put row heights into the cache
      m_rowHeightsCache.put(
        new Integer(viewLogPageNum),
        m_rowHeights);
      m_bUpdateRowHeightsCache = false;
    }
    if (m_bPreviewMode && m_bUpdateColWidthsCache)
    {
      // put column widths into the cache
      m_colWidthsCache.put(
        new Integer(viewLogPageNum),
        m_colWidths);
      m_bUpdateColWidthsCache = false;
    }
  }

  /**
   * Initializes the cache that stores the widths and heights of rows and columns
   * respectively.
   */
  protected void initCache()
  {
    // definitely do things differently when NOT in preview mode
    if (!m_bPreviewMode)
    {
      // Outside preview mode there is no per-page cache: fresh arrays are built each time, with -1
      // meaning "not yet measured" and every entry marked dirty. If the extent lookup fails, the
      // arrays have length 0.
      int nExtent = 0;
      try
      {
        // rows edge
        nExtent =
          ((Dataview)gridView).getModel().getDataAccess().getEdgeExtent(
            1);
      }
      catch (EdgeOutOfRangeException eoorx)
      {
        ((Dataview)gridView).getErrorHandler().error(
          eoorx,
          getClass().getName(),
          "initCache");
      }
      m_rowHeights = new int[nExtent];
      m_dirtyRowHeights = new boolean[nExtent];
      for (int i = 0; i < nExtent; i++)
      {
        m_rowHeights[i] = -1;
        m_dirtyRowHeights[i] = true;
      }
      nExtent = 0;
      try
      {
        // columns edge
        nExtent =
          ((Dataview)gridView).getModel().getDataAccess().getEdgeExtent(
            0);
      }
      catch (EdgeOutOfRangeException eoorx)
      {
        ((Dataview)gridView).getErrorHandler().error(
          eoorx,
          getClass().getName(),
          "initCache");
      }
      m_colWidths = new int[nExtent];
      m_dirtyColWidths = new boolean[nExtent];
      for (int i = 0; i < nExtent; i++)
      {
        m_colWidths[i] = -1;
        m_dirtyColWidths[i] = true;
      }
      return;
    }

    // in preview mode, use the caches of the current logical page
    initRowHeightsCache(viewLogPageNum);
    initColumnWidthsCache(viewLogPageNum);
  }

  /**
   * Initializes the cache that stores the heights of rows for a specified logical page number
   * @param nLogPageNum the logical page number whose row heights are cached.
   */
  protected void initRowHeightsCache(int nLogPageNum)
  {
    // Edge 1 is the row edge. The dirty flags are rebuilt for every page, while a cached page
    // reuses its stored heights.
    Integer logPageNum = new Integer(nLogPageNum);

    // hashtable has not been initialized yet
    if (m_rowHeightsCache == null)
    {
      m_rowHeightsCache = new Hashtable();
    }

    // initialize dirty information arrays for new page item
    int nExtent = 0;
    try
    {
      // rows edge
      nExtent =
        ((Dataview)gridView).getModel().getDataAccess().getEdgeExtent(
          1);
    }
    catch (EdgeOutOfRangeException eoorx)
    {
      ((Dataview)gridView).getErrorHandler().error(
        eoorx,
        getClass().getName(),
        "initRowHeightsCache");
    }
    m_dirtyRowHeights = new boolean[nExtent];
    for (int i = 0; i < nExtent; i++)
    {
      m_dirtyRowHeights[i] = true;
    }

    // page hasn't been visited yet
    if (!m_rowHeightsCache.containsKey(logPageNum))
    {
      // get a new array of heights that is as big as the extent of the rows edge
      m_rowHeights = new int[nExtent];
      for (int i = 0; i < nExtent; i++)
      {
        m_rowHeights[i] = -1;
      }

      // a new row height cache needs to be put in the hashtable
      m_bUpdateRowHeightsCache = true;
    }
    // page has been visited, pull the heights of the rows from the cache
    else
    {
      // The cached array's length reflects the extent when it was first built. If the row extent
      // has since changed, it can differ from m_dirtyRowHeights.length.
      m_rowHeights = (int[])m_rowHeightsCache.get(logPageNum);
    }
  }

  /**
   * Initializes the cache that stores the widths of columns for a specified logical page number
   * @param nLogPageNum the logical page number whose column widths are cached.
   */
  protected void initColumnWidthsCache(int nLogPageNum)
  {
    // Edge 0 is the column edge. Otherwise this mirrors initRowHeightsCache.
    Integer logPageNum = new Integer(nLogPageNum);

    // hashtable has not been initialized yet
    if (m_colWidthsCache == null)
    {
      m_colWidthsCache = new Hashtable();
    }

    // initialize dirty information arrays for new page item
    int nExtent = 0;
    try
    {
      // columns edge
      nExtent =
        ((Dataview)gridView).getModel().getDataAccess().getEdgeExtent(
          0);
    }
    catch (EdgeOutOfRangeException eoorx)
    {
      ((Dataview)gridView).getErrorHandler().error(
        eoorx,
        getClass().getName(),
        "initColumnWidthsCache");
    }
    m_dirtyColWidths = new boolean[nExtent];
    for (int i = 0; i < nExtent; i++)
    {
      m_dirtyColWidths[i] = true;
    }

    // page hasn't been visited yet
    if (!m_colWidthsCache.containsKey(logPageNum))
    {
      // get a new array of the widths that is as big as the extent of the columns edge
      m_colWidths = new int[nExtent];
      for (int i = 0; i < nExtent; i++)
      {
        m_colWidths[i] = -1;
      }

      // signal that a new column width cache needs to be put in the hashtable
      m_bUpdateColWidthsCache = true;
    }
    // page has been visited, pull the widths of the columns from the cache
    else
    {
      m_colWidths = (int[])m_colWidthsCache.get(logPageNum);
    }
  }

  /**
   * Returns the last row to fetch for the current page, including a block
   * of extra rows, limited to the row extent.
   * @param nFirstRow the first row that is displayed on the abstract defined page.
   * @param nLastRow the last row that is displayed on the abstract defined page.
   */
  protected int getLastRowToFetch(
    int nFirstRow,
    int nLastRow)
  {
    final int nBlockOffset = 5;
    final double nBlockMultiplier = 1.5;
    // Rows are counted from nFirstRow, inclusive. For example, first=10 and last=19 give an extent
    // of 10, which is widened to max(15, 15)=15, so the result is row 24 if the edge holds at
    // least 25 rows.
    int nLastRowToFetch = nFirstRow;

    int nExtent = (nLastRow - (nFirstRow - 1));
    nExtent = Math.max(
      (int)(nExtent * nBlockMultiplier),
      nExtent + nBlockOffset);

    // limit it to the extent
    int nRowExtent = 0;
    try
    {
      // rows edge
      nRowExtent =
        ((Dataview)gridView).getModel().getDataAccess().getEdgeExtent(
          1);
    }
    catch (EdgeOutOfRangeException eoorx)
    {
      ((Dataview)gridView).getErrorHandler().error(
        eoorx,
        getClass().getName(),
        "fetchRowsOnPage");
      // Returns -1 when the row extent cannot be read.
      return -1;
    }

    // The result is clamped so the last fetched row is nRowExtent-1.
    if ((nLastRowToFetch + nExtent) > nRowExtent)
    {
      nExtent = nRowExtent - nLastRowToFetch;
    }
    nLastRowToFetch = nLastRowToFetch + nExtent - 1;

    return nLastRowToFetch;
  }

  /**
   * Order matters: the view must be resized and validated before rows are fetched and sizes are
   * measured for the new page. The dirty arrays must already exist, so initCache has to have run
   * first.
   */
  protected void resetCurrentLogicalPage()
  {
    // reset the gridView's size according to the new available page size
    resizeGridView();

    // make sure that table component is properly initialized and sized to reflect the new page
    ((Container)gridView).validate();

    // make sure that all the dirty flags on widths and heights are marked dirty
    for (int i = 0; i < m_dirtyRowHeights.length; i++)
    {
      m_dirtyRowHeights[i] = true;
    }
    for (int i = 0; i < m_dirtyColWidths.length; i++)
    {
      m_dirtyColWidths[i] = true;
    }

    // set the table to display only the specified rows for the current page
    fetchRowBlock(
      record.firstRow,
      record.lastRow);

    // update the column sizes for cache
    resizeColumnWidths(
      0,
      record.lastColumn,
      -1,
      -1);

    // update the row heights for cache
    resizeRowHeights(
      -1,
      -1,
      0,
      record.lastRow);
  }

  /**
   * Resizes the grid view to take up the page
   */
  protected abstract void resizeGridView();

  /**
   * Resizes the row heights of the gridView according to the provided range.
   * @param nStartColIndex start column
   * @param nStopColIndex stop column
   * @param nStartRowIndex starting row
   * @param nStopRowIndex stopping row
   * @return true if a resize was performed
   */
  protected abstract boolean resizeRowHeights(
    int nStartColIndex,
    int nStopColIndex,
    int nStartRowIndex,
    int nStopRowIndex);

  /**
   * Resizes the column widths of the gridView according to the provided range.
   * @param nStartColIndex start column
   * @param nStopColIndex stop column
   * @param nStartRowIndex starting row
   * @param nStopRowIndex stopping row
   * @return true if a resize was performed
   */
  protected abstract boolean resizeColumnWidths(
    int nStartColIndex,
    int nStopColIndex,
    int nStartRowIndex,
    int nStopRowIndex);

  protected GridViewTable gridViewTable = null;
  protected GridView gridView = null;
  protected JFrame tempFrame;
  protected boolean repeatHeaders = true;
  /**
   * Per-logical-page caches keyed by Integer page number; in preview mode, m_rowHeights and
   * m_colWidths alias the current page's cached arrays.
   */
  protected Hashtable hashTable = null;

  // cache systems for row heights and column widths for each page
  protected Hashtable m_rowHeightsCache = null;
  protected Hashtable m_colWidthsCache = null;
  protected int[] m_rowHeights = null;
  protected int[] m_colWidths = null;
  protected boolean[] m_dirtyRowHeights = null;
  protected boolean[] m_dirtyColWidths = null;
  protected boolean m_bUpdateRowHeightsCache = false;
  protected boolean m_bUpdateColWidthsCache = false;
}
