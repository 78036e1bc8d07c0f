package oracle.dss.thin.beans.tools;

import java.util.Locale;

import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.ThinBean;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;

/**
 * A tool of a {@link oracle.dss.thin.beans.toolbar.ViewToolbar}: it works on the
 * toolbar's view, renders its content through a UI node, handles the events sent
 * to it and tells its listeners what the user asked for.
 * A tool's bean name starts with the name of its toolbar.
 */
public interface ViewTool extends ThinBean
{
  /**
   * Sets the view this tool works on.
   * @param view the view, or null
   */
  public void setView(ThinDataviewCommon view);

  /**
   * Adds a listener to the events of this tool.
   */
  public void addViewToolListener(ViewToolListener listener);

  /**
   * Removes a listener of the events of this tool.
   */
  public void removeViewToolListener(ViewToolListener listener);

  /**
   * Sets the name of the toolbar that holds this tool; the tool's bean name
   * changes to start with it.
   * @param name the toolbar name, or null when the tool leaves the toolbar
   */
  public void setToolbarName(String name);

  /**
   * Sets the locale of the strings this tool shows.
   */
  public void setLocale(Locale locale);

  /**
   * Returns the name that the toolbar shows for this tool.
   */
  public String getDisplayName();

  /**
   * Returns whether the toolbar shows the content of this tool.
   */
  public boolean isVisible();

  /**
   * Sets whether the toolbar shows the content of this tool.
   */
  public void setVisible(boolean visible);

  /**
   * Returns whether the toolbar offers this tool.
   */
  public boolean isEnabled();

  /**
   * Returns the link of the tool's name in the toolbar, or null for the toolbar's
   * own link that shows the tool.
   */
  public String getDestination();

  /**
   * Returns the UI node that renders the content of this tool.
   */
  public UINode getContentUINode();
}
