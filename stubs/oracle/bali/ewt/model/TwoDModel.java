// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.model.TwoDModel: a small working replacement on Swing.
package oracle.bali.ewt.model;

/**
 * Data of a grid, addressed by column and row.
 */
public interface TwoDModel
{
  public int getColumnCount();

  public int getRowCount();

  public Object getData(int column, int row);

  public void setData(int column, int row, Object data);

  public void addTwoDModelListener(TwoDModelListener listener);

  public void removeTwoDModelListener(TwoDModelListener listener);
}
