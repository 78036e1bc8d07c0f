package oracle.dss.dataView.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import oracle.bali.ewt.button.DialogButtonBar;
import oracle.bali.ewt.button.PushButton;
import oracle.bali.ewt.olaf.ColorScheme;
import oracle.bali.share.nls.StringUtils;

/**
 * Dialog with a row of Help, Preview, OK and Cancel buttons at the bottom; subclasses add their
 * content to the content pane's centre and handle the buttons in actionPerformed. Cancel (and
 * Escape) hides the dialog; OK is the default button.
 */
public class DefaultDialog extends JDialog implements ActionListener
{
  protected PushButton helpButton;
  protected PushButton previewButton;
  protected PushButton okButton;
  protected PushButton cancelButton;

  protected JPanel m_buttonPanel;

  private ResourceBundle m_bundle = null;

  /**
   * @param frame the parent frame
   * @param modal whether the dialog is modal
   * @param locale the locale of the button labels
   */
  public DefaultDialog(Frame frame, boolean modal, Locale locale)
  {
    super(frame, modal);

    // A 6-pixel gap separates the subclass content in the centre from the button row, and a
    // 6-pixel margin surrounds both.
    getContentPane().setLayout(new BorderLayout(0, 6));
    ((JComponent)getContentPane()).setBorder(new EmptyBorder(6, 6, 6, 6));
    getContentPane().setBackground(UIManager.getColor(ColorScheme.DARK_LOOK));

    // The buttons start without text; setLocale at the end of the constructor gives them their
    // labels and mnemonics.
    helpButton = new PushButton("");
    previewButton = new PushButton("");
    okButton = new PushButton("");
    cancelButton = new PushButton("");

    m_buttonPanel = new JPanel();
    m_buttonPanel.setOpaque(false);
    m_buttonPanel.setLayout(new DataviewDialogBarLayout(m_buttonPanel));
    // Help sits at the left; Preview, OK and Cancel are right aligned in this order.
    m_buttonPanel.add(helpButton, DialogButtonBar.CONSTRAINT_HELP);
    m_buttonPanel.add(previewButton, DialogButtonBar.CONSTRAINT_NULL);
    m_buttonPanel.add(okButton, DialogButtonBar.CONSTRAINT_YES);
    m_buttonPanel.add(cancelButton, DialogButtonBar.CONSTRAINT_CANCEL);
    getContentPane().add(m_buttonPanel, BorderLayout.SOUTH);

    helpButton.addActionListener(this);
    previewButton.addActionListener(this);
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);

    getRootPane().setDefaultButton(okButton);
    // Swing delivers the Escape action with the Cancel button as its source, so actionPerformed
    // hides the dialog as it does for a click.
    cancelButton.registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                        JComponent.WHEN_IN_FOCUSED_WINDOW);
    helpButton.registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                                      JComponent.WHEN_IN_FOCUSED_WINDOW);

    // This must run after the buttons exist. The call made from JDialog's constructor returned
    // before labelling them.
    setLocale(locale);
  }

  /**
   * Cancel hides the dialog; the other buttons are the subclass's.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == cancelButton)
      setVisible(false);
  }

  /**
   * Sets the locale and labels the buttons in its language.
   */
  public void setLocale(Locale locale)
  {
    super.setLocale(locale);

    // the buttons do not exist yet while JDialog's constructor runs
    if (okButton == null)
      return;

    try
    {
      // A null locale loads the bundle for the default locale.
      m_bundle = (locale != null)
        ? ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle", locale)
        : ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle");
    }
    catch (MissingResourceException e)
    {
      // Without a bundle, each button shows its key, such as "OK".
      m_bundle = null;
    }

    _label(helpButton, "help");
    _label(previewButton, "preview");
    _label(okButton, "OK");
    _label(cancelButton, "cancel");
  }

  private void _label(PushButton button, String key)
  {
    String text = key;
    if (m_bundle != null)
    {
      try
      {
        text = m_bundle.getString(key);
      }
      catch (MissingResourceException e)
      {
      }
    }
    // The mnemonic marker is stripped from the shown text, and its key becomes the button's
    // mnemonic.
    button.setText(StringUtils.stripMnemonic(text));
    button.setMnemonic(StringUtils.getMnemonicKeyCode(text));
  }
}
