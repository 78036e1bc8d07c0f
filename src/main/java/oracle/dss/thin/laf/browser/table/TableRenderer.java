package oracle.dss.thin.laf.browser.table;

import java.text.MessageFormat;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.nav.NavigationBarBean;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.managers.GridViewHeaderRuleStyles;
import oracle.dss.gridView.managers.GridViewRuleFormatter;
import oracle.dss.table.TableSizingManager;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.FileUtils;
import oracle.dss.thin.beans.dataView.CellBorderBean;
import oracle.dss.thin.beans.dataView.ThinDataview;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.beans.table.TableBean;
import oracle.dss.thin.beans.table.TableDatabody;
import oracle.dss.thin.beans.table.TableHeader;
import oracle.dss.thin.beans.table.ThinTable;
import oracle.dss.thin.laf.browser.dataView.CellBorderRenderer;
import oracle.dss.thin.laf.browser.dataView.DataviewRenderer;
import oracle.dss.thin.laf.browser.gridView.GridViewRenderer;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.RowOutOfRangeException;

public class TableRenderer extends GridViewRenderer
{
  protected static final String _TRANSPARENT_IMAGE = "t.gif";

  public TableRenderer()
  {
  }

  /**
   * Falls back to an empty ThinTable when the component has no table attribute, logging error
   * BIB-19053 in the table's locale instead of throwing, so rendering continues with an empty
   * view.
   */
  public ThinGridView getGridView(RenderingContext context, UINode component)
  {
    ThinTable gridView = (ThinTable) component.getAttributeValue(context, TableBean.TABLE_ATTR);

    if (gridView == null) {
      gridView = new ThinTable();
      gridView.setLocale(context.getLocaleContext().getLocale());
      String errorCode = "19053";
      String errorDesc = gridView.getResourceString(errorCode);
      context.getErrorLog().logMessage(MessageFormat.format("BIB-{0} {1}", new String[] {errorCode, errorDesc}));
    }

    return gridView;
  }

  public UINode getNavigationBarBean(ThinGridView gridView) throws DataException
  {
    int startRow = gridView.getStartRow();
    int blockSize = gridView.getHTMLRowBlockSize();
    DataAccess dataAccess = ((ThinDataview) gridView).getModel().getDataAccess();
    int rowEdgeExtent = dataAccess.getEdgeExtent(1);

    // No navigation bar when paging is off, when the first page already holds every row, or when
    // the view is disabled. A negative startRow counts as the first page here.
    if (blockSize <= 0 || (startRow <= 0 && rowEdgeExtent <= blockSize) || !gridView.isEnabled())
      return null;

    // Set up the block size...
    NavigationBarBean navigationBarBean = new NavigationBarBean();
    navigationBarBean.setName(((ThinDataview) gridView).getThinBeanName());
    navigationBarBean.setBlockSize(blockSize);
    navigationBarBean.setValue(startRow);
    navigationBarBean.setMinValue(0);
    // The bar works on zero-based row indexes, so the last selectable value is one less than the
    // row count.
    navigationBarBean.setMaxValue(rowEdgeExtent-1);
    navigationBarBean.setFormSubmitted(true);

    return navigationBarBean;
  }

