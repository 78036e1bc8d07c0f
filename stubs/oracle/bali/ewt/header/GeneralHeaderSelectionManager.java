// Stand-in for the outside Swing toolkit class oracle.bali.ewt.header.GeneralHeaderSelectionManager: a small working replacement on Swing.
package oracle.bali.ewt.header;

/**
 * The usual header selection manager; the mode says how many items a user may select.
 */
public class GeneralHeaderSelectionManager extends HeaderSelectionManager
{
  public static final int SELECTION_NONE = 0;
  public static final int SELECTION_SINGLE = 1;
  public static final int SELECTION_MULTIPLE = 2;

  public GeneralHeaderSelectionManager(int mode)
  {
    m_mode = mode;
  }

  private final int m_mode;
}
