package oracle.dss.thin.beans.dataView;

import java.util.Vector;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.InitEvent;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBeanDialog;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;

/**
 * The printer friendly view (PFV) of a dataview. The print range, paper size,
 * paper orientation and block sizes are read from the request when the view
 * is initialized.
 *
 */
public class PrinterFriendlyView extends oracle.dss.thin.beans.dataView.PrintOptions {

  /**
   * Creates a printer friendly view with the default name.
   */
  public PrinterFriendlyView() {
    // Instance field initializers run before this body, so m_defaultName already holds "pft" here.
    setThinBeanName(m_defaultName);
  }

  /**
   * Sets the callback used for specifying the PFV user interface.
   *
   * @param callback The callback to use to create the PFV user interface.
   */
  public void setPrinterFriendlyViewCallback(PrinterFriendlyViewCallback callback) {
    m_callback = callback;
  }

  /**
   * The callback used for specifying the PFV user interface.
   *
   * @return The callback used to create the PFV user interface.
   */
  public PrinterFriendlyViewCallback getPrinterFriendlyViewCallback() {
    return m_callback;
  }

  /**
   * Sets the total horizontal white space around the printer friendly view.
   *
   * @param hm The total horizontal margins. The default is -1.
   */
  public void setTotalHorizonalMargins(int hm) {
    m_horizontalMargins = hm;
  }

  /**
   * The total horizontal white space around the printer friendly view.
   *
   * @return The total horizontal margins. The default is -1.
   */
  public int getTotalHorizontalMargins() {
    return m_horizontalMargins;
  }

  /**
   * Sets the total vertical white space around the printer friendly view.
   *
   * @param vm The total vertical margins. The default is -1.
   */
  public void setTotalVerticalMargins(int vm) {
    m_verticalMargins = vm;
  }

  /**
   * The total vertical white space around the printer friendly view.
   *
   * @return The total vertical margins. The default is -1.
   */
  public int getTotalVerticalMargins() {
    return m_verticalMargins;
  }

  /**
   * Acts only when "source" names this bean and "event" is "bi_initPFV". It returns 0 after
   * initializing and 1 for every other request.
   */
  public int handleEvent(QueryParameterProvider p) throws ThinException {
    String value = p.getQueryParameter("source");
    if ((value != null) && getThinBeanName().equals(value)) {
      value = p.getQueryParameter("event");
      if ((value != null) && value.equals("bi_initPFV"))
        return handleInitEvent(p);
    }
    return 1;
  }

  protected int handleInitEvent(QueryParameterProvider p) throws ThinException {
    // get the current name from the query param
    String name = p.getQueryParameter("bi_origin");
    // A missing or empty "bi_origin" falls back to this bean's name. The name is appended to every
    // parameter key: with "pft", the print range is read from "bi_prpft".
    if (name == null || name.length() == 0)
      name = getThinBeanName();

    String pr = p.getQueryParameter("bi_pr" + name);
    String ps = p.getQueryParameter("bi_pps" + name);
    String po = p.getQueryParameter("bi_ppo" + name);

    // These values go to the setters as read and may be null when the parameter is absent.
    setPrintRange(pr);
    setPrintPaperSize(ps);
    setPrintPaperOrientation(po);

    String pcbs = p.getQueryParameter("bi_pcb" + name);
    String prbs = p.getQueryParameter("bi_prb" + name);
    // A block size is set only when its parameter is present. An unparsable value is logged and
    // the previous size is kept.
    if (pcbs != null) {
      try {
        int pc = Integer.parseInt(pcbs);
        setPrintColumnBlockSize(pc);
      }
      catch (NumberFormatException nfe) {
        getErrorHandler().log("Invalid Number Format",
                              getClass().getName(), "handleInitEvent");
      }
    }

    if (prbs != null) {
      try {
        int pr2 = Integer.parseInt(prbs);
        setPrintRowBlockSize(pr2);
      }
      catch (NumberFormatException nfe) {
        getErrorHandler().log("Invalid Number Format",
                              getClass().getName(), "handleInitEvent");
      }
    }

    // Now if we're selecting a page, set the default start horiz position
    //
    Object hPos = null;
    // Horizontal page positions are rebuilt only for a "selPage" range and only when a model is
    // attached.
    if (pr != null && pr.equals("selPage") && m_view != null &&
        ((DataviewCommon)m_view).getModel() != null) {
      DataAccess da = ((DataviewCommon)m_view).getModel().getDataAccess();
      if (da != null) {
        try {
          // page edge
          int edge = 2;
          int layerCount = da.getLayerCount(edge);
          Vector rv = new Vector();
          // Holds one slot per layer on the page edge.
          int[] currentPositions = new int[layerCount];
          buildHPosData(p, name, rv, layerCount, 0, currentPositions);
          setPrintHPos(rv);
        }
        catch (DataException ex) {
          // Data access failures are rethrown as a ThinException with resource code "19452".
          throw new ThinException("19452",getResourceString("19452"), ex );
        }

      }
    }

    // Fires on every init request, including when no page positions were rebuilt.
    fireInitEvent(new InitEvent(this, p));
    return 0;
  }

  /**
   * Default name of this class
   */
  protected String m_defaultName = "pft";

  /**
   * The callback used for this user interface.
   */
  protected PrinterFriendlyViewCallback m_callback = null;

  /**
   * Total size of horizontal margins within the page. The default is -1.
   */
  protected int m_horizontalMargins = -1;

  /**
   * Total size of vertical margins within the page. The default is -1.
   */
  protected int m_verticalMargins = -1;
}
