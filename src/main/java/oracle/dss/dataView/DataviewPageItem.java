package oracle.dss.dataView;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import oracle.bali.ewt.pivot.PageItem;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * One page item of a paging control: the name of a layer of the page edge and a choice of its
 * members, the current one selected.
 */
public class DataviewPageItem extends PageItem
{
  protected JLabel m_label = new JLabel();
  protected JComboBox m_choice = new JComboBox();
  protected int m_layer;

  public DataviewPageItem(int layer, String name, Object[] members, int selected)
  {
    m_layer = layer;
    // Four pixels between the label on the left and the choice filling the rest.
    setLayout(new BorderLayout(4, 0));
    m_label.setText(name);
    // Members keep their array order, so a choice index is also an index into members.
    for (int i = 0; i < members.length; i++)
      m_choice.addItem(members[i]);
    // A selected index outside the members keeps the combo box's own choice, the first member
    // added.
    if (selected >= 0 && selected < members.length)
      m_choice.setSelectedIndex(selected);
    add(m_label, BorderLayout.WEST);
    add(m_choice, BorderLayout.CENTER);
  }

  public int getLayer()
  {
    return m_layer;
  }

  public JComboBox getChoice()
  {
    return m_choice;
  }

  /**
   * @return the member shown
   */
  public Object getSelectedValue()
  {
    return m_choice.getSelectedItem();
  }

  public int getSelectedIndex()
  {
    return m_choice.getSelectedIndex();
  }

  /**
   * Draws the item with the style: its colors and font.
   */
  public void setAppearance(ViewStyle style)
  {
    if (style == null)
      return;
    // Each part of the style applies only when it is set, so a partial style leaves the rest as it
    // was.
    if (style.getBackground() != null)
    {
      m_choice.setBackground(style.getBackground());
      // The panel takes the background too, so the gap between label and choice matches.
      setBackground(style.getBackground());
    }
    if (style.getForeground() != null)
    {
      m_choice.setForeground(style.getForeground());
      m_label.setForeground(style.getForeground());
    }
    Font f = style.getFont();
    if (f != null)
    {
      m_choice.setFont(f);
      m_label.setFont(f);
    }
    repaint();
  }
}
