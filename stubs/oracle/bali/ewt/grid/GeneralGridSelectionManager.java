// Stand-in for the outside Swing toolkit class oracle.bali.ewt.grid.GeneralGridSelectionManager: a small working replacement on Swing.
package oracle.bali.ewt.grid;

/**
 * The usual grid selection manager: any mix of cells, rows and columns.
 */
public class GeneralGridSelectionManager extends GridSelectionManager
{
  /** Selection modes. */
  public static final int SELECTION_NONE = 0;
  public static final int SELECTION_SINGLE = 1;
  public static final int SELECTION_MULTIPLE = 2;

  public GeneralGridSelectionManager()
  {
    this(SELECTION_MULTIPLE, SELECTION_MULTIPLE, SELECTION_MULTIPLE);
  }

  /** How many rows, columns and cells a user may select (SELECTION_*). */
  public GeneralGridSelectionManager(int rowMode, int columnMode, int cellMode)
  {
    m_rowMode = rowMode;
    m_columnMode = columnMode;
    m_cellMode = cellMode;
  }

  private final int m_rowMode;
  private final int m_columnMode;
  private final int m_cellMode;
}
