/*
 * Holds a view type tool value under one attribute key taken from BIConstants, and registers the
 * BI bean renderers when constructed. Either pass the value to the one-shot constructor, or
 * construct empty and call a setter later.
 */
package oracle.dss.thin.beans.tools;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.BIConstants;
import oracle.dss.thin.beans.CaboUtils;

public class ViewTypeToolBean extends BaseWebBean
{
  // 2-phase init

  public ViewTypeToolBean()
  {
    super("http://xmlns.oracle.com/bibeans", "viewTypeTool", null);
    CaboUtils.registerBIBeanRenderers();
  }

  // One shot

  public ViewTypeToolBean(Object value)
  {
    super("http://xmlns.oracle.com/bibeans", "viewTypeTool", null);
    CaboUtils.registerBIBeanRenderers();
    setAttributeValue(VIEW_TYPE_TOOL_ATTR, value);
  }
  
  // ViewTypeTool

  public final void setViewTypeTool(ViewTypeTool value)
  {
    setAttributeValue(VIEW_TYPE_TOOL_ATTR, value);
  }

  /**
   * Returns whatever was stored, whether a ViewTypeTool, a BoundValue or the Object given to the
   * constructor.
   */
  public final Object getViewTypeTool()
  {
    return getAttributeValue(VIEW_TYPE_TOOL_ATTR);
  }

  /**
   * Both setters write the same key, so the last call wins.
   */
  public final void setViewTypeTool(BoundValue value)
  {
    setAttributeValue(VIEW_TYPE_TOOL_ATTR, value);
  }


  public static final AttributeKey VIEW_TYPE_TOOL_ATTR = 
    BIConstants.VIEW_TYPE_TOOL_ATTR;
}
