package oracle.dss.dataView.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import oracle.dss.dataView.ControllerEvent;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Three toggle buttons, left, centre and right, that show and set the horizontal alignment of
 * the selected component's text (its ViewStyle).
 */
public class HorizontalAlignmentTool extends JToolBar implements DataviewToolbarRollover, DataviewTool, ActionListener
{
  public static final String PROPERTY_HORIZONTAL_ALIGNMENT = "HorizontalAlignment";

  protected JToggleButton m_left;
  protected JToggleButton m_center;
  protected JToggleButton m_right;
  /**
   * The group keeps at most one button pressed. clearSelection in update can leave none pressed.
   */
  protected ButtonGroup m_group = new ButtonGroup();

  protected boolean m_bRolloverIconEnabled = false;

  private ToolSupport m_support = new ToolSupport();
  private ToolButton[] m_buttons;
  // false while the buttons show a value, so that no change is written back
  private boolean m_enable = true;
  // setLocale runs from JToolBar's constructor before the buttons exist
  private boolean m_bSuperCalled = false;

  public HorizontalAlignmentTool()
  {
    super();
    // Field initialisers have run, so from here setLocale may set tool tips. Calls from JToolBar's
    // constructor return early.
    m_bSuperCalled = true;

    // The buttons run left, centre, right, in this order in both the array and the tool bar.
    m_buttons = new ToolButton[] { _button("AlignLeft"), _button("AlignCenter"), _button("AlignRight") };
    m_left = m_buttons[0];
    m_center = m_buttons[1];
    m_right = m_buttons[2];

    _setToolTips(Locale.getDefault());

    // With no border and no floating, it sits inside the ToolBar as one tool.
    setBorder(null);
    setFloatable(false);
  }

  private ToolButton _button(String image)
  {
    ToolButton button = new ToolButton(image);
    button.addActionListener(this);
    m_group.add(button);
    add(button);
    return button;
  }

  private void _setToolTips(Locale locale)
  {
    ResourceBundle rBundle = ToolSupport.getBundle(locale);
    // The bundle keys differ from the image names, such as "Align Left" against "AlignLeft".
    m_left.setToolTipText(rBundle.getString("Align Left"));
    m_center.setToolTipText(rBundle.getString("Center"));
    m_right.setToolTipText(rBundle.getString("Align Right"));
  }

  public void setLocale(Locale l)
  {
    super.setLocale(l);
    if (!m_bSuperCalled)
      return;
    _setToolTips(l);
  }

  public void selectedAction(ControllerEvent e, UIDataview dataview, ToolBar toolBar)
  {
    if (m_support.select(e, dataview))
      update();
  }

  /**
   * Shows the alignment of the selected component; the buttons are disabled when there is none
   * or the view has no style for it.
   */
  public void update()
  {
    ViewStyle style = m_support.getViewStyle();

    m_enable = false;
    for (int i = 0; i < m_buttons.length; i++)
      m_buttons[i].setEnabled(style != null);

    // The selection is cleared first so an alignment other than left, centre or right shows no
    // button pressed.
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
    _showBorders();
    m_enable = true;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e == null || !m_enable)
      return;

    ViewStyle current = m_support.getViewStyle();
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

    // The old alignment is read before the new style is applied, so it can be reported.
    int oldAlignment = current.getHorizontalAlignment();

    // a style with only the alignment set changes only the alignment
    ViewStyle style = new ViewStyle();
    style.setHorizontalAlignment(alignment);
    m_support.applyViewStyle(style);

    _showBorders();
    // Component's int firePropertyChange sends nothing when old and new are equal. Clicking the
    // pressed button therefore applies the style but reports no change.
    firePropertyChange(PROPERTY_HORIZONTAL_ALIGNMENT, oldAlignment, alignment);
  }

  // a button shows its border while it is selected
  private void _showBorders()
  {
    for (int i = 0; i < m_buttons.length; i++)
      m_buttons[i].setBorderPainted(m_buttons[i].isSelected());
  }

  public void setRolloverIconEnabled(boolean isRolloverEnabled)
  {
    // The setting is kept so isRolloverIconEnabled can report it; the buttons get the same
    // setting.
    m_bRolloverIconEnabled = isRolloverEnabled;
    for (int i = 0; i < m_buttons.length; i++)
      m_buttons[i].setRolloverIconEnabled(isRolloverEnabled);
  }

  public boolean isRolloverIconEnabled()
  {
    return m_bRolloverIconEnabled;
  }

  public void cleanUp()
  {
    for (int i = 0; i < m_buttons.length; i++)
    {
      // Each button stops calling this tool before its own cleanup.
      m_buttons[i].removeActionListener(this);
      m_buttons[i].cleanUp();
    }
    m_support.cleanUp();
  }
}
