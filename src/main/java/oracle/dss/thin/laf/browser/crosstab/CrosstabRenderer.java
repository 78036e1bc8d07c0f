/*
 * Renders a crosstab as nested table, row and cell layout beans for a browser page. getViewUINode
 * drives the work. It builds an EdgeContext for the column edge (0) and the row edge (1) to fix
 * the visible window of slices, and asks createNavigationBarCells and createNavigationControls for
 * optional paging rows. It then forces a fetch of the visible block and emits the column-header
 * rows, followed by one row per visible row slice holding row headers from createHeaderCell and
 * then data cells. One HeaderInfo instance is shared across that pass so each data cell can be
 * given the ids of the headers that label it. Navigation choice lists depend on per-edge level
 * tables that updateLevelInfo keeps on the crosstab between renders.
 */
package oracle.dss.thin.laf.browser.crosstab;

import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.style.PropertyParseException;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.dss.crosstab.CrosstabSizingManager;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.managers.GridViewHeaderRuleStyles;
import oracle.dss.gridView.managers.GridViewRuleFormatter;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.FileUtils;
import oracle.dss.thin.beans.crosstab.CrosstabBean;
import oracle.dss.thin.beans.crosstab.CrosstabDatabody;
import oracle.dss.thin.beans.crosstab.CrosstabPivotHeader;
import oracle.dss.thin.beans.crosstab.Level;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataView.CellBorderBean;
import oracle.dss.thin.beans.dataView.ThinDataview;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.laf.browser.dataView.CellBorderRenderer;
import oracle.dss.thin.laf.browser.dataView.DataviewRenderer;
import oracle.dss.thin.laf.browser.gridView.GridViewRenderer;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.RowOutOfRangeException;

/**
 * Crosstab renderer built on the grid view renderer. Its methods use edge 0 for columns and edge 1
 * for rows throughout, matching getStartColumn and getStartRow.
 */
public class CrosstabRenderer extends GridViewRenderer
{
  /**
   * Collects the header cell ids for every layer and slice of both edges during one render, so
   * data cells can be tagged with the headers that label them.
   */
  public class HeaderInfo
  {
    /**
     * Each array is indexed [layer][slice] and sized to the visible extent. That extent is an
     * exclusive end index rather than a count, so absolute slice numbers such as 20 to 44 fit
     * directly without subtracting the start slice.
     */
    public HeaderInfo(EdgeContext columnEdge, EdgeContext rowEdge)
    {
      m_rowHeaders = new String[rowEdge.getLayerCount()][];
      for (int i = 0; i < rowEdge.getLayerCount(); i++)
      {
        m_rowHeaders[i] = new String[rowEdge.getVisibleExtent()];
      }
      
      m_colHeaders = new String[columnEdge.getLayerCount()][];
      for (int i = 0; i < columnEdge.getLayerCount(); i++)
      {
        m_colHeaders[i] = new String[columnEdge.getVisibleExtent()];
      }
    }
    /**
     * Joins every recorded column header for the column, outer layer first, then every recorded
     * row header for the row, with single spaces and no leading space, skipping null entries. For
     * example, column ids c05 and c15 with row id r012 give "c05 c15 r012"; an empty string
     * results when nothing was recorded.
     */
    public String getHeaderString(int row, int col)
    {
      String headerString = new String();
      boolean foundFirst = false;
      for (int i = 0; i < m_colHeaders.length; i++)
      {
        if (m_colHeaders[i][col] != null)
        {
          if (foundFirst)
          {
            headerString = headerString + " ";
          } else
          {
            foundFirst = true;
          }
          headerString = headerString + m_colHeaders[i][col];
        }
      }
      for (int i = 0; i < m_rowHeaders.length; i++)
      {
        if (m_rowHeaders[i][row] != null)
        {
          if (foundFirst)
          {
            headerString = headerString + " ";
          } else
          {
            foundFirst = true;
          }
          headerString = headerString + m_rowHeaders[i][row];
        }
      }
      return headerString;
    }

    /**
     * Edge 1 stores into the row table and any other edge value into the column table. The slice
     * must be below that edge's visible extent or the array store throws.
     */
    public void addHeader(int edge, int layer, int slice, String headerName)
    {
      if (edge == 1)
        m_rowHeaders[layer][slice] = headerName;
      else
        m_colHeaders[layer][slice] = headerName;
    }

    /**
     * Outer index is the layer; entries stay null until addHeader fills them.
     */
    String m_rowHeaders[][] = null;
    String m_colHeaders[][] = null;
  }
  /**
   * Holds the three cells of the navigation strip (row paging, centred status text, column
   * paging), plus optional error cells that createNavigationControls places in a second row.
   */
  public class NavigationBarCells
  {
    CellFormatBean m_rowNav;
    CellFormatBean m_colNav;
    CellFormatBean m_statusArea;
    CellFormatBean m_rowNavError;
    CellFormatBean m_colNavError;

    /**
     * The 30, 40 and 30 percent widths are applied except on Netscape, while centring and the
     * empty headers attribute apply in every browser. Error cells start null and are set only by
     * addNavigationErrorText when the crosstab reports a navigation error for that edge.
     */
    NavigationBarCells(RenderingContext context)
    {
      m_rowNav = new CellFormatBean();
      m_colNav = new CellFormatBean();
      m_statusArea = new CellFormatBean();
      m_rowNavError = null;
      m_colNavError = null;
      m_rowNav.setHAlign("center");
      if(!CaboUtils.isNetscape(context))
        m_rowNav.setWidth("30%");
      m_rowNav.setHeaders("");
      m_colNav.setHAlign("center");
      if(!CaboUtils.isNetscape(context))
        m_colNav.setWidth("30%");
      m_colNav.setHeaders("");
      m_statusArea.setHAlign("center");
      if(!CaboUtils.isNetscape(context))
        m_statusArea.setWidth("40%");
      m_statusArea.setHeaders("");
      m_statusArea.setWrappingDisabled(true);
    }
    public CellFormatBean getRowNavCell()
    {
      return m_rowNav;
    }
    public CellFormatBean getColNavCell()
    {
      return m_colNav;
    }
    public CellFormatBean getStatusAreaCell()
    {
      return m_statusArea;
    }
    public CellFormatBean getRowNavErrorCell()
    {
      return m_rowNavError;
    }
    public CellFormatBean getColNavErrorCell()
    {
      return m_colNavError;
    }
    public void setRowNavErrorCell(CellFormatBean rowNavError)
    {
      m_rowNavError = rowNavError;
    }
    public void setColNavErrorCell(CellFormatBean colNavError)
    {
      m_colNavError = colNavError;
    }
  }
  /**
   * Works out, for one edge, which slices are shown and whether paging controls are active. It
   * uses the edge extent and layer count from DataAccess and the start position and block size
   * held by the grid view.
   */
  public class EdgeContext
  {
    /**
     * DataAccess calls may throw DataException, which propagates out of the render. Edge 1 reads
     * the row block size and start row; any other edge reads the column values.
     */
    public EdgeContext(ThinCrosstab crosstab, DataAccess dataAccess, int edge) throws DataException
    {
      m_crosstab = (ThinCrosstab)crosstab;
      m_edge = edge;
      m_extent = dataAccess.getEdgeExtent(m_edge);
      m_layerCount = dataAccess.getLayerCount(m_edge);
      if(m_edge == 1)
      {
        m_blockSize = ((ThinGridView)m_crosstab).getHTMLRowBlockSize();
        m_startSlice = ((ThinGridView)m_crosstab).getStartRow();
      } else
      {
        m_blockSize = ((ThinGridView)m_crosstab).getHTMLColumnBlockSize();
        m_startSlice = ((ThinGridView)m_crosstab).getStartColumn();
      }
      // The visible end is clipped only when a positive block size leaves more slices after the
      // start than one block. With extent 100, start 20 and block 25, the remainder 80 exceeds 25,
      // so the end is 45 and slices 20 to 44 show. With extent 30 the remainder 10 fits and the
      // end stays 30. A block size of 0 shows every slice from the start.
      if(m_blockSize > 0 && m_extent > 0 && m_extent - m_startSlice > m_blockSize)
        m_visibleExtent = m_startSlice + m_blockSize;
      else
        m_visibleExtent = m_extent;
      // Paging is on when a block size exists and either the window is past the start or the edge
      // holds more than one block. Previous and next stay false when paging is off. With start 20,
      // block 25 and extent 100 both are true; extent 30 makes next false because 45 is not below
      // 30.
      m_navigationEnabled = m_blockSize > 0 && (m_startSlice > 0 || m_extent > m_blockSize);
      if(m_navigationEnabled)
      {
        m_previousEnabled = m_blockSize > 0 && m_startSlice > 0;
        m_nextEnabled = m_blockSize > 0 && m_startSlice + m_blockSize < m_extent;
      }
    }

