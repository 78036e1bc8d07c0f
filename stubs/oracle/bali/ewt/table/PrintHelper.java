// Helper of the stand-in for the outside Swing toolkit package oracle.bali.ewt.table: a small working replacement on Swing.
package oracle.bali.ewt.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.bali.ewt.geometry.GeneralGeometryManager;

/**
 * Page breaking and printing of the parts of a spread table or pivot table.
 */
public class PrintHelper
{
  private PrintHelper()
  {
  }

  /**
   * The width (or height) from start of the whole items (after a header of headerSize) fitting in
   * max; when the document ends on this page, the whole of max, so that a printer going on by
   * this extent passes the document's end.
   */
  public static int fitItems(GeneralGeometryManager gm, int headerSize, int start, int max)
  {
    int end = start;
    int pos = headerSize;
    if (start < headerSize)
      end = headerSize;
    for (int i = 0; i < gm.getItemCount(); i++)
    {
      int next = pos + gm.getItemSize(i);
      if (next > start)
      {
        if (next - start > max && end > start)
          return end - start;
        end = next;
      }
      pos = next;
    }
    return Math.max(max, end - start);
  }

  /** Prints a component at (x, y) of g at the given size. */
  public static void printPart(Component c, Graphics g, int x, int y, int w, int h)
  {
    if (c == null || w <= 0 || h <= 0)
      return;
    Dimension old = c.getSize();
    c.setSize(w, h);
    if (c instanceof java.awt.Container)
      ((java.awt.Container)c).doLayout();
    Graphics pg = g.create(x, y, w, h);
    try
    {
      c.printAll(pg);
    }
    finally
    {
      pg.dispose();
      c.setSize(old);
    }
  }

}
