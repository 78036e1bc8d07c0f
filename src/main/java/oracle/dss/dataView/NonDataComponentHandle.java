package oracle.dss.dataView;

/**
 * Handle of a component that is not part of the data: a title, a whole header, the databody, the
 * paging control or the view itself.
 */
public class NonDataComponentHandle extends ComponentHandle
{
  /**
   * Unlike the row and page item handles, it sets no component info.
   */
  public NonDataComponentHandle(int id, String name, Object component)
  {
    super(id, name, component);
  }
}