    int getEdge()
    {
      return m_edge;
    }

    boolean isNavigationEnabled()
    {
      return m_navigationEnabled;
    }

    boolean isPreviousEnabled()
    {
      return m_previousEnabled;
    }

    boolean isNextEnabled()
    {
      return m_nextEnabled;
    }

    int getVisibleExtent()
    {
      return m_visibleExtent;
    }

    int getBlockSize()
    {
      return m_blockSize;
    }

    int getStartSlice()
    {
      return m_startSlice;
    }

    int getExtent()
    {
      return m_extent;
    }

    int getLayerCount()
    {
      return m_layerCount;
    }

    /**
     * An edge with no layers, or whose start lies at or beyond its extent, counts as hidden, which
     * suppresses its headers in getViewUINode.
     */
    boolean isEdgeVisible()
    {
      return m_layerCount > 0 && m_extent - m_startSlice > 0;
    }

    ThinCrosstab m_crosstab;
    int m_startSlice;
    int m_blockSize;
    int m_extent;
    int m_layerCount;
    int m_visibleExtent;
    boolean m_nextEnabled;
    boolean m_previousEnabled;
    boolean m_navigationEnabled;
    int m_edge;
  }
  public CrosstabRenderer()
  {
  }

  /**
   * Reads the crosstab from the bean attribute. When none is set, it returns a new empty crosstab
   * in the request locale so rendering can continue. It also writes to the rendering context's
   * error log a message combining the resource id with the resource text looked up by that id.
   */
  public ThinGridView getGridView(RenderingContext c, UINode node)
  {
    ThinCrosstab crosstab = (ThinCrosstab)node.getAttributeValue(c, CrosstabBean.CROSSTAB_ATTR);
    if(crosstab == null)
    {
      crosstab = new ThinCrosstab();
      crosstab.setLocale(c.getLocaleContext().getLocale());
      String baseId = "19051";
      String detailId = ((ThinDataview)crosstab).getResourceString(baseId);
      c.getErrorLog().logMessage(MessageFormat.format("BIB-{0} {1}", new String[] {
        baseId, detailId
      }));
    }
    return (ThinGridView)crosstab;
  }

  /**
   * Returns no separate bar; getViewUINode adds its own paging rows to the table instead.
   */
  public UINode getNavigationBarBean(ThinGridView gridView)
    throws DataException
  {
    return null;
  }

