package oracle.dss.util.gui;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Drop-down "Insert" button of a text editor: it shows the label Insert and, when opened, the
 * items that can be inserted (tokens, format codes). Picking an item fires an action event; the
 * listener reads the item with getSelectedItem (or getSelectedIndex) and inserts it into its text.
 */
public class InsertButton extends JComboBox
{
  /** The label the closed button shows. */
  protected String m_label = "Insert";

  /** Which text of its editor the button inserts into (for example 0 title, 1 subtitle, 2 footnote). */
  protected int m_type = 0;

  public InsertButton()
  {
    // An empty list until items are set.
    this(new Object[0]);
  }

  public InsertButton(Object[] items)
  {
    super(new DefaultComboBoxModel(items));
    // nothing is picked until the user picks an item
    setSelectedIndex(-1);
    setRenderer(new InsertRenderer());
  }

  /**
   * @return the item picked last, as text; null when none was picked
   */
  public String getSelectedItem()
  {
    // The item's toString, so the listener inserts text whatever the items are.
    Object item = super.getSelectedItem();
    return (item == null) ? null : item.toString();
  }

  /**
   * Sets which text of its editor the button inserts into.
   */
  public void setType(int type)
  {
    m_type = type;
  }

  public int getType()
  {
    return m_type;
  }

  /**
   * Shows the items in the list and the label on the closed button.
   */
  protected class InsertRenderer extends DefaultListCellRenderer
  {
    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus)
    {
      // index -1 is the closed button itself
      if (index < 0)
        value = m_label;
      // The closed button never shows the selection highlight.
      return super.getListCellRendererComponent(list, value, index, isSelected && index >= 0,
                                                cellHasFocus);
    }
  }
}
