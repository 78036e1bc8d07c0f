/*
 * Wraps an export options object as the single attribute of a UI bean with the "exportOptions"
 * element name. Each constructor calls CaboUtils.registerBIBeanRenderers before anything is
 * stored.
 */
package oracle.dss.thin.beans.dataView;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.BIConstants;
import oracle.dss.thin.beans.CaboUtils;

public class ExportOptionsBean extends BaseWebBean
{
  public ExportOptionsBean()
  {
    super("http://xmlns.oracle.com/bibeans", "exportOptions", null);
    CaboUtils.registerBIBeanRenderers();
  }

  public ExportOptionsBean(Object o)
  {
    super("http://xmlns.oracle.com/bibeans", "exportOptions", null);
    CaboUtils.registerBIBeanRenderers();
    setAttributeValue(EXPORT_OPTIONS_ATTR, o);
  }

  public final void setExportOptions(ExportOptions o)
  {
    setAttributeValue(EXPORT_OPTIONS_ATTR, o);
  }

  /**
   * Returns Object because the constructor and both setters store different types under the same
   * key.
   */
  public final Object getExportOptions()
  {
    return getAttributeValue(EXPORT_OPTIONS_ATTR);
  }

  public final void setExportOptions(BoundValue bOpts)
  {
    setAttributeValue(EXPORT_OPTIONS_ATTR, bOpts );
  }

  public static final AttributeKey EXPORT_OPTIONS_ATTR = BIConstants.EXPORT_OPTIONS_ATTR;
}
