/*
 * Draws hover borders on the two number-type toggle buttons. When rollover icons are off, entering
 * a button paints its border and leaving keeps the border only if the button is selected. A
 * disabled button shows a border on entry only when it is selected.
 */
package oracle.dss.gridView.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JToggleButton;

class NumberTypeToolMouseAdapter extends MouseAdapter {
   
    private final NumberTypeTool tool;
    NumberTypeToolMouseAdapter( NumberTypeTool tool)
    {
        this.tool = tool;
    }
    
  /**
   * Set button's border active.
   * @param e the mouse event
   */
  public void mouseEntered(MouseEvent e)
  {
    if (!tool.isRolloverIconEnabled())
      ((JToggleButton)e.getSource()).setBorderPainted(true);

    // This runs after the rollover check, so a disabled button's border follows its selected state
    // even when rollover icons are on.
    if(!((JToggleButton)e.getSource()).isEnabled()){
        ((JToggleButton)e.getSource()).setBorderPainted(((JToggleButton)e.getSource()).isSelected());
    }
  }
  
  /**
   * Remove button's border
   * @param e the mouse event
   */
  public void mouseExited(MouseEvent e)
  {
    if (!tool.isRolloverIconEnabled())
      ((JToggleButton)e.getSource()).setBorderPainted(((JToggleButton)e.getSource()).isSelected());
  }
}
