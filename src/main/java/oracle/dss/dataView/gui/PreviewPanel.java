package oracle.dss.dataView.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.ViewPrinter;

/**
 * Shows the pages the view printers print, one at a time, scaled to fit the panel, with buttons
 * to go to the previous and next page. The pages of the printers follow one another. The panel
 * starts the printers in preview mode; whoever closes the preview ends their printing.
 */
public class PreviewPanel extends JPanel implements ActionListener
{
  /** Space around the page, in pixels. */
  protected static final int PAGE_INSET = 10;

  protected ViewPrinter[] m_printers;
  protected PrintDialogsProvider m_pdp;

  /** The printer whose page shows, and that page's index among its pages. */
  protected int m_printerIndex = 0;
  protected int m_pageIndex = 0;
  /** The number of the page shown, counted over all printers from 1. */
  protected int m_pageNumber = 1;
  /** The index of each printer's last page, once known. */
  protected int[] m_lastPage;
  /**
   * Records whether startPrint succeeded for each printer. A printer that did not start shows one
   * blank page.
   */
  protected boolean[] m_started;

  /** The page shown, one pixel a point; null when the printer has no page. */
  protected BufferedImage m_pageImage = null;
  protected boolean m_bHasNextPage = false;

  protected JButton m_prevButton;
  protected JButton m_nextButton;
  protected JLabel m_pageLabel;
  protected PageCanvas m_canvas;

  protected ResourceBundle m_bundle = null;

  /**
   * @param printers the printers whose pages show, in order
   * @param pdp the provider of the print and page setup dialogs of the preview
   */
  public PreviewPanel(ViewPrinter[] printers, PrintDialogsProvider pdp)
  {
    super(new BorderLayout(0, 4));
    m_printers = printers;
    m_pdp = pdp;
    m_lastPage = new int[printers.length];
    m_started = new boolean[printers.length];
    // -1 means the printer's last page is not known yet.
    for (int i = 0; i < printers.length; i++)
      m_lastPage[i] = -1;

    updateResourceBundle(printers[0].getDataview().getLocale());

    JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
    m_prevButton = _button("Previous Page");
    m_nextButton = _button("Next Page");
    m_pageLabel = new JLabel();
    bar.add(m_prevButton);
    bar.add(m_nextButton);
    bar.add(m_pageLabel);
    add(bar, BorderLayout.NORTH);

    m_canvas = new PageCanvas();
    add(m_canvas, BorderLayout.CENTER);

    // Printers start in preview mode before the first page is drawn. Ending their printing is left
    // to whoever closes the preview.
    for (int i = 0; i < printers.length; i++)
      m_started[i] = printers[i].startPrint(true);

    showPage(0, 0);
  }

