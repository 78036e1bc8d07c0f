package oracle.dss.dataView.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.ViewPrinter;

/**
 * The Page tab of the page setup dialog: orientation, paper size and scaling of the printed views.
 * A grid view (crosstab, table) prints as on screen, zoomed, or fitted to a number of pages wide
 * and tall; a graph prints as on screen, zoomed, stretched to the page or fitted to the page
 * keeping its proportions. The panel starts from the first printer's settings; apply writes them
 * to every printer.
 */
public class PageSetupGeneralPanel extends JPanel
{
  /** Scale types of a graph printer besides ViewPrinter's: stretched to the page, fitted keeping the proportions. */
  public static final int SCALE_GRAPH_STRETCH = 3;
  /**
   * These values reach a printer only when the first view is a graph, since only then are their
   * buttons built.
   */
  public static final int SCALE_GRAPH_FIT = 4;

  /** Paper sizes offered, in points (portrait): Letter, Legal, Executive, Tabloid, A3, A4, A5. */
  protected static final String[] PAPER_KEYS = { "Letter", "Legal", "Executive", "Tabloid", "A3", "A4", "A5" };
  /**
   * Row i holds the width and height of PAPER_KEYS[i], so both arrays must keep the same length
   * and order. Sizes are in points at 72 an inch: Letter's 612 x 792 is 8.5 x 11 in.
   */
  protected static final double[][] PAPER_SIZES =
  {
    { 612, 792 }, { 612, 1008 }, { 522, 756 }, { 792, 1224 }, { 842, 1191 }, { 595, 842 }, { 420, 595 }
  };

  protected ViewPrinter[] m_viewPrinter;
  protected boolean m_bGraph;
  protected ResourceBundle rBundle;
  protected String m_translatedText;

  protected JRadioButton m_portraitButton;
  protected JRadioButton m_landscapeButton;
  /**
   * Entry i of the combo matches element i of m_paperSizes; _addPaper adds to both so the indices
   * stay in step.
   */
  protected JComboBox m_paperCombo;
  /** Paper sizes of the combo's entries, in points (portrait). */
  protected Vector m_paperSizes = new Vector();

  protected JRadioButton m_asIsButton;
  protected JRadioButton m_zoomButton;
  protected JRadioButton m_fitPagesButton;
  protected JRadioButton m_stretchButton;
  protected JRadioButton m_fitProportionalButton;
  protected JSpinner m_zoomSpinner;
  protected JSpinner m_pagesWideSpinner;
  protected JSpinner m_pagesTallSpinner;

  /**
   * @param viewPrinters the printers to set up; the first gives the locale and the initial values
   */
  public PageSetupGeneralPanel(ViewPrinter[] viewPrinters)
  {
    super();
    m_viewPrinter = viewPrinters;
    // The first printer's view type alone decides which scaling buttons are built; apply writes
    // the resulting choice to every printer.
    m_bGraph = (viewPrinters[0].getDataview().getViewType() == 1);
    updateResourceBundle(viewPrinters[0].getDataview().getLocale());
    // The controls must exist before _init fills them.
    constructPanel();
    _init();
  }

