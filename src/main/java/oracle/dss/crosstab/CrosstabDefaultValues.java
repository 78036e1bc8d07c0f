package oracle.dss.crosstab;

import oracle.dss.gridView.GridViewDefaultValues;

/**
 * This class has static methods that return application level default
 * values for the crosstab.
 */
public class CrosstabDefaultValues extends GridViewDefaultValues {
    public CrosstabDefaultValues() {
    }

   /**
    * The default indent increment for rows.
    */
    protected static final int d_autoIndent = 4;
    
    /**
    * The default setting for the value indicating the indent increment for rows. Defaults to <i>4</i>.
    */
    public static int getAutoIndent() {
        return d_autoIndent;
    }
    /**
     * If true, the body highlighter is visible.
     */
    protected static final boolean d_bodyHighlighterVisible = true;
    /**
     * Specifies whether the body highlighter is visible.  <code>true</code> by default.
     */

    public static boolean isBodyHighlighterVisible() {
        return d_bodyHighlighterVisible;
    }

    /**
     * If true, the column highlighter is visible.  <code>true</code> by default.
     */
    protected static final boolean d_columnHighlighterVisible = true;

    public static boolean isColumnHighlighterVisible() {
        return d_columnHighlighterVisible;
    }

  /**
   * Value of hightlighter size.
   */

    protected static final int d_highlighterSize = 11;

    /**
     * Gets the default measure highlighter size.
     * The default value is <i>11</i>.
     */

    public static int getHighlighterSize() {
        return d_highlighterSize;
    }

    /**
   * If true, auto indentation will be used in crosstab.
   */

    protected static final boolean d_indentEnabled = true;

    /**
     * Specifies if row header indent is enabled. Default is <code>true</code>.
     */

    public static boolean isIndentEnabled() {
        return d_indentEnabled;
    }

    /**
   * If true, outline view will be used in crosstab.
   */

    protected static final boolean d_outline = false;

    /**
     * Specifies if the view is initialized to be a crosstab or outline type view.
     * <code>true</code> for an outline.
     */

    public static boolean isOutline() {
        return d_outline;
    }

    /**
   * If true, pivot label will be used in crosstab.
   */

    protected static final boolean d_pivotLabelVisible = false;

    /**
     * Specifies if the label above the pivot will be shown or not.
     * <code>false</code> by default.
     */

    public static boolean isPivotLabelVisible() {
        return d_pivotLabelVisible;
    }

  /**
   * value of column/row header reorder.
   */
    protected static final int d_reorderType = 0;

    /**
     * The default reorder behavior of the column/row headers by drag and drop.
     * The default value is <code>0</code>.
     *
     * @return a value indicating the reorder behavior.
     */

    public static int getReorderType() {
        return d_reorderType;
    }


  /**
   * If true, row header highlighter will be used in crosstab.
   */

    protected static final boolean d_rowHighlighterVisible = true;

    /**
     * Specifies whether the row header highlighter will be seen and adjusted.
     * <code>true</code> by default.
     */
    public static boolean isRowHighlighterVisible() {
        return d_rowHighlighterVisible;
    }



    /**
     * Header swapping by drag and drop is off unless it is enabled explicitly.
     */
    protected static final boolean d_swapMembersAllowed = false;

    /**
     * Specifies whether drag-and-drop is enabled between crosstab headings.
     * <code>false</code> by default.
     */

    public static boolean isSwapMembersAllowed() {
        return d_swapMembersAllowed;
    }

    /**
    * If true, manual user sizing of row header columns is allowed by default.
    */

    protected static final boolean d_manualRowHeaderColumnSizingEnabled = true;

    /**
     * Specifies whether manual user sizing of row header columns is allowed. value <code>true</code>,
     * by default.
     */

    public static boolean isManualRowHeaderColumnSizingEnabled() {
        return d_manualRowHeaderColumnSizingEnabled;
    }

    /**
     * If true, user can manually adjust row heights in the column header by default.
     */

    protected static final boolean d_manualColumnHeaderRowSizingEnabled = false;

    /**
     * Specifies if user can manually adjust row heights in the column header.
     * <code>false</code> by default.
     */

    public static boolean isManualColumnHeaderRowSizingEnabled() {
        return d_manualColumnHeaderRowSizingEnabled;
    }

}
