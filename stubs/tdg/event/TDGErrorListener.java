// Stand-in for the outside chart drawing engine interface tdg.event.TDGErrorListener.
package tdg.event;

import java.util.EventListener;

public interface TDGErrorListener extends EventListener
{
    void errorEvent(TDGError error);
}
