// Stand-in for the outside web page node framework class oracle.cabo.ui.beans.table.SingleSelectionBean: a small working replacement.
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * The selection of one row of a TableBean.
 */
public class SingleSelectionBean extends BaseWebBean
{
  /**
   * @param selectedIndex the row selected at first, -1 for none
   * @param text the header of the selection column ("Select" when empty)
   */
  public SingleSelectionBean(int selectedIndex, String text)
  {
    super(UIConstants.MARLIN_NAMESPACE, "singleSelection", null);
    m_selectedIndex = selectedIndex;
    m_text = text;
  }

  public int getSelectedIndex()
  {
    return m_selectedIndex;
  }

  public String getText()
  {
    return (m_text == null || m_text.length() == 0) ? "Select" : m_text;
  }

  private final int m_selectedIndex;
  private final String m_text;
}
