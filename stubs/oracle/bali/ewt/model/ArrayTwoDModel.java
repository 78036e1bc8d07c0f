// Stand-in for the outside Swing toolkit class oracle.bali.ewt.model.ArrayTwoDModel: a small working replacement on Swing.
package oracle.bali.ewt.model;

import java.util.ArrayList;

/**
 * A two-dimensional model that keeps its data in rows of arrays.
 */
public class ArrayTwoDModel extends AbstractTwoDModel
{
  public ArrayTwoDModel(int columns, int rows)
  {
    m_columns = columns;
    for (int r = 0; r < rows; r++)
      m_rows.add(new Object[columns]);
  }

  public ArrayTwoDModel(Object[][] data)
  {
    m_columns = (data.length == 0) ? 0 : data[0].length;
    for (int r = 0; r < data.length; r++)
      m_rows.add(data[r].clone());
  }

  public int getColumnCount()
  {
    return m_columns;
  }

  public int getRowCount()
  {
    return m_rows.size();
  }

  public Object getData(int column, int row)
  {
    if (row < 0 || row >= m_rows.size() || column < 0 || column >= m_columns)
      return null;
    return ((Object[])m_rows.get(row))[column];
  }

  public void setData(int column, int row, Object data)
  {
    if (row < 0 || row >= m_rows.size() || column < 0 || column >= m_columns)
      return;
    ((Object[])m_rows.get(row))[column] = data;
    fireModelEvent(ModelEvent.ALL_INVALID, column, 1, row, 1);
  }

  private final int m_columns;
  private final ArrayList m_rows = new ArrayList();
}
