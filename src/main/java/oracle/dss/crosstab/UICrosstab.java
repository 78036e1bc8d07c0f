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

  /** Copies these attributes to the given crosstab. */
  public default void applyToCrosstab(UICrosstab crosstab)
  {
    // This object is the source and the given crosstab the target.
    new UICrosstabAdapter(this).applyToCrosstab(crosstab);
  }

  /** Replaces these attributes with those of the given crosstab. */
  public default void initFromCrosstab(UICrosstab crosstab)
  {
    // The same adapter in reverse: the given crosstab is the source and this object the target.
    new UICrosstabAdapter(crosstab).applyToCrosstab(this);
  }
}
