// Stand-in for the outside web page node framework interface oracle.cabo.ui.data.DataObjectList: a small working replacement.
package oracle.cabo.ui.data;

/**
 * An indexed list of data objects, for example the rows of a table.
 */
public interface DataObjectList
{
  public int getLength();

  public DataObject getItem(int index);
}
