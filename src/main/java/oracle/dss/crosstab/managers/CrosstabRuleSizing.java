package oracle.dss.crosstab.managers;

import java.util.Enumeration;

import oracle.dss.crosstab.CrosstabSizingManager;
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
import oracle.dss.util.ColumnComponentInfo;
import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.QDR;
import oracle.dss.util.QDRMember;
import oracle.dss.util.RowComponentInfo;
import oracle.dss.util.xml.BaseObjectNode;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Crosstab sizing built on rule bundles. Each sizing target (data rows, data columns,
 * column-header rows, row-header columns) keeps a RuleBundle of QDR-discriminated rules plus an
 * int cache per index, where -2 means "not yet resolved" and -1 means AUTOSIZE. The header caches
 * are sized by layer count, not by edge extent.
 */
public class CrosstabRuleSizing extends GridViewRuleSizing implements CrosstabSizingManager {

  public CrosstabRuleSizing(GridViewCommon gridView) {
    super(gridView);
  }

  public void setPreferredRowHeight(int row, int height) {
    int rowextent = 0;

    // Return, logging error, if no model is installed
    //
    if (((DataviewCommon)m_gridView).getModel() == null) {

      ((DataviewCommon)m_gridView).getErrorHandler().log("null Model",
          getClass().getName(), m_method_setPreferredRowHeight);

      return;
    }

    try {

      // Edge 1 is the row edge. If it throws, rowextent stays 0, so the range check below rejects
      // every row.
      rowextent = ((DataviewCommon)m_gridView).getModel().getDataAccess().getEdgeExtent(1);

    } catch (EdgeOutOfRangeException e) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("edge out of range",
          getClass().getName(), m_method_setPreferredRowHeight);
    }

