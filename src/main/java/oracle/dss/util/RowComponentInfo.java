package oracle.dss.util;

/**
 * Identifies a whole data row (a slice of the row edge).
 */
public class RowComponentInfo extends ComponentInfo
{
  protected int m_row;

  public RowComponentInfo(int row)
  {
    m_row = row;
  }

  public int getRow()
  {
    return m_row;
  }

  public void setRow(int row)
  {
    m_row = row;
  }

  /**
   * @return the QDR of the row's slice on edge 1
   */
  public QDR getQDR(DataAccess dataAccess, int flags)
  {
    if (dataAccess == null)
      return null;
    try
    {
      // Edge 1 is taken as the row edge; a slice QDR covers the whole row, not one header member.
      // Any DataException gives null.
      return dataAccess.getSliceQDR(1, m_row, flags);
    }
    catch (DataException e)
    {
      return null;
    }
  }

  public boolean equals(Object o)
  {
    return o != null && o.getClass() == getClass() && ((RowComponentInfo)o).m_row == m_row;
  }

  public int hashCode()
  {
    return m_row;
  }

  public String toString()
  {
    return "RowComponentInfo[row=" + m_row + "]";
  }
}
