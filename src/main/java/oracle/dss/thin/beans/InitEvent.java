package oracle.dss.thin.beans;

import java.util.EventObject;

/**
 * Tells the listeners of a dialog bean that the dialog was opened by a request.
 */
public class InitEvent extends EventObject
{
  /**
   * @param source the dialog bean
   * @param provider the parameters of the request that opened the dialog
   */
  public InitEvent(Object source, QueryParameterProvider provider)
  {
    // EventObject rejects a null source with IllegalArgumentException.
    super(source);
    m_provider = provider;
  }

  /**
   * Returns the parameters of the request that opened the dialog.
   * @return the parameters
   */
  public QueryParameterProvider getQueryParameterProvider()
  {
    return m_provider;
  }

  /**
   * The provider is not serialized; a deserialized event returns null.
   */
  protected transient QueryParameterProvider m_provider;
}