  /**
   * The order of steps matters. Edge contexts come first, then the navigation cells, which also
   * refresh the level tables through getNavChoiceBean. Then come the fetch of the visible block,
   * the column-header rows and the body rows. Row headers for a row slice are created before that
   * row's data cells, so HeaderInfo already holds their ids when getHeaderString is called.
   */
  public UINode getViewUINode(RenderingContext c, UINode node, ThinGridView gridView, String formName, boolean print, String encodedUASessionID)
    throws DataException
  {
	ThinCrosstab crosstab = (ThinCrosstab)gridView;
    CrosstabSizingManager sizingManager = crosstab.getCrosstabSizingManager();
    DataAccess dataAccess = ((ThinDataview)crosstab).getModel().getDataAccess();
    EdgeContext columnEdge = new EdgeContext(crosstab, dataAccess, 0);
    EdgeContext rowEdge = new EdgeContext(crosstab, dataAccess, 1);
    RowLayoutBean topRow = null;
    RowLayoutBean bottomRow = null;
    // Null when neither edge pages or the crosstab is disabled; in that case no top or bottom row
    // is added.
    NavigationBarCells navigationBarCells = createNavigationBarCells(c, crosstab, dataAccess, formName, rowEdge, columnEdge);
    if(navigationBarCells != null)
    {
      topRow = new RowLayoutBean();
      bottomRow = new RowLayoutBean();
      createNavigationControls(c, crosstab, navigationBarCells, topRow, bottomRow, rowEdge, columnEdge);
    }
    // A header is drawn only when its edge has visible slices and its header component is visible.
    // The data body needs either edge to be visible.
    boolean isColHeaderEnabled = columnEdge.isEdgeVisible() && ((CrosstabPivotHeader)crosstab.getColumnHeader()).isVisible();
    boolean isRowHeaderEnabled = rowEdge.isEdgeVisible() && ((CrosstabPivotHeader)crosstab.getRowHeader()).isVisible();
    boolean isDatabodyEnabled = (columnEdge.isEdgeVisible() || rowEdge.isEdgeVisible()) && ((CrosstabDatabody)crosstab.getDatabody()).isVisible();
    HeaderInfo headerInfo = new HeaderInfo(columnEdge, rowEdge);
    // Index 0 carries the column range and index 1 the row range, with inclusive ends one below
    // the visible extent; for example, a visible extent of 45 with start 20 fetches columns 20 to
    // 44.
    int beginSlices[] = new int[2];
    int endSlices[] = new int[2];
    beginSlices[0] = columnEdge.getStartSlice();
    endSlices[0] = columnEdge.getVisibleExtent() - 1;
    beginSlices[1] = rowEdge.getStartSlice();
    endSlices[1] = rowEdge.getVisibleExtent() - 1;
    if(!dataAccess.isFetched(beginSlices, endSlices))
      dataAccess.forceFetch(beginSlices, endSlices);
    TableLayoutBean table = createGridViewTable(c, node, gridView, getSummary(gridView));
    if(topRow != null)
      table.addIndexedChild(topRow);
    // With column sizing on, the total is the sum of the row header column widths plus every
    // visible column width. In outline mode only the first row header width counts, because row
    // headers collapse into one column. Sizing value 2 later divides each width by this total to
    // get a percentage.
    int columnWidths = 0;
	if (((ThinGridView) crosstab).getHTMLColumnSizing() != 0)
    {

      if(isRowHeaderEnabled)
      {
        if(!crosstab.isOutline())
        {
          for(int i = 0; i < rowEdge.getLayerCount(); i++)
			columnWidths += sizingManager.getRowHeaderColumnWidth(i);
        } else
        {
			columnWidths += sizingManager.getRowHeaderColumnWidth(0);
        }
      }
      for(int i = columnEdge.getStartSlice(); i < columnEdge.getVisibleExtent(); i++)
		columnWidths += sizingManager.getColumnWidth(i);
    }
    RowLayoutBean row = null;
    // One table row per column layer. The first row also gets the corner cell, created from the
    // row and column layer counts (one row column in outline mode), so later column-header rows
    // start directly with header cells.
    for(int i = 0; i < columnEdge.getLayerCount(); i++)
    {
      row = new RowLayoutBean();
      if(isColHeaderEnabled && isRowHeaderEnabled && i == 0)
      {


        CellFormatBean cellFormat = null;
        if(!crosstab.isOutline())
          cellFormat = createCornerCell(c, rowEdge.getLayerCount(), columnEdge.getLayerCount(), ((ThinGridView) crosstab).getCornerComponentColor());
        else
          cellFormat = createCornerCell(c, 1, columnEdge.getLayerCount(), ((ThinGridView) crosstab).getCornerComponentColor());
		// When the crosstab is disabled and the browser is Internet Explorer, the cell gets an
		// explicit one-pixel black border.
		boolean needBorder = (!((ThinGridView) crosstab).isEnabled()) && CaboUtils.isIE(c);
		if(needBorder)
        {
          CSSStyle inlineStyle = new CSSStyle();
          inlineStyle.setProperty("border", "1px solid #000000");
          cellFormat.setInlineStyle(inlineStyle);
        }
        // Sizing value 2 writes a percentage and value 1 a plain number. With a corner width of
        // 100 and a total of 400, value 2 gives "25%" and value 1 gives "100".
        if (((ThinGridView) crosstab).getHTMLColumnSizing() != 0)
        {

          int cornerWidth = 0;
          if(!crosstab.isOutline())
          {
            for(int m = 0; m < rowEdge.getLayerCount(); m++)
				cornerWidth += sizingManager.getRowHeaderColumnWidth(m);
          } else
          {
			cornerWidth = sizingManager.getRowHeaderColumnWidth(0);
          }
		  if(((ThinGridView) crosstab).getHTMLColumnSizing() == 2)
          {
			cellFormat.setWidth((new StringBuffer()).append(Integer.toString((cornerWidth * 100) / columnWidths)).append("%").toString());
          } else
          {
			if(((ThinGridView) crosstab).getHTMLColumnSizing() == 1)
			  cellFormat.setWidth(Integer.toString(cornerWidth));
          }
        }
        row.addIndexedChild(cellFormat);
      }
      if(isColHeaderEnabled)
      {
        if(row == null)
          row = new RowLayoutBean();
        for(int j = columnEdge.getStartSlice(); j < columnEdge.getVisibleExtent(); j++)
        {
          // Null means the slot is covered by a span from an earlier slice or layer, so nothing is
          // added for it.
          CellFormatBean cellFormatBean = createHeaderCell(c, formName, crosstab, columnEdge, i, j, headerInfo, print, encodedUASessionID);
          if(cellFormatBean == null)
            continue;
          row.addIndexedChild(cellFormatBean);
          // The layer where the cell's row span ends decides whether it touches the bottom of the
          // column-header area. Only such cells receive a width, so each column is sized once. For
          // example, a cell at layer 0 with row span 3 in a three-layer edge ends at layer 2 and
          // counts as bottom.
          int layer = i;
          if(cellFormatBean.getRowSpan() > 1)
            layer += cellFormatBean.getRowSpan() - 1;
          if(layer == columnEdge.getLayerCount() - 1 && ((ThinGridView) crosstab).getHTMLColumnSizing() != 0)
          {
			int colWidth = sizingManager.getColumnWidth(j);
			if(((ThinGridView) crosstab).getHTMLColumnSizing() == 2)
            {
				cellFormatBean.setWidth((new StringBuffer()).append(Integer.toString((colWidth * 100) / columnWidths)).append("%").toString());
            } else
            {
				if(((ThinGridView) crosstab).getHTMLColumnSizing() == 1)
				  cellFormatBean.setWidth(Integer.toString(colWidth));
            }
          }
          // Outside Netscape, cells on the right edge of the visible block, on the bottom layer,
          // or both get border style classes. A reported column span of 0 is treated as 1 so the
          // right-edge test still holds.
          if(!CaboUtils.isNetscape(c))
          {
            int colSpan = cellFormatBean.getColumnSpan();
            if(colSpan == 0)
              colSpan = 1;
            if(colSpan + j == columnEdge.getVisibleExtent() && layer == columnEdge.getLayerCount() - 1)
				cellFormatBean.setStyleClass("OraBIColumnHeaderBottomRight");
            else
            if(colSpan + j == columnEdge.getVisibleExtent())
				cellFormatBean.setStyleClass("OraBIColumnHeaderRight");
            else
            if(layer == columnEdge.getLayerCount() - 1)
				cellFormatBean.setStyleClass("OraBIColumnHeaderBottom");
          }
        }

        table.addIndexedChild(row);
      }
    }

    // Body rows cover only the visible row window. row stays null when both row headers and the
    // data body are off, and a null row is not added.
    for(int i = rowEdge.getStartSlice(); i < rowEdge.getVisibleExtent(); i++)
    {
      row = null;
      if(isRowHeaderEnabled)
      {
        row = new RowLayoutBean();
        for(int j = 0; j < rowEdge.getLayerCount(); j++)
        {
          CellFormatBean cellFormat = createHeaderCell(c, formName, crosstab, rowEdge, j, i, headerInfo, print, encodedUASessionID);
          if(cellFormat != null)
          {
            row.addIndexedChild(cellFormat);
            if(!CaboUtils.isNetscape(c))
            {
              int colSpan = cellFormat.getColumnSpan();
              if(colSpan == 0)
                colSpan = 1;
              int rowSpan = cellFormat.getRowSpan();
              if(rowSpan == 0)
                rowSpan = 1;
              // Mirrors the column-header rule: a cell whose column span reaches the last
              // row-header column is at the right, and one whose row span reaches the visible end
              // is at the bottom. For example, with three layers, j of 1 and column span 2 give 3,
              // so the cell is at the right.
              if(colSpan + j == rowEdge.getLayerCount() && rowSpan + i == rowEdge.getVisibleExtent())
                cellFormat.setStyleClass("OraBIRowHeaderBottomRight");
              else
              if(colSpan + j == rowEdge.getLayerCount())
                cellFormat.setStyleClass("OraBIRowHeaderRight");
              else
              if(rowSpan + i == rowEdge.getVisibleExtent())
                cellFormat.setStyleClass("OraBIRowHeaderBottom");
            }
          }
          // In outline mode only the first layer is asked for a cell, so each row has a single
          // row-header column.
          if(crosstab.isOutline())
            break;
        }

      }
      if(isDatabodyEnabled)
      {
        if(row == null)
          row = new RowLayoutBean();
        // The same position array from DataAccess is passed unchanged to every data cell in the
        // row.
        int values[] = dataAccess.getEdgeCurrentHPos(2);
        for(int j = columnEdge.getStartSlice(); j < columnEdge.getVisibleExtent(); j++)
        {
          // Each data cell receives the joined header ids for its row and column from HeaderInfo.
          CellFormatBean cellFormat = createDataCell(c, crosstab, formName, i, j, values, headerInfo.getHeaderString(i, j), print, encodedUASessionID);
          row.addIndexedChild(cellFormat);
        }

      }
      if(row != null)
        table.addIndexedChild(row);
    }

    if(bottomRow != null)
      table.addIndexedChild(bottomRow);
    return table;
  }

