package oracle.dss.dataView;

/**
 * Gives the text a view shows as a tooltip when the mouse rests over one of its components.
 */
public interface RolloverTextManager extends Cloneable
{
  /**
   * @param view the view
   * @param handle the component under the mouse
   * @param x mouse position in the component
   * @param y mouse position in the component
   * @param modifiers the modifiers of the mouse event
   * @return the text, or null for no tooltip
   */
  public String getRolloverText(Dataview view, ComponentHandle handle, int x, int y, int modifiers);

  /**
   * The view's data source changed; cached texts are no longer valid.
   */
  public void dataSourceChanged();

  /**
   * Redeclared public so a manager can be copied through the interface; Cloneable alone gives no
   * public clone.
   */
  public Object clone() throws CloneNotSupportedException;
}