  /**
   * Generates the visual component for the table
   */
  public UINode getViewUINode(RenderingContext context, UINode component, ThinGridView gridView, String rendererURL,
                               boolean useProtocol, String stylePrefix) throws DataException
  {
    // Get the ThinTable so we can access the TableSizingManager
    ThinTable table = (ThinTable)gridView;

    // Create the table
    TableLayoutBean tableBean = createGridViewTable(context, component, gridView, getSummary(gridView));

    int startRow = gridView.getStartRow();
    int startCol = gridView.getStartColumn();
    int blockSize = gridView.getHTMLRowBlockSize();

    DataAccess dataAccess = ((ThinDataview) table).getModel().getDataAccess();
    int colEdgeExtent = dataAccess.getEdgeExtent(0);
    int rowEdgeExtent = dataAccess.getEdgeExtent(1);
    // Caps the rendered rows at one block: with startRow 20, blockSize 10 and 50 rows,
    // rowEdgeExtent becomes 30. From here on rowEdgeExtent is the exclusive end row of this page,
    // not the full row count.
    if (blockSize > 0 && rowEdgeExtent-startRow > blockSize)
    {
      rowEdgeExtent = startRow + blockSize;
    }
    int colLayerCount = dataAccess.getLayerCount(0);
    int rowLayerCount = dataAccess.getLayerCount(1);

    // False when the page starts at or beyond the last row, which also covers an empty edge.
    boolean hasRows = ((rowEdgeExtent - startRow)>0?true:false);

    // The column header is visible iff the option is set
    boolean columnHeaderVisible = ((TableHeader) table.getColumnHeader()).isVisible();

    // The row header is visible iff the option is set AND we have at least 1 row
    // In the degenerate case of 0 data rows (e.g. all rows filtered out), this is 
    // actually an INCORRECT result.  But since DataAccess does not perform 
    // fetching correctly in such a degenerate case, we do a cow and drop the 
    // row header in this case which is good enough
    boolean rowHeaderVisible =
      hasRows && ((TableHeader) table.getRowHeader()).isVisible();

    // The databody is visible iff the option is set AND we have at least 1 row
    // In the degenerate case of 0 data rows (e.g. all rows filtered out), this is
    // actually an INCORRECT result.  But since DataAccess does not perform 
    // fetching correctly in such a degenerate case, we do a cow and drop the 
    // databody in this case which is good enough 
    boolean databody= hasRows &&
      ((TableDatabody) table.getDatabody()).isVisible();
   
    // Fetch BEFORE getting the table sizing manager
    if (!dataAccess.isFetched(new int[] {0,startRow}, new int[] {colEdgeExtent-1,rowEdgeExtent-1}))
    {
      // The whole visible rectangle (all columns, this page's rows) must be fetched before the
      // sizing manager is asked for widths, since widths may depend on the fetched values. The end
      // coordinates passed are inclusive, hence the minus one.
      dataAccess.forceFetch(new int[] {0, startRow}, new int[] {colEdgeExtent-1, rowEdgeExtent-1});
    }

    // Get the table sizing manager and pre-process the column widths
    // First calculate the max width for percent sizing
    TableSizingManager sizeManager = table.getTableSizingManager();

    // maxWidth is the sum of the row header width (when shown) and every rendered column width;
    // percent widths divide by it. If every width is zero, the percent branches below divide by
    // zero.
    int maxWidth = 0;
    // Sizing mode 0 means no widths are set, 1 sets pixel widths, 2 sets percent widths; any other
    // nonzero value sums maxWidth but sets no width.
    if (((ThinGridView)table).getHTMLColumnSizing() != 0)
    {
      if (rowHeaderVisible)
      {
        maxWidth = (int)sizeManager.getRowHeaderColumnWidth();
      }
      for(int i=startCol; i<colEdgeExtent; i++)
      {
        maxWidth += (int)sizeManager.getColumnWidth(i);
      }
    }

    // First the column headers, and corner if needed.
    RowLayoutBean colRow = new RowLayoutBean();

     // Create the corner cell
    if (rowHeaderVisible && columnHeaderVisible)
    {
      CellFormatBean cellBean = createCornerCell(context, 1, 1, ((ThinGridView)table).getCornerComponentColor());

      // Disabled tables in IE get a one pixel black border on the corner, matching the border
      // createHeaderCell puts on header cells.
      boolean disabledInIE = !((ThinGridView)table).isEnabled() && CaboUtils.isIE(context);
      if (disabledInIE)
      {
        CSSStyle cornerCellStyle = new CSSStyle();
        cornerCellStyle.setProperty("border", "1px solid #000000");

        cellBean.setInlineStyle(cornerCellStyle);
      }

      // If column sizing is enabled then set the size
      if (((ThinGridView)table).getHTMLColumnSizing() != 0)
      {
        int cornerwidth = (int) sizeManager.getRowHeaderColumnWidth();
        if (((ThinGridView)table).getHTMLColumnSizing() == 1)
        {
          // Set in pixels
          cellBean.setWidth(Integer.toString(cornerwidth));
        }
        else if (((ThinGridView)table).getHTMLColumnSizing() == 2)
        {
          // Set in a percent
          cellBean.setWidth(Integer.toString(cornerwidth * 100 / maxWidth) + "%");
        }
      }
      colRow.addIndexedChild(cellBean);
    }

    if (columnHeaderVisible)
    {
      for (int i=startCol; i<colEdgeExtent; i++)
      {
        CellFormatBean cellBean = createHeaderCell(context, rendererURL, table,
                                                   0, i, 0,
                                                   colLayerCount, useProtocol, stylePrefix);

        // If column sizing is enabled then set the size
        if (((ThinGridView)table).getHTMLColumnSizing() != 0)
        {
          int colWidth = (int) sizeManager.getColumnWidth(i);
          if (((ThinGridView)table).getHTMLColumnSizing() == 1)
          {
            // Set in pixels
            cellBean.setWidth(Integer.toString(colWidth));
          }
          else if (((ThinGridView)table).getHTMLColumnSizing() == 2)
          {
            // Set in a percent
            cellBean.setWidth(Integer.toString(colWidth * 100 / maxWidth) + "%");
          }
        }
        colRow.addIndexedChild(cellBean);
      }

      // Add the columnHeaders row to the table.
      tableBean.addIndexedChild(colRow);
    }

    // Get the current hpositions of edge 2.  We'll need this
    // later to calculate which column the each source data column maps to
    int[] colCurrentHPos = dataAccess.getEdgeCurrentHPos(2);

    // A row is only added when it has a header cell or data cells; with both hidden the table
    // keeps just the column header row.
    for (int row = startRow; row < rowEdgeExtent; row++)
    {
      // If we have something to draw, create the RowLayoutBean
      // Draw everything all at once (enforced by Database body check)
      RowLayoutBean currentRow = null;

      // Draw the row header
      if (rowHeaderVisible)
      {
        currentRow = new RowLayoutBean();

        currentRow.addIndexedChild(createHeaderCell(context, rendererURL, table,
                                                    1, row, 0,
                                                    rowLayerCount, useProtocol, stylePrefix));
      }

      if (databody)
      {
        // If we don't have a currentRow already, create and add it
        if (currentRow == null)
          currentRow = new RowLayoutBean();

        for (int col = startCol; col < colEdgeExtent; col++)
        {
          // If there's a column header, set the column headers IDs
          String id = null;
          if (columnHeaderVisible)
          {
             // The data cell id matches the column header id "c"+col set in createHeaderCell, so
             // the two share an id.
             id = "c" + col;
          }
          CellFormatBean cellBean = createDataCell(context, table, rendererURL, row, col, colCurrentHPos, 
                                                   id, useProtocol, stylePrefix);
          currentRow.addIndexedChild(cellBean);
        }
      }

      // If there was something to draw
      if (currentRow != null)
      {
        // Add the row to the table
        tableBean.addIndexedChild(currentRow);
      }
    }
    return tableBean;
  }

