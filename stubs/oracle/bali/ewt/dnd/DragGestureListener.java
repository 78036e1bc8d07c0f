// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.dnd.DragGestureListener: a small working replacement on Swing (java.awt.dnd).
package oracle.bali.ewt.dnd;

import java.util.EventListener;

public interface DragGestureListener extends EventListener
{
  public void dragGestureRecognized(DragGestureEvent e);
}
