/*
 * On a resize with the panel's isSetFocus flag set, focus moves to its item combo box and the flag
 * is cleared, so later resizes leave focus alone.
 */
package oracle.dss.gridView.gui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FormatsPanelFocusOnResize extends ComponentAdapter {
    private final FormatsPanel panel;

    FormatsPanelFocusOnResize(FormatsPanel panel) {
        this.panel = panel;
    }

    public void componentResized(ComponentEvent event) {
        if (panel.isSetFocus) {
            panel.m_itemComboBox.requestFocus();
            panel.isSetFocus = false;
        }
    }
}