  /**
   * Builds the header cell for one layer and slice of an edge, or returns null when that slot is
   * covered by a span that starts elsewhere. Spans are clipped to the visible block, and the cell
   * id is recorded in HeaderInfo. Styles come from the header rule styles. Content is added in
   * this order: an optional indent spacer, drill icon, rule image, then the formatted member
   * label.
   */
  public CellFormatBean createHeaderCell(RenderingContext c, String formName, ThinCrosstab crosstab, EdgeContext edgeContext, int layer, int slice, 
	HeaderInfo headerInfo, boolean print, String encodedUASessionID)
    throws DataException
  {
    int edge = edgeContext.getEdge();
    int start = edgeContext.getStartSlice();
    int blockSize = edgeContext.getBlockSize();
    DataAccess data = ((ThinDataview)crosstab).getModel().getDataAccess();
    GridViewRuleFormatter formatter = (GridViewRuleFormatter)((ThinGridView) crosstab).getGridViewFormatManager();
    GridViewHeaderRuleStyles headerStyles = (GridViewHeaderRuleStyles)((ThinGridView) crosstab).getGridViewHeaderStyleManager();
    Object metaDataString = null;
    CellFormatBean cellFormat = null;
    // Member metadata is looked up by string keys. The long name feeds both the header rule style
    // lookup and the label formatter.
    metaDataString = data.getMemberMetadata(edge, layer, slice, "longName");
    Integer drillState = (Integer)data.getMemberMetadata(edge, layer, slice, "drillState");
    Integer relativeIndent = null;
    if(crosstab.isMetadataRelIndentSupported())
      relativeIndent = (Integer)data.getMemberMetadata(edge, layer, slice, "relIndent");
    else
      relativeIndent = (Integer)data.getMemberMetadata(edge, layer, slice, "hierLevel");
    // extent is how many slices the member spans along the edge and depth how many layers it
    // spans; startLayer and startSlice give where the span begins.
    int extent = data.getMemberExtent(edge, layer, slice);
    int depth = data.getMemberDepth(edge, layer, slice);
    int startLayer = data.getMemberStartLayer(edge, layer, slice);
    int startSlice = data.getMemberStartSlice(edge, layer, slice);
    // The id uses the span's start slice, so every slice of one member shares the same id. For
    // example, column layer 1 of a member starting at slice 12 gives "c112".
    String id = getID(edge, layer, startSlice);
    String headerString = id;
    // Recorded before any null return, so slices covered by a span still get the spanning member's
    // id in HeaderInfo even though no cell is emitted for them.
    if(startLayer == layer)
      headerInfo.addHeader(edge, layer, slice, headerString);
    // Outline row headers are always one by one; layering is shown through indent rather than
    // spans.
    if(crosstab.isOutline() && edge == 1)
    {
      cellFormat = DataviewRenderer.createCellFormatBean(1, 1);
    } else
    if(layer == startLayer)
    {
      if(extent > 1)
      {
        int actualDepth = depth;
        int actualExtent = extent;
        // The span starts before this slice, so it can be emitted only at the first visible slice;
        // any other slice is already covered by an earlier cell. With start 10 and block 5, a
        // member at 8 with extent 4 yields a two-slice cell at 10 (4 minus 2), and slice 11
        // returns null.
        if(startSlice != slice)
        {
          if(start != slice)
            return null;
          actualExtent = extent - (slice - startSlice);
          if(blockSize > 0)
          {
            int maxToInclude = (start + blockSize) - slice;
            if(actualExtent > maxToInclude)
              actualExtent = maxToInclude;
          }
        } else
        {
          // A span starting inside the window is cut at the window end. A member at 13 with extent
          // 4, start 10 and block 5 gets maxToInclude 15, 2 slices excluded and extent 2.
          if(blockSize > 0 && startSlice + extent > start + blockSize)
          {
            int maxToInclude = start + blockSize;
            int numToExclude = (startSlice + extent) - maxToInclude;
            actualExtent = extent - numToExclude;
          }
        }
        // Extent runs along the edge and depth across layers, so the two arguments swap between
        // the column and row edges.
        if(edge == 0)
          cellFormat = DataviewRenderer.createCellFormatBean(actualExtent, actualDepth);
        else
          cellFormat = DataviewRenderer.createCellFormatBean(actualDepth, actualExtent);
      } else
      if(edge == 0)
        cellFormat = DataviewRenderer.createCellFormatBean(1, depth);
      else
        cellFormat = DataviewRenderer.createCellFormatBean(depth, 1);
    } else
    {
      // A slot in any layer other than the member's start layer is covered by the span from its
      // start layer.
      return null;
    }
    cellFormat.setID(id);
    if(edge == 0)
		cellFormat.setStyleClass("OraBIColumnHeader");
    else
		cellFormat.setStyleClass("OraBIRowHeader");
    ViewStyle edgeStyle = null;
    if(edge == 0)
      edgeStyle = crosstab.getColumnHeader().getViewStyle();
    else
      edgeStyle = crosstab.getRowHeader().getViewStyle();
    ViewStyle headerStyle = headerStyles.getMetadataStyle(crosstab, metaDataString, edgeStyle, edge, layer, slice);
    Object optionValue = metaDataString;
    CSSStyle inlineStyle = null;
    CSSStyle innerStyle = null;
    // Netscape uses a separate text style generator, and the second argument passed to
    // generateInlineStyle differs between the two branches.
    if(CaboUtils.isNetscape(c))
    {
	  inlineStyle = DataviewRenderer.generateInlineStyle(headerStyle, false, true, print, encodedUASessionID);
	  innerStyle = DataviewRenderer.generateNetscapeTextStyle(headerStyle, print, encodedUASessionID);
    } else
    {
	  inlineStyle = DataviewRenderer.generateInlineStyle(headerStyle, true, true, print, encodedUASessionID);
	  innerStyle = DataviewRenderer.generateIETextStyle(headerStyle);
    }
    boolean needBorder = (!((ThinGridView) crosstab).isEnabled()) && CaboUtils.isIE(c);
    if(needBorder)
    {
      if(inlineStyle == null)
		inlineStyle = new CSSStyle();
	  inlineStyle.setProperty("border", "1px solid #000000");
    }
    // Tall column-header cells default to top vertical alignment, but a vertical-align already set
    // by the header style is kept. A parse failure while reading it leaves the flag false, so top
    // is then applied.
    if(edge == 0 && cellFormat.getRowSpan() > 1)
    {
      if(inlineStyle == null)
		inlineStyle = new CSSStyle();
      boolean isVerticalAlignSet = false;
      try
      {
        if(inlineStyle.getProperty("vertical-align") != null)
          isVerticalAlignSet = true;
      }
      catch(PropertyParseException ppe) { }
      if(!isVerticalAlignSet)
		inlineStyle.setProperty("vertical-align", "top");
    }
    // The row-header indent in pixels is the relative indent, plus the outline layer in outline
    // mode, times the auto indent, times 5. For example, indent 2, outline layer 1 and auto indent
    // 3 give (2+1)*3*5 = 45. A result of zero adds no spacer image.
    int indentWidth = 0;
    if(edge == 1 && crosstab.isIndentEnabled())
    {
      if (relativeIndent != null)
		indentWidth = relativeIndent.intValue();
	  if(crosstab.isOutline() && edge == 1)
		indentWidth += data.getSliceOutlineLayer(1, slice);
      indentWidth *= crosstab.getAutoIndent();
      indentWidth *= 5;
    }
    if (inlineStyle != null)
      cellFormat.setInlineStyle(inlineStyle);
    // Without an explicit word wrap setting in the style, wrapping is disabled.
    if(headerStyle.isWordWrapEnabledUsed())
      cellFormat.setWrappingDisabled(!headerStyle.isWordWrapEnabled());
	else
      cellFormat.setWrappingDisabled(true);
    // formatMetadataValue must return a non-null value, since toString is called on its result.
    Object headerObject = formatter.formatMetadataValue(crosstab, optionValue, edge, layer, slice, ((ThinGridView) crosstab).getViewFormat());
    String headerText = headerObject.toString();
    StyledTextBean headerTextBean = new StyledTextBean();
    headerTextBean.setText(headerText.toString());
    if(innerStyle != null)
      headerTextBean.setInlineStyle(innerStyle);
    BaseMutableUINode iterationBean = null;
    boolean isNetscape = CaboUtils.isNetscape(c);
    // When any border is overridden in the header style (except on Netscape), content goes into a
    // border bean nested in the cell; otherwise it goes directly into the cell.
    if(!isNetscape && CellBorderRenderer.isAnyBorderOverridden(headerStyle))
    {
      CellBorderBean borderBean = new CellBorderBean(headerStyle);
      borderBean.setStyleClass("OraBIHeaderCellBorder");
      cellFormat.addIndexedChild(borderBean);
      iterationBean = borderBean;
    } else
    {
      iterationBean = cellFormat;
    }
    ImageBean t = null;
    ImageBean icon = null;
    ImageBean graphicImage = null;
    if(indentWidth > 0)
    {
      t = new ImageBean((new StringBuffer()).append(FileUtils.getImageBaseURI(c)).append("t.gif").toString());
      t.setShortDesc("");
      t.setWidth(indentWidth);
      t.setHeight(1);
    }
    icon = getDrillImage(c, (ThinCrosstab)crosstab, drillState, edge, layer, slice, formName);
	// When no drill image comes back for a row header and drilling is enabled on an enabled
	// crosstab, a blank 16 by 16 image takes the icon's place.
	boolean showIcon = icon == null && edge == 1 && ((ThinDataview) crosstab).isDrillingEnabled() && ((ThinGridView) crosstab).isEnabled();
    if(showIcon)
    {
	  icon = new ImageBean((new StringBuffer()).append(FileUtils.getImageBaseURI(c)).append("t.gif").toString());
	  icon.setShortDesc("");
      icon.setWidth(16);
      icon.setHeight(16);
    }
	// A graphic image index of -1 means no rule image, even when the index is marked as used.
	boolean hasImage = headerStyle.isGraphicImageIndexUsed() && headerStyle.getGraphicImageIndex() != -1;
	if(hasImage)
	  graphicImage = getHeaderDrillImage(c, (ThinCrosstab)crosstab, headerStyle, edge, layer, slice, formName);
    if(t != null)
      iterationBean.addIndexedChild(t);
    if(icon != null)
      iterationBean.addIndexedChild(icon);

    if(graphicImage != null)
      iterationBean.addIndexedChild(graphicImage);


    if(headerTextBean != null)
      iterationBean.addIndexedChild(headerTextBean);
    return cellFormat;
  }

