package oracle.dss.table;

import oracle.dss.gridView.GridViewDataListener;

/**
 * Receives the incremental fetch events of a Table.
 */
public interface TableDataListener extends GridViewDataListener
{
  /**
   * more rows are about to be requested; consuming the event refuses the fetch
   */
  public void viewIncrementalFetchRequesting(IncrementalFetchEvent event);

  /**
   * more rows are requested: the application fetches them
   */
  public void viewIncrementalFetchRequested(IncrementalFetchEvent event);
}
