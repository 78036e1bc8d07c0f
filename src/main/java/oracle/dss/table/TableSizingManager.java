package oracle.dss.table;

import oracle.dss.gridView.GridViewSizingManager;

/**
 * Keeps the sizes of a Table: those of a grid view, the height of the
 * column header row and the width of the row header column.
 */
public interface TableSizingManager extends GridViewSizingManager
{
  /**
   * A preferred size of -1 means none is set, as in TableDefaultValues; the calculated size is
   * used in its place.
   */
  public void setPreferredColumnHeaderRowHeight(int height);

  public int getPreferredColumnHeaderRowHeight();

  public void setCalculatedColumnHeaderRowHeight(int height);

  public int getCalculatedColumnHeaderRowHeight();

  /** @return the height of the column header row */
  public int getColumnHeaderRowHeight();

  /**
   * A width of -1 means none is set, so the calculated width is used.
   */
  public void setPreferredRowHeaderColumnWidth(int width);

  public int getPreferredRowHeaderColumnWidth();

  public void setCalculatedRowHeaderColumnWidth(int width);

  public int getCalculatedRowHeaderColumnWidth();

  /** @return the width of the row header column */
  public int getRowHeaderColumnWidth();

  public Object clone();
}