  /**
   * Reads a cell value or metadata item straight from the model's DataAccess; row and column range
   * errors propagate to the caller.
   */
  public Object getValue(RenderingContext c, ThinGridView gridView, int row, int col, String metadataName)
    throws RowOutOfRangeException, ColumnOutOfRangeException
  {
    DataAccess data = ((ThinDataview)gridView).getModel().getDataAccess();
    return data.getValue(row, col, metadataName);
  }

  /**
   * The crosstab description is used when it is non-empty. Otherwise the summary formats the
   * column layer names as argument 0 and the row layer names as argument 1, replacing either list
   * with a resource text when it is empty.
   */
  public String getSummary(ThinGridView gridView)
    throws DataException
  {
    String summary = ((ThinDataview)gridView).getDescription();
    if(summary == null || summary.length() == 0)
    {
      DataAccess data = ((ThinDataview)gridView).getModel().getDataAccess();
      String rownames = null;
      String colnames = null;
      rownames = getLayerNames(gridView, data, 1);
      if(rownames.length() == 0)
		rownames = ((ThinDataview) gridView).getResourceString("noDataOnEdge");
      colnames = getLayerNames(gridView, data, 0);
	  if(colnames.length() == 0)
		colnames = ((ThinDataview) gridView).getResourceString("noDataOnEdge");
      String rowStrings[] = {
        colnames, rownames
	  };
      summary = MessageFormat.format(((ThinDataview) gridView).getResourceString("DEFAULT_CROSSTAB_SUMMARY_FORMAT"), rowStrings);
    }
    return summary;
  }

  /**
   * Joins the long dimension names of the edge's layers with the localised comma. Returns an empty
   * string when the edge has no layers or long labels are unsupported, which getSummary then
   * replaces.
   */
  protected String getLayerNames(ThinGridView gridView, DataAccess data, int edge)
    throws DataException
  {
    StringBuffer dimName = new StringBuffer();
	String commaString = ((ThinDataview) gridView).getResourceString("comma");
    int layerCount = data.getLayerCount(edge);
    for(int i = 0; i < layerCount; i++)
    {
      if(((ThinDataview) gridView).isLayerMetaLongLabelSupported())
      {
        dimName.append((String)data.getLayerMetadata(edge, i, "dimLongName"));
        if(i < layerCount - 1)
          dimName.append(commaString);
      }
    }
    return dimName.toString();
  }

  /**
   * Puts row navigation, status and column navigation in a full-width inner table and adds rows
   * for any navigation errors. The same table is placed in both the top and bottom rows, so both
   * show identical controls.
   */
  protected void createNavigationControls(RenderingContext c, ThinCrosstab crosstab, NavigationBarCells navigationBarCells, RowLayoutBean headerRow, RowLayoutBean bottomRow, EdgeContext rowEdge, EdgeContext columnEdge)
  {
    TableLayoutBean statusTable = new TableLayoutBean();
    statusTable.setWidth("100%");
    RowLayoutBean row = new RowLayoutBean();
    row.addIndexedChild(navigationBarCells.getRowNavCell());
    row.addIndexedChild(navigationBarCells.getStatusAreaCell());
    row.addIndexedChild(navigationBarCells.getColNavCell());
    statusTable.addIndexedChild(row);
    RowLayoutBean breakRow = null;
    CellFormatBean breakBr = null;
    // The row error goes under the row-navigation column, followed by two line-break cells that
    // fill the status and column positions. The column case below mirrors this so its message sits
    // under the column navigation.
    if(navigationBarCells.getRowNavErrorCell() != null)
    {
      breakRow = new RowLayoutBean();
      breakRow.addIndexedChild(navigationBarCells.getRowNavErrorCell());
      breakBr = new CellFormatBean();
      breakBr.setHeaders("");
	  breakBr.addIndexedChild(new HTMLWebBean("br"));
      breakRow.addIndexedChild(breakBr);
      breakBr = new CellFormatBean();
      breakBr.setHeaders("");
	  breakBr.addIndexedChild(new HTMLWebBean("br"));
      breakRow.addIndexedChild(breakBr);
      statusTable.addIndexedChild(breakRow);
	  // Clearing the error after placing it means it appears in this render only.
	  crosstab.setNavigationError(1, null);
    }
    if(navigationBarCells.getColNavErrorCell() != null)
    {
      breakRow = new RowLayoutBean();
      breakBr = new CellFormatBean();
      breakBr.setHeaders("");
	  breakBr.addIndexedChild(new HTMLWebBean("br"));
      breakRow.addIndexedChild(breakBr);
      breakBr = new CellFormatBean();
      breakBr.setHeaders("");
	  breakBr.addIndexedChild(new HTMLWebBean("br"));
      breakRow.addIndexedChild(breakBr);
      breakRow.addIndexedChild(navigationBarCells.getColNavErrorCell());
      statusTable.addIndexedChild(breakRow);
	  crosstab.setNavigationError(0, null);
    }
	headerRow.setStyleClass("OraBGAccentLight");
    // The status cell spans the whole grid: the visible columns plus the row-header columns, or
    // plus one in outline mode. Visible columns 10 to 14 with three row layers give 5 + 3 = 8.
    int colSpan;
    if(crosstab.isOutline())
	  colSpan = 1 + columnEdge.getVisibleExtent() - columnEdge.getStartSlice();
    else
	  colSpan = (columnEdge.getVisibleExtent() + rowEdge.getLayerCount()) - columnEdge.getStartSlice();
    CellFormatBean statusCell = new CellFormatBean(colSpan, 1);
	statusCell.setHeaders("");
	if(CaboUtils.isIE(c))
	  statusCell.setStyleClass("OraBITopNavBorder");
	statusCell.addIndexedChild(statusTable);
	headerRow.addIndexedChild(statusCell);
	bottomRow.setStyleClass("OraBGAccentLight");
	statusCell = new CellFormatBean(colSpan, 1);
	statusCell.setHeaders("");
	if(CaboUtils.isIE(c))
	  statusCell.setStyleClass("OraBIBottomNavBorder");
	statusCell.addIndexedChild(statusTable);
	bottomRow.addIndexedChild(statusCell);
  }

