package oracle.dss.crosstab;

import oracle.dss.gridView.GridViewController;

/**

The CrosstabController interface provides public access to controller specific methods used with crosstabs.

@see oracle.dss.crosstab.Crosstab
 */

public interface CrosstabController extends GridViewController
{
  /**
   * Sets the <code> CrosstabSizingManager </code> object associated with the <code>Crosstab</code>.
   * <p>
   * <p>An instance of a class implementing the CrosstabSizingManager interface enables Crosstab to allow the user to size the columns and rows.
   * 
   * @param sizingManager
   *          the new CrosstabSizingManager
   */
  public void setCrosstabSizingManager(CrosstabSizingManager sizingManager);

  /** Get the specific crosstab sizing manager */
  public CrosstabSizingManager getCrosstabSizingManager();

  /** Clone controller for a new view. */
  public Object cloneForNewView(Crosstab crosstab);
}
