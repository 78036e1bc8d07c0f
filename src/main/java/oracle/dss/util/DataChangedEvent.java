package oracle.dss.util;

/**
 * Sent by a DataDirector when the data it lays out has changed. The event carries the
 * DataAccess to read the new data through, the kind of change and the dirty edges.
 * <p>
 * Types 0 (VALUES_CHANGED) and 1 (MORE_DATA) leave the layout as it was, so a view may keep
 * its scroll position; every other type changes the layout.
 */
public class DataChangedEvent extends ModelEvent
{
  /** Cell values changed; the layout stays. */
  public static final int VALUES_CHANGED = 0;
  /** More slices were fetched; the layout stays. */
  public static final int MORE_DATA = 1;
  /** The layout changed (pivot, swap, reorder). */
  public static final int LAYOUT_CHANGED = 2;
  /** Members were drilled or collapsed. */
  public static final int DRILLED = 3;
  /** The current page changed. */
  public static final int PAGE_CHANGED = 4;

  protected DataAccess m_dataAccess = null;
  protected int m_type = VALUES_CHANGED;

  public DataChangedEvent(Object source, DataAccess dataAccess, int type, boolean rowDirty, boolean columnDirty)
  {
    // The row and column dirty flags go to ModelEvent.
    super(source, rowDirty, columnDirty);
    m_dataAccess = dataAccess;
    // Not checked against the constants; by the class rule, any value other than 0 and 1 means the
    // layout changed and a view may lose its scroll position.
    m_type = type;
  }

  /**
   * @return the DataAccess to read the changed data through
   */
  public DataAccess getDataAccess()
  {
    return m_dataAccess;
  }

  /**
   * @return the kind of change (VALUES_CHANGED, MORE_DATA, LAYOUT_CHANGED, DRILLED, PAGE_CHANGED)
   */
  public int getType()
  {
    return m_type;
  }
}
