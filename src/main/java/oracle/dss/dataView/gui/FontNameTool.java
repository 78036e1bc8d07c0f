package oracle.dss.dataView.gui;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.ControllerEvent;
import oracle.dss.dataView.GridViewAttribute;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Drop-down list of the font names that shows and sets the font name of the selected
 * component's text (its ViewStyle).
 */
public class FontNameTool extends JComboBox implements DataviewTool, ActionListener
{
  public static final String PROPERTY_FONT_NAME = "FontName";

  protected ComponentHandle m_selectedComponentHandle = null;
  protected UIDataview m_currentDataview = null;

  private ResourceBundle rBundle = null;
  // false while the box shows a value, so that no change is written back
  private boolean m_enable = true;
  // setLocale runs from JComboBox's constructor before the bundle can be loaded
  private boolean m_bSuperCalled = false;

  public FontNameTool()
  {
    super(new DefaultComboBoxModel(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()));
    m_bSuperCalled = true;
    setPreferredSize(new Dimension(150, 24));
    setMaximumSize(getPreferredSize());
    setMaximumRowCount(12);
    setEnabled(false);
    setSelectedIndex(-1);
    addActionListener(this);

    updateResourceBundle(Locale.getDefault());
    setToolTipText(rBundle.getString("Font"));
  }

  public void setLocale(Locale l)
  {
    super.setLocale(l);
    if (!m_bSuperCalled)
      return;
    updateResourceBundle(l);
    setToolTipText(rBundle.getString("Font"));
  }

  public void selectedAction(ControllerEvent e, UIDataview dataview, ToolBar toolBar)
  {
    if (dataview == null)
      return;

    m_currentDataview = dataview;

    if (e == null)
      return;

    if (e.getComponentHandle() == null || e.getComponentHandle().getComponent() == null)
      m_selectedComponentHandle = null;
    else
      m_selectedComponentHandle = e.getComponentHandle();
    update();
  }

  /**
   * Shows the value of the selected component; the box is disabled and empty when there is none
   * or the view has no style for it.
   */
  public void update()
  {
    ViewStyle style = getViewStyle();

    m_enable = false;
    setEnabled(style != null);
    if (style == null)
      setSelectedIndex(-1);
    else
    {
      Object value = style.getFontName();
      if (((DefaultComboBoxModel)getModel()).getIndexOf(value) < 0)
        addItem(value);
      setSelectedItem(value);
    }
    m_enable = true;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e == null || !m_enable || getSelectedItem() == null)
      return;

    ViewStyle current = getViewStyle();
    if (current == null)
      return;

    String oldName = current.getFontName();
    String newName = getSelectedItem().toString();
    if (newName.equals(oldName))
      return;

    // a style with only the font name set changes only the font name
    ViewStyle style = new ViewStyle();
    style.setFontName(newName);
    ((GridViewAttribute)m_currentDataview).applyViewStyle(m_selectedComponentHandle, style);

    firePropertyChange(PROPERTY_FONT_NAME, oldName, newName);
  }

  /**
   * @return the style of the selected component; null when there is none
   */
  protected ViewStyle getViewStyle()
  {
    if (m_selectedComponentHandle == null || !(m_currentDataview instanceof GridViewAttribute))
      return null;
    return ((GridViewAttribute)m_currentDataview).getComponentViewStyle(m_selectedComponentHandle);
  }

  public void cleanUp()
  {
    removeActionListener(this);
    m_currentDataview = null;
    m_selectedComponentHandle = null;
  }

  private void updateResourceBundle(Locale locale)
  {
    if (locale != null)
      rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle", locale);
    else
      rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle");
  }
}