  /**
   * Returns null when neither edge pages or the crosstab is disabled. Otherwise, for each paging
   * edge, it builds a row holding an optional warning icon, the previous image and link, the
   * page-size choice list, and the next link and image, and it sets the centred status text. An
   * edge without paging gets a line break instead.
   */
  protected NavigationBarCells createNavigationBarCells(RenderingContext c, ThinCrosstab crosstab, DataAccess dataAccess, String formName, 
	EdgeContext rowEdge, EdgeContext columnEdge)
    throws DataException
  {
	boolean isRowNavigationEnabled = rowEdge.isNavigationEnabled();
	boolean isColumnNavigationEnabled = columnEdge.isNavigationEnabled();
	boolean isAnyNavigationEnabled = isRowNavigationEnabled || isColumnNavigationEnabled;
    if(!isAnyNavigationEnabled || !((ThinGridView) crosstab).isEnabled())
      return null;
    NavigationBarCells theCells = new NavigationBarCells(c);
    crosstab.getNavigationSelection(0);
    boolean isColumnPreviousEnabled = columnEdge.isPreviousEnabled();
    boolean isColumnNextEnabled = columnEdge.isNextEnabled();
    crosstab.getNavigationSelection(1);
    boolean isRowPreviousEnabled = rowEdge.isPreviousEnabled();
    boolean isRowNextEnabled = rowEdge.isNextEnabled();
    StyledTextBean textBean = null;
    ImageBean imageBean = null;
    ScriptBean jsBean = null;
    if(isRowNavigationEnabled)
    {
      TableLayoutBean table = new TableLayoutBean();
      RowLayoutBean row = new RowLayoutBean();
      table.addIndexedChild(row);
      theCells.getRowNavCell().addIndexedChild(table);
      addNavigationErrorImage(c, crosstab, row, 1);
      textBean = null;
      imageBean = null;
      textBean = new StyledTextBean();
      jsBean = CaboUtils.getBICoreScriptBean(c);
      if(jsBean != null)
		textBean.addIndexedChild(jsBean);
	  textBean.setText(((ThinDataview) crosstab).getResourceString("Up"));
      // Only enabled controls get submit scripts; disabled ones get the inactive style and the
      // disabled image.
      if(isRowPreviousEnabled)
      {
		imageBean = new ImageBean((new StringBuffer()).append(FileUtils.getImageBaseURI(c)).append("bi/up_e.gif").toString());
		imageBean.setShortDesc(((ThinDataview) crosstab).getResourceString("Navigate Up"));
		textBean.setStyleClass("OraNavBarActiveLink");
		setNavJavascript(c, crosstab, formName, imageBean, textBean, "bi_prevrows");
      } else
      {
		imageBean = new ImageBean((new StringBuffer()).append(FileUtils.getImageBaseURI(c)).append("bi/up_d.gif").toString());
		imageBean.setShortDesc(((ThinDataview) crosstab).getResourceString("Navigate Up Disabled"));
		textBean.setStyleClass("OraNavBarInactiveLink");
      }
      addToRow(row, imageBean);
      addToRow(row, new SpacerBean(5, 1));
      addToRow(row, textBean, true);
      addToRow(row, new SpacerBean(10, 1));
      addToRow(row, getNavChoiceBean(c, crosstab, dataAccess, rowEdge, "bi_rownav", "NAVBAR_ROWS_FORMAT", "NAVBAR_1ROW"));
      textBean = new StyledTextBean();
	  textBean.setText(((ThinDataview) crosstab).getResourceString("Down"));
      if(isRowNextEnabled)
      {
		imageBean = new ImageBean((new StringBuffer()).append(FileUtils.getImageBaseURI(c)).append("bi/down_e.gif").toString());
		imageBean.setShortDesc(((ThinDataview) crosstab).getResourceString("Navigate Down"));
		textBean.setStyleClass("OraNavBarActiveLink");
		setNavJavascript(c, crosstab, formName, imageBean, textBean, "bi_nextrows");
      } else
      {
		imageBean = new ImageBean((new StringBuffer()).append(FileUtils.getImageBaseURI(c)).append("bi/down_d.gif").toString());
        imageBean.setShortDesc(((ThinDataview) crosstab).getResourceString("Navigate Down Disabled"));
		textBean.setStyleClass("OraNavBarInactiveLink");
      }
      addToRow(row, new SpacerBean(5, 1));
      addToRow(row, textBean, true);
      addToRow(row, new SpacerBean(5, 1));
      addToRow(row, imageBean);
	  addNavigationErrorText(theCells, crosstab, 1);
    } else
    {
      theCells.getRowNavCell().addIndexedChild(new HTMLWebBean("br"));
    }
    if(isColumnNavigationEnabled)
    {
      TableLayoutBean table = new TableLayoutBean();
      RowLayoutBean row = new RowLayoutBean();
      table.addIndexedChild(row);
      theCells.getColNavCell().addIndexedChild(table);
      addNavigationErrorImage(c, crosstab, row, 0);
      textBean = null;
      imageBean = null;
      textBean = new StyledTextBean();
      jsBean = CaboUtils.getBICoreScriptBean(c);
      if(jsBean != null)
		textBean.addIndexedChild(jsBean);
      // When the locale's reading direction is 1, the column labels and images swap, so previous
      // and next keep their events while their visible direction flips.
      if (c.getLocaleContext().getReadingDirection() == 1)
        textBean.setText(((ThinDataview) crosstab).getResourceString("Left"));
      else
		textBean.setText(((ThinDataview) crosstab).getResourceString("Right"));
      if(isColumnPreviousEnabled)
      {
        if (c.getLocaleContext().getReadingDirection() == 1)
        {
		  imageBean = new ImageBean((new StringBuffer()).append(FileUtils.getImageBaseURI(c)).append("bi/left_e.gif").toString());
		  imageBean.setShortDesc(((ThinDataview) crosstab).getResourceString("Navigate Left"));
        } else
        {
		  imageBean = new ImageBean((new StringBuffer()).append(FileUtils.getImageBaseURI(c)).append("bi/right_e.gif").toString());
          imageBean.setShortDesc(((ThinDataview) crosstab).getResourceString("Navigate Right"));
        }
		textBean.setStyleClass("OraNavBarActiveLink");
		setNavJavascript(c, crosstab, formName, imageBean, textBean, "bi_prevcols");
      } else
      {
        if (c.getLocaleContext().getReadingDirection() == 1)
        {
		  imageBean = new ImageBean((new StringBuffer()).append(FileUtils.getImageBaseURI(c)).append("bi/left_d.gif").toString());
		  imageBean.setShortDesc(((ThinDataview) crosstab).getResourceString("Navigate Left Disabled"));
        } else
        {
		  imageBean = new ImageBean((new StringBuffer()).append(FileUtils.getImageBaseURI(c)).append("bi/right_d.gif").toString());
		  imageBean.setShortDesc(((ThinDataview) crosstab).getResourceString("Navigate Right Disabled"));
        }
		textBean.setStyleClass("OraNavBarInactiveLink");
      }
      addToRow(row, imageBean);
      addToRow(row, new SpacerBean(5, 1));
      addToRow(row, textBean, true);
      addToRow(row, new SpacerBean(10, 1));
      addToRow(row, getNavChoiceBean(c, crosstab, dataAccess, columnEdge, "bi_colnav", "NAVBAR_COLUMNS_FORMAT", "NAVBAR_1COL"));
      textBean = new StyledTextBean();
      if (c.getLocaleContext().getReadingDirection() == 1)
      {
		textBean.setText(((ThinDataview) crosstab).getResourceString("Right"));
      } else
      {
		textBean.setText(((ThinDataview) crosstab).getResourceString("Left"));
      }
      if(isColumnNextEnabled)
      {
        if (c.getLocaleContext().getReadingDirection() == 1)
        {
		  imageBean = new ImageBean((new StringBuffer()).append(FileUtils.getImageBaseURI(c)).append("bi/right_e.gif").toString());
		  imageBean.setShortDesc(((ThinDataview) crosstab).getResourceString("Navigate Right"));
        } else
        {
		  imageBean = new ImageBean((new StringBuffer()).append(FileUtils.getImageBaseURI(c)).append("bi/left_e.gif").toString());
		  imageBean.setShortDesc(((ThinDataview) crosstab).getResourceString("Navigate Left"));
        }
		textBean.setStyleClass("OraNavBarActiveLink");
		setNavJavascript(c, crosstab, formName, imageBean, textBean, "bi_nextcols");
      } else
      {
        if (c.getLocaleContext().getReadingDirection() == 1)
        {
		  imageBean = new ImageBean((new StringBuffer()).append(FileUtils.getImageBaseURI(c)).append("bi/right_d.gif").toString());
		  imageBean.setShortDesc(((ThinDataview) crosstab).getResourceString("Navigate Right Disabled"));
        } else
        {
		  imageBean = new ImageBean((new StringBuffer()).append(FileUtils.getImageBaseURI(c)).append("bi/left_d.gif").toString());
		  imageBean.setShortDesc(((ThinDataview) crosstab).getResourceString("Navigate Left Disabled"));
        }
		textBean.setStyleClass("OraNavBarInactiveLink");
      }
      addToRow(row, new SpacerBean(5, 1));
      addToRow(row, textBean, true);
      addToRow(row, new SpacerBean(5, 1));
      addToRow(row, imageBean);
	  addNavigationErrorText(theCells, crosstab, 0);
    } else
    {
      theCells.getColNavCell().addIndexedChild(new HTMLWebBean("br"));
    }
    // The end of the status range is the block end clamped to the extent, or the extent itself
    // when there is no block. With start row 20, block 25 and extent 30, endRow is 30 and the row
    // status arguments are 21, 30 and 30, since the start is shown one-based.
    int endRow = ((ThinGridView) crosstab).getStartRow() + rowEdge.getBlockSize();
    if(rowEdge.getBlockSize() == 0 || endRow > rowEdge.getExtent())
      endRow = rowEdge.getExtent();
    int endCol = ((ThinGridView) crosstab).getStartColumn() + columnEdge.getBlockSize();
    if(columnEdge.getBlockSize() == 0 || endCol > columnEdge.getExtent())
      endCol = columnEdge.getExtent();
    String status = null;
    if(isRowNavigationEnabled && isColumnNavigationEnabled)
    {
      String formatArgs[] = {
		String.valueOf(((ThinGridView) crosstab).getStartRow() + 1), String.valueOf(endRow), 
		String.valueOf(rowEdge.getExtent()), String.valueOf(((ThinGridView) crosstab).getStartColumn() + 1), 
	    String.valueOf(endCol), String.valueOf(columnEdge.getExtent())
      };
	  status = MessageFormat.format(((ThinDataview) crosstab).getResourceString("NAVBAR_ROWCOL_STATUS_FORMAT"), formatArgs);
    } else
    if(isRowNavigationEnabled)
    {
      String formatArgs[] = {
		String.valueOf(((ThinGridView) crosstab).getStartRow() + 1), String.valueOf(endRow), 
		String.valueOf(rowEdge.getExtent())
	  };
	  status = MessageFormat.format(((ThinDataview) crosstab).getResourceString("NAVBAR_ROW_STATUS_FORMAT"), formatArgs);
    } else
    if(isColumnNavigationEnabled)
    {
      String formatArgs[] = {
		String.valueOf(((ThinGridView) crosstab).getStartColumn() + 1), String.valueOf(endCol), 
		String.valueOf(columnEdge.getExtent())
      };
	  status = MessageFormat.format(((ThinDataview) crosstab).getResourceString("NAVBAR_COL_STATUS_FORMAT"), formatArgs);
    }
    StyledTextBean status_text = new StyledTextBean(status, "OraNavBarViewOnly");
	theCells.getStatusAreaCell().addIndexedChild(new SpacerBean(10, 1));
	theCells.getStatusAreaCell().addIndexedChild(status_text);
	theCells.getStatusAreaCell().addIndexedChild(new SpacerBean(10, 1));
    return theCells;
  }

