/*
 * A text field for the formats panel that reports itself as not focus traversable, so Tab skips
 * it.
 */
package oracle.dss.gridView.gui;

import oracle.dss.util.gui.ViewTextField;

class FormatsPanelDescriptionField extends ViewTextField {
    private final FormatsPanel panel;

    FormatsPanelDescriptionField(FormatsPanel panel) {
        this.panel = panel;
    }

    public boolean isFocusTraversable() {
        return false;
    }
}
