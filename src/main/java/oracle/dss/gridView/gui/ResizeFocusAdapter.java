/*
 * Moves keyboard focus to the owning panel's background color choice the first time the watched
 * row is resized, then clears isSetFocus so later resizes leave focus alone.
 */
package oracle.dss.gridView.gui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeFocusAdapter extends ComponentAdapter
{
  private final FormatGeneralPanel owner;
  
  ResizeFocusAdapter(FormatGeneralPanel panel)
  {
    this.owner = panel;
  }
  public void componentResized(ComponentEvent e)
  {
    // For resizing to set focus to m_backgroundColorChoice 
    if(owner.isSetFocus)
    {
      owner.m_backgroundColorChoice.requestFocus();
      owner.isSetFocus = false;
    }
  }
}
