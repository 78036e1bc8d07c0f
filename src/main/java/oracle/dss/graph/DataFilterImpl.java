package oracle.dss.graph;

import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.ErrorHandler;

/**
 * The data filter of a graph: maps the rows and columns of the data grid the chart draws to the
 * rows and columns of the data access.
 * <p>
 * Graph types that need several values per data point (scatter: X and Y; bubble: X, Y and size;
 * stock: open, high, low, close, volume ...) read them from consecutive columns: the columns of
 * the data access come in groups of <code>m_totalMeasures</code> measures, and the measures array
 * of the graph's category picks which of them, in which order, make one data point. Without such
 * an array (the filter is off) the grid is the data access as it is.
 */
public abstract class DataFilterImpl
{
  /** Number of graph categories that select measures (scatter, scatter with labels, ... HLCV). */
  protected static final int CATEGORY_COUNT = 12;

  public DataFilterImpl()
  {
  }

  //////////////////////////////////////////////////////////////////////
  // what the subclass gives
  //////////////////////////////////////////////////////////////////////

  protected abstract DataAccess getDataAccess();

  protected abstract ErrorHandler getErrorHandler();

  /**
   * @return the value of the grid at row and col
   */
  public abstract Object getValue(int row, int col);

  //////////////////////////////////////////////////////////////////////
  // grid size and mapping
  //////////////////////////////////////////////////////////////////////

  /**
   * @return the number of rows of the grid: the rows of the data access
   */
  public int getRows()
  {
    // Rows never change with the filter: measures are picked along the columns only, and
    // getDataAccessRow is the identity.
    return _getExtent(1);
  }

  /**
   * @return the number of columns of the grid: the columns of the data access, or with the filter
   * on, one group of selected measures for each group of <code>m_totalMeasures</code> columns
   */
  public int getColumns()
  {
    int columns = _getExtent(0);
    // The grid is the raw column count when the filter is off, when there is no array, or when the
    // group size is below 1, which would divide by zero.
    if (!m_filterOn || m_currentArray == null || m_totalMeasures < 1)
      return columns;
    // Columns left over after the last full group are dropped. Example: 10 columns in groups of 3
    // with array {0, 2} give (10 / 3) * 2 = 6 grid columns, which map to columns 0, 2, 3, 5, 6 and
    // 8; column 9 is never read.
    return (columns / m_totalMeasures) * m_currentArray.length;
  }

  /**
   * @return the data access row of a grid row
   */
  public int getDataAccessRow(int row)
  {
    return row;
  }

  /**
   * @return the data access column of a grid column; with the filter on, grid column c is measure
   * m_currentArray[c % n] of the (c / n)th group of measures, n being the group size
   */
  public int getDataAccessColumn(int col)
  {
    // An empty array is also excluded here, because col % n would divide by zero.
    if (!m_filterOn || m_currentArray == null || m_currentArray.length == 0 || m_totalMeasures < 1)
      return col;
    int n = m_currentArray.length;
    // Example: array {2, 0} with 3 measures per group. Grid column 2 is group 1, measure 2, so 1 *
    // 3 + 2 = 5. Grid column 3 is 1 * 3 + 0 = 3. An entry not below m_totalMeasures reaches into
    // the next group.
    return (col / n) * m_totalMeasures + m_currentArray[col % n];
  }

  /**
   * @return the number of measures a data point of the category takes
   */
  public int getGroupSize(int category)
  {
    switch (category)
    {
      case 0:  // scatter: X, Y
        return 2;
      case 1:  // scatter with labels: label, X, Y
        return 3;
      case 2:  // bubble: X, Y, size
        return 3;
      case 3:  // bubble with labels: label, X, Y, size
        return 4;
      case 4:  // open, high, low, close, volume
        return 5;
      case 5:  // open, high, low, close
        return 4;
      case 6:  // high, low, volume
        return 3;
      case 7:  // open, close, volume
        return 3;
      case 8:  // open, close
        return 2;
      case 9:  // high, low
        return 2;
      case 10: // high, low, close
        return 3;
      case 11: // high, low, close, volume
        return 4;
      default:
        // Categories outside 0..11, including -1, take one value per data point.
        return 1;
    }
  }

  //////////////////////////////////////////////////////////////////////
  // measures
  //////////////////////////////////////////////////////////////////////

  /**
   * @return the number of measures in one group of data access columns
   */
  public int getTotalMeasures()
  {
    return m_totalMeasures;
  }

  /**
   * @return the measures that make a data point of the current graph category, or null when the
   * filter is off
   */
  public int[] getMeasures()
  {
    return m_currentArray;
  }

  /**
   * Selects the measures of the current graph category.
   * @param measures      the measure of each value of a data point, or null to turn the filter off
   * @param totalMeasures the number of measures in one group of data access columns
   */
  public void setMeasures(int[] measures, int totalMeasures)
  {
    m_totalMeasures = totalMeasures;
    // For an out-of-range category such as -1, only the group size is recorded: the array is
    // neither stored nor made current, and m_filterOn keeps its value.
    if (m_graphCategory >= 0 && m_graphCategory < CATEGORY_COUNT)
    {
      // Stored for each category, so switching to another graph type and back restores this
      // selection (see setGraphCategory).
      m_measuresArrays[m_graphCategory] = measures;
      m_currentArray = measures;
      m_filterOn = (measures != null);
    }
    // The grid is marked dirty even when only totalMeasures changed, since that alone changes the
    // column mapping.
    m_isDirtyFlag = true;
  }

  /**
   * The graph type changed: its category (0 to 11, -1 for the types that take one value per data
   * point) picks the measures array in use.
   */
  protected void setGraphCategory(int category)
  {
    m_graphCategory = category;
    if (category >= 0 && category < CATEGORY_COUNT)
      m_currentArray = m_measuresArrays[category];
    else
      m_currentArray = null;
    m_filterOn = (m_currentArray != null);
    m_isDirtyFlag = true;
  }

  /**
   * Sets whether the rows of the data access are the series of the chart.
   */
  protected void setSeriesAreRows(boolean seriesAreRows)
  {
    m_seriesAreRows = seriesAreRows;
    m_isDirtyFlag = true;
  }

  private int _getExtent(int edge)
  {
    DataAccess da = getDataAccess();
    // With no data access yet, the grid is empty.
    if (da == null)
      return 0;
    try
    {
      return da.getEdgeExtent(edge);
    }
    catch (EdgeOutOfRangeException e)
    {
      // The error is reported and the extent is taken as 0, so callers see an empty grid instead
      // of an exception.
      getErrorHandler().error(e, getClass().getName(), "_getExtent(int edge)");
    }
    return 0;
  }

  /** Set when the filter changed and the chart must read the grid again. */
  protected boolean m_isDirtyFlag;
  /** Number of measures in one group of data access columns. */
  protected int m_totalMeasures = GraphDefaultValues.getTotalMeasures();
  /** Default of m_totalMeasures, for the XML. */
  protected int d_totalMeasures;
  /** The measures array of each graph category; null where none was chosen. */
  protected int[][] m_measuresArrays = new int[CATEGORY_COUNT][];
  /** The measures array of the current category. */
  protected int[] m_currentArray;
  /** True when the current category has a measures array. */
  protected boolean m_filterOn;
  /** The category of the current graph type, or -1. */
  protected int m_graphCategory = -1;
  /** True when the rows of the data access are the series of the chart. */
  protected boolean m_seriesAreRows = true;
}
