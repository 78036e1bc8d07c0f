// Helper of the stand-in for the outside Swing toolkit package oracle.bali.ewt.scrolling: a small working replacement on Swing.
package oracle.bali.ewt.scrolling;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/**
 * Canvas origin and inner size of a component shown in a JViewport (directly or inside a view).
 */
public class ScrollUtils
{
  private ScrollUtils()
  {
  }

  public static JViewport getViewport(Component c)
  {
    for (Component p = c.getParent(); p != null; p = p.getParent())
      if (p instanceof JViewport)
        return (JViewport)p;
    return null;
  }

  public static Point getCanvasOrigin(Component c)
  {
    JViewport vp = getViewport(c);
    if (vp == null)
      return new Point(0, 0);
    return SwingUtilities.convertPoint(c, 0, 0, vp);
  }

  public static Dimension getInnerSize(Component c)
  {
    JViewport vp = getViewport(c);
    if (vp == null)
      return c.getSize();
    return vp.getExtentSize();
  }
}
