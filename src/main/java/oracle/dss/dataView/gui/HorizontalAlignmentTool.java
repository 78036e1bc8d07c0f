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

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.ControllerEvent;
import oracle.dss.dataView.GridViewAttribute;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Three toggle buttons, left, centre and right, that show and set the horizontal alignment of
 * the selected component's text (its ViewStyle).
 */
public class HorizontalAlignmentTool extends JToolBar implements DataviewToolbarRollover, DataviewTool, ActionListener
{
  public static final String PROPERTY_HORIZONTAL_ALIGNMENT = "HorizontalAlignment";

  protected ComponentHandle m_selectedComponentHandle = null;
  protected UIDataview m_currentDataview = null;

  protected JToggleButton m_left;
  protected JToggleButton m_center;
  protected JToggleButton m_right;
  protected ButtonGroup m_group = new ButtonGroup();

  protected boolean m_bRolloverIconEnabled = false;

  private static final Insets insets0 = new Insets(0, 0, 0, 0);
  private static final String[] IMAGES = { "AlignLeft", "AlignCenter", "AlignRight" };
  private ResourceBundle rBundle = null;
  // false while the buttons show a value, so that no change is written back
  private boolean m_enable = true;
  private MouseListener m_mouseListener;
  // setLocale runs from JToolBar's constructor before the buttons exist
  private boolean m_bSuperCalled = false;

  public HorizontalAlignmentTool()
  {
    super();
    m_bSuperCalled = true;

    m_left = _button(IMAGES[0]);
    m_center = _button(IMAGES[1]);
    m_right = _button(IMAGES[2]);

    updateResourceBundle(Locale.getDefault());
    _setToolTips();

    setBorder(null);
    setFloatable(false);

    if (!(UIManager.getLookAndFeel() instanceof OracleLookAndFeel))
    {
      m_mouseListener = new MouseAdapter()
      {
        public void mouseEntered(MouseEvent e)
        {
          AbstractButton b = (AbstractButton)e.getSource();
          if (!isRolloverIconEnabled() && b.isEnabled())
            b.setBorderPainted(true);
        }

        public void mouseExited(MouseEvent e)
        {
          AbstractButton b = (AbstractButton)e.getSource();
          if (!isRolloverIconEnabled())
            b.setBorderPainted(b.isSelected());
        }
      };
      JToggleButton[] buttons = { m_left, m_center, m_right };
      for (int i = 0; i < buttons.length; i++)
      {
        buttons[i].setPreferredSize(new Dimension(24, 24));
        buttons[i].setMinimumSize(buttons[i].getPreferredSize());
        buttons[i].setMaximumSize(buttons[i].getPreferredSize());
        buttons[i].addMouseListener(m_mouseListener);
      }
    }
  }

  private JToggleButton _button(String image)
  {
    JToggleButton button = new JToggleButton(makeImage("images/" + image + "_18t.gif"));
    button.setMargin(insets0);
    button.setEnabled(false);
    button.setBorderPainted(false);
    button.addActionListener(this);
    m_group.add(button);
    add(button);
    return button;
  }

  private void _setToolTips()
  {
    m_left.setToolTipText(rBundle.getString("Align Left"));
    m_center.setToolTipText(rBundle.getString("Center"));
    m_right.setToolTipText(rBundle.getString("Align Right"));
  }

  public void setLocale(Locale l)
  {
    super.setLocale(l);
    if (!m_bSuperCalled)
      return;
    updateResourceBundle(l);
    _setToolTips();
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
   * Shows the alignment of the selected component; the buttons are disabled when there is none
   * or the view has no style for it.
   */
  public void update()
  {
    ViewStyle style = getViewStyle();

    m_enable = false;
    m_left.setEnabled(style != null);
    m_center.setEnabled(style != null);
    m_right.setEnabled(style != null);

    m_group.clearSelection();
    if (style != null)
    {
      int alignment = style.getHorizontalAlignment();
      if (alignment == SwingConstants.LEFT)
        m_left.setSelected(true);
      else if (alignment == SwingConstants.CENTER)
        m_center.setSelected(true);
      else if (alignment == SwingConstants.RIGHT)
        m_right.setSelected(true);
    }
    m_left.setBorderPainted(m_left.isSelected());
    m_center.setBorderPainted(m_center.isSelected());
    m_right.setBorderPainted(m_right.isSelected());
    m_enable = true;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e == null || !m_enable)
      return;

    ViewStyle current = getViewStyle();
    if (current == null)
      return;

    int alignment;
    if (e.getSource() == m_left)
      alignment = SwingConstants.LEFT;
    else if (e.getSource() == m_center)
      alignment = SwingConstants.CENTER;
    else if (e.getSource() == m_right)
      alignment = SwingConstants.RIGHT;
    else
      return;

    int oldAlignment = current.getHorizontalAlignment();

    // a style with only the alignment set changes only the alignment
    ViewStyle style = new ViewStyle();
    style.setHorizontalAlignment(alignment);
    ((GridViewAttribute)m_currentDataview).applyViewStyle(m_selectedComponentHandle, style);

    m_left.setBorderPainted(m_left.isSelected());
    m_center.setBorderPainted(m_center.isSelected());
    m_right.setBorderPainted(m_right.isSelected());
    firePropertyChange(PROPERTY_HORIZONTAL_ALIGNMENT, oldAlignment, alignment);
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

    JToggleButton[] buttons = { m_left, m_center, m_right };
    for (int i = 0; i < buttons.length; i++)
    {
      if (m_bRolloverIconEnabled)
      {
        buttons[i].setIcon(makeImage("images/" + IMAGES[i] + ".gif"));
        buttons[i].setRolloverIcon(makeImage("images/l_" + IMAGES[i] + ".gif"));
        buttons[i].setRolloverSelectedIcon(makeImage("images/l_" + IMAGES[i] + ".gif"));
      }
      else
      {
        buttons[i].setIcon(makeImage("images/" + IMAGES[i] + "_18t.gif"));
        buttons[i].setRolloverIcon(null);
        buttons[i].setRolloverSelectedIcon(null);
      }
      buttons[i].setDisabledIcon(new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)buttons[i].getIcon()).getImage())));
    }
  }

  public boolean isRolloverIconEnabled()
  {
    return m_bRolloverIconEnabled;
  }

  public void cleanUp()
  {
    JToggleButton[] buttons = { m_left, m_center, m_right };
    for (int i = 0; i < buttons.length; i++)
    {
      buttons[i].removeActionListener(this);
      if (m_mouseListener != null)
        buttons[i].removeMouseListener(m_mouseListener);
    }
    m_currentDataview = null;
    m_selectedComponentHandle = null;
  }

  private ImageIcon makeImage(String name)
  {
    return new ImageIcon(ImageUtils.getImageResource(HorizontalAlignmentTool.class, name));
  }

  private void updateResourceBundle(Locale locale)
  {
    if (locale != null)
      rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle", locale);
    else
      rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle");
  }
}
