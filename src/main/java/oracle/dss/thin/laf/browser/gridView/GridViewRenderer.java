/*
 * Abstract renderer that draws a grid view as a stack of HTML layout beans: render reads the grid
 * view and its data access, builds the title, subtitle, footnote, message, paging control and
 * navigation bar, and asks the subclass for the data area through the abstract hooks. The
 * protected and public helpers build the pieces a subclass puts in that data area: the outer
 * table, each data body cell with its value, style, banding class and optional graphic, the drill
 * images and the corner cell. No fields are kept; all state comes from the ThinGridView and the
 * RenderingContext passed into each call. The form name found in render is threaded into the
 * helpers so their click scripts can submit that form.
 */
package oracle.dss.thin.laf.browser.gridView;

import java.awt.Color;
import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.style.util.CSSUtils;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.BaseUINode;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.FlowLayoutBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.message.MessageBoxBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.dss.dataView.BaseTitleAttributes;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridViewDefaultValues;
import oracle.dss.gridView.managers.GridViewDatabodyRuleStyles;
import oracle.dss.gridView.managers.GridViewRuleFormatter;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.FileUtils;
import oracle.dss.thin.beans.ThinRuntimeException;
import oracle.dss.thin.beans.dataView.CellBorderBean;
import oracle.dss.thin.beans.dataView.ThinDataview;
import oracle.dss.thin.beans.gridView.DrillOutCallback;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.laf.browser.dataView.CellBorderRenderer;
import oracle.dss.thin.laf.browser.dataView.DataviewRenderer;
import oracle.dss.thin.laf.browser.dataView.PagingControlRenderer;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.RowOutOfRangeException;

public abstract class GridViewRenderer implements Renderer
{
    /**
     * Resolves the grid view bean for the node; render calls it first and reads every later
     * setting from the returned object.
     */
    public abstract ThinGridView getGridView(RenderingContext rc, UINode node);
    /**
     * May return null; render then leaves out both the bar above the data area and the one below
     * it.
     */
    public abstract UINode getNavigationBarBean(ThinGridView gridView) throws DataException;
    /**
     * Builds the data area itself; render calls it only when there is data, and formName is null
     * whenever the grid view is disabled.
     */
    public abstract UINode getViewUINode(RenderingContext arc, UINode node, ThinGridView gridView,
                                         String formName, boolean fontConvertionEnabled, String defaultFontFamily)
                                         throws DataException;
    /**
     * createDataCell calls this with attrName "dataFormatted" or "dataUnformatted" and treats a
     * null result as no value of that kind.
     */
    public abstract Object getValue(RenderingContext arc, ThinGridView dataview, int iRow, int iCol, String attrName)
                                    throws RowOutOfRangeException, ColumnOutOfRangeException;

    /**
     * Builds the empty outer table for the data area, with border, spacing, padding and width
     * chosen per browser and per grid view settings.
     */
    protected TableLayoutBean createGridViewTable(RenderingContext context,
                                                  UINode node,
                                                  ThinGridView gridView,
                                                  String summary)
    {
        TableLayoutBean table = new TableLayoutBean();
        table.setSummary(summary);

        // On Netscape, border and spacing are swapped: borders enabled gives width 1 and spacing
        // 0, disabled gives width 0 and spacing 1; other browsers only get spacing 0.
        if (CaboUtils.isNetscape(context))
        {
            if (gridView.isNetscapeBordersEnabled())
            {
                table.setBorderWidth(1);
                table.setCellSpacing(0);
            }
            else
            {
                table.setBorderWidth(0);
                table.setCellSpacing(1);
            }
        }
        else
        {
            table.setCellSpacing(0);
        }

        boolean doIEDisabledBorder = false;

        // A disabled grid on IE gets a solid black 1px inline border on the table; getGridStyle
        // adds the same border to each cell.
        if (!gridView.isEnabled() && CaboUtils.isIE(context))
        {
            doIEDisabledBorder = true;
        }

        if (doIEDisabledBorder)
        {
            CSSStyle borderStyle = new CSSStyle();

            borderStyle.setProperty("border", "1px solid #000000");
            ((BaseWebBean)table).setInlineStyle(borderStyle);
        }

        // Padding is applied only when the grid view sets one; otherwise the bean keeps its own
        // default.
        Integer padding = gridView.getHTMLTableCellPadding();

        if (padding != null)
            table.setCellPadding(padding);

        String tableWidth = gridView.getHTMLTableWidth();

        if (tableWidth != null)
        {
            // Netscape without borders forces 100% here because render wraps the view in an outer
            // table that carries the configured width.
            if (CaboUtils.isNetscape(context) && !gridView.isNetscapeBordersEnabled())
            {
                table.setWidth("100%");
            }
            else
            {
                table.setWidth(tableWidth);
            }
        }

        return table;
    }

