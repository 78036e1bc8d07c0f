package oracle.dss.gridView;

/**
 * The crosstab setting the options panel edits besides those of a grid view.
 */
public interface CrosstabAttribute
{
  /** Sets whether the row headers are drawn as an outline. */
  public void setOutline(boolean outline);

  /** Returns whether the row headers are drawn as an outline. */
  public boolean isOutline();
}
