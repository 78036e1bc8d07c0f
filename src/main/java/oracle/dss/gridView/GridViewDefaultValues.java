package oracle.dss.gridView;

import javax.swing.UIManager;

import oracle.bali.ewt.LookAndFeel;
import oracle.dss.dataView.DataviewDefaultValues;

/**
 * This class defines the initial and default values for GridView.
 */
public class GridViewDefaultValues extends DataviewDefaultValues
{

  /**
   * Specifies a value indicating whether or not row resizing can be done 
   * manually.  If the value is <code>true</code>, then you can manually 
   * resize rows within a GridView.  If the value is <code>false</code>, then 
   * row resizing is done automatically based on the contents of the data.  
   */
  public static boolean isManualRowSizingEnabled ( )
  {
    // The flag is a compile-time constant, so callers compiled against it keep the value they saw
    // at build time; changing it means recompiling them too.
    return d_manualRowSizingEnabled ;
  }

  protected static final boolean d_manualRowSizingEnabled         = false;

  /**
   * Specifies a value indicating whether or not column resizing can be done 
   * manually.  If the value is <code>true</code>, then you can manually 
   * resize columns within a GridView.  If the value is <code>false</code>, 
   * then column resizing is done automatically based on the contents of the 
   * data.  
   */
  public static boolean isManualColumnSizingEnabled ( )
  {
    return d_manualColumnSizingEnabled ;
  }

  /**
   * Columns can be resized by hand by default, but rows cannot (see d_manualRowSizingEnabled).
   */
  protected static final boolean d_manualColumnSizingEnabled         = true ;

  /* drilling is enabled by default ( assuming viewStyle drilling is enabled)*/
  public boolean isDrillingEnabled ( )
  {
    // This is an instance method, unlike the other getters here, and it reads d_drillingEnabled
    // from the superclass rather than a constant declared in this class.
    return d_drillingEnabled ;
  }

  /**
   * specifies the number of rows to fit when autofitting the GridView.
   * The auto-fit functionality uses this value to determine what portion of the
   * data is used to determine the row heights and column widths. it determines
   * the height of rows and the width of columns used to fit the data shown in
   * the current view.
   * @see oracle.dss.gridView.DataSizing
   */

  public static int getAutoFitRowCount ( )
  {
    return d_autoFitRowCount ;
  }

  /**
   * Auto-fit measures at most this many rows when it computes sizes, which keeps fitting cost
   * bounded on large data.
   */
  protected static final int    d_autoFitRowCount                = 20 ;

  /**
   * specifies the number of columns to fit when autofitting the GridView.
   * The auto-fit functionality uses this value to determine what portion of the
   * data is used to determine the row heights and column widths. it determines
   * the height of rows and the width of columns used to fit the data shown in
   * the current view.
   * @see oracle.dss.gridView.DataSizing
   */

  public static int getAutoFitColumnCount ( )
  {
    return d_autoFitColumnCount ;
  }

  protected static final int    d_autoFitColumnCount                = 20 ;

  /**
   * specifies the scope to fit when autofitting the GridView.
   * The auto-fit functionality uses this value to determine what portion of the
   * data is used to determine the row heights and column widths. it determines
   * the height of rows and the width of columns used to fit the data shown
   * in the current view.
   * @see oracle.dss.gridView.DataSizing
   * @see oracle.dss.dataSource.SingleAxisMembers
   */
  public static int getAutoFitScope ( )
  {
    return d_autoFitScope ;
  }

  /**
   * The scope is an int code read by the auto-fit logic; keep it within the range that code
   * accepts.
   */
  protected static final int d_autoFitScope = 255; 

  /**
   * The path to the background image that tiles in the data body of a GridView.
   * The value is an image that is resolved by the Image URL resolver, and may
   * be anything from a file on the local disk to a file on another machine
   * accessed by a URL.
   * @see oracle.dss.util.ImageUrlResolver
   */
  public static  String getBackgroundImagePath ( )
  {
    return d_backgroundImagePath ;
  }

  /**
   * An empty path is the default, so no background image is tiled unless one is set.
   */
  protected static final String d_backgroundImagePath             = "";

  /**
   * The row at which to begin the display of the data.
   */
  public static  int getStartRow ( )
  {
    return d_startRow ;
  }

  /**
   * Start row and column are zero-based, so 0 starts the display at the first row or column.
   */
  protected static final int    d_startRow                       = 0;

