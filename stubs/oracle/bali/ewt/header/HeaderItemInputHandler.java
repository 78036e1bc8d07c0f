// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.header.HeaderItemInputHandler: a small working replacement on Swing.
package oracle.bali.ewt.header;

import java.awt.event.MouseEvent;

/**
 * Receives the mouse events on the items of a header; the coordinates are relative to the item.
 */
public interface HeaderItemInputHandler
{
  public void mousePressed(MouseEvent e, Header header, int item);
  public void mouseReleased(MouseEvent e, Header header, int item);
  public void mouseClicked(MouseEvent e, Header header, int item);
  public void mouseEntered(MouseEvent e, Header header, int item);
  public void mouseExited(MouseEvent e, Header header, int item);
  public void mouseMoved(MouseEvent e, Header header, int item);
  public void mouseDragged(MouseEvent e, Header header, int item);
}
