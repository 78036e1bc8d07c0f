package oracle.dss.dataView.gui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import oracle.dss.dataView.ControllerEvent;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Drop-down list that shows and sets one font value of the selected component's text (its
 * ViewStyle). A value of the component that is not in the list is added to it.
 */
abstract class FontComboTool extends JComboBox implements DataviewTool, ActionListener
{
  private ToolSupport m_support = new ToolSupport();
  private String m_key;
  private String m_property;
  // false while the box shows a value, so that no change is written back
  private boolean m_enable = true;

  /**
   * @param items the values listed
   * @param width the preferred width of the box
   * @param key the tool tip's key in the bundle
   * @param property the property changed when the user picks a value
   */
  FontComboTool(Object[] items, int width, String key, String property)
  {
    super(new DefaultComboBoxModel(items));
    m_key = key;
    m_property = property;
    // The height is fixed at 24, and the maximum equals the preferred size, so a tool bar's layout
    // does not stretch the box.
    setPreferredSize(new Dimension(width, 24));
    setMaximumSize(getPreferredSize());
    // The box is disabled and empty until a component is selected; update enables it.
    setEnabled(false);
    setSelectedIndex(-1);
    addActionListener(this);
    // getString throws MissingResourceException when the key is not in the bundle.
    setToolTipText(ToolSupport.getBundle(Locale.getDefault()).getString(key));
  }

  /**
   * @return the tool's value in the style
   */
  protected abstract Object getValue(ViewStyle style);

  /**
   * Sets the tool's value in the style.
   */
  protected abstract void setValue(ViewStyle style, Object value);

  /**
   * @return the value of a list item; null when the item is not a value
   */
  protected Object toValue(Object item)
  {
    return item.toString();
  }

  /**
   * @return the list item that shows a value
   */
  protected Object toItem(Object value)
  {
    return value;
  }

  public void setLocale(Locale l)
  {
    super.setLocale(l);
    // JComboBox's constructor sets the locale before the key is known
    if (m_key == null)
      return;
    setToolTipText(ToolSupport.getBundle(l).getString(m_key));
  }

  public void selectedAction(ControllerEvent e, UIDataview dataview, ToolBar toolBar)
  {
    if (m_support.select(e, dataview))
      update();
  }

  /**
   * Shows the value of the selected component; the box is disabled and empty when there is none
   * or the view has no style for it.
   */
  public void update()
  {
    ViewStyle style = m_support.getViewStyle();

    // addItem and setSelectedItem fire actionPerformed. Without the flag, showing a value would
    // write it back to the component.
    m_enable = false;
    setEnabled(style != null);
    if (style == null)
      setSelectedIndex(-1);
    else
    {
      Object value = toItem(getValue(style));
      // A value not in the list is appended so the box can show it, and the list keeps it
      // afterwards.
      if (((DefaultComboBoxModel)getModel()).getIndexOf(value) < 0)
        addItem(value);
      setSelectedItem(value);
    }
    m_enable = true;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The selected item is null while the box shows nothing (index -1).
    if (e == null || !m_enable || getSelectedItem() == null)
      return;

    ViewStyle current = m_support.getViewStyle();
    if (current == null)
      return;

    Object oldValue = getValue(current);
    Object newValue = toValue(getSelectedItem());
    if (newValue == null)
    {
      // not a value: show the component's value again
      update();
      return;
    }
    // Picking the value the component already has changes nothing and fires no event.
    if (newValue.equals(oldValue))
      return;

    // a style with only this value set changes only this value
    ViewStyle style = new ViewStyle();
    setValue(style, newValue);
    m_support.applyViewStyle(style);

    // Old and new are values, not list items; for FontSizeTool they are Integers.
    firePropertyChange(m_property, oldValue, newValue);
  }

  public void cleanUp()
  {
    removeActionListener(this);
    m_support.cleanUp();
  }
}
