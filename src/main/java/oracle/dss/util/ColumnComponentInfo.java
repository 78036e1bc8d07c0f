package oracle.dss.util;

/**
 * Identifies a whole data column (a slice of the column edge).
 */
public class ColumnComponentInfo extends ComponentInfo
{
  protected int m_column;

  public ColumnComponentInfo(int column)
  {
    m_column = column;
  }

  public int getColumn()
  {
    return m_column;
  }

  public void setColumn(int column)
  {
    m_column = column;
  }

  /**
   * @return the QDR of the column's slice on edge 0
   */
  public QDR getQDR(DataAccess dataAccess, int flags)
  {
    if (dataAccess == null)
      return null;
    try
    {
      // Edge 0 is the column edge, so the column index is the slice index.
      return dataAccess.getSliceQDR(0, m_column, flags);
    }
    catch (DataException e)
    {
      // An out-of-range column gives null, as a missing data access does.
      return null;
    }
  }

  public boolean equals(Object o)
  {
    // Classes must match exactly, so an instance of a subclass never equals one of this class.
    return o != null && o.getClass() == getClass() && ((ColumnComponentInfo)o).m_column == m_column;
  }

  public int hashCode()
  {
    return m_column;
  }

  public String toString()
  {
    return "ColumnComponentInfo[column=" + m_column + "]";
  }
}
