package oracle.dss.dataView;

import java.util.EventListener;

/**
 * Listener for the data events a view's Model sends to the hosts of the view. The kinds of
 * data listener (for instance the grid views' drill-out listeners) add their own events.
 */
public interface DataListener extends EventListener
{
}
