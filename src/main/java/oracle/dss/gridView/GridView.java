package oracle.dss.gridView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JScrollPane;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.pivot.PagingComponent;
import oracle.bali.ewt.selection.Cell;
import oracle.dss.dataView.CSSStyleDefaults;
import oracle.dss.dataView.ColumnComponentHandle;
import oracle.dss.dataView.ColumnRangeComponentHandle;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.DataRangeComponentHandle;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.DataviewDefaultValues;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.dataView.Footnote;
import oracle.dss.dataView.RowComponentHandle;
import oracle.dss.dataView.RowRangeComponentHandle;
import oracle.dss.dataView.Subtitle;
import oracle.dss.dataView.Title;
import oracle.dss.dataView.UIBundle;
import oracle.dss.dataView.managers.Formattable;
import oracle.dss.dataView.managers.Styleable;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewFormatCallback;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.rules.Rule;
import oracle.dss.rules.RuleBundle;
import oracle.dss.util.ColumnComponentInfo;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.Range;
import oracle.dss.util.RowComponentInfo;
import oracle.dss.util.format.BaseViewFormat;

/**
 * <p>
 * a Dataview that implements the UIGridView interface.  A GridView uses the
 * GridViewModel to access its data, metadata and format information, and the
 * GridViewController for its sizing and selection managers.  The GridViewTable
 * holds the headers and the databody of the GridView.
 */
public abstract class GridView extends Dataview implements UIGridView, Formattable, ViewFormatCallback, GridViewCommon
{
    /**
     * the mnemonic that represents a Databody component of a GridView
     * <br>value - 9
     */
    public static final int DATABODY = 9;
    /**
     * the mnemonic that represents a ColumnHeader component of a GridView
     * <br>value - 10
     */
    public static final int COL_HEADER = 10;
    /**
     * the mnemonic that represents a RowHeader component of a GridView
     * <br>value - 11
     */
    public static final int ROW_HEADER = 11;
    /**
     * the mnemonic that represents a DataCell component of a GridView
     * <br>value - 12
     */
    public static final int DATA_CELL = 12;
    /**
     * the mnemonic that represents a DatabodyHighlighter component of a GridView
     * <br>value - 13
     */
    public static final int DATABODY_HIGHLIGHTER = 13;
    /**
     * the mnemonic that represents a DataColumn component of a GridView
     * <br>value - 14
     */
    public static final int DATA_COLUMN = 14;
    /**
     * the mnemonic that represents a DataRow component of a GridView
     * <br>value - 15
     */
    public static final int DATA_ROW = 15;
    /**
     * the mnemonic that represents a DataCellRange component of a GridView
     * <br>value - 16
     */
    public static final int DATA_CELL_RANGE = 16;
    /**
     * the mnemonic that represents a ColumnHeaderRange component of a GridView
     * <br>value - 17
     */
    public static final int COL_HEADER_RANGE = 17;
    /**
     * the mnemonic that represents a RowHeaderRange component of a GridView
     * <br>value - 18
     */
    public static final int ROW_HEADER_RANGE = 18;
    /**
     * the mnemonic that represents a DataColumnRange component of a GridView
     * <br>value - 19
     */
    public static final int DATA_COLUMN_RANGE = 19;
    /**
     * the mnemonic that represents a DataRowRange component of a GridView
     * <br>value - 20
     */
    public static final int DATA_ROW_RANGE = 20;
    /**
     * the first mnemonic value after those of the GridView.
     * <br>value - 21
     */
    protected static final int GRIDVIEW_END = 21;

    // flag set for development-related diagnostics
    private static boolean DEBUG = false;
    // local resource bundle
    private ResourceBundle localStrings = null;

    /**
     * when data is truncated, the truncated portion is
     * not shown, but hash marks appear in the cell
     */
    public static final int FILL_WITH_HASHMARKS = 0;
    /**
     * when data is truncated, the truncated
     * portion is not shown, but no hash marks appear
     * in the cell
     */
    public static final int TRUNCATE_WITHOUT_ELLIPSIS = 1;
    /**
     * when data is truncated, the truncated portion
     * is not shown but an ellipsis (...) appears in its place
     */
    public static final int TRUNCATE_WITH_ELLIPSIS = 2;
    /**
     * string equivalent for FILL_WITH_HASHMARKS
     * <br>value - "FILL_WITH_HASHMARKS"
     */
    public static final String fill_with_hashmarks = "FILL_WITH_HASHMARKS";
    /**
     * string equivalent for TRUNCATE_WITHOUT_ELLIPSIS
     * <br>value - "TRUNCATE_WITHOUT_ELLIPSIS"
     */
    public static final String truncate_without_ellipsis = "TRUNCATE_WITHOUT_ELLIPSIS";
    /**
     * string equivalent for TRUNCATE_WITH_ELLIPSIS
     * <br>value - "TRUNCATE_WITH_ELLIPSIS"
     */
    public static final String truncate_with_ellipsis = "TRUNCATE_WITH_ELLIPSIS";

    /**
     * a scope value for autofitting nothing
     * <br>value - 0
     */
    public static final int AUTOFIT_SCOPE_NONE = 0;
    /**
     * a scope value for autofitting row heights
     * <br>value - 1
     */
    public static final int AUTOFIT_SCOPE_ROW_HEIGHTS = 1;
    /**
     * a scope value for autofitting column widths
     * <br>value - 2
     */
    public static final int AUTOFIT_SCOPE_COLUMN_WIDTHS = 2;
    /**
     * a scope value for autofitting column header row heights
     * <br>value - 4
     */
    public static final int AUTOFIT_SCOPE_COLUMN_HEADER_ROW_HEIGHTS = 4;
    /**
     * a scope value for autofitting row header column widths
     * <br>value - 8
     */
    public static final int AUTOFIT_SCOPE_ROW_HEADER_COLUMN_WIDTHS = 8;
    /**
     * a scope value to autofit all components
     * <br>value - 255
     */
    public static final int AUTOFIT_SCOPE_ALL = 255;

    /**
     * a scope value to autofit column widths and row heights
     * <br>value - 3
     */
    public static final int AUTOFIT_SCOPE_COLWDS_ROWHTS = 3;
    /**
     * a scope value to autofit column widths and column header row heights
     * <br>value - 6
     */
    public static final int AUTOFIT_SCOPE_COLWDS_COLHDRROWHTS = 6;
    /**
     * a scope value to autofit column widths and row header column widths
     * <br>value - 10
     */
    public static final int AUTOFIT_SCOPE_COLWDS_ROWHDRCOLWDS  = 10;
    /**
     * a scope value to autofit row heights and column header row heights
     * <br>value - 5
     */
    public static final int AUTOFIT_SCOPE_ROWHTS_COLHDRROWHTS  = 5;
    /**
     * a scope value to autofit row heights and row header column widths
     * <br>value - 9
     */
    public static final int AUTOFIT_SCOPE_ROWHTS_ROWHDRCOLWDS  = 9;
    /**
     * a scope value to autofit column header row heights and row header column widths
     * <br>value - 12
     */
    public static final int AUTOFIT_SCOPE_COLHDRROWHTS_ROWHDRCOLWDS  = 12;
    /**
     * a scope value to autofit column widths, row heights and column header row heights
     * <br>value - 7
     */
    public static final int AUTOFIT_SCOPE_COLWDS_ROWHTS_COLHDRROWHTS  = 7;
    /**
     * a scope value to autofit column widths, row heights and row header column widths
     * <br>value - 11
     */
    public static final int AUTOFIT_SCOPE_COLWDS_ROWHTS_ROWHDRCOLWDS  = 11;
    /**
     * a scope value to autofit column widths, column header row heights and row header column widths
     * <br>value - 14
     */
    public static final int AUTOFIT_SCOPE_COLWDS_COLHDRROWHTS_ROWHDRCOLWDS  = 14;
    /**
     * a scope value to autofit row heights, column header row heights and row header column widths
     * <br>value - 13
     */
    public static final int AUTOFIT_SCOPE_ROWHTS_COLHDRROWHTS_ROWHDRCOLWDS  = 13;

    /**
     * string equivalent for AUTOFIT_SCOPE_NONE
     * <br>value - "AUTOFIT_SCOPE_NONE";
     */
    public static final String autofit_scope_none = "AUTOFIT_SCOPE_NONE";
    /**
     * string equivalent for AUTOFIT_SCOPE_ROW_HEIGHTS
     * <br>value - "AUTOFIT_SCOPE_ROW_HEIGHTS";
     */
    public static final String autofit_scope_row_heights = "AUTOFIT_SCOPE_ROW_HEIGHTS";
    /**
     * string equivalent for AUTOFIT_SCOPE_COLUMN_WIDTHS
     * <br>value - "AUTOFIT_SCOPE_COLUMN_WIDTHS";
     */
    public static final String autofit_scope_column_widths = "AUTOFIT_SCOPE_COLUMN_WIDTHS";
    /**
     * string equivalent for AUTOFIT_SCOPE_COLUMN_HEADER_ROW_HEIGHTS
     * <br>value - "AUTOFIT_SCOPE_COLUMN_HEADER_ROW_HEIGHTS";
     */
    public static final String autofit_scope_column_header_row_heights = "AUTOFIT_SCOPE_COLUMN_HEADER_ROW_HEIGHTS";
    /**
     * string equivalent for AUTOFIT_SCOPE_ROW_HEADER_COLUMN_WIDTHS
     * <br>value - "AUTOFIT_SCOPE_ROW_HEADER_COLUMN_WIDTHS";
     */
    public static final String autofit_scope_row_header_column_widths = "AUTOFIT_SCOPE_ROW_HEADER_COLUMN_WIDTHS";
    /**
     * string equivalent for AUTOFIT_SCOPE_ALL
     * <br>value - "AUTOFIT_SCOPE_ALL";
     */
    public static final String autofit_scope_all = "AUTOFIT_SCOPE_ALL";

    /**
     * string equivalent for AUTOFIT_SCOPE_COLWDS_ROWHTS
     * <br>value - "AUTOFIT_SCOPE_COLWDS_ROWHTS";
     */
    public static final String autofit_scope_colwds_rowhts = "AUTOFIT_SCOPE_COLWDS_ROWHTS";
    /**
     * string equivalent for AUTOFIT_SCOPE_COLWDS_COLHDRROWHTS
     * <br>value - "AUTOFIT_SCOPE_COLWDS_COLHDRROWHTS";
     */
    public static final String autofit_scope_colwds_colhdrrowhts = "AUTOFIT_SCOPE_COLWDS_COLHDRROWHTS";
    /**
     * string equivalent for AUTOFIT_SCOPE_COLWDS_ROWHDRCOLWDS
     * <br>value - "AUTOFIT_SCOPE_COLWDS_ROWHDRCOLWDS";
     */
    public static final String autofit_scope_colwds_rowhdrcolwds = "AUTOFIT_SCOPE_COLWDS_ROWHDRCOLWDS";
    /**
     * string equivalent for AUTOFIT_SCOPE_ROWHTS_COLHDRROWHTS
     * <br>value - "AUTOFIT_SCOPE_ROWHTS_COLHDRROWHTS";
     */
    public static final String autofit_scope_rowhts_colhdrrowhts = "AUTOFIT_SCOPE_ROWHTS_COLHDRROWHTS";
    /**
     * string equivalent for AUTOFIT_SCOPE_ROWHTS_ROWHDRCOLWDS
     * <br>value - "AUTOFIT_SCOPE_ROWHTS_ROWHDRCOLWDS";
     */
    public static final String autofit_scope_rowhts_rowhdrcolwds = "AUTOFIT_SCOPE_ROWHTS_ROWHDRCOLWDS";
    /**
     * string equivalent for AUTOFIT_SCOPE_COLHDRROWHTS_ROWHDRCOLWDS
     * <br>value - "AUTOFIT_SCOPE_COLHDRROWHTS_ROWHDRCOLWDS";
     */
    public static final String autofit_scope_colhdrrowhts_rowhdrcolwds = "AUTOFIT_SCOPE_COLHDRROWHTS_ROWHDRCOLWDS";
    /**
     * string equivalent for AUTOFIT_SCOPE_COLWDS_ROWHTS_COLHDRROWHTS
     * <br>value - "AUTOFIT_SCOPE_COLWDS_ROWHTS_COLHDRROWHTS";
     */
    public static final String autofit_scope_colwds_rowhts_colhdrrowhts = "AUTOFIT_SCOPE_COLWDS_ROWHTS_COLHDRROWHTS";
    /**
     * string equivalent for AUTOFIT_SCOPE_COLWDS_ROWHTS_ROWHDRCOLWDS
     * <br>value - "AUTOFIT_SCOPE_COLWDS_ROWHTS_ROWHDRCOLWDS";
     */
    public static final String autofit_scope_colwds_rowhts_rowhdrcolwds = "AUTOFIT_SCOPE_COLWDS_ROWHTS_ROWHDRCOLWDS";
    /**
     * string equivalent for AUTOFIT_SCOPE_COLWDS_COLHDRROWHTS_ROWHDRCOLWDS
     * <br>value - "AUTOFIT_SCOPE_COLWDS_COLHDRROWHTS_ROWHDRCOLWDS";
     */
    public static final String autofit_scope_colwds_colhdrrowhts_rowhdrcolwds = "AUTOFIT_SCOPE_COLWDS_COLHDRROWHTS_ROWHDRCOLWDS";
    /**
     * string equivalent for AUTOFIT_SCOPE_ROWHTS_COLHDRROWHTS_ROWHDRCOLWDS
     * <br>value - "AUTOFIT_SCOPE_ROWHTS_COLHDRROWHTS_ROWHDRCOLWDS";
     */
    public static final String autofit_scope_rowhts_colhdrrowhts_rowhdrcolwds = "AUTOFIT_SCOPE_ROWHTS_COLHDRROWHTS_ROWHDRCOLWDS";

    /**
     * the model of the GridView
     *
     * @see GridViewModel
     */
    protected GridViewModel gridViewModel = null;
    // special controller for GridViews
    protected GridViewController gridViewController = null;

    // edit listener of the GridView
    protected GridViewEdit editListener = new GridViewEdit(this);
    // Is cell editing allowed
    protected boolean cellEditingAllowed = GridViewDefaultValues.isCellEditingAllowed();
    // maximum height of cells
    protected int cellMaxHeight = GridViewDefaultValues.getCellMaxHeight();
    protected int cellMinHeight = GridViewDefaultValues.getCellMinHeight();
    // maximum width of cells
    protected int cellMaxWidth = GridViewDefaultValues.getCellMaxWidth();
    protected int cellMinWidth = GridViewDefaultValues.getCellMinWidth();

    // number of rows or columns to autofit
    protected int m_iAutoFitRowCount = GridViewDefaultValues.getAutoFitRowCount();
    protected int m_iAutoFitColumnCount = GridViewDefaultValues.getAutoFitColumnCount();
    // object that provides a range of rows or columns to autofit
    protected AutoFitRowRangeCallback m_autoFitRowRangeCallback = null;
    protected AutoFitColumnRangeCallback m_autoFitColumnRangeCallback = null;

    // Autofit scope setting
    protected int m_iAutoFitScope = GridViewDefaultValues.getAutoFitScope();

    // whether the user may resize rows or columns
    protected boolean m_bManualRowSizingEnabled = GridViewDefaultValues.isManualRowSizingEnabled();
    protected boolean m_bManualColumnSizingEnabled = GridViewDefaultValues.isManualColumnSizingEnabled();

    // zoomFactor for GridView display
    protected int zoomFactor = GridViewDefaultValues.getZoomFactor();

    protected boolean updateHeights = true;
    protected boolean m_bResizeForDrillImages = true;

