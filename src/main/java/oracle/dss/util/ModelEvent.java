package oracle.dss.util;

import java.util.EventObject;

/**
 * Base of the events a data model sends to its views: it says which of the row and column
 * edges have changed (are dirty) and must be read again.
 */
public class ModelEvent extends EventObject
{
  protected boolean m_rowDirty = false;
  protected boolean m_columnDirty = false;

  /**
   * With this constructor both flags stay false, so the event marks neither the row nor the column
   * edge as changed.
   */
  public ModelEvent(Object source)
  {
    super(source);
  }

  public ModelEvent(Object source, boolean rowDirty, boolean columnDirty)
  {
    super(source);
    m_rowDirty = rowDirty;
    m_columnDirty = columnDirty;
  }

  /**
   * @return true when the row edge has changed
   */
  public boolean isRowDirty()
  {
    return m_rowDirty;
  }

  /**
   * @return true when the column edge has changed
   */
  public boolean isColumnDirty()
  {
    return m_columnDirty;
  }
}
