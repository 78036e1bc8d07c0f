/*
 * Lets the user edit the four page margins of a set of view printers, shown in inches and stored
 * in points. The constructor loads the resource bundle from the first printer's locale, builds the
 * spinners, then fills them from that printer's margins. apply converts the spinner values back to
 * points. It then rebuilds every printer's page format through
 * PageSetupGeneralPanel.createPageFormat, so all printers get the same margins but keep their own
 * paper and orientation.
 */
package oracle.dss.dataView.gui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.ViewPrinter;

/**
 * The Margins tab of the page setup dialog: the top, bottom, left and right margins of the page,
 * in inches. The panel starts from the first printer's margins; apply writes them to every
 * printer, keeping its paper and orientation.
 */
public class PageSetupMarginsPanel extends JPanel
{
  /** Points per inch. */
  protected static final double POINTS = 72.0;

  /**
   * Index 0 supplies the locale and the initial values, so the array must hold at least one
   * printer.
   */
  protected ViewPrinter[] m_viewPrinter;
  protected ResourceBundle rBundle;
  /**
   * Holds the raw translated text, mnemonic marker included; each _addRow call overwrites it.
   */
  protected String m_translatedText;

  protected JSpinner m_topSpinner;
  protected JSpinner m_bottomSpinner;
  protected JSpinner m_leftSpinner;
  protected JSpinner m_rightSpinner;

  /**
   * @param viewPrinters the printers to set up; the first gives the locale and the initial values
   */
  public PageSetupMarginsPanel(ViewPrinter[] viewPrinters)
  {
    super();
    m_viewPrinter = viewPrinters;
    // The bundle must be loaded before constructPanel, which reads every label from it.
    updateResourceBundle(viewPrinters[0].getDataview().getLocale());
    constructPanel();
    // Runs after constructPanel because it writes into the spinners built there.
    _init();
  }

  private void constructPanel()
  {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    JLabel heading = new JLabel(rBundle.getString("Margins (inches)"));
    heading.setAlignmentX(Component.LEFT_ALIGNMENT);
    add(heading);

    JPanel grid = new JPanel(new GridBagLayout());
    grid.setAlignmentX(Component.LEFT_ALIGNMENT);
    m_topSpinner = _spinner();
    m_bottomSpinner = _spinner();
    m_leftSpinner = _spinner();
    m_rightSpinner = _spinner();
    _addRow(grid, 0, "Top", m_topSpinner);
    _addRow(grid, 1, "Bottom", m_bottomSpinner);
    _addRow(grid, 2, "Left", m_leftSpinner);
    _addRow(grid, 3, "Right", m_rightSpinner);
    // Caps the grid at its preferred size so the box layout does not stretch it; the extra height
    // goes to the glue below.
    grid.setMaximumSize(grid.getPreferredSize());
    add(grid);
    add(Box.createVerticalGlue());
  }

  private JSpinner _spinner()
  {
    // Allows 0 to 10 inches in steps of 0.1; the 1.0 default is replaced by _init.
    JSpinner spinner = new JSpinner(new SpinnerNumberModel(1.0, 0.0, 10.0, 0.1));
    spinner.setEditor(new JSpinner.NumberEditor(spinner, "0.00"));
    return spinner;
  }

  private void _addRow(JPanel grid, int row, String key, JSpinner spinner)
  {
    m_translatedText = rBundle.getString(key);
    JLabel label = new JLabel(StringUtils.stripMnemonic(m_translatedText));
    // The mnemonic key, through setLabelFor, moves focus to this row's spinner.
    label.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));
    label.setLabelFor(spinner);

    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = row;
    c.anchor = GridBagConstraints.WEST;
    c.insets = new Insets(4, 12, 4, 8);
    grid.add(label, c);
    c.gridx = 1;
    c.insets = new Insets(4, 0, 4, 0);
    grid.add(spinner, c);
  }

  /**
   * Shows the first printer's margins.
   */
  private void _init()
  {
    ViewPrinter printer = m_viewPrinter[0];
    // Margins arrive in points, so 54 points shows as 0.75 in.
    m_topSpinner.setValue(Double.valueOf(printer.getTopMargin() / POINTS));
    m_bottomSpinner.setValue(Double.valueOf(printer.getBottomMargin() / POINTS));
    m_leftSpinner.setValue(Double.valueOf(printer.getLeftMargin() / POINTS));
    m_rightSpinner.setValue(Double.valueOf(printer.getRightMargin() / POINTS));
  }

  /**
   * Writes the margins to every printer.
   */
  public void apply()
  {
    // Converts inches back to points, so 0.5 in becomes 36 points.
    double top = ((Number)m_topSpinner.getValue()).doubleValue() * POINTS;
    double bottom = ((Number)m_bottomSpinner.getValue()).doubleValue() * POINTS;
    double left = ((Number)m_leftSpinner.getValue()).doubleValue() * POINTS;
    double right = ((Number)m_rightSpinner.getValue()).doubleValue() * POINTS;

    for (int i = 0; i < m_viewPrinter.length; i++)
    {
      PageFormat format = m_viewPrinter[i].getPageFormat();
      Paper paper = format.getPaper();
      // The margins are as seen on the page; createPageFormat maps them onto the portrait paper
      // for the orientation and keeps at least 72 points of printable width and height.
      m_viewPrinter[i].setPageFormat(
        PageSetupGeneralPanel.createPageFormat(paper.getWidth(), paper.getHeight(),
                                               format.getOrientation(), left, top, right, bottom));
    }
  }

  protected void updateResourceBundle(Locale locale)
  {
    // With no locale, the bundle for the default locale is loaded.
    if (locale != null)
      rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle", locale);
    else
      rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle");
  }
}
