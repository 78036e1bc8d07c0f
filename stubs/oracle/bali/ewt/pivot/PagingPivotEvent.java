// Stand-in for the outside Swing toolkit class oracle.bali.ewt.pivot.PagingPivotEvent: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

/**
 * A pivot or swap that starts or ends on a paging component.
 */
public class PagingPivotEvent extends PivotEvent
{
  public PagingPivotEvent(Object source, int id, Object destination, int sourceIndex, int destinationIndex)
  {
    super(source, id, destination, sourceIndex, destinationIndex);
  }
}