  /**
   * Builds one header cell for a member at the given axis, position and layer: axis 0 is the
   * column header, any other axis uses the row header. The cell id is "c" or "r" plus the
   * position.
   */
  public CellFormatBean createHeaderCell(RenderingContext context,
                                         String axisHeadUrl, ThinTable tableView,
				       	                 int axis, int pos, int layer, int numLayers,
                                         boolean id_att, String stylePrefix) throws DataException
  {
    DataAccess dataAccess = ((ThinDataview) tableView).getModel().getDataAccess();
    GridViewRuleFormatter gridRuleFormatter = (GridViewRuleFormatter) ((ThinGridView)tableView).getGridViewFormatManager();
    GridViewHeaderRuleStyles headerRuleMgr = (GridViewHeaderRuleStyles) ((ThinGridView)tableView).getGridViewHeaderStyleManager();

    // Get the states.
    Integer state  = (Integer) dataAccess.getMemberMetadata(axis, pos, layer, "drillState");

    Object wholeLabel = dataAccess.getMemberMetadata(axis, pos, layer, "longName");

    String wholeLabelStr = gridRuleFormatter.formatMetadataValue(tableView, wholeLabel, axis, pos, layer,
																												tableView.getViewFormat());

    // A null formatted label is shown as the literal text ERROR.
    if (wholeLabelStr == null)
    {
       wholeLabelStr = new String("ERROR");
    }

    CellFormatBean cellBean = DataviewRenderer.createCellFormatBean(1, 1);

    // Get the header ViewStyle
    ViewStyle baseStyle = null;

    // Set the internal id in the HTML.
    if (axis == 0)
    {
      baseStyle = ((ThinTable)tableView).getColumnHeader().getViewStyle();

      // Set the internal id in the HTML.
      cellBean.setID(new String("c"+pos));
    }
    else {
      baseStyle = ((ThinTable)tableView).getRowHeader().getViewStyle();

      // Set the internal id in the HTML.
      cellBean.setID(new String("r"+pos));
    }

    // Get the ViewStyle for the member
    ViewStyle memberStyle = headerRuleMgr.getMetadataStyle(
      (ThinTable)tableView, wholeLabel, baseStyle, axis, pos, layer);

    // Get the style
    CSSStyle inlineStyle;

    // First init the inlineTextStyle var
    CSSStyle inlineTextStyle;

    // Netscape gets its own cell and text styles and never gets the border span below; all other
    // browsers use the IE text style.
    if (CaboUtils.isNetscape(context))
    {
       // Generate the cell and text styles for Netscape
       inlineStyle = DataviewRenderer.generateInlineStyle(memberStyle,false,true, id_att, stylePrefix);
       inlineTextStyle = DataviewRenderer.generateNetscapeTextStyle(memberStyle, id_att, stylePrefix);
    }
    else {
       inlineStyle = DataviewRenderer.generateInlineStyle(memberStyle,true,true, id_att, stylePrefix);

       // Generate the text style for IE
       inlineTextStyle = DataviewRenderer.generateIETextStyle(memberStyle);
    }

    boolean disabledInIE = !((ThinGridView)tableView).isEnabled() && CaboUtils.isIE(context);

    // If we are not enabled, we outline the cell with a one pixel black line
    if (disabledInIE)
    {
      // The generated style may be null, so one is created just to carry the disabled border.
      if (inlineStyle == null)
      {
        inlineStyle = new CSSStyle();
      }

      inlineStyle.setProperty("border", "1px solid #000000");
    }

    // Set the inline style if there is one
    if (inlineStyle != null)
    {
      cellBean.setInlineStyle(inlineStyle);
    }

    // Set the CSS style class for headers
    if (axis == 0)
    {
      cellBean.setStyleClass("OraBIColumnHeader");
    }
    else if (axis == 1)
    {
      cellBean.setStyleClass("OraBIRowHeader");
    }

    // Set the nowrap
    if (memberStyle.isWordWrapEnabledUsed())
    {
      // Wrapping is disabled unless the member style explicitly turns word wrap on.
      cellBean.setWrappingDisabled(memberStyle.isWordWrapEnabled()?false:true);
    }
    else
    {
      cellBean.setWrappingDisabled(true);
    }

    // Children go into the cell, or into the border span when one is added, so the image and text
    // always sit inside the span.
    BaseWebBean parentElementPointer = cellBean;

    if (!CaboUtils.isNetscape(context) && CellBorderRenderer.isAnyBorderOverridden(memberStyle))
    {
      String styleClass = null;

      styleClass = "OraBIHeaderCellBorder";

      CellBorderBean cellBorderBean = new CellBorderBean(memberStyle);

      // Set the CSS style class for the span
      cellBorderBean.setStyleClass(styleClass);

      // Add the span to the AxisHeadings
      cellBean.addIndexedChild(cellBorderBean);

      // Note that the span is now the parent of AxisHeadings contents...
      parentElementPointer = cellBorderBean;
    }

    // Add image which represents grapphic image.
    if (memberStyle.isGraphicImageIndexUsed() && memberStyle.getGraphicImageIndex() != -1)
    {
      ImageBean graphicBean = getHeaderDrillImage(context, tableView, memberStyle, axis, pos, layer, axisHeadUrl);

      if (graphicBean != null)
      {
        parentElementPointer.addIndexedChild(graphicBean);
      }
    }

    // Draw the drill graphic
    ImageBean drillBean = getDrillImage(context, tableView, state, axis, pos, layer, axisHeadUrl);

    if (drillBean != null)
    {
      parentElementPointer.addIndexedChild(drillBean);
    }
    else if (axis == 1 && ((ThinDataview)tableView).isDrillingEnabled() && ((ThinGridView) tableView).isEnabled())
    {
      String drill_img = FileUtils.getImageBaseURI(context) + _TRANSPARENT_IMAGE;

      // The bean will write out the <img> tag and properly set the path for us
      ImageBean imageBean = new ImageBean(drill_img);

      // SHORT DESC MUST BE SET
      imageBean.setShortDesc("");

      // Make the image 16x16
      imageBean.setWidth(16);
      imageBean.setHeight(16);

      parentElementPointer.addIndexedChild(imageBean);
    }

    // Create textBean for enclosing headings name.
    StyledTextBean textBean = new StyledTextBean();

    // Set the text
    textBean.setText((String)wholeLabelStr);

    // Set the style for text bean
    if (inlineTextStyle != null)
    {
      // Set the setText
      textBean.setInlineStyle(inlineTextStyle);
    }

    // Add the style text to the AxisHeadings
    parentElementPointer.addIndexedChild(textBean);

    return cellBean;
  }


