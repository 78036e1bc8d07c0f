/*
 * Wraps a PrintOptions object as the single attribute of a UI bean with the "printOptions" element
 * name. Both constructors call CaboUtils.registerBIBeanRenderers first.
 */
package oracle.dss.thin.beans.dataView;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.BIConstants;
import oracle.dss.thin.beans.CaboUtils;

public class PrintOptionsBean extends BaseWebBean
{
  public PrintOptionsBean()
  {
    super("http://xmlns.oracle.com/bibeans", "printOptions", null);
    CaboUtils.registerBIBeanRenderers();
  }

  public PrintOptionsBean(Object o)
  {
    super("http://xmlns.oracle.com/bibeans", "printOptions", null);
    CaboUtils.registerBIBeanRenderers();
    setAttributeValue(PRINT_OPTIONS_ATTR, o);
  }

  public final void setPrintOptions(PrintOptions o)
  {
    setAttributeValue(PRINT_OPTIONS_ATTR, o);
  }

  /**
   * Returns Object because the constructor and both setters store different types under this one
   * key.
   */
  public final Object getPrintOptions()
  {
    return getAttributeValue(PRINT_OPTIONS_ATTR);
  }

  public final void setPrintOptions(BoundValue bOpts)
  {
    setAttributeValue(PRINT_OPTIONS_ATTR, bOpts );
  }

  public static final AttributeKey PRINT_OPTIONS_ATTR = BIConstants.PRINT_OPTIONS_ATTR;
}