    // Flag indicating reScrolling is necessary
    protected boolean m_bMustReScroll = true;
    // desired starting column upon reScroll
    protected int  m_lDesiredStartColumn = 0;
    // desired starting row upon reScroll
    protected int  m_lDesiredStartRow = 0;
    // the format of truncated numeric data
    protected int numericDataFormat = GridViewDefaultValues.getTruncatedNumericDataFormat();
    // image used for printing
    protected Image offscreenImage = null;
    // scrollpane that contains the GridViewTable
    protected JScrollPane scrollBox = null;
    // images used when in drill mode
    protected Vector drillImages = null;
    // paths to images used when in drill mode
    protected Vector m_drillImagePaths = null;
    // graphic images used in place of text
    protected Vector graphicImages = null;
    // paths to graphic images used in place of text
    protected Vector m_graphicImagePaths = null;
    // scaled drill images used when zoomFactor is not equal to DEFAULT_ZOOM_FACTOR
    protected Vector scaledDrillImages = null;
    // scaled graphic images used in place of text and zoomFactor is not equal to DEFAULT_ZOOM_FACTOR
    protected Vector scaledGraphicImages = null;
    // image displayed in background of GridView
    protected Image m_backgroundImage = null;
    // path to image displayed in the background of the GridView
    protected String m_backgroundImagePath = GridViewDefaultValues.getBackgroundImagePath();

    // is GridViewModel Data Formatted supported?
    protected boolean m_dataFormattedSupported = false;
    // is GridViewModel Data Ratio supported?
    protected boolean m_dataRatioSupported = false;
    // is GridViewModel Data Viewstyle supported?
    protected boolean m_dataViewStyleSupported = false;
    // is GridViewMetadata Drill Metadata supported?
    protected boolean m_metaDrillSupported = false;
    // is GridViewMetadata Longlabel supported?
    protected boolean m_metaLonglabelSupported = false;
    // numbers of invisible columns in GridView
    protected Vector invisibleColumn = new Vector();
    // numbers of invisible rows in GridView
    protected Vector invisibleRow = new Vector();
    // banding mode
    protected int m_banding = GridViewDefaultValues.getBanding();
    // column sizing mode for HTML output
    protected int m_htmlColumnSizing = GridViewDefaultValues.getHTMLColumnSizing();
    // number of rows to be displayed in a block in HTML output
    protected int m_htmlRowBlockSize = GridViewDefaultValues.getHTMLRowBlockSize();
    // number of columns to be displayed in a block in HTML output
    protected int m_htmlColumnBlockSize = GridViewDefaultValues.getHTMLColumnBlockSize();
    // cell padding for HTML table cell
    protected Integer m_htmlTableCellPadding = GridViewDefaultValues.getHTMLTableCellPadding();
    // width of HTML table
    protected String m_htmlTableWidth = GridViewDefaultValues.getHTMLTableWidth();
    // size in characters of an HTML text input field
    protected int m_htmlTextInputSize = GridViewDefaultValues.getHTMLTextInputSize();

    // number of UIFormats in the Vector
    protected int m_formatCount = 0;
    // number of toolbar UIFormats
    protected int m_toolbarFormatCount = 0;
    // Vector containing UIFormat objects
    protected Vector m_UIFormats;

    // base URI prepended to image paths
    protected transient String m_baseImageURI = "";

    // image loaded by the last successful setImagePath call
    private transient Image m_pathImage = null;


    /**
     * code for selected components containing numbers and dates
     */
    protected static final int NUMBER_DATE = 0;
    /**
     * code for selected components containing only dates
     */
    protected static final int DATE_ONLY = 1;
    /**
     * code for selected components containing only numbers
     */
    protected static final int NUMBER_ONLY = 2;


    //
    // names of components and properties
    //

    /**
     * ColumnHeader mnemonic
     */
    public static final String COL_HEADER_NAME = "ColumnHeader";
    /**
     * RowHeader mnemonic
     */
    public static final String ROW_HEADER_NAME = "RowHeader";
    /**
     * DataCell mnemonic
     */
    public static final String DATA_CELL_NAME = "DataCell";
    /**
     * DataCellRange mnemonic
     */
    public static final String DATA_CELL_RANGE_NAME = "DataCellRange";
    /**
     * DatabodyHighlighter mnemonic
     */
    public static final String DATABODY_HIGHLIGHTER_NAME = "DatabodyHighlighter";
    /**
     * DataRow mnemonic
     */
    public static final String DATA_ROW_NAME = "DataRow";
    /**
     * DataColumn mnemonic
     */
    public static final String DATA_COLUMN_NAME = "DataColumn";
    /**
     * ColumnHeaderRange mnemonic
     */
    public static final String COL_HEADER_RANGE_NAME = "ColumnHeaderRange";
    /**
     * RowHeaderRange mnemonic
     */
    public static final String ROW_HEADER_RANGE_NAME = "RowHeaderRange";
    /**
     * Databody mnemonic
     */
    public static final String DATABODY_NAME = "Databody";
    /**
     * DataColumnRange mnemonic
     */
    public static final String DATA_COLUMN_RANGE_NAME = "DataColumnRange";
    /**
     * DataRowRange mnemonic
     */
    public static final String DATA_ROW_RANGE_NAME = "DataRowRange";
    /**
     * InvisibleColumns mnemonic
     */
    public static final String INVISIBLE_COLUMNS_NAME = "InvisibleColumns";
    /**
     * InvisibleRows mnemonic
     */
    public static final String INVISIBLE_ROWS_NAME = "InvisibleRows";
    /**
     * SizingManager mnemonic
     */
    public static final String SIZING_MANAGER_NAME = "SizingManager";
    /**
     * DrillImagesPaths mnemonic
     */
    public static final String DRILL_IMAGES_PATHS_NAME = "DrillImagesPaths";
    /**
     * GraphicImagesPaths mnemonic
     */
    public static final String GRAPHIC_IMAGES_PATHS_NAME = "GraphicImagesPaths";
    /**
     * ImagePath mnemonic
     */
    public static final String IMAGE_PATH_NAME = "ImagePath";

    // String defaults for view style converters
    /**
     * col_header mnemonic
     * <br>value - "COL_HEADER"
     */
    public static final String col_header = "COL_HEADER";
    /**
     * row_header mnemonic
     * <br>value - "ROW_HEADER"
     */
    public static final String row_header = "ROW_HEADER";
    /**
     * databody mnemonic
     * <br>value - "DATABODY"
     */
    public static final String databody = "DATABODY";

    // for logger messages
    private static final String m_method_applyCSSStyleDefaults = "static void applyCSSStyleDefaults(GridViewCommon view, CSSStyleDefaults defaults)";
    private static final String m_method_setgridcolor = "setGridColor (Color color)";
    private static final String m_method_setVGridcolor = "setVGridColor (Color color)";
    private static final String m_method_setHGridcolor = "setHGridColor (Color color)";
    private static final String m_method_getGridColor = "getGridColor()";
    private static final String m_method_getVGridColor = "getVGridColor()";
    private static final String m_method_getHGridColor = "getHGridColor()";
    private static final String m_method_isGrid3D = "isGrid3D()";
    private static final String m_method_setcellmaxheight = "setCellMaxHeight (int height)";
    private static final String m_method_setcellmaxwidth = "setCellMaxWidth (int width)";
    private static final String m_method_setcellminheight = "setCellMinHeight (int height)";
    private static final String m_method_setcellminwidth = "setCellMinWidth (int width)";
    private static final String m_method_setgraphicimage = "setGraphicImage(int index, Image image, boolean bSetFromPath)";
    private static final String m_method_settruncatednumericdataformat = "setTruncatedNumericDataFormat (int format)";
    private static final String m_method_setdesiredstartrow = "setDesiredStartRow (int row)";
    private static final String m_method_setdesiredstartcolumn = "setDesiredStartColumn (int column)";
    private static final String m_method_getcolumnwidth = "getColumnWidth(int index)";
    private static final String m_method_getrowheight = "getRowHeight(int index)";
    private static final String m_method_formatChanged = "formatChanged(int attributeId, String attributeName, Object oldValue, Object newValue)";
    private static final String m_method_autoFitColumnWidth = "autoFitColumnWidth(int column)";
    private static final String m_method_autoFitRowHeight = "autoFitRowHeight(int row)";
    private static final String m_method_setAutoFitRowCount = "setAutoFitRowCount(int rowCount)";
    private static final String m_method_getAutoFitRowRange = "getAutoFitRowRange(int firstRow)";
    private static final String m_method_setAutoFitColumnCount = "setAutoFitColumnCount(int colCount)";
    private static final String m_method_getAutoFitColumnRange = "getAutoFitColumnRange(int firstCol)";
    private static final String m_method_setAutoFitScope = "setAutoFitScope(int scope)";
    private static final String m_method_setLocale = "setLocale (Locale loc)";
    private static final String m_method_GridView = "GridView()";
    private static final String m_method_setViewFormat = "setViewFormat(ViewFormat vf)";
    private static final String m_method_updateSizes = "updateSizes(int type)";
    private static final String m_method_setBaseImageURI = "void setBaseImageURI(String baseImageURI)";
    private static final String m_method_setImagePath = "Image setImagePath(int index, String path, Vector imagePathsVector)";
    private static final String m_method_getImagePath = "String getImagePath(int index, Vector imagePathsVector)";
    private static final String m_method_setDrillImagePath = "void setDrillImagePath(int index, String path)";
    private static final String m_method_getDrillImagePath = "String getDrillImagePath(int index)";
    private static final String m_method_setBackgroundImagePath = "void setBackgroundImagePath(String path)";

    /**
     * the default constructor
     */
    public GridView()
    {
        try
        {
            // With no locale, the bundle for the default locale is loaded. A missing bundle leaves
            // localStrings null, and getIntlGridViewString passes that null on.
            if (getLocale() != null)
                localStrings = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle", getLocale());
            else
                localStrings = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle");
        }
        catch (MissingResourceException ex) {
            getErrorHandler().error(ex, getClass().getName(), m_method_GridView);
            localStrings = null;
        }

        // gridViewModel is still null here, so the paging control starts without a model.
        pagingControl = new GridViewPagingControl(this, getGridViewModel());
        addSubcomponent(pagingControl);
        // paging control visibility and position come from the defaults
        pagingControl.setVisible(DataviewDefaultValues.isPagingControlVisible());
        positionPagingControl(DataviewDefaultValues.getPagingControlPosition());

        // The image vectors start empty, so the index getters can call size() without a null
        // check.
        drillImages = new Vector();
        m_drillImagePaths = new Vector();
        graphicImages = new Vector();
        m_graphicImagePaths = new Vector();
        scaledDrillImages = new Vector();
        scaledGraphicImages = new Vector();
    }

    // Methods for Structural aspects of the GridView //

    /**
     * retrieves the GridViewModel
     * @return the GridViewModel
     * @see GridViewModel
     */
    public GridViewModel getGridViewModel()
    {
        return gridViewModel;
    }

    /**
     * sets the GridViewModel
     * @param model the GridViewModel to set
     * @see GridViewModel
     */
    public void setGridViewModel (GridViewModel model)
    {
        super.setModel(model);
        GridViewModel old = gridViewModel;
        gridViewModel = model;

        firePropertyChange(this, "GridViewModel", old, gridViewModel);
    }

    /**
     * sets the GridViewController
     * @param controller the GridViewController to set
     * @see GridViewController
     */
    public void setGridViewController (GridViewController controller)
    {
        super.setController(controller);
        GridViewController oldController = gridViewController;
        gridViewController = controller;

        firePropertyChange(this,"GridViewController",oldController,gridViewController);
    }

    /**
     * retrieves the GridViewController
     * @return the GridViewController
     * @see GridViewController
     */
    public GridViewController getGridViewController()
    {
        return gridViewController;
    }

    /**
     * retrieves the FormatManager of the GridViewModel
     * @return the GridViewFormatManager, or null if there is no GridViewModel
     * @see GridViewFormatManager
     */
    public GridViewFormatManager getGridViewFormatManager()
    {
        if (getGridViewModel() != null)
            return getGridViewModel().getGridViewFormatManager();
        else
            return null;
    }

    /**
     * sets the FormatManager of the GridViewModel.
     * Nothing happens if there is no GridViewModel.
     * @param manager the format manager to use
     * @see GridViewFormatManager
     */
    public void setGridViewFormatManager(GridViewFormatManager manager)
    {
        // With no model, nothing changes and no event fires.
        if (gridViewModel != null)
        {
            GridViewFormatManager old = gridViewModel.getGridViewFormatManager();
            gridViewModel.setGridViewFormatManager(manager);

            firePropertyChange(this, "GridViewFormatManager", old,
                manager);
        }

    }

    /**
     * retrieves the SelectionManager
     * @return the SelectionManager
     * @see GridViewSelectionManager
     */
    public GridViewSelectionManager getGridViewSelectionManager()
    {
        if (getGridViewController() != null)
            return getGridViewController().getGridViewSelectionManager();
        else
            return null;
    }

    /**
     * retrieves the SizingManager
     * @return the SizingManager
     * @see GridViewSizingManager
     */
    public GridViewSizingManager getGridViewSizingManager()
    {
        if (getGridViewController() != null)
            return getGridViewController().getGridViewSizingManager();
        else
            return null;
    }

    /**
     * retrieves the HeaderStyleManager of the GridViewModel
     * @return the GridViewHeaderStyleManager
     * @see GridViewHeaderStyleManager
     */
    public GridViewHeaderStyleManager getGridViewHeaderStyleManager()
    {
        if (getGridViewModel() != null)
            return getGridViewModel().getGridViewHeaderStyleManager();
        else
            return null;
    }

    /**
     * retrieves the DatabodyStyleManager of the GridViewModel
     * @return the GridViewDatabodyStyleManager
     * @see GridViewDatabodyStyleManager
     */
    public GridViewDatabodyStyleManager getGridViewDatabodyStyleManager()
    {
        if (getGridViewModel() != null)
            return getGridViewModel().getGridViewDatabodyStyleManager();
        else
            return null;
    }

    /**
     * sets the HeaderStyleManager of the GridViewModel.
     * Nothing happens if there is no GridViewModel.
     * @param manager the GridViewHeaderStyleManager
     * @see GridViewHeaderStyleManager
     */
    public void setGridViewHeaderStyleManager(GridViewHeaderStyleManager manager)
    {
        if (gridViewModel != null)
        {
            GridViewHeaderStyleManager old = gridViewModel.getGridViewHeaderStyleManager();
            gridViewModel.setGridViewHeaderStyleManager(manager);

            firePropertyChange(this, "GridViewHeaderStyleManager", old, manager);
        }
    }

    /**
     * sets the DatabodyStyleManager of the GridViewModel.
     * Nothing happens if there is no GridViewModel.
     * @param manager the manager to use for Databody styling
     * @see GridViewDatabodyStyleManager
     */
    public void setGridViewDatabodyStyleManager(GridViewDatabodyStyleManager manager)
    {
        if (gridViewModel != null)
        {
            GridViewDatabodyStyleManager old = gridViewModel.getGridViewDatabodyStyleManager();
            gridViewModel.setGridViewDatabodyStyleManager(manager);

            firePropertyChange(this, "GridViewDatabodyStyleManager", old, manager);
        }

    }

    /**
     * called whenever both data and metadata styles change.
     * The caches are cleared, the sizes updated, and the
     * GridView gets repainted.
     */
    public void dataAndMetadataStyleChanged()
    {
        // All three caches are cleared before any size is recomputed, so the measurements use the
        // current styles.
        getDatabody().clearCache();
        getRowHeader().clearCache();
        getColumnHeader().clearCache();

        // Row header widths come first, then column widths, then heights. Heights depend on widths
        // when text wraps.
        updateRowHeaderWidths();
        updateColumnWidth();
        updateColumnHeaderRowHeights();
        updateRowHeights();

        repaint();
        updatePagingControlStyles();
    }

    /**
     * called when a either a column header or row header style changes
     */
    public void metadataStyleChanged()
    {
        getRowHeader().clearCache();
        getColumnHeader().clearCache();

        updateRowHeaderWidths();
        updateColumnWidth();
        updateColumnHeaderRowHeights();
        updateRowHeights();

        repaint();
        updatePagingControlStyles();
    }

