/*
 * Routes request events for a thin table. A "goto" event moves the table's first displayed row,
 * and any other event name goes to the grid-view controller. The table is held as m_view by the
 * superclass and cast back here.
 */
package oracle.dss.thin.beans.table;

import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.gridView.GridViewControllerAdapter;

public class TableControllerAdapter extends GridViewControllerAdapter
{
  public static final boolean DEBUG = false;

  public TableControllerAdapter(ThinTable table)
  {
    super(table);
  }

  public int handleEvent(QueryParameterProvider qp) throws ThinException
  {
    String sEventName = qp.getQueryParameter("event");
    if ( sEventName.equals( "goto" ) )
    {
      handleRowNavigateEvent(qp);
      return 0;
    }
    return super.handleEvent(qp);
  }

  protected void handleRowNavigateEvent(QueryParameterProvider qp)
  {
    String value = qp.getQueryParameter("value");
    // The value parameter must be a decimal integer. Otherwise Integer.valueOf throws
    // NumberFormatException, which is not caught here and leaves the start row unchanged.
    int currentStartRow = Integer.valueOf(value).intValue();
    ((ThinTable)m_view).setStartRow(currentStartRow);
  }
}
