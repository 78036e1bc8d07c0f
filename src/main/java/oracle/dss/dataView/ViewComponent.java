package oracle.dss.dataView;

/**
 * A part of a view that is identified by an ID (the view's component mnemonic) and a name.
 */
public interface ViewComponent
{
  /**
   * @return the component ID
   */
  public int getID();

  /**
   * @return the component name
   */
  public String getComponentName();
}
