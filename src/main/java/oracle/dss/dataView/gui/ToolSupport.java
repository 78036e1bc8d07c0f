package oracle.dss.dataView.gui;

import java.util.Locale;
import java.util.ResourceBundle;

import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.ControllerEvent;
import oracle.dss.dataView.GridViewAttribute;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * What the style tools of this package share: the view and the component selected in it, whose
 * ViewStyle a tool shows and changes, and the bundle of the tools' tool tips.
 */
class ToolSupport
{
  private ComponentHandle m_selectedComponentHandle = null;
  private UIDataview m_currentDataview = null;

  /**
   * Follows a selection in the tool bar's view (DataviewTool.selectedAction).
   * @return true when the tool should show the selected component's values again
   */
  boolean select(ControllerEvent e, UIDataview dataview)
  {
    // A null view leaves the previous view and selection unchanged.
    if (dataview == null)
      return false;

    m_currentDataview = dataview;

    // With no event the view is still taken, but the selection is kept and the tool is not told to
    // refresh.
    if (e == null)
      return false;

    // A handle without a component counts as no selection, so getViewStyle then returns null.
    if (e.getComponentHandle() == null || e.getComponentHandle().getComponent() == null)
      m_selectedComponentHandle = null;
    else
      m_selectedComponentHandle = e.getComponentHandle();
    return true;
  }

  /**
   * @return the style of the selected component; null when there is none
   */
  ViewStyle getViewStyle()
  {
    // Only views implementing GridViewAttribute give component styles.
    if (m_selectedComponentHandle == null || !(m_currentDataview instanceof GridViewAttribute))
      return null;
    return ((GridViewAttribute)m_currentDataview).getComponentViewStyle(m_selectedComponentHandle);
  }

  /**
   * Applies the style to the selected component; a style with only one attribute set changes
   * only that attribute.
   */
  void applyViewStyle(ViewStyle style)
  {
    ((GridViewAttribute)m_currentDataview).applyViewStyle(m_selectedComponentHandle, style);
  }

  /**
   * Drops the view and the selected component.
   */
  void cleanUp()
  {
    m_currentDataview = null;
    m_selectedComponentHandle = null;
  }

  /**
   * @return the tools' bundle for the locale; the default locale's when it is null
   */
  static ResourceBundle getBundle(Locale locale)
  {
    // Without a locale, getBundle uses the default locale.
    if (locale != null)
      return ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle", locale);
    return ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle");
  }
}
