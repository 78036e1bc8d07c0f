package oracle.dss.thin.beans.dataView;

import java.util.EventObject;

import oracle.dss.thin.beans.QueryParameterProvider;

/**
 * Tells the ThinViewListeners of a view about the saving of the view.
 */
public class SaveEvent extends EventObject
{
  /**
   * @param source the view
   * @param provider the parameters of the request that saves the view
   */
  public SaveEvent(Object source, QueryParameterProvider provider)
  {
    super(source);
    m_provider = provider;
  }

  /**
   * Returns the parameters of the request that saves the view.
   */
  public QueryParameterProvider getQueryParameterProvider()
  {
    return m_provider;
  }

  /**
   * Transient, so the request parameters are never serialized with the event; after
   * deserialization the getter returns null.
   */
  protected transient QueryParameterProvider m_provider;
}
