/*
 * A JList over the panel's model that drops key events whose modifiers are exactly Shift, so keys
 * such as Shift plus an arrow never reach JList's handling; other key events go through.
 */
package oracle.dss.gridView.gui;

import java.awt.event.KeyEvent;

import javax.swing.JList;
import javax.swing.ListModel;

class FormatsPanelItemList extends JList {
    private final FormatsPanel panel;

    protected void processKeyEvent(KeyEvent keyevent) {
        if (keyevent.getModifiers() == KeyEvent.SHIFT_MASK)
            keyevent.consume();
        else
            super.processKeyEvent(keyevent);
    }

    FormatsPanelItemList(FormatsPanel panel, ListModel listmodel) {
        super(listmodel);
        this.panel = panel;
    }
}
