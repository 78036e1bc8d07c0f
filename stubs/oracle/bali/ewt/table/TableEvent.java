// Stand-in for the outside Swing toolkit class oracle.bali.ewt.table.TableEvent: a small working replacement on Swing.
package oracle.bali.ewt.table;

import java.util.EventObject;

import oracle.bali.ewt.event.Cancelable;
import oracle.bali.ewt.selection.Cell;

/**
 * An edit or resize of a table cell, row or column; listeners can cancel the "-ing" events.
 */
public class TableEvent extends EventObject implements Cancelable
{
  public static final int CELL_EDITING = 1;
  public static final int CELL_EDITED = 2;
  public static final int ROW_RESIZED = 3;
  public static final int COLUMN_RESIZED = 4;
  public static final int FOCUS_CELL_CHANGING = 5;
  public static final int FOCUS_CELL_CHANGED = 6;

  public TableEvent(Object source, int id, int column, int row)
  {
    super(source);
    m_id = id;
    m_column = column;
    m_row = row;
  }

  public int getID()
  {
    return m_id;
  }

  public int getColumn()
  {
    return m_column;
  }

  public int getRow()
  {
    return m_row;
  }

  public Cell getCell()
  {
    return new Cell(m_column, m_row);
  }

  public void cancel()
  {
    m_canceled = true;
  }

  public boolean isCanceled()
  {
    return m_canceled;
  }

  private final int m_id;
  private final int m_column;
  private final int m_row;
  private boolean m_canceled;
}