    // Return, logging error, if the row index is out-of-range
    //
    if ((row < 0) || (row >= rowextent)) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("invalid row index", getClass().getName(),
          m_method_setPreferredRowHeight);
      return;
    }

    // Return, logging error, if the height is invalid

    if ((height < 0) && (height != -1)) {

      ((DataviewCommon)m_gridView).getErrorHandler().log("invalid row height",
          getClass().getName(), m_method_setPreferredRowHeight);
      return;
    }

    QDR ruleqdr = null;
    DataAccess da = ((DataviewCommon)m_gridView).getModel().getDataAccess();

    if (da == null) {

      // Log error if null DataAccess
      //
      ((DataviewCommon)m_gridView).getErrorHandler().log("null DataAccess",
          getClass().getName(), m_method_setPreferredRowHeight);

      return;
    }

    // Get the QDR specifying what this rule will apply to
    //
    if (rci == null) {
      rci = new RowComponentInfo(row);

    } else {
      rci.setRow(row);
    }

    // Layer argument 0 is passed here. The resulting QDR is what the new rule is keyed on.
    ruleqdr = rci.getQDR(da, 0);

    if (ruleqdr == null) {

      // Log error and fall back to a calculated row height if null QDR
      //
      ((DataviewCommon)m_gridView).getErrorHandler().log("null QDR", getClass().getName(),
          m_method_setPreferredRowHeight);

      // Without a QDR, no rule can be keyed. The height is stored as a calculated size instead,
      // and the preferred cache is left untouched.
      setCalculatedRowHeight(row, height);
    } else {
      // Save the height as a preferred rule height in the cache
      //
      getPreferredRowHeightsCache()[row] = height;

      // Create a rule for this rowqdr and height
      createIndividualRowHeightRule(ruleqdr, height);
    }

  }

  public int getPreferredRowHeight(int row) {
    int result = -1;

    int rowextent = 0;

    // Return, logging error, if no model is installed
    //
    if (((DataviewCommon)m_gridView).getModel() == null) {

      ((DataviewCommon)m_gridView).getErrorHandler().log("null Model",
          getClass().getName(), m_method_getPreferredRowHeight);

      return result;
    }

    try {

      rowextent = ((DataviewCommon)m_gridView).getModel().getDataAccess().getEdgeExtent(1);

    } catch (EdgeOutOfRangeException e) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("edge out of range",
          getClass().getName(), m_method_getPreferredRowHeight);
    }

    // Return, logging error, if the row index is out-of-range
    //
    if ((row < 0) || (row >= rowextent)) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("invalid row index", getClass().getName(),
          m_method_getPreferredRowHeight);
      return result;
    }

    // Test the cache to see if result has been calculated previously
    //
    if ((m_preferredRowHeightsCache != null) && (m_preferredRowHeightsCache[row] != -2)) {

      // If the cache contains a value, use it
      //
      result = m_preferredRowHeightsCache[row];

    } else if (((DataviewCommon)m_gridView).getWaitDataForRow(row) != null) {

      // The row's data is still pending -- return without caching anything
      //
      return result;

    } else {
      // Cache does not store a value -- calculate the result

      if ((m_preferredRowHeights != null) && (m_preferredRowHeights.getCount() > 0)) {

        DataAccess da = ((DataviewCommon)m_gridView).getModel().getDataAccess();

        if (da == null) {
          ((DataviewCommon)m_gridView).getErrorHandler().log("null DataAccess",
              getClass().getName(), m_method_getPreferredRowHeight);

          return result;
        }

        if (rci == null) {
          rci = new RowComponentInfo(row);

        } else {
          rci.setRow(row);
        }

        QDR ruleqdr = rci.getQDR(da, 0);

        if (ruleqdr == null) {
          ((DataviewCommon)m_gridView).getErrorHandler().log("null QDR", getClass().getName(),
              m_method_getPreferredRowHeight);

          return result;
        }

        result = _getSize(ruleqdr, getPreferredRowHeights(), 0);
      }

      // Add the result to the cache
      //
      getPreferredRowHeightsCache()[row] = result;
    }

    return result;
  }

  public void setPreferredColumnWidth(int column, int width) {
    int columnextent = 0;

    // Return, logging error, if no model is installed
    //
    if (((DataviewCommon)m_gridView).getModel() == null) {

      ((DataviewCommon)m_gridView).getErrorHandler().log("null Model",
          getClass().getName(), m_method_setPreferredColumnWidth);

      return;
    }

    try {

      // Edge 0 is the column edge. If it throws, columnextent stays 0 and every index is rejected.
      columnextent = ((DataviewCommon)m_gridView).getModel().getDataAccess().getEdgeExtent(0);

    } catch (EdgeOutOfRangeException e) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("edge out of range",
          getClass().getName(), m_method_setPreferredColumnWidth);
    }

    // Return, logging error, if the column index is out-of-range
    //
    if ((column < 0) || (column >= columnextent)) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("invalid column index", getClass().getName(),
          m_method_setPreferredColumnWidth);
      return;
    }

    // Return, logging error, if the width is invalid

    if ((width < 0) && (width != -1)) {

      ((DataviewCommon)m_gridView).getErrorHandler().log("invalid column height",
          getClass().getName(), m_method_setPreferredColumnWidth);
      return;
    }

    QDR ruleqdr = null;
    DataAccess da = ((DataviewCommon)m_gridView).getModel().getDataAccess();

    if (da == null) {

      // Log error if null DataAccess
      //
      ((DataviewCommon)m_gridView).getErrorHandler().log("null DataAccess",
          getClass().getName(), m_method_setPreferredColumnWidth);

      return;
    }

    // Get the QDR specifying what this rule will apply to
    //
    if (cci == null) {
      cci = new ColumnComponentInfo(column);

    } else {
      cci.setColumn(column);
    }

    // For the column edge, layer argument 1 is passed where rows pass 0.
    ruleqdr = cci.getQDR(da, 1);

    if (ruleqdr == null) {

      // Log error and make global column width setting if null QDR
      //
      ((DataviewCommon)m_gridView).getErrorHandler().log("null QDR", getClass().getName(),
          m_method_setPreferredColumnWidth);

      // Make global setting of column width
      //
      setDefaultColumnWidth(width);
    } else {
      // ruleqdr is valid
      // Determine if the ruleqdr contains a measure dimension, if not,
      // set the global setting
      //
      String measureDim = ruleqdr.getMeasureDim();
      // Only the measure member of the column QDR is used. The rule therefore applies to every
      // column showing that measure, not to this single column.
      QDRMember measureDimMember = ruleqdr.getDimMember(measureDim);

      // If ruleqdr does not have a measure dimension, set global setting and exit method
      //
      if (measureDimMember == null) {
        // Without a measure member, the width becomes the global default and the cache is not
        // written.
        setDefaultColumnWidth(width);
        return;
      }

      // Initialize the preferredColumnWidthsCache
      //
      createPreferredColumnWidthsCache();

      // Save the width as a preferred rule width in the cache
      //
      getPreferredColumnWidthsCache()[column] = width;

      // Create a rule for the measure dimension member specified in ruleqdr and the width
      //
      createMeasureBasedColumnWidthRule(measureDim, measureDimMember, width);
    }

  }

  public int getPreferredColumnWidth(int column) {
    int result = -1;

    int columnextent = 0;

    // Return, logging error, if no model is installed
    //
    if (((DataviewCommon)m_gridView).getModel() == null) {

      ((DataviewCommon)m_gridView).getErrorHandler().log("null Model",
          getClass().getName(), m_method_getPreferredColumnWidth);

      return result;
    }

    try {

      columnextent = ((DataviewCommon)m_gridView).getModel().getDataAccess().getEdgeExtent(0);

    } catch (EdgeOutOfRangeException e) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("edge out of range",
          getClass().getName(), m_method_getPreferredColumnWidth);
    }

    // Return, logging error, if the column index is out-of-range
    //
    if ((column < 0) || (column >= columnextent)) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("invalid column index", getClass().getName(),
          m_method_getPreferredColumnWidth);
      return result;
    }

    // Test the cache to see if result has been calculated previously
    //
    if ((m_preferredColumnWidthsCache != null) && (m_preferredColumnWidthsCache[column] != -2)) {

      // If the cache contains a value, use it
      //
      result = m_preferredColumnWidthsCache[column];

    } else { // Cache does not store a value -- calculate the result

      if ((m_preferredColumnWidths != null) && (m_preferredColumnWidths.getCount() > 0)) {

        DataAccess da = ((DataviewCommon)m_gridView).getModel().getDataAccess();

        if (da == null) {
          ((DataviewCommon)m_gridView).getErrorHandler().log("null DataAccess",
              getClass().getName(), m_method_getPreferredColumnWidth);

          return result;
        }

        if (cci == null) {
          cci = new ColumnComponentInfo(column);

        } else {
          cci.setColumn(column);
        }

        QDR ruleqdr = cci.getQDR(da, 1);

        if (ruleqdr == null) {
          ((DataviewCommon)m_gridView).getErrorHandler().log("null QDR", getClass().getName(),
              m_method_getPreferredColumnWidth);

          return result;
        }

        result = _getSize(ruleqdr, getPreferredColumnWidths(), 1);
      }

      // Add the result to the cache
      //
      getPreferredColumnWidthsCache()[column] = result;
    }

    return result;
  }

  public void clearCalculatedSizes() {

    // Release the supermethod's sizes
    //
    super.clearCalculatedSizes();

    m_calculatedColumnHeaderRowHeights = null;
    m_calculatedRowHeaderColumnWidths = null;
  }

  public void clearPreferredSizes() {

    // Release the supermethod's sizes.
    //
    super.clearPreferredSizes();

    m_preferredColumnHeaderRowHeights = null;
    m_preferredRowHeaderColumnWidths = null;

    // Rules are dropped above, so the caches are cleared too; otherwise stale resolved sizes would
    // keep being returned.
    clearPreferredColumnHeaderRowHeightsCache();
    clearPreferredRowHeaderColumnWidthsCache();
  }

  /**
   * Data changes can alter layers and QDRs, so the header caches are discarded. They are rebuilt,
   * and their rules re-resolved, on the next query. The rule bundles are kept.
   */
  public void dataChanged() {
    super.dataChanged();
    clearPreferredColumnHeaderRowHeightsCache();
    clearPreferredRowHeaderColumnWidthsCache();

  }

  public Object clone() {
    CrosstabRuleSizing xrs = new CrosstabRuleSizing(m_gridView);

    // Rule bundles are cloned in copyMembersForClone. The transient caches and calculated arrays
    // are not copied here, so the clone resolves its sizes afresh.
    copyMembersForClone(this, xrs);
    return xrs;
  }

  public void setCalculatedColumnHeaderRowHeight(int row, int height) {

    // Initialize and fill the local setting array if necessary
    //
    if (m_calculatedColumnHeaderRowHeights == null) {
      int layerCount = 0;

      try {

        // Layer count of the column edge, meaning how many header rows there are. If it throws,
        // the array has length 0 and every later set is rejected as out of range until
        // clearCalculatedSizes.
        layerCount = ((DataviewCommon)m_gridView).getModel().getDataAccess().getLayerCount(0);
      } catch (EdgeOutOfRangeException e) {
        ((DataviewCommon)m_gridView).getErrorHandler().log("edge out of range", getClass().getName(),
            m_method_setCalculatedColumnHeaderRowHeight);
      }

      m_calculatedColumnHeaderRowHeights = new int[layerCount];

      // Every entry starts at -1 (AUTOSIZE), so getCalculatedColumnHeaderRowHeight falls through
      // to the default for header rows that were never set.
      for (int index = 0; index < m_calculatedColumnHeaderRowHeights.length; index++) {
        m_calculatedColumnHeaderRowHeights[index] = -1;
      }
    }

    // validate index
    if ((row < 0) || (row > (m_calculatedColumnHeaderRowHeights.length - 1))) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("row out of range", getClass().getName(),
          m_method_setCalculatedColumnHeaderRowHeight);
      return;
    }

    // Validate height -- values less than 0 are not valid, except
    // "AUTOSIZE" (which is a value of -1)
    //
    if ((height < 0) && (height != -1)) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("invalid height", getClass().getName(),
          m_method_setCalculatedColumnHeaderRowHeight);
      return;
    }

    m_calculatedColumnHeaderRowHeights[row] = height;
  }

  /**
   * Returns -1 before the first set and for out-of-range rows, so callers fall back to the
   * default.
   */
  public int getCalculatedColumnHeaderRowHeight(int row) {

    // Return AUTOSIZE if the setting array has not been initialized
    //
    if (m_calculatedColumnHeaderRowHeights != null) {

      // Validate index
      //
      if ((row < 0) || (row > (m_calculatedColumnHeaderRowHeights.length - 1))) {
        ((DataviewCommon)m_gridView).getErrorHandler().log("row out of range",
            getClass().getName(), m_method_getCalculatedColumnHeaderRowHeight);

        return -1;
      }

      return m_calculatedColumnHeaderRowHeights[row];
    }
    return -1;
  }

  public void setCalculatedRowHeaderColumnWidth(int column, int width) {

    // Initialize and fill the local setting array if necessary
    //
    if (m_calculatedRowHeaderColumnWidths == null) {
      int layerCount = 0;

      try {

        // Layer count of the row edge, meaning how many header columns there are. It is 0 when the
        // edge is out of range.
        layerCount = ((DataviewCommon)m_gridView).getModel().getDataAccess().getLayerCount(1);
      } catch (EdgeOutOfRangeException e) {
        ((DataviewCommon)m_gridView).getErrorHandler().log("edge out of range", getClass().getName(),
            m_method_setCalculatedRowHeaderColumnWidth);
      }

      m_calculatedRowHeaderColumnWidths = new int[layerCount];

      for (int index = 0; index < m_calculatedRowHeaderColumnWidths.length; index++) {
        m_calculatedRowHeaderColumnWidths[index] = -1;
      }
    }

    // validate index
    if ((column < 0) || (column > (m_calculatedRowHeaderColumnWidths.length - 1))) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("column out of range", getClass().getName(),
          m_method_setCalculatedRowHeaderColumnWidth);
      return;
    }

    // Validate width -- values less than 0 are not valid, except
    // "AUTOSIZE" (which is a value of -1)
    //
    if ((width < 0) && (width != -1)) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("invalid width", getClass().getName(),
          m_method_setCalculatedRowHeaderColumnWidth);
      return;
    }

    m_calculatedRowHeaderColumnWidths[column] = width;
  }

  /**
   * Returns -1 before the first set and for out-of-range columns.
   */
  public int getCalculatedRowHeaderColumnWidth(int column) {

    // Return AUTOSIZE if the setting array has not been initialized
    //
    if (m_calculatedRowHeaderColumnWidths != null) {

      // Validate index
      //
      if ((column < 0) || (column > (m_calculatedRowHeaderColumnWidths.length - 1))) {
        ((DataviewCommon)m_gridView).getErrorHandler().log("column out of range",
            getClass().getName(), m_method_getCalculatedRowHeaderColumnWidth);

        return -1;
      }

      return m_calculatedRowHeaderColumnWidths[column];
    }
    return -1;

  }

  public void setPreferredColumnHeaderRowHeight(int row, int height) {
    // ////////////////////////////////////////////////////////////////////////////////
    //
    // Validate row index
    //
    // Return if no model
    //
    if (((DataviewCommon)m_gridView).getModel() == null) {

      ((DataviewCommon)m_gridView).getErrorHandler().log("null Model",
          getClass().getName(), m_method_setPreferredColumnHeaderRowHeight);

      return;
    }

    int layerCount = 0;

    try {

      // If this throws, layerCount stays 0 and the call is rejected as an invalid row index.
      layerCount = ((DataviewCommon)m_gridView).getModel().getDataAccess().getLayerCount(0);
    } catch (EdgeOutOfRangeException e) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("edge out of range",
          getClass().getName(), m_method_setPreferredColumnHeaderRowHeight);
    }

    // Return if row index is out-of-range
    //
    if ((row < 0) || (row >= layerCount)) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("invalid row index", getClass().getName(),
          m_method_setPreferredColumnHeaderRowHeight);

      return;
    }

    // Return if height is invalid -- values less than 0 are not valid,
    // except "AUTOSIZE" (which is a value of -1)
    //
    if ((height < 0) && (height != -1)) {

      ((DataviewCommon)m_gridView).getErrorHandler().log("invalid row height",
          getClass().getName(), m_method_setPreferredColumnHeaderRowHeight);

      return;
    }

    DataAccess da = ((DataviewCommon)m_gridView).getModel().getDataAccess();

    if (da == null) {

      // Log error if null DataAccess
      //
      ((DataviewCommon)m_gridView).getErrorHandler().log("null DataAccess",
          getClass().getName(), m_method_setPreferredColumnHeaderRowHeight);

      return;
    }

    // ////////////////////////////////////////////////////////////////////////////////
    //
    // Get the QDR specifying what this rule will apply to
    //

    QDR ruleqdr = null;

    try {

      // This is the QDR for header layer "row" on the column edge. The rule keyed on it covers
      // that whole header row.
      ruleqdr = da.getLayerQDR(0, row, 0);

    } catch (EdgeOutOfRangeException eoore) {
      ((DataviewCommon)m_gridView).getErrorHandler().error(eoore, getClass().getName(),
          m_method_setPreferredColumnHeaderRowHeight);

      return;
    } catch (LayerOutOfRangeException loore) {
      ((DataviewCommon)m_gridView).getErrorHandler().error(loore, getClass().getName(),
          m_method_setPreferredColumnHeaderRowHeight);

      return;
    }

    if (ruleqdr == null) {

      // Log error and exit method - can do no more without a QDR
      //
      ((DataviewCommon)m_gridView).getErrorHandler().log("null QDR", getClass().getName(),
          m_method_setPreferredColumnHeaderRowHeight);

      return;
    }

    // Save the height in the preferredColumnHeaderRowHeightsCache entry for [row]
    //
    getPreferredColumnHeaderRowHeightsCache()[row] = height;

    // Create a rule for this row and height
    createLayerBasedColumnHeaderRowHeightRule(ruleqdr, height);
  }

  public int getPreferredColumnHeaderRowHeight(int row) {
    int result = -1;

    // Return, logging error, if no model is installed
    //
    if (((DataviewCommon)m_gridView).getModel() == null) {

      ((DataviewCommon)m_gridView).getErrorHandler().log("null Model",
          getClass().getName(), m_method_getPreferredColumnHeaderRowHeight);

      return -1;
    }

    int layerCount = 0;

    try {

      layerCount = ((DataviewCommon)m_gridView).getModel().getDataAccess().getLayerCount(0);
    } catch (EdgeOutOfRangeException e) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("edge out of range",
          getClass().getName(), m_method_getPreferredColumnHeaderRowHeight);
    }

    // Return, logging error, if index is out-of-range
    //
    if ((row < 0) || (row >= layerCount)) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("invalid row index", getClass().getName(),
          m_method_getPreferredColumnHeaderRowHeight);

      return -1;
    }

    // Determine if result is cached
    //
    if ((m_preferredColumnHeaderRowHeightsCache != null)
        && (m_preferredColumnHeaderRowHeightsCache[row] != -2)) {
      // A cached -1 (AUTOSIZE) is returned as-is. Only -2 means "resolve".
      result = m_preferredColumnHeaderRowHeightsCache[row];
    } else {
      // calculate result

      result = -1;

      if ((m_preferredColumnHeaderRowHeights != null) && (m_preferredColumnHeaderRowHeights.getCount() > 0)) {
        DataAccess da = ((DataviewCommon)m_gridView).getModel().getDataAccess();

        if (da == null) {
          ((DataviewCommon)m_gridView).getErrorHandler().log("null DataAccess",
              getClass().getName(), m_method_getPreferredColumnHeaderRowHeight);
          return result;
        }

        QDR ruleqdr = null;

        try {

          ruleqdr = da.getLayerQDR(0, row, 0);

        } catch (EdgeOutOfRangeException eoore) {

          ((DataviewCommon)m_gridView).getErrorHandler().error(eoore, getClass().getName(),
              m_method_getPreferredColumnHeaderRowHeight);

          return -1;
        } catch (LayerOutOfRangeException loore) {
          ((DataviewCommon)m_gridView).getErrorHandler().error(loore, getClass().getName(),
              m_method_getPreferredColumnHeaderRowHeight);

          return -1;
        }

        if (ruleqdr == null) {
          ((DataviewCommon)m_gridView).getErrorHandler().log("null QDR", getClass().getName(),
              m_method_getPreferredColumnHeaderRowHeight);

          return -1;
        }

        // Application 2 reads the row height from the resolved sizing.
        result = _getSize(ruleqdr, getPreferredColumnHeaderRowHeights(), 2);

      }

      // Add the result to the cache
      //
      getPreferredColumnHeaderRowHeightsCache()[row] = result;
    }

    return result;
  }

  public void setPreferredRowHeaderColumnWidth(int column, int width) {

    // ////////////////////////////////////////////////////////////////////////////////
    //
    // Validate column index
    //
    // Return if no model
    //
    if (((DataviewCommon)m_gridView).getModel() == null) {

      ((DataviewCommon)m_gridView).getErrorHandler().log("null Model",
          getClass().getName(), m_method_setPreferredRowHeaderColumnWidth);

      return;
    }

    int layerCount = 0;

    try {

      layerCount = ((DataviewCommon)m_gridView).getModel().getDataAccess().getLayerCount(1);
    } catch (EdgeOutOfRangeException e) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("edge out of range",
          getClass().getName(), m_method_setPreferredRowHeaderColumnWidth);
    }

    // Return if column index is out-of-range
    //
    if ((column < 0) || (column >= layerCount)) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("invalid column index", getClass().getName(),
          m_method_setPreferredRowHeaderColumnWidth);

      return;
    }

    // Return if width is invalid -- values less than 0 are not valid,
    // except "AUTOSIZE" (which is a value of -1)
    //
    if ((width < 0) && (width != -1)) {

      ((DataviewCommon)m_gridView).getErrorHandler().log("invalid column width",
          getClass().getName(), m_method_setPreferredRowHeaderColumnWidth);

      return;
    }

    DataAccess da = ((DataviewCommon)m_gridView).getModel().getDataAccess();

    if (da == null) {

      // Log error if null DataAccess
      //
      ((DataviewCommon)m_gridView).getErrorHandler().log("null DataAccess",
          getClass().getName(), m_method_setPreferredRowHeaderColumnWidth);

      return;
    }

    // ////////////////////////////////////////////////////////////////////////////////
    //
    // Get the QDR specifying what this rule will apply to
    //
    QDR ruleqdr = null;

    try {

      // This is the QDR for header layer "column" on the row edge.
      ruleqdr = da.getLayerQDR(1, column, 0);

    } catch (EdgeOutOfRangeException eoore) {
      ((DataviewCommon)m_gridView).getErrorHandler().error(eoore, getClass().getName(),
          m_method_setPreferredRowHeaderColumnWidth);

      return;
    } catch (LayerOutOfRangeException loore) {
      ((DataviewCommon)m_gridView).getErrorHandler().error(loore, getClass().getName(),
          m_method_setPreferredRowHeaderColumnWidth);

      return;
    }

    if (ruleqdr == null) {

      // Log error and exit method - can do no more without a QDR
      //

      ((DataviewCommon)m_gridView).getErrorHandler().log("null QDR", getClass().getName(),
          m_method_setPreferredRowHeaderColumnWidth);

      return;
    }

    // Save the width in the preferredRowHeaderColumnWidthsCache entry for [column]
    //
    getPreferredRowHeaderColumnWidthsCache()[column] = width;

    // Create a rule with the width for this layer
    //
    createLayerBasedRowHeaderColumnWidthRule(ruleqdr, width);
  }

  public int getPreferredRowHeaderColumnWidth(int column) {
    int result = -1;

    // Return, logging error, if no model is installed
    //
    if (((DataviewCommon)m_gridView).getModel() == null) {

      ((DataviewCommon)m_gridView).getErrorHandler().log("null Model",
          getClass().getName(), m_method_getPreferredRowHeaderColumnWidth);

      return -1;
    }

    int layerCount = 0;

    try {

      layerCount = ((DataviewCommon)m_gridView).getModel().getDataAccess().getLayerCount(1);
    } catch (EdgeOutOfRangeException e) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("edge out of range",
          getClass().getName(), m_method_getPreferredRowHeaderColumnWidth);
    }

    // Return, logging error, if index is out-of-range
    //
    if ((column < 0) || (column >= layerCount)) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("invalid column index", getClass().getName(),
          m_method_getPreferredRowHeaderColumnWidth);

      return -1;
    }

    // Determine if result is cached
    //
    if ((m_preferredRowHeaderColumnWidthsCache != null)
        && (m_preferredRowHeaderColumnWidthsCache[column] != -2)) {
      result = m_preferredRowHeaderColumnWidthsCache[column];
    } else {
      // calculate result

      result = -1;

      if ((m_preferredRowHeaderColumnWidths != null) && (m_preferredRowHeaderColumnWidths.getCount() > 0)) {
        DataAccess da = ((DataviewCommon)m_gridView).getModel().getDataAccess();

        if (da == null) {
          ((DataviewCommon)m_gridView).getErrorHandler().log("null DataAccess",
              getClass().getName(), m_method_getPreferredRowHeaderColumnWidth);

          return result;
        }

        QDR ruleqdr = null;

        try {

          ruleqdr = da.getLayerQDR(1, column, 0);

        } catch (EdgeOutOfRangeException eoore) {
          ((DataviewCommon)m_gridView).getErrorHandler().error(eoore, getClass().getName(),
              m_method_getPreferredRowHeaderColumnWidth);

          return -1;
        } catch (LayerOutOfRangeException loore) {
          ((DataviewCommon)m_gridView).getErrorHandler().error(loore, getClass().getName(),
              m_method_getPreferredRowHeaderColumnWidth);

          return -1;
        }

        if (ruleqdr == null) {
          ((DataviewCommon)m_gridView).getErrorHandler().log("null QDR", getClass().getName(),
              m_method_getPreferredRowHeaderColumnWidth);

          return -1;
        }

        // Application 3 reads the column width from the resolved sizing.
        result = _getSize(ruleqdr, getPreferredRowHeaderColumnWidths(), 3);
      }

      // Add the result to the cache
      //
      getPreferredRowHeaderColumnWidthsCache()[column] = result;
    }

    return result;
  }

  /**
   * Order: preferred, then calculated, then the zone default. Only -1 falls through. The result is
   * then clamped to the grid's cell min/max height, so a preferred height outside that range never
   * reaches the caller unchanged. For example, with min 10 and max 200, a preferred 500 returns
   * 200.
   */
  public int getColumnHeaderRowHeight(int row) {

    // Query preferred size, and if it is AUTOSIZE, try calculated size, and
    // if that is also AUTOSIZE, get default size for the zone
    //
    int result = getPreferredColumnHeaderRowHeight(row);

    if (result == -1) {

      result = getCalculatedColumnHeaderRowHeight(row);

      if (result == -1) {
        result = getDefaultColumnHeaderRowHeight();
      }
    }

    if (result < m_gridView.getCellMinHeight()) {
      result = m_gridView.getCellMinHeight();
    }

    if (result > m_gridView.getCellMaxHeight()) {
      result = m_gridView.getCellMaxHeight();
    }

    return result;
  }

  /**
   * Same fallback and clamping as getColumnHeaderRowHeight, using the cell min/max width.
   */
  public int getRowHeaderColumnWidth(int column) {

    // Query preferred size, and if it is AUTOSIZE, try calculated size, and
    // if that is also AUTOSIZE, get default size for the zone
    //
    int result = getPreferredRowHeaderColumnWidth(column);

    if (result == -1) {

      result = getCalculatedRowHeaderColumnWidth(column);

      if (result == -1) {
        result = getDefaultRowHeaderColumnWidth();
      }
    }

    if (result < m_gridView.getCellMinWidth()) {
      result = m_gridView.getCellMinWidth();
    }

    if (result > m_gridView.getCellMaxWidth()) {
      result = m_gridView.getCellMaxWidth();
    }

    return result;
  }

  /**
   * Retrieves the complete ObjectNode for the implementing object. If forceAll is true, then the
   * implementing class must place properties and containers into the ObjectNode that indicate the
   * type of the implementing objects, but the value of the properties can be the default values (in
   * other words, the property is not stored if the default value is used). If the minimum contents
   * of the ObjectNode were not set, null should be returned.
   * 
   * @param forceAll
   *          if true, this method should deep dump, meaning every aspect of the object is written
   *          out even if the value is the same as the default for the property. Otherwise, only
   *          customized values will be written to the XML ObjectNode.
   * @return r an ObjectNode that represents this object
   */
  public ObjectNode getXML(boolean forceAll) {
    ObjectNode r = new ObjectNode("SizingManager");
    boolean isSet = false;

    // Unless forceAll is set, each default is written only when it differs from its d_ default, so
    // an unchanged manager serialises to null.
    if (forceAll || getDefaultColumnWidth() != d_defaultColumnWidth) {
      r.addProperty("defColW", getDefaultColumnWidth());
      isSet = true;
    }

    if (forceAll || getDefaultRowHeight() != d_defaultRowHeight) {
      r.addProperty("defRowH", getDefaultRowHeight());
      isSet = true;
    }

    if (forceAll || getDefaultColumnHeaderRowHeight() != d_defaultColumnHeaderRowHeight) {
      r.addProperty("defColHdrRowH", getDefaultColumnHeaderRowHeight());
      isSet = true;
    }

    if (forceAll || getDefaultRowHeaderColumnWidth() != d_defaultRowHeaderColumnWidth) {
      r.addProperty("defRowHdrColW", getDefaultRowHeaderColumnWidth());
      isSet = true;
    }

    // Each bundle is written as a container of SizingDiscRule nodes, each holding the QDR
    // discriminator and one size property. The property names written here (ColW, RowH, ColBundle,
    // RowBundle and the two header bundle names) must match the ones setXML reads.
    ContainerNode bundle = new ContainerNode("ColBundle");
    boolean bundleSet = false;
    if (m_preferredColumnWidths != null) {
      bundleSet = false;
      for (int i = 0; i < m_preferredColumnWidths.getCount(); i++) {
        ObjectNode rule = new ObjectNode("SizingDiscRule");
        // r1 is dereferenced on the next lines, so the null check below never sees a null rule.
        DiscriminatorRule r1 = (DiscriminatorRule) m_preferredColumnWidths.getRule(i);
        rule.addProperty(((QDRDiscriminator) r1.getDiscriminator()).getXML(forceAll, null, true));
        rule.addProperty(
            "ColW",
            ((ViewSizing) ((Rule) r1).getFixedMergeable()).getColumnWidth(), false);
        if (r1 != null) {
          bundle.addContainedObject(rule);
          bundleSet = true;
        }
      }
      if (bundleSet) {
        r.addContainer(bundle);
        isSet = true;
      }
    }

    // bundleSet is reset for each bundle, so an empty bundle adds no container.
    bundle = new ContainerNode("RowBundle");
    bundleSet = false;
    if (m_preferredRowHeights != null) {
      bundleSet = false;
      for (int i = 0; i < m_preferredRowHeights.getCount(); i++) {
        ObjectNode rule = new ObjectNode("SizingDiscRule");
        DiscriminatorRule r1 = (DiscriminatorRule) m_preferredRowHeights.getRule(i);
        rule.addProperty(((QDRDiscriminator) r1.getDiscriminator()).getXML(forceAll, null, true));
        rule.addProperty(
            "RowH",
            ((ViewSizing) ((Rule) r1).getFixedMergeable()).getRowHeight(), false);
        if (r1 != null) {
          bundle.addContainedObject(rule);
          bundleSet = true;
        }
      }
      if (bundleSet) {
        r.addContainer(bundle);
        isSet = true;
      }
    }

    // these are additional items specifically for Crosstab
    bundle = new ContainerNode(COLUMN_HEADER_BUNDLE_NAME);
    bundleSet = false;
    if (m_preferredColumnHeaderRowHeights != null) {
      bundleSet = false;
      for (int i = 0; i < m_preferredColumnHeaderRowHeights.getCount(); i++) {
        ObjectNode rule = new ObjectNode("SizingDiscRule");
        DiscriminatorRule r1 = (DiscriminatorRule) m_preferredColumnHeaderRowHeights.getRule(i);
        rule.addProperty(((QDRDiscriminator) r1.getDiscriminator()).getXML(forceAll, null, true));
        // Column-header rows store a height, so they use RowH like data rows. Row-header columns
        // use ColW.
        rule.addProperty(
            "RowH",
            ((ViewSizing) ((Rule) r1).getFixedMergeable()).getRowHeight(), false);
        if (r1 != null) {
          bundle.addContainedObject(rule);
          bundleSet = true;
        }
      }
      if (bundleSet) {
        r.addContainer(bundle);
        isSet = true;
      }
    }
    bundle = new ContainerNode(ROW_HEADER_BUNDLE_NAME);
    bundleSet = false;
    if (m_preferredRowHeaderColumnWidths != null) {
      bundleSet = false;
      for (int i = 0; i < m_preferredRowHeaderColumnWidths.getCount(); i++) {
        ObjectNode rule = new ObjectNode("SizingDiscRule");
        DiscriminatorRule r1 = (DiscriminatorRule) m_preferredRowHeaderColumnWidths.getRule(i);
        rule.addProperty(((QDRDiscriminator) r1.getDiscriminator()).getXML(forceAll, null, true));
        rule.addProperty(
            "ColW",
            ((ViewSizing) ((Rule) r1).getFixedMergeable()).getColumnWidth(), false);
        if (r1 != null) {
          bundle.addContainedObject(rule);
          bundleSet = true;
        }
      }
      if (bundleSet) {
        r.addContainer(bundle);
        isSet = true;
      }
    }

    // Returns null when nothing was written, as the contract above requires.
    if (isSet) {
      return r;
    }

    return null;
  }

  /**
   * Reconstitutes this object from an ObjectNode. After recreating this object, the method
   * calls the associated GridViewCommon doSizing() method to re-display the modified values.
   * 
   * @param oNode
   *          the ObjectNode from which to create this object.
   */
  public void setXML(ObjectNode oNode) {
    // Defaults are applied before any rule. A missing property leaves the current value in place.
    PropertyNode p = oNode.getProperty("defColW");
    if (p != null) {
      setDefaultColumnWidth(p.getValueAsInteger());
    }
    p = oNode.getProperty("defRowH");
    if (p != null) {
      setDefaultRowHeight(p.getValueAsInteger());
    }

    // these are additional items specifically for Crosstab
    p = oNode.getProperty("defColHdrRowH");
    if (p != null) {
      setDefaultColumnHeaderRowHeight(p.getValueAsInteger());
    }
    p = oNode.getProperty("defRowHdrColW");
    if (p != null) {
      setDefaultRowHeaderColumnWidth(p.getValueAsInteger());
    }

    ContainerNode bundle = oNode.getContainer("ColBundle");
    if (bundle != null) {
      // go through each discriminator and rule
      if (m_preferredColumnWidths == null) {
        // Rules from XML are added to any existing bundle, not put in place of it. _createRule
        // still removes rules that apply to the same QDR before adding.
        m_preferredColumnWidths = new RuleBundle();
      }
      ObjectNode rule;
      Enumeration e = bundle.getContainedObject();
      QDR ruleqdr;
      while (e.hasMoreElements()) {
        rule = (ObjectNode) e.nextElement();
        if (rule != null) {
          // get sub-nodes for the rule...creates the discriminator and the rule
          ObjectNode disc = rule.getPropertyValueAsObjectNode("QDRDisc", true);
          // Reassigning bundle here is harmless: the enumeration was taken from the outer
          // container before the loop.
          bundle = disc.getContainer("QDR");
          ruleqdr = new QDR();
          ruleqdr.setXML(bundle);
          p = ((BaseObjectNode) rule).getProperty("ColW");
          if (p != null) {
            // Column widths are reloaded as measure-based rules (operator 4), matching
            // createMeasureBasedColumnWidthRule.
            _createRule(
                ruleqdr,
                getPreferredColumnWidths(),
                p.getValueAsInteger(),
                1,
                4);
          }
        }
      }
    }

    bundle = oNode.getContainer("RowBundle");
    if (bundle != null) {
      // go through each discriminator and rule
      if (m_preferredRowHeights == null) {
        m_preferredRowHeights = new RuleBundle();
      }
      ObjectNode rule;
      Enumeration e = bundle.getContainedObject();
      QDR ruleqdr;
      while (e.hasMoreElements()) {
        rule = (ObjectNode) e.nextElement();
        if (rule != null) {
          // get sub-nodes for the rule...creates the discriminator
          // and the rule
          ObjectNode disc = rule.getPropertyValueAsObjectNode("QDRDisc", true);
          bundle = disc.getContainer("QDR");
          ruleqdr = new QDR();
          ruleqdr.setXML(bundle);
          p = ((BaseObjectNode) rule).getProperty("RowH");
          if (p != null) {
            // Data row heights use operator 3, matching createIndividualRowHeightRule, not the
            // measure-based form.
            _createRule(
                ruleqdr,
                getPreferredRowHeights(),
                p.getValueAsInteger(),
                0,
                3);
          }
        }
      }
    }

    // these are additional items specifically for Crosstab
    bundle = oNode.getContainer(COLUMN_HEADER_BUNDLE_NAME);
    if (bundle != null) {
      // go through each discriminator and rule
      if (m_preferredColumnHeaderRowHeights == null) {
        m_preferredColumnHeaderRowHeights = new RuleBundle();
      }
      ObjectNode rule;
      Enumeration e = bundle.getContainedObject();
      QDR ruleqdr;
      while (e.hasMoreElements()) {
        rule = (ObjectNode) e.nextElement();
        if (rule != null) {
          // get sub-nodes for the rule...creates the discriminator
          // and the rule
          ObjectNode disc = rule.getPropertyValueAsObjectNode("QDRDisc", true);
          bundle = disc.getContainer("QDR");
          ruleqdr = new QDR();
          ruleqdr.setXML(bundle);
          p = ((BaseObjectNode) rule).getProperty("RowH");
          if (p != null) {
            _createRule(
                ruleqdr,
                getPreferredColumnHeaderRowHeights(),
                p.getValueAsInteger(),
                2,
                3);
          }
        }
      }
    }

    // these are additional items specifically for Crosstab
    bundle = oNode.getContainer(ROW_HEADER_BUNDLE_NAME);
    if (bundle != null) {
      // go through each discriminator and rule
      if (m_preferredRowHeaderColumnWidths == null) {
        m_preferredRowHeaderColumnWidths = new RuleBundle();
      }
      ObjectNode rule;
      Enumeration e = bundle.getContainedObject();
      QDR ruleqdr;
      while (e.hasMoreElements()) {
        rule = (ObjectNode) e.nextElement();
        if (rule != null) {
          // get sub-nodes for the rule...creates the discriminator
          // and the rule
          ObjectNode disc = rule.getPropertyValueAsObjectNode("QDRDisc", true);
          bundle = disc.getContainer("QDR");
          ruleqdr = new QDR();
          ruleqdr.setXML(bundle);
          p = ((BaseObjectNode) rule).getProperty("ColW");
          if (p != null) {
            _createRule(
                ruleqdr,
                getPreferredRowHeaderColumnWidths(),
                p.getValueAsInteger(),
                3,
                3);
          }
        }
      }
    }

    // since we want the column cache and rows cache to be recalculated, we
    // need to clear them (the getters calculate if they see null pointers)
    clearPreferredRowHeightsCache();
    // All four caches are cleared so every index is re-resolved against the reloaded rules before
    // doSizing lays the grid out.
    clearPreferredColumnWidthsCache();
    clearPreferredColumnHeaderRowHeightsCache();
    clearPreferredRowHeaderColumnWidthsCache();
    m_gridView.doSizing();
  }

  protected void createLayerBasedColumnHeaderRowHeightRule(QDR ruleqdr, int height) {
    _createRule(
        ruleqdr,
        getPreferredColumnHeaderRowHeights(),
        height,
        2,
        3);
  }

  protected void createLayerBasedRowHeaderColumnWidthRule(QDR ruleqdr, int width) {

    _createRule(ruleqdr, getPreferredRowHeaderColumnWidths(), width,
        3, 3);
  }

  protected void createMeasureBasedColumnWidthRule(String measureDim, Object measureDimMember,
      int width) {

    QDR measureqdr = null;

    // The QDR is built from the measure dimension and its member alone, so the rule matches every
    // cell on that measure.
    if (measureDimMember instanceof QDRMember) {
      measureqdr = new QDR(measureDim, measureDim, (QDRMember) measureDimMember);

    } else if (measureDimMember instanceof String) {
      measureqdr = new QDR(measureDim, measureDim, (String) measureDimMember);

    } else {
      // Declare error and exit if measureDimMember is an invalid type

      ((DataviewCommon)m_gridView).getErrorHandler().log("invalid type for measureDimMember",
          getClass().getName(), m_method_createMeasureBasedColumnWidthRule);
      return;
    }

    _createRule(measureqdr, getPreferredColumnWidths(), width, 1,
        4);
  }

  protected void createMeasureBasedRowHeightRule(String measureDim, Object measureDimMember,
      int height) {

    QDR measureqdr = null;

    if (measureDimMember instanceof QDRMember) {
      measureqdr = new QDR(measureDim, measureDim, (QDRMember) measureDimMember);

    } else if (measureDimMember instanceof String) {
      measureqdr = new QDR(measureDim, measureDim, (String) measureDimMember);

    } else {
      // Declare error and exit if measureDimMember is an invalid type

      ((DataviewCommon)m_gridView).getErrorHandler().log("invalid type for measureDimMember",
          getClass().getName(), m_method_createMeasureBasedRowHeightRule);
      return;
    }

    // Measure-based row heights use operator 4, like measure-based column widths.
    _createRule(measureqdr, getPreferredRowHeights(), height, 0,
        4);
  }

  protected void createIndividualRowHeightRule(QDR ruleqdr, int height) {
    _createRule(
        ruleqdr,
        getPreferredRowHeights(),
        height,
        0,
        3);
  }

  /**
   * Resolves the bundle against the QDR, starting from a ViewSizing of (-1, -1). Application 1 and
   * 3 read the column width, and 0 and 2 read the row height. Any other application, a null
   * resolution, or a size the matching rule never set all give -1, which callers treat as
   * AUTOSIZE.
   */
  private int _getSize(QDR qdr, RuleBundle bundle, int application) {

    RuleContext context = new RuleContext();

    context.put("QDR", qdr);

    ViewSizing result = (ViewSizing) ResolutionService.resolveRules(context, new ViewSizing(-1, -1), bundle);

    // Check for null result -- exception condition
    //
    if (result == null) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("RuleException when resolving rules", getClass().getName(),
          m_method__getSize);
      return -1;
    }

    // Return width or height from result, depending on application
    //
    switch (application) {
    case 1:
    case 3:
      if (result.isColumnWidthUsed()) {
        return result.getColumnWidth();
      }
      break;
    case 0:
    case 2:
      if (result.isRowHeightUsed()) {
        return result.getRowHeight();
      }
      break;
    default:
      ((DataviewCommon)m_gridView).getErrorHandler().log("invalid argument - application", getClass().getName(),
          m_method__getSize);
    }

    return -1;
  }

  /**
   * Replaces, never stacks. Every rule that already applies to ruleQDR is removed before the new
   * one is added, so setting the same target twice leaves one rule. If the removal throws, the
   * failure is only logged and the new rule is still added. The ruleApplication value picks both
   * the ViewSizing field (0 or 2 set row height, 1 or 3 set column width) and the argument passed
   * to updateSizes.
   */
  private void _createRule(QDR ruleQDR, RuleBundle bundle, int size, int ruleApplication,
      int qdrDiscSetOperator) {

    // Form the context used for the rule applicability test
    //
    RuleContext context = new RuleContext();

    context.put("QDR", ruleQDR);

    // Remove rules that apply to ruleQDR from bundle
    //
    try {
      // Passing null here lets the bundle match only on the context's QDR.
      bundle.removeRulesThatApply(context, null);
    } catch (RuleException re) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("RuleException when removing previous rule",
          getClass().getName(), m_method__createRule);
    }

    // ////////////////////////////////////////////////////////////////////////////////
    //
    // Create a rule from ruleQDR and the size and ruleApplication parameters
    //

    ViewSizing viewSizing = new ViewSizing();

    QDRDiscriminator qdrDiscriminator = new QDRDiscriminator();

    qdrDiscriminator.setQDR(ruleQDR);

    // Set the proper values in viewSizing depending on ruleApplication
    //
    switch (ruleApplication) {
    case 0:
    case 2:
      viewSizing.setRowHeight(size);
      break;
    case 1:
    case 3:
      viewSizing.setColumnWidth(size);
      break;
    default:
      // Declare error and exit if ruleApplication is unknown

      ((DataviewCommon)m_gridView).getErrorHandler().log("invalid ruleApplication", getClass().getName(),
          m_method__createRule);
      // When ruleApplication is unknown, this returns after any matching rules were already
      // removed, so the old sizing is lost and no new rule is added.
      return;
    }

    // The set operator is passed straight from the callers. Measure-based rules use 4 and the
    // per-row and header-layer rules use 3. setXML must pass the same value for each bundle so
    // that a reloaded rule matches the way it did when it was created.
    qdrDiscriminator.setSetOperator(qdrDiscSetOperator);

    // Form the new rule from viewSizing and qdrDiscriminator
    //
    DiscriminatorRule dr = new DiscriminatorRule(qdrDiscriminator, viewSizing);

    // ////////////////////////////////////////////////////////////////////////////////
    //
    // Add the new rule and update the appropriate sizes
    //

    // Add to the bundle
    //
    bundle.addRule(dr);

    // Update the sizes for this application
    //
    m_gridView.updateSizes(ruleApplication);
  }

  /**
   * Rule bundles are cloned so rules added later to one instance do not show up in the other. The
   * transient caches are left null in dest.
   */
  protected static void copyMembersForClone(CrosstabRuleSizing src, CrosstabRuleSizing dest) {
    // copy base class members
    //
    GridViewRuleSizing.copyMembersForClone(src, dest);

    if (src.m_preferredRowHeaderColumnWidths != null) {
      dest.m_preferredRowHeaderColumnWidths = (RuleBundle) (src.m_preferredRowHeaderColumnWidths
          .clone());
    }

    if (src.m_preferredColumnHeaderRowHeights != null) {
      dest.m_preferredColumnHeaderRowHeights = (RuleBundle) (src.m_preferredColumnHeaderRowHeights
          .clone());
    }
  }

  /**
   * Allocated lazily, so callers and _createRule always get a non-null bundle.
   */
  protected RuleBundle getPreferredRowHeaderColumnWidths() {
    if (m_preferredRowHeaderColumnWidths == null) {
      m_preferredRowHeaderColumnWidths = new RuleBundle();
    }
    return m_preferredRowHeaderColumnWidths;
  }

  protected RuleBundle getPreferredColumnHeaderRowHeights() {
    if (m_preferredColumnHeaderRowHeights == null) {
      m_preferredColumnHeaderRowHeights = new RuleBundle();
    }
    return m_preferredColumnHeaderRowHeights;
  }

  protected int[] getPreferredColumnHeaderRowHeightsCache() {
    if (m_preferredColumnHeaderRowHeightsCache == null) {
      createPreferredColumnHeaderRowHeightsCache();
    }
    return m_preferredColumnHeaderRowHeightsCache;
  }

  // Initializes preferredColumnHeaderRowHeightsCache to a new integer array
  // whose length is the layer count of the column edge, and fills the array
  // with -2 so that rules in preferredColumnHeaderRowHeights will be
  // evaluated when the user queries us for the value.
  //
  protected void createPreferredColumnHeaderRowHeightsCache() {

    int layerCount = 0;

    try {

      layerCount = ((DataviewCommon)m_gridView).getModel().getDataAccess().getLayerCount(0);
    } catch (EdgeOutOfRangeException e) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("edge out of range",
          getClass().getName(), m_method_createPreferredColumnHeaderRowHeightsCache);
    }

    // If the layer count lookup throws, the cache has length 0, and any index write would throw.
    // The getters and setters guard against this by rejecting indexes against the same layer count
    // first.
    m_preferredColumnHeaderRowHeightsCache = new int[layerCount];

    for (int index = 0; index < layerCount; index++) {
      m_preferredColumnHeaderRowHeightsCache[index] = -2;
    }
  }

  protected void clearPreferredColumnHeaderRowHeightsCache() {
    m_preferredColumnHeaderRowHeightsCache = null; // null to allocate array
  }

  protected int[] getPreferredRowHeaderColumnWidthsCache() {
    if (m_preferredRowHeaderColumnWidthsCache == null) {
      createPreferredRowHeaderColumnWidthsCache();
    }
    return m_preferredRowHeaderColumnWidthsCache;
  }

  // Initializes preferredRowHeaderColumnWidthsCache to a new integer array
  // whose length is the layer count of the row edge, and fills the array
  // with -2 so that rules in preferredRowHeaderColumnWidths will be
  // evaluated when the user queries us for the value.
  //
  protected void createPreferredRowHeaderColumnWidthsCache() {
    int layerCount = 0;

    try {

      layerCount = ((DataviewCommon)m_gridView).getModel().getDataAccess().getLayerCount(1);
    } catch (EdgeOutOfRangeException e) {
      ((DataviewCommon)m_gridView).getErrorHandler().log("edge out of range",
          getClass().getName(), m_method_createPreferredRowHeaderColumnWidthsCache);
    }

    m_preferredRowHeaderColumnWidthsCache = new int[layerCount];

    for (int index = 0; index < layerCount; index++) {
      m_preferredRowHeaderColumnWidthsCache[index] = -2;
    }
  }

  protected void clearPreferredRowHeaderColumnWidthsCache() {
    m_preferredRowHeaderColumnWidthsCache = null; // null to allocate array
  }

  protected transient int[] m_calculatedColumnHeaderRowHeights = null;
  protected transient int[] m_calculatedRowHeaderColumnWidths = null;

  protected RuleBundle m_preferredRowHeaderColumnWidths = null;
  protected RuleBundle m_preferredColumnHeaderRowHeights = null;

  /**
   * Transient. They hold -2 (unresolved), -1 (AUTOSIZE), or a resolved size, and are rebuilt from
   * the rule bundles on demand.
   */
  protected transient int[] m_preferredColumnHeaderRowHeightsCache = null;
  protected transient int[] m_preferredRowHeaderColumnWidthsCache = null;

  protected final static String COLUMN_HEADER_BUNDLE_NAME = "ColHdrBundle";
  protected final static String ROW_HEADER_BUNDLE_NAME = "RowHdrBundle";

  private final static String m_method_setPreferredColumnWidth = "setPreferredColumnWidth(int column, int width)";
  private final static String m_method_getPreferredColumnWidth = "getPreferredColumnWidth(int column)";
  private final static String m_method_setPreferredRowHeight = "setPreferredRowHeight(int row, int height)";
  private final static String m_method_getPreferredRowHeight = "getPreferredRowHeight(int row)";
  private final static String m_method_setCalculatedColumnHeaderRowHeight = "setCalculatedColumnHeaderRowHeight(int row, int height)";
  private final static String m_method_getCalculatedColumnHeaderRowHeight = "getCalculatedColumnHeaderRowHeight(int row)";
  private final static String m_method_setCalculatedRowHeaderColumnWidth = "setCalculatedRowHeaderColumnWidth(int column, int width)";
  private final static String m_method_getCalculatedRowHeaderColumnWidth = "getCalculatedRowHeaderColumnWidth(int column)";
  private final static String m_method_setPreferredColumnHeaderRowHeight = "setPreferredColumnHeaderRowHeight(int row, int height)";
  private final static String m_method_getPreferredColumnHeaderRowHeight = "getPreferredColumnHeaderRowHeight(int row)";
  private final static String m_method_setPreferredRowHeaderColumnWidth = "setPreferredRowHeaderColumnWidth(int column, int width)";
  private final static String m_method_getPreferredRowHeaderColumnWidth = "getPreferredRowHeaderColumnWidth(int column)";
  private final static String m_method_createMeasureBasedRowHeightRule = "createMeasureBasedRowHeightRule(String measureDim, Object measureDimMember, int height)";
  private final static String m_method_createMeasureBasedColumnWidthRule = "createMeasureBasedColumnWidthRule(String measureDim, Object measureDimMember, int width)";
  private final static String m_method__createRule = "_createRule(QDR ruleQDR, RuleBundle bundle, int size, int ruleApplication, int qdrDiscSetOperator)";
  private final static String m_method__getSize = "_getSize(QDR qdr, RuleBundle bundle, ViewSizing vs, int application)";
  private final static String m_method_createPreferredColumnHeaderRowHeightsCache = "createPreferredColumnHeaderRowHeightsCache()";
  private final static String m_method_createPreferredRowHeaderColumnWidthsCache = "createPreferredRowHeaderColumnWidthsCache()";

}
