package oracle.dss.dataView.gui;

import java.awt.Component;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.ViewPrinter;

/**
 * The Sheet tab of the page setup dialog, for grid views: whether the gridlines print, and the
 * order of the pages of a view larger than a page (down then over, or over then down). The
 * panel starts from the first printer's settings; apply writes them to every printer.
 */
public class PageSetupSheetPanel extends JPanel
{
  protected ViewPrinter[] m_viewPrinter;
  protected ResourceBundle rBundle;
  protected String m_translatedText;

  protected JCheckBox m_gridlinesCheckBox;
  protected JRadioButton m_downThenOverButton;
  protected JRadioButton m_overThenDownButton;

  /**
   * @param viewPrinters the printers to set up; the first gives the locale and the initial values
   */
  public PageSetupSheetPanel(ViewPrinter[] viewPrinters)
  {
    super();
    m_viewPrinter = viewPrinters;
    updateResourceBundle(viewPrinters[0].getDataview().getLocale());
    constructPanel();

    // The initial state comes from the first printer only; apply writes the same state to all of
    // them.
    m_gridlinesCheckBox.setSelected(viewPrinters[0].isGridlinesVisible());
    // Exactly one order button is always selected, so apply can read the over-then-down button
    // alone.
    if (viewPrinters[0].isPrintByColumns())
      m_overThenDownButton.setSelected(true);
    else
      m_downThenOverButton.setSelected(true);
  }

  private void constructPanel()
  {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    m_translatedText = rBundle.getString("Print gridlines");
    m_gridlinesCheckBox = new JCheckBox(StringUtils.stripMnemonic(m_translatedText));
    m_gridlinesCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));
    m_gridlinesCheckBox.setAlignmentX(Component.LEFT_ALIGNMENT);
    add(m_gridlinesCheckBox);
    add(Box.createVerticalStrut(8));

    JLabel order = new JLabel(rBundle.getString("Page order"));
    order.setAlignmentX(Component.LEFT_ALIGNMENT);
    add(order);

    m_downThenOverButton = _radio("Down, then over");
    m_overThenDownButton = _radio("Over, then down");
    ButtonGroup group = new ButtonGroup();
    group.add(m_downThenOverButton);
    group.add(m_overThenDownButton);
    add(m_downThenOverButton);
    add(m_overThenDownButton);
    add(Box.createVerticalGlue());
  }

  private JRadioButton _radio(String key)
  {
    m_translatedText = rBundle.getString(key);
    JRadioButton button = new JRadioButton(StringUtils.stripMnemonic(m_translatedText));
    button.setMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));
    button.setAlignmentX(Component.LEFT_ALIGNMENT);
    // The 12-pixel left border indents the buttons under the Page order heading.
    button.setBorder(BorderFactory.createEmptyBorder(2, 12, 2, 2));
    return button;
  }

  /**
   * Writes the settings to every printer.
   */
  public void apply()
  {
    for (int i = 0; i < m_viewPrinter.length; i++)
    {
      // Every printer gets the same gridline and page-order settings, whatever its own were
      // before.
      m_viewPrinter[i].setGridlinesVisible(m_gridlinesCheckBox.isSelected());
      // by columns: across the view first, then down
      m_viewPrinter[i].setPrintByColumns(m_overThenDownButton.isSelected());
    }
  }

  protected void updateResourceBundle(Locale locale)
  {
    if (locale != null)
      rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle", locale);
    else
      rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle");
  }
}
