package oracle.dss.graph;

import java.awt.Rectangle;

/**
 * A graph component placed in a bounding rectangle.
 */
public interface Rect
{
  public Rectangle getRect();

  public void setRect(Rectangle rect);
}
