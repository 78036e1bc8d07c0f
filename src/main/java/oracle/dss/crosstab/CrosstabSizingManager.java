package oracle.dss.crosstab;

import oracle.dss.gridView.GridViewSizingManager;

/**
 * Keeps the sizes of a <code>Crosstab</code>: on top of the databody rows and columns of the
 * grid view sizing manager, the heights of the column header rows and the widths of the row
 * header columns, each as a preferred size (set by the user) and a calculated size (set by
 * auto fit). A size of -1 means none is set.
 *
 * @see oracle.dss.crosstab.managers.CrosstabRuleSizing
 */
public interface CrosstabSizingManager extends GridViewSizingManager
{
  /** Sets the preferred (user) height of a column header row. */
  public void setPreferredColumnHeaderRowHeight(int row, int height);

  /** Returns the preferred height of a column header row, or -1. */
  public int getPreferredColumnHeaderRowHeight(int row);

  /** Sets the calculated (auto fit) height of a column header row. */
  public void setCalculatedColumnHeaderRowHeight(int row, int height);

  /** Returns the calculated height of a column header row, or -1. */
  public int getCalculatedColumnHeaderRowHeight(int row);

  /** Returns the height to use for a column header row, or -1 when none is set. */
  public int getColumnHeaderRowHeight(int row);

  /** Sets the preferred (user) width of a row header column. */
  public void setPreferredRowHeaderColumnWidth(int column, int width);

  /** Returns the preferred width of a row header column, or -1. */
  public int getPreferredRowHeaderColumnWidth(int column);

  /** Sets the calculated (auto fit) width of a row header column. */
  public void setCalculatedRowHeaderColumnWidth(int column, int width);

  /** Returns the calculated width of a row header column, or -1. */
  public int getCalculatedRowHeaderColumnWidth(int column);

  /** Returns the width to use for a row header column, or -1 when none is set. */
  public int getRowHeaderColumnWidth(int column);

  /** Returns a copy of this sizing manager. */
  public Object clone();
}