  /**
   * The column at which to begin the display of the data.
   */
  public static  int getStartColumn ( )
  {
    return d_startColumn ;
  }

   protected static final int    d_startColumn                    = 0 ;


  /**
   * If <code>true</code> draw the horizontal grid lines.
   */
  public static  boolean isHGridVisible ( )
  {
     return d_hGridVisible ;
  }

  protected static final boolean d_hGridVisible                   = true ;

  /**
   * If <code>true</code> draw the vertical grid lines.
   */
  public static  boolean isVGridVisible ( )
  {
     return d_vGridVisible ;
  }

  protected static final boolean d_vGridVisible                   = true ;

  /**
   * The zoom factor. The default is 100.
   */
  public static  int getZoomFactor ( )
  {
    return d_zoomFactor ;
  }

  /**
   * The zoom factor is a percentage, so 100 draws the grid at its normal size.
   */
  protected static final int    d_zoomFactor                     = 100 ;

  /**
   * The color of the UI corner component, which is between the row and column
   * headers.
   */
  public static  int getCornerComponentColor ( )
  {
    // The color comes from the current look and feel each time it is asked for, so it follows
    // look-and-feel changes. It is not cached. This needs a color registered under CONTROL; if
    // there is none, getRGB is called on null and throws.
    int color =
      UIManager.getColor ( LookAndFeel.CONTROL ).getRGB () ;

    return color ;  
  }


  /**
   * Whether cell editing is allowed within GridView.
   */
  public static boolean isCellEditingAllowed ( ) 
  {
    return d_cellEditingAllowed;
  }

  protected static final boolean d_cellEditingAllowed              = false;

  /**
   * The visible property determines whether or not the default
   * table is visible in the GridView.
   */
  public static  boolean isVisible ( )
  {
    return d_visible ;
  }

  protected static final boolean d_visible                        = true;

  /**
   * The default color of the grid.
   */
  public static  int getGridColor ( )
  {
    return d_gridColor ;
  }

  // RGB 204, 204, 204
  protected static final int d_gridColor = -3355444;

  /**
   * Whether or not the grid should have a 3D effect.
   */
  public static  boolean isGrid3D ( )
  {
    return d_grid3D ;
  }

  protected static final boolean d_grid3D                         = false;

  /**
   * The maximum height for cells.
   */
  public static  int getCellMaxHeight ( )
  {
    return d_cellMaxHeight ;
  }

  /**
   * 32767 is Short.MAX_VALUE, so by default no cell height limit applies. The width limit below
   * works the same way.
   */
  protected static final int d_cellMaxHeight = 32767;

  /**
   * The minimum height for cells.
   */
  public static  int getCellMinHeight ( )
  {
    return d_cellMinHeight ;
  }

  /**
   * A minimum of 0 lets a cell shrink to nothing. Keep each minimum no larger than the matching
   * maximum.
   */
  protected static final int d_cellMinHeight = 0;

  /**
   * The maximum width for cells.
   */
  public static  int getCellMaxWidth ( )
  {
    return d_cellMaxWidth ;
  }

  protected static final int d_cellMaxWidth = 32767;

  /**
   * The minimum width for cells.
   */
  public static  int getCellMinWidth ( )
  {
    return d_cellMinWidth ;
  }

  protected static final int d_cellMinWidth = 0;

  /**
   * Controls whether a user can manipulate this control.
   */
  public static boolean isEnabled ( ) 
  {
    return d_enabled;
  }

  protected static final boolean d_enabled                        = true;


  /**
   * This property identifies the truncated numeric data format 
   * for a row or column header.
   */
  public static int getTruncatedNumericDataFormat ( ) 
  {
    return d_truncatedNumericDataFormat;
  }
  
  protected static final int d_truncatedNumericDataFormat = 0;


  /**
   * This property specifies a value indicating whether or not the column 
   * headers are visible.
   */
  public static boolean isColumnHeaderVisible ( ) 
  {
    return d_columnHeaderVisible;
  }

  protected static final boolean d_columnHeaderVisible            = true;


  /**
   * This property specifies a value indicating whether or not the headers for rows are visible.
   */
  public static boolean isRowHeaderVisible ( ) 
  {
    return d_rowHeaderVisible;
  }
 
  protected static final boolean d_rowHeaderVisible               = true;


  /**
   * This property specifies whether the user is allowed to swap axes;
   * either by dragging a hierarchy node into the other hierarchy, or be
   * dragging one of the hierarchies from one side to the other.
   */
  public static boolean isSwapAllowed ( ) 
  {
    return d_swapAllowed;
  }

