/*
 * Declares what a grid view needs from the table that holds its headers and databody: its bounds,
 * enabling, scrolling by the first row and column on screen, whether swapping is allowed, and
 * adding and removing resize, mouse, mouse motion and key listeners. Each kind of listener has a
 * matching add and remove method.
 */
package oracle.dss.gridView;

import java.awt.Rectangle;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import oracle.bali.ewt.table.TableResizeListener;

/**
 * The table that holds the headers and the databody of a grid view.
 */
public interface GridViewTable
{
  public Rectangle getBounds();

  public void setEnabled(boolean enabled);

  public int getFirstRowOnScreen();

  public void setFirstRowOnScreen(int row);

  public int getFirstColumnOnScreen();

  public void setFirstColumnOnScreen(int column);

  /**
   * These have the same signatures as the swap members of GridViewAttributes.
   */
  public boolean isSwapAllowed();

  public void setSwapAllowed(boolean allowed);

  public void addResizeListener(TableResizeListener l);

  public void removeResizeListener(TableResizeListener l);

  public void addMouseListener(MouseListener l);

  public void removeMouseListener(MouseListener l);

  public void addMouseMotionListener(MouseMotionListener l);

  public void removeMouseMotionListener(MouseMotionListener l);

  public void addKeyListener(KeyListener l);

  public void removeKeyListener(KeyListener l);
}
