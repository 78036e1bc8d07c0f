// Stand-in for the outside Swing toolkit class oracle.bali.ewt.pivot.PageItem: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import oracle.bali.ewt.LWComponent;

/**
 * One item (page dimension) of a paging component.
 */
public class PageItem extends LWComponent
{
  public PageItem()
  {
  }
}