    /**
     * called when a data style changes
     */
    public void dataStyleChanged()
    {
        // Header caches and row header widths are left alone because only data styles changed.
        getDatabody().clearCache();

        updateColumnWidth();
        updateColumnHeaderRowHeights();
        updateRowHeights();

        repaint();
        updatePagingControlStyles();
    }

    /**
     * updates the column widths
     */
    public abstract void updateColumnWidth();
    
    public void dataFormatChanged()
    {
        // Both the metadata cache and the data cache are cleared. Format changes affect header
        // labels as well as cell text.
        getGridViewModel().clearMetadataCache();
        getGridViewModel().getGridViewDataSource().clearCache();

        updateColumnWidth();
        updateColumnHeaderRowHeights();
        updateRowHeights();

        repaint();
    }

    /**
     * sets the localized resource bundle based on the passed locale
     * and applies the locale to the view formats
     * @param loc the locale to set as local
     */
    public void setLocale(Locale loc)
    {
        super.setLocale(loc);

        // Nothing below runs until m_bSuperCalled is set. Until then the bundle and the formats
        // keep their earlier locale.
        if (m_bSuperCalled == false)
            return;

        try {
            if (loc != null)
                localStrings = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle", loc);
            else
                localStrings = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle");
        }
        catch (MissingResourceException ex) {
            getErrorHandler().error(ex, getClass().getName(), m_method_setLocale);
            localStrings = null;
        }

        // Both the view's format and the model's format are cast to BaseViewFormat. Any other
        // implementation would throw ClassCastException.
        if (getViewFormat() != null)
            ((BaseViewFormat) getViewFormat()).setLocale(loc);

        if (getGridViewModel() != null && getGridViewModel().getViewFormat() != null)
            ((BaseViewFormat) getGridViewModel().getViewFormat()).setLocale(loc);

        GridViewFormatManager formatMgr = getGridViewFormatManager();
        if (formatMgr != null)
        {
            // Cached formatted values are invalidated so the new locale takes effect.
            formatMgr.valueFormatChanged();
        }
    }


    /**
     * sets the view format of the GridViewModel
     * @param vf the ViewFormat; null is rejected
     * @see #getViewFormat
     */
    public void setViewFormat(ViewFormat vf)
    {
        if (vf == null)
        {
            getErrorHandler().log("invalid ViewFormat",
                this.getClass().getName(), m_method_setViewFormat);
            return;
        }

        if (gridViewModel != null)
        {
            ViewFormat old = gridViewModel.getViewFormat();
            gridViewModel.setViewFormat(vf);
            // The model must already have a format manager and a data source, because both are
            // used without a null check.
            getGridViewModel().getGridViewFormatManager().valueFormatChanged();

            getGridViewModel().getGridViewDataSource().clearCache();

            updateColumnWidth();
            updateColumnHeaderRowHeights();
            updateRowHeights();
            repaint();

            firePropertyChange(this, "ViewFormat", old, vf);
        }

    }
    /**
     * retrieves the viewformat of the GridViewModel
     * @return the ViewFormat
     */
    public ViewFormat getViewFormat()
    {
        if (gridViewModel != null)
            return gridViewModel.getViewFormat();
        else
            return null;
    }

    /**
     * Called when any individual format property changed in the GridView
     * @param attributeId A Unique ID for the view style atribute that changed
     * @param attributeName The name of the style attribute that changed
     * @param oldValue Old value before the property change
     * @param newValue New value of the style attribute
     */
    public void formatChanged(int attributeId, String attributeName, Object oldValue, Object newValue)
    {
        // Attribute ids outside 0..37 are only logged. Ids inside the range with no model do
        // nothing and fire no event.
        if (attributeId >= 0  &&
            attributeId <= 37)
        {
            if (getGridViewModel() != null)
            {
                // Formats are refreshed and the data cache is cleared before resizing, so the new
                // sizes are measured from reformatted text.
                getGridViewModel().getGridViewFormatManager().valueFormatChanged();
                getGridViewModel().getGridViewDataSource().clearCache();

                updateColumnWidth();
                updateColumnHeaderRowHeights();
                updateRowHeights();
                repaint();

                firePropertyChange(this, attributeName, oldValue, newValue);
            }
        } else
        {
            getErrorHandler().log("invalid view style attribute",
                this.getClass().getName(), m_method_formatChanged);
        }

    }



    // Component Management Methods

    /**
     * retrieves the height of the GridView in pixels
     * @return an int in pixels
     */
    public int getPresentationHeight()
    {
        return getGridViewTable().getBounds().height;
    }

    /**
     * retrieves the width of the GridView in pixels
     * @return an int in pixels
     */
    public int getPresentationWidth()
    {
        return getGridViewTable().getBounds().width;
    }


    /**
     * retrieves the localized resource string
     * @param key the key to find the proper string
     * @return the localized string
     * @see Dataview#getIntlString
     */
    protected String getIntlGridViewString(String key)
    {
        return getIntlString(key, localStrings);
    }

    /**
     * retrieves the selected ComponentHandle
     * @return the ComponentHandle
     * @see ComponentHandle
     */
    public ComponentHandle getSelectedObject()
    {
        return gridViewController.getSelectedObject();
    }

    /**
     * sets the GridView's visibility based on the passed flag
     * @param b set GridView to be visible when true, not visible when false
     */
    public void setVisible(boolean b)
    {
        // The old value is read before the change, so the event carries the real before and after
        // states.
        boolean old = isVisible();
        super.setVisible(b);

        firePropertyChange(this,"Visible",
            new Boolean(old), new Boolean(b));
    }

    /**
     * reports whether the GridView is visible
     * @return a boolean with true indicating visible and false indicating not visible
     */
    public boolean isVisible()
    {
        return super.isVisible();
    }

    // Methods for manipulating GridView's Appearance //

    /**
     * sets the visible state of the horizontal grid lines
     * @param b set Horizontal grid lines visible state to be visible when true, not visible when false
     * @see #isHGridVisible
     */
    public abstract void setHGridVisible(boolean b);

    /**
     * queries the visible state of the horizontal grid lines
     * @return a boolean with true for visible, false for not visible
     * @see #setHGridVisible
     */
    public abstract boolean isHGridVisible();

    /**
     * sets the visible state of the vertical grid lines
     * @param b sets the vertical grid lines visible state when true, not visible when false
     * @see #isVGridVisible
     */
    public abstract void setVGridVisible(boolean b);

    /**
     * queries the visible state of the vertical grid lines
     * @return a boolean with true for visible, false for not visible
     * @see #setVGridVisible
     */
    public abstract boolean isVGridVisible();

    /**
     * sets column header visibility
     * @param b set column headers visible when true, invisible when false
     * @see #isColumnHeaderVisible
     */
    public abstract void setColumnHeaderVisible(boolean b);

    /**
     * queries the column header visibility
     * @return a boolean with true for displaying the column header, false for not displaying
     * @see #setColumnHeaderVisible
     */
    public abstract boolean isColumnHeaderVisible();

    /**
     * sets row header visibility
     * @param b set row headers visible when true, invisible when false
     * @see #isRowHeaderVisible
     */
    public abstract void setRowHeaderVisible(boolean b);

    /**
     * queries the row header visibility
     * @return boolean with true for displaying the row header, false for not displaying
     * @see #setRowHeaderVisible
     */
    public abstract boolean isRowHeaderVisible();

    /**
     * sets the color of the horizontal and vertical grid lines
     * @param color represents the color to be used for the grid lines
     * @see Color
     * @see #getGridColor
     */
    public void setGridColor(Color color)
    {
        if (color == null)
        {
            getErrorHandler().log("invalid color",
                this.getClass().getName(), m_method_setgridcolor);
            return;
        }

        if (getDatabody() != null)
        {
            Color old = getGridColor();
            // Colors are compared by reference, so an equal but distinct Color object still
            // repaints and fires.
            if (old != color)
            {
                Painter p = null;

                p = getDatabody().getHorizontalSeparatorPainter();

                // Each painter is checked separately. A missing one is logged, and the other still
                // gets the color.
                if ((p != null) && (p instanceof GridlinePainter))
                    ((GridlinePainter)p).setColor(color);
                else
                    getErrorHandler().log("horizontal GridlinePainter not set",
                        this.getClass().getName(), m_method_setgridcolor);

                p = getDatabody().getVerticalSeparatorPainter();

                if (p != null && p instanceof GridlinePainter)
                    ((GridlinePainter)p).setColor(color);
                else
                    getErrorHandler().log("vertical GridlinePainter not set",
                        this.getClass().getName(), m_method_setgridcolor);

                repaint();

                firePropertyChange(this, "GridColor", old, color);
            }

        }
    }
    /**
     * retrieves the color of the grid lines, as given by the horizontal grid line painter
     * @return a Color
     * @see #setGridColor
     */
    public Color getGridColor()
    {
        Color gridColor = null;
        if (getDatabody() != null)
        {
            Painter p = null;

            p = getDatabody().getHorizontalSeparatorPainter();

            if ((p != null) && (p instanceof GridlinePainter))
                gridColor =  ((GridlinePainter)p).getColor();
            else
                getErrorHandler().log("horizontal GridlinePainter not set",
                    this.getClass().getName(), m_method_getGridColor);
        }

        return gridColor;
    }

    /**
     * sets the color of the vertical grid lines
     * @param color represents the vertical grid line color
     * @see Color
     * @see #getGridColor
     * @see #getVGridColor
     */
    public void setVGridColor(Color color)
    {
        Painter p = getDatabody().getVerticalSeparatorPainter();

        if (p != null && p instanceof GridlinePainter)
        {
            ((GridlinePainter)p).setColor(color);
            repaint();
        }
        else
            getErrorHandler().log("vertical GridlinePainter not set", 
                this.getClass().getName(), m_method_setVGridcolor);
    }

    /**
     * sets the horizontal grid lines color
     * @param color represents the color the horizontal gridlines are set to
     * @see Color
     * @see #getHGridColor
     */
    public void setHGridColor(Color color)
    {
        Painter p = getDatabody().getHorizontalSeparatorPainter();

        if (p != null && p instanceof GridlinePainter)
        {
            ((GridlinePainter)p).setColor(color);
            repaint();
        }
        else
            getErrorHandler().log("horizonal GridlinePainter not set",
            this.getClass().getName(), m_method_setHGridcolor);
    }

    /**
     * queries the color of this GridView's vertical grid lines
     * @return a Color
     * @see #setVGridColor
     * @see #getHGridColor
     */
    public Color getVGridColor()
    {
        Color gridColor = null;

        if (getDatabody() != null)
        {
            Painter p = null;

            p = getDatabody().getVerticalSeparatorPainter();

            if (p != null && p instanceof GridlinePainter)
                gridColor = ((GridlinePainter)p).getColor();
            else
                getErrorHandler().log("vertical GridlinePainter not set",
                    this.getClass().getName(), m_method_getVGridColor);
        }

        return gridColor;
    }

    /**
     * queries the color of the horizontal grid lines
     * @return a Color
     * @see #setHGridColor
     * @see #getVGridColor
     */
    public Color getHGridColor()
    {
        Color gridColor = null;

        if (getDatabody() != null)
        {
            Painter p = null;

            p = getDatabody().getHorizontalSeparatorPainter();

            if ((p != null) && (p instanceof GridlinePainter))
                gridColor =  ((GridlinePainter)p).getColor();
            else
                getErrorHandler().log("horizontal GridlinePainter not set",
                    this.getClass().getName(), m_method_getHGridColor);
        }

        return gridColor;
    }

    /**
     * sets the GridView to 3D, meaning the horizontal and vertical grid lines have a 3D appearance
     * @param bool the 3D state is set to true or false
     * @see #isGrid3D
     */
    public void setGrid3D(boolean bool)
    {
        if (getDatabody() != null)
        {
            boolean old = isGrid3D();
            // Replacing the painters discards any custom grid color they held, because the new
            // painters start with their own defaults.
            if (old != bool)
            {
                getDatabody().setHorizontalSeparatorPainter(new GridlinePainter(true, bool));
                getDatabody().setVerticalSeparatorPainter(new GridlinePainter(false, bool));
                // Row heights depend on the 3D line thickness, so they are recomputed unless
                // updateHeights is off.
                if (updateHeights)
                    updateRowHeights();

                repaint();

                firePropertyChange(this, "Grid3D", new Boolean(old), new Boolean(bool));
            }

        }
    }

    /**
     * reports the grid line 3D state
     * @return a boolean with true indicating grid lines displaying with 3D appearance, false for non-3D
     * @see #setGrid3D
     */
    public boolean isGrid3D()
    {
        boolean result = false;
        if (getDatabody() != null)
        {
            Painter p = null;

            p = getDatabody().getHorizontalSeparatorPainter();

            if ((p != null) && (p instanceof GridlinePainter))
                result =  ((GridlinePainter)p).is3D();
            else
                getErrorHandler().log("horizontal GridlinePainter not set",
                    this.getClass().getName(),m_method_isGrid3D);
        }

        return result;
    }

    /**
     * sets the zoom factor for the GridView
     * @param factor the zoom factor to set
     * @see #getZoomFactor
     */
    public abstract void setZoomFactor(int factor);

    /**
     * queries the zoom factor setting
     * @return the current zoom factor
     * @see #setZoomFactor
     */
    public int getZoomFactor()
    {
        return zoomFactor;
    }

    // backround image
    /**
     * sets the image to be displayed in the background of the GridView
     * @param image Image to use
     * @see #getBackgroundImage
     */
     public void setBackgroundImage(Image image)
     {
        setBackgroundImage(image, false);
     }

     /**
      * sets the background image
      * @param image the image to use
      * @param keepPath when false, the background image path is cleared
      */
     protected void setBackgroundImage(Image image, boolean keepPath)
     {
        // A direct set clears the path, so a later save does not record a path for an image that
        // did not come from it.
        m_backgroundImage = image;
        if (keepPath == false)
            m_backgroundImagePath = "";
    }

    /**
     * queries the Image being displayed in the background of the GridView
     * @return Image
     * @see #setBackgroundImage
     */
    public Image getBackgroundImage()
    {
        return m_backgroundImage;
    }

    /**
     * sets the path to the background image
     * @param path String path to image to use, relative to the base image URI
     * @see #getBackgroundImagePath
     */
    public void setBackgroundImagePath(String path)
    {
        if (path == null)
        {
            getErrorHandler().log("null path", this.getClass().getName(),
                m_method_setBackgroundImagePath);
            return;
        }

        Image image = null;
        // an empty path clears the background image
        if (path.equals(""))
        {
            m_backgroundImagePath = path;
            setBackgroundImage(image, true);
            return;
        }

        // try the path as a URL first, then as a resource relative to GridView.class
        String relPath = getBaseImageURI()+path;

        URL url = null;
        try {
            url = new URL(relPath);
            image = getToolkit().getImage(url);
        } catch (MalformedURLException ex) {
        }

        if (image == null)
        {
            image = ImageUtils.getImageResource(GridView.class, relPath);
        }

        // When the image cannot be found or loaded, the not-loaded placeholder is shown, and the
        // path is still recorded below.
        if (image == null)
        {
            getErrorHandler().log("null image",
                this.getClass().getName(), m_method_setBackgroundImagePath);
            image = ImageUtils.getNotLoadedImage();
            ImageUtils.loadImage(image);
        }
        else
        {
            if (!ImageUtils.loadImage(image))
            {
                getErrorHandler().log("unable to load image",
                    this.getClass().getName(), m_method_setBackgroundImagePath);
                image = ImageUtils.getNotLoadedImage();
                ImageUtils.loadImage(image);
            }
        }

        m_backgroundImagePath = path;
        setBackgroundImage(image, true);
    }

    /**
     * queries the path of the background image
     * @return String path
     * @see #setBackgroundImagePath
     */
    public String getBackgroundImagePath()
    {
        return m_backgroundImagePath;
    }