  /**
   * Returns null instead of the value when group sort is supported and the cell's dataGroupSort
   * state is 2 or 3, so those cells render without a value. A non-Integer state is ignored.
   */
  public Object getValue(RenderingContext context, ThinGridView gridView, int row, int col, String metadata)
          throws RowOutOfRangeException, ColumnOutOfRangeException
  {
    Object value;

    DataAccess dataAccess = ((ThinDataview) gridView).getModel().getDataAccess();

    // If source data group sort is supported then skip cells whose
    // group sort state is 2 or 3
    if (((ThinTable)gridView).isDataGroupsortSupported())
    {
      value = dataAccess.getValue(row, col, "dataGroupSort");
      if (value instanceof Integer)
      {
        int groupSortValue = ((Integer) value).intValue();
        if (groupSortValue == 2 || groupSortValue == 3)
        {
          return null;
        }
      }
    }

    value = dataAccess.getValue(row, col, metadata);

    return value;
  }

  /**
   * Uses the view description when it is non-empty; otherwise fills the
   * DEFAULT_TABLE_SUMMARY_FORMAT pattern with the column long names, or with the noDataOnEdge text
   * when there are none.
   */
  public String getSummary(ThinGridView gridView) throws DataException
  {
    // If no description given then generate default summary
    String summary = ((ThinDataview)gridView).getDescription();
    if (summary == null || summary.length() == 0)
    {
      DataAccess dataAccess = ((ThinDataview) gridView).getModel().getDataAccess();   
      String layerNames = getLayerNames(gridView, dataAccess);
      if (layerNames.length() == 0)  layerNames = ((ThinDataview)gridView).getResourceString("noDataOnEdge");
      String[] args = new String[]{layerNames};
      String pattern = ((ThinDataview)gridView).getResourceString("DEFAULT_TABLE_SUMMARY_FORMAT");
      summary = new MessageFormat(pattern).format(args);
    }

    return summary;
  }
  
  /**
   * Joins the long names of columns from the start column to the end with the localized comma;
   * none after the last. Returns an empty string when long labels are unsupported or no columns
   * remain.
   */
  public String getLayerNames(ThinGridView gridView, DataAccess dataAccess) throws DataException
  {
    String names = new String();
    String delim = ((ThinDataview)gridView).getResourceString("comma");    
    int numColumns = dataAccess.getEdgeExtent(0);
    for (int j=gridView.getStartColumn(); j<numColumns; j++)
    {
      Object cellMD = null;

      if (((ThinDataview)gridView).isLayerMetaLongLabelSupported())
      {
        cellMD = dataAccess.getMemberMetadata(0, j, 0, "longName");
        // A null long name is appended as the text "null".
        names += (String)cellMD;
        if (j < numColumns-1)
        {
          names += delim;
        }   
      }
    }
    
    return names;    
  }
  
}
