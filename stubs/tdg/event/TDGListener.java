// Stand-in for the outside chart drawing engine interface tdg.event.TDGListener.
package tdg.event;

import java.util.EventListener;

public interface TDGListener extends EventListener
{
    void perspectiveEvent(TDGEvent event);
}
