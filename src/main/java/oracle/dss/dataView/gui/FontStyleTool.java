package oracle.dss.dataView.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import oracle.dss.dataView.ControllerEvent;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Toggle button that shows and sets one on/off attribute of the text of the selected component
 * (bold, italic, underline): it reads and writes the component's ViewStyle. Its image name is
 * also its tool tip's key in the bundle.
 */
abstract class FontStyleTool extends ToolButton implements DataviewToolbarRollover, DataviewTool, ActionListener
{
  private ToolSupport m_support = new ToolSupport();
  private String m_property;
  // false while the button shows a value, so that no change is written back
  private boolean m_enable = true;

  /**
   * @param name the image name and tool tip key
   * @param property the property changed when the user sets the attribute
   */
  FontStyleTool(String name, String property)
  {
    super(name);
    m_property = property;
    addActionListener(this);
    // The image name doubles as the tool tip key; getString throws MissingResourceException when
    // it is missing.
    setToolTipText(ToolSupport.getBundle(Locale.getDefault()).getString(name));
  }

  /**
   * @return whether the attribute is set in the style
   */
  protected abstract boolean isSet(ViewStyle style);

  /**
   * Sets the attribute in the style.
   */
  protected abstract void set(ViewStyle style, boolean value);

  public void setLocale(Locale l)
  {
    super.setLocale(l);
    // JToggleButton's constructor sets the locale before the name is known
    if (m_image == null)
      return;
    setToolTipText(ToolSupport.getBundle(l).getString(m_image));
  }

  public void selectedAction(ControllerEvent e, UIDataview dataview, ToolBar toolBar)
  {
    if (m_support.select(e, dataview))
      update();
  }

  /**
   * Shows the value of the selected component; the button is disabled when there is none or the
   * view has no style for it.
   */
  public void update()
  {
    ViewStyle style = m_support.getViewStyle();

    m_enable = false;
    setEnabled(style != null);
    // With no style, the button shows as released.
    setSelected(style != null && isSet(style));
    // A border painted only while pressed marks the set state.
    setBorderPainted(isSelected());
    m_enable = true;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e == null || !m_enable || m_support.getViewStyle() == null)
      return;

    // The click has already toggled the button, so its state is the new value.
    boolean value = isSelected();

    // a style with only this attribute set changes only this attribute
    ViewStyle style = new ViewStyle();
    set(style, value);
    m_support.applyViewStyle(style);

    setBorderPainted(value);
    // The old value is reported as the opposite of the new, since each click flips it.
    firePropertyChange(m_property, !value, value);
  }

  public void cleanUp()
  {
    removeActionListener(this);
    super.cleanUp();
    m_support.cleanUp();
  }
}
