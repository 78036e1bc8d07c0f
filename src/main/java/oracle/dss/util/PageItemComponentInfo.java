package oracle.dss.util;

/**
 * Identifies a page item: a layer of the page edge (edge 2).
 */
public class PageItemComponentInfo extends ComponentInfo
{
  protected int m_pageItem;

  public PageItemComponentInfo(int pageItem)
  {
    m_pageItem = pageItem;
  }

  /**
   * @return the layer of the page edge
   */
  public int getPageItem()
  {
    return m_pageItem;
  }

  public void setPageItem(int pageItem)
  {
    m_pageItem = pageItem;
  }

  /**
   * @return the QDR of the current member of the page item
   */
  public QDR getQDR(DataAccess dataAccess, int flags)
  {
    if (dataAccess == null)
      return null;
    try
    {
      // The slice is the page edge's current slice, so the QDR follows whatever page is current
      // when this is called. Any DataException gives null.
      return dataAccess.getMemberQDR(2, m_pageItem, dataAccess.getEdgeCurrentSlice(2), flags);
    }
    catch (DataException e)
    {
      return null;
    }
  }

  /**
   * Equality needs the exact same class; the hash is the page item itself.
   */
  public boolean equals(Object o)
  {
    return o != null && o.getClass() == getClass() && ((PageItemComponentInfo)o).m_pageItem == m_pageItem;
  }

  public int hashCode()
  {
    return m_pageItem;
  }

  public String toString()
  {
    return "PageItemComponentInfo[pageItem=" + m_pageItem + "]";
  }
}