    // paint
    /**
     * paints the GridView based on a passed Graphics context.
     * In print or preview mode the offscreen image is drawn instead.
     * @param g the context used for painting the GridView
     */
    public void paint(Graphics g)
    {
        // if repaints off, do nothing
        if(m_stopRepaints)
            return;
        if (printOrPreviewMode == false)
        {
            // The flag is cleared before scrolling, so the requested start position is applied
            // only once per request.
            if (mustReScroll())
            {
                setMustReScroll(false);

                // reset scrolling
                if (getDesiredStartColumn() >= 0 && 
                    getDesiredStartColumn() < ((TwoDModel)gridViewModel.getGridViewDataSource()).getColumnCount())
                    getGridViewTable().setFirstColumnOnScreen(getDesiredStartColumn());

                if (getDesiredStartRow() >= 0 && getDesiredStartRow() < ((TwoDModel)gridViewModel.getGridViewDataSource()).getRowCount())
                    getGridViewTable().setFirstRowOnScreen(getDesiredStartRow());
            }

            super.paint(g);
        }
        else
            g.drawImage(offscreenImage, 0, 0, null);
    }

    /**
     * sets the maximum height of cells in pixels
     * @param height  int in pixels
     * @see #getCellMaxHeight
     * @see #setCellMinHeight
     * @see #setCellMaxWidth
     * @see #setCellMinWidth
     */
    public void setCellMaxHeight(int height)
    {
        // Only negative values are rejected. The maximum is not checked against the minimum, and
        // no resize follows.
        if (height < 0)
        {
            getErrorHandler().log("invalid cell maximum height",
                this.getClass().getName(), m_method_setcellmaxheight);
            return;
        }

        int old = getCellMaxHeight();
        if (height != old)
        {
            cellMaxHeight = height;

            firePropertyChange(this, "CellMaxHeight", new Integer(old), new Integer(height));
        }
    }

    /**
     * retrieves the Maximum Cell height for this GridView
     * @return an int containing the height
     * @see #setCellMaxHeight
     * @see #getCellMinHeight
     * @see #getCellMaxWidth
     * @see #getCellMinWidth
     */
    public int getCellMaxHeight()
    {
        return cellMaxHeight;
    }

    /**
     * sets cell minimum height
     * @param height int
     * @see #getCellMinHeight
     * @see #setCellMaxHeight
     * @see #setCellMaxWidth
     * @see #setCellMinWidth
     */
    public void setCellMinHeight(int height)
    {
        // Only negative values are rejected. The minimum is not checked against the maximum.
        if (height < 0)
        {
            getErrorHandler().log("invalid cell minimum height",
                this.getClass().getName(), m_method_setcellminheight);
            return;
        }

        int old = getCellMinHeight();
        if (height != old)
        {
            cellMinHeight = height;

            firePropertyChange(this, "CellMinHeight", new Integer(old), new Integer(height));
        }
    }

    /**
     * retrieves the minimum cell height
     * @return an int containing the min cell height
     * @see #setCellMinHeight
     * @see #setCellMaxHeight
     * @see #setCellMaxWidth
     * @see #setCellMinWidth
     */
    public int getCellMinHeight()
    {
        return cellMinHeight;
    }

    /**
     * sets the maximum allowable width of cells
     * @param width int
     * @see #getCellMaxWidth
     * @see #setCellMaxHeight
     * @see #setCellMinHeight
     * @see #setCellMinWidth
     */
    public void setCellMaxWidth(int width)
    {
        if (width < 0)
        {
            getErrorHandler().log("invalid cell maximum width",
                this.getClass().getName(), m_method_setcellmaxwidth);
            return;
        }

        int old = getCellMaxWidth();
        if (width != old)
        {
            cellMaxWidth = width;

            firePropertyChange(this, "CellMaxWidth", new Integer(old), new Integer(width));
        }
    }

    /**
     * retrieves the maximum allowable width of cells
     * @return an int with the max width
     * @see #setCellMaxWidth
     * @see #getCellMinHeight
     * @see #getCellMaxHeight
     * @see #getCellMinWidth
     */
    public int getCellMaxWidth()
    {
        return cellMaxWidth;
    }

    /**
     * sets minimum allowable width of cells
     * @param width  int
     * @see #getCellMinWidth
     * @see #setCellMinHeight
     * @see #setCellMaxHeight
     * @see #setCellMaxWidth
     */
    public void setCellMinWidth(int width)
    {
        if (width < 0)
        {
            getErrorHandler().log("invalid cell minimum width",
                this.getClass().getName(), m_method_setcellminwidth);
            return;
        }

        int old = getCellMinWidth();
        if (width != old)
        {
            cellMinWidth = width;

            firePropertyChange(this, "CellMinWidth", new Integer(old), new Integer(width));
        }
    }

    /**
     * retrieves the minimum allowable width of cells
     * @return an int with the min width, in pixels
     * @see #setCellMinWidth
     * @see #getCellMinHeight
     * @see #getCellMaxWidth
     * @see #getCellMinWidth
     */
    public int getCellMinWidth()
    {
        return cellMinWidth;
    }


    // Specialized Dataview Member Functions //
    /**
     * enables or disables this GridView, its table, title, subtitle and footnote
     * @param b enabled this GridView when true, disabled when false
     * @see #isEnabled
     */
    public void setEnabled(boolean b)
    {
        // The title, subtitle and footnote are cast to their concrete classes, so other
        // implementations would throw ClassCastException.
        boolean old = isEnabled();
        super.setEnabled(b);

        // sub-components
        getGridViewTable().setEnabled(b);
        ((Title)getDataviewTitle()).setEnabled(b);
        ((Subtitle)getDataviewSubtitle()).setEnabled(b);
        ((Footnote)getDataviewFootnote()).setEnabled(b);

        firePropertyChange(this, "Enabled", new Boolean(old), new Boolean(b));
    }

    /**
     * retrieves the width for a given column.  Zero is the first column.
     * @param index A column number
     * @return width for a given column
     * @see #getRowHeight
     * @see #setColumnWidth
     * @see #setRowHeight
     */
    public int getColumnWidth(int index)
    {

        // Negative indexes return 0. Other indexes go to the sizing manager, which must be
        // present.
        if (index < 0)
        {
            getErrorHandler().log("invalid column index",
                this.getClass().getName(), m_method_getcolumnwidth);
            return 0;
        }

        return getGridViewSizingManager().getColumnWidth(index);
    }

    /**
     * sets the width for a given column.  Zero is the first column.
     * @param index
     *                  a column number
     * @param width
     *                  an int that is the width for the given column
     * @see #getColumnWidth
     * @see #getRowHeight
     * @see #setRowHeight
     */
    public abstract void setColumnWidth(int index, int width);
    public abstract void updateRowHeights();
    public abstract void updateColumnHeaderRowHeights();
    protected abstract void updateRowHeaderWidths();

    /**
     * retrieves the row height for a given row number.  Zero is the first row number.
     * @param index a row number
     * @return an int that is the row height
     * @see #setRowHeight
     * @see #getColumnWidth
     * @see #setColumnWidth
     */
    public int getRowHeight(int index)
    {

        // Negative indexes return 0. Other indexes go to the sizing manager, which must be
        // present.
        if (index < 0)
        {
            getErrorHandler().log("invalid row index",
                this.getClass().getName(), m_method_getrowheight);
            return 0;
        }

        return getGridViewSizingManager().getRowHeight(index);
    }

    /**
     * sets the row height for a given row number.  Zero is the first row number.
     * @param index
     *                a row number
     * @param height
     *                a height in pixels
     * @see #getRowHeight
     * @see #getColumnWidth
     * @see #setColumnWidth
     */
    public abstract void setRowHeight(int index, int height);

    /**
     * performs autofitting based on current autofit settings
     * @see #setAutoFitRowCount
     * @see #setAutoFitRowRangeCallback
     * @see #setAutoFitColumnCount
     * @see #setAutoFitColumnRangeCallback
     */
    public abstract void autoFit();

    /**
     * sets number of rows to autofit
     * @param rowCount used to determine how many rows of data to use when doing
     * column autofitting.
     * <p>If set to -1, then all rows will be used for column autofitting.
     * <p>Other values less than 1 are rejected and the setting is not changed.
     * @see #setAutoFitRowRangeCallback
     */
    public void setAutoFitRowCount(int rowCount)
    {
        // -1 means all rows. 0 and any other negative value are logged and ignored.
        if (rowCount < 1 && rowCount != -1)
        {
            getErrorHandler().log("invalid rowCount",
                this.getClass().getName(), m_method_setAutoFitRowCount);
            return;
        }

        m_iAutoFitRowCount = rowCount;
    }

    /**
     * queries the autofit row count setting
     * @return the autofit row count
     */
    public int getAutoFitRowCount()
    {
        return m_iAutoFitRowCount;
    }
    /**
     * changes the autofit row range callback to an object
     * or to null.  Setting to an object provides the ability
     * to tell the dataview which rows to use when autofitting
     * @param callback specifies which callback object to use for the range
     * @see #setAutoFitRowCount
     */
    public void setAutoFitRowRangeCallback(AutoFitRowRangeCallback callback)
    {
        m_autoFitRowRangeCallback = callback;
    }

    /**
     * queries the object used for autofit row ranges
     * @return the AutoFitRowRangeCallback
     */
    public AutoFitRowRangeCallback getAutoFitRowRangeCallback()
    {
        return m_autoFitRowRangeCallback;
    }

    /**
     * sets number of columns to autofit
     * @param colCount int used to determine how many columns of data to use when doing
     * row autofitting.
     * <p>If set to -1, then all columns will be used for row autofitting.
     * <p>Other values less than 1 are rejected and the setting is not changed.
     * @see #setAutoFitColumnRangeCallback
     */
    public void setAutoFitColumnCount(int colCount)
    {
        // -1 means all columns. 0 and any other negative value are logged and ignored.
        if (colCount < 1 && colCount != -1)
        {
            getErrorHandler().log("invalid colCount",
                this.getClass().getName(), m_method_setAutoFitColumnCount);
            return;
        }

        m_iAutoFitColumnCount = colCount;
    }

    /**
     * queries the autofit column count setting
     * @return the autofit column count
     */
    public int getAutoFitColumnCount()
    {
        return m_iAutoFitColumnCount;
    }

    /**
     * changes the autofit column range callback to an object
     * or to null.  Setting to an object provides the ability
     * to tell the dataview which columns to use when autofitting
     * @param callback specifies which callback object to use for the range
     * @see #setAutoFitColumnCount
     */
    public void setAutoFitColumnRangeCallback(AutoFitColumnRangeCallback callback)
    {
        m_autoFitColumnRangeCallback = callback;
    }

    /**
     * queries the object used for autofit column ranges
     * @return the AutoFitColumnRangeCallback
     */
    public AutoFitColumnRangeCallback getAutoFitColumnRangeCallback()
    {
        return m_autoFitColumnRangeCallback;
    }

    /**
     * changes the autofit scope
     * @param scope determines which portions of the dataview
     * are autofit.  Constants representing some or all of the possible
     * components are ORed together to determine the scope.  If an invalid scope
     * is passed in, the old scope will not be changed.
     * @see #AUTOFIT_SCOPE_NONE
     * @see #AUTOFIT_SCOPE_ROW_HEIGHTS
     * @see #AUTOFIT_SCOPE_COLUMN_WIDTHS
     * @see #AUTOFIT_SCOPE_COLUMN_HEADER_ROW_HEIGHTS
     * @see #AUTOFIT_SCOPE_ROW_HEADER_COLUMN_WIDTHS
     * @see #AUTOFIT_SCOPE_ALL
     */
    public void setAutoFitScope(int scope)
    {
        // Any scope with at least one of the four low bits set is accepted, as is exactly 0. For
        // example, 255 and 17 pass, while 16 is logged and the old scope is kept.
        if ((scope & AUTOFIT_SCOPE_ROW_HEIGHTS) > 0  ||
            (scope & AUTOFIT_SCOPE_COLUMN_WIDTHS) > 0 ||
            (scope & AUTOFIT_SCOPE_COLUMN_HEADER_ROW_HEIGHTS) > 0 ||
            (scope & AUTOFIT_SCOPE_ROW_HEADER_COLUMN_WIDTHS) > 0 ||
            scope == AUTOFIT_SCOPE_NONE)
        {
            m_iAutoFitScope = scope;
        }
        else
            getErrorHandler().log("invalid scope",
                this.getClass().getName(), m_method_setAutoFitScope);
    }
    /**
     * queries the autofit scope setting
     * @return the autofit scope
     */
    public int getAutoFitScope()
    {
        return m_iAutoFitScope;
    }

    /**
     * converts an autofit scope string to its equivalent int
     * @param scope
     *                   the string representing the autofit scope
     * @return the autofit scope equivalent, or -1 if the string is not found
     * @see #convertAutoFitScopeToString
     */
    public static int convertAutoFitScopeToInt(String scope)
    {
        // The lookup is an exact, case-sensitive match against the string constants. A null scope
        // throws NullPointerException.
        int autofitscope = -1;

        if (scope.equals(autofit_scope_none))
            autofitscope = AUTOFIT_SCOPE_NONE ;
        else if (scope.equals(autofit_scope_row_heights))
            autofitscope = AUTOFIT_SCOPE_ROW_HEIGHTS ;
        else if (scope.equals(autofit_scope_column_widths))
            autofitscope = AUTOFIT_SCOPE_COLUMN_WIDTHS ;
        else if (scope.equals(autofit_scope_column_header_row_heights))
            autofitscope = AUTOFIT_SCOPE_COLUMN_HEADER_ROW_HEIGHTS ;
        else if (scope.equals(autofit_scope_row_header_column_widths))
            autofitscope = AUTOFIT_SCOPE_ROW_HEADER_COLUMN_WIDTHS ;
        else if (scope.equals(autofit_scope_all))
            autofitscope = AUTOFIT_SCOPE_ALL ;
        else if (scope.equals(autofit_scope_colwds_rowhts))
            autofitscope = AUTOFIT_SCOPE_COLWDS_ROWHTS ;
        else if (scope.equals(autofit_scope_colwds_colhdrrowhts))
            autofitscope = AUTOFIT_SCOPE_COLWDS_COLHDRROWHTS ;
        else if (scope.equals(autofit_scope_colwds_rowhdrcolwds))
            autofitscope = AUTOFIT_SCOPE_COLWDS_ROWHDRCOLWDS ;
        else if (scope.equals(autofit_scope_rowhts_colhdrrowhts))
            autofitscope = AUTOFIT_SCOPE_ROWHTS_COLHDRROWHTS ;
        else if (scope.equals(autofit_scope_rowhts_rowhdrcolwds))
            autofitscope = AUTOFIT_SCOPE_ROWHTS_ROWHDRCOLWDS ;
        else if (scope.equals(autofit_scope_colhdrrowhts_rowhdrcolwds))
            autofitscope = AUTOFIT_SCOPE_COLHDRROWHTS_ROWHDRCOLWDS ;
        else if (scope.equals(autofit_scope_colwds_rowhts_colhdrrowhts))
            autofitscope = AUTOFIT_SCOPE_COLWDS_ROWHTS_COLHDRROWHTS ;
        else if (scope.equals(autofit_scope_colwds_rowhts_rowhdrcolwds))
            autofitscope = AUTOFIT_SCOPE_COLWDS_ROWHTS_ROWHDRCOLWDS ;
        else if (scope.equals(autofit_scope_colwds_colhdrrowhts_rowhdrcolwds))
            autofitscope = AUTOFIT_SCOPE_COLWDS_COLHDRROWHTS_ROWHDRCOLWDS ;
        else if (scope.equals(autofit_scope_rowhts_colhdrrowhts_rowhdrcolwds))
            autofitscope = AUTOFIT_SCOPE_ROWHTS_COLHDRROWHTS_ROWHDRCOLWDS ;

        return autofitscope;
    }

