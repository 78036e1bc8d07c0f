package oracle.dss.gridView;

/**
 * Keeps the sizes of the rows and columns of a grid view: the defaults, the
 * sizes calculated by autofit and the sizes the user or application prefers.
 * Sizes are in pixels at the default zoom factor; -1 means no size.
 */
public interface GridViewSizingManager
{
  public int getDefaultRowHeight();

  public void setDefaultRowHeight(int height);

  public int getDefaultColumnWidth();

  public void setDefaultColumnWidth(int width);

  /**
   * Autofit sets the calculated sizes; a preferred size, when there is one, wins over them in
   * getRowHeight and getColumnWidth.
   */
  public void setCalculatedRowHeight(int row, int height);

  public int getCalculatedRowHeight(int row);

  public void setCalculatedColumnWidth(int column, int width);

  public int getCalculatedColumnWidth(int column);

  /**
   * A size of -1 means none, so getRowHeight falls back to the calculated height, then the
   * default.
   */
  public void setPreferredRowHeight(int row, int height);

  public int getPreferredRowHeight(int row);

  public void setPreferredColumnWidth(int column, int width);

  public int getPreferredColumnWidth(int column);

  /**
   * @return the height of a row: preferred, else calculated, else default
   */
  public int getRowHeight(int row);

  /**
   * @return the width of a column: preferred, else calculated, else default
   */
  public int getColumnWidth(int column);

  /**
   * forgets every size
   */
  public void reset();

  /**
   * called when the data of the view changes
   */
  public void dataChanged();

  /**
   * called when the view gets a new data source
   */
  public void dataSourceChanged();
}
