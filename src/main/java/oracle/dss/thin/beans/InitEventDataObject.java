package oracle.dss.thin.beans;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * A data object whose value is the script that opens a dialog bean: it submits the enclosing
 * form with the dialog's init event sent to the bean of the event target. Bind it to the
 * onclick of a button, as in
 * <code>button.setAttributeValue(UIConstants.ON_CLICK_ATTR, new DataBoundValue(namespace, name, ""))</code>.
 */
public class InitEventDataObject implements DataObject
{
  /**
   * @param target the dialog bean that is opened, with the destination and extra parameters of
   *        the request
   */
  public InitEventDataObject(EventTarget target)
  {
    // The target must not be null, since selectValue reads it on every rendering.
    m_target = target;
  }

  /**
   * Returns the onclick script; the key is not used.
   */
  public Object selectValue(RenderingContext context, Object select)
  {
    // The target's bean is passed as the source, so "source" and "bi_origin" both name the dialog.
    // The form is the one being rendered at the time, so the button must be inside a form.
    return CaboUtils.getSubmitFormScriptWithEventTarget(context, false, true, true,
                                                        CaboUtils.getParentFormName(context),
                                                        m_target.getThinBeanTarget(),
                                                        ThinBeanDialog.INIT_EVENT, null, m_target);
  }

  protected EventTarget m_target;
}
