package oracle.dss.gridView.managers;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.managers.ViewSizing;
import oracle.dss.gridView.GridViewCommon;
import oracle.dss.gridView.GridViewDefaultValues;
import oracle.dss.gridView.GridViewSizingManager;
import oracle.dss.rules.RuleBundle;
import oracle.dss.util.ColumnComponentInfo;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.RowComponentInfo;

/**
 *  This class defines the rules sizing manager.
 *
 */
public abstract class GridViewRuleSizing
  implements GridViewSizingManager, Cloneable{

  /**
   *  The constructor that receives a reference to the parent view.
   *
   */
  public GridViewRuleSizing(GridViewCommon view){
    m_gridView = view;
    // Field initializers run before this body, so the d_default values below are already set when
    // these ViewSizing objects are built.
    m_defaultDatabodySizes = new ViewSizing(d_defaultRowHeight,
                                            d_defaultColumnWidth);
    m_defaultHeaderSizes = new ViewSizing(d_defaultColumnHeaderRowHeight,
                                          d_defaultRowHeaderColumnWidth);
  }

  /**
   *  This method is called when the data source property of the view
   *  changes.
   */
  public void dataSourceChanged(){
    // Resets the sizes of the sizing maps
    reset();
  }

  /**
   *  This method is used to set the default height of a row.
   *
   */
  public void setDefaultRowHeight(int height){
    // Zero is accepted; only negatives are rejected.
    if (height >= 0){
      m_defaultDatabodySizes.setRowHeight(height);
    } else {
      ((DataviewCommon)m_gridView).getErrorHandler().log("invalid height",
                                                   this.getClass().getName(),
                                                   m_method_setDefaultRowHeight);
      // Returning here skips updateSizes, so a rejected value never triggers a view update.
      return;
    }
    // Update the databody rows of the view
    m_gridView.updateSizes(0);
  }

  /**
   *  This method is used to get the default height of a row.
   *
   */
  public int getDefaultRowHeight(){
    return m_defaultDatabodySizes.getRowHeight();
  }

  /**
   *  This method is used to set the default width of a column.
   *
   */
  public void setDefaultColumnWidth(int width){
    if (width >= 0){
      m_defaultDatabodySizes.setColumnWidth(width);
    } else {
      ((DataviewCommon)m_gridView).getErrorHandler().log("invalid width",
                                                   this.getClass().getName(),
                                                   m_method_setDefaultColumnWidth);
      // Returning here skips updateSizes, so the view is not refreshed for a rejected width.
      return;
    }
    // Update the databody columns of the view
    m_gridView.updateSizes(1);
  }

  /**
   *  This method is used to get the default width of a column.
   *
   */
  public int getDefaultColumnWidth(){
    return m_defaultDatabodySizes.getColumnWidth();
  }

  /**
   * This method is used to set the height of a row as calculated by the
   * view. If the specified row doesn't exist or the height is invalid,
   * a log message is written.
   */
  public void setCalculatedRowHeight(int row, int height){
    // Create the array if necessary
    if (m_calculatedRowHeights == null) {
      // The array is created before the range check, so the row is checked against the current row
      // extent (edge 1). An empty array makes every row out of range.
      createCalculatedRowHeightsArray();
    }

    // Make sure the row exists
    if (row < 0 || row > (m_calculatedRowHeights.length - 1)){
      ((DataviewCommon)m_gridView).getErrorHandler().log("row out of range",
                                                   this.getClass().getName(),
                                                   m_method_setCalculatedRowHeight);
      return;
    }

    // Make sure the height is valid. -1 is allowed and means that
    // no calculated size is available for that row.
    if (height < 0 && height != -1){
      ((DataviewCommon)m_gridView).getErrorHandler().log("height out of range",
                                                   this.getClass().getName(),
                                                   m_method_setCalculatedRowHeight);
      return;
    }
    // Storing -1 removes a calculated height, so getRowHeight falls back to the default for that
    // row.
    m_calculatedRowHeights[row] = height;
  }

  /**
   * This method is used to get the height of a row from the calculated
   * heights. If the specified row doesn't exist, a log message is written
   * and returns -1.
   */
  public int getCalculatedRowHeight(int row){
    // Return -1 if no rows have been cached
    if (m_calculatedRowHeights == null) {
      // No log is written here, unlike the out-of-range case. Both cases return -1, so callers
      // can't tell "unset" from "unknown row".
      return -1;
    }

    // Make sure the row exists
    if (row < 0 || row > (m_calculatedRowHeights.length - 1)){
      ((DataviewCommon)m_gridView).getErrorHandler().log("row out of range",
                                                   this.getClass().getName(),
                                                   m_method_getCalculatedRowHeight);
      return -1;
    }
    return m_calculatedRowHeights[row];
  }

  /**
   * This method is used to set the width of a column as calculated by the
   * view. If the specified column doesn't exist or the width is invalid,
   * a log message is written.
   */
  public void setCalculatedColumnWidth(int column, int width){
    // Create the array if necessary
    if (m_calculatedColumnWidths == null) {
      int columns = 0;
      // If the extent can't be read, columns stays 0 and the array is empty. Every later call then
      // logs "column out of range" until clearCalculatedSizes drops the array.
      try {
        // Column edge
        columns = ((DataviewCommon)m_gridView).getModel().getDataAccess().
                  getEdgeExtent(0);
      } catch (EdgeOutOfRangeException e) {
      }
      // The array is sized once from the current column extent. Later changes to the extent are
      // not picked up until the array is cleared, which dataChanged and reset do.
      m_calculatedColumnWidths = new int[columns];
      for (int i = 0; i < m_calculatedColumnWidths.length; i++){
        // Calculated arrays use -1 for "no size", not NO_CACHED_SIZE. getCalculatedColumnWidth
        // returns the stored -1, and getColumnWidth treats it as missing.
        m_calculatedColumnWidths[i] = -1;
      }
    }

    // Make sure the column exists
    if (column < 0 || column > (m_calculatedColumnWidths.length - 1)){
      ((DataviewCommon)m_gridView).getErrorHandler().log("column out of range",
                                                   this.getClass().getName(),
                                                   m_method_setCalculatedColumnWidth);
      return;
    }

    // Make sure the width is valid. -1 is allowed and means that
    // no calculated size is available for that column.
    if (width < 0 && width != -1){
      ((DataviewCommon)m_gridView).getErrorHandler().log("width out of range",
                                                   this.getClass().getName(),
                                                   m_method_setCalculatedColumnWidth);
      return;
    }
    m_calculatedColumnWidths[column] = width;
  }

  /**
   * This method is used to get the width of a column from the calculated
   * widths. If the specified column doesn't exist, a log message is written
   * and returns -1.
   */
  public int getCalculatedColumnWidth(int column){
    // Return -1 if no columns have been cached
    if (m_calculatedColumnWidths == null) {
      return -1;
    }

    // Make sure the column exists
    if (column < 0 || column > (m_calculatedColumnWidths.length - 1)){
      ((DataviewCommon)m_gridView).getErrorHandler().log("column out of range",
                                                   this.getClass().getName(),
                                                   m_method_getCalculatedColumnWidth);
      return -1;
    }
    return m_calculatedColumnWidths[column];
  }

  /**
   * This method is used to set the height for a specific data row.
   */
  public abstract void setPreferredRowHeight(int row, int height);

  /**
   *  This method is used to get the height of a specific data row. The
   * implementation may return -1, meaning that the view have the responsibility
   * to use the default height.
   */
  public abstract int getPreferredRowHeight(int row);

  /**
   * This method is used to set the column width for a specific data column.
   */
  public abstract void setPreferredColumnWidth(int column, int width);

  /**
   * This method is used to get the width of a specific data column. The
   * implementation may return -1, meaning that the view have the responsibility
   * to use the default column width.
   */
  public abstract int getPreferredColumnWidth(int column);

  /**
   * This method is used to get the height of a specific data row. If the height
   * cannot be determined from the preferred sizes or from the calculated sizes,
   * the default height is used. The result is kept within the view's minimum
   * and maximum cell heights.
   */
  public int getRowHeight(int r) {

    // Get the preferred size
    int height = getPreferredRowHeight(r);

    // Didn't have it
    if (height == -1) {
      // Try to get the size that the view calculated the last
      // time it painted.
      height = getCalculatedRowHeight(r);

      // Still don't have it. Just use the default
      if (height == -1) {
        // A default of 0 is possible because setDefaultRowHeight accepts 0. The minimum below
        // still raises it.
        height = getDefaultRowHeight();
      }
    }

    // Don't let the height be less than the minimum
    if (height < m_gridView.getCellMinHeight()) {
      // The minimum is applied before the maximum, so if min exceeds max, the maximum wins.
      // Example: preferred -1, calculated -1, default 20, min 25, max 15 gives 15.
      height = m_gridView.getCellMinHeight();
    }

    // Don't let the height be more than the maximum
    if (height > m_gridView.getCellMaxHeight()) {
      height = m_gridView.getCellMaxHeight();
    }
    return height;
  }

  /**
   * This method is used to get the width of a specific data column. If the width
   * cannot be determined from the preferred sizes or from the calculated sizes,
   * the default width is used. The result is kept within the view's minimum
   * and maximum cell widths.
   */
  public int getColumnWidth(int c) {

    // Get the preferred size
    int width = getPreferredColumnWidth(c);

    //no preferred, get calculated
    if (width == -1) {
      // no preferred column width, get the size that the view calculated
      // the last time it painted.
      width = getCalculatedColumnWidth(c);

      // Still don't have it. Just use the default
      if (width == -1) {
        width = getDefaultColumnWidth();
      }
    }

    // Don't let the width be less than the mininum
    if (width < m_gridView.getCellMinWidth()) {
      // Same order as getRowHeight: the minimum first, then the maximum, so the maximum decides
      // when they conflict.
      width = m_gridView.getCellMinWidth();
    }

    // Don't let the width be more than the maximum
    if (width > m_gridView.getCellMaxWidth())
      width = m_gridView.getCellMaxWidth();
    return width;
  }

  /**
   * Set the width of the row header column.
   */
  public void setDefaultRowHeaderColumnWidth(int width){
    m_defaultHeaderSizes.setColumnWidth(width);
    // Unlike the databody setters, this value is stored without a range check before the view is
    // updated.
    m_gridView.updateSizes(3);
  }

  /**
   * Get the width of the row header column.
   */
  public int getDefaultRowHeaderColumnWidth(){
    return m_defaultHeaderSizes.getColumnWidth();
  }

  /**
   * Set the height of the column header row.
   */
  public void setDefaultColumnHeaderRowHeight(int height){
    m_defaultHeaderSizes.setRowHeight(height);
    m_gridView.updateSizes(2);
  }

  /**
   * Get the height of the column header row.
   */
  public int getDefaultColumnHeaderRowHeight(){
    return m_defaultHeaderSizes.getRowHeight();
  }

  /**
   * This method is used to clear the calculated sizes.
   * Calculated sizes are those sizes that were actually used the
   * last time the view painted.
   */
  public void clearCalculatedSizes(){
    m_calculatedRowHeights = null;
    m_calculatedColumnWidths = null;
  }

  /**
   * This method is used to clear the preferred sizes both
   * in the rules and in the cache.
   */
  public void clearPreferredSizes(){
    // Setting the bundles to null is reversible: getPreferredRowHeights and
    // getPreferredColumnWidths create empty bundles on demand.
    m_preferredRowHeights = null;
    m_preferredColumnWidths = null;

    // Clear the cache as well
    clearPreferredRowHeightsCache();
    // The caches hold results evaluated from the rules just dropped, so they must go too, or stale
    // preferred sizes would still be returned.
    clearPreferredColumnWidthsCache();
  }

  /**
   * This method is used to reset to the initial state as if
   * the sizing manager was newly created.
   */
  public void reset(){
    // Calculated sizes and preferred rules are dropped before the defaults are rebuilt. Each array
    // or bundle is then recreated on the next access.
    clearCalculatedSizes();
    clearPreferredSizes();
    // New ViewSizing objects are built from the d_default fields, so earlier setDefault changes
    // are discarded. Unlike the setters, reset does not call updateSizes.
    m_defaultDatabodySizes = new ViewSizing(d_defaultRowHeight,
                                            d_defaultColumnWidth);
    m_defaultHeaderSizes = new ViewSizing(d_defaultColumnHeaderRowHeight,
                                          d_defaultRowHeaderColumnWidth);
  }

  /**
   * This method is called when the data changes so that cached
   * sizes can be cleared since they need to be recalculated.
   * The actual preferred sizes should not be cleared.
   */
  public void dataChanged(){
    // The rule bundles are kept and only derived values are dropped. The caches are rebuilt lazily
    // with the new edge extents and refilled with NO_CACHED_SIZE.
    clearCalculatedSizes();
    clearPreferredRowHeightsCache();
    clearPreferredColumnWidthsCache();
  }

  /**
   * Need to override this method to make sure to copy all rules.
   * @return an instance of the current object.
   * @exception java.lang.CloneNotSupportedException
   */
  public abstract Object clone() throws CloneNotSupportedException;

  /**
   * Sublcasses should call this method to copy all the members .
   */
  protected static void copyMembersForClone(GridViewRuleSizing original,
                                            GridViewRuleSizing clone){
    // Copy references to sizing maps
    clone.m_defaultDatabodySizes = (ViewSizing)original.m_defaultDatabodySizes.clone();
    // The default sizes are cloned so that a setDefault call on the clone does not change the
    // original through a shared ViewSizing.
    clone.m_defaultHeaderSizes = (ViewSizing)original.m_defaultHeaderSizes.clone();

    // A null bundle is left as the clone already holds it. This method touches neither the
    // calculated arrays, the caches nor m_gridView.
    if (original.m_preferredRowHeights != null)
      clone.m_preferredRowHeights = (RuleBundle)original.m_preferredRowHeights.clone();
    if (original.m_preferredColumnWidths != null)
      clone.m_preferredColumnWidths = (RuleBundle)original.m_preferredColumnWidths.clone();
  }

  /**
   * This method is used to access the rule bundle that contains the
   * rules for the preferred column widths.
   * It creates it on demand if it isn't already instantiated.
   */
  protected RuleBundle getPreferredColumnWidths(){
    if (m_preferredColumnWidths == null){
      // Callers of this getter always receive a non-null bundle. The field itself may be null
      // after clearPreferredSizes.
      m_preferredColumnWidths = new RuleBundle();
    }
    return m_preferredColumnWidths;
  }

  /**
   * This method is used to access the rule bundle that contains the
   * rules for the preferred row heights.
   * It creates it on demand if it isn't already instantiated.
   */
  protected RuleBundle getPreferredRowHeights(){
    if (m_preferredRowHeights == null){
      m_preferredRowHeights = new RuleBundle();
    }
    return m_preferredRowHeights;
  }


  /**
   * This function is used to access the preferred column widths cache.
   * The cache is created on demand if it is not already created.
   *
   */
  protected int[] getPreferredColumnWidthsCache(){
    if (m_preferredColumnWidthsCache == null){
      // The cache is rebuilt from the current column extent whenever it has been cleared.
      createPreferredColumnWidthsCache();
    }

    return m_preferredColumnWidthsCache;
  }

  /**
   * This function is used to create the column widths rule cache.
   *
   */
  protected void createPreferredColumnWidthsCache(){
    // Create the array
    int columns = 0;
    // Edge 0 is the column edge. On EdgeOutOfRangeException the cache is empty, and every column
    // index falls outside it.
    try {
      // Column edge
      columns = ((DataviewCommon)m_gridView).getModel().getDataAccess().
                getEdgeExtent(0);
    } catch (EdgeOutOfRangeException e) {
    }
    // The cache length is fixed to the extent at creation. dataChanged clears it so the next
    // access rebuilds it at the new size.
    m_preferredColumnWidthsCache = new int[columns];

    // Initialize the array with -2, meaning that the rules for that
    // column have not been evaluated.
    for (int i = 0; i < columns; i++){
      // -2 is needed because -1 is a valid cached result meaning "no preferred width". Filling
      // with -1 would skip evaluating the rules.
      m_preferredColumnWidthsCache[i] = NO_CACHED_SIZE;
    }
  }

  /**
   * This function clears the cache of preferred column widths.
   *
   */
  protected void clearPreferredColumnWidthsCache(){
    m_preferredColumnWidthsCache = null;
  }

  /**
   * This function is used to access the preferred row heights cache.
   * The cache is created on demand if it is not already created.
   *
   */
  protected int[] getPreferredRowHeightsCache(){
    if (m_preferredRowHeightsCache == null){
      createPreferredRowHeightsCache();
    }

    return m_preferredRowHeightsCache;
  }

  /**
   * This function is used to create the preferred row heights rule cache.
   *
   */
  protected void createPreferredRowHeightsCache(){
    // Create the array
    int rows = 0;
    // Edge 1 is the row edge. A failed lookup leaves an empty cache rather than throwing.
    try {
      // Row edge
      rows = ((DataviewCommon)m_gridView).getModel().getDataAccess().
                getEdgeExtent(1);
    } catch (EdgeOutOfRangeException e) {
    }
    m_preferredRowHeightsCache = new int[rows];

    // Fill up the array with NO_CACHED_SIZE
    for (int i = 0; i < rows; i++){
      m_preferredRowHeightsCache[i] = NO_CACHED_SIZE;
    }
  }

  /**
   * This function clears the cache of preferred row heights.
   *
   */
  protected void clearPreferredRowHeightsCache(){
    m_preferredRowHeightsCache = null;
  }

  /**
   * This method is used to create the calculated sizes array.
   */
  protected void createCalculatedRowHeightsArray(){
    int rows = 0;
    // Same fallback as the other arrays: an unreadable row extent yields a zero-length array.
    try {
      // Row edge
      rows = ((DataviewCommon)m_gridView).getModel().getDataAccess().
                getEdgeExtent(1);
    } catch (EdgeOutOfRangeException e) {
    }
    m_calculatedRowHeights = new int[rows];
    for (int i = 0; i < m_calculatedRowHeights.length; i++){
      m_calculatedRowHeights[i] = -1;
    }
  }

  /**
   *  The view to which this layout applies.
   *
   */
  protected transient GridViewCommon m_gridView = null;

  /**
   * A reusable variable for the RowComponentInfo interface.
   */
  protected transient RowComponentInfo rci = null;

  /**
   * A reusable variable for the ColumnComponentInfo interface.
   */
  protected transient ColumnComponentInfo cci = null;



  /**
   *  The default sizes of the databody rows and columns. It provides a default value
   *  for when a row or column has no specific height and width defined.
   */
  protected ViewSizing m_defaultDatabodySizes;

  /**
   *  The default sizes of the headers rows and columns. It provides a default value
   *  for when a header row or column has no specific height and width defined.
   */
  protected ViewSizing m_defaultHeaderSizes;


  /**
   * These fields hold the sizes that the view calculated for its rows
   * and columns. A -1 value in these arrays indicates that the row or
   * column has no calculated size.
   *
   */
  protected transient int[] m_calculatedRowHeights = null;
  /**
   * -1 marks a column with no calculated size. A null array means nothing has been calculated yet.
   */
  protected transient int[] m_calculatedColumnWidths = null;


  /**
   * Rule bundles that contain the preferred row heights and column widths.
   */
  protected RuleBundle m_preferredRowHeights = null;
  protected RuleBundle m_preferredColumnWidths = null;

  /**
   * Fields to hold the values of the
   * preferred rowheights and columnwidths.
   *
   */
  protected transient int[] m_preferredColumnWidthsCache = null;
  /**
   * Entries are NO_CACHED_SIZE (-2) until evaluated, -1 for "no preferred size", otherwise a size.
   */
  protected transient int[] m_preferredRowHeightsCache = null;


  // Attributes for the representation
  protected static final String a_defaultColumnWidth = "defColW";
  protected static final String a_defaultRowHeight = "defRowH";
  protected static final String a_defaultColumnHeaderRowHeight = "defColHdrRowH";
  protected static final String a_defaultRowHeaderColumnWidth = "defRowHdrColW";

  // Row and column attributes used by this layout manager
  protected static final String a_columnWidth = "columnWidth";
  protected static final String a_columnWidthUsed = "columnWidthUsed";
  protected static final String a_rowHeight = "rowHeight";
  protected static final String a_rowHeightUsed = "rowHeightUsed";

  protected static final String COLUMN_BUNDLE_NAME = "ColBundle";
  protected static final String ROW_BUNDLE_NAME = "RowBundle";
  protected static final String DISCRIMINATOR_RULE_SIZING = "SizingDiscRule";
  protected static final String ROW_HEIGHT_NAME = "RowH";
  protected static final String COLUMN_WIDTH_NAME = "ColW";

  /**
   * This field holds a value that indicates that no preferred
   * size was cached. A positive value is a width or height to use,
   * a -1 value is an indication to the view that it doesn't have
   * a preferred width or height. Since a value of -1 can be cached,
   * a -2 is used as a value that indicates that the cache doesn't
   * yet contain the preferred width or height.
   */
  protected static final int NO_CACHED_SIZE = -2;


  /**
   * These are instance fields, so a subclass may change them before reset rebuilds the defaults
   * from them.
   */
  protected int d_defaultColumnWidth = GridViewDefaultValues.
                                       getSizingMgrDefaultColumnWidth();

  protected int d_defaultRowHeight = GridViewDefaultValues.
                                     getSizingMgrDefaultRowHeight();

  protected int d_defaultColumnHeaderRowHeight = GridViewDefaultValues.
                                                 getSizingMgrDefaultColHeaderRowHeight();

  protected int d_defaultRowHeaderColumnWidth = GridViewDefaultValues.
                                                getSizingMgrDefaultRowHeaderColWidth();

  /**
   * These strings are only passed to the error handler as the method name in log entries.
   */
  private static final String m_method_setDefaultRowHeight = "setDefaultRowHeight(int height)";
  private static final String m_method_setDefaultColumnWidth = "setDefaultColumnWidth(int width)";
  private static final String m_method_setCalculatedRowHeight = "setCalculatedRowHeight(int row, int height)";
  private static final String m_method_getCalculatedRowHeight = "getCalculatedRowHeight(int row)";
  private static final String m_method_setCalculatedColumnWidth = "setCalculatedColumnWidth(int column, int width)";
  private static final String m_method_getCalculatedColumnWidth = "getCalculatedColumnWidth(int column)";
}
