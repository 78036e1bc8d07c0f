// Stand-in for the outside chart drawing engine class tdg.draw.IdentObj: the identifier of one
// chart object (an object kind plus an optional series and group), usable as a Hashtable key.
package tdg.draw;

public class IdentObj
{
    public IdentObj(int objectID)
    {
        this(objectID, -1, -1);
    }

    public IdentObj(int objectID, int seriesID, int groupID)
    {
        m_objectID = objectID;
        m_seriesID = seriesID;
        m_groupID = groupID;
    }

    public IdentObj(IdentObj other)
    {
        this(other.m_objectID, other.m_seriesID, other.m_groupID);
    }

    public int getObjectID()
    {
        return m_objectID;
    }

    public int getSeriesID()
    {
        return m_seriesID;
    }

    public void setSeriesID(int seriesID)
    {
        m_seriesID = seriesID;
    }

    public int getGroupID()
    {
        return m_groupID;
    }

    public void setGroupID(int groupID)
    {
        m_groupID = groupID;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof IdentObj))
            return false;
        IdentObj other = (IdentObj)o;
        return other.m_objectID == m_objectID && other.m_seriesID == m_seriesID
            && other.m_groupID == m_groupID;
    }

    public int hashCode()
    {
        return (m_objectID * 31 + m_seriesID) * 31 + m_groupID;
    }

    public String toString()
    {
        return "IdentObj[" + m_objectID + "," + m_seriesID + "," + m_groupID + "]";
    }

    private int m_objectID;
    private int m_seriesID;
    private int m_groupID;
}
