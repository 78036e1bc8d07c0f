package oracle.dss.dataView.gui;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.ControllerEvent;
import oracle.dss.dataView.GridViewAttribute;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.gui.FontButton;

/**
 * Colour choice that shows and sets the text colour of the selected component (its ViewStyle).
 */
public class FontColorTool extends ColorChoice implements DataviewTool
{
  public static final String PROPERTY_FONT_COLOR = "FontColor";

  protected ComponentHandle m_selectedComponentHandle = null;
  protected UIDataview m_currentDataview = null;

  private ResourceBundle rBundle = null;
  // false while the choice shows a value, so that no change is written back
  private boolean m_enable = true;
  private PropertyChangeListener m_colorListener;

  public FontColorTool()
  {
    super();
    setEnabled(false);

    updateResourceBundle(Locale.getDefault());
    setToolTipText(rBundle.getString("Font Color"));

    m_colorListener = new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent e)
      {
        if (m_enable)
          applyColor((Color)e.getOldValue(), (Color)e.getNewValue());
      }
    };
    addPropertyChangeListener("selectedColor", m_colorListener);
  }

  public void setLocale(Locale l)
  {
    super.setLocale(l);
    // ColorChoice's constructor may set the locale before this one has run
    if (m_colorListener == null)
      return;
    updateResourceBundle(l);
    setToolTipText(rBundle.getString("Font Color"));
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
   * Shows the colour of the selected component; the choice is disabled when there is none or the
   * view has no style for it.
   */
  public void update()
  {
    ViewStyle style = getViewStyle();

    m_enable = false;
    setEnabled(style != null);
    Color color = (style != null) ? style.getForeground() : null;
    if (color != null)
      setColorPalette(FontButton.getNewColorPalette(getColorPalette(), color, false));
    setSelectedColor(color);
    m_enable = true;
  }

  /**
   * Sets the picked colour on the selected component.
   */
  protected void applyColor(Color oldColor, Color newColor)
  {
    if (newColor == null || getViewStyle() == null)
      return;

    // a style with only the colour set changes only the colour
    ViewStyle style = new ViewStyle();
    style.setForeground(newColor);
    ((GridViewAttribute)m_currentDataview).applyViewStyle(m_selectedComponentHandle, style);

    firePropertyChange(PROPERTY_FONT_COLOR, oldColor, newColor);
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
    removePropertyChangeListener("selectedColor", m_colorListener);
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