    /**
     * Renders nothing for an invisible grid view; otherwise collects every part of the view and
     * renders them in a single flow layout, in a fixed top-to-bottom order.
     */
    public void render(RenderingContext context, UINode node)
         throws IOException
    {
        ThinGridView gridView = getGridView(context, node);

        try
        {
            if (!gridView.isVisible())
                return;

            boolean noData = false;

            // There is no data if the edge extents or the layer counts
            // of both edges are zero.
            //
            DataAccess dataAccess = ((ThinDataview)gridView).getModel().getDataAccess();
            int edgeExtent0 = dataAccess.getEdgeExtent(0);
            int edgeExtent1 = dataAccess.getEdgeExtent(1);
            int layerCount0 = dataAccess.getLayerCount(0);
            int layerCount1 = dataAccess.getLayerCount(1);

            // Example: extents 0 and 5 with layer counts 1 and 1 still counts as data; extents 3
            // and 4 with both layer counts 0 counts as no data.
            if ( ((edgeExtent0 == 0) && (edgeExtent1 == 0)) ||
                 ((layerCount0 == 0) &&  (layerCount1 == 0)) )
                 noData = true;


            // Find the name of enclosing form.
            String formName = null;

            // A form is needed only when enabled, because paging, drill and edit controls submit
            // it; a disabled view leaves formName null, while an enabled view without an enclosing
            // form fails with message 19069 naming the bean.
            if (gridView.isEnabled())
            {
                formName = CaboUtils.getParentFormName(context, node);

                if (formName == null)
                {
                    throw new IOException(MessageFormat.format(((ThinDataview)gridView).getResourceString("19069"), new String[]{((ThinDataview)gridView).getThinBeanName()}));
                }
            }

            // Both values are computed once per render and passed to the title, paging and view
            // builders so all parts use the same font handling.
            boolean fontConversionEnabled = CaboUtils.isVirtualFontsEnabled(context, ((ThinDataview)gridView).getLocale());
            String defaultFontFamily = CaboUtils.getDefaultFontFamily(context);

            String htmlTableWidth = gridView.getHTMLTableWidth();

            // If render width is not specified we always define it as 100%.
            //
            String tableWidth = htmlTableWidth;

            // The 100% fallback is used only for the title tables; htmlTableWidth keeps its null
            // so the Netscape wrapper below sets no width.
            if (tableWidth == null)
                tableWidth = new String("100%");

            TableLayoutBean titleBean = null;

            // Each title table is built only when that title is not shown externally; a null bean
            // is passed on and left out by the layout helpers.
            if (!((ThinDataview)gridView).isExternalTitleVisible())
                titleBean = DataviewRenderer.getTitleTable((BaseTitleAttributes)((ThinDataview)gridView).getDataviewTitle(),
                                                  fontConversionEnabled, defaultFontFamily, tableWidth);

            TableLayoutBean subtitleBean = null;

            if (!((ThinDataview)gridView).isExternalSubtitleVisible())
                subtitleBean = DataviewRenderer.getTitleTable((BaseTitleAttributes)((ThinDataview)gridView).getDataviewSubtitle(),
                                                  fontConversionEnabled, defaultFontFamily, tableWidth);

            TableLayoutBean footnoteBean = null;

            if (!((ThinDataview)gridView).isExternalFootnoteVisible())
                footnoteBean = DataviewRenderer.getTitleTable((BaseTitleAttributes)((ThinDataview)gridView).getDataviewFootnote(),
                                                  fontConversionEnabled, defaultFontFamily, tableWidth);

            // Determine if there are any error messages.
            MutableUINode messageBox = DataviewRenderer.getInlineMessage(context, gridView);

            TableLayoutBean pagingTableBean = null;

            if (((ThinDataview)gridView).isPagingControlVisible())
            {
                boolean pagingEnabled = false;

                // Paging controls are active only when both the grid view and its paging control
                // are enabled; a disabled grid shows them inactive.
                if (gridView.isEnabled())
                    pagingEnabled = ((ThinDataview)gridView).getPagingControl().isEnabled();

                pagingTableBean = PagingControlRenderer.getPagingControlUINode(context, gridView, ((ThinDataview)gridView).getModel(),
                                                                      formName, pagingEnabled,
                                          ((ThinDataview)gridView).getPagingControl().getViewStyle(),
                                          fontConversionEnabled, defaultFontFamily);
            }

            // Gridview presentation view navigation bar....
            //
            UINode gridViewNavigationBar = getNavigationBarBean(gridView);

            MessageBoxBean noDataBox = null;

            UINode gridViewRenderedComponent  = null;

            // With no data, getViewUINode is never called and an info message box with the
            // "noData" resource text takes its place.
            if (noData)
            {
                noDataBox = new MessageBoxBean("info", ((ThinDataview)gridView).getResourceString("noData"));
                gridViewRenderedComponent  = noDataBox;
            }
            else
            {
                gridViewRenderedComponent  = getViewUINode(context, node, gridView, formName, fontConversionEnabled, defaultFontFamily);

                // On Netscape without borders the view is wrapped in a one-cell table with zero
                // border, spacing and padding and class OraTable, taking the configured width only
                // if one is set.
                if (CaboUtils.isNetscape(context) && !gridView.isNetscapeBordersEnabled())
                {
                    TableLayoutBean table = new TableLayoutBean();

                    table.setBorderWidth(0);
                    table.setCellSpacing(0);
                    table.setCellPadding(0);

                    if (htmlTableWidth != null)
                    {
                        table.setWidth(htmlTableWidth);
                    }

                    RowLayoutBean row = new RowLayoutBean();

                    CellFormatBean cell = new CellFormatBean();

                    ((BaseMutableUINode)cell).addIndexedChild((UINode)gridViewRenderedComponent);

                    ((BaseWebBean)cell).setStyleClass("OraTable");

                    ((BaseMutableUINode)row).addIndexedChild(cell);
                    ((BaseMutableUINode)table).addIndexedChild(row);

                    gridViewRenderedComponent = table;
                }
            }

            // Order in the flow: top controls (title, subtitle, messages, paging), navigation bar,
            // data area, navigation bar again, then a 5-unit separator and the footnote.
            FlowLayoutBean flowLayoutBean = new FlowLayoutBean();

            DataviewRenderer.layoutTopViewControls(gridView, flowLayoutBean,
                                                   titleBean, subtitleBean,
                                                   messageBox,
                                                   pagingTableBean);

            if (gridViewNavigationBar != null)
            {
                DataviewRenderer.layoutUINode(flowLayoutBean, gridViewNavigationBar);
            }

            // data area.....
            DataviewRenderer.layoutUINode(flowLayoutBean, gridViewRenderedComponent);

            if (gridViewNavigationBar != null)
            {
                DataviewRenderer.layoutUINode(flowLayoutBean, gridViewNavigationBar);
            }

            // Footnote text.
            if (footnoteBean != null)
            {
                DataviewRenderer.layoutClearSeparator(flowLayoutBean, 5);
                DataviewRenderer.layoutUINode(flowLayoutBean, footnoteBean);
            }

            ((BaseUINode)flowLayoutBean).render(context);
        }
        catch (DataException de)
        {
            // Data errors from the data access, the navigation bar or the view builder are
            // rethrown unchecked with code 19005; IOException from rendering passes through
            // unchanged.
            throw new ThinRuntimeException("19005",
                                           ((ThinDataview)gridView).getResourceString("19005"), de);
        }
    }

