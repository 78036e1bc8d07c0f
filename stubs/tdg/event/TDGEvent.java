// Stand-in for the outside chart drawing engine class tdg.event.TDGEvent: an event of the chart
// (mouse, key, selection, data alert) with its id and data object.
package tdg.event;

import java.util.EventObject;

public class TDGEvent extends EventObject
{
    public TDGEvent(Object source, int id, Object dataObject, int bitSet)
    {
        super(source);
        m_id = id;
        m_dataObject = dataObject;
        m_bitSet = bitSet;
    }

    public int getID()
    {
        return m_id;
    }

    public Object getDataObject()
    {
        return m_dataObject;
    }

    /**
     * Kinds of values an alert is about: 1 zero, 2 negative, 4 null.
     */
    public int getBitSet()
    {
        return m_bitSet;
    }

    private int m_id;
    private Object m_dataObject;
    private int m_bitSet;
}
