// Stand-in for the outside Swing toolkit class oracle.bali.ewt.pivot.PivotHeaderEvent: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import oracle.bali.ewt.event.Cancelable;

/**
 * A resize of a column or row of a pivot header; the "-ing" events can be canceled.
 */
public class PivotHeaderEvent extends HeaderCellEvent implements Cancelable
{
  public static final int COLUMN_RESIZING = 1;
  public static final int COLUMN_RESIZED = 2;
  public static final int ROW_RESIZING = 3;
  public static final int ROW_RESIZED = 4;

  public PivotHeaderEvent(Object source, int id, int orientation, int column, int row,
                          PivotHeader pivotHeader)
  {
    super(source, id, orientation, column, row, pivotHeader);
  }

  public void cancel()
  {
    m_canceled = true;
  }

  public boolean isCanceled()
  {
    return m_canceled;
  }

  private boolean m_canceled;
}