    /**
     * converts an autofit scope int to its equivalent string
     * @param scope is the integer representing the autofit scope
     * @return String equivalent, "AUTOFIT_SCOPE_NONE" if the int is not found
     * @see #convertAutoFitScopeToInt
     */
    public static String convertAutoFitScopeToString(int scope)
    {
        String autofitscope = autofit_scope_none;

        // The cases cover every named combination of the four bits. Any other value, such as 16 or
        // 17, maps to the "none" string and not to an error.
        switch(scope)
          {
          case AUTOFIT_SCOPE_NONE :
              autofitscope = autofit_scope_none; break ;
          case AUTOFIT_SCOPE_ROW_HEIGHTS :
              autofitscope = autofit_scope_row_heights; break ;
          case AUTOFIT_SCOPE_COLUMN_WIDTHS :
              autofitscope = autofit_scope_column_widths; break ;
          case AUTOFIT_SCOPE_COLWDS_ROWHTS :
              autofitscope = autofit_scope_colwds_rowhts; break ;
          case AUTOFIT_SCOPE_COLUMN_HEADER_ROW_HEIGHTS :
              autofitscope = autofit_scope_column_header_row_heights; break ;
          case AUTOFIT_SCOPE_ROWHTS_COLHDRROWHTS :
              autofitscope = autofit_scope_rowhts_colhdrrowhts; break ;
          case AUTOFIT_SCOPE_COLWDS_COLHDRROWHTS :
              autofitscope = autofit_scope_colwds_colhdrrowhts; break ;
          case AUTOFIT_SCOPE_COLWDS_ROWHTS_COLHDRROWHTS :
              autofitscope = autofit_scope_colwds_rowhts_colhdrrowhts; break ;
          case AUTOFIT_SCOPE_ROW_HEADER_COLUMN_WIDTHS :
              autofitscope = autofit_scope_row_header_column_widths; break ;
          case AUTOFIT_SCOPE_ROWHTS_ROWHDRCOLWDS :
              autofitscope = autofit_scope_rowhts_rowhdrcolwds; break ;
          case AUTOFIT_SCOPE_COLWDS_ROWHDRCOLWDS :
              autofitscope = autofit_scope_colwds_rowhdrcolwds; break ;
          case AUTOFIT_SCOPE_COLWDS_ROWHTS_ROWHDRCOLWDS :
              autofitscope = autofit_scope_colwds_rowhts_rowhdrcolwds; break ;
          case AUTOFIT_SCOPE_COLHDRROWHTS_ROWHDRCOLWDS :
              autofitscope = autofit_scope_colhdrrowhts_rowhdrcolwds; break ;
          case AUTOFIT_SCOPE_ROWHTS_COLHDRROWHTS_ROWHDRCOLWDS :
              autofitscope = autofit_scope_rowhts_colhdrrowhts_rowhdrcolwds; break ;
          case AUTOFIT_SCOPE_COLWDS_COLHDRROWHTS_ROWHDRCOLWDS :
              autofitscope = autofit_scope_colwds_colhdrrowhts_rowhdrcolwds; break ;
          case AUTOFIT_SCOPE_ALL :
              autofitscope = autofit_scope_all; break ;
          default :
              break;
          }

        return autofitscope;
    }

    /**
     * Updates sizes, depending on the passed type.  Calling this method
     * could be useful when multiple cell settings are made and then only
     * one size update is desired for the entire group of settings.
     * @param type
     *          indicates what type of sizes should be updated.
     *          Use 0 for row heights, 1 for column widths, 2 for column header row heights and
     *          3 for row header column widths.
     *          If an invalid type is passed, nothing will happen.
     */
    public void updateSizes(int type)
    {
        switch (type)
        {
            // Type 0 autofits rows only. Types 1 and 3 change widths, so heights that depend on
            // wrapping are refreshed after them.
            case 0:
                sizeRowHeights();
            break;

            case 1:
                sizeColumnWidths();
                updateColumnHeaderRowHeights();
                updateRowHeights();
                break;

            case 2:
                sizeColumnHeaderRowHeights();
                break;

            case 3:
                sizeRowHeaderColumnWidths();
                updateRowHeights();
                break;

            default:
                getErrorHandler().log("invalid type",
                    this.getClass().getName(), m_method_updateSizes);
                // Unknown types are logged and change nothing.
                return;
        }
    }

    /**
     * performs the sizing of the GridView
     */
    public abstract void doSizing();

    /**
     * Auto fits the column header row heights
     **/
    public abstract void sizeColumnHeaderRowHeights();
    /**
     * Auto fits the column widths
     * @see #setAutoFitColumnCount
     * @see #setAutoFitColumnRangeCallback
     **/
    public abstract void sizeColumnWidths();
    
    /**
     * Auto fits the row header column widths
     **/
    public abstract void sizeRowHeaderColumnWidths();

    /**
     * Auto fits the row heights
     * @see #setAutoFitRowCount
     * @see #setAutoFitRowRangeCallback
     **/
    public abstract void sizeRowHeights();
    
    /**
     * sets the GridView's column visibility based on column indexes
     * @param index the column index
     * @param flag true to show the column, false to hide it
     */
    public abstract void setColumnVisible (int index, boolean flag);

    /**
     * sets the GridView's row visibility based on row indexes
     * @param index the row index
     * @param flag true to show the row, false to hide it
     */
    public abstract void setRowVisible (int index, boolean flag);
    
    /**
     * Indicates whether row is visible.
     *
     * @param index  the row index
     * @return true/false
     */
    public abstract boolean isRowVisible (int index);

    /**
     * Indicates whether column is visible.
     *
     * @param index  column index
     * @return true/false
     */
    public abstract boolean isColumnVisible (int index);

    /**
     * sets the GridView local truncated numeric data format
     * @param format one of FILL_WITH_HASHMARKS, TRUNCATE_WITHOUT_ELLIPSIS, TRUNCATE_WITH_ELLIPSIS
     * @see #getTruncatedNumericDataFormat
     */
    public void setTruncatedNumericDataFormat (int format)
    {
        // Format is one of the three constants
        if (format < FILL_WITH_HASHMARKS || format > TRUNCATE_WITH_ELLIPSIS)
        {
            getErrorHandler().log("invalid truncated numeric data format",
                this.getClass().getName(), m_method_settruncatednumericdataformat);
            return;
        }

        int old = getTruncatedNumericDataFormat();
        numericDataFormat = format;

        repaint();
        firePropertyChange(this, "TruncatedNumericDataFormat",
            new Integer(old), new Integer(format));
    }

    /**
     * retrieves the GridView local truncated numeric data format
     * @return an int with either FILL_WITH_HASHMARKS, TRUNCATE_WITHOUT_ELLIPSIS, TRUNCATE_WITH_ELLIPSIS
     * @see #setTruncatedNumericDataFormat
     */
    public int getTruncatedNumericDataFormat ()
    {
        return numericDataFormat;
    }

    /**
     * retrieves the Databody of the GridView
     * @return  the GridViewDatabody
     * @see GridViewDatabody
     */
    public abstract GridViewDatabody getDatabody();
    /**
     * retrieves the GridViewTable in the main GridView container
     * @return  the GridViewTable
     * @see GridViewTable
     */
    public abstract GridViewTable getGridViewTable();
    /**
     * retrieves the ColumnHeader of the GridView
     * @return  the columnHeader
     * @see GridViewHeader
     */
    public abstract GridViewHeader getColumnHeader();
    /**
     * retrieves the RowHeader of the GridView
     * @return  the RowHeader
     * @see GridViewHeader
     */
    public abstract GridViewHeader getRowHeader();

    /**
     * sets the GridView's graphic image at the given index
     * @param index
     *               an int that tells which image to actually access
     * @param image
     *               the image to display
     * @see #getGraphicImage(int index)
     */
    public void setGraphicImage (int index, Image image)
    {
        setGraphicImage(index, image, false);
    }

    /**
     * sets the GridView's graphic image at the given index
     * @param index an int that tells which image to actually access
     * @param image the image to display
     * @param bSetFromPath true when called from setGraphicImagePath(...);
     * when false, any existing path at the same index is replaced by
     * the empty String.
     * @see #getGraphicImage(int index)
     */
    protected void setGraphicImage (int index, Image image, boolean bSetFromPath)
    {
        if (index < 0)
        {
            getErrorHandler().log("index is less than 0 ",
                this.getClass().getName(), m_method_setgraphicimage);
            return;
        }

        // The vectors are created lazily when the instance has none, for example in a subclass
        // that cleared them. The scaled vector is created only at a non-default zoom.
        if (graphicImages == null)
        {
            graphicImages = new Vector();
            if (zoomFactor != DEFAULT_ZOOM_FACTOR)
                scaledGraphicImages = new Vector();
        }

        if (m_graphicImagePaths == null)
            m_graphicImagePaths = new Vector();

        // Growing the vector pads with nulls, so indexes can be set out of order. For example,
        // setting index 3 first leaves slots 0 to 2 null.
        if (index >= graphicImages.size())
        {
            graphicImages.setSize(index+1);
            if (zoomFactor != DEFAULT_ZOOM_FACTOR)
                scaledGraphicImages.setSize(index+1);
        }

        if (index >= m_graphicImagePaths.size())
            m_graphicImagePaths.setSize(index+1);

        Image old = (Image)graphicImages.elementAt(index);
        graphicImages.setElementAt(image, index);
        // Scaling uses the image's current width and height. An image that has not finished
        // loading reports -1 for both.
        if (zoomFactor != DEFAULT_ZOOM_FACTOR)
        {
            if (image != null)
            {
                Image scaledImage = image.getScaledInstance(
                    DataviewUtils.scaleByZoom(image.getWidth(null), zoomFactor),
                    DataviewUtils.scaleByZoom(image.getHeight(null), zoomFactor),
                    Image.SCALE_DEFAULT);

                ImageUtils.loadImage(scaledImage);
                scaledGraphicImages.setElementAt(scaledImage, index);
            }
            else
                scaledGraphicImages.setElementAt(null, index);
        }

        // indicate that path is empty - image was set directly
        if (bSetFromPath == false && m_graphicImagePaths != null &&
            index < m_graphicImagePaths.size())
            m_graphicImagePaths.setElementAt("", index);

        firePropertyChange(this, "GraphicImage", old, image);
        updateColumnHeaderRowHeights();
        updateRowHeights();
        repaint();
    }

    /**
     * retrieves the GridView's graphic image at the given index
     * @param index
     *                an int that tells which image to actually access
     * @see #setGraphicImage
     */
    public Image getGraphicImage (int index)
    {
        // Asks the shared graphicImages vector for its size, so that vector must exist.
        if (index < 0 || index >= graphicImages.size())
        {
            getErrorHandler().log("index is less than 0 or greater than the size of graphic images vector",
                this.getClass().getName(), "getGraphicImage()");
            return null;
        } else
            return (Image)graphicImages.elementAt(index);
    }

    /**
     * sets the path of the GridView's graphic image at the given index.
     * the path is relative to the base URI
     * @param index the image index
     * @param path the image path
     * @see #getGraphicImagePath
     */
    public void setGraphicImagePath(int index, String path)
    {
        Image image = null;
        if (setImagePath(index, path, m_graphicImagePaths, image))
            setGraphicImage(index, m_pathImage, true);
    }

    /**
     * retrieves the path of the GridView's graphic image at the given index.
     * @param index the image index
     * @return String path
     * @see #setGraphicImagePath
     */
    public String getGraphicImagePath(int index)
    {
        return getImagePath(index, m_graphicImagePaths);
    }

    /**
     * sets the URI base used to find all image paths
     * @param uri URI string
     * @see #getBaseImageURI
     */
    public void setBaseImageURI(String uri)
    {
        if (uri == null)
        {
            getErrorHandler().log("null baseImageURI",
                this.getClass().getName(), m_method_setBaseImageURI);
            return;
        }
        m_baseImageURI = uri;
    }

    /**
     * queries the base URI
     * @see #setBaseImageURI
     */
    public String getBaseImageURI()
    {
        return m_baseImageURI;
    }

    /**
     * sets the image path to the given vector index (either drill or graphic images)
     * @param index int
     * @param path  String
     * @param imagePathsVector Vector
     * @return true if the path was stored
     */
    protected boolean setImagePath(int index, String path, Vector imagePathsVector,
        Image image)
    {
        // Returns false without changing the vector for a negative index or a null path, and the
        // caller then sets no image.
        if (index < 0 )
        {
            getErrorHandler().log("index is less than 0 ",
                this.getClass().getName(), m_method_setImagePath);
            return false;
        }
        if (path == null)
        {
            getErrorHandler().log("null path",
                this.getClass().getName(), m_method_setImagePath);
            return false;
        }

        if (imagePathsVector == null)
            imagePathsVector = new Vector();

        if (index >= imagePathsVector.size())
            imagePathsVector.setSize(index+1);


        // an empty path is stored without loading an image
        if (path.equals(""))
        {
            imagePathsVector.setElementAt(path, index);
            m_pathImage = image;
            return true;
        }

        // try the path as a URL first, then as a resource relative to GridView.class
        String relPath = getBaseImageURI()+path;

        URL url = null;
        try {
            url = new URL(relPath);
            image = this.getToolkit().getImage(url);
        } catch (MalformedURLException ex) {
        }

        if (image == null) {
            image = ImageUtils.getImageResource(GridView.class, relPath);
        }

        if (image == null)
        {
            getErrorHandler().log("null image",
                this.getClass().getName(), m_method_setImagePath);
            ImageUtils.loadImage(ImageUtils.getNotLoadedImage());
        }
        else
        {
            if (!ImageUtils.loadImage(image))
            {
                getErrorHandler().log("unable to load image",
                    this.getClass().getName(), m_method_setImagePath);
                ImageUtils.loadImage(ImageUtils.getNotLoadedImage());
            }
        }

        // The path is stored even when loading failed. Only a negative index or a null path
        // prevents the store.
        imagePathsVector.setElementAt(path, index);
        m_pathImage = image;
        return true;
    }

    /**
     * retrieve the image path of the given vector index (either drill or graphic images)
     * @param index int
     * @param imagePathsVector Vector
     * @return the path, "" if none is set, or null if the index is invalid
     */
    protected String getImagePath(int index, Vector imagePathsVector)
    {
        String path = null;

        if (index < 0 || index >= imagePathsVector.size())
        {
            getErrorHandler().log("index is less than 0 or greater than the size of image paths vector",
                this.getClass().getName(), m_method_getImagePath);
        }
        else
        {
            // A slot padded by setSize holds null and is reported as "". Only an out-of-range
            // index gives null.
            path = "";
            Object pathObj = imagePathsVector.elementAt(index);
            if (pathObj != null && pathObj instanceof String)
                path = (String)pathObj;
        }
        return path;
    }

    /**
     * retrieves the graphic image at the given index, scaled by the zoom factor
     * @param index the image index
     * @return the Image - same as was set if the zoom factor is the default, otherwise a scaled version
     * @see #setGraphicImage
     */
    public Image getScaledGraphicImage(int index)
    {
        if (index < 0 || index >= graphicImages.size())
        {
            getErrorHandler().log("index is less than 0 or greater than the size of graphic images vector",
                this.getClass().getName(), "getScaledGraphicImage()");
            return null;
        } else
        {
            // At a non-default zoom the scaled vector must have been kept in step by
            // setGraphicImage or scaleImages.
            if (zoomFactor == DEFAULT_ZOOM_FACTOR)
                return (Image)graphicImages.elementAt(index);
            else
                return (Image)scaledGraphicImages.elementAt(index);
        }
    }

    /**
     * returns the number of graphic images
     * @return graphic image count
     */
    public int getGraphicImageCount()
    {
        return graphicImages.size();
    }


    // drill images: 1 for the drill image, 2 for the drilled image

    /**
     * sets the GridView's drill image at the given index
     * @param index  an int that tells which image to actually access
     * @param image  the image to display.  if null, the default image for the index is used
     * @see #getDrillImage
     */
    public void setDrillImage (int index, Image image)
    {
        setDrillImage(index, image, false);
    }

    /**
     * sets the GridView's drill image at the given index
     * @param index an int that tells which image to actually access
     * @param image the image to display.  if null, the default image for the index is used
     * @param bSetFromPath true when called from setDrillImagePath(...);
     * when false, any existing path at the same index is replaced by
     * the empty String.
     * @see #getDrillImage
     */
    protected void setDrillImage (int index, Image image, boolean bSetFromPath)
    {
        _setDrillImage(index, image, bSetFromPath);
        updateColumnHeaderRowHeights();
        updateRowHeights();
        repaint();
    }

