// Stand-in for the outside Swing toolkit's model change events (package oracle.bali.ewt.model): a small working replacement on Swing.
package oracle.bali.ewt.model;

import java.util.EventObject;

/**
 * A change of a one- or two-dimensional model. The type codes are those the models fire:
 * 2001 columns added, 2002 columns removed, 2003 columns invalid, 2004 rows added, 2005 rows
 * removed, 2006 rows invalid, 2007 everything invalid (the one-dimensional models use the column
 * codes for their items).
 */
public class ModelEvent extends EventObject
{
  public static final int COLUMNS_ADDED = 2001;
  public static final int COLUMNS_REMOVED = 2002;
  public static final int COLUMNS_INVALID = 2003;
  public static final int ROWS_ADDED = 2004;
  public static final int ROWS_REMOVED = 2005;
  public static final int ROWS_INVALID = 2006;
  public static final int ALL_INVALID = 2007;

  public ModelEvent(Object source, int type, int columnStart, int columnCount, int rowStart, int rowCount)
  {
    super(source);
    m_type = type;
    m_columnStart = columnStart;
    m_columnCount = columnCount;
    m_rowStart = rowStart;
    m_rowCount = rowCount;
  }

  public int getType()
  {
    return m_type;
  }

  public int getColumnStart()
  {
    return m_columnStart;
  }

  public int getColumnCount()
  {
    return m_columnCount;
  }

  public int getRowStart()
  {
    return m_rowStart;
  }

  public int getRowCount()
  {
    return m_rowCount;
  }

  private final int m_type;
  private final int m_columnStart;
  private final int m_columnCount;
  private final int m_rowStart;
  private final int m_rowCount;
}