  /**
   * Both the image and the text link submit the named form with two parameters: source set to the
   * bean name and event set to the given event. The image does so through an onclick script and
   * the text through its destination.
   */
  protected void setNavJavascript(RenderingContext c, ThinCrosstab gridView, String formName, ImageBean imageBean, StyledTextBean textBean, String eventName)
  {
    String parameters[][] = {
      {
		"source", ((ThinDataview) gridView).getThinBeanName()
	  }, {
		"event", eventName
	  }
    };
    imageBean.setAttributeValue(UIConstants.ON_CLICK_ATTR, CaboUtils.getOnClickSubmitFormScript(c, formName, null, null, parameters));
    textBean.setAttributeValue(UIConstants.DESTINATION_ATTR, CaboUtils.getHRefSubmitFormScript(c, formName, null, null, parameters));
  }

  /**
   * Builds the drop-down list for one edge. Size options carry values of "s" plus a count, in this
   * order: the block size, the middle increment on rows when it is positive, 1, and then 50, 500
   * and so on while ten times the size is below the extent. The number of size options is written
   * into the onChange call, and level options follow them.
   */
  protected ChoiceBean getNavChoiceBean(RenderingContext c, ThinCrosstab gridView, DataAccess dataAccess, EdgeContext edgeContext, String userDataKey, 
  		String formatKey, String oneFormatKey)
    throws DataException
  {
    int edge = edgeContext.getEdge();
    String selectedChoice = gridView.getNavigationSelection(edge);
    ChoiceBean choiceBean = new ChoiceBean(c.getURLEncoder().encodeParameter((new StringBuffer()).append(userDataKey).append(((ThinDataview) gridView).getThinBeanName()).toString()));
    int numOptions = 0;
    if(edgeContext.isNextEnabled() || edgeContext.isPreviousEnabled())
    {
      String strBlockSize = String.valueOf(edgeContext.getBlockSize());
      numOptions++;
      String formatArgs[] = new String[1];
      formatArgs[0] = strBlockSize;
      String displayValue = MessageFormat.format(((ThinDataview) gridView).getResourceString(formatKey), formatArgs);
      String optionValue = (new StringBuffer()).append("s").append(strBlockSize).toString();
	  addNavOption(choiceBean, displayValue, optionValue, selectedChoice);
      if(edge == 1)
      {
        int middle;
        if((middle = gridView.getRowNavigationMiddleIncrement()) > 0)
        {
          strBlockSize = String.valueOf(middle);
          numOptions++;
          formatArgs = new String[1];
          formatArgs[0] = strBlockSize;
		  displayValue = MessageFormat.format(((ThinDataview) gridView).getResourceString(formatKey), formatArgs);
          optionValue = (new StringBuffer()).append("s").append(strBlockSize).toString();
		  addNavOption(choiceBean, displayValue, optionValue, selectedChoice);
        }
      }
      numOptions++;
	  displayValue = ((ThinDataview) gridView).getResourceString(oneFormatKey);
      optionValue = (new StringBuffer()).append("s").append(String.valueOf(1)).toString();
	  addNavOption(choiceBean, displayValue, optionValue, selectedChoice);
      // With extent 6000 this adds 50 and 500, then stops because 50000 is not below 6000. An
      // extent of 500 or less adds none.
      for(int size = 50; size * 10 < edgeContext.getExtent(); size *= 10)
      {
        strBlockSize = String.valueOf(size);
        numOptions++;
        formatArgs = new String[1];
        formatArgs[0] = strBlockSize;
        displayValue = MessageFormat.format(((ThinDataview) gridView).getResourceString(formatKey), formatArgs);
        optionValue = (new StringBuffer()).append("s").append(strBlockSize).toString();
		addNavOption(choiceBean, displayValue, optionValue, selectedChoice);
      }
    }
    String onChange = "bi_navOnChange(this,";
	// The onChange script receives the list, the two elements indexed 0 and 1 under the choice
	// name, and the number of size options, for example bi_navOnChange(this,name[0],name[1],3).
	onChange = (new StringBuffer()).append(onChange).append(choiceBean.getName()).append("[").append(String.valueOf(0)).append("],").toString();
    onChange = (new StringBuffer()).append(onChange).append(choiceBean.getName()).append("[").append(String.valueOf(1)).append("],").toString();
	onChange = (new StringBuffer()).append(onChange).append(String.valueOf(numOptions)).append(")").toString();
    choiceBean.setOnChange(onChange);
    // Level tables are refreshed for the current window before the level options are read from
    // them.
    updateLevelInfo((ThinCrosstab)gridView, edgeContext);
    Hashtable levelArray[] = gridView.getNavigationLevelInfo(edge);
    addNavigationLevelOptions(choiceBean, (ThinCrosstab)gridView, dataAccess, edge, levelArray, selectedChoice);
    if(choiceBean.getIndexedChildCount(c) == 0)
      choiceBean.setDisabled(true);
    return choiceBean;
  }

  /**
   * The option is marked selected only when the stored navigation selection equals its value
   * exactly; a null selection selects nothing.
   */
  protected void addNavOption(ChoiceBean choiceBean, String labelValue, String optionValue, String selectedChoice)
  {
    OptionBean optionBean = new OptionBean(labelValue, optionValue);
    if(selectedChoice != null && selectedChoice.equals(optionValue))
      optionBean.setSelected(true);
    choiceBean.addIndexedChild(optionBean);
  }

  /**
   * When the edge has a pending error, adds a warning icon with the error message as its tooltip,
   * plus a five-pixel spacer, at the front of the navigation row.
   */
  protected void addNavigationErrorImage(RenderingContext c, ThinCrosstab crosstab, RowLayoutBean row, int edge)
  {
    ImageBean errorIcon = null;
    if(crosstab.getNavigationError(edge) != null)
    {
      errorIcon = new ImageBean((new StringBuffer()).append(FileUtils.getImageBaseURI(c)).append("warning.gif").toString());
      errorIcon.setShortDesc(crosstab.getNavigationError(edge));
      addToRow(row, errorIcon);
      addToRow(row, new SpacerBean(5, 1));
    }
  }