  private void constructPanel()
  {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    // orientation
    add(_heading("Orientation"));
    m_portraitButton = _radio("Portrait");
    m_landscapeButton = _radio("Landscape");
    ButtonGroup orientation = new ButtonGroup();
    orientation.add(m_portraitButton);
    orientation.add(m_landscapeButton);
    JPanel row = _row();
    row.add(m_portraitButton);
    row.add(Box.createHorizontalStrut(12));
    row.add(m_landscapeButton);
    add(row);
    add(Box.createVerticalStrut(8));

    // scaling
    add(_heading("Scaling"));
    ButtonGroup scaling = new ButtonGroup();
    m_asIsButton = _radio("Actual size");
    scaling.add(m_asIsButton);
    row = _row();
    row.add(m_asIsButton);
    add(row);

    m_zoomButton = _radio("Adjust to");
    scaling.add(m_zoomButton);
    // Zoom runs from 10 to 400 percent in steps of 5; _init replaces the 100 with the printer's
    // factor.
    m_zoomSpinner = new JSpinner(new SpinnerNumberModel(100, 10, 400, 5));
    row = _row();
    row.add(m_zoomButton);
    row.add(m_zoomSpinner);
    row.add(new JLabel(" " + rBundle.getString("% normal size")));
    add(row);

    // Graphs get the two fit-to-page buttons and grids get fit-to-pages with its spinners. The
    // controls of the other kind stay null, so every later use checks for null.
    if (m_bGraph)
    {
      m_stretchButton = _radio("Fit to page");
      scaling.add(m_stretchButton);
      row = _row();
      row.add(m_stretchButton);
      add(row);

      m_fitProportionalButton = _radio("Fit to page keeping proportions");
      scaling.add(m_fitProportionalButton);
      row = _row();
      row.add(m_fitProportionalButton);
      add(row);
    }
    else
    {
      m_fitPagesButton = _radio("Fit to");
      scaling.add(m_fitPagesButton);
      m_pagesWideSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 100, 1));
      m_pagesTallSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 100, 1));
      row = _row();
      row.add(m_fitPagesButton);
      row.add(m_pagesWideSpinner);
      row.add(new JLabel(" " + rBundle.getString("pages wide by") + " "));
      row.add(m_pagesTallSpinner);
      row.add(new JLabel(" " + rBundle.getString("tall")));
      add(row);
    }

    // Only zoom and fit-to enable spinners. Leaving either one deselects it and fires its own
    // change, so listening on these two covers every switch.
    ItemListener enabler = new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        _enableSpinners();
      }
    };
    m_zoomButton.addItemListener(enabler);
    if (m_fitPagesButton != null)
      m_fitPagesButton.addItemListener(enabler);
    add(Box.createVerticalStrut(8));

    // paper size
    m_translatedText = rBundle.getString("Paper size");
    JLabel paperLabel = new JLabel(StringUtils.stripMnemonic(m_translatedText));
    paperLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));
    m_paperCombo = new JComboBox();
    paperLabel.setLabelFor(m_paperCombo);
    row = _row();
    row.add(paperLabel);
    row.add(Box.createHorizontalStrut(6));
    row.add(m_paperCombo);
    add(row);

    add(Box.createVerticalGlue());
  }

  private JLabel _heading(String key)
  {
    JLabel label = new JLabel(rBundle.getString(key));
    label.setAlignmentX(Component.LEFT_ALIGNMENT);
    return label;
  }

  private JRadioButton _radio(String key)
  {
    m_translatedText = rBundle.getString(key);
    JRadioButton button = new JRadioButton(StringUtils.stripMnemonic(m_translatedText));
    button.setMnemonic(StringUtils.getMnemonicKeyCode(m_translatedText));
    return button;
  }

  private JPanel _row()
  {
    // a row keeps its height: the box layout gives the extra height to the glue at the bottom
    JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 1))
    {
      public Dimension getMaximumSize()
      {
        return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
      }
    };
    row.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));
    row.setAlignmentX(Component.LEFT_ALIGNMENT);
    return row;
  }

  /**
   * Shows the first printer's settings.
   */
  private void _init()
  {
    ViewPrinter printer = m_viewPrinter[0];
    PageFormat format = printer.getPageFormat();

    // Anything but portrait, including REVERSE_LANDSCAPE, shows as Landscape, and apply then
    // writes LANDSCAPE.
    if (format.getOrientation() == PageFormat.PORTRAIT)
      m_portraitButton.setSelected(true);
    else
      m_landscapeButton.setSelected(true);

    // the paper sizes, and the printer's own one when it is not among them
    Paper paper = format.getPaper();
    int selected = -1;
    for (int i = 0; i < PAPER_KEYS.length; i++)
    {
      _addPaper(rBundle.getString(PAPER_KEYS[i]), PAPER_SIZES[i][0], PAPER_SIZES[i][1]);
      // Sizes within one point in each direction count as a match, which absorbs rounding. If two
      // entries match, the later one wins.
      if (Math.abs(PAPER_SIZES[i][0] - paper.getWidth()) < 1 && Math.abs(PAPER_SIZES[i][1] - paper.getHeight()) < 1)
        selected = i;
    }
    if (selected == -1)
    {
      // The custom entry goes last, so its index is the count before it is added.
      selected = m_paperSizes.size();
      _addPaper(rBundle.getString("Custom"), paper.getWidth(), paper.getHeight());
    }
    m_paperCombo.setSelectedIndex(selected);

    m_zoomSpinner.setValue(Integer.valueOf(printer.getPrintZoomFactor()));
    if (m_pagesWideSpinner != null)
    {
      m_pagesWideSpinner.setValue(Integer.valueOf(printer.getFitToNumPagesWide()));
      m_pagesTallSpinner.setValue(Integer.valueOf(printer.getFitToNumPagesTall()));
    }

    // A scale type whose button was not built for this kind of view falls back to Actual size.
    int scale = printer.getPrintScaleType();
    if (scale == ViewPrinter.SCALE_ZOOM)
      m_zoomButton.setSelected(true);
    else if (scale == ViewPrinter.SCALE_FIT && m_fitPagesButton != null)
      m_fitPagesButton.setSelected(true);
    else if (scale == SCALE_GRAPH_STRETCH && m_stretchButton != null)
      m_stretchButton.setSelected(true);
    else if (scale == SCALE_GRAPH_FIT && m_fitProportionalButton != null)
      m_fitProportionalButton.setSelected(true);
    else
      m_asIsButton.setSelected(true);
    // setSelected fires the enabler only when a state changes. When Actual size is chosen the
    // spinners would otherwise stay enabled.
    _enableSpinners();
  }

  private void _addPaper(String name, double width, double height)
  {
    // Points are shown as inches with up to two decimals: 612 x 792 shows as 8.5 x 11, and A4's
    // 595 x 842 as 8.26 x 11.69.
    DecimalFormat inches = new DecimalFormat("0.##");
    m_paperCombo.addItem(name + " (" + inches.format(width / 72) + " x " + inches.format(height / 72) + " in)");
    m_paperSizes.addElement(new double[] { width, height });
  }

  private void _enableSpinners()
  {
    m_zoomSpinner.setEnabled(m_zoomButton.isSelected());
    if (m_fitPagesButton != null)
    {
      m_pagesWideSpinner.setEnabled(m_fitPagesButton.isSelected());
      m_pagesTallSpinner.setEnabled(m_fitPagesButton.isSelected());
    }
  }

  /**
   * Writes orientation, paper size and scaling to every printer; each keeps its margins (as seen
   * on the page).
   */
  public void apply()
  {
    int orientation = m_landscapeButton.isSelected() ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT;
    // With no selection (-1), the first paper size is used.
    double[] size = (double[])m_paperSizes.elementAt(Math.max(0, m_paperCombo.getSelectedIndex()));

    // Actual size applies unless another button is on. The null checks skip the buttons that were
    // not built for this kind of view.
    int scale = ViewPrinter.SCALE_AS_IS;
    if (m_zoomButton.isSelected())
      scale = ViewPrinter.SCALE_ZOOM;
    else if (m_fitPagesButton != null && m_fitPagesButton.isSelected())
      scale = ViewPrinter.SCALE_FIT;
    else if (m_stretchButton != null && m_stretchButton.isSelected())
      scale = SCALE_GRAPH_STRETCH;
    else if (m_fitProportionalButton != null && m_fitProportionalButton.isSelected())
      scale = SCALE_GRAPH_FIT;

    for (int i = 0; i < m_viewPrinter.length; i++)
    {
      ViewPrinter printer = m_viewPrinter[i];
      // The margins come from each printer as seen on the page, so a change of orientation keeps
      // them on the same sides of the page, not of the paper.
      printer.setPageFormat(createPageFormat(size[0], size[1], orientation,
                                             printer.getLeftMargin(), printer.getTopMargin(),
                                             printer.getRightMargin(), printer.getBottomMargin()));
      printer.setPrintScaleType(scale);
      // The zoom factor is written even when another scale type is chosen.
      printer.setPrintZoomFactor(((Number)m_zoomSpinner.getValue()).intValue());
      // When the page spinners were not built, each printer keeps its own fit-to-pages counts.
      if (m_pagesWideSpinner != null)
      {
        printer.setFitToNumPagesWide(((Number)m_pagesWideSpinner.getValue()).intValue());
        printer.setFitToNumPagesTall(((Number)m_pagesTallSpinner.getValue()).intValue());
      }
    }
  }

  /**
   * Makes a page format of the paper, orientation and margins; an inch of printable area is kept
   * when the margins leave less.
   * @param paperWidth paper width in points, portrait
   * @param paperHeight paper height in points, portrait
   * @param orientation PageFormat.PORTRAIT, LANDSCAPE or REVERSE_LANDSCAPE
   * @param left margins in points, as seen on the page in that orientation
   */
  static PageFormat createPageFormat(double paperWidth, double paperHeight, int orientation,
                                     double left, double top, double right, double bottom)
  {
    // the margins on the paper (portrait): a landscape page is the paper turned counter-clockwise
    double pLeft = left, pTop = top, pRight = right, pBottom = bottom;
    if (orientation == PageFormat.LANDSCAPE)
    {
      pLeft = top;
      pTop = right;
      pRight = bottom;
      pBottom = left;
    }
    else if (orientation == PageFormat.REVERSE_LANDSCAPE)
    {
      // Reverse landscape is the paper turned clockwise, so the page's top lies along the paper's
      // right edge.
      pLeft = bottom;
      pTop = left;
      pRight = top;
      pBottom = right;
    }

    Paper paper = new Paper();
    paper.setSize(paperWidth, paperHeight);
    // At least 72 points (an inch) of printable area is kept each way. Letter with left and right
    // margins of 300 leaves 12, so the width becomes 72.
    double width = Math.max(72, paperWidth - pLeft - pRight);
    double height = Math.max(72, paperHeight - pTop - pBottom);
    // When the minimum overrides the margins, the start moves back so the area stays on the paper.
    // Left 600 and right 0 on Letter give width 72 and x = min(600, 612 - 72) = 540.
    paper.setImageableArea(Math.min(pLeft, paperWidth - width), Math.min(pTop, paperHeight - height),
                           width, height);

    PageFormat format = new PageFormat();
    format.setPaper(paper);
    // The paper stays portrait; the format reports width and height in the given orientation.
    format.setOrientation(orientation);
    return format;
  }

  protected void updateResourceBundle(Locale locale)
  {
    if (locale != null)
      rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle", locale);
    else
      rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle");
  }
}
