/*
 * Keeps the formats dialog from shrinking below its first recorded size: on each resize, a width
 * or height under the recorded value is raised back to it.
 */
package oracle.dss.gridView.gui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FormatsPanelDialogMinimumSize extends ComponentAdapter {
    private final FormatsPanel.PanelDialog dialog;

    public void componentResized(ComponentEvent componentevent) {
        int width = dialog.getWidth();
        int newWidth = width;
        int height = dialog.getHeight();
        int newHeight = height;
        // -1 means no minimum is recorded for that side; e.g. recorded width 400 and new width 300
        // give 400, and the size is reset.
        if (dialog.m_initialWidth != -1)
            newWidth = Math.max(dialog.m_initialWidth, newWidth);
        if (dialog.m_initialHeight != -1)
            newHeight = Math.max(dialog.m_initialHeight, newHeight);
        if (width != newWidth || height != newHeight)
            dialog.setSize(newWidth, newHeight);
        dialog.validate();
    }

    FormatsPanelDialogMinimumSize(FormatsPanel.PanelDialog dialog) {
        this.dialog = dialog;
    }
}
