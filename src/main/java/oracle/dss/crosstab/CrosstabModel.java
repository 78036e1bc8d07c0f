package oracle.dss.crosstab;

import oracle.dss.gridView.GridViewModel;

/**
 * The model of a <code>Crosstab</code>: on top of the grid view model it keeps the data sources
 * of the databody, of the column and row headers and of their pivot handles, and the outline and
 * indentation settings of the row header labels.
 *
 * @see CrosstabModelAdapter
 */
public interface CrosstabModel extends GridViewModel
{
  /** Creates a new data source for the databody. */
  public void newDataSource();

  /** Creates a new data source for the row header. */
  public void newRowDataSource();

  /** Creates a new data source for the column header. */
  public void newColDataSource();

  /** Creates a new data source for the row pivot handles. */
  public void newRowPivotHandleDataSource();

  /** Creates a new data source for the column pivot handles. */
  public void newColumnPivotHandleDataSource();

  /** Returns the data source of the databody. */
  public CrosstabData getCrosstabDataSource();

  /** Returns the data source of the column header, or null when the header is not visible. */
  public ColHeaderData getColumnDataSource();

  /** Returns the data source of the row header, or null when the header is not visible. */
  public RowHeaderData getRowDataSource();

  /** Returns the data source of the row pivot handles. */
  public RowHeaderPivotHandleData getRowHeaderHandleDataSource();

  /** Returns the data source of the column pivot handles. */
  public ColumnHeaderPivotHandleData getColumnHeaderHandleDataSource();

  /** Returns whether the row edge has layers and members to show. */
  public boolean isRowHeaderVisible();

  /** Returns whether the column edge has layers and members to show. */
  public boolean isColumnHeaderVisible();

  /** Sets whether the row header labels are shown as an outline. */
  public void setOutline(boolean ol);

  /** Returns whether the row header labels are shown as an outline. */
  public boolean isOutline();

  /** Sets whether row header labels are indented. */
  public void setIndentEnabled(boolean b);

  /** Returns whether row header labels are indented. */
  public boolean isIndentEnabled();

  /** Sets the number of spaces by which outline members are indented. */
  public void setAutoIndent(int i);

  /** Returns the number of spaces by which outline members are indented. */
  public int getAutoIndent();

  /** Returns a copy of this model that keeps its listeners. */
  public Object clone() throws CloneNotSupportedException;
}
