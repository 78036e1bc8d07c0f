package oracle.dss.dataView;

/**
 * Empty DataListener, to be subclassed by listeners that handle only some events.
 */
public class DataListenerAdapter implements DataListener
{
  /**
   * DataListener declares no methods, so this adapter has nothing to override until a subinterface
   * adds events.
   */
  public DataListenerAdapter()
  {
  }
}
