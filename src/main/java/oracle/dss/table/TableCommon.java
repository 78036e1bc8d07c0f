/*
 * Adds two incremental-fetch status queries to the grid view's common contract.
 */
package oracle.dss.table;

import oracle.dss.gridView.GridViewCommon;

public interface TableCommon extends GridViewCommon {
  boolean isIncrementalFetchEnabled();
  boolean isIncrementalFetchRowVisible();
}