    /**
     * implements bulk of set drill image method
     * without updating heights or repainting
     */
    protected void _setDrillImage (int index, Image image)
    {
        _setDrillImage(index, image, false);
    }

    /**
     * implements bulk of set drill image method
     * without updating heights or repainting.
     * Indexes less than 1 are rejected.
     */
    protected void _setDrillImage (int index, Image image, boolean bSetFromPath)
    {
        // Index 0 is never filled. Drill slots start at 1, so the vectors are sized index+1 and
        // slot 0 stays null.
        if (index <= 0)
        {
            getErrorHandler().log("index is less than or equal to 0 ",
                this.getClass().getName(), "_setDrillImage()");
            return;
        }

        if (drillImages == null)
        {
            drillImages = new Vector();
            // only use scaled vector if needed
            if (zoomFactor != DEFAULT_ZOOM_FACTOR)
                scaledDrillImages = new Vector();
        }

        if (m_drillImagePaths == null)
            m_drillImagePaths = new Vector();


        if (index >= drillImages.size())
        {
            drillImages.setSize(index+1);
            // only use scaled vector if needed
            if (zoomFactor != DEFAULT_ZOOM_FACTOR)
                scaledDrillImages.setSize(index+1);
        }

        if (index >= m_drillImagePaths.size())
            m_drillImagePaths.setSize(index+1);

        Image old = (Image)drillImages.elementAt(index);

        // A null image at index 1 or 2 falls back to the default drill or drilled image. At other
        // indexes the null is stored as given.
        if (image == null)
        {
            if (index == 1)
                image = getDefaultDrillImage();
            else if (index == 2)
                image = getDefaultDrilledImage();
        }

        drillImages.setElementAt(image, index);
        // The scaled vector is kept in step only when the zoom is not the default. At the default
        // zoom getScaledDrillImage reads the unscaled vector instead.
        if (zoomFactor != DEFAULT_ZOOM_FACTOR)
        {
            if (image != null)
            {
                int width = DataviewUtils.scaleByZoom(image.getWidth(null), zoomFactor);
                int height = DataviewUtils.scaleByZoom(image.getHeight(null), zoomFactor);
                Image scaledImage = image.getScaledInstance(width, height, Image.SCALE_DEFAULT);

                ImageUtils.loadImage(scaledImage);
                scaledDrillImages.setElementAt(scaledImage, index);
            }
            else
                scaledDrillImages.setElementAt(null, index);
        }

        // indicate that path is empty - image was set directly
        if (bSetFromPath == false && m_drillImagePaths != null &&
            index < m_drillImagePaths.size())
            m_drillImagePaths.setElementAt("", index);

        // The resize runs before listeners are notified, so they see the new sizes.
        drillImageChanged();

        firePropertyChange(this, "DrillImage", old, image);
    }

    /**
     * retrieves the drill image at the given index
     * @param index the image index, starting at 1
     * @see #setDrillImage
     */
    public Image getDrillImage(int index)
    {
        // Index 0 is rejected because drill slots start at 1.
        if (index < 1 || index >= drillImages.size())
        {
            getErrorHandler().log("index is less than 1 or greater than the size of drill images vector",
                this.getClass().getName(), "getDrillImage()");
            return null;
        } else
        return (Image)drillImages.elementAt(index);
    }

    /**
     * retrieves the GridView's default drill image
     * @return the default drill image
     * @see #setDrillImage
     * @see #getDrillImage
     * @see #getDefaultDrilledImage
     */
    protected abstract Image getDefaultDrillImage();
    /**
     * retrieves the GridView's default drilled image
     * @return the Image of the drilled state
     * @see #setDrillImage
     * @see #getDrillImage
     * @see #getDefaultDrillImage
     */
    protected abstract Image getDefaultDrilledImage();

    /**
     * perform post setting actions for drill image changes
     */
    protected void drillImageChanged()
    {
          if(m_bResizeForDrillImages == true)
          {
              updateRowHeaderWidths();
              updateColumnWidth();
              updateColumnHeaderRowHeights();
              updateRowHeights();
          }
    }

    /**
     * sets the path of the GridView's drill image at the given index
     * @param index 1 for the drill image, 2 for the drilled image; 0 is rejected
     * @param path the image path, relative to the base URI
     * @see #getDrillImagePath
     */
    public void setDrillImagePath(int index, String path)
    {
        // Only 0 is rejected here. Negative indexes are rejected by setImagePath.
        if (index == 0)
        {
            getErrorHandler().log("index is 0",
                this.getClass().getName(), m_method_setDrillImagePath);
            return;
        }

        Image image = null;
        if (setImagePath(index, path, m_drillImagePaths, image))
            setDrillImage(index, m_pathImage, true);
    }

    /**
     * queries the path of the GridView's drill image at the given index
     * @param index 1 for the drill image, 2 for the drilled image; 0 is rejected
     * @see #setDrillImagePath
     */
    public String getDrillImagePath(int index)
    {
        if (index == 0)
        {
            getErrorHandler().log("index is 0",
                this.getClass().getName(), m_method_getDrillImagePath);
            return null;
        }
        return getImagePath(index, m_drillImagePaths);
    }

    /**
     * retrieves the drill image at the given index, scaled by the zoom factor
     * @param index the image index, starting at 1
     * @return the Image - same as was set if the zoom factor is the default, otherwise a scaled version
     * @see #setDrillImage
     */
    public Image getScaledDrillImage(int index)
    {
        // Index 0 is rejected. At a non-default zoom the scaled vector must have been kept in step
        // by _setDrillImage or scaleImages.
        if (index < 1 || index >= drillImages.size())
        {
            getErrorHandler().log("index is less than 1 or greater than the size of drill images vector",
                this.getClass().getName(), "getDrillImage()");
            return null;
        } else
        {
            if (zoomFactor == DEFAULT_ZOOM_FACTOR)
                return (Image)drillImages.elementAt(index);
            else
                return (Image)scaledDrillImages.elementAt(index);
        }
    }

    /**
     * returns the number of drill images
     * @return drill image count
     */
    public int getDrillImageCount()
    {
        return drillImages.size();
    }



    /**
     * stops repainting while data is being fetched; once data is
     * available, notifies the managers and resets the scroll position.
     */
    public void modelDataAvailable(DataAvailableEvent e)
    {
        // An event of type 1 only suspends painting, and the managers are not told. Any other type
        // resumes painting and runs the refresh below.
        if(e.getType() == 1)
        {
            m_stopRepaints = true;
            return;
        }

        m_stopRepaints = false;

        if (getGridViewSizingManager() != null)
            getGridViewSizingManager().dataSourceChanged();

        if (getGridViewFormatManager() != null)
        {
            getGridViewFormatManager().dataSourceChanged();
        }

        if (getGridViewHeaderStyleManager() != null)
            getGridViewHeaderStyleManager().dataSourceChanged();

        if (getGridViewDatabodyStyleManager() != null)
            getGridViewDatabodyStyleManager().dataSourceChanged();

        if ( getGridViewSelectionManager() != null)
            getGridViewSelectionManager().dataSourceChanged();

        if ( getRolloverTextManager() != null)
            getRolloverTextManager().dataSourceChanged();

        // The scroll request is reset to the top-left corner and is applied by the next paint().
        setDesiredStartColumn(0);
        setDesiredStartRow(0);

        setMustReScroll(true);

        // The superclass is notified last, after every manager has seen the data source change.
        super.modelDataAvailable(e);
    }


    /**
     * queries the cellEditingAllowed value to see if cells can be edited
     * @return a boolean with true representing that cell editing is allowed, false when it's not allowed
     * @see #setCellEditingAllowed
     */
    public boolean isCellEditingAllowed()
    {
        return cellEditingAllowed;
    }

    /**
     * sets the GridView's allowed cell editing state.  When true, user may edit cell values
     * @param editing
     *                 when true, cell editing is allowed.  when false, cells cannot be edited.
     * @see #isCellEditingAllowed
     *
     */
    public abstract void setCellEditingAllowed(boolean editing);

    /**
     * auto fit the given column index
     * @param col The column to be autofit
     * @return the new width, or -1 on failure
     * @see #autoFitRowHeight
     */
    public int autoFitColumnWidth(int col)
    {
        // The column must exist in the data source, which is cast to TwoDModel. Out-of-range
        // values return -1 without touching sizes.
        if(col < 0 || col >= ((TwoDModel)getGridViewModel().getGridViewDataSource()).getColumnCount())
        {
            getErrorHandler().log("invalid column index",
                this.getClass().getName(), m_method_autoFitColumnWidth);
            return -1;
        }

        Range rowRange = getAutoFitRowRange();
        // make sure the range is valid before trying to autofit
        // range is inclusive
        if(rowRange.end >= rowRange.begin)
        {
            int[] widths = calcAutoFitColumnWidths(col, col, rowRange.begin, rowRange.end);

            // endAutoFit is called after the calculation, and even when no widths came back, so it
            // pairs with the startAutoFit call made inside getAutoFitRowRange. It is not called
            // when the range was rejected.
            AutoFitRowRangeCallback rowRangeCallback = getAutoFitRowRangeCallback();
            if(rowRangeCallback != null)
                rowRangeCallback.endAutoFit();

            if(widths == null)
                return -1;

            getGridViewSizingManager().setPreferredColumnWidth(col, widths[0]);
            return widths[0];
        }
        else
        {
            getErrorHandler().log("invalid row range",
                this.getClass().getName(), m_method_autoFitColumnWidth);
            return -1;
        }
    }

    /**
     * auto fit the given row index
     * @param row The row to be autofit
     * @return the new height, or -1 on failure
     * @see #autoFitColumnWidth
     */
    public int autoFitRowHeight(int row)
    {
        if(row < 0 || row >= ((TwoDModel)getGridViewModel().getGridViewDataSource()).getRowCount())
        {
            getErrorHandler().log("invalid row index",
                this.getClass().getName(), m_method_autoFitRowHeight);
            return -1;
        }

        Range colRange = getAutoFitColumnRange();
        // make sure the range is valid before trying to autofit
        // range is inclusive
        if(colRange.end >= colRange.begin)
        {
            int[] heights = calcAutoFitRowHeights(colRange.begin, colRange.end, row, row);

            // Pairs with the startAutoFit call in getAutoFitColumnRange. It runs whether or not
            // heights were returned.
            AutoFitColumnRangeCallback colRangeCallback = getAutoFitColumnRangeCallback();
            if(colRangeCallback != null)
                colRangeCallback.endAutoFit();

            if(heights == null)
                return -1;

            getGridViewSizingManager().setPreferredRowHeight(row, heights[0]);
            return heights[0];
        }
        else
        {
            getErrorHandler().log("invalid column range",    
                this.getClass().getName(), m_method_autoFitRowHeight);
            return -1;
        }
    }
    
    /**
     * add a new grid view data listener to the GridViewModel
     * @param listener the listener to be notified
     */
    public void addGridViewDataListener(GridViewDataListener listener)
    {
        if(gridViewModel != null)
            gridViewModel.addGridViewDataListener(listener);
    }
    
    /**
     * remove a grid view data listener from the GridViewModel
     * @param listener the listener to remove
     */
    public void removeGridViewDataListener(GridViewDataListener listener)
    {
        if(gridViewModel != null)
            gridViewModel.removeGridViewDataListener(listener);
    } 
 
    /**
     * retrieves the internal scroll pane object
     * @return the JScrollPane
     */
    public JScrollPane getScrollPane()
    {
        return scrollBox;
    }
    

    /**
     * resets the GridView to its default state (same as resetToDefault(2))
     * @see #resetToDefault(int reset)
     */
    public void resetToDefault()
    {
        resetToDefault(2);
    }


    /**
     * resets the GridView and some or all of its properties to their default state.
     * Values 1 and 3 also clear the bundles of the style and format managers,
     * the view format and the sizing manager; values 2 and 4 clear the autofit
     * range callbacks.  A value of 0 resets nothing.
     * @param reset a value from 0 to 4
     */
    public void resetToDefault (int reset)
    {
        if(reset < 0 || reset > 4)
        {
            getErrorHandler().log("invalid reset argument",
                this.getClass().getName(), "resetToDefault(int reset)");
            return;
        }

        // 0 is inside the accepted range but is still refused, so only 1 to 4 reach the reset
        // below.
        if (reset == 0)
        {
            getErrorHandler().log("attempt to reset to default with argument of RESET_NONE",
                this.getClass().getName(), "resetToDefault(int reset)");
            return;
        }

        ((GridViewXML)getViewXML()).resetGridViewXML();

        // The superclass reset runs after the XML state is cleared and before the managers below,
        // which assume both are done.
        super.resetToDefault(reset);

        // Values 1 and 3 clear the bundles of all three managers and the view format, and reset
        // the sizing manager. Values 2 and 4 only drop the autofit callbacks. Image and visibility
        // state is reset for every value from 1 to 4.
        if (reset == 1 || reset == 3)
        {
            getGridViewDatabodyStyleManager().setUIBundle(this, null);
            getGridViewDatabodyStyleManager().setBundles(this, null);

            getGridViewHeaderStyleManager().setUIBundle(this, null);
            getGridViewHeaderStyleManager().setBundles(this, null);

            getGridViewFormatManager().setUIBundle(this, null);
            getGridViewFormatManager().setBundles(this, null);

            // A fresh ViewFormat rather than null, because setViewFormat rejects null.
            setViewFormat(new ViewFormat());

            getGridViewSizingManager().reset();
        }
        else if(reset == 2 || reset == 4)
        {
            setAutoFitColumnRangeCallback(null);
            setAutoFitRowRangeCallback(null);
        }

        pagingControl.setVisible(false);

        m_backgroundImage = null;
        m_backgroundImagePath = "";

        drillImages = new Vector();
        m_drillImagePaths = new Vector();
        graphicImages = new Vector();
        m_graphicImagePaths = new Vector();
        scaledDrillImages = new Vector();
        scaledGraphicImages = new Vector();

        // show hidden columns and rows again
        for (int i = 0; i < invisibleColumn.size(); i++)
            setColumnVisible(((Integer)invisibleColumn.elementAt(i)).intValue(), true);

        for (int i = 0; i < invisibleRow.size(); i++)
            setRowVisible(((Integer)invisibleRow.elementAt(i)).intValue(), true);

        invisibleColumn = new Vector();
        invisibleRow = new Vector();
    }


    /**
     * converts a component type word to an integer code for GridView
     * @return integer code, or -1 if the word is not known
     * @param componentType String name of the component
     * @see #convertComponentTypeToString
     */
    public int convertComponentTypeToInteger(String componentType)
    {
        int componentTypeInt = super.convertComponentTypeToInteger(componentType);

        // Superclass words take precedence. Only words it does not know are matched against the
        // GridView words.
        if (componentTypeInt != -1)
            return componentTypeInt;
        else
        {
            if(componentType.equals(databody))
                return DATABODY;
            else if(componentType.equals(col_header))
                return COL_HEADER;
            else if(componentType.equals(row_header))
                return ROW_HEADER;
            else
                return -1;
        }
    }

    /**
     * converts an integer code for the GridView to a component type word
     * @param componentType int code
     * @return component type String
     * @see #convertComponentTypeToInteger
     */
    public String convertComponentTypeToString(int componentType)
    {
        String componentTypeString = super.convertComponentTypeToString(componentType);

        if (componentTypeString != null)
            return componentTypeString;
        else
        {
            switch (componentType)
            {
                case DATABODY:
                    // Databody
                    componentTypeString = databody;
                    break;
                case COL_HEADER:
                    // ColumnHeader
                    componentTypeString = col_header;
                    break;
                case ROW_HEADER:
                    // RowHeader
                    componentTypeString = row_header;
                    break;
                default:
                    componentTypeString = null;
            }
        }

        return componentTypeString;
    }

