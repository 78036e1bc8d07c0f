package oracle.dss.gridView.gui;

import oracle.dss.util.gui.ViewTextField;

class FormatsPanel$2 extends ViewTextField {
    private final FormatsPanel panel;

    FormatsPanel$2(FormatsPanel panel) {
        this.panel = panel;
    }

    public boolean isFocusTraversable() {
        // This text field is skipped during focus traversal.
        return false;
    }
}
