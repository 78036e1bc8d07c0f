package oracle.dss.thin.beans.crosstab;

import oracle.dss.thin.beans.gridView.GridViewModel;

/**
 * The model of a thin crosstab: the grid view model with the indentation and outline of the
 * row headers.
 */
public interface CrosstabModel extends GridViewModel
{
  /**
   * Indentation is per row header layer; setAutoIndent sets how many spaces each layer gets.
   */
  public void setIndentEnabled(boolean flag);

  public boolean isIndentEnabled();

  /**
   * Sets the number of spaces the members of each layer of the row header are indented by.
   */
  public void setAutoIndent(int spaces);

  public int getAutoIndent();

  public void setOutline(boolean outline);

  public boolean isOutline();
}