    /**
     * Maps 4 to right, 0 to center and 2 to left; any other value returns an empty style rather
     * than null.
     */
    protected CSSStyle getTextAlignStyle(int textAlign)
    {
        CSSStyle textAlignStyle = new CSSStyle();

        switch (textAlign)
        {
        case 4:
            textAlignStyle.setProperty("text-align", "right");
            break;

        case 0:
            textAlignStyle.setProperty("text-align", "center");
            break;

        case 2:
            textAlignStyle.setProperty("text-align", "left");
            break;
        }

        return textAlignStyle;
    }

    /**
     * Picks the banding class for a data body cell from its absolute row and column; it never
     * returns null.
     */
    public static String getDatabodyCellStyle(RenderingContext context, ThinGridView gridView, int row, int col)
    {
        String databodyStyleClass = null;

        boolean rowBanding = false;
        boolean colBanding = false;
        boolean useAltStyle = false;

        // Banding 2 bands columns, banding 1 bands rows.
        if (gridView.getBanding() == 2)
            colBanding = true;

        if (gridView.getBanding() == 1)
            rowBanding = true;

        // Example: with row banding, row 3 gives 3 % 2 = 1 and so OraBIDatabodyBand, while row 4
        // gives OraBIDatabody; any banding value other than 1 or 2 always gives OraBIDatabody.
        int rowOffsetForBand = row;
        int colOffsetForBand = col;

        if (!colBanding && rowBanding)
        {
            if ((rowOffsetForBand % 2) != 0)
                useAltStyle = true;
        }

        if (colBanding && !rowBanding)
        {
            if ((colOffsetForBand % 2) != 0)
                useAltStyle = true;
        }

        if (colBanding && rowBanding)
        {
            boolean idx0ColOdd = (colOffsetForBand % 2) != 0;
            boolean idx1RowOdd = (rowOffsetForBand % 2) != 0;

            if (!(idx0ColOdd ==false && idx1RowOdd == false))
            {
                if (idx0ColOdd != idx1RowOdd)
                {
                    useAltStyle = true;
                }
            }
        }

        if (useAltStyle == false)
        {
            databodyStyleClass = "OraBIDatabody";
        }
        else
        {
            // Use primary or secondary edge banding style.
            //
            databodyStyleClass = "OraBIDatabodyBand";
        }

        return databodyStyleClass;
    }