  private JButton _button(String key)
  {
    String text = getIntlString(key);
    JButton button = new JButton(StringUtils.stripMnemonic(text));
    button.setMnemonic(StringUtils.getMnemonicKeyCode(text));
    button.addActionListener(this);
    return button;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == m_nextButton)
      nextPage();
    else if (e.getSource() == m_prevButton)
      previousPage();
  }

  /**
   * Shows the next page: the printer's next one, or the first of the next printer.
   */
  protected void nextPage()
  {
    // m_bHasNextPage was asked of the printer right after the shown page was printed.
    if (m_bHasNextPage)
    {
      m_pageNumber++;
      showPage(m_printerIndex, m_pageIndex + 1);
    }
    else if (m_printerIndex < m_printers.length - 1)
    {
      // Recording where this printer ended lets Previous from the next printer's first page come
      // back here.
      m_lastPage[m_printerIndex] = m_pageIndex;
      m_pageNumber++;
      showPage(m_printerIndex + 1, 0);
    }
  }

  /**
   * Shows the previous page: the printer's previous one, or the last of the previous printer.
   */
  protected void previousPage()
  {
    if (m_pageIndex > 0)
    {
      m_pageNumber--;
      showPage(m_printerIndex, m_pageIndex - 1);
    }
    else if (m_printerIndex > 0)
    {
      m_pageNumber--;
      // An unknown last page (-1) falls back to the printer's first page.
      showPage(m_printerIndex - 1, Math.max(0, m_lastPage[m_printerIndex - 1]));
    }
  }

  /**
   * @return the number of the page shown, from 1
   */
  protected int getPageNumber()
  {
    return m_pageNumber;
  }

  /**
   * Prints the page of the printer into the page image and shows it.
   */
  protected void showPage(int printerIndex, int pageIndex)
  {
    m_printerIndex = printerIndex;
    m_pageIndex = pageIndex;
    // The state is reset first, so a page that does not exist or a printer that did not start
    // shows blank with no next page.
    m_pageImage = null;
    m_bHasNextPage = false;

    ViewPrinter printer = m_printers[printerIndex];
    if (m_started[printerIndex])
    {
      PageFormat format = printer.getPageFormat();
      // The page size follows the format's orientation, rounded up at one pixel a point, so
      // landscape Letter is 792 x 612.
      int width = (int)Math.ceil(format.getWidth());
      int height = (int)Math.ceil(format.getHeight());
      // At least 1 x 1 is used, since BufferedImage rejects a zero size.
      BufferedImage image = new BufferedImage(Math.max(1, width), Math.max(1, height),
                                              BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      // A new TYPE_INT_RGB image starts black, so the page is painted white first.
      g.setColor(Color.white);
      g.fillRect(0, 0, width, height);
      g.setColor(Color.black);
      g.setClip(0, 0, width, height);
      int result = Printable.NO_SUCH_PAGE;
      try
      {
        result = printer.print(g, format, pageIndex);
      }
      finally
      {
        // The graphics are released even when print throws; the exception still propagates.
        g.dispose();
      }
      if (result == Printable.PAGE_EXISTS)
      {
        m_pageImage = image;
        m_bHasNextPage = printer.hasNextPage();
      }
    }
    // With no following page, this index is the printer's last, which previousPage uses when
    // coming back from the next printer.
    if (!m_bHasNextPage)
      m_lastPage[printerIndex] = pageIndex;

    m_prevButton.setEnabled(pageIndex > 0 || printerIndex > 0);
    // Next stays enabled on a printer's last page when another printer follows.
    m_nextButton.setEnabled(m_bHasNextPage || printerIndex < m_printers.length - 1);
    m_pageLabel.setText(MessageFormat.format(getIntlString("Page {0}"),
                                             new Object[] { Integer.valueOf(m_pageNumber) }));
    m_canvas.repaint();
  }

  /**
   * @return the page shown, one pixel a point; null when there is none
   */
  protected BufferedImage getPageImage()
  {
    return m_pageImage;
  }

  protected String getIntlString(String key)
  {
    // Without a bundle, or for a missing key, the key itself is shown.
    if (m_bundle == null)
      return key;
    try
    {
      return m_bundle.getString(key);
    }
    catch (MissingResourceException e)
    {
      return key;
    }
  }

  protected void updateResourceBundle(Locale locale)
  {
    try
    {
      if (locale != null)
        m_bundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle", locale);
      else
        m_bundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle");
    }
    catch (MissingResourceException e)
    {
      m_bundle = null;
    }
  }

  /**
   * Paints the page image scaled to fit, centred, with a frame and a shadow.
   */
  protected class PageCanvas extends JComponent
  {
    public Dimension getPreferredSize()
    {
      return new Dimension(400, 500);
    }

    protected void paintComponent(Graphics g)
    {
      g.setColor(Color.gray);
      g.fillRect(0, 0, getWidth(), getHeight());

      // The frame is sized from the shown printer's format even when that page has no image.
      PageFormat format = m_printers[m_printerIndex].getPageFormat();
      double pageWidth = format.getWidth();
      double pageHeight = format.getHeight();
      // The page is scaled to fit inside the insets, keeping its proportions. A 612 x 792 page in
      // a 400 x 500 canvas gives min(380/612, 480/792) = 0.606, drawn as 370 x 480.
      double scale = Math.min((getWidth() - 2 * PAGE_INSET) / pageWidth,
                              (getHeight() - 2 * PAGE_INSET) / pageHeight);
      // A canvas no larger than the insets shows only the grey background.
      if (scale <= 0)
        return;
      int w = (int)(pageWidth * scale);
      int h = (int)(pageHeight * scale);
      int x = (getWidth() - w) / 2;
      int y = (getHeight() - h) / 2;

      g.setColor(Color.darkGray);
      // The shadow is offset 3 pixels right and down, behind the page.
      g.fillRect(x + 3, y + 3, w, h);
      g.setColor(Color.white);
      g.fillRect(x, y, w, h);
      if (m_pageImage != null)
      {
        ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                                         RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(m_pageImage, x, y, w, h, null);
      }
      g.setColor(Color.black);
      // w - 1 and h - 1 keep the frame's right and bottom edges on the page area.
      g.drawRect(x, y, w - 1, h - 1);
    }
  }
}
