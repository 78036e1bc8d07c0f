package oracle.dss.thin.beans.dataView;

import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;

/**
 * Saves a thin view for its bi_save event. The implementation,
 * oracle.dss.thin.beans.persistence.PersistenceUtilsAdapter, is loaded by name.
 */
public interface PersistenceUtils
{
  /**
   * Saves the view.
   *
   * @param provider the parameters of the request
   * @param view the view to save
   * @return 0 when the page is to be rendered, 2 when the response has been written
   * @throws ThinException when the view cannot be saved
   */
  public int handleSaveEvent(QueryParameterProvider provider, ThinDataviewCommon view)
    throws ThinException;
}