    /**
     * Builds the inline td style from the view style and the grid line settings; returns null when
     * there is no view style, no IE disabled border, both grid lines are shown and the grid colour
     * is null or the default.
     */
    public CSSStyle getGridStyle(RenderingContext context,
                                 ThinGridView gridView, ViewStyle viewStyle, boolean fontConvertionEnabled,
                                 String defaultFontFamily)
    {
        CSSStyle tdStyle = null;

        if (viewStyle != null)
        {
            // Netscape and other browsers differ only in the second flag passed to
            // generateInlineStyle.
            if (CaboUtils.isNetscape(context))
            {
                tdStyle = DataviewRenderer.generateInlineStyle(viewStyle, false, true, fontConvertionEnabled, defaultFontFamily);
            }
            else
            {
                tdStyle = DataviewRenderer.generateInlineStyle(viewStyle, true, true, fontConvertionEnabled, defaultFontFamily);
            }
        }

        boolean doIEDisabledBorder = false;

        if (!gridView.isEnabled() && CaboUtils.isIE(context))
        {
            doIEDisabledBorder = true;
        }

        if (doIEDisabledBorder)
        {
            if (tdStyle == null)
            {
                tdStyle = new CSSStyle();
            }

            tdStyle.setProperty("border", "1px solid #000000");
        }

        // The grid colour is written only when a grid line is visible and the colour differs from
        // the default; a colour whose RGB equals GridViewDefaultValues.getGridColor() adds
        // nothing.
        if (gridView.isHGridVisible() || gridView.isVGridVisible())
        {
            Color color = gridView.getGridColor();

            //
            // If color matches default just remove.
            //

            if (color != null && color.getRGB() == GridViewDefaultValues.getGridColor())
                color = null;

            if (color != null)
            {
                if (tdStyle == null)
                {
                    tdStyle = new CSSStyle();
                }

                tdStyle.setProperty("border-color", CSSUtils.getColorValue(color));
            }
        }

        // Hiding horizontal lines removes the bottom border, and on a disabled IE view also the
        // top edge of the black border set above; vertical lines are handled the same way with
        // right and left.
        if (!gridView.isHGridVisible())
        {
            if (tdStyle == null)
            {
                tdStyle = new CSSStyle();
            }

            tdStyle.setProperty("border-bottom", "none");

            if (doIEDisabledBorder)
            {
                tdStyle.setProperty("border-top", "none");
            }
        }

        if (!gridView.isVGridVisible())
        {
            if (tdStyle == null)
            {
                tdStyle = new CSSStyle();
            }

            tdStyle.setProperty("border-right", "none");

            if (doIEDisabledBorder)
            {
                tdStyle.setProperty("border-left", "none");
            }
        }

        return tdStyle;
    }