    /**
     * sets the color of the corner component
     * @param bkg corner background color
     */
    public abstract void setCornerComponentColor(Color bkg);

    /**
     * retrieves the color of the corner component
     */
    public abstract Color getCornerComponentColor();
    /**
     * sets the default color of the corner component
     */
    public abstract void setDefaultCornerComponentColor(Color color);

    /**
     * sets value that determines if manual resizing of rows is allowed
     * @param enable whether to enable manual resizing of rows
     */
    public abstract void setManualRowSizingEnabled(boolean enable);

    
    /**
     * determines whether row sizing is enabled in this dataview
     * @return whether row sizing is enabled
     */    
    public boolean isManualRowSizingEnabled()
    {
        return m_bManualRowSizingEnabled;
    }
    /**
     * sets value that determines if manual resizing of columns is allowed
     * @param enable whether to enable manual resizing of columns
     */
    public abstract void setManualColumnSizingEnabled(boolean enable);

    /**
     * determines whether column sizing is enabled in this dataview
     * @return whether column sizing is enabled
     */
    public boolean isManualColumnSizingEnabled()
    {
        return m_bManualColumnSizingEnabled;
    }

    /**
     * sets whether columns and rows are allowed to be swapped
     * @param enable enable swapping or not
     */
    public void setSwapAllowed(boolean enable)
    {
        // A property change fires only when both the table and the paging component exist.
        // Otherwise the setting is ignored.
        if( (getGridViewTable() != null) && (getPagingControl().getPagingComponent() != null) )
        {
            boolean old = getGridViewTable().isSwapAllowed();

            getGridViewTable().setSwapAllowed(enable);
            ((PagingComponent)(getPagingControl().getPagingComponent())).setSwapAllowed(enable);

            firePropertyChange(this, "SwapAllowed", new Boolean(old), new Boolean(enable));
        }
    }

    /**
     * determines whether columns and rows are allowed to be swapped
     * @return enabled true or not
     */
    public boolean isSwapAllowed()
    {
        if( (getGridViewTable() != null))
             return getGridViewTable().isSwapAllowed();
        else
            return false;
    }


    protected boolean mustReScroll()
    {
        return m_bMustReScroll;
    }

    protected void setMustReScroll(boolean flag)
    {
        m_bMustReScroll = flag;
    }

