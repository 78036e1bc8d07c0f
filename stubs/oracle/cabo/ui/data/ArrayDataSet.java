// Stand-in for the outside web page node framework class oracle.cabo.ui.data.ArrayDataSet: a small working replacement.
package oracle.cabo.ui.data;

/**
 * A data set over an array of data objects.
 */
public class ArrayDataSet extends DataSet
{
  public ArrayDataSet(DataObject[] data)
  {
    m_data = (data == null) ? new DataObject[0] : data;
  }

  public int getLength()
  {
    return m_data.length;
  }

  public DataObject getItem(int index)
  {
    return m_data[index];
  }

  private final DataObject[] m_data;
}