    /**
     * Builds one data body td: fetches and formats the value, resolves its rule style, then fills
     * the cell with a text input, styled text or a line break, plus an optional graphic and border
     * overlay.
     */
    public CellFormatBean createDataCell(RenderingContext context,
                                         ThinGridView gridView,
                                         String formName,
                                         int dataRowAbsIndex,
                                         int dataColAbsIndex,
                                         int idx[],
                                         String id,
                                         boolean fontConversionEnabled,
                                         String defaultFontFamily)

            throws DataException
    {

        UINode cellEntry = null;

        GridViewRuleFormatter gridViewFormatManager = (GridViewRuleFormatter)gridView.getGridViewFormatManager();

        GridViewDatabodyRuleStyles databodyRuleStyles = (GridViewDatabodyRuleStyles)gridView.getGridViewDatabodyStyleManager();

        Object formattedValue = null;
        Object unformattedValue = null;
        Object sentinelValue = null;
        boolean hasFormattedValue = false;

        // Try first to get the formatted value for the cell.
        if (gridView.isDataFormattedSupported())
        {
            // A formatted value, when present, is also used as the value for rule evaluation
            // below, and the unformatted lookup is skipped.
            formattedValue = getValue(context, gridView, dataRowAbsIndex,
                                      dataColAbsIndex, "dataFormatted");

            if (formattedValue != null)
            {
                hasFormattedValue = true;
                unformattedValue = formattedValue;
            }
        }

        // Then try to get the unformatted value for the cell.
        if (!hasFormattedValue && ((ThinDataview)gridView).isDataUnformattedSupported())
        {
            // Without a formatted value, the unformatted value is fetched and formatted here; the
            // formatter takes the column index before the row index, unlike getValue.
            sentinelValue = getValue(context, gridView, dataRowAbsIndex,
                                     dataColAbsIndex, "dataUnformatted");

            unformattedValue = sentinelValue;

            if (sentinelValue == null)
            {
                formattedValue = null;
            }
            else
            {
                formattedValue = gridViewFormatManager.formatDataValue(gridView,
                                 unformattedValue,
                                 dataColAbsIndex, dataRowAbsIndex,
                                 idx,
                                 gridView.getViewFormat());
            }
        }

        //
        // Retrieve the formatting style for this cell.
        //
        ViewStyle cellFormat =
                databodyRuleStyles.getDataStyle(gridView, unformattedValue,
                                                gridView.getDatabody().getViewStyle(),
                                                dataRowAbsIndex,
                                                dataColAbsIndex,
                                                idx);

        // Do not wrap cell entry by default except when word
        // wrap style is explicitly specified and set to true
        // (i.e. different from our default value !).
        CellFormatBean entryCell = DataviewRenderer.createCellFormatBean(1, 1);

        // A null id gives an empty headers attribute rather than none.
        if (id != null)
            entryCell.setHeaders(id);
        else
            entryCell.setHeaders("");

        // Wrapping stays disabled unless the rule style explicitly sets word wrap, in which case
        // it follows that setting.
        if (cellFormat.isWordWrapEnabledUsed())
            entryCell.setWrappingDisabled(!cellFormat.isWordWrapEnabled());
        else
            entryCell.setWrappingDisabled(true);

        // May be null; the input branch below always creates one, the text branch may leave it
        // null.
        CSSStyle tdStyle = getGridStyle(context, gridView, cellFormat, fontConversionEnabled, defaultFontFamily);

        CSSStyle textStyle = null;

        if (CaboUtils.isNetscape(context))
            textStyle = DataviewRenderer.generateNetscapeTextStyle(cellFormat, fontConversionEnabled, defaultFontFamily);
        else
            textStyle = DataviewRenderer.generateIETextStyle(cellFormat);

        HTMLWebBean inputBean = null;

        // editable cell?
        //
        if (gridView.isEnabled() && gridView.isCellEditingAllowed() && cellFormat.getCellEditStyle() == 1)
        {
            inputBean = new HTMLWebBean("input");

            cellEntry = inputBean; // input item.
            inputBean.setHTMLAttributeValue("type", "text");

            // Field name joins "bi_", the bean name, the row and "_" plus the column; e.g. bean
            // "grid", row 2, column 5 gives "bi_grid2_5".
            inputBean.setHTMLAttributeValue("name", new StringBuffer().append("bi_").append(((ThinDataview)gridView).getThinBeanName()).append(dataRowAbsIndex).
                       append("_").append(dataColAbsIndex).toString());

            if (formattedValue == null)
            {
                inputBean.setHTMLAttributeValue("value", "");
            }
            else
            {
                inputBean.setHTMLAttributeValue("value", formattedValue.toString());
            }

            inputBean.setHTMLAttributeValue("size", new Integer(gridView.getHTMLTextInputSize()));
            inputBean.setHTMLAttributeValue("class", "OraFieldNumber");

            // The input gets zero padding merged with the text style; the same tdStyle variable is
            // also set on the td below, so the td gets the padding and text style too.
            if (tdStyle == null)
                tdStyle = new CSSStyle();

                tdStyle.setProperty("padding", "0");

                if (textStyle != null)
                    tdStyle = DataviewRenderer.mergeInlineStyles(tdStyle, textStyle);

            inputBean.setHTMLAttributeValue("style", tdStyle.toInlineString());
        }
        else
        {
            // Empty cell? Add a break tag to force cell rendering.
            if (formattedValue == null || formattedValue.toString().length() == 0)
            {
                cellEntry = new HTMLWebBean("br");
            }
            else
            {
                cellEntry = new StyledTextBean();
                ((StyledTextBean)cellEntry).setText(formattedValue.toString());

                 if (textStyle != null)
                 {
                    ((StyledTextBean)cellEntry).setInlineStyle(textStyle);
                 }
            }
        }

        // The class gives the banding look; any inline tdStyle set next is applied on top of it.
        String className = getDatabodyCellStyle(context, gridView, dataRowAbsIndex, dataColAbsIndex);

        ((BaseWebBean)entryCell).setStyleClass(className);

        if (tdStyle != null)
            ((BaseWebBean)entryCell).setInlineStyle(tdStyle);

        // Add a graphic if specified
        ImageBean bean = null;

        // A graphic is added only when the rule style sets an image index other than -1 and the
        // grid view has a path for it.
        if (cellFormat.isGraphicImageIndexUsed() && cellFormat.getGraphicImageIndex() != -1)
        {
            String iconPath = gridView.getGraphicImagePath(cellFormat.getGraphicImageIndex());

            if (iconPath != null)
            {
                String onClick = null;
                String destination = null;

                // In an enabled view a drill-out URI from the callback is preferred; if there is
                // no callback or it returns null, a form submit with event bi_dataDrill and the
                // cell's row and column is used; a disabled view gets an image with no action.
                if (gridView.isEnabled())
                {
                    // See if this gridview supports callbacks?
                    //
                    DrillOutCallback drillOutCallback = gridView.getDrillOutCallback();

                    if (drillOutCallback != null)
                        destination = drillOutCallback.getDataDrillOutURI(gridView, dataRowAbsIndex, dataColAbsIndex);

                    if (destination == null)
                    {
                        onClick = CaboUtils.getOnClickSubmitFormScript(context, formName, null, null,
                                          new String[][]{
                                             {"source", ((ThinDataview)gridView).getThinBeanName()},
                                             {"event", "bi_dataDrill"},
                                             {"bi_row", Integer.toString(dataRowAbsIndex)},
                                             {"bi_col", Integer.toString(dataColAbsIndex)}});
                    }
                }

                bean = new ImageBean();

                // Add a tooltip to image if one exists...
                String tooltip = null;

                if (cellFormat.isGraphicImageTooltipUsed())
                {
                    tooltip = cellFormat.getGraphicImageTooltip();
                }

                // Without a rule tooltip the image falls back to the "DrillToDetail" resource
                // text.
                if (tooltip != null)
                {
                    bean.setShortDesc(tooltip);
                }
                else
                {
                    bean.setShortDesc(((ThinDataview)gridView).getResourceString("DrillToDetail"));
                }

                bean.setSource(new StringBuffer().append(FileUtils.getImageBaseURI(context)).append(iconPath).toString());

                if (onClick != null)
                    ((BaseWebBean)bean).setOnClick(onClick);
                else
                    if (destination != null)
                        bean.setDestination(destination);
            }
        }

        //
        // We do not support the IE border overrides on Netscape.
        //
        boolean addBorderOverrides = false;

        // Border overrides are added only on non-Netscape browsers and only when the rule style
        // overrides at least one border.
        if (CaboUtils.isNetscape(context))
            addBorderOverrides = false;
        else
        {
            if (CellBorderRenderer.isAnyBorderOverridden(cellFormat))
                addBorderOverrides = true;
        }

        BaseMutableUINode collector = entryCell;

        // With overrides, a border bean is placed inside the td and the image and value go into it
        // instead of straight into the td.
        if (addBorderOverrides)
        {
            // If there is need to override borders let's do that
            // with overlaid DIV tags containing borders directly.
            CellBorderBean cellBorder = new CellBorderBean(cellFormat);

            ((BaseWebBean)cellBorder).setStyleClass("OraBIDatabodyCellBorder");

            collector = cellBorder;

            // If table cell with border exists so we add the border
            // DIV tag element and its children.
            ((BaseMutableUINode)entryCell).addIndexedChild(cellBorder);
        }

        // The image, when present, is added before the value, so it comes first in the cell.
        if (bean != null)
        {
            collector.addIndexedChild(bean);
        }

        collector.addIndexedChild(cellEntry);

        return entryCell;
    }

