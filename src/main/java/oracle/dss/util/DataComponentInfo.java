/*
 * Holds one data body cell's row and column, changeable by setRowCol, and asks a DataAccess for
 * that cell's QDR; equality and hash use only the exact class and both coordinates.
 */
package oracle.dss.util;

/**
 * Identifies a data body cell by row and column.
 */
public class DataComponentInfo extends ComponentInfo
{
  protected int m_row;
  protected int m_column;

  public DataComponentInfo(int row, int column)
  {
    m_row = row;
    m_column = column;
  }

  public int getRow()
  {
    return m_row;
  }

  public int getColumn()
  {
    return m_column;
  }

  public void setRowCol(int row, int column)
  {
    m_row = row;
    m_column = column;
  }

  public QDR getQDR(DataAccess dataAccess, int flags)
  {
    // A null data access or a cell out of range gives null, not an exception.
    if (dataAccess == null)
      return null;
    try
    {
      return dataAccess.getValueQDR(m_row, m_column, flags);
    }
    catch (DataException e)
    {
      return null;
    }
  }

  public boolean equals(Object o)
  {
    return o != null && o.getClass() == getClass()
      && ((DataComponentInfo)o).m_row == m_row && ((DataComponentInfo)o).m_column == m_column;
  }

  public int hashCode()
  {
    // Row 2, column 5 hashes to 2 * 31 + 5 = 67.
    return m_row * 31 + m_column;
  }

  public String toString()
  {
    return "DataComponentInfo[row=" + m_row + ", column=" + m_column + "]";
  }
}
