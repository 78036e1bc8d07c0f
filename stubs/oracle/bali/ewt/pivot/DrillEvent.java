// Stand-in for the outside Swing toolkit class oracle.bali.ewt.pivot.DrillEvent: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

/**
 * A drill on a header cell: a request by the user (id 2001) or the drill to carry out (2002).
 */
public class DrillEvent extends HeaderCellEvent
{
  public static final int DRILL_REQUEST = 2001;
  public static final int DRILL = 2002;

  public DrillEvent(Object source, int id, int orientation, int column, int row)
  {
    this(source, id, orientation, column, row, null);
  }

  public DrillEvent(Object source, int id, int orientation, int column, int row, Object info)
  {
    super(source, id, orientation, column, row, null);
    m_info = info;
  }

  /** What the firer attached (e.g. the drill state). */
  public Object getInfo()
  {
    return m_info;
  }

  private final Object m_info;
}
