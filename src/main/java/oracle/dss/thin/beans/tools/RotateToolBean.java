package oracle.dss.thin.beans.tools;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.BIConstants;
import oracle.dss.thin.beans.CaboUtils;

public class RotateToolBean extends BaseWebBean
{
  /**
   RotateToolBean constructor --- initialize the superclass with
   the base attributes appropriate to a BaseWebBean and
   initialize the additional attributes required of a
   RotateToolBean.
   */
  public RotateToolBean()
  {
    // The "rotateTool" name must match the renderer registered for it. Registration runs on every
    // construction.
    super("http://xmlns.oracle.com/bibeans", "rotateTool", null);
    CaboUtils.registerBIBeanRenderers();
  }  
  /**
   Constructs a RotateToolBean bound to the given rotate tool model.
   */
  public RotateToolBean(Object model)
  {
    super("http://xmlns.oracle.com/bibeans", "rotateTool", null);
    CaboUtils.registerBIBeanRenderers();
    // The model is stored untyped. getRotateTool therefore returns Object rather than RotateTool.
    setAttributeValue(ROTATE_TOOL_ATTR, model);
  }
  /**
   Set the RotateTool for the Bean.
   @param tool the RotateTool instance to associate with this
   RotateToolBean.
   @see RotateTool
   @see #getRotateTool
   */
  public final void setRotateTool(RotateTool tool)
  {
    setAttributeValue(ROTATE_TOOL_ATTR, tool);
  }
  /**
   Get the RotateTool object currently associated with this instance.
   @return the associated RotateTool instance or null is none is
   associated currently.
   @see #setRotateTool
   */
  public final Object getRotateTool()
  {
    return getAttributeValue(ROTATE_TOOL_ATTR);
  }
  /**
   Set or change the RotateTool associated with this RotateToolBean
   via an expression.
   @param value the BoundValue expression that binds this bean's
   rotateTool attribute to.
   @see #setRotateTool
   @see RotateTool
   */
  public final void setRotateTool(BoundValue value)
  {
    setAttributeValue(ROTATE_TOOL_ATTR, value);
  }

  /**
   Logical key for the "rotateTool" attribute of this RotateToolBean.
   This attribute is available from an instance of RotateToolBean to
   be used to associate a particular RotateTool with the
   RotateToolBean.
   @see RotateTool
   */
  public static final AttributeKey ROTATE_TOOL_ATTR = BIConstants.ROTATE_TOOL_ATTR;
}
