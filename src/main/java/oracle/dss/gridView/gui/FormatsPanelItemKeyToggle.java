/*
 * Typing a space toggles the checked state of the list's selected row in the panel's model; any
 * typed key repaints the list.
 */
package oracle.dss.gridView.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FormatsPanelItemKeyToggle extends KeyAdapter {
    private final FormatsPanel panel;

    public void keyTyped(KeyEvent keyevent) {
        int index = panel.m_itemList.getSelectedIndex();
        if (keyevent.getKeyChar() == ' ')
            panel.m_myListModel.toggleSelection(index);
        panel.m_itemList.repaint();
    }

    FormatsPanelItemKeyToggle(FormatsPanel panel) {
        this.panel = panel;
    }
}
