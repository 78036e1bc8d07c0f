/*
 * A JPanel that reports itself as not focus-traversable, so keyboard focus traversal skips it.
 */
package oracle.dss.gridView.gui;

import javax.swing.JPanel;

class StylePanelNonFocusablePanel extends JPanel {

    private final StylePanel panel;
    StylePanelNonFocusablePanel( StylePanel panel ) {
        this.panel = panel;
    }
    
    public boolean isFocusTraversable( ) {
        return false;
    }
}
