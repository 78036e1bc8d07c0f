// Stand-in for the outside Swing toolkit class oracle.bali.ewt.button.PushButton: a small working replacement on Swing.
package oracle.bali.ewt.button;

import java.awt.Insets;

import javax.swing.JButton;

/**
 * A dialog push button. Buttons in a row can be joined: a button that is not the leftmost (or
 * rightmost) of its group gives up the margin on that side.
 */
public class PushButton extends JButton
{
  public PushButton(String text)
  {
    super(text);
  }

  /**
   * Whether this button starts its group (keeps the full margin on the left).
   */
  public void setLeftmost(boolean leftmost)
  {
    if (m_leftmost != leftmost)
    {
      m_leftmost = leftmost;
      _updateMargin();
    }
  }

  /**
   * Whether this button ends its group (keeps the full margin on the right).
   */
  public void setRightmost(boolean rightmost)
  {
    if (m_rightmost != rightmost)
    {
      m_rightmost = rightmost;
      _updateMargin();
    }
  }

  private void _updateMargin()
  {
    if (m_baseMargin == null)
      m_baseMargin = getMargin();
    if (m_baseMargin == null)
      return;
    setMargin(new Insets(m_baseMargin.top, m_leftmost ? m_baseMargin.left : 0,
                         m_baseMargin.bottom, m_rightmost ? m_baseMargin.right : 0));
  }

  private boolean m_leftmost = true;
  private boolean m_rightmost = true;
  private Insets m_baseMargin;
}
