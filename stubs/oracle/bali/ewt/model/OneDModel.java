// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.model.OneDModel: a small working replacement on Swing.
package oracle.bali.ewt.model;

/**
 * Data of a header, one item per row or column.
 */
public interface OneDModel
{
  public int getItemCount();

  public Object getData(int index);

  public void setData(int index, Object data);

  public void addOneDModelListener(OneDModelListener listener);

  public void removeOneDModelListener(OneDModelListener listener);
}
