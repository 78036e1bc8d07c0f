// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.scrolling.ScrollableComponent: a small working replacement on Swing.
package oracle.bali.ewt.scrolling;

import java.awt.Dimension;
import java.awt.Point;

/**
 * A component whose whole contents (the canvas) may be larger than what is seen. The canvas
 * origin is where canvas point (0,0) is seen: minus the scroll position.
 */
public interface ScrollableComponent
{
  public Point getCanvasOrigin();

  public int getCanvasWidth();

  public int getCanvasHeight();

  /** The size of the part that can be seen. */
  public Dimension getInnerSize();

  /** Converts a point of the component to canvas coordinates. */
  public Point convertOuterToCanvas(int x, int y);
}