  protected static final boolean d_swapAllowed                    = true;

  /**
   * This property specifies the default row banding for this component.
   */
  public static int getBanding ( ) 
  {
    return d_banding;
  }  

  /**
   * Banding is an int code. 1 turns row banding on by default.
   */
  protected static final int d_banding  = 1;


  /**
   * This property determines how columns get sized in the HTML output.
   */
  public static int getHTMLColumnSizing ( )
  {
    return d_htmlColumnSizing;
  }

  protected static final int d_htmlColumnSizing = 0;

  /**
   * Specifies the number of rows to include in each block.
   */
  public static int getHTMLRowBlockSize  ( )
  {
    return d_htmlRowBlockSize;
  }

  protected static final int d_htmlRowBlockSize = 25;

  /**
   * Specifies the number of columns to include in each block.
   */
  public static int getHTMLColumnBlockSize  ( )
  {
    return d_htmlColumnBlockSize;
  }

  protected static final int d_htmlColumnBlockSize = 6;

  /**
   * This property specifies the amount of padding around each cell.
   * The default value is <code>3</code>.
   */
  public static Integer getHTMLTableCellPadding ( )
  {
    return d_htmlTableCellPadding;
  }

  /**
   * This returns the same boxed Integer object every time, so callers must not rely on getting a
   * fresh instance.
   */
  protected static final Integer d_htmlTableCellPadding = new Integer(3);

  /**
   * This property specifies the width of the table.
   * The default value is <code>null</code>.
   * @return String The HTMLTableWidth property value.
   */
  public static String getHTMLTableWidth ( )
  {
    return d_htmlTableWidth;
  }

  /**
   * Null means no width is set, so the table's width is left unspecified.
   */
  protected static final String d_htmlTableWidth = null;

  /**
   * This property specifies the length of a text input element.
   */
  public static int getHTMLTextInputSize ( )
  {
    return d_htmlTextInputSize;
  }

  protected static final int d_htmlTextInputSize = 10;


  /**
   * The default value of the <code>databodyVisible</code> property.
   * Indicates whether the panel in which the data cells reside is
   * visible. If <code>true</code>, then display this panel.
   */
  public static boolean isDatabodyVisible ( )
  {
    return d_databodyVisible;
  }

  protected static final boolean d_databodyVisible = true;


  /**
   * The default value of the <code>sizingMgrDefaultColumnWidth</code> property.
   * Specifies the default width of data columns for all columns, in pixels.
   */
  public static int getSizingMgrDefaultColumnWidth ( )
  {
    return d_sizingMgrDefaultColumnWidth;
  }

  /**
   * These four sizing-manager defaults are all 10 pixels. Data cells and header cells start out
   * the same size until they are changed or auto-fitted.
   */
  protected static final int d_sizingMgrDefaultColumnWidth = 10;

  /**
   * The default value of the <code>sizingMgrDefaultRowHeight</code> property.
   * Specifies the default height of data rows for all columns, in pixels.
   */
  public static int getSizingMgrDefaultRowHeight ( )
  {
    return d_sizingMgrDefaultRowHeight;
  }

  protected static final int d_sizingMgrDefaultRowHeight = 10;

  /**
   * The default value of the <code>sizingMgrDefaultColHeaderRowHeight</code> property.
   * Specifies the default height the column header rows for all columns, in pixels.
   */
  public static int getSizingMgrDefaultColHeaderRowHeight ( )
  {
    return d_sizingMgrDefaultColHeaderRowHeight;
  }

  protected static final int d_sizingMgrDefaultColHeaderRowHeight = 10;

  /**
   * The default value of the <code>sizingMgrDefaultRowHeaderColWidth</code> property.
   * Specifies the default width the row header column for all columns, in pixels.
   */
  public static int getSizingMgrDefaultRowHeaderColWidth ( )
  {
    return d_sizingMgrDefaultRowHeaderColWidth;
  }

  protected static final int d_sizingMgrDefaultRowHeaderColWidth  = 10;

  /**
   * The default value of the <code>UIFormatCount</code> property
   */
  public static int getUIFormatCount ( )
  {
    return d_formatCount;
  }

  protected static final int d_formatCount = 0;

  /**
   * The default value of the <code>UIToolbarFormatCount</code> property
   */
  public static int getToolbarUIFormatCount ( )
  {
    return d_toolbarFormatCount;
  }

  protected static final int d_toolbarFormatCount = 0;
}
