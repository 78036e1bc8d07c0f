package oracle.dss.table.managers;

import java.util.Enumeration;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.managers.ViewSizing;
import oracle.dss.gridView.GridViewCommon;
import oracle.dss.gridView.managers.GridViewRuleSizing;
import oracle.dss.rules.DiscriminatorRule;
import oracle.dss.rules.ResolutionService;
import oracle.dss.rules.Rule;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.RuleContext;
import oracle.dss.rules.RuleException;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.table.TableCommon;
import oracle.dss.table.TableDefaultValues;
import oracle.dss.table.TableSizingManager;
import oracle.dss.util.ColumnComponentInfo;
import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.QDR;
import oracle.dss.util.RowComponentInfo;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Rule based sizing manager for tables. Keeps preferred and calculated
 * row heights and column widths, and the sizes of the column header
 * rows and the row header columns.
 */

public class TableRuleSizing extends GridViewRuleSizing 
implements TableSizingManager {

  // property names
  protected static final String	a_manualRowHeaderColumnSizingEnabled = "manualRowHeaderColumnSizingEnabled";
  protected static final String	a_manualColumnHeaderRowSizingEnabled = "manualColumnHeaderRowSizingEnabled";

  protected static final String a_preferredColumnHeaderRowHeight = "prefColHdrRowH";
  protected static final String a_preferredRowHeaderColumnWidth = "prefRowHdrColW";

  public TableRuleSizing(TableCommon table) {
    super(table);
    m_table = table;
  }

  /**
   * Set preferred width for the column in the display.
   * 
   * @param column column index
   * @param width preferred width 
   */
  public void setPreferredColumnWidth(int column, int width) {
    if (((DataviewCommon)m_table).getModel() == null) {
      ((DataviewCommon)m_table).getErrorHandler().log("null Model", 
        getClass().getName(), m_method_setPreferredColumnWidth);
      return;
    }
    if (((DataviewCommon)m_table).getModel().getDataAccess() == null) {
      ((DataviewCommon)m_table).getErrorHandler().log("null DataAccess", 
        getClass().getName(), m_method_setPreferredColumnWidth);
      return;
    }
    int columnsCount = 0;
    // If the extent cannot be read, columnsCount stays 0, so the range check below rejects every
    // index.
    try {
      columnsCount = ((DataviewCommon)
        m_table).getModel().getDataAccess().getEdgeExtent(0);
    } catch (EdgeOutOfRangeException iore) {
      ((DataviewCommon)m_table).getErrorHandler().log
        ("edge out of range", getClass().getName(), 
        m_method_setPreferredColumnWidth);
    }
    if (column < 0 || column >= columnsCount) {
      ((DataviewCommon)m_table).getErrorHandler().log("invalid column index",
        getClass().getName(), m_method_setPreferredColumnWidth);
      return;
    }
    // Only -1 is accepted as a negative width; it resets the preferred width.
    if ((width < 0) && (width != -1)) {
      ((DataviewCommon)m_table).getErrorHandler().log("invalid column width", 
        getClass().getName(), m_method_setPreferredColumnWidth);
      return;
    }
    QDR qdr = null;   
    DataAccess dataAccess = ((DataviewCommon)m_table).getModel().getDataAccess();
    if (dataAccess == null) {
      ((DataviewCommon)m_table).getErrorHandler().log("null DataAccess", 
        getClass().getName(), m_method_setPreferredColumnWidth);
      return;
    } 
    // cci is a single shared instance reused for each lookup instead of being allocated on every
    // call. Its column must be set before getQDR.
    if (cci == null) {
      cci = new ColumnComponentInfo(column);
    } else {
      cci.setColumn(column);
    }
    qdr = cci.getQDR(dataAccess, 0);
    // Without a QDR no rule can be keyed to the column. The width is kept as a calculated width,
    // and the preferred cache is left untouched.
    if (qdr == null) {
      ((DataviewCommon)m_table).getErrorHandler().log("null QDR", 
        getClass().getName(), m_method_setPreferredColumnWidth);
      // can't create rule. Use the calculated width instead.
      setCalculatedColumnWidth(column, width);
      return;
    }
    // The cache is written before the rule is created, so a read that follows returns this width
    // without resolving rules again.
    int[] preferredColumnWidthsCache = getPreferredColumnWidthsCache();
    preferredColumnWidthsCache[column] = width;
    createIndividualColumnWidthRule(qdr, width);
  }
  
  /**
   * Returns preferred width of the column, or -1 if no preferred
   * width is available.
   *
   * @param column column index
   */
  public int getPreferredColumnWidth(int column) {
    if (((DataviewCommon)m_table).getModel() == null) {
      ((DataviewCommon)m_table).getErrorHandler().log("null Model", 
        getClass().getName(), m_method_getPreferredColumnWidth);
      return -1;
    }
    int columnsCount = 0;
    try {
      columnsCount = ((DataviewCommon)
        m_table).getModel().getDataAccess().getEdgeExtent(0); 
    } catch (EdgeOutOfRangeException iore) {
      ((DataviewCommon)m_table).getErrorHandler().log
        ("edge out of range", getClass().getName(), 
        m_method_getPreferredColumnWidth);
    }
    if (column < 0 || column >= columnsCount) {
      ((DataviewCommon)m_table).getErrorHandler().log("invalid column index", 
        getClass().getName(), m_method_getPreferredColumnWidth);
      return -1;
    } 
    // In the cache, -2 marks a column that has not been looked up yet, and -1 means it was looked
    // up and has no preferred width. Any other value is returned as is.
    int[] preferredColumnWidthsCache = m_preferredColumnWidthsCache;
    if ((preferredColumnWidthsCache != null) && 
      (preferredColumnWidthsCache[column] != -2)) {
      return preferredColumnWidthsCache[column]; 
    }
    int width = -1;
    RuleBundle pcw = m_preferredColumnWidths;
    if (pcw != null && pcw.getCount() > 0) {
      QDR qdr = null;   
      DataAccess dataAccess = ((DataviewCommon)m_table).getModel().getDataAccess();
      if (dataAccess == null) {
        ((DataviewCommon)m_table).getErrorHandler().log("null DataAccess", 
          getClass().getName(), m_method_getPreferredColumnWidth);
        return -1;
      }
      if (cci == null) {
        cci = new ColumnComponentInfo(column);      
      } else {
        cci.setColumn(column);
      }
      qdr = cci.getQDR(dataAccess, 0);
      if (qdr == null) {
        ((DataviewCommon)m_table).getErrorHandler().log("null QDR", 
          getClass().getName(), m_method_getPreferredColumnWidth);
        return -1;
      }
      width = _getSize(qdr, getPreferredColumnWidths(), 1);
    }
    // Caches the result even when it is -1, so later calls for this column skip rule resolution
    // until the cache is cleared.
    getPreferredColumnWidthsCache()[column] = width;
    return width;
  }
  
  /**
   * Sets preferred individual row height.
   *
   * @param row - row index
   * @param height - new preferred height.  If -1 is passed removes
   *        existing height setting.
   */
  public void setPreferredRowHeight(int row, int height) {
    // If the model is null, it is too early to set the preferred 
    // row height.
    if (((DataviewCommon)m_table).getModel() == null) {
      ((DataviewCommon)m_table).getErrorHandler().log("null Model", 
        getClass().getName(), m_method_setPreferredRowHeight);
      return;
    }
    if (((DataviewCommon)m_table).getModel().getDataAccess() == null) {
      ((DataviewCommon)m_table).getErrorHandler().log("null DataAccess", 
        getClass().getName(), m_method_setPreferredRowHeight);
      return;
    }
    // check range
    int rowsCount = 0;
    try {
      rowsCount = ((DataviewCommon)
        m_table).getModel().getDataAccess().getEdgeExtent(1);
    } catch (EdgeOutOfRangeException iore) {
      ((DataviewCommon)m_table).getErrorHandler().log
        ("edge out of range", getClass().getName(), 
        m_method_setPreferredRowHeight);
    }
    // The incremental fetch row is not part of the data edge, so it is counted here. With 10 data
    // rows, index 10 becomes valid and means that extra row.
    if (m_table.isIncrementalFetchEnabled() && 
      m_table.isIncrementalFetchRowVisible()) {
      rowsCount++;
    }
    if (row < 0 || row >= rowsCount) {
      ((DataviewCommon)m_table).getErrorHandler().log("invalid row index", 
        getClass().getName(), m_method_setPreferredRowHeight);
      return;
    }

    if (height < 0 && height != -1) {
      ((DataviewCommon)m_table).getErrorHandler().log("invalid row height", 
        getClass().getName(), m_method_setPreferredRowHeight);
      return;
    }
    
    // If per the incremental rendering rules this row is actually the
    // next-row fetch more row, set its height rather than create a rule.
    if (m_table.isIncrementalFetchEnabled() && 
      m_table.isIncrementalFetchRowVisible() && row == (rowsCount - 1)) {
      setCalculatedRowHeight(row, height);
      return;
    }

    // get QDR
    QDR qdr = null;   
    DataAccess dataAccess = ((DataviewCommon)m_table).getModel().getDataAccess();
    if (dataAccess == null) {
      ((DataviewCommon)m_table).getErrorHandler().log("null DataAccess", 
        getClass().getName(), m_method_setPreferredRowHeight);
      return;
    }
    // rci is a single shared instance reused for each lookup. Its row must be set before getQDR.
    if (rci == null) {
      rci = new RowComponentInfo(row);
    } else {
      rci.setRow(row);
    }
    qdr = rci.getQDR(dataAccess, 0);
    // Without a QDR no rule can be keyed to the row. The height is kept as a calculated height,
    // and the preferred cache is left untouched.
    if (qdr == null) {
      ((DataviewCommon)m_table).getErrorHandler().log("null QDR", 
        getClass().getName(), m_method_setPreferredRowHeight);
      // can't create rule. Use the calculated height instead.
      setCalculatedRowHeight(row, height);
      return;
    }

    //  set preferred row height
    int[] preferredRowHeightsCache = getPreferredRowHeightsCache();
    preferredRowHeightsCache[row] = height;

    // create new rule
    createIndividualRowHeightRule(qdr, height);
  }

  /**
   * Returns preferred row height. If row height has not been set 
   * for a given row index, returns -1.
   *
   * @param row - row index
   */
  public int getPreferredRowHeight(int row) {
    if (((DataviewCommon)m_table).getModel() == null) {
      ((DataviewCommon)m_table).getErrorHandler().log("null Model", 
        getClass().getName(), m_method_getPreferredRowHeight);
      return -1;
    }
    // check range
    int rowsCount = 0;
    try {
      rowsCount = ((DataviewCommon)
        m_table).getModel().getDataAccess().getEdgeExtent(1);
    } catch (EdgeOutOfRangeException iore) {
      ((DataviewCommon)m_table).getErrorHandler().log
        ("edge out of range", getClass().getName(), 
        m_method_getPreferredRowHeight);
    }
    // The row count must be widened the same way as in setPreferredRowHeight, or the fetch row
    // index would be rejected here.
    if (m_table.isIncrementalFetchEnabled() && 
      m_table.isIncrementalFetchRowVisible()) {
      rowsCount++;
    }
    if (row < 0 || row >= rowsCount) {
      ((DataviewCommon)m_table).getErrorHandler().log("invalid row index",
        getClass().getName(), m_method_getPreferredRowHeight);
      return -1;
    } 
    // If per the incremental rendering rules this row is actually the
    // next-row fetch more row, it has no preferred height.
    if (m_table.isIncrementalFetchEnabled() && 
      m_table.isIncrementalFetchRowVisible() && row == (rowsCount - 1)) {
      return -1;
    }
    // In the cache, -2 marks a row that has not been looked up yet, and -1 means it was looked up
    // and has no preferred height.
    int[] preferredRowHeightsCache = m_preferredRowHeightsCache;
    if ((preferredRowHeightsCache != null) && 
      (preferredRowHeightsCache[row] != -2)) {
      return preferredRowHeightsCache[row]; 
    }
    // Returns before the cache is written, so a row still waiting for data is looked up again once
    // its data arrives, instead of staying at -1.
    if (((DataviewCommon)m_table).getWaitDataForRow(row) != null) {
      // Row is still waiting for data.
      return -1;
    }
    int height = -1;
    RuleBundle prh = m_preferredRowHeights;
    if (prh != null && prh.getCount() > 0) {
      QDR qdr = null;   
      DataAccess dataAccess = ((DataviewCommon)m_table).getModel().getDataAccess();
      if (dataAccess == null) {
        ((DataviewCommon)m_table).getErrorHandler().log("null DataAccess",
          getClass().getName(), m_method_getPreferredRowHeight);
        return -1;
      }
      if (rci == null) {
        rci = new RowComponentInfo(row);     
      } else {
        rci.setRow(row);
      }
      qdr = rci.getQDR(dataAccess, 0);
      if (qdr == null) {
        ((DataviewCommon)m_table).getErrorHandler().log("null QDR", 
          getClass().getName(), m_method_getPreferredRowHeight);
        return -1;
      }
      height = _getSize(qdr, getPreferredRowHeights(), 0);
    }
    // Caches -1 too when the bundle is empty, so the rules are not resolved again for this row.
    getPreferredRowHeightsCache()[row] = height;
    return height;
  }
  
  /**
   * Clears all calculated sizes, including the calculated header sizes.
   * The preferred row heights and column widths are not cleared.
   */
  public void clearCalculatedSizes() {
    super.clearCalculatedSizes();
    // Only the calculated header sizes are dropped here. The preferred header sizes survive until
    // clearPreferredSizes is called.
    m_calculatedHeaderSizes = null;
  }

  /**
   * clears all preferred sizes settings.
   *
   */
  public void clearPreferredSizes() {
    super.clearPreferredSizes();
    m_preferredHeaderSizes = null;
  }

  /**
   * Clones this sizing manager.
   *
   */
  public Object clone() {
    // The clone is built for the same table and then receives copied members. Calculated header
    // sizes are not copied, so the clone starts without them.
    TableRuleSizing obj = new TableRuleSizing((TableCommon)m_table);
    TableRuleSizing.copyMembersForClone(this, obj);
    return obj;
  }

  /**
   * Sets the calculated row height, in pixels, for all the cells
   * in the column headers region of the View, or -1 to unset it.
   * @param height the height, in pixels
   */
  public void setCalculatedColumnHeaderRowHeight(int height) {
    if ((height < 0) && (height != -1)) {
      ((DataviewCommon)m_table).getErrorHandler().log("invalid height", 
        getClass().getName(), m_method_setCalculatedColumnHeaderRowHeight);
      return;
    }
    // The object is created on first use with no defaults, so a size that was never set reads back
    // as -1.
    if (m_calculatedHeaderSizes == null) {
      m_calculatedHeaderSizes = new ViewSizing();
    }
    m_calculatedHeaderSizes.setRowHeight(height);
  }

  /**
   * Gets the calculated row height, in pixels, for all the cells
   * in the column headers region of the View.
   * @return the row height, in pixels, or -1 if
   * a calculated row height is not set.
   */
  public int getCalculatedColumnHeaderRowHeight(){
    if (m_calculatedHeaderSizes != null && 
      m_calculatedHeaderSizes.isRowHeightUsed()) {
      return m_calculatedHeaderSizes.getRowHeight();
    }
    return -1;
  }

  /**
   * Sets the calculated column width, in pixels, for all the cells
   * in the row headers region of the View, or -1 to unset it.
   * @param width the width, in pixels
   */
  public void setCalculatedRowHeaderColumnWidth(int width) {
    if ((width < 0) && (width != -1)) {
      ((DataviewCommon)m_table).getErrorHandler().log("invalid width",
        getClass().getName(), m_method_setCalculatedRowHeaderColumnWidth);
      return;
    }
    if (m_calculatedHeaderSizes == null) {
      m_calculatedHeaderSizes = new ViewSizing();
    }
    m_calculatedHeaderSizes.setColumnWidth(width);
  }

  /**
   * Gets the calculated column width, in pixels, for all the cells
   * in the row headers region of the View.
   * @return the column width, in pixels, or -1 if
   * a calculated column width is not set.
   */
  public int getCalculatedRowHeaderColumnWidth(){
    if (m_calculatedHeaderSizes != null && 
      m_calculatedHeaderSizes.isColumnWidthUsed()) {
      return m_calculatedHeaderSizes.getColumnWidth();
    }
    return -1;
  }

  /**
   * Sets the preferred row height, in pixels, of the column headers region
   * of the View or resets it if -1 is passed in.
   * The height must be zero or greater, or -1.
   * @param height the height, in pixels
   */
  public void setPreferredColumnHeaderRowHeight(int height)  {
    // Only -1 is accepted as a negative value; it resets the preferred header height.
    if ((height < 0) && (height != -1)) {
      ((DataviewCommon)m_table).getErrorHandler().log("invalid height",
        getClass().getName(), m_method_setPreferredColumnHeaderRowHeight);
      return;
    }
    // The object is created with the preferred-header defaults when first needed. The other header
    // dimension then starts from its default.
    if (m_preferredHeaderSizes == null) {
      m_preferredHeaderSizes = new ViewSizing(d_preferredColumnHeaderRowHeight,
        d_preferredRowHeaderColumnWidth);
    }
    m_preferredHeaderSizes.setRowHeight(height);
    (((GridViewCommon)m_table)).updateSizes(2);
  }

  /**
   * Gets the preferred row height, in pixels, of the column header region
   * of the View.
   * @return the preferred row height, in pixels, or -1 if
   * a preferred row height is not set.
   */
  public int getPreferredColumnHeaderRowHeight(){
    if (m_preferredHeaderSizes != null && 
      m_preferredHeaderSizes.isRowHeightUsed()) {
      return m_preferredHeaderSizes.getRowHeight();
    }
    return -1;
  }

  /**
   * Sets the preferred column width, in pixels, of the row headers region
   * or resets it if -1 is passed in.
   * The width must be zero or greater, or -1.
   *
   * @param width the preferred width, in pixels, 
   * of all the cells in the corresponding region.
   */
  public void setPreferredRowHeaderColumnWidth(int width) {
    if ((width < 0) && (width != -1)) {
      ((DataviewCommon)m_table).getErrorHandler().log("invalid width",
        getClass().getName(), m_method_setPreferredRowHeaderColumnWidth);
      return;
    }
    if (m_preferredHeaderSizes == null) {
      m_preferredHeaderSizes = new ViewSizing(
        d_preferredColumnHeaderRowHeight, d_preferredRowHeaderColumnWidth);
    }
    m_preferredHeaderSizes.setColumnWidth(width);
    (((GridViewCommon)m_table)).updateSizes(3);
  }
  
  /**
   * Gets the preferred column width, in pixels, of the row headers region
   * of the View.
   * @return the preferred column width, in pixels, or -1 if
   * a preferred column width is not set.
   */
  public int getPreferredRowHeaderColumnWidth() {
    if (m_preferredHeaderSizes != null && 
      m_preferredHeaderSizes.isColumnWidthUsed()) {
      return m_preferredHeaderSizes.getColumnWidth();
    }
    return -1;
  }

  /**
   * Gets the sizing for the column header rows.
   * Uses the preferred height if set; otherwise the height from
   * {@link #getCalculatedColumnHeaderRowHeight}; otherwise the height from
   * {@link #getDefaultColumnHeaderRowHeight}.
   * The result is kept within the cell minimum and maximum heights.
   * @return a integer containing the height of the column header rows.
   */
  public int getColumnHeaderRowHeight(){
    // Order of precedence is preferred, then calculated, then default. -1 at each step means "not
    // set".
    int height = getPreferredColumnHeaderRowHeight();

    // returns -1 if no preferred column header row height set
    if (height == -1) {
      height = getCalculatedColumnHeaderRowHeight();

      // returns -1 if no column header row height set
      if (height == -1) {
        height = getDefaultColumnHeaderRowHeight();
      }
    }

    // check if min/max heights are in valid range
    if (height < ((GridViewCommon)m_table).getCellMinHeight()) {
      height = ((GridViewCommon)m_table).getCellMinHeight();
    }
    if (height > ((GridViewCommon)m_table).getCellMaxHeight()) {
      height = ((GridViewCommon)m_table).getCellMaxHeight();
    }
    return height;
  }

  /**
   * Gets the sizing for the row headers columns.
   * Uses the preferred width if set; otherwise the width from
   * {@link #getCalculatedRowHeaderColumnWidth}; otherwise the width from
   * {@link #getDefaultRowHeaderColumnWidth}.
   * The result is kept within the cell minimum and maximum widths.
   * @return a integer containing the width of the row header columns.
   */
  public int getRowHeaderColumnWidth(){
    int width = getPreferredRowHeaderColumnWidth();

    // returns -1 if no preferred row header column width set
    if (width == -1) {
      width = getCalculatedRowHeaderColumnWidth();

      // returns -1 if no row header column width set
      if (width == -1) {
        width = getDefaultRowHeaderColumnWidth();
      }
    }
    // check if min/max widths are in valid range
    if (width < ((GridViewCommon)m_table).getCellMinWidth()) {
      width = ((GridViewCommon)m_table).getCellMinWidth();
    }
    if (width > ((GridViewCommon)m_table).getCellMaxWidth()) {
      width = ((GridViewCommon)m_table).getCellMaxWidth();
    }
    return width;
  }
  
  /**
   * Returns the xml description of this sizing manager.
   *
   * @return XMLNode the XMLNode containing the XML representation
   * of this object, or null if there is nothing to save.
   */
  public ObjectNode getXML(boolean deep)  {
    ObjectNode xml = new ObjectNode("SizingManager");
    int entryCount = 0;

    // save default column widths/row heights

    // save default column with
    if (deep || getDefaultColumnWidth() != d_defaultColumnWidth) {
      xml.addProperty("defColW", getDefaultColumnWidth());
      entryCount++;
    }

    // save default row height
    if (deep || getDefaultRowHeight() != d_defaultRowHeight) {
      xml.addProperty("defRowH", getDefaultRowHeight());
      entryCount++;
    }

    // save default column header row height
    if (deep || getDefaultColumnHeaderRowHeight() != d_defaultColumnHeaderRowHeight) {
      xml.addProperty("defColHdrRowH", getDefaultColumnHeaderRowHeight());
      entryCount++;
    }

    // save default row header column width
    if (deep || getDefaultRowHeaderColumnWidth() != d_defaultRowHeaderColumnWidth) {
      xml.addProperty("defRowHdrColW", getDefaultRowHeaderColumnWidth());
      entryCount++;
    }

    // save preferred column header row height
    if (deep || getPreferredColumnHeaderRowHeight() != d_preferredColumnHeaderRowHeight) {
      // The header sizes are compared with the preferred-header defaults. A value of -1 that
      // differs from the default is written too.
      xml.addProperty(a_preferredColumnHeaderRowHeight, getPreferredColumnHeaderRowHeight());
      entryCount++;
    }

    // save preferred row header column width
    if (deep || getPreferredRowHeaderColumnWidth() != d_preferredRowHeaderColumnWidth) {
      xml.addProperty(a_preferredRowHeaderColumnWidth, getPreferredRowHeaderColumnWidth());
      entryCount++;
    }

    // save column widths
    ContainerNode colWidthXML = new ContainerNode("ColBundle");
    boolean colWCreated = false;
    if (m_preferredColumnWidths != null) {
      for (int i = 0; i < m_preferredColumnWidths.getCount(); i++) {
        ObjectNode discXML = new ObjectNode("SizingDiscRule");
        DiscriminatorRule disc = (DiscriminatorRule)m_preferredColumnWidths.getRule(i);
        // Each rule is saved as its QDR discriminator together with the single size the rule
        // carries. setXML reads it back from the "QDRDisc" and "QDR" nodes.
        discXML.addProperty(((QDRDiscriminator)disc.getDiscriminator()).getXML(deep, null, true));
        discXML.addProperty("ColW", ((ViewSizing)((Rule)disc).
          getFixedMergeable()).getColumnWidth(), false);
        if (disc != null) {
          colWidthXML.addContainedObject(discXML);
          colWCreated = true;
        }
      }
    }
    if (colWCreated) {
      xml.addContainer(colWidthXML);
      entryCount++;
    }
    ContainerNode rowHeightXML = new ContainerNode("RowBundle");
    boolean rowHCreated = false;
    if (m_preferredRowHeights != null) {
      for (int i = 0; i < m_preferredRowHeights.getCount(); i++) {
        ObjectNode discXML = new ObjectNode("SizingDiscRule");
        DiscriminatorRule disc = (DiscriminatorRule)m_preferredRowHeights.getRule(i);
        discXML.addProperty(((QDRDiscriminator)disc.getDiscriminator()).getXML(deep, null, true));
        discXML.addProperty("RowH", ((ViewSizing)((Rule)disc).
          getFixedMergeable()).getRowHeight(), false);
        if (disc != null) {
          rowHeightXML.addContainedObject(discXML);
          rowHCreated = true;
        }
      }
    }
    if (rowHCreated) {
      xml.addContainer(rowHeightXML);
      entryCount++;
    }
    // return null if there are no singificant entries 
    if (entryCount > 0) {
      return xml;
    } else {
      return null;
    }
  }

  /**
   * Restores the settings of this sizing manager from an XML node.
   *
   * @param xml the objectnode containing the XML representation
   * of this sizing manager.
   */
  public void setXML(ObjectNode xml)  {
    // get default sizings
    PropertyNode defColWProp = xml.getProperty("defColW");  
    // Properties that are absent leave the current values unchanged, so a partial XML only
    // overrides the entries it contains.
    if (defColWProp != null) {
      setDefaultColumnWidth(defColWProp.getValueAsInteger());
    }

    PropertyNode defRowHProp = xml.getProperty("defRowH");
    if (defRowHProp != null) {
      setDefaultRowHeight(defRowHProp.getValueAsInteger());
    }
   
    // get header sizings
    PropertyNode defColHdrRowHProp = xml.getProperty("defColHdrRowH");
    if (defColHdrRowHProp != null) {
      setDefaultColumnHeaderRowHeight(defColHdrRowHProp.getValueAsInteger());
    }
    PropertyNode defRowHdrColWProp = xml.getProperty("defRowHdrColW");
    if (defRowHdrColWProp != null) {
      setDefaultRowHeaderColumnWidth(defRowHdrColWProp.getValueAsInteger());
    }
    PropertyNode prefColHdrRowHProp = xml.getProperty(a_preferredColumnHeaderRowHeight);
    if (prefColHdrRowHProp != null) {
      // The preferred-header setters apply the same range checks and call updateSizes as direct
      // calls do.
      setPreferredColumnHeaderRowHeight(prefColHdrRowHProp.getValueAsInteger());
    }
    PropertyNode prefRowHdrColWProp = xml.getProperty(a_preferredRowHeaderColumnWidth);
    if (prefRowHdrColWProp != null) {
      setPreferredRowHeaderColumnWidth(prefRowHdrColWProp.getValueAsInteger());
    }

    // get Column Bundle sizings
    ContainerNode colWidthsXML = 
      xml.getContainer("ColBundle");
    if (colWidthsXML != null) {
      if (m_preferredColumnWidths == null){
        m_preferredColumnWidths = new RuleBundle();
      }
      Enumeration enum1 = colWidthsXML.getContainedObject();
      while (enum1.hasMoreElements()) {
        ObjectNode discXML = (ObjectNode)enum1.nextElement();
        if (discXML != null) {
          ContainerNode QDRXML = discXML.getPropertyValueAsObjectNode
            ("QDRDisc", true).getContainer("QDR");
          QDR qdr = new QDR();
          qdr.setXML(QDRXML);
          // get width
          PropertyNode valueProp = discXML.
            getProperty("ColW");
          if (valueProp != null) {
            // _createRule removes any rule with the same QDR, so duplicate entries in the XML end
            // with the last one winning.
            _createRule(qdr, getPreferredColumnWidths(), 
              valueProp.getValueAsInteger(), 1);
          }
        }
      }
    }
      
    // get QDRs' heights for Row Bundle
    ContainerNode treeNodeXML = 
      xml.getContainer("RowBundle");
    if (treeNodeXML != null) {
      if (m_preferredRowHeights == null){
        m_preferredRowHeights = new RuleBundle();
      }
      Enumeration enum1 = treeNodeXML.getContainedObject();
      while (enum1.hasMoreElements()) {
        ObjectNode discXML = (ObjectNode)enum1.nextElement();
        if (discXML != null) {
          ContainerNode QDRXML = discXML.getPropertyValueAsObjectNode
            ("QDRDisc", true).getContainer("QDR");
          QDR qdr = new QDR();
          qdr.setXML(QDRXML);
          // get height
          PropertyNode valueProp = discXML.
            getProperty("RowH");
          if (valueProp != null) {
            _createRule(qdr, getPreferredRowHeights(), 
              valueProp.getValueAsInteger(), 0);
          }
        }
      }
    }
    // The caches are cleared after the bundles are rebuilt, so values cached before the load are
    // not returned in place of the loaded rules.
    clearPreferredRowHeightsCache();
    clearPreferredColumnWidthsCache();
    ((GridViewCommon)m_table).doSizing();

  }
  
  /**
   * Makes a copy of one part of the table sizing manager into another.
   * Update clones to include any future attributes.
   * @param from the table sizer from which attributes are copied.
   * @param to the table sizer to which attributes are copied.
   */
  protected static void copyMembersForClone(TableRuleSizing from, 
    TableRuleSizing to) {
    GridViewRuleSizing.copyMembersForClone(from, to);
    // The header sizes are cloned so that changing one manager does not change the other.
    if (from.m_preferredHeaderSizes != null) {
      to.m_preferredHeaderSizes = (ViewSizing)from.
        m_preferredHeaderSizes.clone();
    }
  }
  
  /**
   * Creates individual row height rule.
   */
  protected void createIndividualRowHeightRule(QDR ruleQDR, int size) {
    _createRule(ruleQDR, getPreferredRowHeights(), size, 0);
  }

  /**
   * Creates individual column width rule.
   */
  protected void createIndividualColumnWidthRule(QDR ruleQDR, int size) {
    _createRule(ruleQDR, getPreferredColumnWidths(), size, 1);
  }
  
  /**
   * Sets size of the calculatedRowHeights array
   */
  protected void createCalculatedRowHeightsArray() {
    // check range
    int rowsCount = 0;
    try {
      rowsCount = ((DataviewCommon)
        m_table).getModel().getDataAccess().getEdgeExtent(1);
    } catch (EdgeOutOfRangeException iore) {
      ((DataviewCommon)m_table).getErrorHandler().log
        ("edge out of range", getClass().getName(), 
        m_method_createCalculatedRowHeightsArray);
    }
    // Unlike the preferred-height methods, this adds the extra slot whenever incremental fetch is
    // enabled, even if the fetch row is not visible. This keeps a slot for it in the array.
    if (m_table.isIncrementalFetchEnabled()) {
      rowsCount++;
    }
    // If the edge extent could not be read, rowsCount stays 0, or 1 with incremental fetch, and
    // the array is sized to match.
    m_calculatedRowHeights = new int[rowsCount];
    for (int i = 0; i < m_calculatedRowHeights.length; i++) {
      // Initially, the height is undefined.  -1 means undefined.
      m_calculatedRowHeights[i] = -1;
    }
  }

  //-----------------------------------------------------------------
  //---                  Private methods                          ---
  //-----------------------------------------------------------------
  
  private int _getSize(QDR qdr, RuleBundle bundle, int application) {
    // resolve the bundle's rules for the QDR, then read height or width
    RuleContext context = new RuleContext();
    context.put("QDR", qdr);
    // ViewSizing(-1, -1) is the starting value for resolution, so a QDR that no rule matches
    // yields -1.
    ViewSizing ruleVal = new ViewSizing(-1, -1);
    ruleVal = (ViewSizing)ResolutionService.resolveRules(
      context, ruleVal, bundle);
    if (ruleVal == null) {
      ((DataviewCommon)m_table).getErrorHandler().log("Error when resolving rules",
        getClass().getName(), "_getSize(QDR qdr, RuleBundle bundle, int application)");
      return -1;
    }
    // The application code picks which dimension is read: 0 for row height, 1 for column width.
    // Any other value returns -1.
    switch (application) {
    case 0 :
      if (ruleVal.isRowHeightUsed()) {
        return ruleVal.getRowHeight(); 
      }
      break;
    case 1 :
      if (ruleVal.isColumnWidthUsed()) {
        return ruleVal.getColumnWidth(); 
      } 
      break;
    default :
      ((DataviewCommon)m_table).getErrorHandler().log
        ("invalid argument - application", getClass().getName(),
        "_getSize(QDR qdr, RuleBundle bundle, int application)");
      break;
    } 
    return -1;
  }
  
  // calls ((GridViewCommon)m_table).updateSizes()
  private void _createRule(QDR ruleQDR, RuleBundle bundle, int size, 
    int ruleApplication) {

    // first remove old rule, if any
    RuleContext context = new RuleContext();
    context.put("QDR", ruleQDR);
    
    try {
      // All rules matching this QDR are removed first, so each QDR keeps at most one size rule in
      // the bundle and a new size replaces the old one.
      bundle.removeRulesThatApply(context, null);
    } catch (RuleException re) {
      ((DataviewCommon)m_table).getErrorHandler().log
        ("RuleException when removing previous rule", getClass().getName(), 
        "_createRule(QDR ruleQDR, RuleBundle bundle, int size, int ruleApplication)");
    }

    // then create new rule with given size
    ViewSizing widthSizer = new ViewSizing();
    // create the discriminator for passing the QDR.
    QDRDiscriminator discriminator = new QDRDiscriminator();
    discriminator.setQDR(ruleQDR);
    // 0 sets a row height and 1 sets a column width. The same value is passed to updateSizes
    // below, while the header setters pass 2 and 3.
    switch (ruleApplication) {
      case 0 :
        widthSizer.setRowHeight(size);
        break;
      case 1 :
        widthSizer.setColumnWidth(size);
        break;
      default:
        ((DataviewCommon)m_table).getErrorHandler().log("invalid ruleApplication",
          getClass().getName(), 
          "_createRule(QDR ruleQDR, RuleBundle bundle, int size, int ruleApplication)");
        // On an unknown application no rule is added and updateSizes is not called, but any old
        // rule for the QDR has already been removed.
        return;
      }
    discriminator.setSetOperator(3);
    DiscriminatorRule discriminatorRule = 
      new DiscriminatorRule(discriminator, widthSizer);
    bundle.addRule(discriminatorRule);

    ((GridViewCommon)m_table).updateSizes(ruleApplication);
}

  // default preferred header sizes
  protected int d_preferredRowHeaderColumnWidth = 
    TableDefaultValues.getSizingMgrPrefRowHeaderColWidth();
  protected int d_preferredColumnHeaderRowHeight = 
    TableDefaultValues.getSizingMgrPrefColHeaderRowHeight();

  /**
   * The table this manager sizes.
   */
  private transient TableCommon m_table = null;
  /**
   * A ViewSizing object containing the calculated height of the 
   * column headers, and the calculated width of the row headers.
   */
  protected transient ViewSizing m_calculatedHeaderSizes;
  /**
   * A ViewSizing object containing the preferred height of the 
   * column headers, and the preferred width of the row headers.
   */
  protected ViewSizing m_preferredHeaderSizes;
  
  // method names used for error handling
  
  private static final String m_method_setPreferredColumnWidth = 
    "setPreferredColumnWidth(GridView view, int column, int width)";
  private static final String m_method_getPreferredColumnWidth = 
    "getPreferredColumnWidth(GridView view, int column)";
  private static final String m_method_setPreferredRowHeight = 
    "setPreferredRowHeight(GridView view, int row, int height)";
  private static final String m_method_getPreferredRowHeight = 
    "getPreferredRowHeight(GridView view, int row)";
  private static final String m_method_setCalculatedColumnHeaderRowHeight = 
    "setCalculatedColumnHeaderRowHeight(Table view, int height)";
  private static final String m_method_setCalculatedRowHeaderColumnWidth = 
    "setCalculatedRowHeaderColumnWidth(Table view, int width)";
  private static final String m_method_setPreferredColumnHeaderRowHeight = 
    "setPreferredColumnHeaderRowHeight(Table view, int height)";
  private static final String m_method_setPreferredRowHeaderColumnWidth = 
    "setPreferredRowHeaderColumnWidth(Table view, int width)";
  private static final String m_method__getSize = 
    "_getSize(QDR qdr, RuleBundle bundle, int application)";
  private static final String m_method__createRule = 
    "_createRule(QDR ruleQDR, RuleBundle bundle, int size, int ruleApplication)";
  private static final String m_method_createCalculatedRowHeightsArray =
    "createCalculatedRowHeightsArray()";

  }
