package oracle.dss.dataView.gui;

import oracle.dss.dataView.UIDataview;

/**
 * A page of a view's property dialog: a title label, a separator line and the main panel in
 * which the page places its controls. Each page writes its settings to the view in apply.
 */
abstract public class BasePanel extends PagePanel
{
  protected UIDataview m_dataview;

  public BasePanel(UIDataview dataview)
  {
    super();
    m_dataview = dataview;
  }

  /**
   * Writes the page's settings to the view.
   * @return true when the settings were valid and written
   */
  abstract public boolean apply();

  /**
   * Makes the page operate on another view; null keeps the current one.
   */
  public void setDataview(UIDataview dataview)
  {
    // null is ignored, so a panel always keeps the last view it was given.
    if (dataview != null)
      m_dataview = dataview;
  }

  /**
   * Drops the reference to the view.
   */
  public void cleanUp()
  {
    // After this, m_dataview is null until setDataview supplies a view again.
    m_dataview = null;
  }
}
