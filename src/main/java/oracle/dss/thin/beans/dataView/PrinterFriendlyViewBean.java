package oracle.dss.thin.beans.dataView;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.BIConstants;
import oracle.dss.thin.beans.CaboUtils;

/**
 * A JavaBean that renders a printer friendly view.
 *
 */
public class PrinterFriendlyViewBean extends BaseWebBean {

  /**
   * The default constructor.
   */
  public PrinterFriendlyViewBean()
  {
    // The namespace and local name select the renderer. Registration runs on every construction,
    // not once per class.
    super("http://xmlns.oracle.com/bibeans", "printerFriendlyView", null);
    CaboUtils.registerBIBeanRenderers();
  }

  /**
   * A constructor which takes the PrinterFriendlyView to render.
   * @param pfv the printer friendly view to render
   */
  public PrinterFriendlyViewBean(Object pfv) {
    super("http://xmlns.oracle.com/bibeans", "printerFriendlyView", null);
    CaboUtils.registerBIBeanRenderers();
    // The attribute may hold a PrinterFriendlyView or a BoundValue. Both setters and this
    // constructor write the same key, so the last call wins.
    setAttributeValue(PRINTER_FRIENDLY_VIEW_ATTR, pfv);
  }

  /**
   * Sets the PrinterFriendlyView to render.
   * @param pfv the PrinterFriendlyView to render
   */
  public final void setPrinterFriendlyView(PrinterFriendlyView pfv)
  {
    setAttributeValue(PRINTER_FRIENDLY_VIEW_ATTR, pfv);
  }

  /**
   * Gets the PrinterFriendlyView which describes the printer friendly view.
   * @return the PrinterFriendlyView, which may be an actual PrinterFriendlyView
   * or a data-bound PrinterFriendlyView
   */
  public final Object getPrinterFriendlyView()
  {
    // Returns the raw attribute, so a BoundValue is returned unresolved.
    return getAttributeValue(PRINTER_FRIENDLY_VIEW_ATTR);
  }

  /**
   * Sets the data-bound PrinterFriendlyView which will be rendered.
   * A data-bound PrinterFriendlyView provides a way to specify a value using a
   * value binding.
   * @param printerFriendlyView the binding
   */
  public final void setPrinterFriendlyView(BoundValue printerFriendlyView)
  {
    setAttributeValue(PRINTER_FRIENDLY_VIEW_ATTR, printerFriendlyView);
  }

  /**
   * Property key for the PrinterFriendlyView property.
   */
  public static final AttributeKey PRINTER_FRIENDLY_VIEW_ATTR =
                                       BIConstants.PRINTER_FRIENDLY_VIEW_ATTR;
}
