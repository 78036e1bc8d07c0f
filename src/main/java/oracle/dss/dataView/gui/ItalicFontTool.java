package oracle.dss.dataView.gui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.ControllerEvent;
import oracle.dss.dataView.GridViewAttribute;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Toggle button that shows and sets whether the text of the selected component is italic: it
 * reads and writes the component's ViewStyle.
 */
public class ItalicFontTool extends JToggleButton implements DataviewToolbarRollover, DataviewTool, ActionListener
{
  public static final String PROPERTY_FONT_ITALIC = "FontItalic";

  protected ComponentHandle m_selectedComponentHandle = null;
  protected UIDataview m_currentDataview = null;

  protected boolean m_bRolloverIconEnabled = false;

  private static final Insets insets0 = new Insets(0, 0, 0, 0);
  private ResourceBundle rBundle = null;
  // false while the button shows a value, so that no change is written back
  private boolean m_enable = true;
  private MouseListener m_mouseListener;
  // setLocale runs from JToggleButton's constructor before the bundle can be loaded
  private boolean m_bSuperCalled = false;

  public ItalicFontTool()
  {
    super();
    m_bSuperCalled = true;

    setIcon(makeImage("images/Italic_18t.gif"));
    setMargin(insets0);
    setEnabled(false);
    setBorderPainted(false);
    addActionListener(this);

    updateResourceBundle(Locale.getDefault());
    setToolTipText(rBundle.getString("Italic"));

    // outside the Oracle look and feel the button is 24 by 24 and shows its border on hover
    if (!(UIManager.getLookAndFeel() instanceof OracleLookAndFeel))
    {
      setPreferredSize(new Dimension(24, 24));
      setMinimumSize(getPreferredSize());
      setMaximumSize(getPreferredSize());

      m_mouseListener = new MouseAdapter()
      {
        public void mouseEntered(MouseEvent e)
        {
          if (!isRolloverIconEnabled() && isEnabled())
            setBorderPainted(true);
        }

        public void mouseExited(MouseEvent e)
        {
          if (!isRolloverIconEnabled())
            setBorderPainted(isSelected());
        }
      };
      addMouseListener(m_mouseListener);
    }
  }

  public void setLocale(Locale l)
  {
    super.setLocale(l);
    if (!m_bSuperCalled)
      return;
    updateResourceBundle(l);
    setToolTipText(rBundle.getString("Italic"));
  }

  public void selectedAction(ControllerEvent e, UIDataview dataview, ToolBar toolBar)
  {
    if (dataview == null)
      return;

    m_currentDataview = dataview;

    if (e == null)
      return;

    if (e.getComponentHandle() == null || e.getComponentHandle().getComponent() == null)
    {
      m_selectedComponentHandle = null;
      update();
      return;
    }

    m_selectedComponentHandle = e.getComponentHandle();
    update();
  }

  /**
   * Shows the value of the selected component; the button is disabled when there is none or the
   * view has no style for it.
   */
  public void update()
  {
    ViewStyle style = getViewStyle();

    m_enable = false;
    setEnabled(style != null);
    setSelected(style != null && style.isFontItalic());
    setBorderPainted(isSelected());
    m_enable = true;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e == null || !m_enable || getViewStyle() == null)
      return;

    boolean value = isSelected();

    // a style with only this attribute set changes only this attribute
    ViewStyle style = new ViewStyle();
    style.setFontItalic(value);
    ((GridViewAttribute)m_currentDataview).applyViewStyle(m_selectedComponentHandle, style);

    setBorderPainted(value);
    firePropertyChange(PROPERTY_FONT_ITALIC, !value, value);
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

  public void setRolloverIconEnabled(boolean isRolloverEnabled)
  {
    m_bRolloverIconEnabled = isRolloverEnabled;

    if (m_bRolloverIconEnabled)
    {
      setIcon(makeImage("images/Italic.gif"));
      setRolloverIcon(makeImage("images/l_Italic.gif"));
      setRolloverSelectedIcon(makeImage("images/l_Italic.gif"));
    }
    else
    {
      setIcon(makeImage("images/Italic_18t.gif"));
      setRolloverIcon(null);
      setRolloverSelectedIcon(null);
    }

    setDisabledIcon(new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)getIcon()).getImage())));
  }

  public boolean isRolloverIconEnabled()
  {
    return m_bRolloverIconEnabled;
  }

  public void cleanUp()
  {
    removeActionListener(this);
    if (m_mouseListener != null)
      removeMouseListener(m_mouseListener);
    m_currentDataview = null;
    m_selectedComponentHandle = null;
  }

  private ImageIcon makeImage(String name)
  {
    return new ImageIcon(ImageUtils.getImageResource(ItalicFontTool.class, name));
  }

  private void updateResourceBundle(Locale locale)
  {
    if (locale != null)
      rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle", locale);
    else
      rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle");
  }
}
