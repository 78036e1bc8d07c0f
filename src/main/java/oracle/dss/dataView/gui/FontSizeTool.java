package oracle.dss.dataView.gui;

import java.awt.Dimension;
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
 * Editable drop-down list of font sizes that shows and sets the font size of the selected
 * component's text (its ViewStyle). A typed size that is not a positive whole number is not taken.
 */
public class FontSizeTool extends JComboBox implements DataviewTool, ActionListener
{
  public static final String PROPERTY_FONT_SIZE = "FontSize";

  protected ComponentHandle m_selectedComponentHandle = null;
  protected UIDataview m_currentDataview = null;

  private ResourceBundle rBundle = null;
  // false while the box shows a value, so that no change is written back
  private boolean m_enable = true;
  // setLocale runs from JComboBox's constructor before the bundle can be loaded
  private boolean m_bSuperCalled = false;

  public FontSizeTool()
  {
    super(new DefaultComboBoxModel(SIZES));
    m_bSuperCalled = true;
    setEditable(true);
    setPreferredSize(new Dimension(50, 24));
    setMaximumSize(getPreferredSize());
    setEnabled(false);
    setSelectedIndex(-1);
    addActionListener(this);

    updateResourceBundle(Locale.getDefault());
    setToolTipText(rBundle.getString("Font Size"));
  }

  public void setLocale(Locale l)
  {
    super.setLocale(l);
    if (!m_bSuperCalled)
      return;
    updateResourceBundle(l);
    setToolTipText(rBundle.getString("Font Size"));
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
      Object value = String.valueOf(style.getFontSize());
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

    int oldSize = current.getFontSize();
    int newSize = -1;
    try
    {
      newSize = Integer.parseInt(getSelectedItem().toString().trim());
    }
    catch (NumberFormatException ex)
    {
    }
    if (newSize <= 0)
    {
      // not a size: show the component's size again
      update();
      return;
    }
    if (newSize == oldSize)
      return;

    // a style with only the font size set changes only the font size
    ViewStyle style = new ViewStyle();
    style.setFontSize(newSize);
    ((GridViewAttribute)m_currentDataview).applyViewStyle(m_selectedComponentHandle, style);

    firePropertyChange(PROPERTY_FONT_SIZE, oldSize, newSize);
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

  private static final String[] SIZES =
  {
    "8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28", "36", "48", "72"
  };
}
