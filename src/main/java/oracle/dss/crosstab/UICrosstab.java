package oracle.dss.crosstab;

import oracle.dss.gridView.UIGridView;

/**
 * The attributes of a crosstab that the format dialogs and <code>UICrosstabAdapter</code> read
 * and set: those of a grid view and the outline form of the headers.
 *
 * @see UICrosstabAdapter
 */
public interface UICrosstab extends UIGridView
{
  /** Sets whether the headers are drawn as an outline. */
  public void setOutline(boolean outline);

  /** Returns whether the headers are drawn as an outline. */
  public boolean isOutline();
}