    /**
     * Returns an expand or collapse image that submits a bi_drill event for the given edge, layer
     * and slice, or null when the view is disabled, drilling is off, or drillType is null or not 1
     * or 2.
     */
    protected ImageBean getDrillImage(RenderingContext context,
                                      ThinGridView gridView,
                                      Integer drillType,
                                      int edge,
                                      int layer,
                                      int slice,
                                      String formName)
    {

        // Let's not render drill images in disabled mode.
        //
        if (!gridView.isEnabled())
            return null;

        // Drilling is not enabled...
        //
        if (!((ThinDataview)gridView).isDrillingEnabled())
            return null;

        ImageBean bean = null;

        if (drillType != null)
        {
            // 1 is expand, 2 is collapse.
            if (drillType.intValue() == 1 ||
                drillType.intValue() == 2)
            {
                String imageUri = null;
                String imageDescription = null;

                if (drillType.intValue() == 1)
                {
                    // Reading direction 1 picks drill image paths 1 and 2 for expand and collapse;
                    // any other direction picks paths 3 and 4.
                    if (context.getLocaleContext().getReadingDirection() == 1)
                    {
                        imageUri = gridView.getDrillImagePath(1);
                    }
                    else
                    {
                        imageUri = gridView.getDrillImagePath(3);
                    }

                    imageDescription = ((ThinDataview)gridView).getResourceString("DrillExpand");
                }
                else
                {
                    if (context.getLocaleContext().getReadingDirection() == 1)
                    {
                        imageUri = gridView.getDrillImagePath(2);
                    }
                    else
                    {
                        imageUri = gridView.getDrillImagePath(4);
                    }

                    imageDescription = ((ThinDataview)gridView).getResourceString("DrillCollapse");
                }

                // The chosen path is made absolute by prefixing the image base URI of the context.
                imageUri = new StringBuffer().append(FileUtils.getImageBaseURI(context)).append(imageUri).toString();

                bean = new ImageBean(imageUri);

                bean.setShortDesc(imageDescription);
                bean.setOnClick(CaboUtils.getOnClickSubmitFormScript(context, formName, null, null,
                                      new String[][]{
                                        {"source", ((ThinDataview)gridView).getThinBeanName()},
                                        {"event", "bi_drill"},
                                        {"bi_edge", Integer.toString(edge)},
                                        {"bi_layer", Integer.toString(layer)},
                                        {"bi_slice", Integer.toString(slice)},
                                        {"bi_flag", "0"} })); // no shift
            }
        }

        return bean;
    }