  /**
   * Builds the error message cell for an edge with a pending error and hands it to the navigation
   * cells; createNavigationControls later places it and clears the error.
   */
  protected void addNavigationErrorText(NavigationBarCells navigationBarCells, ThinCrosstab crosstab, int edge)
  {
    CellFormatBean cell = null;
    if(crosstab.getNavigationError(edge) != null)
    {
      cell = new CellFormatBean();
	  cell.setHeaders("");
	  cell.setHAlign("center");
	  cell.addIndexedChild(new SpacerBean(21, 1));
	  cell.addIndexedChild(new StyledTextBean(crosstab.getNavigationError(edge), "OraNavBarViewOnly"));
      if(edge == 1)
        navigationBarCells.setRowNavErrorCell(cell);
      else
        navigationBarCells.setColNavErrorCell(cell);
    }
  }

  /**
   * Each item of a navigation row sits in its own middle-aligned cell with an empty headers
   * attribute. wrapOff keeps text such as link labels on one line.
   */
  protected void addToRow(RowLayoutBean row, UINode node, boolean wrapOff)
  {
    CellFormatBean cell = new CellFormatBean();
    cell.setHeaders("");
    if(wrapOff)
      cell.setWrappingDisabled(true);
	cell.setVAlign("middle");
    cell.addIndexedChild(node);
    row.addIndexedChild(cell);
  }

  protected void addToRow(RowLayoutBean row, UINode node)
  {
    addToRow(row, node, false);
  }

  /**
   * On first use for an edge, creates one level table, one BitSet sized to the extent and one scan
   * count per layer, and stores them on the crosstab so later renders reuse them. It then picks a
   * slice window around the start and lets Level.fillNavigationLevelInfo fill the tables from it.
   */
  protected void updateLevelInfo(ThinCrosstab crosstab, EdgeContext edgeContext)
    throws DataException
  {
    int edge = edgeContext.getEdge();
    Hashtable levelArray[] = crosstab.getNavigationLevelInfo(edge);
    BitSet levelBitSetArray[] = crosstab.getNavigationLevelInfoBitSet(edge);
    int scanCountArray[] = crosstab.getNavigationScanCount(edge);
    if(levelArray == null)
    {
      int layerCount = edgeContext.getLayerCount();
      levelArray = new Hashtable[layerCount];
      levelBitSetArray = new BitSet[layerCount];
      scanCountArray = new int[layerCount];
      for(int i = 0; i < layerCount; i++)
      {
        levelArray[i] = new Hashtable();
        levelBitSetArray[i] = new BitSet(edgeContext.getExtent());
        scanCountArray[i] = 0;
      }

      crosstab.setNavigationLevelInfo(edge, levelArray);
      crosstab.setNavigationLevelInfoBitSet(edge, levelBitSetArray);
      crosstab.setNavigationScanCount(edge, scanCountArray);
    }
    // A scan extent of 0 falls back to the block size, and -1 scans the whole edge. Otherwise the
    // window reaches scanExtent slices on either side of the start, clamped to the edge: start
    // 100, scan 25 and extent 110 give 75 to 110, and start 10 gives 0 to 35.
    int scanExtent = crosstab.getNavigationScanExtent(edge);
    if(scanExtent == 0)
      scanExtent = edgeContext.getBlockSize();
    int beginSlice = 0;
    int endSlice = edgeContext.getExtent();
    if(scanExtent != -1)
    {
      if(edgeContext.getStartSlice() - scanExtent > 0)
        beginSlice = edgeContext.getStartSlice() - scanExtent;
      if(edgeContext.getStartSlice() + scanExtent <= edgeContext.getExtent())
        endSlice = edgeContext.getStartSlice() + scanExtent;
    }
	Level.fillNavigationLevelInfo(crosstab, ((ThinDataview) crosstab).getModel().getDataAccess(), edge, beginSlice, endSlice, levelArray, levelBitSetArray,
								 scanCountArray);
  }

  /**
   * Appends a separator option with value "null", then, for each layer, an option valued "l" plus
   * the layer index and labelled with its long dimension name (empty when long labels are
   * unsupported), followed by that layer's levels.
   */
  protected void addNavigationLevelOptions(ChoiceBean choiceBean, ThinCrosstab gridView, DataAccess dataAccess, int edge, Hashtable levelArray[], String selectedChoice)
    throws DataException
  {
	OptionBean optionBean = new OptionBean(((ThinDataview) gridView).getResourceString("separator"), "null");
    choiceBean.addIndexedChild(optionBean);
    int layerCount = dataAccess.getLayerCount(edge);
    for(int i = 0; i < layerCount; i++)
    {
      String displayName = (String)dataAccess.getLayerMetadata(edge, i, "dimName");
      String dimensionName = "";
      dimensionName = ((ThinDataview) gridView).isLayerMetaLongLabelSupported() ? (String)dataAccess.getLayerMetadata(edge, i, "dimLongName") : "";
      String optionValue = (new StringBuffer()).append("l").append(String.valueOf(i)).toString();
      OptionBean layerOptionBean = new OptionBean(dimensionName, optionValue);
      if(layerOptionBean.getValue().equals(selectedChoice))
        layerOptionBean.setSelected(true);
      choiceBean.addIndexedChild(layerOptionBean);
      Hashtable levelInfo = levelArray[i];
      // Levels are copied out of the table and bubble-sorted by ascending indent. Equal indents
      // are never swapped, so they keep the table's enumeration order.
      Level levelElements[] = new Level[levelInfo.size()];
      Enumeration elements = levelInfo.elements();
      int index = 0;
      while(elements.hasMoreElements()) 
      {
        Level crosstabLevel = (Level)elements.nextElement();
        levelElements[index] = crosstabLevel;
        index++;
      }
      for(int k = 0; k < levelElements.length; k++)
      {
        for(int l = levelElements.length - 1; l > k; l--)
          if(levelElements[l - 1].getIndent() > levelElements[l].getIndent())
          {
            Level temp = levelElements[l - 1];
            levelElements[l - 1] = levelElements[l];
            levelElements[l] = temp;
          }
      }
      for(int k = 0; k < levelElements.length; k++)
      {
        // Level options are labelled "-- " plus the level label and valued with the layer index, a
        // dash and the level name, so a level named L in layer 0 gets "0-L".
        dimensionName = (new StringBuffer()).append("-- ").append(levelElements[k].getLabel()).toString();
        optionValue = (new StringBuffer()).append(String.valueOf(i)).append("-").append(levelElements[k].getName()).toString();
        OptionBean levelOptionBean = new OptionBean(dimensionName, optionValue);
        if(levelOptionBean.getValue().equals(selectedChoice))
          levelOptionBean.setSelected(true);
        choiceBean.addIndexedChild(levelOptionBean);
      }

    }

  }

  /**
   * Builds "r" for rows or "c" for any other edge, then the layer, then the member slice, with no
   * separator; edge 1, layer 0 and member 12 give "r012".
   */
  protected String getID(int edge, int subtotalLayer, int member)
  {
    String dimID = null;
    if(edge == 1)
      dimID = new String("r");
    else
      dimID = new String("c");
    dimID = (new StringBuffer()).append(dimID).append(Integer.toString(subtotalLayer)).toString();
    dimID = (new StringBuffer()).append(dimID).append(Integer.toString(member)).toString();
    return dimID;
  }

  /**
   * Image paths relative to the image base URI; the navigation code above builds the same paths
   * from literal strings.
   */
  protected static final String _RIGHT_E_IMAGE = "bi/right_e.gif";
  protected static final String _RIGHT_D_IMAGE = "bi/right_d.gif";
  protected static final String _LEFT_E_IMAGE = "bi/left_e.gif";
  protected static final String _LEFT_D_IMAGE = "bi/left_d.gif";
  protected static final String _UP_E_IMAGE = "bi/up_e.gif";
  protected static final String _UP_D_IMAGE = "bi/up_d.gif";
  protected static final String _DOWN_E_IMAGE = "bi/down_e.gif";
  protected static final String _DOWN_D_IMAGE = "bi/down_d.gif";
  protected static final String _WARNING_IMAGE = "warning.gif";
  protected static final String _TRANSPARENT_IMAGE = "t.gif";
}
