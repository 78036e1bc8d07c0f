// Stand-in for the outside Swing toolkit class oracle.bali.ewt.painter.PaintContext: a small working replacement on Swing.
package oracle.bali.ewt.painter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.UIDefaults;
import javax.swing.UIManager;

import oracle.bali.ewt.graphics.Appearance;

/**
 * What a painter paints and how: the data (by key, the null key is the main data), the appearance,
 * the paint state and the component that hosts the painting. Grids and headers fill one in per
 * cell or item before calling the painters.
 */
public class PaintContext
{
  /** Paint state bits. */
  public static final int STATE_DISABLED = 1;
  public static final int STATE_SELECTED = 2;
  public static final int STATE_ARMED = 4;
  public static final int STATE_FOCUSED = 8;

  /** Data key under which the appearance can be read. */
  public static final String KEY_APPEARANCE = "Appearance";

  public PaintContext(Component component)
  {
    m_component = component;
  }

  public Component getComponent()
  {
    return m_component;
  }

  /** The data under the given key; the null key gives the main data. */
  public Object getPaintData(String key)
  {
    if (key == null)
      return m_data;
    if (KEY_APPEARANCE.equals(key))
      return m_appearance;
    return m_dataMap.get(key);
  }

  public void setPaintData(Object data)
  {
    m_data = data;
  }

  public void setPaintData(String key, Object data)
  {
    if (key == null)
      m_data = data;
    else
      m_dataMap.put(key, data);
  }

  public Appearance getAppearance()
  {
    return m_appearance;
  }

  public void setAppearance(Appearance appearance)
  {
    m_appearance = appearance;
  }

  public int getPaintState()
  {
    int state = m_state;
    if (m_component != null && !m_component.isEnabled())
      state |= STATE_DISABLED;
    return state;
  }

  public void setPaintState(int state)
  {
    m_state = state;
  }

  private boolean _isSelected()
  {
    return (m_state & STATE_SELECTED) != 0;
  }

  public Font getPaintFont()
  {
    Font f = null;
    if (m_appearance != null)
    {
      if (_isSelected())
        f = m_appearance.getSelectFont();
      if (f == null)
        f = m_appearance.getFont();
    }
    if (f == null && m_component != null)
      f = m_component.getFont();
    if (f == null)
      f = UIManager.getFont("Label.font");
    return f;
  }

  public Color getPaintForeground()
  {
    Color c = null;
    if (m_appearance != null)
      c = _isSelected() ? m_appearance.getSelectForeground() : m_appearance.getForeground();
    if (c == null && _isSelected())
      c = UIManager.getColor("Table.selectionForeground");
    if (c == null && m_component != null)
      c = m_component.getForeground();
    if (c == null)
      c = Color.black;
    return c;
  }

  public Color getPaintBackground()
  {
    Color c = null;
    if (m_appearance != null)
      c = _isSelected() ? m_appearance.getSelectBackground() : m_appearance.getBackground();
    if (c == null && _isSelected())
      c = UIManager.getColor("Table.selectionBackground");
    if (c == null && m_component != null)
      c = m_component.getBackground();
    return c;
  }

  public Locale getPaintLocale()
  {
    if (m_component != null)
    {
      try
      {
        return m_component.getLocale();
      }
      catch (RuntimeException e)
      {
        // not in a containment hierarchy yet
      }
    }
    return Locale.getDefault();
  }

  public UIDefaults getPaintUIDefaults()
  {
    return UIManager.getDefaults();
  }

  public FontMetrics getFontMetrics(Font font)
  {
    if (m_component != null)
      return m_component.getFontMetrics(font);
    return Toolkit.getDefaultToolkit().getFontMetrics(font);
  }

  public ImageObserver getImageObserver()
  {
    return m_component;
  }

  public boolean isLeftToRight()
  {
    return m_component == null || m_component.getComponentOrientation().isLeftToRight();
  }

  /** Horizontal alignment factor of the contents, from the appearance. */
  public float getInteriorAlignmentX()
  {
    if (m_appearance == null)
      return isLeftToRight() ? 0.0f : 1.0f;
    return m_appearance.getAlignmentX(isLeftToRight());
  }

  /** Vertical alignment factor of the contents, from the appearance. */
  public float getInteriorAlignmentY()
  {
    if (m_appearance == null)
      return 0.5f;
    return m_appearance.getAlignmentY();
  }

  private final Component m_component;
  private Object m_data;
  private final HashMap m_dataMap = new HashMap();
  private Appearance m_appearance;
  private int m_state;
}