    /**
     * Builds the graphic for a header cell much as createDataCell does for data cells, but with a
     * header drill-out URI or a bi_headerDrill submit keyed by edge, layer and slice.
     */
    protected ImageBean getHeaderDrillImage(RenderingContext context,
                                            ThinGridView gridView,
                                            ViewStyle viewStyle,
                                            int edge,
                                            int layer,
                                            int slice,
                                            String formName)
    {
        // The caller is expected to pass a view style with a usable image index; a missing path
        // for it returns null.
        String iconPath = gridView.getGraphicImagePath(viewStyle.getGraphicImageIndex());

        if (iconPath == null)
            return null;

        String onClick = null;
        String destination = null;

        if (gridView.isEnabled())
        {

            // See if this gridview supports callbacks?
            //
            DrillOutCallback drillOutCallback = gridView.getDrillOutCallback();

            // The callback URI wins; only when there is no callback or it returns null is the
            // submit script used, and a disabled view gets neither.
            if (drillOutCallback != null)
                destination = drillOutCallback.getHeaderDrillOutURI(gridView, edge, layer, slice);

            if (destination == null)
            {
                onClick = CaboUtils.getOnClickSubmitFormScript(context, formName, null, null,
                                  new String[][]{
                                     {"source", ((ThinDataview)gridView).getThinBeanName()},
                                     {"event", "bi_headerDrill"},
                                     {"bi_edge", Integer.toString(edge)},
                                     {"bi_layer", Integer.toString(layer)},
                                     {"bi_slice", Integer.toString(slice)}});
            }
        }

        ImageBean bean = new ImageBean();

        // Add a tooltip to image if one exists...
        String tooltip = null;

        if (viewStyle.isGraphicImageTooltipUsed())
        {
            tooltip = viewStyle.getGraphicImageTooltip();
        }

        // Without a style tooltip the short description falls back to the "DrillToDetail" resource
        // text.
        if (tooltip != null)
        {
            bean.setShortDesc(tooltip);
        }
        else
        {
            bean.setShortDesc(((ThinDataview)gridView).getResourceString("DrillToDetail"));
        }

        bean.setSource(new StringBuffer().append(FileUtils.getImageBaseURI(context)).append(iconPath).toString());

        if (onClick != null)
            ((BaseWebBean)bean).setOnClick(onClick);
        else
            if (destination != null)
                bean.setDestination(destination);


        return bean;
    }

    /**
     * Builds the top-left corner cell spanning the given rows and columns, with id "corner", a
     * fixed style class and a br child so the empty cell is still drawn.
     */
    public CellFormatBean createCornerCell(RenderingContext context,
                                           int rowSpan,
                                           int colSpan,
                                           Color backGroundColor)
    {
        CellFormatBean cornerCell = DataviewRenderer.createCellFormatBean(rowSpan, colSpan);

        ((BaseWebBean)cornerCell).setID("corner");
        ((BaseWebBean)cornerCell).setStyleClass("OraBICornerComponent");

        // A background colour is inlined only when it is set and its RGB differs from the default
        // corner colour; otherwise the style class alone decides it.
        if (backGroundColor != null && backGroundColor.getRGB() != GridViewDefaultValues.getCornerComponentColor())
        {
            CSSStyle tdCornerStyle = new CSSStyle();

            tdCornerStyle.setProperty("background-color", CSSUtils.getColorValue(backGroundColor));
            ((BaseWebBean)cornerCell).setInlineStyle(tdCornerStyle);
        }

        ((BaseMutableUINode)cornerCell).addIndexedChild(new HTMLWebBean("br"));

        return cornerCell;
    }
}
