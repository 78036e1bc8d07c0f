// Stand-in for the outside Swing toolkit class oracle.bali.ewt.header.NullInputHandler: a small working replacement on Swing.
package oracle.bali.ewt.header;

import java.awt.event.MouseEvent;

/**
 * A header item input handler that does nothing; subclasses pick the events they want.
 */
public class NullInputHandler implements HeaderItemInputHandler
{
  public NullInputHandler()
  {
  }

  public void mousePressed(MouseEvent e, Header header, int item) { }
  public void mouseReleased(MouseEvent e, Header header, int item) { }
  public void mouseClicked(MouseEvent e, Header header, int item) { }
  public void mouseEntered(MouseEvent e, Header header, int item) { }
  public void mouseExited(MouseEvent e, Header header, int item) { }
  public void mouseMoved(MouseEvent e, Header header, int item) { }
  public void mouseDragged(MouseEvent e, Header header, int item) { }
}
