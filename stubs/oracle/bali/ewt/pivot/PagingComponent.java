// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.pivot.PagingComponent: a small working replacement on Swing.
package oracle.bali.ewt.pivot;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Map;

import oracle.bali.ewt.painter.PaintContext;

/**
 * A component showing the page items (the dimensions of the page edge), from and to which
 * dimensions can be pivoted.
 */
public interface PagingComponent
{
  public void addPivotListener(PagingPivotListener l);

  public void removePivotListener(PagingPivotListener l);

  /** The page item at the index. */
  public Object getItem(int index);

  /** The index of a page item, or -1. */
  public int getIndex(Object item);

  public Object getSelectedItem();

  public void setSelectedItem(Object item);

  public void setSwapAllowed(boolean allowed);

  /** The part of the component printed on one page from (x, y) within the given size. */
  public Rectangle getPageBounds(PaintContext context, Map printProperties,
                                 int x, int y, int maxWidth, int maxHeight);

  public void printPage(PaintContext context, Map printProperties, Graphics g);
}
