package oracle.dss.dataView;

import oracle.dss.util.PageItemComponentInfo;

/**
 * Handle of one page item of the paging control: the layer of the page edge it shows.
 */
public class PageItemComponentHandle extends ComponentHandle
{
  /**
   * pageItem is the layer of the page edge, which ManagerAdapter reads it as.
   */
  public PageItemComponentHandle(int id, String name, Object component, int pageItem)
  {
    super(id, name, component);
    m_componentInfo = new PageItemComponentInfo(pageItem);
  }

  /**
   * The constructor stored the info as a PageItemComponentInfo.
   */
  public int getPageItem()
  {
    return ((PageItemComponentInfo)m_componentInfo).getPageItem();
  }
}
