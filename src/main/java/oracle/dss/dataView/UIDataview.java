package oracle.dss.dataView;

import java.util.Locale;

/**
 * What the dialogs, panels and tool bars need from a desktop view.
 */
public interface UIDataview
{
  public void addControllerListener(ControllerListener l);

  public void removeControllerListener(ControllerListener l);

  public Title getDataviewTitle();

  public Subtitle getDataviewSubtitle();

  public Footnote getDataviewFootnote();

  public Locale getLocale();

  /**
   * @return the handle of the selected component, or null
   */
  public ComponentHandle getSelectedObject();

  public TokenSubstitution getTokenSubstitution();

  /**
   * @return 0 crosstab, 1 graph, 2 table
   */
  public int getViewType();
}
