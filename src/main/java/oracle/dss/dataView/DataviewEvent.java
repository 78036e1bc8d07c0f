package oracle.dss.dataView;

import java.util.EventObject;

/**
 * Base class of the events a view sends to its listeners.
 */
public class DataviewEvent extends EventObject
{
  public DataviewEvent(Object source)
  {
    // EventObject rejects a null source with IllegalArgumentException, so a view must pass itself.
    super(source);
  }
}
