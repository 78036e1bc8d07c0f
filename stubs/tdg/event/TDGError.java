// Stand-in for the outside chart drawing engine class tdg.event.TDGError: an error condition
// reported by the chart, identified by its id.
package tdg.event;

import java.util.EventObject;

public class TDGError extends EventObject
{
    public TDGError(Object source, int id)
    {
        super(source);
        m_id = id;
    }

    public int getID()
    {
        return m_id;
    }

    private int m_id;
}
