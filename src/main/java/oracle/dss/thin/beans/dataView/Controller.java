package oracle.dss.thin.beans.dataView;

import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;

/**
 * Handles the events sent to a thin view (page change, drill, pivot, export, save, ...).
 */
public interface Controller
{
  /**
   * Handles the event of a request sent to the view.
   *
   * @param provider the parameters of the request
   * @return 1 when the event is not handled, 0 when it was handled and the page is to be
   *         rendered, 2 when the response has already been written
   * @throws ThinException when the event fails
   */
  public int handleEvent(QueryParameterProvider provider) throws ThinException;
}
