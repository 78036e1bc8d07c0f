package oracle.dss.dataView.gui;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;

import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.dss.dataView.ControllerEvent;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.gui.FontButton;

/**
 * Colour choice that shows and sets one colour of the selected component (its ViewStyle).
 */
abstract class ColorStyleTool extends ColorChoice implements DataviewTool
{
  private ToolSupport m_support = new ToolSupport();
  private String m_key;
  private String m_property;
  // false while the choice shows a value, so that no change is written back
  private boolean m_enable = true;
  private PropertyChangeListener m_colorListener;

  /**
   * @param key the tool tip's key in the bundle
   * @param property the property changed when the user picks a colour
   */
  ColorStyleTool(String key, String property)
  {
    super();
    m_key = key;
    m_property = property;
    // Disabled until a selected component with a style is shown.
    setEnabled(false);
    setToolTipText(ToolSupport.getBundle(Locale.getDefault()).getString(key));

    m_colorListener = new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent e)
      {
        // Colours set by update are not written back to the view.
        if (m_enable)
          applyColor((Color)e.getOldValue(), (Color)e.getNewValue());
      }
    };
    addPropertyChangeListener("selectedColor", m_colorListener);
  }

  /**
   * @return the tool's colour in the style
   */
  protected abstract Color getColor(ViewStyle style);

  /**
   * Sets the tool's colour in the style.
   */
  protected abstract void setColor(ViewStyle style, Color color);

  public void setLocale(Locale l)
  {
    super.setLocale(l);
    // ColorChoice's constructor may set the locale before this one has run
    if (m_key == null)
      return;
    setToolTipText(ToolSupport.getBundle(l).getString(m_key));
  }

  public void selectedAction(ControllerEvent e, UIDataview dataview, ToolBar toolBar)
  {
    // The choice is refreshed only when select returns true.
    if (m_support.select(e, dataview))
      update();
  }

  /**
   * Shows the colour of the selected component; the choice is disabled when there is none or the
   * view has no style for it.
   */
  public void update()
  {
    ViewStyle style = m_support.getViewStyle();

    // The guard is cleared first, because setSelectedColor fires the selectedColor change.
    m_enable = false;
    setEnabled(style != null);
    Color color = (style != null) ? getColor(style) : null;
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
    // A cleared colour, or no selected component with a style, changes nothing.
    if (newColor == null || m_support.getViewStyle() == null)
      return;

    // a style with only the colour set changes only the colour
    ViewStyle style = new ViewStyle();
    setColor(style, newColor);
    m_support.applyViewStyle(style);

    // Fired only after the style was applied.
    firePropertyChange(m_property, oldColor, newColor);
  }

  public void cleanUp()
  {
    // Removes the listener, so a cleaned-up tool no longer writes colours back.
    removePropertyChangeListener("selectedColor", m_colorListener);
    m_support.cleanUp();
  }
}
