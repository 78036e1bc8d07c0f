// Stand-in for the outside Swing toolkit interface oracle.bali.ewt.dnd.DropTargetListener: a small working replacement on Swing (java.awt.dnd).
package oracle.bali.ewt.dnd;

import java.util.EventListener;

public interface DropTargetListener extends EventListener
{
  public void dragEnter(DropTargetDragEvent e);
  public void dragOver(DropTargetDragEvent e);
  public void dropActionChanged(DropTargetDragEvent e);
  public void dragExit(DropTargetEvent e);
  public void drop(DropTargetDropEvent e);
}