    /**
     * Forwards only when bound-property support exists, so no listener is told of changes made
     * before it is set up. The source argument is not passed on.
     */
    protected void firePropertyChange(Object source, String propertyName,
                                    Object oldValue, Object newValue)
    {
        if (boundSupport != null)
            boundSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    protected void copyGrid(GridViewDatabody oldGrid, GridViewDatabody newGrid)
    {
        DataviewUtils.copyStyleProperties(oldGrid, newGrid);
    }


    /**
     * calculates optimal column widths for the given columns,
     * using the data of the given rows
     */
    protected abstract int[] calcAutoFitColumnWidths(int firstCol,
        int lastCol, int firstRow, int lastRow);

    /**
     * calculates optimal row heights for the given rows,
     * using the data of the given columns
     */
    protected abstract int[] calcAutoFitRowHeights(int firstCol,
        int lastCol, int firstRow, int lastRow);


    /**
     * The offscreen image is painted while printOrPreviewMode is still false, so paint() takes the
     * live path and does not draw the image into itself. Only after that is the flag set, and from
     * then on paint() copies the image. An existing offscreen image is reused as it is.
     */
    protected void setPrintOrPreviewMode(boolean enable)
    {
        Graphics gr = null;    

        // entering print/preview mode paints the GridView into an offscreen
        // image, which paint then draws; leaving the mode drops the image
        if(enable)
        {
            Dimension d = getSize(); 
            
            if (offscreenImage == null)
                offscreenImage = createImage(d.width, d.height);

            if (offscreenImage != null)
            {
                Graphics offscreenGraphics = offscreenImage.getGraphics();

                offscreenGraphics.setClip(0, 0, d.width, d.height);

                // This must come before the flag is set below. If the order is swapped, paint()
                // would draw the still-empty offscreenImage.
                paint(offscreenGraphics);
            }
            
            printOrPreviewMode = enable;
        }
        else
        {
            // Leaving the mode drops the image, so the next entry repaints a fresh one at the
            // current size.
            printOrPreviewMode = enable;

            if (gr != null)
                gr.dispose();
            
            offscreenImage = null;
        }
    }


    /**
     * check to see whether the dataview is in print or preview mode
     */
    public boolean isPrintOrPreviewMode()
    {
        return printOrPreviewMode;
    }

    /**
     * sets desired start row
     */
    protected void setDesiredStartRow(int row)
    {
        // Negative rows are logged and the previous request is kept.
        if(row<0)
        {
            getErrorHandler().log("invalid start row",
                this.getClass().getName(), m_method_setdesiredstartrow);
            return;
        }

        m_lDesiredStartRow = row;
    }
    protected int getDesiredStartRow()
    {
        return m_lDesiredStartRow;
    }

    /**
     * sets desired start column
     */
    protected void setDesiredStartColumn(int column)
    {
        // Negative columns are logged and the previous request is kept.
        if(column<0)
        {
            getErrorHandler().log("invalid start column",
                this.getClass().getName(), m_method_setdesiredstartcolumn);
            return;
        }

        m_lDesiredStartColumn = column;
    }

    protected int getDesiredStartColumn()
    {
        return m_lDesiredStartColumn;
    }
    
    /**
     * converts an int to its Hex String representation, prefixed with "#"
     * @param i the number to convert to a string
     * @return the Hex string
     */
    public static String toHexString(int i)
    {
        // Masking with 0xffffff drops the alpha byte, so 0x80FF3366 gives "#ff3366". Leading zeros
        // are not padded: 0x0000FF gives "#ff".
        String hexString = Integer.toHexString(i & 0xffffff);   // don't want Alpha

        StringBuffer sb = new StringBuffer("#");

        sb.append(hexString);

        return sb.toString();
    }

    /**
     * converts a properly formatted hex string to an int representation
     * @param str the formatted hex string
     * @return the int value
     */
    public static int hexStringToInt(String str)
    {
        // The first character is always dropped, whatever it is. "#ff3366" gives 16724838. A
        // string without a valid hex tail throws NumberFormatException.
        return Integer.parseInt(str.substring(1), 16);   // strip off # prefix
    }

    /**
     * retrieves the subcomponent for a component Id,
     * asking the super class first
     * @param iComponentId An integer component Id
     * @return The Subcomponent 
     */
    public Object getComponentFromID(int iComponentId)
    {
        Object obj = super.getComponentFromID(iComponentId);

        if (obj != null)
            return obj;

        // The superclass is asked first. Ids 3 and 4 both resolve to the paging component.
        // DATA_CELL gives a new Cell at 0,0 on each call, and the highlighter, row and column ids
        // give null.
        switch (iComponentId)
        {
            case 3:
            case 4:
                return getPagingControl().getPagingComponent();
            case 5:
                return getPagingControl();
            case DATABODY:
                return getDatabody();
            case COL_HEADER:
                return getColumnHeader();
            case ROW_HEADER:
                return getRowHeader();
            case DATA_CELL:
                return new Cell(0,0);
            case DATABODY_HIGHLIGHTER:
            case DATA_COLUMN:
            case DATA_ROW:
            default:
                break;
        }

        return null;
    }

    /**
     * gets the string mnemonic for the components since they must be strings when serialized
     * @param iComponentId int representing the component
     * @return the name for the subcomponent
     */
    protected String getNameFromID(int iComponentId)
    {
        // Names are what serialization stores, so each id here must keep its name. Changing one
        // breaks reading saved views.
        String name = super.getNameFromID(iComponentId);

        if (name != null)
            return name;

        switch (iComponentId)
        {
            case DATABODY:
                return DATABODY_NAME;
            case COL_HEADER:
                return COL_HEADER_NAME;
            case ROW_HEADER:
                return ROW_HEADER_NAME;
            case DATA_CELL:
                return DATA_CELL_NAME;
            case DATA_CELL_RANGE:
                return DATA_CELL_RANGE_NAME;
            case DATABODY_HIGHLIGHTER :
                return DATABODY_HIGHLIGHTER_NAME;
            case DATA_ROW:
                return DATA_ROW_NAME;
            case DATA_ROW_RANGE:
                return DATA_ROW_RANGE_NAME;
            case DATA_COLUMN:
                return DATA_COLUMN_NAME;
            case DATA_COLUMN_RANGE:
                return DATA_COLUMN_RANGE_NAME;
            case COL_HEADER_RANGE:
                return COL_HEADER_RANGE_NAME;
            case ROW_HEADER_RANGE:
                return ROW_HEADER_RANGE_NAME;
            default:
                break;
        }

        return null;
    }

    /**
     * calculates the range of rows to use when doing autofitting,
     * starting from the first visible row on screen.  If there is no
     * table, or the first row is less than 0, then the range will start at 0.
     * @see #getAutoFitRowCount
     * @see #getAutoFitRowRangeCallback
     */
    protected Range getAutoFitRowRange()
    {
        Range range = null;
        int firstRow = 0;

        // Autofit starts from the first row on screen. With no table, or a negative first row, it
        // starts from 0.
        if (getGridViewTable() != null)
            firstRow = getGridViewTable().getFirstRowOnScreen();

        if(firstRow<0)
            firstRow = 0;

        range = getAutoFitRowRange(firstRow);

        return range;
    }

    /**
     * calculates a range of rows to use when doing autofitting.
     * A range callback, if set, provides the range; otherwise the
     * range is based on the autofit row count.  If the number of rows
     * to autofit is -1, all rows in the model are used.
     * @see #getAutoFitRowRangeCallback
     */
    protected Range getAutoFitRowRange(int firstRow)
    {
        Range range = null;
        int rowCount = 0;

        // Negative starts are raised to 0, as in the no-argument overload, so direct callers get
        // the same rule.
        if(firstRow<0)
            firstRow = 0;

        rowCount = ((TwoDModel)getGridViewModel().getGridViewDataSource()).getRowCount();

        // using row callback
        AutoFitRowRangeCallback rowRangeCallback = getAutoFitRowRangeCallback();
        if (rowRangeCallback != null)
        {
            range = rowRangeCallback.startAutoFit(firstRow);

            // A range from the callback is only clamped to 0..rowCount-1 and is not shifted. A
            // null range falls back to the count-based range.
            if(range != null)
            {
                // clamp the range to the available rows
                if(range.begin < 0)
                    range.begin = 0;
                if(range.end > rowCount-1)
                    range.end = rowCount-1;

                return range;
            }
            else
            {
                getErrorHandler().log("null RowRange",
                    this.getClass().getName(), m_method_getAutoFitRowRange);
            }
        }

        if (range == null)
        {
            range = new Range();
            range.begin = firstRow;
            int autoFitValue = getAutoFitRowCount();
            // A count of -1 means all rows. With firstRow above 0 this overshoots the end, and the
            // shift below then pulls the range back toward 0.
            if(autoFitValue == -1)
                autoFitValue = rowCount;
            range.end = range.begin + autoFitValue - 1;
        }
        // The end index is inclusive, so a range that runs past the last row is shifted back
        // rather than cut short. For example, with 100 rows, firstRow 95 and a count of 10, the
        // end is 104, delta is 5, and the range becomes 90..99. The begin never goes below 0.
        if(range.end > rowCount-1)
        {
            // the end row index is inclusive; shift the range back
            int delta = range.end - (rowCount-1);
            range.end = rowCount-1;
            if(range.begin - delta < 0)
                range.begin = 0;
            else
                range.begin -= delta;
        }

        return range;
    }

    /**
     * calculates the range of columns to use when doing autofitting,
     * starting from the first visible column on screen
     * @see #getAutoFitColumnCount
     * @see #getAutoFitColumnRangeCallback
     */
    protected Range getAutoFitColumnRange()
    {
        Range range = null;
        int firstColumn = 0;

        // Autofit starts from the first column on screen. With no table, or a negative first
        // column, it starts from 0.
        if (getGridViewTable() != null)
            firstColumn = getGridViewTable().getFirstColumnOnScreen();

        if(firstColumn<0)
            firstColumn = 0;

        range = getAutoFitColumnRange(firstColumn);

        return range;
    }

    /**
     * calculates a range of columns to use when doing autofitting.
     * A range callback, if set, provides the range; otherwise the
     * range is based on the autofit column count.  If the number of columns
     * to autofit is -1, all columns in the model are used.
     * @see #getAutoFitColumnRangeCallback
     */
    protected Range getAutoFitColumnRange(int firstColumn)
    {
        Range range = null;

        // check to make sure not starting at less than zero
        if(firstColumn<0)
            firstColumn = 0;

        int columnCount = ((TwoDModel)getGridViewModel().getGridViewDataSource()).getColumnCount();
        
        AutoFitColumnRangeCallback colRangeCallback = getAutoFitColumnRangeCallback();
        if (colRangeCallback != null)
        {
            range = colRangeCallback.startAutoFit(firstColumn);

            if(range != null)
            {
                if(range.begin < 0)
                    range.begin = 0;
                if(range.end > columnCount-1)
                    range.end = columnCount-1;

                return range;
            }
            else
            {
                getErrorHandler().log("null ColumnRange",
                    this.getClass().getName(), m_method_getAutoFitColumnRange);
            }
        }

        // a value of -1 for the autofit column count indicates
        // that all columns are to be used during autofit
        if (range == null)
        {
            range = new Range();
            range.begin = firstColumn;
            int autoFitValue = getAutoFitColumnCount();
            if(autoFitValue == -1)
                autoFitValue = columnCount;
            range.end = range.begin + autoFitValue - 1;
        }
        // The same shift-back as for rows. With 20 columns, firstColumn 18 and a count of 5, the
        // end is 22, delta is 3, and the range becomes 15..19.
        if(range.end > columnCount-1)
        {
            int delta = range.end - (columnCount-1);
            range.end = columnCount-1;
            if(range.begin - delta < 0)
                range.begin = 0;
            else
                range.begin -= delta;
        }

        return range;
    }

    /**
     * returns true or false depending on
     * if anything is autofit.
     * @see #getAutoFitScope
     * @see #setAutoFitScope
     */
    protected boolean isAnythingAutoFit()
    {
        // True when any of the four scope bits is set. Bits above them, as in 255, do not count on
        // their own.
        if((getAutoFitScope() & AUTOFIT_SCOPE_ROW_HEIGHTS)<=0  &&
            (getAutoFitScope() & AUTOFIT_SCOPE_COLUMN_WIDTHS)<=0 &&
            (getAutoFitScope() & AUTOFIT_SCOPE_COLUMN_HEADER_ROW_HEIGHTS)<=0 &&
            (getAutoFitScope() & AUTOFIT_SCOPE_ROW_HEADER_COLUMN_WIDTHS)<=0)
            return false;
        else
            return true;
    }

    /**
     * sets whether unformatted data is supported
     * @param sup set to true if data is unformatted
     * @see Dataview#setDataUnformattedSupported
     * @see #isDataFormattedSupported
     * @see #setDataRatioSupported
     * @see #setDataViewStyleSupported
     */
    protected void setDataUnformattedSupported(boolean sup)
    {
        super.setDataUnformattedSupported(sup);
    }
    /**
     * sets whether formatted data is supported
     * @param sup set to true if data is formatted
     * @see #isDataFormattedSupported
     * @see #setDataUnformattedSupported
     * @see #setDataRatioSupported
     * @see #setDataViewStyleSupported
     */
    protected void setDataFormattedSupported(boolean sup)
    {
        m_dataFormattedSupported = sup;
    }

    /**
     * check to see if formatted data is supported
     * @return true if formatted data is supported
     * @see #setDataFormattedSupported
     */
    protected boolean isDataFormattedSupported()
    {
        return m_dataFormattedSupported;
    }

    /**
     * sets whether a data ratio is supported
     * @param sup set to true if data ratio is supported
     * @see #isDataRatioSupported
     * @see #setDataUnformattedSupported
     * @see #setDataFormattedSupported
     * @see #setDataViewStyleSupported
     */
    protected void setDataRatioSupported(boolean sup)
    {
        m_dataRatioSupported = sup;
    }

    /**
     * If data ratio is supported, will be true.
     * The default is false.
     * @see #setDataRatioSupported
     */
    public boolean isDataRatioSupported()
    {
        return m_dataRatioSupported;
    }

    /**
     * setting true indicates that the associated
     * data's viewstyle properties are used.
     * The default is false.
     * @param sup set to true if data's viewstyle is used
     * @see #isDataViewStyleSupported
     * @see #setDataUnformattedSupported
     * @see #setDataFormattedSupported
     * @see #setDataRatioSupported
     */
    protected void setDataViewStyleSupported(boolean sup)
    {
        m_dataViewStyleSupported = sup;
    }

    /**
     * whether the associated data's viewstyle properties are used.
     * The default is false.
     * @see #setDataViewStyleSupported
     */
    public boolean isDataViewStyleSupported()
    {
        return m_dataViewStyleSupported;
    }

    /**
     * sets whether the associated data's viewformat properties are used.
     * @param sup set to true if data's viewformat is used
     * @see #setDataViewStyleSupported
     */
    protected void setDataViewFormatSupported(boolean sup)
    {
        m_dataViewFormatSupported = sup;
    }

    protected void setMetadataLongLabelSupported(boolean sup)
    {
        super.setMetadataLongLabelSupported(sup);
    }

    protected void setMetadataShortLabelSupported(boolean sup)
    {
        super.setMetadataShortLabelSupported(sup);
    }

    /**
     * sets whether drill metadata is supported
     * @param sup set to true if drill metadata is supported
     */
    protected void setMetadataDrillSupported(boolean sup)
    {
        m_metaDrillSupported = sup;
    }

    /**
     * whether drill metadata is supported
     * @return true if drill metadata is supported
     */
    public boolean isMetadataDrillSupported()
    {
        return m_metaDrillSupported;
    }

    protected void setMetadataViewStyleSupported(boolean sup)
    {
        m_metaViewStyleSupported = sup;
    }

    protected void setLayerMetaShortLabelSupported(boolean sup)
    {
        super.setLayerMetaShortLabelSupported(sup);
    }

    protected void setLayerMetaLongLabelSupported(boolean sup)
    {
        super.setLayerMetaLongLabelSupported(sup);
    }

    /**
     * hides the columns or rows whose indexes are listed in a
     * space-separated string
     * @param column true to hide columns, false to hide rows
     * @param numbers the indexes, separated by spaces
     */
    public void setRowOrColumnVisible(boolean column, String numbers)
    {
        // Parses space-separated indexes and hides each one. For example, "3 7 12" hides 3, 7 and
        // 12. A token that is not an integer throws NumberFormatException, and the indexes before
        // it stay hidden.
        if (numbers != null)
        {
            boolean more = true;
            while (more)
            {
                String nextNumber = getNextNumber(numbers);
                if (nextNumber == null)
                {
                    more = false;
                    continue;
                }

                // drop the number just read
                String trimmed = numbers.trim();
                int space = trimmed.indexOf(" ");
                if (space == -1)
                    numbers = "";
                else
                    numbers = trimmed.substring(space, trimmed.length());

                if (column)
                    setColumnVisible(new Integer(nextNumber).intValue(), false);
                else
                    setRowVisible(new Integer(nextNumber).intValue(), false);
            }
        }
    }

    /**
     * rebuilds the scaled drill and graphic images when the zoom factor
     * is not the default
     */
    protected void scaleImages()
    {
        // At the default zoom the scaled vectors are left as they are, and the scaled getters read
        // the unscaled vectors.
        if (zoomFactor != DEFAULT_ZOOM_FACTOR)
        {
            scaledDrillImages = new Vector();
            scaleImages(drillImages, scaledDrillImages);
            scaledGraphicImages = new Vector();
            scaleImages(graphicImages, scaledGraphicImages);
        }
    }

    /**
     * scales each image of a vector by the zoom factor into another vector
     * @param images the images to scale
     * @param scaledImages receives the scaled images
     */
    protected void scaleImages(Vector images, Vector scaledImages)
    {
        if (images != null)
        {
            // The target is sized to match the source. Null source slots stay null, so the indexes
            // line up.
            scaledImages.setSize(images.size());
            for (int i = 0; i < images.size(); i++)
            {
                Image image = (Image)images.elementAt(i);
                if (image != null)
                {
                    int width = DataviewUtils.scaleByZoom(image.getWidth(null), zoomFactor);
                    // Very small zooms can round a dimension to 0 or below. getScaledInstance
                    // needs a positive size, so 1 is used instead.
                    if (width <= 0)
                        width = 1;
                    int height = DataviewUtils.scaleByZoom(image.getHeight(null), zoomFactor);
                    if (height <= 0)
                        height = 1;
                    Image scaledImage = image.getScaledInstance(width, height, Image.SCALE_DEFAULT);
                    ImageUtils.loadImage(scaledImage);
                    scaledImages.setElementAt(scaledImage, i);
                }
            }
        }
    }

    protected void addRule(UIBundle bundle, Rule rule)
    {
        _addRule(this, bundle, rule);
    }

    /**
     * adds a rule to the UI rule bundle of a UIBundle, creating the
     * rule bundle if needed
     */
    public static void _addRule(GridViewCommon view, UIBundle bundle, Rule rule)
    {
        // A missing rule bundle is created. The bundle is always set back through setUIBundle, so
        // the view is passed along with it.
        RuleBundle uiBundle = bundle.getUIBundle();
        if (uiBundle == null)
            uiBundle = new RuleBundle();

        uiBundle.addRule(rule);
        bundle.setUIBundle(view, uiBundle);
    }

    // returns the first space-separated token, or null if there is none
    private String getNextNumber(String numbers)
    {
        // Returns the first token of the trimmed text. For "  4 9", that is "4". An all-blank
        // string returns null.
        String trimmed = numbers.trim();
        int space = trimmed.indexOf(" ");
        if (space == -1 && trimmed.length() == 0)
            return null;

        if (space == -1)
            space = trimmed.length();

        return trimmed.substring(0, space).trim();
    }

    /**
     * The vector is stored as given, not copied. resetToDefault walks it to restore visibility, so
     * it must hold Integer elements.
     */
    public void setInvisibleColumn(Vector columns)
    {
        invisibleColumn = columns;
    }

    public Vector getInvisibleColumn()
    {
        return invisibleColumn;
    }

    /**
     * The vector is stored as given and must hold Integer row indexes for resetToDefault.
     */
    public void setInvisibleRow(Vector rows)
    {
        invisibleRow = rows;
    }

    public Vector getInvisibleRow()
    {
        return invisibleRow;
    }

    /**
     * merges the CSS defaults into the view styles of the view's components
     * @param view the view to style
     * @param defaults the CSS defaults
     */
    public static void applyCSSStyleDefaults(GridViewCommon view, CSSStyleDefaults defaults)
    {
        if (view == null)
            return;

        if (defaults == null)
        {
            ((DataviewCommon)view).getErrorHandler().log("null CSSStyleDefaults object",
                view.getClass().getName(), m_method_applyCSSStyleDefaults);
            return;
        }

        // Each listed id is resolved on the view. Ids without a Styleable component are logged and
        // skipped, and the loop continues.
        int[] componentIDs = defaults.getComponentIDs();
        if (componentIDs == null)
        {
            ((DataviewCommon)view).getErrorHandler().log("null array of component IDs",
                view.getClass().getName(), m_method_applyCSSStyleDefaults);
            return;
        }

        for (int i = 0; i < componentIDs.length; i++)
        {
            Object component = view.getComponentFromID(componentIDs[i]);
            if (component == null)
            {
                ((DataviewCommon)view).getErrorHandler().log("null component",
                    view.getClass().getName(), m_method_applyCSSStyleDefaults);
            }
            else if (!(component instanceof Styleable))
            {
                ((DataviewCommon)view).getErrorHandler().log("component not a Styleable",
                    view.getClass().getName(), m_method_applyCSSStyleDefaults);
            }
            else
            {
                Styleable styleable = (Styleable)component;
                // Defaults are merged into a clone that is then set back, so the component changes
                // only through setViewStyle.
                ViewStyle style = (ViewStyle)styleable.getViewStyle().clone();
                ViewStyle cssDefaults = defaults.getCSSDefaults(componentIDs[i]);
                if (cssDefaults != null)
                {
                    style.mergeDefaults(cssDefaults);
                    styleable.setViewStyle(style);
                    // the corner takes the column header background
                    if (componentIDs[i] == COL_HEADER && cssDefaults.isBackgroundUsed()
                        && !style.isBackgroundUsed())
                        view.setDefaultCornerComponentColor(cssDefaults.getBackground());
                }
                else
                {
                    ((DataviewCommon)view).getErrorHandler().log("null ViewStyle",
                        view.getClass().getName(), m_method_applyCSSStyleDefaults);
                }
            }
        }
    }

    public void setBanding(int banding)
    {
        m_banding = banding;
    }

    public int getBanding()
    {
        return m_banding;
    }

    public void setHTMLColumnSizing(int sizing)
    {
        m_htmlColumnSizing = sizing;
    }

    public int getHTMLColumnSizing()
    {
        return m_htmlColumnSizing;
    }

    public void setHTMLRowBlockSize(int size)
    {
        m_htmlRowBlockSize = size;
    }

    public int getHTMLRowBlockSize()
    {
        return m_htmlRowBlockSize;
    }

    public void setHTMLColumnBlockSize(int size)
    {
        m_htmlColumnBlockSize = size;
    }

    public int getHTMLColumnBlockSize()
    {
        return m_htmlColumnBlockSize;
    }

    public Integer getHTMLTableCellPadding()
    {
        return m_htmlTableCellPadding;
    }

    public void setHTMLTableCellPadding(Integer padding)
    {
        m_htmlTableCellPadding = padding;
    }

    public String getHTMLTableWidth()
    {
        return m_htmlTableWidth;
    }

    public void setHTMLTableWidth(String width)
    {
        m_htmlTableWidth = width;
    }

    public void setHTMLTextInputSize(int size)
    {
        m_htmlTextInputSize = size;
    }

    public int getHTMLTextInputSize()
    {
        return m_htmlTextInputSize;
    }

    public int getUIFormatCount()
    {
        return m_formatCount;
    }

    public void setUIFormatCount(int count)
    {
        m_formatCount = count;
    }

    public int getToolbarUIFormatCount()
    {
        return m_toolbarFormatCount;
    }

    public void setToolbarUIFormatCount(int count)
    {
        m_toolbarFormatCount = count;
    }

    public void setUIFormats(Vector formats)
    {
        m_UIFormats = formats;
    }

    public Vector getUIFormats()
    {
        return m_UIFormats;
    }

    public abstract void setStartRow(int row);

    public abstract int getStartRow();

    public abstract void setStartColumn(int column);

    public abstract int getStartColumn();

    /**
     * checks whether the unformatted values of the selected component
     * contain dates, numbers or both
     * @param handle the selected component
     * @return NUMBER_DATE, DATE_ONLY or NUMBER_ONLY
     */
    protected int isSelectionNumberOrDate(ComponentHandle handle)
    {
        // Scans unformatted values. Any exception on a single cell is ignored, and the scan stops
        // early once both kinds are found.
        DataAccess dataAccess = getModel().getDataAccess();
        boolean hasDate = false;
        boolean hasNumber = false;

        if (handle instanceof DataRangeComponentHandle)
        {
            DataComponentInfo[] locations = ((DataRangeComponentHandle)handle).getLocationList();
            for (int i = 0; i < locations.length; i++)
            {
                try
                {
                    Object value = dataAccess.getValue(locations[i].getRow(), locations[i].getColumn(),
                        "dataUnformatted");
                    // Only java.sql.Date counts as a date, as imported.
                    if (value instanceof Date)
                        hasDate = true;
                    if (value instanceof Number)
                        hasNumber = true;
                }
                catch (Exception ex) {
                }
                if (hasNumber && hasDate)
                    break;
            }
        }
        else if (handle instanceof DataComponentHandle)
        {
            Object value = null;
            try
            {
                value = dataAccess.getValue(((DataComponentHandle)handle).getRow(),
                    ((DataComponentHandle)handle).getColumn(), "dataUnformatted");
            }
            catch (Exception ex) {
            }
            if (value instanceof Date)
                hasDate = true;
            if (value instanceof Number)
                hasNumber = true;
        }
        else if (handle instanceof ColumnComponentHandle)
        {
            int column = ((ColumnComponentInfo)handle.getComponentInfo()).getColumn();
            try
            {
                // Edge 1 gives the row count and edge 0 gives the column count, as used for the
                // column and row scans below.
                int rowCount = dataAccess.getEdgeExtent(1);
                for (int row = 0; row < rowCount; row++)
                {
                    try
                    {
                        Object value = dataAccess.getValue(row, column, "dataUnformatted");
                        if (value instanceof Date)
                            hasDate = true;
                        if (value instanceof Number)
                            hasNumber = true;
                    }
                    catch (Exception ex) {
                    }
                    if (hasNumber && hasDate)
                        break;
                }
            }
            catch (Exception ex) {
            }
        }
        else if (handle instanceof RowComponentHandle)
        {
            int row = ((RowComponentInfo)handle.getComponentInfo()).getRow();
            try
            {
                int columnCount = dataAccess.getEdgeExtent(0);
                for (int column = 0; column < columnCount; column++)
                {
                    try
                    {
                        Object value = dataAccess.getValue(row, column, "dataUnformatted");
                        if (value instanceof Date)
                            hasDate = true;
                        if (value instanceof Number)
                            hasNumber = true;
                    }
                    catch (Exception ex) {
                    }
                    if (hasNumber && hasDate)
                        break;
                }
            }
            catch (Exception ex) {
            }
        }
        else if (handle instanceof ColumnRangeComponentHandle)
        {
            ColumnComponentInfo[] locations = ((ColumnRangeComponentHandle)handle).getLocationList();
            for (int i = 0; i < locations.length; i++)
            {
                int column = locations[i].getColumn();
                try
                {
                    int rowCount = dataAccess.getEdgeExtent(1);
                    for (int row = 0; row < rowCount; row++)
                    {
                        try
                        {
                            Object value = dataAccess.getValue(row, column, "dataUnformatted");
                            if (value instanceof Date)
                                hasDate = true;
                            if (value instanceof Number)
                                hasNumber = true;
                        }
                        catch (Exception ex) {
                        }
                        if (hasNumber && hasDate)
                            break;
                    }
                }
                catch (Exception ex) {
                }
            }
        }
        else if (handle instanceof RowRangeComponentHandle)
        {
            RowComponentInfo[] locations = ((RowRangeComponentHandle)handle).getLocationList();
            for (int i = 0; i < locations.length; i++)
            {
                int row = locations[i].getRow();
                try
                {
                    int columnCount = dataAccess.getEdgeExtent(0);
                    for (int column = 0; column < columnCount; column++)
                    {
                        try
                        {
                            Object value = dataAccess.getValue(row, column, "dataUnformatted");
                            if (value instanceof Date)
                                hasDate = true;
                            if (value instanceof Number)
                                hasNumber = true;
                        }
                        catch (Exception ex) {
                        }
                        if (hasNumber && hasDate)
                            break;
                    }
                }
                catch (Exception ex) {
                }
            }
        }

        // A selection with no dates and no numbers, or an unrecognised handle type, is reported as
        // NUMBER_ONLY.
        if (hasDate && hasNumber)
            return NUMBER_DATE;
        else if (hasDate)
            return DATE_ONLY;
        else
            return NUMBER_ONLY;
    }

    public abstract void applyViewStyle(ComponentHandle handle, ViewStyle style);

    public abstract void applyViewFormat(ComponentHandle handle, ViewFormat format);

    public abstract ViewStyle getComponentViewStyle(ComponentHandle handle);

    public abstract ViewFormat getComponentViewFormat(ComponentHandle handle);
}
