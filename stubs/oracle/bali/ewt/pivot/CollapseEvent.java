// Stand-in for the outside Swing toolkit class oracle.bali.ewt.pivot.CollapseEvent: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

/**
 * A user asked to collapse (or expand) a header cell.
 */
public class CollapseEvent extends HeaderCellEvent
{
  public CollapseEvent(Object source, int id, int orientation, int column, int row)
  {
    super(source, id, orientation, column, row, null);
  }
}
