// Stand-in for the outside Swing toolkit class oracle.bali.ewt.pivot.PivotEvent: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import java.util.EventObject;

/**
 * A user dragged a dimension (source index) from one pivot header or paging component (the
 * source) to a place (destination index) on another or the same one (the destination).
 */
public class PivotEvent extends EventObject
{
  public static final int PIVOT = 2001;
  public static final int SWAP = 2002;

  public PivotEvent(Object source, int id, Object destination, int sourceIndex, int destinationIndex)
  {
    super(source);
    m_id = id;
    m_destination = destination;
    m_sourceIndex = sourceIndex;
    m_destinationIndex = destinationIndex;
  }

  public int getID()
  {
    return m_id;
  }

  public Object getDestination()
  {
    return m_destination;
  }

  public int getSourceIndex()
  {
    return m_sourceIndex;
  }

  public int getDestinationIndex()
  {
    return m_destinationIndex;
  }

  /** The source when it is a pivot header, else null. */
  public PivotHeader getSourcePivotHeader()
  {
    return (getSource() instanceof PivotHeader) ? (PivotHeader)getSource() : null;
  }

  /** The destination when it is a pivot header, else null. */
  public PivotHeader getDestinationPivotHeader()
  {
    return (m_destination instanceof PivotHeader) ? (PivotHeader)m_destination : null;
  }

  private final int m_id;
  private final Object m_destination;
  private final int m_sourceIndex;
  private final int m_destinationIndex;
}
