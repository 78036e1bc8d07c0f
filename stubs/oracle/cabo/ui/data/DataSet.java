// Stand-in for the outside web page node framework class oracle.cabo.ui.data.DataSet: a small working replacement.
package oracle.cabo.ui.data;

/**
 * A list of data objects that can be given to a table as its rows.
 */
public abstract class DataSet implements DataObjectList
{
  protected DataSet()
  {
  }
}
