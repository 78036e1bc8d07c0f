// Stand-in for the outside Swing toolkit class oracle.bali.ewt.util.WindowUtils: a small working replacement on Swing.
package oracle.bali.ewt.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Window helpers: finding the window or frame of a component and centring windows.
 */
public class WindowUtils
{
  private WindowUtils()
  {
  }

  /**
   * The window that holds the component (the component itself when it is a window), or null.
   */
  public static Window getWindow(Component c)
  {
    if (c == null)
      return null;
    if (c instanceof Window)
      return (Window)c;
    return SwingUtilities.getWindowAncestor(c);
  }

  /**
   * The frame that holds the component, following dialog owners up to their frame; null when the
   * component is in no frame.
   */
  public static Frame parentFrame(Component c)
  {
    Component p = c;
    while (p != null)
    {
      if (p instanceof Frame)
        return (Frame)p;
      if (p instanceof Window)
        p = ((Window)p).getOwner();
      else
        p = p.getParent();
    }
    return null;
  }

  /**
   * Centres the window over the other window, or on the screen when that is null or not showing.
   * The window is kept on the screen.
   */
  public static void centerWindow(Window window, Window over)
  {
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    Rectangle area;
    if (over != null && over.isShowing())
    {
      Point p = over.getLocationOnScreen();
      area = new Rectangle(p.x, p.y, over.getWidth(), over.getHeight());
    }
    else
      area = new Rectangle(0, 0, screen.width, screen.height);

    Dimension size = window.getSize();
    int x = area.x + (area.width - size.width) / 2;
    int y = area.y + (area.height - size.height) / 2;
    x = Math.max(0, Math.min(x, screen.width - size.width));
    y = Math.max(0, Math.min(y, screen.height - size.height));
    window.setLocation(x, y);
  }
}
