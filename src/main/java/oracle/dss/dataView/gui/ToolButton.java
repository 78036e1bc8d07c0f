package oracle.dss.dataView.gui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.olaf.OracleLookAndFeel;

/**
 * Toggle button of a style tool: it shows the icon of its image name, is disabled until a
 * component is selected and shows its border while it is selected. Its rollover icons are
 * images/NAME.gif and images/l_NAME.gif, its plain icon images/NAME_18t.gif.
 */
class ToolButton extends JToggleButton
{
  protected boolean m_bRolloverIconEnabled = false;
  // the image name
  protected String m_image;

  private static final Insets insets0 = new Insets(0, 0, 0, 0);
  private MouseListener m_mouseListener;

  ToolButton(String image)
  {
    super();
    m_image = image;

    // The plain icon is shown until setRolloverIconEnabled(true) swaps in the NAME.gif and
    // l_NAME.gif pair.
    setIcon(makeImage("images/" + image + "_18t.gif"));
    setMargin(insets0);
    setEnabled(false);
    setBorderPainted(false);

    // outside the Oracle look and feel the button is 24 by 24 and shows its border on hover
    if (!(UIManager.getLookAndFeel() instanceof OracleLookAndFeel))
    {
      setPreferredSize(new Dimension(24, 24));
      // Minimum and maximum equal the preferred size, so layouts keep the button at 24 by 24.
      setMinimumSize(getPreferredSize());
      setMaximumSize(getPreferredSize());

      m_mouseListener = new MouseAdapter()
      {
        public void mouseEntered(MouseEvent e)
        {
          // The border is shown on hover only with the plain icon and only while enabled; the
          // rollover icons give their own hover feedback.
          if (!isRolloverIconEnabled() && isEnabled())
            setBorderPainted(true);
        }

        public void mouseExited(MouseEvent e)
        {
          // On exit the border stays only while the button is selected.
          if (!isRolloverIconEnabled())
            setBorderPainted(isSelected());
        }
      };
      addMouseListener(m_mouseListener);
    }
  }

  public void setRolloverIconEnabled(boolean isRolloverEnabled)
  {
    m_bRolloverIconEnabled = isRolloverEnabled;

    if (m_bRolloverIconEnabled)
    {
      setIcon(makeImage("images/" + m_image + ".gif"));
      setRolloverIcon(makeImage("images/l_" + m_image + ".gif"));
      setRolloverSelectedIcon(makeImage("images/l_" + m_image + ".gif"));
    }
    else
    {
      setIcon(makeImage("images/" + m_image + "_18t.gif"));
      setRolloverIcon(null);
      setRolloverSelectedIcon(null);
    }

    // The grey disabled icon is made from the icon just set, so it must follow setIcon; makeImage
    // always returns an ImageIcon, so the cast holds.
    setDisabledIcon(new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)getIcon()).getImage())));
  }

  public boolean isRolloverIconEnabled()
  {
    return m_bRolloverIconEnabled;
  }

  /**
   * Drops the hover listener.
   */
  void cleanUp()
  {
    // The listener exists only outside the Oracle look and feel, so it may be null here.
    if (m_mouseListener != null)
      removeMouseListener(m_mouseListener);
  }

  private ImageIcon makeImage(String name)
  {
    return new ImageIcon(ImageUtils.getImageResource(ToolButton.class, name));
  }
}
