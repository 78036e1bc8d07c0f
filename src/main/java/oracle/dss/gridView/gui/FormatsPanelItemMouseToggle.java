/*
 * A press whose x coordinate lies left of the renderer's check box width toggles the row nearest
 * the pointer; presses further right leave the checked state alone. The cast requires the list to
 * use FormatsPanel.MyCellRenderer.
 */
package oracle.dss.gridView.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FormatsPanelItemMouseToggle extends MouseAdapter {
    private final FormatsPanel panel;

    public void mousePressed(MouseEvent mouseevent) {
        if (mouseevent.getPoint().getX() < ((FormatsPanel.MyCellRenderer) panel.m_itemList.getCellRenderer()).tmpCheckBox.getSize().width) {
            int index = panel.m_itemList.locationToIndex(mouseevent.getPoint());
            panel.m_myListModel.toggleSelection(index);
            panel.m_itemList.repaint();
        }
    }

    FormatsPanelItemMouseToggle(FormatsPanel panel) {
        this.panel = panel;
    }
}
